/*
 * Shows notebooks as rows with a cover image, a title and a subtitle. Each row's views are looked
 * up once, when the row is inflated, and kept in a ViewHolder stored as the row's tag, so recycled
 * rows skip the lookups. Covers load through xUtils with a single ImageOptions built in the
 * constructor and shared by all rows.
 */
package com.oblanex.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.NoteBookListData;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 选择日记本：每本日记显示封面、标题和副标题
 */
public class NoteAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<NoteBookListData> mNoteData;
    private ImageOptions imageOptions;

    public NoteAdapter(Context mContext, List<NoteBookListData> mNoteData) {
        this.mNoteData = mNoteData;
        inflater = LayoutInflater.from(mContext);
        // Built once and reused for every row: covers are centre-cropped, and the same grey
        // rounded drawable shows both while an image loads and when loading fails.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.radius_gray80)
                .setFailureDrawableId(R.drawable.radius_gray80)
                .build();
    }

    @Override
    public int getCount() {
        return mNoteData.size();
    }

    @Override
    public Object getItem(int position) {
        return mNoteData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row gets a holder stored as its tag, and a recycled row reads that holder back;
        // this works because every row comes from the same layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_note, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.noteIv = convertView.findViewById(R.id.item_note_iv);
            viewHolder.titleTv = convertView.findViewById(R.id.item_note_title_tv);
            viewHolder.subtitleTv = convertView.findViewById(R.id.item_note_subtitle_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NoteBookListData noteData = mNoteData.get(position);
        // Image, title and subtitle are all set on every bind, so a recycled row shows only this
        // notebook's data.
        x.image().bind(viewHolder.noteIv, noteData.getImg(), imageOptions);
        viewHolder.titleTv.setText(noteData.getTitle());
        viewHolder.subtitleTv.setText(noteData.getSubtitle());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        ImageView noteIv;
        TextView titleTv;
        TextView subtitleTv;
    }
}
