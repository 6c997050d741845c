/*
 * Shows one search result card in map mode from the values in its argument Bundle. newInstance
 * stores the Bundle, initView copies each value into its view and hides the optional parts that
 * have no value, and a click on the card or its price area starts the Intent stored under "open".
 */
package com.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.base.view.YMBaseFragment;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

/**
 * 地图模式的一张卡片：一个搜索结果（商品、医生或医院）的图、标题、医生、医院、价格和两个活动标签，点卡片打开它
 */
public class MapModeFragment1 extends YMBaseFragment {

    ImageView taoListImage;
    ImageView taoListImageVideoTag;
    TextView taoListTitle;
    TextView taoListPriceNum;
    TextView taoListDocname;
    TextView taoListHosname;
    LinearLayout taoListPriceClick;
    LinearLayout ll_root;
    TextView tv_manjian;
    TextView tv_miaosha;

    /**
     * @param card img, title, doc, hos, price, manjian, miaosha, video ("1": has one) and open (the Intent of its screen)
     */
    public static MapModeFragment1 newInstance(Bundle card) {
        MapModeFragment1 fragment = new MapModeFragment1();
        fragment.setArguments(card);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_mode1;
    }

    @Override
    protected void initView(View view) {
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        Bundle card = getArguments();
        mFunctionManager.setRoundImageSrc(taoListImage, card.getString("img"), Utils.dip2px(5));
        // Only the exact string "1" shows the video tag; null or any other value hides it.
        taoListImageVideoTag.setVisibility("1".equals(card.getString("video")) ? View.VISIBLE : View.GONE);
        taoListTitle.setText(card.getString("title"));
        taoListDocname.setText(card.getString("doc"));
        taoListHosname.setText(card.getString("hos"));
        // The price row is hidden as a whole by its container, while the number goes into the
        // inner text view. The two tag labels are their own container.
        show(taoListPriceClick, taoListPriceNum, card.getString("price"));
        show(tv_manjian, tv_manjian, card.getString("manjian"));
        show(tv_miaosha, tv_miaosha, card.getString("miaosha"));
        // Both the whole card and the price area route to onClick below.
        setMultiOnClickListener(ll_root, taoListPriceClick);
    }

    /**
     * A null or empty value hides the container, but the text is still set so that a recycled view
     * never keeps an old value.
     */
    private static void show(View container, TextView text, String value) {
        container.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        text.setText(value);
    }

    @Override
    protected void initData(View view) {
    }

    @Override
    public void onClick(View v) {
        // A card without an "open" Intent ignores the click instead of starting nothing.
        Intent open = getArguments().getParcelable("open");
        if (open != null) {
            startActivity(open);
        }
    }
}
