/*
 * Routes link taps from a doctor-details web page to native screens. otherJump hands the URL to
 * showWebDetail, which parses its query into a JSON object and switches on its "type" value to
 * pick a target activity and its extras. One Intent is created in the constructor and reused by
 * most branches, so extras set by an earlier jump stay on it unless a later branch writes the same
 * key. The case-detail branch instead fetches the case over the network first and starts its
 * screen from the callback with a fresh Intent.
 */
package com.module.doctor.controller.other;

import android.content.Intent;

import com.module.base.api.BaseCallBackListener;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.view.webclient.BaseWebViewClientCallback;
import com.oblanex.activity.AboutDocBbsListActivity;
import com.module.doctor.controller.activity.CaseFinalPageActivity;
import com.module.doctor.controller.activity.CaseListActivity;
import com.oblanex.activity.DocBbsListActivity;
import com.module.doctor.controller.activity.DocQueListWebActivity;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.oblanex.activity.WantBeautifulActivity548;
import com.module.doctor.model.api.CaseDetailApi;
import com.module.my.controller.activity.TypeProblemActivity;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.util.ParserPagramsForWebUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorDetailsWebViewClien implements BaseWebViewClientCallback {

    /**
     * Shared across calls to showWebDetail; only the "2" and "4" branches start their screens with
     * Intents of their own.
     */
    private Intent intent;
    private DoctorDetailsActivity592 mActivity;
    /**
     * docName and docId are read only by the 5431 and 5432 branches, which take them from here
     * rather than from the URL.
     */
    private String docName;
    private String docId;
    private String partId;

    public DoctorDetailsWebViewClien(DoctorDetailsActivity592 activity, String partId, String docName, String docId) {
        this.mActivity = activity;

        this.partId = partId;
        this.docName = docName;
        this.docId = docId;

        intent = new Intent();
    }

    @Override
    public void otherJump(String url) throws JSONException {
        showWebDetail(url);
    }

    /**
     * Throws JSONException when the parsed query lacks "type" or any key the chosen branch reads,
     * because org.json's getString throws on a missing key; a type that matches no case does
     * nothing.
     */
    private void showWebDetail(String url) throws JSONException {
        ParserPagramsForWebUrl pw = new ParserPagramsForWebUrl();
        pw.parserPagrms(url);
        JSONObject obj = pw.jsonObject;
        String type = obj.getString("type");

        switch (type) {
            case "1":// 专家详情
                // Opens another doctor's details passing only the id, with the name and part
                // extras set to empty strings.
                String doctorId = obj.getString("id");
                intent.putExtra("docId", doctorId);
                intent.putExtra("docName", "");
                intent.putExtra("partId", "");
                intent.setClass(mActivity, DoctorDetailsActivity592.class);
                mActivity.startActivity(intent);
                break;
            case "2":// 找医生
                // A fresh Intent is used here, so extras left on the shared one are not carried to
                // this screen.
                mActivity.startActivity(new Intent(mActivity, TypeProblemActivity.class));
                break;
            case "3":// 问答
                // All three keys must be present in the link; the share, city and part extras are
                // fixed to "0".
                String po = obj.getString("po");
                String hosid = obj.getString("hosid");
                String docid = obj.getString("docid");
                intent.setClass(mActivity, WantBeautifulActivity548.class);
                intent.putExtra("po", po);
                intent.putExtra("hosid", hosid);
                intent.putExtra("docid", docid);
                intent.putExtra("shareid", "0");
                intent.putExtra("cityId", "0");
                intent.putExtra("partId", "0");
                intent.putExtra("partId_two", "0");
                mActivity.startActivity(intent);
                break;
            case "4":// 案例详情
                final String id = obj.getString("id");
                final String hosid4 = obj.getString("hosid");

                // Only the case id is sent; hosid is kept from the link for the callback, not
                // taken from the response. The case screen opens only when onSuccess is called,
                // with the fetched case data passed as a string.
                Map<String, Object> mapBen = new HashMap<>();
                mapBen.put("id", id);
                new CaseDetailApi().getCallBack(mActivity, mapBen, new BaseCallBackListener<String>() {
                    @Override
                    public void onSuccess(String caseData) {
                        // 案例
                        Intent intent = new Intent();
                        intent.setClass(mActivity, CaseFinalPageActivity.class);
                        intent.putExtra("casefinaljson", caseData);
                        intent.putExtra("id", id);
                        intent.putExtra("hosid", hosid4);
                        mActivity.startActivity(intent);
                    }
                });


                break;
            case "5":// 更多案例
                String link5 = obj.getString("link");
                intent.setClass(mActivity, CaseListActivity.class);
                intent.putExtra("link", link5);
                mActivity.startActivity(intent);
                break;
            case "6":// 日记详情
                String link6 = obj.getString("link");
                String id6 = obj.getString("id");
                // The URL is the fixed host, then FinalConstant.VER, then the link value joined
                // with no separator, so the link must carry any slash it needs.
                intent.putExtra("url", "https://app-server.example/" + FinalConstant.VER + link6);
                intent.putExtra("qid", id6);
                intent.setClass(mActivity, DiariesAndPostsActivity.class);
                mActivity.startActivity(intent);
                break;
            case "7":// 更多问答
                String link7 = obj.getString("link");
                intent.setClass(mActivity, DocQueListWebActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("link", link7);
                mActivity.startActivity(intent);
                break;
            case "5431":// 5431 专家主页
                // Uses the name and id given to the constructor or later through setDocName.
                intent.putExtra("docname", docName);
                intent.putExtra("docid", docId);
                intent.setClass(mActivity, DocBbsListActivity.class);
                mActivity.startActivity(intent);
                break;
            case "5432":// 5432 关于专家
                intent.putExtra("docname", docName);
                intent.putExtra("docid", docId);
                intent.setClass(mActivity, AboutDocBbsListActivity.class);
                mActivity.startActivity(intent);
                break;
        }
    }

    /**
     * Replaces the name passed by later 5431 and 5432 jumps; screens already started keep the old
     * value.
     */
    public void setDocName(String docName) {
        this.docName = docName;
    }

}
