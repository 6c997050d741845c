/*
 * Binds a list of Part550 entries to rows that each show a name and a remotely loaded image. The
 * constructor builds one ImageOptions object that every getView call reuses. getView recycles rows
 * through a ViewHolder stored in the view's tag. The list given to the constructor is kept by
 * reference, so add appends to the caller's own list. The displayed rows change only after
 * notifyDataSetChanged is called.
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
import com.oblanex.entity.Part550;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class BBsHeadPartAdapter extends BaseAdapter {

    private final String TAG = "BBsHeadPartAdapter";
    private Context mContext;
    private LayoutInflater inflater;
    ViewHolder viewHolder;
    private List<Part550> mGroupData = new ArrayList<Part550>();
    private Part550 groupData;
    ImageOptions imageOptions;

    public BBsHeadPartAdapter(Context mContext, List<Part550> mGroupData) {

        this.mContext = mContext;
        this.mGroupData = mGroupData;
        inflater = LayoutInflater.from(mContext);

        // Built once and shared by all rows. RGB_565 stores each pixel in 2 bytes instead of the 4
        // used by ARGB_8888, and the same gray drawable is shown while loading and after a failed
        // load.
        imageOptions = new ImageOptions.Builder()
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
        // Every row reports id 0, so the id cannot tell two rows apart.
        return 0;
    }

    @SuppressLint({"NewApi", "InlinedApi", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no recycled view is offered. A recycled view already carries
        // its ViewHolder in its tag, so the two findViewById lookups run once per row view rather
        // than once per bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bbs_head_part, null);

            viewHolder = new ViewHolder();
            viewHolder.groupNameTV = (TextView) convertView
                    .findViewById(R.id.item_bbs_head_name_iv);
            viewHolder.groupIV = (ImageView) convertView
                    .findViewById(R.id.item_bbs_head_part_iv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips the name and image, so a recycled row keeps whatever it showed
        // before; only the white background is set again.
        groupData = mGroupData.get(position);

        if (null != groupData) {
            // 标题
            viewHolder.groupNameTV.setText(groupData.getName());
            // 设置显示图
            x.image().bind(viewHolder.groupIV, groupData.getImg(), imageOptions);
        }

        convertView.setBackgroundResource(R.color.white);

        return convertView;
    }

    /**
     * Appends in place without notifying; the caller must call notifyDataSetChanged for the new
     * rows to appear.
     */
    public void add(List<Part550> infos) {
        mGroupData.addAll(infos);
    }

    static class ViewHolder {
        public ImageView groupIV;
        public TextView groupNameTV;

    }
}
