/*
 * Builds centered toasts. Each toast's view is a rounded, dark, vertical LinearLayout holding an
 * optional image above optional text. Every public factory goes through the private build method.
 * The factories differ only in whether they pass an image or text, and, for the points and
 * experience variants, in the text they compose from the given strings. The int duration is not
 * passed through as is: build maps it onto the platform's two toast lengths. Callers still call
 * show on the returned toast.
 */
package com.oblanex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义Toast：居中显示的文字、图片或图文提示
 */
public class MyToast extends Toast {

    /**
     * Threshold for the duration argument: a value above it gives LENGTH_LONG, and this value or
     * anything below gives LENGTH_SHORT. yuemeiToast passes exactly this value, so it gets the
     * short length.
     */
    public static final int SHOW_TIME = 1000;

    public MyToast(Context context) {
        super(context);
    }

    /**
     * 提示框：圆角半透明黑底，竖排的图片和文字
     */
    private static MyToast build(Context context, Drawable img, String text, int duration) {
        MyToast toast = new MyToast(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 15 dp converted to pixels and truncated; at density 2.0 this is 30 px, and the corner
        // radius below is half of that, 15 px.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#b2000000"));
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        // A null image or null text simply leaves that child out; with both null the toast shows
        // only the empty padded background.
        if (img != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(img);
            layout.addView(imageView);
        }
        if (text != null) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setText(text);
            layout.addView(textView);
        }
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Example: 2000 gives LENGTH_LONG, while 1000 or 0 gives LENGTH_SHORT.
        toast.setDuration(duration > SHOW_TIME ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return toast;
    }

    public static MyToast makeTextToast(Context context, String text, int duration) {
        return build(context, null, text, duration);
    }

    public static MyToast makeTextToast1(Context context, String text, int duration) {
        return build(context, null, text, duration);
    }

    public static MyToast makeTextToast2(Context context, String text, int duration) {
        return build(context, null, text, duration);
    }

    public static MyToast makeImgToast(Context context, Drawable img, int duration) {
        return build(context, img, null, duration);
    }

    public static MyToast makeImgAndTextToast(Context context, Drawable img, String text, int duration) {
        return build(context, img, text, duration);
    }

    /**
     * 积分提示
     */
    public static MyToast makeTexttext2Toast(Context context, String jifen, int duration) {
        return build(context, null, "积分 +" + jifen, duration);
    }

    /**
     * 经验提示
     */
    public static MyToast makeTexttext3Toast(Context context, String jingyan, int duration) {
        return build(context, null, "经验 +" + jingyan, duration);
    }

    /**
     * 积分和经验提示
     */
    public static MyToast makeTexttext4Toast(Context context, String jifen, String jingyan, int duration) {
        // Both values share one centered TextView, points on the first line and experience after
        // the newline.
        return build(context, null, "积分 +" + jifen + "\n经验 +" + jingyan, duration);
    }

    public static MyToast yuemeiToast(Context context, String text) {
        return build(context, null, text, SHOW_TIME);
    }
}
