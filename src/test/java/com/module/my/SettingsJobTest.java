/*
 * Checks three settings screens against the backend server reached through standIn. Turning off
 * directional push goes through a confirm dialog, after which the stored directional_push becomes
 * "0", the label changes, and the individuations table records is_individuation "0". The
 * do-not-disturb box is first awaited as checked; a tap must then bring a disturb row with type
 * "2" and leave the box unchecked. Logout from the self-settings page, confirmed in an alert,
 * clears the login, home_uid and loginphone, and finishes the page.
 */
package com.module.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.module.my.controller.activity.PrivacySettingsActivity;
import com.module.my.controller.activity.SelfSettingActivity;
import com.module.my.controller.activity.SwitchBotherMeActivity;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: a changed switch is stored on the phone and sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends MyJobTestBase {

    @Test
    public void directionalPushSwitchIsStoredAndSent() throws Exception {
        final PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        assertEquals("已开启", ((TextView) privacy.findViewById(R.id.tv_directional_push)).getText().toString());
        click(privacy, R.id.ll_directional_push);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.yuemei_dialog_right));
        // The save happens asynchronously; the poll reads the preference with "1" as the default,
        // so it only ends once the app has written "0".
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(Cfg.loadStr(privacy, "directional_push", "1"));
            }
        });
        assertEquals("已关闭", ((TextView) privacy.findViewById(R.id.tv_directional_push)).getText().toString());
        JsonArray sent = standIn.server().table("individuations");
        assertEquals("0", sent.get(0).getAsJsonObject().get("is_individuation").getAsString());
    }

    @Test
    public void doNotDisturbSwitchIsSentAndReadBack() throws Exception {
        SwitchBotherMeActivity bother = Robolectric.buildActivity(SwitchBotherMeActivity.class).setup().get();
        final CheckBox box = bother.findViewById(R.id.my_switch_cb);
        // The box reflects what the screen loads, so the test waits until it shows checked before
        // tapping; a tap before that could be overwritten by the load.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return box.isChecked();
            }
        });
        click(box);
        // Polls until the first disturb row reports type "2"; the box state is asserted only after
        // the server holds it.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(standIn.server().table("disturb").get(0).getAsJsonObject().get("type").getAsString());
            }
        });
        assertFalse(box.isChecked());
    }

    @Test
    public void logoutClearsTheLogin() throws Exception {
        // Seeds a logged-in state by hand (uid, home_uid and loginphone), so the logout button
        // shows and each of these values has something to clear.
        Utils.setUid("1001");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "home_uid", "1001");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", PHONE);
        SelfSettingActivity settings = Robolectric.buildActivity(SelfSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.exit_login_bt).getVisibility());
        click(settings, R.id.exit_login_bt);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted to the main looper before the stored values are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.isLogin());
        assertEquals("", Cfg.loadStr(RuntimeEnvironment.getApplication(), "home_uid", ""));
        assertEquals("", Cfg.loadStr(RuntimeEnvironment.getApplication(), "loginphone", ""));
        assertTrue(settings.isFinishing());
    }
}
