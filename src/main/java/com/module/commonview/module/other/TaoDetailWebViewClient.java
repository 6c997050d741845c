/*
 * Routes links clicked inside a detail page's web view to native screens. otherJump hands each URL
 * to showWebDetail, which parses the URL's parameters into a JSON object and switches on its type
 * string. Depending on the type, it opens an instruction page, dials a number, swaps in a comment
 * fragment, opens a diary list or opens a doctor page. The phone number and detail id do not come
 * from the link, so the owning activity must supply them through setPhone400 and setTaoId before
 * those links are clicked.
 */
package com.module.commonview.module.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.module.base.view.YMBaseActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.activity.InstructionWebActivity;
import com.module.commonview.fragment.CommentFragment;
import com.module.commonview.view.webclient.BaseWebViewClientCallback;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.quicklyack.constant.FinalConstant;
import com.oblanex.activity.R;
import com.oblanex.util.ParserPagramsForWebUrl;

import org.json.JSONObject;
import org.kymjs.aframe.ui.ViewInject;

/**
 * web解析
 */
public class TaoDetailWebViewClient implements BaseWebViewClientCallback {
    private YMBaseActivity mActivity;

    private String phone400;
    /**
     * One Intent is created in the constructor and reused by the instruction, diary and doctor
     * jumps, which change only its extras and target class.
     */
    private Intent intent;

    private String mTaoId;

    private String TAG = "TaoDetailWebViewClient";

    public TaoDetailWebViewClient(YMBaseActivity mActivity) {
        this.mActivity = mActivity;
        intent = new Intent();
    }

    /**
     * Parsing exceptions, such as a missing key, are not caught here and propagate to the caller.
     */
    @Override
    public void otherJump(String loadUrl) throws Exception {
        showWebDetail(loadUrl);

    }

    @SuppressLint("MissingPermission")
    private void showWebDetail(String loadUrl) throws Exception {
        ParserPagramsForWebUrl pu = new ParserPagramsForWebUrl();
        pu.parserPagrms(loadUrl);
        JSONObject obj = pu.jsonObject;
        // Type codes are compared as strings; 521, 5414 and any unknown type fall through without
        // action.
        switch (obj.getString("type")) {
            case "521":
                break;
            case "541"://保真协议
                intent.putExtra("type", "6");
                intent.setClass(mActivity, InstructionWebActivity.class);
                mActivity.startActivity(intent);
                break;
            case "5414":
                break;
            case "535": {//拨打电话
                Log.e(TAG, "phone400 == " + phone400);
                // If setPhone400 has not been called, the concatenation produces the dial text
                // tel:null.
                Intent callIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone400));
                // Starting ACTION_DIAL can throw, for example with no dialler on the device. It is
                // logged and the user is told the call failed.
                try {
                    mActivity.startActivity(callIntent);
                    ViewInject.toast("正在拨打中·····");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "e == " + e.toString());
                    ViewInject.toast("拨打失败");
                }
            }
            break;
            case "6550": {//全部
                CommentFragment commentFragment = new CommentFragment();
                FragmentManager supportFragmentManager = mActivity.getSupportFragmentManager();

                Bundle bundle1 = new Bundle();

                // Both sort and flag must be in the link, because getString throws if either key
                // is absent.
                String sort = obj.getString("sort");
                String flag = obj.getString("flag");

                bundle1.putString("url", FinalConstant.TAO_DELY);
                bundle1.putString("sort", sort);
                bundle1.putString("flag", flag);
                // tao_id comes from setTaoId and not from the link, so it is null unless the
                // activity set it first.
                bundle1.putString("tao_id", mTaoId);

                // set Fragmentargument
                commentFragment.setArguments(bundle1);

                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // replace removes any fragment already in sku_container, so repeated clicks swap
                // comment fragments rather than stack them; the activity layout must contain that
                // container.
                transaction.replace(R.id.sku_container, commentFragment);
                transaction.commit();
            }
            break;
            case "6": {//日记list
                String link = obj.getString("link");
                String id = obj.getString("id");

                // The diary list URL is the fixed host path, then the version constant, then the
                // link value exactly as received.
                intent.putExtra("url", "https://sjapp.example/" + FinalConstant.VER + link);
                intent.putExtra("qid", id);
                intent.setClass(mActivity, DiariesAndPostsActivity.class);
                mActivity.startActivity(intent);
            }
            break;
            case "1": {//医生详情
                String docId = obj.getString("id");
                intent.putExtra("docId", docId);
                // The doctor name and part id are passed as empty strings, and only the doctor id
                // comes from the link.
                intent.putExtra("docName", "");
                intent.putExtra("partId", "");
                intent.setClass(mActivity, DoctorDetailsActivity592.class);
                mActivity.startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    public void setPhone400(String phone400) {
        this.phone400 = phone400;
    }

    public void setTaoId(String taoId) {
        mTaoId = taoId;
    }
}
