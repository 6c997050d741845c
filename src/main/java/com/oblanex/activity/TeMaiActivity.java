/*
 * Shows a paged list of sale items filtered by a category and a city, with two drop-down popups
 * for choosing those filters. onCreate restores the saved city, builds the city popup (which also
 * starts location lookup and a hot-city request), requests the category list, then loads page 1.
 * Loads run on a background thread and post results to a main-thread Handler: message 1 replaces
 * the list and message 2 appends a page. mCurPage, partId and cityName are the shared state that
 * every list request reads. Each filter choice stores the new value, reloads from page 1 and calls
 * initpop to restyle the two filter tabs.
 */
package com.oblanex.activity;

import com.module.commonview.activity.TaoDetailActivity591;

import com.module.home.view.LoadingProgress;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.cn.demo.pinyin.AssortView;
import com.cn.demo.pinyin.PinyinAdapter;
import com.oblanex.adpter.HomeTaoAdpter548;
import com.oblanex.adpter.HotCityAdapter;
import com.oblanex.adpter.TeMaiSortAdapter;
import com.oblanex.entity.CityDocDataitem;
import com.oblanex.entity.HomeTaoData;
import com.oblanex.entity.HotCity;
import com.oblanex.entity.Location;
import com.oblanex.entity.TaoPopItemIv;
import com.oblanex.entity.TaoPopItemIvData;
import com.oblanex.util.Cfg;
import com.oblanex.util.HttpData;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.DropDownListView;
import com.oblanex.view.MyGridView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.kymjs.aframe.utils.SystemTool;

@SuppressWarnings("deprecation")
public class TeMaiActivity extends BaseActivity {
	private final String TAG = "TeMaiActivity";

	@BindView(id = R.id.title_name)
	private TextView titleTv;
	@BindView(id = R.id.my_doc_list_view)
	private DropDownListView mlist;
	@BindView(id = R.id.my_collect_post_tv_nodata)
	private LinearLayout nodataTv;
	@BindView(id = R.id.project_part_pop_tv)
	private TextView partTv;
	@BindView(id = R.id.project_sort_pop_tv)
	private TextView cityTv;
	@BindView(click = true, id = R.id.project_part_pop_rly1)
	private RelativeLayout partRly;
    @BindView(click = true, id = R.id.project_sort_pop_rly)
    private RelativeLayout cityRly;
	@BindView(id = R.id.project_part_pop_iv)
	private ImageView partIv;
    @BindView(id = R.id.project_sort_pop_iv)
    private ImageView cityIv;
	@BindView(click = true, id = R.id.title_bar_back)
	private RelativeLayout backRly;

	private Context mContex;
	private Handler mHandler;
	/**
	 * Page counter for the list request; refreshes reset it to 1 and each load-more pre-increments
	 * it before fetching.
	 */
	private int mCurPage = 1;
	/**
	 * Holds the first page; it is replaced wholesale by the background thread on each refresh and
	 * then read by message 1 and by item clicks.
	 */
	private List<HomeTaoData> lvHotIssueData = new ArrayList<HomeTaoData>();
	private List<HomeTaoData> lvHotIssueMoreData = new ArrayList<HomeTaoData>();
	private HomeTaoAdpter548 hotAdpter;
	/**
	 * Category id sent with every list request; it starts at "0" and changes only when a row in
	 * the category popup is picked.
	 */
	private String partId = "0";
	private SortPopupwindows sortPop;
    private TeMaiSortAdapter mSort2Adapter;
    private List<TaoPopItemIvData> lvGroupData = new ArrayList<TaoPopItemIvData>();
    public Dialog dialog = null;
    /**
     * Index of the highlighted category row, passed to TeMaiSortAdapter so the chosen row stays
     * marked.
     */
    private int sorPos = 0;
    /**
     * City sent with every list request; it defaults to 全国 and is replaced by any city pick, which
     * also persists it under "dw_city".
     */
    private String cityName;
    private String cityName1;
    private CityPopwindows cityPop;
    private ExpandableListView eListView;
    private TextView cityLocTv;
    private PinyinAdapter pinAdapter;
    private AssortView assortView;
    private RelativeLayout othserRly;
    private List<String> names;
    private HotCityAdapter hotcityAdapter;
    private List<CityDocDataitem> hotcityList;
    private MyGridView hotGridlist;
    private LocationClient locationClient;
    private Location location;
    private View headView;
    /**
     * City from the latest location fix with its last character removed, or 失败 when the fix had no
     * city; it stays null until the first fix arrives.
     */
    private String autoCity;
    private MyBDLocationListener locationListener;

    /**
     * Creates the loading dialog once and reuses it, so repeated refreshes show the same instance
     * rather than stacking dialogs.
     */
    public void startLoading() {
        if (dialog == null)
            dialog = new LoadingProgress(TeMaiActivity.this, R.style.MyDialog);
        if (!SystemTool.isWiFi(TeMaiActivity.this)) {
        }
        dialog.show();
    }

    /**
     * Safe to call before startLoading has ever run, because the null check skips a dialog that
     * was never created.
     */
    public void stopLoading() {
        if (dialog != null)
            dialog.dismiss();
    }
    @Override
    public void setRootView() {
        setContentView(R.layout.acty_zhengxing_riji);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first because the @BindView fields such as titleTv and cityTv
        // are only assigned by then.
        super.onCreate(savedInstanceState);
        mContex = this;
        cityName = "全国";
        titleTv.setText("超值特卖");
        // Restores the last chosen city: an empty value or the 失败 marker falls back to 全国, and any
        // other stored name becomes the filter and the tab label.
        cityName1 = Cfg.loadStr(getApplicationContext(), "dw_city", "");
        if (cityName1.length() >0) {
            if (cityName1.equals("失败")) {
                cityName = "全国";
                cityTv.setText(cityName);
            } else {
                if (!cityName1.equals(cityName)) {
                    cityName = cityName1;
                    cityTv.setText(cityName);
                }
            }
        } else {
            cityName = "全国";
            cityTv.setText("全国");
        }

        // The city popup is built eagerly because its constructor also inflates the city list,
        // starts location lookup and requests hot cities.
        cityPop = new CityPopwindows(mContex, partRly);
        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                initpop();
            }
        });

        // The category request runs before the first list load but finishes asynchronously, so
        // sortPop stays null until it succeeds.
        loadPartList();
        // Called after cityName is settled because the first page request reads it.
        initList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Fetches the category list; only a reply whose code is "1" fills lvGroupData and creates
     * sortPop, and any other code shows the reply's message as a toast.
     */
    void loadPartList() {
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.example/V617/tao/parts/flag/3/"
                + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                // A null or one-character reply is ignored, which leaves sortPop null and makes
                // the category tab inert.
                if ( json != null && json.length() > 1) {
                    String code = JSONUtil.resolveJson(json, "code");
                    String message = JSONUtil.resolveJson(json, "message");

                    if (code.equals("1")) {
                        TaoPopItemIv taoPop = new TaoPopItemIv();
                        taoPop = JSONUtil.TransformProjectPop(json);
                        lvGroupData = taoPop.getData();

                        // The popup reads lvGroupData in its constructor, so it must be created
                        // after lvGroupData is assigned here.
                        sortPop = new SortPopupwindows(TeMaiActivity.this,
                                partRly);
                        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                initpop();
                            }
                        });
                    } else {
                        ViewInject.toast(message);
                    }
                }

            }
        });
    }

	/**
	 * Wires the list: the Handler is created first because the worker thread started by
	 * lodHotIssueData posts to mHandler.
	 */
	void initList() {
		mHandler = getHandler();
        startLoading();
		lodHotIssueData(true);

		// Pull-down refresh clears both lists and resets to page 1, since lodHotIssueData(true)
		// only fetches when the page is 1.
		mlist.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

			@Override
			public void onDropDown() {
				lvHotIssueData = null;
				lvHotIssueMoreData = null;
				mCurPage = 1;
				startLoading();
				lodHotIssueData(true);
				mlist.setHasMore(true);
			}
		});

		// Reaching the bottom loads the next page; lodHotIssueData(false) advances mCurPage
		// itself.
		mlist.setOnBottomListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lodHotIssueData(false);
			}
		});
		// Opens the detail screen for the tapped item, passing its id together with the fixed
		// source "4" and objid "0".
		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adpter, View v, int pos,
					long id) {

				if (lvHotIssueData != null && lvHotIssueData.size()>0){
					String id1 = lvHotIssueData.get(pos).get_id();
					Intent it1 = new Intent();
					it1.putExtra("id", id1);
					it1.putExtra("source", "4");
					it1.putExtra("objid", "0");
					it1.setClass(mContex, TaoDetailActivity591.class);
					startActivity(it1);
				}

			}
		});
	}

	/**
	 * Restarts the list from page 1 after a filter change, re-enabling the bottom loader that an
	 * earlier empty page may have switched off.
	 */
	void onreshData() {
		lvHotIssueData = null;
		lvHotIssueMoreData = null;
		mCurPage = 1;
        startLoading();
		lodHotIssueData(true);
		mlist.setHasMore(true);
	}

	/**
	 * The page number is fixed on the UI thread before the worker starts: with mCurPage at 2, a
	 * load-more fetches page 3 and mCurPage becomes 3, while a refresh fetches the current
	 * mCurPage.
	 */
	void lodHotIssueData(final boolean isDown) {
		final int page = isDown ? mCurPage : ++mCurPage;
		new Thread(new Runnable() {

			@Override
			public void run() {
				// This runs off the UI thread and only hands results back through mHandler.
				// Message 1 replaces the list and message 2 appends a page. A refresh fetches only
				// when the page is 1, so callers reset the page before asking for a refresh.
				if (isDown) {
					if (page == 1) {
						lvHotIssueData = HttpData.loadLimitNewTaoData(page,
								partId, cityName,"1");
						mHandler.obtainMessage(1).sendToTarget();
					}

				} else {
					List<HomeTaoData> more = HttpData.loadLimitNewTaoData(page,
							partId, cityName,"1");
					// The page number travels in arg1 so the handler can drop replies for a page
					// the list has moved past.
					mHandler.obtainMessage(2, page, 0, more).sendToTarget();
				}

			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	private Handler getHandler() {
		return new Handler() {
			@Override
			@SuppressLint({ "NewApi", "SimpleDateFormat" })
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {

					// Message 1 builds a fresh adapter over the new first page and clears both
					// pull and bottom indicators; an empty or null page shows the no-data view
					// instead.
					case 1:
						if (lvHotIssueData != null && lvHotIssueData.size() > 0) {
							nodataTv.setVisibility(View.GONE);
							mlist.setVisibility(View.VISIBLE);
							stopLoading();
							hotAdpter = new HomeTaoAdpter548(TeMaiActivity.this,
									lvHotIssueData);
							mlist.setAdapter(hotAdpter);
							mlist.onDropDownComplete();
							mlist.onBottomComplete();
						} else {
							stopLoading();
							nodataTv.setVisibility(View.VISIBLE);
							mlist.setVisibility(View.GONE);
						}
						break;
					case 2:
						// Drops stale pages: if a load-more for page 3 is in flight and a refresh
						// resets mCurPage to 1, the page-3 reply arrives with arg1 = 3 and is
						// ignored.
						if (msg.arg1 != mCurPage) {
							break;
						}
						lvHotIssueMoreData = (List<HomeTaoData>) msg.obj;
						if (lvHotIssueMoreData != null
								&& lvHotIssueMoreData.size() > 0) {
							// Appends to the adapter created by message 1, so a load-more reply
							// only has somewhere to go once a first page has been shown.
							hotAdpter.add(lvHotIssueMoreData);
							hotAdpter.notifyDataSetChanged();
							mlist.onBottomComplete();
						} else {
							// An empty page marks the end: no further bottom loads, and the footer
							// stays visible to show that nothing more follows.
							mlist.setHasMore(false);
							mlist.setShowFooterWhenNoMore(true);
							mlist.onBottomComplete();
						}
						break;

				}
			}
		};
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
			case R.id.project_part_pop_rly1:// 分类
                // The category tab does nothing until loadPartList has succeeded and created
                // sortPop.
                if (sortPop != null) {
                    if(sortPop.isShowing()){
                        sortPop.dismiss();
                    }else{
                        sortPop.showAsDropDown(partRly, 0, 0);
                    }
                    initpop();
                }
				break;
            case R.id.project_sort_pop_rly:
                if (cityPop != null) {
                    if(cityPop.isShowing()){
                        cityPop.dismiss();
                    }else{
                        cityPop.showAsDropDown(partRly, 0, 0);
                    }
                    initpop();
                }
                break;
            case R.id.title_bar_back:
				finish();
				break;
		}
	}

    /**
     * Colours each filter tab by whether its popup is currently showing: red text and the red
     * arrow when open, grey when closed; a popup not yet created leaves its tab unchanged.
     */
    void initpop() {
        if (sortPop != null) {

            if (sortPop.isShowing()) {
                partTv.setTextColor(Color.parseColor("#E95165"));
                partIv.setBackgroundResource(R.drawable.red_tao_tab);
            } else {
                partTv.setTextColor(Color.parseColor("#414141"));
                partIv.setBackgroundResource(R.drawable.gra_tao_tab);

            }

        }

        if(cityPop != null){
            if (cityPop.isShowing()) {
                cityTv.setTextColor(Color.parseColor("#E95165"));
                cityIv.setBackgroundResource(R.drawable.red_tao_tab);
            } else {
                cityTv.setTextColor(Color.parseColor("#414141"));
                cityIv.setBackgroundResource(R.drawable.gra_tao_tab);

            }
        }
    }

    // 初始化弹窗
    public class SortPopupwindows extends PopupWindow {

        @SuppressLint("InflateParams")
        public SortPopupwindows(Context mContext, View anchor) {
            View view = View.inflate(mContext, R.layout.pop_tao_zx_project,
                    null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            // A background drawable is set so that outside touches and the back key can dismiss
            // the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);

            update();

            ListView prlist1 = (ListView) view
                    .findViewById(R.id.pop_list_tao_project_list);
            RelativeLayout otherRly1 = (RelativeLayout) view
                    .findViewById(R.id.ly_content_ly1);
            RelativeLayout otherRly2 = (RelativeLayout) view
                    .findViewById(R.id.ly_content_ly2);

            // The two areas around the list close the popup; a tap that Utils.isFastDoubleClick
            // reports as a fast double click is ignored.
            otherRly1.setOnClickListener(new RelativeLayout.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClick()) {

                    } else {
                        dismiss();
                        initpop();
                    }
                }
            });
            otherRly2.setOnClickListener(new RelativeLayout.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClick()) {

                    } else {
                        dismiss();
                        initpop();
                    }
                }
            });

            mSort2Adapter = new TeMaiSortAdapter(mContex,
                    lvGroupData, sorPos);
            prlist1.setAdapter(mSort2Adapter);

            prlist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView,
                                        View view, int i, long l) {

                    // The row index maps straight into lvGroupData because the adapter is built
                    // from that same list.
                    partId = lvGroupData.get(i).get_id();
                    sorPos = i;
                    // A new adapter is built with index i so the chosen row is drawn as selected.
                    mSort2Adapter = new TeMaiSortAdapter(mContex,
                            lvGroupData, i);
                    prlist1.setAdapter(mSort2Adapter);

                    partTv.setText(lvGroupData.get(i).getName());
                    dismiss();
                    initpop();
                    // Reloads from page 1 so the list reflects the new partId.
                    onreshData();
                }
            });
        }
    }


    @SuppressLint("InflateParams")
    public class CityPopwindows extends PopupWindow {


        @SuppressWarnings("deprecation")
        public CityPopwindows(Context mContext, View anchor) {
            View view = View.inflate(mContext, R.layout.pop_city_diqu, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));

            // These views are stored on the activity because initViewData and the location
            // listener use them after the constructor returns.
            eListView = view.findViewById(R.id.elist1);
            assortView = view.findViewById(R.id.assort1);
            othserRly = view.findViewById(R.id.ly_content_ly1);

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());

            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);

            update();

            // Must follow the view lookups above because initViewData uses eListView and
            // assortView.
            initViewData();

            initLocation();

            othserRly.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                    initpop();
                }
            });

        }
    }

    /**
     * Fills the city picker with a header holding nationwide, located and hot-city choices, then a
     * letter-grouped list built by PinyinAdapter from names.
     */
    void initViewData() {
        names = new ArrayList<String>();

        names.add("鞍山");
        names.add("保定");
        names.add("北京");
        names.add("常州");
        names.add("成都");
        names.add("大连");
        names.add("大庆");
        names.add("丹东");
        names.add("东莞");
        names.add("佛山");
        names.add("福州");
        names.add("阜阳");
        names.add("广州");
        names.add("贵阳");
        names.add("哈尔滨");
        names.add("邯郸");
        names.add("杭州");
        names.add("合肥");
        names.add("衡水");
        names.add("呼和浩特");
        names.add("吉林");
        names.add("济南");
        names.add("佳木斯");
        names.add("金华");
        names.add("昆明");
        names.add("兰州");
        names.add("临沂");
        names.add("柳州");
        names.add("洛阳");
        names.add("绵阳");
        names.add("南昌");
        names.add("南京");
        names.add("南宁");
        names.add("宁波");
        names.add("普洱");
        names.add("齐齐哈尔");
        names.add("秦皇岛");
        names.add("青岛");
        names.add("厦门");
        names.add("上海");
        names.add("绍兴");
        names.add("深圳");
        names.add("沈阳");
        names.add("石家庄");
        names.add("苏州");
        names.add("台州");
        names.add("泰安");
        names.add("太原");
        names.add("唐山");
        names.add("天津");
        names.add("通化");
        names.add("威海");
        names.add("潍坊");
        names.add("温州");
        names.add("乌鲁木齐");
        names.add("无锡");
        names.add("武汉");
        names.add("西安");
        names.add("西宁");
        names.add("烟台");
        names.add("阳江");
        names.add("延吉");
        names.add("宜昌");
        names.add("长春");
        names.add("长沙");
        names.add("郑州");
        names.add("重庆");
        names.add("珠海");
        names.add("淄博");

        headView = this.getLayoutInflater().inflate(R.layout.main_city_select__head_560, null);
        // The header is added before setAdapter is called on the list, which older ListView
        // versions require.
        eListView.addHeaderView(headView);

        hotGridlist = headView.findViewById(R.id.group_grid_list1);

        // Hot cities arrive asynchronously and fill hotGridlist inside the header once the request
        // succeeds.
        loadHotCity();

        RelativeLayout cityAll = headView.findViewById(R.id.city_all_doc_rly);
        // Choosing the nationwide entry stores 全国 under "dw_city", passes it to
        // Utils.getCityOneToHttp and reloads from page 1, the same sequence every city choice
        // follows.
        cityAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityName = "全国";
                cityTv.setText(cityName);
                Cfg.saveStr(mContex, "dw_city", cityName);
                Utils.getCityOneToHttp(mContex, cityName, "1");
                cityPop.dismiss();
                initpop();
                onreshData();
            }
        });

        RelativeLayout cityAntuo = headView.findViewById(R.id.city_auto_loaction_rly);
        cityLocTv = headView.findViewById(R.id.doc_city_select_tv);

        cityAntuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads autoCity at tap time, so a tap made before the first location fix arrives
                // behaves like a failed fix.
                String city = autoCity;
                // 尚未定位或定位失败时使用全国
                if (city == null || city.equals("失败")){
                    cityName = "全国";
                }else {
                    cityName = city;
                }
                cityTv.setText(cityName);
                Cfg.saveStr(mContex, "dw_city", cityName);
                Utils.getCityOneToHttp(mContex, cityName, "1");
                onreshData();
                cityPop.dismiss();
                initpop();
            }
        });


        pinAdapter = new PinyinAdapter(mContex, names);
        eListView.setAdapter(pinAdapter);
        // Maps a group and child position back to a flat index into names by adding the child
        // counts of all earlier groups: with 3 children in group 0 and 4 in group 1, group 2 child
        // 1 gives 3 + 4 + 1 = 8.
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                int tolal = 0;

                for (int j = 0; j < groupPosition; j++) {
                    int chidsize1 = pinAdapter.getChildrenCount(j);
                    tolal = tolal + chidsize1;
                }

                tolal = tolal + childPosition;

                String city = names.get(tolal);
                cityName = city;
                cityTv.setText(cityName);
                Cfg.saveStr(mContex, "dw_city", cityName);
                Utils.getCityOneToHttp(mContex, cityName, "1");
                onreshData();
                cityPop.dismiss();
                initpop();
                // Returning true marks the click as handled.
                return true;
            }
        });

        // 展开所有group
        int length = pinAdapter.getGroupCount();
        // Every group is expanded so all cities are visible and the group-based selection below
        // reaches any letter.
        for (int i = 0; i < length; i++) {
            eListView.expandGroup(i);
        }
        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            // The inflated layout and its views are fields of the listener, created when the
            // listener is made; the handlers shown here never read them.
            View layoutView = LayoutInflater.from(mContex).inflate(
                    R.layout.alert_dialog_menu_layout, null);
            TextView text = layoutView.findViewById(R.id.content);
            RelativeLayout alRly = layoutView.findViewById(R.id.pop_city_rly);

            @Override
            public void onTouchAssortUP() {
            }

            @Override
            public void onTouchAssortListener(String str) {

                // Jumps to the group for the touched letter; indexOfKey gives -1 for a letter with
                // no cities, and then nothing moves.
                int index = pinAdapter.getAssort().getHashList().indexOfKey(str);
                if (index != -1) {
                    eListView.setSelectedGroup(index);
                }

            }
        });

    }

    /**
     * Fetches hot cities; only a non-empty reply with code "1" fills the grid and attaches its
     * click handler, so the grid stays empty otherwise.
     */
    void loadHotCity() {
        KJHttp kjh = new KJHttp();
        String url = "https://api.example/V617/home/hotcity/device/android/market/baidu_market/" + Utils.getTokenStr();
        kjh.get(url, new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (!TextUtils.isEmpty(json)) {
                    String code = JSONUtil.resolveJson(json, "code");
                    if (code.equals("1")) {
                        HotCity hotcity = new HotCity();
                        hotcity = JSONUtil.TransformSingleBean(json, HotCity.class);
                        hotcityList = new ArrayList<>();
                        hotcityList = hotcity.getData();
                        hotcityAdapter = new HotCityAdapter(mContex, hotcityList);
                        hotGridlist.setAdapter(hotcityAdapter);

                        hotGridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // The grid position indexes hotcityList directly because the
                                // adapter is built from the same list.
                                cityName = hotcityList.get(i).getName();
                                cityTv.setText(cityName);
                                Cfg.saveStr(mContex, "dw_city", cityName);
                                Utils.getCityOneToHttp(mContex, cityName, "1");
                                onreshData();
                                cityPop.dismiss();
                                initpop();
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * Starts location lookup; the address type "all" makes the fix carry address and city text,
     * and "bd09ll" sets the coordinate system of the latitude and longitude.
     */
    private void initLocation() {
        locationClient = new LocationClient(this);
        locationListener = new MyBDLocationListener();
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);

        // The client is started first and then asked for one fix; results arrive in
        // MyBDLocationListener.
        locationClient.start();
        locationClient.requestLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 统计时长
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener and stops the client so location callbacks do not reach a
        // destroyed activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Records each location fix and updates the located-city label in the city popup header.
     */
    public class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            location = new Location();
            location.setAddress(bdLocation.getAddrStr());
            // Degrees are scaled to integer micro-degrees for GeoPoint, for example a latitude of
            // 39.9042 becomes 39904200, and the cast drops any remaining fraction.
            GeoPoint geoPoint = new GeoPoint((int) (bdLocation.getLatitude() * 1E6),
                    (int) (bdLocation.getLongitude() * 1E6));
            location.setGeoPoint(geoPoint);
            if (!TextUtils.isEmpty(bdLocation.getCity())) {
                // The last character of the city string is cut off before display and storage, so
                // a four-character value keeps its first three.
                cityLocTv.setText(bdLocation.getCity().substring(0, bdLocation.getCity().length() - 1));
                autoCity = bdLocation.getCity().substring(0, bdLocation.getCity().length() - 1);
            }else{
                // An empty city marks the fix as failed; the auto-location tap then falls back to
                // 全国.
                cityLocTv.setText("失败");
                autoCity = "失败";
            }
        }
    }
}
