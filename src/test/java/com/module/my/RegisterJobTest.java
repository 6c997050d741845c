/*
 * Covers sign-up started from the login page's top-bar right button. The main test opens the
 * register page, passes the picture captcha in a popup and waits for an SMS code for a new phone.
 * It submits a wrong code first, then the right one. The new users row on the backend server must
 * match the uid the app stores and home_uid, and the check-in web page must then serve the
 * new-user text. A second test sends a three-character password and checks the toast it gets.
 */
package com.module.my;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.activity.RegisterActivity548;
import com.module.my.controller.activity.SignWebActivity;
import com.module.commonview.view.CommonTopBar;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.get;
import static com.module.other.netWork.StandInRule.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up from the login page: captcha, a code for the new phone, then the account, which the 签到 page finds.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest extends MyJobTestBase {
    /**
     * The account row is read back as the last entry in users, so this number is what identifies
     * it there.
     */
    private static final String NEW_PHONE = "13900139000";

    @Test
    public void signUpWithTheRightCodeLogsIn() throws Exception {
        LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        click(((CommonTopBar) login.findViewById(R.id.login_top)).getTv_right());
        final RegisterActivity548 register = next(login, RegisterActivity548.class);

        type(register, R.id.reg_username, NEW_PHONE);
        click(register, R.id.reg_send_code_rly);
        PopupWindow captcha = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) captcha.getContentView().findViewById(R.id.no_pass_login_code_et2)).setText(awaitPicture());
        click(captcha.getContentView().findViewById(R.id.zixun_bt2));
        awaitCode(NEW_PHONE);

        click(register, R.id.register_checkbox);
        type(register, R.id.reg_password, "abc123456");
        String code = standIn.server().codeFor(NEW_PHONE);
        // Picks a code that differs from the real one: if the server sent 000000 the wrong code is
        // 111111, otherwise it is 000000.
        type(register, R.id.reg_yanzheng_code, "000000".equals(code) ? "111111" : "000000");
        click(register, R.id.reg_bt);
        awaitToast("验证码错误");
        assertFalse(Utils.isLogin());

        type(register, R.id.reg_yanzheng_code, code);
        click(register, R.id.reg_bt);
        // Registration completes asynchronously; the activity finishing is the sign that the
        // server accepted it.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return register.isFinishing();
            }
        });
        // The last users row is taken as the account just created; its _id must be the uid the app
        // now holds.
        JsonObject user = last(standIn.server().table("users"));
        assertEquals(NEW_PHONE, user.get("loginphone").getAsString());
        assertEquals(user.get("_id").getAsString(), Utils.getUid());
        assertEquals(Utils.getUid(), Cfg.loadStr(RuntimeEnvironment.getApplication(), "home_uid", ""));

        Intent checkIn = new Intent(RuntimeEnvironment.getApplication(), SignWebActivity.class).putExtra("link", "/task/checkinpage/");
        SignWebActivity sign = Robolectric.buildActivity(SignWebActivity.class, checkIn).setup().get();
        // web returns the first web view under the decor view that loaded any page, since an empty
        // address is contained in every url; get then fetches that url from the server to read the
        // HTML.
        String page = get(shadowOf(web(sign.getWindow().getDecorView(), "")).getLastLoadedUrl());
        assertTrue(page, page.contains("新用户，每日签到领积分"));
    }

    @Test
    public void aShortPasswordIsRefused() throws Exception {
        // Opened directly rather than through login; the agreement box, phone and code are filled,
        // leaving the 3-character password as the input under test.
        RegisterActivity548 register = Robolectric.buildActivity(RegisterActivity548.class).setup().get();
        click(register, R.id.register_checkbox);
        type(register, R.id.reg_username, NEW_PHONE);
        type(register, R.id.reg_yanzheng_code, "123456");
        type(register, R.id.reg_password, "abc");
        click(register, R.id.reg_bt);
        assertEquals("请输入6到25个字符密码", latestToast());
    }

    /**
     * Returns the final element as an object; on an empty array, size() - 1 is -1 and get throws
     * IndexOutOfBoundsException.
     */
    private static JsonObject last(com.google.gson.JsonArray rows) {
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}
