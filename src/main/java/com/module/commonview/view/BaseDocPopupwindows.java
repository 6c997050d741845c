package com.module.commonview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.module.other.module.bean.DocPopItemData;
import com.oblanex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生排序弹层：和BaseSortPopupwindows一样的一列选项，数据是医生排序项
 */
public class BaseDocPopupwindows extends PopupWindow {
    private Context mContext;
    private List<DocPopItemData> mDatas;
    private ListView mList;
    private BaseSortPopupwindows.OnSequencingClickListener onSequencingClickListener;

    public BaseDocPopupwindows(Context context, View view, int height, List<DocPopItemData> datas) {
        this.mContext = context;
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
                setAdapter(position);
                if (onSequencingClickListener != null) {
                    DocPopItemData item = mDatas.get(position);
                    onSequencingClickListener.onSequencingClick(position, item.get_id(), item.getName());
                }
            }
        });
        setAdapter(0);
    }

    public void setAdapter(int pos) {
        List<String> names = new ArrayList<>();
        for (DocPopItemData item : mDatas) {
            names.add(item.getName());
        }
        mList.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_pop_screen, names));
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mList.setItemChecked(pos, true);
    }

    public void setOnSequencingClickListener(BaseSortPopupwindows.OnSequencingClickListener listener) {
        this.onSequencingClickListener = listener;
    }
}
