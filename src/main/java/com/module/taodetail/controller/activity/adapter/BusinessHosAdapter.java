/*
 * Binds each business district card: a background image, a name and description, and a nested
 * three-column grid of the district's hospitals. The card width is the stored width value minus
 * fixed dp amounts. BusinssHosItemAdapter divides the same value further, so three hospital cells
 * fill one grid row. Tapping a hospital hands its jump URL to WebUrlTypeUtil.
 */
package com.module.taodetail.controller.activity.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.other.other.EmptyUtils;
import com.module.taodetail.model.bean.BusinessDistrict;
import com.module.taodetail.model.bean.Hospital;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.List;

public class BusinessHosAdapter extends BaseQuickAdapter<BusinessDistrict, BaseViewHolder> {
    private boolean isAddDecoration;

    public BusinessHosAdapter(int layoutResId, @Nullable List<BusinessDistrict> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessDistrict item) {
        RelativeLayout container = helper.getView(R.id.business_hos_container);
        // Read under the key "windowsWight", with 0 as the fallback when nothing is stored.
        int screenWight = Cfg.loadInt(mContext, "windowsWight", 0);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        container.setLayoutParams(params);
        // The width is the stored value less 14 dp and 31 dp; for example, a stored 1080 with
        // dip2px scaling by 3 gives 1080 - 42 - 93 = 945 px.
        params.width = screenWight - Utils.dip2px(14) - Utils.dip2px(31);
        ImageView imageView = helper.getView(R.id.background);
        Glide.with(mContext).load(item.getImg()).into(imageView);
        helper.setText(R.id.title, item.getName())
                .setText(R.id.hos_num, item.getDesc());
        List<Hospital> hospital = item.getHospital();
        if (!EmptyUtils.isEmpty(hospital)) {
            RecyclerView recyclerView = helper.getView(R.id.business_item_list);
            // A new layout manager and child adapter are built on every bind, because the holder
            // may have been recycled from another district.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(layoutManager);

            BusinssHosItemAdapter adapter = new BusinssHosItemAdapter(R.layout.business_hos_item_item, hospital);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the same list that was given to the child adapter, so
                    // it selects the tapped hospital; an empty jump URL makes the tap do nothing.
                    String url = hospital.get(position).getJump_url();
                    if (EmptyUtils.isEmpty(url)) return;
                    WebUrlTypeUtil.getInstance(mContext).urlToApp(url);
                }
            });

        } else {
            ((RecyclerView) helper.getView(R.id.business_item_list)).setAdapter(null);
        }
    }

}
