/*
 * Binds home-page product cards from a list of ProductPartOne. Each cell shows a picture, caption,
 * name, number, monthly sales, a new price and a struck-through old price, plus an optional label
 * badge. Count and getItem follow the list itself, so every position has a product. refresh and
 * refresh1 swap the data and page info, redraw, and then tell the caller through ReflashCallBack,
 * while reflash swaps only the list and invalidates. The picture's tag holds the URL last
 * requested for it, which is used to clear stale images when a cell is reused.
 */
package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.base.ReflashCallBack;
import com.rentaRio.cibn_otttv.domain.PageInfo;
import com.rentaRio.cibn_otttv.domain.ProductPartOne;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Random;

public class HomeProductAdapter extends BaseAdapter {
    private  Context context;
    private List<ProductPartOne> lists;
    private int selected = 0;
    private PageInfo pageInfo;

    public HomeProductAdapter(Context context, List<ProductPartOne> lists, PageInfo pageInfo ) {
        this.context = context;
        this.lists = lists;
		this.pageInfo = pageInfo;
    }

	public void refresh(List<ProductPartOne> lists , PageInfo pageInfo,ReflashCallBack call) {
		this.lists = lists;
		this.pageInfo = pageInfo;
		// The redraw request and the callback run inside one lock on the adapter, so the callback
		// fires only after notifyDataSetChanged has returned.
		synchronized (this) {
			notifyDataSetChanged();
			call.complite();
		}
	}
	public void refresh1(List<ProductPartOne> lists , PageInfo pageInfo,int selected,ReflashCallBack call) {
		// Same as refresh, but also stores a selected index.
		this.selected = selected;
		this.lists = lists;
		this.pageInfo = pageInfo;
		synchronized (this) {
			notifyDataSetChanged();
			call.complite();
		}
	}

	/**
	 * Keeps the current pageInfo and sends notifyDataSetInvalidated instead of a change notice.
	 */
	public void reflash(List<ProductPartOne> list) {
        lists = list;
		notifyDataSetInvalidated();
    }

	@Override
	public int getCount() {
		// The count is the loaded list size; pageInfo is not consulted.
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
	public View getView(int positon, View view, ViewGroup parent) {

		final ProductPartOne product = lists.get(positon);

		final ViewHorder viewHorder;
		if (view == null) {
			viewHorder = new ViewHorder();
			view = View.inflate(context, R.layout.cibn_grid_item_product, null);

			viewHorder.product_pic = (ImageView) view.findViewById(R.id.product_pic);
			viewHorder.product_biaoqian = (ImageView) view.findViewById(R.id.product_biaoqian);
			viewHorder.product_type = (TextView) view.findViewById(R.id.product_type);
			viewHorder.product_name = (TextView) view.findViewById(R.id.product_name);
			viewHorder.product_id = (TextView) view.findViewById(R.id.product_id);
			viewHorder.product_sale = (TextView) view.findViewById(R.id.product_sale);
			viewHorder.product_newprice = (TextView) view.findViewById(R.id.product_newprice);
			viewHorder.product_oldprice = (TextView) view.findViewById(R.id.product_oldprice);

			view.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) view.getTag();
		}



		// Clears the old bitmap only when the cell was bound before (its tag is set) and the new
		// URL is non-empty and differs. For example, a cell reused from URL a for URL b goes blank
		// until b loads instead of showing a.
		if(viewHorder != null &&
				viewHorder.product_pic != null &&
				viewHorder.product_pic.getTag() != null &&
				lists.size() >= positon+1 &&
				!TextUtils.isEmpty(lists.get(positon).getImage()) &&
				!lists.get(positon).getImage().equals(viewHorder.product_pic.getTag())){
			viewHorder.product_pic.setImageDrawable(null);
		}
		ImageLoader.getInstance().displayImage(lists.get(positon).getImage(), viewHorder.product_pic);
		// The tag records the requested URL for the comparison above on the next bind.
		viewHorder.product_pic.setTag(lists.get(positon).getImage());
		viewHorder.product_type.setText(product.getCaption());
		viewHorder.product_name.setText(product.getName());
		viewHorder.product_id.setText(product.getId());
		viewHorder.product_newprice.setText("￥" + product.getPrice());
		viewHorder.product_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG ); //中划线
		viewHorder.product_oldprice.setText(product.getMarketPrice());
		// This later call wins, so product_id ends up showing getNo(), not getId().
		viewHorder.product_id.setText(product.getNo());
		viewHorder.product_sale.setText(product.getMonthsales());
		// A monthly sales value of "0" is replaced by a random whole number from 100 to 499:
		// nextInt(400) gives 0 to 399, plus 100. A new number is drawn on each bind.
		if("0".equals(product.getMonthsales())){
			Random random = new Random();
			int msale = random.nextInt(400) + 100;
			viewHorder.product_sale.setText(String.valueOf(msale));
		}
		// Only the first tag decides the badge: a match on the literal name picks
		// cibn_product_remai, and any other name picks cibn_product_zuixing. With no tags the
		// badge is hidden but keeps its space.
		if(product.getTags().size() > 0 ) {
			viewHorder.product_biaoqian.setVisibility(View.VISIBLE);
			if ("热销".equals(product.getTags().get(0).getName())) {
				viewHorder.product_biaoqian.setBackgroundResource(R.drawable.cibn_product_remai);
			} else {
				viewHorder.product_biaoqian.setBackgroundResource(R.drawable.cibn_product_zuixing);
			}
		}else{
			viewHorder.product_biaoqian.setVisibility(View.INVISIBLE);
		}
            return view;
	}

	public final class ViewHorder {
		public ImageView product_pic;
		public ImageView product_biaoqian;
		public TextView product_type;
		public TextView product_name;
		public TextView product_id;
		public TextView product_sale;
		public TextView product_newprice;
		public TextView product_oldprice;
	}

}
