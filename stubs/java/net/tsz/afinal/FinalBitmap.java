// Stand-in for the afinal library's FinalBitmap (not served by any registry): hands on to universal-image-loader.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.bitmap.display.Displayer;

public class FinalBitmap {

	private static FinalBitmap instance;

	private final Context context;
	private final BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
	private int loadingImage;
	private int loadfailImage;
	private int transitionDuration;
	private Displayer displayer;

	private FinalBitmap(Context context) {
		this.context = context;
	}

	/** The shared instance; the image loader caches on disk in its default directory. */
	public static FinalBitmap create(Context context) {
		return create(context, null);
	}

	/** The shared instance; diskCachePath is the disk cache directory if the loader is not set up yet. */
	public static synchronized FinalBitmap create(Context context, String diskCachePath) {
		Context app = context.getApplicationContext();
		// diskCachePath is dropped when BitmapUtils or the dighammer ImageLoader has already set
		// up the shared universal-image-loader. afinal keeps its own cache, separate from other
		// image loaders.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(app);
			if (diskCachePath != null) {
				config.diskCache(new UnlimitedDiskCache(new File(diskCachePath)));
			}
			ImageLoader.getInstance().init(config.build());
		}
		if (instance == null) {
			instance = new FinalBitmap(app);
		}
		return instance;
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		loadfailImage = resId;
		return this;
	}

	/** Fade-in time in ms of a loaded image when no Displayer is set. */
	public FinalBitmap configTransitionDuration(int duration) {
		transitionDuration = duration;
		return this;
	}

	/** No effect: the loader's disk cache keeps the downloaded bytes as they came, not re-compressed. */
	public FinalBitmap configCompressFormat(Bitmap.CompressFormat format) {
		return this;
	}

	/** Shows later loads through displayer instead of setting the bitmap directly. */
	public FinalBitmap configDisplayer(Displayer displayer) {
		this.displayer = displayer;
		return this;
	}

	public void display(ImageView imageView, String uri) {
		final Displayer shown = displayer;
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(loadingImage).showImageOnFail(loadfailImage);
		if (shown != null) {
			options.displayer(new BitmapDisplayer() {
				@Override
				public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
					View view = imageAware.getWrappedView();
					if (view instanceof ImageView) {
						shown.loadCompletedisplay((ImageView) view, bitmap, displayConfig);
					}
				}
			});
		} else if (transitionDuration > 0) {
			options.displayer(new FadeInBitmapDisplayer(transitionDuration));
		}
		ImageLoader.getInstance().displayImage(uri, imageView, options.build(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if (shown != null && view instanceof ImageView) {
					Bitmap failBitmap = loadfailImage == 0 ? null
							: BitmapFactory.decodeResource(context.getResources(), loadfailImage);
					shown.loadFailDisplay((ImageView) view, failBitmap);
				}
			}
		});
	}
}
