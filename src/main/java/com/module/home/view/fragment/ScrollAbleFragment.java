package com.module.home.view.fragment;

import android.support.v4.app.Fragment;

import com.cpoopc.scrollablelayoutlib.ScrollableHelper;

/**
 * 放在 ScrollableLayout 里的列表页：getScrollableView 交出自己滚动的那个控件
 */
public abstract class ScrollAbleFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
}
