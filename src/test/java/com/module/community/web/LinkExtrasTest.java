/*
 * Feeds colon-delimited link strings to WebViewUrlLoading.showWebDetail from a bare host activity,
 * then checks which screen each link starts and what that screen shows from the extras. Links take
 * the form type:eq:N followed by :and:key:eq:value pairs. Each opened screen is built from the
 * started intent, so its setup reads those extras.
 */
package com.module.community.web;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.module.commonview.activity.BaikeFourActivity671;
import com.module.my.controller.activity.SignWebActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.MyOrdersActivity;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Links that open their screen with the extras that the link hands on: the baike page (5903) on the link's tab,
 * the check-in page (6721) for the link's source, my orders (6702) on the link's tab; the image picker (6311).
 */
@RunWith(RobolectricTestRunner.class)
public class LinkExtrasTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private static <T extends Activity> T open(String link, Class<T> screen) {
        // A plain Activity is enough as the host, since only its shadow's record of started
        // activities is read.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewUrlLoading.getInstance().showWebDetail(host, link);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Fails here if the link started some other screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String loaded(Activity screen, int container) {
        // Assumes the container's first child is a WebView; its shadow returns the last URL that
        // view was asked to load.
        return shadowOf((WebView) ((ViewGroup) screen.findViewById(container)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void linksOpenTheScreensTheyName() {
        BaikeFourActivity671 baike = open("type:eq:5903:and:link:eq:/baike/77/:and:name:eq:%E5%8F%8C%E7%9C%BC%E7%9A%AE"
                + ":and:parentId:eq:1:and:id:eq:77:and:page_index:eq:3:and:shareurl:eq:0:and:sharetitle:eq:0"
                + ":and:sharecontent:eq:0:and:sharepic:eq:0", BaikeFourActivity671.class);
        assertEquals("双眼皮", ((TextView) baike.findViewById(R.id.baike671_title)).getText().toString());
        // Seven tabs are expected; getTabAt(3) is the fourth tab, matching page_index 3 in the
        // link.
        assertEquals(7, ((TabLayout) baike.findViewById(R.id.baike671_tab)).getTabCount());
        assertEquals("商品", ((TabLayout) baike.findViewById(R.id.baike671_tab)).getTabAt(3).getText().toString());

        SignWebActivity sign = open("type:eq:6721:and:from:eq:mine", SignWebActivity.class);
        String url = loaded(sign, R.id.my_web_container);
        // The from value mine appears as a path segment of the check-in URL, which must be on the
        // rule's server; the URL doubles as the failure message.
        assertTrue(url, url.startsWith(standIn.server().url()) && url.contains("/task/checkinpage/from/mine/"));

        // A user id and login phone are set before the orders link, unlike the two links before
        // it.
        Utils.setUid("1001");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800138000");
        MyOrdersActivity orders = open("type:eq:6702:and:flag:eq:2", MyOrdersActivity.class);
        url = loaded(orders, R.id.wan_beautifu_linearlayout4);
        // flag 2 from the link shows up as a /flag/2/ segment of the loaded URL.
        assertTrue(url, url.contains("/user/myorder/") && url.contains("/flag/2/"));
    }

    @Test
    public void imageSelectionLinkOpensThePicker() {
        ImagesSelectorActivity picker = open("type:eq:6311", ImagesSelectorActivity.class);
        // The picker is expected to allow at most 9 images; 0 is only the fallback used if the
        // extra is missing.
        assertEquals(9, picker.getIntent().getIntExtra("selector_max_image_number", 0));
    }
}
