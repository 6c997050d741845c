/*
 * Adapts a list of TaoCollectData entries into item_tao_new rows for an Android list view. getView
 * reuses each row through a ViewHolder kept as the view's tag, loads the main picture with Glide
 * and the img66 picture with xUtils, and then sets tag icons, badges and prices from string flags
 * where "1" means yes. Steps in getView run in a fixed order, because the img66 block at the end
 * hides several views that earlier steps made visible. The item list is held by reference: addData
 * appends to it and setmHotIssues swaps it, and the owner calls notifyDataSetChanged afterwards,
 * as BaseAdapter requires.
 */
package com.module.home.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoCollectData;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TaoCollectAdpter extends BaseAdapter {
    private final String TAG = "TaoCollectAdpter";

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Replaced in the constructor by the caller's list, so the adapter and the caller share one
     * list object and changes made by either are seen by both.
     */
    private List<TaoCollectData> mHotIssues = new ArrayList<>();
    private TaoCollectData hotIsData;
    private Drawable pic;
    private Animation ain;
    /**
     * Package-visible scratch field that every getView call overwrites with the holder of the row
     * being bound; like hotIsData, it keeps no meaning between calls.
     */
    ViewHolder viewHolder;
    private int windowsWight;

    public TaoCollectAdpter(Context context, List<TaoCollectData> hotIssues) {
        this.mContext = context;
        this.mHotIssues = hotIssues;
        this.inflater = LayoutInflater.from(context);
        // Read from Cfg under the key "windowsWight", falling back to 0 when nothing is stored.
        windowsWight = Cfg.loadInt(context, "windowsWight", 0);
        pic = context.getResources().getDrawable(R.drawable.radius_gray80);
        ain = AnimationUtils.loadAnimation(context, R.anim.push_in);
        // Built once so every row shares the same options for the img66 picture: RGB_565 bitmaps,
        // the push_in animation, FIT_XY scaling, memory caching and the gray rounded drawable
        // shown while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setConfig(Bitmap.Config.RGB_565)
                .setAnimation(ain)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setUseMemCache(true)
                .setLoadingDrawableId(R.drawable.radius_gray80)
                .setFailureDrawableId(R.drawable.radius_gray80)
                .build();
    }

    @Override
    public int getCount() {
        return mHotIssues.size();
    }

    @Override
    public Object getItem(int position) {
        return mHotIssues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint({"NewApi", "InlinedApi", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its child views looked up only once; a recycled row gets its
        // cached holder back from the tag, so every view below must be reset for each item.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_tao_new, null);
            viewHolder = new ViewHolder();

            viewHolder.mHotPic1 = convertView.findViewById(R.id.my_collect_tao_im_iv);

            viewHolder.mHotTitleTV = convertView.findViewById(R.id.my_collect_tao_name_tv);
            viewHolder.mHotHosNameTV = convertView.findViewById(R.id.my_collect_tao_hosname_iv);
            viewHolder.mHotDocNameTV = convertView.findViewById(R.id.my_collect_tao_docname_iv);

            viewHolder.mTaoListJiageLyss = convertView.findViewById(R.id.tao_list_jiage_lyss);
            viewHolder.mHotPriceTV = convertView.findViewById(R.id.my_collect_tao_price_dis_iv);
            viewHolder.mFeescale = convertView.findViewById(R.id.collect_tao_feescale_iv);
            viewHolder.mHotShixiaoTv = convertView.findViewById(R.id.my_collect_shixiao_tv);

            viewHolder.mLimitPic = convertView.findViewById(R.id.my_collect_limit_iv);
            viewHolder.mYishouguangIv = convertView.findViewById(R.id.tao_yishuouguang_iv);
            viewHolder.mRateTv = convertView.findViewById(R.id.tao_list_rate_tv);
            viewHolder.mNewIv = convertView.findViewById(R.id.tao_list_tag_new_iv);
            viewHolder.mHotIv = convertView.findViewById(R.id.tao_list_tag_hot_iv);
            viewHolder.mMingyiIv = convertView.findViewById(R.id.tao_list_tag_mingyi_iv);
            viewHolder.mAllmanFqIv = convertView.findViewById(R.id.tao_list_tag_allman_iv);
            viewHolder.mButieLy = convertView.findViewById(R.id.tao_butie_ly);
            viewHolder.mButieTv = convertView.findViewById(R.id.tao_butie_tv);
            viewHolder.mTeyaoHIv = convertView.findViewById(R.id.tao_list_teyao_iv);
            viewHolder.mTeyaoIv = convertView.findViewById(R.id.my_teyao_iv);
            viewHolder.mFanxinTv = convertView.findViewById(R.id.tao_list_tag_fanxian_tv);
            viewHolder.mCu66Iv = convertView.findViewById(R.id.tao_list_cu_66);
            viewHolder.baoxianLy = convertView.findViewById(R.id.taolist_isbaoxian_rly);
            viewHolder.baoxianTv = convertView.findViewById(R.id.taolist_isbaoxian_tv);
            viewHolder.fenqiLy = convertView.findViewById(R.id.taolist_isfenqi_rly);
            viewHolder.fenqiTv = convertView.findViewById(R.id.taolist_isfenqi_tv);
            viewHolder.hongbaoLy = convertView.findViewById(R.id.taolist_ishongbao_rly);
            viewHolder.hongbaoTv = convertView.findViewById(R.id.taolist_ishongbao_tv);
            viewHolder.rlRightData = convertView.findViewById(R.id.rl_right_data);

            viewHolder.plusVisibity = convertView.findViewById(R.id.tao_plus_vibility);
            viewHolder.plusPrice = convertView.findViewById(R.id.tao_plus_price);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        hotIsData = mHotIssues.get(position);

        // An OutOfMemoryError while starting the Glide request is swallowed, so the row is still
        // bound and only its picture is left as it was. Corners are rounded by 5 dp through
        // GlideRoundTransform.
        try {
            Glide.with(mContext).load(hotIsData.getImg())
                    .transform(new GlideRoundTransform(mContext, Utils.dip2px(5)))
                    .placeholder(R.drawable.home_other_placeholder)
                    .error(R.drawable.home_other_placeholder)
                    .into(viewHolder.mHotPic1);
        } catch (OutOfMemoryError e) {
        }

        // Title and subtitle are joined with angle brackets, e.g. title "A" and subtitle "B" show
        // "<A> B".
        viewHolder.mHotTitleTV.setText("<" + hotIsData.getTitle() + "> "
                + hotIsData.getSubtitle());

        // ifnull records whether the doctor name is missing, so the hospital name can decide on a
        // leading comma: doctor "A" with hospital "B" shows "A" and ",B"; no doctor shows only
        // "B"; no hospital shows a single space.
        boolean ifnull = false;
        if (hotIsData.getDoc_name() != null
                && hotIsData.getDoc_name().length() > 0) {
            viewHolder.mHotDocNameTV.setText((hotIsData.getDoc_name()));
            ifnull = false;
        } else {
            ifnull = true;
            viewHolder.mHotDocNameTV.setText("");
        }

        if (hotIsData.getHos_name() != null
                && hotIsData.getHos_name().length() > 0) {
            if (ifnull) {
                viewHolder.mHotHosNameTV.setText(hotIsData.getHos_name());
            } else {
                viewHolder.mHotHosNameTV.setText("," + hotIsData.getHos_name());
            }
        } else {
            viewHolder.mHotHosNameTV.setText(" ");
        }
        viewHolder.mRateTv.setText(hotIsData.getRate());

        // 标签：0表示否、1表示是
        if (hotIsData.getNewp() != null) {
            if (hotIsData.getNewp().equals("1")) {
                viewHolder.mNewIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mNewIv.setVisibility(View.GONE);
            }
        }

        if (hotIsData.getHot() != null) {
            if (hotIsData.getHot().equals("1")) {
                viewHolder.mHotIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mHotIv.setVisibility(View.GONE);
            }
        }

        if (hotIsData.getMingyi() != null) {
            if (hotIsData.getMingyi().equals("1")) {
                viewHolder.mMingyiIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mMingyiIv.setVisibility(View.GONE);
            }
        }

        // The insurance, instalment and red-packet badges each follow the same rule: a non-empty
        // string shows the badge with that text, while null or empty hides it.
        String baoxian = hotIsData.getBaoxian();
        if (baoxian != null && baoxian.length() > 0) {
            viewHolder.baoxianLy.setVisibility(View.VISIBLE);
            viewHolder.baoxianTv.setText(baoxian);
        } else {
            viewHolder.baoxianLy.setVisibility(View.GONE);
        }

        if (hotIsData.getRepayment() != null
                && hotIsData.getRepayment().length() > 0) {
            viewHolder.fenqiLy.setVisibility(View.VISIBLE);
            viewHolder.fenqiTv.setText(hotIsData.getRepayment());
        } else {
            viewHolder.fenqiLy.setVisibility(View.GONE);
        }

        String hosRedPacket = hotIsData.getHos_red_packet();
        if (hosRedPacket != null && hosRedPacket.length() > 0) {
            viewHolder.hongbaoLy.setVisibility(View.VISIBLE);
            viewHolder.hongbaoTv.setText(hosRedPacket);
        } else {
            viewHolder.hongbaoLy.setVisibility(View.GONE);
        }

        // 价格相关

        String ymPrice = hotIsData.getPrice_discount();
        String member_price = hotIsData.getMember_price();

        // member_price must be a decimal integer string, or parseInt throws NumberFormatException.
        // Zero or more shows the plus-price block, e.g. "299" shows "¥299"; a negative value such
        // as "-1" hides it. The discount price is shown either way.
        int memberPricesInt = Integer.parseInt(member_price);
        if (memberPricesInt >= 0) {
            viewHolder.plusVisibity.setVisibility(View.VISIBLE);
            viewHolder.plusPrice.setText("¥" + member_price);
            viewHolder.mHotPriceTV.setText(ymPrice);
        } else {
            viewHolder.plusVisibity.setVisibility(View.GONE);
            viewHolder.mHotPriceTV.setText(ymPrice);
        }

        viewHolder.mFeescale.setText(hotIsData.getFeeScale());

        // The cash-back label appears only for a discount price above 1000, e.g. "1200" shows it
        // while "1000" hides it; an empty or null price hides it without parsing.
        if (ymPrice != null && ymPrice.length() > 0) {
            int pp = Integer.parseInt(ymPrice);
            if (pp > 1000) {
                viewHolder.mFanxinTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mFanxinTv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mFanxinTv.setVisibility(View.GONE);
        }

        // getSpecialPrice and getShixiao are compared without a null check, so both must be
        // non-null for every item.
        if (hotIsData.getSpecialPrice().equals("1")) {
            viewHolder.mLimitPic.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLimitPic.setVisibility(View.GONE);
        }

        if (hotIsData.getShixiao().equals("1")) {
            // 已失效
            viewHolder.mYishouguangIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mYishouguangIv.setVisibility(View.GONE);
        }

        // A null seckilling flag leaves the all-man icon as the recycled row had it; "1" shows it
        // and any other value hides it.
        if (hotIsData.getSeckilling() != null) {
            if (hotIsData.getSeckilling().equals("1")) {
                viewHolder.mAllmanFqIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mAllmanFqIv.setVisibility(View.GONE);
            }
        }

        // The invitation flag drives two views together, the tag label and the separate invitation
        // image.
        if (hotIsData.getInvitation() != null && hotIsData.getInvitation().equals("1")) {
            viewHolder.mTeyaoHIv.setVisibility(View.VISIBLE);
            viewHolder.mTeyaoIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTeyaoHIv.setVisibility(View.GONE);
            viewHolder.mTeyaoIv.setVisibility(View.GONE);
        }

        // The subsidy strip shows the lijian text only when that value is non-empty, differs from
        // "0" and no img66 picture is present.
        if (hotIsData.getLijian() != null && hotIsData.getLijian().length() > 0) {
            if (hotIsData.getLijian().equals("0")) {
                viewHolder.mButieLy.setVisibility(View.GONE);
            } else {
                if (hotIsData.getImg66() != null
                        && hotIsData.getImg66().length() > 0) {
                    viewHolder.mButieLy.setVisibility(View.GONE);
                } else {
                    viewHolder.mButieLy.setVisibility(View.VISIBLE);
                    viewHolder.mButieTv.setText(hotIsData.getLijian());
                }
            }
        } else {
            viewHolder.mButieLy.setVisibility(View.GONE);
        }

        // A non-empty img66 URL shows that picture through xUtils and then hides the cash-back,
        // famous-doctor, subsidy, invitation, limit, new and hot views, overriding what the
        // earlier steps decided for this row.
        if (hotIsData.getImg66() != null && hotIsData.getImg66().length() > 0) {
            viewHolder.mCu66Iv.setVisibility(View.VISIBLE);
            x.image().bind(viewHolder.mCu66Iv, hotIsData.getImg66(), imageOptions);
            viewHolder.mFanxinTv.setVisibility(View.GONE);
            viewHolder.mMingyiIv.setVisibility(View.GONE);
            viewHolder.mButieLy.setVisibility(View.GONE);
            viewHolder.mTeyaoHIv.setVisibility(View.GONE);
            viewHolder.mTeyaoIv.setVisibility(View.GONE);
            viewHolder.mLimitPic.setVisibility(View.GONE);

            viewHolder.mNewIv.setVisibility(View.GONE);
            viewHolder.mHotIv.setVisibility(View.GONE);
        } else {
            viewHolder.mCu66Iv.setVisibility(View.GONE);
        }

        // Both specs are UNSPECIFIED with size 0, so measure lets the price layout take its
        // natural width, which getMeasuredWidth then reports and the log prints with the row
        // position.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        viewHolder.mTaoListJiageLyss.measure(w, h);
        int taoListJiageLyssWidth = viewHolder.mTaoListJiageLyss.getMeasuredWidth();
        Log.e(TAG, position + "width1 == " + taoListJiageLyssWidth);

        if (viewHolder.mCu66Iv.getVisibility() == View.VISIBLE) {
            Utils.dip2px(mContext, 115);
        }

        return convertView;
    }

    /**
     * Holds the child views found at inflation so recycled rows skip findViewById; fields are
     * public and written directly by getView.
     */
    static class ViewHolder {
        public ImageView mHotPic1;
        public TextView mHotDocNameTV;
        public TextView mHotHosNameTV;
        public TextView mHotTitleTV;
        public TextView mHotPriceTV;
        public TextView mFeescale;
        public TextView mHotShixiaoTv;
        public ImageView mLimitPic;
        public ImageView mYishouguangIv;
        public TextView mRateTv;
        public ImageView mNewIv;
        public ImageView mHotIv;
        public ImageView mMingyiIv;
        public ImageView mAllmanFqIv;
        public LinearLayout mButieLy;
        public TextView mButieTv;
        public TextView mTeyaoHIv;
        public ImageView mTeyaoIv;
        public TextView mFanxinTv;
        public ImageView mCu66Iv;

        public LinearLayout baoxianLy;
        public TextView baoxianTv;
        public LinearLayout fenqiLy;
        public TextView fenqiTv;
        public LinearLayout hongbaoLy;
        public TextView hongbaoTv;

        public LinearLayout mTaoListJiageLyss;
        public RelativeLayout rlRightData;


        public LinearLayout plusVisibity;
        public TextView plusPrice;
    }

    /**
     * Created in the constructor and reused for every img66 bind in getView.
     */
    ImageOptions imageOptions;

    /**
     * Adds the items to the end of the shared list passed in at construction, which also changes
     * that list for its owner.
     */
    public void addData(List<TaoCollectData> item) {
        mHotIssues.addAll(item);
    }

    public List<TaoCollectData> getmHotIssues() {
        return mHotIssues;
    }

    /**
     * Swaps in a new list object without copying it; getCount, getItem and getView read from it
     * from then on.
     */
    public void setmHotIssues(List<TaoCollectData> mHotIssues) {
        this.mHotIssues = mHotIssues;
    }
}
