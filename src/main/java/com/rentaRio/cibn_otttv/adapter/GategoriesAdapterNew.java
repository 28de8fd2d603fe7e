/*
 * Fills a category grid from categories_grid_item_new and marks one cell as selected. Each bind
 * first paints the cell selected or unselected by comparing its position with selected, then fills
 * or blanks it from the product list. Once any product is loaded, the count is the page info's
 * total, so cells past the loaded list show empty but keep the same styling. A caller moves the
 * highlight by passing a new index to refresh1 along with the data.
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

public class GategoriesAdapterNew extends BaseAdapter {
    private  Context context;
    private List<ProductInfo> lists;
    private RequestQueue mVolleyQueue;
    private PageInfo pageInfo;
	private boolean flag = true;
	/**
	 * Index of the highlighted cell; it starts at 0, so the first cell is highlighted until
	 * refresh1 changes it.
	 */
	private  int selected = 0;

	public GategoriesAdapterNew(Context context, List<ProductInfo> lists, RequestQueue mVolleyQueue) {
		this.context = context;
        this.lists = lists;
		 this.mVolleyQueue = mVolleyQueue;
    }
    public GategoriesAdapterNew(Context context, List<ProductInfo> lists, PageInfo pageInfo ) {
        this.context = context;
        this.lists = lists;
		this.pageInfo = pageInfo;
    }

	public void notifyDataSetChanged(int selected) {
		// Redraws with the current selection; the argument is not stored.
		notifyDataSetChanged();
	}

	public void refresh(List<ProductInfo> lists, PageInfo pageInfo) {
		this.lists = lists;
		this.pageInfo = pageInfo;
		notifyDataSetChanged();
	}
	/**
	 * Stores the selection before the redraw so the rebind uses the new index: refresh1(list,
	 * page, 3) styles cell 3 as selected and turns the previously selected cell back to
	 * unselected.
	 */
	public void refresh1(List<ProductInfo> lists , PageInfo pageInfo,int selected) {
		this.selected = selected;
		this.lists = lists;
		this.pageInfo = pageInfo;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// Zero for an empty list, without touching pageInfo. Otherwise the page total, which can
		// exceed lists.size(), so pageInfo must be set before a non-empty list is counted.
		if(lists.size() == 0){
			return lists.size();
		}else{
			return Integer.valueOf(pageInfo.getTotalNumber());
		}
	}
	@Override
	public Object getItem(int position) {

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
			view = View.inflate(context, R.layout.categories_grid_item_new, null);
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

		// Both branches set the background and both text colors, so a recycled cell never keeps
		// the styling of its former position.
		if(selected == positon){
			viewHorder.grid_item_all_back.setBackgroundResource(R.drawable.cibn_cate_ll_bg_select);
			viewHorder.gird_item_name.setTextColor(context.getResources().getColor(R.color.grid_haibao_select));
			viewHorder.gird_item_price.setTextColor(context.getResources().getColor(R.color.grid_haibao_select));
		}else{
			viewHorder.grid_item_all_back.setBackgroundResource(R.drawable.cibn_cate_ll_bg_unselect);
			viewHorder.gird_item_name.setTextColor(context.getResources().getColor(R.color.grid_haibao_unselect));
			viewHorder.gird_item_price.setTextColor(context.getResources().getColor(R.color.grid_haibao_unselect));
		}
		// Cells past the loaded list get the selection styling and are cleared, so a recycled cell
		// shows nothing of the product it last showed.
		if(lists.size() > positon){
			// The name passes through Utils.ToDBC, and the price is shown with a ￥ prefix.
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
