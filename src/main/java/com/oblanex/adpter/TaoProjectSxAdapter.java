/*
 * Shows ProjcetSXitem choices as item_pop_sx rows, each labelled with the item's name. The item
 * whose id equals curId gets text colour #2e86e6, a visible mGouIv and the shape_tuiyuan_86c6fc
 * background. Every other item gets #444444 text, a hidden mGouIv and the shape_tuiyuan_cdcdcd
 * background. curId is fixed at construction, so showing a different selection needs a new
 * adapter. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.module.commonview.module.bean.ProjcetSXitem;

import java.util.ArrayList;
import java.util.List;

public class TaoProjectSxAdapter extends BaseAdapter {


	private final String TAG = "TaoProjectSxAdapter";
	private List<ProjcetSXitem> mTaoPopItemData = new ArrayList<ProjcetSXitem>();
	private Context mContext;
	private ProjcetSXitem TaoPopItemData;
	private LayoutInflater inflater = null;
	ViewHolder viewHolder;
	/**
	 * Id of the item drawn as selected; it must be non-null because getView calls equals on it.
	 */
	private String curId;

	public TaoProjectSxAdapter(Context mContext, List<ProjcetSXitem> mTaoPopItemData, String curId) {

		this.mContext = mContext;
		this.mTaoPopItemData = mTaoPopItemData;
		this.curId = curId;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mTaoPopItemData.size();
	}

	@Override
	public Object getItem(int position) {
		return mTaoPopItemData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pop_sx, null);
			viewHolder = new ViewHolder();
			viewHolder.mNameTv = (TextView) convertView
					.findViewById(R.id.home_pop_part_name_tv); // 病痛细分
			viewHolder.mGouIv = (ImageView) convertView
					.findViewById(R.id.home_pop_part_name_iv);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TaoPopItemData = mTaoPopItemData.get(position);

		viewHolder.mNameTv.setText(TaoPopItemData.getName());

		// Compares by string equality, so an item id of null simply counts as unselected. Each
		// branch resets colour, icon and background, because a recycled row would otherwise keep
		// the previous selection styling.
		if(curId.equals(TaoPopItemData.getId())){
			viewHolder.mNameTv.setTextColor(Color.parseColor("#2e86e6"));
			viewHolder.mGouIv.setVisibility(View.VISIBLE);
			viewHolder.mNameTv.setBackgroundResource(R.drawable.shape_tuiyuan_86c6fc);
		} else {
			viewHolder.mNameTv.setTextColor(Color.parseColor("#444444"));
			viewHolder.mGouIv.setVisibility(View.GONE);
			viewHolder.mNameTv.setBackgroundResource(R.drawable.shape_tuiyuan_cdcdcd);
		}

		return convertView;
	}

	/**
	 * Appends to the constructor's list without notifying, so callers must call
	 * notifyDataSetChanged for new rows to appear.
	 */
	public void add(List<ProjcetSXitem> infos) {
		mTaoPopItemData.addAll(infos);
	}

	static class ViewHolder {
		public TextView mNameTv;
		public ImageView mGouIv;
	}
}
