/*
 * Loads an image from a URL into an ImageView through the FinalBitmap library. The instance is
 * kept in the static field fb, and each call sets its compress format and display callbacks again.
 */
package com.rentaRio.cibn_otttv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.rentaRio.cibn_otttv.R;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.bitmap.display.Displayer;

public class ImageUtils {
    static  FinalBitmap fb=null;

    /**利用FinalBitmap底层加载图片
     * imgView
     * url
     */
    public static void drawPostImage(final ImageView imgView,
                                     String url, Context mcontext) {



        // A new FinalBitmap is created on every call and replaces the one held in fb.
        fb = FinalBitmap.create(mcontext);
        if(fb==null){
            fb = FinalBitmap.create(mcontext, mcontext.getCacheDir()
                    .toString());
            fb.configLoadingImage(R.drawable.imgload);
            fb.configLoadfailImage(R.drawable.imgload);
            fb.configTransitionDuration(120);
        }
        fb.configCompressFormat(Bitmap.CompressFormat.PNG);
		fb.display(imgView, url);

        // The displayer sets a loaded bitmap on the view and does nothing when loading fails.
        fb.configDisplayer(new Displayer() {

            @Override
            public void loadCompletedisplay(ImageView imageView, Bitmap bitmap,
                                            BitmapDisplayConfig config) {
                imageView.setImageBitmap(bitmap);

            }

            @Override
            public void loadFailDisplay(ImageView imageView, Bitmap bitmap) {

            }
        });
    }
}
