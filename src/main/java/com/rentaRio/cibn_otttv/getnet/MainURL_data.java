/*
 * Serializable holder for a list of address entries and a page info object, both null until set;
 * toString caps the printed list the same way the child menu holder does.
 */
package com.rentaRio.cibn_otttv.getnet;

import java.io.Serializable;
import java.util.List;

public class MainURL_data implements Serializable {

	public MainURL_data() {

	}

	private List<MainURL_data_addresslist> addresslist;
	private MainURL_data_pageInfo pageInfo;

	public List<MainURL_data_addresslist> getAddresslist() {
		return addresslist;
	}

	public void setAddresslist(List<MainURL_data_addresslist> addresslist) {
		this.addresslist = addresslist;
	}

	public MainURL_data_pageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(MainURL_data_pageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	@Override
	public String toString() {
		// only the first 10 addresses are printed
		int strlen = 10;
		// With an empty list strlen becomes 0 and an empty list is printed, while a null list
		// skips subList and prints null.
		if (addresslist != null) {
			int maxlen = addresslist.size();
			strlen = Math.min(maxlen, 10);
		}
		return "MainURL_data [addresslist="
				+ ((addresslist != null) ? addresslist.subList(0, strlen) : null)
				+ ", pageInfo=" + pageInfo + "]";
	}

}
