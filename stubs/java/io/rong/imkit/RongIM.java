// Stand-in for RongCloud IMKit's RongIM. The IM service can't be had here: connecting reports
// RC_NET_UNAVAILABLE, no chat screen opens, no message or unread count ever arrives, and the client
// refuses to send; the providers and listeners are kept but never asked.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private final RongIMClient client = new RongIMClient();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
            }
        });
    }

    /**
     * These setters store nothing, so no provider or listener is ever called; RongIM would ask the
     * user and group providers for names and portraits it has not cached.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    /**
     * This method and the refresh methods below store nothing, unlike RongIM, which updates the
     * info shown in its chat screens.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
    }

    public void setMessageAttachedUserInfo(boolean state) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    public void refreshGroupInfoCache(Group group) {
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
    }

    public enum SentMessageErrorCode {
        NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}
