/*
 * Handles commands that the post-detail web page sends as URLs: otherJump hands each one to
 * showWebDetail, which parses it into a JSONObject and switches on its "type" value to open
 * another screen, reload the page, show a confirm dialog or open a reply panel. It works against
 * the owning BBsDetailActivity, reading and writing that activity's public fields, such as the
 * saved scroll position, louType, askorshare, mainQid, the input views and the static input flag.
 * Replies run in two steps: setHuiFu or setHuiFu1 stores cid and qid in fields and installs a
 * submit listener, and a later tap on submit calls sumbitHttp, which reads those fields together
 * with uid and sumbitContent1. Deletes also run in two steps: a confirm dialog runs first, then a
 * delete API call whose non-null response reloads the web view.
 */
package com.module.commonview.module.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.activity.BBsDetailActivity;
import com.module.commonview.module.api.DeleteBBsApi;
import com.module.commonview.module.api.DeleteBBsContentApi;
import com.module.commonview.module.api.SumbitPhotoApi;
import com.module.commonview.view.webclient.BaseWebViewClientCallback;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.AddMoreNoteMessageActivity;
import com.oblanex.activity.BBsFinalWebActivity;
import com.module.my.controller.activity.LoginBackActivity;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.ParserPagramsForWebUrl;
import com.oblanex.util.Utils;
import com.oblanex.view.EditExitDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.aframe.ui.ViewInject;
import com.oblanex.activity.DoctorDetailsActivity592;

/**
 * 帖子详情页 web 回调
 */
public class BBsDetailWebView implements BaseWebViewClientCallback {
    /**
     * Owning screen; every navigation, reload, loading indicator and input view in this class goes
     * through it.
     */
    private final BBsDetailActivity mActivity;
    /**
     * cid and qid are set by setHuiFu or setHuiFu1 and read later by sumbitHttp, so a reply
     * request needs one of those methods to have run first.
     */
    private String cid;
    private String qid;
    /**
     * Stored login id, reloaded from Cfg key "id" before most uses; an empty string is treated as
     * "not logged in".
     */
    private String uid;
    /**
     * One Intent is reused by every case that starts a screen; each case sets the target class and
     * its extras just before starting.
     */
    private final Intent intent;
    /**
     * Request code used for every redirect to LoginBackActivity.
     */
    private final int BACK = 888;
    /**
     * Reply panel shared by setHuiFu and setHuiFu1; shown when a reply starts and hidden on cancel
     * or submit.
     */
    private final RelativeLayout inputTxtRly;
    /**
     * Overlay that steps through the tip images for command "6021".
     */
    private final RelativeLayout lookTipsRly;
    /**
     * Trimmed reply text captured when submit is tapped; sumbitHttp sends this field, not the live
     * EditText, so clearing the box right after the call does not change the request.
     */
    private String sumbitContent1;
    private String TAG = "BBsDetailWebView";
    /**
     * Request code for the follow-up question screen opened by command "6013".
     */
    private static final int WRITE_ADD = 88;
    /**
     * Current tip step, from 1 to 4; it lives on the instance, so it survives between separate
     * "6021" commands.
     */
    private int onclick = 1;

    /**
     * Keeps the activity and the two overlays the activity passes in; no view is changed here.
     */
    public BBsDetailWebView(BBsDetailActivity mBBsDetailActivity, RelativeLayout inputTxtRly, RelativeLayout lookTipsRly) {
        mActivity = mBBsDetailActivity;
        this.inputTxtRly = inputTxtRly;
        this.lookTipsRly = lookTipsRly;
        intent = new Intent();
    }


    /**
     * Parsing errors are not caught here: a missing key raises JSONException and a bad docname
     * encoding raises UnsupportedEncodingException, both of which go to the caller.
     */
    @Override
    public void otherJump(String urlStr) throws Exception {
        showWebDetail(urlStr);
    }


    private void showWebDetail(String urlStr) throws Exception {

        // uid is read again for each command so that a login made since the last one is seen.
        uid = Cfg.loadStr(mActivity, "id", "");

        ParserPagramsForWebUrl parserWebUrl = new ParserPagramsForWebUrl();
        parserWebUrl.parserPagrms(urlStr);
        JSONObject obj = parserWebUrl.jsonObject;

        // getString throws when the key is missing, so a URL without "type" ends here with an
        // exception and nothing else happens.
        String mType = obj.getString("type");
        switch (mType) {
            case "1":
                //  跳转到医生详情

                String id1 = obj.getString("id");
                // docname arrives URL-encoded and is decoded as UTF-8 before it is shown on the
                // doctor screen.
                String docname = URLDecoder.decode(obj.getString("docname"), "utf-8");

                intent.setClass(mActivity, DoctorDetailsActivity592.class);
                intent.putExtra("docId", id1);
                intent.putExtra("docName", docname);
                intent.putExtra("partId", "");
                mActivity.startActivity(intent);
                break;

            case "2":

                //  回复

                setHuiFu(obj);

                break;
            case "3":
                //  补充
                setbuchong(obj);
                break;
            case "4":

                //  删除楼主的帖子

                mActivity.loaction_scro = mActivity.curScrolInt;
                mActivity.louType = "1";

                String id4 = obj.getString("id");
                String reply4 = obj.getString("reply");
                String userid4 = obj.getString("userid");
                String askorshare4 = obj.getString("askorshare");
                deleAnswerDilogR(id4, userid4, reply4, askorshare4);
                break;
            case "5":

                //  按用户重新加载页面
                String userid = obj.getString("userid");


                // Adds the viewer and the filtering user to the page URL; for example url "U", uid
                // "12" and userid "34" give "Uuid/12/userid/34/", and with no login the result is
                // "Uuserid/34/".
                if (uid.length() > 0) {
                    mActivity.LodUrl(mActivity.url + "uid/" + uid + "/" + "userid/" + userid + "/");
                } else {
                    mActivity.LodUrl(mActivity.url + "userid/" + userid + "/");
                }

                break;


            case "6":

                //  跳转到新的web界面
                String link6 = obj.getString("link");
                String louc6 = obj.getString("louc");
                String userid6 = obj.getString("userid");

                intent.setClass(mActivity, BBsFinalWebActivity.class);
                intent.putExtra("url", link6);
                intent.putExtra("louc", louc6);
                // The new screen gets qid "0" and typeroot "0"; only link, floor and user come
                // from the command.
                intent.putExtra("qid", "0");
                intent.putExtra("userid", userid6);
                intent.putExtra("typeroot", "0");
                mActivity.startActivity(intent);
                break;


            case "412":
                //  点赞
                Utils.tongjiApp(mActivity, mActivity.ccTj, "post", mActivity.mainQid, "10");

                String flag412 = obj.getString("flag");
                String replyid412 = obj.getString("replyid");
                String puid412 = obj.getString("puid");

                // A like needs a login: with a uid the scroll is saved and the activity sends the
                // request; without one the login screen opens with request code BACK.
                if (uid.length() > 0) {
                    mActivity.loaction_scro = mActivity.curScrolInt;
                    mActivity.putZanOrJuBao(uid, replyid412, puid412, flag412);
                } else {
                    intent.setClass(mActivity.getApplicationContext(), LoginBackActivity.class);
                    mActivity.startActivityForResult(intent, BACK);
                }


                break;

            case "414":


                //  删除回复
                mActivity.loaction_scro = mActivity.curScrolInt;
                // louType "2" marks a reply delete, and askorshare "0" is passed, so deleteBBs
                // reloads the page instead of closing the screen.
                mActivity.louType = "2";

                String id414 = obj.getString("id");
                String reply414 = obj.getString("reply");
                String userid414 = obj.getString("userid");
                deleAnswerDilogR(id414, userid414, reply414, "0");

                break;


            case "415":


                // Reloads the base page, adding "uid/<id>/" when the user is logged in.
                if (uid.length() > 0) {
                    mActivity.LodUrl(mActivity.url + "uid/" + uid + "/");
                } else {
                    mActivity.LodUrl(mActivity.url);
                }

                break;


            case "515":

                //  举报回复

                mActivity.loaction_scro = mActivity.curScrolInt;

                // The uid loaded next may be empty; the report dialog passes it on unchecked.
                String puid515 = obj.getString("puid");
                String replyid515 = obj.getString("replyid");
                String flag515 = obj.getString("flag");

                uid = Cfg.loadStr(mActivity, "id", "");

                jubaoBBsContentDilogR(uid, replyid515, puid515, flag515);

                break;


            case "516":

                // This statistics event is sent only when askorshare and isShow on the activity
                // are both "1"; the jump below happens either way.
                if ("1".equals(mActivity.askorshare) && "1".equals(mActivity.isShow)) {
                    Utils.tongjiApp(mActivity, "diary_ben", "post", mActivity.mainQid, "10");
                }

                String id516 = obj.getString("id");
                String link516 = obj.getString("link");
                // The link from the page is a path; a fixed base URL is put in front of it, and
                // the result opens in a new BBsDetailActivity.
                link516 = "https://sjapp.example/V6381" + link516;

                intent.setClass(mActivity, BBsDetailActivity.class);
                intent.putExtra("qid", id516);
                intent.putExtra("url", link516);
                mActivity.startActivity(intent);


                break;


            case "5441":

                //  回复了楼下的某个人，然后对其发布了回复
                setHuiFu1(obj);
                break;

            case "5442":

                //  删除回复的回复
                mActivity.loaction_scro = mActivity.curScrolInt;

                String id = obj.getString("id");
                String zid = obj.getString("zid");

                // Asks for confirmation first; the delete request is sent only after the user
                // confirms.
                deleBBsContentDilogR1(id, zid);

                break;

            case "5901":

                //  跳转登录
                intent.setClass(mActivity.getApplicationContext(), LoginBackActivity.class);
                // The scroll position is saved after the login screen starts, so it holds the
                // offset from the moment of the tap.
                mActivity.startActivityForResult(intent, BACK);
                mActivity.loaction_scro = mActivity.curScrolInt;

                break;


            case "6013":

                //  提问追问
                intent.setClass(mActivity, AddMoreNoteMessageActivity.class);
                intent.putExtra("mainQid", mActivity.mainQid);
                // The result arrives at the activity under WRITE_ADD; only the main post id is
                // passed.
                mActivity.startActivityForResult(intent, WRITE_ADD);

                break;

            case "6021": {//  逐步显示提示图
                // Shows the overlay and sets its listener again on each "6021"; because onclick is
                // not reset here, a new run goes on from the step last reached.
                lookTipsRly.setVisibility(View.VISIBLE);

                lookTipsRly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Taps go through tips_4, tips_3 and tips_2; the fourth tap hides the
                        // overlay, puts tips_1 back as its background and sets the step to 1 for
                        // the next run.
                        if (onclick == 1) {
                            lookTipsRly.setBackgroundResource(R.drawable.look_bbs_tips_4);
                            onclick++;
                        } else if (onclick == 2) {
                            lookTipsRly.setBackgroundResource(R.drawable.look_bbs_tips_3);
                            onclick++;
                        } else if (onclick == 3) {
                            lookTipsRly.setBackgroundResource(R.drawable.look_bbs_tips_2);
                            onclick++;
                        } else if (onclick == 4) {
                            lookTipsRly.setVisibility(View.GONE);
                            lookTipsRly.setBackgroundResource(R.drawable.look_bbs_tips_1);
                            onclick = 1;
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }


    /**
     * 弹出删除回复的回复的对话框
     */
    public void deleBBsContentDilogR1(String id, String zid) {
        // Builds and shows a confirm dialog for deleting a reply to a reply; tapping outside does
        // not close it.
        final EditExitDialog editDialog = new EditExitDialog(mActivity, R.style.mystyle, R.layout.dialog_edit_exit);
        editDialog.setCanceledOnTouchOutside(false);// 禁止点击外部消失
        editDialog.show();
        // The dialog's views are stored in the titleTv2, cancelBt2 and trueBt2 fields, so they
        // always point at the latest dialog shown.
        titleTv2 = editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv2.setText("确认删除吗？");
        cancelBt2 = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt2.setTextColor(mActivity.getResources().getColor(R.color.red_ff5c77));
        cancelBt2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                editDialog.dismiss();
            }
        });

        trueBt2 = editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt2.setTextColor(mActivity.getResources().getColor(R.color.red_ff5c77));
        trueBt2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A quick second tap is ignored, so one confirmation sends one delete request.
                if (!Utils.isFastDoubleClick()) {
                    editDialog.dismiss();
                    mActivity.loaction_scro = mActivity.curScrolInt;
                    deleteBBsContetn(id, zid);
                }

            }
        });
    }


    /**
     * Opens the reply panel for replying to someone below the post, prefilled with "回复  name： ";
     * without a login it opens the login screen instead. The docid read here is captured by the
     * submit listener and sent with the request.
     */
    private void setHuiFu1(JSONObject obj) throws JSONException {
        Utils.tongjiApp(mActivity, mActivity.ddTj, "post", mActivity.mainQid, "10");

        uid = Cfg.loadStr(mActivity, "id", "");

        if (uid.length() > 0) {
            try {
                cid = obj.getString("cid");
                qid = obj.getString("qid");
                // The value is discarded, but getString still throws when the key is missing, so
                // "askorshare" must be present.
                obj.getString("askorshare");
                String docid = obj.getString("docid");
                String docname = URLDecoder.decode(obj.getString("docname"), "utf-8");

                // The reply box is prefilled with this prefix, and the prefix counts toward the
                // "more than 1" rule on submit. For example, docname "A" gives "回复  A： ", which
                // trims to 5 characters; the text typed after it must still not be empty.
                String s1 = "回复" + "  " + docname + "：" + " ";


                inputTxtRly.setVisibility(View.VISIBLE);
                // The static flag is 0 while a reply panel is open and -1 once it closes; cancel
                // and submit both put it back to -1.
                BBsDetailActivity.flag = 0;

                // An empty click listener makes the panel clickable, so taps on it are used up by
                // the panel and do not reach the views underneath.
                inputTxtRly.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View arg0) {
                        VdsAgent.onClick(this, arg0);
                    }
                });

                mActivity.inputContentEt.setText(s1);
                //点击回复 隐藏起来
                mActivity.bottomContent.setVisibility(View.GONE);

                // Puts the cursor after the prefilled prefix so that typing continues after it.
                mActivity.inputContentEt.setSelection(mActivity.inputContentEt.getText().length());
                mActivity.inputContentEt.requestFocus();

                InputMethodManager inputmanger = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput brings up the keyboard for the focused reply box.
                inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                // Cancel reverses the opening: it shows the bottom bar again, hides the panel,
                // keyboard and emoji panel, and resets the flag.
                mActivity.cancelRly.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View arg0) {
                        VdsAgent.onClick(this, arg0);
                        mActivity.bottomContent.setVisibility(View.VISIBLE);
                        inputTxtRly.setVisibility(View.GONE);
                        BBsDetailActivity.flag = -1;
                        View view = mActivity.getWindow().peekDecorView();
                        if (view != null) {
                            InputMethodManager inputmanger = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }

                        mActivity.biaoqingContentLy.setVisibility(View.GONE);
                    }
                });

                // Each call replaces the submit listener, so the listener from the latest reply,
                // with its s1 and docid, is the one that runs.
                mActivity.sumbitBt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!Utils.isFastDoubleClick()) {


                            sumbitContent1 = mActivity.inputContentEt.getText().toString().trim();
                            String prefix1 = s1.trim();
                            // typed1 is the text after the prefix: "回复  A： hi" trims to "回复
                            // A：hi"... with prefix "回复  A：" removed it gives "hi". If the user
                            // edited the prefix away, the whole text counts as typed.
                            String typed1 = sumbitContent1.startsWith(prefix1) ? sumbitContent1.substring(prefix1.length()).trim() : sumbitContent1;

                            Matcher matcher1 = mActivity.emoji.matcher(sumbitContent1);
                            // The emoji check comes before the length checks. An empty text, or only
                            // the prefix, shows "内容不能为空", one character shows the "more than 1"
                            // toast, and only two or more characters are submitted.
                            if (matcher1.find()) {
                                Toast toast = Toast.makeText(mActivity, "暂不支持表情输入", Toast.LENGTH_SHORT);
                                if (!(toast instanceof Toast)) {
                                    toast.show();
                                } else {
                                    VdsAgent.showToast(toast);
                                }
                            } else if (typed1.length() > 0) {
                                if (sumbitContent1.length() > 1) {
                                    mActivity.baseWebViewClientMessage.startLoading();
                                    mActivity.loaction_scro = mActivity.curScrolInt;

                                    inputTxtRly.setVisibility(View.GONE);
                                    mActivity.biaoqingContentLy.setVisibility(View.GONE);
                                    mActivity.bottomContent.setVisibility(View.VISIBLE);
                                    BBsDetailActivity.flag = -1;

                                    // The panel is hidden and the loading indicator started before
                                    // the request; the callback in sumbitHttp reloads the page and
                                    // stops the indicator.
                                    sumbitHttp(docid);

                                    mActivity.inputContentEt.setText("");
                                    mActivity.inputContentEt1.setText("");

                                    View view = mActivity.getWindow().peekDecorView();
                                    if (view != null) {
                                        InputMethodManager inputmanger = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }
                                } else {
                                    ViewInject.toast("亲，内容至少要大于1个字哟！");
                                }
                            } else {
                                ViewInject.toast("内容不能为空");
                            }
                        }
                    }
                });
            } catch (UnsupportedEncodingException e) {
                // A decoding failure is only printed; no panel opens and nothing is shown to the
                // user.
                e.printStackTrace();
            }

        } else {
            intent.setClass(mActivity.getApplicationContext(), LoginBackActivity.class);
            mActivity.startActivityForResult(intent, BACK);
        }
    }

    /**
     * Opens the second input panel for adding to the post, using the uid loaded in showWebDetail.
     * It overwrites mainQid and askorshare on the activity, sets up the image grid and installs
     * cancel and submit listeners; the activity's postFileQue sends the request.
     */
    private void setbuchong(JSONObject obj) {


        if (uid.length() > 0) {
            try {
                mActivity.mainQid = obj.getString("qid");
                Log.e(TAG, "mainQid111 === " + mActivity.mainQid);

                mActivity.askorshare = obj.getString("askorshare");

                mActivity.inputTxtRly1.setVisibility(View.VISIBLE);
                BBsDetailActivity.flag = 0;

                mActivity.inputContentEt1.requestFocus();

                InputMethodManager inputmanger = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


                // The activity's panel layout and grid are initialised before the user can add
                // images.
                mActivity.initRly();

                // 初始化gridview
                mActivity.dp = mActivity.getResources().getDimension(R.dimen.dp);
                mActivity.gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
                mActivity.gridviewInit();


                mActivity.cancelRly1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View arg0) {
                        VdsAgent.onClick(this, arg0);
                        // The tap guard stops a fast double tap on cancel from running this twice.
                        if (!Utils.isFastDoubleClick()) {
                            mActivity.inputTxtRly1.setVisibility(View.GONE);
                            View view = mActivity.getWindow().peekDecorView();
                            BBsDetailActivity.flag = -1;
                            if (view != null) {
                                InputMethodManager inputmanger = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                        }
                    }
                });

                mActivity.sumbitRly1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!Utils.isFastDoubleClick()) {
                            mActivity.sumbitContent2 = mActivity.inputContentEt1.getText().toString().trim();

                            // Only a non-empty trimmed text is sent; the panel is hidden before
                            // postFileQue starts.
                            if (mActivity.sumbitContent2.length() > 0 && !"".equals(mActivity.sumbitContent2)) {
                                mActivity.baseWebViewClientMessage.startLoading();

                                mActivity.inputTxtRly1.setVisibility(View.GONE);
                                mActivity.postFileQue();
                            } else {
                                ViewInject.toast("内容不能为空");
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            intent.setClass(mActivity.getApplicationContext(), LoginBackActivity.class);
            mActivity.startActivityForResult(intent, BACK);
        }
    }

    /**
     * Opens the reply panel for replying to the post. The box starts empty, askorshare is stored
     * on the activity for sumbitHttp, and docid is sent as "0". Without a login it opens the login
     * screen.
     */
    private void setHuiFu(JSONObject obj) throws JSONException {

        Utils.tongjiApp(mActivity, mActivity.ddTj, "post", mActivity.mainQid, "10");
        uid = Cfg.loadStr(mActivity, "id", "");
        if (uid.length() > 0) {


            try {
                cid = obj.getString("cid");
                qid = obj.getString("qid");
                mActivity.askorshare = obj.getString("askorshare");
                String docname = URLDecoder.decode(obj.getString("docname"), "utf-8");

                String s1 = "@" + docname + ":";


                inputTxtRly.setVisibility(View.VISIBLE);
                BBsDetailActivity.flag = 0;

                inputTxtRly.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View arg0) {
                        VdsAgent.onClick(this, arg0);
                    }
                });

                mActivity.inputContentEt.setText("");

                mActivity.bottomContent.setVisibility(View.GONE);

                mActivity.inputContentEt.setSelection(mActivity.inputContentEt.getText().length());
                mActivity.inputContentEt.requestFocus();

                InputMethodManager inputmanger = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


                mActivity.cancelRly.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View arg0) {
                        VdsAgent.onClick(this, arg0);
                        mActivity.bottomContent.setVisibility(View.VISIBLE);
                        inputTxtRly.setVisibility(View.GONE);
                        BBsDetailActivity.flag = -1;
                        View view = mActivity.getWindow().peekDecorView();
                        if (view != null) {
                            InputMethodManager inputmanger = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }

                        mActivity.biaoqingContentLy.setVisibility(View.GONE);
                    }
                });

                mActivity.sumbitBt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!Utils.isFastDoubleClick()) {
                            // Checks run in order: any emoji match shows "暂不支持表情输入"; empty text
                            // shows "内容不能为空"; one character such as "好" shows the at-least-two
                            // message; two or more characters are sent.
                            sumbitContent1 = mActivity.inputContentEt.getText().toString().trim();

                            Matcher matcher1 = mActivity.emoji.matcher(sumbitContent1);
                            if (matcher1.find()) {
                                Toast toast = Toast.makeText(mActivity, "暂不支持表情输入", Toast.LENGTH_SHORT);
                                if (!(toast instanceof Toast)) {
                                    toast.show();
                                } else {
                                    VdsAgent.showToast(toast);
                                }
                            } else if (sumbitContent1.length() > 0) {
                                if (sumbitContent1.length() > 1) {
                                    mActivity.baseWebViewClientMessage.startLoading();
                                    // Disabling clicks blocks further submits while the request
                                    // runs; a later setOnClickListener on this button makes it
                                    // clickable again.
                                    mActivity.sumbitBt.setClickable(false);
                                    mActivity.loaction_scro = mActivity.curScrolInt;

                                    inputTxtRly.setVisibility(View.GONE);
                                    mActivity.biaoqingContentLy.setVisibility(View.GONE);
                                    mActivity.bottomContent.setVisibility(View.VISIBLE);
                                    BBsDetailActivity.flag = -1;

                                    // "0" is sent as docid because this reply is not aimed at a
                                    // named person.
                                    sumbitHttp("0");

                                    mActivity.inputContentEt.setText("");
                                    mActivity.inputContentEt1.setText("");

                                    View view = mActivity.getWindow().peekDecorView();
                                    if (view != null) {
                                        InputMethodManager inputmanger = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }
                                } else {
                                    ViewInject.toast("亲，内容至少要大于1个字哟！");
                                }
                            } else {
                                ViewInject.toast("内容不能为空");
                            }
                        }
                    }
                });

            } catch (UnsupportedEncodingException e) {
                // As in setHuiFu1, a decoding error only prints the stack trace.
                e.printStackTrace();
            }

        } else {
            intent.setClass(mActivity.getApplicationContext(), LoginBackActivity.class);
            mActivity.startActivityForResult(intent, BACK);
        }
    }

    /**
     * Views of the latest delete-post dialog, replaced each time deleAnswerDilogR runs.
     */
    private Button cancelBt;
    private Button trueBt;
    private TextView titleTv;

    /**
     * 弹出删除楼主回复的对话框
     */
    public void deleAnswerDilogR(final String aid, final String uid, final String reply, final String askorshare) {
        // The uid parameter hides the uid field; it is the post author's id from the page, and
        // deleteBBs sends it as "uid".
        final EditExitDialog editDialog = new EditExitDialog(mActivity, R.style.mystyle, R.layout.dialog_edit_exit);
        editDialog.setCanceledOnTouchOutside(false);// 禁止点击外部消失
        editDialog.show();
        titleTv = editDialog.findViewById(R.id.dialog_exit_content_tv);
        titleTv.setText("确认要删除此贴吗？");
        cancelBt = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt.setTextColor(mActivity.getResources().getColor(R.color.red_ff5c77));
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                editDialog.dismiss();
            }
        });

        trueBt = editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt.setTextColor(mActivity.getResources().getColor(R.color.red_ff5c77));
        trueBt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The guard lets one confirm tap send one delete request; the scroll is saved
                // again so the reload can go back to the same place.
                if (!Utils.isFastDoubleClick()) {
                    editDialog.dismiss();
                    mActivity.loaction_scro = mActivity.curScrolInt;
                    deleteBBs(aid, uid, reply, askorshare);
                }
            }
        });
    }


    /**
     * 删除帖子回复
     */

    void deleteBBsContetn(String id, String zid) {
        // Sends the reply id and its parent id; any non-null response reloads the page, and null
        // only stops the loading indicator.
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("zid", zid);
        DeleteBBsContentApi mDeleteBBsContentApi = new DeleteBBsContentApi();
        mDeleteBBsContentApi.getCallBack(mActivity, maps, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess>>>>>>>>>>>>>>>>>>" + s);
                if (s != null) {
                    mActivity.webReload();
                } else {
                    mActivity.baseWebViewClientMessage.stopLoading();
                }
            }
        });
    }


    /**
     * 删除楼主问贴
     */
    void deleteBBs(String id, String userid, String replystr, String askorshare) {

        // The author id is sent under "uid", together with the post id and the reply value from
        // the page.
        DeleteBBsApi mDeleteBBsApi = new DeleteBBsApi();
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", userid);
        maps.put("id", id);
        maps.put("reply", replystr);
        mDeleteBBsApi.getCallBack(mActivity, maps, new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    // The result depends on louType and askorshare: "1" and "1" reload; louType
                    // "1" with any other askorshare closes the screen, since the main post is
                    // gone; louType "2" reloads.
                    if ("1".equals(mActivity.louType)) {
                        if (askorshare.equals("1")) {
                            mActivity.webReload();
                        } else {
                            mActivity.finish();
                        }
                    } else {
                        mActivity.webReload();
                    }
                } else {
                    mActivity.baseWebViewClientMessage.stopLoading();
                }
            }
        });
    }

    /**
     * 举报别人的回复
     */
    public void jubaoBBsContentDilogR(final String uid, final String replyid, final String puid, final String flag) {
        // Confirm dialog for reporting a reply; the positive button is labelled "否" and does
        // nothing more than the click record, while the negative button "是" saves the scroll
        // position and sends the report through putZanOrJuBao.
        AlertDialog.Builder ad = new AlertDialog.Builder(mActivity);
        ad.setMessage("确定要举报此内容?");
        ad.setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int i) {
                VdsAgent.onClick(this, dialog, i);
            }
        });
        ad.setNegativeButton("是", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int i) {
                VdsAgent.onClick(this, dialog, i);
                mActivity.loaction_scro = mActivity.curScrolInt;
                mActivity.putZanOrJuBao(uid, replyid, puid, flag);
            }
        });
        if (ad instanceof AlertDialog.Builder) {
            VdsAgent.showAlertDialogBuilder(ad);
        } else {
            ad.show();
        }
    }

    /**
     * Views of the latest delete-reply dialog, written in deleBBsContentDilogR1.
     */
    private Button cancelBt2;
    private Button trueBt2;
    private TextView titleTv2;

    /**
     * 回复的回复http
     */
    void sumbitHttp(String docid) {
        // Builds the reply request from fields set earlier: uid from the last load, qid and cid
        // from setHuiFu or setHuiFu1, and sumbitContent1 from the submit tap. userid, type and
        // visibility are fixed at "0", "1" and "0".
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("userid", "0");
        params.put("qid", qid);
        params.put("cid", cid);
        params.put("type", "1");
        params.put("askorshare", mActivity.askorshare);
        params.put("content", sumbitContent1);
        params.put("visibility", "0");
        params.put("docid", docid);

        SumbitPhotoApi sumbitPhotoApi = new SumbitPhotoApi();
        sumbitPhotoApi.getCallBack(mActivity, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // A code other than "1" counts as failure: the indicator stops and the server
                // message is shown as a toast.
                if (!"1".equals(serverData.code)) {
                    mActivity.baseWebViewClientMessage.stopLoading();
                    ViewInject.toast(serverData.message);
                    return;
                }
                // On success the activity is given code "7", then the page reloads, the indicator
                // stops and the reply box is cleared again.
                mActivity.sumitHttpCode("7");
                mActivity.webReload();
                mActivity.baseWebViewClientMessage.stopLoading();
                mActivity.inputContentEt.setText("");
            }
        });
    }
}
