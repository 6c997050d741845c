/*
 * Shows an invite page whose title and full address both come from a serialized VipSharejsonData
 * passed as "data".
 */
package com.module.my.controller.activity;

import com.module.my.model.bean.VipSharejsonData;

/**
 * 会员分享给好友：打开分享内容里的邀请页
 */
public class PlusVipShareActivity extends MyWebViewActivity {

    /**
     * Re-reads the extra on each call; if "data" is missing, both getters throw
     * NullPointerException.
     */
    private VipSharejsonData data() {
        return (VipSharejsonData) getIntent().getSerializableExtra("data");
    }

    @Override
    protected String getTitleText() {
        return data().getTitle();
    }

    @Override
    protected String getUrl() {
        return data().getUrl();
    }
}
