// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview 2.x): a dialog with one
// wheel of options, or two when the second list depends on the first; "确定" reports the chosen
// positions. An option shows its getPickerViewText() when it has one, else its text.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    private final Dialog dialog;
    private final TextView title;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private ArrayList<?> options1 = new ArrayList<>();
    private ArrayList<? extends List<?>> options2;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(context);
        title = new TextView(context);
        top.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(wheel1.getValue(), options2 == null ? 0 : wheel2.getValue(), 0);
                }
            }
        });
        top.addView(ok);
        root.addView(top);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheel2.setVisibility(View.GONE);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        dialog.setContentView(root);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (options2 != null) {
                    fill(wheel2, options2.get(newVal), 0);
                }
            }
        });
    }

    public void setPicker(ArrayList<?> options1Items) {
        options1 = options1Items;
        options2 = null;
        wheel2.setVisibility(View.GONE);
        fill(wheel1, options1, 0);
    }

    /**
     * The linkage argument is ignored, so the second wheel is always refilled from options2 at the
     * first wheel's position whenever the first wheel turns; the library keeps the two wheels
     * independent when linkage is false.
     */
    public void setPicker(ArrayList<?> options1Items, ArrayList<? extends List<?>> options2Items, boolean linkage) {
        options1 = options1Items;
        options2 = options2Items;
        wheel2.setVisibility(View.VISIBLE);
        fill(wheel1, options1, 0);
        fill(wheel2, options2.isEmpty() ? new ArrayList<>() : options2.get(0), 0);
    }

    public void setSelectOptions(int option1) {
        wheel1.setValue(option1);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setValue(option1);
        if (options2 != null && option1 < options2.size()) {
            fill(wheel2, options2.get(option1), option2);
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCyclic(boolean cyclic) {
        wheel1.setWrapSelectorWheel(cyclic);
        wheel2.setWrapSelectorWheel(cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setWrapSelectorWheel(cyclic1);
        wheel2.setWrapSelectorWheel(cyclic2);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    private static void fill(NumberPicker wheel, List<?> items, int value) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = text(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(value, texts.length - 1));
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Any item with a public getPickerViewText() is shown by it here, while the library
            // uses getPickerViewText() only for items that implement its IPickerViewData and shows
            // toString() for all others.
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
