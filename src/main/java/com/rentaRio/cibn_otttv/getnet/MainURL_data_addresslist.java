package com.rentaRio.cibn_otttv.getnet;

import java.io.Serializable;

/**
 * One entry of the address list; no property of it is read.
 */
public class MainURL_data_addresslist implements Serializable {

	/**
	 * Lets a JSON reader create the entries, which carry no fields.
	 */
	public MainURL_data_addresslist() {
	}
}
