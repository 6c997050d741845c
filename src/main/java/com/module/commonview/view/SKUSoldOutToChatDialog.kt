/*
 * A modal sold-out dialog whose chat button dismisses and then calls toChatListener, while the
 * close icon only dismisses.
 */
package com.module.commonview.view

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.ImageView

import com.oblanex.activity.R

class SKUSoldOutToChatDialog(var mContext: Context) : Dialog(mContext, R.style.DialogTheme) {
    interface ToChatListener{
        fun toChat()
    }

    /**
     * If this is still null when chat is tapped, the chat button only closes the dialog.
     */
    var toChatListener: ToChatListener? = null

    init {
        setContentView(R.layout.sku_soldout_tochat_layout)
        findViewById<Button>(R.id.skuSoldOutChatBtn)!!.setOnClickListener {
            dismiss()
            toChatListener?.toChat()
        }
        findViewById<ImageView>(R.id.skuSoldOutCloseImg)!!.setOnClickListener {
            dismiss()
        }
    }
}
