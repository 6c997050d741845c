/*
 * A Banner subclass that configures itself in every constructor through initView. It uses Glide
 * loading with 6 dp rounded corners, the default transition and autoplay every 3000 ms. Callers
 * pass a URL list to setImagesData, which keeps that list for getUrlImageList, hands it to the
 * banner and starts playback.
 */
package com.module.base.view.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.oblanex.util.Utils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class HomeBanner extends Banner {

    private final String TAG = "YMBannebannerr";
    private Context mContext;
    /**
     * Starts as an empty list, so the getter returns a non-null list until setImagesData replaces
     * it.
     */
    private List<String> mUrlImageList = new ArrayList<>();

    public HomeBanner(Context context) {
        this(context, null);
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        setBannerStyle(1);
        setImageLoader(new GlideImageLoader(mContext, Utils.dip2px(6)));
        setBannerAnimation(Transformer.Default);
        isAutoPlay(true);
        setDelayTime(3000);
        setIndicatorGravity(7);
    }

    public void setImagesData(List<String> ulrImageList) {
        // The field holds the caller's own list, so later changes made by the caller show up
        // through getUrlImageList.
        this.mUrlImageList = ulrImageList;
        this.setImages(ulrImageList);
        // start() follows setImages so playback begins with the list just supplied.
        start();
    }

    public List<String> getUrlImageList(){
        return mUrlImageList;
    }
}
