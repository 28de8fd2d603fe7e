package com.rentaRio.cibn_otttv.getnet;

import java.io.Serializable;

/**
 * Home info of the menu reply; innerimg is the background image URL.
 */
public class HomeURL_data_homeInfo implements Serializable {

	public HomeURL_data_homeInfo() {
	}

	/**
	 * Same name as a menu entry's unfocused icon, but here it is the page background.
	 */
	private String innerimg;

	public String getInnerimg() {
		return innerimg;
	}

	public void setInnerimg(String innerimg) {
		this.innerimg = innerimg;
	}

	@Override
	public String toString() {
		return "HomeURL_data_homeInfo [innerimg=" + innerimg + "]";
	}
}
