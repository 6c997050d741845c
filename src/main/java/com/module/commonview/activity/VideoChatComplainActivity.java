/*
 * Loads the doctor, service tags and complaint reasons for one video room from video/complaininfo,
 * then lets the user pick reasons, write a note and attach images before onClick posts everything
 * to video/complain. The load callback fills mReasons, which ReasonAdapter reads by position. Taps
 * in the adapter add or remove ids in mSelectedReasons, and onClick reads that set on submit. The
 * image view launches its picker through this activity, and picked images come back through
 * onActivityResult into that view.
 */
package com.module.commonview.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.module.bean.VideoChatComplainBean;
import com.module.commonview.view.CommonTopBar;
import com.module.my.controller.other.UploadStatusException;
import com.module.my.view.view.ImageVideoUploadView;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.FlowLayout;
import com.oblanex.view.MyToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 视频面诊投诉：参数 channel_id 为视频房间号。显示被投诉的医生，选投诉原因（至少一个），
 * 写说明、传图片后提交（video/complain）
 */
public class VideoChatComplainActivity extends YMBaseActivity {

    private static final String TAG = "VideoChatComplain";
    /**
     * Used only to build the counter text; nothing in this class caps the input length.
     */
    private static final int MAX_TEXT = 200;

    CommonTopBar titleBar;
    ScrollView mScrollView;
    ImageView complainDoctorImg;
    TextView complainDoctorName;
    TextView complainDoctorJob;
    TextView complainHosName;
    FlowLayout goodsContainer;
    RecyclerView complainList;
    EditText complainEdtInput;
    TextView complainTextNum;
    ImageVideoUploadView complainImg;
    Button complainSureBtn;

    private String mChannelId;
    /**
     * Filled only by the complaininfo callback; ReasonAdapter reads it by position.
     */
    private List<VideoChatComplainBean.Reason> mReasons = new ArrayList<>();
    /**
     * A LinkedHashSet keeps ids unique and in the order they were tapped, so tapping "3" then "1"
     * sends "3,1".
     */
    private Set<String> mSelectedReasons = new LinkedHashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_chat_complain;
    }

    @Override
    protected void initView() {
        // Passed in by the video chat screen; both network calls send it.
        mChannelId = getIntent().getStringExtra("channel_id");
        titleBar.setCenterText("投诉");

        complainTextNum.setText("0/" + MAX_TEXT);
        complainEdtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character after each edit, so 15 characters shows "15/200".
                complainTextNum.setText(s.length() + "/" + MAX_TEXT);
            }
        });

        complainList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with an empty list; rows appear once the load callback notifies it.
        complainList.setAdapter(new ReasonAdapter());

        complainImg.initView(false, null);
        // At most three images can be attached.
        complainImg.setMaxImgNum(3);
        complainImg.setOnEventClickListener(new ImageVideoUploadView.OnEventClickListener() {
            @Override
            public void onVideoCoverClick(int i) {
            }

            @Override
            public void onVideoCoverPathClick(String key, String pathPic) {
            }

            @Override
            public void startFragmentForResult(Intent intent, int requestCode) {
                // Launching from the activity makes the picker result arrive in this class's
                // onActivityResult.
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    protected void initData() {
        BaseNetWorkCallBackApi api = new BaseNetWorkCallBackApi("video", "complaininfo", mContext);
        api.addData("channel_id", mChannelId);
        api.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // On any code other than "1", the server message is toasted and the doctor and
                // reason views stay empty.
                if (!"1".equals(serverData.code)) {
                    MyToast.makeTextToast2(mContext, serverData.message, MyToast.SHOW_TIME).show();
                    return;
                }
                VideoChatComplainBean bean = JSONUtil.TransformSingleBean(serverData.data, VideoChatComplainBean.class);
                Glide.with(mContext).load(bean.getDoctor_img()).into(complainDoctorImg);
                complainDoctorName.setText(bean.getDoctor_name());
                complainDoctorJob.setText(bean.getDoctor_title());
                complainHosName.setText(bean.getHospital_name());
                if (bean.getGoods() != null) {
                    // Each goods string becomes its own tag view in the flow layout. The shared
                    // item layout's root must be a TextView for the cast to work.
                    for (String good : bean.getGoods()) {
                        TextView tag = (TextView) mInflater.inflate(R.layout.item_video_chat_complain, goodsContainer, false);
                        tag.setText(good);
                        goodsContainer.addView(tag);
                    }
                }
                if (bean.getReasons() != null) {
                    // Reasons are appended, not replaced, and the whole list is then redrawn.
                    mReasons.addAll(bean.getReasons());
                    complainList.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 提交投诉
     */
    public void onClick() {
        // At least one reason must be selected before anything is sent.
        if (mSelectedReasons.isEmpty()) {
            MyToast.makeTextToast2(mContext, "请选择投诉原因", MyToast.SHOW_TIME).show();
            return;
        }
        // Submission goes on only when uploadingPrompt() returns true.
        if (!complainImg.uploadingPrompt()) {
            return;
        }
        BaseNetWorkCallBackApi api = new BaseNetWorkCallBackApi("video", "complain", mContext);
        api.addData("channel_id", mChannelId);
        // The selected ids are sent as one comma-joined string in tap order.
        api.addData("reason", TextUtils.join(",", mSelectedReasons));
        // The note is trimmed and may be empty; only the reason is required.
        api.addData("content", complainEdtInput.getText().toString().trim());
        api.addData("image", complainImg.getImageJson());
        api.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The server message is toasted either way; the screen closes only on code "1".
                MyToast.makeTextToast2(mContext, serverData.message, MyToast.SHOW_TIME).show();
                if ("1".equals(serverData.code)) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1004, RESULT_OK and non-null data are passed to the image
        // view; all others are ignored.
        if (requestCode == 1004 && resultCode == RESULT_OK && data != null) {
            try {
                complainImg.setRequestImage(data);
            } catch (UploadStatusException e) {
                // The error is only logged; the user gets no message.
                Log.e(TAG, "e === " + e.getMsg());
            }
        }
    }

    /**
     * 投诉原因，点一下选中，再点取消
     */
    private class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_video_chat_complain, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The id is captured as final so the click listener toggles the reason this row was
            // bound to.
            final String id = mReasons.get(position).getId();
            TextView reason = (TextView) holder.itemView;
            reason.setText(mReasons.get(position).getTitle());
            boolean selected = mSelectedReasons.contains(id);
            reason.setSelected(selected);
            // Selected rows use the red text color and the others use the default grey. The
            // selected flag also drives any state-based background.
            reason.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.red_ff5c77 : R.color._33));
            reason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns true when the id was present, so the first tap selects and
                    // the second tap deselects.
                    if (!mSelectedReasons.remove(id)) {
                        mSelectedReasons.add(id);
                    }
                    // The position is read at click time, so the redraw targets the row's current
                    // place even if the list has moved.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mReasons.size();
        }
    }
}
