package com.module.commonview;

import android.app.Activity;
import android.content.Intent;

import com.module.commonview.module.bean.ChatParmarsData;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.util.ArrayList;

/**
 * 页面跳转：把各页面常用的跳转集中在这里，参数按目标页面的intent约定放好
 */
public class PageJumpManager {

    private static final String CHAT_ACTIVITY = "com.module.commonview.activity.ChatActivity";

    private Activity mActivity;

    public PageJumpManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 私信聊天页（ChatActivity），参数按聊天页读取的键放入
     */
    public void jumpToChatBaseActivity(ChatParmarsData data) {
        Intent intent = new Intent();
        intent.setClassName(mActivity, CHAT_ACTIVITY);
        intent.putExtra("directId", data.getDirectId());
        intent.putExtra("objId", data.getObjId());
        intent.putExtra("objType", data.getObjType());
        intent.putExtra("title", data.getTitle());
        intent.putExtra("price", data.getPrice());
        intent.putExtra("img", data.getImg());
        intent.putExtra("url", data.getUrl());
        intent.putExtra("plus", data.getMemberPrice());
        intent.putExtra("ymClass", data.getYmClass());
        intent.putExtra("ymId", data.getYmId());
        intent.putExtra("skuId", data.getSkuId());
        intent.putExtra("zt_title", data.getZt_title());
        intent.putExtra("zt_id", data.getZt_id());
        intent.putExtra("group_id", data.getGroup_id());
        intent.putExtra("classid", data.getClassid());
        intent.putExtra("content", data.getContent());
        intent.putExtra("quick_reply", data.getQuick_reply());
        intent.putExtra("send_QuickReply", data.getSend_QuickReply());
        intent.putExtra("msg_title", data.getMsg_title());
        intent.putExtra("auto_reply_messages", data.getAuto_reply_messages());
        mActivity.startActivity(intent);
    }

    /**
     * 选择图片，结果在onActivityResult里按requestCode取回
     *
     * @param requestCode  请求码
     * @param maxNumber    最多选几张
     * @param minSize      过滤掉小于这个字节数的图片
     * @param showCamera   是否显示拍照
     * @param selectedList 已经选好的图片
     */
    public void jumpToImagesSelectorActivity(int requestCode, int maxNumber, int minSize, boolean showCamera, ArrayList<String> selectedList) {
        Intent intent = new Intent(mActivity, ImagesSelectorActivity.class);
        intent.putExtra("selector_max_image_number", maxNumber);
        intent.putExtra("selector_min_image_size", minSize);
        intent.putExtra("selector_show_camera", showCamera);
        intent.putStringArrayListExtra("selector_initial_selected_list", selectedList);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
