/*
 * Shows one diary or post, loaded by id through DiaryListApi, and fills four containers with child
 * fragments: a header, a diary list or a details body, comments and recommendations, and a bottom
 * bar. The loaded data's p_id picks the mode: "0" is diary mode, anything else (or no data yet) is
 * details mode, and that choice decides which children are built and which scroll threshold
 * applies. Pull-to-refresh and an EventBus event both run loadDiaryData again. After each
 * successful load, initDiaryView must run before initDiaryData, because diary mode wires listeners
 * on the list fragment that initDiaryView creates. Child events and load results are passed on to
 * the host through OnEventClickListener, and a first-visit tip sequence is driven through
 * MyHandler.
 */
package com.module.commonview.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.refresh.smart.YMLoadMore;
import com.module.base.view.YMBaseFragment;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.api.DiaryListApi;
import com.module.commonview.module.bean.DiariesDeleteData;
import com.module.commonview.module.bean.DiariesReportLikeData;
import com.module.commonview.module.bean.DiaryListData;
import com.module.commonview.module.bean.DiaryListListData;
import com.module.commonview.module.bean.DiaryTaoData;
import com.module.commonview.module.bean.DiaryUserdataBean;
import com.module.commonview.other.DiaryTopSkuItemView;
import com.module.commonview.utils.DialogUtils;
import com.module.commonview.view.ViewPagerPageIndicator;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.event.DiaryListEvent;
import com.module.my.controller.activity.WriteNoteActivity;
import com.module.other.other.EmptyUtils;
import com.qmuiteam.qmui.widget.QMUIObservableScrollView;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiariesAndDetailsFragment extends YMBaseFragment {

	private String TAG = "DiariesAndDetailsFragment";
	private DisplayMetrics metric;
	private DiaryListApi mDiaryListApi;
	private String mDiaryId;
	@BindView(R.id.diary_list_scroll)
	public QMUIObservableScrollView mScroll;
	@BindView(R.id.diary_list_scroll_refresh)
	public SmartRefreshLayout mScrollRefresh;
	@BindView(R.id.diary_list_scroll_refresh_more)
	public YMLoadMore mScrollMore;
	@BindView(R.id.diary_list_suck_top)
	public ViewPagerPageIndicator mListSuckTop;
	public DiaryUserdataBean mUserdata;
	private DiaryListData mData;
	private List<DiaryTaoData> taoData;
	private PostHeadFragment postHeadFragment;
	private CommentsAndRecommendFragment commentsAndRecommendFragment;
	private PostBottomFragment postBottomFragment;
	private DiaryListFragment diaryListFragment;
	/**
	 * Defaults to "0" but is replaced by the "isNew" argument in onCreate and is sent as is_new on
	 * every load.
	 */
	private String mIsNew = "0";

	private OnEventClickListener onEventClickListener;

	/**
	 * Kept so the next successful load can remove the previous listener before adding a new one.
	 */
	private QMUIObservableScrollView.OnScrollChangedListener mScrollListener;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_diary_posts_list;
	}

	/**
	 * Only event code 1 is handled, and only outside diary mode. Because isDiaryOrDetails returns
	 * false while mData is null, the event also applies before the first load has finished: it
	 * swaps in the diary id carried by the event and reloads.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DiaryListEvent event) {
		if (1 == event.getCode()) {
			if (!isDiaryOrDetails()) {
				mDiaryId = (String) event.getData();
				loadDiaryData();
			}
		}
	}

	/**
	 * Callers should build the fragment through this method, because onCreate reads both values
	 * from the arguments Bundle and has no fallback if it is missing.
	 */
	public static DiariesAndDetailsFragment newInstance(String id, String isNew) {
		DiariesAndDetailsFragment diaryListFragment = new DiariesAndDetailsFragment();
		Bundle args = new Bundle();
		args.putString("diaryId", id);
		args.putString("isNew", isNew);
		diaryListFragment.setArguments(args);
		return diaryListFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mDiaryId = getArguments().getString("diaryId");
		mIsNew = getArguments().getString("isNew");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the guarded register in onCreate, so the fragment receives no events after it is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initView(View rootView) {
		mScrollRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				loadDiaryData();
			}
		});

		// Load-more only asks the comments fragment for its next page. The spinner is stopped
		// later, when that fragment calls back through onLoadMoreClick.
		mScrollRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				if (commentsAndRecommendFragment != null) {
					commentsAndRecommendFragment.loadCommentsList();
				}
			}
		});
	}

	@Override
	protected void initData(View rootView) {
		// The API object has to exist before loadDiaryData runs, since every load, including the
		// refreshes set up in initView, calls methods on it.
		mDiaryListApi = new DiaryListApi();

		metric = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(metric);
		loadDiaryData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10 returns from a follow/unfollow screen. In diary mode the returned
		// is_following value is written into mUserdata, and the header fragment redraws its follow
		// button.
		switch (requestCode) {
			case 10:
				if (isDiaryOrDetails()) {
					if (mUserdata != null && postHeadFragment != null) {
						if (data != null) {
							mUserdata.setIs_following(data.getStringExtra("is_following"));
							postHeadFragment.setFocusButton();
						}
					}
				}
				break;
			case VIDEO_CONTROL:
				// A result code of 100 carries a playback position, read with a default of 0.
				if (resultCode == 100) {
					currentPosition = data.getIntExtra("current_position", 0);
				}
			default:
				break;
		}
	}

	private void loadDiaryData() {
		if (mContext != null) {
			mDialog.startLoading();
			// mDiaryId and mIsNew are read each time a load starts, so an id changed by the
			// EventBus event is the one that gets requested.
			mDiaryListApi.addData("id", mDiaryId);
			mDiaryListApi.addData("is_new", mIsNew);
			mDiaryListApi.getCallBack(mContext, mDiaryListApi.getDiaryListHashMap(), new BaseCallBackListener<DiaryListData>() {
				@Override
				public void onSuccess(DiaryListData diaryListData) {
					mDialog.stopLoading();
					// Every successful load, refreshes included, puts the scroll back at the top
					// so the sticky strip's threshold starts from y = 0.
					mScroll.scrollTo(0, 0);
					if (mScrollRefresh != null) {
						mScrollRefresh.finishRefresh();
					}
					mData = diaryListData;
					if (mData != null) {
						mUserdata = mData.getUserdata();
						taoData = mData.getTaoData();
					}
					if (onEventClickListener != null) {
						onEventClickListener.onLoadedClick(mData);
					}
					// The youth-mode dialog shows only when the data says "1" and the stored
					// youth_model_show flag is still "0". Yes saves "1" so the dialog is not shown
					// again; No closes the host activity.
					if (mData != null && !EmptyUtils.isEmpty(mData.getIs_youth_model()) && "1".equals(mData.getIs_youth_model())) {
						if ("0".equals(Cfg.loadStr(mContext, "youth_model_show", "0"))) {
							HashMap<String, String> map = new HashMap<>();
							map.put("event", "0");
							YmStatistics.getInstance().tongjiApp(new EventParamData("post_youth_model_alert", "0", mDiaryId, "0"), map, new ActivityTypeData(mData.getSelfPageType()));
							DialogUtils.showYouthModelDialog(getActivity(), new DialogUtils.CallBack2() {
								@Override
								public void onYesClick() {
									YmStatistics.getInstance().tongjiApp(new EventParamData("post_youth_model_alert_click", "1", mDiaryId, "0"), new ActivityTypeData(mData.getSelfPageType()));
									Cfg.saveStr(mContext, "youth_model_show", "1");
									DialogUtils.closeDialog();
								}

								@Override
								public void onNoClick() {
									YmStatistics.getInstance().tongjiApp(new EventParamData("post_youth_model_alert_click", "0", mDiaryId, "0"), new ActivityTypeData(mData.getSelfPageType()));
									DialogUtils.closeDialog();
									getActivity().finish();
								}
							});
						}
					}
					initDiaryView();
					initDiaryData();
					// The tip appears only for a viewer who does not own the content, and only
					// when there is at least one product or a non-empty hospital id. isSeeOneself
					// needs mUserdata to be non-null, which the earlier check ensures.
					if (mData != null && mUserdata != null && !isSeeOneself()) {
						if (mData.getTaoData().size() > 0 || !TextUtils.isEmpty(mData.getHosDoc().getHospital_id())) {
							setTipData();
						}
					}
				}
			});
			// On a 404 the loading dialog is stopped, the refresh is finished and the message goes
			// to the host.
			mDiaryListApi.setOnEvent404Listener(new DiaryListApi.OnEvent404Listener() {
				@Override
				public void onEvent404Click(String msg) {
					mDialog.stopLoading();
					if (mScrollRefresh != null) {
						mScrollRefresh.finishRefresh();
					}
					if (onEventClickListener != null) {
						onEventClickListener.onEvent404Click(msg);
					}
				}
			});
		}
	}

	private void setTipData() {
		// The stored flag moves from "0" to "1" before the first message is sent, so the tip
		// sequence starts at most once for as long as that stored value lasts.
		if ("0".equals(mFunctionManager.loadStr("diaries_tip_tag", "0"))) {
			mFunctionManager.saveStr("diaries_tip_tag", "1");
			mHandler.sendEmptyMessage(DIARY_POSTS_TIP11);
		}
	}

	/**
	 * Each load creates new child fragments and places them in the same containers. The header is
	 * added only in diary mode.
	 */
	private void initDiaryView() {
		if (isDiaryOrDetails()) {
			postHeadFragment = PostHeadFragment.newInstance(mData, mDiaryId);
			setActivityFragment(R.id.diary_data_diary_head, postHeadFragment);
			postHeadFragment.setOnEventClickListener(new PostHeadFragment.OnEventClickListener() {
				@Override
				public void onDeleteClick(DiariesDeleteData data) {
					if (onEventClickListener != null) {
						onEventClickListener.onItemDeleteClick(data);
					}
				}
			});
		}

		if (isDiaryOrDetails()) {
			diaryListFragment = DiaryListFragment.newInstance(mData, mDiaryId);
			setActivityFragment(R.id.diary_data_diary_or_posts, diaryListFragment);
		} else {
			setActivityFragment(R.id.diary_data_diary_or_posts, DiaryDetailsFragment.newInstance(mData, mDiaryId));
		}
		commentsAndRecommendFragment = CommentsAndRecommendFragment.newInstance(mData, mDiaryId);
		setActivityFragment(R.id.diary_data_recom_comm, commentsAndRecommendFragment);
		postBottomFragment = PostBottomFragment.newInstance(mData);
		setActivityFragment(R.id.diary_data_list_bottom, postBottomFragment);
		// A new comment raises the answer count in both the comments fragment and the bottom bar,
		// for example 12 to 13 in each, so the two counters stay in step.
		commentsAndRecommendFragment.setOnEventClickListener(new CommentsAndRecommendFragment.OnEventClickListener() {
			@Override
			public void onCommentsClick(boolean isClick) {
				commentsAndRecommendFragment.mAnswerNum = commentsAndRecommendFragment.mAnswerNum + 1;
				commentsAndRecommendFragment.setComments();
				postBottomFragment.mAnswerNum = postBottomFragment.mAnswerNum + 1;
				postBottomFragment.setComments();
			}

			@Override
			public void onLikeClick(DiariesReportLikeData data) {
				if (onEventClickListener != null) {
					onEventClickListener.onLikeClick(data);
				}
			}

			@Override
			public void onItemDeleteClick(DiariesDeleteData data) {
				if (onEventClickListener != null) {
					onEventClickListener.onItemDeleteClick(data);
				}
			}

			@Override
			public void onItemReportClick(DiariesReportLikeData data) {
				if (onEventClickListener != null) {
					onEventClickListener.onItemReportClick(data);
				}
			}

			@Override
			public void onLoadMoreClick() {
				if (mScrollRefresh != null) {
					mScrollRefresh.finishLoadMore();
				}
			}
		});
		postBottomFragment.setOnEventClickListener(new PostBottomFragment.OnEventClickListener() {
			@Override
			public void onCollectionClick(boolean isClick) {
				if (onEventClickListener != null) {
					onEventClickListener.onCollectionClick(isClick);
				}
			}

			@Override
			public void onLikeClick(DiariesReportLikeData data) {
				if (onEventClickListener != null) {
					onEventClickListener.onLikeClick(data);
				}
			}

			// The bottom bar's message button is handled by the comments fragment rather than by
			// this one.
			@Override
			public void onMessageClick() {
				if (commentsAndRecommendFragment != null) {
					commentsAndRecommendFragment.setCommentsCallback();
				}
			}

			@Override
			public void onWritePageClick(View view, String id) {
				// In diary mode the list fragment handles writing a page. When there is no list
				// fragment, WriteNoteActivity opens directly with type "3", addtype "2", the
				// clicked id as noteid, and the share time and before_max_day taken from the
				// loaded data.
				if (diaryListFragment != null) {
					diaryListFragment.writeAPage();
				} else {
					Intent intent = new Intent(mContext, WriteNoteActivity.class);

					intent.putExtra("cateid", "");
					intent.putExtra("userid", "");
					intent.putExtra("hosid", "");
					intent.putExtra("hosname", "");
					intent.putExtra("docname", "");
					intent.putExtra("fee", "");
					intent.putExtra("taoid", "");
					intent.putExtra("server_id", "");
					intent.putExtra("sharetime", mData.getSharetime());
					intent.putExtra("type", "3");
					intent.putExtra("noteid", id);
					intent.putExtra("notetitle", "");
					intent.putExtra("addtype", "2");
					intent.putExtra("beforemaxday", mData.getBefore_max_day());
					intent.putExtra("consumer_certificate", "0");
					intent.putExtra("write_page", true);

					startActivity(intent);
				}

			}

		});
	}

	@SuppressLint("SetTextI18n")
	private void initDiaryData() {
		if (mContext != null) {
			// In details mode, a load with no data stops here. In diary mode mData cannot be null,
			// because isDiaryOrDetails returned true, and diaryListFragment has just been created
			// by initDiaryView.
			if (!isDiaryOrDetails()) {
				if (mData == null) {
					return;
				}
			} else {
				diaryListFragment.setOnEventClickListener(new DiaryListFragment.OnEventClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// position indexes the list adapter's own data list, and the item's url is
						// routed to an in-app page.
						DiaryListListData itemData = diaryListFragment.mDiaryRecyclerAdapter.getmDatas().get(position);
						WebUrlTypeUtil.getInstance(mContext).urlToApp(itemData.getUrl(), "0", "0");
					}

					@Override
					public void onLikeClick(DiariesReportLikeData data) {
						onEventClickListener.onLikeClick(data);
					}

					@Override
					public void onItemDeleteClick(DiariesDeleteData data) {
						// Deletes from the diary list reach the host with both markers set to -1.
						// Deletes forwarded from the comments fragment or the header pass through
						// unchanged.
						data.setCommentsOrReply(-1);
						data.setPosPos(-1);
						onEventClickListener.onItemDeleteClick(data);
					}
				});
			}

			final List<DiaryTaoData> taoData = mData.getTaoData();
			DiaryTopSkuItemView diaryTopSkuItemView = new DiaryTopSkuItemView(mContext, mDiaryId);
			List<View> views = diaryTopSkuItemView.initTaoData(taoData);

			// The sticky product strip gets one view per product from DiaryTopSkuItemView, and its
			// height is 70 dp converted to pixels.
			mListSuckTop.initView(views, taoData, Utils.dip2px(70));
			mListSuckTop.setOnItemCallBackListener(new ViewPagerPageIndicator.ItemCallBackListener() {
				@Override
				public void onItemClick(View view, int position, DiaryTaoData data) {

					if (isDiaryOrDetails()) {
						YmStatistics.getInstance().tongjiApp(new EventParamData("diary_to_tao", "top"), new ActivityTypeData(mData.getSelfPageType()));
					} else {
						YmStatistics.getInstance().tongjiApp(new EventParamData("shareinfo_to_tao", "top"), new ActivityTypeData(mData.getSelfPageType()));
					}

					Intent intent = new Intent(mContext,
							TaoDetailActivity.class);
					intent.putExtra("id", data.getId());
					// The source extra comes from the host activity when that host is a
					// DiariesAndPostsActivity; any other host sends "0".
					if (mContext instanceof DiariesAndPostsActivity) {
						intent.putExtra("source", ((DiariesAndPostsActivity) mContext).toTaoPageIdentifier());
					} else {
						intent.putExtra("source", "0");
					}

					intent.putExtra("objid", mDiaryId);
					startActivity(intent);
				}
			});
			diaryTopSkuItemView.setOnEventClickListener(new DiaryTopSkuItemView.OnEventClickListener() {
				@Override
				public void onItemClick(View view, DiaryTaoData data) {
					HashMap<String, String> map = new HashMap<>();
					map.put("hos_id", data.getHospital_id());
					map.put("doc_id", data.getDoc_id());
					map.put("tao_id", data.getId());
					map.put("id", mDiaryId);
					// Records a chat_hospital statistic with page type "45", keyed by the
					// product's hospital, doctor and product ids plus this diary id.
					YmStatistics.getInstance().tongjiApp(new EventParamData("chat_hospital", "diary_top", data.getHospital_id()), map, new ActivityTypeData("45"));
				}
			});

			// Without this removal, each refresh would add another listener, and the strip
			// visibility and host callback would run once per earlier load.
			if (mScrollListener != null) {
				mScroll.removeOnScrollChangedListener(mScrollListener);
			}
			mScrollListener = new QMUIObservableScrollView.OnScrollChangedListener() {
				@Override
				public void onScrollChanged(QMUIObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
					int mListSuckY = 0;
					int TopStatusBarHeight = statusbarHeight;

					// Reads the taoData field set in onSuccess, not the local list built above.
					// With no products the strip is never changed, but the host still gets the
					// scroll callback.
					if (DiariesAndDetailsFragment.this.taoData.size() > 0) {
						// Diary mode uses fixed thresholds: 750 px when the viewer owns the diary
						// and 1000 px otherwise. For example, a visitor scrolling to y = 1001 sees
						// the strip, and scrolling back to 1000 hides it.
						if (isDiaryOrDetails()) {
							if (mUserdata != null && isSeeOneself()) {
								mListSuckY = 750;
							} else {
								mListSuckY = 1000;
							}
							if (y > mListSuckY) {
								mListSuckTop.setVisibility(View.VISIBLE);
							} else {
								mListSuckTop.setVisibility(View.GONE);
							}
						} else {
							// In details mode the threshold is 50 dp in pixels plus the status bar
							// height. If those came to 150 and 75, the strip would show from y =
							// 226. A result of zero or less falls back to 750.
							mListSuckY = Utils.dip2px(50) + TopStatusBarHeight;
							if (mListSuckY <= 0) {
								mListSuckY = 750;
							}
							if (y > mListSuckY) {
								mListSuckTop.setVisibility(View.VISIBLE);
							} else {
								mListSuckTop.setVisibility(View.GONE);
							}
						}
					}
					if (onEventClickListener != null) {
						onEventClickListener.onScrollChanged(y, 0, mData);
					}
				}
			};
			mScroll.addOnScrollChangedListener(mScrollListener);
		}
	}

	/**
	 * Compares the author's id with the current user's uid, and needs mUserdata to be non-null.
	 */
	private boolean isSeeOneself() {
		return mUserdata.getId().equals(Utils.getUid());
	}

	/**
	 * Returns false until data has loaded, so before the first response the fragment acts in
	 * details mode.
	 */
	private boolean isDiaryOrDetails() {
		if (mData != null) {
			return "0".equals(mData.getP_id());
		}
		return false;
	}

	/**
	 * These getters return null until the first successful load, and the diary list fragment stays
	 * null when only details mode has loaded.
	 */
	public DiaryListFragment getDiaryListFragment() {
		return diaryListFragment;
	}

	public CommentsAndRecommendFragment getCommentsAndRecommendFragment() {
		return commentsAndRecommendFragment;
	}

	public PostBottomFragment getPostBottomFragment() {
		return postBottomFragment;
	}

	public DiaryListData getmData() {
		return mData;
	}

	private final int VIDEO_CONTROL = 123;
	private int currentPosition;


	/**
	 * Host callbacks. This fragment always passes 0 as the second argument of onScrollChanged.
	 */
	public interface OnEventClickListener {
		void onCollectionClick(boolean isClick);

		void onLikeClick(DiariesReportLikeData data);

		void onItemReportClick(DiariesReportLikeData diariesReportLikeData);

		void onItemDeleteClick(DiariesDeleteData diariesDeleteData);

		void onEvent404Click(String msg);

		void onLoadedClick(DiaryListData mData);

		void onScrollChanged(int scrollY, int i, DiaryListData data);
	}

	public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
		this.onEventClickListener = onEventClickListener;
	}

	/**
	 * Cycles through the tip titles, fading each one in and out, then hides the tip.
	 */
	private static class MyHandler extends Handler {

		/**
		 * The weak reference means pending delayed messages do not keep the fragment alive. If the
		 * fragment has been collected, its messages are ignored.
		 */
		private final WeakReference<DiariesAndDetailsFragment> mFragment;
		/**
		 * The index is never reset, so each title is shown once per handler. After the fifth
		 * title, the next TIP11 hides the tip.
		 */
		private int index = 0;

		private MyHandler(DiariesAndDetailsFragment fragment) {
			mFragment = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			DiariesAndDetailsFragment fragment = mFragment.get();

			if (fragment != null) {
				switch (msg.what) {
					case DIARY_POSTS_TIP11:
						if (fragment.mDiaryPostsTip != null) {
							// Each title fades in over 1 s, TIP12 follows 2 s later and fades it
							// out over 1 s, and TIP11 comes again after another 2 s. The five
							// titles take about 20 s before the final hide.
							if (index == fragment.tipTitles.length) {
								fragment.mDiaryPostsTip.setVisibility(View.GONE);
							} else {
								fragment.mDiaryPostsTipTitle.setText(fragment.tipTitles[index]);
								fragment.mDiaryPostsTip.setVisibility(View.VISIBLE);
								ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.mDiaryPostsTip, "alpha", 0f, 1f);
								animator.setDuration(1000);
								animator.start();
								index++;
								sendEmptyMessageDelayed(DIARY_POSTS_TIP12, 2000);
							}
						}
						break;
					case DIARY_POSTS_TIP12:
						ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.mDiaryPostsTip, "alpha", 1f, 0f);
						animator.setDuration(1000);
						animator.start();
						sendEmptyMessageDelayed(DIARY_POSTS_TIP11, 2000);
						break;
				}
			}
		}
	}

	/**
	 * Message codes: TIP11 shows the next title or hides the tip, and TIP12 fades out the current
	 * title.
	 */
	private static final int DIARY_POSTS_TIP11 = 11;
	private static final int DIARY_POSTS_TIP12 = 12;

	@BindView(R.id.diary_posts_tip)
	public LinearLayout mDiaryPostsTip;
	@BindView(R.id.diary_posts_tip_title)
	public TextView mDiaryPostsTipTitle;

	private String[] tipTitles = new String[]{"服务医生", "效果维持", "操作时长", "恢复周期", "机构优惠活动"};

	/**
	 * Built during field initialization, so it exists before setTipData can post to it.
	 */
	private Handler mHandler = new MyHandler(this);
}
