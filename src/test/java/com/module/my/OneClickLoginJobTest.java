/*
 * Drives one-click login from the auto-login controller through to the code login page, and after
 * each attempt checks that no step signs the user in. The auto-login controller hands off to
 * LoginActivity605 and finishes itself. On OneClickLoginActivity, ticking the checkbox and tapping
 * login starts no activity, while the phone icon leads on to LoginActivity605. There the
 * auto-login entry is hidden, yet a tap on it still opens a popup window, and Utils.isLogin()
 * stays false throughout.
 */
package com.module.my;

import android.view.View;

import com.module.home.controller.activity.OneClickLoginActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.other.AutoLoginControler;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-click login runs on the sign-in stand-in, which never signs in: every way falls back to the
 * code login page.
 */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginJobTest extends MyJobTestBase {

    @Test
    public void oneClickFallsBackToTheCodeLogin() throws Exception {
        AutoLoginControler controler = Robolectric.buildActivity(AutoLoginControler.class).setup().get();
        next(controler, LoginActivity605.class);
        assertTrue(controler.isFinishing());

        OneClickLoginActivity oneClick = Robolectric.buildActivity(OneClickLoginActivity.class).setup().get();
        click(oneClick, R.id.autologin_checkbox);
        click(oneClick, R.id.tv_login);
        // Drains the main looper so whatever the login tap posted has run before the test asserts
        // that nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(oneClick).getNextStartedActivity());
        assertFalse(Utils.isLogin());
        click(oneClick, R.id.iv_phone);
        next(oneClick, LoginActivity605.class);

        LoginActivity605 login = Robolectric.buildActivity(LoginActivity605.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The entry is GONE, but performClick fires a view's listener whatever its visibility, so
        // the popup check below can still be reached.
        assertEquals(View.GONE, login.findViewById(R.id.yuemei_auto_login).getVisibility());
        click(login, R.id.yuemei_auto_login);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(Utils.isLogin());
    }
}
