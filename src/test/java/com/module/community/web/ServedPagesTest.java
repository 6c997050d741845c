package com.module.community.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.module.commonview.activity.BaikeFourActivity671;
import com.module.commonview.activity.InstructionWebActivity;
import com.module.home.controller.activity.BaikeHomeActivity;
import com.module.home.controller.activity.SearchAllActivity668;
import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.module.my.controller.activity.MyDaijinjuanActivity;
import com.module.my.controller.activity.MyFansActivity;
import com.module.other.netWork.StandInRule;
import com.module.other.netWork.netWork.HostSetting;
import com.oblanex.util.Cfg;
import com.oblanex.util.WebUrlTypeUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.module.other.netWork.StandInRule.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in's web pages, as the screens that load them get them: each page is made for the id or user of
 * the request, and an unknown id gets a not-found page.
 */
@RunWith(RobolectricTestRunner.class)
public class ServedPagesTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Response code of the latest page() call. Every call overwrites it, so read it right after
     * the page you mean, as the 404 checks do.
     */
    private int status;

    /** The page that the screen's web view loaded (its status in {@link #status}). */
    private String page(Activity screen) throws Exception {
        // Looks up the WebView in the screen's view tree; the URL it loaded last is the request
        // the screen made.
        WebView web = web(screen.getWindow().getDecorView(), "");
        // The loaded URL goes through HostSetting.map before the test opens its own connection, so
        // the test fetches whatever that mapping yields for the URL.
        HttpURLConnection c = (HttpURLConnection) new URL(HostSetting.map(shadowOf(web).getLastLoadedUrl())).openConnection();
        status = c.getResponseCode();
        // An error status has its body on getErrorStream rather than getInputStream, which is how
        // the not-found text of a 404 can still be read.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // would make next() throw NoSuchElementException.
            return s.next();
        }
    }

    /**
     * Starts a screen with string extras given as name, value pairs; for example ("type", "6")
     * puts the extra type=6. The loop needs i + 1 < length, so a trailing name without a value is
     * dropped.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the screen through create, start and resume, so any loadUrl made during
        // those steps is already recorded when page() reads it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that WebUrlTypeUtil opens for a list row's link (posts' appmurl, topic urls). */
    private String linkedPage(String url) throws Exception {
        // A plain Activity serves only as the context from which urlToApp starts its screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebUrlTypeUtil.getInstance(from).urlToApp(url);
        Intent started = shadowOf(from).getNextStartedActivity();
        // The started intent's extras are used to build ZhuanTiWebActivity, whose loaded page is
        // then fetched.
        return page(Robolectric.buildActivity(ZhuanTiWebActivity.class, started).setup().get());
    }

    /**
     * Returns the appmurl of the first seeded posts row whose id matches. An unknown id fails the
     * test with an AssertionError.
     */
    private String appmurl(String postId) {
        for (com.google.gson.JsonElement row : standIn.server().table("posts")) {
            if (postId.equals(row.getAsJsonObject().get("id").getAsString())) {
                return row.getAsJsonObject().get("appmurl").getAsString();
            }
        }
        throw new AssertionError("no post " + postId);
    }

    @Test
    public void aPostsPageShowsThatPostWithItsComments() throws Exception {
        // The reply is seeded for post 102 only, so it must show on 102's page and be absent from
        // 101's.
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "1");
        comment.addProperty("qid", "102");
        comment.addProperty("cid", "0");
        comment.addProperty("uid", "1001");
        comment.addProperty("content", "恢复得真快");
        standIn.server().table("replies").add(comment);

        // Post 101 is reached through its own appmurl from the posts table; the others are reached
        // through literal post paths.
        String first = linkedPage(appmurl("101"));
        assertTrue(first, first.contains("双眼皮术后第7天，消肿比想象中快"));
        assertFalse(first, first.contains("恢复得真快"));
        String second = linkedPage("https://m.app.example/bbs/p/102/");
        assertTrue(second, second.contains("鼻综合三个月恢复记录") && second.contains("小悦") && second.contains("恢复得真快"));

        String question = linkedPage("https://m.app.example/bbs/p/601/");
        assertTrue(question, question.contains("评论 2") && question.contains("一般一到两周消大肿"));

        // An id with no post gives a 404, and its error body must carry the deleted-content text,
        // read through page()'s error-stream branch.
        String gone = linkedPage("https://m.app.example/bbs/p/9999/");
        assertEquals(404, status);
        assertTrue(gone, gone.contains("该内容已被删除"));
    }

    @Test
    public void topicPagesListTheirOwnProducts() throws Exception {
        String gift = linkedPage("https://m.app.example/tao_zt/12556.html");
        // Each topic page must list its own product links: the link for 1012 is on the gift page
        // and absent from the nose page.
        assertTrue(gift, gift.contains("新人专享礼包") && gift.contains("type:eq:418:and:id:eq:1012"));
        String nose = linkedPage("https://m.app.example/zt/72/");
        assertTrue(nose, nose.contains("鼻部专题") && nose.contains("type:eq:418:and:id:eq:1009"));
        assertFalse(nose, nose.contains("id:eq:1012"));
    }

    @Test
    public void myTabPagesShowTheSignedInUsersContent() throws Exception {
        // The two cart rows belong to different users, so the cart page can be checked to show
        // only the signed-in user's row.
        for (String[] row : new String[][]{{"1001", "玻尿酸填充 苹果肌"}, {"900", "隆鼻 硅胶假体"}}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", row[0]);
            entry.addProperty("title", row[1]);
            standIn.server().table("cart").add(entry);
        }
        // The saved id is the signed-in user that the screens send. Switching it to 900 and then
        // to empty checks that the pages follow it.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        String fans = page(open(MyFansActivity.class));
        assertTrue(fans, fans.contains("王医生") && fans.contains("李医生"));
        String coupons = page(open(MyDaijinjuanActivity.class));
        assertTrue(coupons, coupons.contains("新人红包") && coupons.contains("type:eq:6351:and:coupons_id:eq:1"));
        // the 购物车 entries' page (cart/) in the web screen, which sends the user as the other web screens do
        String cart = linkedPage("https://m.app.example/cart/");
        assertTrue(cart, cart.contains("玻尿酸填充 苹果肌") && !cart.contains("隆鼻"));

        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "900");
        fans = page(open(MyFansActivity.class));
        assertFalse(fans, fans.contains("王医生"));

        // With the id saved as empty, both the coupons page and the cart page must show the
        // sign-in prompt.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "");
        assertTrue(page(open(MyDaijinjuanActivity.class)).contains("请先登录"));
        assertTrue(linkedPage("https://m.app.example/cart/").contains("请先登录"));
    }

    @Test
    public void baikeHomeLinksOpenEachProjectsIntroduction() throws Exception {
        BaikeHomeActivity home = open(BaikeHomeActivity.class);
        String html = page(home);
        // Group 1 captures the href of the home page's 玻尿酸 entry, which must start with
        // type:eq:5903.
        Matcher link = Pattern.compile("<a href=\"(type:eq:5903[^\"]*)\">玻尿酸</a>").matcher(html);
        assertTrue(html, link.find());
        WebViewUrlLoading.getInstance().showWebDetail(home, link.group(1));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(BaikeFourActivity671.class.getName(), started.getComponent().getClassName());
        BaikeFourActivity671 baike = Robolectric.buildActivity(BaikeFourActivity671.class, started).setup().get();
        String intro = page(baike);
        assertTrue(intro, intro.contains("透明质酸"));
        // The intro must describe only the chosen project, without another project's text.
        assertFalse(intro, intro.contains("上睑"));
        Matcher search = Pattern.compile("href=\"(type:eq:6882[^\"]*)\"").matcher(intro);
        assertTrue(intro, search.find());
        WebView web = web(baike.getWindow().getDecorView(), "");
        // A search link from the intro is passed to the WebView's client as a tap would pass it,
        // and it must start SearchAllActivity668.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, search.group(1));
        assertEquals(SearchAllActivity668.class.getName(), shadowOf(baike).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void instructionPagesFollowTheirType() throws Exception {
        // The type extra picks the document. An unknown type such as 99 gives a 404, checked
        // through status.
        assertTrue(page(open(InstructionWebActivity.class, "type", "6")).contains("保真协议"));
        assertTrue(page(open(InstructionWebActivity.class, "type", "13")).contains("相机权限规则"));
        page(open(InstructionWebActivity.class, "type", "99"));
        assertEquals(404, status);
    }
}
