// Stand-in for KJFrame's SystemTool (org.kymjs.kjframe.utils, the later package name): network state, hiding the soft keyboard.
package org.kymjs.kjframe.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemTool {

    public static boolean checkNet(Context context) {
        return org.kymjs.aframe.utils.SystemTool.checkNet(context);
    }

    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isWiFi(Context context) {
        return org.kymjs.aframe.utils.SystemTool.isWiFi(context);
    }
}
