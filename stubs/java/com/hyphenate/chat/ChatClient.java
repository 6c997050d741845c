// Stand-in for the Hyphenate (Easemob) helpdesk SDK's ChatClient. The customer-service IM can't be had
// here: nobody is logged in, and creating an account or logging in reports an error, so no chat with
// the service opens.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return false;
    }

    public void createAccount(String username, String password, Callback callback) {
        fail(callback);
    }

    public void login(String username, String password, Callback callback) {
        fail(callback);
    }

    private static void fail(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(2, "the customer-service IM is not available");
            }
        });
    }
}
