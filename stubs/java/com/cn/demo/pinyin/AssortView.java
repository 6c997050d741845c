// Stand-in for the pinyin city-list demo's AssortView (com.cn.demo.pinyin): the index bar at the side
// of the list; it draws its labels top to bottom and tells the listener the label under the finger,
// and when the finger lifts.
package com.cn.demo.pinyin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AssortView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchAssortListener onTouch;
    private int selected = -1;

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    protected String[] labels() {
        return new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
                "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    }

    public void setOnTouchAssortListener(OnTouchAssortListener listener) {
        onTouch = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String[] labels = labels();
        float step = (float) getHeight() / labels.length;
        for (int i = 0; i < labels.length; i++) {
            paint.setColor(i == selected ? Color.parseColor("#E95165") : Color.parseColor("#666666"));
            canvas.drawText(labels[i], getWidth() / 2f, step * i + step / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String[] labels = labels();
        int index = (int) (event.getY() / getHeight() * labels.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index >= 0 && index < labels.length && index != selected) {
                    selected = index;
                    invalidate();
                    if (onTouch != null) {
                        onTouch.onTouchAssortListener(labels[index]);
                    }
                }
                return true;
            default:
                selected = -1;
                invalidate();
                if (onTouch != null) {
                    onTouch.onTouchAssortUP();
                }
                return true;
        }
    }

    public interface OnTouchAssortListener {
        void onTouchAssortListener(String str);

        void onTouchAssortUP();
    }
}
