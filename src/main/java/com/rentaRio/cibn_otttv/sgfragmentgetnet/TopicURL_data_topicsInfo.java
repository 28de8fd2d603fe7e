package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * The topic of a topic product reply.
 */
public class TopicURL_data_topicsInfo implements Serializable {

	private String id;
	private String image;
	private String theme;
	private String title;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "TopicURL_data_topicsInfo [id=" + id + ", image=" + image
				+ ", theme=" + theme + ", title=" + title + ", name=" + name + "]";
	}
}
