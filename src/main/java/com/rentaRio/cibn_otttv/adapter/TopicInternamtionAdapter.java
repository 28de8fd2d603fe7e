/*
 * Backs a list of topics, each drawn as a button labelled with the topic name. The row at
 * selected, which starts at 0, is highlighted with one of two backgrounds chosen by isfocus, and
 * other rows get the default one. Each notify method updates isfocus, and the int overload also
 * updates selected, before calling the base notifyDataSetChanged so that getView sees the new
 * state.
 */
package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.domain.TopicsList;

import java.util.List;

public class TopicInternamtionAdapter extends BaseAdapter {
	private List<TopicsList> commonInfo;
	private int selected = 0 ;
	private Context context;
	/**
	 * Chooses the highlight style: when true the selected row gets biankang, and when false it
	 * gets the pressed-column drawable.
	 */
	private boolean isfocus = true;

	public TopicInternamtionAdapter(Context context, List<TopicsList> commonInfo) {
		super();
		this.context = context;
		this.commonInfo = commonInfo;
	}
	/**
	 * 刷新adapter内容
	 * @param commonInfo
	 */
	public void refresh( List<TopicsList> commonInfo){
		this.commonInfo = commonInfo;
		this.notifyDataSetChanged();
	}
	/**
	 * 点击后
	 */
	public void notifyDataSetChanged(int position) {  
		isfocus = true;
		selected = position;  
		super.notifyDataSetChanged();    
	}
	public void notifyDataSetChangednewFocus() {  
		isfocus = true;
		super.notifyDataSetChanged();    
	}
	/**
	 * Keeps the selection but shows it with the unfocused background.
	 */
	public void notifyDataSetChangednewUnfocus() {  
		isfocus = false;
		super.notifyDataSetChanged();    
	}
	@Override
	public int getCount() {
		return commonInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHorder viewHorder = null;
		if (v == null) {
			viewHorder = new ViewHorder();
			v = View.inflate(context, R.layout.navigation_list_item, null);
			viewHorder.list_bt = (Button) v.findViewById(R.id.list_bt);
			v.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) v.getTag();
		}
		// Labels of ten or more characters are cut to ten: a 12-character name shows its first 10,
		// and a name of exactly 10 is unchanged.
		if(commonInfo.get(position).getName().length()>=10){
			viewHorder.list_bt.setText(commonInfo.get(position).getName().substring(0, 10));
		}else{
			viewHorder.list_bt.setText(commonInfo.get(position).getName());			
		}
		
		if (selected == position) {
			if(isfocus){
				viewHorder.list_bt.setBackgroundResource(R.drawable.biankang);
			}else{
				viewHorder.list_bt.setBackgroundResource(R.drawable.cibn_haibao_colum_pressed);
			}
		
		}else{
			// Resets recycled buttons that were previously highlighted.
			viewHorder.list_bt.setBackgroundResource(R.drawable.cate_gird_view_bg_two);
		}
		return v;
	}

	public final class ViewHorder {
		private Button list_bt;
	}
}
