/*
 * Callback contract for a pull-style XML parse. Implementers receive document start and end, each
 * tag's start with its attributes as a name-to-value map, text between tags, tag ends, and errors.
 */
package com.rentaRio.cibn_otttv.network;

import java.util.Map;

public interface PullXmlParserCallback {
	/**
	 * 文档开始回调，这里可执行一些初始化等操作
	 */
	void startDocument();

	/**
	 * 出现错误回调
	 */
	void haveError(PullXmlParserError error);

	/**
	 * xml标签开始回调
	 */
	void startFlag(String flag, Map<String, String> attrMap);

	/**
	 * xml标签结束回调
	 */
	void endFlag(String flag);

	/**
	 * 标签之间内容回调
	 */
	void text(String text);

	/**
	 * xml解析结束，在这个回调中可进行解析结束后的操作
	 */
	void endDocument();
}
