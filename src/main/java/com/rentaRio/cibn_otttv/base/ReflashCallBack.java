/*
 * Declares a single no-argument callback, complite, for callers to implement.
 */
package com.rentaRio.cibn_otttv.base;

public interface ReflashCallBack {
	public void complite();
}
