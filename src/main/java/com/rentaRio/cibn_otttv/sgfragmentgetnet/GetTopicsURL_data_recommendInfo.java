/*
 * Serializable bean with four text fields describing the recommendation that was opened, read
 * through plain getters and setters and printed by toString.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * The opened recommendation; theme picks the page layout, isImgtext "true" a picture/text page.
 */
public class GetTopicsURL_data_recommendInfo implements Serializable {

	private String id;
	private String type;
	private String theme;
	/**
	 * Held as a String rather than a boolean, so any test of it compares text and must allow for
	 * null.
	 */
	private String isImgtext;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getIsImgtext() {
		return isImgtext;
	}

	public void setIsImgtext(String isImgtext) {
		this.isImgtext = isImgtext;
	}

	@Override
	public String toString() {
		return "GetTopicsURL_data_recommendInfo [id=" + id + ", type=" + type
				+ ", theme=" + theme + ", isImgtext=" + isImgtext + "]";
	}
}
