// Stand-in for the pinyin city-list demo's AssortView2 (com.cn.demo.pinyin): the index bar of the city
// choice, with the location and hot-city sections above the letters.
package com.cn.demo.pinyin;

import android.content.Context;
import android.util.AttributeSet;

public class AssortView2 extends AssortView {

    public AssortView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String[] labels() {
        return new String[]{"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    }
}
