/*
 * Runs a four-tab screen: a tab strip and a ViewPager of ProjectContrastFragment pages, with each
 * control kept in step with the other. Selection lists and loaded item lists arrive as EventBus
 * MsgEvent codes and decide which bottom bar is shown and how its buttons look. User actions
 * become network calls (add to comparison, delete from comparison) or EventBus broadcasts such as
 * EDIT, NOTEDIT, TOGGLE_TAB, REFRESHCONTRAST and CLEAR_SELECT. The activity registers on EventBus
 * in onCreate, then unregisters and drops pending handler messages in onDestroy.
 */
package com.module.other.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.module.api.AddTaoPKApi;
import com.module.api.DeleteTaoPKApi;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.community.web.WebData;
import com.module.community.web.WebUtil;
import com.module.event.MsgEvent;
import com.module.other.fragment.ProjectContrastFragment;
import com.module.other.module.bean.TickDataInfo;
import com.module.other.netWork.netWork.ServerData;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.entity.TaoPKBean;
import com.oblanex.util.Utils;
import com.oblanex.view.YueMeiDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectContrastActivity extends YMBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.ll_add_contrast_bottom)
    LinearLayout ll_add_contrast_bottom;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.ll_delete_contrast_bottom)
    LinearLayout ll_delete_contrast_bottom;
    @BindView(R.id.ll_add_other_bottom)
    LinearLayout ll_add_other_bottom;
    @BindView(R.id.tl)
    CommonTabLayout tl;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.ll_contrast)
    LinearLayout ll_contrast;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;
    @BindView(R.id.tv_add_other_number)
    TextView tv_add_other_number;
    @BindView(R.id.tv_add)
    TextView tv_add;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The length of this array sets how many tab entries and fragments initView builds; fragment i
     * receives the string form of i as its first argument.
     */
    private String[] mTitles = {"我的对比", "浏览历史", "我的购物车", "我的收藏"};
    /**
     * index is a 1-based tab number read from the launch intent and parsed as an integer; for
     * example "3" opens page 2, the third tab.
     */
    private String tao_id, index;
    private String tao_source;
    /**
     * taoPK_list comes from GET_CONTRAST_DATA and is used after a delete to map pk ids to item
     * ids; taoPK_list2 comes from MY_CONTRAST_DATA and only decides whether the edit toggle
     * responds.
     */
    private List<TaoPKBean.TaoListBean> taoPK_list, taoPK_list2;
    /**
     * TOGGLE_TAB serves as both a MyHandler message code and an EventBus code; the other constants
     * here are EventBus codes shared with the page fragments.
     */
    public static final int TOGGLE_TAB = 4112;
    public static final int REFRESH = 4113;
    public static final int NOTEDIT = 4368;
    public static final int EDIT = 4369;
    /**
     * Set to "1" when edit mode is entered through rl_edit and to "0" when it is cancelled there;
     * tab switches read it to decide whether to leave edit mode.
     */
    private String DeleteFlag = "0";//是否选中为删除
    public static final int REFRESHCONTRAST = 273;
    private ArrayList<Fragment> mFragments;

    public static final int GET_SELECT_DATA = 10000;
    /**
     * Ids picked on the second to fourth tabs, replaced whole by GET_SELECT_DATA events; they
     * become the comma-joined tao_id of the add request.
     */
    private List<String> selectDatas = new ArrayList<>();
    public static final int GET_SELETE_CONTRAST_DATA = 10001;
    /**
     * Ids picked on the first tab; the compare button is enabled only for 2 to 5 entries.
     */
    private List<String> selectDatas_contrast = new ArrayList<>();
    public static final int GET_SELETE_DELETE_DATA = 10002;
    public static final int CLEAR_SELECT = 10003;
    public static final int CLEAR_DELETE = 10004;
    public static final int DELETE_CUR = 10005;
    public static final int MY_CONTRAST_DATA = 10008;
    public static final int TAB_LIST = 10009;
    public static final int TICK_DATA = 10011;
    private DeleteDialogClickListener deleteDialogClickListener;
    private YueMeiDialog yueMeiDialog;
    /**
     * pk ids marked for deletion while in edit mode, replaced by GET_SELETE_DELETE_DATA events.
     */
    private List<String> selectDatas_delete = new ArrayList<>();
    private DeleteTaoPKApi deleteTaoPKApi;
    private ProjectContrastPagerAdapter mAdapter;
    /**
     * 1-based number of the current tab as a string, sent as tao_source when adding; it stays "0"
     * until a tab or page selection fires.
     */
    private String curTag = "0";
    /**
     * Created at field initialisation, so it is bound to the thread that constructs the activity.
     */
    private Handler mHandler = new MyHandler(this);
    public static final int GET_CONTRAST_DATA = 10006;
    public static final int DELETE_UPDATA_CONTRASTlIST = 10007;
    private AddTaoPKApi addTaoPKApi;
    /**
     * Public and static so it can be read outside this instance; initView sets it true on every
     * creation.
     */
    public static boolean isFirstInitTab;//第一次初始化TAB
    private TickDataInfo tickDataInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_contrast;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void initView() {
        // Moves the header container down by the status bar height so its content starts below the
        // status bar.
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        ((ViewGroup.MarginLayoutParams) rl.getLayoutParams()).topMargin = statusbarHeight;
        // Built once and reused; its right button triggers the delete request for
        // selectDatas_delete.
        yueMeiDialog = new YueMeiDialog(mContext, "好东西很抢手，确定要删除？", "再想想", "删除");
        deleteDialogClickListener = new DeleteDialogClickListener();
        yueMeiDialog.setBtnClickListener(deleteDialogClickListener);

        tao_id = getIntent().getStringExtra("sku_id");
        tao_source = getIntent().getStringExtra("tao_source");
        index = getIntent().getStringExtra("index");
        isFirstInitTab = true;
        // All six views route their clicks to onClick below.
        setMultiOnClickListener(iv_back, rl_edit, tv_delete, ll_add, ll_contrast, ll_add_other_bottom);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        mFragments = new ArrayList<>();
        // Every page fragment is created up front with its position, the launch item and the
        // requested tab.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(ProjectContrastFragment.newInstance("" + i, tao_id, tao_source, index));
        }
        mAdapter = new ProjectContrastPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        tl.setTabData(mTabEntities);
        tl.setIndicatorWidth(23);
        tl.setIndicatorCornerRadius(1.25f);

        // A limit of 4 with only four pages keeps every fragment attached while the user is on any
        // tab.
        vp.setOffscreenPageLimit(4);
        // With no index, for example when launched through invoke, the first tab is shown.
        if (!TextUtils.isEmpty(index)) {
            vp.setCurrentItem(Integer.parseInt(index) - 1, false);
            tl.setCurrentTab(Integer.parseInt(index) - 1);
        } else {
            vp.setCurrentItem(0, false);
            tl.setCurrentTab(0);
        }
        // tabList is static, so it is rebuilt here with four "3" entries to drop values left by an
        // earlier instance.
        tabList.clear();
        for (int i = 0; i < 4; i++) {
            tabList.add("3");
        }
        // Mirrors onPageSelected. Calling vp.setCurrentItem with a new position also fires
        // onPageSelected, so the bottom-bar update usually runs twice with the same result.
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                EventBus.getDefault().post(new MsgEvent<String>(TOGGLE_TAB));
                curTag = "" + (position + 1);
                vp.setCurrentItem(position);
                // On the first tab the edit label decides the bar: "编辑" shows the compare bar,
                // anything else shows the delete bar.
                if (position == 0) {
                    ll_add_other_bottom.setVisibility(View.GONE);
                    if (tv_edit.getText().equals("编辑")) {
                        ll_add_contrast_bottom.setVisibility(View.VISIBLE);
                        upUIContrastButton();

                        ll_delete_contrast_bottom.setVisibility(View.GONE);
                    } else {
                        ll_add_contrast_bottom.setVisibility(View.GONE);
                        upUiDeleteButton();
                        ll_delete_contrast_bottom.setVisibility(View.VISIBLE);
                    }
                    rl_edit.setVisibility(View.VISIBLE);
                } else {
                    // Leaving the first tab while in edit mode clears the pending deletions,
                    // restores the label and tells listeners to leave edit mode.
                    if (DeleteFlag.equals("1")) {//不等于编辑的时候就说明选择了修改添加的項目
                        selectDatas_delete.clear();
                        tv_edit.setText("编辑");
                        EventBus.getDefault().post(new MsgEvent<String>(NOTEDIT));
                    }
                    rl_edit.setVisibility(View.INVISIBLE);
                    ll_add_other_bottom.setVisibility(View.VISIBLE);
                    upUIOtherSeleteButton();
                    ll_delete_contrast_bottom.setVisibility(View.GONE);
                    ll_add_contrast_bottom.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new MsgEvent<String>(TOGGLE_TAB));
                curTag = "" + (position + 1);
                tl.setCurrentTab(position);
                if (position == 0) {
                    ll_add_other_bottom.setVisibility(View.GONE);
                    if (tv_edit.getText().equals("编辑")) {
                        upUIContrastButton();
                        ll_add_contrast_bottom.setVisibility(View.VISIBLE);
                        ll_delete_contrast_bottom.setVisibility(View.GONE);
                    } else {
                        ll_add_contrast_bottom.setVisibility(View.GONE);
                        upUiDeleteButton();
                        ll_delete_contrast_bottom.setVisibility(View.VISIBLE);
                    }
                    rl_edit.setVisibility(View.VISIBLE);
                } else {
                    // Same reset as in onTabSelect, so a swipe and a tab tap leave identical
                    // state.
                    if (DeleteFlag.equals("1")) {//不等于编辑的时候就说明选择了修改添加的項目
                        tv_edit.setText("编辑");
                        selectDatas_delete.clear();
                        EventBus.getDefault().post(new MsgEvent<String>(NOTEDIT));
                    }
                    rl_edit.setVisibility(View.INVISIBLE);
                    ll_add_other_bottom.setVisibility(View.VISIBLE);
                    upUIOtherSeleteButton();
                    ll_delete_contrast_bottom.setVisibility(View.GONE);
                    ll_add_contrast_bottom.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tao_id = intent.getStringExtra("sku_id");
        tao_source = intent.getStringExtra("tao_source");
        index = intent.getStringExtra("index");
        ArrayList<String> mList = new ArrayList<>();
        mList.add(tao_id);
        mList.add(tao_source);
        EventBus.getDefault().post(new MsgEvent<>(REFRESHCONTRAST, mList));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_edit://编辑
                // Edit mode cannot be entered until a non-empty MY_CONTRAST_DATA list has arrived.
                if (taoPK_list2 == null || taoPK_list2.isEmpty() || taoPK_list2.size() <= 0) {
                    return;
                }
                // The label text is the edit-mode state: "编辑" means not editing, "取消" means
                // editing.
                if (tv_edit.getText().toString().trim().equals("编辑")) {
                    DeleteFlag = "1";
                    tv_edit.setText("取消");
                    ll_add_contrast_bottom.setVisibility(View.GONE);
                    upUiDeleteButton();
                    ll_delete_contrast_bottom.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new MsgEvent<String>(EDIT));
                } else {
                    DeleteFlag = "0";
                    tv_edit.setText("编辑");
                    ll_add_contrast_bottom.setVisibility(View.VISIBLE);
                    ll_delete_contrast_bottom.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MsgEvent<String>(NOTEDIT));
                }
                break;
            case R.id.ll_add:
                Intent intent = new Intent(mContext, SearchProjectActivity.class);
                // Request code 0 is the one onActivityResult checks for the search result.
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_contrast://点击对比按钮
                // Comparing needs 2 to 5 items; 0 or 1 shows the "please add" toast and more than
                // 5 shows the limit toast.
                if (selectDatas_contrast != null && selectDatas_contrast.size() <= 1) {
                    Toast.makeText(mContext, "请添加", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectDatas_contrast != null && !selectDatas_contrast.isEmpty() && selectDatas_contrast.size() > 5) {
                    Toast.makeText(mContext, "不能超过5个", Toast.LENGTH_SHORT).show();
                    return;
                }
                WebData webData = new WebData();
                // List.toString gives "[12, 34]"; stripping the brackets leaves "12, 34", which is
                // appended to the comparison URL.
                webData.setUrl(FinalConstant.TAOPK + "tao_id/" + StringUtils.strip(selectDatas_contrast.toString(), "[]").trim());
                webData.setTitle("项目对比");
                webData.setShowRefresh(false);
                WebUtil.getInstance().startWebActivity(mContext, webData);
                break;
            case R.id.tv_delete:
                // Without any item marked, the delete button does nothing instead of opening the
                // dialog.
                if (selectDatas_delete == null || selectDatas_delete.isEmpty() || selectDatas_delete.size() <= 0) {
                    return;
                }
                yueMeiDialog.show();
                break;
            case R.id.ll_add_other_bottom:
                // Ignores a repeated tap so one selection does not send two add requests.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (selectDatas != null && !selectDatas.isEmpty() && selectDatas.size() > 0) {
                    // The selected ids are joined the same way as for comparing, for example "5,
                    // 8".
                    addContrastPK(StringUtils.strip(selectDatas.toString(), "[]").trim());
                } else {
                    Toast.makeText(mContext, "还没有选择哦", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the activity only through a WeakReference so queued messages do not hold it; messages
     * that arrive after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ProjectContrastActivity> mActivity;

        MyHandler(ProjectContrastActivity activity) {
            mActivity = new WeakReference<ProjectContrastActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ProjectContrastActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // Sent after a successful add: returns to the first tab and broadcasts
                    // REFRESH.
                    case TOGGLE_TAB:
                        activity.vp.setCurrentItem(0);
                        activity.tl.setCurrentTab(0);
                        EventBus.getDefault().post(new MsgEvent<String>(REFRESH));
                        break;
                }
            }


        }
    }

    /**
     * Tab entries carry titles only; both icon ids are 0 as set in initView.
     */
    class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }

    /**
     * Serves the prebuilt fragment list; getCount follows mFragments, so it stays in step with
     * mTitles.
     */
    private class ProjectContrastPagerAdapter extends FragmentPagerAdapter {

        public ProjectContrastPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Runs on the main thread, so the view updates below are allowed whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        switch (event.getCode()) {
            case NOTEDIT:
                tv_edit.setText("编辑");
                ll_add_contrast_bottom.setVisibility(View.VISIBLE);
                ll_delete_contrast_bottom.setVisibility(View.GONE);
                break;
            // The received list is stored as is, not copied, so this field and the sender share
            // one list.
            case GET_SELECT_DATA:
                selectDatas = (List<String>) event.getData();
                upUIOtherSeleteButton();
                break;
            case GET_SELETE_CONTRAST_DATA:
                selectDatas_contrast = (List<String>) event.getData();
                upUIContrastButton();
                break;
            case GET_SELETE_DELETE_DATA:
                selectDatas_delete = (List<String>) event.getData();
                upUiDeleteButton();
                break;
            case GET_CONTRAST_DATA:
                // Stored only; it is read when a delete succeeds.
                taoPK_list = (List<TaoPKBean.TaoListBean>) event.getData();
                break;
            case MY_CONTRAST_DATA:
                taoPK_list2 = (List<TaoPKBean.TaoListBean>) event.getData();
                break;
            // Selects the first tab whose entry is "1"; for ["3","1","1","3"] page 1 is shown and
            // the loop stops there.
            case TAB_LIST:
                List<String> mList = (List<String>) event.getData();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).equals("1")) {
                        vp.setCurrentItem(i, false);
                        tl.setCurrentTab(i);
                        return;
                    }
                }
                break;
        }
    }

    /**
     * The count label shows for any non-empty selection, but the gradient appears only for 2 to 5;
     * 6 items show "已选6个项目" with the grey background.
     */
    private void upUIContrastButton() {
        if (selectDatas_contrast != null && selectDatas_contrast.size() > 0) {
            tv_select_num.setText("已选" + selectDatas_contrast.size() + "个项目");
            if (selectDatas_contrast.size() >= 2 && selectDatas_contrast.size() <= 5) {
                ll_contrast.setBackgroundResource(R.drawable.shape_gradient2_ff6fb7_ffbeae);
            } else {
                ll_contrast.setBackgroundColor(Color.parseColor("#CCCCCC"));
            }
            tv_select_num.setVisibility(View.VISIBLE);
        } else {
            ll_contrast.setBackgroundColor(Color.parseColor("#CCCCCC"));
            tv_select_num.setVisibility(View.GONE);
        }
    }

    /**
     * Any selection at all makes the add bar active, with no upper limit.
     */
    private void upUIOtherSeleteButton() {
        if (selectDatas != null && selectDatas.size() > 0) {
            tv_add_other_number.setVisibility(View.VISIBLE);
            tv_add_other_number.setText("已选" + selectDatas.size() + "个项目");
            ll_add_other_bottom.setBackgroundResource(R.drawable.shape_gradient2_ff6fb7_ffbeae);
        } else {
            tv_add_other_number.setVisibility(View.GONE);
            ll_add_other_bottom.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * Grey text and background when nothing is marked, pink when at least one pk id is marked.
     */
    private void upUiDeleteButton() {
        if (selectDatas_delete == null || selectDatas_delete.isEmpty() || selectDatas_delete.size() <= 0) {
            tv_delete.setTextColor(Color.parseColor("#BBBBBB"));
            tv_delete.setBackgroundResource(R.drawable.shape_button_cccccc);
        } else {
            tv_delete.setTextColor(Color.parseColor("#FF527F"));
            tv_delete.setBackgroundResource(R.drawable.shape_button_ff527f);
        }
    }

    /**
     * Passes no index extra, so the screen opens on the first tab.
     */
    public static void invoke(Context context, String sku_id, String tao_source) {
        Intent intent = new Intent(context, ProjectContrastActivity.class);
        intent.putExtra("sku_id", sku_id);
        intent.putExtra("tao_source", tao_source);
        context.startActivity(intent);
    }

    /**
     * Static and shared by all instances; initView refills it with four entries.
     */
    public static List<String> tabList = new ArrayList<>();

    /**
     * The tao_id parameter hides the field of the same name; the request sends the joined
     * selection together with curTag as the source tab.
     */
    private void addContrastPK(String tao_id) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("tao_id", tao_id);
        paramMap.put("tao_source", curTag);
        addTaoPKApi = new AddTaoPKApi();
        addTaoPKApi.getCallBack(mContext, paramMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // On success: show the message, post TOGGLE_TAB through the handler to return to
                // the first tab, then clear the local selection and tell listeners to do the same.
                if (serverData != null && "1".equals(serverData.code)) {
                    Toast.makeText(mContext, serverData.message, Toast.LENGTH_SHORT).show();
                    mHandler.sendEmptyMessage(TOGGLE_TAB);
                    selectDatas.clear();
                    EventBus.getDefault().post(new MsgEvent<>(CLEAR_SELECT));
                } else {
                    Toast.makeText(mContext, serverData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void deleteProjectContrast(String pk_id) {
        // pk_id	string	要删除的pk_id,多个用逗号分隔
        deleteTaoPKApi = new DeleteTaoPKApi();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("pk_id", pk_id);
        deleteTaoPKApi.getCallBack(mContext, paramMap, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if (serverData != null && serverData.code.equals("1")) {
                    Toast.makeText(mContext, serverData.message, Toast.LENGTH_SHORT).show();
                    // Maps each deleted pk id back to its item id and removes that id from the
                    // compare selection; for example, if pk 7 belongs to item 12, "12" is dropped.
                    // This needs taoPK_list to have arrived through GET_CONTRAST_DATA.
                    for (int i = 0; i < taoPK_list.size(); i++) {
                        if (selectDatas_delete.contains("" + taoPK_list.get(i).getPk_id())) {
                            selectDatas_contrast.remove("" + taoPK_list.get(i).getId());
                        }
                    }
                    // Greys the delete button at once; selectDatas_delete itself is not cleared
                    // here but is left to CLEAR_DELETE listeners and later events.
                    tv_delete.setTextColor(Color.parseColor("#BBBBBB"));
                    tv_delete.setBackgroundResource(R.drawable.shape_button_cccccc);
                    // The pruned compare list is sent by reference, so listeners receive the same
                    // list this activity keeps.
                    EventBus.getDefault().post(new MsgEvent<List<String>>(DELETE_UPDATA_CONTRASTlIST, selectDatas_contrast));
                    EventBus.getDefault().post(new MsgEvent<String>(CLEAR_DELETE));
                } else {
                    Toast.makeText(mContext, serverData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class DeleteDialogClickListener implements YueMeiDialog.BtnClickListener {
        @Override
        public void leftBtnClick() {
            yueMeiDialog.dismiss();
        }

        @Override
        public void rightBtnClick() {
            // The ids are joined as "7, 9", matching the comma-separated pk_id format.
            deleteProjectContrast(StringUtils.strip(selectDatas_delete.toString(), "[]").trim());
            yueMeiDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10020 from the search screen, for request 0, is handled; the chosen
        // item is broadcast for a refresh and its tick data is sent as a separate event.
        if (requestCode == 0 && resultCode == 10020) {
            tao_id = data.getStringExtra("sku_id");
            tao_source = data.getStringExtra("tao_source");
            tickDataInfo = data.getParcelableExtra("tick_data");
            ArrayList<String> mList = new ArrayList<>();
            mList.add(tao_id);
            mList.add(tao_source);
            EventBus.getDefault().post(new MsgEvent<>(REFRESHCONTRAST, mList));
            EventBus.getDefault().post(new MsgEvent<TickDataInfo>(TICK_DATA,tickDataInfo));
        }
    }
}
