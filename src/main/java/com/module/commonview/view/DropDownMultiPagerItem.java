/*
 * Builds one page from the entry at pos. It inflates its layout into itself and fills the image,
 * title and price once. The counter text is left empty until setTextNum is called by whoever
 * builds the pages.
 */
package com.module.commonview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblanex.activity.R;
import com.oblanex.entity.UserBrowseTao;

import java.util.List;

/**
 * 足迹浮层的一页：商品图、标题、价格，顶上是“我的足迹(n/总数)”
 */
public class DropDownMultiPagerItem extends LinearLayout {
    private TextView mNum;

    public DropDownMultiPagerItem(Context context, int pos, List<UserBrowseTao> datas) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_dropdown_multipager, this, true);
        mNum = findViewById(R.id.dropdown_item_num);
        ImageView img = findViewById(R.id.dropdown_item_img);
        TextView title = findViewById(R.id.dropdown_item_title);
        TextView price = findViewById(R.id.dropdown_item_price);

        // pos must be a valid index into datas, or get throws.
        UserBrowseTao data = datas.get(pos);
        title.setText(data.getTitle());
        // The discount price gets a yuan sign in front, so "99" shows as "¥99".
        price.setText("¥" + data.getPrice_discount());
        Glide.with(context).load(data.getImg()).placeholder(R.drawable.home_other_placeholder).into(img);
    }

    public void setTextNum(String text) {
        mNum.setText(text);
    }
}
