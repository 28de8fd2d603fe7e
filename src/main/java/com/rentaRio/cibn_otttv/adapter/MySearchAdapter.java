/*
 * Binds search results to grid cells, each showing an image loaded through the Universal Image
 * Loader singleton, a name and a price prefixed with a yen sign. refresh swaps the list and
 * refresh1 picks one cell to draw with highlight background and text colors. Both calls trigger
 * notifyDataSetChanged, so getView redraws the visible cells. Cells are recycled through a holder
 * kept in the view's tag, so every bound property is reset on each bind to avoid showing values
 * left over from an earlier row.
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
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SearchURL_data_products_productList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MySearchAdapter extends BaseAdapter {
    private Context context;
    private List<SearchURL_data_products_productList> lists;
    /**
     * Highlighted position; -1 matches no row, so nothing is highlighted until refresh1 is called.
     */
    private int selected = -1 ;
    private boolean isfirst = true ;
    public MySearchAdapter(Context context,
                           List<SearchURL_data_products_productList> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * Keeps the caller's list reference, so the next redraw reflects any later changes the caller
     * makes to that list.
     */
    public void refresh(List<SearchURL_data_products_productList> list) {
        this.lists = list;
        this.notifyDataSetChanged();
    }
    /**
     * Passing -1, or any index outside the list, clears the highlight because no position will
     * equal it.
     */
    public void refresh1(int selected) {
        this.selected = selected;
        this.notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHorder viewHorder;
        // Only a fresh cell is inflated and has its child views looked up; a recycled cell reuses
        // the holder stored in its tag.
        if (convertView == null) {
            viewHorder = new ViewHorder();
            convertView = View.inflate(context,
                    R.layout.mysearch_grid_item, null);

            viewHorder.gird_item_iv =(ImageView) convertView.findViewById(R.id.gird_item_iv);
            viewHorder.gird_item_name = (TextView) convertView.findViewById(R.id.gird_item_name);
            viewHorder.gird_item_content = (TextView) convertView.findViewById(R.id.gird_item_content);
            viewHorder.gird_item_price = (TextView) convertView.findViewById(R.id.gird_item_price);
            viewHorder.gird_item_ll = (LinearLayout) convertView.findViewById(R.id.gird_item_ll);
            viewHorder.grid_item_all_back = (LinearLayout) convertView.findViewById(R.id.grid_item_all_back);

            convertView.setTag(viewHorder);
        } else {
            viewHorder = (ViewHorder) convertView.getTag();
        }
        // The loader is given the image URL and target view each bind, so a recycled cell is
        // pointed at the current row's picture.
        ImageLoader.getInstance().displayImage(lists.get(position).getImage(),viewHorder.gird_item_iv);

        viewHorder.gird_item_name.setText(lists.get(position).getName());
        viewHorder.gird_item_price.setText("￥"+lists.get(position).getPrice());

        // Both branches set the background and both text colors, because a recycled cell may still
        // carry another row's highlight.
        if(selected ==position){
            viewHorder.grid_item_all_back.setBackgroundResource(R.drawable.cibn_cate_ll_bg_select);
            viewHorder.gird_item_name.setTextColor(context.getResources().getColor(R.color.grid_haibao_select));
            viewHorder.gird_item_price.setTextColor(context.getResources().getColor(R.color.grid_haibao_select));
        }else {
            viewHorder.grid_item_all_back.setBackgroundResource(R.drawable.cibn_cate_ll_bg_unselect);
            viewHorder.gird_item_name.setTextColor(context.getResources().getColor(R.color.grid_haibao_unselect));
            viewHorder.gird_item_price.setTextColor(context.getResources().getColor(R.color.grid_haibao_unselect));
        }

        return convertView;
    }

    public final class ViewHorder {
        public ImageView gird_item_iv;

        public TextView gird_item_name;

        public TextView gird_item_content;

        public TextView gird_item_price;

        public LinearLayout gird_item_ll;

        public LinearLayout grid_item_all_back;
    }

}
