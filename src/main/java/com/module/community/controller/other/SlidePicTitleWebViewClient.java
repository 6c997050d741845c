/*
 * Handles web links for SlidePicTitieWebActivity. It parses the URL's parameters into JSON and
 * uses the "type" value to pick which activity to open.
 */
package com.module.community.controller.other;

import android.content.Intent;

import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.view.webclient.BaseWebViewClientCallback;
import com.module.community.controller.activity.SlidePicTitieWebActivity;
import com.oblanex.util.ParserPagramsForWebUrl;
import com.oblanex.util.Utils;

import java.net.URLDecoder;

import org.json.JSONObject;
import com.oblanex.activity.DoctorDetailsActivity592;

public class SlidePicTitleWebViewClient implements BaseWebViewClientCallback {
    private String TAG = "SlidePicTitleWebViewClient";
    /**
     * One Intent is reused for every jump; setClass and putExtra overwrite its target and
     * same-named extras each time.
     */
    private final Intent intent;
    private final SlidePicTitieWebActivity mActivity;
    private String uid;

    public SlidePicTitleWebViewClient(SlidePicTitieWebActivity activity) {
        this.mActivity = activity;
        this.intent = new Intent();
    }

    @Override
    public void otherJump(String url) throws Exception {
        showWebDetail(url);
    }

    private void showWebDetail(String url) throws Exception {
        uid = Utils.getUid();
        ParserPagramsForWebUrl parserPagramsForWebUrl = new ParserPagramsForWebUrl();
        parserPagramsForWebUrl.parserPagrms(url);
        JSONObject jsonObject = parserPagramsForWebUrl.jsonObject;
        String id;
        // getString throws when a key is missing, and otherJump passes that exception on. Only
        // types "1" and "6" open anything.
        switch (jsonObject.getString("type")) {
            case "1":
                //入驻医生详情
                id = jsonObject.getString("id");
                String docname = jsonObject.getString("docname");
                // docname arrives URL-encoded, so "Dr%20A" becomes "Dr A" before it is passed on.
                String docname2 = URLDecoder.decode(docname, "utf-8");
                intent.setClass(mActivity, DoctorDetailsActivity592.class);
                intent.putExtra("docId", id);
                intent.putExtra("docName", docname2);
                intent.putExtra("partId", "");
                mActivity.startActivity(intent);
                break;
            case "6":
                // Type "6" sends the link and id to DiariesAndPostsActivity as "url" and "qid".
                String webUrl = jsonObject.getString("link");
                String qid = jsonObject.getString("id");
                intent.setClass(mActivity, DiariesAndPostsActivity.class);
                intent.putExtra("url", webUrl);
                intent.putExtra("qid", qid);
                mActivity.startActivity(intent);
                break;
        }
    }
}
