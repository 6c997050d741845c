/*
 * Adapter that shows a list of images, each scaled to the screen width minus 40dp with its height
 * kept in proportion to the image's own size. The constructor reads the screen width once from the
 * activity's display. onBindViewHolder computes each item's size, sets it on the ImageView and
 * loads the url with Glide. Clicks on an item are forwarded with their layout position to an
 * optional ItemCallBackListener.
 */
package com.module.commonview.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.commonview.module.bean.DiaryOtherpic;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.util.List;

public class ImgListRecyclerAdapter extends RecyclerView.Adapter<ImgListRecyclerAdapter.ViewHolder> {

    private Activity mContext;
    private String TAG = "ImgListRecyclerAdapter";
    private List<DiaryOtherpic> mDatas;
    private LayoutInflater mInflater;
    private ItemCallBackListener itemCallBackListener;
    /**
     * Screen width in pixels, measured once when the adapter is created.
     */
    private final int windowsWight;

    public ImgListRecyclerAdapter(Activity context, List<DiaryOtherpic> datas) {
        mContext = context;
        mDatas = datas;
        // datas must be non-null, since size() is called on it here.
        Log.e(TAG, "mDatas.size() == " + mDatas.size());
        mInflater = LayoutInflater.from(mContext);
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowsWight = dm.widthPixels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_diary_details_recycview_img, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiaryOtherpic diaryOtherpic = mDatas.get(position);
        String img = diaryOtherpic.getImg();
        /** 图片宽度 */
        String y_width = diaryOtherpic.getY_width();
        /** 图片高度*/
        String y_height = diaryOtherpic.getY_height();

        // Both dimensions must be integer strings and the width must be non-zero, because they are
        // parsed here and divided below.
        int getY_width = Integer.parseInt(y_width);
        int getY_height = Integer.parseInt(y_height);
        int showImgWidth = (windowsWight - Utils.dip2px(40));

        int imgWidth = showImgWidth;
        // The height is scaled by the same ratio as the width. If dip2px(40) gives 120 on a 1080
        // px screen, showImgWidth is 960, and a 600x900 image gets a height of 900*960/600 = 1440
        // px. Multiplying before dividing keeps integer precision.
        int imgHeight = getY_height * showImgWidth / getY_width;

        ViewGroup.LayoutParams viewGroup = holder.mImg.getLayoutParams();
        viewGroup.width = imgWidth;
        viewGroup.height = imgHeight;
        holder.mImg.setLayoutParams(viewGroup);

        Log.e(TAG, "img== " + img);
        Log.e(TAG, "imgWidth == " + imgWidth);
        Log.e(TAG, "imgHeight == " + imgHeight);

        // The same placeholder is shown while the image loads and when loading fails.
        Glide.with(mContext)
                .load(img)
                .placeholder(R.drawable.home_other_placeholder)
                .error(R.drawable.home_other_placeholder)
                .into(holder.mImg);

    }

    @Override
    public int getItemCount() {
        Log.e(TAG, "1111mDatas.size() == " + mDatas.size());
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.item_diary_details_recycview_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Clicks are ignored until a listener is set through
                    // setOnItemCallBackListener.
                    if (null != itemCallBackListener) {
                        itemCallBackListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface ItemCallBackListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemCallBackListener(ItemCallBackListener mItemCallBackListener) {
        this.itemCallBackListener = mItemCallBackListener;
    }
}
