/*
 * Shows recommended doctors as a horizontal row of cards sized so that three fit across the
 * screen, each with an image, name, description and booking count. Tapping a card that has a URL
 * first logs a statistics event carrying the 1-based card position and the bean's own event
 * parameters. It then hands the URL to WebUrlTypeUtil for in-app routing. Taps that come too
 * quickly after the previous one are dropped.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.lihang.ShadowLayout;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.home.model.bean.RecommendDoctors;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class ProjectDetailsDoctorAdapter extends RecyclerView.Adapter<ProjectDetailsDoctorAdapter.ViewHolder> {
    private String TAG = "ProjectDetailsDoctorAdapter";
    private final List<RecommendDoctors> mDatas;
    private final Context mContext;


    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mDoctorImage;
        ShadowLayout mDoctor;
        TextView mDoctorTitle;
        TextView mDoctorHos;
        TextView mDoctorPeople;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mDoctor = itemView.findViewById(R.id.item_project_details_doctor);
            mDoctorImage = itemView.findViewById(R.id.item_project_details_doctor_img);
            mDoctorTitle = itemView.findViewById(R.id.item_project_details_doctor_name);
            mDoctorHos = itemView.findViewById(R.id.item_project_details_doctor_hos);
            mDoctorPeople = itemView.findViewById(R.id.item_project_details_doctor_people);

            mDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Ignores a second tap that arrives too soon after the first.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }

                    RecommendDoctors recommendDoctors = mDatas.get(getLayoutPosition());

                    String toUrl = recommendDoctors.getUrl();
                    HashMap<String, String> event_params = recommendDoctors.getEvent_params();
                    if (!TextUtils.isEmpty(toUrl)) {

                        // The position is sent 1-based, so the first card reports "1".
                        EventParamData mEventParamData = new EventParamData("channel_doctor", "" + (getLayoutPosition() + 1));
                        YmStatistics.getInstance().tongjiApp(mEventParamData, event_params);
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(toUrl);
                    }

                }
            });
        }
    }


    /*
     * 构造参数列表
     * */
    public ProjectDetailsDoctorAdapter(Context context, List<RecommendDoctors> datas) {
        mContext = context;
        mDatas = datas;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_project_details_doctor, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The first card keeps its left edge and the last keeps its right. Every shared edge is
        // pulled in by 2.5dp on each side. With a single doctor, position 0 takes the first
        // branch.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.mDoctor.getLayoutParams();
        if (position == 0) {
            layoutParams.leftMargin = Utils.dip2px(0);
            layoutParams.rightMargin = Utils.dip2px(-2.5f);
        } else if (position == mDatas.size() - 1) {
            layoutParams.leftMargin = Utils.dip2px(-2.5f);
            layoutParams.rightMargin = Utils.dip2px(0);
        } else {
            layoutParams.leftMargin = Utils.dip2px(-2.5f);
            layoutParams.rightMargin = Utils.dip2px(-2.5f);
        }
        // The width is set on every bind: (screen width minus 40dp) split three ways. For example,
        // 1080px at 3x density gives (1080 - 120) / 3 = 320px.
        layoutParams.width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(40)) / 3;
        holder.mDoctor.setLayoutParams(layoutParams);

        RecommendDoctors recommendDoctors = mDatas.get(position);
        holder.mDoctorImage.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(recommendDoctors.getImg()))
                .setAutoPlayAnimations(true)
                .build());
        holder.mDoctorTitle.setText(recommendDoctors.getTitle());
        holder.mDoctorHos.setText(recommendDoctors.getDesc());
        // Appends a fixed Chinese suffix to the order count; a null count would appear as the text
        // "null".
        holder.mDoctorPeople.setText(recommendDoctors.getOrder_num() + "人预约过");

    }

    @Override
    public int getItemCount() {

        // The list is final and read directly, so it must be non-null; changes to it show up only
        // after the caller notifies the adapter.
        return mDatas.size();
    }
}
