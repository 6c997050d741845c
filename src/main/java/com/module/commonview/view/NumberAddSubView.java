/*
 * Builds minus, count and plus as three TextViews laid out in code, each 30 by 28 dp. The buttons
 * compare value with minValue and maxValue before changing it through setValue. They then report
 * the resulting value and whether the step happened. setValue, setMinValue and setMaxValue do no
 * checks against each other.
 */
package com.module.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanex.util.Utils;

/**
 * 数量加减：- 数量 +，不超过最大值、不小于最小值；点到边界时回调里 ispass 为 false，数量不变
 */
public class NumberAddSubView extends LinearLayout {

    private TextView mSub;
    private TextView mNumber;
    private TextView mAdd;
    /**
     * Defaults: the count starts at 1, the minimum is 1, and the only upper limit is
     * Integer.MAX_VALUE.
     */
    private int value = 1;
    private int minValue = 1;
    private int maxValue = Integer.MAX_VALUE;
    private OnButtonClickListenter onButtonClickListenter;

    public NumberAddSubView(Context context) {
        this(context, null);
    }

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mSub = button("-");
        mNumber = button(String.valueOf(value));
        mAdd = button("+");
        mSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With minValue 1, tapping minus at 1 reports (1, false) and keeps 1. At 3 it
                // reports (2, true).
                boolean pass = value > minValue;
                if (pass) {
                    setValue(value - 1);
                }
                if (onButtonClickListenter != null) {
                    // The listener gets the value after any change.
                    onButtonClickListenter.onButtonSubClick(value, pass);
                }
            }
        });
        mAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is strict, so with maxValue 5 a tap at 5 reports (5, false).
                boolean pass = value < maxValue;
                if (pass) {
                    setValue(value + 1);
                }
                if (onButtonClickListenter != null) {
                    onButtonClickListenter.onButtonAddClick(value, pass);
                }
            }
        });
        mNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListenter != null) {
                    // Tapping the number only reports the current value and changes nothing.
                    onButtonClickListenter.onTextViewClick(value);
                }
            }
        });
    }

    private TextView button(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // The order of addView sets the left-to-right order: minus, number, plus.
        addView(textView, new LayoutParams(Utils.dip2px(getContext(), 30), Utils.dip2px(getContext(), 28)));
        return textView;
    }

    public int getValue() {
        return value;
    }

    /**
     * No range check is done here. The displayed number is updated together with the field.
     */
    public void setValue(int value) {
        this.value = value;
        mNumber.setText(String.valueOf(value));
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setOnButtonClickListenter(OnButtonClickListenter onButtonClickListenter) {
        this.onButtonClickListenter = onButtonClickListenter;
    }

    public interface OnButtonClickListenter {
        void onButtonAddClick(int camount, boolean ispass);

        void onButtonSubClick(int camount, boolean ispass);

        void onTextViewClick(int pnumber);
    }
}
