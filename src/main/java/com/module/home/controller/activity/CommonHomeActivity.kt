/*
 * Drives the home screen. It loads the home payload from the network, or from the cached JSON when
 * offline, into mHomeData. loadHomeDataToView then renders the title bar, a top module fragment, a
 * ViewPager of HomeFragment tabs built from diary_board, and several floating widgets.
 * Pull-to-refresh, a VoteMsgEvent with code 10, and a restart after a city or login change all
 * reload through loadHomeData. Delayed UI steps such as hiding the tip, the recovery banner and
 * the notification prompt go through mHandler messages, which onDestroy clears. Many one-time or
 * once-per-day displays are gated by strings stored with Cfg.
 */
package com.module.home.controller.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.support.annotation.RequiresApi
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.support.v4.app.NotificationManagerCompat
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener
import com.module.MainTableActivity
import com.module.base.api.BaseCallBackListener
import com.module.base.api.BaseNetWorkCallBackApi
import com.module.base.view.YMBaseActivity
import com.module.base.view.YMBaseFragment
import com.module.base.view.YMTabLayoutAdapter
import com.module.commonview.module.bean.DiariesPostShowData
import com.module.commonview.utils.DialogUtils
import com.module.community.statistical.statistical.ActivityTypeData
import com.module.community.statistical.statistical.EventParamData
import com.module.community.statistical.statistical.YmStatistics
import com.module.community.web.WebViewUrlLoading
import com.module.event.VoteMsgEvent
import com.module.home.fragment.CommonHomeTopFragment
import com.module.home.model.bean.HomeButtomFloat
import com.module.home.model.bean.HomeNewData
import com.module.home.view.fragment.HomeFragment
import com.module.other.netWork.netWork.ServerData
import com.module.other.other.EmptyUtils
import com.module.taodetail.view.HomeMorePop
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.quicklyack.constant.FinalConstant
import com.oblanex.activity.R
import com.oblanex.util.Cfg
import com.oblanex.util.JSONUtil
import com.oblanex.util.Utils
import com.oblanex.util.WebUrlTypeUtil
import com.oblanex.view.CustomDialog
import com.oblanex.view.NewuserConponsPop
import com.oblanex.view.PushNewDialog
import com.oblanex.view.TimerTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import org.apache.commons.collections.CollectionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kymjs.aframe.utils.SystemTool

import simplecache.ACache

/**
 * The layout comes from getLayoutId. initView wires views and listeners, and initData starts the
 * first data load through getCachedData.
 */
class CommonHomeActivity : YMBaseActivity() {

    /**
     * Shared by every render step and click handler. It stays null until a network or cached load
     * succeeds, so handlers read it with safe calls while the render path asserts it non-null.
     */
    var mHomeData: HomeNewData? = null          //数据
    private lateinit var mHomeFragment: HomeFragment    //首页模块（日记本）
    private lateinit var mCommonHomeTopFragment: CommonHomeTopFragment    //首页模块（模块整合）


    private var mGson: Gson? = null
    private lateinit var mCache: ACache
    private var homeApi: BaseNetWorkCallBackApi? = null

    /**
     * Login state captured at construction. onRestart compares it with the current state to decide
     * on a reload, then refreshes it.
     */
    private var isLogin = Utils.isLogin() //是否登录了
    private lateinit var ymTabLayoutAdapter: YMTabLayoutAdapter
    /**
     * Kept parallel with titleList: index i holds the page and tab title for diary_board entry i.
     * diaryList clears and refills both lists together.
     */
    private var fragmentList: MutableList<YMBaseFragment> = ArrayList()
    private var titleList: MutableList<String> = ArrayList()
    /**
     * Updated in onTabSelected and used by onActivityResult to choose which page receives results.
     */
    private var mFragmentSelectedPos = 0
    /**
     * Set when the countdown float starts sliding aside during a scroll, and cleared only when its
     * return animation ends. This keeps the slide-out from replaying mid-scroll.
     */
    private var isExpend = false //是否展开悬浮
    /**
     * Status bar height plus 49dp. It is used both as the title bar height and as the refresh
     * layout's top margin, so content starts below the title.
     */
    private var titleHeight = 0 //标题高度
    /**
     * Gate for the one-shot ceiling exposure report in the collapsed app bar state; it is cleared
     * right after reporting.
     */
    private var isRefresh = false //是否刷新，首页头部是否展示
    private var isTabCOLLAPSED = false //tab是否悬停


    /**
     * Runs delayed UI steps on the main thread. The callback returns false, so each message also
     * reaches Handler.handleMessage, which does nothing by default.
     */
    private val mHandler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            // Hides the bottom tip once its showTime has passed; setBottomTipData schedules this
            // message.
            HOME_TIP -> {
                val tv = findViewById<View>(R.id.home_bottom_tip)
                if (tv.visibility == View.VISIBLE) {
                    findViewById<View>(R.id.home_bottom_tip).visibility = View.GONE
                }
            }

            // Slides the recovery banner up from 200 pixels below into place over 500 ms, then
            // schedules its own dismissal 5000 ms later.
            RECOVERY_SHOW -> {
                val layout = findViewById<LinearLayout>(R.id.recovery_title_container)
                layout.visibility = View.VISIBLE
                val lp_alpha = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.recovery_title_container), "translationY", 200.toFloat(), 0.toFloat())
                lp_alpha.duration = 500.toLong()
                lp_alpha.start()
                msg.target.sendEmptyMessageDelayed(RECOVERY_CANCEL, 5000.toLong())
            }

            RECOVERY_CANCEL -> {
                // Reverses the slide. GONE is set only when the animation ends, so the banner
                // stays visible while it moves out.
                val lp_alpha = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.recovery_title_container), "translationY", 0.toFloat(), 200.toFloat())
                lp_alpha.duration = 500.toLong()
                lp_alpha.start()
                lp_alpha.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        val layout1 = findViewById<LinearLayout>(R.id.recovery_title_container)
                        layout1.visibility = View.GONE
                    }
                })
            }

            PUSH_NEW -> {
                // Shown at most once while the pushNewPos value stays stored: only when
                // notifications are off and the value is empty, and the value is written right
                // after showing.
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && EmptyUtils.isEmpty(Cfg.loadStr(this, "pushNewPos", ""))) {
                    val pushNewDialog = PushNewDialog(this)
                    pushNewDialog.show()
                    Cfg.saveStr(this, "pushNewPos", "1")
                    YmStatistics.getInstance().tongjiApp(EventParamData("new_show_alert", "1", "0", "1"))
                }
            }
        }
        false
    })

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initView() {
        // Registration is checked first, because EventBus rejects registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this@CommonHomeActivity)) {
            EventBus.getDefault().register(this@CommonHomeActivity)
        }
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        mCache = ACache.get(this)
        homeApi = BaseNetWorkCallBackApi("home", "index", mContext)
        mGson = Gson()

        // Example: a 72px status bar at density 3 plus 147px for 49dp gives 219px, used for both
        // the title height and the refresh margin.
        titleHeight = QMUIStatusBarHelper.getStatusbarHeight(this) + Utils.dp2px(49)

        (findViewById<SmartRefreshLayout>(R.id.homeRefreshLayout).layoutParams as ViewGroup.MarginLayoutParams).topMargin = titleHeight
        findViewById<CommonTopTitle>(R.id.homeTopTitle).layoutParams.height = titleHeight
        findViewById<CommonTopTitle>(R.id.homeTopTitle).setCity()
        findViewById<ImageView>(R.id.iv_placeholder).setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(this), 0, 0)
        findViewById<TextView>(R.id.tv).text = "登录领取高额补贴及更多福利"

        initListener()
    }

    override fun initData() {
        // Startup load: online it goes straight to the network, offline it falls back to the
        // cached JSON.
        getCachedData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msgEvent: VoteMsgEvent<Any>) {
        // Only code 10 triggers a full reload of the home payload; other codes are ignored.
        when (msgEvent.code) {
            //回调
            10 -> {
                loadHomeData()
            }
        }
    }


    /**
     * Every listener here reads mHomeData only when it fires, so they can be set before any data
     * arrives. Taps before the first load see null fields.
     */
    private fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.homeRefreshLayout).setOnMultiPurposeListener(object: SimpleMultiPurposeListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                // loadHomeData's callback calls finishRefresh, which ends this refresh spinner.
                loadHomeData()
            }
        })

        //公用头部 弹窗回调
        findViewById<CommonTopTitle>(R.id.homeTopTitle).onEventClickListener = object: CommonTopTitle.OnEventClickListener {
            override fun onCityClick(v: View, city: String) {
                // Fast repeated taps are dropped before any navigation.
                if (Utils.isFastDoubleClick()) return
                val intent = Intent(this@CommonHomeActivity, MainCitySelectActivity560::class.java)
                intent.putExtra("curcity", city)
                intent.putExtra("type", "2")
                // When the tab host activity exists, the city picker is started through it with
                // request code 1004, so the result goes to that host. Otherwise it starts as a
                // plain activity and no result is requested.
                if (MainTableActivity.mContext != null) {
                    MainTableActivity.mContext.startActivityForResult(intent, 1004)
                } else {
                    startActivity(intent)
                }
                YmStatistics.getInstance().tongjiApp(mHomeData?.city_event_params)
            }

            override fun onTitleClick(v: View, title: String, pos: Int) {
                if (Utils.isFastDoubleClick()) return
                // With notices present, the tapped position pos indexes search_bar_notice and
                // opens that entry's url. With none, the tap opens the general search with empty
                // keys.
                if(!EmptyUtils.isEmpty(mHomeData?.search_bar_notice)) {
                    if(mHomeData?.search_bar_notice!![pos] != null) {
                        YmStatistics.getInstance().tongjiApp(mHomeData?.search_bar_notice!![pos].event_params)
                        WebViewUrlLoading.getInstance().showWebDetail(this@CommonHomeActivity, mHomeData?.search_bar_notice!![pos].url)
                    }
                }else {
                    YmStatistics.getInstance().tongjiApp(mHomeData?.default_search_bar_event_params)
                    val intent = Intent(this@CommonHomeActivity, SearchAllActivity668::class.java)
                    intent.putExtra("keys", "")
                    intent.putExtra("type", "1")
                    startActivity(intent)
                }
            }

            override fun onCartClick(v: View) {
                if (Utils.isFastDoubleClick()) return
                YmStatistics.getInstance().tongjiApp(EventParamData("index_more_fold_click", "1"), ActivityTypeData("1"))
                // The popup is anchored under the title bar, offset by the title width minus 135dp
                // and by -30px vertically. For example, a 1080px title at density 3 gives an x
                // offset of 675px.
                HomeMorePop(this@CommonHomeActivity, mHomeData).showAsDropDown(findViewById<CommonTopTitle>(R.id.homeTopTitle), findViewById<CommonTopTitle>(R.id.homeTopTitle).width - Utils.dip2px(135), -30)
            }

        }

        //监听 收缩
        findViewById<AppBarLayout>(R.id.homeAppBar).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            // Maps the app bar state to the bottom bar's home-top indicator: only a fully
            // collapsed bar reports true, while the expanded and intermediate states report false.
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                state?.run {
                    when(state) {
                        //展开
                        State.EXPANDED -> {
                            MainTableActivity.mainBottomBar.tabHomeTop.isTopHome(false)
                            isTabCOLLAPSED = false
                        }
                        //缩小
                        State.COLLAPSED -> {
                            // The ceiling exposure event fires only while isRefresh is set.
                            // Clearing the flag limits the report to once until it is set again.
                            if (isRefresh) {
                                YmStatistics.getInstance().tongjiApp(mHomeData?.ceiling_exposure_event_params)
                                isRefresh = false
                            }
                            MainTableActivity.mainBottomBar.tabHomeTop.isTopHome(true)
                            isTabCOLLAPSED = true
                        }
                        //中间
                        State.IDLE -> {
                            MainTableActivity.mainBottomBar.tabHomeTop.isTopHome(false)
                            isTabCOLLAPSED = false
                        }
                        else -> {
                        }
                    }
                }
            }
        })

        // Reports the open event with the same id map that newUserControl sends on show, then
        // navigates through WebUrlTypeUtil.
        findViewById<ImageView>(R.id.new_libao_iv).setOnClickListener {
            val pushMap = HashMap<String, String>()
            pushMap["id"] = "12556"
            pushMap["to_page_type"] = "16"
            pushMap["to_page_id"] = "12556"
            YmStatistics.getInstance().tongjiApp(EventParamData("newpeople", "yes"), pushMap)
            WebUrlTypeUtil.getInstance(this@CommonHomeActivity).urlToApp("https://m.shop.example/tao_zt/12556.html", "0", "0")
        }

        findViewById<ImageView>(R.id.newlibao_colse_iv).setOnClickListener {
            //关闭新人领券按钮并展示登录
            if (!Utils.isLogin()) {
                findViewById<LinearLayout>(R.id.ll_login_prompt).visibility = View.VISIBLE
            }

            val pushMap = HashMap<String, String>()
            pushMap["id"] = "12556"
            pushMap["to_page_type"] = "16"
            pushMap["to_page_id"] = "12556"
            YmStatistics.getInstance().tongjiApp(EventParamData("newpeople", "no"), pushMap)
            // Once newuser_close is stored, loadCommonHomeFloat keeps this badge hidden on every
            // later load.
            Cfg.saveStr(this@CommonHomeActivity, "newuser_close", "close")
            newUserControl(false)
        }

        findViewById<TextView>(R.id.tv_login_button).setOnClickListener {
            YmStatistics.getInstance().tongjiApp(EventParamData("login_click", "home"))
            Utils.jumpLogin(this@CommonHomeActivity)
        }

        findViewById<LinearLayout>(R.id.ll_login_prompt).setOnClickListener {
            YmStatistics.getInstance().tongjiApp(EventParamData("login_click", "home"))
            Utils.jumpLogin(this@CommonHomeActivity)
        }

        findViewById<LinearLayout>(R.id.homeTabContainer).setOnClickListener {
            YmStatistics.getInstance().tongjiApp(mHomeData?.diary_board_more_event_params)

            // The dialog lists every diary_board tab with the current page preselected. Picking
            // one moves the ViewPager, and the TabLayout linked in diaryList follows it.
            DialogUtils.showHomeTabAllDialog(this@CommonHomeActivity, mHomeData?.diary_board, findViewById<ViewPager>(R.id.homeViewPager).currentItem, object: DialogUtils.HomeTabAllCallBack {
                override fun onSelectTag(pos: Int) {
                    if(findViewById<ViewPager>(R.id.homeViewPager) != null) {
                        findViewById<ViewPager>(R.id.homeViewPager).currentItem = pos
                    }
                }

            })
        }


    }


    /**
     * 首页数据缓存拉取
     */
    private fun getCachedData() {
        // Online starts always go to the network; the cache is read only when there is no
        // connection.
        if (SystemTool.checkNet(this@CommonHomeActivity)) {
            loadHomeData()
        } else {
            // With no cached JSON the method returns and the screen keeps its empty layout. A
            // parse failure is logged and likewise renders nothing.
            val json = mCache.getAsString("home_new_json") ?: return
            try {
                mHomeData = JSONUtil.TransformSingleBean(json, HomeNewData::class.java) as HomeNewData?
                loadHomeDataToView()
            } catch (e: Exception) {
                Log.e(TAG, "getCachedData: " + e.toString())
            }
        }
    }

    /**
     *  home页面 数据
     */
    private fun loadHomeData() {
        // The loading dialog starts only on a live activity; the callback stops it
        // unconditionally.
        if(!Utils.isDestroy(this)) mDialog.startLoading()

        homeApi!!.startCallBack(BaseCallBackListener<ServerData> { serverData ->
            mDialog.stopLoading()

            // Ends a pull-to-refresh spinner whether or not the response succeeded.
            findViewById<SmartRefreshLayout>(R.id.homeRefreshLayout).finishRefresh()

            // Only code "1" updates the data. Any other code leaves the previous mHomeData and
            // views as they were.
            if ("1" == serverData.code) {
                val data1 = serverData.data
                mHomeData = JSONUtil.TransformSingleBean(data1, HomeNewData::class.java) as HomeNewData?

                mCache.put("home_new_json", serverData.data, 86400)
                loadHomeDataToView()

            }
        })
    }

    /**
     *  home页面 渲染数据
     */
    private fun loadHomeDataToView() {
        // Precondition: mHomeData is non-null, since this path asserts it with !!. The steps run
        // in order: title, top module, background, tabs, floats, then the coupons popup.
        findViewById<CommonTopTitle>(R.id.homeTopTitle).visibility = View.VISIBLE
        //首页顶部 搜索 新版样式
        if(mHomeData?.search_bar_notice != null) {
            findViewById<CommonTopTitle>(R.id.homeTopTitle).setTitleText(mHomeData?.search_bar_notice!!)
        }

        //首页顶部 模块
        mCommonHomeTopFragment = CommonHomeTopFragment.newInstance(mHomeData!!)
        setActivityFragment(R.id.homeTopFragment, mCommonHomeTopFragment)
        setHomeTopBackground()

        //首页日记本 悬停tab
        diaryList()
        //悬浮按钮
        loadCommonHomeFloat(mHomeData!!.bottom_coupons_float)

        showHomeCouponsPop()
    }

    /**
     * 处理 模块背景色
     */
    private fun setHomeTopBackground() {
        // Chooses the header background from top_ceiling_color. If both colors start with #, it
        // draws a top-to-bottom gradient; if only one does, that color is a solid fill; otherwise
        // it falls back to red_ff527f. Example: start #FF527F with a blank end gives solid
        // #FF527F.
        val color = mHomeData!!.top_ceiling_color
        val startColor = color.start_color
        val endColor = color.end_color

        if (startColor.startsWith("#") && endColor.startsWith("#")) {
            val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Utils.setCustomColor(startColor), Utils.setCustomColor(endColor)))
            findViewById<ImageView>(R.id.commonHomeTopBackground).background = drawable
        } else if (startColor.startsWith("#")) {
            findViewById<ImageView>(R.id.commonHomeTopBackground).setBackgroundColor(Utils.setCustomColor(startColor))
        } else if (endColor.startsWith("#")) {
            findViewById<ImageView>(R.id.commonHomeTopBackground).setBackgroundColor(Utils.setCustomColor(endColor))
        } else {
            findViewById<ImageView>(R.id.commonHomeTopBackground).setBackgroundColor(Utils.getLocalColor(this, R.color.red_ff527f))
        }
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume; the dialog itself is guarded by the stored pushNewPos value.
        mHandler.sendEmptyMessage(PUSH_NEW)
        //账号判断
        if (!Utils.isLogin()) {
            // Guests see the login prompt only while the new-user badge area is hidden, so the two
            // never show together here.
            if (findViewById<RelativeLayout>(R.id.home_newlibao_rly).visibility == View.GONE) {
                findViewById<LinearLayout>(R.id.ll_login_prompt).visibility = View.VISIBLE
            }
            val params = findViewById<TextView>(R.id.home_bottom_tip).layoutParams as ViewGroup.MarginLayoutParams
            // The bottom tip gets a 100dp margin for guests and 70dp for logged-in users.
            params.bottomMargin = Utils.dp2px(100)
        } else {
            findViewById<LinearLayout>(R.id.ll_login_prompt).visibility = View.GONE
            val params = findViewById<TextView>(R.id.home_bottom_tip).layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = Utils.dp2px(70)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun onRestart() {
        super.onRestart()
        // setCity's Boolean result decides the reload: a changed city, or a login state different
        // from the stored isLogin, reloads data and then refreshes the stored state.
        var isReLoadData = findViewById<CommonTopTitle>(R.id.homeTopTitle).setCity()

        if (isReLoadData || isLogin != Utils.isLogin()) {
            loadHomeData()
            isLogin = Utils.isLogin()
        }
    }

    override fun onDestroy() {
        // Drops pending HOME_TIP, PUSH_NEW and RECOVERY messages, so none of them touch views
        // after destruction.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards request 10 with any result, and request 18 only with result 100, to the
        // selected page. With no pages, nothing is forwarded.
        if (requestCode == 10 && fragmentList.size != 0) {
            fragmentList[mFragmentSelectedPos].onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 18 && fragmentList.size != 0 && resultCode == 100) {
            fragmentList[mFragmentSelectedPos].onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     *  日记本list
     */
    private fun diaryList() {
        // Rebuilds all tab pages from diary_board on every render.
        val tabLists = mHomeData!!.diary_board
        // Null entries are dropped, so the tabs, their fragments and diary_board keep one index.
        tabLists?.removeAll { it == null }
        fragmentList.clear()
        titleList.clear()
        //有分类数据的前提下，去显示
        if (!EmptyUtils.isEmpty(tabLists)) {

            // Each tab gets one HomeFragment, created with the tab's id and given the scroll
            // callback that drives the countdown float.
            for (bean in tabLists!!) {
                titleList.add(bean.title)
                mHomeFragment = HomeFragment.newInstance(bean.id)
                fragmentList.add(mHomeFragment)
                setHomeFragmentListener(mHomeFragment)
            }
            //viewPaper 初始化
            ymTabLayoutAdapter = YMTabLayoutAdapter(supportFragmentManager, titleList, fragmentList)
            // setupWithViewPager creates one tab per adapter page, so setTabStyle has to run after
            // it to replace those tabs' views.
            findViewById<ViewPager>(R.id.homeViewPager).adapter = ymTabLayoutAdapter
            findViewById<TabLayout>(R.id.homeTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.homeViewPager))

            //textview 重新定义
            setTabStyle()

            // Posting defers showing homeTabAll until after the TabLayout's pending layout work.
            findViewById<TabLayout>(R.id.homeTabLayout).post(Runnable { findViewById<View>(R.id.homeTabAll).visibility = View.VISIBLE })
            //给TabLayout添加监听器
            findViewById<TabLayout>(R.id.homeTabLayout).addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab?> {
                // The selected tab gets 15sp and color _33, the same styling setTabStyle gives tab
                // 0, and the ViewPager follows the tab.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.run {
                        mFragmentSelectedPos = tab.position
                        //TabLayout的选项卡被选中
                        val customView = tab.customView
                        if (customView != null) {
                            val textView = customView.findViewById<TextView>(R.id.tv_tab)
                            //改变字体颜色
                            textView.setTextColor(ContextCompat.getColor(this@CommonHomeActivity, R.color._33))
                            textView.textSize = 15f
                            //设置Tab到选中状态
                            tab.customView = customView
                            findViewById<ViewPager>(R.id.homeViewPager).currentItem = tab.position
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.run {
                        //TabLayout的选项被取消了
                        val customView = tab.customView!!
                        val textView = customView.findViewById<TextView>(R.id.tv_tab)
                        //改变字体颜色
                        textView.setTextColor(ContextCompat.getColor(this@CommonHomeActivity, R.color._99))
                        textView.textSize = 14f
                        tab.customView = customView
                    }

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    //TabLayout的选项已经选择过了，然后又一次的点击
                }
            })
        }

        // fragmentList is non-empty only when this call built the adapter, so ymTabLayoutAdapter
        // is initialized here. mHomeFragment is reset from the last page to the first before that
        // page requests its exposure data.
        if (!EmptyUtils.isEmpty(fragmentList)) {
            mHomeFragment = ymTabLayoutAdapter.getItem(0) as HomeFragment
            mHomeFragment.getexposureData()
        }
    }

    /**
     * 设置tabLayout 样式
     */
    private fun setTabStyle() {
        // The range 0..tabCount runs one past the last tab; getTabAt returns null there, and the
        // null check skips it. Example: 3 tabs give i = 0, 1, 2, 3, and only 0 to 2 get views.
        for (i in 0..findViewById<TabLayout>(R.id.homeTabLayout).tabCount) {
            val tab = findViewById<TabLayout>(R.id.homeTabLayout).getTabAt(i)
            if (tab != null) {
                //重新设置 customView
                val inflater = LayoutInflater.from(this)
                val view = inflater.inflate(R.layout.item_tablayout, null)
                val tv_tab = view.findViewById<TextView>(R.id.tv_tab)
                // titleList[i] matches tab i because the adapter's tabs come from that same list.
                tv_tab.text = titleList[i]
                if (i == 0) {
                    tv_tab.textSize = 15f
                    tv_tab.setTextColor(ContextCompat.getColor(this, R.color._33))
                } else {
                    tv_tab.textSize = 14f
                    tv_tab.setTextColor(ContextCompat.getColor(this, R.color._99))
                }
                tab.customView = view
            }
        }
    }

    /**
     * 给当前内部的Fragment设置下滑监听
     */
    private fun setHomeFragmentListener(homeFragment: HomeFragment) {
        // Acts only while the countdown float is visible. Dragging (state 1) or settling slides
        // the float aside once, and idle slides it back after a delay.
        homeFragment.setmOnRecyclerViewStateCallBack { _, newState ->
            if (findViewById<View>(R.id.home_coupos_rly).visibility == View.VISIBLE) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Example: a drag sets isExpend and plays the slide-out, then idle plays
                        // the return. isExpend stays true until the return ends, so a drag during
                        // its 1000 ms delay starts no second slide-out.
                        if (isExpend) {
                            playAnimatorOut()
                        }
                    }
                    1,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        if (!isExpend) {
                            isExpend = true
                            playAnimatorIn()
                        }
                    }
                }
            }
        }
    }

    /**
     * 悬浮出场动画
     */
    private fun playAnimatorIn() {
        // Moves the float 45dp right and fades it to half alpha over 500 ms.
        val translationX = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.home_coupos_rly), "translationX", 0.toFloat(), Utils.dip2px(45).toFloat())
        val alpha = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.home_coupos_rly), "alpha", 1.toFloat(), 0.5.toFloat())

        val set = AnimatorSet()
        set.playTogether(translationX, alpha)
        set.duration = 500
        set.start()
    }

    /**
     * 悬浮退场动画
     */
    private fun playAnimatorOut() {
        // Reverses playAnimatorIn after a 1000 ms delay. The end listener is added after start but
        // still fires, because the set ends later.
        val translationX = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.home_coupos_rly), "translationX", Utils.dip2px(45).toFloat(), 0.toFloat())
        val alpha = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.home_coupos_rly), "alpha", 0.5.toFloat(), 1.toFloat())

        val set = AnimatorSet()
        set.playTogether(translationX, alpha)
        set.duration = 500
        set.startDelay = 1000
        set.start()

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Clearing the flag lets the next scroll slide the float aside again.
                isExpend = false
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
    }

    /**
     * 新人领券弹窗
     */
    private fun showHomeCouponsPop() {
        // Requires newcomer_coupons. The first qualifying load only stores new_ztcoupons; later
        // loads show the popup centered, unless ad_imgurl is stored.
        if (CollectionUtils.isNotEmpty(mHomeData?.newcomer_coupons)) {
            if (TextUtils.isEmpty(Cfg.loadStr(this, "new_ztcoupons", ""))) {
                Cfg.saveStr(this, "new_ztcoupons", "1")
            } else {
                if (TextUtils.isEmpty(Cfg.loadStr(this, "ad_imgurl", ""))) {
                    NewuserConponsPop(this, mHomeData?.newcomer_coupons).showAtLocation(findViewById<View>(R.id.commonHomeContainer), Gravity.CENTER, 0, 0)
                }
            }
        }
    }

    /**
     * Showing the badge hides the login prompt, plays the GIF with no disk caching (skipped on a
     * destroyed activity), and reports a show event with the same id map as the click handlers.
     */
    private fun newUserControl(isShow: Boolean) {
        if (isShow) {
            findViewById<RelativeLayout>(R.id.home_newlibao_rly).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_login_prompt).visibility = View.GONE
            if(!Utils.isDestroy(this)) Glide.with(this).load(R.drawable.newuser_rightredback).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(findViewById<ImageView>(R.id.new_libao_iv))

            val pushMap = HashMap<String, String>()
            pushMap["id"] = "12556"
            pushMap["to_page_type"] = "16"
            pushMap["to_page_id"] = "12556"

            YmStatistics.getInstance().tongjiApp(EventParamData("newpeople", "show"), pushMap)
        } else {
            findViewById<RelativeLayout>(R.id.home_newlibao_rly).visibility = View.GONE
        }
    }

    /**
     * 判断是什么样的首页底部浮标
     */
    private fun loadCommonHomeFloat(buttomFloat: HomeButtomFloat) {
        //配置了首页底部toast
        if (!TextUtils.isEmpty(buttomFloat.title)) {
            // A configured title shows the bottom tip. Otherwise the tip is hidden and the
            // recovery banner is scheduled after 1000 ms.
            setBottomTipShow(buttomFloat)
        } else {
            findViewById<TextView>(R.id.home_bottom_tip).visibility = View.GONE
            showRecoverTip(1000)
        }

        //埋点使用
        val map = mHomeData?.bottom_right_coupons_float?.event_params
        //右下角浮窗
        if (!TextUtils.isEmpty(mHomeData?.bottom_right_coupons_float?.img) && !TextUtils.isEmpty(mHomeData?.bottom_right_coupons_float?.url)) {
            // The right float applies when img and url are both set. If it was never closed, it
            // shows and hides the new-user and countdown floats; once closed, it stays hidden.
            if (TextUtils.isEmpty(Cfg.loadStr(mContext, "dacu_float_close", ""))) { //没有过缩小的按钮
                dacuFloatingControl(true, mHomeData?.bottom_right_coupons_float?.img, map)
                newUserControl(false)
                couponsFloatControl(false, null)
            } else { //缩小了的按钮
                dacuFloatingControl(false, mHomeData?.bottom_right_coupons_float?.img, map)
            }
        } else {
            // With no right float, the stored isshow value (default "1") chooses between the
            // new-user badge and the countdown float.
            dacuFloatingControl(false, "", HashMap())
            //浮标类型
            if ("1" == (Cfg.loadStr(mContext, "isshow", "1"))) {
                // The badge shows only for guests who never closed it; the countdown float is
                // hidden on this path.
                if (TextUtils.isEmpty(Cfg.loadStr(mContext, "newuser_close", ""))) {//没有关闭过
                    if (!Utils.isLogin()) {
                        newUserControl(true)
                    } else {
                        newUserControl(false)
                    }
                    couponsFloatControl(false, null)
                } else { //关闭过
                    newUserControl(false)
                }
            } else { //显示倒计时 隐藏新人特供内容

                newUserControl(false)
                val date = Date()
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val time = sdf.format(date)
                // getTimeSub gives the difference between now and the coupon end time; its first
                // four elements become the timer's times.
                val sub = Utils.getTimeSub(time, Utils.stampToPhpDate(mHomeData?.countdown_coupons?.end_time))
                val times = longArrayOf(sub[0], sub[1], sub[2], sub[3])

                val couponsId: String? = mHomeData!!.countdown_coupons.coupons_id
                // coupons_id is parsed as an integer. A positive id shows the countdown only when
                // sub[0] is 0, and otherwise leaves the float's state unchanged; an id of zero or
                // less hides it.
                if (couponsId!!.toInt() > 0) {
                    if (sub[0] == 0L) {
                        couponsFloatControl(true, times)
                    }
                } else {
                    couponsFloatControl(false, null)
                }
            }
        }

        // Click handlers are reassigned on each render, so they use the latest mHomeData and map.
        findViewById<RelativeLayout>(R.id.home_floating_rly).setOnClickListener {
            WebUrlTypeUtil.getInstance(mContext).urlToApp(mHomeData?.bottom_right_coupons_float?.url, "1", "0")
            YmStatistics.getInstance().tongjiApp(EventParamData("newpeople", "yes"), map)
        }

        findViewById<ImageView>(R.id.folating_colse_iv).setOnClickListener {
            findViewById<RelativeLayout>(R.id.home_floating_rly).visibility = View.GONE
            // Stores dacu_float_close, which later loads check to keep this float hidden.
            Cfg.saveStr(mContext, "dacu_float_close", "close")
            YmStatistics.getInstance().tongjiApp(EventParamData("newpeople", "no"), map)
        }

        //弹窗浮标
        findViewById<LinearLayout>(R.id.home_coupos_rly).setOnClickListener {
            val url = mHomeData?.countdown_coupons?.url
            // An empty countdown url makes the tap do nothing.
            if (!TextUtils.isEmpty(url)) {
                YmStatistics.getInstance().tongjiApp(EventParamData("homecoupons", "click"), ActivityTypeData("1"))
                WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "1", "0")
            }
        }
    }

    /**
     * 浮标倒计时
     */
    private fun couponsFloatControl(isShow: Boolean, times: LongArray?) {
        // The timer starts only if it is not already running. Its finish callback hides the float
        // by calling this method with false.
        if (isShow) {
            findViewById<LinearLayout>(R.id.home_coupos_rly).visibility = View.VISIBLE
            YmStatistics.getInstance().tongjiApp(EventParamData("homecoupons", "show"), ActivityTypeData("1"))
            findViewById<TimerTextView>(R.id.home_coupos_time).setTimes(times)
            findViewById<TimerTextView>(R.id.home_coupos_time).setCopywriting("")
            if (!findViewById<TimerTextView>(R.id.home_coupos_time).isRun) {
                findViewById<TimerTextView>(R.id.home_coupos_time).beginRun()
            }
            findViewById<TimerTextView>(R.id.home_coupos_time).setTimeCallBack {
                couponsFloatControl(false, null)
            }
        } else {
            // Hiding stops a running timer before removing the float.
            if (findViewById<TimerTextView>(R.id.home_coupos_time).isRun) {
                findViewById<TimerTextView>(R.id.home_coupos_time).stopRun()
            }
            findViewById<LinearLayout>(R.id.home_coupos_rly).visibility = View.GONE
        }
    }

    /**
     * 右下方浮标
     */
    private fun dacuFloatingControl(isShow: Boolean, url: String?, map: HashMap<String, String>?) {
        if (isShow) {
            findViewById<RelativeLayout>(R.id.home_floating_rly).visibility = View.VISIBLE
            // Loads the given image url into folating_iv with Glide, then reports a show event
            // with map.
            Glide.with(mContext).load(url).into(findViewById<ImageView>(R.id.folating_iv))
            YmStatistics.getInstance().tongjiApp(EventParamData("newpeople", "show"), map)
        } else {
            findViewById<RelativeLayout>(R.id.home_floating_rly).visibility = View.GONE
        }
    }

    /**
     * 设置首页底部
     */
    private fun setBottomTipShow(buttomFloat: HomeButtomFloat) {
        // The stored value is DiariesPostShowData JSON holding a day (data) and a show count
        // (number); it is parsed once per field.
        if (!TextUtils.isEmpty(Cfg.loadStr(this, FinalConstant.HOME_BOTOOM_TIP_SHOW, ""))) {
            val before_date = mGson!!.fromJson(Cfg.loadStr(this, FinalConstant.HOME_BOTOOM_TIP_SHOW, ""),
                    DiariesPostShowData::class.java).data
            val before_count = mGson!!.fromJson(Cfg.loadStr(this, FinalConstant.HOME_BOTOOM_TIP_SHOW, ""),
                    DiariesPostShowData::class.java).number
            // Limits the tip to three shows per day: the same day with a count of 3 or more hides
            // it.
            if (before_date == Utils.getDay() && before_count >= 3) {
                //隐藏底部提示
                findViewById<TextView>(R.id.home_bottom_tip).visibility = View.GONE
                showRecoverTip(1000)
            } else {
                //显示底部提示
                setBottomTipData(buttomFloat)
                //写入cfg
                val mDiariesPostShowData = if (before_date != Utils.getDay()) {
                    DiariesPostShowData(Utils.getDay(), 1)
                } else {
                    DiariesPostShowData(Utils.getDay(), before_count + 1)
                }
                val diariesPostShowCfgData = mGson!!.toJson(mDiariesPostShowData)
                Cfg.saveStr(this, FinalConstant.HOME_BOTOOM_TIP_SHOW, diariesPostShowCfgData)
                //                        添加定时器
                if (!TextUtils.isEmpty(buttomFloat.showTime)) {
                    // Example: showTime "3" hides the tip at 3000 ms through HOME_TIP and
                    // schedules the banner at 4000 ms. An empty showTime schedules no banner on
                    // this path.
                    showRecoverTip(buttomFloat.showTime.toInt() * 1000 + 1000)
                }
            }
        } else {
            //从未展示过
            setBottomTipData(buttomFloat)
            //写入cfg
            val mDiariesPostShowData = DiariesPostShowData(Utils.getDay(), 1)
            // The very first show writes a count of 1 and schedules the banner after 1000 ms,
            // whatever showTime is.
            val diariesPostShowCfgData = mGson!!.toJson(mDiariesPostShowData)
            Cfg.saveStr(this, FinalConstant.HOME_BOTOOM_TIP_SHOW, diariesPostShowCfgData)
            //                    添加定时器
            showRecoverTip(1000)
        }
    }

    /**
     *  底部浮标数据
     */
    private fun setBottomTipData(buttomFloat: HomeButtomFloat) {
        //显示提示文字
        findViewById<TextView>(R.id.home_bottom_tip).visibility = View.VISIBLE
        findViewById<TextView>(R.id.home_bottom_tip).text = buttomFloat.title
        findViewById<TextView>(R.id.home_bottom_tip).setOnClickListener {
            // The tap opens buttomFloat.url only when it is non-empty.
            if (!TextUtils.isEmpty(buttomFloat.url)) WebUrlTypeUtil.getInstance(this).urlToApp(buttomFloat.url)
        }

        if (!TextUtils.isEmpty(buttomFloat.showTime)) {
            // showTime in seconds becomes the HOME_TIP delay in milliseconds; for example, "5"
            // gives 5000.
            mHandler.sendEmptyMessageDelayed(HOME_TIP, ((buttomFloat.showTime?.toInt() ?: 0) * 1000).toLong())
        }
    }

    /**
     * 智能迁移弹窗
     */
    private fun showRecoverTip(time: Int) {
        // The banner is scheduled only when show_title equals "show", and its text comes from
        // home_show_title. A stored ad_imgurl adds 2000 ms, so time 1000 becomes 3000 ms.
        if (!TextUtils.isEmpty(Cfg.loadStr(this, "ad_imgurl", ""))) {
            if (!TextUtils.isEmpty(Cfg.loadStr(this, "show_title", "")) && "show" == Cfg.loadStr(this, "show_title", "")) {
                findViewById<TextView>(R.id.recovery_title).text = Cfg.loadStr(this, "home_show_title", "")
                mHandler.sendEmptyMessageDelayed(RECOVERY_SHOW, (time + 2000).toLong())
            }
        } else {
            if (!TextUtils.isEmpty(Cfg.loadStr(this, "show_title", "")) && "show" == Cfg.loadStr(this, "show_title", "")) {
                findViewById<TextView>(R.id.recovery_title).text = Cfg.loadStr(this, "home_show_title", "")
                mHandler.sendEmptyMessageDelayed(RECOVERY_SHOW, time.toLong())
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On ACTION_DOWN, the back key opens a CustomDialog on the parent activity and returns
            // false without calling super. Other keys and actions fall through to super.
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                val customDialog = CustomDialog(parent, R.style.mystyle, R.layout.customdialog)
                customDialog.setCanceledOnTouchOutside(false)
                customDialog.show()
                return false
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_home
    }

    companion object {
        private const val TAG = "CommonHomeActivity"

        /**
         * Distinct what codes for mHandler's messages.
         */
        private const val PUSH_NEW = 0x6f
        private const val HOME_TIP = 0x79
        private const val RECOVERY_SHOW = 0x7a
        private const val RECOVERY_CANCEL = 0x7b
        var isShowAnimation = true
    }
}
