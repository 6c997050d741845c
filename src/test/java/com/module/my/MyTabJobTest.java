/*
 * Opens HomePersonActivity signed out and checks its login prompts, then signs in by code through
 * the login page it opens. The test then cycles the same tab through pause, stop, restart, start
 * and resume. After that cycle the tab must show user 小悦 at Lv.3 with a pending-payment badge of
 * 1.
 */
package com.module.my;

import android.view.View;
import android.widget.TextView;

import com.module.my.controller.activity.HomePersonActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.oblanex.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * The my tab: logged out it offers the login, and after a code login it shows the user from the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobTest extends MyJobTestBase {

    @Test
    public void loginFromTheMyTabShowsTheUser() throws Exception {
        ActivityController<HomePersonActivity> tab = Robolectric.buildActivity(HomePersonActivity.class).setup();
        final HomePersonActivity my = tab.get();
        assertEquals("快来登录吧~", text(my, R.id.tv_user_name));
        assertEquals("登录/注册", text(my, R.id.tv_my_modifieddata));

        click(my, R.id.rl_my_loginclick);
        final LoginActivity605 login = next(my, LoginActivity605.class);
        type(login, R.id.no_pass_login_phone_et, PHONE);
        click(login, R.id.no_pass_yanzheng_code_rly);
        awaitCode(PHONE);
        signInWithCode(login);

        // The existing tab is cycled rather than rebuilt, so the user data must reach it through
        // the restart and resume.
        tab.pause().stop().restart().start().resume();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小悦".equals(text(my, R.id.tv_user_name));
            }
        });
        assertEquals("Lv.3", text(my, R.id.tv_user_level));
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_staypay_news).getVisibility());
        // The my_staypay_news badge must be visible and read 1.
        assertEquals("1", text(my, R.id.my_staypay_news));
    }

    private static String text(HomePersonActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
