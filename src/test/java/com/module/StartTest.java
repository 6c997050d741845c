/*
 * Runs the app's start under Robolectric. SplashActivity shows the privacy agreement dialog and
 * then a permission popup, and only after both does it lead on to MainTableActivity. The stored
 * settings "privacy_agreement" and "is_first_active" choose between this first-run path and going
 * straight to the main screen. Each tab check clicks a bar button, then waits through standIn
 * until the hosted screen is of the expected class and shows a given text.
 */
package com.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.community.controller.activity.CommunityActivity;
import com.module.home.controller.activity.HomeActivity;
import com.module.home.controller.activity.MessageFragmentActivity1;
import com.module.my.controller.activity.HomePersonActivity;
import com.module.other.netWork.StandInRule;
import com.module.taodetail.controller.activity.TaoActivity752;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher, the main screen and its five tabs, each showing the stand-in's content.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each test gets its own standIn; its await is used wherever the app works asynchronously,
     * waiting until the given condition holds.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void grant() {
        // Granted before every test, so the app's permission checks find these three already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void firstRunAsksForTheAgreementAndThePermissionsThenEachTabShowsItsScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Accepting stores 1 under "privacy_agreement", which the next line checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agreement_confirm).performClick();
        assertEquals(1, Cfg.loadInt(splash, "privacy_agreement", 0));
        // The permission popup appears later than the dialog, so the test waits before clicking
        // its button.
        standIn.await(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.permission_btn).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTableActivity.class.getName(), next.getComponent().getClassName());

        // Built with the intent the splash started, so the main screen receives the same extras.
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class, next).setup().get();
        tab(main, R.id.tab_home, HomeActivity.class, "首页推荐日记1");
        tab(main, R.id.tab_tao, TaoActivity752.class, "北京美容医院");
        tab(main, R.id.tab_community, CommunityActivity.class, "鼻综合三个月恢复记录");
        tab(main, R.id.tab_personal, HomePersonActivity.class, "整形钱包");
        // The message tab is opened only after a user id is set; its expected text is tied to uid
        // 900.
        Utils.setUid("900");
        tab(main, R.id.tab_message, MessageFragmentActivity1.class, "北京示例医院");
    }

    @Test
    public void refusingTheAgreementLeavesWithoutStarting() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agreement_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Declining stores nothing, so the key still reads its default of 0.
        assertEquals(0, Cfg.loadInt(splash, "privacy_agreement", 0));
    }

    @Test
    public void laterRunsOpenTheMainScreenStraightAway() {
        // With both the agreement and an earlier run recorded, the splash skips the dialog and the
        // popup.
        Cfg.saveInt(RuntimeEnvironment.getApplication(), "privacy_agreement", 1);
        Cfg.saveInt(RuntimeEnvironment.getApplication(), "is_first_active", 1);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(MainTableActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // This launch raises the first-active count from 1 to 2.
        assertEquals(2, Cfg.loadInt(splash, "is_first_active", 0));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Chooses the tab in the bar, then waits for its screen to show the text from the stand-in. */
    private void tab(MainTableActivity main, int button, Class<? extends Activity> screen, String text) throws Exception {
        // MainTableActivity hosts each tab as a child activity, which getCurrentActivity returns.
        // Loading is asynchronous, so the check repeats until both the class and the text match.
        main.findViewById(button).performClick();
        standIn.await(() -> screen.isInstance(main.getCurrentActivity())
                && shows(main.getCurrentActivity().getWindow().getDecorView(), text));
    }

    /**
     * Depth-first search for a visible TextView whose text equals the given string. A hidden view
     * returns false before its children are checked, so text under a hidden parent never counts.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares characters, so styled or spanned text matches as well.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
