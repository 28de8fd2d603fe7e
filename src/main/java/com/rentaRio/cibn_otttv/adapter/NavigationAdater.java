/*
 * Backs a navigation list whose rows show a ShopCateInfo name and an image taken from its resource
 * id. The isopen flag, set through nityfyimg, shows the name or removes it, switching rows between
 * full and image-only forms. The row at the selected index gets the focus background and the rest
 * get the plain list background. Replacing the list through nityfyimgList calls
 * notifyDataSetInvalidated instead of notifyDataSetChanged.
 */
package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.domain.ShopCateInfo;

import java.util.List;

public class NavigationAdater extends BaseAdapter {

	private List<ShopCateInfo> lists;
	private Context context;

	private boolean isopen = true;
	private boolean isfocus = true;
	/**
	 * Public and can be written directly; a direct write shows only after the next redraw, unlike
	 * notifyDataSetChanged(int), which redraws at once.
	 */
	public int selected = 0;

	public NavigationAdater(List<ShopCateInfo> lists, Context context) {
		this.lists = lists;
		this.context = context;
	}



	public void notifyDataSetChanged(int selected) {
		this.selected = selected;
		super.notifyDataSetChanged();
	}

	public void notifyDataSetChangednewFocus() {
		isfocus = true;
		super.notifyDataSetChanged();
	}
	public void notifyDataSetChangednewUnfocus() {
		isfocus = false;
		super.notifyDataSetChanged();
	}





	public void nityfyimgList(List<ShopCateInfo> lists) {
		this.lists = lists;
		// Invalidation tells the attached view that the old data is no longer valid, a stronger
		// signal than a plain change notice.
		notifyDataSetInvalidated();
	}

	public void nityfyimg(boolean isopen) {
		this.isopen = isopen;
		if (isopen) {
			notifyDataSetChanged();
		} else {
			notifyDataSetChanged();
		}
	}
	public void nityfyimg(boolean isopen,int type) {
		// Sets the selection and the name visibility together so a single redraw applies both.
		this.selected =type;
		this.isopen = isopen;
		if (isopen) {
			notifyDataSetChanged();
		} else {
			notifyDataSetChanged();
		}
	}



	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the ShopCateInfo itself, so callers can read the entry directly from the
		// adapter.
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHorder viewHorder;
		if (convertView == null) {
			viewHorder = new ViewHorder();
			convertView = View.inflate(context, R.layout.cibn_home_item,
					null);
			viewHorder.nag_name = (TextView) convertView
					.findViewById(R.id.nag_name);
			viewHorder.nag_img = (ImageView) convertView
					.findViewById(R.id.nag_img);
			viewHorder.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
			convertView.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) convertView.getTag();
		}

		ShopCateInfo nacigationInfo = lists.get(position);

		viewHorder.nag_name.setText(nacigationInfo.getName());
		// getSrcid is used as a drawable resource id, so it must name an existing drawable
		// resource.
		viewHorder.nag_img.setBackgroundResource(nacigationInfo.getSrcid());
		if (isopen) {
			viewHorder.nag_name.setVisibility(View.VISIBLE);
		} else {
			// GONE also frees the name's layout space, so the row shrinks to the image.
			viewHorder.nag_name.setVisibility(View.GONE);

		}
		if (selected == position) {
			if(isfocus){
				viewHorder.ll_all.setBackgroundResource(R.drawable.cibn_item_focus);
			}else{
				viewHorder.ll_all.setBackgroundResource(R.drawable.cibn_item_focus);
			}

		} else {
			viewHorder.ll_all.setBackgroundResource(R.drawable.cibn_list_item_back);
		}
		return convertView;
	}

	public final class ViewHorder {
		LinearLayout ll_all;
		TextView nag_name;
		ImageView nag_img;
	}

}
