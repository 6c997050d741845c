// Stand-in for KJFrame's SystemTool (org.kymjs.kjframe.utils, the later package name): network state.
package org.kymjs.kjframe.utils;

import android.content.Context;

public class SystemTool {

    public static boolean checkNet(Context context) {
        return org.kymjs.aframe.utils.SystemTool.checkNet(context);
    }
}
