/*
 * Shows recommended hospitals as cells a third of the screen wide, each with an image, a title and
 * a booking count. The constructor keeps the caller's list as given, and binding, item count and
 * the click listener all read it by position, so changes to it must be matched by adapter
 * notifications. A tap is ignored if it comes too soon after another; otherwise, if the item has a
 * non-empty URL, it logs a statistics event with the cell's 1-based position and then hands the
 * URL to WebUrlTypeUtil for navigation.
 */
package com.module.home.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lihang.ShadowLayout;
import com.module.base.view.FunctionManager;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.home.model.bean.RecommendHospital;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class ProjectDetailsHospitalAdapter extends RecyclerView.Adapter<ProjectDetailsHospitalAdapter.ViewHolder> {

    private final Context mContext;
    private final List<RecommendHospital> mDatas;
    private final FunctionManager mFunctionManager;

    public ProjectDetailsHospitalAdapter(Context mContext, List<RecommendHospital> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mFunctionManager = new FunctionManager(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_project_details_hospital, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewGroup.MarginLayoutParams cellRelativeParams = (ViewGroup.MarginLayoutParams) holder.mHospital.getLayoutParams();
        // The first cell keeps a zero left margin and the last a zero right margin, while every
        // inner edge gets -2.5dp. With a single item the first branch wins, so that cell still
        // gets a -2.5dp right margin.
        if (position == 0) {
            cellRelativeParams.leftMargin = Utils.dip2px(0);
            cellRelativeParams.rightMargin = Utils.dip2px(-2.5f);
        } else if (position == mDatas.size() - 1) {
            cellRelativeParams.leftMargin = Utils.dip2px(-2.5f);
            cellRelativeParams.rightMargin = Utils.dip2px(0);
        } else {
            cellRelativeParams.leftMargin = Utils.dip2px(-2.5f);
            cellRelativeParams.rightMargin = Utils.dip2px(-2.5f);
        }
        // On a 1080px-wide screen at density 3, 40dp is 120px, so each cell is (1080 - 120) / 3 =
        // 320px wide.
        cellRelativeParams.width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(40)) / 3;
        holder.mHospital.setLayoutParams(cellRelativeParams);
        RecommendHospital recommendHospital = mDatas.get(position);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(recommendHospital.getImg()))
                .setAutoPlayAnimations(true)
                .build();
        holder.mHospitalImage.setController(controller);
        holder.mHospitalTitle.setText(recommendHospital.getTitle() + "\n");
        // The booking count is followed by fixed Chinese text meaning "people have booked".
        holder.mHospitalPeople.setText(recommendHospital.getOrder_num() + "人预约过");
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ShadowLayout mHospital;
        SimpleDraweeView mHospitalImage;
        TextView mHospitalTitle;
        TextView mHospitalPeople;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mHospital = itemView.findViewById(R.id.item_project_details_hospital);
            mHospitalImage = itemView.findViewById(R.id.item_project_details_hospital_img);
            mHospitalTitle = itemView.findViewById(R.id.item_project_details_hospital_title);
            mHospitalPeople = itemView.findViewById(R.id.item_project_details_hospital_people);
            mHospital.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps are dropped here so the statistics event and the navigation
                    // fire once per deliberate tap.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    // The same layout position is used to look up the URL and the event
                    // parameters, and to build the reported position, so all three describe the
                    // tapped cell.
                    String mUrl = mDatas.get(getLayoutPosition()).getUrl();
                    HashMap mEventParams = mDatas.get(getLayoutPosition()).getEvent_params();
                    if (!TextUtils.isEmpty(mUrl)) {
                        // The event is sent before navigation, with the position counted from 1;
                        // for example, the third cell reports "3".
                        YmStatistics.getInstance().tongjiApp(new EventParamData("channel_hospital", (getLayoutPosition() + 1) + ""), mEventParams);
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(mUrl);
                    }
                }
            });
        }
    }
}
