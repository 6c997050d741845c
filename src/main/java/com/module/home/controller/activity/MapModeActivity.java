package com.module.home.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.module.base.view.YMBaseActivity;
import com.module.home.fragment.SearchResultsDocFragment;
import com.module.home.fragment.SearchResultsHosFragment;
import com.module.home.fragment.SearchResultsTaoFragment;
import com.oblanex.activity.R;

/**
 * 地图模式：上面是地图，下面是这个词的医生（"1"）、医院（"5"）或商品（其余）结果
 */
public class MapModeActivity extends YMBaseActivity {

    private String mMapType;
    private String mKey;
    private String mUrlParams;

    public static void invoke(Context context, String mapType, String sort, String key, String urlParams) {
        Intent intent = new Intent(context, MapModeActivity.class);
        intent.putExtra("mapType", mapType);
        intent.putExtra("sort", sort);
        intent.putExtra("key", key);
        intent.putExtra("urlParams", urlParams);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_mode;
    }

    @Override
    protected void initView() {
        mMapType = getIntent().getStringExtra("mapType");
        mKey = getIntent().getStringExtra("key");
        mUrlParams = getIntent().getStringExtra("urlParams");
        ((TextView) findViewById(R.id.map_mode_title)).setText(mKey);
        findViewById(R.id.map_mode_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        if ("1".equals(mMapType)) {
            setActivityFragment(R.id.map_mode_list, SearchResultsDocFragment.newInstance(mKey, mMapType));
        } else if ("5".equals(mMapType)) {
            setActivityFragment(R.id.map_mode_list, SearchResultsHosFragment.newInstance(mKey, mMapType));
        } else {
            setActivityFragment(R.id.map_mode_list, SearchResultsTaoFragment.newInstance(mKey, mMapType, "", mUrlParams));
        }
    }
}
