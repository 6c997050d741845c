/*
 * Runs a password reset from the login page's forget link through RestPassWordActivity, then uses
 * a fresh LoginActivity605 to show that the old password fails and the new one logs in. Codes are
 * read back from standIn's server, which records the last code issued for each phone.
 */
package com.module.my;

import com.module.my.controller.activity.LoginActivity605;
import com.oblanex.activity.ModifySuccessActivity;
import com.oblanex.activity.R;
import com.oblanex.activity.RestPassWordActivity;
import com.oblanex.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Forgotten password: a code for the phone resets it, and the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobTest extends MyJobTestBase {

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        click(login, R.id.login_forget_mima_tv);
        final RestPassWordActivity reset = next(login, RestPassWordActivity.class);

        type(reset, R.id.reg_username, PHONE);
        click(reset, R.id.reg_send_code_rly);
        // Waits until a code exists for PHONE, so codeFor below returns it rather than null.
        awaitCode(PHONE);
        type(reset, R.id.reg_password, "newpass888");
        String code = standIn.server().codeFor(PHONE);
        // Types a code that is sure to differ from the issued one: if the issued code is 000000
        // the test types 111111, otherwise it types 000000.
        type(reset, R.id.reg_yanzheng_code, "000000".equals(code) ? "111111" : "000000");
        click(reset, R.id.reg_bt);
        awaitToast("验证码错误");

        type(reset, R.id.reg_yanzheng_code, code);
        click(reset, R.id.reg_bt);
        awaitToast("密码修改成功");
        next(reset, ModifySuccessActivity.class);

        final LoginActivity605 again = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        // Switches to the password form and ticks the agreement; without the tick the login button
        // only shows the bubble, as LoginJobTest checks.
        click(again, R.id.login_caidan_type2);
        click(again, R.id.login_checkbox);
        type(again, R.id.login_username, PHONE);
        type(again, R.id.login_password, "abc123456");
        click(again, R.id.login_bt);
        // abc123456 is the password just replaced, so the server refuses it and no login is
        // stored.
        awaitToast("账号或密码错误");
        assertFalse(Utils.isLogin());

        type(again, R.id.login_password, "newpass888");
        click(again, R.id.login_bt);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.isFinishing();
            }
        });
        assertTrue(Utils.isLogin());
    }
}
