/*
 * Serializable envelope of the search reply: status code text plus the nested data object, both
 * null until their setters run, printed together by toString.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * Reply of the search call; code "000" means success.
 */
public class SearchURL implements Serializable {

	private String code;
	private SearchURL_data data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public SearchURL_data getData() {
		return data;
	}

	public void setData(SearchURL_data data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "SearchURL [code=" + code + ", data=" + data + "]";
	}
}
