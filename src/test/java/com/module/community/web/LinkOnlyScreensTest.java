/*
 * Reaches each link-only screen the way a user would: by tapping a view, or by handing a link
 * found in served HTML to the page's WebViewClient. It then checks the intent the application
 * recorded. Helpers take the next started intent, tap after a pause past the double-tap guard, lay
 * out a list before tapping a row, fetch the HTML a WebView loaded and find an anchor by its text.
 * Several tests then build the opened screen from that intent to check what it loads or shows.
 */
package com.module.community.web;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.module.MainTableActivity;
import com.module.commonview.activity.BBsDetailActivity;
import com.module.commonview.activity.BaikeFourActivity671;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.doctor.controller.activity.CaseFinalPageActivity;
import com.module.doctor.controller.activity.CaseListActivity;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.doctor.controller.activity.TabDocAndHosListActivity;
import com.module.home.controller.activity.MyZiXunQuestionActivity;
import com.module.home.controller.activity.SearchAllActivity668;
import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.module.my.controller.activity.MyPostsActivity;
import com.module.my.controller.activity.NewAddressActivity;
import com.module.other.activity.ProjectContrastActivity;
import com.module.other.netWork.StandInRule;
import com.module.other.netWork.netWork.HostSetting;
import com.module.taodetail.controller.activity.TaoActivity752;
import com.oblanex.activity.AboutDocBbsListActivity;
import com.oblanex.activity.DocBbsListActivity;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.oblanex.activity.ProjectMoreZTActivity;
import com.oblanex.activity.R;
import com.oblanex.activity.SelectSendPostsActivity;
import com.oblanex.util.Cfg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.module.other.netWork.StandInRule.get;
import static com.module.other.netWork.StandInRule.layOut;
import static com.module.other.netWork.StandInRule.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens that only a link opens, each reached from a view that shows the link in the stand-in's data or page:
 * the shop tab's cards, a product's 百科 entry and web part, a doctor page's cases, posts and diaries about him, a post
 * page's diary pages, a question page's 编辑回答 (MyZiXunQuestionActivity), the ranking (6092) and the post choice (6103).
 */
@RunWith(RobolectricTestRunner.class)
public class LinkOnlyScreensTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private static Intent next() {
        // Reads from the application's shadow, so intents started by any activity in the test are
        // seen in order, and each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Taps a view after the app's double-tap guard (500 ms). */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
    }

    private static void tapRow(RecyclerView list, int position) throws InterruptedException {
        // View holders exist only after layout, so the list is laid out first;
        // findViewHolderForAdapterPosition would otherwise return null and the tap would fail.
        layOut(list);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String page(WebView web) throws Exception {
        // The URL the WebView last loaded is passed through HostSetting.map and then fetched with
        // StandInRule.get, giving the HTML the page was served.
        return get(HostSetting.map(shadowOf(web).getLastLoadedUrl()));
    }

    /**
     * Depth-first search for the first EditText with non-empty text. Other leaf views give "", so
     * a tree with no filled EditText yields "".
     */
    private static String texts(View view) {
        if (view instanceof EditText) {
            return ((EditText) view).getText().toString();
        }
        // Putting the instanceof test in the loop condition ends the loop at once for views that
        // are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    /** The first link on the page whose text is the given one. */
    private static String link(String html, String text) {
        // The pattern only matches an anchor written exactly as <a href="...">text</a> with no
        // other attributes. Quoting keeps characters in the text literal, and a miss fails the
        // test with the whole HTML in the message.
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
        assertTrue(text + " in " + html, m.find());
        return m.group(1);
    }

    @Test
    public void shopTabCardsOpenTheContrastTheRankingTheHospitalsAHospitalAndTheSearch() throws Exception {
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        main.findViewById(R.id.tab_tao).performClick();
        final TaoActivity752 shop = (TaoActivity752) main.getCurrentActivity();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView ranks = shop.findViewById(R.id.rank_card_list);
                return ranks != null && ranks.getAdapter() != null && ranks.getAdapter().getItemCount() > 0;
            }
        });
        // Discards the intent already recorded at this point, so that each following next()
        // returns the one its tap starts.
        next();

        tapRow(shop.findViewById(R.id.rank_card_list), 0);
        Intent contrast = next();
        assertScreen(ProjectContrastActivity.class, contrast);
        // The first ranking card carries sku_id 1001 into the contrast screen.
        assertEquals("1001", contrast.getStringExtra("sku_id"));

        tapRow(shop.findViewById(R.id.business_hos_list), 0);
        Intent hospitals = next();
        assertScreen(TabDocAndHosListActivity.class, hospitals);
        assertEquals("0", hospitals.getStringExtra("type"));
        // 商圈里的一家医院：它的应用内链接（type:eq:511）打开医院页，不是网页
        RecyclerView district = shop.findViewById(R.id.business_hos_list);
        // Row 0 of the district list holds its own list of hospitals. Row 0 of that inner list is
        // tapped and opens hospital 3001.
        tapRow(district.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.business_item_list), 0);
        Intent hospital = next();
        assertScreen(HosDetailActivity.class, hospital);
        assertEquals("3001", hospital.getStringExtra("hosid"));

        // 口碑榜单's 更多: its topic page offers the ranking
        tap(shop.findViewById(R.id.rank_card_desc_click));
        ZhuanTiWebActivity topic = Robolectric.buildActivity(ZhuanTiWebActivity.class, next()).setup().get();
        WebView topicWeb = web(topic.getWindow().getDecorView(), "/tao_zt/12559.html/");
        // Calling shouldOverrideUrlLoading directly with the page's 排行榜 href imitates following
        // that anchor without a real page load.
        shadowOf(topicWeb).getWebViewClient().shouldOverrideUrlLoading(topicWeb, link(page(topicWeb), "排行榜"));
        assertScreen(ProjectMoreZTActivity.class, next());

        tap(shop.findViewById(R.id.home_input_edit1_click));
        Intent search = next();
        assertScreen(SearchAllActivity668.class, search);
        SearchAllActivity668 results = Robolectric.buildActivity(SearchAllActivity668.class, search).setup().get();
        // The first filled EditText under the search screen's top area must hold 热玛吉; texts()
        // finds it without a fixed view id.
        assertEquals("热玛吉", texts(results.findViewById(R.id.activity_search_top)));
    }

    @Test
    public void myPostsPageOpensThePostChoice() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        // tid 1 is passed as an int extra, unlike the string extras used elsewhere.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPostsActivity.class).putExtra("tid", 1);
        MyPostsActivity posts = Robolectric.buildActivity(MyPostsActivity.class, intent).setup().get();
        WebView web = web(posts.getWindow().getDecorView(), "/usernew/mypost/");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(page(web), "发帖"));
        Intent choice = next();
        assertScreen(SelectSendPostsActivity.class, choice);
        assertEquals("0", choice.getStringExtra("cateid"));
    }

    @Test
    public void aProductOpensItsBaikeAndItsPageTheAddressScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaoDetailActivity.class);
        intent.putExtra("id", "1002");
        intent.putExtra("source", "96");
        intent.putExtra("objid", "0");
        final TaoDetailActivity product = Robolectric.buildActivity(TaoDetailActivity.class, intent).setup().get();
        // Waits until the 百科 text has been filled in, so the entry has loaded before its click
        // area is tapped.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView baike = product.findViewById(R.id.sku_baike_content);
                return baike != null && baike.getText().toString().startsWith("双眼皮百科");
            }
        });
        tap(product.findViewById(R.id.sku_baike_click));
        Intent baike = next();
        assertScreen(BaikeFourActivity671.class, baike);
        BaikeFourActivity671 baikePage = Robolectric.buildActivity(BaikeFourActivity671.class, baike).setup().get();
        assertEquals("双眼皮", ((TextView) baikePage.findViewById(R.id.baike671_title)).getText().toString());

        // The detail WebView is found by id here rather than through web(), and its HTML must
        // include the product name before the address link is followed.
        WebView web = product.findViewById(R.id.sku_detail_webview);
        String html = page(web);
        assertTrue(html, html.contains("双眼皮 全切"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "填写赠品收货地址"));
        Intent address = next();
        assertScreen(NewAddressActivity.class, address);
        assertEquals("1", address.getStringExtra("flag"));
    }

    @Test
    public void aDoctorPageOpensItsCasesHisPostsAndTheDiariesAboutHim() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailsActivity592.class);
        intent.putExtra("docId", "900");
        intent.putExtra("docName", "");
        intent.putExtra("partId", "");
        final DoctorDetailsActivity592 doctor = Robolectric.buildActivity(DoctorDetailsActivity592.class, intent).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Repeats the lookup until web() finds a WebView for /flag/1/ and stops returning
                // null.
                return web(doctor.getWindow().getDecorView(), "/flag/1/") != null;
            }
        });
        WebView web = web(doctor.getWindow().getDecorView(), "/flag/1/");
        String html = page(web);
        // All four links below come from the same doctor-page HTML, fetched once.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "更多案例"));
        Intent cases = next();
        assertScreen(CaseListActivity.class, cases);
        CaseListActivity list = Robolectric.buildActivity(CaseListActivity.class, cases).setup().get();
        String listed = page(web(list.getWindow().getDecorView(), "/user/usercase/"));
        assertTrue(listed, listed.contains("全切双眼皮 术后一个月"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "全切双眼皮 术后一个月"));
        // The case page start is waited for rather than read at once, and peek leaves it queued so
        // that next() below takes it and reads id 7001.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent started = shadowOf(doctor).peekNextStartedActivity();
                return started != null && started.getComponent().getClassName().equals(CaseFinalPageActivity.class.getName());
            }
        });
        assertEquals("7001", next().getStringExtra("id"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "全部帖子"));
        Intent posts = next();
        assertScreen(DocBbsListActivity.class, posts);
        // Both the posts list and the diaries-about list receive the doctor id 900 as docid.
        assertEquals("900", posts.getStringExtra("docid"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "关于他的日记"));
        Intent about = next();
        assertScreen(AboutDocBbsListActivity.class, about);
        assertEquals("900", about.getStringExtra("docid"));
    }

    @Test
    public void aDiaryPostOpensItsPagesInTheDiaryScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBsDetailActivity.class);
        intent.putExtra("url", "https://m.app.example/bbs/p/102/");
        intent.putExtra("qid", "102");
        BBsDetailActivity post = Robolectric.buildActivity(BBsDetailActivity.class, intent).setup().get();
        WebView web = web(post.getWindow().getDecorView(), "/bbs/p/102/");
        String html = page(web);
        assertTrue(html, html.contains("鼻综合三个月恢复记录"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "术后第7天"));
        Intent diary = next();
        assertScreen(DiariesAndPostsActivity.class, diary);
        assertEquals("1022", diary.getStringExtra("qid"));
        // The diary screen gets qid 1022 and a URL ending in that diary's bbs path; the URL
        // doubles as the failure message.
        assertTrue(diary.getStringExtra("url"), diary.getStringExtra("url").endsWith("/V6381/bbs/p/1022/"));
    }

    @Test
    public void aQuestionPageOpensTheConsultQuestionScreenForASignedInUser() throws Exception {
        // Saves user id 1001 before the question page opens, as this case is about a signed-in
        // user.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBsDetailActivity.class);
        intent.putExtra("url", "https://m.app.example/bbs/p/601/");
        intent.putExtra("qid", "601");
        BBsDetailActivity post = Robolectric.buildActivity(BBsDetailActivity.class, intent).setup().get();
        WebView web = web(post.getWindow().getDecorView(), "/bbs/p/601/");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(page(web), "编辑回答"));
        Intent question = next();
        assertScreen(MyZiXunQuestionActivity.class, question);
        MyZiXunQuestionActivity screen = Robolectric.buildActivity(MyZiXunQuestionActivity.class, question).setup().get();
        String html = page(web(screen.getWindow().getDecorView(), "/user/zixunquestion/601/"));
        // The consult screen's own WebView must load the question page for 601, and that HTML has
        // to carry the question heading.
        assertTrue(html, html.contains("<h2>双眼皮多久能消肿？</h2>"));
    }
}
