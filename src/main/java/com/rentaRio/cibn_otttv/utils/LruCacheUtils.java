/*
 * Lazily created singleton wrapping an LruCache whose budget and entry sizes are both counted in
 * bytes.
 */
package com.rentaRio.cibn_otttv.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of bitmaps by key, an eighth of the VM's memory.
 */
public class LruCacheUtils {
	private static LruCacheUtils instance;
	private LruCache<String, Bitmap> mMemoryCache;

	private LruCacheUtils() {
		// A 256 MB heap gives a 32 MB budget.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	public static synchronized LruCacheUtils getInstance() {
		if (instance == null) {
			instance = new LruCacheUtils();
		}
		return instance;
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// An existing entry is kept, so a second bitmap for the same key is dropped. Null keys or
		// bitmaps are skipped because LruCache rejects them.
		if (key != null && bitmap != null && getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	public void clearAllImageCache() {
		mMemoryCache.evictAll();
	}
}
