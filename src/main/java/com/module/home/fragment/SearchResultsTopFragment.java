/*
 * Shows one block of top search results as a header plus a vertical list, built from a parcelled
 * SearchTitleData and the search key passed in through newInstance. initView reads both from the
 * arguments, picks the header title by the block's type and hands the rows to
 * SearchResultsTopAdapter. A tap on the header's look link is passed to the host through
 * OnEventClickListener. A tap on a row opens a link, a doctor page, a hospital page or the mirror
 * screen, chosen by that row's own data.
 */
package com.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.module.base.view.YMBaseFragment;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.home.controller.adapter.SearchResultsTopAdapter;
import com.module.home.model.bean.SearchTitleData;
import com.module.home.model.bean.SearchTitleDataData;
import com.module.home.model.bean.SearchTitleList;
import com.module.my.controller.activity.MagicMirrorActivity;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.List;

public class SearchResultsTopFragment extends YMBaseFragment{

    @BindView(R.id.search_results_top_view)
    public LinearLayout mTopView;
    @BindView(R.id.search_results_top_top)
    LinearLayout mTop;
    @BindView(R.id.search_results_top_top_title)
    TextView mTopTitle;
    @BindView(R.id.search_results_top_top_look)
    TextView mTopLook;
    @BindView(R.id.search_results_top_recycler)
    RecyclerView mRecycler;

    private String TAG = "SearchResultsTopFragment";
    private String mType;
    private String mKey;


    /**
     * Host callback for the header's look link; it gets the block type, such as "doctor", so the
     * host can switch to the matching full result list.
     */
    public interface OnEventClickListener{
        void onLookClick(String type);
    }

    private OnEventClickListener onEventClickListener;

    /**
     * Arguments go in a Bundle so that a fragment the system recreates gets the same data and key
     * back in initView.
     */
    public static SearchResultsTopFragment newInstance(SearchTitleData data,String key) {
        SearchResultsTopFragment fragment = new SearchResultsTopFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",data);
        bundle.putString("key",key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Setup happens only when arguments, data and its inner list are all present; otherwise no
        // header text, click handler or adapter is set.
        if (getArguments() != null) {
            SearchTitleData data = getArguments().getParcelable("data");
            mKey = getArguments().getString("key");
            if (data != null){
                SearchTitleList list = data.getData();
                if (list != null){
                    List<SearchTitleDataData> mList = list.getList();
                    mType = list.getType();
                    mTop.setVisibility(View.VISIBLE);
                    // Only "doctor" and "application" are matched; any other type, null included,
                    // falls to the last branch and gets its title.
                    if ("doctor".equals(mType)){
                        mTopTitle.setText("医生");
                    }else if ("application".equals(mType)){
                        mTopTitle.setText("应用");
                        // The application block has no look link, so its header shows only the
                        // title.
                        mTopLook.setVisibility(View.GONE);
                    }else {
                        mTopTitle.setText("医院");
                    }
                    // The listener field is read when the click happens, so a listener set after
                    // initView still gets the call; with none set the click does nothing.
                    mTopLook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onEventClickListener != null){
                                onEventClickListener.onLookClick(mType);
                            }
                        }
                    });

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext
                            , LinearLayoutManager.VERTICAL, false);
                    mRecycler.setLayoutManager(linearLayoutManager);
                    SearchResultsTopAdapter adapter = new SearchResultsTopAdapter(mContext,mList,mType,mKey);
                    mRecycler.setAdapter(adapter);
                    Log.e(TAG, "mType == "+mType );
                    // Rows are routed by the row's own type, not by mType, so one block could mix
                    // targets.
                    adapter.setOnEventClickListener(new SearchResultsTopAdapter.OnEventClickListener() {
                        @Override
                        public void onItemClick(SearchTitleDataData bean, int pos) {
                            String url = bean.getUrl();
                            // A non-empty url wins over the type: a row with type "doctor" and a
                            // url set goes through urlToApp, not to the doctor page. A row with no
                            // url and an unknown type does nothing.
                            if (!EmptyUtils.isEmpty(url)){
                                WebUrlTypeUtil.getInstance(mContext).urlToApp(url);
                            }else if ("doctor".equals(bean.getType())){
                                Intent it = new Intent(mContext, DoctorDetailsActivity592.class);
                                it.putExtra("docId", bean.getId());
                                it.putExtra("docName", bean.getName());
                                // The doctor page always gets an empty part id from here.
                                it.putExtra("partId", "");
                                startActivity(it);
                            }else if ("hospital".equals(bean.getType())){
                                Intent it2 = new Intent(mContext, HosDetailActivity.class);
                                it2.putExtra("hosid", bean.getId());
                                startActivity(it2);
                            }else if ("application".equals(bean.getType())){
                                // The mirror screen is opened with the fixed argument "1"; the
                                // row's id and name are not passed.
                                MagicMirrorActivity.invoke(mContext,"1");
                            }
                        }
                    });
                }
            }
        }


    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_results_top_view;
    }

    /**
     * All loading happens in initView from the arguments, so nothing is left to load here.
     */
    @Override
    protected void initData(View view) {

    }
}
