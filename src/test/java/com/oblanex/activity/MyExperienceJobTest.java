package com.oblanex.activity;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.oblanex.util.Cfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My experience level: the user's page from the stand-in (user/myexp), whose task links open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyExperienceJobTest extends ScreenJobTestBase {

    @Test
    public void pageShowsTheUsersLevelAndOpensATask() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        MyExperiencePointsActivity page = open(MyExperiencePointsActivity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.jingyan_linearlayout3)).getChildAt(0);
        String html = get(shadowOf(web).getLastLoadedUrl());
        assertTrue(html, html.contains("小悦 · Lv.3") && html.contains("type:eq:5:and:flag:eq:2"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "type:eq:5:and:flag:eq:2");
        assertEquals("2", started(page, ModifyMyDataActivity.class.getName()).getStringExtra("flag"));
    }
}
