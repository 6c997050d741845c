// Stand-in for KJFrameForAndroid's ViewInject: shows a short toast in the running application.
package org.kymjs.aframe.ui;

import android.content.Context;
import android.widget.Toast;

public class ViewInject {

    public static void toast(String msg) {
        Context context = currentApplication();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
