/*
 * Shows the signed-in user's shopping cart, grouped by hospital, and a grid of recommended items
 * when the cart is empty. Each screen refresh calls loadRemmendData first; its success callback
 * then calls loadingData, which builds the cart adapter or feeds it new rows. Selecting, changing
 * quantities and deleting each send a server request and then call preferentialData, which
 * recomputes the discounted total and the coupon countdown. The fields are shared state across
 * these calls: setting mShoppingCartAdapter to null forces a full rebuild, mData carries the
 * latest recommendation page into the cart adapter, haveData decides whether the recommendation
 * grid is used, and isShowCoupons restores the countdown strip after manage mode. When the
 * activity pauses, it reports which recommendation cards were exposed.
 */
package com.module.shopping.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.view.CommonTopBar;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.community.controller.activity.ShoppingCarDialogActivity;
import com.module.community.model.bean.ExposureLoginData;
import com.module.community.other.StaggeredItemDecoretion;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.home.model.api.TaoListExposureApi;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.module.shopping.controller.adapter.ShoppingCarRecommendAdapter;
import com.module.shopping.controller.adapter.ShoppingCartAdapter;
import com.module.shopping.controller.adapter.ShoppingCartSkuAdapter;
import com.module.shopping.model.api.ShopcarRcommendApi;
import com.module.shopping.model.api.ShoppingCartApi;
import com.module.shopping.model.api.ShoppingCartDeleteApi;
import com.module.shopping.model.api.ShoppingCartNumberApi;
import com.module.shopping.model.api.ShoppingCartPreferentialApi;
import com.module.shopping.model.api.ShoppingCartSelectedApi;
import com.module.shopping.model.bean.CartDeleteData;
import com.module.shopping.model.bean.CartNumberData;
import com.module.shopping.model.bean.CartSelectedData;
import com.module.shopping.model.bean.PreferentialRank;
import com.module.shopping.model.bean.ShopCarBean;
import com.module.shopping.model.bean.ShopCarCounpos;
import com.module.shopping.model.bean.ShoppingCartData;
import com.module.shopping.model.bean.ShoppingCartPreferentialData;
import com.module.shopping.model.bean.ShoppingCartSkuData;
import com.module.shopping.view.HeaderAndFooterRecyclerViewAdapter;
import com.module.shopping.view.SlideLayout;
import com.module.taodetail.model.bean.HomeTaoData;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.TimerTextView;
import com.oblanex.view.YueMeiDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zfdang.multiple_images_selector.YMStaggeredGridLayoutManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartActivity extends YMBaseActivity {

    @BindView(R.id.shopping_cart_top)
    CommonTopBar mTop;
    @BindView(R.id.shopping_cart_refresh)
    SmartRefreshLayout mPullRefresh;
    @BindView(R.id.shopping_cart_prompt)
    TextView mPrompt;
    @BindView(R.id.shopping_cart_hos_sku)
    RecyclerView mHosSku;
    @BindView(R.id.shopping_cart_selected)
    CheckBox mSelected;
    @BindView(R.id.shopping_cart_preferential)
    TextView mPreferential;
    @BindView(R.id.shopping_cart_allprice)
    TextView mAllprice;
    @BindView(R.id.shopping_cart_settle_accounts)
    TextView mSettleAccounts;
    @BindView(R.id.shopping_cart_allprice_container)
    LinearLayout mAllpriceContainer;
    @BindView(R.id.shopping_car_count_visorgone)
    RelativeLayout mShopCarCountVisorgone;
    @BindView(R.id.shopping_car_coupons)
    TextView mShopCarText;
    @BindView(R.id.shopping_car_countdown_time)
    TimerTextView mShopCarCountDownTime;
    @BindView(R.id.shopping_car_recommend_list)
    RecyclerView mShopCarRecommendList;
    @BindView(R.id.shopping_car_coupons_price)
    TextView mShopCarCouponsprice;
    @BindView(R.id.shopping_car_coupons_desc)
    TextView mShopCarCouponsDesc;
    @BindView(R.id.shopping_car_coupons_btn)
    Button mShopCarCouponsBtn;
    @BindView(R.id.shopping_car_coupons_container)
    LinearLayout mShopCarCouponsContainer;
    @BindView(R.id.shopping_car_notdataz_img)
    ImageView mShopCarNoDataImg;
    @BindView(R.id.shopping_car_notdata_text)
    TextView mShopCarNoDataText;
    @BindView(R.id.shopping_car_notdata_desc)
    TextView mShopCarNoDataDesc;
    @BindView(R.id.shopping_cart_yes)
    LinearLayout shoppingCartYes;
    @BindView(R.id.shopping_cart_no)
    LinearLayout shoppingCartNo;
    @BindView(R.id.unlogin_layout)
    RelativeLayout mUnLoginLayout;
    @BindView(R.id.shopping_unlogin_btn)
    Button mUnLoginBtn;
    @BindView(R.id.shopping_cart_nodata_refresh)
    SmartRefreshLayout shoppingCartNoDataRefresh;
    /**
     * Null means the next successful cart load builds a new adapter and re-attaches its callbacks.
     * onRestart and the "refresh" event clear it for this reason. When it is non-null, loadingData
     * only hands new rows to it through addData.
     */
    private ShoppingCartAdapter mShoppingCartAdapter;
    private ShoppingCartApi shoppingCartApi;
    private ShoppingCartNumberApi shoppingCartNumberApi;
    private ShoppingCartSelectedApi shoppingCartSelectedApi;
    private ShoppingCartDeleteApi shoppingCartDeleteApi;
    private ShoppingCartPreferentialApi shoppingCartPreferentialApi;
    /**
     * Holds the last parsed cart response. setNoDataText reads its coupons, so a cart load must
     * have succeeded before the empty-state view is drawn.
     */
    private ShopCarBean mShopCarBean;
    private ShopCarCounpos mCoupons;
    private ShoppingCarRecommendAdapter mShoppingCarRecommendAdapter;
    private ShopcarRcommendApi mShopcarRcommendApi;
    /**
     * True when the last parsed cart response had at least one group. loadRemmendData fills the
     * recommendation grid only while this is false.
     */
    private boolean haveData;
    private RecyclerView mRecommendList;
    private ShoppingCarRecommendAdapter mRecommendAdapter;
    private YueMeiDialog yueMeiDialog;
    private DeleteDialogClickListener deleteDialogClickListener;
    private String TAG = "ShoppingCartActivity";
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Holds only the most recent recommendation page, not the pages combined. Each successful
     * recommendation response replaces it, and it is then passed to the cart adapter by setData or
     * addData.
     */
    private ArrayList<HomeTaoData> mData;
    /**
     * Set by preferentialData when the countdown strip should show. Manage mode hides the strip,
     * so leaving manage mode reads this flag to decide whether to show it again.
     */
    private boolean isShowCoupons = false;
    /**
     * Last requested recommendation page. It starts at 1 and advances only after a load-more succeeds.
     */
    private int page = 1;

    /**
     * Created together with the recommendation adapter. sendListExposure reads it to find how far
     * the user scrolled.
     */
    private YMStaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Last-visible positions, one entry per span. They are computed on each exposure report and
     * kept between reports.
     */
    private int[] mLastVisibleItemPositions;
    private TaoListExposureApi taoListExposureApi;
    /**
     * Keeps the grid's spacing decoration from being added more than once. Each addItemDecoration
     * call stacks another offset.
     */
    private boolean isAddDecoretion = false;
    /**
     * Kept so that each cart load can remove the listener it added before, instead of piling up
     * one listener per reload.
     */
    private RecyclerView.OnScrollListener mHosSkuScrollListener;

    @Override
    protected void initView() {
        //顶部栏下移状态栏高度
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        // The cast works only while the top bar's parent gives it margin layout params. Adding the
        // status-bar height as top margin pushes the bar below the status bar.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTop.getLayoutParams();
        lp.topMargin = statusbarHeight;

        // One confirmation dialog and one listener are reused for every delete. Callers put the
        // rows to delete into the listener's data field before calling show.
        yueMeiDialog = new YueMeiDialog(mContext, "好东西很抢手，确定要删除？", "再想想", "删除");
        deleteDialogClickListener = new DeleteDialogClickListener();
        yueMeiDialog.setBtnClickListener(deleteDialogClickListener);
        mTop.setRightTextVisibility(View.VISIBLE);
        mTop.setBottomLineVisibility(View.GONE);
        // The right-hand label is the mode state itself. "管理" means normal mode, so tapping enters
        // manage mode, and any other label leaves it. Entering manage mode puts the adapter in
        // edit state, clears select-all, turns the settle button into a delete button, and hides
        // both the total and the countdown strip.
        mTop.setRightTextClickListener(new CommonTopBar.ClickCallBack() {
            @Override
            public void onClick(View v) {
                if ("管理".equals(mTop.getTv_right().getText().toString())) {
                    if (mShoppingCartAdapter != null) {
                        mShoppingCartAdapter.cartState(true);
                        mSelected.setChecked(false);
                    }
                    mTop.setRightText("完成");
                    mSettleAccounts.setText("删除");
                    mAllpriceContainer.setVisibility(View.INVISIBLE);
                    mShopCarCountVisorgone.setVisibility(View.GONE);
                } else {
                    if (mShoppingCartAdapter != null) {
                        mShoppingCartAdapter.cartState(false);
                        // Leaving manage mode resynchronises the select-all box with the adapter's
                        // selections. It then re-requests the discount so the total shown again is
                        // current.
                        boolean allSelected = mShoppingCartAdapter.allSelected();
                        mSelected.setChecked(allSelected);
                        preferentialData();
                    }
                    mTop.setRightText("管理");
                    mSettleAccounts.setText("去结算");
                    mAllpriceContainer.setVisibility(View.VISIBLE);
                    // The countdown strip comes back only if the last discount response asked for
                    // it.
                    if (isShowCoupons) {
                        mShopCarCountVisorgone.setVisibility(View.VISIBLE);
                    } else {
                        mShopCarCountVisorgone.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The overlay and its button run the same login check. The overlay is shown in onResume
        // whenever the user is not logged in.
        mUnLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.isLoginAndBind(mContext);
            }
        });
        mUnLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.isLoginAndBind(mContext);
            }
        });
        // A pull-to-refresh reloads only the cart. A load-more on either the cart list or the
        // empty-cart list asks for the next recommendation page.
        mPullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadingData();
            }
        });
        mPullRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRemmendData(true);
            }
        });
        shoppingCartNoDataRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRemmendData(true);
            }
        });
        // Routes taps on the settle button to onClick below.
        setMultiOnClickListener(mSettleAccounts);

        //曝光数据初始化
        ExposureLoginData data = new ExposureLoginData("93", "0");
        // Stores the exposure context as JSON under "exposure_login" for the whole life of the
        // screen. onDestroy resets it to an empty string.
        Cfg.saveStr(mContext,"exposure_login", GsonFactory.getSingletonGson().toJson(data));
    }

    /**
     * Handles string events delivered on the main thread. "refresh" drops the cart adapter and
     * reloads recommendations, and that reload then rebuilds the cart from scratch. "6022" reloads
     * the cart into the existing adapter. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(String str) {
        Log.e(TAG, "refresh ==" + str);
        switch (str) {
            case "refresh":
                mShoppingCartAdapter = null;
                loadRemmendData(false);
                break;
            case "6022":
                loadingData();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, but the subscriber is unregistered
        // only in onDestroy. The check prevents a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login overlay is re-evaluated on every resume, so signing in elsewhere and returning
        // hides it.
        if (!Utils.isLogin()) {
            mUnLoginLayout.setVisibility(View.VISIBLE);
        } else {
            mUnLoginLayout.setVisibility(View.GONE);
        }
        // Requests the current page, not the next one. Its success callback then reloads the cart.
        loadRemmendData(false);
    }

    @Override
    protected void initData() {
        shoppingCartApi = new ShoppingCartApi();
        shoppingCartDeleteApi = new ShoppingCartDeleteApi();
        shoppingCartNumberApi = new ShoppingCartNumberApi();
        shoppingCartSelectedApi = new ShoppingCartSelectedApi();
        shoppingCartPreferentialApi = new ShoppingCartPreferentialApi();
        mShopcarRcommendApi = new ShopcarRcommendApi();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onRestart() {
        super.onRestart();
        // Android follows onRestart with onStart and onResume. Clearing the adapter here makes the
        // next successful cart load rebuild the list and its listeners.
        mShoppingCartAdapter = null;
        loadRemmendData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // The settle button is either checkout or delete, depending on its label. In checkout mode
        // it needs a login, a built adapter and at least one selected item; it then opens the
        // order page with buy_for_cart set to "1". Otherwise it gathers the selected rows and asks
        // for confirmation, and the delete itself runs in DeleteDialogClickListener.rightBtnClick.
        if (i == R.id.shopping_cart_settle_accounts) {
            if ("去结算".equals(mSettleAccounts.getText().toString())) {
                if (Utils.isLoginAndBind(mContext)) {
                    if (mShoppingCartAdapter != null) {
                        boolean selected = mShoppingCartAdapter.haveSelected();
                        if (selected) {
                            Bundle bundle = new Bundle();
                            bundle.putString("buy_for_cart", "1");
                            mFunctionManager.goToActivity(MakeSureOrderActivity.class, bundle);
                        } else {
                            mFunctionManager.showShort("还没有选择商品哦");
                        }
                    }
                }
            } else {
                List<CartDeleteData> data = getCartDeleteData();
                if (data.size() > 0) {
                    deleteDialogClickListener.data = data;
                    yueMeiDialog.show();
                } else {
                    mFunctionManager.showShort("没有选中删除项");
                }
            }
        }
    }

    /**
     * Fetches the cart and redraws it. The pull-to-refresh spinner stops on every answer, but the
     * views change only when the code is "1". The coupon banner is shown when the response has a
     * coupon object. The cart list is either built or refreshed, and an empty list switches to the
     * empty-state layout.
     */
    private void loadingData() {
        HashMap<String, Object> mHttpHashMap = shoppingCartApi.getmShoppingCartHashMap();
        shoppingCartApi.getCallBack(mContext, mHttpHashMap, new BaseCallBackListener<ServerData>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(ServerData serverData) {
                mPullRefresh.finishRefresh();
                if ("1".equals(serverData.code)) {
                    mShopCarBean = JSONUtil.TransformSingleBean(serverData.data, ShopCarBean.class);
                    mCoupons = mShopCarBean.getCoupons();
                    if (mCoupons != null) {
                        mShopCarCouponsContainer.setVisibility(View.VISIBLE);
                        mShopCarCouponsprice.setText(mCoupons.getMoney());
                        mShopCarCouponsDesc.setText(mCoupons.getUse_text());
                        // The value is captured for the click listener below. "1" makes the button
                        // open the coupon's use URL; any other value opens its receive URL.
                        final String isGet = mCoupons.getIs_get();
                        if ("1".equals(isGet)) {
                            mShopCarCouponsBtn.setText("去使用");
                        } else {
                            mShopCarCouponsBtn.setText("立即领取");
                        }
                        //数据统计
                        YmStatistics.getInstance().tongjiApp(new EventParamData("cart_coupons_exposure"));
                        // Setting a new listener on each load replaces the old one, so the button
                        // always acts on the latest coupon.
                        mShopCarCouponsBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("1".equals(isGet)) {
                                    WebUrlTypeUtil.getInstance(mContext).urlToApp(mCoupons.getUse_url());
                                } else {
                                    WebUrlTypeUtil.getInstance(mContext).urlToApp(mCoupons.getReceive_url());
                                }
                            }
                        });
                    } else {
                        mShopCarCouponsContainer.setVisibility(View.GONE);
                    }
                    List<ShoppingCartData> tao_list = mShopCarBean.getTao_list();
                    if (tao_list != null && tao_list.size() > 0) {
                        haveData = true;
                        // dataSort reorders tao_list in place and returns the same list object.
                        List<ShoppingCartData> shoppingCartDataList = dataSort(tao_list);
                        mTop.setRightTextVisibility(View.VISIBLE);
                        shoppingCartYes.setVisibility(View.VISIBLE);
                        shoppingCartNo.setVisibility(View.GONE);

                        // First build: the vertical list, the adapter, any recommendations already
                        // loaded, the top prompt, the select-all state, a discount request, and
                        // callbacks that turn row events into server calls.
                        if (mShoppingCartAdapter == null) {
                            ScrollLayoutManager scrollLayoutManager = new ScrollLayoutManager(mContext, 1, false);
                            mHosSku.setLayoutManager(scrollLayoutManager);
                            mShoppingCartAdapter = new ShoppingCartAdapter(mContext, shoppingCartDataList);
                            mHosSku.setAdapter(mShoppingCartAdapter);
                            if (CollectionUtils.isNotEmpty(mData)) {
                                mShoppingCartAdapter.setData(mData);
                            }
                            setTopText();
                            boolean allSelected = mShoppingCartAdapter.allSelected();
                            mSelected.setChecked(allSelected);
                            preferentialData();
                            mShoppingCartAdapter.setOnEventClickListener(new ShoppingCartAdapter.OnEventClickListener() {
                                @Override
                                public void onSelectedClick(boolean isSelected, CartSelectedData data) {
                                    mSelected.setChecked(isSelected);
                                    selectedData(data);
                                }

                                @Override
                                public void onDeleteClick(List<CartDeleteData> data) {
                                    deleteDialogClickListener.data = data;
                                    yueMeiDialog.show();
                                }

                                @Override
                                public void onNumberClick(CartNumberData data) {
                                    numberData(data);
                                }
                            });
                        } else {
                            // Refresh path: both the recommendation page and the new cart groups
                            // go to the existing adapter, which keeps its state.
                            mShoppingCartAdapter.addData(mData, shoppingCartDataList);
                        }
                        // Replaced on each load. The isPressed check keeps setChecked calls from
                        // code, such as those after loads or deletes, from sending a select-all
                        // request; only a real tap does.
                        mSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (buttonView.isPressed()) {
                                    if (mShoppingCartAdapter != null) {
                                        mShoppingCartAdapter.allSelected(isChecked);
                                    } else {
                                        return;
                                    }
                                    // Flag "1" is the select-all request. selectedData adds
                                    // neither cart_id nor hos_id for it.
                                    CartSelectedData data = new CartSelectedData();
                                    data.setFlag("1");
                                    if (isChecked) {
                                        data.setSelect("1");
                                    } else {
                                        data.setSelect("0");
                                    }
                                    selectedData(data);
                                }
                            }
                        });
                        // Removes the listener added by the previous load before adding a new one.
                        if (mHosSkuScrollListener != null) {
                            mHosSku.removeOnScrollListener(mHosSkuScrollListener);
                        }
                        mHosSku.addOnScrollListener(mHosSkuScrollListener = new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                if (mShoppingCartAdapter != null) {
                                    SlideLayout slideLayout = mShoppingCartAdapter.getStateChangeListener().getSlideLayout();
                                    Log.e(TAG, "newState == " + newState);
                                    // State 1 is RecyclerView.SCROLL_STATE_DRAGGING. An open swipe
                                    // menu is closed as soon as the user starts dragging the list.
                                    if (newState == 1) { //开始拖动时关闭侧滑菜单
                                        if (slideLayout != null) {
                                            slideLayout.closeMenu();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                            }
                        });
                    } else {
                        // Empty cart: the manage label is hidden, the empty-state layout is shown,
                        // and the empty-state visuals are sized according to the coupon.
                        haveData = false;
                        shoppingCartYes.setVisibility(View.GONE);
                        shoppingCartNo.setVisibility(View.VISIBLE);
                        mTop.setRightTextVisibility(View.GONE);
                        setNoDataText();
                    }
                }
            }
        });
    }

    /**
     * Moves the first group whose hos_id is "0" to the end, leaving the other groups in order. For
     * example, hos_ids [5, 0, 7] become [5, 7, 0]. The loop stops at once after the move, because
     * editing the list during a for-each loop would throw ConcurrentModificationException on the
     * next step. A second group with hos_id "0" is not moved.
     */
    private List<ShoppingCartData> dataSort(List<ShoppingCartData> tao_list) {
        for (ShoppingCartData data : tao_list) {
            String hos_id = data.getHos_id();
            if ("0".equals(hos_id)) {
                tao_list.remove(data);
                tao_list.add(data);
                break;
            }
        }
        return tao_list;
    }

    /**
     * Has two empty-state looks. With a coupon whose money is non-empty and not "0", it shows a
     * 66x66dp image with a 22dp top margin, darker text and the description. Otherwise it shows a
     * 120x118dp image with a 44dp top margin, lighter text and no description. getLayoutParams
     * returns the same object both times, so the size and the margin end up in one params object.
     */
    private void setNoDataText() {
        ShopCarCounpos coupons = mShopCarBean.getCoupons();
        if (coupons != null && !TextUtils.isEmpty(coupons.getMoney()) && !"0".equals(coupons.getMoney())) {
            ViewGroup.LayoutParams layoutParams = mShopCarNoDataImg.getLayoutParams();
            layoutParams.height = Utils.dip2px(66);
            layoutParams.width = Utils.dip2px(66);
            mShopCarNoDataImg.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams viewGroup = (ViewGroup.MarginLayoutParams) mShopCarNoDataImg.getLayoutParams();
            viewGroup.topMargin = Utils.dip2px(22);
            mShopCarNoDataImg.setLayoutParams(viewGroup);

            mShopCarNoDataText.setTextColor(ContextCompat.getColor(mContext, R.color._66));
            mShopCarNoDataDesc.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = mShopCarNoDataImg.getLayoutParams();
            layoutParams.height = Utils.dip2px(120);
            layoutParams.width = Utils.dip2px(118);
            mShopCarNoDataImg.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams viewGroup = (ViewGroup.MarginLayoutParams) mShopCarNoDataImg.getLayoutParams();
            viewGroup.topMargin = Utils.dip2px(44);
            mShopCarNoDataImg.setLayoutParams(viewGroup);
            mShopCarNoDataText.setTextColor(ContextCompat.getColor(mContext, R.color._99));
            mShopCarNoDataDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Loads one recommendation page and then triggers a cart reload. For example, with page at 1,
     * a load-more sends page "2" and page becomes 2 on success; a later plain refresh sends "2"
     * again rather than going back to 1.
     */
    private void loadRemmendData(final boolean isLoadMore) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("list_source", "1");
        hashMap.put("page", String.valueOf(isLoadMore ? page + 1 : page));

        mShopcarRcommendApi.getCallBack(mContext, hashMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    // Replaces mData with this page alone. The cart adapter and a load-more append
                    // therefore each receive only the new items.
                    mData = JSONUtil.jsonToArrayList(serverData.data, HomeTaoData.class);
                    // Every successful response reloads the cart, including load-more responses,
                    // so the cart adapter can take in the new mData.
                    loadingData();
                    // A load-more requests the page after the current one. The page counter only
                    // advances after a successful load-more, never on a plain refresh.
                    if (isLoadMore) {
                        page++;
                    }
                    mPullRefresh.finishLoadMore();
                    // The grid below the empty cart is handled only when the cart has no items.
                    // Otherwise the recommendations reach the user through the cart adapter.
                    if (!haveData) {
                        if (CollectionUtils.isNotEmpty(mData)) {
                            shoppingCartNoDataRefresh.finishLoadMore();
                            // First build: a vertical grid with two columns, no item animation,
                            // fixed size, and nested scrolling turned off so the grid does not run
                            // its own nested scroll.
                            if (mShoppingCarRecommendAdapter == null) {
                                staggeredGridLayoutManager = new YMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                mShopCarRecommendList.setItemAnimator(null);
                                mShopCarRecommendList.setLayoutManager(staggeredGridLayoutManager);
                                mShopCarRecommendList.setHasFixedSize(true);
                                mShopCarRecommendList.setNestedScrollingEnabled(false);
                                mShopCarRecommendList.setFocusableInTouchMode(false);
                                StaggeredItemDecoretion staggeredItemDecoretion = new StaggeredItemDecoretion();
                                if (!isAddDecoretion) {
                                    mShopCarRecommendList.addItemDecoration(staggeredItemDecoretion);
                                    isAddDecoretion = true;
                                }
                                mShoppingCarRecommendAdapter = new ShoppingCarRecommendAdapter(R.layout.item_tao_staggered_view, mData);
                                mShopCarRecommendList.setAdapter(mShoppingCarRecommendAdapter);
                                // A tap reports the card's event parameters and then opens its
                                // detail page with the card's id, and with source and objid both
                                // set to "0".
                                mShoppingCarRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        List<HomeTaoData> data = adapter.getData();

                                        HashMap<String, String> event_params = data.get(position).getEvent_params();
                                        YmStatistics.getInstance().tongjiApp(event_params);
                                        Intent it = new Intent(mContext, TaoDetailActivity.class);
                                        it.putExtra("id", data.get(position).getId());
                                        it.putExtra("source", "0");
                                        it.putExtra("objid", "0");
                                        startActivity(it);
                                    }
                                });
                            } else if (isLoadMore) {
                                mShoppingCarRecommendAdapter.addData(mData);
                            }
                        } else {
                            // An empty page ends paging on both refresh layouts, so neither offers
                            // load-more again.
                            shoppingCartNoDataRefresh.finishLoadMoreWithNoMoreData();
                            mPullRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // A response whose code is not "1" still reloads the cart and stops both
                    // load-more spinners. The page counter stays where it is.
                    loadingData();
                    mPullRefresh.finishLoadMore();
                    shoppingCartNoDataRefresh.finishLoadMore();
                }
            }
        });
    }

    /**
     * Sends one selection change. Flag "0" targets one item by cart_id with hos_id blank, "2"
     * targets a whole group by hos_id with cart_id blank, and "1" is select-all. Flag and select
     * are always added. When the server answers with code "1", the group at the captured hosPos
     * redraws its red_package part and the total is recomputed.
     */
    private void selectedData(CartSelectedData data) {
        Log.e(TAG, "data.getCart_id() == " + data.getCart_id());
        Log.e(TAG, "data.getFlag() == " + data.getFlag());
        Log.e(TAG, "data.getHos_id() == " + data.getHos_id());
        Log.e(TAG, "data.getSelect() == " + data.getSelect());
        final int hosPos = data.getHosPos();
        switch (data.getFlag()) {
            case "0":
                shoppingCartSelectedApi.addData("cart_id", data.getCart_id());
                shoppingCartSelectedApi.addData("hos_id", "");
                break;
            case "1":
                break;
            case "2":
                shoppingCartSelectedApi.addData("cart_id", "");
                shoppingCartSelectedApi.addData("hos_id", data.getHos_id());
                break;
        }
        shoppingCartSelectedApi.addData("flag", data.getFlag());
        shoppingCartSelectedApi.addData("select", data.getSelect());
        shoppingCartSelectedApi.getCallBack(mContext, shoppingCartSelectedApi.getmShoppingCartSelectedHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                Log.e(TAG, "选中操作serverData == " + serverData.toString());
                if ("1".equals(serverData.code)) {
                    if (mShoppingCartAdapter != null) {
                        mShoppingCartAdapter.notifyItemLocal(hosPos, "red_package");
                    }
                    preferentialData();
                }
            }
        });
    }

    /**
     * Sends the selected cart ids as one JSON array, for example ["12","15"] for two rows. When
     * the server answers, the cart badge count and the total are refreshed. deleteCartData runs
     * right after the request is sent, not in the callback, so the rows leave the screen before
     * the server replies.
     */
    private void deleteData(List<CartDeleteData> data) {
        List<String> ids = new ArrayList<>();
        for (CartDeleteData cartDeleteData : data) {
            ids.add(cartDeleteData.getCart_id());
        }
        String cartJson = GsonFactory.getSingletonGson().toJson(ids);
        Log.e(TAG, "cartJson == " + cartJson);
        shoppingCartDeleteApi.addData("cart_json", cartJson);
        shoppingCartDeleteApi.getCallBack(mContext, shoppingCartDeleteApi.getmShoppingCartDeleteHashMap(), new BaseCallBackListener<List<ShoppingCartData>>() {
            @Override
            public void onSuccess(List<ShoppingCartData> listData) {
                Log.e(TAG, "删除数据 = " + listData.toString());
                Utils.getCartNumber(mContext); //获取购物车数量
                preferentialData();
            }
        });

        deleteCartData(data);
    }

    /**
     * Removes each deleted row from the local model. If the row's group has a bound SKU adapter, a
     * group with one SKU is dropped whole; otherwise that SKU is removed from the adapter and the
     * group's red_package and selected_button parts are redrawn. Unbound groups are found in the
     * model list by hos_id and edited there in the same way. Afterwards the top prompt and the
     * choice between cart layout and empty layout are updated.
     */
    private void deleteCartData(List<CartDeleteData> data) {
        for (CartDeleteData datum : data) {
            String hosID = datum.getHos_id();
            String skuId = datum.getSku_id();
            Log.e(TAG, "hos_id == " + hosID);
            if (mShoppingCartAdapter != null) {
                ShoppingCartSkuAdapter skuIdAdapters = mShoppingCartAdapter.getSkuIdAdapters(hosID);
                if (skuIdAdapters != null) {
                    if (skuIdAdapters.getDatas().size() == 1) {
                        mShoppingCartAdapter.deleteData(hosID);
                        mSelected.setChecked(mShoppingCartAdapter.allSelected());
                    } else {
                        skuIdAdapters.deleteData(skuId);
                        mSelected.setChecked(mShoppingCartAdapter.allSelected());
                        mShoppingCartAdapter.notifyItemLocal(hosID, "red_package");
                        mShoppingCartAdapter.notifyItemLocal(hosID, "selected_button");
                    }
                } else {
                    if (mShoppingCartAdapter != null) {
                        for (int i = 0; i < mShoppingCartAdapter.getmDatas().size(); i++) {
                            String hos = mShoppingCartAdapter.getmDatas().get(i).getHos_id();
                            if (hos.equals(hosID)) {
                                if (mShoppingCartAdapter.getmDatas().get(i).getData().size() == 1) {
                                    mShoppingCartAdapter.deleteData(hosID);
                                    mSelected.setChecked(mShoppingCartAdapter.allSelected());
                                    break;
                                } else {
                                    for (int j = 0; j < mShoppingCartAdapter.getmDatas().get(i).getData().size(); j++) {
                                        ShoppingCartSkuData skuData = mShoppingCartAdapter.getmDatas().get(i).getData().get(j);
                                        String tao_id = skuData.getTao_id();
                                        // sku_id was filled from the SKU's tao_id in
                                        // getCartDeleteData, so the SKU is matched on tao_id here.
                                        if (tao_id.equals(skuId)) {
                                            mShoppingCartAdapter.getmDatas().get(i).getData().remove(j);
                                            break;
                                        }
                                    }
                                    mSelected.setChecked(mShoppingCartAdapter.allSelected());
                                    mShoppingCartAdapter.notifyItemLocal(hosID, "red_package");
                                    mShoppingCartAdapter.notifyItemLocal(hosID, "selected_button");
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        setTopText();
        if (mShoppingCartAdapter.getmDatas().size() > 0) {
            mTop.setRightTextVisibility(View.VISIBLE);
            shoppingCartYes.setVisibility(View.VISIBLE);
            shoppingCartNo.setVisibility(View.GONE);
        } else {
            mTop.setRightTextVisibility(View.GONE);
            shoppingCartYes.setVisibility(View.GONE);
            shoppingCartNo.setVisibility(View.VISIBLE);
            setNoDataText();
        }
    }

    /**
     * Sends a quantity change for one cart row. number is sent only when the value is above zero;
     * for example, 3 is sent as "3", and 0 or a negative value adds no number.
     */
    private void numberData(CartNumberData data) {
        String cartId = data.getCart_id();
        String flag = data.getFlag();
        final int hosPos = data.getHosPos();
        final int skuPos = data.getSkuPos();
        int number = data.getValue();
        Log.e(TAG, "cart_id == " + cartId);
        Log.e(TAG, "flag == " + flag);
        shoppingCartNumberApi.addData("cart_id", cartId);
        shoppingCartNumberApi.addData("flag", flag);
        if (number > 0) {
            shoppingCartNumberApi.addData("number", number + "");
        }

        shoppingCartNumberApi.getCallBack(mContext, shoppingCartNumberApi.getmShoppingCartNumberHashMap(), new BaseCallBackListener<ShoppingCartSkuData>() {
            @Override
            public void onSuccess(ShoppingCartSkuData shoppingCartSkuData) {
                // The total is re-requested before the row is patched. The two updates do not
                // depend on each other.
                preferentialData();

                // Negative positions mean there is no row to patch. Otherwise the server's SKU
                // replaces the one at skuPos, and the group's red_package part is redrawn. The row
                // is redrawn when the group has a bound SKU adapter; without one (the cart was
                // reloaded meanwhile) the model list is edited directly and bound later.
                if (hosPos >= 0 && skuPos >= 0) {
                    if (mShoppingCartAdapter != null) {
                        if (mShoppingCartAdapter.getSkuAdapters(hosPos) != null && mShoppingCartAdapter.getSkuAdapters(hosPos).getDatas() != null) {
                            mShoppingCartAdapter.getSkuAdapters(hosPos).getDatas().set(skuPos, shoppingCartSkuData);
                            mShoppingCartAdapter.getSkuAdapters(hosPos).notifyItemChanged(skuPos);
                        } else {
                            mShoppingCartAdapter.getmDatas().get(hosPos).getData().set(skuPos, shoppingCartSkuData);
                        }
                        mShoppingCartAdapter.notifyItemLocal(hosPos, "red_package");
                    }
                }
            }
        });
    }

    /**
     * Fetches the available deposit discounts, sorts them with PreferentialRank and uses the first
     * one. The total is the selected price minus the discount, rounded half-up to two decimals and
     * floored at 0. For example, 250 − 30 shows "¥220.0", and 20 − 30 shows "¥0.0", because a
     * float prints with a single decimal when the digits allow.
     */
    private void preferentialData() {
        shoppingCartPreferentialApi.getCallBack(mContext, shoppingCartPreferentialApi.getHashMap(), new BaseCallBackListener<List<ShoppingCartPreferentialData>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(List<ShoppingCartPreferentialData> data) {
                Collections.sort(data, new PreferentialRank());
                for (ShoppingCartPreferentialData datum : data) {
                    Log.e(TAG, "订金满" + datum.getLowest_consumption() + "减" + datum.getMoney());
                }

                if (data.size() > 0) {
                    ShoppingCartPreferentialData preferentialData = data.get(0);
                    mPreferential.setText("订金满" + preferentialData.getLowest_consumption() + "减" + preferentialData.getMoney());
                    if (mShoppingCartAdapter != null) {
                        float selectedPrice = 0;
                        selectedPrice = mShoppingCartAdapter.getSelectedPrice();
                        float rePrice = Float.parseFloat(preferentialData.getMoney());
                        selectedPrice = selectedPrice - rePrice;

                        BigDecimal b = new BigDecimal(selectedPrice);
                        float f = b.setScale(2, RoundingMode.HALF_UP).floatValue();

                        mAllprice.setText("¥" + (f < 0.00f ? 0.00f : f));
                    }
                    // The end stamp is turned into date text and compared with the current time.
                    // getTimeSub returns the gap as days, hours, minutes and seconds.
                    String end_time = Utils.stampToPhpDate(preferentialData.getEnd_time());
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // 获取当前时间
                    String currentTime = sdf.format(date);
                    // 获取时间差
                    long[] times = Utils.getTimeSub(currentTime, end_time);

                    long day = times[0];//天
                    long hour = times[1];//时
                    long min = times[2];//分
                    long sec = times[3];//秒
                    long[] countdown = {day, hour, min, sec};
                    // With at most one day left, the countdown strip is filled in. It is made
                    // visible only if the top label is not "完成", which is the manage-mode label,
                    // and isShowCoupons records the choice for when manage mode ends. The timer
                    // takes the new times and is started only if it is not already running.
                    if (day <= 1) {
                        if (!"完成".equals(mTop.getTv_right().getText().toString())) {
                            mShopCarCountVisorgone.setVisibility(View.VISIBLE);
                        }
                        isShowCoupons = true;
                        mShopCarText.setText("满" + preferentialData.getLowest_consumption() + "减" + preferentialData.getMoney());
                        mShopCarCountDownTime.setTimes(countdown);
                        mShopCarCountDownTime.setCopywriting("使用倒计时 ");
                        if (!mShopCarCountDownTime.isRun()) {
                            mShopCarCountDownTime.beginRun();
                        }
                    } else {
                        mShopCarCountVisorgone.setVisibility(View.GONE);
                        isShowCoupons = false;
                    }
                } else {
                    // With no discount, the label is cleared, the plain selected price is shown
                    // rounded to two decimals, and the strip is hidden.
                    mPreferential.setText("");
                    if (mShoppingCartAdapter != null) {
                        BigDecimal b = new BigDecimal(mShoppingCartAdapter.getSelectedPrice());
                        float f = b.setScale(2, RoundingMode.HALF_UP).floatValue();
                        mAllprice.setText("¥" + f);
                    }
                    mShopCarCountVisorgone.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Holds the rows waiting to be deleted until the user answers the dialog. The left button only
     * closes the dialog; the right button deletes and then closes it.
     */
    private class DeleteDialogClickListener implements YueMeiDialog.BtnClickListener {
        private List<CartDeleteData> data;

        @Override
        public void leftBtnClick() {
            yueMeiDialog.dismiss();
        }

        @Override
        public void rightBtnClick() {
            deleteData(data);
            yueMeiDialog.dismiss();
        }
    }

    @NonNull
    private List<CartDeleteData> getCartDeleteData() {
        List<CartDeleteData> datas = new ArrayList<>();
        if (mShoppingCartAdapter != null) {
            for (int i = 0; i < mShoppingCartAdapter.getmDatas().size(); i++) {
                ShoppingCartSkuAdapter skuAdapters = mShoppingCartAdapter.getSkuAdapters(i);
                if (skuAdapters != null) {
                    if (skuAdapters.isAllNotCheck()) {
                        for (int j = 0; j < skuAdapters.getDatas().size(); j++) {
                            ShoppingCartSkuData cartSkuData = skuAdapters.getDatas().get(j);
                            if ("1".equals(cartSkuData.getSelected())) {
                                CartDeleteData cartDeleteData = new CartDeleteData();
                                cartDeleteData.setHos_id(mShoppingCartAdapter.getmDatas().get(i).getHos_id());
                                cartDeleteData.setSku_id(cartSkuData.getTao_id());
                                cartDeleteData.setCart_id(cartSkuData.getCart_id());
                                datas.add(cartDeleteData);
                            }
                        }
                    }
                } else {
                    ShoppingCartData cartData = mShoppingCartAdapter.getmDatas().get(i);
                    for (int j = 0; j < cartData.getData().size(); j++) {
                        ShoppingCartSkuData skuData = cartData.getData().get(j);
                        if ("1".equals(skuData.getSelected())) {
                            CartDeleteData cartDeleteData = new CartDeleteData();
                            cartDeleteData.setHos_id(mShoppingCartAdapter.getmDatas().get(i).getHos_id());
                            cartDeleteData.setSku_id(skuData.getTao_id());
                            cartDeleteData.setCart_id(skuData.getCart_id());
                            datas.add(cartDeleteData);
                        }
                    }
                }
            }
        }
        return datas;
    }

    /**
     * Low stock takes priority over price drops. The prompt is hidden when neither applies and
     * left unchanged while there is no adapter.
     */
    private void setTopText() {
        if (mShoppingCartAdapter != null) {
            boolean isInventoryNumber = mShoppingCartAdapter.isInventoryNumber();
            if (isInventoryNumber) {
                mPrompt.setVisibility(View.VISIBLE);
                mPrompt.setText("购物车中有商品快要卖光了，快去看看吧");
            } else {
                boolean isPriceFalling = mShoppingCartAdapter.isPriceFalling();
                if (isPriceFalling) {
                    mPrompt.setVisibility(View.VISIBLE);
                    mPrompt.setText("购物车有降价商品，快去看看吧");
                } else {
                    mPrompt.setVisibility(View.GONE);
                }
            }
        }
    }

    private void upUITopRightImg() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the delayed prompt is scheduled as the screen closes.
        showShopCarNotification();
    }

    /**
     * When app notifications are off and "shop_car_jump" has never been stored, it stores "1" and
     * then, one second later, opens the dialog activity with type "1" and statistic_type "93".
     * Storing the flag first means the prompt appears once for as long as that stored value
     * remains. The Handler is created on the UI thread, so the Runnable runs there too.
     */
    private void showShopCarNotification() {
        boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (isEnabled){

        }else {
            if (EmptyUtils.isEmpty(Cfg.loadStr(ShoppingCartActivity.this, "shop_car_jump", ""))){
                Cfg.saveStr(ShoppingCartActivity.this, "shop_car_jump", "1");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ShoppingCartActivity.this, ShoppingCarDialogActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("statistic_type", "93");

                        startActivity(intent);
                    }
                }, 1000);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onStart.
        EventBus.getDefault().unregister(this);

        //购物车数据，曝光数据回复初始化
        Cfg.saveStr(mContext,"exposure_login", "");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Exposure is reported every time the screen is paused, not only when it closes.
        sendListExposure();
    }

    /**
     * Reports the recommendation cards the user scrolled past. It takes the last span's
     * last-visible position, caps it at the item count, and sends every card with exposure
     * parameters at an index below it. For example, last-visible positions [5, 6] give 6, so
     * indices 0 to 5 are sent with event_pos "1" to "6". Cards without parameters are skipped but
     * do not shift the numbering.
     */
    private void sendListExposure() {

        if (mShoppingCarRecommendAdapter == null) {
            return;
        }

        if (staggeredGridLayoutManager != null) {
            int[] lastVisibles = new int[staggeredGridLayoutManager.getSpanCount()];
            // findLastVisibleItemPositions fills one slot per span. The array is sized from the
            // span count so each column gets its own entry.
            mLastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisibles);
        }

        if (mLastVisibleItemPositions == null) {
            return;
        }

        int lastVisibleItem = mLastVisibleItemPositions[mLastVisibleItemPositions.length - 1];

        List<HomeTaoData> hosLiveListData = mShoppingCarRecommendAdapter.getData();
        if (lastVisibleItem >= hosLiveListData.size()) {
            lastVisibleItem = hosLiveListData.size();
        }

        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 0; i < lastVisibleItem; i++) {

            HashMap<String, String> exposure_data = hosLiveListData.get(i).getExposure_event_params();

            if (exposure_data == null || exposure_data.isEmpty()) {
                continue;
            }

            // Writes the 1-based position into the card's own parameter map before that map is
            // added to the report.
            exposure_data.put("event_pos", "" + (i + 1));
            list.add(exposure_data);
        }

        if(EmptyUtils.isEmpty(list)){
            return;
        }

        // A new API object is used for each report, and its map is cleared so only this report's
        // exposure_list is sent.
        taoListExposureApi = new TaoListExposureApi();
        taoListExposureApi.getHashMap().clear();
        taoListExposureApi.addData("exposure_list", GsonFactory.getSingletonGson().toJson(list));
        taoListExposureApi.getCallBack(this, taoListExposureApi.getHashMap(), new BaseCallBackListener<ServerData>(){

            @Override
            public void onSuccess(ServerData serverData) {
                if("1".equals(serverData.code)){
                }
            }
        });
    }
}
