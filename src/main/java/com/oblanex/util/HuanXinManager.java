/*
 * Connects the signed-in app user to a Hyphenate helpdesk chat account and opens a
 * customer-service conversation. registerHX reads the stored user id and creates an account named
 * from it, then logs in only once creation succeeds. chatHxkefu reuses an existing login or logs
 * in first, then hands off to toChatKefu, which builds the intent that launches ChatActivity. The
 * user's id, nickname and phone are read through Cfg.
 */
package com.oblanex.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.module.commonview.activity.ChatActivity;

public class HuanXinManager {
    public String TAG = "HuanXinManager";
    private static HuanXinManager hxkefu = null;

    private Context mContext;
    private String uid;
    private String name;
    private String img;

    private HuanXinManager() {
    }
    private HuanXinManager(Context mcontext) {
        this.mContext = mcontext;
    }

    /**
     * Builds a new manager on every call and overwrites the static reference, so the returned
     * object holds the context passed on this call.
     */
    public static HuanXinManager getInstance(Context mcontext) {
        hxkefu = new HuanXinManager(mcontext);
        return hxkefu;
    }


    public void registerHX() {

        uid = Cfg.loadStr(mContext, "id", "");
        name = Cfg.loadStr(mContext, "nickname", "");
        img = Cfg.loadStr(mContext, "headimg", "");
        // The chat account name is the stored id with a fixed prefix: id 42 gives ym_42, and an
        // empty stored id gives just ym_.
        final String username = "ym_" + uid;
        ChatClient.getInstance().createAccount(username, "PASSWORD_PLACEHOLDER", new Callback() {
            @Override
            public void onSuccess() {
                // Login is attempted only inside the account-creation success callback, so if
                // creation reports an error no login happens here.
                ChatClient.getInstance().login(username, "PASSWORD_PLACEHOLDER", new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "登录成功");
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
    /**
     * The context argument is used only for the name lookup and for reading the id; toChatKefu
     * still starts the activity with the context this instance got from getInstance.
     */
    public void chatHxkefu(Context mContext, final String kefuid, final String name, final String title, final String price, final String desc, final String img, final String itemurl) {

        Utils.getHuanXinName(mContext, kefuid);

        // After an earlier login the chat opens at once; otherwise it opens only when the login
        // callback reports success.
        if (ChatClient.getInstance().isLoggedInBefore()) { // 已经登录hx
            Log.e(TAG, "已经登录");

            toChatKefu(kefuid, name, title, price, desc, img, itemurl);
        } else {  // 没有登录hx
            Log.e(TAG, "没有登录");

            uid = Cfg.loadStr(mContext, "id", "");
            final String username = "ym_" + uid;
            ChatClient.getInstance().login(username, "PASSWORD_PLACEHOLDER", new Callback() {
                @Override
                public void onSuccess() {

                    toChatKefu(kefuid, name, title, price, desc, img, itemurl);

                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    void toChatKefu(String kefuid, String name, String title, String price, String desc, String img, String itemurl){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("price",price);
        bundle.putString("desc",desc);
        bundle.putString("img",img);
        // The key is spelled itmeurl, so whatever reads this bundle must use that exact key.
        bundle.putString("itmeurl",itemurl);

        String nickname = Cfg.loadStr(mContext, "nickname", "");
        String phone = Cfg.loadStr(mContext, "loginphone", "");
        String uid = Cfg.loadStr(mContext, "id", "");
        Log.e("TAG","toChatKefu ----------- ");


        // The visitor is sent with the stored nickname and phone and with the user id as its name,
        // and the chat targets the helpdesk number passed as kefuid.
        Intent intent = new IntentBuilder(mContext)
                .setTargetClass(ChatActivity.class)
                .setVisitorInfo(ContentFactory.createVisitorInfo(null)
                        .nickName(nickname)
                        .phone(phone)
                        .name(uid))
                .setServiceIMNumber(kefuid)
                .setShowUserNick(true)
                .setBundle(bundle)

                .build();
        mContext.startActivity(intent);
    }
}
