/*
 * Plain Serializable holder for the product detail reply: a code string and a
 * GetProductInfoURL_data payload, both null until set; toString nests the payload's own text.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * Reply of the product detail call; code "000" means success.
 */
public class GetProductInfoURL implements Serializable {

	private String code;
	private GetProductInfoURL_data data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public GetProductInfoURL_data getData() {
		return data;
	}

	public void setData(GetProductInfoURL_data data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "GetProductInfoURL [code=" + code + ", data=" + data + "]";
	}
}
