/*
 * Holds a channel URL and name; the accessors getChanneName and getChanneUrl read and write the
 * fields chanlName and chanlUrl.
 */
package com.rentaRio.cibn_otttv.tvback.domain;

public class ChannelInfo {
	private String chanlUrl;
	private String chanlName;

	public String getChanneName() {
		return chanlName;
	}

	public void setChanneName(String channeName) {
		this.chanlName = channeName;
	}

	public String getChanneUrl() {
		return chanlUrl;
	}

	public void setChanneUrl(String channeUrl) {
		this.chanlUrl = channeUrl;
	}
}
