// Stand-in for SmartRefreshLayout's RefreshState: the states that the stand-in layout passes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, ReleaseToTwoLevel, Refreshing, Loading, TwoLevel
}
