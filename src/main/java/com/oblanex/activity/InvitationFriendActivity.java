/*
 * Shows the signed-in user's invitation code and lets them share it through a share board.
 * onCreate reads the stored user id and starts an HTTP request whose success callback fills the
 * code, download URL and logo URL fields and the code label. It then sizes the header image from
 * the stored window width and colours parts of three rule texts. The invite button opens the board
 * only after the callback has set shareUrl; the board listener builds a per-platform share, and
 * umShareListener reports the outcome with a toast.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.oblanex.entity.GetCode;
import com.oblanex.entity.GetCodeData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class InvitationFriendActivity extends BaseActivity {

    private String type;
    @BindView(id = R.id.title_name)
    private TextView titleBarTv;
    @BindView(id = R.id.share_code_title_iv)
    private ImageView titleIv;
    @BindView(id = R.id.invi_code_tv)
    private TextView inviCodeTv;
    @BindView(click = true, id = R.id.title_bar_back)
    private RelativeLayout back;
    @BindView(click = true, id = R.id.invi_bt)
    private Button inviBt;
    @BindView(id = R.id.invi_you_tv1)
    private TextView contetnTv1;
    @BindView(id = R.id.invi_you_tv2)
    private TextView contetnTv2;
    @BindView(id = R.id.invi_you_tv3)
    private TextView contetnTv3;
    /**
     * Holds the data part of the last successful invitation response; null until getShareData's
     * callback succeeds.
     */
    private GetCodeData getCodeData;
    /**
     * shareCode, shareUrl and logoUrl stay null until a response with code "1" arrives, so every
     * share text built before then would contain "null".
     */
    private String shareCode;
    private String shareUrl;
    private String logoUrl;
    /**
     * Screen width read from preferences in onCreate, used only to derive the header image height.
     */
    private int windowsWight;
    private Context mContex;
    private final String TAG = "InvitationFriendActivity";

    /**
     * Id of the signed-in user, loaded in onCreate before getShareData because the request path is
     * built from it; empty string when nothing is stored.
     */
    private String uid;

    /**
     * 用来作为分享平台监听的载体
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {


        // Called when the user picks a platform on the share board; each branch builds and fires a
        // ShareAction whose result goes to umShareListener.
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            // A null platform is ignored, so tapping the board without a platform does nothing.
            if (share_media != null) {

                // The Weibo share puts the download URL and code in the text itself and attaches
                // the logo image, with no target URL.
                if (share_media.equals(SHARE_MEDIA.SINA)) {
                    new ShareAction(InvitationFriendActivity.this).setPlatform(share_media)//传入平台
                            .setCallback(umShareListener)//设置回调监听
                            .withTitle("邀请你加入花颜美容整形社区！")//分享标题
                            .withText("小伙伴们，最近我发现了一个不错的美容整形社区，这里的姊妹们通过整形简直美翻了!~特邀你一起加入围观，下载APP地址" + shareUrl + "，注册花颜输入我的邀请号为：" + shareCode + "，可以获得50颜值币（1颜值币=1元）哦！分享自@花颜整形APP")//分享内容
                            .withMedia(new UMImage(InvitationFriendActivity.this, logoUrl))//分享图片
                            .share();//执行分享

                } else if (share_media.equals(SHARE_MEDIA.SMS)) {
                    // SMS carries plain text only, so there is no title, image or target URL; the
                    // link and code are written into the message body.
                    new ShareAction(InvitationFriendActivity.this).setPlatform(share_media)//传入平台
                            .setCallback(umShareListener)//设置回调监听
                            .withText("我刚刚发现了一个不错的整形分享社区，特邀你一起加入，帮忙下载APP地址  " + shareUrl + " ，注册时输入我的邀请号为： " + shareCode + " ，就可获得50颜值币(1颜值币=1元)等价兑换整形优惠！（分享自@花颜整形APP）")//分享内容
                            .share();//执行分享
                } else {
                    // Every other platform on the board (QQ, Qzone, WeChat, Moments) gets a
                    // shorter text plus the logo image, and the download URL is passed as the
                    // share's target link instead of in the text.
                    new ShareAction(InvitationFriendActivity.this).setPlatform(share_media)//传入平台
                            .setCallback(umShareListener)//设置回调监听
                            .withTitle("邀请你加入花颜美容整形社区！")
                            .withText("下载花颜APP，注册花颜输入我的邀请号：" + shareCode + " ，就可获得50颜值币(1颜值币=1元)等价兑换整形优惠！")//分享内容
                            .withMedia(new UMImage(InvitationFriendActivity.this, logoUrl))//分享图片
                            .withTargetUrl(shareUrl)//分享目标链接
                            .share();
                }
            }
        }
    };

    @Override
    public void setRootView() {
        // Supplies the layout for the base activity to inflate.
        setContentView(R.layout.acty_share_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContex = this;
        // Falls back to an empty string when no id is stored, which leaves an empty uid segment in
        // the request path.
        uid = Cfg.loadStr(mContex, "id", "");

        getShareData();

        titleBarTv.setText("邀请好友");

        // Defaults to 0 when the width was never saved, which makes the header image 0 pixels
        // tall.
        windowsWight = Cfg.loadInt(mContex, "windowsWight", 0);

        ViewGroup.LayoutParams params0 = titleIv.getLayoutParams();
        // Keeps the header image at a fixed width-to-height ratio of 1.89; for example a width of
        // 1080 gives 571.4, truncated to 571 pixels.
        double iiw = windowsWight / 1.89;
        int iwwws = (int) iiw;
        params0.height = iwwws;
        titleIv.setLayoutParams(params0);

        // Swiping the sliding layout closes the activity, the same end result as pressing back.
        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                InvitationFriendActivity.this.finish();
            }
        });

        String text = "1.点击邀请好友，将邀请码分享给好友，好友登录花颜整形APP，注册成功进入我的颜值币输入邀请码，即可获得50颜值币。";
        SpannableStringBuilder style1 = new SpannableStringBuilder(text);
        // The span end is exclusive, so 52 to 54 colours two characters red; the other spans below
        // each colour a single character.
        style1.setSpan(new ForegroundColorSpan(Color.RED), 52, 54, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contetnTv1.setText(style1);


        String text1 = "2.每日最多可邀请3名好友。";
        SpannableStringBuilder style2 = new SpannableStringBuilder(text1);
        style2.setSpan(new ForegroundColorSpan(Color.RED), 9, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contetnTv2.setText(style2);


        String text2 = "3.1颜值币等价于1元，可用于淘整形支付使用。";
        SpannableStringBuilder style3 = new SpannableStringBuilder(text2);
        style3.setSpan(new ForegroundColorSpan(Color.RED), 2, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style3.setSpan(new ForegroundColorSpan(Color.RED), 9, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contetnTv3.setText(style3);

    }

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with a slide-out to the right; 0 means the incoming
        // screen gets no animation.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * Requests this user's invitation data asynchronously; the rest of the screen works before it
     * returns, but sharing stays disabled until it succeeds.
     */
    void getShareData() {

        KJHttp kjh = new KJHttp();


        kjh.get("https://sjapp.example/V617/user/getinvitation/device/android/market/baidu_market/uid/" + uid + "/" + Utils.getTokenStr(),
                new StringCallBack() {

                    @Override
                    public void onSuccess(String t) {

                        String code = JSONUtil.resolveJson(t, "code");

                        // Only a response code of "1" is treated as success; any other code leaves
                        // the share fields null and the code label unchanged.
                        if (code.equals("1")) {

                            GetCode getCode = new GetCode();

                            getCode = JSONUtil.TransformSingleBean(t, GetCode.class);

                            getCodeData = getCode.getData();

                            // These three values feed every share text and image in
                            // shareBoardlistener.
                            shareCode = getCodeData.getInvitationCode();
                            shareUrl = getCodeData.getUrl();
                            logoUrl = getCodeData.getLogo();

                            inviCodeTv.setText(shareCode);

                        }
                    }
                });
    }


    @SuppressLint("NewApi")
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Click routing relies on the click = true bindings above; only the back bar and the
        // invite button are handled.
        switch (v.getId()) {
            case R.id.title_bar_back:
                // Goes through onBackPressed so the back bar also plays the slide-out animation.
                onBackPressed();
                break;
            case R.id.invi_bt:
                // Guards against opening the board before the invitation request has returned a
                // URL; until then the button does nothing.
                if (shareUrl != null) {
                    // Limits the board to six platforms, each of which has a branch in
                    // shareBoardlistener.
                    new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS
                    )
                            .setShareboardclickCallback(shareBoardlistener)
                            .open();
                }

                break;
        }
    }


    /**
     * 分享返回监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // No success toast for SMS, since that path returns from the messaging app rather than
            // from a completed post.
            if (!platform.equals(SHARE_MEDIA.SMS)) {
                Toast.makeText(InvitationFriendActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(InvitationFriendActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The failure is logged only when the share library supplies a cause.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(InvitationFriendActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share API so it can finish share flows that ran in
        // another app's screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each analytics agent gets a resume here that is paired with the pause in onPause.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

}
