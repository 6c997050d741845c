/*
 * Provides a search title bar that sits over a scrolling page: a city selector, a rotating list of
 * search hints and a cart button, laid over a plain background view whose opacity the host drives
 * while scrolling. Construction builds the background, inflates the bar, wires the three click
 * areas to one listener set through setOnEventClickListener, and fills the cart badge. The host
 * then calls setCity, setTitleText, setTopAlpha and setCartNum to refresh it; clicks made before a
 * listener is set are ignored. Search terms and displayed hints are kept as parallel lists indexed
 * by the flipper's displayed child.
 */
package com.module.taodetail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.module.home.controller.activity.HomeTopTitle;
import com.module.home.model.bean.SearchEntry;
import com.oblanex.activity.R;
import com.oblanex.entity.AdertAdv;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class TaoTopTitle extends FrameLayout {

    private final Context mContext;
    TextView cityTv;
    ImageView taoZxDiquIv1;
    LinearLayout cityHomeLy1;
    RelativeLayout citySelectRly;
    LinearLayout searchClick;
    ViewFlipper mFlipper;
    ImageView inputImage;
    LinearLayout serachRly123;
    ImageView saoSaoIv1;
    TextView homeCartNum;
    RelativeLayout saoerMaRly;
    FrameLayout homeTitle;
    View titleBackground;
    private View viewBackground;
    private HomeTopTitle.OnEventClickListener onEventClickListener;
    /**
     * Real search terms, one per flipper child, in the same order as showTitleLists; read by index
     * when the search area is clicked.
     */
    private List<String> titleLists = new ArrayList<>();
    /**
     * Text shown in each flipper child; gets the default hint when no entries are supplied, while
     * titleLists stays empty.
     */
    private List<String> showTitleLists = new ArrayList<>();
    private String TAG = "HomeTopTitle";
    /**
     * Parsed from the stored other_background_data JSON; only used during initView to pick the
     * background colour.
     */
    private AdertAdv.OtherBackgroundImgBean data;
    /**
     * Hint shown when there are no search entries; a click while the default is displayed reports
     * an empty search term.
     */
    private final String defaultTitle = "搜索你感兴趣的项目";

    public TaoTopTitle(Context context) {
        this(context,null);
    }

    public TaoTopTitle(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TaoTopTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        // If the stored JSON parses and carries an image, the background uses colour _f5,
        // otherwise white; either way it starts fully transparent and only appears as setTopAlpha
        // raises its alpha.
        String otherBackgrounddata = Cfg.loadStr(mContext, "other_background_data", "");
        data = JSONUtil.TransformSingleBean(otherBackgrounddata, AdertAdv.OtherBackgroundImgBean.class);

        if (data != null && data.getImg() != null) {
            viewBackground = new View(mContext);
            viewBackground.setAlpha(0f);
            viewBackground.setBackgroundColor(Utils.getLocalColor(mContext,R.color._f5));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(viewBackground, lp);
        } else {
            viewBackground = new View(mContext);
            viewBackground.setAlpha(0f);
            viewBackground.setBackgroundColor(Utils.getLocalColor(mContext,com.just.library.R.color.white));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(viewBackground, lp);
        }

        // Inflating with this as root appends the bar after viewBackground, so the background view
        // stays underneath the title content.
        View mHomeTitle = View.inflate(mContext, R.layout.tao_top_title_view, this);
        homeTitle = mHomeTitle.findViewById(R.id.ll_home_title);
        titleBackground = mHomeTitle.findViewById(R.id.title_background_color);
        cityTv = mHomeTitle.findViewById(R.id.tab_doc_list_city_tv1);
        taoZxDiquIv1 = mHomeTitle.findViewById(R.id.tao_zx_diqu_iv1);
        cityHomeLy1 = mHomeTitle.findViewById(R.id.city_home_ly1);
        citySelectRly = mHomeTitle.findViewById(R.id.tab_doc_city_rly1);
        searchClick = mHomeTitle.findViewById(R.id.home_input_edit1_click);
        mFlipper = mHomeTitle.findViewById(R.id.home_input_edit1);
        inputImage = mHomeTitle.findViewById(R.id.home_input_image);
        serachRly123 = mHomeTitle.findViewById(R.id.search_rly_click1);
        saoSaoIv1 = mHomeTitle.findViewById(R.id.sao_sao_iv1);
        homeCartNum = mHomeTitle.findViewById(R.id.home_cart_num);
        saoerMaRly = mHomeTitle.findViewById(R.id.sao_sao_rly1);

        citySelectRly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) {
                    onEventClickListener.onCityClick(v, getCity());
                }
            }
        });

        searchClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener != null) {
                    // getTitleText maps the flipper's current position to the matching search
                    // term, e.g. with three entries showing child 2 it returns titleLists.get(2).
                    String aaa = getTitleText();
                    String bbb;
                    if (defaultTitle.equals(aaa)) {
                        bbb = "";
                    } else {
                        bbb = aaa;
                    }
                    // The displayed child index is passed along so the listener knows which
                    // rotating entry was tapped.
                    onEventClickListener.onTitleClick(v, bbb,mFlipper.getDisplayedChild());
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

        /**
         * 每次初始化时设置
         */
        setCartNum();
    }

    /**
     * Returns true only when the city text actually changed to a new located city. An empty city
     * or the value "失败" resets the text to "全国" and returns false, and a city equal to the one
     * already shown returns false without touching the view.
     */
    public boolean setCity() {
        if (Utils.getCity().length() > 0) {
            if (Utils.getCity().equals("失败")) {
                cityTv.setText("全国");
                return false;
            } else if (!Utils.getCity().equals(getCity())) {
                cityTv.setText(Utils.getCity());
                return true;
            }
        } else {
            cityTv.setText("全国");
            return false;
        }
        return false;
    }

    /**
     * The current city is not stored in a field; the TextView text is the only record of it.
     */
    private String getCity() {
        return cityTv.getText().toString();
    }


    /**
     * ----------------------- 滑动相关 --------------------
     */

    public void setTopAlpha(float alpha) {
        // The colour scheme is switched only while the search icon is visible. An alpha of exactly
        // 1 selects the dark-on-light style; any lower value, even 0.99, keeps the white style
        // meant for a transparent bar.
        if (inputImage.getVisibility() == View.VISIBLE) {
            if (alpha == 1) {
                searchClick.setBackgroundResource(R.drawable.shape_tuiyuan_f6f6f6);
                saoSaoIv1.setImageResource(R.drawable.shop_home_car_pink1);
                cityTv.setTextColor(Color.parseColor("#333333"));
                taoZxDiquIv1.setBackgroundResource(R.drawable.tao_title_more_black);
            } else {
                searchClick.setBackgroundResource(R.drawable.shape_tuiyuan_hometitle_ffffff);
                saoSaoIv1.setImageResource(R.drawable.shop_home_car_black1);
                cityTv.setTextColor(Color.parseColor("#FFFFFF"));
                taoZxDiquIv1.setBackgroundResource(R.drawable.tao_title_more);
            }
        }
        // The background opacity follows alpha in every case, whatever the icon visibility.
        viewBackground.setAlpha(alpha);
    }

    /**
     * ---------------------- 设置更新方法 -----------------------
     */

    /**
     * 设置标题轮播列表
     */
    public void setTitleText(List<SearchEntry> tilteLists) {
        // Both lists are rebuilt from scratch so their indices stay aligned with the flipper
        // children added below.
        this.titleLists.clear();
        this.showTitleLists.clear();
        for (int i = 0; i < tilteLists.size(); i++) {
            this.titleLists.add(tilteLists.get(i).getSearch_title());
            this.showTitleLists.add(tilteLists.get(i).getShow_title());
        }
        // Old hint views are removed before new ones are added, so repeated calls do not pile up
        // children.
        mFlipper.removeAllViews();
        /*如果没有搜索词就显示为默认*/
        if (showTitleLists.size() == 0) {
            // The fallback hint keeps the flipper from being empty; titleLists stays empty, so
            // getTitleText then returns "".
            showTitleLists.add("搜索你感兴趣的项目");
        }

        // One single-line, centred 13sp TextView is added per hint, so the child index equals the
        // list index.
        for (String title : this.showTitleLists) {
            TextView tv = new TextView(mContext);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(Utils.getLocalColor(mContext, R.color._88));
            tv.setText(title);
            tv.setLines(1);
            tv.setGravity(Gravity.CENTER);
            mFlipper.addView(tv);
        }

        // Rotation starts only with two or more hints, switching every 5000 ms; a single hint
        // stays static.
        if (showTitleLists.size() > 1) {
            mFlipper.setFlipInterval(5000);
            mFlipper.startFlipping();
        }

    }

    /**
     * 获取标题轮播搜索词
     *
     * @return 搜索词
     */
    private String getTitleText() {
        // Guards the empty case where only the default hint is shown; otherwise the displayed
        // child index picks the term from titleLists.
        if (titleLists.size() > 0) {
            return titleLists.get(mFlipper.getDisplayedChild());
        } else {
            return "";
        }
    }

    /**
     * 设置购物车加入数
     */
    public void setCartNum() {
        // Unlike the popup badge, the raw stored count is shown with no 99+ cap, and the badge is
        // hidden for an empty or "0" value.
        String cartNum = Cfg.loadStr(mContext, "cart_number", "0");
        if (!TextUtils.isEmpty(cartNum) && !"0".equals(cartNum)) {
            homeCartNum.setVisibility(View.VISIBLE);
            homeCartNum.setText(cartNum);
        } else {
            homeCartNum.setVisibility(GONE);
        }
    }

    /**
     * The listener type is HomeTopTitle.OnEventClickListener; all three click handlers do nothing
     * while it is null.
     */
    public void setOnEventClickListener(HomeTopTitle.OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    public interface OnEventClickListener {
        void onCityClick(View v, String city);

        void onCartClick(View v);

        void onTitleClick(View v, String titleId, int index);
    }
}
