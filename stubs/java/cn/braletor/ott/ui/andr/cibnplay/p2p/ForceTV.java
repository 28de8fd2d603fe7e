// Stand-in for the ForceTV native P2P engine (libforcetv, not served by any registry): a local HTTP listener on 127.0.0.1:9906 that takes cmd.xml commands and serves the switched channel as /<channel>.ts.
package cn.braletor.ott.ui.andr.cibnplay.p2p;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class ForceTV {

	private static final String TAG = "ForceTV";
	private static final int PORT = 9906;
	private static final int TS_PACKET = 188;

	// One engine per process, as with the native library: any instance's stop() ends it.
	private static ServerSocket server;
	private static String currentChannel;

	/** Starts the engine's listener; does nothing when it is already listening. */
	public void initForceClient() {
		synchronized (ForceTV.class) {
			if (server != null && !server.isClosed()) {
				return;
			}
			try {
				final ServerSocket socket = new ServerSocket();
				socket.setReuseAddress(true);
				socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT));
				server = socket;
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						serve(socket);
					}
				}, "ForceTV");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				// The port is taken, e.g. by an engine that is already running.
				Log.w(TAG, "listen on " + PORT + " failed: " + e);
			}
		}
	}

	/** Stops the listener and forgets the channel. */
	public void stop() {
		synchronized (ForceTV.class) {
			if (server != null) {
				try {
					server.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				server = null;
			}
			currentChannel = null;
		}
	}

	private static void serve(ServerSocket socket) {
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				try {
					client.setSoTimeout(5000);
					answer(client);
				} finally {
					client.close();
				}
			} catch (IOException e) {
				if (!socket.isClosed()) {
					Log.w(TAG, "request failed: " + e);
				}
			}
		}
	}

	private static void answer(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
		String requestLine = in.readLine();
		String line;
		while ((line = in.readLine()) != null && line.length() > 0) {
			// headers are not needed
		}
		OutputStream out = client.getOutputStream();
		String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
		if (parts.length < 2 || !"GET".equals(parts[0])) {
			reply(out, "405 Method Not Allowed", "text/plain", "GET only\n".getBytes("UTF-8"));
			return;
		}
		Uri uri = Uri.parse("http://127.0.0.1:" + PORT + parts[1]);
		String path = uri.getPath() == null ? "" : uri.getPath();
		if ("/cmd.xml".equals(path)) {
			String cmd = uri.getQueryParameter("cmd");
			if ("switch_chan".equals(cmd)) {
				synchronized (ForceTV.class) {
					currentChannel = uri.getQueryParameter("id");
				}
				Log.i(TAG, "switch_chan id=" + currentChannel + " server=" + uri.getQueryParameter("server"));
				reply(out, "200 OK", "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><result>ok</result>\n".getBytes("UTF-8"));
			} else {
				reply(out, "400 Bad Request", "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><result>unknown cmd</result>\n".getBytes("UTF-8"));
			}
		} else if (path.endsWith(".ts") && path.substring(1, path.length() - 3).equals(currentChannel)) {
			reply(out, "200 OK", "video/mp2t", nullPackets(4));
		} else {
			reply(out, "404 Not Found", "text/plain", "no such channel\n".getBytes("UTF-8"));
		}
	}

	/** count MPEG-TS null packets (PID 0x1FFF, payload only, stuffed with 0xFF). */
	private static byte[] nullPackets(int count) {
		byte[] data = new byte[count * TS_PACKET];
		Arrays.fill(data, (byte) 0xFF);
		for (int i = 0; i < count; i++) {
			int p = i * TS_PACKET;
			data[p] = 0x47;
			data[p + 1] = 0x1F;
			data[p + 2] = (byte) 0xFF;
			data[p + 3] = (byte) (0x10 | (i & 0x0F));
		}
		return data;
	}

	private static void reply(OutputStream out, String status, String contentType, byte[] body) throws IOException {
		String head = "HTTP/1.0 " + status + "\r\nContent-Type: " + contentType + "\r\nContent-Length: " + body.length
				+ "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes("ISO-8859-1"));
		out.write(body);
		out.flush();
	}
}
