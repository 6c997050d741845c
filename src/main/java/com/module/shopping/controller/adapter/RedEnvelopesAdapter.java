/*
 * Lists red envelopes, each with amount, threshold text, title, expiry and a selection icon, and
 * keeps at most one selected. A full bind fills the texts, places a dot at 30% of the stored
 * window width, and draws the icon. setSelected updates the flags and posts "select" payloads, so
 * the partial bind redraws only the icon. Row clicks are only forwarded to ItemCallBackListener
 * with the position; selection changes only through setSelected.
 */
package com.module.shopping.controller.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.shopping.model.bean.RedEnvelopeData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class RedEnvelopesAdapter extends RecyclerView.Adapter<RedEnvelopesAdapter.ViewHolder> {

    private String TAG = "RedEnvelopesAdapter";

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<RedEnvelopeData> mRedEnvelopeData;
    private ItemCallBackListener itemCallBackListener;
    /**
     * Window width read once from Cfg under the key "windowsWight", defaulting to 0 when nothing
     * is stored.
     */
    private int width;

    public RedEnvelopesAdapter(Activity context, List<RedEnvelopeData> redEnvelopeData) {
        this.mContext = context;
        this.mRedEnvelopeData = redEnvelopeData;
        this.mInflater = LayoutInflater.from(mContext);
        width = Cfg.loadInt(mContext, "windowsWight", 0);
    }

    /**
     * An empty payload list triggers the full bind. Otherwise each payload is treated as a String,
     * and non-String payloads would throw ClassCastException. "select" only redraws the icon, and
     * unknown strings are ignored.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (String s : (List<String>) (List) payloads) {
                switch (s) {
                    case "select":
                        setImageSelect(position, holder);
                        break;
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.make_sure_order_red_envelopes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.ll_dot.getLayoutParams();
        double D = 0.3;
        // The offset is 30% of the width minus 30dp, less 4dp. With a width of 1080px at density
        // 3: (1080 − 90) × 0.3 − 12 = 285px. A width of 0 gives −39px.
        params.leftMargin = (int) ((width - DensityUtil.dip2px(30)) * D - DensityUtil.dip2px(4));
        holder.ll_dot.setLayoutParams(params);

        holder.tv_money.setText(mRedEnvelopeData.get(position).getMoney());
        holder.tv_mankeyong.setText(mRedEnvelopeData.get(position).getMankeyong());
        holder.tv_shiyongtiaojian.setText(mRedEnvelopeData.get(position).getTitle());
        holder.tv_end_time.setText(mRedEnvelopeData.get(position).getTime());
        setImageSelect(position, holder);
    }

    /**
     * The icon follows the item's isSelected flag, so full and partial binds draw the same state.
     */
    private void setImageSelect(int position, ViewHolder holder) {
        if (mRedEnvelopeData.get(position).isSelected()) {
            holder.iv_select.setImageResource(R.drawable.add_project_contrast);
        } else {
            holder.iv_select.setImageResource(R.drawable.image_unselected_contrast);
        }
    }

    /**
     * 设置选中
     *
     * @param position
     */
    public void setSelected(int position) {
        // Finds the first selected item. Tapping that item toggles it off. If a different item is
        // selected, that item is cleared, the tapped one is toggled and both rows are refreshed.
        // With nothing selected, only the tapped item toggles. For example, with 2 selected,
        // tapping 5 leaves only 5 selected.
        int selectPosition = -1;
        for (int i = 0; i < mRedEnvelopeData.size(); i++) {
            if (mRedEnvelopeData.get(i).isSelected()) {
                selectPosition = i;
                break;
            }
        }

        if (selectPosition == position) {
            mRedEnvelopeData.get(position).setSelected(!mRedEnvelopeData.get(position).isSelected());
        } else if (selectPosition >= 0) {
            mRedEnvelopeData.get(selectPosition).setSelected(!mRedEnvelopeData.get(selectPosition).isSelected());
            mRedEnvelopeData.get(position).setSelected(!mRedEnvelopeData.get(position).isSelected());
            notifyItemChanged(selectPosition, "select");
        } else {
            mRedEnvelopeData.get(position).setSelected(!mRedEnvelopeData.get(position).isSelected());
        }
        notifyItemChanged(position, "select");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mRedEnvelopeData != null ? mRedEnvelopeData.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_money;
        TextView tv_mankeyong;
        TextView tv_shiyongtiaojian;
        TextView tv_end_time;
        ImageView iv_select;
        LinearLayout ll_dot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_money = itemView.findViewById(R.id.tv_money);
            tv_mankeyong = itemView.findViewById(R.id.tv_mankeyong);
            tv_shiyongtiaojian = itemView.findViewById(R.id.tv_shiyongtiaojian);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
            iv_select = itemView.findViewById(R.id.iv_select);
            ll_dot = itemView.findViewById(R.id.ll_dot);

            // getLayoutPosition is read at click time, so the position reflects where the row
            // currently sits.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemCallBackListener != null) {
                        itemCallBackListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Returns the live list, so callers read the selection flags that setSelected has written.
     */
    public List<RedEnvelopeData> getmRedEnvelopeData() {
        return mRedEnvelopeData;
    }

    public interface ItemCallBackListener {
        void onItemClick(View v, int pos);
    }

    public void setOnItemCallBackListener(ItemCallBackListener itemCallBackListener) {
        this.itemCallBackListener = itemCallBackListener;
    }
}
