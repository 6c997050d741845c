/*
 * A search-bar header with a city label, a rotating hint flipper and a right-side button, each
 * forwarding its click to OnEventClickListener. setTitleText fills the flipper with one TextView
 * per entry, or with the default hint when there are none, and starts flipping only when more than
 * one text is shown. titleLists holds the real titles in the same order as the flipper's children,
 * so a title click can report the title on screen and its index. setCity copies the city from
 * Utils.getCity into the label, which getCity reads back.
 */
package com.module.home.controller.activity

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import com.module.home.model.bean.SearchEntry
import com.module.other.other.EmptyUtils
import com.oblanex.activity.R
import com.oblanex.util.Utils

class CommonTopTitle @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){

    private lateinit var mFlipper: ViewFlipper
    private lateinit var cityTv:TextView

    // Holds only real titles, so it stays empty when the flipper shows just the default hint;
    // getTitleText relies on this to return "".
    private val titleLists: MutableList<String> = mutableListOf()
    private val showTitleLists: MutableList<String> = mutableListOf()

    var onEventClickListener: OnEventClickListener? = null
    // Shown alone when no entries are given; a title click reports it as an empty key.
    private var defaultTitle = "搜索你感兴趣的项目"

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        isFocusable = true
        isFocusableInTouchMode = true
        val rootView = inflate(context, R.layout.home_top_title_view2, this)
        cityTv = rootView.findViewById<TextView>(R.id.tab_doc_list_city_tv1)
        val cityHomeLy= rootView.findViewById<LinearLayout>(R.id.city_home_ly1)
        val cityRly=rootView.findViewById<RelativeLayout>(R.id.tab_doc_city_rly1)
        val titleRly = rootView.findViewById<RelativeLayout>(R.id.home_input_edit1_click)
        mFlipper = rootView.findViewById<ViewFlipper>(R.id.home_input_edit1)
        val mainSearchRl = rootView.findViewById<LinearLayout>(R.id.search_rly_click1)
        val saoIv =rootView.findViewById<ImageView>(R.id.sao_sao_iv1)
        val rightRly =rootView.findViewById<RelativeLayout>(R.id.sao_sao_rly1)

        cityRly.setOnClickListener {
            onEventClickListener?.onCityClick(it, getCity())
        }
        titleRly.setOnClickListener {
            onEventClickListener?.run {
                var title = getTitleText()
                // getTitleText already gives "" when there are no real titles, so this check also
                // blanks a real title that happens to equal the default hint.
                if (defaultTitle == title){
                    title = ""
                }
                onTitleClick(it, title,mFlipper.displayedChild)
            }
        }


        rightRly.setOnClickListener {
            onEventClickListener?.onCartClick(it)
        }

    }

    fun setTitleText(datas: List<SearchEntry>){
        titleLists.clear()
        showTitleLists.clear()
        datas.forEach {
            titleLists.add(it.show_title)
            showTitleLists.add(it.show_title)
        }

        // Clearing the old children first keeps repeated calls from stacking texts.
        mFlipper?.removeAllViews()
        if (EmptyUtils.isEmpty(showTitleLists)){
            showTitleLists.add(defaultTitle)
        }
        showTitleLists.forEach {
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
            textView.setTextColor(
                Utils.getLocalColor(
                    textView.getContext(),
                    R.color._88
                )
            )
            textView.text = it
            textView.setLines(1)
            textView.gravity = Gravity.LEFT

            mFlipper?.addView(textView)
        }
        // Example: two entries give two TextViews that alternate every 5000 ms, while one entry or
        // the lone default hint stays static.
        if (showTitleLists.size > 1){
            mFlipper?.flipInterval = 5000
            mFlipper?.startFlipping()
        }

    }


    private fun getTitleText(): String{

        return if (EmptyUtils.isEmpty(titleLists)){
            ""
        }else{
            // displayedChild can index titleLists directly because, whenever titleLists is
            // non-empty, the flipper has exactly one child per title, added in the same order.
            titleLists[mFlipper.displayedChild]
        }
    }

    // Returns true only when the label changed to a new valid city. Example: Utils.getCity() is
    // "A" and the label shows "B", so the label becomes "A" and the result is true. An unchanged
    // city, an empty value or "失败" returns false, and the last two set the label to "全国".
    fun setCity(): Boolean {
        if (Utils.getCity().isNotEmpty() && "失败" != Utils.getCity()) {
            if (Utils.getCity() != getCity()) {
                cityTv?.text = Utils.getCity()
                return true
            }
        } else {
            cityTv?.text = "全国"
        }
        return false
    }

    private fun getCity():String{

        return cityTv?.text.toString()
    }

    // Each callback is reached through a nullable listener with a safe call, so any click is
    // ignored while no listener is set.
    interface OnEventClickListener{
        fun onCityClick(view: View, city: String)
        fun onTitleClick(view: View, key: String, position: Int)
        fun onCartClick(view: View)

    }

}
