/*
 * Shows the saved collection entries from CollectionDB in a paged grid of eight items per page,
 * keeps a "page/total" label in step with the selection, and opens a detail screen when an entry
 * is clicked. onViewCreated injects the views, then initData opens the database and loads the
 * list, then loadViewLayout builds the adapter and listeners. That order is required because
 * loadViewLayout reads Cdb and the list that initData sets. The click handler reads the same list
 * that was handed to the adapter, so a grid position maps straight to a list index.
 */
package com.rentaRio.cibn_otttv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.CibnPicDetailActivity;
import com.rentaRio.cibn_otttv.ProdectTvActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.adapter.CollectionAdapter;
import com.rentaRio.cibn_otttv.view.FlipPagesGridView;
import com.rentaRio.cibn_otttv.vod.db.CollectionDB;
import com.rentaRio.cibn_otttv.vod.db.CollectionInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CollectionFragment extends Fragment implements View.OnFocusChangeListener, View.OnClickListener {

	@ViewInject(R.id.fragment_cate_gv)
	private FlipPagesGridView fragment_cate_gv;
	@ViewInject(R.id.cate_one_rl)
	private RelativeLayout cate_one_rl;
	@ViewInject(R.id.modle_two_pager_tv)
	private TextView modle_two_pager_tv;
	@ViewInject(R.id.categories_all_iv)
	private ImageView categories_all_iv;
	private CollectionAdapter collectionAdapter;
	/**
	 * Total page count from Cdb.getCountPages(8), used as the denominator of the page label.
	 */
	private int pagecount = 0;
	private CollectionDB Cdb;
    private List<CollectionInfo> queryAllCollectionInfo;
	private final String TAG = "CollectionFragment";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.fragment_modle_collect, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before initData, which already touches the injected cate_one_rl.
		ViewUtils.inject(this, view);
		// Turns off the analytics agent's per-activity duration tracking, so this fragment reports
		// itself as a page through onPageStart and onPageEnd in onResume and onPause.
		MobclickAgent.openActivityDurationTrack(false);
		initData();
		loadViewLayout();
	}

	private void initData() {
		Cdb = new CollectionDB(getActivity());
		queryAllCollectionInfo = Cdb.queryAllCollectionInfo();
	    // With no saved entries the whole content area is hidden, though the grid is still set up
	    // with the empty list.
	    if (queryAllCollectionInfo.size()==0) {
	    	cate_one_rl.setVisibility(View.INVISIBLE);
	        }
	}

	private void loadViewLayout() {
		
		// The page size of 8 must match the divisor in onItemSelected, or the label and the total
		// disagree.
		pagecount = Cdb.getCountPages(8);
		modle_two_pager_tv.setText("1/" + pagecount);
		categories_all_iv
				.setBackgroundResource(R.drawable.cibn_collection_bg);
		collectionAdapter = new CollectionAdapter(getActivity(), queryAllCollectionInfo);
		fragment_cate_gv.setAdapter(collectionAdapter);
		fragment_cate_gv
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Page of the selected item, counted from 1; for example, position 9 gives
						// 9/8+1 = 2, so the label reads "2/" plus the total.
						modle_two_pager_tv.setText((position / 8 + 1) + "/"
								+ pagecount);
						CollectionAdapter mAdapter = (CollectionAdapter) fragment_cate_gv
								.getAdapter();
						// Passes the newly selected position to the adapter's overload that takes
						// an index.
						mAdapter.notifyDataSetChanged(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		fragment_cate_gv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String type = queryAllCollectionInfo.get(position).getType();
						// Entries typed "pictext" open the picture detail screen, and any other
						// type, null included, opens the product screen; both pass the entry id
						// under the "id" extra.
						if (type != null && "pictext".equals(type)) {
							Intent intent = new Intent(getActivity(), CibnPicDetailActivity.class);
							intent.putExtra("id", queryAllCollectionInfo.get(position).getId());
							startActivity(intent);
						}else{
							Intent intent = new Intent(getActivity(), ProdectTvActivity.class);
							intent.putExtra("id", queryAllCollectionInfo.get(position).getId());
							startActivity(intent);
						}
					}
				});
	}	

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	@Override
	public void onClick(View v) {
	}

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics agent times each visit to this page.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(getActivity());
    }
}
