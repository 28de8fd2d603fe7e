/*
 * Backs a grid of related products. Each cell shows the product name passed through Utils.ToDBC,
 * the price prefixed with a yen sign, and an image loaded through Universal Image Loader. The cell
 * whose index equals selected gets the select background and text colour, and every other cell
 * gets the unselect ones. Callers move the highlight with notifyDataSetChanged(int) or refresh1,
 * which both store the index and redraw, while refresh swaps in a new list.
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
import com.rentaRio.cibn_otttv.sgfragmentgetnet.GetProductInfoURL_data_relations;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TheSameHotAdapter extends BaseAdapter {
	private List<GetProductInfoURL_data_relations> lists;
	private Context context;
	/**
	 * Starts at -1, which matches no position, so no cell is highlighted until an index is set. It
	 * is public, so callers can also read or change it directly.
	 */
	public int selected = -1;

	public TheSameHotAdapter(Context context,
                             List<GetProductInfoURL_data_relations> lists) {
		super();
		this.context = context;
		this.lists = lists;
	}

	/**
	 * 点击后
	 */
	public void notifyDataSetChanged(int position) {
		// Only the highlight index changes and the list stays the same; the redraw makes getView
		// restyle every visible cell.
		selected = position;
		this.notifyDataSetChanged();
	}

	/**
	 * 刷新adapter同时刷新字体位置
	 * 
	 * @param selected
	 */
	public void refresh1(int selected) {
		this.selected = selected;
		this.notifyDataSetChanged();
	}

	/**
	 * 刷新adapter内容
	 * 
	 * @param lists
	 */
	public void refresh(List<GetProductInfoURL_data_relations> lists) {
		this.lists = lists;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the product, so callers must index the list to
		// get the data.
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHorder viewHorder = null;
		// Child views are looked up once per inflated cell and cached in the tag, so recycled
		// cells skip the findViewById calls.
		if (v == null) {
			viewHorder = new ViewHorder();
			v = View.inflate(context, R.layout.thesamehotitem, null);
			viewHorder.gird_item_iv = (ImageView) v.findViewById(R.id.gird_item_iv);
			viewHorder.gird_item_name = (TextView) v.findViewById(R.id.gird_item_name);
			viewHorder.gird_item_content = (TextView) v.findViewById(R.id.gird_item_content);
			viewHorder.gird_item_price = (TextView) v.findViewById(R.id.gird_item_price);
			viewHorder.gird_item_ll = (LinearLayout) v.findViewById(R.id.gird_item_ll);
			viewHorder.grid_item_all_back = (LinearLayout) v
					.findViewById(R.id.grid_item_all_back);
			v.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) v.getTag();
		}
		// Both branches set the background and both text colours because a recycled cell keeps its
		// old styling; without the else branch, a reused cell could stay highlighted.
		if (selected == position) {
			viewHorder.grid_item_all_back
					.setBackgroundResource(R.drawable.cibn_cate_ll_bg_select);
			viewHorder.gird_item_name.setTextColor(context.getResources().getColor(R.color.grid_haibao_select));
			viewHorder.gird_item_price.setTextColor(context.getResources().getColor(R.color.grid_haibao_select));

		} else {
			viewHorder.grid_item_all_back
					.setBackgroundResource(R.drawable.cibn_cate_ll_bg_unselect);
			viewHorder.gird_item_name.setTextColor(context.getResources().getColor(R.color.grid_haibao_unselect));
			viewHorder.gird_item_price.setTextColor(context.getResources().getColor(R.color.grid_haibao_unselect));
		}
		// When the position is past the end of the list, text and image are not bound, and a
		// recycled cell keeps its earlier content.
		if (lists.size() > position) {
			viewHorder.gird_item_name.setText(Utils.ToDBC(lists.get(position).getName()));
			viewHorder.gird_item_price.setText("￥" + lists.get(position).getPrice());
			ImageLoader.getInstance().displayImage(lists.get(position).getImage(),viewHorder.gird_item_iv);
		}
		v.requestFocus();
		return v;
	}

	public final class ViewHorder {
		public ImageView gird_item_iv;
		public TextView gird_item_name,gird_item_content,gird_item_price;
		public LinearLayout gird_item_ll,grid_item_all_back;
	}

}
