/*
 * Fills each row of the permission explanation list with a title and a content text from
 * PermsissionData; BaseQuickAdapter inflates rows from the layout id given to the constructor and
 * calls convert for each item.
 */
package com.module.commonview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.commonview.module.bean.PermsissionData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 启动页权限说明列表
 */
public class PermissionAdapter extends BaseQuickAdapter<PermsissionData, BaseViewHolder> {

    public PermissionAdapter(int layoutResId, List<PermsissionData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermsissionData item) {
        // setText returns the holder, which lets both texts be set in one chained call.
        helper.setText(R.id.permission_title, item.getTitle())
                .setText(R.id.permission_content, item.getContent());
    }
}
