/*
 * Builds a horizontal strip of four tabs, each inflated from the same item layout and labelled
 * from a fixed list of id/name pairs filled in the constructor. A tap restyles every tab so that
 * only the tapped one shows the highlight text colour and background, then passes that tab's id to
 * an optional listener. The first tab starts highlighted. The item views sit in parallel four-slot
 * arrays that the highlight method walks by index.
 */
package com.module.home.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.library.R;
import com.module.other.module.bean.TaoPopItemData;
import com.oblanex.util.Utils;

import java.util.ArrayList;

public class DiaryScreeningView extends LinearLayout {
    private final Context mContext;
    /**
     * Its size drives the inflate loop, so it must not hold more entries than the four slots of
     * the arrays below.
     */
    private ArrayList<TaoPopItemData> mDatas = new ArrayList<>();
    private View[] views = new LinearLayout[4];
    private LinearLayout[] screeningClick = new LinearLayout[4];
    private LinearLayout[] screeningBg = new LinearLayout[4];
    private TextView[] screeningText = new TextView[4];
    private OnClickCallBackListener onClickCallBackListener;
    private String TAG = "DiaryScreeningView";

    public DiaryScreeningView(Context context) {
        this(context, null);
    }

    public DiaryScreeningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiaryScreeningView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        // Ids run "1" to "4" in tab order, and the listener receives the id, not the label.
        mDatas.add(new TaoPopItemData("1", "推荐"));
        mDatas.add(new TaoPopItemData("2", "人气"));
        mDatas.add(new TaoPopItemData("3", "最热"));
        mDatas.add(new TaoPopItemData("4", "最新"));

        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Utils.getLocalColor(mContext, R.color.white));

        for (int i = 0; i < mDatas.size(); i++) {
            final TaoPopItemData data = mDatas.get(i);
            // A final copy of the index lets the click listener built in this pass keep its own
            // tab number.
            final int finalI = i;
            views[i] = android.view.View.inflate(mContext, com.oblanex.activity.R.layout.diary_screening_view, null);
            screeningClick[i] = (LinearLayout) views[i].findViewById(com.oblanex.activity.R.id.diary_screening_click);
            screeningBg[i] = (LinearLayout) views[i].findViewById(com.oblanex.activity.R.id.diary_screening_bg);
            screeningText[i] = (TextView) views[i].findViewById(com.oblanex.activity.R.id.diary_screening_text);
            screeningText[i].setText(data.getName());
            screeningClick[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab is highlighted before the listener is notified. The listener field
                    // is read at tap time, so it can be set after construction.
                    isSelectedPos(finalI);
                    // 回调
                    if (onClickCallBackListener != null) {
                        onClickCallBackListener.onClick(data.get_id());
                    }
                }
            });
        }

        // This call runs only after the loop has filled every slot, because the highlight method
        // reads all four arrays.
        isSelectedPos(0);

        for (View mView : views) {
            addView(mView);
        }
    }

    /**
     * For position 2, index 2 gets the highlight text colour and background and indexes 0, 1 and 3
     * get the plain ones. A position outside 0 to 3 leaves every tab plain.
     */
    private void isSelectedPos(int position) {

        // tv
        for (int i = 0; i < screeningText.length; i++) {
            if (i == position) {
                screeningText[i].setTextColor(getResources().getColor(com.oblanex.activity.R.color.tab_tag));
            } else {
                screeningText[i].setTextColor(getResources().getColor(com.oblanex.activity.R.color._33));
            }
        }

        // bg
        for (int i = 0; i < screeningBg.length; i++) {
            if (i == position) {
                screeningBg[i].setBackground(ContextCompat.getDrawable(mContext, com.oblanex.activity.R.drawable.home_diary_tab));
            } else {
                screeningBg[i].setBackground(ContextCompat.getDrawable(mContext, com.oblanex.activity.R.drawable.home_diary_tab2));
            }
        }
    }


    // 1.对外暴露接口
    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    // 2.定义接口
    public interface OnClickCallBackListener {
        void onClick(String id);
    }
}
