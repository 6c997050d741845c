/*
 * An Android screen that inflates activity_kotlin_ceshi, shows a short message when the image view
 * is tapped, and writes chuan into a text view during initView.
 */
package com.module.other.activity

import android.annotation.SuppressLint
import android.widget.TextView
import com.module.base.view.YMBaseActivity
import com.module.community.controller.other.CommubityImageView
import com.oblanex.activity.R

class KotlinCeshiActivity : YMBaseActivity() {

    /**
     * Read only once, in initView, so later changes do not refresh the text view.
     */
    var chuan : Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_kotlin_ceshi
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The !! throws a NullPointerException if the layout has no view with this id.
        val imgCamer : CommubityImageView = findViewById<CommubityImageView>(R.id.ceshi_img_camer)!!
        imgCamer.setOnClickListener {
            mFunctionManager.showShort("点击了一下" )
        }
        val tt : TextView = findViewById<TextView>(R.id.tv_ceshi_ceshi)!!;
        // With chuan left at 0, the text ends with "0".
        tt.setText("字符串上的值是："+chuan)
    }

    override fun initData() {

    }
}
