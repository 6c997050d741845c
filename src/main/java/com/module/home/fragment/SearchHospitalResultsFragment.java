/*
 * Search inside one hospital: two tabs, products with type "4" and diaries with type "3", each
 * created with the search key and the hospital id. The fragment registers on EventBus in initView
 * and unregisters in onDestroyView. While registered, a SearchNotificationData event with code 1
 * reveals the official chat entry, and tapping that entry opens a chat with fixed parameters.
 */
package com.module.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.module.event.SearchEvent;
import com.module.base.view.YMBaseFragment;
import com.module.base.view.YMTabLayoutAdapter;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.home.controller.activity.MapModeActivity;
import com.module.home.model.bean.SearchNotificationData;
import com.oblanex.activity.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院内搜索的结果：商品、日记两个tab，都只搜这家医院
 */
public class SearchHospitalResultsFragment extends YMBaseFragment {

    @BindView(R.id.search_results_hospital_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.search_results_hospital_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.office_chat_layout)
    LinearLayout mOfficeChatLayout;
    @BindView(R.id.office_chat_text)
    ImageView mOfficeChatText;
    @BindView(R.id.office_chat_text2)
    ImageView mOfficeChatText2;
    @BindView(R.id.office_chat_container)
    LinearLayout mOfficeChatContainer;

    private String mKey;
    private String mHospitalId;

    public static SearchHospitalResultsFragment newInstance(String key, String hospital_id) {
        SearchHospitalResultsFragment fragment = new SearchHospitalResultsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("hospital_id", hospital_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_hospital_results_view;
    }

    @Override
    protected void initView(View view) {
        // The check avoids registering twice when initView runs again for the same instance, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Announces that results are showing; SearchInitFragment posts code 0 for the opposite
        // state.
        EventBus.getDefault().post(new SearchEvent(1));
        mKey = getArguments().getString("key");
        mHospitalId = getArguments().getString("hospital_id");

        List<String> titles = new ArrayList<>();
        List<YMBaseFragment> fragments = new ArrayList<>();
        titles.add("商品");
        // The type code goes to each child; the diary tab sends it as the "type" request
        // parameter.
        fragments.add(SearchResultsTaoFragment.newInstance(mKey, "4", mHospitalId));
        titles.add("日记");
        fragments.add(SearchResultsDailyFragment.newInstance(mKey, "3", mHospitalId));
        mViewPager.setAdapter(new YMTabLayoutAdapter(getChildFragmentManager(), titles, fragments));
        mTabLayout.setupWithViewPager(mViewPager);

        mOfficeChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat always uses the same direct id and zero object values; it does not
                // depend on the key or the hospital.
                ChatParmarsData chatParmarsData = new ChatParmarsData.ChatParmarsBuilder()
                        .setDirectId("86056009")
                        .setObjId("0")
                        .setObjType("0")
                        .setYmClass("0")
                        .setYmId("0")
                        .build();
                new PageJumpManager(getActivity()).jumpToChatBaseActivity(chatParmarsData);
            }
        });
    }

    @Override
    protected void initData(View view) {
    }

    /**
     * 列表滑过一屏后显示官方咨询入口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchNotificationData event) {
        // Only code 1 acts, and only to show the entry; no event hides it again.
        if (event.getCode() == 1) {
            mOfficeChatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 地图模式看这个词的商品
     */
    public void invokeMapModeActivity() {
        // Only the key is passed; the last argument is null.
        MapModeActivity.invoke(mContext, "4", "1", mKey, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in initView, so that a destroyed view no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
