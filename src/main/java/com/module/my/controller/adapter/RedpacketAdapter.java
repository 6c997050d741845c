/*
 * Lays out one cell per schedule item: each cell is a sixth of the stored screen width minus 87dp,
 * and only the first cell gets a left margin. Each cell gets one of three icons: the selected icon
 * when is_get is 1, the missed icon when the item is not got and its week is before the adapter's
 * week, and the unselected icon otherwise.
 */
package com.module.my.controller.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.my.model.bean.ScheduleBean;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import java.util.List;

public class RedpacketAdapter extends BaseQuickAdapter<ScheduleBean, BaseViewHolder> {

    /**
     * Reference week given to the constructor; items not yet got with a smaller week show as
     * missed.
     */
    private int week;

    public RedpacketAdapter(int layoutResId, @Nullable List<ScheduleBean> data, int week) {
        super(layoutResId, data);
        this.week = week;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleBean item) {
        LinearLayout red_packet_container = helper.getView(R.id.red_packet_container);
        int windowsWight = Cfg.loadInt(mContext, "windowsWight", 0);
        ViewGroup.LayoutParams parm1 = red_packet_container.getLayoutParams();
        // Example: a stored width of 1080 px with dip2px(87) giving 261 px yields (1080 - 261) / 6
        // = 136 px, with integer division truncating.
        parm1.width = (windowsWight - Utils.dip2px(87)) / 6;
        red_packet_container.setLayoutParams(parm1);

        FrameLayout frameLayout = helper.getView(R.id.red_line_container);
        ViewGroup.MarginLayoutParams linearParams= (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        // The margin is reset to 0 for other positions because recycled holders keep the layout
        // params from their earlier bind.
        if (helper.getLayoutPosition() == 0){
            linearParams.leftMargin = Utils.dip2px(5);
        }else {
            linearParams.leftMargin = 0;
        }
        frameLayout.setLayoutParams(linearParams);

        int is_get = item.getIs_get();
        int week = item.getWeek();
        helper.setText(R.id.red_pacekt_text, item.getThis_week());
        ImageView iconImageView = helper.getView(R.id.red_packet_item_icon);
        if (1 == is_get){
            iconImageView.setBackgroundResource(R.drawable.my_redpacket_select);
        }else {
            // The local week shadows the field, so this.week is needed here to compare against the
            // constructor value.
            if (week < this.week){
                iconImageView.setBackgroundResource(R.drawable.my_redpacket_miss);
            }else {
                iconImageView.setBackgroundResource(R.drawable.red_pacekt_unselect);
            }
        }

    }
}
