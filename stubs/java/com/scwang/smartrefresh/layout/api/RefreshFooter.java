// Stand-in for SmartRefreshLayout's RefreshFooter: marks the child view that SmartRefreshLayout keeps
// at the bottom of its content and tells of each state (a footer is in sight while more loads).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
