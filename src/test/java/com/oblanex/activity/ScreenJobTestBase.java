package com.oblanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.module.other.netWork.StandInRule;

import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.module.other.netWork.StandInRule.get;
import static com.module.other.netWork.StandInRule.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in, and the opening, tapping and waiting that the older screens' job tests share.
 */
abstract class ScreenJobTestBase {

    @Rule
    public StandInRule standIn = new StandInRule();

    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The intent that the given activity started last, for the given class.
     */
    static Intent started(Activity from, String className) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(className, intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The activity that the given one started last, created and resumed.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type.getName())).setup().get();
    }

    /**
     * Taps a view; waits out the app's double-tap guard (500 ms) first.
     */
    static void click(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
    }

    void await(Callable<Boolean> done) throws Exception {
        standIn.await(done);
    }

    void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Toast toast = ShadowToast.getLatestToast();
                return toast != null && text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps the link of the given type (type:eq:TYPE...) on the page that the screen loaded. */
    static void tapLink(Activity screen, String type) throws Exception {
        WebView web = web(screen.getWindow().getDecorView(), "");
        Matcher link = Pattern.compile("href=\"(type:eq:" + type + "(:[^\"]*)?)\"").matcher(get(shadowOf(web).getLastLoadedUrl()));
        assertTrue(type, link.find());
        Thread.sleep(510);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
    }

    /** Opens a screen's city popup with its button, waits for its hot cities and picks the one named city. */
    void chooseHotCity(View button, String city) throws Exception {
        click(button);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AdapterView<?> cities = hotCities();
                return cities != null && cities.getAdapter() != null && cities.getAdapter().getCount() > 0;
            }
        });
        AdapterView<?> cities = hotCities();
        for (int k = 0; k < cities.getAdapter().getCount(); k++) {
            if (cities.getAdapter().getItem(k).toString().contains(city) || city.equals(name(cities.getAdapter().getItem(k)))) {
                cities.performItemClick(null, k, k);
                return;
            }
        }
        throw new AssertionError("no city " + city);
    }

    private static AdapterView<?> hotCities() {
        return (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.group_grid_list1);
    }

    private static String name(Object city) {
        try {
            return String.valueOf(city.getClass().getMethod("getName").invoke(city));
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
