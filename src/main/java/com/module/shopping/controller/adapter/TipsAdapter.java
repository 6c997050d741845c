/*
 * Shows a list of service tips, one text row per Tips.ServiceBean title, in the
 * make_sure_order_tips layout. A null list yields zero rows, so binding never reads it.
 */
package com.module.shopping.controller.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.shopping.model.bean.Tips;
import com.oblanex.activity.R;

import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.ViewHolder> {

    private String TAG = "TipsAdapter";

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<Tips.ServiceBean> mData;

    public TipsAdapter(Activity context, List<Tips.ServiceBean> data) {
        this.mContext = context;
        this.mData = data;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public TipsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.make_sure_order_tips, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_tips.setText(mData.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_tips;
        TextView tv_tips;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // iv_tips is looked up but never set during binding, so it keeps whatever the layout
            // defines.
            iv_tips = itemView.findViewById(R.id.iv_tips);
            tv_tips = itemView.findViewById(R.id.tv_tips);
        }
    }

    /**
     * Returns the list given to the constructor, not a copy made here.
     */
    public List<Tips.ServiceBean> getmData() {
        return mData;
    }

}
