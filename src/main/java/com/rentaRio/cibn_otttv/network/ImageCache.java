/*
 * Wraps the ImageLoader singleton for one Context. ImageCacheWay starts loading a URL into an
 * ImageView and registers a listener that puts the downloaded bitmap into the view the loader
 * reports. Download failures are ignored.
 */
package com.rentaRio.cibn_otttv.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dighammer.imageloader.ImageLoader;

//缓存相关数据图片类
public class ImageCache {
	private Context context;
	public ImageCache(Context context) {
		this.context=context;
	}
	public void ImageCacheWay(String url,ImageView imageview) {
		ImageLoader.getInstance(context).loadImage(url, imageview, false);
		ImageLoader.getInstance(context).setOnImageDownloadListener(new ImageLoader.OnImageDownloadedListener() {
			@Override
			public void onImageloaded(Bitmap bitmap, ImageView imageView) {
				// Uses the view handed back by the loader, not the imageview argument of the
				// enclosing call.
				imageView.setImageBitmap(bitmap);

			}

			@Override
			public void onDowndloadFailure(int errorflag) {
				switch (errorflag) {
					default:
						break;
				}

			}



		});
	}

}
