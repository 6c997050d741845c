/*
 * Shows a list of fan entries, each with an avatar, name, description, verification badge and a
 * follow button, and lets the user follow or unfollow from the row. onBindViewHolder fills the row
 * and styles the button from each_following through initFocus1. A tap first checks login, then
 * initFocus2 either calls FocusAndCancel at once or shows a confirmation dialog first.
 * FocusAndCancel sends the row's objid and type, and on server code "1" restyles the button,
 * stores the returned state in the list and rebinds. The constructor's list is kept as is and is
 * the same object that clearData, getmData and addData work on.
 */
package com.module.community.controller.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.FocusAndCancelApi;
import com.module.commonview.module.bean.FocusAndCancelData;
import com.module.my.model.bean.MyFansData;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.EditExitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 粉丝列表适配器
 */
public class CommunityPostFocusAdapter extends RecyclerView.Adapter<CommunityPostFocusAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Holds the caller's ArrayList itself, so the caller and the adapter see the same changes.
     */
    private List<MyFansData> mFansDatas;
    /**
     * Stays null until setOnItemCallBackListener is called; row clicks do nothing while it is
     * null.
     */
    private ItemCallBackListener itemCallBackListener;
    private String TAG = "CommunityPostFocusAdapter";

    public interface ItemCallBackListener {
        void onItemClick(View view, int position);
    }

    public CommunityPostFocusAdapter(Activity context, ArrayList<MyFansData> fansDatas) {
        this.mContext = context;
        this.mFansDatas = fansDatas;
        // Reads the list's size, so a null list fails here with a NullPointerException.
        Log.e(TAG, "mFansDatas === " + mFansDatas.size());
        this.mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public CommunityPostFocusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout's root layout_ attributes are not applied
        // to the row.
        View convertView = mInflater.inflate(R.layout.item_my_focus, null);
        return new CommunityPostFocusAdapter.ViewHolder(
                convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommunityPostFocusAdapter.ViewHolder holder, final int position) {

        // position is captured at bind time and reused later by the click handler and the async
        // request callback.
        final MyFansData fansData = mFansDatas.get(position);


        holder.ficusContainer.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
        Log.e(TAG, "fansData.getImg() === " + fansData.getImg());

        // 显示头像
        Glide.with(mContext)
                .load(fansData.getImg())
                .transform(new GlideCircleTransform(mContext))
                .into(holder.ficusImg);

        holder.ficusName.setText(fansData.getName());
        holder.ficusDesc.setText(fansData.getDesc());

        // 显示名字下面的认证标识
        switch (fansData.getV()) {
            case "0":
                holder.ficusV.setVisibility(View.GONE);
                break;
            case "10":
                holder.ficusV.setVisibility(View.VISIBLE);
                holder.ficusV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.official_bottom));
                break;
            case "11":
                holder.ficusV.setVisibility(View.VISIBLE);
                holder.ficusV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.talent_bottom));
                break;
            case "12":
                holder.ficusV.setVisibility(View.VISIBLE);
                holder.ficusV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.renzheng_bottom));
                break;
            case "13":
                holder.ficusV.setVisibility(View.VISIBLE);
                holder.ficusV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.renzheng_bottom));
                break;
        }

        // The click handler below uses this bind-time value, not the list's live one.
        // notifyDataSetChanged after a request rebinds the row, which refreshes it.
        final String eachFollowing = fansData.getEach_following();
        initFocus1(eachFollowing, holder);

        // 点击「关注」X「取消关注」
        holder.eachFollowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The follow toggle runs only when Utils.isLoginAndBind returns true.
                if (Utils.isLoginAndBind(mContext)) {
                    initFocus2(eachFollowing, position, holder);
                }
            }
        });
    }

    /**
     * 初始化粉丝「关注」按钮的样式
     *
     * @param eachFollowing
     * @param holder
     */
    private void initFocus1(String eachFollowing, ViewHolder holder) {

        // "0" gives the red 关注 style, "1" gives grey 已关注 and "2" gives grey 互相关注. Any other value
        // leaves the button's previous style.
        switch (eachFollowing) {

            case "0":
                setFocusView(R.drawable.shape_bian_tuoyuan3_ff5c77, R.drawable.focus_plus_sign1,
                        R.color.red_ff4965, "关注", holder);

                break;
            case "1":
                setFocusView(R.drawable.shape_tuiyuan3_cdcdcd, R.drawable.focus_plus_sign_yes,
                        R.color._99, "已关注", holder);

                break;
            case "2":
                setFocusView(R.drawable.shape_tuiyuan3_cdcdcd, R.drawable.each_focus,
                        R.color._99, "互相关注", holder);

                break;
        }


    }

    /**
     * "0" sends the request straight away. "1" and "2" ask the user to confirm unfollowing first.
     * The same request is used in every case, and the state the server returns decides the new
     * look.
     */
    private void initFocus2(String myState, final int position, final ViewHolder holder) {
        switch (myState) {
            case "0":
                // 未关注
                FocusAndCancel(position, holder);
                break;
            case "1":
                // 已关注
                showDialogExitEdit(position, holder);
                break;
            case "2":
                showDialogExitEdit(position, holder);
                break;
        }
    }

    /**
     * Sets the button background, icon, text colour and label, then sizes the button to fit the
     * label.
     */
    private void setFocusView(int background, int imgageFans,
                              int centerFans, String text, ViewHolder holder) {
        holder.eachFollowing.setBackground(ContextCompat.getDrawable(mContext, background));
        holder.imgageFans.setBackground(ContextCompat.getDrawable(mContext, imgageFans));
        holder.centerFans.setTextColor(ContextCompat.getColor(mContext, centerFans));
        holder.centerFans.setText(text);

        ViewGroup.LayoutParams lp = holder.eachFollowing.getLayoutParams();
        // Width follows the label's character count: 关注 has 2 characters and gets 68dp, 已关注 has 3
        // and gets 78dp, 互相关注 has 4 and gets 90dp. Other lengths keep the current width.
        switch (text.length()) {
            case 2:
                lp.width = Utils.dip2px(mContext, 68);
                break;
            case 3:
                lp.width = Utils.dip2px(mContext, 78);
                break;
            case 4:
                lp.width = Utils.dip2px(mContext, 90);
                break;
        }
        // The params object is changed in place, and setting it again makes the view lay itself
        // out with the new width.
        holder.eachFollowing.setLayoutParams(lp);
    }

    /**
     * @param position       关注的位置
     * @param holder
     */
    private void showDialogExitEdit(final int position, final ViewHolder holder) {
        // Confirmation dialog for unfollowing; the request is sent only if the user confirms.
        final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle,
                R.layout.dialog_edit_exit2);
        // 点击外部不可取消
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        TextView contentTv = editDialog.findViewById(R.id.dialog_exit_content_tv);
        contentTv.setText("确定取消关注？");
        // TextView.setHeight takes pixels, not dp.
        contentTv.setHeight(50);

        // The button with id cancel_btn1_edit is labelled 确认 and sends the request. The one with
        // id confirm_btn1_edit is labelled 取消 and only closes the dialog.
        Button cancelBtn = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBtn.setText("确认");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击确定之后执行一系列操作
                FocusAndCancel(position,holder);
                editDialog.dismiss();
            }
        });

        Button confirmBtn = editDialog.findViewById(R.id.confirm_btn1_edit);
        confirmBtn.setText("取消");
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

    }

    /**
     * 关注和取消关注
     */
    private void FocusAndCancel(final int position, final ViewHolder holder) {

        // The request body holds the id and object type of the entry at the bind-time position.
        HashMap<String, Object> maps = new HashMap<>();
        Log.e(TAG, "objid === " + mFansDatas.get(position).getObj_id());
        Log.e(TAG, "type === " + mFansDatas.get(position).getObj_type());
        maps.put("objid", mFansDatas.get(position).getObj_id());
        maps.put("type", mFansDatas.get(position).getObj_type());

        // The request runs asynchronously, and the UI changes below happen only when its success
        // callback runs.
        new FocusAndCancelApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // Responses with any code other than "1" are ignored, with no UI change and no
                // toast.
                if ("1".equals(serverData.code)) {
                    try {
                        // A parse failure or any other exception in this block is caught and
                        // printed, leaving the button and list unchanged.
                        FocusAndCancelData focusAndCancelData = JSONUtil.TransformSingleBean(serverData.data, FocusAndCancelData.class);
                        Log.e(TAG, "focusAndCancelData.getIs_following() == " + focusAndCancelData.getIs_following());

                        // Restyles the bound holder straight away from the server's is_following
                        // value, using the same mapping as initFocus1.
                        switch (focusAndCancelData.getIs_following()) {
                            case "0":
                                setFocusView(R.drawable.shape_bian_tuoyuan3_ff5c77, R.drawable.focus_plus_sign1,
                                        R.color.red_ff4965, "关注", holder);
                                break;
                            case "1":
                                setFocusView(R.drawable.shape_tuiyuan3_cdcdcd, R.drawable.focus_plus_sign_yes,
                                        R.color._99, "已关注", holder);
                                break;
                            case "2":
                                // 互相关注
                                setFocusView(R.drawable.shape_tuiyuan3_cdcdcd, R.drawable.each_focus,
                                        R.color._99, "互相关注", holder);
                                break;
                        }

                        // Writes the new state into the list entry so that later rebinds, and the
                        // click handler's captured value, match the server. Unknown values leave
                        // the entry unchanged.
                        switch (focusAndCancelData.getIs_following()) {
                            case "0":
                                mFansDatas.get(position).setEach_following("0");
                                break;
                            case "1":
                                mFansDatas.get(position).setEach_following("1");
                                break;
                            case "2":
                                // 互相关注
                                mFansDatas.get(position).setEach_following("2");
                                break;
                        }

                        // Rebinds every row, which also registers new click handlers that capture
                        // the updated each_following value.
                        notifyDataSetChanged();
                        // Shows the server's message text, for example a follow or unfollow
                        // confirmation.
                        Toast.makeText(mContext, serverData.message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        // The item count comes from the shared list, so outside changes to it count only after a
        // notify call.
        return mFansDatas.size();
    }

    public void clearData() {
        // Empties the shared list without notifying the RecyclerView, so the caller must refresh
        // the adapter itself.
        mFansDatas.clear();
    }

    public List<MyFansData> getmData() {
        return mFansDatas;
    }

    /**
     * Appends the new entries to the shared list, then rebinds the whole list rather than only the
     * inserted range.
     */
    public void addData(ArrayList<MyFansData> moreData) {
        mFansDatas.addAll(moreData);
        notifyDataSetChanged();
    }

    /**
     * Non-static so the row click can reach the adapter's itemCallBackListener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ficusContainer;
        ImageView ficusImg;
        ImageView ficusV;
        TextView ficusName;
        TextView ficusDesc;

        /**
         * Container of the follow button; its background and width are set by setFocusView.
         */
        LinearLayout eachFollowing;
        ImageView imgageFans;
        TextView centerFans;

        public ViewHolder(View itemView) {
            super(itemView);
            ficusContainer = itemView.findViewById(R.id.item_ficus_container);
            ficusImg = itemView.findViewById(R.id.item_ficus_img);
            ficusV = itemView.findViewById(R.id.item_ficus_v);
            ficusName = itemView.findViewById(R.id.item_ficus_name);
            ficusDesc = itemView.findViewById(R.id.item_ficus_desc);

            eachFollowing = itemView.findViewById(R.id.ficus_each_following);
            imgageFans = itemView.findViewById(R.id.following_imgage_fans);
            centerFans = itemView.findViewById(R.id.following_center_fans);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemCallBackListener != null) {
                        // Reports the row's current layout position at click time, not the
                        // position it was bound at.
                        itemCallBackListener.onItemClick(v,getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns row clicks off.
     */
    public void setOnItemCallBackListener(ItemCallBackListener itemCallBackListener) {
        this.itemCallBackListener = itemCallBackListener;
    }
}
