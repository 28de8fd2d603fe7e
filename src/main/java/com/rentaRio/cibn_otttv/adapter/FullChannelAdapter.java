/*
 * Shows channels as rows holding a name button and an optional icon, and highlights one row.
 * notifyDataSetChanged(int) stores the selected position and redraws. getView gives that row
 * item_list_channel_bg and every other row cate_gird_view_bg_two. Each button is tagged with its
 * channel's live URL, so a click handler can read the stream from the view.
 */
package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.domain.ChannelInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FullChannelAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;

	private ArrayList<ChannelInfo> mChannelInfos;

	public FullChannelAdapter(Context context, ArrayList<ChannelInfo> mChannels) {
		this.context = context;
		this.mChannelInfos = mChannels;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null list yields zero rows, with a log line, rather than an exception.
		if (null != mChannelInfos) {
			count = mChannelInfos.size();
		} else {
			Log.i("joychang", "mChannels=null");
		}
		return count;
	}

	private int selected = 0;

	public void notifyDataSetChanged(int position) {
		this.selected = position;
		this.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return mChannelInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.full_channeladapter_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.text_name = (Button) convertView
					.findViewById(R.id.channel_item_text);
			holder.channel_item_ll=( LinearLayout )convertView.findViewById(R.id.channel_item_ll);
			holder.icon_iv=( ImageView )convertView.findViewById(R.id.icon_iv);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set a background, so a recycled row never keeps a highlight meant for
		// another position.
		if (selected == position) {
			holder.channel_item_ll.setBackgroundResource(R.drawable.item_list_channel_bg);
		}else{
			holder.channel_item_ll.setBackgroundResource(R.drawable.cate_gird_view_bg_two);
		}
		ChannelInfo info = mChannelInfos.get(position);
		holder.text_name.setText(info.getName());
		// The button's tag carries the live URL for whoever handles the click.
		holder.text_name.setTag(info.getLiveUrl());
		// The icon is requested only when the ChannelInfo has a non-empty icon URL.
		if (!TextUtils.isEmpty(info.getIcon())) {
			ImageLoader.getInstance().displayImage(info.getIcon(),holder.icon_iv);
		}	

		return convertView;
	}

	class ViewHolder {
		LinearLayout channel_item_ll;
		Button text_name;
		ImageView icon_iv;
	}

}
