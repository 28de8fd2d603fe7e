package com.rentaRio.cibn_otttv.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.rentaRio.cibn_otttv.domain.HomeCategoreTwo;
import com.rentaRio.cibn_otttv.domain.HomeRecommendAll;
import com.rentaRio.cibn_otttv.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide state: the channel name of the manifest, the background of the home reply, the
 * last live channel, and the caches of category page 1 and of the home recommendations.
 */
public class MyApplication extends Application {
	private static MyApplication instance;

	/** Background bitmap of the home reply's image */
	public Bitmap mbitmap;
	/** Page 1 of each category, by category id */
	public Map<String, HomeCategoreTwo> mcachemap = new HashMap<String, HomeCategoreTwo>();
	/** Home recommendations, loaded once per process */
	public HomeRecommendAll recommedCache;

	private int lastchannel;
	private String image;
	private String distancetop;
	private String distancedown;
	private String distanceleft;
	private String distanceright;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The adapters show product pictures through the shared universal-image-loader
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static MyApplication getAppContext() {
		return instance;
	}

	/** The UMENG_CHANNEL meta-data of the manifest, or "" */
	public String getChannelName() {
		return getMetaData("UMENG_CHANNEL");
	}

	/** The TECHNOLOGY meta-data of the manifest, or "" */
	public String getTechnology() {
		return getMetaData("TECHNOLOGY");
	}

	private String getMetaData(String key) {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public int getLastchannel() {
		return lastchannel;
	}

	public void setLastchannel(int lastchannel) {
		this.lastchannel = lastchannel;
	}

	/** Keeps the background image URL and loads it into mbitmap in the background */
	public void setImage(final String image) {
		this.image = image;
		if (TextUtils.isEmpty(image)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = ImageUtil.getBitmap(image);
				if (bitmap != null) {
					mbitmap = bitmap;
				}
			}
		}).start();
	}

	public void setDistancetop(String distancetop) {
		this.distancetop = distancetop;
	}

	public void setDistancedown(String distancedown) {
		this.distancedown = distancedown;
	}

	public void setDistanceleft(String distanceleft) {
		this.distanceleft = distanceleft;
	}

	public void setDistanceright(String distanceright) {
		this.distanceright = distanceright;
	}
}
