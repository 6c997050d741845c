package com.module.commonview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.module.commonview.module.bean.ProjcetSXitem;
import com.oblanex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹层：“类型”和“方式”两组格子，加重置、确定按钮；选中状态由页面换上自己的适配器来显示
 */
public class BaseSortShaiPopwin extends PopupWindow {
    private Context mContext;
    private GridView mkindGird;
    private GridView mmethodGird;
    private List<ProjcetSXitem> mKindData;
    private List<ProjcetSXitem> mMethodData;
    private ListAdapter mKindAdapter;
    private ListAdapter mMethodAdapter;

    private OnKindGirdClickListener onKindGirdClickListener;
    private OnMethodGirdClickListener onMethodGirdClickListener;
    private OnResetButtonClickListener onResetButtonClickListener;
    private OnSureButtonClickListener onSureButtonClickListener;

    public interface OnKindGirdClickListener {
        void onKindGirdListener(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnMethodGirdClickListener {
        void onMethodGirdListener(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnResetButtonClickListener {
        void onResetListener(View view);
    }

    public interface OnSureButtonClickListener {
        void onSureListener(View view);
    }

    public BaseSortShaiPopwin(Context context, View parent, int height, List<ProjcetSXitem> kindData, List<ProjcetSXitem> methodData) {
        this.mContext = context;
        this.mKindData = kindData;
        this.mMethodData = methodData;
        View view = View.inflate(context, R.layout.pop_sort_shai, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        mkindGird = view.findViewById(R.id.sort_shai_kind);
        mmethodGird = view.findViewById(R.id.sort_shai_method);
        mkindGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (onKindGirdClickListener != null) {
                    onKindGirdClickListener.onKindGirdListener(parent, v, position, id);
                }
            }
        });
        mmethodGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (onMethodGirdClickListener != null) {
                    onMethodGirdClickListener.onMethodGirdListener(parent, v, position, id);
                }
            }
        });
        view.findViewById(R.id.sort_shai_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResetButtonClickListener != null) {
                    onResetButtonClickListener.onResetListener(v);
                }
            }
        });
        view.findViewById(R.id.sort_shai_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSureButtonClickListener != null) {
                    onSureButtonClickListener.onSureListener(v);
                }
            }
        });
        view.findViewById(R.id.sort_shai_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setmKindData(List<ProjcetSXitem> kindData) {
        this.mKindData = kindData;
    }

    public void setmMethodData(List<ProjcetSXitem> methodData) {
        this.mMethodData = methodData;
    }

    /**
     * 按当前数据填两组格子
     */
    public void initData() {
        mKindAdapter = namesAdapter(mKindData);
        mMethodAdapter = namesAdapter(mMethodData);
        mkindGird.setAdapter(mKindAdapter);
        mmethodGird.setAdapter(mMethodAdapter);
    }

    private ListAdapter namesAdapter(List<ProjcetSXitem> items) {
        List<String> names = new ArrayList<>();
        if (items != null) {
            for (ProjcetSXitem item : items) {
                names.add(item.getName());
            }
        }
        return new ArrayAdapter<>(mContext, R.layout.item_pop_screen, names);
    }

    public GridView getMkindGird() {
        return mkindGird;
    }

    public GridView getMmethodGird() {
        return mmethodGird;
    }

    public ListAdapter getmKindAdapter() {
        return mKindAdapter;
    }

    public void setmKindAdapter(BaseAdapter kindAdapter) {
        this.mKindAdapter = kindAdapter;
    }

    public ListAdapter getmMethodAdapter() {
        return mMethodAdapter;
    }

    public void setmMethodAdapter(BaseAdapter methodAdapter) {
        this.mMethodAdapter = methodAdapter;
    }

    public void setOnKindGirdClickListener(OnKindGirdClickListener listener) {
        this.onKindGirdClickListener = listener;
    }

    public void setOnMethodGirdClickListener(OnMethodGirdClickListener listener) {
        this.onMethodGirdClickListener = listener;
    }

    public void setOnResetButtonClickListener(OnResetButtonClickListener listener) {
        this.onResetButtonClickListener = listener;
    }

    public void setOnSureButtonClickListener(OnSureButtonClickListener listener) {
        this.onSureButtonClickListener = listener;
    }
}
