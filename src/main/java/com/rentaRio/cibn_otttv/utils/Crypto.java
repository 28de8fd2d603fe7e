package com.rentaRio.cibn_otttv.utils;

/**
 * Holds the key that OperateSharePreferences is given; nothing encrypts with it yet.
 */
public class Crypto {
	private String key;

	/**
	 * Keeps the reference as given. A null key is accepted.
	 */
	public Crypto(String key) {
		this.key = key;
	}
}
