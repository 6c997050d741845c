/*
 * Shows the top of a home screen from a HomeNewData handed in through the fragment arguments: a
 * paged grid of navigation entries and a horizontal list of cards. newInstance stores the data
 * under DATA, initView reads it back and finds the page menu, and onActivityCreated then fills the
 * pager and the card list. A tap on a navigation entry saves today's getDate key in Cfg under
 * "leabel", and isShowLabel compares against that key to hide entry labels for the rest of the
 * day. A tap on a card picks a loader from the shape of its url and qid.
 */
package com.module.home.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.module.base.view.YMBaseFragment
import com.module.community.statistical.statistical.YmStatistics
import com.module.community.web.WebViewUrlLoading
import com.module.home.controller.activity.AllProjectActivity
import com.module.home.controller.activity.ChannelPartsActivity738
import com.module.home.controller.activity.CommonHomeActivity
import com.module.home.controller.adapter.CommonHomeHorizontlAdapter
import com.module.home.model.bean.BoardNav
import com.module.home.model.bean.HomeNewData
import com.module.home.view.AbstractHolder
import com.module.home.view.PageMenuLayout
import com.module.home.view.PageMenuViewHolderCreator
import com.module.home.view.ScrollerViewpager
import com.module.other.other.EmptyUtils
import com.oblanex.activity.R
import com.oblanex.util.Cfg
import com.oblanex.util.WebUrlTypeUtil

import java.util.Calendar

/**
 * 类描述：首页分类导航Fragment
 */
class CommonHomeTopFragment : YMBaseFragment() {

    /**
     * Assigned in initView; loadNavigationData uses it, so reaching that method before initView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mPageMenuLayout: PageMenuLayout<BoardNav>

    /**
     * Null when there are no arguments or no parcelable under DATA; both loaders check this before
     * reading any field.
     */
    private var mHomeNewData: HomeNewData? = null

    override fun getLayoutId(): Int {
        return R.layout.common_home_top_layout
    }

    override fun initView(view: View?) {
        mPageMenuLayout = view!!.findViewById<PageMenuLayout<BoardNav>>(R.id.commonHomePageMenuLayout)

        //设置传递参数
        mHomeNewData = arguments?.getParcelable(DATA)
    }

    override fun initData(view: View?) {

    }

    /**
     * Both loaders call view!!, so they must run after the view exists; running them here after
     * super meets that.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //加载导航栏数据
        loadNavigationData()

        //加载卡片数据
        loadColumnFiveData()

    }


    /**
     * 加载导航栏数据
     */
    private fun loadNavigationData() {
        // A null mHomeNewData hides the navigation container, but a present yet empty board_nav
        // leaves its visibility as the layout set it.
        if (mHomeNewData != null) {
            val board_nav = mHomeNewData!!.board_nav
            if (!EmptyUtils.isEmpty(board_nav)) {
                view!!.findViewById<LinearLayout>(R.id.commonHomeNavigationContainer).visibility = View.VISIBLE
                // Sets the page scroll duration to 1500 ms before the pages are filled, so the
                // startup animation below moves at that speed.
                setViewPagerScrollSpeed(view!!.findViewById<PageMenuLayout<BoardNav>>(R.id.commonHomePageMenuLayout).viewPager)
                mPageMenuLayout.setPageDatas(board_nav, object : PageMenuViewHolderCreator {
                    override fun createHolder(itemView: View?): AbstractHolder<*> {

                        // Each holder finds its views once in initView and fills them in bindView
                        // for every position it is bound to.
                        return object : AbstractHolder<BoardNav>(itemView!!) {
                            var tagView: FrameLayout? = null
                            var tagImg: ImageView? = null
                            var tagTitle: TextView? = null

                            var itemLabelVisorgone: LinearLayout? = null
                            var lagelText: TextView? = null

                            override fun initView(itemView: View?) {
                                tagView = itemView!!.findViewById<FrameLayout>(R.id.tag_view)
                                tagImg = itemView.findViewById<ImageView>(R.id.tag_img)
                                tagTitle = itemView.findViewById<TextView>(R.id.tag_title)
                                itemLabelVisorgone = itemView.findViewById<LinearLayout>(R.id.item_label_visorgone)
                                lagelText = itemView.findViewById<TextView>(R.id.item_label_txt)
                            }

                            override fun bindView(holder: RecyclerView.ViewHolder?, data: BoardNav?, pos: Int) {
                                Glide.with(this@CommonHomeTopFragment.activity).load(data!!.img).into(tagImg)
                                tagTitle!!.text = data.title
                                val label = data.label
                                // The label shows only when it is non-empty and no entry has been
                                // tapped yet today, so one tap hides labels on all entries bound
                                // afterwards that day.
                                if (!EmptyUtils.isEmpty(label) && isShowLabel()) {
                                    this.itemLabelVisorgone!!.visibility = View.VISIBLE
                                    lagelText!!.text = label
                                } else {
                                    this.itemLabelVisorgone!!.visibility = View.GONE

                                }

                                // The click reads board_nav[pos] from the captured list rather
                                // than the bound data, so pos must index board_nav directly.
                                holder!!.itemView.setOnClickListener {
                                    val bean = board_nav[pos]
                                    YmStatistics.getInstance().tongjiApp(bean.event_params)
                                    val itemLabel = this.itemLabelVisorgone!!
                                    // Only the tapped item's label is hidden, after 200 ms; labels
                                    // already on screen stay visible until their items are bound
                                    // again.
                                    if (itemLabel.visibility == View.VISIBLE) {
                                        this.itemLabelVisorgone!!.postDelayed(Runnable { this.itemLabelVisorgone!!.visibility = View.GONE }, 200)
                                    }
                                    // Saving today's key here is what makes isShowLabel return
                                    // false for the rest of the day.
                                    Cfg.saveStr(this@CommonHomeTopFragment.activity, "leabel", getDate())
                                    // When isAll is "1", only home_source is passed to the full
                                    // project list; any other value opens the channel page with
                                    // the three ids and the title.
                                    if ("1" == bean.isAll) {
                                        val it = Intent(this@CommonHomeTopFragment.activity, AllProjectActivity::class.java)
                                        it.putExtra("home_source", bean.homeSource)
                                        startActivity(it)
                                    } else {
                                        val it = Intent(this@CommonHomeTopFragment.activity, ChannelPartsActivity738::class.java)
                                        it.putExtra("one_id", bean.one_id)
                                        it.putExtra("two_id", bean.two_id)
                                        it.putExtra("three_id", bean.three_id)
                                        it.putExtra("title", bean.channel_title)
                                        it.putExtra("home_source", bean.homeSource)
                                        startActivity(it)
                                    }
                                }
                            }
                        }
                    }

                    override fun getLayoutId(): Int {
                        return R.layout.item_tao_tag
                    }
                })

                //监听ViewPager变化
                mPageMenuLayout.setOnPageListener(object : ViewPager.SimpleOnPageChangeListener() {
                    // There are only two indicator views, so page 0 lights the first and every
                    // later page lights the second.
                    override fun onPageSelected(position: Int) {
                        if (position == 0) {
                            view!!.findViewById<View>(R.id.commonHomeIndex1).visibility = View.VISIBLE
                            view!!.findViewById<View>(R.id.commonHomeIndex2).visibility = View.INVISIBLE
                        } else {
                            view!!.findViewById<View>(R.id.commonHomeIndex1).visibility = View.INVISIBLE
                            view!!.findViewById<View>(R.id.commonHomeIndex2).visibility = View.VISIBLE
                        }
                    }
                })

                //动画处理：先滑到最后一页，再滑回第一页
                if (Cfg.loadInt(this@CommonHomeTopFragment.activity, "is_first_active", 0) == 1) {
                    if (CommonHomeActivity.isShowAnimation) {
                        mPageMenuLayout.postDelayed(Runnable {
                            mPageMenuLayout.setViewPagerCount(mPageMenuLayout.pageCount - 1)
                            mPageMenuLayout.postDelayed(Runnable {
                                mPageMenuLayout.setViewPagerCount(0)
                                CommonHomeActivity.isShowAnimation = false
                            }, 1500)
                        }, 2000)
                    }
                }

            }
        } else {
            view!!.findViewById<LinearLayout>(R.id.commonHomeNavigationContainer).visibility = View.GONE
        }


    }


    /**
     * 加载卡片数据
     */
    private fun loadColumnFiveData() {
        // With no data the card container keeps the visibility the layout gave it.
        if (mHomeNewData == null) {
            return
        }
        val kapian = mHomeNewData!!.kapian
        if (!EmptyUtils.isEmpty(kapian)) {
            view!!.findViewById<LinearLayout>(R.id.commonHomeListContainer).visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(this@CommonHomeTopFragment.activity, LinearLayoutManager.HORIZONTAL, false)
            val horadapter = CommonHomeHorizontlAdapter(R.layout.common_home_top_item, kapian)
            // Focus is turned off on the list, then the horizontal manager and the adapter are
            // attached to the same view.
            view!!.findViewById<RecyclerView>(R.id.commonHomeHorizontalList).isFocusable = false
            view!!.findViewById<RecyclerView>(R.id.commonHomeHorizontalList).layoutManager = layoutManager
            view!!.findViewById<RecyclerView>(R.id.commonHomeHorizontalList).adapter = horadapter
            // Branches are tried in order: an http url goes to urlToApp, a url starting with
            // "type" is passed on unchanged, otherwise a query is built from type, url and qid;
            // for type 2, url "a" and qid "7" the query is "type:eq:2:and:link:eq:a:and:id:eq:7".
            // If url and qid are both empty, a tap does nothing.
            horadapter.setOnItemClickListener { adapter, view, position ->
                val itemDatas = kapian[position]
                YmStatistics.getInstance().tongjiApp(itemDatas.event_params)

                if (!EmptyUtils.isEmpty(itemDatas.url) && itemDatas.url.startsWith("http")) {
                    WebUrlTypeUtil
                            .getInstance(this@CommonHomeTopFragment.mContext).urlToApp(itemDatas.url)
                } else if (itemDatas.url?.startsWith("type") == true) {
                    WebViewUrlLoading.getInstance().showWebDetail(this@CommonHomeTopFragment.mContext, itemDatas.url)
                } else if (!EmptyUtils.isEmpty(itemDatas.url) && !EmptyUtils.isEmpty(itemDatas.qid)) {
                    WebViewUrlLoading.getInstance().showWebDetail(this@CommonHomeTopFragment.mContext,
                            "type:eq:" + itemDatas.type + ":and:link:eq:" + itemDatas.url + ":and:id:eq:" + itemDatas.qid)
                } else if (!EmptyUtils.isEmpty(itemDatas.url)) {
                    WebViewUrlLoading.getInstance().showWebDetail(this@CommonHomeTopFragment.mContext,
                            "type:eq:" + itemDatas.type + ":and:link:eq:" + itemDatas.url)
                } else if (!EmptyUtils.isEmpty(itemDatas.qid)) {
                    WebViewUrlLoading.getInstance().showWebDetail(this@CommonHomeTopFragment.mContext,
                            "type:eq:" + itemDatas.type + ":and:id:eq:" + itemDatas.qid)
                }
            }
        } else {
            view!!.findViewById<LinearLayout>(R.id.commonHomeListContainer).visibility = View.GONE
        }
    }


    /**
     * Returns false only when the stored key equals today's getDate value; a missing key or one
     * saved on an earlier day returns true, so labels come back each new day.
     */
    internal fun isShowLabel(): Boolean {
        val date = getDate()
        val data = Cfg.loadStr(this@CommonHomeTopFragment.activity, "leabel", "")
        return if (EmptyUtils.isEmpty(data)) {
            true
        } else if (date == data) {
            false
        } else {
            true
        }
    }

    /**
     * Builds the day key compared by isShowLabel. MONTH is zero-based, hence the +1, and month and
     * day are zero-padded to two digits and joined with no separator, so the fifth day of March in
     * year Y becomes "Y" + "03" + "05".
     */
    internal fun getDate(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val date = year.toString() + month.toString().padStart(2, '0') + day.toString().padStart(2, '0')
        return date
    }

    /**
     * 设置ViewPager滑动速度
     */
    private fun setViewPagerScrollSpeed(viewPager: ViewPager) {
        // The 1500 ms duration equals the gap between the two steps of the preview animation.
        val scroller = ScrollerViewpager.ViewPagerScroller(activity)
        scroller.setScrollDuration(1500)
        scroller.initViewPagerScroll(viewPager)
    }

    companion object {
        private val TAG = "CommonHomeTopFragment"
        private val DATA = "data"

        /**
         * The argument key is the same DATA constant that initView reads, so fragments made here
         * always find their data.
         */
        fun newInstance(data: HomeNewData): CommonHomeTopFragment {
            val fragment = CommonHomeTopFragment()
            val bundle = Bundle()
            bundle.putParcelable(DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }

}
