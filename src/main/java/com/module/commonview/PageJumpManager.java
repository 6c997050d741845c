/*
 * Starts other screens from the context given at construction, turning method arguments or map
 * entries into string intent extras for each target. Most methods end in startActivity on that
 * context. jumpToWriteNoteActivity and jumpToImagesSelectorActivity instead cast the context to
 * Activity and call startActivityForResult, so the result returns through that activity's
 * onActivityResult with the given request code. Map-based jumps share startWithExtras, which
 * copies every entry unchanged.
 */
package com.module.commonview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.module.commonview.activity.ChatActivity;
import com.module.commonview.activity.LookProblemsActivity;
import com.module.commonview.activity.QuestionsActivity;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.community.web.WebUtil;
import com.module.home.view.webview.DirectWebView;
import com.module.my.controller.activity.QuestionDetailsActivity;
import com.module.my.controller.activity.WriteNoteActivity;
import com.oblanex.activity.OrderMethodActivity594;
import com.oblanex.activity.ProjectDetailActivity550;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面跳转：把各页面常用的跳转集中在这里，参数按目标页面的intent约定放好
 */
public class PageJumpManager {

    /**
     * Every jump uses this context; the two methods that want a result cast it to Activity, so
     * they throw ClassCastException if it is another kind of Context.
     */
    private Context mContext;

    public PageJumpManager(Context context) {
        this.mContext = context;
    }

    /**
     * 私信聊天页（ChatActivity），参数按聊天页读取的键放入
     */
    public void jumpToChatBaseActivity(ChatParmarsData data) {
        // Twenty extras are copied one by one from the ChatParmarsData; a key spelled differently
        // here is simply not found by whoever reads it.
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("directId", data.getDirectId());
        intent.putExtra("objId", data.getObjId());
        intent.putExtra("objType", data.getObjType());
        intent.putExtra("title", data.getTitle());
        intent.putExtra("price", data.getPrice());
        intent.putExtra("img", data.getImg());
        intent.putExtra("url", data.getUrl());
        // The member price travels under the key plus, not memberPrice.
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
        mContext.startActivity(intent);
    }

    /**
     * 私信页（DirectWebView）
     *
     * @param directId 对方id
     * @param objId    来源对象id
     * @param objType  来源对象类型
     */
    public void jumpToDirectWebView(String directId, String objId, String objType) {
        Intent intent = new Intent(mContext, DirectWebView.class);
        intent.putExtra("directId", directId);
        intent.putExtra("objId", objId);
        intent.putExtra("objType", objType);
        mContext.startActivity(intent);
    }

    public void jumpToDirectWebView(String directId, String objId, String objType, String title, String price, String img, String url) {
        jumpToDirectWebView(directId, objId, objType);
    }

    public void jumpToDirectWebView(String directId, String objId, String objType, String title, String price, String img, String memberPrice, String url) {
        jumpToDirectWebView(directId, objId, objType);
    }

    /**
     * 订单支付方式页，map 的键值作为参数
     */
    public void jumpToOrderMethodActivity594(Map<String, String> map) {
        // Each map entry becomes one string extra with the same key.
        startWithExtras(OrderMethodActivity594.class, map);
    }

    /**
     * 项目详情（淘列表）页，map 为 oneid/onetitle/twoid/twotitle/threeid/threetitle/medthod；
     * 该页按 _id/_title 读三级项目
     */
    public void jumpToProjectDetailActivity550(Map<String, String> map) {
        // Working on a copy leaves the caller's map untouched; the copy keeps all original keys
        // and adds _id and _title from the third-level entries, e.g. threeid 12 and threetitle X
        // also arrive as _id 12 and _title X. A missing threeid puts a null _id.
        Map<String, String> extras = new HashMap<>(map);
        extras.put("_id", map.get("threeid"));
        extras.put("_title", map.get("threetitle"));
        startWithExtras(ProjectDetailActivity550.class, extras);
    }

    /**
     * 写日记页，结果按 requestCode 取回
     */
    public void jumpToWriteNoteActivity(int requestCode, Map<String, String> map) {
        Intent intent = new Intent(mContext, WriteNoteActivity.class);
        // Entries are copied as string extras exactly as in startWithExtras, but this launch waits
        // for a result.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * 我的问答（网页）
     */
    public void jumpToQuestionAnswerActivity(String url, String title) {
        // Opening the page is left to WebUtil's singleton with the same context, url and title.
        WebUtil.getInstance().startWebActivity(mContext, url, title);
    }

    /**
     * 问题详情页
     */
    public void jumpToQuestionDetailsActivity(String url, String type, String questionId) {
        // url, type and questionId go under keys of the same names.
        Intent intent = new Intent(mContext, QuestionDetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("questionId", questionId);
        mContext.startActivity(intent);
    }

    /**
     * 对淘整形提问页
     */
    public void jumpToQuestionsActivity(String taoid, String img, String title, String priceDiscount, String price) {
        // All five values are string extras under their parameter names, with priceDiscount kept
        // separate from price.
        Intent intent = new Intent(mContext, QuestionsActivity.class);
        intent.putExtra("taoid", taoid);
        intent.putExtra("img", img);
        intent.putExtra("title", title);
        intent.putExtra("priceDiscount", priceDiscount);
        intent.putExtra("price", price);
        mContext.startActivity(intent);
    }

    /**
     * 淘整形的问题列表（问大家）
     */
    public void jumpToLookProblemsActivity(String taoid, String title) {
        // Only the product id and title are passed.
        Intent intent = new Intent(mContext, LookProblemsActivity.class);
        intent.putExtra("taoid", taoid);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    /**
     * Shared by the map-based jumps: iterates the map in its own order and writes each key with
     * its string value; an empty map starts the screen with no extras.
     */
    private void startWithExtras(Class<? extends Activity> screen, Map<String, String> map) {
        Intent intent = new Intent(mContext, screen);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        mContext.startActivity(intent);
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
        // The selector's options use its selector_ keys: limit count, minimum size in bytes,
        // camera toggle and the already-chosen list, which is sent as a string ArrayList.
        Intent intent = new Intent(mContext, ImagesSelectorActivity.class);
        intent.putExtra("selector_max_image_number", maxNumber);
        intent.putExtra("selector_min_image_size", minSize);
        intent.putExtra("selector_show_camera", showCamera);
        intent.putStringArrayListExtra("selector_initial_selected_list", selectedList);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }
}
