/*
 * Pairs a time key string with a content string, both set and read through plain accessors that do
 * no validation.
 */
package com.rentaRio.cibn_otttv.tvlive.parsexml;

public class EPG {

	private String keyTime;
	private String valueContent;
	public String getKeyTime() {
		return keyTime;
	}
	public void setKeyTime(String keyTime) {
		this.keyTime = keyTime;
	}
	public String getValueContent() {
		return valueContent;
	}
	public void setValueContent(String valueContent) {
		this.valueContent = valueContent;
	}

	
}
