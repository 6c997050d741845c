/*
 * Mirrors YMBaseActivity for fragments, but splits the work across the lifecycle. onAttach fills
 * the helpers and screen sizes from the host, onCreate decides whether the old view may be reused,
 * and onCreateView inflates, binds and runs initView then initData only when no view is kept.
 * mView is the state that ties these steps together.
 */
package com.module.base.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.home.view.LoadingProgress;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载布局、绑定控件，再依次调用 initView 和 initData（每次新建时一次）
 */
public abstract class YMBaseFragment extends Fragment implements View.OnClickListener {

    protected Activity mContext;
    protected FunctionManager mFunctionManager;
    protected LoadingProgress mDialog;
    protected LayoutInflater mInflater;
    protected int statusbarHeight;
    protected int windowsWight;
    protected int windowsHeight;
    /**
     * This survives onDestroyView, so the same view object is returned when the fragment's view is
     * created again.
     */
    private View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context type throws
        // ClassCastException.
        mContext = (Activity) context;
        mFunctionManager = new FunctionManager(context);
        mDialog = new LoadingProgress(context);
        statusbarHeight = YMBaseActivity.getStatusbarHeight(context);
        windowsWight = context.getResources().getDisplayMetrics().widthPixels;
        windowsHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 移走后不带保存的状态再放回（如搜索页清空输入框时放回的起始页），和新建的一样重新加载布局和数据；
        // 翻页器放回的页面带着保存的状态，沿用原来的布局和数据
        if (savedInstanceState == null) {
            mView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 不再挂在 activity 上：子类的回调和 post 出去的任务以 mContext != null 判断还能不能动界面
        mContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        // 布局只加载一次：ViewPager 移走再放回同一个 fragment 时，沿用它的布局和已加载的数据
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false);
            // Binding, initView and initData run only together with a fresh inflate. A reused view
            // keeps its earlier bindings and data.
            ButterKnife.bind(this, mView);
            initView(mView);
            initData(mView);
        }
        return mView;
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据
     */
    protected abstract void initData(View view);

    /**
     * 把fragment放进本fragment布局里的容器
     */
    protected void setActivityFragment(int layout_res_id, Fragment fragment) {
        // The child fragment manager ties the nested fragment to this fragment's lifecycle, and
        // commitAllowingStateLoss lets the swap run after the state is saved.
        getChildFragmentManager().beginTransaction().replace(layout_res_id, fragment).commitAllowingStateLoss();
    }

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
}
