package com.rentaRio.cibn_otttv.network;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches an XML document with GET and reports its parse to a PullXmlParserCallback, on this
 * thread: startDocument, startFlag (tag name and attributes), text, endFlag, endDocument. Any
 * failure to fetch or read the document is reported as ERROR_URL.
 */
public class PullXmlParserThread extends Thread {
	private final int timeout;
	private final PullXmlParserCallback callback;
	private final String url;

	/** timeout: connect and read timeout in ms, 0 for none */
	public PullXmlParserThread(int timeout, PullXmlParserCallback callback, String url) {
		this.timeout = timeout;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			// An HTTP error status throws here and is reported through haveError.
			InputStream is = conn.getInputStream();
			XmlPullParser parser = Xml.newPullParser();
			// A null encoding lets the parser take the charset from the XML declaration.
			parser.setInput(is, null);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					callback.startDocument();
					break;
				case XmlPullParser.START_TAG:
					// Each tag gets a new map. If an attribute name repeats, the last value wins.
					Map<String, String> attrs = new HashMap<String, String>();
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					callback.startFlag(parser.getName(), attrs);
					break;
				case XmlPullParser.TEXT:
					// Text that is only whitespace between tags is not reported.
					if (!parser.isWhitespace()) {
						callback.text(parser.getText());
					}
					break;
				case XmlPullParser.END_TAG:
					callback.endFlag(parser.getName());
					break;
				default:
					break;
				}
				event = parser.next();
			}
			// The stream is closed only on success. On failure, disconnect in finally releases the
			// connection.
			is.close();
			// The loop stops at END_DOCUMENT without dispatching it, so endDocument is called
			// here.
			callback.endDocument();
		} catch (Exception e) {
			e.printStackTrace();
			// Callbacks already made are not undone, so haveError may follow a partly reported
			// document.
			callback.haveError(PullXmlParserError.ERROR_URL);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
