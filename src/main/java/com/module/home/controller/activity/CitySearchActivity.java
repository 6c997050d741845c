package com.module.home.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.Listener.OnCitySelectListener;
import com.module.doctor.controller.adapter.HotCityAdapter2;
import com.module.doctor.model.api.SearchCityApi;
import com.module.doctor.model.bean.CityDocDataitem;
import com.module.event.CitySearchEvent;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索城市：按输入的名字查询，选中的城市存为当前城市，并关闭城市选择页
 */
public class CitySearchActivity extends YMBaseActivity {
    private static OnCitySelectListener mOnCitySelectListener;
    private EditText mEdit;
    private ListView mList;
    private List<CityDocDataitem> mCitys = new ArrayList<>();
    private final SearchCityApi mSearchCityApi = new SearchCityApi();

    public static void invoke(Context context, String type) {
        Intent intent = new Intent(context, CitySearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void setOnCitySelectListener(OnCitySelectListener listener) {
        mOnCitySelectListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_search;
    }

    @Override
    protected void initView() {
        mEdit = findViewById(R.id.city_search_edit);
        mList = findViewById(R.id.city_search_list);
        findViewById(R.id.city_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
                searchCity(s.toString().trim());
            }
        });
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cfg.saveStr(mContext, "dw_city", mCitys.get(position).getName());
                Utils.getCityOneToHttp(mContext, "1");
                if (mOnCitySelectListener != null) {
                    mOnCitySelectListener.onCitySelectResult("1");
                    setOnCitySelectListener(null);
                }
                // 城市选择页收到后关闭
                EventBus.getDefault().post(new CitySearchEvent(1));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void searchCity(String key) {
        if (key.length() == 0) {
            mCitys = new ArrayList<>();
            mList.setAdapter(new HotCityAdapter2(mContext, mCitys));
            return;
        }
        mSearchCityApi.getHashMap().clear();
        mSearchCityApi.addData("key", key);
        mSearchCityApi.getCallBack(mContext, mSearchCityApi.getHashMap(), new BaseCallBackListener<List<CityDocDataitem>>() {
            @Override
            public void onSuccess(List<CityDocDataitem> citys) {
                mCitys = citys != null ? citys : new ArrayList<CityDocDataitem>();
                mList.setAdapter(new HotCityAdapter2(mContext, mCitys));
            }
        });
    }
}
