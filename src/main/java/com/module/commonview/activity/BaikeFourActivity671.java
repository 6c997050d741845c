/*
 * Shows one project's content as seven swipeable tabs. initView reads the intent values into
 * fields, sets the title and wires a FragmentPagerAdapter that builds each tab's fragment from
 * those fields, then links the scrollable TabLayout to the pager. initData picks the starting tab
 * from page_index.
 */
package com.module.commonview.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.module.base.view.YMBaseActivity;
import com.module.commonview.fragment.BaikeAnswerFragment;
import com.module.commonview.fragment.BaikeDailyFragment;
import com.module.commonview.fragment.BaikeDocFragment;
import com.module.commonview.fragment.BaikeHosFragment;
import com.module.commonview.fragment.BaikePostFragment;
import com.module.commonview.fragment.BaikeTaoFragment;
import com.module.commonview.fragment.BaikeWebFragment671;
import com.oblanex.activity.R;

/**
 * 百科项目页：介绍、日记、问答、商品、医生、医院、帖子七个标签页。
 * intent：name 项目名（也是各列表的搜索词），url 介绍页，id、parentId 项目和上级项目，page_index 先打开第几页
 */
public class BaikeFourActivity671 extends YMBaseActivity {

    /**
     * Tab count and order live here: getCount returns its length and getPageTitle indexes it, so
     * it must match the cases in getItem.
     */
    private static final String[] TITLES = {"介绍", "日记", "问答", "商品", "医生", "医院", "帖子"};

    @BindView(R.id.baike671_back)
    View mBack;
    @BindView(R.id.baike671_title)
    TextView mTitle;
    @BindView(R.id.baike671_tab)
    TabLayout mTab;
    @BindView(R.id.baike671_pager)
    ViewPager mPager;

    private String mName;
    private String mUrl;
    private String mId;
    private String mParentId;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_baikefour671;
    }

    @Override
    protected void initView() {
        mName = getIntent().getStringExtra("name");
        mUrl = getIntent().getStringExtra("url");
        mId = getIntent().getStringExtra("id");
        mParentId = getIntent().getStringExtra("parentId");
        mTitle.setText(mName);
        setMultiOnClickListener(mBack);

        // The adapter reads the fields when each fragment is first built, so they are set before
        // it.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 5 map to their own fragments and default covers 6, the posts tab;
                // every list tab gets the same name, id and parentId.
                switch (position) {
                    case 0:
                        return BaikeWebFragment671.newInstance(mUrl);
                    case 1:
                        return BaikeDailyFragment.newInstance(mName, mId, mParentId);
                    case 2:
                        return BaikeAnswerFragment.newInstance(mName, mId, mParentId);
                    case 3:
                        return BaikeTaoFragment.newInstance(mName, mId, mParentId);
                    case 4:
                        return BaikeDocFragment.newInstance(mName, mId, mParentId);
                    case 5:
                        return BaikeHosFragment.newInstance(mName, mId, mParentId);
                    default:
                        return BaikePostFragment.newInstance(mName, mId, mParentId);
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Scrollable mode keeps seven tabs from being squeezed into the screen width.
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tab labels come from getPageTitle once linked to the pager.
        mTab.setupWithViewPager(mPager);
    }

    @Override
    protected void initData() {
        // page_index 不是数字或越界时停在介绍页
        try {
            // A missing extra also lands in the catch, since parseInt throws NumberFormatException
            // for null. For example 3 opens the goods tab; 0, negatives and 7 or more leave the
            // pager where it is.
            int index = Integer.parseInt(getIntent().getStringExtra("page_index"));
            if (index > 0 && index < TITLES.length) {
                mPager.setCurrentItem(index);
            }
        } catch (NumberFormatException e) {
            mPager.setCurrentItem(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click reaching this handler closes the page; mBack is the only view registered here.
        finish();
    }
}
