package com.module.commonview;

import android.app.Activity;
import android.content.Intent;

import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.util.ArrayList;

/**
 * 页面跳转：把各页面常用的跳转集中在这里，参数按目标页面的intent约定放好
 */
public class PageJumpManager {

    private Activity mActivity;

    public PageJumpManager(Activity activity) {
        this.mActivity = activity;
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
