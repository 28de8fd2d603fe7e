package cn.braletor.ott.ui.andr.cibnplay.p2p;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;

public class P2PAsyncTask {
	public Context context;
	public Handler handler;	
	public String tag = "p2p";
	public String channelId ;
	public String serverInfo;
	public String link ;
	public String check ;
	
	public int flag ;
	
	public P2PAsyncTask(Context context,Handler handler, String channelId,String serverInfo, String link,String check,int flag){
		this.context = context;
		this.handler = handler;
		this.channelId = channelId;
		this.serverInfo = serverInfo;
		this.link = link;
		this.check = check;
		
	}

	public boolean sendHttpRequest(String channelId,String serverInfo, String link,String cmd,String check) {
		
		try {

			// URLEncoder.encode fails on a null string, so a missing link is sent as an empty link
			// value instead.
			if(link == null)
				link = "";
			String urlInfo = "";
			
			// The link is URL-encoded, so a link with its own query reaches the service whole; the
			// other values are joined in as they are.
			urlInfo = "http://127.0.0.1:9906/cmd.xml?cmd=" + cmd + "&id="+ channelId+"&server="+serverInfo ;
			urlInfo = urlInfo + "&link=" + URLEncoder.encode(link, "UTF-8") + "&userid=" + check;
			
			Log.i(tag, "urlInfo == " + urlInfo);

			URL url = new URL(urlInfo);
			StringBuffer sb = new StringBuffer();
			HttpURLConnection urlConnection = null;
			String tempStr = "";

			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setAllowUserInteraction(false);

			// getInputStream sends the request. HttpURLConnection throws IOException for a 4xx or
			// 5xx status, which lands in the catch below and yields false.
			BufferedReader br = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream()));
			String line = null;

			while ((line = br.readLine()) != null) {
				sb.append(line).append("\n");
			}
			tempStr = sb.toString();
			Log.i(tag, " sendHttpRequest--tempStr == " + tempStr);

			// True means only that the body was read to its end. The text is logged, and neither
			// its content nor the status code is checked.
			return true;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {

			e.printStackTrace();
			return false;
		}
	}

}
