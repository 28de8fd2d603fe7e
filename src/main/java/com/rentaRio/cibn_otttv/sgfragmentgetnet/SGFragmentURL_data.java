/*
 * Serializable container that groups three nested parts: common info, recommends and page info.
 * Each part is set and read on its own, with no checks or defaults.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

public class SGFragmentURL_data implements Serializable {
	private SGFragmentURL_data_commonInfo commonInfo;

	private SGFragmentURL_data_recommends recommends;

	private SGFragmentURL_data_pageInfo pageInfo;


	public SGFragmentURL_data_commonInfo getCommonInfo() {
		return commonInfo;
	}

	public void setCommonInfo(SGFragmentURL_data_commonInfo commonInfo) {
		this.commonInfo = commonInfo;
	}

	public SGFragmentURL_data_recommends getRecommends() {
		return recommends;
	}

	public void setRecommends(SGFragmentURL_data_recommends recommends) {
		this.recommends = recommends;
	}

	public SGFragmentURL_data_pageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(SGFragmentURL_data_pageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	/**
	 * Builds the text by calling each part's toString in turn. For recommends this prints at most
	 * the first ten list entries. Any unset part appears as null.
	 */
	@Override
	public String toString() {
		return "SGFragmentURL_data [commonInfo=" + commonInfo
				+ ", recommends=" + recommends + ", pageInfo=" + pageInfo + "]";
	}

}
