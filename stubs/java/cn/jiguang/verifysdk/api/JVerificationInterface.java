// Stand-in for JVerification (JiGuang one-click sign-in by the carrier's number check). The carrier
// service can't be had here: the environment counts as unable to verify, and pre-login (7001) and
// sign-in (6001) report failure, so nobody is signed in through it.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    private static final String UNAVAILABLE = "one-click sign-in is not available";

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(7001, UNAVAILABLE, "", "");
            }
        });
    }

    public static void loginAuth(Context context, int timeout, final VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(6001, UNAVAILABLE, "");
            }
        });
    }
}
