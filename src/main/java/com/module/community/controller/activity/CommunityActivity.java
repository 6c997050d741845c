/*
 * Community tab screen with a search bar, a TabLayout over a ViewPager of category lists, a post
 * button and a login prompt bar. initView wires the clicks and links the tabs to the pager.
 * initData fetches the category list, and setTabLayout builds one page per category, choosing an
 * answer list or a post list by type, then opens the page named by the tab_ca extra. The login
 * prompt's visibility is checked on every onResume, so it hides after the user logs in on another
 * screen and comes back.
 */
package com.module.community.controller.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.base.view.YMBaseFragment;
import com.module.base.view.YMTabLayoutAdapter;
import com.module.community.controller.api.HomeCommunityApi;
import com.module.community.controller.fragment.CommunityAnswerFragment;
import com.module.community.controller.fragment.CommunityPostFragment;
import com.module.community.controller.other.CommunityScrollView;
import com.module.community.model.bean.HomeCommunityData;
import com.module.community.model.bean.HomeCommunityTagData;
import com.module.home.controller.activity.SearchAllActivity668;
import com.module.other.WriteSuibianLiaoActivity;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区tab：顶部搜索、分类标签（帖子/问答），右下角发帖，未登录时底部提示登录
 */
public class CommunityActivity extends YMBaseActivity {

    @BindView(R.id.community_image_background)
    CommunityScrollView mImageBackground;
    @BindView(R.id.community_image_background_img)
    ImageView mImageBackgroundImg;
    @BindView(R.id.community_coordinator_latoyt)
    CoordinatorLayout mCoordinatorLatoyt;
    @BindView(R.id.community_appbar_latoyt)
    AppBarLayout mAppbarLatoyt;
    @BindView(R.id.community_search)
    LinearLayout communitySearch;
    @BindView(R.id.community_search_title)
    TextView communitySearchTitle;
    @BindView(R.id.community_group)
    ImageView communityGroup;
    @BindView(R.id.community_tab_latoyt)
    TabLayout mTabLatoyt;
    @BindView(R.id.community_view_page)
    ViewPager mViewPage;
    @BindView(R.id.community_img_camer)
    ImageView mImgCamer;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_login_button)
    TextView tvLoginButton;
    @BindView(R.id.ll_login_prompt)
    LinearLayout llLoginPrompt;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private String TAG = "CommunityActivity";

    private HomeCommunityApi mHomeCommunityApi;

    private List<String> mPageTitleList = new ArrayList<>();
    private List<YMBaseFragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void initView() {
        // 不在主页tab里打开时显示返回键
        if ("1".equals(getIntent().getStringExtra("back_show"))) {
            // Any other value of back_show, or none at all, leaves the back button hidden.
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            iv_back.setVisibility(View.GONE);
        }

        // 发帖
        mImgCamer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post screen opens only when isLoginAndBind returns true; otherwise nothing
                // opens from here.
                if (Utils.isLoginAndBind(mContext)) {
                    Intent it = new Intent(mContext, WriteSuibianLiaoActivity.class);
                    // Both ids are sent as "0" for a post started from this screen.
                    it.putExtra("userid", "0");
                    it.putExtra("cateid", "0");
                    startActivity(it);
                }
            }
        });

        // 搜索栏：和首页、商城的搜索栏一样打开搜索页
        communitySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap inside the double-click window is ignored, so the search page does
                // not open twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent it = new Intent(mContext, SearchAllActivity668.class);
                // Opens search with no preset keywords.
                it.putExtra("keys", "");
                it.putExtra("type", "1");
                startActivity(it);
            }
        });

        tvLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the call's own effect matters here; its return value is ignored.
                Utils.isLoginAndBind(mContext);
            }
        });

        // Linked before any adapter exists; the tabs fill in once setTabLayout sets the adapter.
        mTabLatoyt.setupWithViewPager(mViewPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume rather than once, so the prompt follows a login done on another
        // screen.
        llLoginPrompt.setVisibility(Utils.isLogin() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        mHomeCommunityApi = new HomeCommunityApi(mContext);
        // Only onSuccess is overridden here, and the tabs are built from the list it returns.
        mHomeCommunityApi.getCallBack(mContext, mHomeCommunityApi.getHashMap(), new BaseCallBackListener<HomeCommunityData>() {
            @Override
            public void onSuccess(HomeCommunityData data) {
                setTabLayout(data.getTab());
            }
        });
    }

    /**
     * 每个分类一页：类型"2"是问答列表，其余是帖子列表；打开时选中tab_ca指定的页
     */
    private void setTabLayout(List<HomeCommunityTagData> tabs) {
        // Both lists are cleared so a repeat call rebuilds the pages instead of appending to them.
        mPageTitleList.clear();
        mFragmentList.clear();
        for (HomeCommunityTagData tab : tabs) {
            mPageTitleList.add(tab.getName());
            // Titles and fragments are added in the same loop, so index i of each list belongs to
            // the same tab.
            if ("2".equals(tab.getType())) {
                mFragmentList.add(CommunityAnswerFragment.newInstance(tab));
            } else {
                mFragmentList.add(CommunityPostFragment.newInstance(tab));
            }
        }
        mViewPage.setAdapter(new YMTabLayoutAdapter(getSupportFragmentManager(), mPageTitleList, mFragmentList));

        String tabCa = getIntent().getStringExtra("tab_ca");
        // For example, tab_ca "1" with three tabs opens the second page. "5" is ignored, and so is
        // "-1", because it contains a character that is not a digit.
        if (!TextUtils.isEmpty(tabCa) && TextUtils.isDigitsOnly(tabCa)) {
            int index = Integer.parseInt(tabCa);
            // No lower bound check is needed, since a digits-only string cannot be negative.
            if (index < mFragmentList.size()) {
                mViewPage.setCurrentItem(index);
            }
        }
    }
}
