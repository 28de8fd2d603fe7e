// Stand-in for the afinal library's Displayer (not served by any registry): shows a loaded or failed image.
package net.tsz.afinal.bitmap.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public interface Displayer {

	void loadCompletedisplay(ImageView imageView, Bitmap bitmap, BitmapDisplayConfig config);

	void loadFailDisplay(ImageView imageView, Bitmap bitmap);
}
