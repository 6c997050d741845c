/*
 * Binds a list of TaolistData.ListBean records to rows built from the item_tao_new layout, for use
 * as a ListView-style BaseAdapter. getView reuses inflated rows through a ViewHolder kept in the
 * row's tag. It fills text, loads the main image with Glide and an optional second image with
 * xUtils, and switches badge views on or off from string flags in the record. The adapter holds
 * the caller's list itself, so add, clearmHotIssues and clears change that same list. Only clears
 * refreshes the view.
 */
package com.module.my.controller.adapter;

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
import com.module.my.model.bean.TaolistData;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView2;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TaoListAdpter635 extends BaseAdapter {
	private final String TAG = "HomeTaoAdpter548";

	private Context mContext;
	/**
	 * Holds the list passed to the constructor, not a copy, so outside changes to it show up on
	 * the next refresh.
	 */
	private List<TaolistData.ListBean> mHotIssues;

	private Drawable pic;
	/**
	 * Shared by every getView call and replaced on each one, so it only ever refers to the row
	 * bound most recently.
	 */
	ViewHolder viewHolder;
	private LayoutInflater inflater;
	private Animation ain;
	ImageOptions imageOptions;
	/**
	 * Like viewHolder, this is overwritten per getView call with the record for the current
	 * position.
	 */
	private TaolistData.ListBean hotIsData;
	public TaoListAdpter635(Context context, List<TaolistData.ListBean> events) {
		mContext = context;
		mHotIssues = events;
		inflater = LayoutInflater.from(context);

		pic = mContext.getResources().getDrawable(R.drawable.radius_gray80);
		ain = AnimationUtils.loadAnimation(mContext, R.anim.push_in);
		// These options are used only to bind the img66 image. Loading and failure both show the
		// same gray drawable, and RGB_565 stores two bytes per pixel instead of four.
		imageOptions = new ImageOptions.Builder()
				.setConfig(Bitmap.Config.RGB_565)//
				.setAnimation(ain)//
				.setImageScaleType(ImageView.ScaleType.FIT_XY)//
				.setUseMemCache(true)
				.setLoadingDrawableId(R.drawable.radius_gray80)
				.setFailureDrawableId(R.drawable.radius_gray80).build();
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
		// Every row reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@SuppressLint({ "NewApi", "InlinedApi", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A null convertView means no row is free for reuse. The row is inflated and all its child
		// views are looked up once, then stored in the holder.
		if (convertView == null) {
			// With a null root, layout_* attributes on the item layout's root are not applied
			// against the parent.
			convertView = inflater.inflate(R.layout.item_tao_new, null);
			viewHolder = new ViewHolder();
			viewHolder.mHotPic1 = (ImageView) convertView
					.findViewById(R.id.my_collect_tao_im_iv);

			viewHolder.mHotTitleTV = (TextView) convertView
					.findViewById(R.id.my_collect_tao_name_tv);

			viewHolder.mHotHosNameTV = convertView.findViewById(R.id.my_collect_tao_hosname_iv);
			viewHolder.mHotDocNameTV = convertView.findViewById(R.id.my_collect_tao_docname_iv);

			viewHolder.mTaoListJiageLyss = convertView.findViewById(R.id.tao_list_jiage_lyss);

			viewHolder.mHotPriceTV = convertView.findViewById(R.id.my_collect_tao_price_dis_iv);
			viewHolder.mFeescale = convertView.findViewById(R.id.collect_tao_feescale_iv);

			viewHolder.mHotShixiaoTv = (TextView) convertView
					.findViewById(R.id.my_collect_shixiao_tv);
			viewHolder.mLimitPic = (ImageView) convertView
					.findViewById(R.id.my_collect_limit_iv);
			viewHolder.mYishouguangIv = (ImageView) convertView
					.findViewById(R.id.tao_yishuouguang_iv);
			viewHolder.mRateTv=convertView.findViewById(R.id.tao_list_rate_tv);

			viewHolder.mNewIv=convertView.findViewById(R.id.tao_list_tag_new_iv);
			viewHolder.mHotIv=convertView.findViewById(R.id.tao_list_tag_hot_iv);
			viewHolder.mMingyiIv=convertView.findViewById(R.id.tao_list_tag_mingyi_iv);
			viewHolder.mAllmanFqIv=convertView.findViewById(R.id.tao_list_tag_allman_iv);
			viewHolder.mButieLy=convertView.findViewById(R.id.tao_butie_ly);
			viewHolder.mButieTv=convertView.findViewById(R.id.tao_butie_tv);
			viewHolder.mTeyaoHIv=convertView.findViewById(R.id.tao_list_teyao_iv);
			viewHolder.mTeyaoIv=convertView.findViewById(R.id.my_teyao_iv);
			viewHolder.mFanxinTv=convertView.findViewById(R.id.tao_list_tag_fanxian_tv);

			viewHolder.mCu66Iv=convertView.findViewById(R.id.tao_list_cu_66);

			viewHolder.baoxianLy=convertView.findViewById(R.id.taolist_isbaoxian_rly);
			viewHolder.baoxianTv=convertView.findViewById(R.id.taolist_isbaoxian_tv);
			viewHolder.fenqiLy=convertView.findViewById(R.id.taolist_isfenqi_rly);
			viewHolder.fenqiTv=convertView.findViewById(R.id.taolist_isfenqi_tv);
			viewHolder.hongbaoLy=convertView.findViewById(R.id.taolist_ishongbao_rly);
			viewHolder.hongbaoTv=convertView.findViewById(R.id.taolist_ishongbao_tv);
			viewHolder.rlRightData=convertView.findViewById(R.id.rl_right_data);
			viewHolder.plusVisibity=convertView.findViewById(R.id.tao_plus_vibility);
			viewHolder.plusPirce=convertView.findViewById(R.id.tao_plus_price);

			// Storing the holder in the tag lets recycled rows skip findViewById on later calls.
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		hotIsData = mHotIssues.get(position);

		// The corner radius is 5dp, converted to pixels for the current screen density.
		Glide.with(mContext).load(hotIsData.getImg())
                .transform(new GlideRoundTransform(mContext, Utils.dip2px(5))).into(viewHolder.mHotPic1);

		// The title is wrapped in angle brackets ahead of the subtitle. For example, title "A"
		// with subtitle "B" gives "<A> B".
		viewHolder.mHotTitleTV.setText("<"+hotIsData.getTitle()+"> "+hotIsData.getSubtitle());


		// Set to true when the doctor name is null or empty. The hospital name then gets a leading
		// comma only when it follows a doctor name. For example, doctor "X" and hospital "Y" show
		// "X" and ",Y", while a missing doctor name shows just "Y".
		boolean ifnull;
		if (hotIsData.getDoc_name()!=null &&
				hotIsData.getDoc_name().length()>0) {
			viewHolder.mHotDocNameTV.setText(hotIsData.getDoc_name());
			ifnull = false;
		}else {
			viewHolder.mHotDocNameTV.setText("");
			ifnull = true;
		}

		if (hotIsData.getHos_name()!=null&&
				hotIsData.getHos_name().length()>0) {
			if (ifnull){
				viewHolder.mHotHosNameTV.setText(hotIsData.getHos_name());
			} else {
				viewHolder.mHotHosNameTV.setText(","+hotIsData.getHos_name());
			}
		}else {
			// When there is no hospital name, the field gets a single space rather than being
			// cleared.
			viewHolder.mHotHosNameTV.setText(" ");
		}



		viewHolder.mRateTv.setText(hotIsData.getRate());

		// If newp is null, the view's visibility is left untouched, so a recycled row keeps the
		// state from its previous record. The hot and seckilling checks below behave the same way.
		if (hotIsData.getNewp()!=null){
			if (hotIsData.getNewp().equals("1")){
				viewHolder.mNewIv.setVisibility(View.VISIBLE);
			}else {
				viewHolder.mNewIv.setVisibility(View.GONE);
			}
		}

		if (hotIsData.getHot()!=null){
			if (hotIsData.getHot().equals("1")){
				viewHolder.mHotIv.setVisibility(View.VISIBLE);
			}else {
				viewHolder.mHotIv.setVisibility(View.GONE);
			}
		}
		if (hotIsData.getMingyi()!=null && hotIsData.getMingyi().equals("1")) {
			viewHolder.mMingyiIv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mMingyiIv.setVisibility(View.GONE);
		}

		// The insurance, repayment and red-packet rows each appear only when their text is
		// non-empty, and that text fills the row.
		String baoxian = hotIsData.getBaoxian();
		if (baoxian != null && baoxian.length() > 0) {
			viewHolder.baoxianLy.setVisibility(View.VISIBLE);
			viewHolder.baoxianTv.setText(baoxian);
		} else {
			viewHolder.baoxianLy.setVisibility(View.GONE);
		}

		if (hotIsData.getRepayment() != null && hotIsData.getRepayment().length() > 0) {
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

		String ymPrice = hotIsData.getPrice_discount();

        String member_price = hotIsData.getMember_price();
        // member_price must be a decimal integer string, since parseInt throws on null or
        // non-numeric text. Zero or more shows the PLUS block, so "0" displays "¥0", while "-1"
        // hides it.
        int i = Integer.parseInt(member_price);


        if (i >= 0) {
            // 显示PLUS
			viewHolder.plusVisibity.setVisibility(View.VISIBLE);
			viewHolder.plusPirce.setText("¥"+member_price);
			viewHolder.mHotPriceTV.setText(ymPrice);
        } else {
            // 不显示PLUS
			viewHolder.plusVisibity.setVisibility(View.GONE);
			viewHolder.mHotPriceTV.setText(ymPrice);
        }

        viewHolder.mFeescale.setText(hotIsData.getFeeScale());
		// The fanxian tag appears only when the discount price parses above 1000. "1500" shows it
		// and "1000" hides it. The null and length checks run first, so parseInt is never reached
		// for null or empty values.
		if (ymPrice!=null && ymPrice.length()>0
				&& Integer.parseInt(ymPrice)>1000){
			viewHolder.mFanxinTv.setVisibility(View.VISIBLE);
		}else {
			viewHolder.mFanxinTv.setVisibility(View.GONE);
		}


		// 特价为1时显示限时标识，否则隐藏
		if (hotIsData.getSpecialPrice().equals("1")) {
			viewHolder.mLimitPic.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mLimitPic.setVisibility(View.GONE);
		}

        // getSpecialPrice just above and getShixiao here are called without a null check, so both
        // values must be non-null.
        if (hotIsData.getShixiao().equals("1")) {
            viewHolder.mYishouguangIv
                    .setVisibility(View.VISIBLE);
        } else {
            viewHolder.mYishouguangIv
                    .setVisibility(View.GONE);
        }
        if (hotIsData.getSeckilling()!=null){
			if (hotIsData.getSeckilling().equals("1")){
				viewHolder.mAllmanFqIv.setVisibility(View.VISIBLE);
			}else {
				viewHolder.mAllmanFqIv.setVisibility(View.GONE);
			}
		}

        // An invitation value of "1" shows both teyao views together. Any other value, or null,
        // hides both.
        if (hotIsData.getInvitation()!=null && hotIsData.getInvitation().equals("1")){
        	viewHolder.mTeyaoHIv.setVisibility(View.VISIBLE);
        	viewHolder.mTeyaoIv.setVisibility(View.VISIBLE);
        }else {
			viewHolder.mTeyaoHIv.setVisibility(View.GONE);
			viewHolder.mTeyaoIv.setVisibility(View.GONE);
		}

		// The butie row stays hidden when lijian is empty or "0", or when img66 is present.
		// Otherwise it shows the lijian text. For example, lijian "50" with no img66 shows "50".
		if (hotIsData.getLijian()!=null &&
				hotIsData.getLijian().length()>0){
			if (hotIsData.getLijian().equals("0")){
				viewHolder.mButieLy.setVisibility(View.GONE);
			}else if (hotIsData.getImg66()!=null &&
					hotIsData.getImg66().length()>0){
				viewHolder.mButieLy.setVisibility(View.GONE);
			}else {
				viewHolder.mButieLy.setVisibility(View.VISIBLE);
				viewHolder.mButieTv.setText(hotIsData.getLijian());
			}

		} else {
			viewHolder.mButieLy.setVisibility(View.GONE);
		}


		// A non-empty img66 overrides eight earlier badges by hiding them after they were set.
		// This block must stay after those checks, or they would show the badges again.
		if (hotIsData.getImg66()!=null && hotIsData.getImg66().length()>0){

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
		}else {
			viewHolder.mCu66Iv.setVisibility(View.GONE);
		}



		// UNSPECIFIED specs with size 0 let the price row report its natural width, free of any
		// limit from its parent. That width is then logged with the row position.
		int  w= View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		viewHolder.mTaoListJiageLyss.measure(w, h);
		int width1 = viewHolder.mTaoListJiageLyss.getMeasuredWidth();

		Log.e(TAG,position+"width1 == "+width1);

		return convertView;
	}

	/**
	 * 追加数据
	 *
	 * @param infos
	 */
	public void add(List<TaolistData.ListBean> infos) {
		// Appends the new records but does not call notifyDataSetChanged, so callers must trigger
		// the refresh themselves.
		mHotIssues.addAll(infos);
	}
	/**
	 * Returns the adapter's live list, so changes made through it act on the rows directly.
	 */
	public List<TaolistData.ListBean> getmHotIssues(){
		 return mHotIssues;
	}
	/**
	 * Empties the list without notifying, unlike clears below.
	 */
	public void clearmHotIssues(){
		mHotIssues.clear();
	}

	/**
	 * Caches the row's child views so recycled rows can be rebound without searching the layout
	 * again.
	 */
	static class ViewHolder {
		public ImageView mHotPic1;
		public TextView mHotTitleTV;
		public TextView mHotHosNameTV;
		public TextView mHotDocNameTV;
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
		public LinearLayout mTaoListJiageLyss;
		public LinearLayout baoxianLy;
		public TextView baoxianTv;
		public LinearLayout fenqiLy;
		public LinearLayout hongbaoLy;
		public TextView fenqiTv;
		public TextView hongbaoTv;
		public RelativeLayout rlRightData;
        public LinearLayout plusVisibity;
        public TextView plusPirce;
    }
	// 清除数据
	public void clears(DropDownListView2 lv) {

		// Hides the list's header and footer layouts before emptying the data.
		// notifyDataSetChanged then redraws the list with zero rows.
		lv.getFooterLayout().setVisibility(View.GONE);
		lv.getHeaderLayout().setVisibility(View.GONE);

		mHotIssues.clear();
		notifyDataSetChanged();
	}

}
