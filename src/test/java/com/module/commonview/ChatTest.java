/*
 * Drives ChatActivity against the chat server reached through standIn. Two connections take part:
 * the user's own WsManager connection, and a second OkHttp WebSocket, agent, that plays the other
 * side of the conversation. openChat sets the uid, connects both sockets, waits until both are
 * open and only then starts the activity, so a message sent once the chat shows has a receiver.
 * Messages sent from the activity are collected in agentGot, and replies are pushed through agent.
 * The "chat_messages" table on standIn.server() counts what the server stored, starting from 7
 * rows. close shuts both sockets after each test so no connection carries into the next one.
 */
package com.module.commonview;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.module.MainTableActivity;
import com.module.commonview.activity.ChatActivity;
import com.module.commonview.chatnet.IMManager;
import com.module.commonview.chatnet.WsManager;
import com.module.commonview.module.bean.MessageBean;
import com.module.other.netWork.StandInRule;
import com.module.other.netWork.netWork.HostSetting;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * 聊天：打开会话载入记录；发出的文字经聊天服务器转给对方，对方的回复从长连接回来，两条都在列表里并带发送状态；空消息不发；
 * 官方咨询带快捷回复和常见问题，点一个就发给官方咨询；未登录的设备以服务器给它的游客id咨询，记录里它发的在自己这边
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The agent's address goes through HostSetting.map, while the user's connection gets this
     * string as is.
     */
    private static final String CHAT_URL = "wss://chats.shop.example/";
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Filled on the OkHttp listener thread and read by the test thread, hence a copy-on-write
     * list.
     */
    private final List<String> agentGot = new CopyOnWriteArrayList<>();
    private WebSocket agent;
    /**
     * Set on the listener thread and polled by the test thread, so volatile makes the write
     * visible.
     */
    private volatile boolean agentOpen;

    @After
    public void close() {
        // Closes the user's chat connection so the next test starts without one.
        IMManager.getInstance(RuntimeEnvironment.getApplication()).getIMNetInstance().closeWebSocket();
        // Null when the test never reached openChat.
        if (agent != null) {
            agent.close(1000, null);
        }
    }

    private ChatActivity openChat(String uid) throws Exception {
        return openChat(uid, "5001");
    }

    /** 用户 uid 连上聊天长连接（主页面启动时连），对方（如医院客服 5001）也连上，然后打开和对方的会话 */
    private ChatActivity openChat(String uid, String other) throws Exception {
        Utils.setUid(uid);
        final WsManager ws = IMManager.getInstance(RuntimeEnvironment.getApplication()).getIMNetInstance();
        ws.connWebSocket(CHAT_URL);
        // The agent joins as uid other. replaceFirst turns the scheme "wss" into "https" (or "ws"
        // into "http") for the Request builder, and the query says which user this socket is.
        agent = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(HostSetting.map(CHAT_URL).replaceFirst("^ws", "http") + "?uid=" + other).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                agentOpen = true;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                agentGot.add(text);
            }
        });
        // Waits for both sockets, so a message sent right after the chat opens has a receiver.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ws.isWsConnected() && agentOpen;
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        // directId names the other side of the conversation.
        intent.putExtra("directId", other);
        intent.putExtra("objId", "0");
        intent.putExtra("objType", "0");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent);
        // The theme is set on the not-yet-created activity, before setup runs onCreate and
        // inflates its views.
        controller.get().setTheme(R.style.AppTheme);
        final ChatActivity chat = controller.setup().get();
        // Returns once the list has an adapter; the tests treat that as the chat being ready.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(chat).getAdapter() != null;
            }
        });
        return chat;
    }

    private static RecyclerView list(ChatActivity chat) {
        return chat.findViewById(R.id.content_lv).findViewById(R.id.pull_load_more_recycler);
    }

    private static MessageBean.DataBean last(ChatActivity chat) {
        // Newest message; throws if tblist is empty.
        return chat.tblist.get(chat.tblist.size() - 1);
    }

    /** 列表第 position 行画出来时的发送失败图标 */
    @SuppressWarnings("unchecked")
    private static View failIcon(ChatActivity chat, int position) {
        // Builds and binds a fresh holder for the row, so the icon's visibility reflects the
        // adapter's data at that position whether or not the row is on screen.
        RecyclerView.Adapter adapter = list(chat).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(chat), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.mysend_fail_img);
    }

    private void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.mess_et)).setText(text);
        chat.findViewById(R.id.mess_send).performClick();
    }

    @Test
    public void theSentMessageAndTheReplyShowWithTheirStatus() throws Exception {
        final ChatActivity chat = openChat("900");
        // 记录：900 和 5001 的三条消息，后面是服务保障提示
        assertEquals(4, list(chat).getAdapter().getItemCount());
        assertEquals("可以先发一张照片看看", chat.tblist.get(2).getContent());
        // Type 0 is a message from the other side; type 1, checked below, is the user's own.
        assertEquals(0, chat.tblist.get(2).getType());

        send(chat, "想约周六面诊");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done once agent has received the text and the activity has appended it.
                return agentGot.size() == 1 && "想约周六面诊".equals(last(chat).getContent());
            }
        });
        assertTrue(agentGot.get(0).contains("想约周六面诊"));
        MessageBean.DataBean sent = last(chat);
        assertEquals("想约周六面诊", sent.getContent());
        assertEquals(1, sent.getType());
        // Status 0 marks a sent message, and the fail icon stays hidden for it. -1 marks a failed
        // one, as in aRefusedMessageIsMarkedFailed.
        assertEquals(0, sent.getMessageStatus());
        assertEquals(View.GONE, failIcon(chat, chat.tblist.size() - 1).getVisibility());

        // agent pushes a reply addressed to id 900 through the server.
        agent.send("{\"id\":\"900\",\"content\":\"可以，上午十点\"}");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "可以，上午十点".equals(last(chat).getContent());
            }
        });
        assertEquals(0, last(chat).getType());
        // The 4 earlier rows plus the sent message and the reply.
        assertEquals(6, list(chat).getAdapter().getItemCount());
        // The 7 stored rows from before the test plus the two new messages.
        assertEquals(9, standIn.server().table("chat_messages").size());
    }

    /** 还没有记录的会话里（只有服务保障提示），别的会话（5001 发给 900）的消息不进来，这家医院的问候照常显示 */
    @Test
    public void aNewChatShowsOnlyItsOwnMessages() throws Exception {
        final ChatActivity chat = openChat("900", "811");
        // A third socket, as 5001, sending to 900 from a conversation other than the open one.
        WebSocket stranger = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(HostSetting.map(CHAT_URL).replaceFirst("^ws", "http") + "?uid=5001").build(), new WebSocketListener() {
        });
        stranger.send("{\"id\":\"900\",\"content\":\"周六的面诊改到十点\"}");
        // Waits until the stranger's message is stored (7 + 1 = 8), so it has reached the server
        // before the greeting is sent.
        standIn.awaitRows("chat_messages", 8);
        agent.send("{\"id\":\"900\",\"group_id\":\"71\",\"content\":\"您好，想了解什么项目\"}");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您好，想了解什么项目".equals(last(chat).getContent());
            }
        });
        stranger.close(1000, null);
        // Only the tip and the greeting remain; the stranger's message was not added.
        assertEquals(2, chat.tblist.size());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        ChatActivity chat = openChat("900");
        send(chat, "   ");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Toast toast = ShadowToast.getLatestToast();
                // The toast's first child holds its text.
                return toast != null && "消息不能为空！".equals(((TextView) ((ViewGroup) toast.getView()).getChildAt(0)).getText().toString());
            }
        });
        // Nothing was appended or stored: still 4 rows, and still 7 on the server.
        assertEquals(4, chat.tblist.size());
        assertEquals(7, standIn.server().table("chat_messages").size());
    }

    /** 未登录时主页面从服务器取到这台设备的游客id，发给官方咨询的消息以它为发送人存下，发送成功 */
    @Test
    public void aSignedOutDeviceChatsAsItsVisitor() throws Exception {
        // The wait below ends once the main screen has stored a non-empty "nologinid".
        Robolectric.buildActivity(MainTableActivity.class).setup();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Cfg.loadStr(RuntimeEnvironment.getApplication(), "nologinid", "").isEmpty();
            }
        });
        String visitor = Cfg.loadStr(RuntimeEnvironment.getApplication(), "nologinid", "");
        // uid "0" is the signed-out user; 86056009 is the official consult.
        final ChatActivity chat = openChat("0", "86056009");
        send(chat, "想问双眼皮的价格");
        // 发送成功后未登录的用户被请去登录
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return agentGot.size() == 1 && chat.isFinishing();
            }
        });
        assertEquals(0, last(chat).getMessageStatus());
        // The sender in the forwarded message is the stored visitor id, not "0".
        assertTrue(agentGot.get(0).contains("\"fromUserId\":\"" + visitor + "\""));
        assertNotEquals("0", visitor);

        // 再打开，记录里这条在自己这边（右）
        ActivityController<ChatActivity> again = Robolectric.buildActivity(ChatActivity.class, chat.getIntent());
        // Reopened from the same intent, so it loads this conversation's history again.
        again.get().setTheme(R.style.AppTheme);
        final ChatActivity reopened = again.setup().get();
        final MessageBean.DataBean[] sent = new MessageBean.DataBean[1];
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Keeps the last message with this content found in the scan.
                for (MessageBean.DataBean m : reopened.tblist) {
                    sent[0] = "想问双眼皮的价格".equals(m.getContent()) ? m : sent[0];
                }
                return sent[0] != null;
            }
        });
        // Type 1 means the message shows as the user's own.
        assertEquals(1, sent[0].getType());
    }

    /** 未登录又没有游客id时服务器不收，这条消息标成发送失败 */
    @Test
    public void aRefusedMessageIsMarkedFailed() throws Exception {
        // Robolectric starts each test with empty settings, so this signed-out user has no
        // "nologinid" visitor id.
        final ChatActivity chat = openChat("0");
        send(chat, "在吗");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Status -1 is the failed state.
                return "在吗".equals(last(chat).getContent()) && last(chat).getMessageStatus() == -1;
            }
        });
        assertEquals(View.VISIBLE, failIcon(chat, chat.tblist.size() - 1).getVisibility());
        // The server stored nothing: still 7 rows.
        assertEquals(7, standIn.server().table("chat_messages").size());
    }

    @Test
    public void theOfficialConsultOffersQuickRepliesThatReachIt() throws Exception {
        final ChatActivity chat = openChat("1001", "86056009");
        final RecyclerView top = chat.findViewById(R.id.quick_reply_top_list);
        final RecyclerView questions = chat.findViewById(R.id.chat_tiplist);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two quick replies at the top and two common questions, counted once both lists
                // have laid out their children.
                return top.getChildCount() == 2 && questions.getChildCount() == 2;
            }
        });
        assertEquals("怎么预约面诊", ((TextView) top.getChildAt(0).findViewById(R.id.chat_top_text)).getText().toString());
        assertEquals("术后多久可以上班", ((TextView) questions.getChildAt(1).findViewById(R.id.chat_tip_text)).getText().toString());

        Thread.sleep(510);
        top.getChildAt(0).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return agentGot.size() == 1 && "怎么预约面诊".equals(last(chat).getContent());
            }
        });
        assertTrue(agentGot.get(0).contains("怎么预约面诊"));
        // Sent as user 1001 to the official consult.
        assertTrue(agentGot.get(0).contains("\"fromUserId\":\"1001\""));
        assertEquals(0, last(chat).getMessageStatus());
    }

    /** 官方咨询里点一个常见问题，推荐另两家医院；一键咨询把这个问题各发给它们一条，下一条消息仍发给官方咨询 */
    @Test
    public void oneTapConsultSendsTheQuestionToEachRecommendedHospital() throws Exception {
        final ChatActivity chat = openChat("1001", "86056009");
        final RecyclerView questions = chat.findViewById(R.id.chat_tiplist);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return questions.getChildCount() == 2;
            }
        });
        Thread.sleep(510);
        // Clicking the first question opens a dialog offering the one-tap consult.
        questions.getChildAt(0).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The clicked question already went to the official consult. Confirming adds one copy each
        // for 5001 and 5002, making 10 rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ym_ok).performClick();
        standIn.awaitRows("chat_messages", 10);
        send(chat, "还想问价格");
        // The follow-up message becomes row 11.
        standIn.awaitRows("chat_messages", 11);
        List<String> sent = new ArrayList<>();
        JsonArray rows = standIn.server().table("chat_messages");
        // Rows 7 to 10 are the four messages from this test, in stored order.
        for (int i = 7; i < 11; i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            sent.add(row.get("toUserId").getAsString() + " " + row.get("content").getAsString());
        }
        // Only the two hospital copies are sorted, so the check does not depend on their order.
        // The first and last entries must keep their places.
        Collections.sort(sent.subList(1, 3));
        assertEquals("[86056009 双眼皮全切和埋线有什么区别, 5001 双眼皮全切和埋线有什么区别, 5002 双眼皮全切和埋线有什么区别, 86056009 还想问价格]",
                sent.toString());
    }
}
