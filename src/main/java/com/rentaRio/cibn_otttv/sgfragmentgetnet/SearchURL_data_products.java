/*
 * Serializable holder of a product list and a count kept as a string.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;
import java.util.List;

public class SearchURL_data_products implements Serializable{
	/**
	 * Stored independently of productList, and nothing here keeps it equal to the list size.
	 */
	private String count;
	private List<SearchURL_data_products_productList> productList;
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public List<SearchURL_data_products_productList> getProductList() {
		return productList;
	}
	public void setProductList(List<SearchURL_data_products_productList> productList) {
		this.productList = productList;
	}
	@Override
	public String toString() {
		// Prints at most ten products: a 40-item list shows items 0 to 9, and a null list shows
		// null. The count is printed after the list.
		return "SearchURL_data_products [productList=" + (productList!=null?productList.subList(0, Math.min(productList.size(), 10)):null) + ", count="
				+ count + "]";
	}
	
	
}
