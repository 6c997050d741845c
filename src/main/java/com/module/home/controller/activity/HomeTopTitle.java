/*
 * Title bar for the home screen: a FrameLayout that stacks a fading background view, an optional
 * cropped banner image and an inflated row holding a city selector, a rotating search hint and a
 * right-hand button. initView builds this once during construction, reads stored background
 * settings and routes clicks to an OnEventClickListener that is set later. Callers then push state
 * into it: setCity syncs the city label, setTitleText rebuilds the hints the ViewFlipper cycles
 * through, setTopAlpha fades the background and setBg loads a banner with Glide. The hint list and
 * the flipper's displayed index together decide which search word a title click reports.
 */
package com.module.home.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.module.home.model.bean.SearchEntry;
import com.oblanex.activity.R;
import com.oblanex.entity.AdertAdv;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页标题栏内容
 */
public class HomeTopTitle extends FrameLayout {
    private final Context mContext;

    LinearLayout cityHomeLy1;
    RelativeLayout citySelectRly;
    TextView cityTv;
    ImageView taoZxDiquIv1;
    FrameLayout homeTitle;
    RelativeLayout searchClick;
    ViewFlipper mFlipper;
    LinearLayout serachRly123;
    ImageView saoSaoIv1;
    RelativeLayout saoerMaRly;
    View titleBackground;
    RelativeLayout redpacketRal;
    LinearLayout ll_root;

    /**
     * Search words from the last setTitleText call, in flipper order. It stays empty when no
     * entries were given, so getTitleText returns an empty string while the default hint shows;
     * showTitleLists holds the texts actually displayed.
     */
    private List<String> titleLists = new ArrayList<>();
    private List<String> showTitleLists = new ArrayList<>();

    private String TAG = "HomeTopTitle";
    private final String defaultTitle = "搜索你感兴趣的项目";
    private View viewBackground;
    private ImageView bgImageView;
    private int[] topImages = {R.drawable.home_top_search, R.drawable.home_top_search2};
    int topImagesPos = 0;
    /**
     * Background settings parsed from stored config in initView; null when nothing usable is
     * stored, and checked again by setTopAlpha.
     */
    private AdertAdv.OtherBackgroundImgBean data;

    private OnEventClickListener onEventClickListener;

    public HomeTopTitle(Context context) {
        // Both shorter constructors delegate to the three-argument one, so initView runs exactly
        // once per instance, including when the view is inflated from XML.
        this(context, null);
    }

    public HomeTopTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        // 透明渐变btn
        String otherBackgroudData = Cfg.loadStr(mContext, "other_background_data", "");
        // The JSON stored under other_background_data, read with an empty default, is turned into
        // a bean; data stays null when parsing yields nothing.
        data = JSONUtil.TransformSingleBean(otherBackgroudData, AdertAdv.OtherBackgroundImgBean.class);
        if (data != null && data.getImg() != null) {
            // Added before the layout is inflated, so this initially transparent overlay is drawn
            // beneath the title row.
            viewBackground = new View(mContext);
            viewBackground.setAlpha(0);
            viewBackground.setBackgroundColor(Utils.getLocalColor(mContext, R.color.fbfbfb));
            addView(viewBackground, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        } else {
            // 透明渐变btn
            viewBackground = new View(mContext);
            viewBackground.setAlpha(0);
            viewBackground.setBackgroundColor(Utils.getLocalColor(mContext, R.color.fbfbfb));
            addView(viewBackground, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }

        // Inflating with this as root attaches the layout as another child and returns this, so
        // the lookups below search inside this view.
        View view = inflate(mContext, R.layout.home_top_title_view, this);
        homeTitle = view.findViewById(R.id.ll_home_title);
        titleBackground = view.findViewById(R.id.title_background_color);
        cityTv = view.findViewById(R.id.tab_doc_list_city_tv1);
        taoZxDiquIv1 = view.findViewById(R.id.tao_zx_diqu_iv1);
        cityHomeLy1 = view.findViewById(R.id.city_home_ly1);
        citySelectRly = view.findViewById(R.id.tab_doc_city_rly1);
        searchClick = view.findViewById(R.id.home_input_edit1_click);
        mFlipper = view.findViewById(R.id.home_input_edit1);
        serachRly123 = view.findViewById(R.id.search_rly_click1);
        saoSaoIv1 = view.findViewById(R.id.sao_sao_iv1);
        saoerMaRly = view.findViewById(R.id.sao_sao_rly1);
        redpacketRal = view.findViewById(R.id.red_packet_isgone);
        ll_root = view.findViewById(R.id.ll_root);


        citySelectRly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) {
                    onEventClickListener.onCityClick(v, getCity());
                }
            }
        });
        searchClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) {
                    // The default hint is mapped to an empty string so the listener never receives
                    // the placeholder as a search word; position is the flipper's current child
                    // index.
                    String titleText = getTitleText();
                    if (defaultTitle.equals(titleText)) {
                        titleText = "";
                    }
                    onEventClickListener.onTitleClick(v, titleText, mFlipper.getDisplayedChild());
                }

            }
        });
        saoerMaRly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) {
                    onEventClickListener.onCartClick(v);
                }
            }
        });
        redpacketRal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ZhuanTiWebActivity directly with fixed extras rather than going through
                // the listener.
                Intent it = new Intent(mContext, ZhuanTiWebActivity.class);
                it.putExtra("url", "https://user.example/home/taozt/id/12257/");
                it.putExtra("title", "天天领红包");
                it.putExtra("ztid", "12257");
                mContext.startActivity(it);
            }
        });

    }

    /**
     * 设置城市
     *
     * @return true 城市有了改变 false 城市没变化， 不用继续做处理
     */
    public boolean setCity() {
        // Returns true only when a real city differs from the label. For example, label 全国 and
        // city 北京 sets 北京 and returns true. An empty city or the value 失败 shows 全国 and returns
        // false, and so does an unchanged city.
        if (Utils.getCity().length() > 0) {
            if (Utils.getCity().equals("失败")) {
                cityTv.setText("全国");
            } else {
                if (!Utils.getCity().equals(getCity())) {
                    cityTv.setText(Utils.getCity());
                    return true;
                }
            }
        } else {
            cityTv.setText("全国");
        }
        return false;
    }

    /**
     * 得到城市名字
     *
     * @return 城市
     */
    private String getCity() {
        String c;
        c = cityTv.getText().toString();
        return c;
    }


    /**
     * 设置头部透明度
     *
     * @param alpha 透明度
     */
    public void setTopAlpha(float alpha) {
        if (data != null && alpha == 1) {
            saoSaoIv1.setImageResource(R.drawable.home_more);
        } else {
            saoSaoIv1.setImageResource(R.drawable.home_more);
        }
        // 0 leaves the background transparent and 1 shows its colour fully; values in between fade
        // it.
        viewBackground.setAlpha(alpha);
    }

    /**
     * 设置标题搜索词
     */
    public void setTitleText(List<SearchEntry> list) {
        // Both lists are rebuilt from scratch, so a call replaces all earlier hints, and the
        // flipper is emptied before the new TextViews are added.
        titleLists.clear();
        showTitleLists.clear();
        for (SearchEntry searchEntry : list) {
            titleLists.add(searchEntry.getShow_title());
            showTitleLists.add(searchEntry.getShow_title());
        }
        mFlipper.removeAllViews();
        if (showTitleLists.size() == 0) {
            showTitleLists.add(defaultTitle);
        }
        for (String str : showTitleLists) {
            TextView textView = new TextView(mContext);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the hints are 13sp.
            textView.setTextSize(2, 13);
            textView.setTextColor(Utils.getLocalColor(mContext, R.color._88));
            textView.setText(str);
            textView.setLines(1);
            textView.setGravity(Gravity.LEFT);
            mFlipper.addView(textView);
        }
        // A single hint stays still; with two or more, the flipper moves to the next one every
        // 5000 ms.
        if (showTitleLists.size() > 1) {
            mFlipper.setFlipInterval(5000);
            mFlipper.startFlipping();
        }
    }


    /**
     * 设置头部背景
     */
    public void setBg(String url, final Activity mContext) {
        // Returns early for a destroyed activity, because Glide refuses to start loads for one.
        if (Utils.isDestroy(mContext)) {
            return;
        }
        Glide.with(mContext).load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        int w = resource.getWidth();
                        int h = resource.getHeight();

                        // Keeps only the top rows, with the height scaled by 88/270 at full width:
                        // a 540-pixel-high image gives (int)(540/270f*88) = 176 rows.
                        Bitmap temp = Bitmap.createBitmap(resource, 0, 0, w, (int) (h / 270f * 88));

                        // Created on the first loaded image and reused afterwards, so repeated
                        // setBg calls only swap the bitmap.
                        if (bgImageView == null) {
                            bgImageView = new ImageView(mContext);
                            // One image view is added as the first child, beneath the title content.
                            addView(bgImageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                                    LayoutParams.MATCH_PARENT));
                        }
                        bgImageView.setImageBitmap(temp);

                    }
                });
    }

    private String getTitleText() {
        if (titleLists.size() > 0) {
            // Indexes by the flipper's displayed child, which lines up with titleLists because the
            // flipper's views were added in the same order.
            return titleLists.get(mFlipper.getDisplayedChild());
        }
        return "";
    }


    /**
     * 事件点击回调接口
     */
    public interface OnEventClickListener {
        void onCityClick(View v, String cityName);

        /**
         * title is empty when the default hint is showing; position is the flipper index at click
         * time.
         */
        void onTitleClick(View v, String title, int position);

        void onCartClick(View v);
    }

    /**
     * 设置回调监听
     *
     * @param onEventClickListener 回调接口
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        // Only one listener is kept: a new call replaces the old one, and passing null silences
        // all three callbacks.
        this.onEventClickListener = onEventClickListener;
    }


}
