/*
 * Renders a list of doctor records as rows in a list view: a circular head image, name, title,
 * hospital, a rating bar with score, a booking count, a tag image and up to two package entries
 * with prices. The constructor builds one set of image options that every row shares, and add
 * appends to the same list the caller handed in. getView reuses a row only when its cached holder
 * was built for the same position; otherwise it inflates a fresh row. Tapping a package entry
 * creates a MyAdapterListener click that looks the package up by row and index and opens
 * TaoDetailActivity591 with its id.
 */
package com.oblanex.adpter;

import com.module.commonview.activity.TaoDetailActivity591;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.DocListData;
import com.oblanex.entity.DocListDataTaoList;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class DoctorListAdpter extends BaseAdapter {

	private final String TAG = "DoctorListAdpter";

	/**
	 * Replaced in the constructor by the caller's list, so the adapter and the caller share one
	 * list object.
	 */
	private List<DocListData> mDoctorData = new ArrayList<DocListData>();
	/**
	 * Holds the record of the row currently being built; it is only meaningful during a getView
	 * call.
	 */
	private DocListData doctorData;

	ViewHolder viewHolder;
	/**
	 * Built once and used for every head image: circular crop, push_in animation and the same gray
	 * drawable while loading and on failure.
	 */
	ImageOptions imageOptions;

	private LayoutInflater inflater;
	private Activity mContext;
	private Animation ain;

	public DoctorListAdpter(Activity context, List<DocListData> infos) {
		mContext = context;
		mDoctorData = infos;

		inflater = LayoutInflater.from(mContext);
		this.ain = AnimationUtils.loadAnimation(mContext,
				R.anim.push_in);
		imageOptions = new ImageOptions.Builder()
				.setCircular(true)
				.setAnimation(ain)
				.setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
				.setLoadingDrawableId(R.drawable.radius_gray80)
				.setFailureDrawableId(R.drawable.radius_gray80).build();
	}
	
	/**
	 * Appends into the shared list without calling notifyDataSetChanged, so the list view only
	 * shows the new rows once the adapter is notified.
	 */
	public void add(List<DocListData> infos) {
		this.mDoctorData.addAll(infos);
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
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		doctorData = mDoctorData.get(position);

		// A recycled view is kept only if its holder's flag matches this position. For example, a
		// view built for row 3 is reused for row 3, but if the list offers it for row 10 a new row
		// is inflated instead. The tag cast assumes every recycled view came from this adapter.
		if (convertView != null && ((ViewHolder) convertView.getTag()).flag == position) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.doc_list_item_, null);
			viewHolder = new ViewHolder();
			viewHolder.flag = position;
			viewHolder.docHeadPic = convertView.findViewById(R.id.doc_list_head_image_iv);
			viewHolder.docYueIv = convertView.findViewById(R.id.doc_list_item_cooperation_iv);
			viewHolder.docPeiIv = convertView.findViewById(R.id.doc_list_item_pei_iv);
			viewHolder.docNameTV = convertView.findViewById(R.id.doc_list_item_name_tv);
			viewHolder.docTitlelTV = convertView.findViewById(R.id.doc_list_item_title);
			viewHolder.docHosptialTV = convertView.findViewById(R.id.doc_list_item_hspital_name);
			viewHolder.docTao1NameTv = convertView.findViewById(R.id.doc_list_tao1_name_tv);
			viewHolder.docTao2NameTv = convertView.findViewById(R.id.doc_list_tao2_name_tv);
			viewHolder.docTao1PriceTv = convertView.findViewById(R.id.doc_list_tao1_jg_tv);
			viewHolder.docTao2PriceTv = convertView.findViewById(R.id.doc_list_tao2_jg_tv);
			viewHolder.docMoreTaoTv = convertView.findViewById(R.id.doc_list_more_tao_tv);
			viewHolder.docTao1Content = convertView.findViewById(R.id.doc_list_tao1_ly);
			viewHolder.docTao2Content = convertView.findViewById(R.id.doc_list_tao2_ly);
			viewHolder.docTao1Iv = convertView.findViewById(R.id.doc_list_tao_iv1);
			viewHolder.docTao2Iv = convertView.findViewById(R.id.doc_list_tao_iv2);
			viewHolder.mYuemeiIv = convertView.findViewById(R.id.doc_yuemei_renzheng_iv);
			viewHolder.ratBar = convertView.findViewById(R.id.room_ratingbar);
			viewHolder.mscoreTv = convertView.findViewById(R.id.comment_score_list_tv);
			viewHolder.myudingTv = convertView.findViewById(R.id.comment_num_hos_list_tv);

			viewHolder.line1 = convertView.findViewById(R.id.doc_list_line1);
			viewHolder.line2 = convertView.findViewById(R.id.doc_list_line2);
			viewHolder.line3 = convertView.findViewById(R.id.doc_list_line3);

			convertView.setTag(viewHolder);
		}
		x.image().bind(viewHolder.docHeadPic,
				doctorData.getImg(), imageOptions);
		viewHolder.docTitlelTV.setText(doctorData.getTitle());
		viewHolder.docNameTV.setText(doctorData.getUsername());

		// The hospital line is hidden when the name is null or empty, so rows without a hospital
		// close up.
		if (doctorData.getHspital_name() != null && doctorData.getHspital_name().length() > 0) {
			viewHolder.docHosptialTV.setVisibility(View.VISIBLE);
			viewHolder.docHosptialTV.setText(doctorData.getHspital_name());
		} else {
			viewHolder.docHosptialTV.setVisibility(View.GONE);
		}

		// comment_bili must be an integer string, because Integer.parseInt throws on anything
		// else. With max 100, "85" fills the bar to 85 percent. When the value is null or empty,
		// the bar and score text are left as they are.
		if (doctorData.getComment_bili() != null && doctorData.getComment_bili().length() > 0) {
			String startNum = doctorData.getComment_bili();

			if (startNum.length() > 0) {
				int num = Integer.parseInt(startNum);
				viewHolder.ratBar.setMax(100);
				viewHolder.ratBar.setProgress(num);

				// The score text is shown only for a positive ratio; zero shows the "no ratings
				// yet" text instead.
				if (num > 0) {
					viewHolder.mscoreTv.setText(doctorData.getComment_score());
				} else {
					viewHolder.mscoreTv.setText("暂无评价");
				}
			}

		}

		// The booking count is hidden when it is null or "0"; otherwise "12" is shown as "12人预订".
		if (doctorData.getSku_order_num() == null || doctorData.getSku_order_num().equals("0")) {
			viewHolder.myudingTv.setVisibility(View.GONE);
		} else {
			viewHolder.myudingTv.setVisibility(View.VISIBLE);
			viewHolder.myudingTv.setText(doctorData.getSku_order_num() + "人预订");
		}

		// Talent "1" to "7" each pick a tag drawable. Any other non-zero value makes the image
		// visible but does not set its background.
		if (doctorData.getTalent() == null || doctorData.getTalent().equals("0")) {
			viewHolder.mYuemeiIv.setVisibility(View.GONE);
		} else {
			viewHolder.mYuemeiIv.setVisibility(View.VISIBLE);
			if (doctorData.getTalent().equals("1")) {
				viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_1_2x);
			} else if (doctorData.getTalent().equals("2")) {
				viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_2_2x);
			} else if (doctorData.getTalent().equals("3")) {
				viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_3_2x);
			} else if (doctorData.getTalent().equals("4")) {
				viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_4_2x);
			} else if (doctorData.getTalent().equals("5")) {
				viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_5_2x);
			} else if (doctorData.getTalent().equals("6")) {
				viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_6_2x);
			} else if (doctorData.getTalent().equals("7")) {
				viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_7_2x);
			}
		}

		// getTao() must not be null. Its size decides how many package layouts and divider lines
		// are shown.
		int taosize = doctorData.getTao().size();

		if (taosize > 0) {
			viewHolder.line1.setVisibility(View.VISIBLE);
			if (taosize == 1) {
				viewHolder.docTao1Content.setVisibility(View.VISIBLE);
				viewHolder.docTao2Content.setVisibility(View.GONE);
				viewHolder.line2.setVisibility(View.GONE);
				viewHolder.line3.setVisibility(View.GONE);
				viewHolder.docTao1NameTv.setText(doctorData.getTao().get(0).getTitle());
				viewHolder.docTao1PriceTv.setText("￥" + doctorData.getTao().get(0).getPrice_discount());

				// Dacu66_id "1" picks the promotion marker; any other value picks the default
				// package icon. A null id would throw here.
				if (doctorData.getTao().get(0).getDacu66_id().equals("1")) {
					viewHolder.docTao1Iv.setBackgroundResource(R.drawable.cu_tips_2x);
				} else {
					viewHolder.docTao1Iv.setBackgroundResource(R.drawable.doc_list_tao);
				}

				viewHolder.docTao1Content.setOnClickListener(new MyAdapterListener(position, 0));

			} else if (taosize >= 2) {
				viewHolder.docTao1Content.setVisibility(View.VISIBLE);
				viewHolder.docTao2Content.setVisibility(View.VISIBLE);
				viewHolder.line2.setVisibility(View.VISIBLE);
				viewHolder.line3.setVisibility(View.VISIBLE);
				viewHolder.docTao1NameTv.setText(doctorData.getTao().get(0).getTitle());
				viewHolder.docTao1PriceTv.setText("￥" + doctorData.getTao().get(0).getPrice_discount());
				viewHolder.docTao2NameTv.setText(doctorData.getTao().get(1).getTitle());
				viewHolder.docTao2PriceTv.setText("￥" + doctorData.getTao().get(1).getPrice_discount());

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

			String isMore = doctorData.getLook();
			if (isMore.length() > 0) {
				viewHolder.docMoreTaoTv.setVisibility(View.VISIBLE);
				viewHolder.docMoreTaoTv.setText(isMore);
			} else {
				viewHolder.docMoreTaoTv.setVisibility(View.GONE);
				viewHolder.line3.setVisibility(View.GONE);
			}

			viewHolder.docTao1Content.setOnClickListener(new MyAdapterListener(position, 0));

			// Index 1 is only clickable when the second layout is visible, which needs at least
			// two packages. A GONE view receives no clicks.
			viewHolder.docTao2Content.setOnClickListener(new MyAdapterListener(position, 1));
		} else {
			viewHolder.line1.setVisibility(View.GONE);
			viewHolder.line2.setVisibility(View.GONE);
			viewHolder.line3.setVisibility(View.GONE);
			viewHolder.docTao1Content.setVisibility(View.GONE);
			viewHolder.docTao2Content.setVisibility(View.GONE);
			viewHolder.docMoreTaoTv.setVisibility(View.GONE);
		}

		// Rows are given a white background every time they are bound.
		convertView.setBackgroundResource(R.color.white);

		return convertView;
	}

	/**
	 * Captures the row position and package index when bound. The package is read from the shared
	 * list at click time, so changes to the list after binding decide which package is opened.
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
			// Passes the package id together with fixed "0" values for source and objid.
			it1.putExtra("id", mDoctorData.get(position).getTao().get(posi).getTao_id());
			it1.putExtra("source", "0");
			it1.putExtra("objid", "0");
			it1.setClass(mContext, TaoDetailActivity591.class);
			mContext.startActivity(it1);
		}

	}

	/**
	 * Caches the row's child views so a reused row skips the findViewById lookups. flag records
	 * the position that allows reuse.
	 */
	static class ViewHolder {
		public ImageView docHeadPic;
		public ImageView docYueIv;
		public TextView docTitlelTV;
		public TextView docNameTV;
		public TextView docHosptialTV;
		public ImageView docPeiIv;

		public LinearLayout docTao1Content;
		public TextView docTao1NameTv;
		public TextView docTao1PriceTv;
		public ImageView docTao1Iv;
		public LinearLayout docTao2Content;
		public TextView docTao2NameTv;
		public TextView docTao2PriceTv;
		public ImageView docTao2Iv;
		public TextView docMoreTaoTv;

		public ImageView mYuemeiIv;

		public RatingBar ratBar;
		public TextView mscoreTv;
		public TextView myudingTv;

		public View line1;
		public View line2;
		public View line3;

		public int flag;// position this holder was created for
	}

}
