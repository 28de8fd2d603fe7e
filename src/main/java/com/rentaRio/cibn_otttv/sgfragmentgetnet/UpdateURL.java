/*
 * Serializable envelope of the update check reply: the status code text and the nested data
 * object, both null until set and printed together by toString.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * Reply of the update check; code "000" means success.
 */
public class UpdateURL implements Serializable {

	private String code;
	private UpdateURL_data data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public UpdateURL_data getData() {
		return data;
	}

	public void setData(UpdateURL_data data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "UpdateURL [code=" + code + ", data=" + data + "]";
	}
}
