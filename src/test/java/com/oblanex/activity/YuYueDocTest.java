package com.oblanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.module.other.netWork.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking a doctor (opened from the doctor's page): the stand-in takes it only with the code it sent.
 */
@RunWith(RobolectricTestRunner.class)
public class YuYueDocTest {

    private static final String PHONE = "13800138000";

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Matches only the text of the latest toast, so an earlier toast with the same text would also
     * satisfy it.
     */
    private void awaitToast(final String text) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void bookingNeedsTheSentCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuYueDocActivity.class);
        intent.putExtra("docid", "902");
        intent.putExtra("partId", "0");
        intent.putExtra("docname", "张医生");
        final YuYueDocActivity page = Robolectric.buildActivity(YuYueDocActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.yuyue_phone_et)).setText(PHONE);
        page.findViewById(R.id.yuyue_get_code_tv).performClick();
        awaitToast("验证码已发送，请注意查收");
        String code = standIn.server().codeFor(PHONE);

        ((EditText) page.findViewById(R.id.yuyue_code_et)).setText("000000".equals(code) ? "111111" : "000000");
        page.findViewById(R.id.yuyue_submit_bt).performClick();
        awaitToast("验证码错误");
        // A rejected code leaves the page open, so the code can be entered again.
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.yuyue_code_et)).setText(code);
        page.findViewById(R.id.yuyue_submit_bt).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        // On success the page finishes with RESULT_OK and returns code 1, and the stored row
        // carries docid 902.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("1", shadowOf(page).getResultIntent().getStringExtra("code"));
        assertEquals("902", standIn.server().table("beautify").get(0).getAsJsonObject().get("docid").getAsString());
    }
}
