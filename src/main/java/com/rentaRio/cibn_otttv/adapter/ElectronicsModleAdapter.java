/*
 * Backs a paged product grid whose row count comes from the server's total rather than from the
 * items loaded so far. Loaded products show a name passed through Utils.ToDBC, a ￥-prefixed price
 * and an image. Rows beyond them render blank until refresh supplies a longer list together with a
 * new PageInfo. notifyDataSetChanged(int) records a selected position and redraws.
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

public class ElectronicsModleAdapter extends BaseAdapter{
    private PageInfo pageInfo;
    private List<ProductInfo> lists;
    private Context context;
    private RequestQueue mVolleyQueue;

    /**
     * Used when the total is known at creation; pageInfo is set here.
     */
    public ElectronicsModleAdapter(Context context,List<ProductInfo> lists,PageInfo pageInfo){
        this.context=context;
        this.lists=lists;
        this.pageInfo=pageInfo;
    }
    /**
     * Leaves pageInfo null, so refresh must supply one before the list has any items or getCount
     * will dereference null.
     */
    public ElectronicsModleAdapter(Context context,List<ProductInfo> lists,RequestQueue mVolleyQueue){
        this.context=context;
        this.lists=lists;
        this.mVolleyQueue=mVolleyQueue;
    }
    /**
     * -1 means no selection until a position is stored.
     */
    private int selected = -1;
	public void notifyDataSetChanged(int position) {
		this.selected = position;
		this.notifyDataSetChanged();
	}
    public void refresh(List<ProductInfo> datas,PageInfo pageInfos){
        lists=datas;
        pageInfo=pageInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
    	// An empty list gives 0 rows. Otherwise the grid is sized to the total: with 20 items
    	// loaded and a total of 57, it shows 57 rows, and rows 20 to 56 are blank.
    	if(lists.size()==0){
    		return lists.size();
    	}else{
            return Integer.valueOf(pageInfo.getTotalNumber());
    	}
    }

    @Override
    public Object getItem(int position) {
    	// Returns the position, not the ProductInfo.
    	return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView,ViewGroup parent) {
        final ViewHorder viewHorder;
        if(convertView==null){
            viewHorder=new ViewHorder();
            convertView=View.inflate(context, R.layout.elctronics_grid_item,null);
            viewHorder.gird_item_iv=(ImageView) convertView.findViewById(R.id.gird_item_iv);
            viewHorder.gird_item_name=(TextView) convertView.findViewById(R.id.gird_item_name);
            viewHorder.gird_item_content=(TextView) convertView.findViewById(R.id.gird_item_content);
            viewHorder.gird_item_price=(TextView) convertView.findViewById(R.id.gird_item_price);
            viewHorder.gird_item_ll=(LinearLayout) convertView.findViewById(R.id.gird_item_ll);
            viewHorder.grid_item_all_back=(LinearLayout) convertView.findViewById(R.id.grid_item_all_back);
            convertView.setTag(viewHorder);
        }else{
            viewHorder=(ViewHorder) convertView.getTag();
        }
        // Rows past the loaded items are cleared, so a recycled view shows nothing of the product
        // it last showed.
        if (lists.size() > position) {
			viewHorder.gird_item_name.setText(Utils.ToDBC(lists.get(position)
					.getName()));
			viewHorder.gird_item_price.setText("￥"
					+ lists.get(position).getPrice() + "");
			ImageLoader.getInstance().displayImage(
					lists.get(position).getImage(), viewHorder.gird_item_iv);
        }else{
			viewHorder.gird_item_name.setText("");
			viewHorder.gird_item_price.setText("");
			// Passing null to displayImage replaces the image a recycled view last showed.
			ImageLoader.getInstance().displayImage(null, viewHorder.gird_item_iv);
        }

        return convertView;
    }

    public final class ViewHorder{
        public ImageView gird_item_iv;
        public TextView gird_item_name;
        public TextView  gird_item_content;
        public TextView  gird_item_price; 
        public LinearLayout gird_item_ll; 
        public LinearLayout grid_item_all_back; 
    }
}
