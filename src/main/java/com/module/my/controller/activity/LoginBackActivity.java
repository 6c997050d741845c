package com.module.my.controller.activity;

/**
 * 登录页，由要登录结果的页面用 startActivityForResult 打开
 */
public class LoginBackActivity extends LoginActivity605 {
}
