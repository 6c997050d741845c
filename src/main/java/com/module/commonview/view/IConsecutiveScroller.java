package com.module.commonview.view;

import android.view.View;

import java.util.List;

/**
 * 可连滚滚动视图接口<br>
 */
public interface IConsecutiveScroller
{
    /**
     * 获取应响应滑动的子视图列表
     *
     * @return 子视图列表
     */
    List< View > getScrolledViews();

    /**
     * 获取当前正在或即将滚动的子视图
     */
    View getCurrentScrollerView();
}
