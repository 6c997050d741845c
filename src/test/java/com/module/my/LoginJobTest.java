package com.module.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.module.my.controller.activity.LoginActivity605;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Code login on LoginActivity605: the stand-in issues a code for the phone and checks it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private static final String PHONE = "13800138000";

    @Rule
    public StandInRule standIn = new StandInRule();

    private void click(Activity activity, int id) throws InterruptedException {
        Thread.sleep(510);
        activity.findViewById(id).performClick();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void awaitToast(final String text) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(Toasts.latest());
            }
        });
    }

    @Test
    public void codeLoginStoresTheLogin() throws Exception {
        final LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        type(login, R.id.no_pass_login_phone_et, PHONE);
        click(login, R.id.no_pass_yanzheng_code_rly);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return standIn.server().codeFor(PHONE) != null;
            }
        });
        click(login, R.id.login_checkbox);

        type(login, R.id.no_pass_login_code_et, "");
        click(login, R.id.no_pass_login_bt);
        assertEquals("请输入验证码！", Toasts.latest());

        type(login, R.id.no_pass_login_code_et, "000000".equals(standIn.server().codeFor(PHONE)) ? "111111" : "000000");
        click(login, R.id.no_pass_login_bt);
        awaitToast("验证码错误");
        assertFalse(Utils.isLogin());

        type(login, R.id.no_pass_login_code_et, standIn.server().codeFor(PHONE));
        click(login, R.id.no_pass_login_bt);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        for (int i = 0; i < 30; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(100); }
        System.out.println("DBG uid=" + Utils.getUid() + " home_uid=" + Cfg.loadStr(RuntimeEnvironment.getApplication(), "home_uid", "") + " toast=" + Toasts.latest());
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertTrue(Utils.isLogin());
        assertEquals("1001", Utils.getUid());
        assertEquals("uid/1001/", Utils.getTokenStr());
        assertEquals(PHONE, Cfg.loadStr(RuntimeEnvironment.getApplication(), "loginphone", ""));
    }

    @Test
    public void codeIsNotSentForABadNumber() throws Exception {
        LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        type(login, R.id.no_pass_login_phone_et, "12345");
        click(login, R.id.no_pass_yanzheng_code_rly);
        assertEquals("请输入正确的手机号", Toasts.latest());
        assertEquals(null, standIn.server().codeFor("12345"));
    }
}
