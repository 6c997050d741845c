package com.module.commonview.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.module.other.OnHorizontalScrollView;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.WebSignData;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailData639;
import com.oblanex.util.Utils;
import java.util.List;
import java.util.Map;

public class TaoDetailActivity591 extends YMBaseActivity {

    @BindView(R.id.wan_beautifu_linearlayout3)
    LinearLayout contentWeb;
    private WebView docDetWeb;

    private BaseWebViewClientMessage baseWebViewClientMessage;
    private TaoDetailActivity591 mContex;
    private List<TaoDetailData639.Hos_Red_Packet> listRedPacket;
    @BindView(R.id.ll_red_packet)
    public LinearLayout llRedPacket;

    private void gridviewInit() {
        // Clears earlier items so that calling this again rebuilds the strip instead of appending
        // duplicates. An empty list leaves it empty, and listRedPacket must be set beforehand.
        llRedPacket.removeAllViews();

        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < listRedPacket.size(); i++) {
            View view = mInflater.inflate(R.layout.item_red_packet, llRedPacket, false);

            if (i == 0) {
                // With one item only this branch runs, so it gets 10dp left and 5dp right.
                // Otherwise the outer edges get 10dp and neighbours add 5dp each, giving 10dp
                // gaps.
                view.setPadding(Utils.dip2px(mContex, 10), 0, Utils.dip2px(mContex, 5), 0);
            } else if (i == listRedPacket.size() - 1) {
                view.setPadding(Utils.dip2px(mContex, 5), 0, Utils.dip2px(mContex, 10), 0);
            } else {
                view.setPadding(Utils.dip2px(mContex, 5), 0, Utils.dip2px(mContex, 5), 0);
            }
            LinearLayout llRedPacket1 = (LinearLayout) view.findViewById(R.id.ll_red_packet1);
            TextView tvMoney1 = (TextView) view.findViewById(R.id.tv_money1);
            TextView tvLowestConsumption1 = (TextView) view.findViewById(R.id.tv_lowest_consumption1);
            ImageView hongbaoTag = (ImageView) view.findViewById(R.id.hongbao_tag);
            TaoDetailData639.Hos_Red_Packet redPacket = listRedPacket.get(i);
            tvMoney1.setText(redPacket.getMoney());
            tvLowestConsumption1.setText("满" + redPacket.getLowest_consumption() + "可用");

            String couponsStatus = redPacket.getCoupons_status();
            String isGet = redPacket.getIs_get();
            // coupons_status:0已领完 1可以领取 is_get:1已领取
            if ("0".equals(couponsStatus)) {//已领完
                llRedPacket1.setBackground(ContextCompat.getDrawable(mContex, R.drawable.sp_redpacket_background2));
                hongbaoTag.setVisibility(View.VISIBLE);
                hongbaoTag.setImageResource(R.drawable.red_envelope_gone);
            } else if ("1".equals(couponsStatus)) {
                if ("1".equals(isGet)) {//已领取
                    llRedPacket1.setBackground(ContextCompat.getDrawable(mContex, R.drawable.sp_redpacket_background2));
                    hongbaoTag.setVisibility(View.VISIBLE);
                    hongbaoTag.setImageResource(R.drawable.red_envelope_receive);
                } else {//未领取可领
                    llRedPacket1.setBackground(ContextCompat.getDrawable(mContex, R.drawable.sp_redpacket_background1));
                    hongbaoTag.setVisibility(View.GONE);
                }
            }

            llRedPacket.addView(view);
            // The tag holds the item's index in listRedPacket, because each listener is given the
            // whole list rather than its own item.
            view.setTag(i);

            view.setOnClickListener(new OnHorizontalScrollView(mContex, listRedPacket));
        }
    }

    /**
     * 初始化webview
     */
    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi"})
    public void initWebview() {
        // mContex must be assigned before this runs.
        docDetWeb = new WebView(mContex);

        docDetWeb.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // setMixedContentMode only exists from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            docDetWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        docDetWeb.getSettings().setUseWideViewPort(true);
        docDetWeb.getSettings().setSupportZoom(true);
        docDetWeb.getSettings().setLoadWithOverviewMode(true);
        docDetWeb.getSettings().setPluginState(
                WebSettings.PluginState.ON);
        docDetWeb.getSettings().setAllowFileAccess(true);
        docDetWeb.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);
        docDetWeb.getSettings().setJavaScriptEnabled(true);
        docDetWeb.getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        docDetWeb.setWebViewClient(baseWebViewClientMessage);
        docDetWeb.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        docDetWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Each call creates and adds a new WebView, and docDetWeb then points only to the latest
        // one.
        contentWeb.addView(docDetWeb);
    }

    /**
     * 加载签名后的网页
     */
    public void LodUrl1(String url, Map<String, Object> map) {
        Log.e("TaoDetailActivity591", "LodUrl1 === " +url);
        WebSignData addressAndHead = SignUtils.getAddressAndHead(url, map);
        // Before initWebview runs, the URL is still signed but nothing loads.
        if (docDetWeb != null) {
            docDetWeb.loadUrl(addressAndHead.getUrl(), addressAndHead.getHttpHeaders());
        }
    }
}
