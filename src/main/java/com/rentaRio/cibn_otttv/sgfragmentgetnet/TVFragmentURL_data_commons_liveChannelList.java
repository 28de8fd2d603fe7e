/*
 * Serializable bean for one live channel with six text fields, read through plain getters and
 * setters and printed in full by toString.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * One live channel; liveUrl is the stream address.
 */
public class TVFragmentURL_data_commons_liveChannelList implements Serializable {

	private String id;
	private String name;
	/**
	 * The hit count is text, so comparing counts as strings would rank "100" below "9"; parse it
	 * before ordering channels.
	 */
	private String hits;
	private String caption;
	private String liveUrl;
	private String memo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHits() {
		return hits;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * The printed form includes liveUrl in full, so logging an instance writes the stream address
	 * to the log.
	 */
	@Override
	public String toString() {
		return "TVFragmentURL_data_commons_liveChannelList [id=" + id
				+ ", name=" + name + ", hits=" + hits + ", caption=" + caption
				+ ", liveUrl=" + liveUrl + ", memo=" + memo + "]";
	}
}
