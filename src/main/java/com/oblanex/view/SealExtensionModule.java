package com.oblanex.view;

import io.rong.imkit.DefaultExtensionModule;

/**
 * 融云聊天输入栏的扩展模块：换下默认模块注册，沿用默认的插件
 */
public class SealExtensionModule extends DefaultExtensionModule {
}
