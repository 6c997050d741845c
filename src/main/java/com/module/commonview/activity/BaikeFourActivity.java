/*
 * Shows a titled screen with two swipeable pages, a share button and a collect star. The first
 * page is a BaikeWebFragment given the id, url and share data, and the second is a
 * BaikeDailyListFragment given the id. onCreate reads the id, name, url and share fields from the
 * launching Intent and packs the share fields into a VideoShareData. It then wires the views and
 * pager and asks the server whether the item is collected. The ifcollect flag, kept in step with
 * the star icon, decides whether a star tap adds or removes the collection. Users who are not
 * logged in or not bound are sent to the login or binding screen instead, and onResume re-runs the
 * check whenever the screen returns to the front.
 */
package com.module.commonview.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.base.api.BaseCallBackListener;
import com.oblanex.fragment.BaikeDailyListFragment;
import com.module.commonview.BaikeWebFragment;
import com.module.commonview.module.api.BaikeFourApi;
import com.module.commonview.module.api.CancelCollectApi;
import com.module.commonview.module.api.IsCollectApi;
import com.module.other.netWork.netWork.ServerData;
import com.module.commonview.module.bean.VideoShareData;
import com.module.commonview.view.share.BaseShareView;
import com.module.commonview.view.share.MyUMShareListener;
import com.module.community.statistical.AspectJPath;
import com.module.my.controller.activity.BindingPhoneActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaikeFourActivity extends FragmentActivity {


    /**
     * Same object as this; kept so anonymous listeners can pass the activity as a Context without
     * writing BaikeFourActivity.this.
     */
    private BaikeFourActivity mContext;
    private ViewPager mViewPager;
    private RelativeLayout taoRly;
    private RelativeLayout dayRly;
    private TextView taoTv;
    private TextView dayTv;
    private View taoLine;
    private View dayLine;
    private RelativeLayout back;
    private TabFragmentPagerAdapter mAdapter;
    private TextView title;
    private RelativeLayout shareRly;
    private RelativeLayout collectRly;
    private ImageView startCollectIV;

    private String name;
    /**
     * Sent as objid in every collect request and passed to both pages.
     */
    private String id;
    private String shareTitle;
    /**
     * Sent with collect requests; re-read from Utils in onResume and on each star tap, so it
     * follows a login made after onCreate.
     */
    private String uid;
    /**
     * Built once in onCreate from the share extras and placed in the web page's arguments, so it
     * must exist before the adapter creates page 0.
     */
    private VideoShareData videoShareData;
    /**
     * Last known collect state: on a star tap, true means remove and false means add. ifCollect,
     * collectHttp and deleCollectHttp each set it together with the star icon.
     */
    private boolean ifcollect;
    private final String TAG = "BaikeFourActivity";
    //数据请求
    private BaikeFourApi mBaikeFourApi;
    private IsCollectApi mIsCollectApi;

    /**
     * These empty defaults are overwritten in onCreate by getStringExtra, which returns null for a
     * missing extra, so the share fields can be null afterwards.
     */
    private String shareUrl = "";
    private String shareContent = "";
    private String shareImgUrl;
    private String fourUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reports this onCreate execution to the AspectJPath aspect, using the join point static
        // part built in the static block below; it runs before super.onCreate.
        AspectJPath.aspectOf().methodCreate(Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_baikefour_detail);
        mContext = BaikeFourActivity.this;

        // Read before the collect check below, which is skipped when the id is "0".
        uid = Utils.getUid();

        Intent it = getIntent();
        id = it.getStringExtra("id");
        name = it.getStringExtra("name");
        shareUrl = it.getStringExtra("shareurl");
        shareTitle = it.getStringExtra("sharetitle");
        fourUrl = it.getStringExtra("url");
        shareContent = it.getStringExtra("sharecontent");
        shareImgUrl = it.getStringExtra("sharepic");

        Log.e(TAG, "id==" + id);
        Log.e(TAG, "name==" + name);
        Log.e(TAG, "shareUrl==" + shareUrl);
        Log.e(TAG, "shareTitle==" + shareTitle);
        Log.e(TAG, "fourUrl==" + fourUrl);
        Log.e(TAG, "shareContent==" + shareContent);
        Log.e(TAG, "shareImgUrl==" + shareImgUrl);

        // Sina and Tencent thumbnails use the picture URL through setImg_weibo, while the WeChat
        // image and askorshare are set empty.
        videoShareData = new VideoShareData()
                .setUrl(shareUrl)
                .setTitle(shareTitle)
                .setContent(shareContent)
                .setImg_weibo(shareImgUrl)
                .setImg_weix("")
                .setAskorshare("");

        // Order matters: findViewById creates the views and the two API objects that setListener
        // and ifCollect use, and videoShareData is already built for page 0.
        findViewById();
        setListener();
        // onResume follows onCreate, so a logged-in user gets this check and a second one from
        // onResume on first start.
        if (!"0".equals(uid)) {
            ifCollect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also catches a return from the login or binding screen opened by the star, so the star
        // shows the server state for the new uid.
        if (Utils.isLogin()) {
            uid = Utils.getUid();
            ifCollect();
        }
    }

    void findViewById() {
        taoRly = findViewById(R.id.search_tao_rly);
        taoTv = findViewById(R.id.search_tao_tv);
        taoLine = findViewById(R.id.search_tao_line);
        dayRly = findViewById(R.id.search_question_rly);
        dayTv = findViewById(R.id.search_question_tv);
        dayLine = findViewById(R.id.search_question_line);
        mViewPager = findViewById(R.id.mViewPager);
        back = findViewById(R.id.wan_beautiful_web_back);
        title = findViewById(R.id.baike_for_title_tv);
        shareRly = findViewById(R.id.baike_web_share_rly);
        collectRly = findViewById(R.id.doc_web_collect);
        startCollectIV = findViewById(R.id.doc_web_if_collect);

        // The check and add APIs are created only here, so ifCollect and collectHttp must not run
        // before findViewById.
        mBaikeFourApi = new BaikeFourApi();
        mIsCollectApi = new IsCollectApi();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                BaikeFourActivity.this.finish();
            }
        });

        title.setText(name);

        shareRly.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The share board is rebuilt on every tap, each time reading the current share
                // fields.
                BaseShareView baseShareView = new BaseShareView(mContext);
                baseShareView.setShareContent(shareContent).ShareAction();
                // Sina text is content, a space, then the URL, so content "A" with URL "u" gives
                // "A u". SMS joins the title and URL with a full-width comma.
                baseShareView.getShareBoardlistener().setSinaText(shareContent + " " + shareUrl)
                        .setSinaThumb(new UMImage(mContext, shareImgUrl))
                        .setSmsText(shareTitle + "，" + shareUrl)
                        .setTencentUrl(shareUrl)
                        .setTencentTitle(shareContent)
                        .setTencentThumb(new UMImage(mContext, shareImgUrl))
                        .setTencentDescription(shareContent)
                        .setTencentText(shareContent)
                        .getUmShareListener()
                        .setOnShareResultClickListener(new MyUMShareListener.OnShareResultClickListener() {
                            @Override
                            public void onShareResultClick(SHARE_MEDIA platform) {
                                // Shares through SMS show no success toast; every other platform
                                // does.
                                if (!platform.equals(SHARE_MEDIA.SMS)) {
                                    Toast toast = Toast.makeText(BaikeFourActivity.this, " 分享成功啦", Toast.LENGTH_SHORT);
                                    // toast is always a Toast here, so it is always shown through
                                    // VdsAgent.showToast.
                                    if (!(toast instanceof Toast)) {
                                        toast.show();
                                    } else {
                                        VdsAgent.showToast(toast);
                                    }
                                }
                            }

                            @Override
                            public void onShareErrorClick(SHARE_MEDIA platform, Throwable throwable) {

                            }
                        });
            }
        });

        collectRly.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Refreshed on every tap because the user may have logged in since onCreate.
                uid = Utils.getUid();
                // Not logged in opens LoginActivity605, and logged in but not bound opens
                // BindingPhoneActivity. Only a logged-in, bound user toggles the collection, with
                // ifcollect choosing remove or add.
                if (Utils.isLogin()) {
                    if (Utils.isBind()) {
                        if (ifcollect) {
                            deleCollectHttp();
                        } else {
                            collectHttp();
                        }
                    } else {
                        Intent it = new Intent(mContext, BindingPhoneActivity.class);
                        startActivity(it);
                    }
                } else {
                    Intent it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
            }
        });
    }


    /**
     * Styles the selected tab: it shows that tab's underline and colours its text R.color._33,
     * while the other tab gets R.color._88. Positions other than 0 and 1 change nothing.
     */
    void initTab(int curPostion) {
        if (curPostion == 0) {
            taoLine.setVisibility(View.VISIBLE);
            dayLine.setVisibility(View.GONE);

            taoTv.setTextColor(getResources().getColor(R.color._33));
            dayTv.setTextColor(getResources().getColor(R.color._88));
        } else if (curPostion == 1) {
            taoLine.setVisibility(View.GONE);
            dayLine.setVisibility(View.VISIBLE);

            taoTv.setTextColor(getResources().getColor(R.color._88));
            dayTv.setTextColor(getResources().getColor(R.color._33));
        }
    }

    void setListener() {
        // 初始化ViewPager适配器
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The page listener is attached only below, so the first tab is styled here directly.
        mViewPager.setCurrentItem(0);

        initTab(0);

        // ViewPager页面切换监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab headers in step with swipes; only 0 and 1 occur, since getCount
                // returns 2.
                if (position == 0) {
                    initTab(0);
                } else if (position == 1) {
                    initTab(1);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Tab点击监听
        taoRly.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View arg0) {
                VdsAgent.onClick(this, arg0);
                // Styles the tab at once; if the page then changes, onPageSelected applies the
                // same styling again.
                initTab(0);
                mViewPager.setCurrentItem(0);
            }
        });

        dayRly.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View arg0) {
                VdsAgent.onClick(this, arg0);
                initTab(1);
                mViewPager.setCurrentItem(1);
            }
        });

    }


    /**
     * Asks the server whether this item is collected for uid and sets ifcollect and the star icon
     * from the reply.
     */
    void ifCollect() {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("objid", id);
        // Type "5" is sent the same in all three collect requests, which also share uid and objid,
        // so they refer to the same record.
        params.put("type", "5");

        mIsCollectApi.getCallBack(mContext, params, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String userUid) {
                // Only the reply "1" means collected; any other string shows the black star and
                // clears the flag.
                if (userUid.equals("1")) {
                    ifcollect = true;
                    startCollectIV.setImageResource(R.drawable.start_pink);
                } else {
                    ifcollect = false;
                    startCollectIV.setImageResource(R.drawable.start_black);
                }
            }
        });
    }


    /**
     * ifcollect and the star change only on code "1". Any other reply leaves the previous state
     * on screen.
     */
    void collectHttp() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("objid", id);
        params.put("type", "5");
        mBaikeFourApi.getCallBack(mContext, params, new BaseCallBackListener() {
            @Override
            public void onSuccess(Object o) {
                // The reply object is read as a ServerData and its code compared with "1".
                if (!"1".equals(((ServerData) o).code)) {
                    return;
                }
                ifcollect = true;
                startCollectIV.setImageResource(R.drawable.start_pink);
                MyToast toast = MyToast.makeImgAndTextToast(mContext, getResources().getDrawable(R.drawable.tips_smile),
                        "收藏成功", 1000);
                // If MyToast is a Dialog it is shown through VdsAgent.showDialog; otherwise its
                // own show() runs.
                if (!((Object) toast instanceof Dialog)) {
                    toast.show();
                } else {
                    VdsAgent.showDialog((Dialog) (Object) toast);
                }
            }
        });
    }

    /**
     * Builds a fresh CancelCollectApi on each call. The reply's content is not read: any onSuccess
     * clears ifcollect, shows the black star and the cancel toast.
     */
    void deleCollectHttp() {
        CancelCollectApi cancelCollectApi = new CancelCollectApi();

        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("objid", id);
        params.put("type", "5");
        cancelCollectApi.getCallBack(mContext, params, new BaseCallBackListener() {
            @Override
            public void onSuccess(Object o) {
                ifcollect = false;
                startCollectIV.setImageResource(R.drawable.start_black);
                MyToast toast = MyToast.makeImgAndTextToast(mContext, getResources().getDrawable(R.drawable.tips_smile),
                        "取消收藏", 1000);
                if (!((Object) toast instanceof Dialog)) {
                    toast.show();
                } else {
                    VdsAgent.showDialog((Dialog) (Object) toast);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Static description of onCreate's execution join point, used by the call at the top of
     * onCreate.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Built once when the class loads, so every onCreate reuses the same static part.
        Factory factory = new Factory("BaikeFourActivity.java", BaikeFourActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.module.commonview.activity.BaikeFourActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 86);
    }


    /**
     * Tab标签的页面切换滑动翻页
     *
     */
    public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Inner, non-static class, so getItem reads the activity's id, fourUrl and videoShareData
         * at the moment each page is made.
         */
        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem; a larger count would let getItem return null.
            return 2;
        }

        @Override
        public Fragment getItem(int position) { // ViewPager切换

            Fragment ft = null;

            switch (position) {
                case 0: {
                    ft = new BaikeWebFragment();
                    Bundle args = new Bundle();
                    args.putString("id", id);
                    args.putString("url", fourUrl);
                    args.putSerializable("data", videoShareData);
                    ft.setArguments(args);
                }
                break;

                case 1: {
                    ft = new BaikeDailyListFragment();
                    Bundle args = new Bundle();
                    args.putString("id", id);
                    ft.setArguments(args);
                }
                break;

                // Not reached while getCount is 2; it would leave ft null.
                default:
                    break;
            }

            return ft;
        }

    }
}
