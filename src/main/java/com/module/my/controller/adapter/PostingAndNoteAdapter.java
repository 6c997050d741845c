/*
 * Holds one mixed list of uploads (images and videos) and add buttons for the posting and diary
 * editors, and draws each entry with its thumbnail, upload state, delete key and label. Callers
 * change the list through addData and deleteData, refresh single cells with payloads, and query it
 * for counts, paths, the cover image, the video and upload progress. Images upload one after
 * another, and mUploadingPos remembers the last image seen uploading so the next upload can
 * continue after it. Taps on cells and delete keys go to one OnClickListener with the cell's
 * current adapter position.
 */
package com.module.my.controller.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.my.controller.other.UploadStatusException;
import com.module.my.model.bean.PostingAndNoteData;
import com.module.my.model.bean.PostingAndNoteImage;
import com.module.my.model.bean.PostingAndNoteUpload;
import com.module.my.model.bean.PostingAndNoteUpload.FileUploadState;
import com.module.my.model.bean.PostingAndNoteVideo;
import com.oblanex.activity.R;
import com.oblanex.view.ProcessImageView;
import com.oblanex.view.YueMeiDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖、写日记的上传九宫格：图片和视频（带上传进度、失败标记、删除键、封面标记），以及加图片、加视频的按钮。
 * 位置都是 adapter 里的位置（按钮也算）
 */
public class PostingAndNoteAdapter extends RecyclerView.Adapter<PostingAndNoteAdapter.ViewHolder> {

    private Activity mContext;
    /**
     * Shared with the caller as passed; every position below indexes this list, buttons included.
     */
    private ArrayList<PostingAndNoteData> mDatas;
    private OnClickListener onClickListener;
    /**
     * 最近一次在上传的图片的位置（上传结束后它就是刚传完的那张）
     */
    private int mUploadingPos = -1;

    public PostingAndNoteAdapter(Activity context, ArrayList<PostingAndNoteData> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_posting_and_note, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PostingAndNoteData data = mDatas.get(position);
        // Button cells reset the error mark and delete key that an upload bind may have shown,
        // since holders are recycled between both kinds.
        if (data.isButton()) {
            holder.image.startHua(3, 100);
            holder.image.setImageResource(R.drawable.upload_img_add);
            holder.error.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            // The video button carries a "视频" label; the image button shows none.
            if (data.getPostingAndNoteButton().isVideoButton()) {
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText("视频");
            } else {
                holder.label.setVisibility(View.GONE);
            }
            return;
        }
        PostingAndNoteUpload upload = data.getPostingAndNoteUpload();
        // Videos show their thumbnail and images their file path, both loaded with Glide.
        if (upload.isVideo()) {
            Glide.with(mContext).load(upload.getPostingAndNoteVideo().getVideoThumbnail()).into(holder.image);
        } else {
            Glide.with(mContext).load(upload.getPostingAndNoteImage().getImgPath()).into(holder.image);
        }
        holder.delete.setVisibility(View.VISIBLE);
        setLabel(holder, upload);
        setProgress(holder, upload);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, or for a button cell, the whole cell is rebound. Each payload is
        // handled on its own: "upload_cover" redraws only the label, "upload_image" rebinds the
        // cell, and anything else, such as the Integer progress from notifyItemPart, redraws only
        // the upload state.
        if (payloads.isEmpty() || mDatas.get(position).isButton()) {
            onBindViewHolder(holder, position);
            return;
        }
        PostingAndNoteUpload upload = mDatas.get(position).getPostingAndNoteUpload();
        for (Object payload : payloads) {
            if ("upload_cover".equals(payload)) {
                setLabel(holder, upload);
            } else if ("upload_image".equals(payload)) {
                onBindViewHolder(holder, position);
            } else {
                setProgress(holder, upload);
            }
        }
    }

    private void setLabel(ViewHolder holder, PostingAndNoteUpload upload) {
        // Videos are labelled before the cover flag is checked, so only images can show the cover
        // label.
        if (upload.isVideo()) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText("视频");
        } else if (upload.getPostingAndNoteImage().isCover()) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText("封面");
        } else {
            holder.label.setVisibility(View.GONE);
        }
    }

    private void setProgress(ViewHolder holder, PostingAndNoteUpload upload) {
        FileUploadState state = upload.getFileUploadState();
        // Only UPLOAD_FAILED shows the error mark; success draws the same finished state as a
        // button cell, and any other state shows the stored progress.
        holder.error.setVisibility(state == FileUploadState.UPLOAD_FAILED ? View.VISIBLE : View.GONE);
        if (state == FileUploadState.UPLOAD_FAILED) {
            holder.image.startHua(4, 0);
        } else if (state == FileUploadState.UPLOADED_SUCCESSFULLY) {
            holder.image.startHua(3, 100);
        } else {
            holder.image.setProgress(upload.getProgress());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ProcessImageView image;
        ImageView error;
        ImageView delete;
        TextView label;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.posting_note_img);
            error = itemView.findViewById(R.id.posting_note_error);
            delete = itemView.findViewById(R.id.posting_note_delete);
            label = itemView.findViewById(R.id.posting_note_label);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than bind time, so it stays right
                    // after inserts and removals; taps with no listener or with NO_POSITION are
                    // dropped.
                    int pos = getAdapterPosition();
                    if (onClickListener == null || pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PostingAndNoteData data = mDatas.get(pos);
                    if (data.isButton()) {
                        onClickListener.onItemButtonClick(data.getPostingAndNoteButton().isVideoButton(), pos);
                    } else {
                        onClickListener.onItemImageView(data.getPostingAndNoteUpload().isVideo(), pos);
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (onClickListener != null && pos != RecyclerView.NO_POSITION) {
                        // Button cells hide the delete key, so this is reached for upload cells
                        // and getPostingAndNoteUpload has data to read.
                        onClickListener.onImageDelete(mDatas.get(pos).getPostingAndNoteUpload().isVideo(), pos);
                    }
                }
            });
        }
    }

    public List<PostingAndNoteData> getDatas() {
        // Returns the live list, so changes made through it skip the notify calls and the
        // mUploadingPos adjustment in deleteData.
        return mDatas;
    }

    public void addData(int pos, PostingAndNoteData data) {
        mDatas.add(pos, data);
        notifyItemInserted(pos);
    }

    public void addData(int pos, ArrayList<PostingAndNoteData> datas) {
        mDatas.addAll(pos, datas);
        // Example: inserting 3 entries at position 2 notifies positions 2 to 4.
        notifyItemRangeInserted(pos, datas.size());
    }

    public void deleteData(int pos) {
        mDatas.remove(pos);
        // Keeps mUploadingPos on the same image when an earlier entry goes: with mUploadingPos 3,
        // deleting position 1 makes it 2. Deleting the remembered entry itself leaves the index
        // unchanged, so it then names whatever entry moved into that position.
        if (pos < mUploadingPos) {
            mUploadingPos--;
        }
        notifyItemRemoved(pos);
    }

    public void notifyItem(int pos) {
        notifyItemChanged(pos);
    }

    public void notifyItemPayload(int pos, String payload) {
        notifyItemChanged(pos, payload);
    }

    /**
     * 上传进度
     */
    public void notifyItemPart(int pos, int progress) {
        // The progress is stored first so a later full rebind draws the same value; the Integer
        // payload makes onBindViewHolder redraw only the state.
        mDatas.get(pos).getPostingAndNoteUpload().setProgress(progress);
        notifyItemChanged(pos, progress);
    }

    /**
     * 图片和视频的个数（不算按钮）
     */
    public int notButton() {
        // Example: two images, one video and an image button give 3.
        int num = 0;
        for (PostingAndNoteData data : mDatas) {
            if (!data.isButton()) {
                num++;
            }
        }
        return num;
    }

    public boolean haveButton(boolean isVideoButton) {
        for (PostingAndNoteData data : mDatas) {
            if (data.isButton() && data.getPostingAndNoteButton().isVideoButton() == isVideoButton) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按钮的位置；没有这个按钮时是末尾
     */
    public int buttonPos(boolean isVideoButton) {
        // Example: with [image, image, image button], buttonPos(false) is 2 and buttonPos(true) is
        // 3, the list size, so adding there appends.
        for (int i = 0; i < mDatas.size(); i++) {
            PostingAndNoteData data = mDatas.get(i);
            if (data.isButton() && data.getPostingAndNoteButton().isVideoButton() == isVideoButton) {
                return i;
            }
        }
        return mDatas.size();
    }

    public PostingAndNoteUpload getUploadData(int pos) throws UploadStatusException {
        // Bounds and button cells are checked here so callers get an UploadStatusException instead
        // of an index error or a missing upload.
        if (pos < 0 || pos >= mDatas.size() || mDatas.get(pos).isButton()) {
            throw new UploadStatusException("第" + pos + "个不是图片或视频");
        }
        return mDatas.get(pos).getPostingAndNoteUpload();
    }

    public PostingAndNoteImage getImageData(int pos) throws UploadStatusException {
        PostingAndNoteUpload upload = getUploadData(pos);
        if (upload.isVideo()) {
            throw new UploadStatusException("第" + pos + "个不是图片");
        }
        return upload.getPostingAndNoteImage();
    }

    public PostingAndNoteVideo getVideoData() throws UploadStatusException {
        // Returns the first video in list order; the exception marks the no-video case, which
        // isUploadVideo turns into false.
        for (PostingAndNoteData data : mDatas) {
            if (!data.isButton() && data.getPostingAndNoteUpload().isVideo()) {
                return data.getPostingAndNoteUpload().getPostingAndNoteVideo();
            }
        }
        throw new UploadStatusException("没有视频");
    }

    private boolean isImage(int pos) {
        // The button flag is checked first, so getPostingAndNoteUpload is never read from a
        // button.
        return !mDatas.get(pos).isButton() && !mDatas.get(pos).getPostingAndNoteUpload().isVideo();
    }

    /**
     * 封面图的位置，没有是 -1
     */
    public int coverPos() {
        for (int i = 0; i < mDatas.size(); i++) {
            // The first image flagged as cover wins if more than one is flagged; videos are never
            // considered.
            if (isImage(i) && mDatas.get(i).getPostingAndNoteUpload().getPostingAndNoteImage().isCover()) {
                return i;
            }
        }
        return -1;
    }

    public boolean haveCoverData() {
        return coverPos() != -1;
    }

    public PostingAndNoteImage coverData() throws UploadStatusException {
        int pos = coverPos();
        if (pos == -1) {
            throw new UploadStatusException("没有封面");
        }
        // getImageData repeats the bounds and type checks, which pass for a position coverPos has
        // found.
        return getImageData(pos);
    }

    public ArrayList<String> getImgPaths() {
        // Paths come in list order, skipping videos and buttons.
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (isImage(i)) {
                paths.add(mDatas.get(i).getPostingAndNoteUpload().getPostingAndNoteImage().getImgPath());
            }
        }
        return paths;
    }

    public int getImgPathOfPos(String imgPath) {
        for (int i = 0; i < mDatas.size(); i++) {
            // Matches by equal path string and returns the first image with it; imgPath must not
            // be null, since equals is called on it.
            if (isImage(i) && imgPath.equals(mDatas.get(i).getPostingAndNoteUpload().getPostingAndNoteImage().getImgPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 正在上传的图片的位置（图片一张接一张地传）；这张传完后仍是它，直到下一张开始
     */
    public int uploadingState() throws UploadStatusException {
        for (int i = 0; i < mDatas.size(); i++) {
            // An image currently in the UPLOADING state wins and its position is remembered.
            if (isImage(i) && mDatas.get(i).getPostingAndNoteUpload().getFileUploadState() == FileUploadState.UPLOADING) {
                mUploadingPos = i;
                return i;
            }
        }
        // With none uploading, the remembered position is returned while it still indexes an
        // image, which covers the moment after an upload ends; the size check stops a stale value
        // from reading past the end, and otherwise the method throws.
        if (mUploadingPos != -1 && mUploadingPos < mDatas.size() && isImage(mUploadingPos)) {
            return mUploadingPos;
        }
        throw new UploadStatusException("没有在上传的图片");
    }

    /**
     * 刚传完（成功或失败）的那张图片的位置，下一张从它后面接着传
     */
    public int uploadSuccessState() {
        // Is -1 until uploadingState has found an uploading image; deleteData shifts it only for
        // removals before it.
        return mUploadingPos;
    }

    /**
     * 都传完了（没有等待或正在上传的）
     */
    public boolean isUpload() {
        for (PostingAndNoteData data : mDatas) {
            if (!data.isButton()) {
                FileUploadState state = data.getPostingAndNoteUpload().getFileUploadState();
                // Failed uploads count as finished here, so a list holding only successes and
                // failures returns true, as does an empty list or one with only buttons.
                if (state == FileUploadState.UPLOADING || state == FileUploadState.NOT_UPLOAD) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 有没有视频
     */
    public boolean isUploadVideo() {
        // Uses the exception from getVideoData as the no-video signal.
        try {
            getVideoData();
            return true;
        } catch (UploadStatusException e) {
            return false;
        }
    }

    public void showDialogExitEdit(String title, String bTitle) {
        // The dialog's button only dismisses it; nothing else happens on that tap.
        final YueMeiDialog2 dialog = new YueMeiDialog2(mContext, title, bTitle);
        dialog.setBtnClickListener(new YueMeiDialog2.BtnClickListener2() {
            @Override
            public void BtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Positions passed to these callbacks are adapter positions at the moment of the tap, buttons
     * included.
     */
    public interface OnClickListener {
        /**
         * 点了添加按钮
         */
        void onItemButtonClick(boolean isVideoButton, int position);

        /**
         * 点了删除
         */
        void onImageDelete(boolean isVideoImageView, int position);

        /**
         * 点了图片或视频
         */
        void onItemImageView(boolean isVideoImageView, int position);
    }
}
