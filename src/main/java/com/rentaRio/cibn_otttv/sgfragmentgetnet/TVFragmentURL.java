/*
 * Serializable envelope of the live channel list reply, holding the status code text and the
 * nested data object; each is null until set, and toString prints both.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * Reply of the live channel list call; code "000" means success.
 */
public class TVFragmentURL implements Serializable {

	private String code;
	private TVFragmentURL_data data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public TVFragmentURL_data getData() {
		return data;
	}

	public void setData(TVFragmentURL_data data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "TVFragmentURL [code=" + code + ", data=" + data + "]";
	}
}
