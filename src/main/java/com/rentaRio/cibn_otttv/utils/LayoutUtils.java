/*
 * Places a list of DisplayBean tiles into a RelativeLayout as IconImageViews positioned by
 * absolute margins. Tiles fill a column from top to bottom, and a new column opens to the right
 * when the next tile would pass the height limit. All three DrawLayout variants share this column
 * flow and the instance fields that track the current column, so a later call on the same instance
 * continues from where the previous one stopped. Each tile gets a List tag describing where it
 * sits, and a non-focusable marker view is added past the last column. getImageList reads the
 * children back as IconImageViews.
 */
package com.rentaRio.cibn_otttv.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.model.DisplayBean;
import com.rentaRio.cibn_otttv.view.IconImageView;

import java.util.ArrayList;
import java.util.List;

public class LayoutUtils {

	private Context mcontext;
	/**
	 * Each dimension field starts as a resource ID, and the constructor replaces it with the
	 * resolved value. HIGHT_MAX is the tallest a column may grow.
	 */
	private  int HIGHT_MAX = R.dimen.sm_500;
	private  int HIGHT_DISTANCE = R.dimen.sm_10;
	private  int WIDTH_DISTANCE = R.dimen.sm_10;
	/**
	 * Left margin of the current column. It only grows as new columns are opened.
	 */
	private  int totalWidth = R.dimen.sm_20;
	/**
	 * Top margin for the next tile in the current column, already including the gap after the
	 * previous tile.
	 */
	private  int nowHeight = 0;
	/**
	 * Width of the current column: the widest tile placed in it so far plus WIDTH_DISTANCE.
	 */
	private  int nowWidth = 0;
	
	/**
	 * The context is cast to Activity for each dimension lookup, so it must be an Activity or
	 * construction throws ClassCastException.
	 */
	public LayoutUtils(Context context){
		mcontext = context;
		HIGHT_MAX = DisplayUtil.getDimenValue(HIGHT_MAX, (Activity) mcontext);
		HIGHT_DISTANCE = DisplayUtil.getDimenValue(HIGHT_DISTANCE, (Activity) mcontext);
		WIDTH_DISTANCE = DisplayUtil.getDimenValue(WIDTH_DISTANCE, (Activity) mcontext);
		totalWidth = DisplayUtil.getDimenValue(totalWidth, (Activity) mcontext);
		
	}

	 
	 /**
	  * Chooses Row and maxlyRow from the item count and stores them in every tile's tag, together
	  * with the index and Col/maxCol, which stay 1 here. Tile ids are the list indexes 0 to
	  * size-1.
	  */
	 public RelativeLayout DrawLayout(final List<DisplayBean> displaylist, RelativeLayout rlayout){
	     RelativeLayout ly = rlayout;
		   int Row = 0;
		   int Col = 1;
		   int maxCol = 1;   
		   int maxlyRow = 0; 
		   // For five items spacelen is 2, which gives Row 4 and maxlyRow 2. Three items or fewer
		   // make spacelen zero or negative, and that case takes the default branch.
		   int spacelen = displaylist.size()-3;
		   
 
		   if (spacelen<=10){
			   switch(spacelen){
			   case 1:
				   Row = displaylist.size()-1;
				   maxlyRow = 1;
				   break;
			   case 2:
				   Row = displaylist.size()-1;
				   maxlyRow = 2;
				   break;
			   case 3:
				   Row = displaylist.size()-2;
				   maxlyRow = 3;
				   break;
			   case 4:
				   Row = displaylist.size()-3;
				   maxlyRow = 4;
				   break;
			   case 5:
				   Row = displaylist.size()-1;
				   maxlyRow = 5;
				   break;
			   case 6:
				   Row = displaylist.size()-1;
				   maxlyRow = 6;
				   break;
			   case 7:
				   Row = displaylist.size()-2;
				   maxlyRow = 7;
				   break;
			   case 8:
				   Row = displaylist.size()-1;
				   maxlyRow = 8;
				   break;
			   case 9:
				   Row = displaylist.size()-1;
				   maxlyRow = 9;
				   break;
			   default:
				   Row = displaylist.size()-2;
				   maxlyRow= 10;
			   
			   }
		   }else{
			   // Above ten, maxlyRow cycles through 11, 12 and 13. For 16 items spacelen is 13 and
			   // (13-10)%3 is 0, so Row is 14 and maxlyRow is 13.
			   int tempint = (spacelen-10)%3;
			   switch(tempint){
			   case 1:
				   Row = displaylist.size()-1;
				   maxlyRow = 11;
				   break;
			   case 2:
				   Row = displaylist.size()-1;
				   maxlyRow = 12;
				   break;
			   case 0:
				   Row = displaylist.size()-2;
				   maxlyRow = 13;
				   break;
			   }
		   }	   
		   for(int i = 0;i<displaylist.size();i++){
			   IconImageView imgview = new IconImageView(mcontext);
			   imgview.setId(i);
			   // The tag's entry order is fixed: name, Row, index, Col, maxlyRow, maxCol, then the
			   // column's left margin appended after placement. Readers look entries up by
			   // position.
			   List lst = new ArrayList();
			   lst.add(displaylist.get(i).getName());
			   lst.add(String.valueOf(Row));
			   lst.add(String.valueOf(i));
			   lst.add(String.valueOf(Col));
			   lst.add(String.valueOf(maxlyRow));
			   lst.add(String.valueOf(maxCol));

			   // Example, if HIGHT_MAX resolves to 500 and HIGHT_DISTANCE to 10: two tiles 240
			   // tall sit at tops 0 and 250, leaving nowHeight at 500. A third 240-tall tile (500
			   // + 240 = 740 > 500) then opens a new column.
			   if ((nowHeight+displaylist.get(i).getHeight()) <= HIGHT_MAX ){
				   int lyWidth = totalWidth;
				   int lyHeight = nowHeight;
				   RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(displaylist.get(i).getWidth(), displaylist.get(i).getHeight());
				   nowHeight = nowHeight + displaylist.get(i).getHeight() + HIGHT_DISTANCE;
				   nowWidth = Math.max(nowWidth, (displaylist.get(i).getWidth()+WIDTH_DISTANCE));

				   lp.setMargins(lyWidth, lyHeight, 0, 0);
				   imgview.setLayoutParams(lp);
				   
			   }else{
				   // At index 6 an overflowing tile is bottom-aligned with the last tile of the
				   // current column: its top is nowHeight minus its own height and one gap. It is
				   // offset right of the column's left edge by its own width plus gap. totalWidth
				   // then moves by nowWidth minus that width and gap, and the column state resets
				   // to this tile's size.
				   if (i==6){
					   RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(displaylist.get(i).getWidth(), displaylist.get(i).getHeight());
					   int lyWidth = totalWidth + displaylist.get(i).getWidth() + WIDTH_DISTANCE;
					   int lyHeight = nowHeight - displaylist.get(i).getHeight() - HIGHT_DISTANCE;

					   totalWidth += nowWidth - displaylist.get(i).getWidth() - WIDTH_DISTANCE;
					   nowHeight = displaylist.get(i).getHeight() + HIGHT_DISTANCE;
					   nowWidth = displaylist.get(i).getWidth()+WIDTH_DISTANCE;
					   lp.setMargins(lyWidth, lyHeight, 0, 0);
					   imgview.setLayoutParams(lp);					   
				   }else{
					   RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(displaylist.get(i).getWidth(), displaylist.get(i).getHeight());
					   // Opens a new column whose left edge is the old edge plus the old column's
					   // width. The tile goes at the top, and nowHeight and nowWidth restart from
					   // this tile.
					   int lyWidth = totalWidth + nowWidth;
					   int lyHeight = 0;
					   totalWidth += nowWidth;
					   nowHeight = displaylist.get(i).getHeight() + HIGHT_DISTANCE;
					   nowWidth = displaylist.get(i).getWidth()+WIDTH_DISTANCE;
					   lp.setMargins(lyWidth, lyHeight, 0, 0);
					   imgview.setLayoutParams(lp);	
				
				   }
			   }
		       // The first three tiles take a drawable looked up by the name in getImgurl.
		       // getIdentifier returns 0 when no drawable has that name.
		       if (i < 3){
		    	   int resId=mcontext.getResources().getIdentifier(displaylist.get(i).getImgurl(), "drawable", mcontext.getPackageName());
			       imgview.setImage(resId);

		       }else{

			       // Later tiles show the "imgload" drawable first and are then given their URL,
			       // when one is set.
			       int resId=mcontext.getResources().getIdentifier("imgload", "drawable", mcontext.getPackageName());
			       imgview.setImage(resId);
			       if (displaylist.get(i).getImgurl() != null){
			    	   imgview.setImageURL(displaylist.get(i).getImgurl());

			       }
		       }

			   // Appended after placement, so this is the left margin of the column the tile ended
			   // up in.
			   lst.add(String.valueOf(totalWidth));
			   imgview.setTag(lst);
			   imgview.setFocusable(true);
			   ly.addView(imgview);
		   }
		   
		   // Trailing 40x20 marker with an empty tag and id equal to the list size. Its margin
		   // places it past the last tile's width.
		   IconImageView imgview = new IconImageView(mcontext);
		   imgview.setId(displaylist.size());
		   imgview.setTag("");
		   RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(40, 20);
		   int ly_width = 0;
		   // With exactly six items the marker is spaced by the second-to-last tile's width;
		   // otherwise the last tile's width is used.
		   if (spacelen == 3){
			    ly_width = totalWidth + displaylist.get(displaylist.size()-2).getWidth() + WIDTH_DISTANCE;

		   }else{
			    ly_width = totalWidth + displaylist.get(displaylist.size()-1).getWidth() + WIDTH_DISTANCE;

			   
		   }
		   
		   
		   lp.setMargins(ly_width, 0, 0, 0);
		   
		   imgview.setLayoutParams(lp);
		   imgview.setFocusable(false);
		   ly.addView(imgview);

		   return ly;
	   }

	 /**
	  * Uses the same column flow as DrawLayout but without the index-6 case. Tile ids come from
	  * each bean's getId. The tag holds name, a row count, the index, and the column's left
	  * margin.
	  */
	 public RelativeLayout DrawLayout1(final List<DisplayBean> displaylist, RelativeLayout rlayout){
		   
		   RelativeLayout ly = rlayout;
		   int ly_width = 0;
		   int ly_height = 0;
			for (int i=0;i<displaylist.size();i++){
				  
				   IconImageView imgview = new IconImageView(mcontext);
				   imgview.setId(displaylist.get(i).getId());
				   List lst = new ArrayList();
				   lst.add(displaylist.get(i).getName());
				   // The row count depends on the last two beans' layouts. "cross" after "cross"
				   // gives size-2; any other pair gives size-1. The size > 1 check keeps
				   // get(size-2) inside the list.
				   if (displaylist.size() > 1 && displaylist.get(displaylist.size()-1).getLayout().equals("cross")
						   && displaylist.get(displaylist.size()-2).getLayout().equals("vertical")){
					   lst.add(String.valueOf((displaylist.size()-1))); 
				   }else if(displaylist.size() > 1 && displaylist.get(displaylist.size()-1).getLayout().equals("cross")
						   && displaylist.get(displaylist.size()-2).getLayout().equals("cross")){
					   lst.add(String.valueOf((displaylist.size()-2)));
				   }else{
					   lst.add(String.valueOf((displaylist.size()-1))); 				   }
					   
				   
				 
				   lst.add(String.valueOf(i));

				   if ((nowHeight+displaylist.get(i).getHeight()) <= HIGHT_MAX ){
					   ly_width = totalWidth;
					   ly_height = nowHeight;
					   RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(displaylist.get(i).getWidth(), displaylist.get(i).getHeight());
					   nowHeight = nowHeight + displaylist.get(i).getHeight() + HIGHT_DISTANCE;
					   nowWidth = Math.max(nowWidth, (displaylist.get(i).getWidth()+WIDTH_DISTANCE));

					   lp.setMargins(ly_width, ly_height, 0, 0);
					   imgview.setLayoutParams(lp);
					   
				   }else{
					   RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(displaylist.get(i).getWidth(), displaylist.get(i).getHeight());
					   ly_width = totalWidth + nowWidth;
					   ly_height = 0;
					   totalWidth += nowWidth;
					   nowHeight = displaylist.get(i).getHeight() + HIGHT_DISTANCE;
					   nowWidth = displaylist.get(i).getWidth()+WIDTH_DISTANCE;
					   lp.setMargins(ly_width, ly_height, 0, 0);
					   imgview.setLayoutParams(lp);						   
				   }
				   
				   
				   RelativeLayout.LayoutParams lp1 =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					lp1.setMargins(0, 0, 0, 0);//边距
					
				 imgview.setImage(lp1);
				 
				   int resId=mcontext.getResources().getIdentifier("imgload", "drawable", mcontext.getPackageName());
				   imgview.setImage(resId);
				   if (displaylist.get(i).getImgurl() != null){
					   // A failure while setting the URL is caught here, so the remaining tiles
					   // are still added.
					   try{
						   imgview.setImageURL(displaylist.get(i).getImgurl());

					   }catch(Exception e){
					   }
					   
				   }
					
				   lst.add(String.valueOf(totalWidth));
				   imgview.setTag(lst);
				   imgview.setFocusable(true);
				   ly.addView(imgview);

			}
		   IconImageView imgview = new IconImageView(mcontext);
		   imgview.setId(displaylist.size());
		   imgview.setTag("");
		   RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(40, 20);
		   // An empty list uses width 0 here, so the marker sits at totalWidth plus one gap.
		   ly_width = totalWidth + (displaylist.isEmpty() ? 0 : displaylist.get(displaylist.size()-1).getWidth()) + WIDTH_DISTANCE;
		   lp.setMargins(ly_width, 0, 0, 0);
		   imgview.setLayoutParams(lp);
		   imgview.setFocusable(false);
		   ly.addView(imgview);


			return ly;
		   
	   }
	 
	 /**
	  * Same as DrawLayout1 except that the tag order is name, index, size-1, left margin, and
	  * setImageURL is not wrapped in a try.
	  */
	 public RelativeLayout DrawLayout2(final List<DisplayBean> displaylist, RelativeLayout rlayout){
		   
		   RelativeLayout ly = rlayout;
		   int ly_width = 0;
		   int ly_height = 0;
			for (int i=0;i<displaylist.size();i++){

				   
				   IconImageView imgview = new IconImageView(mcontext);
				   imgview.setId(displaylist.get(i).getId());
				   List lst = new ArrayList();
				   lst.add(displaylist.get(i).getName());
				   lst.add(String.valueOf(i));
				   lst.add(String.valueOf((displaylist.size()-1)));
				   

				   if ((nowHeight+displaylist.get(i).getHeight()) <= HIGHT_MAX ){
					   ly_width = totalWidth;
					   ly_height = nowHeight;
					   RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(displaylist.get(i).getWidth(), displaylist.get(i).getHeight());
					   nowHeight = nowHeight + displaylist.get(i).getHeight() + HIGHT_DISTANCE;
					   nowWidth = Math.max(nowWidth, (displaylist.get(i).getWidth()+WIDTH_DISTANCE));

					   lp.setMargins(ly_width, ly_height, 0, 0);
					   imgview.setLayoutParams(lp);
					   
				   }else{
					   RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(displaylist.get(i).getWidth(), displaylist.get(i).getHeight());
					   ly_width = totalWidth + nowWidth;
					   ly_height = 0;
					   totalWidth += nowWidth;
					   nowHeight = displaylist.get(i).getHeight() + HIGHT_DISTANCE;
					   nowWidth = displaylist.get(i).getWidth()+WIDTH_DISTANCE;
					   lp.setMargins(ly_width, ly_height, 0, 0);
					   imgview.setLayoutParams(lp);						   
				   }
				   
				   
				   RelativeLayout.LayoutParams lp1 =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				   lp1.setMargins(0, 0, 0, 0);//边距
					
				 imgview.setImage(lp1);
				 
				   int resId=mcontext.getResources().getIdentifier("imgload", "drawable", mcontext.getPackageName());
				   imgview.setImage(resId);
				   if (displaylist.get(i).getImgurl() != null){
					   imgview.setImageURL(displaylist.get(i).getImgurl());
				   }
					
				   lst.add(String.valueOf(totalWidth));
				   imgview.setTag(lst);
				   imgview.setFocusable(true);
				   ly.addView(imgview);

				  }
		   IconImageView imgview = new IconImageView(mcontext);
		   imgview.setId(displaylist.size());
		   imgview.setTag("");
		   RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(40, 20);
		   ly_width = totalWidth + (displaylist.isEmpty() ? 0 : displaylist.get(displaylist.size()-1).getWidth()) + WIDTH_DISTANCE;
		   lp.setMargins(ly_width, 0, 0, 0);
		   imgview.setLayoutParams(lp);
		   imgview.setFocusable(false);
		   ly.addView(imgview);


			return ly;
		   
	   }
	 
	 
		/**
		 * Returns the layout's children in child order, including the marker view. Each child's
		 * click listener is replaced, which also makes the child clickable.
		 */
		public ArrayList<IconImageView> getImageList(RelativeLayout rlayout){
			final ArrayList<IconImageView> imglst = new ArrayList<IconImageView>();

			if (rlayout.getChildCount() > 0){
	 			for(int i=0;i<rlayout.getChildCount();i++){			
					// Every child must be an IconImageView, or this cast throws.
					IconImageView imgview = (IconImageView) rlayout.getChildAt(i);
					rlayout.getChildAt(i).setOnClickListener(new View.OnClickListener(){
		
								@Override
								public void onClick(View v) {
		
									
								}
								
							});
		
					imglst.add(imgview);			
				}
		
				return imglst;
				
			}else{
				return imglst;
			}
		}
	 
}
