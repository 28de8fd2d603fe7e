package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * Reply of the click statistics call; code "000" means success.
 */
public class SGFragmentTongjiURL implements Serializable {

	/**
	 * The reply carries only a code, and "000" means the click was counted.
	 */
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "SGFragmentTongjiURL [code=" + code + "]";
	}
}
