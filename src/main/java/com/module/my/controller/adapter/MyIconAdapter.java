/*
 * Binds each navigation entry of the profile page into a cell one quarter of the given window
 * width wide, showing its name, an icon loaded with Glide, and either a count badge or a plain red
 * dot.
 */
package com.module.my.controller.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.my.model.bean.MineNavData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 我的页导航图标，每行四个，带红点和数量角标
 */
public class MyIconAdapter extends BaseQuickAdapter<MineNavData, BaseViewHolder> {

    /**
     * Width handed in by the caller, in pixels, used only to size each cell.
     */
    private int windowsWight;

    public MyIconAdapter(int layoutResId, @Nullable List<MineNavData> data, int windowsWight) {
        super(layoutResId, data);
        this.windowsWight = windowsWight;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineNavData item) {
        LinearLayout container = helper.getView(R.id.my_icon_container);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // Integer division: a width of 1080 gives 270 per cell and 1081 also gives 270, so four
        // cells fit in one row.
        params.width = windowsWight / 4;
        container.setLayoutParams(params);

        helper.setText(R.id.my_icon_name, item.getName());
        ImageView iconView = helper.getView(R.id.my_icon_img);
        Glide.with(mContext).load(item.getImg()).into(iconView);

        // 数量角标优先于红点
        String number = item.getRed_point_number();
        // An empty or "0" count hides the number, and then the dot shows only when red_point is
        // "1". Example: number "5" shows "5" and hides the dot even if red_point is "1".
        if (!TextUtils.isEmpty(number) && !"0".equals(number)) {
            helper.setText(R.id.my_icon_number, number);
            helper.getView(R.id.my_icon_number).setVisibility(View.VISIBLE);
            helper.getView(R.id.my_icon_point).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.my_icon_number).setVisibility(View.GONE);
            helper.getView(R.id.my_icon_point).setVisibility("1".equals(item.getRed_point()) ? View.VISIBLE : View.GONE);
        }
    }
}
