/*
 * Runs a sign-up screen where the user writes a post, attaches up to nine pictures, fills in name,
 * phone and the extra fields chosen by the "moban" intent extra, and submits. Selected pictures
 * are compressed and uploaded one after another through messages to mHandler. Each result is
 * recorded by local path in mSameData (uploaded JSON) or mErrorImg (failed), and notClick blocks
 * edits while a chain runs. Submitting sends the enrol form through LoadPartCityListApi and stores
 * the "join" flag on success. It then posts the text and uploaded image JSON through
 * PostTextQueApi and returns ENROL_CODE to the caller.
 */
package com.module.commonview.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.growingio.android.sdk.agent.VdsAgent;
import com.module.base.api.BaseCallBackListener;
import com.module.home.view.LoadingProgress;
import com.module.my.controller.activity.BindingPhoneActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.adapter.ImageUploadAdapter;
import com.module.other.module.api.LoadPartCityListApi;
import com.module.other.module.api.PostTextQueApi;
import com.module.other.netWork.netWork.QiNuConfig;
import com.module.other.netWork.netWork.ServerData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.quicklyack.emoji.Expressions;
import com.quicklyack.photo.FileUtils;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.MyUploadImage;
import com.oblanex.util.Utils;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyToast;
import com.oblanex.view.ProcessImageView;
import com.oblanex.view.WritePicPopWindow;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.xutils.image.ImageOptions;

public class EnrolPageActivity extends BaseActivity {

    /**
     * Log tag used by mobanSubmit and postTextQue when they print the fields sent and the server
     * replies.
     */
    private  String TAG ="EnrolPageActivity";
    @BindView(id = R.id.write_que_content_et)
    private EditText postContent;
    private GridView gridview;

    @BindView(id = R.id.write_que_back)
    private RelativeLayout back;

    /**
     * Defaults to "0" but Init overwrites it with the "cateid" extra. mobanSubmit sends it as the
     * "id" of the enrol form.
     */
    private String cateid = "0";
    /**
     * Picks which extra rows mobanInit builds and which of them mobanSubmit reads: "1" WeChat, "2"
     * WeChat and project, "3" address, "4" WeChat and Alipay. Any other value adds no extra row.
     */
    private String moban  = "0";
    /**
     * Trimmed post text captured when the submit button passes its checks; postTextQue sends this
     * copy, not the live field.
     */
    private String contentStr = "";
    private String visibleStr = "1";
    /**
     * Upload key for the picture now being uploaded, replaced by each postFileQue call. setJson
     * reads it when that upload's completion message arrives, which is why uploads run one at a
     * time.
     */
    private String mKey;
    private EnrolPageActivity mContext;
    @BindView(id = R.id.ll_enrol_name)
    private LinearLayout mMobanName;
    @BindView(id = R.id.ll_enrol_phone)
    private LinearLayout mMobanPhone;
    @BindView(id = R.id.enrol_name)
    private EditText mMobanNameEt;
    @BindView(id = R.id.enrol_phone)
    private EditText mMobanPhoneEt;
    @BindView(id = R.id.ll_enrol_moban)
    private LinearLayout mMoban;
    private LayoutInflater inflater;
    /**
     * These four fields are created by mobanInit only for the moban values that need them.
     * mobanSubmit reads each one only inside the matching case.
     */
    private EditText mMobanAddressEt4;
    private EditText mMobanProjectsEt3;
    private EditText mMobanWeiXinEt1;
    private EditText mMobanAlipayEt5;
    /**
     * Pixel size of R.dimen.dp. setGridViewSize multiplies it by 9.4 for both cell height and
     * column width.
     */
    private float dp;

    private ImageUploadAdapter adapter;

    private WritePicPopWindow wpicPop;

    private boolean isCanNext = false;

    /**
     * Matches characters in the two surrogate-pair blocks and in U+2600–U+27FF. The submit handler
     * refuses any content where this finds a match.
     */
    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    // 照相
    private static final int REQUEST_CODE = 732;

    @BindView(id = R.id.ll_bottom_container)
    private RelativeLayout llBottomContainer;
    @BindView(id = R.id.tuppppppppppp_fly)
    private FrameLayout tuPicFly;

    // write_question_tips_photo
    @BindView(id = R.id.write_question_tips_photo_rly)
    private RelativeLayout tipsPhoto;

    /**
     * Local paths of the chosen pictures in grid order. An index here is the position carried in
     * handler messages, and the path is the key into mSameData, mErrorImg and processImages.
     */
    private ArrayList<String> mResults = new ArrayList<String>();
    private ArrayList<String> mResultsFinal = new ArrayList<String>();

    // loading圈
    private LoadingProgress mDialog;

    private String uid;

    /**
     * True from mySendMessage until the last picture of a chain, or a single retry, reports back.
     * While set, taps on the text, grid and delete buttons only show makeText's toast.
     */
    private boolean notClick = false;

    /**
     * Request code for EditImageActivity; the result carries "pos" so onActivityResult knows which
     * entry was edited.
     */
    public static final int ACTION_REQUEST_EDITIMAGE = 9;

    /**
     * Message codes for mHandler. START_S_C begins an upload at arg1 and JIN_DU carries progress
     * for a view. WANCHENG_S_C and SHIBAI_S_C end a chained upload, and WANCHENG_C_X and
     * SHIBAI_C_X end a single retry. MyUploadImage is handed mHandler to report back.
     */
    public static final int START_S_C=1;
    public static final int JIN_DU=2;
    public static final int WANCHENG_S_C=3;
    public static final int SHIBAI_S_C=4;
    public static final int WANCHENG_C_X=5;
    public static final int SHIBAI_C_X=6;
    /**
     * Result code passed to setResult after a successful post.
     */
    public static final int ENROL_CODE=10;
    /**
     * Path to JSON of an uploaded picture ({width, height, img}). postTextQue sends these values
     * in mResults order.
     */
    HashMap<String ,JSONObject> mSameData =new HashMap<String, JSONObject>();
    /**
     * Path mapped to itself for pictures whose upload failed. toXIangce treats a tap on such a
     * picture as a retry.
     */
    HashMap<String ,String> mErrorImg =new HashMap<String, String>();

    /**
     * Progress views keyed by path, refreshed from the adapter in each postFileQue call because
     * gridviewInit may have built a new adapter since.
     */
    private HashMap<String, ProcessImageView> processImages;

    @BindView(id = R.id.ll_suibian_context)
    private LinearLayout llSuibianContext;
    @BindView(id = R.id.biaoqing_shuru_content_ly1)
    private LinearLayout biaoqingContentLy;
    @BindView(id = R.id.biaoqing_ly_content)
    private LinearLayout biaoqingRly;
    @BindView(id = R.id.colse_biaoqingjian_bt)
    private ImageButton closeImBt;

    /**
     * Views and data for the two-page emoji panel built by initViewPager and
     * GuidePageChangeListener.
     */
    private LinearLayout page_select;
    private ImageView page0;
    private ImageView page1;
    private int[] expressionImages;
    private String[] expressionImageNames;
    private int[] expressionImages1;
    private String[] expressionImageNames1;
    private ViewPager viewPager;
    private ArrayList<GridView> grids;
    private GridView gView1;
    private GridView gView2;

    @BindView(id = R.id.write_que_sumbit_rly)
    private RelativeLayout sumbitBt;

    @BindView(id = R.id.write_que_sumbit_bt)
    private Button sumbitBt1;
    ImageOptions imageOptions;
    ImageOptions imageOptions1;


    @Override
    @SuppressLint("NewApi")
    public void setRootView() {
        setContentView(R.layout.activity_enrol_page);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The expression arrays must be assigned before initViewPager, which indexes them. Init
        // then reads the intent and builds the template rows and the picture grid.
        super.onCreate(savedInstanceState);

        mContext = this;
        mDialog = new LoadingProgress(mContext);

        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.radius_gray80)
                .setFailureDrawableId(R.drawable.radius_gray80)
                .build();
        imageOptions1 = new ImageOptions.Builder()
                .setRadius(6)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.radius_gray80)
                .setFailureDrawableId(R.drawable.radius_gray80)
                .build();

        page_select = findViewById(R.id.page_select);
        page0 = findViewById(R.id.page0_select);
        page1 = findViewById(R.id.page1_select);

        expressionImages = Expressions.expressionImgs;
        expressionImageNames = Expressions.expressionImgNames;
        expressionImages1 = Expressions.expressionImgs1;
        expressionImageNames1 = Expressions.expressionImgNames1;

        viewPager = findViewById(R.id.viewpager);
        initViewPager();

        Init();
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Leaving with typed text or any picture goes through the confirm dialog;
                // otherwise the screen closes at once.
                if (postContent.getText().toString().length() > 0 || mResults.size() > 0) {
                    showDialogExitEdit();
                } else {
                    finish();
                }

            }
        });
        // The button starts unclickable; the text watcher below enables it once the field has
        // text.
        sumbitBt1.setClickable(false);

        // 内容编辑监听
        postContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initBtIfClick();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                initBtIfClick();
            }

            @Override
            public void afterTextChanged(Editable s) {
                initBtIfClick();
            }
        });

        postContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // While pictures upload, a tap only shows the wait toast. Otherwise it closes the
                // emoji panel and shows the bar that opens it.
                if (notClick) {
                    makeText();
                } else {
                    biaoqingContentLy.setVisibility(View.GONE);
                    biaoqingRly.setVisibility(View.VISIBLE);
                }
            }
        });

        llSuibianContext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (notClick) {
                    makeText();
                } else {
                    // Makes the text field take focus again when the surrounding area is tapped,
                    // since setContentSelected(false) may have removed focusability during an
                    // upload.
                    postContent.setFocusable(true);
                    postContent.setFocusableInTouchMode(true);
                    postContent.requestFocus();
                }
            }
        });

        biaoqingRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Hides the soft keyboard before the emoji panel replaces the bar, so the two are
                // not shown together.
                View view = EnrolPageActivity.this.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) EnrolPageActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                biaoqingRly.setVisibility(View.GONE);
                biaoqingContentLy.setVisibility(View.VISIBLE);
            }
        });

        closeImBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Closing the panel swaps the bar back and toggles the soft keyboard so typing can
                // resume.
                biaoqingContentLy.setVisibility(View.GONE);
                biaoqingRly.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 显示软键盘
            }
        });
    }

    /**
     * Grey and unclickable when the post text is empty, orange and clickable otherwise. Pictures
     * and upload state play no part, and other methods call it to restore the button after a
     * failed submit.
     */
    void initBtIfClick() {
        if (TextUtils.isEmpty(postContent.getText())) {
            sumbitBt1.setBackgroundResource(R.drawable.btn_submit_gray12x);
            sumbitBt1.setClickable(false);

        } else {
            sumbitBt1.setBackgroundResource(R.drawable.btn_submit_orange12x);
            sumbitBt1.setClickable(true);

        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        uid = Utils.getUid();
    }

    public void Init() {

        // With no intent, cateid and moban keep their "0" defaults. A missing extra is returned as
        // null.
        Intent intent = getIntent();

        if (intent != null) {
            cateid = intent.getStringExtra("cateid");
            moban = intent.getStringExtra("moban");
        }

        // dp and gridview must be set before gridviewInit, because setGridViewSize reads both.
        dp = getResources().getDimension(R.dimen.dp);
        gridview = findViewById(R.id.noScrollgridview2);

        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mobanInit();
        gridviewInit();

        sumbitBt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores a tap that Utils.isFastDoubleClick reports as coming too soon after the
                // previous one.
                if (Utils.isFastDoubleClick()) {
                     return;
                }

                // A non-empty "join" value in Cfg is saved by mobanSubmit after a successful
                // enrol. Once it is set, every later tap shows the already-enrolled toast instead
                // of submitting.
                String isjoin = Cfg.loadStr(mContext, "join", "");
                if (TextUtils.isEmpty(isjoin)) {
                    uid = Utils.getUid();
                    // Not logged in opens the login screen and an unbound phone opens the binding
                    // screen. In both cases nothing is sent.
                    if (!Utils.isLogin()) {

                        Intent intent = new Intent();
                        intent.setClass(mContext,
                                LoginActivity605.class);
                        startActivity(intent);

                    } else {
                        if (Utils.isBind()) {
                            contentStr = postContent.getText().toString().trim();
                            if (emoji.matcher(contentStr).find()) {
                                Toast toast= Toast.makeText(mContext, "暂不支持表情输入", Toast.LENGTH_SHORT);
                                // The instanceof test is true for any non-null Toast, so the toast
                                // is shown through VdsAgent.showToast. The same pattern recurs for
                                // the other toasts and dialogs here.
                                if (!(toast instanceof Toast)) {
                                    toast.show();
                                }else {
                                    VdsAgent.showToast(toast);
                                }

                            } else {

                                // Trimmed text must be longer than five characters: "hello" (5) is
                                // refused, "hello!" (6) passes.
                                if (contentStr.length() > 0 && !"".equals(contentStr)) {

                                    if (contentStr.length() > 5) {

                                        // The flag is written only once the server accepts the
                                        // enrolment. The button is greyed out while loading, so no
                                        // second tap lands meanwhile.
                                        sumbitBt1.setBackgroundResource(R.drawable.btn_submit_gray12x);
                                        sumbitBt1.setClickable(false);

                                        // The loading dialog stays up through both requests.
                                        // mobanSubmit or postTextQue stop it on each outcome that
                                        // ends the submission.
                                        mDialog.startLoading();
                                        mobanSubmit();
                                    } else {
                                        ViewInject.toast("亲，内容至少要大于5个字哟！");
                                    }
                                } else {
                                    ViewInject.toast("内容不能为空！");
                                }
                            }

                        } else {
                            Intent intent = new Intent(mContext, BindingPhoneActivity.class);
                            startActivity(intent);
                        }

                    }
                } else {
                    Toast toast= Toast.makeText(mContext, "您已经报过名了，请勿重复提交",
                            Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    }else {
                        VdsAgent.showToast(toast);
                    }
                }

            }
        });

    }

    /**
     * Confirm dialog for leaving with unsaved input. Cancel just dismisses it; confirm dismisses
     * it and finishes the activity.
     */
    void showDialogExitEdit() {
        final EditExitDialog editDialog = new EditExitDialog(mContext,
                R.style.mystyle, R.layout.dialog_edit_exit);
        // An outside touch cannot dismiss the dialog, so the user must pick one of its two
        // buttons.
        editDialog.setCanceledOnTouchOutside(false);
        if (!(editDialog instanceof Dialog)) {
            editDialog.show();
        }else {
            VdsAgent.showDialog((Dialog) editDialog);
        }
        cancelBt = (Button) editDialog
                .findViewById(R.id.cancel_btn1_edit);
        cancelBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        trueBt = (Button) editDialog
                .findViewById(R.id.confirm_btn1_edit);
        trueBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editDialog.dismiss();
                finish();
            }
        });


    }

    Button cancelBt;
    Button trueBt;


    /**
     * Builds the upload record from mImageWidthHeight and mKey as last set by postFileQue. For a
     * 1080×1920 compressed file this gives {"width":1080,"height":1920,"img":<key>}, so it must
     * run before the next postFileQue overwrites both.
     */
    private JSONObject setJson() {

        JSONObject obj= new JSONObject();
        try {
            obj.put("width",mImageWidthHeight[0]);
            obj.put("height",mImageWidthHeight[1]);
            obj.put("img",mKey);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Turns focusability of the post text on or off. mySendMessage passes false while uploading
     * and the end-of-chain handling passes true.
     */
    private void setContentSelected(boolean isSelected){
        postContent.setFocusable(isSelected);
        postContent.setFocusableInTouchMode(isSelected);
        postContent.requestFocus();
    }

    /**
     * Each extra row inflates item_enrol_moban into mMoban and sets its hint. A 0.5dp divider is
     * added before each row, so case "2" yields divider, WeChat, divider, project.
     */
    private void mobanInit() {

        inflater=LayoutInflater.from(mContext);

        switch (moban){
            case "1":
                View view1 = inflater.inflate(R.layout.item_enrol_moban,mMoban,false);
                mMobanWeiXinEt1 = view1.findViewById(R.id.enrol_other);
                SpannableString spannableString1 = new SpannableString("请输入微信号");
                mMobanWeiXinEt1.setHint(spannableString1);
                addDivider(0.5f,"#e5e5e5",mMoban);
                mMoban.addView(view1);
                break;
            case "2":
                View view2 = inflater.inflate(R.layout.item_enrol_moban,mMoban,false);
                mMobanWeiXinEt1 = view2.findViewById(R.id.enrol_other);
                SpannableString spannableString2 = new SpannableString("请输入微信号");
                mMobanWeiXinEt1.setHint(spannableString2);
                View view3 = inflater.inflate(R.layout.item_enrol_moban,mMoban,false);
                mMobanProjectsEt3 = view3.findViewById(R.id.enrol_other);
                SpannableString spannableString3 = new SpannableString("请填写申请项目");
                mMobanProjectsEt3.setHint(spannableString3);
                addDivider(0.5f,"#e5e5e5",mMoban);
                mMoban.addView(view2);
                addDivider(0.5f,"#e5e5e5",mMoban);
                mMoban.addView(view3);
                break;
            case "3":
                View view4 = inflater.inflate(R.layout.item_enrol_moban,mMoban,false);
                mMobanAddressEt4 = view4.findViewById(R.id.enrol_other);
                SpannableString spannableString4 = new SpannableString("请填写邮寄地址");
                mMobanAddressEt4.setHint(spannableString4);
                addDivider(0.5f,"#e5e5e5",mMoban);
                mMoban.addView(view4);
                break;
            case "4":
                View view5 = inflater.inflate(R.layout.item_enrol_moban,mMoban,false);
                mMobanWeiXinEt1 = view5.findViewById(R.id.enrol_other);
                SpannableString spannableString5 = new SpannableString("请输入微信号");
                mMobanWeiXinEt1.setHint(spannableString5);
                View view6 = inflater.inflate(R.layout.item_enrol_moban,mMoban,false);
                mMobanAlipayEt5 = view6.findViewById(R.id.enrol_other);
                SpannableString spannableString6 = new SpannableString("请输入支付宝帐号");
                mMobanAlipayEt5.setHint(spannableString6);
                addDivider(0.5f,"#e5e5e5",mMoban);
                mMoban.addView(view5);
                addDivider(0.5f,"#e5e5e5",mMoban);
                mMoban.addView(view6);
                break;
        }
    }

    /**
     * The divider height is dip2px(hight), e.g. 0.5dp, with 15dp margins on both sides. The params
     * are LinearLayout params, so vv is expected to be a LinearLayout.
     */
    private void addDivider(float hight , String color,ViewGroup vv) {

        View divider =new View(mContext);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(hight));
        lp.setMargins(Utils.dip2px(mContext,15),0,Utils.dip2px(mContext,15),0);
        divider.setBackgroundColor(Color.parseColor(color ));
        vv.addView(divider,lp);
    }


    public void gridviewInit() {

        // Rebuilt on every change to mResults, since onActivityResult may replace the list object
        // itself. A new adapter bound to the current list and maps keeps the grid and the status
        // markers in step.
        adapter = new ImageUploadAdapter(this, mResults,mSameData,mErrorImg);
        setGridViewSize();
        gridview.setAdapter(adapter);
        // ARGB colour with alpha 0xEE, a nearly opaque light grey behind the bottom bar.
        llBottomContainer.setBackgroundColor(Color.parseColor("#EEF1EFF5"));

        adapter.setOnItemDeleteClickListener(new ImageUploadAdapter.onItemDeleteListener() {

            @Override

            public void onDeleteClick(int p) {
                if (notClick) {
                    makeText();
                } else {
                    // Status entries are removed before the path itself, because both maps are
                    // keyed by mResults.get(p). Removing the path first would look up the wrong
                    // entry.
                    if (mErrorImg.get(mResults.get(p)) != null) {
                        mErrorImg.remove(mResults.get(p));
                    }
                    if (mSameData.get(mResults.get(p)) != null) {
                        mSameData.remove(mResults.get(p));
                    }
                    mResults.remove(p);
                    gridviewInit();
                }

            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Hides the keyboard and emoji panel, then asks for camera and storage permission on
            // API 23 and above. If permission is denied nothing happens.
            public void onItemClick(AdapterView<?> arg0, View arg1, final int pos, long id) {
                if (notClick) {
                    makeText();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    biaoqingContentLy.setVisibility(View.GONE);
                    biaoqingRly.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= 23) {

                        Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                toXIangce(pos);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });
                    } else {

                        toXIangce(pos);
                    }


                }
            }
        });

    }

    /**
     * Sizes the grid to the picture count plus one "add" cell while fewer than nine are chosen.
     * PicSize 1–4 gives one row, 5–8 two and 9 three. Four pictures give 5 cells, so 2 rows:
     * height = (int)(9.4·dp)·2 + 20 pixels.
     */
    private void setGridViewSize() {

        int PicSize;
        if (mResults.size() < 9) {
            PicSize = mResults.size() + 1;
        } else {
            PicSize = mResults.size();
        }

        // The photo tip is visible only while no picture has been picked.
        if (mResults.size() == 0) {
            tipsPhoto.setVisibility(View.VISIBLE);
        } else {
            tipsPhoto.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = gridview.getLayoutParams();

        int line;
        if (PicSize > 4) {
            if (PicSize > 8) {
                line = 3;
            } else {
                line = 2;
            }
        } else {
            line = 1;
        }
        // 条目的高度
        int tiaomu_h = (int) (9.4f * dp) * line;
        // 间距的高度
        int jianju_h[] = { 10, 20, 12 };

        int h = jianju_h[line - 1];

        layoutParams.height = tiaomu_h + h;
        gridview.setLayoutParams(layoutParams);
        gridview.setColumnWidth((int) (9.4f * dp));
    }

    void toXIangce(int pos) {
        // The position equal to the list size is the trailing "add" cell, which opens the
        // selector. Any lower position is an existing picture.
        if (pos == mResults.size()) {

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                final int MAX = 9;

                Intent intent = new Intent(EnrolPageActivity.this, ImagesSelectorActivity.class);
                //设置最大选择图片数目
                intent.putExtra("selector_max_image_number", MAX);
                //设置图片最小size
                intent.putExtra("selector_min_image_size", 50 * 1000);//50K
                intent.putExtra("selector_show_camera", true);
                // The current paths are passed as the initial selection, so the returned list
                // includes kept pictures as well as new ones.
                intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
                startActivityForResult(intent, REQUEST_CODE);

            } else {
                Toast toast=Toast.makeText(getApplicationContext(),
                        "sdcard已拔出，不能选择照片",
                        Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                }else {
                    VdsAgent.showToast(toast);
                }
            }
        } else {
            String mImage1 = mResults.get(pos);
            // A picture marked failed is retried alone, with "1" meaning no continuation. Any
            // other picture opens the editor with a fresh output file and its position as a
            // string.
            if (mErrorImg.get(mImage1) != null) {
                Log.e("TAG", "是上传失败的图片");
                mySendMessage(pos, "1", START_S_C);
            } else {
                Intent intent = new Intent(EnrolPageActivity.this, EditImageActivity.class);
                intent.putExtra("file_path", mImage1);

                intent.putExtra("extra_output",
                        FileUtils.getEmptyFile("yuemei" + System.currentTimeMillis() + ".jpg").getAbsolutePath());
                intent.putExtra("pos",""+pos);
                EnrolPageActivity.this.startActivityForResult(intent, ACTION_REQUEST_EDITIMAGE);
            }
        }
        // Refreshes the submit button after the tap, in case the text changed meanwhile.
        initBtIfClick();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case ACTION_REQUEST_EDITIMAGE:
                // "dele" equal to "0" means the edit was kept: the entry is replaced by the new
                // file and uploaded alone. Any other value deletes the entry at pos.
                if (data!=null){
                    String newFilePath = data.getStringExtra("save_file_path");
                    String pos =data.getStringExtra("pos");
                    String del = data.getStringExtra("dele");
                    if (del.equals("0")){
                        Log.e("AAAAA","newFilePath=="+newFilePath);
                        mResults.set(Integer.parseInt(pos),newFilePath);
                        gridviewInit();
                        mySendMessage(Integer.parseInt(pos), "1", START_S_C);
                    }else {
                        mResults.remove(Integer.parseInt(pos));
                        gridviewInit();
                    }

                }

                break;
            case REQUEST_CODE:

                if (resultCode == Activity.RESULT_OK && data!=null) {
                    // 获取返回的图片列表
                    mResults = data.getStringArrayListExtra("selector_results");
                    gridviewInit();
                    pictureReorder();
                    if ( mResults.size()>0){
                        // After 350 ms (ticks every 100 ms do nothing) a hint popup is shown once
                        // per install, remembered by "poppop" = "1" in Cfg. It is shown only if
                        // the context is still valid.
                        CountDownTimer timer = new CountDownTimer(350, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                if (Utils.isValidContext(mContext) && !Cfg.loadStr(mContext, "poppop", "").equals("1")) {
                                    wpicPop = new WritePicPopWindow(mContext);
                                    // Below API 24 the popup drops 300 pixels above the anchor.
                                    // From API 24 its y is the anchor's screen top minus half its
                                    // height minus 20.
                                    if(Build.VERSION.SDK_INT < 24){
                                            wpicPop.showAsDropDown(tuPicFly, 0, -300);
                                    }else{
                                        int []l = new int[2];
                                        tuPicFly .getLocationOnScreen(l);
                                        int x = l[0];
                                        int y = l[1];
                                        Log.e("xxxxxx", "x : " + x + ", y : " +  y);

                                            wpicPop.showAtLocation(tuPicFly
                                                    , Gravity.NO_GRAVITY, 0, y - tuPicFly.getHeight() / 2 - 20);
                                    }
                                    Cfg.saveStr(mContext, "poppop", "1");
                                }
                            }
                        };
                        timer.start();
                    }
                }
                break;
        }
    }

    /**
     * Starts a chained upload from the first picture that has no status yet. For [a, b, c] with a
     * uploaded and b failed, i=0 and i=1 are skipped and the chain starts at 2. If every picture
     * already has a status, max stays 0 and the chain starts at the first.
     */
    private void pictureReorder() {
        if (mResults.isEmpty()){
            return;
        }
        if (mSameData.size()==0&&mErrorImg.size()==0){
            mySendMessage(0, "0",START_S_C);
        }else {
            int max = 0 ;
            for (int i=0;i<mResults.size();i++){
                if (mSameData.get(mResults.get(i))!=null||mErrorImg.get(mResults.get(i))!=null){
                    continue;
                }else {
                    max=i;
                    break;
                }
            }
            mySendMessage(max, "0",START_S_C);
        }
    }

    /**
     * Locks edits at once, then queues the message, so the upload begins on a later pass of the
     * main looper, not inside this call. arg is "0" to continue to the next picture and "1" for a
     * single upload.
     */
    private void mySendMessage(int index, String arg, int code) {
        notClick = true;
        setContentSelected(false);
        Message msg = Message.obtain();
        msg.arg1 = index;// 图片在数据中的位置
        msg.obj = arg;// 是否连续上传
        msg.what = code;
        mHandler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case START_S_C:
                    // Turns the "0"/"1" flag into the isCanNext argument of postFileQue; any other
                    // value only shows a toast and starts nothing.
                    String isLianxuSend = (String) msg.obj;
                    int position = msg.arg1;
                    if ("0".equals(isLianxuSend)) {
                        postFileQue(position, true);
                    } else if ("1".equals(isLianxuSend)) {
                        postFileQue(position, false);
                    } else {

                        Toast toast= Toast.makeText(mContext, "没有设置是否连续上传",
                                Toast.LENGTH_SHORT);
                        if (!(toast instanceof Toast)) {
                            toast.show();
                        }else {
                            VdsAgent.showToast(toast);
                        }
                    }
                    break;
                case JIN_DU:
                    int canshu =msg.arg1;
                    // For progress messages obj carries the view to update and arg1 the progress
                    // value.
                    ProcessImageView s = (ProcessImageView) msg.obj;
                    s.startHua(JIN_DU,canshu);
                    break;
                case WANCHENG_S_C:
                    Log.e("TAG","1111");
                    int p = msg.arg1;
                    JSONObject obj = setJson();
                    // Stores this picture's record, shows it complete, then moves on to p+1. After
                    // the last picture it unlocks editing.
                    mSameData.put(mResults.get(p),obj);
                    ProcessImageView sss = processImages.get(mResults.get(p));
                    sss.startHua(WANCHENG_S_C,100);
                    if (p!=mResults.size()-1){
                        mySendMessage(p+1,"0",START_S_C);
                    }else {
                        notClick = false;
                        setContentSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case SHIBAI_S_C:
                    Log.e("TAG","连续上传，其中一个失败了999999999999");
                    int pp = msg.arg1;
                    // A failure marks the picture and still continues with the next one, so one
                    // bad upload does not stop the rest of the chain.
                    mErrorImg.put(mResults.get(pp),mResults.get(pp));
                    ProcessImageView sssss = processImages.get(mResults.get(pp));
                    sssss.startHua(SHIBAI_S_C,0);
                    if (pp!=mResults.size()-1){
                        mySendMessage(pp+1,"0",START_S_C);
                    }else {
                        notClick = false;
                        setContentSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case WANCHENG_C_X:
                    int m = msg.arg1;
                    JSONObject obj1 = setJson();
                    mSameData.put(mResults.get(m),obj1);
                    // A successful retry clears the failed mark. A single upload then ends the
                    // lock without moving on.
                    if (mErrorImg.get(mResults.get(m))!=null){
                        mErrorImg.remove(mResults.get(m));
                    }

                    ProcessImageView sss2 = processImages.get(mResults.get(m));
                    sss2.startHua(WANCHENG_S_C,100);
                    notClick = false;
                    setContentSelected(true);
                    adapter.notifyDataSetChanged();
                    break;
                case SHIBAI_C_X:
                    int mm = msg.arg1;
                    mErrorImg.put(mResults.get(mm),mResults.get(mm));
                    ProcessImageView sss3 = processImages.get(mResults.get(mm));
                    sss3.startHua(SHIBAI_S_C,0);
                    notClick = false;
                    setContentSelected(true);
                    break;
                default:

                    break;
            }
        }
    };

    private int[] mImageWidthHeight;


    void postFileQue(final int position, boolean isCanNext) {
        // Disables the submit container while an upload is prepared.
        sumbitBt.setEnabled(false);

        String SDCardRoot = Environment.getExternalStorageDirectory().toString()
                + "/YueMeiImage";
        File dirs = new File(SDCardRoot);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }

        // The compressed copy is named from the position followed directly by the current
        // milliseconds. Two calls for the same position get different names unless they fall in
        // the same millisecond.
        String newFileName = "yuemei_" + position + System.currentTimeMillis()
                + ".jpg";
        File endFile = new File(dirs, newFileName);
        String end_path = endFile.getPath();

        FileUtils.compressPicture(mResults.get(position), end_path);

        // Fetched again each time because the adapter, and so its view map, may have been replaced
        // by gridviewInit.
        processImages = adapter.getProcessImage();

        ProcessImageView s = processImages.get(mResults.get(position));

        // Dimensions and key are stored in fields, not passed along, so setJson can read them when
        // this upload's result message comes back.
        mImageWidthHeight = FileUtils.getImageWidthHeight(end_path);
        mKey = QiNuConfig.getKey();
        MyUploadImage.getMyUploadImage(this,position,mHandler, end_path,s, isCanNext).uploadImage(mKey);
    }

    /**
     * Name and phone must both be non-empty. Otherwise the loading dialog stops, the button is
     * restored and nothing is sent.
     */
    public void mobanSubmit() {
        String name = mMobanNameEt.getText().toString();
        String phone = mMobanPhoneEt.getText().toString();
        if (!"".equals(name) && !"".equals(phone)){

        }else {
            ViewInject.toast("姓名或手机号不能为空");
            mDialog.stopLoading();
            initBtIfClick();
            return;
        }
        String weixin = "";
        String alipay = "";
        String address = "";
        String item = "";
        switch (moban){
            case "1":
                weixin = mMobanWeiXinEt1.getText().toString();
                if ("".equals(weixin)){
                    weixin = "";
                }
                break;
            case "2":
                weixin = mMobanWeiXinEt1.getText().toString();
                if ("".equals(weixin)){
                    weixin = "";
                }
                item = mMobanProjectsEt3.getText().toString();
                if ("".equals(item)){
                    item = "";
                }
                break;
            case "3":
                address = mMobanAddressEt4.getText().toString();
                if ("".equals(address)){
                    address = "";
                }
                break;
            case "4":
                weixin = mMobanWeiXinEt1.getText().toString();
                if ("".equals(weixin)){
                    weixin = "";
                }
                alipay = mMobanAlipayEt5.getText().toString();
                if ("".equals(alipay)){
                    alipay = "";
                }
                break;
        }
        // Required keys are id, username and phone. Each optional template field is added only
        // when the user typed something into it.
        Map<String,Object> map = new HashMap<>();
        map.put("id",cateid);
        map.put("username",name);
        map.put("phone",phone);
        if (!"".equals(address)){
            map.put("address",address);
            Log.e(TAG,"address === "+address);
        }
        if (!"".equals(item)){
            map.put("item",item);
            Log.e(TAG,"item === "+item);
        }
        if (!"".equals(weixin)){
            map.put("weixin",weixin);
            Log.e(TAG,"weixin === "+weixin);
        }
        if (!"".equals(alipay)){
            map.put("alipay",alipay);
            Log.e(TAG,"alipay === "+alipay);
        }
        Log.e(TAG,"id === "+cateid);
        Log.e(TAG,"username === "+name);
        Log.e(TAG,"phone === "+phone);
        LoadPartCityListApi loadPartCityListApi = new LoadPartCityListApi();
        loadPartCityListApi.getCallBack(mContext,map, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData data) {
                Log.e(TAG,"result == "+data.data);
                // Code "1" means the enrol was accepted. The "join" flag is saved before the post
                // is sent, and any other code restores the screen and shows the server's message.
                if ("1".equals(data.code)){
                    Cfg.saveStr(mContext, "join", "1");
                    postTextQue();
                }else {
                    mDialog.stopLoading();
                    initBtIfClick();
                    ViewInject.toast(data.message);
                }
            }
        });
    }

    /**
     * Collects the records of uploaded pictures in grid order, leaving out failed or pending ones.
     * The list's toString joins each JSONObject's JSON text inside brackets, forming a JSON array
     * string.
     */
    void postTextQue() {

        ArrayList<JSONObject> arrayList = new ArrayList<>();

        for(int i = 0 ; i<mResults.size(); i++){
            if (mSameData.get(mResults.get(i))!=null){
                arrayList.add(mSameData.get(mResults.get(i)));
            }
        }
        uid = Utils.getUid();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", uid);
        params.put("cateid", "");
        params.put("content", contentStr);
        params.put("visibility", "0");
        params.put("hosname", "0");
        params.put("docname", "0");
        params.put("fee", "0");
        params.put("askorshare", "4");
        params.put("image", arrayList.toString());
        // The stored located city is sent only when one has been saved.
        String loc = Cfg.loadStr(mContext, "city_dingwei", "");
        if (loc.length() > 0) {
            params.put("city", loc);
        }
        new PostTextQueApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData data) {
                Log.e(TAG, "reslutStr ===" + data.data);
                mDialog.stopLoading();
                // An empty data field is treated as a network failure. A code of "1" returns
                // ENROL_CODE with the server message and closes the screen.
                if (!TextUtils.isEmpty(data.data)) {
                    if ("1".equals(data.code)) {
                        Intent it = new Intent();
                        it.setClass(mContext, DiariesAndPostsActivity.class);
                        it.putExtra("textMessage",data.message);
                        setResult(ENROL_CODE,it);
                        finish();
                    } else {
                        Toast toast= Toast.makeText(EnrolPageActivity.this,
                                data.message, Toast.LENGTH_SHORT);
                        if (!(toast instanceof Toast)) {
                            toast.show();
                        }else {
                            VdsAgent.showToast(toast);
                        }
                    }
                } else {
                    Toast toast= Toast.makeText(EnrolPageActivity.this,
                            "提交失败,请检查网络连接是否正常", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    }else {
                        VdsAgent.showToast(toast);
                    }
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press gets the same check as the back button. It is handled here without
        // calling super, so the default back action does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (postContent.getText().toString().length() > 0 || mResults.size() > 0) {
                showDialogExitEdit();
            } else {
                finish();
            }

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume and pause is reported to all three analytics SDKs in matching pairs.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    private void initViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        grids = new ArrayList<>();
        gView1 = (GridView) inflater.inflate(R.layout.grid1, null);

        List<Map<String, Object>> listItems = new ArrayList<>();
        // Page one gets 28 cells from expressionImages, which must hold at least 28 entries.
        for (int i = 0; i < 28; i++) {
            Map<String, Object> listItem = new HashMap<>();
            listItem.put("image", expressionImages[i]);
            listItems.add(listItem);
        }
        SimpleAdapter simpleAdapter1 = new SimpleAdapter(mContext,
                listItems,
                R.layout.singleexpression,
                new String[]{"image"},
                new int[]{R.id.image});
        gView1.setAdapter(simpleAdapter1);

        gView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 最后一格为删除键
                if (position == 27) {
                    // The last cell sends a synthetic delete key press to the text field, as the
                    // keyboard's delete key would.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    postContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), expressionImages[position % expressionImages.length]);
                bitmap = zoomImage(bitmap, 47d, 47d);
                ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
                // The inserted text is the name without its first and last character. The span
                // covers exactly that text: a 6-character name gives 4 characters, and the span
                // runs from 0 to 4.
                SpannableString spannableString = new SpannableString(expressionImageNames[position].substring(1, expressionImageNames[position].length() - 1));
                spannableString.setSpan(imageSpan, 0, expressionImageNames[position].length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                postContent.append(spannableString);
            }
        });

        grids.add(gView1);

        // Page two is inflated empty; its adapter and click handler are filled in when the page is
        // first selected.
        gView2 = (GridView) inflater.inflate(R.layout.grid2, null);
        grids.add(gView2);

        // 填充ViewPager的数据适配器
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return grids.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(grids.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(grids.get(position));
                return grids.get(position);
            }
        };
        //  绑定适配器
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    // 指引页面改监听器
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Moves the focus dot to the selected page. Selecting page two rebuilds its 28-cell
            // adapter and click handler from expressionImages1 each time.
            switch (arg0) {
                case 0:
                    page0.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                    page1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                    break;
                case 1:
                    page1.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                    page0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));

                    List<Map<String, Object>> listItems = new ArrayList<>();
                    for (int i = 0; i < 28; i++) {
                        Map<String, Object> listItem = new HashMap<>();
                        listItem.put("image", expressionImages1[i]);
                        listItems.add(listItem);
                    }
                    SimpleAdapter simpleAdapter = new SimpleAdapter(mContext,
                            listItems,
                            R.layout.singleexpression,
                            new String[]{"image"},
                            new int[]{R.id.image});
                    gView2.setAdapter(simpleAdapter);

                    gView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 27) {
                                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                                postContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                                return;
                            }
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), expressionImages1[position % expressionImages1.length]);
                            bitmap = zoomImage(bitmap, 47d, 47d);
                            ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
                            SpannableString spannableString = new SpannableString(expressionImageNames1[position].substring(1, expressionImageNames1[position].length() - 1));
                            spannableString.setSpan(imageSpan, 0, expressionImageNames1[position].length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            postContent.append(spannableString);
                        }
                    });

                    break;
            }
        }
    }

    /**
     * Shown for any tap that arrives while notClick is set, telling the user pictures are still
     * uploading.
     */
    private void makeText(){
        MyToast toast=MyToast.makeTextToast(mContext, "图片正在上传，请稍候再试...",
                0);
        if (!((Object) toast instanceof Dialog)) {
            toast.show();
        }else {
            VdsAgent.showDialog((Dialog) (Object) toast);
        }
    }

    /**
     * Scales by the ratio of target to source size on each axis. A 94×94 bitmap scaled to 47×47
     * uses 0.5 and 0.5, and filtering is on, so the result is smoothed.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
    }

}
