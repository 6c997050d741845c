/*
 * Loads each banner image URL into its ImageView with Glide, center-cropping it and then rounding
 * its corners by a pixel radius fixed at construction. It uses the constructor's context rather
 * than the one passed per call, casting it to Activity. It returns without loading once that
 * activity is destroyed.
 */
package com.module.base.view.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.oblanex.util.Utils;
import com.youth.banner.loader.ImageLoader;

/**
 * @function : Glide Banner 加载图片
 */

public class GlideImageLoader extends ImageLoader {

  private String TAG = "GlideImageLoader";
  private final Context mContext;
  private final int mRadius;

  public GlideImageLoader(Context context, int radius) {
    mContext = context;
    mRadius = radius;
  }

  @Override
  public void displayImage(Context context, Object path, ImageView imageView) {
    if (Utils.isDestroy((Activity) mContext)) {
      return;
    }

    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // path is cast to String, so banners fed anything other than URL strings throw
    // ClassCastException here.
    Glide.with(mContext).load((String) path)
        .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext, mRadius))
        .into(imageView);
  }

}
