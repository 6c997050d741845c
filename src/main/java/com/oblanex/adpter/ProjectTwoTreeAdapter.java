/*
 * Renders ProjectTwoTree entries as rows showing each entry's title, reusing recycled rows through
 * a ViewHolder kept in the view tag. The highlighted row is picked by the static
 * ProjectDetailActivity550.mPosition rather than by any state in this adapter, so code that
 * changes that value must refresh the list. The list handed to the constructor is kept by
 * reference, and add appends to it.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.activity.ProjectDetailActivity550;
import com.oblanex.activity.R;
import com.oblanex.entity.ProjectTwoTree;

import java.util.ArrayList;
import java.util.List;

public class ProjectTwoTreeAdapter extends BaseAdapter {


	private final String TAG = "ProjectTwoTreeAdapter";
	public static int mPosition;
	private List<ProjectTwoTree> mTaoPopItemData = new ArrayList<ProjectTwoTree>();
	private Context mContext;
	private ProjectTwoTree TaoPopItemData;
	private LayoutInflater inflater = null;
	/**
	 * A field rather than a local, so it only holds the row being bound during the current getView
	 * call.
	 */
	ViewHolder viewHolder;

	public ProjectTwoTreeAdapter(Context mContext, List<ProjectTwoTree> mTaoPopItemData) {

		this.mContext = mContext;
		this.mTaoPopItemData = mTaoPopItemData;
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
			convertView = inflater.inflate(R.layout.project_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.mPart1NameTV = (TextView) convertView
					.findViewById(R.id.tv); // 病痛细分
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//设置点击背景色
		if (position == ProjectDetailActivity550.mPosition) {
			convertView.setBackgroundResource(R.drawable.tongcheng_all_bg01);
		} else {
			convertView.setBackgroundColor(Color.parseColor("#eeeeee"));
		}
		TaoPopItemData = mTaoPopItemData.get(position);
		viewHolder.mPart1NameTV.setText(TaoPopItemData.getTitle());
		return convertView;
	}




	/**
	 * Appends without notifying the list, so callers must call notifyDataSetChanged afterwards for
	 * new rows to appear.
	 */
	public void add(List<ProjectTwoTree> infos) {
		mTaoPopItemData.addAll(infos);
	}

	static class ViewHolder {
		public TextView mPart1NameTV;

	}
}
