/*
 * Shows a bottom popup for picking one variant of a product from a list of related items. The
 * constructor builds a TagFlowLayout of variant tags. Rendering a checked tag, or tapping an
 * available one, calls setData, which fills the shared header views (image, title, order count,
 * price, group price, fee scale) from that item. A tag that is not checked and whose status is not
 * "4" is recorded in unSeleteStatus, and tapping it opens a sold-out dialog that offers chat
 * instead. The tapped item's id, event params and status are kept in fields until the view-product
 * button sends a statistics event and hands the id to the OnTagClickListener.
 */
package com.module.commonview.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.oblanex.activity.R;
import com.oblanex.entity.ChatClickData;
import com.oblanex.entity.CouponPriceInfo;
import com.oblanex.entity.TaoDetailBean;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description: sku弹层
 */
public class SkuSpecPopwindow extends PopupWindow {
    public final static String TAG = "SkuSpecPopwindow";

    /**
     * Receives the chosen item's tao_id when the view-product button is pressed; it is called
     * there without a null check, so it must be set before that button is used.
     */
    OnTagClickListener onTagClickListener;
    /**
     * Item id of the last tapped available tag, filled together with event_params and status; the
     * button falls back to the item at pos when no tap has filled them.
     */
    private String tao_id;
    /**
     * Index of the selected tag. It starts at 0, is set to the last item whose checked is "1" once
     * the adapter is attached, and changes whenever onSelected accepts a position. The sold-out
     * dialog restores the selection to it on dismiss.
     */
    int pos = 0;

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    private final ImageView mSkuSpecImg;
    private final TextView mSkuSpecTitle;
    private final TextView mSkuSpecOrding;
    private final TextView mSkuSpecPrice;
    private final TextView mSkuSpecSpec;
    private final TextView mSkuSpecSpecDesc;
    private final RelativeLayout mSkuSpecActVisorgone;
    private final TextView mSkuSpecActType1;
    private final TextView mSkuSpecActPrice;
    private final TextView mSkuSpecSpec2;

    public SkuSpecPopwindow(final Context context, final TaoDetailBean.RelTaoBeanX rel_tao) {
        View view = View.inflate(context, R.layout.sku_spec_pop, null);
        setAnimationStyle(R.style.AnimBottom);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is 70% of the stored windowsHight value, truncated to int, e.g. 1999 gives 1399.
        setHeight((int) (Cfg.loadInt(context, "windowsHight", 0) * 0.7));
        setFocusable(true);
        setContentView(view);
        update();

        mSkuSpecImg = view.findViewById(R.id.sku_spec_img);
        mSkuSpecTitle = view.findViewById(R.id.sku_spec_title);
        mSkuSpecOrding = view.findViewById(R.id.sku_spec_ording);
        mSkuSpecPrice = view.findViewById(R.id.sku_spec_price);
        mSkuSpecSpec = view.findViewById(R.id.sku_spec_spec);
        mSkuSpecSpecDesc = view.findViewById(R.id.sku_spec_price_desc);

        //拼团价显示
        mSkuSpecActVisorgone = view.findViewById(R.id.sku_spec_act_visorgone);
        mSkuSpecActType1 = view.findViewById(R.id.sku_spec_act_type1);
        mSkuSpecActPrice = view.findViewById(R.id.sku_spec_act_price);
        mSkuSpecSpec2 = view.findViewById(R.id.sku_spec_spec2);

        final TagFlowLayout skuSpecTag = view.findViewById(R.id.sku_spec_tag);
        LinearLayout sku_spec_close = view.findViewById(R.id.sku_spec_close);
        Button mSkuSpecBtn = view.findViewById(R.id.sku_spec_btn);
        TextView mSkuSpec = view.findViewById(R.id.sku_spec);
        mSkuSpec.setText(rel_tao.getRel_title());
        final List<TaoDetailBean.RelTaoBeanX.RelTaoBean> rel_tao1 = rel_tao.getRel_tao();
        // The adapter works on the same list object as rel_tao1, so setChecked in onSelected and
        // unSelected changes the beans that later renders read.
        final TagAdapter tagAdapter = new TagAdapter<TaoDetailBean.RelTaoBeanX.RelTaoBean>(rel_tao1) {
            @Override
            public View getView(FlowLayout parent, int position, TaoDetailBean.RelTaoBeanX.RelTaoBean relTaoBean) {
                Log.e(TAG, "getView: pos==" + position);
                View view = LayoutInflater.from(context).inflate(R.layout.sku_tagview, skuSpecTag, false);
                TextView mSkuTagView = view.findViewById(R.id.sku_tag_view);
                String checked = relTaoBean.getChecked();
                String status = relTaoBean.getStatus();
                String spe_name = relTaoBean.getSpe_name();
                // A checked item also refreshes the header through setData while rendering, so the
                // header shows the preselected variant when the popup first appears; each checked
                // item rendered overwrites the header.
                if ("1".equals(checked)) {
                    setData(context, rel_tao, position);
                    mSkuTagView.setBackground(ContextCompat.getDrawable(context, R.drawable.sku_tagview_select));
                    mSkuTagView.setTextColor(ContextCompat.getColor(context, R.color.red_ff4965));
                } else {
                    // Status "4" marks an unchecked but selectable tag drawn with dark text; any
                    // other status greys the tag and registers its position as not selectable.
                    if ("4".equals(status)) {
                        mSkuTagView.setTextColor(ContextCompat.getColor(context, R.color._3));
                    } else {
                        mSkuTagView.setTextColor(ContextCompat.getColor(context, R.color._cc));
                        // A HashSet, so re-rendering the same position adds no duplicate. The set
                        // is filled only here, during rendering, and is read by onSelected,
                        // unSelected and the click listener; positions are never removed.
                        unSeleteStatus.add(position);
                    }
                    mSkuTagView.setBackground(ContextCompat.getDrawable(context, R.drawable.sku_tagview_unselect));
                }
                mSkuTagView.setText(spe_name);
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                // Positions in unSeleteStatus are ignored, so neither the tag style, the checked
                // flag nor pos changes for them.
                for (Integer i : unSeleteStatus) {
                    if (position == i) {
                        return;
                    }
                }
                pos = position;
                Log.e(TAG, "onSelected: pos==" + pos);
                TextView mSkuTagView = view.findViewById(R.id.sku_tag_view);
                mSkuTagView.setBackground(ContextCompat.getDrawable(context, R.drawable.sku_tagview_select));
                mSkuTagView.setTextColor(ContextCompat.getColor(context, R.color.red_ff4965));
                // Mirrors the selection into the bean so a later render of this tag draws it as
                // selected.
                rel_tao1.get(position).setChecked("1");
            }

            @Override
            public void unSelected(int position, View view) {
                for (Integer i : unSeleteStatus) {
                    if (position == i) {
                        return;
                    }
                }
                Log.e(TAG, "unSelected: ");
                TextView mSkuTagView = view.findViewById(R.id.sku_tag_view);
                mSkuTagView.setTextColor(ContextCompat.getColor(context, R.color._3));
                mSkuTagView.setBackground(ContextCompat.getDrawable(context, R.drawable.sku_tagview_unselect));
                // Deselected tags always return to the dark style; unselectable positions never
                // reach this point because of the loop above.
                rel_tao1.get(position).setChecked("0");
            }
        };
        skuSpecTag.setAdapter(tagAdapter);
        // Picks the last item with checked "1" as the initial selection, e.g. checked flags
        // 0,1,0,1 give pos 3; with none checked, pos stays 0 and the first tag is selected.
        for (int i = 0; i < rel_tao1.size(); i++) {
            if ("1".equals(rel_tao1.get(i).getChecked())) {
                pos = i;
            }
        }
        tagAdapter.setSelectedList(pos);
        skuSpecTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                {
                    Log.e(TAG, "onTagClick: ");
                    // Tapping an unselectable tag shows the sold-out dialog and consumes the tap
                    // without calling setData or touching tao_id, event_params or status.
                    for (Integer i : unSeleteStatus) {
                        if (position == i) {
                            SKUSoldOutToChatDialog skuSoldOutToChatDialog = new SKUSoldOutToChatDialog(context);
                            skuSoldOutToChatDialog.show();
                            skuSoldOutToChatDialog.setToChatListener(new SKUSoldOutToChatDialog.ToChatListener() {
                                @Override
                                public void toChat() {
                                    // Reads the tapped sold-out item, not the one at pos, so the
                                    // chat concerns the variant the user tapped.
                                    TaoDetailBean.RelTaoBeanX.RelTaoBean relTaoBean = rel_tao1.get(position);
                                    ChatClickData chat_data = relTaoBean.getChatData();
                                    String tao_id = relTaoBean.getTao_id();
                                    if (chat_data != null) {
                                        String is_rongyun = chat_data.getIs_rongyun();
                                        String hos_userid = chat_data.getHos_userid();
                                        HashMap<String, String> event_params = chat_data.getEvent_params();
                                        // The statistics call runs before the login check, so it
                                        // is recorded even when Utils.isLoginAndBind returns
                                        // false.
                                        YmStatistics.getInstance().tongjiApp(event_params);
                                        if (Utils.isLoginAndBind(context)) {
                                            // Only is_rongyun "3" opens the chat screen, passing
                                            // the item's track info and its tao_id as sku id; any
                                            // other value shows a toast saying online customer
                                            // service is not yet available.
                                            if ("3".equals(is_rongyun)) {
                                                ChatParmarsData chatParmarsData = new ChatParmarsData.ChatParmarsBuilder()
                                                        .setDirectId(hos_userid)
                                                        .setObjId(chat_data.getObj_id())
                                                        .setObjType(chat_data.getObj_type() + "")
                                                        .setTitle(chat_data.getGuiji().getTitle())
                                                        .setPrice(chat_data.getGuiji().getPrice())
                                                        .setImg(chat_data.getGuiji().getImage())
                                                        .setMemberPrice(chat_data.getGuiji().getMember_price())
                                                        .setYmClass(chat_data.getYmaq_class())
                                                        .setYmId(chat_data.getYmaq_id())
                                                        .setSkuId(tao_id)
                                                        .build();
                                                PageJumpManager pageJumpManager = new PageJumpManager(context);
                                                pageJumpManager.jumpToChatBaseActivity(chatParmarsData);
                                            } else {
                                                MyToast.yuemeiToast(context, "该服务暂未开通在线客服功能").show();
                                            }
                                        }
                                    }
                                }
                            });
                            skuSoldOutToChatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Log.e(TAG, "onDismiss: pos" + pos);
                                    // Reapplies the selection at pos after the dialog closes, so
                                    // the highlighted tag matches the last accepted selection.
                                    tagAdapter.setSelectedList(pos);
                                }
                            });
                            return true;
                        }
                    }

                    // Available tag: refresh the header and remember this item's id, event params
                    // and status for the view-product button.
                    setData(context, rel_tao, position);
                    tao_id = rel_tao1.get(position).getTao_id();
                    event_params = rel_tao1.get(position).getEvent_params();
                    status = rel_tao1.get(position).getStatus();
                    return true;
                }
            }
        });
        //sku弹窗关闭按钮
        sku_spec_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //点击查看商品按钮
        mSkuSpecBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // If no tag was tapped, the values come from the preselected pos.
                if (event_params == null) {
                    tao_id = rel_tao1.get(pos).getTao_id();
                    event_params = rel_tao1.get(pos).getEvent_params();
                    status = rel_tao1.get(pos).getStatus();
                }
                // id and event_pos are written into the map obtained from the item, e.g. tao_id
                // "123" and status "4" give id=123 and event_pos=4, and then sent under the event
                // name taorel_to_tao.
                event_params.put("id", tao_id);
                event_params.put("event_pos", status);

                YmStatistics.getInstance().tongjiApp(new EventParamData("taorel_to_tao", "0"), event_params, new ActivityTypeData("2"));
                // The popup is already dismissed at this point; the listener gets the final
                // tao_id.
                onTagClickListener.onTagClickListener(tao_id);
            }
        });
    }

    /**
     * Event params of the last tapped available tag; null means none was tapped yet, which makes
     * the button fall back to pos.
     */
    private HashMap<String, String> event_params;
    private String status;
    /**
     * Field initializers run before the constructor body even though they are declared after it,
     * so this set exists when getView first adds to it.
     */
    private Set<Integer> unSeleteStatus = new HashSet<>();

    /**
     * Callback through which the chosen variant's tao_id leaves the popup.
     */
    public interface OnTagClickListener {
        void onTagClickListener(String tao_id);
    }

    /**
     * Fills the header views from the item at position. It does nothing when the list is null or
     * empty, and otherwise expects position to be a valid index. Missing basedata, groupInfo or
     * couponPriceInfo fall back to empty strings, is_group "0" and coupon_type 0.
     */
    private void setData(Context context, TaoDetailBean.RelTaoBeanX relTaoBeanX, int position) {
        Log.e("skuspecpop", "setData======" + position);
        String order_num = "";
        String price_discount = "";
        String title = "";
        String is_group = "0";
        int coupon_type = 0;
        List<TaoDetailBean.RelTaoBeanX.RelTaoBean> rel_tao = relTaoBeanX.getRel_tao();
        if (CollectionUtils.isNotEmpty(rel_tao)) {
            TaoDetailBean.RelTaoBeanX.RelTaoBean relTaoBean = rel_tao.get(position);
            if (relTaoBean != null) {
                TaoDetailBean.BasedataBean basedata = relTaoBean.getBasedata();
                TaoDetailBean.GroupInfoBean groupInfo = relTaoBean.getGroupInfo();
                CouponPriceInfo couponPriceInfo = relTaoBean.getCouponPriceInfo();

                if (groupInfo != null) {
                    is_group = groupInfo.getIs_group();
                }

                if (couponPriceInfo != null) {
                    coupon_type = couponPriceInfo.getCoupon_type();
                }

                if (basedata != null) {
                    order_num = basedata.getOrder_num();
                    title = basedata.getTitle();
                }

                String img = relTaoBean.getImg();
                //加载图片
                Glide.with(context).load(img).into(mSkuSpecImg);

                mSkuSpecTitle.setText(title);

                //拼团价显示
                if ("1".equals(is_group)) {
                    // is_group can only be "1" when groupInfo was non-null, so getGroup_price
                    // below sees a real object; in group mode the order count moves into the
                    // group-price row and mSkuSpecOrding is hidden.
                    mSkuSpecOrding.setVisibility(View.GONE);
                    mSkuSpecActVisorgone.setVisibility(View.VISIBLE);
                    mSkuSpecActType1.setText("拼团价");
                    mSkuSpecActPrice.setText("¥" + groupInfo.getGroup_price());
                    mSkuSpecSpec2.setText(order_num);
                } else {
                    // Outside group mode the order count is shown only when it is non-empty, and
                    // the group-price row is hidden.
                    if (!TextUtils.isEmpty(order_num)) {
                        mSkuSpecOrding.setVisibility(View.VISIBLE);
                        mSkuSpecOrding.setText(order_num);
                    } else {
                        mSkuSpecOrding.setVisibility(View.GONE);
                    }
                    mSkuSpecActVisorgone.setVisibility(View.GONE);
                }

                // coupon_type above 0 only arises from a non-null couponPriceInfo; the coupon
                // price then replaces the discount price and the price description is shown.
                if (coupon_type > 0) {
                    mSkuSpecSpecDesc.setVisibility(View.VISIBLE);
                    mSkuSpecPrice.setText(couponPriceInfo.getCouponPrice());
                    Log.e("skuspecpop", "couponPriceInfo======" + couponPriceInfo.getCouponPrice());
                } else {
                    mSkuSpecSpecDesc.setVisibility(View.GONE);
                    // With no coupon and no basedata, the price view keeps whatever text it had
                    // before.
                    if (basedata != null) {
                        price_discount = basedata.getPrice_discount();
                        mSkuSpecPrice.setText(price_discount);
                    }
                }

                if (basedata != null) {
                    // Fee scale text is updated only when basedata exists.
                    mSkuSpecSpec.setText(basedata.getFeeScale());
                }
            }


        }


    }
}
