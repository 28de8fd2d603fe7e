package com.rentaRio.cibn_otttv.tvback.domain;

/**
 * One playable media of a programme; mediaurl is the video address.
 */
public class MediaInfo {

	private String name;
	/**
	 * Stored as given. Nothing here checks that it is a valid address.
	 */
	private String mediaurl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMediaurl() {
		return mediaurl;
	}

	public void setMediaurl(String mediaurl) {
		this.mediaurl = mediaurl;
	}
}
