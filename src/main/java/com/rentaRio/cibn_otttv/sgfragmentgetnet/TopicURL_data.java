/*
 * Serializable container for a topic response that groups topic info, page info and a products
 * part. Each part is stored by reference through its own setter, with no validation.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

public class TopicURL_data implements Serializable {
	private TopicURL_data_topicsInfo topicsInfo;

	private TopicURL_data_pageInfo pageInfo;

	private TopicURL_data_topicsProducts topicsProducts;


	public TopicURL_data_topicsInfo getTopicsInfo() {
		return topicsInfo;
	}


	public void setTopicsInfo(TopicURL_data_topicsInfo topicsInfo) {
		this.topicsInfo = topicsInfo;
	}


	public TopicURL_data_pageInfo getPageInfo() {
		return pageInfo;
	}


	public void setPageInfo(TopicURL_data_pageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}


	public TopicURL_data_topicsProducts getTopicsProducts() {
		return topicsProducts;
	}


	public void setTopicsProducts(TopicURL_data_topicsProducts topicsProducts) {
		this.topicsProducts = topicsProducts;
	}


	/**
	 * Joins the toString output of the three parts. topicsProducts limits its list to ten entries,
	 * and any unset part prints as null.
	 */
	@Override
	public String toString() {
		return "TopicURL_data [topicsInfo=" + topicsInfo + ", pageInfo="
				+ pageInfo + ", topicsProducts=" + topicsProducts + "]";
	}
	
	
}
