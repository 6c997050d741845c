package com.module.commonview;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.commonview.activity.ChatActivity;
import com.module.home.controller.activity.MessageFragmentActivity1;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 消息tab：私信会话列表带未读数；点开一个会话读完回来，这个会话的未读清掉
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private static <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private static TextView badge(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.item_inform_tv_);
    }

    @Test
    public void theConversationsShowTheirUnreadCountsUntilRead() throws Exception {
        Utils.setUid("900");
        final MessageFragmentActivity1 tab = open(MessageFragmentActivity1.class, null);
        final RecyclerView list = tab.findViewById(R.id.message_chat_list);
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
        assertEquals(View.GONE, badge(list, 1).getVisibility());
        TabLayout tabs = tab.findViewById(R.id.message_tab);
        final TextView tabBadge = tabs.getTabAt(0).getCustomView().findViewById(R.id.message_tab_badge);
        assertEquals("2", tabBadge.getText().toString());

        list.getChildAt(0).performClick();
        Intent toChat = shadowOf(tab).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
        assertEquals("5001", toChat.getStringExtra("directId"));

        final ChatActivity chat = open(ChatActivity.class, toChat);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.tblist.size() == 4;
            }
        });
        chat.onBackPressed();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabBadge.getVisibility() == View.GONE && list.getChildCount() == 2 && badge(list, 0).getVisibility() == View.GONE;
            }
        });
        for (JsonElement e : standIn.server().table("chat_messages")) {
            JsonObject m = e.getAsJsonObject();
            if ("900".equals(m.get("toUserId").getAsString())) {
                assertEquals("1", m.get("read").getAsString());
            }
        }
    }
}
