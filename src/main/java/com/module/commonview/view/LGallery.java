/*
 * Wraps a ViewPager of product pictures with a page counter and a sold-out overlay. setData
 * replaces mPics and builds a new adapter over it. Both the adapter and the page listener read
 * mPics, so the "n/total" counter uses the current list.
 */
package com.module.commonview.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.view.YueMeiVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * SKU详情顶部的画廊：左右翻看商品图片，右下角是页码；已售罄（status 不是 "1"）时盖上“已售罄”
 */
public class LGallery extends FrameLayout {

    private ViewPager mViewPager;
    private TextView mIndex;
    private TextView mSellOut;
    /**
     * Starts empty so the adapter count and the counter work before setData is called.
     */
    private List<TaoDetailBean.PicBean> mPics = new ArrayList<>();
    private OnAdapterClickListener onAdapterClickListener;

    public LGallery(Context context) {
        this(context, null);
    }

    public LGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.lgallery_view, this);
        mViewPager = findViewById(R.id.lgallery_pager);
        mIndex = findViewById(R.id.lgallery_index);
        mSellOut = findViewById(R.id.lgallery_sell_out);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the third of five pictures shows "3/5".
                mIndex.setText((position + 1) + "/" + mPics.size());
            }
        });
    }

    public void setData(List<TaoDetailBean.PicBean> pics, List<TaoDetailBean.VideoBean> videos, String skuId) {
        // Null becomes an empty list, which gives no pages and a blank counter.
        mPics = pics != null ? pics : new ArrayList<TaoDetailBean.PicBean>();
        mViewPager.setAdapter(new PicAdapter());
        // The counter is set here for the first page: "1/n" for a non-empty list, empty text when
        // there are no pictures.
        mIndex.setText(mPics.isEmpty() ? "" : "1/" + mPics.size());
    }

    public void setSellOut(String status) {
        // The overlay shows for any status other than "1", including null.
        mSellOut.setVisibility("1".equals(status) ? GONE : VISIBLE);
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public interface OnAdapterClickListener {
        void onMaxVideoClick(YueMeiVideoView videoView, String currentUrl, int currentVideoPosition);
    }

    private class PicAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPics.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a new ImageView. destroyItem removes it, so a page that leaves the
            // pager is built again when revisited.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Center crop fills the whole page and trims the overflow.
            Glide.with(getContext()).load(mPics.get(position).getImg()).placeholder(R.drawable.home_other_placeholder).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
