/*
 * Gives every subclass the same startup in onCreate. It fills the shared helpers and screen sizes,
 * sets the layout from getLayoutId, binds views with ButterKnife, and then calls initView and
 * initData in that order. Subclasses register clicks with setMultiOnClickListener and override
 * onClick, which does nothing here. YMBaseFragment reuses getStatusbarHeight.
 */
package com.module.base.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.module.home.view.LoadingProgress;

/**
 * Activity 基类：加载布局、绑定控件，再依次调用 initView 和 initData
 */
public abstract class YMBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This points to the activity itself, for subclasses that need it as a Context or as a
     * YMBaseActivity.
     */
    protected YMBaseActivity mContext;
    protected FunctionManager mFunctionManager;
    protected LoadingProgress mDialog;
    protected LayoutInflater mInflater;
    protected int statusbarHeight;
    protected int windowsWight;
    protected int windowsHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mFunctionManager = new FunctionManager(this);
        mDialog = new LoadingProgress(this);
        mInflater = getLayoutInflater();
        // These values are read once during onCreate and are not refreshed later.
        statusbarHeight = getStatusbarHeight(this);
        windowsWight = getResources().getDisplayMetrics().widthPixels;
        windowsHeight = getResources().getDisplayMetrics().heightPixels;
        setContentView(getLayoutId());
        // ButterKnife.bind must come after setContentView so the annotated views exist. initView
        // and initData run after binding so the bound fields are already set.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 多个控件设置点击监听，点击回调 onClick
     */
    protected void setMultiOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    protected void setImgSrc(ImageView imageView, int id) {
        mFunctionManager.setImgSrc(imageView, id);
    }

    protected void setImgBackground(ImageView imageView, int id) {
        mFunctionManager.setImgBackground(imageView, id);
    }

    /**
     * 把 fragment 放进 layout_res_id 这个容器
     */
    protected void setActivityFragment(int layout_res_id, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(layout_res_id, fragment);
        // commitAllowingStateLoss lets the swap run even after the state has been saved, at the
        // cost that the change may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 状态栏高度
     */
    static int getStatusbarHeight(Context context) {
        // This looks up the platform's status_bar_height dimen by name. If it is not found, the id
        // is 0 and the height returned is 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
