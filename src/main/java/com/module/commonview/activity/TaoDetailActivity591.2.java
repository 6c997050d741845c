package com.module.commonview.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;
import com.bumptech.glide.Glide;
import com.module.MyApplication;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.module.api.TagDataApi;
import com.module.commonview.module.bean.Pic;
import com.module.commonview.module.bean.YuDingData;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailData639;
import com.oblanex.util.Cfg;
import com.oblanex.view.TimerTextView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.utils.SystemTool;

public class TaoDetailActivity591 extends YMBaseActivity{

    private final String TAG = "TaoDetailActivity591";

    private TaoDetailActivity591 mContex;

    private TaoDetailData639 taoData;
    public String taoid;
    /**
     * "0" makes PROGRESS skip tag reporting.
     */
    private String uid = "0";


    private boolean ifcollect = false;//默认未收藏

    //sku
    private List<Pic> hpiclist = new ArrayList<>();





    /**
     * Reacts only to connectivity-change broadcasts and reloads the banner once the network check
     * passes. Losing the connection does nothing.
     */
    public class NetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                // The broadcast alone does not say whether the network is up, so it is checked
                // again here.
                boolean net=SystemTool.checkNet(mContex);
                if(net){
                    //网络连接成功
                    setBanner();
                }
            }
        }

    }



    @BindView(R.id.sku_banner) Banner mBanner;




    @BindView(R.id.tao_detail_fuwuxiangmu_tv) TextView xiangmuTv;
    @BindView(R.id.tao_detail_fuwuxiangmu_ly) LinearLayout xiangmuLy;//项目

    @BindView(R.id.yuemei_yuding_tv1) TextView yuemeiyuding1Tv;//预定
    @BindView(R.id.yuemei_yuding_tv2) TextView yuemeiyuding2Tv;//预定

    @BindView(R.id.yuemei_zhang_iv) ImageView yuemeiBaozIv;//保证

    @BindView(R.id.tao_yuemeibbutie_tv) TextView yuemeiButieTv;
    @BindView(R.id.tao_yuemeibutie_ly) LinearLayout yuemeiButieLy;

    @BindView(R.id.tao_detail_usetime_tv) TextView usetimeUseTv;//日期
    @BindView(R.id.tao_detail_usetime2_tv) TextView usetime2Tv;//日期
    @BindView(R.id.tao_detail_usetime_tv1) TextView usetimeTv;//术后1天
    @BindView(R.id.tao_detail_usetime_ly) LinearLayout usetimeLy;//术后一天ly

    @BindView(R.id.tao_detail_warmtips_tv) TextView wramTipsTv;//温馨提醒
    @BindView(R.id.tao_de_dochos_tv) TextView tipsDocHosTv;//医院项目介绍
    @BindView(R.id.sku_tip_huabao2) View tipHuabao2;

    @BindView(R.id.tao_detail_num_yuding_tv) TextView yudingNumTv;
    @BindView(R.id.yuding_bt1_rly) RelativeLayout yudingBt1Rly;//右预定按钮RL
    @BindView(R.id.yuding_bt1_tv) TextView yudingBt1Tv;//右预定按钮
    @BindView(R.id.yuding_bt1_line) View yudingBt1Line;//右预定按钮
    @BindView(R.id.yuding_bt2_tv) TextView yudingBt2Tv;//预定按钮
    @BindView(R.id.yuding_bt2_rly) RelativeLayout yudingBt2Rly;//预定按钮RL
    @BindView(R.id.yuding_bt2_line) View yudingBt2Line;

    @BindView(R.id.doc_detail_to_yuyue_bt1) Button yuyueH5Bt;//预约按钮
    @BindView(R.id.top_rly1) RelativeLayout topRly1;//视频图片

    @BindView(R.id.doc_yuemei_renzheng_iv) ImageView teyaoDocIv;

    @BindView(R.id.tao_detail_xuanfu_ll) LinearLayout xuanfuHw;//悬浮huabao

    @BindView(R.id.tao_detail_xuanfu_rly) LinearLayout xuanfuRly;//悬浮按钮

    @BindView(R.id.tv_answer) TextView tvAnswer;
    @BindView(R.id.tv_answer_num) TextView tvAnswerNum;
    @BindView(R.id.tv_wenti) TextView tvWenti;
    @BindView(R.id.tv_ask_questions) TextView tvAskQuestions;
    @BindView(R.id.tv_look_problems) TextView tvLookProblems;


    @BindView(R.id.tao_det_top_title) TextView titleName;
    @BindView(R.id.tao_detail_title_iv) ImageView titleIv;
    @BindView(R.id.tao_detail_title1_tv) TextView titleTv;
    @BindView(R.id.title_redPacket) TextView titleRedPacket;
    @BindView(R.id.v_fenjiexian1) View vFenjiexian1;
    @BindView(R.id.tao_detail_limit_time_tv) TimerTextView timeTv;
    @BindView(R.id.cv_countdownViewTest1) CountdownView timeLimitCv;
    @BindView(R.id.taotao_limit_rly) RelativeLayout timeSlimitRly;
    @BindView(R.id.tao_detail_limit_time_ly) LinearLayout timeCLy;


    /**初始化与banner相关控件*************************************/
    private List<String> urlImageList = new ArrayList<>();
    private List<String> txtViewpager = new ArrayList<>();


    NetReceiver mReceiver = new NetReceiver();

    private String mrece = "0";

    IntentFilter mFilter = new IntentFilter();
    TextView titleTv1;
    Button trueBt11;


    private String sku_type = "1";
    private String kefu_nickName = "";
    public String relTitle = "";

    private int windowsWight;

    public String source = "0";
    public String objid = "0";


    private String fenqi = "";
    private String new_lijian = "";
    private String[] tip;
    private String xnumber;


    private final int BACK = 888;


    private List<TaoDetailData639.Hos_Red_Packet> listRedPacket = new ArrayList<>();

    private final String ER_BU_ID = "kefuchannelimid_100000";


    private String shareUrl = "";
    private String shareContent = "";

    private HashMap<String, Object> urlTaoMap = new HashMap<>();
    private HashMap<String, Object> urLiuMap = new HashMap<>();
    private HashMap<String, Object> urDelyMap = new HashMap<>();

    private YuDingData ydData;


    private int onclik = 1;

    /**
     * Index into alert for the popup loop, advanced only by message 2.
     */
    private int popupWinInt = 0;
    @BindView(R.id.ll_popup_win1) LinearLayout llPopupWin;
    @BindView(R.id.iv_popup_win) ImageView ivPopupWin;
    @BindView(R.id.tv_popup_win) TextView tvPopupWin;
    private List<TaoDetailData639.Alert> alert;

    private final int PROGRESS = 10;
    private final int SPELL_GROUP = 99;
    private final int MESSAGE_PROMPT = 88;
    private final int MESSAGE_CANCLE = 5;
    /**
     * Messages 1 and 2 form a loop: 1 fades an alert in and posts 2 after 3 s; 2 hides it and
     * posts 1 after another 3 s for the next alert. Alerts therefore change every 6 s, and the
     * loop ends after the last one.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROGRESS:
                    Log.e(TAG,"\u5df2\u7ecf\u5230\u8fbe10s");
                    // Tags are reported only for a logged-in uid and only from 10:00 to 16:59,
                    // since hour must be 10 to 16.
                    if(!"0".equals(uid)){
                        Calendar cal= Calendar.getInstance();
                        int hour=cal.get(Calendar.HOUR_OF_DAY);
                        if(hour>9&&hour<17){
                            getTagData();//上报标签
                        }
                    }
                    break;
                case 1:
                    // alert must be non-null and hold an entry at popupWinInt before message 1 is
                    // sent. An empty list would throw here.
                    tvPopupWin.setText(alert.get(popupWinInt).getTitle());
                    Log.e(TAG,"alert.get(popupWinInt).getImg() === "+alert.get(popupWinInt).getImg());
                    Glide.with(MyApplication.getContext())
                            .load(alert.get(popupWinInt).getImg())
                            .transform(new GlideCircleTransform(mContex))
                            .placeholder(R.drawable.radius_gray80)
                            .error(R.drawable.radius_gray80)
                            .into(ivPopupWin);
                    llPopupWin.setVisibility(View.VISIBLE);

                    AlphaAnimation animation1 = new AlphaAnimation(0.1f,1.0f);
                    animation1.setDuration(1000);
                    llPopupWin.setAnimation(animation1);

                    mHandler.sendEmptyMessageDelayed(2,3000);
                    break;
                case 2:
                    AlphaAnimation animation2 = new AlphaAnimation(1.0f,0.1f);
                    animation2.setDuration(1000);
                    llPopupWin.setAnimation(animation2);

                    llPopupWin.setVisibility(View.GONE);
                    // The index never goes past alert.size() - 1, so the final alert is hidden and
                    // nothing more is posted.
                    if(popupWinInt<alert.size()-1){
                        popupWinInt++;
                        mHandler.sendEmptyMessageDelayed(1,3000);
                    }
                    break;
                case SPELL_GROUP:
                    initYudingData();
                    break;
                case MESSAGE_CANCLE:
                    // taoData must already be loaded. is_group "1" picks the group-buy prompt; any
                    // other value picks the non-group prompt.
                    if("1".equals(taoData.getIs_group())){
                        mJumpContent1.setVisibility(View.GONE);
                    }else {
                        mJumpContent2.setVisibility(View.GONE);
                    } break;
                case MESSAGE_PROMPT:
                    Calendar mCalendar = Calendar.getInstance();
                    int hour = mCalendar.get(Calendar.HOUR_OF_DAY);//获取的是24
                    int shi = mCalendar.get(Calendar.DATE);
                    String hos_id = Cfg.loadStr(mContex, "hos_id", "");
                    int data = Cfg.loadInt(mContex, "data", 0);
                    // The prompt window runs from 10:00 to 17:59. Outside it nothing is shown, but
                    // the cancel message is still posted below.
                    if(hour>9&&hour<18){
                        // On first use nothing is stored yet, so the prompt is shown. The hospital
                        // id and today's day of month (1 to 31) are saved for later checks.
                        if("".equals(hos_id)||hos_id==null||data==0){//从来没有点击过
                            if("1".equals(taoData.getIs_group())){
                                mJumpContent1.setVisibility(View.VISIBLE);
                            }else {
                                mJumpContent2.setVisibility(View.VISIBLE);
                            }
                            Cfg.saveStr(mContex, "hos_id", taoData.getHospital_id());
                            Cfg.saveInt(mContex, "data", shi);
                        }else if(!"".equals(hos_id)||hos_id!=null){

                            // This compares day-of-month values only. A stored 31 with today being
                            // 1 shows the prompt, while a stored 5 with today being 6 does not.
                            if(data > shi){//不是同一天
                                if("1".equals(taoData.getIs_group())){
                                    mJumpContent1.setVisibility(View.VISIBLE);
                                }else {
                                    mJumpContent2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    // Posted on every prompt check whether or not a prompt was shown. Hiding a
                    // view that is already gone has no visible effect.
                    mHandler.sendEmptyMessageDelayed(MESSAGE_CANCLE, 3 * 1000);
                    break;

            }
        }
    };
    @BindView(R.id.pingtuan) FrameLayout mJumpContent1;
    @BindView(R.id.feipingtuan) FrameLayout mJumpContent2;

    HashMap<String, String> showMap = new HashMap<>();
    private final int LOGIN_REFRESH = 999;
    private String SKU_ILLUSTRATED_PROMPT = "illustrated_prompt";
    public Dialog dialog = null;

    /**
     * The response is ignored; the call only reports uid and taoid to the server.
     */
    private void getTagData() {
        Log.e(TAG,"getTagData");
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("uid",uid);
        keyValues.put("tao_id",taoid);
        new TagDataApi().getCallBack(mContex, keyValues, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String hotelData) {

            }


        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_tao_detail_591;
    }

    @Override
    protected void onStart() {
        super.onStart();
        //在OnStart中调用开始轮播的方法
        mBanner.startAutoPlay();
    }
    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

}
