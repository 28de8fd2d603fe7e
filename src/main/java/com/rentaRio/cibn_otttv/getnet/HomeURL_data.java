/*
 * Serializable holder for a home response made of three parts: child menus, page info and home
 * info. Each part is a separate type reached through plain getters and setters, and the empty
 * constructor leaves all three null until their setters are called.
 */
package com.rentaRio.cibn_otttv.getnet;

import java.io.Serializable;

public class HomeURL_data implements Serializable {
	

	public HomeURL_data(){
		
	}

	
	private HomeURL_data_childMenus childMenus;
	private HomeURL_data_pageInfo   pageInfo;
	private HomeURL_data_homeInfo  homeInfo;

	public HomeURL_data_childMenus getChildMenus() {
		return childMenus;
	}

	public void setChildMenus(HomeURL_data_childMenus childMenus) {
		this.childMenus = childMenus;
	}

	public HomeURL_data_pageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(HomeURL_data_pageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	public HomeURL_data_homeInfo getHomeInfo() {
		return homeInfo;
	}

	public void setHomeInfo(HomeURL_data_homeInfo homeInfo) {
		this.homeInfo = homeInfo;
	}

	@Override
	public String toString() {
		return "HomeURL_data [childMenus=" + childMenus + ", pageInfo="
				+ pageInfo + ", homeInfo=" + homeInfo + "]";
	}
}
