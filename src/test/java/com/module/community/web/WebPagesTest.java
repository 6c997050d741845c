package com.module.community.web;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.module.commonview.activity.TaoDetailActivity;
import com.module.home.controller.activity.H5HomeActivity;
import com.module.home.view.webview.DirectWebView;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages: H5HomeActivity and DirectWebView load their page from the stand-in and hand the page's links on.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Fails the test unless the status is 200. An empty body returns an empty string because
     * hasNext() is checked first.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homePageLoadsFromTheStandInAndItsLinksOpenScreens() throws Exception {
        H5HomeActivity home = Robolectric.buildActivity(H5HomeActivity.class).setup().get();
        // The WebView is taken as child 0 of the container, so a change in that layout's child
        // order would break this lookup.
        WebView web = (WebView) ((ViewGroup) home.findViewById(R.id.acty_tao_container)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(standIn.server().url() + "/V6381/homenew/home/"));
        assertTrue(fetch(url).contains("type:eq:"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client must consume the in-app link by returning true, and must start the product
        // screen with the link's id.
        assertTrue(client.shouldOverrideUrlLoading(web, "type:eq:418:and:id:eq:88"));
        Intent product = next();
        assertEquals(TaoDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("88", product.getStringExtra("id"));
    }

    @Test
    public void chatPageLoadsFromTheStandIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectWebView.class);
        intent.putExtra("directId", "811");
        intent.putExtra("objId", "0");
        intent.putExtra("objType", "0");
        DirectWebView chat = Robolectric.buildActivity(DirectWebView.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) chat.findViewById(R.id.direct_receptacle)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(standIn.server().url() + "/appchat/index/"));
        // The directId extra must show up as an /id/811/ path segment.
        assertTrue(url, url.contains("/id/811/"));
        String page = fetch(url);
        assertTrue(page, page.contains("北京美容医院") && page.contains("type:eq:418:and:id:eq:1001"));
    }
}
