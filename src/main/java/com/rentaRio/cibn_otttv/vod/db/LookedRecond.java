package com.rentaRio.cibn_otttv.vod.db;

/**
 * A viewed product, stored by FinalDb; id is the product id and the key.
 */
public class LookedRecond {

	/**
	 * Only the product id is stored for a viewed product.
	 */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
