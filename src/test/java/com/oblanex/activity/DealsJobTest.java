/*
 * Drives each deal screen in Robolectric against the StandInRule server that ScreenJobTestBase
 * provides, and checks what the screen lists and what it opens. Three tests reach their screen
 * through fromTopic: it opens the topic web page at a fixed topic URL, taps an in-app link of the
 * given type and takes the screen that was started. The other two tests open their screen
 * directly. A list is read only after awaitRows sees data rows past its headers, and item
 * positions are offset by the header count so that the first data row is the first SKU or topic.
 */
package com.oblanex.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.oblanex.entity.HomeTaoData;
import com.oblanex.entity.ProjectHotztData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deal screens that the in-app links open (6002 sale, 6003 limited offers, 6008 limited time: on the
 * 限时特卖 topic page that a home card opens; 446 compensation, 6092 special topics), on the stand-in's SKUs and topics.
 */
@RunWith(RobolectricTestRunner.class)
public class DealsJobTest extends ScreenJobTestBase {

    /** The deal screen that the 限时特卖 topic page's link of the given type opens. */
    private static <T extends android.app.Activity> T fromTopic(String type, Class<T> screen) throws Exception {
        // Every link type is tapped on this same topic page, so the type string alone decides
        // which screen opens.
        ZhuanTiWebActivity topic = open(ZhuanTiWebActivity.class, "url", "https://m.app.example/tao_zt/12558.html");
        tapLink(topic, type);
        return next(topic, screen);
    }

    private void awaitRows(final ListView list) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Headers count as adapter items, so the count is compared with the header count
                // and not with zero; a list with one header and no data has a count of 1 and is
                // still waited on.
                return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount();
            }
        });
    }

    @Test
    public void saleListsSkusAndOpensOne() throws Exception {
        TeMaiActivity sale = fromTopic("6002", TeMaiActivity.class);
        ListView list = sale.findViewById(R.id.my_doc_list_view);
        awaitRows(list);
        // getItemAtPosition includes headers, so the first data row sits at position
        // getHeaderViewsCount(); with one header that is position 1.
        HomeTaoData first = (HomeTaoData) list.getItemAtPosition(list.getHeaderViewsCount());
        assertEquals("1001", first.get_id());

        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        // Clicking that same row must start the product detail screen with the row's id, the
        // "1001" read from the item above.
        assertEquals("1001", started(sale, "com.module.commonview.activity.TaoDetailActivity591").getStringExtra("id"));
    }

    @Test
    public void limitedOffersListSkus() throws Exception {
        TaoLimitNewActivity offers = fromTopic("6003", TaoLimitNewActivity.class);
        awaitRows(offers.findViewById(R.id.my_doc_list_view));
    }

    @Test
    public void limitedTimeHasAPagePerCityWithItsSkus() throws Exception {
        TaoLimitTimeActivity limited = fromTopic("6008", TaoLimitTimeActivity.class);
        final ViewPager pager = limited.findViewById(R.id.pager2);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        // The pager is read only after the wait has seen its adapter set; it must hold three city
        // pages, the first titled 北京.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("北京", pager.getAdapter().getPageTitle(0));
        // The first fragment the manager holds is taken as the first city's page, and its own list
        // must then fill with SKUs.
        final LimitTaoFragment page = (LimitTaoFragment) limited.getSupportFragmentManager().getFragments().get(0);
        awaitRows(page.getListView());
    }

    @Test
    public void compensationPageComesFromTheStandIn() throws Exception {
        TaoCompensateWebActivity page = open(TaoCompensateWebActivity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.wan_beautifu_linearlayout3)).getChildAt(0);
        // StandInRule.get fetches the URL the WebView last loaded, so the check is on the body the
        // server returns for that URL.
        String html = get(shadowOf(web).getLastLoadedUrl());
        assertTrue(html, html.contains("先行赔付"));

        // Calls the page's WebViewClient directly with an in-app link, as a tap inside the page
        // would, and then only names the class of the screen that must have started.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "type:eq:448");
        started(page, PeifuBasicWebActivity.class.getName());
    }

    @Test
    public void specialTopicsOpenTheTopicPage() throws Exception {
        ProjectMoreZTActivity topics = open(ProjectMoreZTActivity.class);
        ListView list = topics.findViewById(R.id.my_doc_collect_list_view);
        awaitRows(list);
        ProjectHotztData first = (ProjectHotztData) list.getItemAtPosition(list.getHeaderViewsCount());
        assertEquals("双眼皮特价专场", first.getTitle());

        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent zt = started(topics, "com.module.home.controller.activity.ZhuanTiWebActivity");
        // The topic id travels as the "ztid" extra; 301 belongs to the first topic in the served
        // list.
        assertEquals("301", zt.getStringExtra("ztid"));
    }
}
