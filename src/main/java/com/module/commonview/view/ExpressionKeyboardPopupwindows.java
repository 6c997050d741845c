/*
 * Shows a 7-column emoji grid in a popup that edits a given EditText. Images and names from both
 * Expressions tables are merged into two parallel lists whose indexes match the grid cells, so a
 * tapped position picks its code from names. One delete cell is added at the end. Inserting a code
 * redraws the whole field through Expression so every code appears as a picture. Dismissing the
 * popup calls the close listener.
 */
package com.module.commonview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.quicklyack.emoji.Expressions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天的表情键盘：点表情把表情代码插进输入框，点删除删掉光标前一个字符或表情；关闭时通知页面
 */
public class ExpressionKeyboardPopupwindows extends PopupWindow {
    /**
     * Table entries with this name are left out when the tables are merged. The name is then used
     * again for the single delete cell added at the end of the grid.
     */
    private static final String DEL = "[del]";

    private Context mContext;
    private EditText mEditText;
    private onColseBiaoqingClickListener onColseBiaoqingClickListener;

    public interface onColseBiaoqingClickListener {
        void onColseBiaoqingClick();
    }

    public ExpressionKeyboardPopupwindows(Context context, EditText editText) {
        this.mContext = context;
        this.mEditText = editText;
        final List<Integer> images = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        addPage(images, names, Expressions.expressionImgs, Expressions.expressionImgNames);
        addPage(images, names, Expressions.expressionImgs1, Expressions.expressionImgNames1);
        // The delete cell reuses the last image of the first table as its icon.
        images.add(Expressions.expressionImgs[Expressions.expressionImgs.length - 1]);
        names.add(DEL);

        List<Map<String, Object>> items = new ArrayList<>();
        for (Integer image : images) {
            Map<String, Object> item = new HashMap<>();
            item.put("image", image);
            items.add(item);
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setBackgroundColor(0xfff4f4f4);
        grid.setAdapter(new SimpleAdapter(context, items, R.layout.item_expression, new String[]{"image"}, new int[]{R.id.item_expression_img}));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = names.get(position);
                if (DEL.equals(name)) {
                    // Sends a DEL key down event so the EditText removes text before the cursor
                    // the way a backspace key would.
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    return;
                }
                Editable text = mEditText.getText();
                // getSelectionStart is -1 when there is no cursor, and Math.max turns that into an
                // insert at the start.
                int start = Math.max(mEditText.getSelectionStart(), 0);
                text.insert(start, name);
                // Setting the text again rebuilds every emoji span but moves the cursor, which is
                // why setSelection follows.
                mEditText.setText(Expression.handlerEmojiText1(text.toString(), mContext, (int) mEditText.getTextSize()));
                // The cursor lands right after the inserted code: "[f001]" inserted at 3 puts it
                // at 9. Math.min keeps it within the text length.
                mEditText.setSelection(Math.min(start + name.length(), mEditText.getText().length()));
            }
        });
        setContentView(grid);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed height of 220dp, full screen width.
        setHeight(Utils.dip2px(220));
        // A background drawable is set so that outside touches can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onColseBiaoqingClickListener != null) {
                    onColseBiaoqingClickListener.onColseBiaoqingClick();
                }
            }
        });
    }

    /**
     * 每页最后一个是删除键，这里只取表情
     */
    private static void addPage(List<Integer> images, List<String> names, int[] pageImages, String[] pageNames) {
        // Images and names are added together, so index i in one list always matches index i in
        // the other.
        for (int i = 0; i < pageNames.length; i++) {
            if (!DEL.equals(pageNames[i])) {
                images.add(pageImages[i]);
                names.add(pageNames[i]);
            }
        }
    }

    public void setOnColseBiaoqingClickListener(onColseBiaoqingClickListener listener) {
        this.onColseBiaoqingClickListener = listener;
    }
}
