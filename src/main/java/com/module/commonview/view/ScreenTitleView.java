/*
 * A bar of four buttons, project, city, sort and kind, whose visibility is chosen with initView
 * and whose clicks go to whichever of three listener interfaces the page registered. The popups
 * behind the buttons belong to the page, which reports each popup's open state through the
 * initXxxView methods; these only set the button's activated state. Titles are set from outside
 * through the setXxxTitle methods.
 */
package com.module.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * 列表上方的筛选栏：项目、城市、排序、筛选四个按钮，按需显示；
 * 按钮的弹层由页面自己管理，initXxxView根据弹层是否打开切换按钮状态
 */
public class ScreenTitleView extends LinearLayout {
    private TextView mProject;
    private TextView mCity;
    private TextView mSort;
    private TextView mKind;

    /**
     * The three listener slots are independent; if more than one is set, city, sort and kind
     * clicks go to the first non-null slot in field order.
     */
    private OnEventClickListener onEventClickListener;
    private OnEventClickListener1 onEventClickListener1;
    private OnEventClickListener2 onEventClickListener2;

    public interface OnEventClickListener {
        void onCityClick();

        void onSortClick();

        void onKindClick();
    }

    public interface OnEventClickListener1 {
        void onCityClick();

        void onSortClick();
    }

    public interface OnEventClickListener2 {
        void onProjectClick();

        void onCityClick();

        void onSortClick();

        void onKindClick();
    }

    public ScreenTitleView(Context context) {
        this(context, null);
    }

    public ScreenTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.screen_title_view, this, true);
        mProject = findViewById(R.id.screen_title_project);
        mCity = findViewById(R.id.screen_title_city);
        mSort = findViewById(R.id.screen_title_sort);
        mKind = findViewById(R.id.screen_title_kind);

        // Only OnEventClickListener2 has a project callback, so the project button reaches no
        // other listener.
        mProject.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener2 != null) {
                    onEventClickListener2.onProjectClick();
                }
            }
        });
        // Example: with both onEventClickListener and onEventClickListener2 set, only the first
        // receives the city click.
        mCity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) {
                    onEventClickListener.onCityClick();
                } else if (onEventClickListener1 != null) {
                    onEventClickListener1.onCityClick();
                } else if (onEventClickListener2 != null) {
                    onEventClickListener2.onCityClick();
                }
            }
        });
        mSort.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) {
                    onEventClickListener.onSortClick();
                } else if (onEventClickListener1 != null) {
                    onEventClickListener1.onSortClick();
                } else if (onEventClickListener2 != null) {
                    onEventClickListener2.onSortClick();
                }
            }
        });
        // OnEventClickListener1 has no kind callback, so a page that set only that listener gets
        // no response from this button.
        mKind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) {
                    onEventClickListener.onKindClick();
                } else if (onEventClickListener2 != null) {
                    onEventClickListener2.onKindClick();
                }
            }
        });
    }

    /**
     * 城市、排序两个按钮，hasKind时再加筛选
     */
    public void initView(boolean hasKind) {
        // Project hidden, sort and city shown, kind shown only when asked.
        initView(false, true, true, hasKind);
    }

    public void initView(boolean hasProject, boolean hasKind) {
        initView(hasProject, true, true, hasKind);
    }

    /**
     * Argument order is project, sort, city, kind; hidden buttons are GONE, so they take no space
     * in the bar.
     */
    public void initView(boolean hasProject, boolean hasSort, boolean hasCity, boolean hasKind) {
        mProject.setVisibility(hasProject ? VISIBLE : GONE);
        mSort.setVisibility(hasSort ? VISIBLE : GONE);
        mCity.setVisibility(hasCity ? VISIBLE : GONE);
        mKind.setVisibility(hasKind ? VISIBLE : GONE);
    }

    public void setProjectTitle(String title) {
        mProject.setText(title);
    }

    public void setCityTitle(String title) {
        mCity.setText(title);
    }

    public void setSortTitle(String title) {
        mSort.setText(title);
    }

    public void setKindTitle(String title) {
        mKind.setText(title);
    }

    public void initProjectView(boolean isShowing) {
        // The page calls this with true when it opens the popup and must call it again with false
        // on dismiss; nothing here clears it.
        mProject.setActivated(isShowing);
    }

    public void initCityView(boolean isShowing) {
        mCity.setActivated(isShowing);
    }

    public void initSortView(boolean isShowing) {
        mSort.setActivated(isShowing);
    }

    /**
     * isSelected：已经选了筛选条件，按钮保持高亮
     */
    public void initKindView(boolean isShowing, boolean isSelected) {
        // Example: popup closed (false) but a filter already chosen (true) leaves the button
        // activated.
        mKind.setActivated(isShowing || isSelected);
    }

    /**
     * Three overloads, picked by the listener's interface type; each fills only its own slot and
     * none clears the others.
     */
    public void setOnEventClickListener(OnEventClickListener listener) {
        this.onEventClickListener = listener;
    }

    public void setOnEventClickListener(OnEventClickListener1 listener) {
        this.onEventClickListener1 = listener;
    }

    public void setOnEventClickListener(OnEventClickListener2 listener) {
        this.onEventClickListener2 = listener;
    }
}
