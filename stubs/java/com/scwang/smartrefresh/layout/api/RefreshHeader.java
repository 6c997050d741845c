// Stand-in for SmartRefreshLayout's RefreshHeader: marks the child view that SmartRefreshLayout keeps
// above its content and pulls down into sight.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
