package com.oblanex.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblanex.util.Cfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An appointment request, opened as the older project page opens it: the code is checked and the request is
 * stored for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class WantBeautifulJobTest extends ScreenJobTestBase {

    @Test
    public void requestIsStoredForTheSignedInUser() throws Exception {
        // Signed in as 1001, so the stored row's uid can be checked.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        WantBeautifulActivity548 page = open(WantBeautifulActivity548.class, "po", "2340", "hosid", "0", "docid", "0",
                "shareid", "0", "cityId", "1", "partId", "1", "partId_two", "11");
        ((EditText) page.findViewById(R.id.order_name_et)).setText("王");
        ((EditText) page.findViewById(R.id.order_phone_number_et)).setText("13800138000");
        click(page.findViewById(R.id.yanzheng_code_rly));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return standIn.server().codeFor("13800138000") != null;
            }
        });
        ((EditText) page.findViewById(R.id.order_phone_code_et)).setText(standIn.server().codeFor("13800138000"));
        // Opens the intention city popup and confirms it without changing the choice.
        click(page.findViewById(R.id.self_yixiang_rly));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sex_subit_bt).performClick();
        click(page.findViewById(R.id.write_que_sumbit_bt));
        // Waits until the beautify table holds one row before reading row 0.
        standIn.awaitRows("beautify", 1);
        JsonObject request = standIn.server().table("beautify").get(0).getAsJsonObject();
        assertEquals("1001", request.get("uid").getAsString());
        // wo_part_id comes from the partId_two extra (11), not from partId (1).
        assertEquals("11", request.get("wo_part_id").getAsString());
    }

    @Test
    public void reopenedCityPickerKeepsTheChosenCity() throws Exception {
        WantBeautifulActivity548 page = open(WantBeautifulActivity548.class, "po", "2340", "hosid", "0", "docid", "0",
                "shareid", "0", "cityId", "1", "partId", "1", "partId_two", "11");
        // The picker is opened and confirmed twice; the second opening must start from what the
        // first confirmed.
        for (int i = 0; i < 2; i++) {
            click(page.findViewById(R.id.self_yixiang_rly));
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sex_subit_bt).performClick();
        }
        // After both rounds the label still shows 本地.
        assertEquals("本地", ((TextView) page.findViewById(R.id.wanto_yuemei_tv_1)).getText().toString());
    }
}
