/*
 * Shows a fixed 300dp-wide permission popup listing PermsissionData entries through
 * PermissionAdapter, with a single button that calls the PermissionCallBack. It is neither
 * focusable nor closed by outside touches, and the button does not dismiss it itself.
 */
package com.module.commonview.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.module.commonview.adapter.PermissionAdapter;
import com.module.commonview.module.bean.PermsissionData;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.util.List;

/**
 * @Description : 权限弹窗
 */
public class SplashPermissionPop extends PopupWindow {

    /**
     * The button calls this without a null check, so setPermissionCallBack must be called before
     * the popup can be tapped.
     */
    PermissionCallBack mPermissionCallBack;
    public SplashPermissionPop(final Context mContext, List<PermsissionData> mData) {
        View view = View.inflate(mContext, R.layout.splash_permission_pop, null);
        setClippingEnabled(false);
        // Width is 300dp converted to pixels; height wraps the list and button.
        setWidth(Utils.dip2px(300));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        setContentView(view);
        update();
        RecyclerView mRecycler = view.findViewById(R.id.permission_list);
        Button mBtn = view.findViewById(R.id.permission_btn);

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the item layout and the caller's list as given.
        mRecycler.setAdapter(new PermissionAdapter(R.layout.permission_list_item, mData));

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPermissionCallBack.onPermissionCallBack();
            }
        });
    }

    public void setPermissionCallBack(PermissionCallBack permissionCallBack) {
        mPermissionCallBack = permissionCallBack;
    }

    public interface PermissionCallBack {
        void onPermissionCallBack();
    }
}
