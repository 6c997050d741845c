/*
 * Walks three consult flows with the ScreenJobTestBase helpers and the server in standIn. The
 * flows are an order's service link that leads to a chat, a WebView location prompt answered per
 * origin, and the consultation form whose phone code the server hands out through codeFor. The
 * form tests fill the fields by hand, wait for the code and submit. They then check both the
 * form's state and the server's "beautify" table.
 */
package com.oblanex.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.module.other.activity.ConsultationCardWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.web;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Consulting: from an order the online service list opens the official service's chat; the "I want to be
 * beautiful" form (opened from project and doctor pages) books a consultation with a phone code; the doctors' consult
 * page shares the device location with its own site alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultJobTest extends ScreenJobTestBase {

    @Test
    public void orderConsultOpensTheOfficialServiceChat() throws Exception {
        final OrderDetailActivity detail = open(OrderDetailActivity.class, "order_id", "2024001");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The click is repeated on every poll because it may do nothing until the order
                // has loaded. peekNextStartedActivity leaves the intent queued for next to use.
                detail.findViewById(R.id.oder_time_next).performClick();
                return shadowOf(detail).peekNextStartedActivity() != null;
            }
        });
        OnlineKefuActivity kefu = next(detail, OnlineKefuActivity.class);
        assertEquals(View.GONE, kefu.findViewById(R.id.zaixiankefu_rly4).getVisibility());

        kefu.findViewById(R.id.zaixiankefu_rly1).performClick();
        Intent chat = started(kefu, "com.module.commonview.activity.ChatActivity");
        assertEquals("86056009", chat.getStringExtra("directId"));
    }

    @Test
    public void doctorTopicPageAloneGetsTheLocation() {
        ConsultationCardWebActivity topic = open(ConsultationCardWebActivity.class,
                "h5", "https://sjapp.example/V6381/chat/doctorchatspecialtopic/");
        WebView web = web(topic.getWindow().getDecorView(), "/chat/doctorchatspecialtopic/");
        final Map<String, Boolean> granted = new HashMap<>();
        // The callback records the answer for each origin, so the two prompts below can be checked
        // separately.
        GeolocationPermissions.Callback answer = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                granted.put(origin, allow);
            }
        };
        // The page's own origin is the server URL with a trailing slash. Only this origin may get
        // the location, and a foreign origin must be refused.
        String own = standIn.server().url() + "/";
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(own, answer);
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://ads.example/", answer);
        assertEquals(true, granted.get(own));
        assertEquals(false, granted.get("https://ads.example/"));
    }

    @Test
    public void wantBeautifulBooksWithThePhoneCode() throws Exception {
        final WantBeautifulActivity548 form = open(WantBeautifulActivity548.class, "po", "2340", "hosid", "0",
                "docid", "0", "shareid", "0", "cityId", "0", "partId", "1", "partId_two", "0");
        // The city row opens a pop-up, which is read as the application's latest pop-up window.
        form.findViewById(R.id.self_yixiang_rly).performClick();
        PopupWindow city = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the city pop-up without picking anything must leave the intention city as 本地.
        city.getContentView().findViewById(R.id.sex_subit_bt).performClick();
        assertEquals("本地", ((TextView) form.findViewById(R.id.wanto_yuemei_tv_1)).getText().toString());

        ((TextView) form.findViewById(R.id.order_name_et)).setText("王");
        ((TextView) form.findViewById(R.id.order_phone_number_et)).setText("13800138000");
        click(form.findViewById(R.id.yanzheng_code_rly));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // codeFor stays null until the server has received the code request, so the code
                // is read only after this wait.
                return standIn.server().codeFor("13800138000") != null;
            }
        });
        ((TextView) form.findViewById(R.id.order_phone_code_et)).setText(standIn.server().codeFor("13800138000"));
        click(form.findViewById(R.id.write_que_sumbit_bt));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // Exactly one booking row must exist. Its intention_city "0" and cateid "1" match the
        // cityId "0" and partId "1" extras the form was opened with.
        JsonArray booked = standIn.server().table("beautify");
        assertEquals(1, booked.size());
        assertEquals("0", booked.get(0).getAsJsonObject().get("intention_city").getAsString());
        assertEquals("1", booked.get(0).getAsJsonObject().get("cateid").getAsString());
    }

    @Test
    public void wrongPhoneCodeKeepsTheForm() throws Exception {
        final WantBeautifulActivity548 form = open(WantBeautifulActivity548.class, "po", "2340", "hosid", "0",
                "docid", "0", "shareid", "0", "cityId", "0", "partId", "1", "partId_two", "0");
        form.findViewById(R.id.self_yixiang_rly).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.sex_subit_bt).performClick();
        ((TextView) form.findViewById(R.id.order_name_et)).setText("王");
        ((TextView) form.findViewById(R.id.order_phone_number_et)).setText("13800138000");
        click(form.findViewById(R.id.yanzheng_code_rly));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return standIn.server().codeFor("13800138000") != null;
            }
        });
        // Picks a code that cannot match the one the server issued: 111111 if it issued 000000,
        // otherwise 000000.
        String code = standIn.server().codeFor("13800138000");
        ((TextView) form.findViewById(R.id.order_phone_code_et)).setText("000000".equals(code) ? "111111" : "000000");
        click(form.findViewById(R.id.write_que_sumbit_bt));
        awaitToast("验证码错误");
        // After the error toast, no row may have been booked and the form must still be open.
        assertEquals(0, standIn.server().table("beautify").size());
        assertEquals(false, form.isFinishing());
    }
}
