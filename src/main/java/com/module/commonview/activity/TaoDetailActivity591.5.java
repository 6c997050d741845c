package com.module.commonview.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.module.bean.SerMap;
import com.module.my.controller.activity.BindingPhoneActivity;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.oblanex.activity.R;
import com.oblanex.entity.GroupBean;
import com.oblanex.entity.TaoDetailData639;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.TimerTextView;
import java.util.HashMap;
import java.util.List;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 淘整形详情
 */
public class TaoDetailActivity591 extends YMBaseActivity  {

    @BindView(R.id.tao_detail_zekou_tv)
    TextView dazheTv;
    @BindView(R.id.tao_detail_jiagetu_tv)
    TextView jiageTuTv;
    @BindView(R.id.tao_detail_jiage_tv)
    TextView jiageTv;
    @BindView(R.id.tao_detail_dacu_tv)
    TextView dacuJiaTv;
    @BindView(R.id.taotao_dacu_iv)
    ImageView dacuIv;
    @BindView(R.id.tao_detail_bottom_content_rly)
    RelativeLayout bottomRly;

    // 限时拼团的
    @BindView(R.id.sku_group_single_price)
    TextView groupSinglePrice;
    @BindView(R.id.sku_group_spelt_title)
    TextView groupSpeltTitle;
    @BindView(R.id.sku_group_spelt_price)
    TextView groupSpeltPrice;
    @BindView(R.id.sku_group_suction_bottom)
    RelativeLayout groupSuctionBottom;

    //限时拼团的
    @BindView(R.id.is_sku_group)
    LinearLayout isSkuGroup;
    @BindView(R.id.sku_group1)
    LinearLayout skuGroup1;
    @BindView(R.id.group_user_img1)
    ImageView groupUserImg1;
    @BindView(R.id.group_user_name1)
    TextView groupUserName1;
    @BindView(R.id.group_complete_people1)
    TextView groupCompletePeople1;
    @BindView(R.id.group_time1)
    TimerTextView groupTime1;
    @BindView(R.id.btn_tuxedo1)
    Button btnTuxedo1;
    @BindView(R.id.sku_group2)
    LinearLayout skuGroup2;
    @BindView(R.id.group_user_img2)
    ImageView groupUserImg2;
    @BindView(R.id.group_user_name2)
    TextView groupUserName2;
    @BindView(R.id.group_complete_people2)
    TextView groupCompletePeople2;
    @BindView(R.id.group_time2)
    TimerTextView groupTime2;
    @BindView(R.id.btn_tuxedo2)
    Button btnTuxedo2;


    /**
     * Passed as the last argument to urlToApp when the promotion image is tapped.
     */
    public  String taoid;


    @BindView(R.id.tao_detail_limit_time_tv)
    TimerTextView timeTv;
    @BindView(R.id.tao_detail_limit_time_ly)
    LinearLayout timeCLy;


    ImageOptions imageOptions;


    private TaoDetailActivity591 mContex;

    private String kefu_nickName;
  public  String  source;
  public  String  objid;

    private String mIs_seg;


    /**
     * Sent to SpeltActivity inside a SerMap under "serMap". It is read when a button is tapped,
     * not when the listeners are attached.
     */
    HashMap<String, String> showMap;

    /**
     * Picks one of three price modes in a fixed order. Group buy applies when is_group is "1".
     * Otherwise flash sale applies when the mIs_seg field is "1". Otherwise dacu66_id chooses
     * between big promotion and plain price. A group buy therefore overrides the flash sale flag.
     */
    private void initBigPromotion(TaoDetailData639 taoData) {
        if ("1".equals(taoData.getIs_group())) {
            // In group mode the main price shows the group price, and the discounted single price
            // moves to groupSinglePrice.
            jiageTv.setText(taoData.getGroup_price());
            timeCLy.setVisibility(View.VISIBLE);

            // Both timestamps are parsed as int and then widened, so each must be a base-10 number
            // within int range. Null, empty or non-numeric text throws NumberFormatException and
            // abandons the rest of this method.
            long endL = Integer.parseInt(taoData.getTime_str());
            long nowL = Integer.parseInt(taoData.getNowTime());
            // Seconds are subtracted first and only then scaled to milliseconds in long, so the
            // product cannot overflow int. Example: end minus now = 90061 s gives 90,061,000 ms,
            // which is split below into 1 day, 1 hour, 1 minute, 1 second.
            long miao = (endL - nowL) * 1000;
            long count = 24 * 60 * 60 * 1000;
            // Java division truncates toward zero, so once the end time has passed, every part
            // comes out zero or negative rather than wrapping.
            long day = miao / count;

            long remainder1 = miao % count;

            long count2 = 60 * 60 * 1000;
            long hour = remainder1 / count2;

            long remainder2 = remainder1 % count2;

            long count3 = 60 * 1000;
            long minute = remainder2 / count3;

            long reminRemainder = remainder2 % count3;

            long secCount = 1000;
            long miao2 = reminRemainder / secCount;


            long[] time = new long[]{day, hour, minute, miao2};

            // Times are set on every call. beginRun is guarded by isRun, so calling this method
            // again does not invoke it a second time.
            timeTv.setTimes(time);
            timeTv.setCopywriting("距离此活动结束仅剩");
            //开始跑
            if (!timeTv.isRun()) {
                timeTv.beginRun();
            }
            homeGuidePage();
            // Group mode swaps in the group bottom bar and hides the normal one, and the last
            // branch below reverses this. The flash sale branch touches neither bar, so both keep
            // their earlier visibility.
            groupSuctionBottom.setVisibility(View.VISIBLE);
            bottomRly.setVisibility(View.GONE);
            // Example: a group number of 3 shows "3人起拼".
            groupSpeltTitle.setText(taoData.getGroup_number()+"人起拼");
            groupSpeltPrice.setText(taoData.getGroup_price());
            groupSinglePrice.setText(taoData.getPrice_discount());

            dacuJiaTv.setVisibility(View.VISIBLE);
            dacuJiaTv.setText("拼团价");

            List<GroupBean> group = taoData.getGroup();
            // At most two groups are shown. One group shows only the first card. Two or more show
            // both cards, and entries from index 2 on are ignored.
            if(group.size()>0){
                isSkuGroup.setVisibility(View.VISIBLE);
                if(taoData.getGroup().size() == 1){
                    skuGroup1.setVisibility(View.VISIBLE);
                    skuGroup2.setVisibility(View.GONE);

                    // Final so the click listener below captures this bean and sends its own
                    // group_id.
                    final  GroupBean groupBean= group.get(0);
                    Glide.with(mContex).load(groupBean.getGroup_user_img())
                            .transform(new GlideCircleTransform(mContex))
                            .into(groupUserImg1);
                    groupUserName1.setText(groupBean.getGroup_user_name());
                    groupCompletePeople1.setText(groupBean.getGroup_complete_people());
                    String startTime =  Utils.stampToPhpDate(groupBean.getGroup_start_time());
                    String endTime =  Utils.stampToPhpDate(groupBean.getGroup_end_time());

                    long[] timeSub = Utils.getTimeSub(startTime,endTime);
                    // The countdown takes exactly day, hour, minute, second. timeSub must hold at
                    // least four entries or this throws ArrayIndexOutOfBoundsException.
                    long[] times_group1 = new long[]{timeSub[0], timeSub[1], timeSub[2],timeSub[3]};
                    groupTime1.setTimes(times_group1);
                    groupTime1.setCopywriting("仅剩");
                    if (!groupTime1.isRun()) {
                        groupTime1.beginRun();
                    }
                    btnTuxedo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // Not logged in goes to login, and logged in but not bound goes to
                            // phone binding. Only both together lead to SpeltActivity. source,
                            // objid, kefu_nickName and showMap are fields read at tap time, so
                            // values assigned after this method still reach the intent.
                            if (Utils.isLogin()) {
                                if (Utils.isBind()) {
                                    SerMap serMap = new SerMap();
                                    serMap.setMap(showMap);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("serMap", serMap);
                                    Intent intent = new Intent(mContex, SpeltActivity.class);
                                    intent.putExtra("type","0");
                                    intent.putExtra("source", source);
                                    intent.putExtra("objid",  objid);
                                    intent.putExtra("kefu_nickName",kefu_nickName);
                                    intent.putExtra("group_id",groupBean.getGroup_id());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent it = new Intent(mContex, BindingPhoneActivity.class);
                                    startActivity(it);
                                }
                            } else {
                                Utils.jumpLogin(mContex);
                            }


                        }
                    });
                }else{
                    skuGroup1.setVisibility(View.VISIBLE);
                    skuGroup2.setVisibility(View.VISIBLE);
                    final  GroupBean groupBean1= group.get(0);
                    Glide.with(mContex).load(groupBean1.getGroup_user_img())
                            .transform(new GlideCircleTransform(mContex))
                            .into(groupUserImg1);
                    groupUserName1.setText(groupBean1.getGroup_user_name());
                    groupCompletePeople1.setText(groupBean1.getGroup_complete_people());
                    String startTime =  Utils.stampToPhpDate(groupBean1.getGroup_start_time());
                    String endTime =  Utils.stampToPhpDate(groupBean1.getGroup_end_time());

                    long[] timeSub = Utils.getTimeSub(startTime,endTime);
                    long[] times_group1 = new long[]{timeSub[0], timeSub[1], timeSub[2],timeSub[3]};
                    groupTime1.setTimes(times_group1);
                    groupTime1.setCopywriting("仅剩");
                    if (!groupTime1.isRun()) {
                        groupTime1.beginRun();
                    }


                    btnTuxedo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);

                            Log.e("TaoDetailActivity591","source == "+source);
                            Log.e("TaoDetailActivity591","objid == "+objid);
                            Log.e("TaoDetailActivity591","groupId == "+groupBean1.getGroup_id());
                            Log.e("TaoDetailActivity591","kefu_nickName == "+kefu_nickName);
                            // These logs call showMap.get when the button is tapped, so in the
                            // two-group layout showMap must already be assigned by then. The
                            // single-group listener only hands showMap to SerMap.
                            Log.e("TaoDetailActivity591","fenqi == "+showMap.get("fenqi"));
                            Log.e("TaoDetailActivity591","refund == "+showMap.get("refund"));
                            Log.e("TaoDetailActivity591","taoid == "+showMap.get("taoid"));
                            Log.e("TaoDetailActivity591","subhead == "+showMap.get("subhead"));
                            Log.e("TaoDetailActivity591","is_rongyun == "+showMap.get("is_rongyun"));
                            Log.e("TaoDetailActivity591","hos_userid == "+showMap.get("hos_userid"));
                            Log.e("TaoDetailActivity591","mTitle == "+showMap.get("mTitle"));
                            Log.e("TaoDetailActivity591","priceDiscount == "+showMap.get("priceDiscount"));
                            Log.e("TaoDetailActivity591","mImg == "+showMap.get("mImg"));
                            Log.e("TaoDetailActivity591","relTitle == "+showMap.get("relTitle"));
                            Log.e("TaoDetailActivity591","sku_type == "+showMap.get("sku_type"));


                            if (Utils.isLogin()) {
                                if (Utils.isBind()) {
                                    SerMap serMap = new SerMap();
                                    serMap.setMap(showMap);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("serMap", serMap);
                                    Intent intent = new Intent(mContex, SpeltActivity.class);
                                    intent.putExtra("type","0");
                                    intent.putExtra("source", source);
                                    intent.putExtra("objid",  objid);
                                    intent.putExtra("kefu_nickName",kefu_nickName);
                                    intent.putExtra("group_id",groupBean1.getGroup_id());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent it = new Intent(mContex, BindingPhoneActivity.class);
                                    startActivity(it);
                                }
                            } else {
                                Utils.jumpLogin(mContex);
                            }


                        }
                    });
                    // The second card uses index 1 and is reached only when the list has two or
                    // more entries.
                    final  GroupBean groupBean2= group.get(1);
                    Glide.with(mContex).load(groupBean2.getGroup_user_img())
                            .transform(new GlideCircleTransform(mContex))
                            .into(groupUserImg2);
                    groupUserName2.setText(groupBean2.getGroup_user_name());
                    groupCompletePeople2.setText(groupBean2.getGroup_complete_people());
                    String startTime2 =  Utils.stampToPhpDate(groupBean2.getGroup_start_time());
                    String endTime2 =  Utils.stampToPhpDate(groupBean2.getGroup_end_time());

                    long[] timeSub2 = Utils.getTimeSub(startTime2,endTime2);
                    long[] times2_group2 = new long[]{timeSub2[0], timeSub2[1], timeSub2[2],timeSub2[3]};
                    groupTime2.setTimes(times2_group2);
                    groupTime2.setCopywriting("仅剩");
                    if (!groupTime2.isRun()) {
                        groupTime2.beginRun();
                    }

                    btnTuxedo2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            Log.e("TaoDetailActivity591","source == "+source);
                            Log.e("TaoDetailActivity591","objid == "+objid);
                            Log.e("TaoDetailActivity591","groupId == "+groupBean2.getGroup_id());
                            Log.e("TaoDetailActivity591","kefu_nickName == "+kefu_nickName);
                            Log.e("TaoDetailActivity591","fenqi == "+showMap.get("fenqi"));
                            Log.e("TaoDetailActivity591","refund == "+showMap.get("refund"));
                            Log.e("TaoDetailActivity591","taoid == "+showMap.get("taoid"));
                            Log.e("TaoDetailActivity591","subhead == "+showMap.get("subhead"));
                            Log.e("TaoDetailActivity591","is_rongyun == "+showMap.get("is_rongyun"));
                            Log.e("TaoDetailActivity591","hos_userid == "+showMap.get("hos_userid"));
                            Log.e("TaoDetailActivity591","mTitle == "+showMap.get("mTitle"));
                            Log.e("TaoDetailActivity591","priceDiscount == "+showMap.get("priceDiscount"));
                            Log.e("TaoDetailActivity591","mImg == "+showMap.get("mImg"));
                            Log.e("TaoDetailActivity591","relTitle == "+showMap.get("relTitle"));
                            Log.e("TaoDetailActivity591","sku_type == "+showMap.get("sku_type"));

                            if (Utils.isLogin()) {
                                if (Utils.isBind()) {
                                    SerMap serMap = new SerMap();
                                    serMap.setMap(showMap);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("serMap", serMap);
                                    Intent intent = new Intent(mContex, SpeltActivity.class);
                                    intent.putExtra("type","0");
                                    intent.putExtra("source", source);
                                    intent.putExtra("objid",  objid);
                                    intent.putExtra("kefu_nickName",kefu_nickName);
                                    intent.putExtra("group_id",groupBean2.getGroup_id());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent it = new Intent(mContex, BindingPhoneActivity.class);
                                    startActivity(it);
                                }
                            } else {
                                Utils.jumpLogin(mContex);
                            }
                        }
                    });
                }
            }else{
                isSkuGroup.setVisibility(View.GONE);
            }
        } else if ("1".equals(mIs_seg)) {
            // Flash sale and plain prices use #ff5c77, while big promotion uses #ff1848. The group
            // branch sets no color and keeps whatever was applied before.
            jiageTuTv.setTextColor(Color.parseColor("#ff5c77"));
            jiageTv.setTextColor(Color.parseColor("#ff5c77"));
            jiageTv.setText(taoData.getPrice_discount());

            dacuJiaTv.setVisibility(View.VISIBLE);
            dacuJiaTv.setText("秒杀价");

            timeCLy.setVisibility(View.VISIBLE);

            long endL = Integer.parseInt(taoData.getTime_str());
            long nowL = Integer.parseInt(taoData.getNowTime());
            long miao = (endL - nowL) * 1000;
            long count = 24 * 60 * 60 * 1000;
            long day = miao / count;

            long remainder1 = miao % count;

            long count2 = 60 * 60 * 1000;
            long hour = remainder1 / count2;

            long remainder2 = remainder1 % count2;

            long count3 = 60 * 1000;
            long minute = remainder2 / count3;

            long reminRemainder = remainder2 % count3;

            long secCount = 1000;
            long miao2 = reminRemainder / secCount;


            long[] time = new long[]{day, hour, minute, miao2};

            timeTv.setTimes(time);
            timeTv.setCopywriting("距离此活动结束仅剩");


            //开始跑
            if (!timeTv.isRun()) {
                timeTv.beginRun();
            }
        } else {
            // "1" selects the big promotion layout. Any other value, including null, falls through
            // to the plain price.
            String dacu66_id = taoData.getDacu66_id();

            // Restores the non-group layout: group cards and group bottom bar hidden, normal
            // bottom bar shown. The flash sale branch does none of this.
            isSkuGroup.setVisibility(View.GONE);

            groupSuctionBottom.setVisibility(View.GONE);
            bottomRly.setVisibility(View.VISIBLE);

            if ("1".equals(dacu66_id)) {  // 是不是大促
                //大促

                jiageTv.setText(taoData.getPrice_discount());


                String dacu66Img = taoData.getDacu66_img();
                Log.e("dacu66Img","dacu66Img222 === "+dacu66Img);
                // Visibility follows the image URL, but bind below runs either way, and the click
                // listener is attached even while the image is hidden.
                if (dacu66Img == null || "".equals(dacu66Img)) {
                    dacuIv.setVisibility(View.GONE);
                } else {
                    dacuIv.setVisibility(View.VISIBLE);
                }


                x.image().bind(dacuIv, taoData.getDacu66_img(),imageOptions);

                final String dacuUrl = taoData.getDacu66_url();
                dacuIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Taps with a null or empty URL do nothing.
                        if (dacuUrl != null&&dacuUrl.length()>0) {
                            WebUrlTypeUtil.getInstance(mContex).urlToApp(dacuUrl, "0", taoid);
                        }
                    }
                });


                jiageTuTv.setTextColor(Color.parseColor("#ff1848"));
                jiageTv.setTextColor(Color.parseColor("#ff1848"));

                dacuJiaTv.setVisibility(View.VISIBLE);
                dacuJiaTv.setText("大促价");
                // Only this branch hides the discount text, and no branch here makes it visible
                // again.
                dazheTv.setVisibility(View.GONE);

                timeCLy.setVisibility(View.VISIBLE);

                long endL = Integer.parseInt(taoData.getTime_str());
                long nowL = Integer.parseInt(taoData.getNowTime());
                long miao = (endL - nowL) * 1000;
                long count = 24 * 60 * 60 * 1000;
                long day = miao / count;

                long remainder1 = miao % count;

                long count2 = 60 * 60 * 1000;
                long hour = remainder1 / count2;

                long remainder2 = remainder1 % count2;

                long count3 = 60 * 1000;
                long minute = remainder2 / count3;

                long reminRemainder = remainder2 % count3;

                long secCount = 1000;
                long miao2 = reminRemainder / secCount;


                long[] times = new long[]{day, hour, minute, miao2};

                timeTv.setTimes(times);
                timeTv.setCopywriting("距离此活动结束仅剩");


                //开始跑
                if (!timeTv.isRun()) {
                    timeTv.beginRun();
                }
            } else {
                jiageTuTv.setTextColor(Color.parseColor("#ff5c77"));
                jiageTv.setTextColor(Color.parseColor("#ff5c77"));
                jiageTv.setText(taoData.getPrice_discount());


                // Plain price hides the label and the countdown container. The run state of timeTv
                // is not changed here.
                dacuJiaTv.setVisibility(View.GONE);
                timeCLy.setVisibility(View.GONE);
            }
        }
    }

}
