/*
 * Serializable wrapper around one commons part that holds the live channel list.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

public class TVFragmentURL_data implements Serializable {
	private TVFragmentURL_data_commons commons;

	public TVFragmentURL_data_commons getCommons() {
		return commons;
	}

	public void setCommons(TVFragmentURL_data_commons commons) {
		this.commons = commons;
	}

	/**
	 * Defers to the commons toString, which caps the channel list at ten entries.
	 */
	@Override
	public String toString() {
		return "TVFragmentURL_data [commons=" + commons + "]";
	}

}
