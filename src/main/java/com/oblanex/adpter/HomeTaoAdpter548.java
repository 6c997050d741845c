/*
 * Binds a list of HomeTaoData items to rows inflated from item_tao_new. Each row shows a cover
 * image, a title, doctor and hospital names, prices, and a set of badges whose visibility comes
 * from string flags on the item. The constructor builds one ImageOptions that every image load in
 * the adapter shares. getView reuses the ViewHolder kept in the row's tag, then sets the views in
 * a fixed order in which later checks overwrite earlier ones: the showprice flag decides the price
 * frame last, and a non-empty img66 hides several badges already set. add appends to the same list
 * that getCount and getView read, and does not notify observers itself.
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
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.HomeTaoData;
import com.oblanex.util.Cfg;
import com.oblanex.view.RoundImageViewS;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 首页推荐适配器
 */
public class HomeTaoAdpter548 extends BaseAdapter {
	private Context mContext;
	/**
	 * The constructor replaces this initial list with the caller's list, so items appended through
	 * add, or changed by the caller, are what getCount and getView see.
	 */
	private List<HomeTaoData> mHotIssues = new ArrayList<HomeTaoData>();
	private LayoutInflater inflater;
	ImageOptions imageOptions;
	/**
	 * Holds the item for the row currently being bound. Every getView call overwrites it, so it
	 * only has meaning within one call.
	 */
	private HomeTaoData hotIsData;
	private int windowsWight;
	private final String TAG = "HomeTaoAdpter548";
	private Drawable pic;
	private Animation ain;
	/**
	 * Like hotIsData, this is reassigned on every getView call to the holder of the row being
	 * bound.
	 */
	ViewHolder viewHolder;

	public HomeTaoAdpter548(Context mContext, List<HomeTaoData> mHotIssues) {
		this.mContext = mContext;
		this.mHotIssues = mHotIssues;
		inflater = LayoutInflater.from(mContext);

		windowsWight = Cfg.loadInt(mContext, "windowsWight", 0);

		pic = mContext.getResources().getDrawable(R.drawable.radius_gray80);

		ain = AnimationUtils.loadAnimation(mContext, R.anim.push_in);

		// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves bitmap
		// memory. The push_in animation plays when an image arrives, and the gray rounded drawable
		// shows both while loading and when a load fails.
		imageOptions = new ImageOptions.Builder().setConfig(Bitmap.Config.RGB_565)
				.setAnimation(ain).setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setUseMemCache(true).setLoadingDrawableId(R.drawable.radius_gray80)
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

	@SuppressLint({"NewApi", "InlinedApi", "InflateParams"})
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// Views are recycled across positions, so every badge needs its visibility set on each
		// bind. When a flag is null, the badge is hidden.
		if (convertView == null) {
			// Inflating with a null parent means the root's layout_ attributes are not resolved
			// against the list, which is why the InflateParams lint warning is suppressed.
			convertView = inflater.inflate(R.layout.item_tao_new,
					null);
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

			viewHolder.mHotShixiaoTv = (TextView) convertView
					.findViewById(R.id.my_collect_shixiao_tv);

			viewHolder.mShowpriceFly = (FrameLayout) convertView
					.findViewById(R.id.showprice_fly);

			viewHolder.mLimitPic = (ImageView) convertView
					.findViewById(R.id.my_collect_limit_iv);

			viewHolder.mYishouguangIv = (ImageView) convertView
					.findViewById(R.id.tao_yishuouguang_iv);

			// 评价
			viewHolder.mRateTv = (TextView) convertView
					.findViewById(R.id.tao_list_rate_tv);

			// new
			viewHolder.mNewIv = (ImageView) convertView
					.findViewById(R.id.tao_list_tag_new_iv);
			// hot
			viewHolder.mHotIv = (ImageView) convertView
					.findViewById(R.id.tao_list_tag_hot_iv);
			// 名医
			viewHolder.mMingyiIv = (ImageView) convertView
					.findViewById(R.id.tao_list_tag_mingyi_iv);
			// 全民分期
			viewHolder.mAllmanFqIv = (ImageView) convertView
					.findViewById(R.id.tao_list_tag_allman_iv);
			viewHolder.mButieLy = (LinearLayout) convertView
					.findViewById(R.id.tao_butie_ly);
			viewHolder.mButieTv = (TextView) convertView
					.findViewById(R.id.tao_butie_tv);
			viewHolder.mTeyaoHIv = (TextView) convertView
					.findViewById(R.id.tao_list_teyao_iv);
			viewHolder.mTeyaoIv = (ImageView) convertView
					.findViewById(R.id.my_teyao_iv);

			viewHolder.mFanxinTv = (TextView) convertView
					.findViewById(R.id.tao_list_tag_fanxian_tv);


			viewHolder.mCu66Iv = (ImageView) convertView
					.findViewById(R.id.tao_list_cu_66);

			viewHolder.baoxianLy = (LinearLayout) convertView
					.findViewById(R.id.taolist_isbaoxian_rly);
			viewHolder.baoxianTv = (TextView) convertView
					.findViewById(R.id.taolist_isbaoxian_tv);
			viewHolder.fenqiLy = (LinearLayout) convertView
					.findViewById(R.id.taolist_isfenqi_rly);
			viewHolder.fenqiTv = (TextView) convertView
					.findViewById(R.id.taolist_isfenqi_tv);

			// Storing the holder in the tag lets a recycled row skip all the findViewById lookups
			// above.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		hotIsData = mHotIssues.get(position);
		// An OutOfMemoryError from the image bind is swallowed, so the rest of the row is still
		// filled in.
		try {
			x.image().bind(viewHolder.mHotPic1, hotIsData.getImg(),
					imageOptions);
		} catch (OutOfMemoryError ignored) {

		}
		// For example, title "A" and subtitle "B" produce "<A> B".
		viewHolder.mHotTitleTV.setText("<" + hotIsData.getTitle() + "> "
				+ hotIsData.getSubtitle());

		// ifnull records that the doctor name was empty, so the hospital name is written without a
		// leading comma. With doctor "D" and hospital "H" the views read "D" and ",H"; with no
		// doctor they read "" and "H".
		boolean ifnull = false;
		if (hotIsData.getDoc_name() != null && hotIsData.getDoc_name().length() > 0) {
			viewHolder.mHotDocNameTV.setText(hotIsData.getDoc_name());
		} else {
			viewHolder.mHotDocNameTV.setText("");
			ifnull = true;
		}

		if (hotIsData.getHos_name() != null && hotIsData.getHos_name().length() > 0) {
			if (ifnull) {
				viewHolder.mHotHosNameTV.setText(hotIsData.getHos_name());
			} else {
				viewHolder.mHotHosNameTV.setText("," + hotIsData.getHos_name());
			}
		} else {
			// A missing hospital name shows as a single space.
			viewHolder.mHotHosNameTV.setText(" ");
		}

		viewHolder.mRateTv.setText(hotIsData.getRate());

		// new
		if (hotIsData.getNewp() != null) {
			// Only the exact string "1" shows a flag badge; "0", any other value, or null hides
			// it. The same rule applies to the hot, mingyi and seckilling badges below.
			if (hotIsData.getNewp().equals("1")) {
				viewHolder.mNewIv.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mNewIv.setVisibility(View.GONE);
			}
		} else {
			viewHolder.mNewIv.setVisibility(View.GONE);
		}

		// hot
		if (hotIsData.getHot() != null) {
			if (hotIsData.getHot().equals("1")) {
				viewHolder.mHotIv.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mHotIv.setVisibility(View.GONE);
			}
		} else {
			viewHolder.mHotIv.setVisibility(View.GONE);
		}

		// 名医
		if (hotIsData.getMingyi() != null) {
			if (hotIsData.getMingyi().equals("1")) {
				viewHolder.mMingyiIv.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mMingyiIv.setVisibility(View.GONE);
			}
		} else {
			viewHolder.mMingyiIv.setVisibility(View.GONE);
		}

		// 保险判断
		String baoxian = hotIsData.getBaoxian();
		// The insurance row is shown, with its text, only when the string is non-empty. Repayment
		// below works the same way.
		if (baoxian != null && baoxian.length() > 0) {
			viewHolder.baoxianLy.setVisibility(View.VISIBLE);
			viewHolder.baoxianTv.setText(baoxian);
		} else {
			viewHolder.baoxianLy.setVisibility(View.GONE);
		}

		// 分期
		if (hotIsData.getRepayment() != null && hotIsData.getRepayment().length() > 0) {
			viewHolder.fenqiLy.setVisibility(View.VISIBLE);
			viewHolder.fenqiTv.setText(hotIsData.getRepayment());
		} else {
			viewHolder.fenqiLy.setVisibility(View.GONE);
		}


		// getPrice must not be null, because equals is called on it.
		String iniP = hotIsData.getPrice();
		String p = hotIsData.getPrice_discount();
		if (iniP.equals(p)) {
			viewHolder.mShowpriceFly.setVisibility(View.GONE);

			viewHolder.mHotPriceTV.setText(hotIsData.getPrice_discount());
			viewHolder.mHotInitPriceTV.setText("￥" + hotIsData.getPrice());
		} else {
			// When the original price is "0", the frame is hidden here, but mHotInitPriceTV is
			// still rewritten.
			if(hotIsData.getPrice().equals("0")){
				viewHolder.mShowpriceFly.setVisibility(View.GONE);
				viewHolder.mHotInitPriceTV.setText("￥" + hotIsData.getPrice());
			}else{
				viewHolder.mShowpriceFly.setVisibility(View.VISIBLE);
				viewHolder.mHotInitPriceTV.setText("￥" + hotIsData.getPrice());
			}


			viewHolder.mHotPriceTV.setText(hotIsData.getPrice_discount());

		}
		// 返
		if (p != null && p.length() > 0) {
			// The discounted price is parsed as an int. For example, "1200" shows the return tag
			// and "1000" hides it. A value that is not a plain integer, such as "99.5", throws a
			// NumberFormatException that getView does not catch.
			if (Integer.parseInt(p) > 1000) {
				viewHolder.mFanxinTv.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mFanxinTv.setVisibility(View.GONE);
			}
		} else {
			viewHolder.mFanxinTv.setVisibility(View.GONE);
		}

		
		// This check sets the final visibility of mShowpriceFly and replaces whatever the price
		// comparison above chose. getShowprice, getSpecialPrice and getShixiao must be non-null,
		// because equals is called on each of them.
		if (hotIsData.getShowprice().equals("1")) {
			viewHolder.mShowpriceFly.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mShowpriceFly.setVisibility(View.GONE);

		}
		if (hotIsData.getSpecialPrice().equals("1")) {
			viewHolder.mLimitPic.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mLimitPic.setVisibility(View.GONE);
		}
		if (hotIsData.getShixiao().equals("1")) {
			viewHolder.mYishouguangIv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mYishouguangIv.setVisibility(View.GONE);
		}

		// 全民分期
		if (hotIsData.getSeckilling() != null) {
			if (hotIsData.getSeckilling().equals("1")) {
				viewHolder.mAllmanFqIv.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mAllmanFqIv.setVisibility(View.GONE);
			}
		} else {
			viewHolder.mAllmanFqIv.setVisibility(View.GONE);
		}
		
		// 特邀
		if (hotIsData.getInvitation() != null
				&& hotIsData.getInvitation().equals("1")) {
			// Both invitation views are shown or hidden together.
			viewHolder.mTeyaoHIv.setVisibility(View.VISIBLE);
			viewHolder.mTeyaoIv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mTeyaoHIv.setVisibility(View.GONE);
			viewHolder.mTeyaoIv.setVisibility(View.GONE);

		}

		// 立减
		if (hotIsData.getLijian() != null && hotIsData.getLijian().length() > 0) {
			// A lijian value of "0" hides the subsidy row. Any other non-empty value shows it with
			// that text, unless img66 is set.
			if (hotIsData.getLijian().equals("0")) {
				viewHolder.mButieLy.setVisibility(View.GONE);
			} else {
				// 有固定封面时不显示立减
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

		// A non-empty img66 loads a second image with the same options. Because this block runs
		// last, it hides the return tag, mingyi, subsidy, both invitation views, limit, new and
		// hot badges, whatever the flags above decided. The insurance, installment, sold-out and
		// seckilling views, and the price frame, keep their earlier state.
		if (hotIsData.getImg66() != null
				&& hotIsData.getImg66().length() > 0) {
			viewHolder.mCu66Iv.setVisibility(View.VISIBLE);
			x.image().bind(viewHolder.mCu66Iv, hotIsData.getImg66(),
					imageOptions);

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

		return convertView;
	}

	public void add(List<HomeTaoData> infos) {
		// The new items appear only after the owner calls notifyDataSetChanged.
		mHotIssues.addAll(infos);
	}

	/**
	 * One holder is created per inflated row and kept in that row's tag. It caches the child views
	 * that getView writes to.
	 */
	static class ViewHolder {

		public RoundImageViewS mHotPic1;
		public TextView mHotTitleTV;
		public TextView mHotDocNameTV;
		public TextView mHotHosNameTV;
		public TextView mHotPriceTV;
		public TextView mHotInitPriceTV;
		public TextView mHotShixiaoTv;

		public FrameLayout mShowpriceFly;
		public ImageView mLimitPic;
		public ImageView mYishouguangIv;

		// 评价
		public TextView mRateTv;

		// new
		public ImageView mNewIv;
		// hot
		public ImageView mHotIv;
		// 名医
		public ImageView mMingyiIv;
		// 全民分期
		public ImageView mAllmanFqIv;

		public LinearLayout mButieLy;
		public TextView mButieTv;

		// 特邀
		public TextView mTeyaoHIv;
		public ImageView mTeyaoIv;

		public TextView mFanxinTv;

		// 固定封面
		public ImageView mCu66Iv;

		// 保险
		public LinearLayout baoxianLy;
		public TextView baoxianTv;
		// 分期
		public LinearLayout fenqiLy;
		public TextView fenqiTv;


	}

}
