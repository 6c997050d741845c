/*
 * Opens the wallet SDK's ID-card OCR screen with scan type 1 and checks that its title reads
 * id_card_positive_title. Pressing back must leave a RESULT_OK result whose result_info extra is
 * JSON carrying code "10010".
 */
package com.module.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.caltelio.sdk.wallet.R;
import cn.caltelio.sdk.wallet.ocr.IdCardOCRActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet SDK's ID-card scan runs on the device stand-in: the screen works and, left by back,
 * answers the caller with code 10010.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletSdkJobTest {

    @Test
    public void idCardScanOpensAndReportsBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdCardOCRActivity.class);
        // Scan type 1 is the case whose title is id_card_positive_title, the string asserted
        // below.
        intent.putExtra("key_scan_type", 1);
        IdCardOCRActivity scan = Robolectric.buildActivity(IdCardOCRActivity.class, intent).setup().get();
        assertEquals(scan.getString(R.string.id_card_positive_title),
                ((TextView) scan.findViewById(R.id.capture_title)).getText().toString());

        // Back is called on the activity directly, and the result is read from its shadow, because
        // no caller started it for a result here.
        scan.onBackPressed();
        ShadowActivity shadow = shadowOf(scan);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        JSONObject result = new JSONObject(shadow.getResultIntent().getStringExtra("result_info"));
        assertEquals("10010", result.getString("code"));
    }
}
