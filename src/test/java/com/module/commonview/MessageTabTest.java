/*
 * Exercises MessageFragmentActivity1 against the rule's server, with the user chosen through
 * Utils.setUid. Uid 900 has two conversations, uid 0 is the signed-out case, and uid 1001 feeds
 * the four web tabs. Activities open through open, and started intents are read from the
 * application. Each asynchronous change is awaited with standIn.await before asserting. The login
 * test checks that the tab reacts to a login made on another activity without being reopened.
 */
package com.module.commonview;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.commonview.activity.ChatActivity;
import com.module.community.controller.activity.PersonCenterActivity641;
import com.module.home.controller.activity.MessageFragmentActivity1;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.activity.RegisterActivity548;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 消息tab：私信会话列表带未读数；点开一个会话读完回来，这个会话的未读清掉；未登录时请用户登录，登录后马上列出会话；
 * 评论、赞、关注、通知各是这个用户这一类消息的网页列表
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The theme is set on the built activity before setup, so its layout, tabs included, inflates
     * under AppTheme.
     */
    private static <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /**
     * Consumes and returns the next intent recorded on the application, for starts that are not
     * read through the tab's own shadow.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }


    /**
     * row is a child index, so the list must already have laid out its rows.
     */
    private static TextView badge(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.item_inform_tv_);
    }

    @Test
    public void theConversationsShowTheirUnreadCountsUntilRead() throws Exception {
        Utils.setUid("900");
        final MessageFragmentActivity1 tab = open(MessageFragmentActivity1.class, null);
        final RecyclerView list = tab.findViewById(R.id.message_chat_list);
        // Waits on both the adapter count and the laid-out children, because badge and getChildAt
        // read children, not adapter items.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2;
            }
        });
        // 最近的会话在前：北京示例医院两条未读，上海示例诊所已读完
        assertEquals("北京示例医院", ((TextView) list.getChildAt(0).findViewById(R.id.kefu_title)).getText().toString());
        assertEquals("可以先发一张照片看看", ((TextView) list.getChildAt(0).findViewById(R.id.kefu_lastmessage)).getText().toString());
        assertEquals("2", badge(list, 0).getText().toString());
        assertEquals(View.VISIBLE, badge(list, 0).getVisibility());
        // The first row shows 2 unread and the second none, and the tab's custom badge also reads
        // 2.
        assertEquals(View.GONE, badge(list, 1).getVisibility());
        TabLayout tabs = tab.findViewById(R.id.message_tab);
        final TextView tabBadge = tabs.getTabAt(0).getCustomView().findViewById(R.id.message_tab_badge);
        assertEquals("2", tabBadge.getText().toString());

        list.getChildAt(0).performClick();
        Intent toChat = shadowOf(tab).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
        // The row passes directId in the intent, and 5001 is the value the first conversation
        // carries.
        assertEquals("5001", toChat.getStringExtra("directId"));

        final ChatActivity chat = open(ChatActivity.class, toChat);
        // ChatActivity opens from that same intent. The test waits until its tblist holds all four
        // messages before going back.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.tblist.size() == 4;
            }
        });
        // Going back must clear the unread state: the tab badge hides, and once the list is
        // rebound with two rows, the first row's badge is gone too.
        chat.onBackPressed();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabBadge.getVisibility() == View.GONE && list.getChildCount() == 2 && badge(list, 0).getVisibility() == View.GONE;
            }
        });
        // On the server, every message addressed to 900 must now be marked read as "1".
        for (JsonElement e : standIn.server().table("chat_messages")) {
            JsonObject m = e.getAsJsonObject();
            if ("900".equals(m.get("toUserId").getAsString())) {
                assertEquals("1", m.get("read").getAsString());
            }
        }
    }

    @Test
    public void loggedOutItAsksForLoginAndListsTheConversationsOnceLoggedIn() throws Exception {
        // With uid 0 only the no-login panel shows, and the list and tabs are gone.
        Utils.setUid("0");
        final MessageFragmentActivity1 tab = open(MessageFragmentActivity1.class, null);
        final RecyclerView list = tab.findViewById(R.id.message_chat_list);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.message_nologin).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.message_tab).getVisibility());

        tab.findViewById(R.id.message_to_register).performClick();
        assertEquals(RegisterActivity548.class.getName(), started().getComponent().getClassName());
        tab.findViewById(R.id.message_to_login).performClick();
        Intent toLogin = started();
        assertEquals(LoginActivity605.class.getName(), toLogin.getComponent().getClassName());

        // 在登录页用验证码登录（LoginEvent），消息页不用重开就列出这个用户的会话
        LoginActivity605 login = open(LoginActivity605.class, toLogin);
        ((EditText) login.findViewById(R.id.no_pass_login_phone_et)).setText("13800138000");
        // Each tap on the login page comes after a 510 ms sleep, past the 500 ms click interval.
        Thread.sleep(510);
        login.findViewById(R.id.no_pass_yanzheng_code_rly).performClick();
        // The code field is filled only after the server has issued a code for this phone, which
        // is read back through codeFor.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return standIn.server().codeFor("13800138000") != null;
            }
        });
        login.findViewById(R.id.login_checkbox).performClick();
        ((EditText) login.findViewById(R.id.no_pass_login_code_et)).setText(standIn.server().codeFor("13800138000"));
        Thread.sleep(510);
        login.findViewById(R.id.no_pass_login_bt).performClick();
        // The awaited tab is the same instance opened signed out. Its list must turn visible with
        // one row without the tab being rebuilt.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getVisibility() == View.VISIBLE && list.getChildCount() == 1;
            }
        });
        assertEquals(View.GONE, tab.findViewById(R.id.message_nologin).getVisibility());
        assertEquals("上海示例诊所", ((TextView) list.getChildAt(0).findViewById(R.id.kefu_title)).getText().toString());
        assertEquals("一般三到六个月，建议连续做三次", ((TextView) list.getChildAt(0).findViewById(R.id.kefu_lastmessage)).getText().toString());
    }

    @Test
    public void eachOtherTabShowsTheUsersMessagesOfItsKind() throws Exception {
        Utils.setUid("1001");
        MessageFragmentActivity1 tab = open(MessageFragmentActivity1.class, null);
        TabLayout tabs = tab.findViewById(R.id.message_tab);
        WebView web = tab.findViewById(R.id.message_web);
        String[] shows = {"回复了你的评论", "赞了你", "关注了你", "订单待支付"};
        // Tabs 1 to 4 map onto shows[0] to shows[3]. For i = 2 the page must contain 赞了你 and none
        // of the other three phrases. The page text is fetched from the last loaded URL with get
        // and doubles as the failure message.
        for (int i = 1; i <= 4; i++) {
            tabs.getTabAt(i).select();
            assertEquals(View.VISIBLE, web.getVisibility());
            String page = get(shadowOf(web).getLastLoadedUrl());
            for (int k = 0; k < shows.length; k++) {
                assertEquals(page, k == i - 1, page.contains(shows[k]));
            }
        }
        // 别的用户看到的是自己的消息；消息里的链接打开对应的页面
        Utils.setUid("900");
        tabs.getTabAt(1).select();
        String page = get(shadowOf(web).getLastLoadedUrl());
        assertTrue(page.contains("请问是全切还是埋线"));
        assertFalse(page.contains("消肿大概一周"));
        // A type:eq:...:and:id:eq:900 link is consumed by the WebViewClient, which returns true.
        // It opens PersonCenterActivity641 with 900 as the id extra.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "type:eq:431:and:id:eq:900"));
        Intent person = started();
        assertEquals(PersonCenterActivity641.class.getName(), person.getComponent().getClassName());
        assertEquals("900", person.getStringExtra("id"));
    }
}
