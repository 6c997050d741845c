/*
 * Shows one item's detail screen with two swipeable tabs, a web page and a daily list, under a
 * header with back, share and collect (favourite) controls. onCreate reads the intent extras and
 * the stored user id, binds the views, then builds the pager, and queries the collected state when
 * a user id exists; onResume repeats that query. The ifcollect flag, set by the query and by
 * successful collect or uncollect posts, decides which post the collect button sends and which
 * star icon shows. The share button opens a Umeng share board whose listener builds a ShareAction
 * for each platform, and umShareListener reports the outcome with toasts.
 */
package com.oblanex.activity;

import android.content.Context;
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

import com.oblanex.fragment.BaikeDailyListFragment;
import com.oblanex.fragment.BaikeWebFragment;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;

public class BaikeFourActivity extends FragmentActivity {


    private final String TAG = "BaikeFourActivity";
    private Context mContext;

    /**
     * User id stored under key "id"; an empty string means no login, and each collect request
     * sends it as "uid".
     */
    private String uid;
    private String name;
    /**
     * Item id from the intent; sent as "objid" to all three collect endpoints and passed to both
     * tab fragments under "id".
     */
    private String id;
    /**
     * Page address from the intent extra "url", given only to the web tab fragment.
     */
    private String fourUrl;
    /**
     * The empty initial value is replaced in onCreate by getStringExtra, which yields null when
     * the caller supplied no such extra.
     */
    private String shareUrl = "";
    private String shareTitle;
    private String shareContent = "";
    private String sharepic = "";
    private String shareWXImgUrl;
    /**
     * Image address wrapped in a UMImage for every share except SMS.
     */
    private String shareImgUrl;

    // header
    private RelativeLayout back;
    private TextView title;
    private RelativeLayout shareRly;
    private RelativeLayout collectRly;
    private ImageView startCollectIV;
    /**
     * Collected state as last reported by the server; false until ifCollect or a post succeeds,
     * and it selects between deleCollectHttp and collectHttp on click.
     */
    private boolean ifcollect;
    private String curCity;

    /**
     * Header tab for pager page 0, the web fragment; its underline shows and its text darkens
     * while page 0 is current.
     */
    private RelativeLayout taoRly;
    private TextView taoTv;
    private View taoLine;

    /**
     * Header tab for pager page 1, the daily list fragment.
     */
    private RelativeLayout dayRly;
    private TextView dayTv;
    private View dayLine;

    private ViewPager mViewPager;
    private TabFragmentPagerAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_baikefour_detail);

        mContext = this;

        uid = Cfg.loadStr(mContext, "id", "");

        Intent it = getIntent();
        id = it.getStringExtra("id");
        name = it.getStringExtra("name");
        shareUrl = it.getStringExtra("shareurl");
        shareTitle = it.getStringExtra("sharetitle");
        fourUrl = it.getStringExtra("url");

        shareContent = it.getStringExtra("sharecontent");
        sharepic = it.getStringExtra("sharepic");
        // Share images use the picture the caller passed as "sharepic".
        shareImgUrl = sharepic;

        curCity = Cfg.loadStr(getApplicationContext(), "dw_city",
                "");

        // Must run before setListener, which uses mViewPager and the tab views bound here; it also
        // sets the title from name, so the extras are read first.
        findViewById();

        setListener();

        // Only a logged-in user gets a server query; otherwise the star keeps its layout default
        // and ifcollect stays false.
        if (uid.length() > 0) {
            ifCollect();
        }

    }

    /**
     * On first launch Android calls onResume right after onCreate, so a logged-in user's collected
     * state is queried twice at start.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // uid is re-read here, so a login made from the collect button triggers a query on return.
        uid = Cfg.loadStr(mContext, "id", "");
        if (uid.length() > 0) {
            ifCollect();
        }

    }

    /**
     * A no-argument overload of Activity.findViewById; the calls inside pass an int and so reach
     * the framework method, not this one.
     */
    void findViewById() {
        taoRly = (RelativeLayout) findViewById(R.id.search_tao_rly);
        taoTv = (TextView) findViewById(R.id.search_tao_tv);
        taoLine = findViewById(R.id.search_tao_line);

        dayRly = (RelativeLayout) findViewById(R.id.search_question_rly);
        dayTv = (TextView) findViewById(R.id.search_question_tv);
        dayLine = findViewById(R.id.search_question_line);

        mViewPager = (ViewPager) findViewById(R.id.mViewPager);

        back = (RelativeLayout) findViewById(R.id.wan_beautiful_web_back);
        title = (TextView) findViewById(R.id.baike_for_title_tv);
        shareRly = (RelativeLayout) findViewById(R.id.baike_web_share_rly);
        collectRly = (RelativeLayout) findViewById(R.id.doc_web_collect);
        startCollectIV = (ImageView) findViewById(R.id.doc_web_if_collect);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaikeFourActivity.this.finish();
            }
        });

        title.setText(name);

        shareRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sharePop();
            }
        });

        collectRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-read on each click so a login finished since onResume is honoured; with no
                // user id the login screen opens instead of any request.
                uid = Cfg.loadStr(mContext, "id", "");
                if (uid.length() > 0) {
                    // The flag only changes in the success callbacks, so a second tap before a
                    // response arrives sends the same request again.
                    if (ifcollect == true) {
                        deleCollectHttp();
                    } else {
                        collectHttp();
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
     * Only positions 0 and 1 are handled; any other value leaves the header as it is. The selected
     * tab uses R.color._33 text and the other R.color._88.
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
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);

        // The header is set for page 0 directly because the page change listener is attached only
        // afterwards.
        initTab(0);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step when the user swipes between pages.
                if (position == 0) {
                    initTab(0);
                } else if (position == 1) {
                    initTab(1);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        taoRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The header updates before the pager moves; if the page actually changes,
                // onPageSelected calls initTab again with the same position.
                initTab(0);
                mViewPager.setCurrentItem(0);
            }
        });

        dayRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initTab(1);
                mViewPager.setCurrentItem(1);
            }
        });

    }

    /**
     * 收藏查询
     */
    void ifCollect() {
        // Sends a GET with uid, objid and type "5" to a URL ending in Utils.getTokenStr(). Only a
        // response whose "code" is "1" changes anything; then "data" equal to "1" means collected.
        // Example: code "1", data "0" sets ifcollect false and the black star. Other codes and
        // failures leave the flag and icon unchanged.
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("objid", id);
        params.put("type", "5");
        kjh.get("https://api.example/V617/user/isjoin/device/android/market/baidu_market/"
                + Utils.getTokenStr(), params, new StringCallBack() {
            @Override
            public void onSuccess(String t) {
                String code = JSONUtil.resolveJson(t, "code");
                if (code.equals("1")) {
                    String collect = JSONUtil.resolveJson(t, "data");
                    if (collect.equals("1")) {
                        ifcollect = true;
                        startCollectIV
                                .setImageResource(R.drawable.start_pink);
                    } else {
                        ifcollect = false;
                        startCollectIV
                                .setImageResource(R.drawable.start_black);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }

    /**
     * 收藏请求
     */
    void collectHttp() {
        // Posts the same three parameters; onSuccess marks the item collected without reading the
        // response body, so any response delivered to onSuccess counts. Nothing here handles
        // failure, so the flag and icon then stay as they were.
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("objid", id);
        params.put("type", "5");
        kjh.post("https://api.example/V617/user/collect/device/android/market/baidu_market/"
                        + Utils.getTokenStr(), params,
                new StringCallBack() {

                    @Override
                    public void onSuccess(String t) {
                        ifcollect = true;
                        startCollectIV.setImageResource(R.drawable.start_pink);
                        // Shows an image-and-text toast for 1000 ms.
                        MyToast.makeImgAndTextToast(
                                mContext,
                                getResources().getDrawable(
                                        R.drawable.tips_smile), "收藏成功", 1000)
                                .show();
                    }
                });
    }

    /**
     * 取消收藏请求
     */
    void deleCollectHttp() {
        // Mirror of collectHttp against the delcollect endpoint; success clears the flag and shows
        // the black star, again without reading the response.
        KJHttp kjh = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("uid", uid);
        params.put("objid", id);
        params.put("type", "5");
        kjh.post("https://api.example/V617/user/delcollect/device/android/market/baidu_market/"
                + Utils.getTokenStr(), params, new StringCallBack() {

            @Override
            public void onSuccess(String t) {
                ifcollect = false;
                startCollectIV.setImageResource(R.drawable.start_black);
                MyToast.makeImgAndTextToast(
                        mContext,
                        getResources().getDrawable(R.drawable.tips_smile),
                        "取消收藏", 1000).show();
            }
        });
    }

    /**
     * Opens a board listing six platforms; picking one does not share directly but calls
     * shareBoardlistener with the chosen platform.
     */
    private void sharePop() {
        new ShareAction(BaikeFourActivity.this)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                .setShareboardclickCallback(shareBoardlistener).open();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so Umeng can finish share flows that return to this
        // activity through activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * FragmentStatePagerAdapter may destroy and rebuild pages, so getItem creates a fresh fragment
     * each time with arguments read from the activity fields at that moment.
     */
    public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // get item count - equal to number of tabs
            return 2;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment ft = null;

            // Positions above 1 return null, but getCount is 2, so the pager only asks for 0 and
            // 1.
            switch (position) {
                case 0:

                    // The web tab receives both the item id and the page address.
                    ft = new BaikeWebFragment();
                    Bundle mBundle0 = new Bundle();
                    mBundle0.putString("id", id);
                    mBundle0.putString("url", fourUrl);
                    ft.setArguments(mBundle0);
                    break;
                case 1:
                    // The daily list tab receives only the item id.
                    ft = new BaikeDailyListFragment();
                    Bundle mBundle1 = new Bundle();
                    mBundle1.putString("id", id);
                    ft.setArguments(mBundle1);
                    break;
            }
            return ft;
        }

    }

    /**
     * 自定义分享面板
     * 监听
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        // A null platform is ignored. Sina gets title, text of content plus a space and the link,
        // image and target URL; SMS gets only the text title, a full-width comma, then the link;
        // every other platform gets title, content, image and target URL.
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            if (share_media != null) {
                if (share_media.equals(SHARE_MEDIA.SINA)) {
                    new ShareAction(BaikeFourActivity.this)
                            .setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withTitle(shareTitle)
                            .withText(shareContent + " " + shareUrl)
                            .withMedia(new UMImage(BaikeFourActivity.this, shareImgUrl))
                            .withTargetUrl(shareUrl)
                            .share();
                } else if (share_media.equals(SHARE_MEDIA.SMS)) {
                    new ShareAction(BaikeFourActivity.this)
                            .setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withText(shareTitle + "，" + shareUrl)
                            .share();
                } else {
                    new ShareAction(BaikeFourActivity.this)
                            .setPlatform(share_media)
                            .setCallback(umShareListener)
                            .withTitle(shareTitle)
                            .withText(shareContent)
                            .withMedia(new UMImage(BaikeFourActivity.this, shareImgUrl))
                            .withTargetUrl(shareUrl)
                            .share();
                }
            }
        }
    };

    /**
     * Referenced inside shareBoardlistener, which is declared earlier; this works because that
     * reference is read only when a platform is clicked, after construction has set both fields.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A successful SMS share shows no toast; every other platform shows the success toast.
            if (!platform.equals(SHARE_MEDIA.SMS)) {
                Toast.makeText(BaikeFourActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BaikeFourActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The error message is logged under tag "throw" only when a throwable is supplied.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BaikeFourActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
