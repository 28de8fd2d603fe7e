/*
 * Serializable holder of a list of recommendation entries. Its text form is capped at ten items.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;
import java.util.List;

public class SGFragmentURL_data_recommends implements Serializable {
	private List<SGFragmentURL_data_recommends_recommendList> recommendList;

	public List<SGFragmentURL_data_recommends_recommendList> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(
			List<SGFragmentURL_data_recommends_recommendList> recommendList) {
		this.recommendList = recommendList;
	}

	@Override
	public String toString() {
		// Math.min keeps the subList end within bounds. A 25-entry list prints entries 0 to 9, a
		// 3-entry list prints all 3, an empty list prints [] and a null list prints null.
		return "SGFragmentURL_data_recommends [recommendList="
				+ (recommendList != null ? recommendList.subList(0, Math
						.min(recommendList.size(), 10)) : null) + "]";
	}

}
