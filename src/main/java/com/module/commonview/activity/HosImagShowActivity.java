/*
 * Full-screen pager for a serialized list of pictures. onCreate reads the list and the start index
 * from the intent, builds pages as ImageViews loaded with Glide, and keeps an "n/total" label in
 * step with the selected page. Tapping any image closes the activity.
 */
package com.module.commonview.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.doctor.model.bean.CaseFinalPic;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 大图浏览：intent 的 "casefinaljson" 是图片列表，"pos" 是先显示第几张（int 或数字字符串），点图关闭
 */
public class HosImagShowActivity extends Activity {
    private List<CaseFinalPic> mPics;
    private TextView mIndex;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_hos_imag_show);
        mPics = (List<CaseFinalPic>) getIntent().getSerializableExtra("casefinaljson");
        // pos is read as a plain Object so that both an int extra and a numeric string work.
        // toString followed by parseInt turns 3 or "3" into 3, and an absent pos gives 0.
        Object pos = getIntent().getExtras().get("pos");
        int start = pos == null ? 0 : Integer.parseInt(pos.toString());
        mIndex = findViewById(R.id.hos_imag_index);
        ViewPager pager = findViewById(R.id.hos_imag_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets its own click listener that finishes the activity.
                ImageView image = new ImageView(HosImagShowActivity.this);
                Glide.with(HosImagShowActivity.this).load(mPics.get(position).getImg()).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(start);
        // The label for the start page is written directly instead of waiting for a page-change
        // callback.
        showIndex(start);
    }

    private void showIndex(int position) {
        // The index is 1-based, so position 0 of 4 pictures shows "1/4".
        mIndex.setText((position + 1) + "/" + mPics.size());
    }
}
