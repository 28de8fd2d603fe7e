/*
 * Error kinds passed to PullXmlParserCallback.haveError; the single value marks an invalid URL.
 */
package com.rentaRio.cibn_otttv.network;

public enum PullXmlParserError {
	/**
	 * 无效的URL链接
	 */
	ERROR_URL;
}
