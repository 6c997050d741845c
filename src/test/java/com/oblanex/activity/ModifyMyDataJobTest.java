package com.oblanex.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.other.netWork.StandInRule;
import com.oblanex.util.Cfg;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My data, opened the way the my tab opens it (type "1").
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyMyDataJobTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void logIn() {
        // This runs before each test, so every screen sees user 1001 in 北京.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "province", "北京");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "city", "北京");
    }

    private ModifyMyDataActivity open(final String shownName) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyMyDataActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("flag", "1");
        final ModifyMyDataActivity page = Robolectric.buildActivity(ModifyMyDataActivity.class, intent).setup().get();
        // open also works as an assertion: if the shown nickname never becomes shownName, the wait
        // fails.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the city list fills the ids that a save sends
                return shownName.equals(name(page).getText().toString()) && page.pvCityOptions != null;
            }
        });
        return page;
    }

    private JsonObject me() {
        // Scans the users table for the row whose _id is 1001 and returns null if there is none.
        for (JsonElement row : standIn.server().table("users")) {
            if ("1001".equals(row.getAsJsonObject().get("_id").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private void save(final ModifyMyDataActivity page) throws Exception {
        page.findViewById(R.id.myprofile_head_sumbit_rly).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Finishing marks that the save went through and the screen closed.
                return page.isFinishing();
            }
        });
    }

    private static EditText name(ModifyMyDataActivity page) {
        return page.findViewById(R.id.myprofile_head_name_tv);
    }

    @Test
    public void editedNameIsStoredAndShownAgain() throws Exception {
        final ModifyMyDataActivity page = open("小悦");
        assertEquals("1995-05-20", ((TextView) page.findViewById(R.id.myprofile_head_birthday_tv)).getText().toString());
        name(page).setText("小悦2024");
        save(page);
        JsonObject me = me();
        assertEquals("小悦2024", me.get("nickname").getAsString());
        // The province is still 北京 even though only the name was edited.
        assertEquals("北京", me.get("province").getAsString());
        // Reopening waits for the new name, so this line fails unless the server copy changed.
        open("小悦2024");
    }

    @Test
    public void nameWithAnEmojiOrTooShortIsNotSent() throws Exception {
        ModifyMyDataActivity page = open("小悦");
        name(page).setText("小悦\u2600");
        page.findViewById(R.id.myprofile_head_sumbit_rly).performClick();
        // The emoji check runs first, and the screen stays open without sending anything.
        assertEquals("暂不支持表情输入", ShadowToast.getTextOfLatestToast());
        name(page).setText("悦");
        page.findViewById(R.id.myprofile_head_sumbit_rly).performClick();
        // A single character is below the four-character minimum that the toast states.
        assertEquals("昵称请输入4-20个字符（汉字、字母、数字、下划线）", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void newAvatarAndCityStayOnTheNextSave() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ModifyMyDataActivity page = open("小悦");
        page.findViewById(R.id.myprofile_head_img_rly).performClick();
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        // The picker's result carries an empty intent. The crop screen started next gets a 30 by
        // 30 bitmap as its "data".
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));

        page.findViewById(R.id.myprofile_head_city_rly).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's wheels sit in the dialog content's first child. The NumberPicker in the
        // second group is set to value 2, then the second child of the first group is clicked,
        // after which the row reads 广东,广州.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) wheels.getChildAt(1)).getChildAt(0)).setValue(2);
        ((ViewGroup) wheels.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("广东,广州", ((TextView) page.findViewById(R.id.myprofile_head_city_tv)).getText().toString());
        save(page);
        String avatar = me().get("img").getAsString();
        // The uploaded avatar's url is stored under "img".
        assertTrue(avatar.startsWith("https://img.example/avatar/sample"));

        // A save straight after reopening, with no edits, must send back the same province, city
        // and avatar.
        save(open("小悦"));
        assertEquals("广东", me().get("province").getAsString());
        assertEquals("广州", me().get("city").getAsString());
        assertEquals(avatar, me().get("img").getAsString());
    }

    @Test
    public void payoutAccountIsSavedAndOfferedAgain() throws Exception {
        ModifyMyDataActivity page = open("小悦");
        page.findViewById(R.id.myprofile_shoukuan_rly).performClick();
        Intent edit = shadowOf(page).getNextStartedActivityForResult().intent;
        // The payout screen is built from the exact intent the my-data screen started, so it
        // receives the extras that were passed.
        final ShoukuanMessageActivity payee = Robolectric.buildActivity(ShoukuanMessageActivity.class, edit).setup().get();
        ((EditText) payee.findViewById(R.id.reg_username)).setText("1380");
        ((EditText) payee.findViewById(R.id.reg_rale_name_et)).setText("王小悦");
        payee.findViewById(R.id.myprofile_head_sumbit_rly).performClick();
        // "1380" is refused, while the email-shaped account below is accepted.
        assertEquals("请输入正确的支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) payee.findViewById(R.id.reg_username)).setText("yue@example.com");
        payee.findViewById(R.id.myprofile_head_sumbit_rly).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return payee.isFinishing();
            }
        });
        // Both fields are saved to user 1001's row.
        assertEquals("yue@example.com", me().get("alipay").getAsString());
        assertEquals("王小悦", me().get("real_name").getAsString());

        page = open("小悦");
        page.findViewById(R.id.myprofile_shoukuan_rly).performClick();
        // After reopening, the payout row's intent carries the saved account as "alipay".
        assertEquals("yue@example.com", shadowOf(page).getNextStartedActivityForResult().intent.getStringExtra("alipay"));
    }
}
