// Stand-in for the dighammer image loader (not served by any registry): hands on to universal-image-loader and gives each loaded bitmap to the listener set at the time it arrives.
package com.dighammer.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageLoader {

	public interface OnImageDownloadedListener {
		void onImageloaded(Bitmap bitmap, ImageView imageView);

		/** errorflag: the ordinal of universal-image-loader's FailReason.FailType. */
		void onDowndloadFailure(int errorflag);
	}

	private static ImageLoader instance;

	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();
	private OnImageDownloadedListener listener;

	private ImageLoader(Context context) {
		com.nostra13.universalimageloader.core.ImageLoader uil = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (!uil.isInited()) {
			uil.init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	public void setOnImageDownloadListener(OnImageDownloadedListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads url (memory and disk cached) for imageView; a later load for the same view replaces this
	 * one. The only caller passes false for the last argument, whose meaning is not known; it has no
	 * effect here.
	 */
	public void loadImage(String url, ImageView imageView, boolean flag) {
		ImageViewAware target = new ImageViewAware(imageView) {
			@Override
			protected void setImageBitmapInto(Bitmap bitmap, View view) {
				if (listener != null) {
					listener.onImageloaded(bitmap, (ImageView) view);
				} else {
					((ImageView) view).setImageBitmap(bitmap);
				}
			}
		};
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, target, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						if (listener != null) {
							listener.onDowndloadFailure(failReason.getType().ordinal());
						}
					}
				});
	}
}
