/*
 * Callback a page supplies so its web content can be reloaded when asked.
 */
package com.module.commonview.view.webclient;

/**
 * 登录等操作完成后让页面重新加载网页
 */
public interface BaseWebViewReload {
    void reload();
}
