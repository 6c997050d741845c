/*
 * Backs a grid of picked images with up to nine cells: one cell per path in the caller's list,
 * plus a trailing add cell while fewer than nine are picked. Failure marks come from the caller's
 * error map keyed by path, deletes are reported by position to a listener, and each bound image
 * view is recorded by path so the caller can update its upload progress.
 */
package com.module.my.controller.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblanex.activity.R;
import com.oblanex.view.ProcessImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发帖选图的九宫格：已选图片（带上传进度和删除键），不满9张时最后一格是添加按钮；
 * 上传失败的图片显示失败标记
 */
public class ImageUploadAdapter extends BaseAdapter {

    private static final int MAX_IMG = 9;

    private Activity mContext;
    /**
     * The caller's list is stored as passed, not copied; changes to it show after the caller
     * notifies the adapter.
     */
    private ArrayList<String> mResults;
    /**
     * Only whether a path maps to a non-null value matters; the value itself is not read.
     */
    private HashMap<String, ?> mErrorImg;
    /**
     * Filled during getView; a path that is bound again maps to its newest view.
     */
    private HashMap<String, ProcessImageView> mProcessImage = new HashMap<>();
    private onItemDeleteListener mOnItemDeleteListener;

    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }

    public ImageUploadAdapter(Activity context, ArrayList<String> results, HashMap<String, ?> sameData, HashMap<String, ?> errorImg) {
        this.mContext = context;
        this.mResults = results;
        this.mErrorImg = errorImg;
    }

    @Override
    public int getCount() {
        // Example: 3 paths give 4 cells, the last being the add cell; 9 paths give exactly 9 cells
        // and no add cell.
        return mResults.size() < MAX_IMG ? mResults.size() + 1 : mResults.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < mResults.size() ? mResults.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_upload, parent, false);
        ProcessImageView image = view.findViewById(R.id.item_image_upload_img);
        ImageView delete = view.findViewById(R.id.item_image_upload_delete);
        ImageView error = view.findViewById(R.id.item_image_upload_error);

        if (position < mResults.size()) {
            String path = mResults.get(position);
            Glide.with(mContext).load(new File(path)).into(image);
            mProcessImage.put(path, image);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemDeleteListener != null) {
                        // Reports the position the cell was bound with; the adapter itself removes
                        // nothing, so the listener has to change the list and notify.
                        mOnItemDeleteListener.onDeleteClick(position);
                    }
                }
            });
            error.setVisibility(mErrorImg.get(path) != null ? View.VISIBLE : View.GONE);
        } else {
            // 添加图片
            image.setImageResource(R.drawable.upload_img_add);
            delete.setVisibility(View.GONE);
            error.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 图片路径到显示它的视图，用来更新上传进度
     */
    public HashMap<String, ProcessImageView> getProcessImage() {
        return mProcessImage;
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener listener) {
        this.mOnItemDeleteListener = listener;
    }
}
