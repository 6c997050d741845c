/*
 * Wraps a ViewPager that fills this LinearLayout and shows page views supplied by the caller, each
 * tied by index to an item in a parallel data list. initView sets the pager height, attaches click
 * handlers that report the index and its data through the listener, then installs an adapter that
 * serves the given views directly. The listener may be set before or after initView, because each
 * click reads the field at the moment it happens.
 */
package com.module.commonview.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.module.commonview.module.bean.DiaryTaoData;

import java.util.List;

/**
 * 日记页顶部吸顶的商品条：每页一个商品，点一页回调它的位置和商品数据
 */
public class ViewPagerPageIndicator extends LinearLayout {
    private ViewPager mViewPager;
    private ItemCallBackListener itemCallBackListener;

    public interface ItemCallBackListener {
        void onItemClick(View view, int position, DiaryTaoData data);
    }

    public ViewPagerPageIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is built in code and added as the only child, so its layout params already
        // exist when initView reads them.
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param views  每页的视图
     * @param datas  每页对应的商品
     * @param height 条的高度（像素）
     */
    public void initView(final List<View> views, final List<DiaryTaoData> datas, int height) {
        ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
        lp.height = height;
        mViewPager.setLayoutParams(lp);
        for (int i = 0; i < views.size(); i++) {
            // A final copy of the loop index, so each click reports the page it was built for.
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are skipped when no listener is set, or when the index has no data
                    // entry because datas is shorter than views.
                    if (itemCallBackListener != null && position < datas.size()) {
                        itemCallBackListener.onItemClick(v, position, datas.get(position));
                    }
                }
            });
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The adapter hands out the caller's own view objects, so a page is the same
                // instance each time it is created, and that view is the key compared in
                // isViewFromObject.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnItemCallBackListener(ItemCallBackListener listener) {
        this.itemCallBackListener = listener;
    }
}
