package com.module.other.netWork;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.module.other.netWork.netWork.HostSetting;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import standin.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once (free localhost port), points the host setting at it and forgets the
 * stored data before each test. Use: {@code @Rule public StandInRule standIn = new StandInRule();}
 */
public class StandInRule extends ExternalResource {
    private static BackendServer server;

    @Override
    protected void before() throws Throwable {
        synchronized (StandInRule.class) {
            if (server == null) {
                server = BackendServer.start();
            }
        }
        server.reset();
        System.setProperty(HostSetting.KEY, server.url());
        // ButterKnife re-arms its click guard by a post to the main looper; Robolectric drops pending
        // posts between tests, so a tap at the end of one test would leave the next one's taps ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public BackendServer server() {
        return server;
    }

    /**
     * Runs the main looper until the condition holds (the app's callbacks come back on it); fails after 10 s.
     * It runs at least once, so that what a tap posted (a click guard's re-arm) has run before the next tap.
     */
    public void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits until the stand-in's table holds the given number of rows. */
    public void awaitRows(final String table, final int rows) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.table(table).size() == rows;
            }
        });
    }

    /** The page that the stand-in serves at the url. */
    public static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The first web view under the view that has loaded a page whose address holds the given text ("" for any page). */
    public static WebView web(View view, String address) {
        String url = view instanceof WebView ? shadowOf((WebView) view).getLastLoadedUrl() : null;
        if (url != null && url.contains(address)) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = web(((ViewGroup) view).getChildAt(i), address);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether one of the toasts shown so far has a text view (its own view's, as MyToast has) with the text. */
    public static boolean toastShown(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Measures and lays out the view at 1080 x 1920, so that a list's rows stand and take taps. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
