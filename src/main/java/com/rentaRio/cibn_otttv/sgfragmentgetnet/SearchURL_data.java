/*
 * Serializable result container that pairs page info with a products part. Both are set and read
 * through plain accessors.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

public class SearchURL_data implements Serializable{
	private SearchURL_data_pageInfo pageInfo;

	private SearchURL_data_products products;

	public SearchURL_data_pageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(SearchURL_data_pageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	public SearchURL_data_products getProducts() {
		return products;
	}

	public void setProducts(SearchURL_data_products products) {
		this.products = products;
	}

	/**
	 * Prints both parts through their own toString. The products part caps its list at ten
	 * entries, and unset parts show as null.
	 */
	@Override
	public String toString() {
		return "SearchURL_data [pageInfo=" + pageInfo + ", products="
				+ products + "]";
	}
	
	
}
