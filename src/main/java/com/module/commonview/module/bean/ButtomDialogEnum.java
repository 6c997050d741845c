package com.module.commonview.module.bean;

/**
 * Share targets for the bottom dialog, plus COPYURL for copying the link.
 */
public enum ButtomDialogEnum {
    WEIXIN,//微信好友
    WEIXIN_CIRCLE,//微信朋友圈
    WEIXIN_FAVORITE,//微信收藏
    SINA,//新浪微博
    SMS,//短信
    QQ,//QQ好友
    QZONE,//QQ空间
    HUABAO,//花瓣网
    COPYURL //复制链接
}
