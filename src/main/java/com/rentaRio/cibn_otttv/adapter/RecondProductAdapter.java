/*
 * Feeds Recond items into the shared product grid cell, showing an image, caption, name, number,
 * monthly sales and both prices. getCount caps the grid at 40 cells, so items past index 39 remain
 * in the list but are never requested by the view. reflash swaps the list and invalidates the data
 * set. As in the other product adapters, each picture view holds its current URL in its tag, so a
 * recycled cell can be cleared before its new image loads.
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
import com.rentaRio.cibn_otttv.domain.Recond;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Random;

public class RecondProductAdapter extends BaseAdapter {
    private Context context;

    private List<Recond> lists;

    public RecondProductAdapter(Context context, List<Recond> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void reflash(List<Recond> lists) {
        this.lists = lists;
        this.notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {

        // The count is capped at 40: a list of 55 items reports 40, a list of 12 reports 12, and
        // an empty list reports 0.
        return lists.size() >40 ? 40 : lists.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the Recond itself; positions beyond the cap are still reachable here if a caller
        // asks for them.
        return lists.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHorder viewHorder;
        // The item is read before the view is prepared; position stays below the capped count, so
        // it is always in range.
        Recond recond = lists.get(position);

        if (convertView == null) {
            viewHorder = new ViewHorder();
            convertView = View.inflate(context, R.layout.cibn_grid_item_product, null);

            viewHorder.product_pic = (ImageView) convertView.findViewById(R.id.product_pic);
            viewHorder.product_type = (TextView) convertView.findViewById(R.id.product_type);
            viewHorder.product_name = (TextView) convertView.findViewById(R.id.product_name);
            viewHorder.product_id = (TextView) convertView.findViewById(R.id.product_id);
            viewHorder.product_sale = (TextView) convertView.findViewById(R.id.product_sale);
            viewHorder.product_newprice = (TextView) convertView.findViewById(R.id.product_newprice);
            viewHorder.product_oldprice = (TextView) convertView.findViewById(R.id.product_oldprice);
            convertView.setTag(viewHorder);
        } else {
            viewHorder = (ViewHorder) convertView.getTag();
        }

        // Clears the picture only when the cell shows another URL, so a rebind to the same item
        // does not blank it, and a fresh cell with a null tag is left alone.
        if (viewHorder.product_pic.getTag() != null && !lists.get(position).getImage().equals(viewHorder.product_pic.getTag())) {
            viewHorder.product_pic.setImageDrawable(null);
        }
        ImageLoader.getInstance().displayImage(lists.get(position).getImage(),
                viewHorder.product_pic);

        // Tagging after the load call keeps the stored URL in step with the request just made.
        viewHorder.product_pic.setTag(lists.get(position).getImage());

        viewHorder.product_name.setText(recond.getName());
        viewHorder.product_type.setText(recond.getCaption());
        viewHorder.product_newprice.setText("￥"+recond.getPrice());
        // Replaces the paint flags with the strike-through bit alone rather than adding it.
        viewHorder.product_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHorder.product_oldprice.setText(recond.getMarketPrice());
        viewHorder.product_id.setText(recond.getNo());
        viewHorder.product_sale.setText(recond.getMonthsales());
        // A sales value of "0" is shown as 100 to 499, from nextInt(400) plus 100, and is drawn
        // again on every bind.
        if("0".equals(recond.getMonthsales())){
            Random random = new Random();
            int msale = random.nextInt(400)+100;
            viewHorder.product_sale.setText(
                    String.valueOf(msale));
        }

        return convertView;
    }


    public final class ViewHorder {
        public ImageView product_pic;
        public TextView product_type;
        public TextView product_name;
        public TextView product_id;
        public TextView product_sale;
        public TextView product_newprice;
        public TextView product_oldprice;

    }
}
