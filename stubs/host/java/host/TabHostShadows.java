// Robolectric is the host that runs the app here. Its own shadows of TabHost, TabActivity and
// ActivityGroup only record tabs, and its ActivityThread can't launch an embedded activity, so a
// TabActivity's tabs would never start. These shadows let the real TabHost, TabActivity and ActivityGroup
// code run, and stand in for LocalActivityManager: each tab's activity is built and driven through its
// life cycle by Robolectric, and its window is handed to the TabHost. robolectric.properties names them.
package host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

public class TabHostShadows {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(LocalActivityManager.class)
    public static class EmbeddedActivities {
        private final Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();
        private String current;

        @Implementation
        protected void __constructor__(Activity parent, boolean singleMode) {
        }

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            ActivityController<? extends Activity> controller = started.get(id);
            if (current != null && !current.equals(id)) {
                started.get(current).pause();
            }
            if (controller == null) {
                controller = Robolectric.buildActivity(activityClass(intent), intent)
                        .create().start().postCreate(null).resume().postResume();
                started.put(id, controller);
            } else if (!id.equals(current)) {
                controller.resume();
            }
            current = id;
            return controller.get().getWindow();
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> activityClass(Intent intent) {
            try {
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current == null ? null : started.get(current).get();
        }

        @Implementation
        protected String getCurrentId() {
            return current;
        }

        @Implementation
        protected Activity getActivity(String id) {
            ActivityController<? extends Activity> controller = started.get(id);
            return controller == null ? null : controller.get();
        }

        @Implementation
        protected void dispatchCreate(Bundle state) {
        }

        @Implementation
        protected Bundle saveInstanceState() {
            return null;
        }

        @Implementation
        protected void dispatchResume() {
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
        }

        @Implementation
        protected void dispatchStop() {
        }

        @Implementation
        protected void dispatchDestroy(boolean finishing) {
            for (ActivityController<? extends Activity> controller : started.values()) {
                controller.pause().stop().destroy();
            }
            started.clear();
            current = null;
        }
    }
}
