/*
 * Callback with one method that receives an int code and an untyped Object result.
 */
package com.rentaRio.cibn_otttv.tvlive.parsexml;

public interface onConnectDoneListener {
	public void onConnectDone(int what, Object httpWeb);
}
