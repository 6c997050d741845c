package com.module.home.controller.activity;

/**
 * 我的咨询问题（编辑回答）：网页显示参数 link
 */
public class MyZiXunQuestionActivity extends WebUrlTitleActivity {
}
