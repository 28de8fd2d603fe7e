/*
 * Plain bean with three text fields describing an update offer, read through getters and setters.
 */
package com.rentaRio.cibn_otttv.tvback.domain;

/**
 * An update offer: version, apk address and description.
 */
public class UpdateInfo {

	/**
	 * The version is text, so compared as strings "10" sorts before "9"; parse it before ordering
	 * versions.
	 */
	private String version;
	private String apkurl;
	private String description;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getApkurl() {
		return apkurl;
	}

	public void setApkurl(String apkurl) {
		this.apkurl = apkurl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
