/*
 * Fills a list of navigation buttons from CommonInfo names and marks one entry as selected. The
 * selected entry's background depends on whether the list is reported as focused. Callers flip
 * that state with notifyDataSetChangednewFocus or notifyDataSetChangednewUnfocus and move the
 * selection with notifyDataSetChanged(int). refresh swaps the data but keeps the selection and
 * focus state.
 */
package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.domain.CommonInfo;

import java.util.List;

public class InternamtionAdapter extends BaseAdapter {
    private  Context context;
    /**
     * Public, so callers can read or set the selection index directly; it starts at 0.
     */
    public int selected = 0;
    private List<CommonInfo> commonInfo;
    /**
     * Starts true, so before any focus call the selected entry uses the focused background.
     */
    private boolean isfocus = true;
	public void refresh(List<CommonInfo> commonInfo) {
		this.commonInfo = commonInfo;
		notifyDataSetChanged();
	}
	public void notifyDataSetChanged(int selected) {
        this.selected = selected;
        super.notifyDataSetChanged();
    }
    public void notifyDataSetChangednewFocus() {
        isfocus = true;
        super.notifyDataSetChanged();
    }
    public void notifyDataSetChangednewUnfocus() {
        isfocus = false;
        super.notifyDataSetChanged();
    }
    public InternamtionAdapter(Context context, List<CommonInfo> commonlist) {
		this.context = context;
		this.commonInfo = commonlist;
    }
	@Override
	public int getCount() {
        return commonInfo.size();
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
			view = View.inflate(context, R.layout.navigation_list_item, null);
				viewHorder.list_bt = (Button) view.findViewById(R.id.list_bt);
			view.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) view.getTag();
		}

		// Names of 10 or more characters are cut to their first 10, so a 12-character name shows
		// 10; shorter names show in full.
		if(commonInfo.get(positon).getName().length()>=10) {
			viewHorder.list_bt.setText(commonInfo.get(positon).getName().substring(0, 10));
		}else{
			viewHorder.list_bt.setText(commonInfo.get(positon).getName());
		}
        // Selected and focused uses biankang, selected but unfocused uses
        // cibn_haibao_colum_pressed, and every other entry uses cate_gird_view_bg_two. Each bind
        // sets one of these, so recycled buttons never keep an old highlight.
        if (selected == positon) {
            if(isfocus){
                viewHorder.list_bt.setBackgroundResource(R.drawable.biankang);
            }else{
                viewHorder.list_bt.setBackgroundResource(R.drawable.cibn_haibao_colum_pressed);
            }
        } else {
            viewHorder.list_bt.setBackgroundResource(R.drawable.cate_gird_view_bg_two);
        }
		return view;
	}

	public final class ViewHorder {
		private Button  list_bt;

	}

}
