/*
 * Binds each MenuDoctorsData to a row of the layout passed to the constructor: the avatar is
 * loaded and cropped to a circle, and the name and title go into their text views.
 */
package com.module.commonview.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.commonview.module.bean.MenuDoctorsData;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 聊天里推荐的医生：头像、名字、职称
 */
public class ChatItemDoctorAdapter extends BaseQuickAdapter<MenuDoctorsData, BaseViewHolder> {

    public ChatItemDoctorAdapter(int layoutResId, List<MenuDoctorsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDoctorsData item) {
        // The circle transform is applied before the image reaches the view, so each doctor's
        // avatar shows as a round picture.
        Glide.with(mContext).load(item.getImg()).transform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.chat_doctor_img));
        helper.setText(R.id.chat_doctor_name, item.getName());
        helper.setText(R.id.chat_doctor_title, item.getTitle());
    }
}
