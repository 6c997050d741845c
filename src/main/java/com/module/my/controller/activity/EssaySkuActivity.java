package com.module.my.controller.activity;

import com.module.other.WriteSuibianLiaoActivity;

/**
 * 带商品写帖子（网页 6821 postType 11）：发帖页，参数 data 为所带商品的 json
 */
public class EssaySkuActivity extends WriteSuibianLiaoActivity {
}
