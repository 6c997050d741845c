/*
 * Callback a page implements to handle link types the common handler does not cover.
 */
package com.module.commonview.view.webclient;

/**
 * 通用处理之外的type交给页面自己跳转
 */
public interface BaseWebViewClientCallback {
    void otherJump(String urlStr) throws Exception;
}
