/*
 * Plain Serializable holder for the add-favourite reply: a code string and a CollectURL_data
 * payload, both null until set, and toString prints the payload through its own toString.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * Reply of the add-favourite call; code "000" means success.
 */
public class CollectURL implements Serializable {

	private String code;
	private CollectURL_data data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public CollectURL_data getData() {
		return data;
	}

	public void setData(CollectURL_data data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CollectURL [code=" + code + ", data=" + data + "]";
	}
}
