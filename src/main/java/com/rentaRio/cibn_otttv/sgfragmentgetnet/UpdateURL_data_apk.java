package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * The apk offered by the update check; isQz "true" forces the update.
 */
public class UpdateURL_data_apk implements Serializable {

	private int id; // version code of the offered apk
	private String remark;
	/**
	 * Utils.startDownloadApk names the saved file after the last path segment of this address.
	 */
	private String url;
	/**
	 * A string rather than a boolean, so a check must compare its text.
	 */
	private String isQz;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIsQz() {
		return isQz;
	}

	public void setIsQz(String isQz) {
		this.isQz = isQz;
	}

	@Override
	public String toString() {
		return "UpdateURL_data_apk [id=" + id + ", remark=" + remark
				+ ", url=" + url + ", isQz=" + isQz + "]";
	}
}
