/*
 * Shows a confirmation page after posting, whose two buttons either open the new post's detail
 * page or just close this page.
 */
package com.module.my.controller.activity;

import android.content.Intent;
import android.view.View;

import com.module.base.view.YMBaseActivity;
import com.module.commonview.activity.BBsDetailActivity;
import com.oblanex.activity.R;

/**
 * 第一次发帖成功的提示页，可以去看刚发的帖子（intent带 url、qid）
 */
public class SubmitSuccess1Activity extends YMBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.acty_submit_success1;
    }

    @Override
    protected void initView() {
        setMultiOnClickListener(findViewById(R.id.submit_success_look), findViewById(R.id.submit_success_back));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // The look button passes the url and qid extras unchanged to the post detail page before
        // closing; the back button only reaches finish.
        if (v.getId() == R.id.submit_success_look) {
            Intent it = new Intent(mContext, BBsDetailActivity.class);
            it.putExtra("url", getIntent().getStringExtra("url"));
            it.putExtra("qid", getIntent().getStringExtra("qid"));
            startActivity(it);
        }
        // Runs for both buttons, so this page leaves the back stack whichever one was tapped.
        finish();
    }
}
