package com.rentaRio.cibn_otttv.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rentaRio.cibn_otttv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers for QR codes, toasts, clock texts, play times and APK download.
 */
public class Utils {
	private static final String TAG = "Utils";
	/** Side of the QR code from createQRImage, in pixels */
	private static final int QR_SIZE = 300;
	/** Messages of startDownloadApk to its Handler: obj is a Float byte count */
	private static final int MSG_DOWNLOAD_TOTAL = 1001;
	/**
	 * The receiving Handler must switch on these same what values.
	 */
	private static final int MSG_DOWNLOAD_CURRENT = 1002;
	/**
	 * A failure carries no obj. Only this what value tells it apart.
	 */
	private static final int MSG_DOWNLOAD_ERROR = 16;

	/** The live-TV loading dialog */
	private static Dialog loadingDialog;

	/** QR code of text, size x size pixels */
	public static Bitmap createQRCode(String text, int size) throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		// UTF-8 lets text that is not ASCII be encoded.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// A one-module quiet zone instead of the library's default of 4 leaves more of the bitmap
		// for the code itself.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
		// The matrix can be larger than size when the code needs more modules, so its own width
		// and height are used.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// One ARGB int per pixel: opaque black for set modules, opaque white elsewhere.
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/** QR code of text at the default size, or null when it cannot be made */
	public static Bitmap createQRImage(String text) {
		try {
			return createQRCode(text, QR_SIZE);
		} catch (Exception e) {
			Logger.e(TAG, "createQRImage: " + e);
			return null;
		}
	}

	public static String encode(String str, String enc) throws UnsupportedEncodingException {
		// enc must name a charset, otherwise this throws UnsupportedEncodingException.
		return URLEncoder.encode(str, enc);
	}

	/** Programme name of a label "HH:mm name" */
	public static String getNameToLabel(String label) {
		if (label == null) {
			return null;
		}
		int i = label.indexOf(' ');
		// "20:30 News at Nine" gives "News at Nine". A label with no space is returned whole.
		return i < 0 ? label : label.substring(i + 1).trim();
	}

	/** Start time of a label "HH:mm name" */
	public static String getTimeToLabel(String label) {
		if (label == null) {
			return null;
		}
		int i = label.indexOf(' ');
		// "20:30 News" gives "20:30". A label with no space gives an empty string.
		return i < 0 ? "" : label.substring(0, i);
	}

	/** Today's date, e.g. 2015年10月16日 */
	public static String getStringData() {
		// Locale.CHINA keeps the output fixed whatever the device locale is.
		return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date());
	}

	/** Hours and minutes joined by separator (the blinking colon is a view of its own) */
	public static String getStringTime(String separator) {
		Date now = new Date();
		// Both parts are formatted from one Date, so the hour and the minute come from the same
		// instant.
		return new SimpleDateFormat("HH", Locale.CHINA).format(now) + separator
				+ new SimpleDateFormat("mm", Locale.CHINA).format(now);
	}

	/** Today's weekday, e.g. 星期五 */
	public static String getStringWeekData() {
		// Locale.CHINA gives Chinese weekday names whatever the device locale is.
		return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
	}

	/** Whether the file at path is an installable APK */
	public static boolean getUninatllApkInfo(Context context, String path) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path,
				PackageManager.GET_ACTIVITIES);
		// Null when the file is missing or cannot be parsed as a package.
		return info != null;
	}

	public static boolean isShowing() {
		// Returns false after loadingClose_Tv, which clears the field.
		return loadingDialog != null && loadingDialog.isShowing();
	}

	public static void loadingClose_Tv() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// Dropping the static reference releases the dialog and the context it holds.
			loadingDialog = null;
		}
	}

	public static void showToast(Context context, int resId, int drawableId) {
		// The string is resolved here, so both forms share one layout.
		showToast(context, context.getString(resId), drawableId);
	}

	/** A toast with an icon (layout tv_toast) */
	public static void showToast(Context context, String text, int drawableId) {
		// With a null parent the root's layout attributes are not applied, and the toast sizes the
		// view.
		View view = LayoutInflater.from(context).inflate(R.layout.tv_toast, null);
		((ImageView) view.findViewById(R.id.iv_smtv_toast)).setImageResource(drawableId);
		((TextView) view.findViewById(R.id.tv_smtv_toast)).setText(text);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Downloads the APK at url into Constant.PUBLIC_DIR on a background thread, reporting
	 * 1001 (total bytes), 1002 (bytes so far) or 16 (failure) to handler, then starts the
	 * installer.
	 */
	public static void startDownloadApk(final Context context, final String url, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					File dir = new File(Constant.PUBLIC_DIR);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// The file is named after the last URL segment. An existing file of that name
					// is overwritten.
					File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
					// Spaces become %20 only in the request. The saved name keeps them.
					conn = (HttpURLConnection) new URL(url.replaceAll(" ", "%20")).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					// Any reply other than 200 goes to the catch and reports 16.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new Exception("HTTP " + conn.getResponseCode());
					}
					// getContentLength is -1 when the server sends no length, so the total can be
					// -1.
					handler.obtainMessage(MSG_DOWNLOAD_TOTAL, Float.valueOf(conn.getContentLength())).sendToTarget();
					InputStream is = conn.getInputStream();
					FileOutputStream fos = new FileOutputStream(file);
					byte[] buffer = new byte[8 * 1024];
					int count;
					long current = 0;
					long lastReport = 0;
					while ((count = is.read(buffer)) != -1) {
						fos.write(buffer, 0, count);
						current += count;
						// Reports after every 64 KiB or more, so a 1 MiB file sends about 16
						// progress messages plus the final one.
						if (current - lastReport >= 64 * 1024) {
							lastReport = current;
							handler.obtainMessage(MSG_DOWNLOAD_CURRENT, Float.valueOf(current)).sendToTarget();
						}
					}
					fos.close();
					is.close();
					// Always sent, because the loop can end between two reports.
					handler.obtainMessage(MSG_DOWNLOAD_CURRENT, Float.valueOf(current)).sendToTarget();

					Intent intent = new Intent(Intent.ACTION_VIEW);
					// NEW_TASK is needed because context may not be an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					context.startActivity(intent);
				} catch (Exception e) {
					Logger.e(TAG, "startDownloadApk: " + e);
					// A partly written file is left in PUBLIC_DIR.
					handler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	/** Milliseconds as mm:ss, or HH:mm:ss from one hour */
	public static String toTime(int time) {
		// 3723000 ms gives "01:02:03", and 125000 ms gives "02:05".
		int seconds = time / 1000;
		int hour = seconds / 3600;
		int minute = seconds / 60 % 60;
		int second = seconds % 60;
		if (hour > 0) {
			return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
		}
		return String.format(Locale.US, "%02d:%02d", minute, second);
	}

	/** Half-width characters to full-width, so that TextView wraps lines evenly */
	public static String ToDBC(String input) {
		// A null input throws NullPointerException.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				// Space becomes U+3000, the ideographic space.
				c[i] = '\u3000';
			} else if (c[i] > 32 && c[i] < 127) {
				// Characters 33..126 move by 65248 (0xFEE0) into the full-width block, so 'A' (65)
				// becomes 'Ａ' (65313).
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}
}
