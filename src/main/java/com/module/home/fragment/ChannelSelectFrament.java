/*
 * Shows a list of label beans in a RecyclerView grid and lets the user pick one. newInstance packs
 * the list, a ProjectDetailsBean and a two-level id into the arguments. initView unpacks them and
 * builds the grid, adding a fold toggle when there are more than six labels. Tapping the toggle
 * moves it and flips the adapter's expanded flag. Tapping a real label records its id, writes both
 * ids into the details bean and asks the hosting activity to refresh.
 */
package com.module.home.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.module.base.view.YMBaseFragment;
import com.module.commonview.view.ScrollGridLayoutManager;
import com.module.home.controller.activity.ChannelPartsActivity738;
import com.module.home.controller.adapter.ChannelSelectAdapter;
import com.module.home.model.bean.ChannelLabelData2;
import com.module.home.model.bean.ProjectDetailsBean;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelSelectFrament extends YMBaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    private ProjectDetailsBean mProjectDetailsBean;
    private List<ChannelLabelData2.ListBean> mData;
    private ChannelSelectAdapter channelSelectAdapter;
    private String mTwo_id;
    /**
     * Last label id the user picked, or the adapter's value read in initData; exposed through
     * getmFour_id.
     */
    private String mFour_id;


    /**
     * keyTag is stored as two_id and is written into the details bean as the two-level label id
     * when a label is picked.
     */
    public static ChannelSelectFrament newInstance(List<ChannelLabelData2.ListBean> list, ProjectDetailsBean mProjectDetailsBean, String keyTag) {
        ChannelSelectFrament fragment = new ChannelSelectFrament();
        Bundle args = new Bundle();
        // The list must be an ArrayList at run time, because it is cast before being stored.
        args.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        args.putParcelable("detailsBean", mProjectDetailsBean);
        args.putString("two_id", keyTag);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView(View view) {

        if (getArguments() != null) {
            // Without arguments nothing is read and setRecycleview is never called, so rv gets no
            // adapter.
            mData = getArguments().getParcelableArrayList("list");
            mProjectDetailsBean = getArguments().getParcelable("detailsBean");
            mTwo_id = getArguments().getString("two_id");
            setRecycleview();

        }
    }

    /**
     * @Description 设置数据集合 当项目大于6个的时候 放折叠按钮
     */
    private void setRecycleview() {

        // The toggle entry has no id and starts at index 5, the sixth cell. With 8 labels the list
        // becomes 9 entries. Lists of 6 or fewer labels get no toggle; a longer list is copied
        // first, so the argument list is left as it was.
        if (!EmptyUtils.isEmpty(mData) && mData.size() > 6) {
            mData = new ArrayList<>(mData);
            ChannelLabelData2.ListBean b = new ChannelLabelData2.ListBean();
            b.setName("展开");
            mData.add(5, b);
        }
        // The layout manager is built with 3 and has its own scrolling switched off.
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(mContext, 3);
        scrollGridLayoutManager.setScrollEnable(false);
        rv.setLayoutManager(scrollGridLayoutManager);
        channelSelectAdapter = new ChannelSelectAdapter(mContext, mData,mProjectDetailsBean);
        rv.setAdapter(channelSelectAdapter);
        channelSelectAdapter.setOnItemClickListener(new ChannelSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ChannelLabelData2.ListBean bean) {
                if (channelSelectAdapter != null) {
                    //没有id的是折叠按钮：展开时移到末尾，收起时放回第六位
                    if (TextUtils.isEmpty(bean.getId())) {
                        if ("展开".equals(bean.getName())) {
                            ChannelLabelData2.ListBean b = new ChannelLabelData2.ListBean();
                            b.setName("收起");
                            // Expanding, with 9 entries and the toggle at index 5: 收起 goes to
                            // index 9, then removing index 5 drops the old toggle, leaving 9
                            // entries with 收起 last. Adding before removing keeps index 5 pointing
                            // at the toggle.
                            mData.add(mData.size(), b);
                            mData.remove(5);
                        } else {
                            ChannelLabelData2.ListBean b = new ChannelLabelData2.ListBean();
                            b.setName("展开");
                            // Collapsing reverses it: 展开 goes back to index 5, which pushes 收起 to
                            // the end, so removing the last entry drops it and the count stays the
                            // same.
                            mData.add(5, b);
                            mData.remove(mData.size() - 1);
                        }
                        // The flag flips on every toggle tap, keeping it in step with which toggle
                        // entry is shown. The whole grid is redrawn because entries moved.
                        channelSelectAdapter.setAn(!channelSelectAdapter.isAn());
                        channelSelectAdapter.notifyDataSetChanged();
                    } else {
                        //选中四级标签并刷新页面
                        mFour_id = bean.getId();
                        channelSelectAdapter.setSelect(bean.getId());
                        // Both ids are written before refresh so the activity sees the new
                        // selection. mTwo_id is the keyTag given to newInstance.
                        mProjectDetailsBean.setFourLabelId(bean.getId());
                        mProjectDetailsBean.setTwoLabelId(mTwo_id);
                        // The host must be a ChannelPartsActivity738. The null check only covers a
                        // missing context, not a different activity type.
                        ChannelPartsActivity738   activity = (ChannelPartsActivity738) mContext;
                        if (activity!=null){
                            activity.refresh();
                        }
                    }
                }
            }
        });
    }

    /**
     * @Description 初始化时从适配器获取当前选中的id
     */
    @Override
    protected void initData(View view) {
        // Gives mFour_id the adapter's current value, or an empty string when the adapter is not
        // built yet, so getmFour_id has a value before any tap.
        mFour_id = getmProjectDetailsBean();
    }

    public String getmProjectDetailsBean() {
        String id = "";
        if (channelSelectAdapter != null && channelSelectAdapter.getmProjectDetailsBean() != null) {
            id =  channelSelectAdapter.getmProjectDetailsBean();
        }
        return id;
    }
    public String getmFour_id() {
        return mFour_id;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_channel;
    }

}
