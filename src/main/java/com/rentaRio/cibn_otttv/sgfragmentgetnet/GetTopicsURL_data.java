/*
 * Serializable wrapper around a single recommend-info object, exposed through a getter and a
 * setter.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

public class GetTopicsURL_data implements Serializable {
	private GetTopicsURL_data_recommendInfo recommendInfo;

	public GetTopicsURL_data_recommendInfo getRecommendInfo() {
		return recommendInfo;
	}

	public void setRecommendInfo(GetTopicsURL_data_recommendInfo recommendInfo) {
		this.recommendInfo = recommendInfo;
	}

	/**
	 * Delegates to the nested object's toString, and prints null when the field is unset.
	 */
	@Override
	public String toString() {
		return "GetTopicsURL_data [recommendInfo=" + recommendInfo + "]";
	}

}
