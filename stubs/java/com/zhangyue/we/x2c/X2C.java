// Stand-in for X2C (com.zhangyue.we.x2c), which turns layouts into code at build time: here the
// layouts are inflated as usual.
package com.zhangyue.we.x2c;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class X2C {

    public static void setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent);
    }
}
