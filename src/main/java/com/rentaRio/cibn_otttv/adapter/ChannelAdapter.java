/*
 * Feeds channel names to a list, one row per ChannelInfo, and tags each row's text view with that
 * channel's live URL. Callers move the highlight with notifyDataSetChanged(int) or
 * focusnotifyDataSetChanged. Both store the selected position, the second also stores the focus
 * flag, and both redraw. getView then picks each row's background from those two fields.
 */
package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.domain.ChannelInfo;

import java.util.ArrayList;

public class ChannelAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;

	private ArrayList<ChannelInfo> mChannelInfos;
	private int selected = 0;

	public ChannelAdapter(Context context, ArrayList<ChannelInfo> mChannels) {
		this.context = context;
		this.mChannelInfos = mChannels;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null list yields zero rows instead of an exception.
		if (null != mChannelInfos) {
			count = mChannelInfos.size();
		} else {
			Log.i("joychang", "mChannels=null");
		}
		return count;
	}

	public void notifyDataSetChanged(int position) {
		this.selected = position;
		this.notifyDataSetChanged();
	}

	public void focusnotifyDataSetChanged(Boolean b, int position) {
		this.selected = position;
		// The flag chooses which drawable the selected row gets on the next redraw.
		this.focusBoolean = b;
		this.notifyDataSetChanged();
	}

	private boolean focusBoolean = false;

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
		try {
			if (convertView == null) {
				convertView = mInflater.inflate(	R.layout.channeladapter_item, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.text_name = (TextView) convertView.findViewById(R.id.channel_item_text);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ChannelInfo info = mChannelInfos.get(position);
			holder.text_name.setText(info.getName());
			// The live URL rides on the view's tag, so a click handler can read it from the view
			// alone.
			holder.text_name.setTag(info.getLiveUrl());
			
			// When the flag is true the selected row uses channellistunfocus, when false
			// channellistfocus. Every other row gets empty_frame_bg, which clears a highlight left
			// on a recycled view.
			if (selected == position) {
				if (focusBoolean) {
					holder.text_name.setBackgroundResource(R.drawable.channellistunfocus);
				} else {
					holder.text_name.setBackgroundResource(R.drawable.channellistfocus);
				}
			} else {
				holder.text_name.setBackgroundResource(R.drawable.empty_frame_bg);
			}
			
		} catch (Exception e) {

		}
		return convertView;
	}

	class ViewHolder {
		TextView text_name;
	}

}
