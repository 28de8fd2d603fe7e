/*
 * Plain Serializable holder for one menu entry of the home reply: five text fields with one getter
 * and one setter each and no checks, so each stays null until set.
 */
package com.rentaRio.cibn_otttv.getnet;

import java.io.Serializable;

/**
 * One home menu entry; type picks the page, outerimg is the focused icon, innerimg the
 * unfocused one.
 */
public class HomeURL_data_childMenus_menu implements Serializable {

	public HomeURL_data_childMenus_menu() {
	}

	private String id;
	private String name;
	/**
	 * Kept as free text; nothing here limits it to known values, so an unknown type reaches
	 * whatever code picks the page.
	 */
	private String type;
	private String innerimg;
	private String outerimg;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInnerimg() {
		return innerimg;
	}

	public void setInnerimg(String innerimg) {
		this.innerimg = innerimg;
	}

	public String getOuterimg() {
		return outerimg;
	}

	public void setOuterimg(String outerimg) {
		this.outerimg = outerimg;
	}

	@Override
	public String toString() {
		return "HomeURL_data_childMenus_menu [id=" + id + ", name=" + name
				+ ", type=" + type + ", innerimg=" + innerimg
				+ ", outerimg=" + outerimg + "]";
	}
}
