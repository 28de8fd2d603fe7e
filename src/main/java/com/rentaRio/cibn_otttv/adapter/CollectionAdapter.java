/*
 * Fills a grid with saved collection items, showing each item's name, a ￥-prefixed price and its
 * image, loaded through ImageLoader. The adapter keeps the list it is given by reference. refresh
 * swaps in a new list and redraws, so later changes to that list show on the next redraw.
 * notifyDataSetChanged(int) records a selected position and redraws.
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
import com.rentaRio.cibn_otttv.vod.db.CollectionInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectionAdapter extends BaseAdapter{
    private List<CollectionInfo> queryAllCollectionInfo;
    
    private Context context;
    private RequestQueue mVolleyQueue;

    public CollectionAdapter(Context context,List<CollectionInfo> queryAllCollectionInfo){
        this.context=context;
        this.queryAllCollectionInfo= queryAllCollectionInfo;
    }
    private int selected = 0;
	/**
	 * Stores the position, then asks the grid to redraw every visible row.
	 */
	public void notifyDataSetChanged(int position) {
		this.selected = position;
		this.notifyDataSetChanged();
	}
    public void refresh(List<CollectionInfo> datas){
    	queryAllCollectionInfo=datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null, both from the constructor and from refresh.
        return queryAllCollectionInfo.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position, not the CollectionInfo, so callers index their own list to get the
        // item.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in the tag, so findViewById runs only when a
        // row is first inflated.
        final ViewHorder viewHorder;
        if(convertView==null){
            viewHorder=new ViewHorder();
            convertView=View.inflate(context, R.layout.categories_grid_item,null);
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
        viewHorder.gird_item_name.setText(queryAllCollectionInfo.get(position).getName());
        // The price is appended to "￥" as text, e.g. a price of 99 shows "￥99".
        viewHorder.gird_item_price.setText("￥"+queryAllCollectionInfo.get(position).getPrice()+"");
        ImageLoader.getInstance().displayImage(queryAllCollectionInfo.get(position).getImage(),viewHorder.gird_item_iv);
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
