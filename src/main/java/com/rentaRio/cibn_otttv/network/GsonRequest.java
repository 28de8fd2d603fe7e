package com.rentaRio.cibn_otttv.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

/**
 * A Volley request whose JSON reply is read with Gson into clazz; the body is decoded with the
 * charset of the reply's Content-Type, UTF-8 when it names none.
 */
public class GsonRequest<T> extends Request<T> {
	/**
	 * Each request holds its own Gson.
	 */
	private final Gson mGson = new Gson();
	private final Class<T> mClass;
	private final Response.Listener<T> mListener;

	public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mClass = clazz;
		mListener = listener;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from Content-Type, so "text/json; charset=ISO-8859-1" decodes as
			// ISO-8859-1. With no charset it decodes as UTF-8.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			// The cache headers are parsed so Volley caches the reply as far as the server allows.
			return Response.success(mGson.fromJson(json, mClass), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name reaches the error listener as a ParseError.
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		// Volley delivers on the main thread by default, so the listener may touch views.
		mListener.onResponse(response);
	}
}
