package com.module.my;

import com.module.my.controller.activity.LoginActivity605;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Code login on LoginActivity605: the stand-in issues a code for the phone and checks it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends MyJobTestBase {

    @Test
    public void codeLoginStoresTheLogin() throws Exception {
        final LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        type(login, R.id.no_pass_login_phone_et, PHONE);
        click(login, R.id.no_pass_yanzheng_code_rly);
        awaitCode(PHONE);
        click(login, R.id.login_checkbox);

        click(login, R.id.no_pass_login_bt);
        assertEquals("请输入验证码！", latestToast());

        String code = standIn.server().codeFor(PHONE);
        type(login, R.id.no_pass_login_code_et, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.no_pass_login_bt);
        awaitToast("验证码错误");
        assertFalse(Utils.isLogin());

        type(login, R.id.no_pass_login_code_et, code);
        click(login, R.id.no_pass_login_bt);
        await(new Callable<Boolean>() {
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
    public void noCodeIsAskedForABadNumber() throws Exception {
        LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        type(login, R.id.no_pass_login_phone_et, "12345");
        click(login, R.id.no_pass_yanzheng_code_rly);
        assertEquals("请输入正确的手机号", latestToast());
        assertNull(standIn.server().codeFor("12345"));
    }

    @Test
    public void nothingIsSentBeforeTheAgreementIsTicked() throws Exception {
        LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        type(login, R.id.no_pass_login_phone_et, PHONE);
        type(login, R.id.no_pass_login_code_et, "123456");
        click(login, R.id.no_pass_login_bt);
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.sku_bubble).getVisibility());
        assertFalse(Utils.isLogin());
    }
}
