/*
 * Opens the hospital page with the extra hosid 3001 and checks that its WebView loaded a page from
 * the StandInRule server whose body names the hospital and its address.
 */
package com.oblanex.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.view.ViewGroup;

import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.other.netWork.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static com.module.other.netWork.StandInRule.get;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hospital page, opened the way the lists and links open it (extra "hosid").
 */
@RunWith(RobolectricTestRunner.class)
public class HosDetailPageTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void hospitalPageComesFromTheStandIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HosDetailActivity.class);
        intent.putExtra("hosid", "3001");
        HosDetailActivity page = Robolectric.buildActivity(HosDetailActivity.class, intent).setup().get();
        // The WebView is taken as the first child of web_view_container, so the page must have
        // added it there by the time setup returns.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_view_container)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(standIn.server().url()));
        // get fetches that URL again, so the body checked is what the server returns for it.
        String html = get(url);
        assertTrue(html, html.contains("北京示例整形医院") && html.contains("北京市朝阳区示例路1号"));
    }
}
