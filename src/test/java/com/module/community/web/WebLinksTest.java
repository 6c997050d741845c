package com.module.community.web;

import android.app.Activity;
import android.content.Intent;

import com.module.MainTableActivity;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.doctor.controller.activity.TabDocAndHosListActivity;
import com.module.home.controller.activity.ChannelPartsActivity738;
import com.module.home.controller.activity.SearchAllActivity668;
import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.module.my.controller.activity.YuemeiWalletActitivy;
import com.module.other.netWork.StandInRule;
import com.oblanex.util.Cfg;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-app links: WebViewUrlLoading.showWebDetail turns each kind of link into its screen with the link's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLinksTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private Activity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget what the start itself opened
        }
    }

    private Intent open(String link) {
        WebViewUrlLoading.getInstance().showWebDetail(main, link);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachKindOfLinkLandsOnItsScreenWithItsId() {
        Intent product = open("type:eq:418:and:id:eq:88");
        assertScreen(TaoDetailActivity.class, product);
        assertEquals("88", product.getStringExtra("id"));

        Intent post = open("type:eq:5426:and:id:eq:9:and:link:eq:/bbs/p/9/");
        assertScreen(DiariesAndPostsActivity.class, post);
        assertEquals("9", post.getStringExtra("qid"));
        assertTrue(post.getStringExtra("url").endsWith("/bbs/p/9/"));

        Intent hospital = open("type:eq:511:and:hosid:eq:31");
        assertScreen(HosDetailActivity.class, hospital);
        assertEquals("31", hospital.getStringExtra("hosid"));

        Intent doctors = open("type:eq:6006");
        assertScreen(TabDocAndHosListActivity.class, doctors);
        assertEquals("1", doctors.getStringExtra("type"));

        Intent search = open("type:eq:6882:and:searchWord:eq:热玛吉:and:searchType:eq:1");
        assertScreen(SearchAllActivity668.class, search);
        assertEquals("热玛吉", search.getStringExtra("keys"));
        assertEquals(2, search.getIntExtra("position", -1));

        Intent wallet = open("type:eq:6460");
        assertScreen(YuemeiWalletActitivy.class, wallet);

        Intent channel = open("type:eq:5992:and:channel_title:eq:%E7%9C%BC%E9%83%A8:and:one_id:eq:3");
        assertScreen(ChannelPartsActivity738.class, channel);
        assertEquals("3", channel.getStringExtra("one_id"));
        assertEquals("眼部", channel.getStringExtra("title"));

        Intent myTab = open("type:eq:6522");
        assertScreen(MainTableActivity.class, myTab);

        Intent page = open("https://m.app.example/tao_zt/12556.html");
        assertScreen(ZhuanTiWebActivity.class, page);
        assertEquals("https://m.app.example/tao_zt/12556.html", page.getStringExtra("url"));

        assertNull(open("type:eq:99999"));
    }
}
