/*
 * Shows a full-width popup list of cities below an anchor view and reports the tapped name to a
 * listener. The list is seeded with 全国 at once, then replaced when the city request returns. The
 * same mCities list backs both the adapter and the click lookup, so a row position is an index
 * into it. showPop sizes the popup to fill the screen below the anchor.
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

import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.InitLoadCityApi;
import com.module.doctor.model.bean.MainCityData;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市弹层：第一项“全国”，下面是服务器给的城市（city/city），点一项回调城市名
 */
public class BaseCityPopwindows extends PopupWindow {
    private static final String ALL_CITY = "全国";

    private Context mContext;
    private View mView;
    private ListView mList;
    /**
     * Row 0 is 全国 after every fill, and the server's city names follow in the order received.
     */
    private List<String> mCities = new ArrayList<>();
    private OnAllClickListener onAllClickListener;

    public interface OnAllClickListener {
        void onAllClick(String city);
    }

    public BaseCityPopwindows(Context context, View view) {
        this.mContext = context;
        this.mView = view;
        View content = View.inflate(context, R.layout.pop_screen_list, null);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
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
                if (onAllClickListener != null) {
                    onAllClickListener.onAllClick(mCities.get(position));
                }
            }
        });
        initViewData();
    }

    public BaseCityPopwindows(Context context, View view, int height) {
        this(context, view);
    }

    /**
     * 取城市列表
     */
    public void initViewData() {
        // The placeholder list is shown before the request, so the popup is usable right away. If
        // the request returns a code other than "1" or unparsable data, only 全国 remains.
        mCities.clear();
        mCities.add(ALL_CITY);
        mList.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_pop_screen, mCities));
        new InitLoadCityApi().getCallBack(mContext, new HashMap<String, Object>(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (!"1".equals(serverData.code)) {
                    return;
                }
                List<MainCityData> cities = JSONUtil.jsonToArrayList(serverData.data, MainCityData.class);
                if (cities == null) {
                    return;
                }
                // Clearing and then re-adding 全国 keeps row 0 fixed even if initViewData runs more
                // than once.
                mCities.clear();
                mCities.add(ALL_CITY);
                for (MainCityData city : cities) {
                    mCities.add(city.getName());
                }
                mList.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_pop_screen, mCities));
            }
        });
    }

    public void showPop() {
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        showPop(location[1]);
    }

    public void showPop(int y) {
        // The height fills the rest of the screen. With a screen height of 1920, an anchor top of
        // 300 and an anchor height of 120, the popup is 1500 tall and placed at y 420.
        setHeight(Utils.getScreenSize(mContext)[1] - y - mView.getHeight());
        showAtLocation(mView, Gravity.NO_GRAVITY, 0, y + mView.getHeight());
    }

    public void setOnAllClickListener(OnAllClickListener listener) {
        this.onAllClickListener = listener;
    }
}
