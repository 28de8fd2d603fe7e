package com.rentaRio.cibn_otttv.utils;

import java.util.MissingFormatArgumentException;

/**
 * Wraps android.util.Log with the fixed tag "MyLog" and String.format support.
 */
public class Log {
	public final static String TAG = "MyLog";
	public static final String DEBUG_TAG = "debug.my";
	/**
	 * 输出格式化的信息
	 * 
	 * @param msg
	 *            用来格式化的String
	 * @param args
	 *            格式化包含的参数列表
	 */
	public static void i(String msg, Object... args) {
		// When the message has more placeholders than arguments, the error is logged and the raw
		// message is printed as is. Other format errors, such as a bad conversion, are not caught.
		try {
			android.util.Log.i(TAG, String.format(msg, args));
		} catch (MissingFormatArgumentException e) {
			android.util.Log.e(TAG, "my.Log", e);
			android.util.Log.i(TAG, msg);
		}
	}

	/**
	 * 输出格式化的信息
	 * 
	 * @param msg
	 *            用来格式化的String
	 * @param args
	 *            格式化包含的参数列表
	 */
	public static void d(String msg, Object... args) {
		try {
			android.util.Log.d(TAG, String.format(msg, args));
		} catch (MissingFormatArgumentException e) {
			android.util.Log.e(TAG, "my.Log", e);
			android.util.Log.d(TAG, msg);
		}
	}

	/**
	 * 输出格式化的信息
	 * 
	 * @param msg
	 *            用来格式化的String
	 * @param args
	 *            格式化包含的参数列表
	 */
	public static void w(String msg, Object... args) {
		try {
			android.util.Log.w(TAG, String.format(msg, args));
		} catch (MissingFormatArgumentException e) {
			android.util.Log.e(TAG, "my.Log", e);
			android.util.Log.w(TAG, msg);
		}
	}

	/**
	 * 输出格式化的错误信息
	 * 
	 * @param msg
	 *            用来格式化的String
	 * @param args
	 *            格式化包含的参数列表
	 */
	public static void e(String msg, Object... args) {
		try {
			android.util.Log.e(TAG, String.format(msg, args));
		} catch (MissingFormatArgumentException e) {
			android.util.Log.e(TAG, "my.Log", e);
			android.util.Log.e(TAG, msg);
		}
	}

	/**
	 * 输出错误日志
	 * 
	 * @param msg
	 * @param tr
	 */
	public static void e(String msg, Throwable tr) {
		android.util.Log.e(TAG, msg, tr);
	}

	/**
	 * 输出格式化的信息
	 * 
	 * @param msg
	 *            用来格式化的String
	 * @param args
	 *            格式化包含的参数列表
	 */
	public static void println(String msg, Object... args) {
		// Writes to standard output, not logcat, and formatting errors are not caught here.
		System.out.println(String.format(msg, args));
	}
}
