/*
 * Binds related-product entries to grid cells showing an image, caption, name, product number,
 * monthly sales, current price and a struck-through market price. reflash replaces the list and
 * invalidates the data set. setSelect stores a selected index and redraws, while setDefuctSelect
 * stores it without a redraw. Recycled cells keep their image URL in the picture's tag, so a cell
 * that is rebound to a different URL can be cleared before loading.
 */
package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.ProdectTvActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.GetProductInfoURL_data_relations;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Random;

public class ProductAdapter extends BaseAdapter{
	private  List<GetProductInfoURL_data_relations> lists;
	private  Context context;
	/**
	 * -1 until setSelect or setDefuctSelect stores an index.
	 */
	private int mselect = -1;
	private  ProdectTvActivity activity;
	public ProductAdapter(Context context,List<GetProductInfoURL_data_relations> lists) {
		this.context=context;
		this.lists = lists;
	}
	public ProductAdapter(Context context,List<GetProductInfoURL_data_relations> lists,ProdectTvActivity activity) {
		this.context=context;
		this.lists = lists;
		this.activity= activity;
	}
	
	public void setSelect(int select){
		mselect = select;
		notifyDataSetChanged();
	}
	
	/**
	 * No notify call here, so the new value applies only after the adapter or list next redraws.
	 */
	public void setDefuctSelect(int select){
		mselect = select;
	}	

	public void reflash(List<GetProductInfoURL_data_relations> lists){
		this.lists= lists;
		this.notifyDataSetInvalidated();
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
		ViewHorder viewHorder;
		GetProductInfoURL_data_relations data_relations = lists.get(position);
		
		if(convertView==null){
			viewHorder=new ViewHorder();
			convertView=View.inflate(context, R.layout.cibn_grid_item_product, null);
			
			viewHorder.product_pic=(ImageView) convertView.findViewById(R.id.product_pic);
			viewHorder.product_type=(TextView) convertView.findViewById(R.id.product_type);
			viewHorder.product_name=(TextView) convertView.findViewById(R.id.product_name);
			viewHorder.product_id=(TextView) convertView.findViewById(R.id.product_id);
			viewHorder.product_sale=(TextView) convertView.findViewById(R.id.product_sale);
			viewHorder.product_newprice=(TextView) convertView.findViewById(R.id.product_newprice);
			viewHorder.product_oldprice=(TextView) convertView.findViewById(R.id.product_oldprice);
			convertView.setTag(viewHorder);
		}else{
			viewHorder=(ViewHorder) convertView.getTag();
		}

		// A fresh cell's tag is null and equals(null) is false, so a fresh cell is cleared as
		// well; a recycled cell keeps its picture only when it held the same URL.
		if (!lists.get(position).getImage().equals(viewHorder.product_pic.getTag())){
			viewHorder.product_pic.setImageDrawable(null);
		}
		ImageLoader.getInstance().displayImage(lists.get(position).getImage(),
				viewHorder.product_pic);

		// Records the URL so the next bind of this cell can tell whether the picture changed.
		viewHorder.product_pic.setTag(lists.get(position).getImage());
		viewHorder.product_type.setText(data_relations.getCaption());
		viewHorder.product_name.setText(data_relations.getName());
		viewHorder.product_id.setText(data_relations.getCategoryId());
		viewHorder.product_newprice.setText("￥"+data_relations.getPrice());
		// ORs the strike-through bit into the existing flags, so paint flags already set on the
		// text stay in place.
		viewHorder.product_oldprice.getPaint().setFlags(viewHorder.product_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
		viewHorder.product_oldprice.setText(data_relations.getMarketPrice());
		// Overwrites the category id set a few lines above, so the cell ends up showing the
		// product number.
		viewHorder.product_id.setText(data_relations.getNo());
		viewHorder.product_sale.setText(data_relations.getMonthsales() );
		// When monthly sales is the string "0", a value from 100 to 499 is shown instead, because
		// nextInt(400) yields 0 to 399 and 100 is added. A new value is drawn on every bind, so
		// the number can change when a cell scrolls back into view.
		if("0".equals(data_relations.getMonthsales())){
			Random random = new Random();
			int msale = random.nextInt(400)+100;
			viewHorder.product_sale.setText(
					String.valueOf(msale));
		}

		return convertView;
	}

	
	 public final class ViewHorder{
		 public ImageView product_pic;
		 public TextView product_type;
		 public TextView product_name;
		 public TextView product_id;
		 public TextView product_sale;
		 public TextView product_newprice;
		 public TextView product_oldprice;

	       }
}
