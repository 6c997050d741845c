/*
 * Loads one of two fixed web pages, chosen by the "isBeautyTool" intent extra, inside a
 * pull-to-refresh layout. initView picks the URL, gives the base class's mWebView a
 * BaseWebViewClientMessage client and hardware layering, adds it to the container and loads the
 * page. The same URL is loaded again on pull-to-refresh, on an activity result with request code
 * 0x0005, and on resume when Utils.getCity differs from the city stored at the last check. Page
 * progress reaching 100 ends the refresh animation, and the back key shows a CustomDialog instead
 * of running the default back handling.
 */
package com.module.taodetail.controller.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.base.view.YMBaseWebViewActivity;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.home.model.bean.SearchEntry;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.view.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 淘整形
 */
public class TaoActivity extends YMBaseWebViewActivity {
    /**
     * These fields are filled by TaoActivity_ViewBinding, and their ids must match that class.
     */
    @BindView(R.id.tao_container)
    LinearLayout taoContainer;
    @BindView(R.id.acty_tao_container)
    LinearLayout actyTaoContainer;


    private String mIsBeautyTool;
    /**
     * Chosen once in initView and reused by every reload path.
     */
    private String loadUrl;
    private String mTaoUrl;
    /**
     * City seen at the last check; onResume compares it with the current one to decide whether to
     * reload.
     */
    private String mCity;
    public static final String TAG = "TaoActivity";
    private BaseNetWorkCallBackApi searchEntryApi;
    private List<SearchEntry> mSearchEntry;

    /**
     * Despite the name, this is the refresh layout around the page; its listener reloads loadUrl.
     */
    @BindView(R.id.community_web_view)
    SmartRefreshLayout taoWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tao;
    }

    @Override
    protected void initView() {
        super.initView();
        mIsBeautyTool = getIntent().getStringExtra("isBeautyTool");

        // Only the exact string "1" selects the tool page; a missing extra is null and falls to
        // the else branch.
        if("1".equals(mIsBeautyTool)){
            loadUrl = FinalConstant.TAO_TOOL;
            // This cast requires the container's layout params to be MarginLayoutParams; the
            // margin keeps the page below the status bar in tool mode.
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) taoContainer.getLayoutParams();
            margin.topMargin = QMUIStatusBarHelper.getStatusbarHeight(this);
            taoContainer.setLayoutParams(margin);
        }else{
            loadUrl = FinalConstant.TAO_TWO;
        }

        Log.e(TAG, "loadUrl==" + loadUrl);

        BaseWebViewClientMessage baseWebViewClientMessage = new BaseWebViewClientMessage(this);
        mWebView.setWebViewClient(baseWebViewClientMessage);

        //  启用硬件加速
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        actyTaoContainer.addView(mWebView);

        mCity = Utils.getCity();


        // A pull reloads the same URL, and the spinner is stopped later in onYmProgressChanged.
        taoWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadUrl(loadUrl);
            }
        });

        loadUrl(loadUrl);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onYmProgressChanged( WebView view,  int newProgress) {
        // Any load reaching 100 ends the refresh, including loads that were not started by a pull.
        if (newProgress == 100) {
            taoWebView.finishRefresh();
        }
        super.onYmProgressChanged(view, newProgress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the city changed while this screen was in the background, and stores
        // the new value so the next resume does not reload again.
        if (!mCity.equals(Utils.getCity())){
            mCity = Utils.getCity();
            loadUrl(loadUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            // Both resultCode and data are ignored, so any return with request code 0x0005 reloads
            // the page.
            case 0x0005:
                loadUrl(loadUrl);
                break;
            default:
                break;
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // getParent() is non-null only when this activity is embedded in a parent activity,
            // and the dialog uses that parent as its context.
            final CustomDialog dialog = new CustomDialog(this.getParent(), R.style.mystyle, R.layout.customdialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Returning without calling super stops the activity's default back handling from
            // starting.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
