/*
 * Builds lists of DisplayBean tile descriptions, each holding an image, a name and a computed
 * width and height. Two sources feed it. The recommend list of a network response feeds
 * getRelayoutArrays3, 4 and 5, where sizes come from dimension resources chosen by position or
 * layout. Bundled JSON strings from LocalJsonGlobal feed getRelayoutArrays, 1 and 2, where each
 * entry carries its own id, size, icon and package. All sizing goes through DisplayUtil with the
 * context cast to Activity, so the context must be an Activity. The builders share working fields,
 * and getRelayoutArrays1 and 2 overwrite jsonobj, so a later getRelayoutArrays call reads
 * whichever JSON was parsed last.
 */
package com.rentaRio.cibn_otttv.businessbean;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.global.LocalJsonGlobal;
import com.rentaRio.cibn_otttv.model.DisplayBean;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SGFragmentURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SGFragmentURL_data_recommends;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SGFragmentURL_data_recommends_recommendList;
import com.rentaRio.cibn_otttv.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class RelayoutBean {
	
	private  Context mcontext;
	/**
	 * Parsed layout JSON: set from LAYOUTJSON in the constructor and replaced by
	 * getRelayoutArrays1 and 2.
	 */
	private JSONObject jsonobj;
	private List<DisplayBean> displaylist;
	private DisplayBean displaybean;
	private SGFragmentURL_data_recommends_recommendList recommendList;
	private SGFragmentURL_data_recommends recommends;
	/**
	 * Scratch values: iw_num and ih_num hold the dimension resource ids chosen for the current
	 * tile, and iw and ih hold the sizes returned for them. All four are overwritten per tile and
	 * mean nothing between calls.
	 */
	private  int iw,ih,iw_num,ih_num;

	public static String ALL="ALL";
	/**
	 * Entry count of the last JSON read by getRelayoutArrays1 or 2; stays 0 until one of them
	 * runs.
	 */
	public int iLocalSize=0;
	private int iAppsSize=0;

	public RelayoutBean(Context context) {
		super();
		mcontext=context;
		// jsonobj is always null at this point in a new instance, so the default layout JSON is
		// parsed on every construction.
		if (null==jsonobj)
		{
			jsonobj = JSONObject.parseObject(LocalJsonGlobal.LAYOUTJSON);
		}

	}
	
	
	/**
	 * Prepends three fixed tiles to the response's recommend items. Requires response data with a
	 * recommend list and an Activity context. Each item's layout must be non-null, because equals
	 * is called on it.
	 */
	public List<DisplayBean> getRelayoutArrays3(SGFragmentURL response){
		displaylist=new ArrayList<DisplayBean>();
		recommends=response.getData().getRecommends();
		// The three leading tiles always take indexes 0 to 2 of the returned list, in the order
		// store, user, search. Their image field holds a name string rather than a URL.
		for (int j = 0; j < 3; j++) {
			displaybean = new DisplayBean();
			switch (j) {
				case 0:
					displaybean.setImgurl("iv_store");
					iw_num=R.dimen.sm_169;ih_num=R.dimen.sm_164;
					break;
				case 1:
					displaybean.setImgurl("iv_user");
					iw_num=R.dimen.sm_169;ih_num=R.dimen.sm_90;
					break;
				case 2:
					displaybean.setImgurl("iv_search");
					iw_num=R.dimen.sm_169;ih_num=R.dimen.sm_90;
					break;
			}
			iw = DisplayUtil.getDimenValue(iw_num, (Activity) mcontext);
			ih = DisplayUtil.getDimenValue(ih_num, (Activity) mcontext);
			displaybean.setWidth(iw);
			displaybean.setHeight(ih);
			displaylist.add(displaybean);
		}
		for (int i = 0; i < recommends.getRecommendList().size(); i++) {
			recommendList = recommends.getRecommendList().get(i);
			displaybean=new DisplayBean();
			// Only a layout of exactly vertical uses getImgUrl; every other value, including a
			// different letter case, uses getImgUrl1.
			if(recommendList.getLayout().equals("vertical")){
				displaybean.setImgurl(recommendList.getImgUrl());
			}else{
				displaybean.setImgurl(recommendList.getImgUrl1());
			}
			displaybean.setName(recommendList.getName());

			// k is the one-based position among recommend items, not counting the three fixed
			// tiles. The first ten positions have hand-set sizes: sm_280 by sm_361 at 1, 5 and 8,
			// sm_134 by sm_176 at 3 and 4, and sm_280 by sm_176 elsewhere.
			int k=i+1;
			if (k<=10) {
				switch (k) {
					case 1:
						iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_361;
						break;
					case 2:
						iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_176;
						break;
					case 3:
						iw_num=R.dimen.sm_134;ih_num=R.dimen.sm_176;
						break;
					case 4:
						iw_num=R.dimen.sm_134;ih_num=R.dimen.sm_176;
						break;
					case 5:
						iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_361;
						break;
					case 6:
						iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_176;
						break;
					case 7:
						iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_176;
						break;
					case 8:
						iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_361;
					break;
					case 9:
						iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_176;
						break;
					case 10:
						iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_176;
						break;
				}
			}else{
				// After position ten the sizes repeat in groups of three. k=11 gives 1%3=1, a
				// sm_361 tall tile; k=12 gives 2 and k=13 gives 0, both sm_176; k=14 gives 1 again
				// and restarts the cycle.
				switch ((k-10)%3) {
					case 1:
						iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_361;
						break;
					case 2:
						iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_176;
					break;
					case 0:
						iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_176;
						break;
				}
			}
			iw = DisplayUtil.getDimenValue(iw_num, (Activity) mcontext);
			ih = DisplayUtil.getDimenValue(ih_num, (Activity) mcontext);
			displaybean.setWidth(iw);
			displaybean.setHeight(ih);
			displaylist.add(displaybean);
		}
		return displaylist;
	}
	
	/**
	 * Sizes each recommend item by its own layout only and adds no fixed tiles. Vertical items get
	 * sm_280 by sm_361 and id 0; all others get sm_280 by sm_176 and id 1, so the id tells callers
	 * which shape the tile has. The layout string is also copied onto the bean.
	 */
	public List<DisplayBean> getRelayoutArrays4(SGFragmentURL response){
		displaylist=new ArrayList<DisplayBean>();
		recommends=response.getData().getRecommends();
		for (int i = 0; i < recommends.getRecommendList().size(); i++) {
			recommendList = recommends.getRecommendList().get(i);
			displaybean=new DisplayBean();
			if(recommendList.getLayout().equals("vertical")){
				displaybean.setImgurl(recommendList.getImgUrl());
				iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_361;
				displaybean.setId(0);
			}else{
				displaybean.setImgurl(recommendList.getImgUrl1());
				iw_num=R.dimen.sm_280;ih_num=R.dimen.sm_176;
				displaybean.setId(1);
			}
			displaybean.setName(recommendList.getName());
			displaybean.setLayout(recommendList.getLayout());
			iw = DisplayUtil.getDimenValue(iw_num, (Activity) mcontext);
			ih = DisplayUtil.getDimenValue(ih_num, (Activity) mcontext);
			displaybean.setWidth(iw);
			displaybean.setHeight(ih);
			displaylist.add(displaybean);
		}
		return displaylist;
	}
	
	/**
	 * Gives every recommend item the same sm_450 by sm_320 size, whatever its layout; the layout
	 * only picks which image URL is used. The id is the item's zero-based position, so ids run 0,
	 * 1, 2 in list order.
	 */
	public List<DisplayBean> getRelayoutArrays5(SGFragmentURL response){
		displaylist=new ArrayList<DisplayBean>();
		recommends=response.getData().getRecommends();
		for (int i = 0; i < recommends.getRecommendList().size(); i++) {
			recommendList = recommends.getRecommendList().get(i);
			displaybean=new DisplayBean();
			if(recommendList.getLayout().equals("vertical")){
				displaybean.setImgurl(recommendList.getImgUrl());
			}else{
				displaybean.setImgurl(recommendList.getImgUrl1());
			}
			iw_num=R.dimen.sm_450;ih_num=R.dimen.sm_320;
			displaybean.setName(recommendList.getName());
			iw = DisplayUtil.getDimenValue(iw_num, (Activity) mcontext);
			ih = DisplayUtil.getDimenValue(ih_num, (Activity) mcontext);
			displaybean.setWidth(iw);
			displaybean.setHeight(ih);
			displaybean.setId(i);
			displaylist.add(displaybean);
		}
		return displaylist;
	}

	
	/**
	 * Reads the objects array of the JSON parsed in the constructor, unless getRelayoutArrays1 or
	 * 2 has since replaced it. Each entry's id, width and height must be integer strings, or
	 * Integer.parseInt throws. The raw width and height numbers go to DisplayUtil.getDisplayValue
	 * rather than to a resource lookup.
	 */
	public List<DisplayBean> getRelayoutArrays(){
		JSONArray jsonarray = jsonobj.getJSONArray("objects");
		displaylist = new ArrayList<DisplayBean>();
		for (int i = 0; i < jsonarray.size(); i++) {
			int id;
			String name;
			String imgurl;
			Object imgicon;
			int iw, ih;
			
			JSONObject obj = (JSONObject) jsonarray.get(i);
			
			DisplayBean displaybean = new DisplayBean();
			String nowimgid = obj.getString("id");
			id = Integer.parseInt(nowimgid);
			displaybean.setId(id);
			
			imgurl = obj.getString("imgurl");
			displaybean.setImgurl(imgurl);
			
			name = obj.getString("name");
			displaybean.setName(name);
			
			imgicon = obj.get("imgicon");
			// When the stored value is a Drawable, the icon field gets the marker draw and the
			// drawable is kept in icondraw. Any other value is stored as its string form, so
			// callers can test the icon against draw.
			if (imgicon instanceof Drawable) {
				displaybean.setIcon("draw");
				displaybean.setIcondraw((Drawable) imgicon);
			} else {
				displaybean.setIcon(obj.getString("imgicon"));
			}

			// pkname is passed straight through, so an entry without it hands null to
			// setPackagename.
			displaybean.setPackagename(obj.getString("pkname"));

			iw = DisplayUtil.getDisplayValue(
					Integer.parseInt(obj.getString("width")),
					(Activity) mcontext);

			ih = DisplayUtil.getDisplayValue(
					Integer.parseInt(obj.getString("height")),
					(Activity) mcontext);
			
			displaybean.setWidth(iw);
			displaybean.setHeight(ih);
			displaylist.add(displaybean);
		}	
		
		return displaylist;
	}


	/**
	 * Same entry parsing as getRelayoutArrays, but over LAYOUTJSON1. It replaces jsonobj with that
	 * JSON and records its entry count in iLocalSize.
	 */
	public List<DisplayBean>  getRelayoutArrays1(String strTyp){

		jsonobj = JSONObject.parseObject(LocalJsonGlobal.LAYOUTJSON1);

		JSONArray jsonarray = jsonobj.getJSONArray("objects");
		displaylist = new ArrayList<>();
		iLocalSize=	jsonarray.size();

		for (int i = 0; i < jsonarray.size(); i++) {
            int id;
            String name;
            String imgurl;
            Object imgicon;
            int iw, ih;

            JSONObject obj = (JSONObject) jsonarray.get(i);

            DisplayBean displaybean = new DisplayBean();
            String nowimgid = obj.getString("id");
            id = Integer.parseInt(nowimgid);
            displaybean.setId(id);

            imgurl = obj.getString("imgurl");
            displaybean.setImgurl(imgurl);

            name = obj.getString("name");
            displaybean.setName(name);

            imgicon = obj.get("imgicon");
            if (imgicon instanceof Drawable) {
                displaybean.setIcon("draw");
                displaybean.setIcondraw((Drawable) imgicon);
            } else {
                displaybean.setIcon(obj.getString("imgicon"));
            }



            // Unlike getRelayoutArrays, this sets pkname only when the entry has one, leaving the
            // bean's own value otherwise.
            if(obj.getString("pkname")!=null) {

                displaybean.setPackagename(obj.getString("pkname"));

            }
            iw = DisplayUtil.getDisplayValue(
                    Integer.parseInt(obj.getString("width")),
                    (Activity) mcontext);

            ih = DisplayUtil.getDisplayValue(
                    Integer.parseInt(obj.getString("height")),
                    (Activity) mcontext);

            displaybean.setWidth(iw);
            displaybean.setHeight(ih);
            displaylist.add(displaybean);
        }
        return displaylist;
    }

	/**
	 * Repeats getRelayoutArrays1 over LAYOUTJSON2, with the same effects on jsonobj and
	 * iLocalSize, so whichever of the two ran last decides both.
	 */
	public List<DisplayBean> getRelayoutArrays2(String strTyp){

		jsonobj= JSONObject.parseObject(LocalJsonGlobal.LAYOUTJSON2);

		JSONArray jsonarray = jsonobj.getJSONArray("objects");
		displaylist=new ArrayList<DisplayBean>();

		iLocalSize=	jsonarray.size();

		for (int i = 0; i < jsonarray.size(); i++) {
			int id;
			String name;
			String imgurl;
			Object imgicon;
			int iw, ih;

			JSONObject obj = (JSONObject) jsonarray.get(i);

			DisplayBean displaybean = new DisplayBean();
			String nowimgid = obj.getString("id");
			id = Integer.parseInt(nowimgid);
			displaybean.setId(id);

			imgurl = obj.getString("imgurl");
			displaybean.setImgurl(imgurl);

			name = obj.getString("name");
			displaybean.setName(name);

			imgicon = obj.get("imgicon");
			if (imgicon instanceof Drawable) {
				displaybean.setIcon("draw");
				displaybean.setIcondraw((Drawable) imgicon);
			} else {
				displaybean.setIcon(obj.getString("imgicon"));
			}



			if(obj.getString("pkname")!=null) {

				displaybean.setPackagename(obj.getString("pkname"));

			}
			// Width and height must be integer strings here too. A missing or non-numeric value
			// makes Integer.parseInt throw, and no list is returned.
			iw = DisplayUtil.getDisplayValue(
					Integer.parseInt(obj.getString("width")),
					(Activity) mcontext);

			ih = DisplayUtil.getDisplayValue(
					Integer.parseInt(obj.getString("height")),
					(Activity) mcontext);

			displaybean.setWidth(iw);
			displaybean.setHeight(ih);
			displaylist.add(displaybean);
		}

		return displaylist;
	}



}
