/*
 * Builds a full-screen bottom popup for booking a deal. The constructor fills price, refund and
 * fee texts and uses the group_is_order code to choose which payment rows show. The payType field
 * starts from that code, and in mode "2" the two selector listeners switch it between "3" and "4".
 * When tapped, the order button sends payType and the ids to OrderWriteMessageActivity639, then
 * dismisses the popup and finishes the host activity. A second button opens chat with the hospital
 * user through PageJumpManager, and the header and close button only dismiss.
 */
package com.module.commonview.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.commonview.PageJumpManager;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.module.bean.TaoDetailShowPopupData;
import com.module.commonview.module.bean.YuDingData;
import com.module.my.view.orderpay.OrderWriteMessageActivity639;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoDetailData639;
import com.oblanex.util.Utils;

import java.util.HashMap;

public class TaoDetailShowPopup extends PopupWindow {

	/**
	 * Host activity used to inflate the layout, start the order and chat screens and log events;
	 * it is finished once an order is placed.
	 */
	private Activity mActivity;

	/**
	 * Booking data that supplies the group price, lijian, is_group, group_is_order, fee scale and
	 * doctor and hospital names.
	 */
	private YuDingData ydData;

	/**
	 * Raw group_is_order code. "2" lets the user choose, while "3" and "4" fix the mode. Any other
	 * value leaves payType empty and changes no row visibility.
	 */
	String depositOrPayment;

	/**
	 * payType is sent as the "payType" extra: "3" goes with the deposit layout and "4" with the
	 * full-payment layout.
	 */
	private String payType = "", TAG = "TaoDetailShowPopup";

	private PageJumpManager pageJumpManager;

	/**
	 * These are read from the data map by key and are null when a key is absent; a non-empty fenqi
	 * switches the installment rows.
	 */
	private String fenqi, refund, taoid, hos_userid, relTitle;

	/**
	 * Integer forms of the group price and lijian, with null or empty read as 0; any other
	 * non-integer text makes the constructor throw NumberFormatException.
	 */
	private int groupPriceInt, lijianInt;

	/**
	 * These are not shown on screen; they are logged and passed through as extras when the order
	 * button is tapped.
	 */
	private String mSource,mObjid,mType,isGroup, groupId, is_fanxian, mU, mPostStr;

	/**
	 * Deal detail whose pay_price gives the regular prices; it is passed whole as the "data" extra
	 * and supplies title, price and picture for chat.
	 */
	private TaoDetailData639 mTaoDetailData;

	@SuppressLint("SetTextI18n")
	public TaoDetailShowPopup(Activity context, TaoDetailShowPopupData data,
							  TaoDetailData639 mTaoDetailData, String mPostStr, String mU) {
		this.mActivity = context;
		this.ydData = data.getYdData();
		this.mSource = data.getSource();
		this.mObjid = data.getObjid();
		this.mType = data.getType();
		this.groupId = data.getGroupId();
		this.is_fanxian = data.getIs_fanxian();
		this.mU = mU;

		HashMap<String,String> map = data.getmMap();

		this.mTaoDetailData = mTaoDetailData;
		this.mPostStr = mPostStr;

		pageJumpManager = new PageJumpManager(mActivity);

		fenqi = map.get("fenqi");
		refund = map.get("refund");
		taoid = map.get("taoid");
		hos_userid = map.get("hos_userid");
		relTitle = map.get("relTitle");

		// TextUtils.isEmpty is true for both null and "", so either gives 0; for example "1200"
		// parses to 1200.
		if (TextUtils.isEmpty(ydData.getGroup_price())){
			groupPriceInt = 0;
		}else {
			groupPriceInt = Integer.parseInt(ydData.getGroup_price());
		}

		if (TextUtils.isEmpty(ydData.getLijian())){
			lijianInt = 0;
		}else {
			lijianInt = Integer.parseInt(ydData.getLijian());
		}

		this.isGroup = ydData.getIs_group();

		// The inflated view has no parent, and the popup uses MATCH_PARENT for both sides, so
		// view_pop covers the whole screen. Because the popup is focusable, it takes key events
		// such as back.
		View contextView = View.inflate(mActivity,
				R.layout.view_pop, null);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setClippingEnabled(false);
		// 设置弹窗的宽度
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹窗的高度
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);

		// 设置弹窗的布局界面
		this.setContentView(contextView);
		this.update();

		ImageView btnClose = contextView.findViewById(R.id.btnClose);

		LinearLayout goodsParamHead = contextView.findViewById(R.id.goods_param_head);

		TextView yd_doc_name_tv = contextView.findViewById(R.id.yd_doc_name_tv);
		TextView yd_hos_name_tv = contextView.findViewById(R.id.yd_hos_name_tv);


		LinearLayout yd_select_method_ly = contextView.findViewById(R.id.yd_select_method_ly);

		final TextView select1 = contextView.findViewById(R.id.yd_select1_dingjin);
		final TextView select2 = contextView.findViewById(R.id.yd_select2_zhiding);
		TextView yd_lijian_top_tv = contextView.findViewById(R.id.yd_lijian_top_tv);
		final TextView yd_yuemei_jia_tv = contextView.findViewById(R.id.yd_yuemei_jia_tv);

		final TextView yd_zhiding_lijian_tv = contextView.findViewById(R.id.yd_zhiding_lijian_tv);
		final RelativeLayout yd_zhiding_lijian_rly = contextView.findViewById(R.id.yd_zhiding_lijian_rly);

		final TextView yd_online_dingjin_tv = contextView.findViewById(R.id.yd_online_dingjin_tv);
		final RelativeLayout yd_online_dingjin_rly = contextView.findViewById(R.id.yd_online_dingjin_rly);

		final TextView yd_online_quankuan_tv = contextView.findViewById(R.id.yd_online_quankuan_tv);
		final RelativeLayout yd_online_quankuan_rly = contextView.findViewById(R.id.yd_online_quankuan_rly);

		final TextView yd_daoyuan_zhifu_tv = contextView.findViewById(R.id.yd_daoyuan_zhifu_tv);
		final RelativeLayout yd_daoyuan_zhifu_rly = contextView.findViewById(R.id.yd_daoyuan_zhifu_rly);
		final RelativeLayout yd_daoyuan_tips_rly = contextView.findViewById(R.id.yd_daoyuan_tips_rly);

		TextView tao_detail_jifei_tv = contextView.findViewById(R.id.tao_detail_jifei_tv);

		final ImageView selectIv1 = contextView.findViewById(R.id.yd_select_img_iv1);
		final ImageView selectIv2 = contextView.findViewById(R.id.yd_select_img_iv2);

		TextView tvPriceTitle = contextView.findViewById(R.id.tv_price_title);
		RelativeLayout taodetail_fenqi_rly = contextView.findViewById(R.id.taodetail_fenqi_rly);
		TextView taolist_isfenqi_tv = contextView.findViewById(R.id.taolist_isfenqi_tv);

		RelativeLayout taodetail_nofenqi_rly = contextView.findViewById(R.id.taodetail_nofenqi_rly);

		Button btnTel1 = contextView.findViewById(R.id.yd_tao_tel_bt);
		Button btnTel2 = contextView.findViewById(R.id.yd_tao_order_bt);

		final LinearLayout refund_tips_ly = contextView.findViewById(R.id.tao_pop_refund_tips_ly);
		final TextView tv_refund_title = contextView.findViewById(R.id.tao_pop_refund_title);
		final LinearLayout speed_refund_tips_ly = contextView.findViewById(R.id.tao_pop_speed_tips_ly);
		final TextView tv_speed_title = contextView.findViewById(R.id.tao_pop_speed_title);
		TextView taode_tan_rel_title_tv = contextView.findViewById(R.id.taode_tan_rel_title_tv);


		yd_doc_name_tv.setText(ydData.getDoc_name());
		yd_hos_name_tv.setText(ydData.getHos_name());
		// The raw lijian string is shown with a minus sign; when it is null or empty, lijianInt is
		// 0 and this text is hidden further down.
		yd_zhiding_lijian_tv.setText("-" + ydData.getLijian());

		select2.setText("全款");

		// The installment label is only replaced for a non-empty fenqi; otherwise the layout's own
		// text stays.
		if (fenqi != null && fenqi.length() > 0) {
			taolist_isfenqi_tv.setText(fenqi);
		}

		// A title must have at least two characters to be shown in parentheses.
		if (relTitle!=null && relTitle.length()>1){
			taode_tan_rel_title_tv.setText("(" + relTitle + ")");
		}


		// Only refund "1" shows both refund tip rows; null or any other value hides them.
		if ("1".equals(refund)){
			refund_tips_ly.setVisibility(View.VISIBLE);
			speed_refund_tips_ly.setVisibility(View.VISIBLE);
		}else {
			refund_tips_ly.setVisibility(View.GONE);
			speed_refund_tips_ly.setVisibility(View.GONE);
		}

		// A group deal with mType "0" still uses the regular pay_price figures; any other mType
		// shows the group prices from ydData.
		if ("1".equals(isGroup)){
			if ("0".equals(mType)) {
				tvPriceTitle.setText("优选整形价：");
				tv_refund_title.setText("未消费可随时退款");
				tv_speed_title.setText("极速退款");
				yd_yuemei_jia_tv.setText("￥" + mTaoDetailData.getPay_price().getPayPrice());
				yd_online_dingjin_tv.setText("￥" + mTaoDetailData.getPay_price().getDingjin());
				yd_online_quankuan_tv.setText("￥" + mTaoDetailData.getPay_price().getPayPrice());
				yd_daoyuan_zhifu_tv.setText("￥" + mTaoDetailData.getPay_price().getHos_price());
			} else {
				tvPriceTitle.setText("拼团价：");
				tv_refund_title.setText("48小时未成团自动极速退");
				tv_speed_title.setText("未消费可退款（成团后申请，7日后自动退款）");

				yd_yuemei_jia_tv.setText("￥" + ydData.getGroup_price());
				yd_online_dingjin_tv.setText("￥" + ydData.getGroup_dingjin());
				// The full-payment row uses the parsed int, so an empty group price shows "￥0"
				// while the main price line shows just "￥".
				yd_online_quankuan_tv.setText("￥" + groupPriceInt);

				// The group price and the group deposit must be empty or integer strings here.
				// Empty counts as 0, as at line 79. For example, 1000 and 200 show "￥800".
				yd_daoyuan_zhifu_tv.setText("￥" + (groupPriceInt - (TextUtils.isEmpty(ydData.getGroup_dingjin()) ? 0 : Integer.parseInt(ydData.getGroup_dingjin()))));
			}

		}else {
			// Only is_member "1" gets the member-price title; the refund texts match the type-"0"
			// group case.
			if ("1".equals(mTaoDetailData.getPay_price().getIs_member())) {
				tvPriceTitle.setText("会员价：");
			} else {
				tvPriceTitle.setText("优选整形价：");
			}
			tv_refund_title.setText("未消费可随时退款");
			tv_speed_title.setText("极速退款");

			yd_yuemei_jia_tv.setText("￥" + mTaoDetailData.getPay_price().getPayPrice());
			yd_online_dingjin_tv.setText("￥" + mTaoDetailData.getPay_price().getDingjin());
			yd_online_quankuan_tv.setText("￥" + mTaoDetailData.getPay_price().getPayPrice());
			yd_daoyuan_zhifu_tv.setText("￥" + mTaoDetailData.getPay_price().getHos_price());
		}


		depositOrPayment = ydData.getGroup_is_order();

		// The fee-scale text shows only when it is non-null, non-empty and not "0".
		if (ydData.getFeeScale()!=null && ydData.getFeeScale().length()>0 && !"0".equals(ydData.getFeeScale())) {
			tao_detail_jifei_tv.setVisibility(View.VISIBLE);
			tao_detail_jifei_tv.setText(ydData.getFeeScale());
		}else {
			tao_detail_jifei_tv.setVisibility(View.GONE);
		}

		// A zero subsidy hides both subsidy texts. Otherwise the number is appended, so 50 gives
		// "手机专享补贴50", and visibility stays as the layout sets it.
		if (lijianInt == 0) {
			yd_lijian_top_tv.setVisibility(View.GONE);
			yd_zhiding_lijian_tv.setVisibility(View.GONE);
		} else {
			yd_lijian_top_tv.setText("手机专享补贴" + lijianInt);
		}

		// Deposit-only mode hides the selector, full-payment row, tips and lijian row; the deposit
		// and pay-at-hospital rows keep their layout visibility.
		if ("3".equals(depositOrPayment)) {

			payType = "3";

			yd_select_method_ly.setVisibility(View.GONE);
			yd_online_quankuan_rly.setVisibility(View.GONE);
			yd_daoyuan_tips_rly.setVisibility(View.GONE);
			yd_zhiding_lijian_rly.setVisibility(View.GONE);

		} else if ("4".equals(depositOrPayment)) {//指定立减

			// Full-payment mode hides the deposit row and makes pay-at-hospital INVISIBLE, which
			// keeps its space. The lijian row shows unless lijian is null or "0".
			payType = "4";

			yd_select_method_ly.setVisibility(View.GONE);
			yd_online_dingjin_rly.setVisibility(View.GONE);
			yd_daoyuan_zhifu_rly.setVisibility(View.INVISIBLE);
			if (ydData.getLijian() != null && !"0".equals(ydData.getLijian())) {
				yd_zhiding_lijian_rly.setVisibility(View.VISIBLE);
			}else {
				yd_zhiding_lijian_rly.setVisibility(View.GONE);
			}
		} else if ("2".equals(depositOrPayment)) {//选择支付

			// 默认选择定金
			payType = "3";

			// The starting rows match select1's click handler, so the deposit option applies
			// before any tap. The two buttons' colours are not set here, so their first look comes
			// from the layout.
			yd_online_quankuan_rly.setVisibility(View.GONE);
			yd_daoyuan_tips_rly.setVisibility(View.GONE);
			yd_zhiding_lijian_rly.setVisibility(View.GONE);

			yd_online_dingjin_rly.setVisibility(View.VISIBLE);
			yd_daoyuan_zhifu_rly.setVisibility(View.VISIBLE);

			// With an installment label, deposit mode hides the installment row and shows the
			// non-installment row; select2 reverses this.
			if (fenqi != null && fenqi.length() > 0) {
				taodetail_fenqi_rly.setVisibility(View.GONE);
				taodetail_nofenqi_rly.setVisibility(View.VISIBLE);
			}

			// The two selector listeners are attached only in mode "2"; in modes "3" and "4" the
			// selector area is hidden.
			select1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// The order button reads this field when tapped, so the last selector tap
					// decides the payType extra.
					payType = "3";

					select1.setBackgroundResource(R.drawable.biankuang_juse);
					select1.setTextColor(Color.parseColor("#ff4400"));
					select2.setBackgroundResource(R.drawable.biankuang_hui);
					select2.setTextColor(Color.parseColor("#606670"));

					selectIv1.setVisibility(View.VISIBLE);
					selectIv2.setVisibility(View.GONE);

					// 选定金
					yd_online_quankuan_rly.setVisibility(View.GONE);
					yd_daoyuan_tips_rly.setVisibility(View.GONE);
					yd_zhiding_lijian_rly.setVisibility(View.GONE);

					yd_online_dingjin_rly.setVisibility(View.VISIBLE);
					yd_daoyuan_zhifu_rly.setVisibility(View.VISIBLE);

					if (fenqi != null && fenqi.length() > 0) {
						taodetail_fenqi_rly.setVisibility(View.GONE);
						taodetail_nofenqi_rly.setVisibility(View.VISIBLE);
					}

					// Logs the deposit choice together with the deal id and source.
					Utils.tongjiApp(mActivity, "tao_alert_dingjin", "tao", taoid, mSource);
				}
			});

			select2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// The full-payment choice shows only the full-payment row, hides the deposit
					// row and makes pay-at-hospital INVISIBLE, as mode "4" does.
					payType = "4";

					select1.setBackgroundResource(R.drawable.biankuang_hui);
					select1.setTextColor(Color.parseColor("#606670"));
					select2.setBackgroundResource(R.drawable.biankuang_juse);
					select2.setTextColor(Color.parseColor("#ff4400"));

					selectIv1.setVisibility(View.GONE);
					selectIv2.setVisibility(View.VISIBLE);

					// 选全款
					yd_online_quankuan_rly.setVisibility(View.VISIBLE);
					yd_daoyuan_tips_rly.setVisibility(View.GONE);
					yd_online_dingjin_rly.setVisibility(View.GONE);
					yd_daoyuan_zhifu_rly.setVisibility(View.INVISIBLE);

					if (fenqi != null && fenqi.length() > 0) {
						taodetail_fenqi_rly.setVisibility(View.VISIBLE);
						taodetail_nofenqi_rly.setVisibility(View.GONE);
					}
					Utils.tongjiApp(mActivity, "tao_alert_quankuan", "tao",
							taoid, mSource);
				}
			});

		}

		// Tapping the header dismisses the popup, just as the close button does.
		goodsParamHead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		btnTel1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Utils.tongjiApp(mActivity, "tao_kefu", "bottom", taoid, mSource);

				// The chat target is the hospital user with the deal as the object; the image is
				// the first picture, or "" when the list is null or empty.
				ChatParmarsData chatParmarsData = new ChatParmarsData.ChatParmarsBuilder()
						.setDirectId(hos_userid)
						.setObjId(taoid)
						.setObjType("2")
						.setTitle(mTaoDetailData.getTitle())
						.setPrice(mTaoDetailData.getPrice_discount())
						.setImg(mTaoDetailData.getPic() != null && !mTaoDetailData.getPic().isEmpty() ? mTaoDetailData.getPic().get(0).getImg() : "")
						.setYmClass("2")
						.setYmId(taoid)
						.build();

				pageJumpManager.jumpToChatBaseActivity(chatParmarsData);
			}
		});

		btnTel2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("MMMMMM","taoid === " + taoid);
				Log.e("MMMMMM","payType === " + payType);
				Log.e("MMMMMM","mSource === " + mSource);
				Log.e("MMMMMM","mObjid === " + mObjid);
				Log.e("MMMMMM","groupId === " + groupId);
				Log.e("MMMMMM","mType === " + mType);
				Log.e("MMMMMM","is_fanxian === " + is_fanxian);

				// The deal id goes under "id"; payType, source, objid, type, group_id, data,
				// postStr and u pass through unchanged.
				Intent intent = new Intent(mActivity, OrderWriteMessageActivity639.class);
				intent.putExtra("id", taoid);
				intent.putExtra("payType", payType);
				intent.putExtra("source", mSource);
				intent.putExtra("objid", mObjid);
				intent.putExtra("type", mType);
				intent.putExtra("group_id", groupId);
				intent.putExtra("data", mTaoDetailData);
				intent.putExtra("postStr", mPostStr);
				intent.putExtra("u", mU);


				mActivity.startActivity(intent);

				Utils.tongjiApp(mActivity, "tao_alert_order", "tao", taoid, mSource);
				// Dismissing before finishing closes the popup window together with its activity;
				// because of finish(), going back from the order screen does not return to the
				// detail activity.
				TaoDetailShowPopup.this.dismiss();
				mActivity.finish();
			}
		});

	}
}
