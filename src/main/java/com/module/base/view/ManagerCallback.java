/*
 * Groups several view-side helpers behind one interface: key-value saving and loading, resource
 * lookup, text setting, short prompts, URL or resource image loading into an ImageView, window
 * size, activity navigation and a release hook. The implementation supplies all of the behaviour,
 * so callers depend only on these signatures.
 */
package com.module.base.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * @Description 系统管理器
 */

public interface ManagerCallback {

    //设置一个值
    void saveStr(String key, String value);

    int  setCustomColor(String str);

    /**
     * Integer counterpart of saveStr, read back with loadInt under the same key.
     */
    void saveInt(String key, int value);

    //获取值
    String loadStr(String key, String value1);


    int loadInt(String key, int value);

    //获取本地图片
    Drawable getLocalDrawable(int resId);

    int getLocalColor(int resId);

    //直接设置文字
    void setTextValue(View view, int resId, String str);

    //展示短提示
    void showShort(String str);

    //设置圆形图片
    void setCircleImageSrc(ImageView imageView, String url);

    /**
     * Plain URL loader that sits beside the circle, placeholder and rounded variants.
     */
    void setImageSrc(ImageView imageView, String url);


    //设置带占位图的图片
    void setPlaceholderImageSrc(ImageView imageView, String url);

    //获取本地图片id 进行设置
    void setImgSrc(ImageView imageView, int id);

    //获取本地图片id 设置背景
    void setImgBackground(ImageView imageView, int id);

    // 获取window高度
    int getWindowheight();

    //获取window宽度
    int getWindowWidth();

    //设置圆角图片
    void setRoundImageSrc(ImageView imageView, String url, int corner);

    //设置圆角图片  根据id进行设置
    void setRoundImageSrc(ImageView imageView, int id, int corner);

    //界面跳转
    void goToActivity(Class clazz);

    //界面传参跳转
    void goToActivity(Class clazz, Bundle bundle);

    //释放
    void clear();
}
