// Stand-in for SmartRefreshLayout's RefreshLayout interface: what its listeners get back.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    ViewGroup getLayout();
}
