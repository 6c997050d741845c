package com.module.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;

import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in, and the taps and waits that the part's job tests share.
 */
abstract class MyJobTestBase {
    static final String PHONE = "13800138000";

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Taps a view; waits out the app's double-tap guard (500 ms) first.
     */
    static void click(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
    }

    static void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    void await(Callable<Boolean> done) throws Exception {
        standIn.await(done);
    }

    void awaitToast(final String text) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(latestToast());
            }
        });
    }

    void awaitCode(final String phone) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return standIn.server().codeFor(phone) != null;
            }
        });
    }

    /** Ticks the agreement, types the last code that the stand-in issued for PHONE and signs in; waits until the login page closes. */
    void signInWithCode(final Activity login) throws Exception {
        click(login, R.id.login_checkbox);
        type(login, R.id.no_pass_login_code_et, standIn.server().codeFor(PHONE));
        click(login, R.id.no_pass_login_bt);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** Waits until the stand-in has shown a picture code, and gives its number. */
    String awaitPicture() throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return standIn.server().picture() != null;
            }
        });
        return standIn.server().picture();
    }

    /**
     * The activity that the given one started last, created and resumed.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The text of the latest toast, plain or with the app's own view.
     */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = text(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
