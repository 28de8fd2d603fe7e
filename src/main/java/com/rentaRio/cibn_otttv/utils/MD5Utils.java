/*
 * MD5 digest of the UTF-8 bytes of a string, returned as 32 lower-case hex characters.
 */
package com.rentaRio.cibn_otttv.utils;

import java.security.MessageDigest;

/**
 * MD5 digest as lower-case hex.
 */
public class MD5Utils {

	public static String md5Encode(String str) throws Exception {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] bytes = md5.digest(str.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			int v = b & 0xff;
			// Pads values below 16, so 0x0a becomes "0a" and not "a".
			if (v < 16) {
				sb.append('0');
			}
			sb.append(Integer.toHexString(v));
		}
		return sb.toString();
	}
}
