/*
 * Shows a full-width single-choice list below an anchor view, built from TaoPopItemData names. It
 * reports the tapped row's position, id and name to a listener. setAdapter both fills and
 * highlights the list: the constructor calls it with 0, and each tap calls it again with the
 * tapped row.
 */
package com.module.commonview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.module.other.module.bean.TaoPopItemData;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序弹层：筛选栏下面的一列选项，选中的一项高亮，点一项回调后关闭
 */
public class BaseSortPopupwindows extends PopupWindow {
    private Context mContext;
    private View mView;
    private List<TaoPopItemData> mDatas;
    private ListView mList;
    private OnSequencingClickListener onSequencingClickListener;

    public interface OnSequencingClickListener {
        void onSequencingClick(int position, String id, String name);
    }

    public BaseSortPopupwindows(Context context, View view, List<TaoPopItemData> datas) {
        this.mContext = context;
        this.mView = view;
        // datas must not be null, because the constructor builds the list from it right away. The
        // list object itself is kept, so its contents decide what later setAdapter calls show.
        this.mDatas = datas;
        View content = View.inflate(context, R.layout.pop_screen_list, null);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        mList = content.findViewById(R.id.pop_screen_list);
        content.findViewById(R.id.pop_screen_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Rebuilding with the tapped position moves the highlight before the listener
                // runs. mDatas is read at the same position, which matches because row i shows
                // item i.
                setAdapter(position);
                if (onSequencingClickListener != null) {
                    TaoPopItemData item = mDatas.get(position);
                    onSequencingClickListener.onSequencingClick(position, item.get_id(), item.getName());
                }
            }
        });
        setAdapter(0);
    }

    public BaseSortPopupwindows(Context context, View view, int height, List<TaoPopItemData> datas) {
        this(context, view, datas);
    }

    /**
     * 重新填充列表，pos那一项高亮
     */
    public void setAdapter(int pos) {
        // Names are collected in list order, so adapter row i shows mDatas item i.
        List<String> names = new ArrayList<>();
        for (TaoPopItemData item : mDatas) {
            names.add(item.getName());
        }
        mList.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_pop_screen, names));
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Single-choice mode lets setItemChecked mark one row. Setting a new adapter clears
        // earlier choices, so pos is checked after setAdapter.
        mList.setItemChecked(pos, true);
    }

    public void showPop() {
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        showPop(location[1]);
    }

    public void showPop(int y) {
        // The height is the screen height minus the anchor's bottom edge. With a screen of 1920, y
        // of 200 and an anchor 100 tall, the popup is 1620 tall at y 300.
        setHeight(Utils.getScreenSize(mContext)[1] - y - mView.getHeight());
        showAtLocation(mView, Gravity.NO_GRAVITY, 0, y + mView.getHeight());
    }

    public void setOnSequencingClickListener(OnSequencingClickListener listener) {
        this.onSequencingClickListener = listener;
    }
}
