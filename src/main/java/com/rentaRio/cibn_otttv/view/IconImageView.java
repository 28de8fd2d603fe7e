/*
 * Horizontally centered RelativeLayout holding one RoundImageView. Its image can come from a
 * resource, a URL through ImageCache, or a drawable. The constructors scale design sizes through
 * DisplayUtil and cast the context to Activity, so any other context type throws
 * ClassCastException. showid and info are plain values kept for callers.
 */
package com.rentaRio.cibn_otttv.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.network.ImageCache;
import com.rentaRio.cibn_otttv.utils.DisplayUtil;

public class IconImageView extends RelativeLayout {

	/**
	 * Design-size defaults that the constructors replace with display-scaled values.
	 */
	private int iconwidth = 80;
	private int iconheight = 80;
	private int width = 265;
	private int height = 200;
	private String info = "";
	private int showid;
	private int itextsize = 24;
	private int topmargin = 0;
	private int leftmagin = 48;
	private RoundImageView imgview;
	private TextView txtview;
	private ImageCache imageCache;
	private Context mcontext;
	
	public int getShowid() {
		return showid;
	}

	public void setShowid(int showid) {
		this.showid = showid;
	}

	public IconImageView(Context context) {
		super(context);
		iconwidth = DisplayUtil.getDisplayValue(iconwidth,(Activity)context);
		iconheight = DisplayUtil.getDisplayValue(iconheight,(Activity)context);
		width = DisplayUtil.getDisplayValue(width,(Activity)context);
		height = DisplayUtil.getDisplayValue(height,(Activity)context);
		itextsize = DisplayUtil.getDisplayValue(itextsize,(Activity)context);
		imageCache = new ImageCache(context);
		mcontext = context;
		init();
	}
	/**
	 * Same as the one-argument constructor, but scales the caller's design sizes instead of the
	 * defaults.
	 */
	public IconImageView(Context context,int iiconwidth,int iiconheight,int iwidth,int iheight,int iitextsize) {
		super(context);
		this.mcontext = context;
		iconwidth = DisplayUtil.getDisplayValue(iiconwidth,(Activity)context);
		iconheight = DisplayUtil.getDisplayValue(iiconheight,(Activity)context);
		width = DisplayUtil.getDisplayValue(iwidth,(Activity)context);
		height = DisplayUtil.getDisplayValue(iheight,(Activity)context);
		itextsize = DisplayUtil.getDisplayValue(iitextsize,(Activity)context);
		imageCache = new ImageCache(context);
		init();
	}
	/**
	 * init reads mcontext, so both constructors assign it before calling init.
	 */
	private void init() {
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		
		imgview = new RoundImageView(mcontext);
		imgview.setScaleType(ImageView.ScaleType.CENTER);
		imgview.setType(1);
		this.addView(imgview);
	}
	/**
	 * Keeps the CENTER scale type set in init unless a drawable or layout-params call earlier
	 * switched it to FIT_XY, which then stays.
	 */
	public void setImage(int rid) {
		imgview.setImageResource(rid);
	}
	/**
	 * Loading and display are delegated to ImageCache.ImageCacheWay with the inner image view as
	 * the target.
	 */
	public void setImageURL(String imgurl) {
		imageCache.ImageCacheWay(imgurl, imgview);
	}
	public void setImage(Drawable draw) {
		imgview.setScaleType(ImageView.ScaleType.FIT_XY);
		imgview.setImageDrawable(draw);
	}
	public void setImage(RelativeLayout.LayoutParams lp) {
		imgview.setScaleType(ImageView.ScaleType.FIT_XY);
		imgview.setLayoutParams(lp);
	}
	public void setBackground(int rid) {
		this.setBackgroundResource(rid);
	}
	public ImageView getImgview() {
		return imgview;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
}
