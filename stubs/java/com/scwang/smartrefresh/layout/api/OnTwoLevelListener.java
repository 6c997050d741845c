// Stand-in for SmartRefreshLayout's OnTwoLevelListener: asked when the header is pulled past the
// second floor; true opens it.
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {

    boolean onTwoLevel(RefreshLayout refreshLayout);
}
