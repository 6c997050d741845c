/*
 * Feeds a RecyclerView with a chat conversation list, optionally preceded by a single header row
 * that shows a consumption-certificate image. When the header object is set, position 0 becomes
 * the header and every chat row shifts down by one. getItemViewType, getItemCount and
 * onBindViewHolder all test that same field so they agree on the offset. Each row is bound from a
 * ListBean: avatar, unread badge, label icon, colour and title, a name chosen from two values
 * stored through Cfg, and the time. The setNew*, setNoread and clearNoread methods change beans in
 * place without notifying, while setmChatList appends and setmChatList2 replaces the list, both
 * followed by a full refresh.
 */
package com.module.home.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.commonview.module.bean.ChatListBean;
import com.module.commonview.module.bean.UpConsumptioncertificate;
import com.module.community.web.WebViewUrlLoading;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.view.MyToast;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ChatListBean.ListBean> mChatList;
    Context mContext;
    private LayoutInflater mInflater;
    private ItemCallBackListener itemCallBackListener;
    /**
     * A non-null value means the list shows a header at position 0; null means plain chat rows
     * only.
     */
    private UpConsumptioncertificate mUpConsumptioncertificate;
    // 顶部的头
    public static final int CONSUME_EVUCHER = 1;

    public MessageAdapter(List<ChatListBean.ListBean> mChatList, Context mContext) {
        this.mChatList = mChatList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        if (mUpConsumptioncertificate != null) {
            if (position == 0) {
                return CONSUME_EVUCHER;
            }
        }
        // Ordinary rows, and every position when there is no header, fall back to the default view
        // type.
        return super.getItemViewType(position);
    }

    /**
     * 头部的数据
     *
     * @param mUpConsumptioncertificate
     */
    public void setUpConsumptioncertificate(UpConsumptioncertificate mUpConsumptioncertificate) {
        // Does not notify the adapter, so set it before the first layout or refresh afterwards,
        // otherwise the item count and the row offset go stale.
        this.mUpConsumptioncertificate = mUpConsumptioncertificate;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CONSUME_EVUCHER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.message_list_item_top, parent, false);
            return new HeadViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_huanxin_kefu, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            if (mUpConsumptioncertificate != null) {
                HeadViewHolder headVh = (HeadViewHolder) holder;
                String img = mUpConsumptioncertificate.getImg();
                final String jumpUrl = mUpConsumptioncertificate.getJumpUrl();
                if (!TextUtils.isEmpty(img)) {
                    Glide.with(mContext).load(img).into(headVh.consumeEvucher);
                }
                // The group_id and user_more values are read when the header is tapped, not when
                // it is bound. Only group "1" without user_more "1" opens jumpUrl in the web view;
                // everyone else gets a toast instead.
                headVh.consumeEvucher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String groupId = Cfg.loadStr(mContext, "group_id", "");
                        String user_more = Cfg.loadStr(mContext, "user_more", "");
                        if ("1".equals(groupId) && !"1".equals(user_more)) {
                            WebViewUrlLoading.getInstance().showWebDetail(mContext, jumpUrl);
                        } else {
                            MyToast.yuemeiToast(mContext, "客多多用户暂缓开通");
                        }
                    }
                });
            }
        } else {
            final ViewHolder tempVh = (ViewHolder) holder;
            int tempPosition;
            if (mUpConsumptioncertificate != null) {
                // Converts the adapter position to a list index. With a header, adapter position 3
                // maps to mChatList index 2.
                tempPosition = position - 1;
            } else {
                tempPosition = position;
            }

            ChatListBean.ListBean bean = mChatList.get(tempPosition);
            String message = bean.getMessage();
            String timeSet = bean.getTimeSet();
            String noread = bean.getNoread();
            String fromName = bean.getFromName();
            String hosName = bean.getHos_name();
            String userImg = bean.getUserImg();
            String label_color = bean.getLabel_color();
            String label_icon = bean.getLabel_icon();
            String label_title = bean.getLabel_title();
            Glide.with(mContext).load(userImg)
                    .transform(new GlideCircleTransform(mContext))
                    //占位图
                    .placeholder(R.drawable.ease_default_avatar)
                    //出错
                    .error(R.drawable.ease_default_avatar)
                    .into(tempVh.headImg);
            //未读消息
            if (!TextUtils.isEmpty(noread)) {
                // noread must be a decimal integer string. "0" or a negative count hides the
                // badge, and so does an empty value in the else branch.
                if (Integer.parseInt(noread) > 0) {
                    tempVh.messageNum.setVisibility(View.VISIBLE);
                    tempVh.messageNum.setText(noread);
                } else {
                    tempVh.messageNum.setVisibility(View.GONE);
                }
            } else {
                tempVh.messageNum.setVisibility(View.GONE);
            }
            // A label icon is shown only when the bean carries its URL, and the view is hidden
            // again otherwise because holders are recycled.
            if (!TextUtils.isEmpty(label_icon)) {
                tempVh.messageIcon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(label_icon)
                        .into(tempVh.messageIcon);
            } else {
                tempVh.messageIcon.setVisibility(View.GONE);
            }
            //判断是不是医院，是不是用户组
            String groupId = Cfg.loadStr(mContext, "group_id", "");
            String user_more = Cfg.loadStr(mContext, "user_more", "");
            // Uses the same group_id/user_more rule as the header click: matching users see the
            // hospital name, others see the sender name.
            if ("1".equals(groupId) && !"1".equals(user_more)) {
                tempVh.messageTitle.setText(hosName);
            } else {
                tempVh.messageTitle.setText(fromName);
            }
            if (!TextUtils.isEmpty(label_color)) {
                // label_color must be in a form Color.parseColor accepts, such as "#RRGGBB". An
                // empty value restores the default grey.
                int color = Color.parseColor(label_color);
                tempVh.messageContent.setTextColor(color);
            } else {
                tempVh.messageContent.setTextColor(ContextCompat.getColor(mContext, R.color._99));
            }
            // A label title, when present, replaces the last message text in the preview line.
            if (!TextUtils.isEmpty(label_title)) {
                tempVh.messageContent.setText(label_title);
            } else {
                tempVh.messageContent.setText(message);
            }
            tempVh.messageTime.setText(timeSet);
        }
    }


    @Override
    public int getItemCount() {
        // The extra item accounts for the header row when one is set.
        if (mUpConsumptioncertificate == null) {
            return mChatList.size();
        } else {
            return mChatList.size() + 1;
        }
    }

    /**
     * position is an index into mChatList, not an adapter position, so callers must remove the
     * header offset themselves. Out-of-range indexes are ignored, and nothing is redrawn until the
     * caller notifies.
     */
    public void setNewContent(int position, String message) {
        if (position < mChatList.size()) {
            mChatList.get(position).setMessage(message);
        }
    }

    public void setNewTime(int position, String message) {
        // Same indexing and no-notify rule as setNewContent, with an extra early return on an
        // empty list.
        if (EmptyUtils.isEmpty(mChatList)) {
            return;
        }
        if (position < mChatList.size()) {
            mChatList.get(position).setTimeSet(message);
        }
    }

    public void setNoread(int position, String noread) {
        if (CollectionUtils.isNotEmpty(mChatList)) {
            if (position < mChatList.size()) {
                mChatList.get(position).setNoread(noread);
            }
        }
    }

    /**
     * Sets every bean's count to "0", which hides each badge at the next bind. The caller still
     * has to trigger that rebind.
     */
    public void clearNoread() {
        if (CollectionUtils.isNotEmpty(mChatList)) {
            for (int i = 0; i < mChatList.size(); i++) {
                mChatList.get(i).setNoread("0");
            }
        }
    }

    public List<ChatListBean.ListBean> getmChatList() {
        return mChatList;
    }

    public void setmChatList(List<ChatListBean.ListBean> mChatList) {
        // Appends to whichever list the adapter currently holds, which is the caller's list from
        // the constructor or from setmChatList2, so that caller's list grows too.
        this.mChatList.addAll(mChatList);
        notifyDataSetChanged();

    }

    public void setmChatList2(List<ChatListBean.ListBean> mChatList) {
        // Swaps the reference instead of copying, so later changes through the setters act on the
        // caller's list.
        this.mChatList = mChatList;
        //刷新所有数据的adapter
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView headImg;
        private TextView messageTitle;
        private TextView messageTime;
        private TextView messageContent;
        private TextView messageNum;
        private ImageView messageIcon;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.item_inform_iv);
            messageNum = itemView.findViewById(R.id.item_inform_tv_);
            messageTitle = itemView.findViewById(R.id.kefu_title);
            messageTime = itemView.findViewById(R.id.kefu_time);
            messageContent = itemView.findViewById(R.id.kefu_lastmessage);
            messageIcon = itemView.findViewById(R.id.kefu_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition counts the header, so with a header present the listener
                    // gets the chat index plus one. The listener must be set before any row is
                    // tapped.
                    itemCallBackListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        private ImageView consumeEvucher;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            // The header has a single image view; its click handler is attached in
            // onBindViewHolder because it needs the current jump URL.
            consumeEvucher = itemView.findViewById(R.id.consume_evucher);
        }
    }

    /**
     * 设置接口
     */
    public void setOnItemCallBackListener(ItemCallBackListener itemCallBackListener) {
        this.itemCallBackListener = itemCallBackListener;
    }

    public interface ItemCallBackListener {
        void onItemClick(View view, int position);
    }
}
