/*
 * Binds collected deal entries (TaoCollectData) into item_tao_new rows. It loads images with
 * xUtils and switches labels, price areas and badge icons on or off from each entry's string
 * fields. Rows are recycled through a ViewHolder stored in the view tag, so each branch in getView
 * sets a view's visibility or text on both paths; a reused row would otherwise keep the previous
 * entry's state. One ImageOptions built in the constructor serves both image binds. The list
 * passed in is kept by reference, and add appends to it.
 */
package com.oblanex.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.TaoCollectData;
import com.oblanex.util.Cfg;
import com.oblanex.view.RoundImageViewS;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TaoCollectAdpter extends BaseAdapter {


	private final String TAG = "TaoCollectAdpter";
	private List<TaoCollectData> mHotIssues = new ArrayList<TaoCollectData>();
	private Context mContext;
	private TaoCollectData hotIsData;
	private LayoutInflater inflater = null;
	private int windowsWight;
	private Drawable pic;
	private Animation ain;
	/**
	 * Holds only the row currently being bound; it is reassigned on every getView call.
	 */
	ViewHolder viewHolder;
	ImageOptions imageOptions;

	public TaoCollectAdpter(Context mContext, List<TaoCollectData> mHotIssues) {
		this.mContext = mContext;
		this.mHotIssues = mHotIssues;
		inflater = LayoutInflater.from(mContext);
		windowsWight = Cfg.loadInt(mContext, "windowsWight", 0);
		pic = mContext.getResources().getDrawable(R.drawable.radius_gray80);
		ain = AnimationUtils.loadAnimation(mContext, R.anim.push_in);
		// Built once and shared by every row: RGB_565 halves memory against ARGB_8888, the push_in
		// animation plays on load, and radius_gray80 appears while loading and on failure.
		imageOptions = new ImageOptions.Builder().setConfig(Bitmap.Config.RGB_565).setAnimation(ain)
				.setImageScaleType(ImageView.ScaleType.FIT_XY).setUseMemCache(true)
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
		return 0;
	}

	@SuppressLint({ "NewApi", "InlinedApi", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tao_new, null);
			viewHolder = new ViewHolder();
			viewHolder.mHotPic1 = (RoundImageViewS) convertView
					.findViewById(R.id.my_collect_tao_im_iv);
			viewHolder.mHotTitleTV = (TextView) convertView
					.findViewById(R.id.my_collect_tao_name_tv);
			viewHolder.mHotHosNameTV = (TextView) convertView
					.findViewById(R.id.my_collect_tao_hosname_iv);
			viewHolder.mHotDocNameTV = (TextView) convertView
					.findViewById(R.id.my_collect_tao_docname_iv);
			viewHolder.mHotPriceTV = (TextView) convertView
					.findViewById(R.id.my_collect_tao_price_dis_iv);
			viewHolder.mHotInitPriceTV = (TextView) convertView
					.findViewById(R.id.my_collect_tao_price_iv);
			viewHolder.mShowpriceFly = (FrameLayout) convertView
					.findViewById(R.id.showprice_fly);
			viewHolder.mLimitPic = (ImageView) convertView
					.findViewById(R.id.my_collect_limit_iv);
			viewHolder.mYishouguangIv = (ImageView) convertView
					.findViewById(R.id.tao_yishuouguang_iv);
			viewHolder.mRateTv = (TextView) convertView
					.findViewById(R.id.tao_list_rate_tv);
			viewHolder.mNewIv = (ImageView) convertView
					.findViewById(R.id.tao_list_tag_new_iv);
			viewHolder.mHotIv = (ImageView) convertView
					.findViewById(R.id.tao_list_tag_hot_iv);
			viewHolder.mMingyiIv = (ImageView) convertView
					.findViewById(R.id.tao_list_tag_mingyi_iv);
			viewHolder.docAndhosLy = (LinearLayout) convertView
					.findViewById(R.id.tao_list_doc_and_hos_ly);
			viewHolder.jiageLy = (LinearLayout) convertView
					.findViewById(R.id.tao_list_jiage_lyss);
			viewHolder.jiangjiRly = (RelativeLayout) convertView
					.findViewById(R.id.tao_list_jiangjia_rly);
			viewHolder.jiangjiaTv = (TextView) convertView
					.findViewById(R.id.tao_list_jiangjia_tv);
			viewHolder.mCu66Iv = (ImageView) convertView
					.findViewById(R.id.tao_list_cu_66);
			viewHolder.baoxianLy = (LinearLayout) convertView
					.findViewById(R.id.taolist_isbaoxian_rly);
			viewHolder.baoxianTv = (TextView) convertView
					.findViewById(R.id.taolist_isbaoxian_tv);
			viewHolder.mFanxinTv = (TextView) convertView
					.findViewById(R.id.tao_list_tag_fanxian_tv);

			viewHolder.fenqiLy = (LinearLayout) convertView
					.findViewById(R.id.taolist_isfenqi_rly);
			viewHolder.fenqiTv = (TextView) convertView
					.findViewById(R.id.taolist_isfenqi_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		hotIsData = mHotIssues.get(position);
		// An OutOfMemoryError from the main image bind is swallowed so the row still fills in its
		// text fields.
		try {
			x.image().bind(viewHolder.mHotPic1, hotIsData.getImg(),imageOptions);
		} catch (OutOfMemoryError e) {
		}
		// Example: title "A" and subtitle "B" display as "<A>B".
		viewHolder.mHotTitleTV
				.setText("<" + hotIsData.getTitle() + ">" + hotIsData.getSubtitle());
		// Records whether the doctor name was null or empty, so the hospital name below knows
		// whether to lead with a comma.
		boolean ifnull;
		if (hotIsData.getDoc_name()!=null&&hotIsData.getDoc_name().length() > 0) {
			viewHolder.mHotDocNameTV.setText(hotIsData.getDoc_name());
			ifnull = false;
		} else {
			viewHolder.mHotDocNameTV.setText("");
			ifnull = true;
		}

		if (hotIsData.getImg66()!=null && hotIsData.getImg66().length() > 0) {
			viewHolder.mCu66Iv.setVisibility(View.VISIBLE);
			x.image().bind(viewHolder.mCu66Iv, hotIsData.getImg66(),imageOptions);
		} else {
			viewHolder.mCu66Iv.setVisibility(View.GONE);
		}

		// Doctor "D" with hospital "H" shows "D" and ",H"; with no doctor the hospital reads "H";
		// with no hospital that view gets a single space.
		if (hotIsData.getHos_name()!=null&&hotIsData.getHos_name().length() > 0) {
			if(ifnull){
				viewHolder.mHotHosNameTV.setText(hotIsData.getHos_name());
			}else{
				viewHolder.mHotHosNameTV
						.setText("," + hotIsData.getHos_name());
			}
		} else {
			viewHolder.mHotHosNameTV.setText(" ");
		}


		String iniP = hotIsData.getPrice();
		String p = hotIsData.getPrice_discount();

		// When price_discount is null or empty, both layouts are hidden.
		if(hotIsData.getPrice_discount()!=null){
			if(hotIsData.getPrice_discount().length()>0){
				viewHolder.docAndhosLy.setVisibility(View.VISIBLE);
				viewHolder.jiageLy.setVisibility(View.VISIBLE);
			}else{
				viewHolder.docAndhosLy.setVisibility(View.GONE);
				viewHolder.jiageLy.setVisibility(View.GONE);
			}
		} else {
			viewHolder.docAndhosLy.setVisibility(View.GONE);
			viewHolder.jiageLy.setVisibility(View.GONE);
		}

		// getPrice must be non-null here, since equals is called on it. When both prices match,
		// the original-price frame is hidden; for example, "500" and "500" show only the
		// discounted text.
		if (iniP.equals(p)) {
			viewHolder.mShowpriceFly.setVisibility(View.GONE);
			viewHolder.mHotPriceTV.setText(hotIsData.getPrice_discount());
			viewHolder.mHotInitPriceTV.setText("￥" + hotIsData.getPrice());
		} else {

			// An original price of exactly "0" hides the frame instead of showing a zero price;
			// for example, price "0" with discount "300" shows just "300".
			if(hotIsData.getPrice().equals("0")){
				viewHolder.mShowpriceFly.setVisibility(View.GONE);
			} else {
				viewHolder.mShowpriceFly.setVisibility(View.VISIBLE);
				viewHolder.mHotInitPriceTV.setText("￥" + hotIsData.getPrice());
			}

			viewHolder.mHotPriceTV.setText(hotIsData.getPrice_discount());

		}

		// The mFanxinTv tag shows only when the discount parses above 1000: "1001" shows it,
		// "1000" hides it. Integer.parseInt throws NumberFormatException on any non-integer string
		// such as "99.5", so a non-empty discount must be a whole number.
		if(p!=null && p.length()>0){
			if(Integer.parseInt(p)>1000){
				viewHolder.mFanxinTv.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mFanxinTv.setVisibility(View.GONE);
			}
		} else {
			viewHolder.mFanxinTv.setVisibility(View.GONE);
		}

		// The depreciate box and the rate text are alternatives: a non-empty depreciate value
		// hides the rate, and otherwise the rate shows and the box is hidden.
		String jiangjia = hotIsData.getDepreciate();
		if(jiangjia!=null && jiangjia.length()>0){
			viewHolder.mRateTv.setVisibility(View.GONE);
			viewHolder.jiangjiRly.setVisibility(View.VISIBLE);
			viewHolder.jiangjiaTv.setText(jiangjia);
		} else {
			viewHolder.jiangjiRly.setVisibility(View.GONE);
			viewHolder.mRateTv.setVisibility(View.VISIBLE);
			viewHolder.mRateTv.setText(hotIsData.getRate());
		}

		// The baoxian and repayment rows each appear only for a non-empty string, which also
		// becomes their text.
		String baoxian = hotIsData.getBaoxian();
		if(baoxian==null || baoxian.length()<=0){
			viewHolder.baoxianLy.setVisibility(View.GONE);
		} else{
			viewHolder.baoxianLy.setVisibility(View.VISIBLE);
			viewHolder.baoxianTv.setText(baoxian);
		}

		if(hotIsData.getRepayment()!=null && hotIsData.getRepayment().length()>0){
			viewHolder.fenqiLy.setVisibility(View.VISIBLE);
			viewHolder.fenqiTv.setText(hotIsData.getRepayment());
		}else{
			viewHolder.fenqiLy.setVisibility(View.GONE);
		}
		String newp=hotIsData.getNewp();
		// newp is null-checked, but getHot, getMingyi, getSpecialPrice and getShixiao below call
		// equals directly and must not return null. Each badge shows only for the exact string
		// "1".
		if ( newp != null &&newp.equals("1")) {
			viewHolder.mNewIv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mNewIv.setVisibility(View.GONE);
		}

		if (hotIsData.getHot().equals("1")) {
			viewHolder.mHotIv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mHotIv.setVisibility(View.GONE);
		}

		if (hotIsData.getMingyi().equals("1")) {
			viewHolder.mMingyiIv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mMingyiIv.setVisibility(View.GONE);
		}

		if(hotIsData.getSpecialPrice().equals("1")){
			viewHolder.mLimitPic.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mLimitPic.setVisibility(View.GONE);
		}

		if(hotIsData.getShixiao().equals("1")){
			viewHolder.mYishouguangIv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mYishouguangIv.setVisibility(View.GONE);
		}


		return convertView;
	}

	/**
	 * Adds to the same list the constructor received and does not notify, so callers must call
	 * notifyDataSetChanged.
	 */
	public void add(List<TaoCollectData> infos) {
		mHotIssues.addAll(infos);
	}

	/**
	 * Child views are looked up once per inflated row and stored as its tag, so rebinding a
	 * recycled row skips every findViewById.
	 */
	static class ViewHolder {
		public RoundImageViewS mHotPic1;
		public TextView mHotTitleTV;
		public TextView mHotHosNameTV;
		public TextView mHotDocNameTV;
		public TextView mHotPriceTV;
		public TextView mHotInitPriceTV;
		public FrameLayout mShowpriceFly;
		public TextView mRateTv;
		public ImageView mNewIv;
		public ImageView mHotIv;
		public ImageView mMingyiIv;
		public ImageView mLimitPic;
		public ImageView mYishouguangIv;
		public ImageView mCu66Iv;
		public LinearLayout docAndhosLy;
		public LinearLayout baoxianLy;
		public TextView baoxianTv;
		public LinearLayout fenqiLy;
		public TextView fenqiTv;
		public LinearLayout jiageLy;
		public TextView mFanxinTv;
		public RelativeLayout jiangjiRly;
		public TextView jiangjiaTv;

	}

}
