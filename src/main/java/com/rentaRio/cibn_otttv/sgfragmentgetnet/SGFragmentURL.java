/*
 * Serializable envelope of the category page tiles reply, pairing the status code text with the
 * nested data object; both stay null until set, and toString prints the two.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * Reply of the category page tiles call; code "000" means success.
 */
public class SGFragmentURL implements Serializable {

	private String code;
	private SGFragmentURL_data data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public SGFragmentURL_data getData() {
		return data;
	}

	public void setData(SGFragmentURL_data data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "SGFragmentURL [code=" + code + ", data=" + data + "]";
	}
}
