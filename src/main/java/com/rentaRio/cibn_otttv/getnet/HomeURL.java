/*
 * Plain Serializable holder for the home menu reply: private fields with one getter and one setter
 * each, no checks or defaults, and the menu payload nested in a HomeURL_data object.
 */
package com.rentaRio.cibn_otttv.getnet;

import java.io.Serializable;

/**
 * Reply of the home menu call; code "000" means success. image and distance* are the
 * screen settings the app keeps.
 */
public class HomeURL implements Serializable {

	public HomeURL() {
	}

	/**
	 * Stays null until set, so compare it with the literal first, as "000".equals(code), or a
	 * reply without a code throws.
	 */
	private String code;
	private String image;
	/**
	 * The four distances are kept as text, unlike the int distances of a product reply, so any use
	 * as a number needs parsing, and an absent one stays null rather than 0.
	 */
	private String distancetop;
	private String distancedown;
	private String distanceleft;
	private String distanceright;
	private HomeURL_data data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDistancetop() {
		return distancetop;
	}

	public void setDistancetop(String distancetop) {
		this.distancetop = distancetop;
	}

	public String getDistancedown() {
		return distancedown;
	}

	public void setDistancedown(String distancedown) {
		this.distancedown = distancedown;
	}

	public String getDistanceleft() {
		return distanceleft;
	}

	public void setDistanceleft(String distanceleft) {
		this.distanceleft = distanceleft;
	}

	public String getDistanceright() {
		return distanceright;
	}

	public void setDistanceright(String distanceright) {
		this.distanceright = distanceright;
	}

	public HomeURL_data getData() {
		return data;
	}

	public void setData(HomeURL_data data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "HomeURL [code=" + code + ", image=" + image
				+ ", distancetop=" + distancetop + ", distancedown=" + distancedown
				+ ", distanceleft=" + distanceleft + ", distanceright=" + distanceright
				+ ", data=" + data + "]";
	}
}
