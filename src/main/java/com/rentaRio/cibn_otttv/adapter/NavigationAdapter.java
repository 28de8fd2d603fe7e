/*
 * Fills a list of category buttons from ShopCateInfo names, cutting long names to ten characters.
 * One row, chosen through notifyDataSetChanged(int), gets its own background, and refresh(boolean)
 * decides which of two backgrounds that row uses. Every other row shares a plain background.
 */
package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.domain.ShopCateInfo;

import java.util.List;

public class NavigationAdapter extends BaseAdapter {

	private List<ShopCateInfo> shopCateInfo;

	private Context context;

	public void refresh(List<ShopCateInfo> lists) {
		this.shopCateInfo = lists;
		this.notifyDataSetChanged();
	}

	// 刷新选中项的背景
	public void refresh(boolean flag) {
		mFlag = flag;
		this.notifyDataSetChanged();
	}

	// 刷新选中项的背景
	public void notifyDataSetChanged(int selected) {
		// Overloads rather than overrides notifyDataSetChanged; the no-argument form redraws with
		// the current selection unchanged.
		this.selected = selected;
		super.notifyDataSetChanged();
	}

	public NavigationAdapter(Context context, List<ShopCateInfo> shopCateInfo) {
		this.shopCateInfo = shopCateInfo;
		this.context = context;
	}

	@Override
	public int getCount() {
		return shopCateInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Defaults to 0, so the first row is marked before any selection call.
	 */
	private int selected = 0;
	/**
	 * True gives the selected row the biankang background, false gives it the pressed background.
	 */
	private boolean mFlag = true;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHorder viewHorder;
		if (convertView == null) {
			viewHorder = new ViewHorder();
			convertView = View.inflate(context,
					R.layout.category_navigation_list_item, null);
			viewHorder.list_bt = (Button) convertView
					.findViewById(R.id.list_bt);

			convertView.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) convertView.getTag();
		}

		// A new listener is attached on every bind, replacing the earlier one; it only prints to
		// standard output.
		convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				System.out.println("ddd");

			}
		});

		// Names of ten or more characters keep only their first ten, so "ABCDEFGHIJKL" shows as
		// "ABCDEFGHIJ", while a nine-character name is shown whole.
		if(shopCateInfo.get(position).getName().length()>=10){
			viewHorder.list_bt.setText(shopCateInfo.get(position).getName().substring(0,10));

		}else{
			viewHorder.list_bt.setText(shopCateInfo.get(position).getName());

		}
		// Non-selected rows always get the plain background, so a recycled button cannot keep
		// another row's marking.
		if (selected == position) {
			if(mFlag){
				viewHorder.list_bt.setBackgroundResource(R.drawable.biankang);
			}else{
				viewHorder.list_bt.setBackgroundResource(R.drawable.cibn_haibao_colum_pressed);
			}
		} else {
			viewHorder.list_bt.setBackgroundResource(R.drawable.cate_gird_view_bg_two);
		}

		return convertView;
	}

	public final class ViewHorder {
		private Button list_bt;
	}

}
