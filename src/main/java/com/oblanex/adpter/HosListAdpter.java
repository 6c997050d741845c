/*
 * Binds HosListData items to hospital rows inflated from hos_list_item_. Each row shows a name, a
 * circular image, a kind marker, distance, rating, comment count, address, and up to two package
 * rows that open TaoDetailActivity591 when tapped. getView reuses a row only when its ViewHolder's
 * flag equals the requested position; otherwise it inflates a fresh row, so each holder is tied to
 * one position. Package rows get MyAdapterListener instances holding the item position and package
 * index, and these look up the package id in the adapter's list when clicked. add appends to that
 * same list without notifying observers.
 */
package com.oblanex.adpter;

import com.module.commonview.activity.TaoDetailActivity591;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.DocListDataTaoList;
import com.oblanex.entity.HosListData;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 医院列表
 */
public class HosListAdpter extends BaseAdapter {
	private Activity mContext;
	/**
	 * The constructor replaces this with the caller's list, which add then extends.
	 */
	private List<HosListData> mDoctorData = new ArrayList<HosListData>();
	ViewHolder viewHolder;
	private LayoutInflater inflater;

	ImageOptions imageOptions;
	private HosListData doctorData;

	private final String TAG = "HosListAdpter";

	public HosListAdpter(Activity mContext, List<HosListData> mDoctorData) {
		this.mContext = mContext;
		this.mDoctorData = mDoctorData;
		inflater = LayoutInflater.from(mContext);

		// setCircular crops each loaded image into a circle. The gray drawable covers both the
		// loading and the failure states.
		imageOptions = new ImageOptions.Builder().setCircular(true)
				.setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
				.setLoadingDrawableId(R.drawable.radius_gray80)
				.setFailureDrawableId(R.drawable.radius_gray80).build();
	}
	
	@Override
	public int getCount() {
		return mDoctorData.size();
	}

	@Override
	public Object getItem(int position) {
		return mDoctorData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		// A recycled row is reused only when it was built for this same position. For example, a
		// row made for position 3 and offered for position 7 is discarded, and a new row is
		// inflated with flag 7.
		if (convertView == null
				|| ((ViewHolder) convertView.getTag()).flag != position) {
			convertView = inflater.inflate(R.layout.hos_list_item_, null);
			viewHolder = new ViewHolder();
			viewHolder.flag = position;
			viewHolder.docHeadPic = (ImageView) convertView
					.findViewById(R.id.doc_list_head_image_iv);
			viewHolder.docYueIv = (ImageView) convertView
					.findViewById(R.id.doc_list_item_cooperation_iv);
			viewHolder.docPeiIv = (ImageView) convertView
					.findViewById(R.id.doc_list_item_pei_iv);
			viewHolder.docNameTV = (TextView) convertView
					.findViewById(R.id.doc_list_item_name_tv);
			viewHolder.ratBar = (RatingBar) convertView
					.findViewById(R.id.room_ratingbar);
			viewHolder.scotreTv = (TextView) convertView
					.findViewById(R.id.comment_score_list_tv);
			viewHolder.docCommnetNumTV = (TextView) convertView
					.findViewById(R.id.comment_num_hos_list_tv);
			viewHolder.juliTv = (TextView) convertView
					.findViewById(R.id.doc_list_item_juli_tv);
			viewHolder.docDiZhiTv = (TextView) convertView
					.findViewById(R.id.doc_list_item_shanchang_tv);
			viewHolder.docTao1NameTv = (TextView) convertView
					.findViewById(R.id.doc_list_tao1_name_tv);
			viewHolder.docTao2NameTv = (TextView) convertView
					.findViewById(R.id.doc_list_tao2_name_tv);
			viewHolder.docTao1PriceTv = (TextView) convertView
					.findViewById(R.id.doc_list_tao1_jg_tv);
			viewHolder.docTao2PriceTv = (TextView) convertView
					.findViewById(R.id.doc_list_tao2_jg_tv);
			viewHolder.docMoreTaoTv = (TextView) convertView
					.findViewById(R.id.doc_list_more_tao_tv);
			viewHolder.docTao1Content = (LinearLayout) convertView
					.findViewById(R.id.doc_list_tao1_ly);
			viewHolder.docTao2Content = (LinearLayout) convertView
					.findViewById(R.id.doc_list_tao2_ly);

			viewHolder.docTao1Iv = (ImageView) convertView
					.findViewById(R.id.hos_list_tao_iv1);
			viewHolder.docTao2Iv = (ImageView) convertView
					.findViewById(R.id.hos_list_tao_iv2);

			viewHolder.line1 = convertView.findViewById(R.id.doc_list_line1);
			viewHolder.line2 = convertView.findViewById(R.id.doc_list_line2);
			viewHolder.line3 = convertView.findViewById(R.id.doc_list_line3);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		doctorData = mDoctorData.get(position);
		viewHolder.docNameTV.setText(doctorData.getHos_name());
		x.image().bind(viewHolder.docHeadPic, doctorData.getImg(),
				imageOptions);

		// Kind "1" shows docYueIv alone; any other value shows docPeiIv alone. getKind must be
		// non-null.
		if (doctorData.getKind().equals("1")) {
			viewHolder.docYueIv.setVisibility(View.VISIBLE);
			viewHolder.docPeiIv.setVisibility(View.GONE);
		} else {
			viewHolder.docYueIv.setVisibility(View.GONE);
			viewHolder.docPeiIv.setVisibility(View.VISIBLE);
		}

		// 距离
		if (doctorData.getDistance() != null
				&& doctorData.getDistance().length() > 0) {
			// An empty or null distance leaves the text view as it was.
			viewHolder.juliTv.setText(doctorData.getDistance());
		}

		// 评分

		if (doctorData.getComment_bili() != null && doctorData.getComment_bili().length() > 0) {
			// comment_bili is parsed as an int on a 0 to 100 bar, so "80" fills 80 of 100. A value
			// of 0 or below shows "暂无评价" instead of the score. Text that is not an integer throws
			// a NumberFormatException.
			String startNum = doctorData.getComment_bili();
			if (startNum.length() > 0) {
				int num = Integer.parseInt(startNum);
				viewHolder.ratBar.setMax(100);
				viewHolder.ratBar.setProgress(num);
				if (num > 0) {
					viewHolder.scotreTv.setText(doctorData.getComment_score());
				} else {
					viewHolder.scotreTv.setText("暂无评价");
				}
			}
		}

		// 评论数
		if (doctorData.getComment_people() != null
				&& doctorData.getComment_people().length() > 0
				&& !doctorData.getComment_people().equals("0")) {
			// For example, "12" shows "12人评论". A value of "0", empty or null hides the count.
			viewHolder.docCommnetNumTV.setVisibility(View.VISIBLE);
			viewHolder.docCommnetNumTV.setText(doctorData.getComment_people()
					+ "人评论");
		} else {
			viewHolder.docCommnetNumTV.setVisibility(View.GONE);
		}

		// 地址
		viewHolder.docDiZhiTv.setText(doctorData.getAddress());

		// 套餐
		int taosize = doctorData.getTao().size();
		// getTao must be non-null. The first divider shows whenever there is at least one package.
		if (taosize > 0) {
			viewHolder.line1.setVisibility(View.VISIBLE);

			// With one package, the second row and the lower two dividers are hidden. The icon
			// switches to cu_tips_2x when dacu66_id is "1".
			if (taosize == 1) {
				viewHolder.docTao1Content.setVisibility(View.VISIBLE);
				viewHolder.docTao2Content.setVisibility(View.GONE);

				viewHolder.line2.setVisibility(View.GONE);
				viewHolder.line3.setVisibility(View.GONE);


				viewHolder.docTao1NameTv.setText(doctorData.getTao().get(0)
						.getTitle());
				viewHolder.docTao1PriceTv.setText("￥"
						+ doctorData.getTao().get(0).getPrice_discount());

				if (doctorData.getTao().get(0).getDacu66_id().equals("1")) {
					viewHolder.docTao1Iv.setBackgroundResource(R.drawable.cu_tips_2x);
				} else {
					viewHolder.docTao1Iv.setBackgroundResource(R.drawable.doc_list_tao);
				}

				viewHolder.docTao1Content.setOnClickListener(new MyAdapterListener(
						position, 0));

			} else if (taosize == 2) {
				viewHolder.docTao1Content.setVisibility(View.VISIBLE);
				viewHolder.docTao2Content.setVisibility(View.VISIBLE);

				viewHolder.docTao1Content.setVisibility(View.VISIBLE);
				viewHolder.docTao2Content.setVisibility(View.VISIBLE);

				viewHolder.line2.setVisibility(View.VISIBLE);
				viewHolder.line3.setVisibility(View.VISIBLE);


				viewHolder.docTao1NameTv.setText(doctorData.getTao().get(0)
						.getTitle());
				viewHolder.docTao1PriceTv.setText("￥"
						+ doctorData.getTao().get(0).getPrice_discount());

				viewHolder.docTao2NameTv.setText(doctorData.getTao().get(1)
						.getTitle());
				viewHolder.docTao2PriceTv.setText("￥"
						+ doctorData.getTao().get(1).getPrice_discount());


				if (doctorData.getTao().get(0).getDacu66_id().equals("1")) {
					viewHolder.docTao1Iv.setBackgroundResource(R.drawable.cu_tips_2x);
				} else {
					viewHolder.docTao1Iv.setBackgroundResource(R.drawable.doc_list_tao);
				}

				if (doctorData.getTao().get(1).getDacu66_id().equals("1")) {
					viewHolder.docTao2Iv.setBackgroundResource(R.drawable.cu_tips_2x);
				} else {
					viewHolder.docTao2Iv.setBackgroundResource(R.drawable.doc_list_tao);
				}
			}

			// getLook must be non-null. An empty value hides the "more" text and also the third
			// divider, overriding the VISIBLE set for two packages.
			String isMore = doctorData.getLook();
			if (isMore.length() > 0) {
				viewHolder.docMoreTaoTv.setVisibility(View.VISIBLE);
				viewHolder.docMoreTaoTv.setText(isMore);

			} else {
				viewHolder.docMoreTaoTv.setVisibility(View.GONE);

				viewHolder.line3.setVisibility(View.GONE);
			}

			// Both rows get new listeners on every bind, for package indices 0 and 1. This
			// replaces the listener set in the one-package branch.
			viewHolder.docTao1Content
					.setOnClickListener(new MyAdapterListener(position, 0));
			viewHolder.docTao2Content
					.setOnClickListener(new MyAdapterListener(position, 1));

		} else {

			viewHolder.line1.setVisibility(View.GONE);
			viewHolder.line2.setVisibility(View.GONE);
			viewHolder.line3.setVisibility(View.GONE);

			viewHolder.docTao1Content.setVisibility(View.GONE);
			viewHolder.docTao2Content.setVisibility(View.GONE);
			viewHolder.docMoreTaoTv.setVisibility(View.GONE);
		}

		// The white background is reapplied on every bind.
		convertView.setBackgroundResource(R.color.white);

		return convertView;
	}

	public void add(List<HosListData> infos) {
		mDoctorData.addAll(infos);
	}

	static class ViewHolder {
		public ImageView docHeadPic;
		public ImageView docYueIv;
		public ImageView docPeiIv;
		public TextView docNameTV;
		public RatingBar ratBar;
		public TextView scotreTv;
		public TextView docCommnetNumTV;
		public TextView juliTv;
		public TextView docDiZhiTv;
		public TextView docTao1NameTv;
		public TextView docTao2NameTv;
		public TextView docTao1PriceTv;
		public TextView docTao2PriceTv;
		public TextView docMoreTaoTv;
		public LinearLayout docTao1Content;
		public LinearLayout docTao2Content;
		public ImageView docTao1Iv;
		public ImageView docTao2Iv;
		public int flag;

		public View line1;
		public View line2;
		public View line3;
	}

	/**
	 * Captures the row position and package index when the row is bound. onClick reads the list as
	 * it is at click time.
	 */
	class MyAdapterListener implements View.OnClickListener {
		private int position;
		private int posi;

		public MyAdapterListener(int pos, int pos_i) {
			position = pos;
			posi = pos_i;
		}

		@Override
		public void onClick(View v) {
			Intent it1 = new Intent();
			// The package id goes into the "id" extra. "source" and "objid" are always "0", and
			// the activity starts from the hosting Activity.
			it1.putExtra("id", mDoctorData.get(position).getTao().get(posi)
					.getTao_id());
			it1.putExtra("source", "0");
			it1.putExtra("objid", "0");
			it1.setClass(mContext , TaoDetailActivity591.class);
			mContext.startActivity(it1);
		}

	}

}
