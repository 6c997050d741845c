/*
 * Connects the signed-in user to RongIM and answers RongIM's requests for user and group display
 * data. getInstance builds a fresh manager that opens two KJDB stores. init posts the user's saved
 * id, nickname and avatar to a server, stores the returned token and connects with it. On success
 * it swaps in SealExtensionModule, registers providers that read the stores or fall back to a
 * background server fetch, and sets the current user. chatAndGroup and chatAndPrivate open a
 * conversation, may send a first text, and install a send listener that reports each sent message
 * to Utils.sendRongToYM with the taoid given at construction.
 */
package com.oblanex.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.module.api.PersonCenterApi;
import com.module.base.api.BaseCallBackListener;
import com.oblanex.entity.GroupRongIM;
import com.oblanex.entity.GroupRongIMData;
import com.module.my.model.bean.Friend;
import com.oblanex.entity.Group;
import com.module.my.model.bean.UserData;
import com.oblanex.entity.RYToken;
import com.oblanex.entity.RYTokenData;
import com.oblanex.view.SealExtensionModule;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.kymjs.aframe.database.KJDB;

/**
 * RongYun IM 管理类
 *
 * <p>
 * 建立连接
 */
public class RongIMManager {

    private String TAG = "RongIMManager";
    /**
     * Holds the instance from the latest getInstance call. Each call replaces it with a new
     * object, so earlier instances keep their own context, group and taoid.
     */
    private static RongIMManager rongImC = null;

    private Context mContext;
    private KJDB kjdb;

    /**
     * uid, name and img are reloaded from Cfg by each init. They later become the current RongIM
     * user, and uid also goes out as "uid" in user lookups.
     */
    private String uid;
    /**
     * userid1, name1 and img1 hold the last user fetched by getHttpUserInfo. They are written and
     * read inside synchronized blocks on this instance, so getUserInfo2 sees the three as one set.
     */
    String userid1;
    private String name;
    String name1;
    private String img;
    String img1;
    private RYTokenData ryData;
    private String token;
    /**
     * Static, so shared by every instance: the last non-empty text chatAndGroup chose to send.
     * Calling again with the same text opens the chat without resending.
     */
    public static String groupTalk = "";
    /**
     * Starts as the group given to getInstance, or null. Each successful getHttpGroupInfo
     * overwrites it with the fetched group. chatAndGroup dereferences it, so it must be non-null
     * before that call.
     */
    private GroupRongIMData groupRIMdata;
    /**
     * userIdList and groupList are scratch copies, reloaded from their store on every lookup or
     * save.
     */
    private List<Friend> userIdList;
    private List<Group> groupList;
    /**
     * kjdb1 stores Friend rows and kjdb stores Group rows. All three constructors that take a
     * context open both stores.
     */
    private KJDB kjdb1;
    /**
     * Passed unchanged to Utils.sendRongToYM for every message MySendMessageListener reports.
     */
    private String taoid;

    /**
     * Leaves the context and both stores null. getInstance never uses this constructor.
     */
    private RongIMManager() {

    }

    /**
     * Used by getInstance when group data is supplied, so groupRIMdata is set before any group
     * lookup.
     */
    private RongIMManager(Context context, GroupRongIMData groupRIMdata, String taoid) {
        mContext = context;
        this.groupRIMdata = groupRIMdata;
        this.taoid = taoid;
        Log.e("TAG", "22222");
        kjdb1 = KJDB.create(mContext, "yuemeirongyun");
        kjdb = KJDB.create(mContext, "yuemei_group");
    }

    /**
     * Leaves groupRIMdata and taoid null. getInstance does not call this constructor.
     */
    private RongIMManager(Context context) {
        this.mContext = context;
        kjdb1 = KJDB.create(mContext, "yuemeirongyun");
        kjdb = KJDB.create(mContext, "yuemei_group");
    }

    /**
     * 加载群管理类对象
     *
     * @param mContext 上下文
     * @param str      发送消息时上报的 taoid
     */
    private RongIMManager(Context mContext, String str) {
        this.mContext = mContext;
        this.taoid = str;
        Log.e("TAG", "11111");
        kjdb1 = KJDB.create(mContext, "yuemeirongyun");
        kjdb = KJDB.create(mContext, "yuemei_group");
    }

    /**
     * 加载RongIM管理类，每次调用都会创建新的对象
     */
    public static RongIMManager getInstance(Context context, GroupRongIMData info, String str) {
        Log.e("TAG", "33333");
        // A null info selects the constructor without group data. groupRIMdata then stays null
        // until a group fetch completes, and chatAndGroup cannot run before that.
        if (info!=null){
            rongImC = new RongIMManager(context, info, str);
        }else {
            rongImC = new RongIMManager(context, str);
        }

        return rongImC;
    }

    /**
     * 去服务器获取Token并连接融云
     */
    public void init() {
        // Missing keys default to "". If "id" was never saved, uid is "" and the token request
        // posts an empty userId.
        uid = Cfg.loadStr(mContext, "id", "");
        name = Cfg.loadStr(mContext, "nickname", "");
        img = Cfg.loadStr(mContext, "headimg", "");

        // Records the current user in the Friend store. getUserInfo2 can then resolve this user's
        // own id without a network call. An existing row with the same id is left unchanged.
        Friend ff = new Friend();
        ff.setPortraitUri(img);
        ff.setUserId(uid);
        ff.setUserName(name);
        saveUserMessage(ff);

        HttpParams params1 = new HttpParams();
        params1.put("userId", uid);
        params1.put("name", name);
        params1.put("portraitUri", img);
        // Posts the user's id, name and avatar. A success response carries the RongIM token under
        // data.
        PostRequest request = OkGo.post("https://www.app.example/api/rongyun/gettoken.php");
        request.params(params1).execute(new StringCallback() {

            @Override
            public void onSuccess(String content, Call call, Response response) {

                // An empty body, or any code other than "1", ends the flow silently with no
                // connect attempt.
                if (content != null && content.length() > 0) {
                    String codeStr = JSONUtil.resolveJson(content, "code");
                    if (codeStr.equals("1")) {
                        RYToken ry = new RYToken();
                        ry = JSONUtil.TransformRYToken(content);
                        ryData = ry.getData();
                        token = ryData.getToken();
                        Log.e("AAAAAA", "token===" + token);

                        // The token is persisted only when non-empty, but connect below still runs
                        // with whatever value the token holds.
                        if (token != null && token.length() > 0) {
                            Cfg.saveStr(mContext, "RongToken", token);
                        }

                        /**
                         * 建立与融云服务器的连接
                         */
                        RongIM.connect(token, new RongIMClient.ConnectCallback() {

                            /**
                             * Token错误
                             */
                            @Override
                            public void onTokenIncorrect() {
                                // Only logged. There is no retry and no new token request.
                                Log.e("AAAAAA", "----connect onTokenIncorrect--");
                            }

                            /**
                             * 连接融云成功
                             *
                             * @param userId
                             *            当前用户id
                             */
                            @Override
                            public void onSuccess(String userId) {
                                Log.d("AAAAAA", "----connect onSuccess userId----:" + userId);

                                // Replaces the first DefaultExtensionModule found with a
                                // SealExtensionModule. For example, [DefaultExtensionModule]
                                // becomes [SealExtensionModule]. If no default module is
                                // registered, nothing is added.
                                List<IExtensionModule> moduleList = RongExtensionManager.getInstance()
                                        .getExtensionModules();
                                IExtensionModule defaultModule = null;
                                for (IExtensionModule module : moduleList) {
                                    if (module instanceof DefaultExtensionModule) {
                                        defaultModule = module;
                                        break;
                                    }
                                }
                                if (defaultModule != null) {
                                    RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                                    RongExtensionManager.getInstance()
                                            .registerExtensionModule(new SealExtensionModule());
                                }

                                // The true flag asks RongIM to cache what the provider returns.
                                // Later changes reach the UI through refreshUserInfoCache in
                                // getHttpUserInfo.
                                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                    @Override
                                    public UserInfo getUserInfo(String s) {
                                        Log.e("AAAAAA", "userId==" + s);
                                        // This call can block the provider callback for about one
                                        // second when the id is not in the Friend store.
                                        return getUserInfo2(s);
                                    }
                                }, true);

                                // Group names and avatars resolve the same way: first the Group
                                // store, then a server fetch.
                                RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {

                                    @Override
                                    public io.rong.imlib.model.Group getGroupInfo(String groupId) {
                                        Log.e("AAAAAA", "groupId==" + groupId);
                                        return findGroupById(groupId);
                                    }
                                }, true);

                                /**
                                 * 设置当前用户信息，
                                 * @param user 用户信息 {@link UserInfo}
                                 */
                                RongIM.getInstance()
                                        .setCurrentUserInfo(new UserInfo(uid, name, Uri.parse(img)));

                                /**
                                 * 设置消息体内是否携带用户信息。
                                 *
                                 * @param state 是否携带用户信息，true 携带，false 不携带。
                                 */
                                RongIM.getInstance().setMessageAttachedUserInfo(true);

                                RongIM.getInstance();
                                // Installs a listener whose handlers all return false, leaving
                                // portrait and message clicks to RongIM's default handling.
                                RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());

                            }

                            /**
                             * 连接融云失败
                             * @param errorCode 错误码
                             */
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // Failure is only logged. Callers get no signal, and no later step
                                // of init runs.
                                Log.e("AAAAAA", "----connect onError ErrorCode----:" + errorCode);

                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * 去服务器获取Token并连接融云，连接成功后打开与 mb_id 的私聊
     */
    public void init(final String mb_id, final String mb_name) {

        // Same flow as init(), except that once connected it opens a private chat with mb_id.
        uid = Cfg.loadStr(mContext, "id", "");
        name = Cfg.loadStr(mContext, "nickname", "");
        img = Cfg.loadStr(mContext, "headimg", "");

        Friend ff = new Friend();
        ff.setPortraitUri(img);
        ff.setUserId(uid);
        ff.setUserName(name);

        saveUserMessage(ff);



        HttpParams params1 = new HttpParams();
        params1.put("userId", uid);
        Log.e(TAG, "name === " + name);
        params1.put("name", name);
        params1.put("portraitUri", img);
        PostRequest request = OkGo.post("https://www.app.example/api/rongyun/gettoken.php");
        request.params(params1).execute(new StringCallback() {
            @Override
            public void onSuccess(String content, Call call, Response response) {
                if (content != null && content.length() > 0) {
                    String codeStr = JSONUtil.resolveJson(content, "code");
                    // Any code other than "1" ends here, so the private chat never opens.
                    if (codeStr.equals("1")) {
                        RYToken ry = new RYToken();
                        ry = JSONUtil.TransformRYToken(content);
                        ryData = ry.getData();
                        token = ryData.getToken();

                        if (token != null && token.length() > 0) {
                            Cfg.saveStr(mContext, "RongToken", token);
                        }

                        // Token errors and connection errors are ignored here. In either case the
                        // chat with mb_id is not opened.
                        RongIM.connect(token, new RongIMClient.ConnectCallback() {
                            /**
                             * Token错误
                             */
                            @Override
                            public void onTokenIncorrect() {

                            }

                            /**
                             * 连接融云成功
                             * @param userId 当前用户id
                             */
                            @Override
                            public void onSuccess(String userId) {

                                // Same module swap as in init(): the first DefaultExtensionModule
                                // gives way to SealExtensionModule.
                                List<IExtensionModule> moduleList = RongExtensionManager.getInstance()
                                        .getExtensionModules();
                                IExtensionModule defaultModule = null;
                                for (IExtensionModule module : moduleList) {
                                    if (module instanceof DefaultExtensionModule) {
                                        defaultModule = module;
                                        break;
                                    }
                                }
                                if (defaultModule != null) {
                                    RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                                    RongExtensionManager.getInstance()
                                            .registerExtensionModule(new SealExtensionModule());
                                }
                                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                    @Override
                                    public UserInfo getUserInfo(String s) {
                                        return getUserInfo2(s);
                                    }
                                }, true);

                                RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {

                                    @Override
                                    public io.rong.imlib.model.Group getGroupInfo(String id) {
                                        Log.e("AAAAAA", "groupId==" + id);
                                        return findGroupById(id);
                                    }
                                }, true);

                                /**
                                 * 设置当前用户信息，
                                 * @param user 用户信息 {@link UserInfo}
                                 */
                                RongIM.getInstance()
                                        .setCurrentUserInfo(new UserInfo(uid, name, Uri.parse(img)));

                                /**
                                 * 设置消息体内是否携带用户信息。
                                 *
                                 * @param state 是否携带用户信息，true 携带，false 不携带。
                                 */
                                RongIM.getInstance().setMessageAttachedUserInfo(true);

                                // Runs after the providers and current user are set, so the opened
                                // chat can resolve names. Status "0" opens the conversation
                                // without sending any message.
                                chatAndPrivate(mb_id, mb_name, "", "0");

                                RongIM.getInstance();
                                RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());

                            }

                            /**
                             * 连接融云失败
                             * @param arg0 错误码
                             */
                            @Override
                            public void onError(RongIMClient.ErrorCode arg0) {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 保存每个单人聊天的用户信息
     */
    private void saveUserMessage(Friend ff) {
        // Saves ff only if no stored Friend has the same userId, and an existing row is not
        // updated. Example: stored [id 5 "Ann"]; saving id 5 "Anna" writes nothing, so the name
        // stays "Ann".
        userIdList = kjdb1.findAll(Friend.class);
        boolean isHave = false;
        if (userIdList != null && userIdList.size() > 0) {
            for (Friend i : userIdList) {
                if (i.getUserId().equals(ff.getUserId())) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                kjdb1.save(ff);
            }
        } else {
            kjdb1.save(ff);
        }
    }

    /**
     * Returns the stored Friend with this id if one exists. Otherwise it starts a server fetch,
     * waits one second and returns the fetched user only if that fetch finished for this same id.
     * If the fetch is slower, it returns null and the fetch later pushes the user through
     * refreshUserInfoCache.
     */
    private UserInfo getUserInfo2(final String userId) {
        userIdList = kjdb1.findAll(Friend.class);
        Log.e("AAAAAA", "userIdList=== " + userIdList);
        Log.e("AAAAAA", "userid1=== " + userid1);
        Log.e("AAAAAA", "name1=== " + name1);
        Log.e("AAAAAA", "img1=== " + img1);
        boolean isHave1 = false;

        if (userIdList != null && userIdList.size() > 0) {
            for (Friend i : userIdList) {
                if (i.getUserId().equals(userId)) {
                    isHave1 = true;
                    Log.e("AAAAAA", "ishave===true");
                    return new UserInfo(i.getUserId(), i.getUserName(), Uri.parse(i.getPortraitUri()));
                }
            }
            // Reached only when no stored id matched, because a match returns inside the loop.
            if (!isHave1) {
                try {
                    getHttpUserInfo(userId);
                    // Example: for id "42", a fetch done after 300 ms fills userid1 "42" and the
                    // user is returned. A fetch done after 1.5 s leaves this call returning null.
                    Thread.sleep(1000);
                    synchronized (this) {
                        // Comparing userid1 with userId rejects a result left over from an earlier
                        // lookup of a different user.
                        if (userId.equals(userid1) && name1 != null && img1 != null) {
                            return new UserInfo(userid1, name1, Uri.parse(img1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Empty store: the same fetch-and-wait path as an unmatched id.
            try {
                getHttpUserInfo(userId);
                Thread.sleep(1000);
                synchronized (this) {
                    if (userId.equals(userid1) && name1 != null && img1 != null) {
                        return new UserInfo(userid1, name1, Uri.parse(img1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 去请求服务器，根据用户id获取用户信息
     */
    private void getHttpUserInfo(final String userId) {
        // Runs the lookup on a new thread. On success it stores the user as a Friend if new, then
        // sets the three shared fields and refreshes RongIM's cache under the same lock
        // getUserInfo2 reads with. Failures leave the fields unchanged.
        new Thread(new Runnable() {

            @Override
            public void run() {
                final Map<String, String> keyValues = new HashMap<>();
                // "uid" is the current user and "id" is the user being looked up.
                keyValues.put("uid", uid);
                keyValues.put("id",userId);
                PersonCenterApi centerApi = new PersonCenterApi();
                centerApi.getCallBack(mContext, keyValues, new BaseCallBackListener<UserData>() {
                    @Override
                    public void onSuccess(UserData userData) {
                        Friend ff = new Friend();
                        ff.setUserName(userData.getNickname());
                        ff.setPortraitUri(userData.getImg());
                        ff.setUserId(userData.get_id());
                        saveUserMessage(ff);
                        synchronized (RongIMManager.this) {
                            userid1 = userData.get_id();
                            name1 = userData.getNickname();
                            img1 = userData.getImg();
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userid1, name1, Uri.parse(img1)));
                        }
                    }
                });

            }
        }).start();
    }


    /**
     * 通过id查询本地群组信息
     * @param groupId 群组id
     * @return 群组信息，查不到时为 null
     */
    private io.rong.imlib.model.Group findGroupById(String groupId) {
        // Returns the stored Group with this id if one exists. Otherwise it starts a server fetch,
        // waits one second and checks groupRIMdata.
        groupList = kjdb.findAll(Group.class);
        boolean isHave2 = false;
        if (groupList != null && groupList.size() > 0) {
            for (Group i : groupList) {
                if (i.getGroup_id().equals(groupId)) {
                    isHave2 = true;
                    return new io.rong.imlib.model.Group(i.getGroup_id(), i.getGroup_name(), Uri.parse(i.getImg()));
                }
            }
        }

        // Always true when reached, since a stored match returns inside the loop.
        if (!isHave2) {
            try {
                getHttpGroupInfo(groupId);
                Thread.sleep(1000);
                // groupRIMdata may already match without the fetch. Example: a manager built for
                // group "g1" that is not yet stored returns "g1" after the wait even if the
                // request is still running.
                GroupRongIMData data = groupRIMdata;
                if (data != null && groupId.equals(data.getGroup_id())) {
                    return new io.rong.imlib.model.Group(data.getGroup_id(), data.getGroup_name(), Uri.parse(data.getImg()));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * 请求服务器获取群组信息
     */
    private void getHttpGroupInfo(final String groupid) {
        // Posts the group id. On code "1" the fetched group replaces groupRIMdata, is stored if
        // new, and refreshes RongIM's group cache so views update after findGroupById has
        // returned.
        new Thread(new Runnable() {

            @Override
            public void run() {
                PostRequest request = OkGo.post("https://www.app.example/api/rongyun/rongyun.php?act=getgroup");
                request.params("id", groupid).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String content, Call call, Response response) {
                        if (content != null) {
                            String codeStr = JSONUtil.resolveJson(content, "code");
                            if (codeStr.equals("1")) {
                                GroupRongIM rim = new GroupRongIM();
                                try {
                                    // Parse or save errors are printed and swallowed, so the
                                    // caller sees only a missing group.
                                    rim = JSONUtil.TransformSingleBean(content, GroupRongIM.class);
                                    groupRIMdata = rim.getData();

                                    Group gg = new Group();
                                    gg.setGroup_id(groupRIMdata.getGroup_id());
                                    gg.setGroup_name(groupRIMdata.getGroup_name());
                                    gg.setImg(groupRIMdata.getImg());
                                    saveGroupMessage(gg);

                                    RongIM.getInstance().refreshGroupInfoCache(new io.rong.imlib.model.Group(groupRIMdata.getGroup_id(), groupRIMdata.getGroup_name(), Uri.parse(groupRIMdata.getImg())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 保存群组的信息
     */
    private void saveGroupMessage(Group group) {
        // Saves a group only if no stored Group has the same group_id, and an existing row keeps
        // its old name and image.
        groupList = kjdb.findAll(Group.class);
        boolean isHave = false;
        if (groupList != null && groupList.size() > 0) {
            for (Group i : groupList) {
                if (i.getGroup_id().equals(group.getGroup_id())) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                kjdb.save(group);
            }
        } else {
            kjdb.save(group);
        }
    }

    /**
     * 进入群聊，消息与上次不同且非空时发送
     */
    public void chatAndGroup(String taik) {
        // Stores the current group first, so the provider below finds it locally without a network
        // fetch. Requires groupRIMdata to be non-null.
        Group gr = new Group();
        gr.setGroup_id(groupRIMdata.getGroup_id());
        gr.setGroup_name(groupRIMdata.getGroup_name());
        gr.setImg(groupRIMdata.getImg());
        saveGroupMessage(gr);
        groupList = kjdb.findAll(Group.class);

        // Opens the group chat, then installs the send listener that reports each sent message
        // with this instance's taoid.
        RongIM.getInstance().startGroupChat(mContext, groupRIMdata.getGroup_id(), groupRIMdata.getGroup_name());
        RongIM.getInstance().setSendMessageListener(new MySendMessageListener());

        // Registers the group provider again from this instance, so lookups use this instance's
        // store and group data.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {

            @Override
            public io.rong.imlib.model.Group getGroupInfo(String groupId) {
                Log.e("AAAAAA", "groupId==" + groupId);
                return findGroupById(groupId);
            }

        }, true);

        // Sends only non-empty text that differs from the last text sent by any instance. Example:
        // "hi" sends, a second "hi" only opens the chat, and "" opens the chat and keeps groupTalk
        // at "hi".
        if (!taik.equals(groupTalk)) {
            if (taik.length() > 0) {
                // groupTalk is updated before the send result arrives, so a failed send still
                // blocks resending the same text.
                groupTalk = taik;
                if (null != RongIM.getInstance()) {
                    // Both empty strings are the push content and push data for the message, and
                    // both send callbacks take no action.
                    RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.GROUP, groupRIMdata.getGroup_id(), TextMessage.obtain(taik), "", "", new RongIMClient.SendMessageCallback() {

                        @Override
                        public void onSuccess(Integer arg0) {
                        }

                        @Override
                        public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
                        }
                    });
                }
            }
        }
    }

    /**
     * 根据目标ID，启动与某人的私聊，并发消息会话
     *
     * @param user   目标用户id
     * @param title  目标用户名称（未使用）
     * @param talk   消息
     * @param status 为 "1" 且 talk 非空时发送消息
     */
    public void chatAndPrivate(String user, String title, final String talk, String status) {
        // When RongIM has no instance, the whole call does nothing: no chat opens and no message
        // is sent.
        if (RongIM.getInstance() != null) {
            // 跳转聊天界面
            RongIM.getInstance().startPrivateChat(mContext, user, "");

            RongIM.getInstance().setSendMessageListener(new MySendMessageListener());

            // Example: ("7", t, "hello", "1") opens the chat with 7 and sends "hello". With status
            // "0", or with talk "", it only opens the chat. talk must be non-null when status is
            // "1".
            if (status.equals("1")) {
                if (talk.length() > 0) {
                    RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, user, TextMessage.obtain(talk), "", "", new RongIMClient.SendMessageCallback() {

                        @Override
                        public void onSuccess(Integer arg0) {
                        }

                        @Override
                        public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
                        }
                    });
                }
            }
        }
    }

    /**
     * 消息发送监听器
     */
    private class MySendMessageListener implements RongIM.OnSendMessageListener {

        /**
         * Returns the message unchanged, so RongIM sends it as-is.
         */
        @Override
        public Message onSend(Message message) {
            return message;
        }

        @Override
        public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {

            // The failure branches take no action. The message is reported below whether or not
            // sending failed.
            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM)) {
                    //不在聊天室
                } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION)) {
                    //不在讨论组
                } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP)) {
                    //不在群组
                } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST)) {
                    //你在他的黑名单中
                }
            }
            MessageContent messageContent = message.getContent();

            // These fields, together with taoid, form the report sent by Utils.sendRongToYM.
            String uid_1, uid_2, type, time, device, objectName, content, img;
            uid_1 = message.getSenderUserId();
            uid_2 = message.getTargetId();
            // type is the conversation type's name, for example private or group.
            type = message.getConversationType().getName();
            // sentTime is turned into its decimal string form.
            time = message.getSentTime() + "";
            device = "android";

            objectName = "";
            content = "";
            img = "";
            // Only text and image messages fill objectName, content or img. Voice, rich content
            // and other types are reported with all three as "". An image without a remote URI
            // reports img "".
            if (messageContent instanceof TextMessage) {//文本消息
                TextMessage textMessage = (TextMessage) messageContent;
                Log.e("AAAAAAAAAAAA", "onSent-TextMessage:" + textMessage.getContent());
                objectName="RC:TxtMsg";
                content = textMessage.getContent();
            } else if (messageContent instanceof ImageMessage) {//图片消息
                ImageMessage imageMessage = (ImageMessage) messageContent;
                Log.e("AAAAAAAAAAAA", "onSent-ImageMessage:" + imageMessage.getRemoteUri());
                objectName="RC:ImgMsg";
                img = imageMessage.getRemoteUri() == null ? "" : imageMessage.getRemoteUri().toString();
            } else if (messageContent instanceof VoiceMessage) {//语音消息
                VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                Log.e("AAAAAAAAAAAA", "onSent-voiceMessage:" + voiceMessage.getUri().toString());
            } else if (messageContent instanceof RichContentMessage) {//图文消息
                RichContentMessage richContentMessage = (RichContentMessage) messageContent;
                Log.e("AAAAAAAAAAAA", "onSent-RichContentMessage:" + richContentMessage.getContent());
            } else {
                Log.e("AAAAAAAAAAAA", "onSent-其他消息，自己来判断处理");
            }
            // Called for every message passed to onSent, including failed ones, with this
            // instance's taoid.
            Utils.sendRongToYM(mContext, uid_1, uid_2, type, time, device, objectName, content, img,taoid);

            // Returning false leaves post-send handling to RongIM.
            return false;

        }
    }

    /**
     * 会话界面的点击监听，全部交由融云默认处理
     */
    private class MyConversationBehaviorListener implements RongIM.ConversationBehaviorListener {

        /**
         * Every handler in this listener returns false, so RongIM keeps its default behavior for
         * portrait, message and link clicks.
         */
        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user) {
            return false;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
            return false;
        }


        @Override
        public boolean onMessageClick(Context context, View view, Message message) {
            return false;
        }


        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String s) {
            return false;
        }
    }
}
