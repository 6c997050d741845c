package com.module.home.controller.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.bean.ChatEventBean;
import com.module.commonview.module.bean.ChatListBean;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.event.LoginEvent;
import com.module.home.controller.adapter.MessageAdapter;
import com.module.home.model.api.XiaoxiChatListApi;
import com.module.my.controller.activity.RegisterActivity548;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.HostSetting;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息tab：私信、评论、赞、关注、通知五个标签，标签上挂未读数（mBadgeCountList，主页面按接口的计数设置）。
 * 私信是会话列表，每个会话带未读数；点开进聊天页，聊天页读完（updateread 成功后发 ChatEventBean 1）
 * 列表重新加载。其他四个标签是网页列表 message/messagelist/，type 见 LIST_TYPES，看过即清掉未读。
 * 每次回到页面和登录后按登录状态刷新；未登录时只显示"登录后查看消息"和登录、注册按钮。
 */
public class MessageFragmentActivity1 extends YMBaseActivity {
    private static final String[] TAB_TITLES = {"私信", "评论", "赞", "关注", "通知"};
    /**
     * 各标签的 message/messagelist 类型：评论 1、通知 2 与 MessageActivity 相同，赞 3、关注 4
     */
    private static final String[] LIST_TYPES = {"", "1", "3", "4", "2"};
    private static ActivityCallBack mActivityCallBack;

    /**
     * 五个标签的未读数，下标即标签位置
     */
    public List<Integer> mBadgeCountList = new ArrayList<>(Arrays.asList(0, 0, 0, 0, 0));
    private TabLayout mTabLayout;
    private RecyclerView mChatRecycler;
    private WebView mMessageWeb;
    private MessageAdapter mMessageAdapter;
    private View mNoLogin;

    public interface ActivityCallBack {
        void activityCallBack(MessageFragmentActivity1 activity);
    }

    /**
     * 页面建好后把自己交给回调，主页面由此更新标签未读数
     */
    public static void setmActivityCallBack(ActivityCallBack activityCallBack) {
        mActivityCallBack = activityCallBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_fragment1;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.message_tab);
        mChatRecycler = findViewById(R.id.message_chat_list);
        mMessageWeb = findViewById(R.id.message_web);
        mMessageWeb.setWebViewClient(new BaseWebViewClientMessage(mContext));
        mNoLogin = findViewById(R.id.message_nologin);
        setMultiOnClickListener(findViewById(R.id.message_to_login), findViewById(R.id.message_to_register));
        for (String title : TAB_TITLES) {
            TabLayout.Tab tab = mTabLayout.newTab().setCustomView(R.layout.item_message_tab);
            ((TextView) tab.getCustomView().findViewById(R.id.message_tab_title)).setText(title);
            mTabLayout.addTab(tab);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mChatRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mMessageAdapter = new MessageAdapter(new ArrayList<ChatListBean.ListBean>(), mContext);
        mChatRecycler.setAdapter(mMessageAdapter);
        mMessageAdapter.setOnItemCallBackListener(new MessageAdapter.ItemCallBackListener() {
            @Override
            public void onItemClick(View view, int position) {
                toChat(mMessageAdapter.getmChatList().get(position));
            }
        });

        EventBus.getDefault().register(this);
        if (mActivityCallBack != null) {
            mActivityCallBack.activityCallBack(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        refresh();
    }

    /**
     * 已登录：显示标签，重新加载当前标签和会话列表；未登录：只显示登录提示
     */
    private void refresh() {
        boolean login = Utils.isLogin();
        mNoLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        mTabLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            mChatRecycler.setVisibility(View.GONE);
            mMessageWeb.setVisibility(View.GONE);
            return;
        }
        showTab(mTabLayout.getSelectedTabPosition());
        loadChatList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.message_to_login) {
            Utils.jumpLogin(mContext);
        } else {
            startActivity(new Intent(mContext, RegisterActivity548.class));
        }
    }

    /**
     * 私信会话列表，私信标签的未读数是各会话未读数之和
     */
    private void loadChatList() {
        new XiaoxiChatListApi().getCallBack(mContext, new HashMap<String, Object>(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (!"1".equals(serverData.code)) {
                    return;
                }
                List<ChatListBean.ListBean> list = JSONUtil.jsonToArrayList(serverData.data, ChatListBean.ListBean.class);
                mMessageAdapter.setmChatList2(list);
                int noread = 0;
                for (ChatListBean.ListBean bean : list) {
                    noread += Integer.parseInt(bean.getNoread());
                }
                mBadgeCountList.set(0, noread);
                setUpTabBadge2(0);
            }
        });
    }

    private void toChat(ChatListBean.ListBean bean) {
        ChatParmarsData data = new ChatParmarsData.ChatParmarsBuilder()
                .setDirectId(bean.getId())
                .setObjId("0")
                .setObjType("0")
                .setGroup_id(bean.getGroup_id())
                .build();
        new PageJumpManager(mContext).jumpToChatBaseActivity(data);
    }

    /**
     * 聊天页读完一个会话：重新取列表（未读数、最后一条消息）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEventBean<String> event) {
        if (event.getCode() == 1) {
            loadChatList();
        }
    }

    /**
     * 按 mBadgeCountList 显示 position 标签的未读数，0 时不显示
     */
    public void setUpTabBadge2(int position) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab == null) {
            return;
        }
        TextView badge = tab.getCustomView().findViewById(R.id.message_tab_badge);
        int count = mBadgeCountList.get(position);
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    private void showTab(int position) {
        if (position == 0) {
            mChatRecycler.setVisibility(View.VISIBLE);
            mMessageWeb.setVisibility(View.GONE);
            return;
        }
        mChatRecycler.setVisibility(View.GONE);
        mMessageWeb.setVisibility(View.VISIBLE);
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("uid", Utils.getUid());
        keyValues.put("type", LIST_TYPES[position]);
        mMessageWeb.loadUrl(HostSetting.map("https://app.example/V6381/message/messagelist/" + SignUtils.buildHttpParam3(keyValues)));
        mBadgeCountList.set(position, 0);
        setUpTabBadge2(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
