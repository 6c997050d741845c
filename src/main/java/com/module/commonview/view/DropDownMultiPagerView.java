/*
 * Shows a full-width dialog pinned to the top of the screen with a paged carousel of items fetched
 * from the server for one sku id. onCreate sizes the window, installs the zoom transformer and the
 * touch listener, then requests data. The response builds one page view per item and gives them to
 * a new adapter. A tap in the left third of the width pages back, a tap in the middle third
 * reports the current item to the click listener, and a tap in the right third pages forward. The
 * counter label shows only on the selected page.
 */
package com.module.commonview.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.UserBrowsetaoApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.entity.UserBrowseTao;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({"SetTextI18n", "InflateParams"})
public class DropDownMultiPagerView extends Dialog {

    private MultiViewPager pager;
    private List<View> mList;
    private Context context;

    // Receives middle-band taps; while null, those taps are ignored.
    private DropDownMultiPagerView.OnDropDownMultiPagerViewItemClick onDropDownMultiPagerViewItemClick;
    // Index of the page that carries the counter label; it starts at 0 because the first page is
    // labelled when the pages are built.
    private int currentPos = 0;

    // 左点屏幕切换上一个宝贝 ,不点转屏幕中间的宝贝
    private int mLeftRegion;
    // 分页滑动的判定阈值
    private int mTouchSlop;
    // 标志位使当前手势为点击还是滑动
    private boolean clickable = false;
    // Parsed server items, null until a successful response; page i in mList is built from element
    // i, so pager indexes map straight into this list.
    private ArrayList<UserBrowseTao> mUserBrowseTaos;
    private String mSkuId;
    // Width comes from stored settings, not DisplayMetrics; if the stored value is 0, mLeftRegion
    // is 0 and every tap falls to the page-forward branch.
    private int mWindowW;

    public interface OnDropDownMultiPagerViewItemClick {
        void onItemClick(int pos, String id, HashMap<String, String> eventParams);
    }

    // Only stores the arguments; the request for skuId is sent from onCreate, when the dialog is
    // first shown.
    public DropDownMultiPagerView(Context context, String skuId) {
        super(context, R.style.DropDown);
        this.context = context;
        this.mSkuId = skuId;
    }

    public void setOnDropDownMultiPagerViewItemClick(DropDownMultiPagerView.OnDropDownMultiPagerViewItemClick listener) {
        this.onDropDownMultiPagerViewItemClick = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.view_dropdownfootprint, null);
        setContentView(view);
        // Tapping outside or pressing back dismisses the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels; // 宽度是屏幕的宽
        Cfg.loadInt(context, "windowsHight", 0);
        // The stored width sets the tap bands: 1080 gives mLeftRegion 360, so x<360 pages back,
        // 360<x<720 opens the item, and anything else, including exactly 360, pages forward.
        mWindowW = Cfg.loadInt(context, "windowsWight", 0);

        // 左点屏幕切换上一个宝贝
        mLeftRegion = mWindowW / 3;

        Utils.px2dip(1920);
        // The height is a fixed 290dp whatever the screen height; at density 3.0 that is 870 px.
        lp.height = dip2px(context, 290f);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.DropDown); // 添加动画

        pager = view.findViewById(R.id.pager);
        pager.setPageTransformer(true, new ZoomPageTransformer());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The paging slop is the threshold the touch listener uses to turn a tap into a swipe.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);

        // The listener is attached before data arrives; until then middle taps do nothing because
        // mUserBrowseTaos is null.
        onclick();

        setTopRefreshData();
    }

    private void setTopRefreshData() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("tao_id", mSkuId);
        map.put("uid", Utils.getUid());

        new UserBrowsetaoApi().getCallBack(context, map, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                String code = serverData.code;
                // Only code "1" is handled; any other code leaves the pager as it was and shows no
                // message.
                if ("1".equals(code)) {

                    if (mUserBrowseTaos != null) {
                        mUserBrowseTaos = null;
                    }

                    mUserBrowseTaos = JSONUtil.jsonToArrayList(serverData.data, UserBrowseTao.class);

                    if (mUserBrowseTaos != null) {
                        mList = new ArrayList<>();
                        for (int i = 0; i < mUserBrowseTaos.size(); i++) {
                            DropDownMultiPagerItem multiPagerItem = new DropDownMultiPagerItem(context, i, mUserBrowseTaos);
                            // Only the first page is labelled at first, matching currentPos 0;
                            // with 5 items it shows the prefix plus 1/5.
                            if (i == 0) {
                                multiPagerItem.setTextNum("\u6211\u7684\u8db3\u8ff9\uff08" + (i + 1) + "/" + mUserBrowseTaos.size() + ")");
                            }
                            mList.add(multiPagerItem);
                        }
                        DropDownMultiPagerAdapter adapter = new DropDownMultiPagerAdapter(mList);
                        pager.setAdapter(adapter);
                        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }

                            @Override
                            public void onPageSelected(int pos) {
                                // Labels the newly selected page (index 2 of 5 shows 3/5), then
                                // clears the label on the page stored in currentPos before
                                // updating it.
                                DropDownMultiPagerItem item = (DropDownMultiPagerItem) mList.get(pos);
                                item.setTextNum("\u6211\u7684\u8db3\u8ff9\uff08" + (pos + 1) + "/" + mList.size() + ")");
                                DropDownMultiPagerItem lastItem = (DropDownMultiPagerItem) mList.get(currentPos);
                                lastItem.setTextNum("");
                                currentPos = pos;
                            }
                        });
                        adapter.notifyDataSetChanged();
                    } else {
                        // If parsing yields null despite code "1", the server message is shown,
                        // but only to logged-in users.
                        if (Utils.isLogin()) {
                            MyToast.makeTextToast2(context, serverData.message, 0).show();
                        }
                    }
                }
            }
        });

    }

    // Converts dp to pixels by adding 0.5 before truncating, so the result rounds: 290dp at
    // density 2.75 is 797.5+0.5, giving 798. If reading resources throws, density 1 is assumed.
    private int dip2px(Context context, float dpValue) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            e.printStackTrace();
            return (int) (dpValue * 1.0f + 0.5f);
        }
        return (int) (dpValue * scale + 0.5f);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void onclick() {

        // Returns false, so ViewPager still receives every event and can swipe; the listener only
        // watches the gesture to pick a tap band.
        pager.setOnTouchListener(new View.OnTouchListener() {
            float x = 0;
            float y = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Each gesture starts as a tap candidate.
                        clickable = true;
                        try {
                            x = event.getX();
                            y = event.getY();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        try {
                            float nowX = event.getX();
                            float nowY = event.getY();
                            // Movement cancels the tap when horizontal travel reaches the slop or
                            // vertical travel exceeds horizontal; moving back within those bounds
                            // makes it a tap again.
                            if ((Math.abs(nowX - x) >= mTouchSlop) || (Math.abs(nowX - x) < Math.abs(nowY - y))) {
                                clickable = false;
                            } else {
                                clickable = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case MotionEvent.ACTION_UP:

                        if (clickable) {

                            // 当前浮层位置
                            int pos = pager.getCurrentItem();
                            float xPos = 0;
                            try {
                                xPos = event.getX();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Left band: go back one page, except on page 0.
                            if (xPos < mLeftRegion) {
                                if (pos != 0) {
                                    pager.setCurrentItem(pos - 1);
                                }
                            } else if (xPos > mLeftRegion && xPos < mLeftRegion * 2) {
                                // 点击打开
                                // 数据未加载完成时不响应
                                if (mUserBrowseTaos != null && pos < mUserBrowseTaos.size()
                                        && onDropDownMultiPagerViewItemClick != null) {
                                    // The guard above keeps pos inside the list, so this lookup
                                    // cannot go out of range.
                                    String id = mUserBrowseTaos.get(pos).getId();
                                    HashMap<String, String> eventParams = mUserBrowseTaos.get(pos).getEvent_params();
                                    onDropDownMultiPagerViewItemClick.onItemClick(pos, id, eventParams);
                                }

                            } else {
                                // Right band: go forward one page unless already on the last item.
                                if (mUserBrowseTaos != null && pos < mUserBrowseTaos.size() - 1) {
                                    pager.setCurrentItem(pos + 1);
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }
}
