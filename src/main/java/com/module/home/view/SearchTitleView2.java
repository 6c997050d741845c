/*
 * Builds a search bar from an inflated layout with back, text input, clear, map-mode and
 * search/cancel controls, and passes user actions to a single OnEventClickListener. Every text
 * change updates the clear button and the right button's label, then reports the trimmed text as
 * keywords, except when setContent wrote it. A search, from the right button outside cancel state
 * or from the keyboard's search action, sends the trimmed input, or the hint from setHint when the
 * input is empty. While no listener is set, all callbacks are skipped.
 */
package com.module.home.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * 搜索页顶部：返回、输入框（清空按钮）、地图模式按钮、搜索（输入框和提示词都空时是取消）。
 * 输入变化回调 onKeywordsClick；搜索时输入框为空就搜提示词
 */
public class SearchTitleView2 extends LinearLayout {

    private ImageView mBack;
    private EditText mEdit;
    private ImageView mClear;
    private TextView mMapMode;
    private TextView mSearch;
    /**
     * Starts empty, so the right button is in cancel state until setHint supplies a non-empty
     * hint. It is also what search sends when the input is blank.
     */
    private String mHint = "";
    /**
     * setContent 写入的文字不当作输入，不回调 onKeywordsClick
     */
    private boolean isSetContent = false;
    /**
     * The only receiver of events; while it is null, clicks, focus changes and text changes are
     * silently dropped.
     */
    private OnEventClickListener onEventClickListener;

    public SearchTitleView2(Context context) {
        this(context, null);
    }

    public SearchTitleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the layout to this view makes its children ours, which is why the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.search_title_view2, this, true);
        mBack = findViewById(R.id.search_title_back);
        mEdit = findViewById(R.id.search_title_edit);
        mClear = findViewById(R.id.search_title_clear);
        mMapMode = findViewById(R.id.search_title_map);
        mSearch = findViewById(R.id.search_title_search);

        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) {
                    onEventClickListener.onFinishClick(v);
                }
            }
        });
        mClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the TextWatcher, so it also hides this button, may switch the label
                // to 取消 and reports "" to onKeywordsClick.
                mEdit.setText("");
            }
        });
        mMapMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) {
                    onEventClickListener.onMapClick(v);
                }
            }
        });
        mSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputes the state at click time with the same rule that sets the label, so
                // the action always matches the text shown.
                if (isCancel()) {
                    if (onEventClickListener != null) {
                        onEventClickListener.onCancelClick(v);
                    }
                } else {
                    search();
                }
            }
        });
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the editor
                // keeps its default handling. This path does not check isCancel, so empty input
                // with an empty hint sends "".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        mEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onEventClickListener != null) {
                    onEventClickListener.onFocusChange(v, hasFocus, getEditStr());
                }
            }
        });
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the raw length, so input of "  " shows the clear button even though
                // getEditStr and isCancel treat it as empty.
                mClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                mSearch.setText(isCancel() ? "取消" : "搜索");
                // Text written by setContent is skipped here; typing and clearing are reported.
                if (!isSetContent && onEventClickListener != null) {
                    onEventClickListener.onKeywordsClick(s.toString().trim());
                }
            }
        });
    }

    /**
     * 输入框和提示词都空时右边是取消
     */
    private boolean isCancel() {
        // Both values are checked after trimming, so whitespace-only input counts as empty.
        return TextUtils.isEmpty(getEditStr()) && TextUtils.isEmpty(mHint);
    }

    private void search() {
        if (onEventClickListener != null) {
            String text = getEditStr();
            if (TextUtils.isEmpty(text)) {
                // Example: input "  " with hint "abc" searches "abc"; with an empty hint it sends
                // "".
                text = mHint;
            }
            onEventClickListener.onSearchClick(this, text);
        }
    }

    /**
     * "1" 显示地图模式按钮，其余隐藏
     */
    public void setMapMode(String mode) {
        // Comparing from the literal means a null mode simply hides the button.
        mMapMode.setVisibility("1".equals(mode) ? VISIBLE : GONE);
    }

    public void setEditFocus() {
        // Removes focus from the input, which fires the focus listener with hasFocus false.
        mEdit.clearFocus();
    }

    public void setContent(String text) {
        // Raised before setText because the TextWatcher runs inside that call. Lowering it
        // afterwards lets later typing be reported again.
        isSetContent = true;
        mEdit.setText(text);
        // Puts the cursor after the last character of whatever text the field now holds.
        mEdit.setSelection(mEdit.getText().length());
        isSetContent = false;
    }

    public void setHint(String hint) {
        mHint = hint;
        mEdit.setHint(hint);
        // A hint change fires no TextWatcher, so the label is refreshed here; a non-empty hint
        // turns 取消 into 搜索 even with empty input.
        mSearch.setText(isCancel() ? "取消" : "搜索");
    }

    /**
     * Text set directly on the returned field is reported to onKeywordsClick as if it were typed.
     */
    public EditText getEditText() {
        return mEdit;
    }

    public String getEditStr() {
        return mEdit.getText().toString().trim();
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    /**
     * onKeywordsClick fires on every input change. onSearchClick receives this whole bar as
     * parentView, while the other callbacks receive the view that was touched.
     */
    public interface OnEventClickListener {
        void onFocusChange(View v, boolean hasFocus, String text);

        void onKeywordsClick(String text);

        void onSearchClick(View parentView, String text);

        void onCancelClick(View view);

        void onFinishClick(View view);

        void onMapClick(View mMapMode);
    }
}
