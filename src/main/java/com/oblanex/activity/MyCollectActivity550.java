/*
 * Shows the user's collections in five swipeable pages, one fragment each, under a header of five
 * tabs. onCreate binds the views and creates the pager adapter, then attaches the listeners; that
 * order matters because the listeners use the bound fields. The header and the pager stay in step
 * both ways. Tapping a tab restyles the header through initTab and moves the pager, while a swipe
 * reports the new page through onPageSelected, which calls initTab with the same index. Each index
 * from 0 to 4 stands for the same category in getItem, initTab and the tab click handlers.
 */
package com.oblanex.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.fragment.CollectBBsFragment;
import com.oblanex.fragment.CollectBaikeFragment;
import com.oblanex.fragment.CollectDocFragment;
import com.oblanex.fragment.CollectHosFragment;
import com.oblanex.fragment.ColletTaoFragment;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的收藏
 */
public class MyCollectActivity550 extends FragmentActivity {

    private final String TAG = "MyCollectActivity550";

    private RelativeLayout back;
    private Context mContext;

    private ViewPager mViewPager;
    /**
     * Creates the fragments by index; getItem shows which category each index maps to.
     */
    private TabFragmentPagerAdapter mAdapter;
    /**
     * Each tab has a container that takes clicks, a label whose color marks the selection, and an
     * underline shown only for the selected tab.
     */
    private RelativeLayout taoRly;
    private TextView taoTv;
    private View taoLine;
    private RelativeLayout docRly;
    private TextView docTv;
    private View docLine;
    private RelativeLayout hosRly;
    private TextView hosTv;
    private View hosLine;
    private RelativeLayout bbsRly;
    private TextView bbsTv;
    private View bbsLine;
    private RelativeLayout baikeRly;
    private TextView baikeTv;
    private View baikeLine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_collect_550);

        mContext = MyCollectActivity550.this;

        // Must run before setListener, which uses the fields assigned here; reversing the two
        // calls would throw a NullPointerException.
        findViewById();
        setListener();
    }

    /**
     * 初始化控件
     *
     * @Title: findViewById
     */
    void findViewById() {
        back = findViewById(R.id.mycollect_back);
        taoRly = findViewById(R.id.search_tao_rly);
        taoTv = findViewById(R.id.search_tao_tv);
        taoLine = findViewById(R.id.search_tao_line);
        docRly = findViewById(R.id.search_doc_rly);
        docTv = findViewById(R.id.search_doc_tv);
        docLine = findViewById(R.id.search_doc_line);
        hosRly = findViewById(R.id.search_hos_rly);
        hosTv = findViewById(R.id.search_hos_tv);
        hosLine = findViewById(R.id.search_hos_line);
        bbsRly = findViewById(R.id.search_bbs_rly);
        bbsTv = findViewById(R.id.search_bbs_tv);
        bbsLine = findViewById(R.id.search_bbs_line);
        baikeRly = findViewById(R.id.search_baike_rly);
        baikeTv = findViewById(R.id.search_baike_tv);
        baikeLine = findViewById(R.id.search_baike_line);

        mViewPager = findViewById(R.id.mViewPager);
        // The support fragment manager is needed because the adapter extends the support-library
        // FragmentStatePagerAdapter and this class extends the support FragmentActivity.
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        // No tab is styled here and onCreate never calls initTab, so the header's look before the
        // first swipe or tap comes from the layout.
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * 初始化Title栏
     *
     * @Title: initTab
     */
    @SuppressWarnings("deprecation")
    void initTab(int curPostion) {
        // For index i, this shows only that tab's underline and colors its label with R.color._33,
        // while the other four labels get R.color._88; for example, 2 shows hosLine and colors
        // hosTv. Every branch sets all five tabs, so no earlier highlight is left behind. An index
        // outside 0 to 4 changes nothing.
        if (curPostion == 0) {
            taoLine.setVisibility(View.VISIBLE);
            hosLine.setVisibility(View.GONE);
            bbsLine.setVisibility(View.GONE);
            docLine.setVisibility(View.GONE);
            baikeLine.setVisibility(View.GONE);

            taoTv.setTextColor(getResources().getColor(R.color._33));
            hosTv.setTextColor(getResources().getColor(R.color._88));
            bbsTv.setTextColor(getResources().getColor(R.color._88));
            docTv.setTextColor(getResources().getColor(R.color._88));
            baikeTv.setTextColor(getResources().getColor(R.color._88));
        } else if (curPostion == 1) {
            taoLine.setVisibility(View.GONE);
            docLine.setVisibility(View.VISIBLE);
            hosLine.setVisibility(View.GONE);
            bbsLine.setVisibility(View.GONE);
            baikeLine.setVisibility(View.GONE);

            taoTv.setTextColor(getResources().getColor(R.color._88));
            docTv.setTextColor(getResources().getColor(R.color._33));
            hosTv.setTextColor(getResources().getColor(R.color._88));
            bbsTv.setTextColor(getResources().getColor(R.color._88));
            baikeTv.setTextColor(getResources().getColor(R.color._88));
        } else if (curPostion == 2) {
            taoLine.setVisibility(View.GONE);
            docLine.setVisibility(View.GONE);
            hosLine.setVisibility(View.VISIBLE);
            bbsLine.setVisibility(View.GONE);
            baikeLine.setVisibility(View.GONE);

            taoTv.setTextColor(getResources().getColor(R.color._88));
            docTv.setTextColor(getResources().getColor(R.color._88));
            hosTv.setTextColor(getResources().getColor(R.color._33));
            bbsTv.setTextColor(getResources().getColor(R.color._88));
            baikeTv.setTextColor(getResources().getColor(R.color._88));
        } else if (curPostion == 3) {
            taoLine.setVisibility(View.GONE);
            hosLine.setVisibility(View.GONE);
            docLine.setVisibility(View.GONE);
            bbsLine.setVisibility(View.VISIBLE);
            baikeLine.setVisibility(View.GONE);

            taoTv.setTextColor(getResources().getColor(R.color._88));
            hosTv.setTextColor(getResources().getColor(R.color._88));
            docTv.setTextColor(getResources().getColor(R.color._88));
            bbsTv.setTextColor(getResources().getColor(R.color._33));
            baikeTv.setTextColor(getResources().getColor(R.color._88));
        } else if (curPostion == 4) {
            taoLine.setVisibility(View.GONE);
            hosLine.setVisibility(View.GONE);
            docLine.setVisibility(View.GONE);
            bbsLine.setVisibility(View.GONE);
            baikeLine.setVisibility(View.VISIBLE);

            taoTv.setTextColor(getResources().getColor(R.color._88));
            hosTv.setTextColor(getResources().getColor(R.color._88));
            docTv.setTextColor(getResources().getColor(R.color._88));
            bbsTv.setTextColor(getResources().getColor(R.color._88));
            baikeTv.setTextColor(getResources().getColor(R.color._33));
        }
    }

    /**
     * 标题栏点击事件
     *
     * @Title: setListener
     */
    void setListener() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Closing the activity also ends the pager and its fragments.
                finish();
            }
        });

        // Fires after a swipe and also after setCurrentItem changes the page, so tapping a tab
        // runs initTab twice with the same index; the second call gives the same result.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Forwards only 0 to 4, the same range the adapter produces; for those values this
                // equals initTab(position).
                if (position == 0) {
                    initTab(0);
                } else if (position == 1) {
                    initTab(1);
                } else if (position == 2) {
                    initTab(2);
                } else if (position == 3) {
                    initTab(3);
                } else if (position == 4) {
                    initTab(4);
                }
            }

            // Scroll progress and drag state are ignored; only the page that has settled matters.
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        taoRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Styles the header at once rather than waiting for onPageSelected, so the
                // highlight also updates when the tapped tab is already the current page and no
                // page-change event follows.
                initTab(0);
                mViewPager.setCurrentItem(0);
            }
        });

        docRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Index 1 pairs docRly with CollectDocFragment in the adapter.
                initTab(1);
                mViewPager.setCurrentItem(1);
            }
        });

        hosRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Index 2 pairs hosRly with CollectHosFragment.
                initTab(2);
                mViewPager.setCurrentItem(2);
            }
        });

        bbsRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Index 3 pairs bbsRly with CollectBBsFragment.
                initTab(3);
                mViewPager.setCurrentItem(3);
            }
        });

        baikeRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Index 4 pairs baikeRly with CollectBaikeFragment.
                initTab(4);
                mViewPager.setCurrentItem(4);
            }
        });
    }

    /**
     * This state-saving base adapter may destroy pages that are off screen and later rebuild them
     * through getItem, restoring their saved state.
     */
    public class TabFragmentPagerAdapter extends
            FragmentStatePagerAdapter {
        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call makes a new fragment; a position outside 0 to 4 returns null, but the
            // pager does not request one while getCount returns 5.
            Fragment ft = null;
            switch (position) {
                case 0:
                    ft = new ColletTaoFragment();
                    break;
                case 1:
                    ft = new CollectDocFragment();
                    break;
                case 2:
                    ft = new CollectHosFragment();
                    break;
                case 3:
                    ft = new CollectBBsFragment();
                    break;
                case 4:
                    ft = new CollectBaikeFragment();
                    break;
            }
            return ft;
        }

        @Override
        public int getCount() {
            // Must match the number of header tabs and the cases in getItem and initTab; raising
            // it without adding a case would make getItem return null.
            return 5;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the three analytics SDKs; the pause calls below are their
        // counterpart.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        // Tells the same three SDKs that the screen has paused, pairing each call with its
        // onResume counterpart.
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }
}
