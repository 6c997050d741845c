/*
 * Binds a list of HomeDiaryData posts to rows of R.layout.item_home_diaryother. getView inflates a
 * row only when no recycled view is given, caches its child views in a ViewHolder kept as the view
 * tag, and refills avatar, name, title, counts, tags, an optional linked item and up to two
 * pictures on every call. A position-keyed map records which rows are liked so the heart icon
 * stays right when rows are recycled. Tapping the like area updates the row and the model at once
 * and sends the like request on a new thread.
 */
package com.module.doctor.model.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.module.base.api.BaseCallBackListener;
import com.module.commonview.activity.TaoDetailActivity591;
import com.module.commonview.module.api.ZanOrJuBaoApi;
import com.module.home.model.bean.HomeDiaryData;
import com.module.home.model.bean.HomeDiaryDataPic;
import com.module.home.model.bean.HomeDiaryDataTag;
import com.module.my.controller.activity.LoginActivity605;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.view.RoundImageViewS;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.ui.ViewInject;

/**
 * 首页和日记本适配器 R.layout.item_home_diaryother
 */
public class HomeOtherAdpter623 extends BaseAdapter {

	private final Context mContext;
	private final List<HomeDiaryData> mDatas;
	private final LayoutInflater inflater;
	/**
	 * Screen width read once from Cfg in the constructor; it is 0 if nothing was stored under
	 * "windowsWight", and it sizes the picture areas in getView.
	 */
	private final int windowsWight;
	/**
	 * Reassigned on every getView call, so it only points at the holder of the row being bound
	 * right now.
	 */
	private ViewHolder viewHolder;
	/**
	 * Maps a list position to true once that row is liked. No shown code removes entries, so a
	 * liked position keeps the red heart.
	 */
	private Map<Integer, Boolean> map = new HashMap<>();
	private String TAG = "HomeOtherAdpter623";

	public HomeOtherAdpter623(Context context, List<HomeDiaryData> lvHomeDiaryData) {
		mContext = context;
		// The caller's list is kept by reference rather than copied, so add and outside changes to
		// it are what getCount and getView see.
		mDatas = lvHomeDiaryData;
		inflater = LayoutInflater.from(mContext);
		windowsWight = Cfg.loadInt(mContext, "windowsWight", 0);
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		final HomeDiaryData mData = mDatas.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_home_diaryother, null);
			viewHolder = new ViewHolder();

			viewHolder.mBBsHeadPic = (RoundImageViewS) convertView.findViewById(R.id.bbs_list_head_image_iv);
			viewHolder.mBBsName = (TextView) convertView.findViewById(R.id.bbs_list_name_tv);
			viewHolder.mBBsTitle = (TextView) convertView.findViewById(R.id.bbs_list_title_tv);
			viewHolder.mDuozhangLy = (LinearLayout) convertView.findViewById(R.id.bbs_list_duozhang_ly);// 多张
			viewHolder.mBBsIv1 = (ImageView) convertView.findViewById(R.id.bbs_list_duozhang_iv1);
			viewHolder.mBBsIv2 = (ImageView) convertView.findViewById(R.id.bbs_list_duozhang_iv2);
			viewHolder.mSingalLy = (LinearLayout) convertView.findViewById(R.id.bbs_list_pic_danzhang_ly);// 单张
			viewHolder.mSingalPic = (ImageView) convertView.findViewById(R.id.bbs_list_pic_danzhang);
			viewHolder.mLookNmu = (TextView) convertView.findViewById(R.id.bbs_list_looknumber);//浏览数
			viewHolder.mCommentNmuber = (TextView) convertView.findViewById(R.id.bbs_list_commentnumber);
			viewHolder.mBBsPicRuleIv1 = (TextView) convertView.findViewById(R.id.bbs_list_picrule1);
			viewHolder.mBBsPicRuleIv2 = (TextView) convertView.findViewById(R.id.bbs_list_picrule2);

			viewHolder.mTag = (TextView) convertView.findViewById(R.id.bbs_list_tag_tv);
			viewHolder.mDesc = (TextView) convertView.findViewById(R.id.bbs_list_desc_tv);

			viewHolder.descLy = (LinearLayout) convertView.findViewById(R.id.tagdesc_ly_550);
			viewHolder.tagLy = (LinearLayout) convertView.findViewById(R.id.tag_ly_550);
			viewHolder.mSkuClick = (RelativeLayout) convertView.findViewById(R.id.bbs_item_sku_click);
			viewHolder.mSkuName = (TextView) convertView.findViewById(R.id.bbs_list_sku_name);
			viewHolder.mSkuPrice = (TextView) convertView.findViewById(R.id.bbs_list_sku_price);
			viewHolder.mIdentification = (ImageView) convertView.findViewById(R.id.iv_video_identification);

			viewHolder.zanContent = (LinearLayout) convertView.findViewById(R.id.bbs_item_zanclick);
			viewHolder.zanTv = (TextView) convertView.findViewById(R.id.bbs_item_zan_text);
			viewHolder.zanPhoto = (ImageView) convertView.findViewById(R.id.bbs_item_zan_photo);
			viewHolder.zanTvNum = (TextView) convertView.findViewById(R.id.bbs_item_zan_tvnum);
			// Storing the holder as the tag lets a recycled convertView skip the findViewById
			// lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// RGB_565 uses 2 bytes per pixel instead of 4. The gray drawable shows while loading and
		// on failure.
		Picasso.with(mContext).load(mData.getUser_img()).config(Bitmap.Config.RGB_565).placeholder(R.drawable.radius_gray80).error(R.drawable.radius_gray80).into(viewHolder.mBBsHeadPic);
		viewHolder.mBBsName.setText(mData.getUser_name());
		viewHolder.mBBsTitle.setText(mData.getTitle());
		viewHolder.mCommentNmuber.setText(mData.getAnswer_num());
		viewHolder.zanTvNum.setText(mData.getAgree_num());
		// Hidden by default and shown again only in the single-picture branch below, so a recycled
		// row never keeps a stale description.
		viewHolder.descLy.setVisibility(View.GONE);// 隐藏desc

		//json返回值为1，则变红色
		if("1".equals(mData.getIs_agree())){
			// Seeds the map from the server flag. The heart icon set here is overridden by the map
			// check further down, which gives the same red result.
			map.put(position, true);
			viewHolder.zanPhoto.setImageResource(R.drawable.bbs_botom_xin_hong2x1);
		}
		if("1".equals(mData.getIs_video())){
			viewHolder.mIdentification.setVisibility(View.VISIBLE);
		}else {
			viewHolder.mIdentification.setVisibility(View.GONE);
		}
		if("0".equals(mData.getAgree_num())){
			viewHolder.zanTvNum.setVisibility(View.GONE);
		} else {
			viewHolder.zanTvNum.setVisibility(View.VISIBLE);
		}

		if (mData.getView_num() != null) {
			viewHolder.mLookNmu.setText(mData.getView_num());
		}
		// Final local copy for the listener, because the viewHolder field will point at another
		// row's holder by the time the click happens.
		final ViewHolder holder = viewHolder;
		viewHolder.zanContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String uid = Cfg.loadStr(mContext, "id", "");
				// An empty stored "id" means nobody is logged in, so the tap opens
				// LoginActivity605 instead of liking.
				if (uid.length() > 0) {
					// Only a post whose is_agree is "0" can be liked. Any other value shows a
					// short toast and sends no request.
					if("0".equals(mData.getIs_agree())){
						holder.zanPhoto.setImageResource(R.drawable.bbs_botom_xin_hong2x1);
						holder.zanTvNum.setVisibility(View.VISIBLE);
						// parseInt needs agree_num to be a decimal string. For example, "12"
						// becomes "13", and the same value is written back to the model two lines
						// below so a rebind shows it.
						holder.zanTvNum.setText((Integer.parseInt(mData.getAgree_num()) + 1) + "");
						notifyDataSetChanged();
						mData.setAgree_num((Integer.parseInt(mData.getAgree_num()) + 1) + "");
						mData.setIs_agree("1");
						// Marks this position so later rebinds of the row draw the red heart.
						map.put(position, true);
						// The API call is started off the UI thread. The empty onSuccess means the
						// row has already been updated optimistically and is not changed by the
						// reply.
						new Thread(new Runnable() {
							@Override
							public void run() {
								// Request fields: the logged-in uid, the post's q_id as id, flag
								// "1", and the post author's user id as puid.
								Map<String,String> maps = new HashMap<String, String>();
								maps.put("uid",uid);
								maps.put("id",mData.getQ_id());
								maps.put("flag","1");
								maps.put("puid",mData.getUser_id());
								new ZanOrJuBaoApi().getCallBack(mContext, maps, new BaseCallBackListener<String>() {
									@Override
									public void onSuccess(String s) {

									}
								});
							}
						}).start();
					}else {
						Toast.makeText(mContext,"\u60a8\u5df2\u7ecf\u70b9\u8fc7\u8d5e\u4e86",Toast.LENGTH_SHORT).show();
					}
				} else {
					Intent intent = new Intent(mContext, LoginActivity605.class);
					mContext.startActivity(intent);
				}
			}
		});

		// Sets the heart icon on every bind, red or black, so a recycled row never keeps the
		// previous row's icon.
		if(map!=null&&map.containsKey(position)){
			viewHolder.zanPhoto.setImageResource(R.drawable.bbs_botom_xin_hong2x1);
		}else {
			viewHolder.zanPhoto.setImageResource(R.drawable.bbs_bottom_xin_hei2x1);
		}
		if (mData.getPicRule().equals("1")){
			viewHolder.mBBsPicRuleIv1.setVisibility(View.VISIBLE);
			viewHolder.mBBsPicRuleIv2.setVisibility(View.VISIBLE);
			// An after_day of "0" shows plain "After" with 13/12 dp padding. Otherwise the day
			// count is appended, for example "7" gives "After7" plus the suffix, with narrower 8/7
			// dp padding to fit the longer text.
			if("0".equals(mData.getAfter_day())){
				viewHolder.mBBsPicRuleIv2.setPadding(Utils.dip2px(mContext, 13), 0, Utils.dip2px(mContext, 12), 0);
				viewHolder.mBBsPicRuleIv2.setText("After");
			}else {
				viewHolder.mBBsPicRuleIv2.setPadding(Utils.dip2px(mContext, 8), 0, Utils.dip2px(mContext, 7), 0);
				viewHolder.mBBsPicRuleIv2.setText("After"+ mData.getAfter_day()+"\u5929");
			}
		}else
			{
			viewHolder.mBBsPicRuleIv1.setVisibility(View.GONE);
			viewHolder.mBBsPicRuleIv2.setVisibility(View.GONE);
		}
		if (mData.getTag() != null) {
			if (mData.getTag().size() > 0) {
				viewHolder.tagLy.setVisibility(View.VISIBLE);
				int tagsize = mData.getTag().size();
				StringBuilder sb = new StringBuilder();

				// Joins tag names with a leading '#' and no spaces. For example, tags a and b
				// become "#a#b".
				for (int i = 0; i < tagsize; i++) {
					sb.append("#" + ((HomeDiaryDataTag) mData.getTag().get(i)).getName());
				}

				viewHolder.mTag.setText(sb);
			} else {
				viewHolder.tagLy.setVisibility(View.GONE);
			}
		} else {
			viewHolder.tagLy.setVisibility(View.GONE);
		}

		// Hidden first so a recycled row shows the linked item only when this post's tao passes
		// the check below.
		viewHolder.mSkuClick.setVisibility(View.GONE);
		if (mData.getTao() != null) {
			// The item is shown only when both its id and its price differ from "0". Tapping it
			// opens TaoDetailActivity591 with that id and source/objid "0".
			if (!"0".equals(mData.getTao().getId()) && !"0".equals(mData.getTao().getPrice())) {
				viewHolder.mSkuClick.setVisibility(View.VISIBLE);
				viewHolder.mSkuName.setText(mData.getTao().getTitle());
				viewHolder.mSkuPrice.setText("\uffe5" + mData.getTao().getPrice());
				viewHolder.mSkuClick.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent it3 = new Intent(mContext, TaoDetailActivity591.class);
						it3.putExtra("id", mData.getTao().getId());
						it3.putExtra("source", "0");
						it3.putExtra("objid", "0");
						mContext.startActivity(it3);
					}
				});
			}
		}

		if (mData.getPic() != null) {
			if (mData.getPic().size() > 0) {
				// This branch runs after the tag and sku steps on purpose: a single picture hides
				// the tag and sku areas set above and shows the description instead.
				if (mData.getPic().size() == 1) {
					viewHolder.mDuozhangLy.setVisibility(View.GONE);
					viewHolder.mSingalLy.setVisibility(View.VISIBLE);
					// 高度调整
					viewHolder.descLy.setVisibility(View.VISIBLE);// 显示desc
					viewHolder.tagLy.setVisibility(View.GONE);// tag隐藏
					viewHolder.mSkuClick.setVisibility(View.GONE);// 隐藏sku

					viewHolder.mDesc.setText(mData.getDesc());

					ViewGroup.LayoutParams params = viewHolder.mSingalLy.getLayoutParams();
					// The height keeps a 710:340 ratio after subtracting 40 from the width. For
					// example, a width of 750 gives 710*340/710 = 340.
					params.height = (windowsWight - 40) * 340 / 710;
					viewHolder.mSingalLy.setLayoutParams(params);

					try {
						Picasso.with(mContext).load(((HomeDiaryDataPic) mData.getPic().get(0)).getImg()).
								config(Bitmap.Config.RGB_565).placeholder(R.drawable.radius_gray80).error(R.drawable.radius_gray80).into(viewHolder.mSingalPic);
					} catch (OutOfMemoryError e) {
						// Picasso is called inside try so that an OutOfMemoryError while queuing
						// the load shows a toast instead of crashing getView.
						ViewInject.toast("\u5185\u5b58\u4e0d\u8db3");
					}

				} else if (mData.getPic().size() > 1) {
					viewHolder.mDuozhangLy.setVisibility(View.VISIBLE);
					viewHolder.mSingalLy.setVisibility(View.GONE);
					// 高度调整
					ViewGroup.LayoutParams params = viewHolder.mDuozhangLy.getLayoutParams();
					// Each half is square-ish: a width of 750 gives (750-40)/2 = 355 for the row
					// height.
					params.height = (windowsWight - 40) / 2;
					viewHolder.mDuozhangLy.setLayoutParams(params);

					try {
						Picasso.with(mContext).load(((HomeDiaryDataPic) mData.getPic().get(0)).getImg()).config(Bitmap.Config.RGB_565).placeholder(R.drawable.radius_gray80).error(R.drawable.radius_gray80).into(viewHolder.mBBsIv1);
						Picasso.with(mContext).load(((HomeDiaryDataPic) mData.getPic().get(1)).getImg()).config(Bitmap.Config.RGB_565).placeholder(R.drawable.radius_gray80).error(R.drawable.radius_gray80).into(viewHolder.mBBsIv2);
					} catch (OutOfMemoryError e) {
						ViewInject.toast( "\u5185\u5b58\u4e0d\u8db3");
					}

				}
			} else {
				// An empty or null picture list hides both picture layouts.
				viewHolder.mDuozhangLy.setVisibility(View.GONE);
				viewHolder.mSingalLy.setVisibility(View.GONE);
			}
		} else {
			viewHolder.mDuozhangLy.setVisibility(View.GONE);
			viewHolder.mSingalLy.setVisibility(View.GONE);
		}
		return convertView;
	}
	/**
	 * Holds the row's child views, found once per inflated row. Fields are filled in getView, not
	 * in a constructor.
	 */
	static class ViewHolder {
		public TextView mBBsName;
		public TextView mBBsTitle;
		public TextView mLookNmu;

		public TextView mCommentNmuber;


		public TextView mDesc;
		public TextView mTag;

		public ImageView mSingalPic;
		public ImageView mBBsHeadPic;
		public ImageView mIdentification;
		public ImageView mBBsIv1;

		public ImageView mBBsIv2;

		public LinearLayout mSingalLy;

		public TextView mBBsPicRuleIv1;
		public TextView zanTv;
		public TextView zanTvNum;
		public TextView mBBsPicRuleIv2;

		public LinearLayout tagLy;
		public LinearLayout zanContent;

		public LinearLayout mDuozhangLy;
		public LinearLayout descLy;

		public RelativeLayout mSkuClick;
		public TextView mSkuName;
		public TextView mSkuPrice;

		public ImageView zanPhoto;

	}

	/**
	 * Appends to the shared list without notifying. Rows refresh only after a separate
	 * notifyDataSetChanged call.
	 */
	public void add(List<HomeDiaryData> infos) {
		mDatas.addAll(infos);
	}
}
