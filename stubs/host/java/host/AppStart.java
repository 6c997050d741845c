// The start command (see README.md): runs the app's launcher on the Robolectric host, with the backend
// stand-in started on localhost and the host setting (system property app.host) pointed at it, and prints
// what the screen shows: the tab titles and the first content of the selected tab. Not a test: surefire
// runs it only when asked for by name (mvn test -Dtest=AppStart).
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.MainTableActivity;
import com.module.SplashActivity;
import com.oblanex.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("app.host", server.url());
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog agreement = ShadowDialog.getLatestDialog();
            if (agreement != null && agreement.isShowing()) {
                System.out.println("[agreement] " + texts(agreement.getWindow().getDecorView(), 4));
                agreement.findViewById(R.id.privacy_agreement_confirm).performClick();
            }
            idle(500);
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (pop != null && pop.isShowing()) {
                System.out.println("[splash] " + texts(pop.getContentView(), 10));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_PHONE_STATE);
                pop.getContentView().findViewById(R.id.permission_btn).performClick();
            }
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class, next).setup().get();
            idle(3000);
            System.out.println("[tabs] " + texts(main.findViewById(R.id.main_bottom_bar), 10));
            Activity tab = main.getCurrentActivity();
            System.out.println("[" + (tab == null ? "no tab" : tab.getClass().getSimpleName()) + "] "
                    + (tab == null ? "" : texts(tab.getWindow().getDecorView(), 15)));
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper, and lets the stand-in's answers come back, for about the given time. */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The texts that the view shows, in the order they stand, at most max of them. */
    private static List<String> texts(View view, int max) {
        List<String> out = new ArrayList<>();
        collect(view, out, max);
        return out;
    }

    private static void collect(View view, List<String> out, int max) {
        if (view == null || view.getVisibility() != View.VISIBLE || out.size() >= max) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, max);
            }
        }
    }
}
