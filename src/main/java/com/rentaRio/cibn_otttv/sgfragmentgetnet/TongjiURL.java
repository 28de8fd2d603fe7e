/*
 * Serializable envelope of the play statistics reply, holding the status code text and a nested
 * data object, each null until its setter runs and both printed by toString.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * Reply of the play statistics call; code "000" means success.
 */
public class TongjiURL implements Serializable {

	private String code;
	private TongjiURL_data data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public TongjiURL_data getData() {
		return data;
	}

	public void setData(TongjiURL_data data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "TongjiURL [code=" + code + ", data=" + data + "]";
	}
}
