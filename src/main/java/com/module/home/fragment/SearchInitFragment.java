/*
 * Fills the search screen before any input: the saved search history and a ranked list of hot
 * words. initData shows the history from the local KJDB store and then requests the hot words,
 * whose filters are the optional type and hospital id from the arguments. Taps on a history or hot
 * word go to the OnEventClickListener, which may be set at any time because it is read only when a
 * tap happens.
 */
package com.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.module.event.SearchEvent;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.other.module.api.LodGroupDataApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.entity.HistorySearchWords;
import com.oblanex.entity.HotWordsData;
import com.oblanex.util.JSONUtil;
import com.oblanex.view.FlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.kymjs.kjframe.KJDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索页输入前的内容：搜索历史（最新的在前，可清空）和热门搜索
 */
public class SearchInitFragment extends YMBaseFragment {

    @BindView(R.id.search_init_record)
    LinearLayout mRecord;
    @BindView(R.id.search_init_record_remove)
    ImageView mRecordRemove;
    @BindView(R.id.search_init_record_recycler)
    FlowLayout mRecordRecycler;
    @BindView(R.id.search_init_bottom)
    RecyclerView mBottomList;

    private String mType;
    private String mHospitalId;
    private KJDB mKjdb;
    private OnEventClickListener onEventClickListener;

    public static SearchInitFragment newInstance(String type, String hospital_id) {
        SearchInitFragment fragment = new SearchInitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("hospital_id", hospital_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_init_view;
    }

    @Override
    protected void initView(View view) {
        // no results on screen: no map
        EventBus.getDefault().post(new SearchEvent(0));
        // Without arguments, type and hospital id stay null and are left out of the hot-word
        // request.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mHospitalId = getArguments().getString("hospital_id");
        }
        mKjdb = KJDB.create(mContext, "yuemeiwords");
        mBottomList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        mRecordRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database rows are deleted and the chips removed directly, without reading
                // the store again, and the whole history section is hidden.
                mKjdb.deleteByWhere(HistorySearchWords.class, null);
                mRecordRecycler.removeAllViews();
                mRecord.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData(View view) {
        setRecordData();
        loadHotData();
    }

    /**
     * 历史按存入的先后读出，倒过来显示，最新的在前
     */
    private void setRecordData() {
        // The chips are cleared first, so a second call never duplicates them.
        List<HistorySearchWords> records = mKjdb.findAll(HistorySearchWords.class);
        mRecordRecycler.removeAllViews();
        if (records == null || records.size() == 0) {
            mRecord.setVisibility(View.GONE);
            return;
        }
        mRecord.setVisibility(View.VISIBLE);
        // Walks the rows backwards so that the last saved word comes first. Example: stored a, b,
        // c gives chips c, b, a. Repeated words are shown as often as they are stored.
        for (int i = records.size() - 1; i >= 0; i--) {
            final String word = records.get(i).getHwords();
            TextView item = (TextView) mInflater.inflate(R.layout.item_search_method, mRecordRecycler, false);
            item.setText(word);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The word is captured per chip; the listener is looked up at tap time, so a
                    // tap before it is set does nothing.
                    if (onEventClickListener != null) {
                        onEventClickListener.onHistoryClick(v, word);
                    }
                }
            });
            mRecordRecycler.addView(item);
        }
    }

    private void loadHotData() {
        Map<String, Object> maps = new HashMap<>();
        // Empty or null values are left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(mType)) {
            maps.put("type", mType);
        }
        if (!TextUtils.isEmpty(mHospitalId)) {
            maps.put("hospital_id", mHospitalId);
        }
        new LodGroupDataApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Any code other than "1", or a list view that is already gone, leaves the hot
                // list without an adapter.
                if ("1".equals(serverData.code) && mBottomList != null) {
                    List<HotWordsData> hotWords = JSONUtil.jsonToArrayList(serverData.data, HotWordsData.class);
                    mBottomList.setAdapter(new HotAdapter(hotWords));
                }
            }
        });
    }

    private class HotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<HotWordsData> mDatas;

        HotAdapter(List<HotWordsData> datas) {
            // A null result becomes an empty list, so getItemCount returns 0 instead of throwing.
            mDatas = datas != null ? datas : new ArrayList<HotWordsData>();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the child
            // views are looked up on each bind.
            return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_search_hot, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The rank shown is position + 1, so the first row reads 1.
            final String word = mDatas.get(position).getKeywords();
            ((TextView) holder.itemView.findViewById(R.id.item_search_hot_num)).setText(String.valueOf(position + 1));
            ((TextView) holder.itemView.findViewById(R.id.item_search_hot_title)).setText(word);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same contract as the history chips: the word comes from this row, and the
                    // listener is read when the tap happens.
                    if (onEventClickListener != null) {
                        onEventClickListener.onHotClick(v, word);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    public interface OnEventClickListener {
        void onHistoryClick(View parentView, String text);

        void onHotClick(View parentView, String text);
    }
}
