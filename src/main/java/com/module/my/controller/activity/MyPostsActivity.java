/*
 * Serves two web lists from one screen, reading the int "tid" extra separately for the title and
 * the address.
 */
package com.module.my.controller.activity;

import com.module.other.netWork.netWork.FinalConstant1;

/**
 * 我的帖子（tid 1）、我的回复（tid 2）
 */
public class MyPostsActivity extends MyWebViewActivity {

    @Override
    protected String getTitleText() {
        // Any tid other than 2 shows posts, including a missing extra, which defaults to 1.
        return getIntent().getIntExtra("tid", 1) == 2 ? "我的回复" : "我的帖子";
    }

    @Override
    protected String getUrl() {
        return FinalConstant1.BASE_VER_URL + (getIntent().getIntExtra("tid", 1) == 2 ? "/usernew/myreply/" : "/usernew/mypost/");
    }
}
