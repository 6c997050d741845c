/*
 * Draws the header of one diary from the arguments set by newInstance: avatar, name, date and
 * title. On the logged-in user's own diary it shows a delete button; on anyone else's, a follow
 * button whose text follows mUserdata's is_following. Following is requested here directly and the
 * result written back into mUserdata, while delete is only handed to the host through
 * OnEventClickListener. Tapping the avatar or the name opens the author's profile.
 */
package com.module.commonview.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.module.api.FocusAndCancelApi;
import com.module.commonview.module.bean.DiariesDeleteData;
import com.module.commonview.module.bean.DiaryListData;
import com.module.commonview.module.bean.DiaryUserdataBean;
import com.module.commonview.module.bean.FocusAndCancelData;
import com.module.commonview.view.FocusButton2;
import com.module.community.controller.activity.PersonCenterActivity641;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;

/**
 * 日记页头部：作者头像、昵称、日期和日记标题；看别人的日记可关注作者，看自己的可删除日记
 */
public class PostHeadFragment extends YMBaseFragment {

    @BindView(R.id.post_head_user_img)
    ImageView mUserImg;
    @BindView(R.id.post_head_user_name)
    TextView mUserName;
    @BindView(R.id.post_head_date)
    TextView mDate;
    @BindView(R.id.post_head_focus)
    FocusButton2 mFocus;
    @BindView(R.id.post_head_delete)
    TextView mDelete;
    @BindView(R.id.post_head_title)
    TextView mTitle;

    private DiaryListData mData;
    /**
     * Read once from mData; focusAndCancel updates its is_following, and setFocusButton reads it.
     */
    private DiaryUserdataBean mUserdata;
    private String mDiaryId;
    private OnEventClickListener onEventClickListener;

    public static PostHeadFragment newInstance(DiaryListData data, String diaryId) {
        PostHeadFragment fragment = new PostHeadFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        args.putString("diaryId", diaryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_head;
    }

    @Override
    protected void initView(View view) {
        mData = getArguments().getParcelable("data");
        mDiaryId = getArguments().getString("diaryId");
        mUserdata = mData.getUserdata();

        // The avatar is cropped to a circle, and the placeholder also stands in when loading
        // fails.
        Glide.with(mContext).load(mUserdata.getAvatar()).transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.ten_ball_placeholder).error(R.drawable.ten_ball_placeholder).into(mUserImg);
        mUserName.setText(mUserdata.getName());
        mDate.setText(mData.getSharetime());
        mTitle.setText(mData.getTitle());

        // 自己的日记只能删除，别人的日记可以关注作者
        if (mUserdata.getId().equals(Utils.getUid())) {
            mFocus.setVisibility(View.GONE);
            mDelete.setVisibility(View.VISIBLE);
        } else {
            mFocus.setVisibility(View.VISIBLE);
            mDelete.setVisibility(View.GONE);
            setFocusButton();
        }
        setMultiOnClickListener(mUserImg, mUserName, mFocus, mDelete);
    }

    @Override
    protected void initData(View view) {
    }

    /**
     * 按作者的 is_following 显示关注状态："0" 未关注，"1" 已关注，"2" 互相关注
     */
    public void setFocusButton() {
        // Any value other than "1" or "2", null included, shows "+关注".
        if ("1".equals(mUserdata.getIs_following())) {
            mFocus.setText("已关注");
        } else if ("2".equals(mUserdata.getIs_following())) {
            mFocus.setText("互相关注");
        } else {
            mFocus.setText("+关注");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.post_head_user_img || id == R.id.post_head_user_name) {
            Intent intent = new Intent(mContext, PersonCenterActivity641.class);
            intent.putExtra("id", mUserdata.getId());
            startActivity(intent);
        } else if (id == R.id.post_head_focus) {
            // Follow is sent only for logged-in users; otherwise nothing happens.
            if (Utils.isLoginAndBind(mContext)) {
                focusAndCancel();
            }
        } else if (id == R.id.post_head_delete) {
            if (onEventClickListener != null) {
                DiariesDeleteData data = new DiariesDeleteData();
                // Deletes the whole diary by its id; pos and posPos are -1, unlike list-row
                // deletes, which carry their index.
                data.setId(mDiaryId);
                data.setCommentsOrReply(0);//0  日记/评论，1  二级回复
                data.setReplystr("0");//0  日记，1  评论
                data.setPos(-1);
                data.setPosPos(-1);
                onEventClickListener.onDeleteClick(data);
            }
        }
    }

    /**
     * 关注和取消关注是同一个请求，返回的 is_following 是新的状态
     */
    private void focusAndCancel() {
        FocusAndCancelApi focusAndCancelApi = new FocusAndCancelApi();
        focusAndCancelApi.addData("objid", mUserdata.getId());
        // The same request both follows and unfollows, and the server's is_following sets the new
        // text, so the button is never flipped locally.
        focusAndCancelApi.addData("type", "6");
        focusAndCancelApi.getCallBack(mContext, focusAndCancelApi.getHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // mFocus is null once the views are unbound, so a late response is dropped; an
                // empty is_following leaves the button as it was.
                if ("1".equals(serverData.code) && mFocus != null) {
                    FocusAndCancelData data = JSONUtil.TransformSingleBean(serverData.data, FocusAndCancelData.class);
                    if (data != null && !TextUtils.isEmpty(data.getIs_following())) {
                        mUserdata.setIs_following(data.getIs_following());
                        setFocusButton();
                    }
                }
            }
        });
    }

    public interface OnEventClickListener {
        void onDeleteClick(DiariesDeleteData data);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
