/*
 * FlowLayout with no members of its own; all of its layout comes from FlowLayout.
 */
package com.oblanex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行排列的标签（如资料页的项目标签），按流式布局排
 */
public class WordWrapView extends FlowLayout {

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
