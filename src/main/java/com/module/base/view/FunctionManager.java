/*
 * Implements ManagerCallback as a thin set of helpers bound to one Context. Preferences go through
 * Cfg, resources through ContextCompat, images through Glide, toasts through MyToast, and screen
 * size comes from the display metrics. Most methods pass mContext on, so the object belongs to one
 * owner and clear() is meant for the end of that owner's life.
 */
package com.module.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.view.MyToast;

/**
 * 系统管理器：存取配置、图片加载、提示和跳转
 */
public class FunctionManager implements ManagerCallback {

    /**
     * This field is not final because clear() drops it; in YMBaseActivity it holds the Activity
     * itself.
     */
    private Context mContext;

    public FunctionManager(Context context) {
        this.mContext = context;
    }

    @Override
    public void saveStr(String key, String value) {
        Cfg.saveStr(mContext, key, value);
    }

    @Override
    public int setCustomColor(String str) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as an
        // empty string or an unknown color name.
        return Color.parseColor(str);
    }

    @Override
    public void saveInt(String key, int value) {
        Cfg.saveInt(mContext, key, value);
    }

    @Override
    public String loadStr(String key, String value1) {
        return Cfg.loadStr(mContext, key, value1);
    }

    @Override
    public int loadInt(String key, int value) {
        return Cfg.loadInt(mContext, key, value);
    }

    @Override
    public Drawable getLocalDrawable(int resId) {
        return ContextCompat.getDrawable(mContext, resId);
    }

    @Override
    public int getLocalColor(int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

    /**
     * The view with resId must be a TextView or a subclass of it, otherwise the cast throws; a
     * missing id gives null and a NullPointerException.
     */
    @Override
    public void setTextValue(View view, int resId, String str) {
        ((TextView) view.findViewById(resId)).setText(str);
    }

    @Override
    public void showShort(String str) {
        MyToast.makeTextToast2(mContext, str, MyToast.SHOW_TIME).show();
    }

    @Override
    public void setCircleImageSrc(ImageView imageView, String url) {
        Glide.with(mContext).load(url).transform(new GlideCircleTransform(mContext)).into(imageView);
    }

    @Override
    public void setImageSrc(ImageView imageView, String url) {
        Glide.with(mContext).load(url).into(imageView);
    }

    @Override
    public void setPlaceholderImageSrc(ImageView imageView, String url) {
        // The same placeholder drawable is shown while the image loads and again if loading fails.
        Glide.with(mContext).load(url).placeholder(R.drawable.home_other_placeholder).error(R.drawable.home_other_placeholder).into(imageView);
    }

    @Override
    public void setImgSrc(ImageView imageView, int id) {
        imageView.setImageResource(id);
    }

    @Override
    public void setImgBackground(ImageView imageView, int id) {
        imageView.setBackgroundResource(id);
    }

    @Override
    public int getWindowheight() {
        // The size is read from the resources on each call, so it follows the current display
        // metrics.
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    @Override
    public int getWindowWidth() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    @Override
    public void setRoundImageSrc(ImageView imageView, String url, int corner) {
        // The transforms apply in order. CenterCrop first fills the view, then GlideRoundTransform
        // rounds the corners by the given corner value.
        Glide.with(mContext).load(url).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, corner)).into(imageView);
    }

    @Override
    public void setRoundImageSrc(ImageView imageView, int id, int corner) {
        Glide.with(mContext).load(id).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, corner)).into(imageView);
    }

    @Override
    public void goToActivity(Class clazz) {
        // This delegates to the two-argument version with no extras.
        goToActivity(clazz, null);
    }

    @Override
    public void goToActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void clear() {
        // After this call, only setCustomColor, setTextValue, setImgSrc and setImgBackground avoid
        // the null context; every other method passes mContext on.
        mContext = null;
    }
}
