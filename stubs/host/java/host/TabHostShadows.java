// Robolectric is the host that runs the app here. Its own shadows of TabHost, TabActivity and
// ActivityGroup only record tabs, and its ActivityThread can't launch an embedded activity, so a
// TabActivity's tabs would never start. These shadows let the real TabHost, TabActivity and ActivityGroup
// code run, and stand in for LocalActivityManager: each tab's activity is built and driven through its
// life cycle by Robolectric (paused, stopped and resumed with the TabActivity, as LocalActivityManager does),
// and its window is handed to the TabHost. robolectric.properties names them.
package host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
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
        // as LocalActivityManager: an embedded activity is created (stopped), started (paused) or resumed
        private static final int CREATED = 2;
        private static final int STARTED = 3;
        private static final int RESUMED = 4;
        private final Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();
        private final Map<String, Integer> states = new HashMap<>();
        private String current;

        @Implementation
        protected void __constructor__(Activity parent, boolean singleMode) {
        }

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            ActivityController<? extends Activity> controller = started.get(id);
            if (current != null && !current.equals(id)) {
                moveTo(current, STARTED);
            }
            if (controller == null) {
                controller = Robolectric.buildActivity(activityClass(intent), intent)
                        .create().start().postCreate(null).resume().postResume();
                started.put(id, controller);
                states.put(id, RESUMED);
            } else if (!id.equals(current)) {
                moveTo(id, RESUMED);
            }
            current = id;
            return controller.get().getWindow();
        }

        /** Drives an embedded activity up or down its life cycle to the state given. */
        private void moveTo(String id, int state) {
            ActivityController<? extends Activity> controller = started.get(id);
            int now = states.get(id);
            if (state > now) {
                if (now == CREATED) {
                    controller.restart();
                }
                if (state == RESUMED) {
                    controller.resume();
                }
            } else if (state < now) {
                if (now == RESUMED) {
                    controller.pause();
                }
                if (state == CREATED) {
                    controller.stop();
                }
            }
            states.put(id, state);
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
            if (current != null) {
                moveTo(current, RESUMED);
            }
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
            if (current != null) {
                moveTo(current, STARTED);
            }
        }

        @Implementation
        protected void dispatchStop() {
            for (String id : started.keySet()) {
                moveTo(id, CREATED);
            }
        }

        @Implementation
        protected void dispatchDestroy(boolean finishing) {
            for (String id : started.keySet()) {
                moveTo(id, CREATED);
                started.get(id).destroy();
            }
            started.clear();
            states.clear();
            current = null;
        }
    }
}
