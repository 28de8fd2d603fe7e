/*
 * Serializable envelope of the open recommendation reply: the status code as text and the nested
 * data object, each null until its setter runs, with toString printing both.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * Reply of the open recommendation call; code "000" means success.
 */
public class GetTopicsURL implements Serializable {

	private String code;
	private GetTopicsURL_data data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public GetTopicsURL_data getData() {
		return data;
	}

	public void setData(GetTopicsURL_data data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "GetTopicsURL [code=" + code + ", data=" + data + "]";
	}
}
