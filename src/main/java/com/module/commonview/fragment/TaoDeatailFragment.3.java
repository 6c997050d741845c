package com.module.commonview.fragment;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.adapter.SellOutAdapter;
import com.module.commonview.module.api.TaoDataApi;
import com.module.commonview.view.LGallery;
import com.module.commonview.view.RepaymentTextView;
import com.module.commonview.view.TagView;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.doctor.view.StaScoreBar;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.netWork.netWork.WebSignData;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.entity.AppRaisalBean;
import com.oblanex.entity.BaikeEntrance;
import com.oblanex.entity.BargainEntrance;
import com.oblanex.entity.CashBackEntrance;
import com.oblanex.entity.DiaryListBean;
import com.oblanex.entity.DocTopRank;
import com.oblanex.entity.HosMemberData;
import com.oblanex.entity.HospitalTop;
import com.oblanex.entity.RepaymentBean;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.entity.TaoPsoter;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class TaoDeatailFragment extends YMBaseFragment {

    /**
     * SKU淘整形的贴子ID
     */
    private String mSkuId;
    /**
     * Second part of a comma-separated hospital phone value. It is set only when the value
     * contains a comma.
     */
    private String mPhoneFen;
    private TaoDetailBean.HosDocBean mHos_doc;
    private OnEventCallBack mOnEventCallBack;

    /**
     * Extra request parameters that are merged into the detail request on every load.
     */
    private Map<String, String> mParamsArr;

    @BindView(R.id.sku_plus_container)
    RelativeLayout mSkuPlusContainer;

    /**
     * Signs the URL together with mData and loads the signed address with its headers. When wv is
     * null the signing still runs but nothing is loaded.
     */
    public void LodUrl(WebView wv, String url, Map<String, Object> mData) {
        Log.e("TaoDeatailFragment","LodUrl1 === "+url);
        WebSignData addressAndHead = SignUtils.getAddressAndHead(url, mData);
        if (wv != null) {
            wv.loadUrl(addressAndHead.getUrl(), addressAndHead.getHttpHeaders());
        }
    }


    /**
     * Loads SKU detail for skuid and binds every section of the page. The request adds id, source,
     * objid when non-empty, and all mParamsArr entries. isFirst is passed to mOnEventCallBack, and
     * on the first load the tabs are created.
     */
    void initSkuData(final String skuid, final boolean isFirst) {

        maps.put("id", skuid);
        maps.put("source", source);


        if (!EmptyUtils.isEmpty(objid)) {
            maps.put("objid", objid);
        }


        // Extra params are copied after id, source and objid. A key repeated in mParamsArr
        // therefore overrides those values for this request.
        if (!EmptyUtils.isEmpty(mParamsArr)) {
            Iterator<Map.Entry<String, String>> entries = mParamsArr.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                maps.put(entry.getKey(), entry.getValue());
                Log.e("TaoDeatailFragment", "initSkuData: key==" + entry.getKey() + "/ value==" + entry.getValue());
            }
        }

        mDialog.startLoading();
        new TaoDataApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {

            // These lists belong to the callback object and are replaced by the bean's lists on
            // each response. The empty ArrayLists only serve as starting values.
            private List<TaoDetailBean.VideoBean> videoBeanList = new ArrayList<>();
            private List<TaoDetailBean.PicBean> picBeanList = new ArrayList<>();
            private List<TaoDetailBean.RelTaoBeanX.RelTaoBean> mRel_tao1 = new ArrayList<>();
            private List<RepaymentBean> mRepayment = new ArrayList<>();
            private List<TaoDetailBean.ServiceBean.DataBean> mService = new ArrayList<>();
            private List<String> mPromotion = new ArrayList<>();

            @Override
            public void onSuccess(ServerData serverData) {
                // The loading dialog is stopped before the response code is checked, so both the
                // success and the failure branch end it.
                mDialog.stopLoading();
                if ("1".equals(serverData.code)) {
                    mTaoDetailBean = JSONUtil.TransformSingleBean(serverData.data, TaoDetailBean.class);

                    Gson gson = GsonFactory.getSingletonGson();
                    // appraisal is read again from the raw JSON and set as an AppRaisalBean only
                    // when it is a JSON object. Other shapes keep whatever the bean mapper
                    // produced, which the instanceof check further down relies on.
                    JsonElement json = new JsonParser().parse(serverData.data).getAsJsonObject().get("appraisal");
                    if (json.isJsonObject()) {
                        AppRaisalBean appraisal = gson.fromJson(json, AppRaisalBean.class);
                        mTaoDetailBean.setAppraisal(appraisal);
                    }

                    /*
                     * 第一次加载进行赋值
                     * */
                    if (isFirst) {

                        if (null != mTaoDetailBean) {
                            // mOnEventCallBack must be set before a response arrives. It receives
                            // the parsed bean on every successful load, with isFirst passed
                            // through.
                            mOnEventCallBack.onLoadDataCallBck(mTaoDetailBean, isFirst);

                            // firstLoad guards the tab creation, so tabs are added once even if
                            // later responses also arrive with isFirst true.
                            if (firstLoad) {
                                for (int i = 0; i < tabTxt.size(); i++) {
                                    mTabLayout.addTab(mTabLayout.newTab().setText(tabTxt.get(i)));
                                }
                                firstLoad = false;
                            }
                        }


                    } else if (null != mTaoDetailBean) {
                        /*
                         * 非首次加载
                         * */
                        mOnEventCallBack.onLoadDataCallBck(mTaoDetailBean, isFirst);

                    }

                    /*顶部轮播数据配置*/
                    picBeanList.clear();
                    videoBeanList.clear();

                    picBeanList = mTaoDetailBean.getPic();

                    videoBeanList = mTaoDetailBean.getVideo();
                    TaoDetailBean.BasedataBean basedata = mTaoDetailBean.getBasedata();
                    if (null != mLgallery) {
                        mLgallery.setData(picBeanList, videoBeanList, skuid);
                    }


                    // An empty title leaves the previous text in place instead of clearing it.
                    if (null != mSkuTitle && !TextUtils.isEmpty(basedata.getTitle())) {
                        mSkuTitle.setText(basedata.getTitle());
                    }

                    String subtitle = basedata.getSubtitle();

                    if (null != mTaoDetailBean.getLimited_time_cash_back()) {
                        tv_fanxian.setText(mTaoDetailBean.getLimited_time_cash_back().getTitle());
                        tv_fanxian_des.setText(mTaoDetailBean.getLimited_time_cash_back().getDesc());
                        ll_fanxian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The cash back URL is read from mTaoDetailBean at click time. An
                                // empty URL makes the click do nothing and sends no statistics.
                                if (!TextUtils.isEmpty(mTaoDetailBean.getLimited_time_cash_back().getUrl())) {
                                    YmStatistics.getInstance().tongjiApp(mTaoDetailBean.getLimited_time_cash_back().getEvent_params());
                                    WebUrlTypeUtil.getInstance(mContext).urlToApp(mTaoDetailBean.getLimited_time_cash_back().getUrl());
                                }
                            }
                        });
                        ll_fanxian.setVisibility(View.VISIBLE);
                    } else {
                        ll_fanxian.setVisibility(View.GONE);
                    }

                    /*判断是否是降价提醒*/

                    if ("1".equals(mTaoDetailBean.getReduce_price_status())) {
                        mMarkDownTipIcon.setBackgroundResource(R.drawable.mark_down_tip_select);
                        mMarkDownTipText.setText("取消提醒");
                    } else {
                        mMarkDownTipIcon.setBackgroundResource(R.drawable.mark_down_tip_unselect);
                        mMarkDownTipText.setText("降价提醒");
                    }

                    //SKU帖子ID
                    mSkuId = basedata.getId();
                    // mStatus is kept in a field because the gallery and the sold-out block both
                    // depend on it.
                    mStatus = basedata.getStatus();
                    mLgallery.setSellOut(mStatus);
                    if (!TextUtils.isEmpty(subtitle)) {
                        mSkuDesc.setVisibility(View.VISIBLE);
                        mSkuDesc.setText(subtitle);
                    } else {
                        mSkuDesc.setVisibility(View.GONE);
                    }

                    String hos_id = mTaoDetailBean.getHos_doc().getHospital_id();


                    String cityName = basedata.getTao_city_name();
                    String skuNum = basedata.getOrder_num();

                    // The city line has four cases. With both city and order count it shows "city
                    // count", or only the count for hospital 11083. With only the city it shows
                    // the city, or an empty but visible line for hospital 11083. With only the
                    // count it shows the count. With neither, the line is hidden.
                    if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(skuNum)) {
                        mSkuCity.setVisibility(View.VISIBLE);
                        String showMsg = "";
                        if (!TextUtils.isEmpty(cityName)) {
                            showMsg = cityName;
                            if ("11083".equals(hos_id)) {
                                showMsg = "";
                            }
                        } else {
                            if (TextUtils.isEmpty(skuNum)) {
                                mSkuCity.setVisibility(View.GONE);
                            } else {
                                showMsg = skuNum;

                            }
                        }
                        mSkuCity.setText(showMsg);
                    } else {
                        mSkuCity.setVisibility(View.VISIBLE);
                        String showMsg = cityName + " " + skuNum;
                        if ("11083".equals(hos_id)) {
                            showMsg = skuNum;
                        }

                        mSkuCity.setText(showMsg);
                    }


                    /*拼团显示金额以及文案*/
                    setPintuanStyle();


                    // Any status other than "1" shows the sold-out block with a 3-column grid of
                    // recommended items in place of the normal state, and the gallery is told the
                    // same status.
                    if (!"1".equals(mStatus)) {
                        mSkuSellOutVisorgone.setVisibility(View.VISIBLE);

                        // Nested scrolling is off so the grid scrolls with the outer page instead
                        // of on its own.
                        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);

                        SellOutAdapter adapter = new SellOutAdapter(mContext, R.layout.sku_sell_out_item, mTaoDetailBean.getSale_rec_tao());

                        mSkuSelloutList.setHasFixedSize(true);
                        mSkuSelloutList.setNestedScrollingEnabled(false);
                        mSkuSelloutList.setFocusableInTouchMode(false);
                        mSkuSelloutList.setLayoutManager(layoutManager);
                        mSkuSelloutList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                // The clicked item is looked up in mTaoDetailBean at click time,
                                // so after a reload the index refers to the newest list. The
                                // opened detail always gets source "0" and objid "0".
                                String id = mTaoDetailBean.getSale_rec_tao().get(i).getId();
                                Intent intent = new Intent();
                                intent.putExtra("id", id);
                                intent.putExtra("source", "0");
                                intent.putExtra("objid", "0");
                                intent.setClass(mContext, TaoDetailActivity.class);
                                mContext.startActivity(intent);

                            }
                        });

                    } else {
                        mSkuSellOutVisorgone.setVisibility(View.GONE);
                    }

                    /*判断是否显示会员卡*/

                    TaoDetailBean.MemberDataBean member_data = mTaoDetailBean.getMember_data();
                    if (null != member_data) {
                        String is_show_member = member_data.getIs_show_member();
                        String user_is_member = member_data.getUser_is_member();
                        String member_price = member_data.getMember_price();
                        // The member row is shown only for is_show_member "1". When a replace
                        // value exists, the [replace] marker in the description is swapped for it
                        // and bolded.
                        if ("1".equals(is_show_member)) {
                            // The activity container is only ever switched to visible here, by the
                            // member, hospital member, bargain or cash back entries. Once shown,
                            // it stays visible across reloads even if all entries later disappear.
                            if (mSkuActContainer.getVisibility() == View.GONE) {
                                mSkuActContainer.setVisibility(View.VISIBLE);
                            }
                            mSkuPlusContainer.setVisibility(View.VISIBLE);
                            TaoDetailBean.MemberDataBean mMember_data = mTaoDetailBean.getMember_data();
                            String title = mMember_data.getTitle();
                            final   String Replace =mMember_data.getReplace();
                            // 获取替换数据
                            String Desc = mMember_data.getDesc();
                            if (!EmptyUtils.isEmpty(Replace)) {
                                String[] descs = Desc.split("[replace]");
                                int startIndex = descs[0].length() - 1;
                                int targeLength = startIndex + Replace.length();
                                Desc = Desc.replace("[replace]", Replace);
                                SpannableString CenterPrice = new SpannableString(Desc);
                                CenterPrice.setSpan(new StyleSpan(Typeface.BOLD), startIndex, targeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mSkuPlusText.setText(CenterPrice);
                            } else {
                                mSkuPlusText.setText(Desc);
                            }

                        } else {
                            mSkuPlusContainer.setVisibility(View.GONE);
                        }
                    } else {
                        mSkuPlusContainer.setVisibility(View.GONE);
                    }


                    /* 医院会员卡 */

                    HosMemberData hosp_members_data = mTaoDetailBean.getHospital_member_data();
                    // The hospital member entry is shown only for is_show_hospital_member "1". A
                    // missing entry or any other value hides it.
                    if (null != hosp_members_data) {
                        String is_show_hospital_member = hosp_members_data.getIs_show_hospital_member();
                        final String title = hosp_members_data.getTitle();
                        final String url = hosp_members_data.getUrl();
                        final HashMap<String, Object> eventParams = hosp_members_data.getEvent_params();
                        if ("1".equals(is_show_hospital_member)) {
                            if (mSkuActContainer.getVisibility() == View.GONE) {
                                mSkuActContainer.setVisibility(View.VISIBLE);
                            }
                            mSkuVipContainer.setVisibility(View.VISIBLE);
                            mSkuVipContent.setText(title);
                            mSkuVipContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
/*添加统计*/
                                    YmStatistics.getInstance().tongjiApp(eventParams);
                                    WebViewUrlLoading.getInstance().showWebDetail(getActivity(), url);
                                }
                            });
                        } else {
                            mSkuVipContainer.setVisibility(View.GONE);
                        }

                    } else {
                        mSkuVipContainer.setVisibility(View.GONE);
                    }


                    /*多人砍价提醒*/

                    BargainEntrance bargain_entrance = mTaoDetailBean.getBargain_entrance();
                    if (null != bargain_entrance) {
                        String desc = bargain_entrance.getDesc();
                        mSkuKanjiaContent.setText(desc);
                        if (mSkuActContainer.getVisibility() == View.GONE) {
                            mSkuActContainer.setVisibility(View.VISIBLE);
                        }
                        mSkuKanjiaContainer.setVisibility(View.VISIBLE);
                    } else {
                        mSkuKanjiaContainer.setVisibility(View.GONE);
                    }




                    /*顶部的医院信息*/
                    HospitalTop hospital_top = mTaoDetailBean.getHospital_top();
                    String desc;
                    String level;
                    // The hospital ranking row appears only when its description is non-empty, and
                    // it replaces the split bar. Desc "X" with level "3" reads "入选『X』NO.3".
                    if ((null != hospital_top) && (!TextUtils.isEmpty(hospital_top.getDesc()))) {

                        mSkuTopVibility.setVisibility(View.VISIBLE);
                        mSkuSplitBar.setVisibility(View.GONE);
                        desc = hospital_top.getDesc();
                        level = hospital_top.getLevel();
                        mSkuTopTitle.setText("入选『" + desc + "』NO." + level);
                    } else {
                        mSkuTopVibility.setVisibility(View.GONE);
                        mSkuSplitBar.setVisibility(View.VISIBLE);
                    }


                    /*百科*/
                    BaikeEntrance baike_entrance = mTaoDetailBean.getBaike_entrance();
                    if (null != baike_entrance) {
                        mSkuProcjetBaikeClick.setVisibility(View.VISIBLE);
                        mSkuBaikeText.setText(baike_entrance.getDesc());
                    } else {
                        mSkuProcjetBaikeClick.setVisibility(View.GONE);
                    }

                    /*返现*/
                    CashBackEntrance cash_back_entrance = mTaoDetailBean.getCash_back_entrance();
                    if (null != cash_back_entrance) {
                        if (mSkuActContainer.getVisibility() == View.GONE) {
                            mSkuActContainer.setVisibility(View.VISIBLE);
                        }
                        mSkuFanxianContainer.setVisibility(View.VISIBLE);
                        mSkuFanxianContent.setText(cash_back_entrance.getDesc());
                    } else {
                        mSkuFanxianContainer.setVisibility(View.GONE);
                    }


                    /*分期付款*/
                    mRepayment = mTaoDetailBean.getRepayment();
                    if (mRepayment.size() != 0) {
                        // Old repayment rows are removed before rebuilding, so a reload does not
                        // stack duplicate rows.
                        mSkuRePayContainer.removeAllViews();
                        mSkuRepayVisorgone.setVisibility(View.VISIBLE);
                        for (int i1 = 0; i1 < mRepayment.size(); i1++) {
                            LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // setMargins and setPadding take raw pixels, not dp, while
                            // setTextSize(13) below is in sp. Spacing therefore shrinks on denser
                            // screens while text scales.
                            txtParams.setMargins(0, 0, 15, 7);
                            RepaymentTextView repaymentTextView = new RepaymentTextView(mContext);
                            String title = mRepayment.get(i1).getTitle();
                            String desc1 = mRepayment.get(i1).getDesc();
                            final   String replace =mRepayment.get(i1).getReplace();
                            repaymentTextView.getSkuRepayTitle().setText("分期");

                            TextView skuRepayContent = repaymentTextView.getSkuRepayContent();

                            if (!EmptyUtils.isEmpty(replace)) {
                                String[] descs = desc1.split("[replace]");
                                int startIndex = descs[0].length() - 1;
                                int targeLength = startIndex + replace.length();
                                desc1 = desc1.replace("[replace]", replace);
                                SpannableString CenterPrice = new SpannableString(desc1);
                                CenterPrice.setSpan(new StyleSpan(Typeface.BOLD), startIndex, targeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                skuRepayContent.setText(CenterPrice);
                            } else {
                                skuRepayContent.setText(desc1);
                            }
                            skuRepayContent.setTextSize(13);
                            skuRepayContent.setTextColor(ContextCompat.getColor(mContext, R.color._3));
                            skuRepayContent.setLayoutParams(txtParams);
                            mSkuRePayContainer.addView(repaymentTextView);
                        }
                        mRepayment.clear();

                    } else {
                        mSkuRepayVisorgone.setVisibility(View.GONE);
                    }


                    /*服务保障*/
                    TaoDetailBean.ServiceBean service = mTaoDetailBean.getService();
                    if (null != service) {
                        final String jumpUrl = service.getJumpUrl();
                        final HashMap<String,Object> jumpEventParams = service.getJumpEventParams();
                        mService.clear();
                        mService = service.getData();
                        if (EmptyUtils.isEmpty(mService)) {
                            mSkuServiceJumpClick.setVisibility(View.GONE);
                        } else {
                            mSkuServiceJumpClick.setVisibility(View.VISIBLE);
                        }
                        mSkuServiceJumpClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Service tags are shown only when the data list is non-empty. The
                                // jump URL and event params are captured per load.
                                WebViewUrlLoading.getInstance().showWebDetail(mContext, jumpUrl);
                                YmStatistics.getInstance().tongjiApp(jumpEventParams);
                            }
                        });
                        // Service tags are cleared before rebuilding so repeated loads do not
                        // duplicate them.
                        mSkuTagLlt.removeAllViews();
                        for (int i2 = 0; i2 < mService.size(); i2++) {
                            TagView mTagView = new TagView(mContext);
                            TaoDetailBean.ServiceBean.DataBean item = mService.get(i2);
                            mTagView.setContent(item.getTitle());
                            mTagView.setTagImageView((item.getTitleImg()));
                            mSkuTagLlt.addView(mTagView);
                        }
                    } else {
                        mSkuServiceJumpClick.setVisibility(View.VISIBLE);
                    }




                    /*地铁*/
                    final TaoPsoter taoPoster = mTaoDetailBean.getTaoPoster();
                    if (null != taoPoster) {

                        // metro_type "2" shows the poster image. Any other type shows the gradient
                        // strip, but only when both colour strings are present. Color.parseColor
                        // throws IllegalArgumentException for a malformed colour.
                        if ("2".equals(taoPoster.getMetro_type())) {
                            /*地铁海报区域展示*/
                            String photo = taoPoster.getPhoto();
                            String height = taoPoster.getHeight();
                            mSkuMetroVisorgone.setVisibility(View.GONE);
                            mSkuMetroImg.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = mSkuMetroImg.getLayoutParams();
                            if (!TextUtils.isEmpty(height) && !"0".equals(height)) {
                                // The server height is scaled by window width over 750. For
                                // example, height "100" on a 1080 px wide window gives 100 * 1.44
                                // = 144 px. Integer.parseInt throws NumberFormatException for a
                                // non-numeric height.
                                float docImgE = Integer.parseInt(height) * (windowsWight / 750f);
                                layoutParams.height = (int) docImgE;
                                mSkuMetroImg.setLayoutParams(layoutParams);
                            } else {
                                // An empty or "0" height falls back to a fixed 43 dp strip, so the
                                // image view never collapses to zero height.
                                layoutParams.height = Utils.dip2px(43);
                                mSkuMetroImg.setLayoutParams(layoutParams);
                            }
                            // mContext is cast to Activity here and is finished on failure further
                            // down, so this fragment must be attached to an Activity context.
                            Glide.with(((Activity) mContext))
                                    .load(photo)
                                    .into(mSkuMetroImg);
                            mSkuMetroImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    skuMetroJump(taoPoster);
                                }
                            });

                        } else {
                            String color_value = taoPoster.getColor_value();
                            String colour_value = taoPoster.getColour_value();
                            String description = taoPoster.getDescription();
                            if (!TextUtils.isEmpty(color_value) && !TextUtils.isEmpty(colour_value)) {
                                /*地铁海报区域展示*/
                                mSkuMetroVisorgone.setVisibility(View.VISIBLE);
                                mSkuMetroImg.setVisibility(View.GONE);
                                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                        new int[]{Color.parseColor(color_value), Color.parseColor(colour_value)});
                                mSkuMetroVisorgone.setBackground(drawable);

                                mSkuMetroContent.setText(description);

                                mSkuMetroVisorgone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        skuMetroJump(taoPoster);
                                    }
                                });
                            }

                        }
                    } else {
                        mSkuMetroVisorgone.setVisibility(View.GONE);
                        mSkuMetroImg.setVisibility(View.GONE);
                    }


                    TaoDetailBean.RelTaoBeanX rel_tao = mTaoDetailBean.getRel_tao();
                    /*顶部项目筛选*/
                    if (null != rel_tao) {
                        mSkuSelectProjectClick.setVisibility(View.VISIBLE);
                        mSkuSpecContainer.removeAllViews();
                        // The spec tags are limited to one line, so tags that do not fit are not
                        // shown.
                        mSkuSpecContainer.setMaxLine(1);
                        mRel_tao1 = rel_tao.getRel_tao();
                        String mName = "";
                        // The spec row shows the name of each item whose checked flag is "1", then
                        // one neighbour: the next item when the checked item is first, otherwise
                        // the previous one. For four items with index 2 checked, the tags are
                        // name[2], name[1], then "共4个项目可选". mName keeps the last checked name, and
                        // stays empty when nothing is checked.
                        for (int j = 0; j < mRel_tao1.size(); j++) {
                            if ("1".equals(mRel_tao1.get(j).getChecked())) {
                                mName = mRel_tao1.get(j).getSpe_name();
                                addTag(mName);
                                if (j == 0) {
                                    if (j + 1 < mRel_tao1.size()) {
                                        addTag(mRel_tao1.get(j + 1).getSpe_name());
                                    }
                                } else {
                                    if (j - 1 >= 0) {
                                        addTag(mRel_tao1.get(j - 1).getSpe_name());
                                    }
                                }
                            }
                        }
                        // The count tag is always appended last, even when no item is checked.
                        addTag("共" + mRel_tao1.size() + "个项目可选");
                        mSkuSelectProjectTxt.setText(mName);

                    } else {
                        mSkuSelectProjectClick.setVisibility(View.GONE);
                    }
                    mSkuExplainTxt.setText(mTaoDetailBean.getWarm_tips());

                    TaoDetailBean.TaoAskBean tao_ask = mTaoDetailBean.getTao_ask();

                    Object appraisal = mTaoDetailBean.getAppraisal();


                    // Only an AppRaisalBean gets the comment section. Any other non-null appraisal
                    // hides comments and shows the question block instead, but only when tao_ask
                    // has data. A null appraisal changes neither view.
                    if (null != appraisal) {
                        if (appraisal instanceof AppRaisalBean) {
                            AppRaisalBean raisalBean = (AppRaisalBean) appraisal;
                            SetCommentStyle(raisalBean);
                        } else {
                            mSkuCommentVisorgone.setVisibility(View.GONE);
                            /*没有评论就是显示更多问题*/
                            if (!EmptyUtils.isEmpty(tao_ask.getData())) {
                                mSkuNoCommentVisorgone.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    /*给日记进行赋值*/
                    DiaryListBean diaryListBean = mTaoDetailBean.getDiaryList();
                    setDiaryData(diaryListBean);

                    /*给底部问答进行赋值*/
                    SetAskallStyle(tao_ask);


                    mHos_doc = mTaoDetailBean.getHos_doc();
                    String postHosId = mHos_doc.getHospital_id();
                    // The whole hospital and doctor block is hidden when the hospital id is empty
                    // or "0". None of the doctor fields below are touched in that case.
                    if (EmptyUtils.isEmpty(postHosId) || "0".equals(postHosId)) {
                        mHosHospatilContainer.setVisibility(View.GONE);
                    } else {
                        mHosHospatilContainer.setVisibility(View.VISIBLE);
                        phone400 = mHos_doc.getPhone();
                        // A phone value holding a comma is split. "4001234567,890" gives phone400
                        // = "4001234567" and mPhoneFen = "890". A value without a comma leaves
                        // mPhoneFen unchanged from earlier loads.
                        if (!EmptyUtils.isEmpty(phone400) && phone400.contains(",")) {

                            String[] phones = phone400.split(",");
                            phone400 = phones[0];
                            mPhoneFen = phones[1];

                        }

                        // The stored flag defaults to "1", so on a device where it was never saved
                        // both chat buttons start hidden.
                        if ("1".equals(Cfg.loadStr(mContext, "isshenhe", "1"))) {

                            /*审核状态下隐藏咨询按钮*/

                            mSkuHosChat.setVisibility(View.GONE);
                            mTaoDocChat.setVisibility(View.GONE);
                        } else {
                            mSkuHosChat.setVisibility(View.VISIBLE);
                            mTaoDocChat.setVisibility(View.VISIBLE);
                        }

                        /**
                         * 医院
                         */
                        Glide.with(((Activity) mContext))
                                .load(mHos_doc.getHos_img())
                                .transform(new GlideCircleTransform(mContext))
                                .placeholder(R.drawable.ten_ball_placeholder)
                                .error(R.drawable.ten_ball_placeholder)
                                .into(mSkuHosImg);
                        mSkuHosName.setText(mHos_doc.getHospital_name());
                        // Hospital 11083 hides the rating, qualification area and address rows and
                        // shows the office tips row in their place. Every other hospital gets the
                        // reverse.
                        if ("11083".equals(mHos_doc.getHospital_id())) {
                            evaluateContainer.setVisibility(View.GONE);
                            mHosArea.setVisibility(View.GONE);
                            adressContainer.setVisibility(View.GONE);
                            mOffice_tips.setVisibility(View.VISIBLE);

                        } else {
                            evaluateContainer.setVisibility(View.VISIBLE);
                            mHosArea.setVisibility(View.VISIBLE);
                            adressContainer.setVisibility(View.VISIBLE);
                            mOffice_tips.setVisibility(View.GONE);
                            String hosArea = mHos_doc.getZzrz();
                            if (!EmptyUtils.isEmpty(hosArea)) {
                                mHosArea.setVisibility(View.VISIBLE);
                                mHosArea.setText(hosArea);
                            } else {
                                mHosArea.setVisibility(View.GONE);
                            }
                        }
                        String rateScale = mHos_doc.getRateScale();
                        if (!TextUtils.isEmpty(rateScale)) {
                            // rateScale must be a plain integer string. Integer.parseInt throws on
                            // anything else, for example "4.5".
                            int i1 = Integer.parseInt(rateScale);
                            mHosRatingBar.setProgressBar(i1);
                        }
                        String hosIpraiseRate = mHos_doc.getPraise_rate();
                        if (!EmptyUtils.isEmpty(hosIpraiseRate)) {
                            mHosPraiseRate.setVisibility(View.VISIBLE);
                            mHosPraiseRate.setText(hosIpraiseRate);
                        } else {
                            mHosPraiseRate.setVisibility(View.GONE);
                        }

                        mHosAddressTv.setText(mHos_doc.getHospital_address());


                        String mHos_distance = mHos_doc.getDistance();
                        if (!TextUtils.isEmpty(mHos_distance)) {
                            mHosDistanceTv.setText(mHos_distance);
                        }

                        String mDocName = mHos_doc.getDoc_name();

                        String mChatuserId = mHos_doc.getDoc_user_id();

                        mTaotaoDocZhiweiTv.setText(mHos_doc.getDoc_title());
                        if (!TextUtils.isEmpty(mDocName)) {
                            mDocZhuyeRly.setVisibility(View.VISIBLE);
                            Glide.with(((Activity) mContext))
                                    .load(mHos_doc.getDoc_img())
                                    .placeholder(R.drawable.sku_doc_img)
                                    .error(R.drawable.sku_doc_img)
                                    .transform(new GlideCircleTransform(mContext))
                                    .into(mTaotaoDocImg);
                            mTaotaoDocNameTv.setText(mDocName);


                            String kind = mHos_doc.getKind();
                            // kind "1" or "2" shows the hospital certification badge. Any other
                            // value hides it.
                            if ("1".equals(kind) || "2".equals(kind)) {
                                mSkuHosImgRenzheng.setVisibility(View.VISIBLE);
                            } else {
                                mSkuHosImgRenzheng.setVisibility(View.GONE);
                            }


                            // doc_type "1" and "2" choose different doctor badges. Any other
                            // non-empty value hides the badge, as does an empty one.
                            String docCert = mHos_doc.getDoc_type();
                            if (!TextUtils.isEmpty(docCert)) {
                                mSkuDocImgRenzheng.setVisibility(View.VISIBLE);
                                if ("1".equals(docCert)) {
                                    mSkuDocImgRenzheng.setBackgroundResource(R.drawable.sku_doc_vrenzheng);
                                } else if ("2".equals(docCert)) {
                                    mSkuDocImgRenzheng.setBackgroundResource(R.drawable.sku_doc_teyao);
                                } else {
                                    mSkuDocImgRenzheng.setVisibility(View.GONE);
                                }
                            } else {
                                mSkuDocImgRenzheng.setVisibility(View.GONE);
                            }
                            /*
                             *设置医生主页的信息
                             */


                            String doc_praise_rate = mHos_doc.getDoc_praise_rate();
                            String orderNum = mHos_doc.getDoc_sku_order_num();
                            String doc_diary_num = mHos_doc.getDoc_diary_num();

                            mSkuDocPraiseRate.setText(doc_praise_rate);

                            if (!EmptyUtils.isEmpty(orderNum)) {
                                mSkuDocLine1.setVisibility(View.VISIBLE);
                                mSkuDocSkuOrderNum.setText(orderNum);
                            } else {
                                mSkuDocLine1.setVisibility(View.GONE);
                            }

                            if (!EmptyUtils.isEmpty(doc_diary_num)) {
                                mSkuDocLine2.setVisibility(View.VISIBLE);
                                mSkuDocDiaryNum.setText(doc_diary_num);
                            } else {
                                mSkuDocLine2.setVisibility(View.GONE);
                            }
                            DocTopRank doc_top_rank = mHos_doc.getDoc_top_rank();
                            if (null != doc_top_rank) {
                                int levelNum = doc_top_rank.getLevel();
                                String doctor_rank_desc = doc_top_rank.getDesc();
                                // The rank tag is shown only for a level above zero. Zero or
                                // negative hides it even when a description is present.
                                if (levelNum > 0) {
                                    mSkuTopTagContainer.setVisibility(View.VISIBLE);
                                    mSkuDocItemLevel.setText("NO." + levelNum);
                                    mSkuDocTopTag.setText(doctor_rank_desc);
                                    List<String> good_board = mHos_doc.getGood_board();


                                    // The rank tag container's parent must supply
                                    // MarginLayoutParams, otherwise this cast throws
                                    // ClassCastException.
                                    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) mSkuTopTagContainer.getLayoutParams();
                                    // With no skill tags below, the rank tag gets a 7 dp bottom
                                    // margin, because the skilled row it would sit above is
                                    // hidden.
                                    if (EmptyUtils.isEmpty(good_board)) {
                                        param.bottomMargin = Utils.dip2px(7);
                                        mSkuTopTagContainer.setLayoutParams(param);
                                    }
                                } else {
                                    mSkuTopTagContainer.setVisibility(View.GONE);
                                }

                            } else {
                                mSkuTopTagContainer.setVisibility(View.GONE);
                            }
                            List<String> good_board = mHos_doc.getGood_board();
                            if (CollectionUtils.isNotEmpty(good_board)) {
                                mTaoDocSkilledVisorgone.setVisibility(View.VISIBLE);
                                // Skill tags are cleared before rebuilding so repeated loads do
                                // not duplicate them.
                                mTaoDocSkilledContainer.removeAllViews();
                                for (int j1 = 0; j1 < good_board.size(); j1++) {
                                    LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    txtParams.setMargins(0, 0, 7, 0);
                                    TextView textView = new TextView(mContext);
                                    textView.setLayoutParams(txtParams);
                                    textView.setTextSize(11);
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color._7b));
                                    textView.setText(good_board.get(j1));
                                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sku_doc_good_shap));
                                    textView.setPadding(8, 1, 8, 1);
                                    mTaoDocSkilledContainer.addView(textView);
                                }
                            } else {
                                mTaoDocSkilledVisorgone.setVisibility(View.GONE);
                            }
                        } else {
                            mDocZhuyeRly.setVisibility(View.GONE);
                        }

                    }

                    // The root layout is made visible only after a successful bind, which keeps
                    // half-filled views hidden while loading.
                    if (null != ll_root)
                        ll_root.setVisibility(View.VISIBLE);

                } else {
                    // A non-"1" code shows the server message and finishes the hosting activity,
                    // so a failed load never leaves an empty detail page.
                    mFunctionManager.showShort(serverData.message);
                    if (mContext != null) {
                        mContext.finish();
                    }
                }
            }
        });
    }

    private String mStatus;
    @BindView(R.id.sku_fanxian_container)
    RelativeLayout mSkuFanxianContainer;
    @BindView(R.id.sku_fanxian_content)
    TextView mSkuFanxianContent;
    @BindView(R.id.sku_kanjia_container)
    RelativeLayout mSkuKanjiaContainer;
    @BindView(R.id.sku_kanjia_content)
    TextView mSkuKanjiaContent;
    @BindView(R.id.sku_desc)
    TextView mSkuDesc;
    @BindView(R.id.sku_baike_content)
    TextView mSkuBaikeText;
    @BindView(R.id.sku_baike_click)
    RelativeLayout mSkuProcjetBaikeClick;
    @BindView(R.id.sku_spec_content)
    TextView mSkuSelectProjectTxt;
    @BindView(R.id.sku_select_project_click)
    RelativeLayout mSkuSelectProjectClick;
    @BindView(R.id.sku_explain)
    TextView mSkuExplainTxt;
    @BindView(R.id.hos_hospatil_container)
    LinearLayout mHosHospatilContainer;
    @BindView(R.id.sku_plus_content)
    TextView mSkuPlusText;
    @BindView(R.id.sku_metro_content)
    TextView mSkuMetroContent;
    @BindView(R.id.sku_sell_out)
    LinearLayout mSkuSellOutVisorgone;
    @BindView(R.id.sku_sellout_list)
    RecyclerView mSkuSelloutList;
    @BindView(R.id.service_jump_click)
    RelativeLayout mSkuServiceJumpClick;


    /**
     * 活动列表
     */
    @BindView(R.id.sku_act_container)
    LinearLayout mSkuActContainer;
    @BindView(R.id.sku_repay_visorgone)
    RelativeLayout mSkuRepayVisorgone;
    @BindView(R.id.sku_repay_container)
    LinearLayout mSkuRePayContainer;
    @BindView(R.id.sku_metro_img)
    ImageView mSkuMetroImg;
    @BindView(R.id.sku_metro_click)
    RelativeLayout mSkuMetroVisorgone;

    @BindView(R.id.sku_city)
    TextView mSkuCity;
    @BindView(R.id.sku_comment_visorgone)
    LinearLayout mSkuCommentVisorgone;
    @BindView(R.id.sku_nocomment_visorgone)
    LinearLayout mSkuNoCommentVisorgone;

    @BindView(R.id.doc_list_item_level)
    TextView mSkuDocItemLevel;
    @BindView(R.id.sku_doc_img_renzheng)
    ImageView mSkuDocImgRenzheng;
    @BindView(R.id.tao_list_top_tag)
    TextView mSkuDocTopTag;
    @BindView(R.id.sku_doc_line1)
    View mSkuDocLine1;
    @BindView(R.id.sku_doc_praise_rate)
    TextView mSkuDocPraiseRate;
    @BindView(R.id.sku_doc_sku_order_num)
    TextView mSkuDocSkuOrderNum;
    @BindView(R.id.sku_doc_line2)
    View mSkuDocLine2;
    @BindView(R.id.sku_doc_diary_num)
    TextView mSkuDocDiaryNum;

    @BindView(R.id.sku_hos_chat)
    ImageView mSkuHosChat;
    @BindView(R.id.sku_hos_img)
    ImageView mSkuHosImg;
    @BindView(R.id.sku_hos_img_renzheng)
    ImageView mSkuHosImgRenzheng;
    @BindView(R.id.sku_hos_name)
    TextView mSkuHosName;
    @BindView(R.id.sku_hos_ratingbar)
    StaScoreBar mHosRatingBar;
    @BindView(R.id.sku_hos_praise_rate)
    TextView mHosPraiseRate;
    @BindView(R.id.hos_area)
    TextView mHosArea;
    @BindView(R.id.hos_address_tv)
    TextView mHosAddressTv;
    @BindView(R.id.hos_distance)
    TextView mHosDistanceTv;
    @BindView(R.id.doc_zhuye_rly)
    LinearLayout mDocZhuyeRly;

    @BindView(R.id.lgallery)
    LGallery mLgallery;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_fanxian)
    LinearLayout ll_fanxian;

    @BindView(R.id.mark_down_tip_icon)
    ImageView mMarkDownTipIcon;
    @BindView(R.id.mark_down_tip_text)
    TextView mMarkDownTipText;
    @BindView(R.id.adress_container)
    RelativeLayout adressContainer;
    @BindView(R.id.evaluate_container)
    LinearLayout evaluateContainer;
    @BindView(R.id.yuemei_office_tips)
    LinearLayout mOffice_tips;

}
