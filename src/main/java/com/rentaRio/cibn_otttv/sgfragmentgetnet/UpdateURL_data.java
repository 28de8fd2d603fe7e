/*
 * Serializable wrapper holding one apk part, which is read and replaced through a getter and a
 * setter.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;

public class UpdateURL_data implements Serializable{
	private UpdateURL_data_apk apk;

	public UpdateURL_data_apk getApk() {
		return apk;
	}

	public void setApk(UpdateURL_data_apk apk) {
		this.apk = apk;
	}

	/**
	 * Delegates to the apk part's toString, and prints null when the part is unset.
	 */
	@Override
	public String toString() {
		return "UpdateURL_data [apk=" + apk + "]";
	}

}
