/*
 * Adapter that shows a list of strings as filter rows and can mark one row as chosen. setSelctItem
 * stores the chosen position and triggers a redraw, and getView then shows the check image and
 * highlighted background on that row only. A null list becomes an empty list, so getCount returns
 * 0.
 */
package com.rentaRio.cibn_otttv.vod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.R;

import java.util.ArrayList;
import java.util.List;

public class TypeDetailsSubMenuAdapter extends BaseAdapter {

	private Context context;
	private List<String> lists;

	/**
	 * Position of the marked row; -1 matches no position, so no row is marked.
	 */
	private int selcted = -1;

	public TypeDetailsSubMenuAdapter(Context context, List<String> lists) {
		super();
		this.context = context;
		if (null != lists) {
			this.lists = lists;
		} else {
			this.lists = new ArrayList<>();
		}

	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh view is inflated on every call, so rows that are not selected keep the layout's
		// default look instead of a previous row's marking.
		View view = LayoutInflater.from(context).inflate(R.layout.mv_type_details_filter_item, null);
		TextView textView = (TextView) view.findViewById(R.id.filter_name);
		// Check-mark image, shown only on the selected row.
		ImageView gou = (ImageView) view.findViewById(R.id.filter_gou);
		if (selcted == position) {
			gou.setVisibility(View.VISIBLE);
			view.setBackgroundResource(R.drawable.filter_sleted);
		}
		String text = lists.get(position);
		textView.setText(text);
		return view;
	}

	/**
	 * notifyDataSetChanged makes the list call getView again so the new mark appears.
	 */
	public void setSelctItem(int selcted) {
		this.selcted = selcted;
		notifyDataSetChanged();
	}
}
