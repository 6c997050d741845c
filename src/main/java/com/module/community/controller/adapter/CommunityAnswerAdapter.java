/*
 * Binds a list of reply records to RecyclerView rows, each showing a round avatar loaded with
 * Glide, a user name, and a title and subtitle rendered from HTML. The adapter keeps the list
 * instance passed to its constructor, so clearData, addData and getmData all act on the caller's
 * list. A row click goes through the holder's listener to the registered ItemCallBackListener,
 * along with the row's layout position. setOnItemCallBackListener has to be called before rows are
 * clicked, because the click handler calls the listener without a check.
 */
package com.module.community.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.oblanex.activity.R;
import com.oblanex.entity.ReplylistData;

import java.util.ArrayList;
import java.util.List;

public class CommunityAnswerAdapter extends RecyclerView.Adapter<CommunityAnswerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This is the same reference the constructor received and is never copied, so edits made to
     * that list elsewhere change what getItemCount reports.
     */
    private List<ReplylistData> mDoctorData;
    private LayoutInflater inflater;
    /**
     * Holds only the row most recently bound, and onBindViewHolder overwrites it on every call.
     */
    private ReplylistData doctorData;
    private final String TAG = "CommunityAnswerAdapter";

    public CommunityAnswerAdapter(Activity context, List<ReplylistData> ddata) {
        this.mContext = context;
        this.mDoctorData = ddata;
        inflater = LayoutInflater.from(mContext);

        // The guard keeps get(0) from throwing IndexOutOfBoundsException when an empty list is
        // passed in.
        if (!mDoctorData.isEmpty()) {
            Log.e(TAG,"mDoctorData === " + mDoctorData.get(0).toString());
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View returnView = inflater.inflate(R.layout.item_homebbs_wenda, null);
        return new ViewHolder(returnView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The RecyclerView supplies a position in 0..getItemCount()-1, so it indexes mDoctorData
        // directly.
        doctorData = mDoctorData.get(position);
        Log.e(TAG,"doctorData.getUser_img() == " + doctorData.getUser_img());
        Log.e(TAG,"viewHolder.docHeadPic == " + viewHolder.docHeadPic);
        // The circle transform crops the avatar round, and the same placeholder shows both while
        // loading and when the load fails.
        Glide.with(mContext)
                .load(doctorData.getUser_img())
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.home_other_placeholder)
                .error(R.drawable.home_other_placeholder)
                .into(viewHolder.docHeadPic);
        viewHolder.docNameTV.setText(doctorData.getUser_name());
        // Title and subtitle are parsed as HTML, so markup in the text is rendered as styling
        // rather than shown as tags.
        viewHolder.docTitlelTV.setText(Html.fromHtml(doctorData.getTitle()));
        viewHolder.docSubTitleTv.setText(Html.fromHtml(doctorData.getSubtitle()));
    }

    @Override
    public int getItemCount() {
        return mDoctorData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView docHeadPic;
        TextView docNameTV, docTitlelTV,docSubTitleTv;

        public ViewHolder(View itemView) {
            super(itemView);

            docHeadPic = itemView.findViewById(R.id.reply_doc_iv1);
            docNameTV = itemView.findViewById(R.id.reply_doc_tv);
            docTitlelTV = itemView.findViewById(R.id.reply_doc_title_tv);
            docSubTitleTv = itemView.findViewById(R.id.reply_doc_subtitle_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Passes the row's layout position, which the listener can use as an index
                    // into getmData().
                    itemCallBackListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }

    public void clearData() {
        mDoctorData.clear();
    }

    public List<ReplylistData> getmData() {
        return mDoctorData;
    }

    /**
     * Appends after the existing rows and redraws every row; for example, 10 rows plus 5 new ones
     * gives a getItemCount of 15.
     */
    public void addData(ArrayList<ReplylistData> mData) {

        mDoctorData.addAll(mData);
        notifyDataSetChanged();
    }

    public void setOnItemCallBackListener(ItemCallBackListener itemCallBackListener) {
        this.itemCallBackListener = itemCallBackListener;
    }

    /**
     * Set only through setOnItemCallBackListener and null until then.
     */
    private CommunityAnswerAdapter.ItemCallBackListener itemCallBackListener;

    public interface ItemCallBackListener {
        void onItemClick(View view, int postion);
    }
}
