/*
 * Search screen for adding a product to a comparison. Clicking search sends the trimmed keyword to
 * home/index613 with type 4 and page 1. Rows that carry a product are kept in mTaos, and their
 * title, price and hospital are shown as text. Tapping a row returns result 10020 with the product
 * id, source "1" and a one-item tick record stamped with the current time. mTaos and the shown
 * titles are built in step, so list positions match product positions.
 */
package com.module.other.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.view.YMBaseActivity;
import com.module.home.model.bean.SearchResultTaoData2;
import com.module.home.model.bean.SearchTao;
import com.module.other.module.bean.TickData;
import com.module.other.module.bean.TickDataInfo;
import com.module.other.netWork.netWork.ServerData;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目对比的添加：按输入的词搜索商品（home/index613 type 4），点中的商品作为结果 10020 交回对比页
 */
public class SearchProjectActivity extends YMBaseActivity {
    private EditText mEdit;
    private ListView mList;
    private List<HomeTaoData> mTaos = new ArrayList<>();
    private BaseNetWorkCallBackApi mSearchApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_project;
    }

    @Override
    protected void initView() {
        // One API object is reused for every search, with its parameter map cleared before each
        // request.
        mSearchApi = new BaseNetWorkCallBackApi("home", "index613", mContext);
        mEdit = findViewById(R.id.search_project_edit);
        mList = findViewById(R.id.search_project_list);
        setMultiOnClickListener(findViewById(R.id.search_project_search));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mTaos directly, because titles were added in step with it.
                String taoId = mTaos.get(position).getId();
                // 勾选时间与对比页自己勾选时一样：秒数补足10位
                TickData tickData = new TickData();
                tickData.setTao_id(taoId);
                // Milliseconds divided by 1000 give whole seconds, and %010d left-pads with zeros,
                // so 123 seconds becomes "0000000123".
                tickData.setTick_time(String.format("%010d", System.currentTimeMillis() / 1000));
                TickDataInfo tickDataInfo = new TickDataInfo();
                tickDataInfo.setData(new ArrayList<TickData>());
                tickDataInfo.getData().add(tickData);
                Intent intent = new Intent();
                intent.putExtra("sku_id", taoId);
                // 添加在“我的对比”（第1个tab）的底栏上，来源同对比页加入时的 curTag
                intent.putExtra("tao_source", "1");
                intent.putExtra("tick_data", tickDataInfo);
                // setResult must come before finish so the starting screen receives code 10020 and
                // these extras.
                setResult(10020, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        String key = mEdit.getText().toString().trim();
        // Empty or all-space input shows a toast and sends nothing.
        if (key.length() == 0) {
            Toast.makeText(mContext, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing first drops keys left over from the previous search.
        mSearchApi.getHashMap().clear();
        // The keyword is sent after Utils.unicodeEncode.
        mSearchApi.addData("key", Utils.unicodeEncode(key));
        mSearchApi.addData("type", "4");
        mSearchApi.addData("page", "1");
        mSearchApi.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // A fresh list replaces the old one, so a reply whose code is not "1" leaves both
                // lists empty.
                mTaos = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                if ("1".equals(serverData.code)) {
                    for (SearchTao searchTao : JSONUtil.TransformSingleBean(serverData.data, SearchResultTaoData2.class).getList()) {
                        // Entries without a product are skipped in both lists, which keeps the
                        // indexes aligned.
                        if (searchTao.getTao() != null) {
                            mTaos.add(searchTao.getTao());
                            titles.add(searchTao.getTao().getTitle() + "  ¥" + searchTao.getTao().getPrice_discount() + "  " + searchTao.getTao().getHos_name());
                        }
                    }
                }
                // The empty view appears when no titles came back.
                mList.setEmptyView(findViewById(R.id.search_project_empty));
                // A new adapter each time replaces the earlier results.
                mList.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, titles));
            }
        });
    }
}
