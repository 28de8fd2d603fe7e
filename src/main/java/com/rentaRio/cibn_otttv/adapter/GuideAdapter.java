/*
 * Supplies the items of a guide list, each a pair of images loaded through ImageCache: one for the
 * focused look and one for the unfocused look. Only the item at position 0 shows its focused
 * image; every other item shows its unfocused one. The hidden image is set INVISIBLE rather than
 * GONE, so it still takes its space.
 */
package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.domain.GuideInfo;
import com.rentaRio.cibn_otttv.network.ImageCache;

import java.util.ArrayList;

public class GuideAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<GuideInfo> mGuideInfos;
	private LayoutInflater mInflater;
	private ViewHolder holder;
	/**
	 * One cache, built in the constructor and shared by every cell.
	 */
	private ImageCache imageCache;
	@Override
	public int getCount() {
		// A null list counts as empty and is logged instead of failing.
		if (mGuideInfos != null) {
			return mGuideInfos.size();
			
		} else {
			Log.i("joychang", "mChannels.size()=0");
			return 0;
		}
	}
	public GuideAdapter(Context context,ArrayList<GuideInfo> mGuideInfos){
		this.context = context;
		 this.mGuideInfos = mGuideInfos;
		 mInflater = LayoutInflater.from(context);
		 imageCache = new ImageCache(context);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GuideInfo guideinfo = mGuideInfos.get(position);
		if (convertView == null) {
			
			convertView = mInflater.inflate(R.layout.guideadapter_item, null);
			holder = new ViewHolder();
			// The tag is set before the views are looked up; this works because the tag holds the
			// holder object itself, and its fields are filled right after.
			convertView.setTag(holder);
			holder.im_focus = (ImageView) convertView.findViewById(R.id.iv_focus);
			holder.im_unfocus = (ImageView) convertView.findViewById(R.id.iv_unfocus);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Images load on every bind, so a recycled cell shows the images of its new item.
		imageCache.ImageCacheWay(guideinfo.getGuidefocusimg(),holder.im_focus);
		imageCache.ImageCacheWay(guideinfo.getGuideunfocusimg(), holder.im_unfocus);
		// Visibility is set on every bind, so a recycled position-0 cell reused elsewhere goes
		// back to showing the unfocused image.
		if (position == 0) {
			holder.im_focus.setVisibility(View.VISIBLE);
			holder.im_unfocus.setVisibility(View.INVISIBLE);
		} else {
			holder.im_focus.setVisibility(View.INVISIBLE);
			holder.im_unfocus.setVisibility(View.VISIBLE);
		}
		

		return convertView;
	}
	// imageview重用机制
	class ViewHolder {
		ImageView im_focus;
		ImageView im_unfocus;
	}
	@Override
	public Object getItem(int position) {
		return mGuideInfos.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

}
