/*
 * Binds ProductPartOne search results into the shared product grid cell and adds a badge image
 * chosen from the item's first tag. reflash swaps the list, calls notifyDataSetChanged and then
 * immediately invokes the callback's complite. Each bind fills text, price and sales fields and
 * loads the picture through the image loader. The picture's URL is kept in its tag so a recycled
 * cell can be cleared when it moves to a different item.
 */
package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.base.ReflashCallBack;
import com.rentaRio.cibn_otttv.domain.ProductPartOne;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Random;

public class ProductSerachAdapter extends BaseAdapter{
	private  List<ProductPartOne> lists;
	private  Context context;
	
	public ProductSerachAdapter(Context context,List<ProductPartOne> lists) {
		this.context=context;
		this.lists = lists;
	}
	
	
	/**
	 * The callback is called with no null check, so callers must pass a non-null reflashCallBack.
	 */
	public void reflash(List<ProductPartOne> lists,ReflashCallBack reflashCallBack){
		this.lists= lists;
		this.notifyDataSetChanged();
		reflashCallBack.complite();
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
		ProductPartOne data_relations = lists.get(position);
		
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
			viewHorder.product_biaoqian= (ImageView) convertView.findViewById(R.id.product_biaoqian);
			convertView.setTag(viewHorder);
		}else{
			viewHorder=(ViewHorder) convertView.getTag();
		}

		if(viewHorder!=null&&viewHorder.product_pic!=null){
			// Only a cell already tagged with a different URL is cleared; a fresh cell has a null
			// tag and skips the clear.
			if(viewHorder.product_pic.getTag()!=null  && !lists.get(position).getImage().equals(viewHorder.product_pic.getTag())){
				viewHorder.product_pic.setImageDrawable(null);
			}
		}

		ImageLoader.getInstance().displayImage(lists.get(position).getImage(),
				viewHorder.product_pic);

		// Stores the URL for the comparison made the next time this cell is bound.
		viewHorder.product_pic.setTag(lists.get(position).getImage());

		viewHorder.product_type.setText(data_relations.getCaption());
		viewHorder.product_name.setText(data_relations.getName());
		viewHorder.product_newprice.setText("￥"+data_relations.getPrice());
		// Sets the paint flags to the strike-through bit alone instead of adding it to the current
		// flags.
		viewHorder.product_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
		viewHorder.product_oldprice.setText(data_relations.getMarketPrice());
		viewHorder.product_id.setText(data_relations.getNo());
		viewHorder.product_sale.setText(data_relations.getZk());
		// This value replaces the discount text set just above, so the field ends up showing
		// monthly sales.
		viewHorder.product_sale.setText(data_relations.getMonthsales());
		// A sales value of "0" is shown as a random number from 100 to 499: nextInt(400) yields 0
		// to 399, plus 100. It is redrawn on every bind.
		if("0".equals(data_relations.getMonthsales())){
			Random random = new Random();
			int msale = random.nextInt(400)+100;
			viewHorder.product_sale.setText(
					String.valueOf(msale));
		}
		//标签 1 为热卖,其余为最新
		if(data_relations.getTags().size()>0){
			viewHorder.product_biaoqian.setVisibility(View.VISIBLE);
			// Only the first tag is checked: the name 热销 selects the remai drawable, and any other
			// name selects zuixing.
			if("热销".equals(data_relations.getTags().get(0).getName())){
				viewHorder.product_biaoqian.setBackgroundResource(R.drawable.cibn_product_remai);
			}else {
				viewHorder.product_biaoqian.setBackgroundResource(R.drawable.cibn_product_zuixing);
			}
		}else{
			// INVISIBLE rather than GONE keeps the badge's space, so untagged cells keep the same
			// layout as tagged ones.
			viewHorder.product_biaoqian.setVisibility(View.INVISIBLE);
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
		 public ImageView  product_biaoqian;

	       }
}
