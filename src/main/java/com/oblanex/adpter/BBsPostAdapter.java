/*
 * Shows a list of HuangDeng entries, each row holding a cropped remote image and a title. The
 * constructor builds one ImageOptions object shared by every row. getView recycles rows through a
 * ViewHolder kept in the view's tag. The list passed in is held by reference, so add appends to
 * the caller's list and the display updates only after notifyDataSetChanged.
 */
package com.oblanex.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.HuangDeng;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class BBsPostAdapter extends BaseAdapter {

    private final String TAG = "BBsPostAdapter";
    private Context mContext;
    private LayoutInflater inflater;
    private List<HuangDeng> mGroupData = new ArrayList<HuangDeng>();
    private HuangDeng groupData;
    ViewHolder viewHolder;
    ImageOptions imageOptions;

    public BBsPostAdapter(Context mContext, List<HuangDeng> mGroupData) {
        this.mContext = mContext;
        this.mGroupData = mGroupData;
        inflater = LayoutInflater.from(mContext);

        // setCrop(true) crops the loaded bitmap to the view instead of scaling the whole image.
        // The gray drawable covers both the loading and the failed states.
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setConfig(Bitmap.Config.RGB_565)
                .setLoadingDrawableId(R.drawable.radius_gray80)
                .setFailureDrawableId(R.drawable.radius_gray80)
                .build();
    }

    @Override
    public int getCount() {
        return mGroupData.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroupData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is always 0 and does not identify a row.
        return 0;
    }

    @SuppressLint({"NewApi", "InlinedApi", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and the two lookups run only for a new view; recycled views return their
        // holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bbs_head_post, null);

            viewHolder = new ViewHolder();
            viewHolder.groupIV = convertView.findViewById(R.id.bbs_head_post_iv);
            viewHolder.mTitleTv = convertView.findViewById(R.id.bbs_head_post_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled row's old image and title in place; only the background
        // is reset to white.
        groupData = mGroupData.get(position);

        if (null != groupData) {
            // 设置显示图
            x.image().bind(viewHolder.groupIV, groupData.getImg(), imageOptions);
            viewHolder.mTitleTv.setText(groupData.getTitle());
        }
        convertView.setBackgroundResource(R.color.white);

        return convertView;
    }

    /**
     * Appends in place; call notifyDataSetChanged afterwards so the list shows the new entries.
     */
    public void add(List<HuangDeng> infos) {
        mGroupData.addAll(infos);
    }

    static class ViewHolder {
        public ImageView groupIV;
        public TextView  mTitleTv;
    }
}
