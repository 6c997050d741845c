package com.module.community.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.module.MainTableActivity;
import com.module.commonview.activity.BBsDetailActivity;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.doctor.controller.activity.TabDocAndHosListActivity;
import com.module.home.controller.activity.ChannelPartsActivity738;
import com.module.home.controller.activity.H5HomeActivity;
import com.module.home.controller.activity.SearchAllActivity668;
import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.module.home.view.webview.DirectWebView;
import com.module.my.controller.activity.MyDaijinjuanActivity;
import com.module.my.controller.activity.YuemeiWalletActitivy;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.BBsFinalWebActivity;
import com.oblanex.util.Cfg;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.module.other.netWork.StandInRule.get;
import static com.module.other.netWork.StandInRule.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-app links: WebViewUrlLoading.showWebDetail turns each kind of link into its screen with the link's parameters;
 * each web screen hands the links on its page to it, and loads its page through the host setting.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLinksTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The main screen, used as the context for every showWebDetail call.
     */
    private Activity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        // Drains every intent that building the main screen started. Without this, open() would
        // return one of those intents instead of the link's screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget what the start itself opened
        }
    }

    private Intent open(String link) {
        WebViewUrlLoading.getInstance().showWebDetail(main, link);
        // The screen is read from the application's queue of started intents; null means nothing
        // was started, as happens for an unknown type.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        // Compares class names, because the intent carries only its component name.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachKindOfLinkLandsOnItsScreenWithItsId() {
        Intent product = open("type:eq:418:and:id:eq:88");
        assertScreen(TaoDetailActivity.class, product);
        // The link's id parameter becomes the id extra, kept as a string.
        assertEquals("88", product.getStringExtra("id"));

        Intent post = open("type:eq:5426:and:id:eq:9:and:link:eq:/bbs/p/9/");
        assertScreen(DiariesAndPostsActivity.class, post);
        assertEquals("9", post.getStringExtra("qid"));
        // The link's path travels in the url extra; the test checks only its ending and leaves the
        // prefix open.
        assertTrue(post.getStringExtra("url").endsWith("/bbs/p/9/"));

        Intent hospital = open("type:eq:511:and:hosid:eq:31");
        assertScreen(HosDetailActivity.class, hospital);
        assertEquals("31", hospital.getStringExtra("hosid"));

        Intent doctors = open("type:eq:6006");
        assertScreen(TabDocAndHosListActivity.class, doctors);
        // Type 6006 carries no parameters, yet the screen must get the type extra "1".
        assertEquals("1", doctors.getStringExtra("type"));

        Intent search = open("type:eq:6882:and:searchWord:eq:热玛吉:and:searchType:eq:1");
        assertScreen(SearchAllActivity668.class, search);
        assertEquals("热玛吉", search.getStringExtra("keys"));
        // searchWord becomes the keys extra, and searchType 1 must arrive as the int extra
        // position 2.
        assertEquals(2, search.getIntExtra("position", -1));

        Intent wallet = open("type:eq:6460");
        assertScreen(YuemeiWalletActitivy.class, wallet);

        Intent channel = open("type:eq:5992:and:channel_title:eq:%E7%9C%BC%E9%83%A8:and:one_id:eq:3");
        assertScreen(ChannelPartsActivity738.class, channel);
        assertEquals("3", channel.getStringExtra("one_id"));
        // The channel title is percent-encoded in the link and must arrive decoded, as 眼部, in the
        // title extra.
        assertEquals("眼部", channel.getStringExtra("title"));

        Intent myTab = open("type:eq:6522");
        assertScreen(MainTableActivity.class, myTab);

        Intent page = open("https://m.app.example/tao_zt/12556.html");
        assertScreen(ZhuanTiWebActivity.class, page);
        assertEquals("https://m.app.example/tao_zt/12556.html", page.getStringExtra("url"));

        // An unknown type starts no screen at all.
        assertNull(open("type:eq:99999"));
    }

    /** Builds the screen that an intent opens, as the app would start it. */
    @SuppressWarnings("unchecked")
    private static Activity screen(Intent intent) throws Exception {
        // Loads the class from the intent's component name, so the test builds the same screen the
        // intent names.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a link on the screen's page: its WebView's client gets it as the WebView would hand it on. */
    private static Intent tap(Activity screen, String link) {
        // Clears the intents that the screen's own startup started, so the return value is only
        // the tapped link's screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget what the screen itself opened
        }
        WebView view = web(screen.getWindow().getDecorView(), "");
        // Calls shouldOverrideUrlLoading directly, the path a WebView takes for a tapped link; the
        // boolean it returns is ignored here.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String loaded(Activity screen) {
        return shadowOf(web(screen.getWindow().getDecorView(), "")).getLastLoadedUrl();
    }

    /** The first link of a kind on a page, as the page gives it. */
    private static String linkOnPage(String url, String type) throws Exception {
        // Fetches the page with StandInRule.get and returns the first href that starts with
        // type:eq:<type>:. For example, 418 matches type:eq:418:and:id:eq:1002 but not type 4180.
        // A link with no parameters after its type has no trailing colon and is not matched.
        Matcher m = Pattern.compile("href=\"(type:eq:" + type + ":[^\"]*)\"").matcher(get(url));
        assertTrue(url, m.find());
        return m.group(1);
    }

    private static String param(String link, String name) {
        // Returns a named parameter's value, ending at the next colon. For example,
        // param("type:eq:511:and:hosid:eq:31", "hosid") gives 31, and a missing name gives null.
        // The leading :and: means the type itself cannot be read this way.
        Matcher m = Pattern.compile(":and:" + name + ":eq:([^:]*)").matcher(link);
        return m.find() ? m.group(1) : null;
    }

    @Test
    public void aLinkOnEachWebScreensPageOpensItsScreenWithItsIds() throws Exception {
        Activity topic = screen(open("https://m.app.example/tao_zt/12556.html"));
        Intent product = tap(topic, "type:eq:418:and:id:eq:1002");
        assertScreen(TaoDetailActivity.class, product);
        assertEquals("1002", product.getStringExtra("id"));

        Activity hospital = screen(open("type:eq:511:and:hosid:eq:12"));
        String productLink = linkOnPage(loaded(hospital), "418");
        Intent sku = tap(hospital, productLink);
        assertScreen(TaoDetailActivity.class, sku);
        assertEquals(param(productLink, "id"), sku.getStringExtra("id"));

        Activity coupons = Robolectric.buildActivity(MyDaijinjuanActivity.class).setup().get();
        assertScreen(YuemeiWalletActitivy.class, tap(coupons, "type:eq:6460"));

        // DirectWebView is built with directId, objId and objType extras before its chat page is
        // read.
        Intent intent = new Intent(main, DirectWebView.class).putExtra("directId", "811");
        Activity chat = screen(intent.putExtra("objId", "0").putExtra("objType", "0"));
        String hosLink = linkOnPage(loaded(chat), "511");
        Intent hos = tap(chat, hosLink);
        assertScreen(HosDetailActivity.class, hos);
        assertEquals(param(hosLink, "hosid"), hos.getStringExtra("hosid"));

        Activity home = Robolectric.buildActivity(H5HomeActivity.class).setup().get();
        String searchLink = linkOnPage(loaded(home), "6882");
        Intent search = tap(home, searchLink);
        assertScreen(SearchAllActivity668.class, search);
        assertEquals(param(searchLink, "searchWord"), search.getStringExtra("keys"));
        String channelLink = linkOnPage(loaded(home), "5992");
        Intent channel = tap(home, channelLink);
        assertScreen(ChannelPartsActivity738.class, channel);
        assertEquals(param(channelLink, "one_id"), channel.getStringExtra("one_id"));
    }

    @Test
    public void thePostAndItsRepliesLoadThroughTheHostSetting() throws Exception {
        com.google.gson.JsonObject comment = new com.google.gson.JsonObject();
        // Seeds a reply by user 901 on post 102; that user id must later appear in the reply
        // screen's URL.
        for (String[] kv : new String[][]{{"id", "1"}, {"qid", "102"}, {"cid", "0"}, {"uid", "901"}, {"content", "恢复得真快"}}) {
            comment.addProperty(kv[0], kv[1]);
        }
        standIn.server().table("replies").add(comment);
        Intent intent = new Intent(main, BBsDetailActivity.class).putExtra("qid", "102");
        Activity post = screen(intent.putExtra("url", "https://m.app.example/bbs/p/102/"));
        assertTrue(loaded(post), loaded(post).startsWith(standIn.server().url() + "/bbs/p/102/"));

        Intent hospital = tap(post, "type:eq:511:and:hosid:eq:3002");
        assertScreen(HosDetailActivity.class, hospital);
        assertEquals("3002", hospital.getStringExtra("hosid"));

        // The first type-6 link on the post page must open BBsFinalWebActivity, and that screen's
        // page URL must carry the reply author's id 901.
        Intent replies = tap(post, linkOnPage(loaded(post), "6"));
        assertScreen(BBsFinalWebActivity.class, replies);
        Activity floor = screen(replies);
        assertTrue(loaded(floor), loaded(floor).startsWith(standIn.server().url() + "/bbs/p/102/userid/901/"));
    }
}
