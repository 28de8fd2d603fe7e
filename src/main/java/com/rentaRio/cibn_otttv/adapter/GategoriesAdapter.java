/*
 * Feeds a category grid of products: each cell is inflated once from categories_grid_item, its
 * views are kept in a ViewHorder tag, and it is then filled with the product at its position. The
 * count comes from the page info's total rather than the loaded list, so the grid can hold cells
 * for products not yet fetched, and getView leaves those blank. Callers swap in a new list and
 * page info through refresh or refresh1, which differ only in the notification they send. The
 * first cell bound takes focus once.
 */
package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.domain.PageInfo;
import com.rentaRio.cibn_otttv.domain.ProductInfo;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GategoriesAdapter extends BaseAdapter {
    private  Context context;
    private List<ProductInfo> lists;
    private RequestQueue mVolleyQueue;
    private PageInfo pageInfo;
	/**
	 * True until the first getView call; the one cell bound then requests focus, and no refresh
	 * sets it back.
	 */
	private boolean flag = true;
	private  int selected = 0;

	public GategoriesAdapter(Context context, List<ProductInfo> lists, RequestQueue mVolleyQueue) {
		this.context = context;
        this.lists = lists;
		 this.mVolleyQueue = mVolleyQueue;
    }
    public GategoriesAdapter(Context context, List<ProductInfo> lists, PageInfo pageInfo ) {
        this.context = context;
        this.lists = lists;
		this.pageInfo = pageInfo;
    }

	public void notifyDataSetChanged(int selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	public void refresh1(List<ProductInfo> lists, PageInfo pageInfo) {
		this.lists = lists;
		this.pageInfo = pageInfo;
		// Sends notifyDataSetInvalidated instead of notifyDataSetChanged; otherwise the same as
		// refresh.
		notifyDataSetInvalidated();
	}
	public void refresh(List<ProductInfo> lists , PageInfo pageInfo) {
		this.lists = lists;
		this.pageInfo = pageInfo;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// An empty list gives zero without reading pageInfo. Otherwise the total is used: a total
		// of 50 with 20 loaded gives 50 cells, and cells 20 to 49 stay blank. A non-empty list
		// therefore needs pageInfo set first, by the second constructor or a refresh.
		if(lists.size() == 0){
			return lists.size();
		}else{
			return Integer.valueOf(pageInfo.getTotalNumber());
		}
	}
	@Override
	public Object getItem(int position) {

		// Returns the position itself, not the product.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int positon, View view, ViewGroup parent) {
		final ViewHorder viewHorder;
		if (view == null) {
			viewHorder = new ViewHorder();
			view = View.inflate(context, R.layout.categories_grid_item, null);
			viewHorder.gird_item_iv = (ImageView) view.findViewById(R.id.gird_item_iv);
			viewHorder.gird_item_name = (TextView) view.findViewById(R.id.gird_item_name);
			viewHorder.gird_item_content=(TextView)view.findViewById(R.id.gird_item_content);
			viewHorder.gird_item_price = (TextView) view.findViewById(R.id.gird_item_price);
			viewHorder.gird_item_ll = (LinearLayout) view.findViewById(R.id.gird_item_ll);
			viewHorder.grid_item_all_back = (LinearLayout) view.findViewById(R.id.grid_item_all_back);
			view.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) view.getTag();
		}
		if(flag){
			viewHorder.grid_item_all_back.requestFocus();

			flag=false;
		}


		// Positions beyond the loaded list are cleared, so a recycled cell shows nothing of the
		// product it last showed.
		if(lists.size() > positon){
			// The name passes through Utils.ToDBC before display, and the price gets a ￥ prefix.
			viewHorder.gird_item_name.setText(Utils.ToDBC(lists.get(positon).getName()));
			viewHorder.gird_item_price.setText("￥" + lists.get(positon).getPrice());
			ImageLoader.getInstance().displayImage(lists.get(positon).getImage(),viewHorder.gird_item_iv);
		}else{
			viewHorder.gird_item_name.setText("");
			viewHorder.gird_item_price.setText("");
			ImageLoader.getInstance().displayImage(null,viewHorder.gird_item_iv);
		}


		return view;
	}

	public final class ViewHorder {
		public LinearLayout grid_item_all_back;
		public LinearLayout gird_item_ll;
		public ImageView gird_item_iv;
		public TextView gird_item_name;
		public TextView gird_item_price;
        public TextView gird_item_content;
	}

}
