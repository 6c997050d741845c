/*
 * Renders each ManualPosition as a block with a title, an optional "more" button and a vertical
 * list of text entries that is rebuilt on every bind. A block carrying wikiAndBrand data is drawn
 * as an encyclopedia block and nothing else. Any other block lists its recommended doctors
 * followed by its recommended hospitals. Tapping an entry that has a non-empty url sends its event
 * parameters to YmStatistics and then opens the url through WebUrlTypeUtil, while refreshData
 * swaps in a new list of blocks and redraws them all.
 */
package com.module.home.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.community.statistical.statistical.YmStatistics;
import com.module.home.model.bean.ManualPosition;
import com.module.home.model.bean.RecommendDoctors;
import com.module.home.model.bean.RecommendHospital;
import com.module.home.model.bean.WikiAndBrand;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 频道页的运营位：推荐医生、推荐医院、百科和品牌，每块一个标题和若干条目，点条目打开它的链接。
 * topMargin（dp）是块与块的间距；moreListener 为 null 时"更多"打开该块的 moreUrl
 */
public class ProjectDetailsManualAdapter extends RecyclerView.Adapter<ProjectDetailsManualAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Not final because refreshData replaces it; it may be null, which getItemCount treats as no
     * blocks.
     */
    private List<ManualPosition> mDatas;
    /**
     * The gap above each block, in dp, converted to pixels through Utils.dip2px on every bind.
     */
    private final int mTopMargin;
    private final View.OnClickListener mMoreListener;

    public ProjectDetailsManualAdapter(Context context, List<ManualPosition> datas, int topMargin, View.OnClickListener moreListener) {
        this.mContext = context;
        this.mDatas = datas;
        this.mTopMargin = topMargin;
        this.mMoreListener = moreListener;
    }

    public void refreshData(List<ManualPosition> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_manual, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ManualPosition data = mDatas.get(position);
        // The margin is applied on every bind, so each reused view gets the configured gap
        // whatever block it showed before.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        params.topMargin = Utils.dip2px(mTopMargin);
        holder.itemView.setLayoutParams(params);
        // Entries are inflated again on each bind, so the rows from the holder's previous block
        // must be removed first or they would pile up under the new ones.
        holder.mList.removeAllViews();

        WikiAndBrand wikiAndBrand = data.getWikiAndBrand();
        // This branch ends the bind early. The encyclopedia entry comes first, then one entry per
        // brand, and the doctor and hospital lists are never read for such a block.
        if (wikiAndBrand != null) {
            holder.mTitle.setText("百科");
            // The encyclopedia block has no "more" link, so the button is hidden.
            holder.mMore.setVisibility(View.GONE);
            WikiAndBrand.LabelEncyclopedia wiki = wikiAndBrand.getLabelEncyclopedia();
            if (wiki != null) {
                addEntry(holder.mList, wiki.getTitle(), wiki.getUrl(), wiki.getEvent_params());
            }
            if (wikiAndBrand.getBrand() != null) {
                for (WikiAndBrand.BrandItem brand : wikiAndBrand.getBrand().getBrand_list()) {
                    addEntry(holder.mList, brand.getName(), brand.getUrl(), brand.getEvent_params());
                }
            }
            return;
        }

        holder.mTitle.setText(data.getRecommendTitle());
        // "More" is shown only when the block has a moreUrl; a null or empty url hides it.
        holder.mMore.setVisibility(TextUtils.isEmpty(data.getMoreUrl()) ? View.GONE : View.VISIBLE);
        // A listener supplied by the caller takes priority for every block; without one, tapping
        // "more" opens this block's own moreUrl, captured at bind time.
        holder.mMore.setOnClickListener(mMoreListener != null ? mMoreListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebUrlTypeUtil.getInstance(mContext).urlToApp(data.getMoreUrl());
            }
        });
        if (data.getRecommendDoctors() != null) {
            for (RecommendDoctors doctor : data.getRecommendDoctors()) {
                // Doctor entries join the title and description with two spaces, so title T and
                // description D show as "T  D".
                addEntry(holder.mList, doctor.getTitle() + "  " + doctor.getDesc(), doctor.getUrl(), doctor.getEvent_params());
            }
        }
        if (data.getRecommendHospital() != null) {
            for (RecommendHospital hospital : data.getRecommendHospital()) {
                addEntry(holder.mList, hospital.getTitle(), hospital.getUrl(), hospital.getEvent_params());
            }
        }
    }

    /**
     * Inflates one text row with the list as parent but without attaching it, so it gets the
     * list's layout params, and then adds it explicitly; the url and event parameters are captured
     * for the tap.
     */
    private void addEntry(LinearLayout list, String text, final String url, final HashMap<String, String> eventParams) {
        TextView entry = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_project_right_child, list, false);
        entry.setText(text);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry without a url ignores taps, and no statistics are sent for it.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                YmStatistics.getInstance().tongjiApp(eventParams);
                WebUrlTypeUtil.getInstance(mContext).urlToApp(url);
            }
        });
        list.addView(entry);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list from the constructor or from refreshData.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mMore;
        LinearLayout mList;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_channel_manual_title);
            mMore = itemView.findViewById(R.id.item_channel_manual_more);
            mList = itemView.findViewById(R.id.item_channel_manual_list);
        }
    }
}
