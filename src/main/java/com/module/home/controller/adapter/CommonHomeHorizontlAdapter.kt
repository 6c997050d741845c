/*
 * Binds CardBean items for a BaseQuickAdapter list, with each row showing the card title and,
 * through Picasso, the photo_3 image.
 */
package com.module.home.controller.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.module.home.model.bean.CardBean
import com.module.other.other.EmptyUtils
import com.oblanex.activity.R
import com.squareup.picasso.Picasso

class CommonHomeHorizontlAdapter(layoutResId: Int, data: List<CardBean>?)
    : BaseQuickAdapter<CardBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CardBean?) {
        // The icon is loaded only when photo_3 is non-empty; otherwise any pending load is cancelled and the view is cleared.
        if(!EmptyUtils.isEmpty(item!!.photo_3)){
            Picasso.with(mContext).load(item.photo_3).into(helper!!.getView<View>(R.id.commonHomeTopItemIcon) as ImageView)
        } else {
            val icon = helper!!.getView<View>(R.id.commonHomeTopItemIcon) as ImageView
            Picasso.with(mContext).cancelRequest(icon)
            icon.setImageDrawable(null)
        }
        // The title is set after either branch, so a reused row always shows the current item's
        // text.
        helper!!.setText(R.id.commonHomeTopItemText, item.title)
    }

}
