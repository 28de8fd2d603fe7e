/*
 * Serializable bean for one search hit with four text fields, read through plain getters and
 * setters and printed by toString.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

/**
 * One product found by a search.
 */
public class SearchURL_data_products_productList implements Serializable {

	private String id;
	private String name;
	private String image;
	/**
	 * The price is text as received, so showing it needs no conversion, but comparing two prices
	 * needs parsing first.
	 */
	private String price;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	@Override
	public String toString() {
		return "SearchURL_data_products_productList [id=" + id + ", name=" + name
				+ ", image=" + image + ", price=" + price + "]";
	}
}
