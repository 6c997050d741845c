package com.module.commonview.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.api.TaoReducePriceNoticeApi;
import com.module.commonview.module.api.TongjiClickApi;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.module.bean.TaoDetailEventBean;
import com.module.commonview.module.bean.TaoRdeucePriceNoticeBean;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.my.controller.activity.LoginActivity605;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.entity.ChatClickData;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.CountDownView;
import com.oblanex.view.DacuCountDownView;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyToast;
import com.oblanex.view.YueMeiDialog;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.kymjs.aframe.ui.ViewInject;

/**
 * Product detail fragment: a price-drop reminder toggle, online chat with the hospital or the
 * doctor, a phone call limited to service hours, a comment page and animated bottom buttons. Host
 * events go through OnEventCallBack.
 */
public class TaoDeatailFragment extends YMBaseFragment {
    private TaoDetailBean.HosDocBean mHos_doc;
    private TaoDetailBean mTaoDetailBean;
    private OnEventCallBack mOnEventCallBack;

    //降价提醒
    @BindView(R.id.mark_down_tip_icon)
    ImageView mMarkDownTipIcon;
    @BindView(R.id.mark_down_tip_text)
    TextView mMarkDownTipText;

    /**
     * 降价提醒开关
     */
    public void openOrCloseNotice() {
        // The label text is the only record of the reminder state. "取消提醒" means it is on, so
        // changing that string without changing the setText calls below breaks the toggle. Turning
        // it off asks for confirmation first; turning it on does not.
        if ("取消提醒".equals(mMarkDownTipText.getText().toString())) {
            final YueMeiDialog yueMeiDialog = new YueMeiDialog(getActivity(), "取消后将无法接收降价通知", "取消", "确定");
            yueMeiDialog.setCanceledOnTouchOutside(false);
            yueMeiDialog.show();
            yueMeiDialog.setBtnClickListener(new YueMeiDialog.BtnClickListener() {
                @Override
                public void leftBtnClick() {
                    yueMeiDialog.dismiss();
                }

                @Override
                public void rightBtnClick() {
                    yueMeiDialog.dismiss();
                    openOrCloseNoticeInterface("0");
                }
            });
        } else {
            openOrCloseNoticeInterface("1");
        }
    }

    /**
     * openOrClose is "1" to subscribe and "0" to unsubscribe. The icon and label change only when
     * the server returns code "1". On any other code they stay as they were and the server message
     * is shown.
     */
    private void openOrCloseNoticeInterface(final String openOrClose) {
        Map<String, Object> params = new HashMap<>();
        params.put("tao_id", mSkuId);
        params.put("open_close", openOrClose);

        new TaoReducePriceNoticeApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    if ("1".equals(openOrClose)) {
                        TaoRdeucePriceNoticeBean bean = JSONUtil.TransformSingleBean(serverData.data, TaoRdeucePriceNoticeBean.class);
                        mMarkDownTipIcon.setBackgroundResource(R.drawable.mark_down_tip_select);
                        mMarkDownTipText.setText("取消提醒");
                        // Only subscribing posts an event, type 2, carrying the parsed reminder
                        // data. Unsubscribing posts nothing.
                        EventBus.getDefault().post(new TaoDetailEventBean<TaoRdeucePriceNoticeBean>(2, bean));
                    } else {
                        mMarkDownTipIcon.setBackgroundResource(R.drawable.mark_down_tip_unselect);
                        mMarkDownTipText.setText("降价提醒");
                    }

                } else {
                    MyToast.yuemeiToast(mContext, serverData.message).show();
                }
            }
        });
    }

    /**
     * 在线客服
     **/
    private void onLineChat() {
        if (mTaoDetailBean != null) {
            // The guard checks mTaoDetailBean, but the chat data is read from mHos_doc. Both must
            // be set before this runs.
            ChatClickData chatClickData = mHos_doc.getChatClickData();
            /*是否融云(3融云)*/
            String is_rongyun1 = chatClickData.getIs_rongyun();
            /*联系客服ID*/
            String hos_userid1 = chatClickData.getHos_userid();
            //统计融云点击事件
            HashMap<String, String> eventParams = chatClickData.getEvent_params();
            // Both statistics calls run before the login check, so a click is counted even when no
            // chat opens.
            YmStatistics.getInstance().tongjiApp(eventParams);
            tongjiClick("1");
            if (Utils.isLoginAndBind(mContext)) {
                // Only is_rongyun "3" opens the chat screen. Any other value shows the "not
                // available" message.
                if ("3".equals(is_rongyun1)) {
                    ChatParmarsData parmarsData = new ChatParmarsData.ChatParmarsBuilder()
                            .setDirectId(hos_userid1)
                            .setObjId(chatClickData.getObj_id())
                            .setObjType("" + chatClickData.getObj_type())
                            .setTitle(chatClickData.getGuiji().getTitle())
                            .setPrice(chatClickData.getGuiji().getPrice())
                            .setImg(chatClickData.getGuiji().getImage())
                            .setMemberPrice(chatClickData.getGuiji().getMember_price())
                            .setYmClass(chatClickData.getYmaq_class())
                            .setYmId(chatClickData.getYmaq_id())
                            .setSkuId(mSkuId)
                            .build();
                    //聊天界面
                    PageJumpManager jumpManager = new PageJumpManager(mContext);
                    jumpManager.jumpToChatBaseActivity(parmarsData);
                } else {
                    mFunctionManager.showShort("该服务暂未开通在线客服功能");
                }
            } else {
                mFunctionManager.showShort("该服务暂未开通在线客服功能");
            }
        }
    }

    /**
     * 医生在线客服
     **/
    private void onLineDocChat() {
        if (mTaoDetailBean != null) {
            // Same flow as onLineChat, but it uses the doctor's chat data. When the user is not
            // logged in and bound, no message is shown.
            ChatClickData chatClickData = mHos_doc.getChatClickDoctorData();
            /*是否融云(3融云)*/
            String is_rongyun1 = chatClickData.getIs_rongyun();
            /*联系客服ID*/
            String hos_userid1 = chatClickData.getHos_userid();

            tongjiClick("1");
            //统计融云点击事件
            HashMap<String, String> eventParams2 = chatClickData.getEvent_params();
            YmStatistics.getInstance().tongjiApp(eventParams2);
            if (Utils.isLoginAndBind(mContext)) {
                if ("3".equals(is_rongyun1)) {
                    ChatParmarsData parmarsData = new ChatParmarsData.ChatParmarsBuilder()
                            .setDirectId(hos_userid1)
                            .setObjId(chatClickData.getObj_id())
                            .setObjType("" + chatClickData.getObj_type())
                            .setTitle(chatClickData.getGuiji().getTitle())
                            .setPrice(chatClickData.getGuiji().getPrice())
                            .setImg(chatClickData.getGuiji().getImage())
                            .setMemberPrice(chatClickData.getGuiji().getMember_price())
                            .setYmClass(chatClickData.getYmaq_class())
                            .setYmId(chatClickData.getYmaq_id())
                            .setSkuId(mSkuId)
                            .build();
                    //聊天界面
                    PageJumpManager jumpManager = new PageJumpManager(mContext);
                    jumpManager.jumpToChatBaseActivity(parmarsData);
                } else {
                    mFunctionManager.showShort("该服务暂未开通在线客服功能");
                }
            }
        }


    }

    public void setOnEventCallBack(OnEventCallBack onEventCallBack) {
        mOnEventCallBack = onEventCallBack;
    }

    public interface OnEventCallBack {
        void onLoadDataCallBck(TaoDetailBean data, boolean isDacu);

        void onScrollChanged(int l, int t);

        void onCountDwonViewCallBack(CountDownView djsTv);

        void onDacuCountDownCallBack(DacuCountDownView mHomeCountDownView);

        void onCommentClick(boolean isLoadImage, String url, CommentFragment commentFragment);

        void onTabClick(int position);

        void fenqiClick();
    }

    /**
     * The login screen gets "skujump" = "1", and its result comes back with request code 999.
     */
    public void jumpLogin(){
        Intent it = new Intent(mContext, LoginActivity605.class);
        it.putExtra("skujump", "1");
        startActivityForResult(it, 999);
    }

    private String mSkuId;
    private String phone400;
    private String mPhoneFen;
    @SuppressLint("MissingPermission")
    private void phoneCall() {

        if (TextUtils.isEmpty(phone400)) {
            Toast.makeText(mContext,"数据获取错误", Toast.LENGTH_SHORT).show();
            return;
        }

        tongjiClick("2");

        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int hour = t.hour; // 0-23
        int minute = t.minute;
        Log.e("TaoDeatailFragment","hour === "+hour);
        // Calls are allowed from 9:30 to 21:30, split across three checks. Hours 10 to 20 pass
        // here. Examples: 9:29 shows the message dialog, 9:30 dials, 21:30 dials, 21:31 shows the
        // dialog.
        if (hour > 9 && hour < 21) {
            Log.e("TaoDeatailFragment","phone400 === "+phone400);
            ViewInject.toast("正在拨打中·····");

            // Only an exact empty string dials the bare number. Any other mPhoneFen is appended
            // after two commas, which dialers treat as pauses before sending the extension.
            // Example: "4001234567,,88" dials, waits, then sends 88.
            if ("".equals(mPhoneFen)) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + phone400)));
            } else {
                Intent intentPhone = new Intent(
                        Intent.ACTION_CALL);
                intentPhone.setData(Uri.fromParts(
                        "tel", phone400 + ",," + mPhoneFen,
                        null));
                intentPhone
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPhone);
            }


        } else {
            // 9:30 to 9:59, which the hour > 9 check above excludes.
            if (hour == 9 && minute >= 30) {
                ViewInject.toast("正在拨打中·····");

                if ("".equals(mPhoneFen)) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + phone400)));
                } else {
                    Intent intentPhone = new Intent(
                            Intent.ACTION_CALL);
                    intentPhone.setData(Uri.fromParts(
                            "tel", phone400 + ",," + mPhoneFen,
                            null));
                    intentPhone
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentPhone);
                }

            } else {

                // 21:00 to 21:30 inclusive. 21:31 and later fall through to the message dialog.
                if (hour == 21 && minute <= 30) {
                    ViewInject.toast("正在拨打中·····");

                    if ("".equals(mPhoneFen)) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri
                                .parse("tel:" + phone400)));
                    } else {
                        Intent intentPhone = new Intent(
                                Intent.ACTION_CALL);
                        intentPhone.setData(Uri.fromParts(
                                "tel", phone400 + ",," + mPhoneFen,
                                null));
                        intentPhone
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentPhone);
                    }

                } else {
                    showDialogExitEdit();
                }
            }
        }
    }

    Button cancelBt, trueBt11;
    TextView titleTv1;

    /**
     * types is "1" for chat clicks and "2" for phone clicks. The call is fire-and-forget and the
     * response is ignored.
     */
    void tongjiClick(final String types) {
        String uid = Utils.getUid();
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", mSkuId);
        maps.put("uid", uid);
        maps.put("type", types);
        new TongjiClickApi().getCallBack(mContext,maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData oj) {
            }
        });
    }

    TabLayout mTabLayout;
    //    bottom
    TextView mBottomExpandTxt;
    /**
     * 非电话咨询服务时间的弹窗/去留言
     */
    void showDialogExitEdit() {
        final EditExitDialog editDialog = new EditExitDialog(
                mContext, R.style.mystyle,
                R.layout.dialog_dianhuazixun);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();
        titleTv1 = (TextView) editDialog
                .findViewById(R.id.dialog_exit_content_tv);
        titleTv1.setText("电话咨询服务时间为9:30至21:30。此时请留言，小悦会尽快帮您解决的哦！");
        cancelBt = (Button) editDialog
                .findViewById(R.id.cancel_btn1_edit);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Drops rapid repeat taps so the dialog is not dismissed twice.
                if(Utils.isFastDoubleClick()){
                    return;
                }
                editDialog.dismiss();
            }
        });
        trueBt11 = (Button) editDialog
                .findViewById(R.id.confirm_btn1_edit);
        trueBt11.setText("去留言");
        trueBt11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(Utils.isFastDoubleClick()){
                    return;
                }
                editDialog.dismiss();
                // Leaving a message goes ahead if chat is allowed without login, or if the user is
                // logged in and bound. Otherwise the tap only closes the dialog.
                if (Utils.noLoginChat()) {
                    dialogChat(1);
                } else if (Utils.isLoginAndBind(mContext)) {
                    dialogChat(1);
                }
            }
        });
    }

    /**
     * 弹窗去留言
     */
    private void dialogChat(int dialogDataChatPosition) {
        if (mTaoDetailBean != null) {

            TaoDetailBean.ChatDataBean chatDataBean = mTaoDetailBean.getChatData();
            /*联系客服ID*/
            String hos_userid = chatDataBean.getHos_userid();

            /*是否融云(3融云)*/
            String is_rongyun = chatDataBean.getIs_rongyun();

            TaoDetailBean.HosDocBean hos_doc = mTaoDetailBean.getHos_doc();

            if ("3".equals(is_rongyun)) {
                //融云
                ChatParmarsData parmarsData = new ChatParmarsData.ChatParmarsBuilder()
                        .setDirectId(hos_userid)
                        .setObjId(mSkuId)
                        .setObjType("2")
                        .setTitle(mTaoDetailBean.getBasedata().getTitle())
                        .setPrice(mTaoDetailBean.getBasedata().getPrice_discount())
                        .setImg(mTaoDetailBean.getPic().get(0).getImg())
                        .setMemberPrice(mTaoDetailBean.getMember_data().getMember_price())
                        .setYmClass("2")
                        .setYmId(mSkuId)
                        .setSkuId(mSkuId)
                        .build();
                //聊天界面
                PageJumpManager jumpManager = new PageJumpManager(mContext);
                jumpManager.jumpToChatBaseActivity(parmarsData);

                //统计融云点击事件
                HashMap<String, String> eventParams = chatDataBean.getEvent_params();
                //统计自定义弹窗点击事件
                if (dialogDataChatPosition == 2) {
                    // This writes into the map returned by the chat data bean before it is sent.
                    eventParams.put("event_pos", "explain_alert_chat_btn");
                }
                YmStatistics.getInstance().tongjiApp(eventParams);
            } else {
                mFunctionManager.showShort("该服务暂未开通在线客服功能");
            }
        }
    }

    /**
     * 进入评分页面
     */
    private CommentFragment changeFragment(String url) {
        CommentFragment commentFragment = new CommentFragment();
        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putString("url", url);
        commentFragment.setArguments(args);

        FragmentTransaction mFragmentTransaction = mFragmentManager
                .beginTransaction();
        mFragmentTransaction.add(R.id.sku_container, commentFragment);
        mFragmentTransaction.addToBackStack("CommentFragment");
        mFragmentTransaction.commit();
        mTabLayout.setVisibility(View.GONE);
        return commentFragment;
    }

    /**
     * 改变页面底部按钮宽度
     */
    public void changeViewWidthAnimatorStart(final View view, int valueFrom, int valueTo, final int showExpand) {
        // A null view or a negative width skips the animation entirely.
        if (view != null && valueFrom >= 0 && valueTo >= 0) {
            ValueAnimator widthAnimator = ValueAnimator.ofInt(valueFrom, valueTo);
            widthAnimator.setDuration(300);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // The width is applied on every frame, interpolated over 300 ms from valueFrom
                    // to valueTo in pixels.
                    layoutParams.width = (int) animation.getAnimatedValue();
                    view.setLayoutParams(layoutParams);

                    Log.e("TaoDeatailFragment", "Animation width==" + animation.getAnimatedValue());

                    // showExpand 0 means expanded: visible label, expanded background and a 15 dp
                    // right margin. Any other value gives the common background, no label and no
                    // margin. These are reapplied on each frame.
                    if (showExpand == 0) {
                        mBottomExpandTxt.setVisibility(View.VISIBLE);
                        view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sku_bottom_btn_expand));

                        // The cast needs the view's layout params to be MarginLayoutParams. Other
                        // types throw ClassCastException.
                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        margin.rightMargin = Utils.dip2px(15);
                        view.setLayoutParams(margin);
                    } else {
                        mBottomExpandTxt.setVisibility(View.GONE);
                        view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sku_bottom_btn_common));

                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        margin.rightMargin = Utils.dip2px(0);
                        view.setLayoutParams(margin);
                    }
                }
            });
            widthAnimator.start();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if this fragment was registered, so destroying an unregistered instance
        // does nothing here.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tao_detail;
    }
}
