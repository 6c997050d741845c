/*
 * Filter bar that owns its own sort, city and filter popups: setSortData and setScreeData build
 * the sort and filter popups, and the city popup is built on its first tap. Choices are written
 * into one TaoScreenTitleData (sort id, city, kindStr), which the page reads through
 * getTaoScreenTitleData when onScreenClick fires. togglePop shows or hides a popup and copies its
 * open state to the button's activated flag, and each popup's dismiss listener clears that flag
 * again. A fourth button switches between single and double columns, telling the listener the mode
 * before the switch. A non-zero rawHeight makes every popup open with its showPop(int) overload.
 */
package com.module.commonview.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.commonview.module.bean.TaoScreenTitleData;
import com.module.my.model.bean.ProjcetData;
import com.module.other.module.bean.TaoPopItemData;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘整形列表的筛选栏：排序、城市、筛选三个弹层由本控件自己管理，
 * 选定的条件记在TaoScreenTitleData里，条件变了回调onScreenClick；右边按钮切换单列/双列
 */
public class TaoScreenTitleView extends LinearLayout {
    private Context mContext;
    private TextView mSort;
    private TextView mCity;
    private TextView mKind;
    private TextView mChange;

    /**
     * Created once and changed in place, so a reference from getTaoScreenTitleData stays current.
     */
    private TaoScreenTitleData mTaoScreenTitleData = new TaoScreenTitleData();
    private BaseSortPopupwindows sortPop;
    private BaseCityPopwindows cityPop;
    private SortScreenPopwin kindPop;
    /**
     * True while two columns are shown.
     */
    private boolean isDouble = false;
    /**
     * 0 means unset, and the popups then use their no-argument showPop.
     */
    private int rawHeight = 0;

    private OnEventClickListener onEventClickListener;
    /**
     * Called on every tap of sort, city or kind before the popup toggles, even when that popup
     * does not exist yet.
     */
    private ClickListener clickListener;

    public interface OnEventClickListener {
        void onScreenClick();

        /**
         * @param isChange 当前是双列，要换成单列
         */
        void onChangeClick(boolean isChange);
    }

    public interface ClickListener {
        void onClickListener();
    }

    public TaoScreenTitleView(Context context) {
        this(context, null);
    }

    public TaoScreenTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.tao_screen_title_view, this, true);
        mSort = findViewById(R.id.tao_screen_title_sort);
        mCity = findViewById(R.id.tao_screen_title_city);
        mKind = findViewById(R.id.tao_screen_title_kind);
        mChange = findViewById(R.id.tao_screen_title_change);

        mSort.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(sortPop, mSort);
            }
        });
        mCity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityPop == null) {
                    // Built on the first tap and reused, so its listeners are attached only once.
                    cityPop = new BaseCityPopwindows(mContext, TaoScreenTitleView.this);
                    cityPop.setOnAllClickListener(new BaseCityPopwindows.OnAllClickListener() {
                        @Override
                        public void onAllClick(String city) {
                            cityPop.dismiss();
                            mCity.setText(city);
                            // Saved under "dw_city", which initView reads back as the button
                            // label, with "全国" as the default.
                            Cfg.saveStr(mContext, "dw_city", city);
                            mTaoScreenTitleData.setHomepagecity(city);
                            screenChanged();
                        }
                    });
                    cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mCity.setActivated(false);
                        }
                    });
                }
                togglePop(cityPop, mCity);
            }
        });
        mKind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(kindPop, mKind);
            }
        });
        mChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) {
                    // The listener gets the value before the switch: showing double (true) calls
                    // onChangeClick(true), then isDouble becomes false and the label reads "单列".
                    onEventClickListener.onChangeClick(isDouble);
                }
                initChangeView(!isDouble);
            }
        });
    }

    private void togglePop(PopupWindow pop, TextView button) {
        if (clickListener != null) {
            clickListener.onClickListener();
        }
        // A popup whose data has not been set yet does nothing beyond the click callback above.
        if (pop == null) {
            return;
        }
        if (pop.isShowing()) {
            pop.dismiss();
        } else if (pop instanceof BaseSortPopupwindows) {
            showPop((BaseSortPopupwindows) pop);
        } else if (pop instanceof BaseCityPopwindows) {
            if (rawHeight != 0) {
                ((BaseCityPopwindows) pop).showPop(rawHeight);
            } else {
                ((BaseCityPopwindows) pop).showPop();
            }
        } else if (pop instanceof SortScreenPopwin) {
            if (rawHeight != 0) {
                ((SortScreenPopwin) pop).showPop(rawHeight);
            } else {
                ((SortScreenPopwin) pop).showPop();
            }
        }
        // Read after the toggle, so tapping the button of an open popup dismisses it and clears
        // the flag.
        button.setActivated(pop.isShowing());
    }

    private void showPop(BaseSortPopupwindows pop) {
        if (rawHeight != 0) {
            pop.showPop(rawHeight);
        } else {
            pop.showPop();
        }
    }

    private void screenChanged() {
        if (onEventClickListener != null) {
            onEventClickListener.onScreenClick();
        }
    }

    /**
     * @param hasCity 是否显示城市按钮
     * @param sort    默认的排序
     */
    public void initView(boolean hasCity, String sort) {
        mCity.setVisibility(hasCity ? VISIBLE : GONE);
        // Only the label comes from the saved city; the data's city is set when the user picks
        // one.
        mCity.setText(Cfg.loadStr(mContext, "dw_city", "全国"));
        // The first sort is stored without calling screenChanged.
        mTaoScreenTitleData.setSort(sort);
    }

    /**
     * 排序选项；选中一项后按它的id排序
     */
    public void setSortData(final List<TaoPopItemData> sortData) {
        // Each call builds a new popup and reattaches its listeners in place of the old one.
        sortPop = new BaseSortPopupwindows(mContext, this, sortData);
        if (!sortData.isEmpty()) {
            // The first option's name becomes the label, but the stored sort keeps the value from
            // initView until the user picks.
            mSort.setText(sortData.get(0).getName());
        }
        sortPop.setOnSequencingClickListener(new BaseSortPopupwindows.OnSequencingClickListener() {
            @Override
            public void onSequencingClick(int position, String id, String name) {
                sortPop.dismiss();
                mSort.setText(name);
                // The option's id is stored, not the name that is shown.
                mTaoScreenTitleData.setSort(id);
                screenChanged();
            }
        });
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSort.setActivated(false);
            }
        });
    }

    /**
     * 筛选面板的数据；确定后选中的标签成为kindStr
     */
    public void setScreeData(ArrayList<ProjcetData> datas) {
        // Built once; later calls only swap its data, so the popup and its listeners stay.
        if (kindPop == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            kindPop = new SortScreenPopwin((Activity) mContext, this, datas);
            kindPop.setOnButtonClickListener(new SortScreenPopwin.OnButtonClickListener() {
                @Override
                public void onResetListener(View v) {
                    // resetData runs before the selection is read, so the stored kindStr reflects
                    // the reset state.
                    kindPop.resetData();
                    mTaoScreenTitleData.setKindStr(kindPop.getSelectedData());
                    kindPop.dismiss();
                    screenChanged();
                }

                @Override
                public void onSureListener(View v, ArrayList list) {
                    // kindStr is read from the popup's getSelectedData.
                    mTaoScreenTitleData.setKindStr(kindPop.getSelectedData());
                    kindPop.dismiss();
                    screenChanged();
                }
            });
            kindPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The button stays highlighted after closing while a filter is chosen.
                    mKind.setActivated(!mTaoScreenTitleData.getKindStr().isEmpty());
                }
            });
        } else {
            kindPop.setDatas(datas);
        }
    }

    /**
     * @param isDouble 当前显示双列
     */
    public void initChangeView(boolean isDouble) {
        this.isDouble = isDouble;
        // The label shows the current mode: true gives "双列".
        mChange.setText(isDouble ? "双列" : "单列");
    }

    public TaoScreenTitleData getTaoScreenTitleData() {
        return mTaoScreenTitleData;
    }

    /**
     * Any non-zero value switches all three popups to their showPop(int) overload.
     */
    public void setRawHeight(int rawHeight) {
        this.rawHeight = rawHeight;
    }

    public void setOnEventClickListener(OnEventClickListener listener) {
        this.onEventClickListener = listener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
