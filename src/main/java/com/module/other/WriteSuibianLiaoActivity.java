/*
 * Runs a compose screen for a free-form post made of text, inline emoji images and a grid of
 * chosen pictures. Picked pictures are uploaded one at a time before the post is sent:
 * mySendMessage queues a message, mHandler calls postFileQue, and the result codes that come back
 * to mHandler either start the next position or unlock the screen. mResults holds the local paths
 * in grid order, while mSameData (path to uploaded URL) and mErrorImg (failed paths) track each
 * upload's outcome by path. The notClick flag blocks editing, deleting and submitting while an
 * upload chain runs. On submit, postTextQue sends the trimmed text plus the uploaded URLs as a
 * JSON array and picks the next screen from the response.
 */
package com.module.other;

import com.module.other.netWork.netWork.HostSetting;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.BBsDetailActivity;
import com.module.commonview.module.api.SumitHttpAip;
import com.module.home.view.LoadingProgress;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.activity.SubmitSuccess1Activity;
import com.module.my.controller.adapter.ImageUploadAdapter;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.quicklyack.constant.FinalConstant;
import com.quicklyack.emoji.Expressions;
import com.quicklyack.photo.FileUtils;
import com.oblanex.activity.R;
import com.oblanex.entity.JFJY1Data;
import com.oblanex.entity.WriteResult;
import com.oblanex.entity.WriteResultData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.MyUploadImage;
import com.oblanex.util.Utils;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyToast;
import com.oblanex.view.ProcessImageView;
import com.oblanex.view.WritePicPopWindow;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 随便写
 */
public class WriteSuibianLiaoActivity extends BaseActivity {
    @BindView(id = R.id.ll_bottom_container)
    private RelativeLayout llBottomContainer;
    /**
     * Anchor view for the one-time hint popup shown after pictures are first chosen.
     */
    @BindView(id = R.id.tuppppppppppp_fly)
    private FrameLayout tuPicFly;
    /**
     * Hint shown only while no picture is selected; setGridViewSize toggles it.
     */
    @BindView(id = R.id.write_question_tips_photo_rly)
    private RelativeLayout tipsPhoto;
    /**
     * Disabled by postFileQue when an upload starts and re-enabled only in the onFinished callback
     * of the text post request.
     */
    @BindView(id = R.id.write_que_sumbit_rly)
    private RelativeLayout sumbitBt;
    @BindView(id = R.id.write_que_back)
    private RelativeLayout back;
    @BindView(id = R.id.ll_suibian_context)
    private LinearLayout llSuibianContext;
    /**
     * Emoji panel; it and biaoqingRly are always switched to opposite visibilities, so exactly one
     * of the two shows after any toggle in this class.
     */
    @BindView(id = R.id.biaoqing_shuru_content_ly1)
    private LinearLayout biaoqingContentLy;
    @BindView(id = R.id.colse_biaoqingjian_bt)
    private ImageButton closeImBt;
    @BindView(id = R.id.biaoqing_ly_content)
    private LinearLayout biaoqingRly;
    @BindView(id = R.id.write_que_content_et)
    private EditText postContent;
    /**
     * Clickable only while the editor holds any text, as kept by initBtIfClick; the submit handler
     * adds stricter checks.
     */
    @BindView(id = R.id.write_que_sumbit_bt)
    private Button sumbitBt1;
    ImageOptions imageOptions;
    ImageOptions imageOptions1;

    private GridView gridview;
    private ImageUploadAdapter adapter;
    /**
     * Request code for the picture selector; its result replaces the whole mResults list in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 732;
    /**
     * Request code for the image editor, whose result either replaces or removes one picture by
     * position.
     */
    public static final int ACTION_REQUEST_EDITIMAGE = 9;
    private PageJumpManager pageJumpManager;

    private ViewPager viewPager; //用来放置表情布局  
    private ArrayList<GridView> grids;
    /**
     * Filled from Expressions in onCreate before initViewPager reads them; both pages use the
     * first 28 entries of their arrays.
     */
    private int[] expressionImages;
    private String[] expressionImageNames;
    private int[] expressionImages1;
    private String[] expressionImageNames1;
    private WritePicPopWindow wpicPop;
    private Activity mContext;
    private LinearLayout page_select;
    private ImageView page0;
    private ImageView page1;
    /**
     * Size unit read in Init; setGridViewSize uses 9.4 of these units as both the grid column
     * width and the row height.
     */
    private float dp;
    Button cancelBt;
    Button trueBt;
    private String TAG = "WriteSuibianLiaoActivity";
    /**
     * Overwritten from the intent extras in Init; a missing extra leaves the field null.
     */
    private String userid = "0";
    private String cateid = "0";
    /**
     * Trimmed text captured by the submit click and read by postTextQue, so it always matches the
     * text that passed validation.
     */
    private String contentStr = "";
    /**
     * Refreshed from stored config in onStart, on submit and in postTextQue; an empty value means
     * no user is logged in.
     */
    private String uid;
    private String visibleStr = "1";
    private boolean isCanNext = false;
    /**
     * Matches the surrogate pairs for code points U+1F000 to U+1F7FF and the single chars U+2600
     * to U+27FF; any match in the submitted text blocks the post with a toast.
     */
    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * Local file paths of the selected pictures in grid order; positions used by uploads, deletes
     * and edits all index into this list.
     */
    private ArrayList<String> mResults = new ArrayList<String>();
    private ArrayList<String> mResultsFinal = new ArrayList<String>();

    /**
     * Set by mySendMessage and cleared when a chain reaches its last picture or a single upload
     * reports back; while set, most taps only show a "please wait" toast.
     */
    private boolean notClick = false;
    private GridView gView1;
    private GridView gView2;

    @SuppressLint("NewApi")
    @Override
    public void setRootView() {
        setContentView(R.layout.acty_write_suibianliao);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        pageJumpManager = new PageJumpManager(mContext);

        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.radius_gray80)
                .setFailureDrawableId(R.drawable.radius_gray80).build();
        imageOptions1 = new ImageOptions.Builder()
                .setRadius(6)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.radius_gray80)
                .setFailureDrawableId(R.drawable.radius_gray80).build();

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

        // Asks for exit confirmation only when there is text or at least one picture; otherwise
        // closes at once.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (postContent.getText().toString().length() > 0 ||
                        mResults.size() > 0) {
                    showDialogExitEdit();
                } else {
                    finish();
                }
            }
        });

        // 发表时监听
        sumbitBt1.setClickable(false);
        // All three callbacks call initBtIfClick, so the submit button's look and clickability
        // follow the editor's emptiness after every edit.
        postContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int count) {
                initBtIfClick();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
                initBtIfClick();
            }

            @Override
            public void afterTextChanged(Editable s) {
                initBtIfClick();
            }
        });
        // Tapping the editor while idle closes the emoji panel and brings back the bar that opens
        // it.
        postContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notClick){
                    Toast.makeText(WriteSuibianLiaoActivity.this, "图片正在上传，请稍候再试...", Toast.LENGTH_SHORT).show();
                }else{
                    biaoqingContentLy.setVisibility(View.GONE);
                    biaoqingRly.setVisibility(View.VISIBLE);
                }
            }
        });
        // Restores focusability to the editor, which setContentSelected(false) removes while
        // uploads run.
        llSuibianContext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (notClick){
                    Toast.makeText(WriteSuibianLiaoActivity.this, "图片正在上传，请稍候再试...", Toast.LENGTH_SHORT).show();
                }else{
                    postContent.setFocusable(true);
                    postContent.setFocusableInTouchMode(true);
                    postContent.requestFocus();
                }
            }
        });

        // Hides the soft keyboard before opening the emoji panel so the two do not show together.
        biaoqingRly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The decor view can be null if the window has not created it yet; the keyboard is
                // then left alone.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                biaoqingRly.setVisibility(View.GONE);
                biaoqingContentLy.setVisibility(View.VISIBLE);

            }
        });

        // Closes the emoji panel and toggles the soft keyboard with HIDE_NOT_ALWAYS.
        closeImBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                biaoqingContentLy.setVisibility(View.GONE);
                biaoqingRly.setVisibility(View.VISIBLE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Gray and unclickable when the editor is empty, orange and clickable otherwise;
     * whitespace-only text counts as non-empty here and is rejected later by the trimmed-length
     * check.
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

    /**
     * Created lazily on first use and reused by each later startLoading call.
     */
    public Dialog dialog = null;

    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }
        dialog.show();
    }

    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        uid = Cfg.loadStr(mContext, "id", "");
    }

    /**
     * Reads the caller's user and category ids, measures the grid unit, builds the picture grid
     * and wires the submit button.
     */
    public void Init() {

        Intent it = getIntent();
        if (it != null) {
            userid = it.getStringExtra("userid");
            cateid = it.getStringExtra("cateid");
        }
        // 获取dp
        dp = getResources().getDimension(R.dimen.dp);
        gridview = findViewById(R.id.noScrollgridview2);
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewInit();


        // Checks run in order: upload in progress, fast repeated tap, login, emoji pattern,
        // emptiness, then length. Trimmed "hello" (5 chars) is rejected, "hello!" (6 chars) is
        // sent; the button is grayed before the request and restored by the request callbacks.
        sumbitBt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (notClick){
                    Toast.makeText(mContext, "图片正在上传，请稍候再试...", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                uid = Cfg.loadStr(mContext, "id", "");

                if (uid.length() > 0) {

                    contentStr = postContent.getText().toString().trim();

                    Matcher emojiMatcher = emoji.matcher(contentStr);
                    if (emojiMatcher.find()) {
                        Toast.makeText(WriteSuibianLiaoActivity.this, "提交失败，请去掉非悦美表情或其他特殊字符后在尝试提交", Toast.LENGTH_SHORT).show();
                    } else {
                        if (contentStr.length() > 0 && !"".equals(contentStr)) {
                            if (contentStr.length() > 5) {
                                sumbitBt1.setBackgroundResource(R.drawable.btn_submit_gray12x);
                                sumbitBt1.setClickable(false);
                                startLoading();
                                postTextQue();
                            } else {
                                ViewInject.toast("亲，内容至少要大于5个字哟！");
                            }

                        } else {
                            ViewInject.toast("内容不能为空！");
                        }

                    }


                } else {
                    // With no stored user id the login screen opens; the draft stays in place for
                    // when the user returns.
                    Intent it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
            }
        });
    }

    /**
     * Builds the discard-draft dialog; cancel only closes it, confirm closes it and finishes the
     * activity, dropping text and pictures.
     */
    void showDialogExitEdit() {
        final EditExitDialog editDialog = new EditExitDialog(mContext, R.style.mystyle, R.layout.dialog_edit_exit);
        // Outside taps are ignored, so the user must pick one of the two buttons.
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        cancelBt = editDialog.findViewById(R.id.cancel_btn1_edit);
        cancelBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editDialog.dismiss();

            }
        });
        trueBt = editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                editDialog.dismiss();
                finish();
            }
        });
    }


    /**
     * Passing false makes the editor unfocusable during uploads; true restores it. Focus is
     * requested in both cases.
     */
    private void setContentSelected(boolean selected){
        postContent.setFocusable(selected);
        postContent.setFocusableInTouchMode(selected);
        postContent.requestFocus();
    }

    /**
     * Maps each local path to its progress view; refreshed from the adapter in postFileQue and
     * read by mHandler with mResults.get(pos) as the key.
     */
    private HashMap<String, ProcessImageView> processImages;

    /**
     * Builds a new adapter over the current list and both outcome maps each time it runs, and
     * resizes the grid; every change to mResults is followed by a call here.
     */
    public void gridviewInit() {
        adapter = new ImageUploadAdapter(this, mResults, mSameData, mErrorImg);
        setGridViewSize();
        gridview.setAdapter(adapter);
        llBottomContainer.setBackgroundColor(Color.parseColor("#EEF1EFF5"));
        adapter.setOnItemDeleteClickListener(new ImageUploadAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                if (notClick){
                    Toast.makeText(WriteSuibianLiaoActivity.this, "图片正在上传，请稍候再试...", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The map entries are removed before mResults.remove(i), because their keys are
                // read through mResults.get(i).
                if (mErrorImg.get(mResults.get(i)) != null) {
                    mErrorImg.remove(mResults.get(i));
                }
                if (mSameData.get(mResults.get(i)) != null) {
                    mSameData.remove(mResults.get(i));
                }
                mResults.remove(i);
                gridviewInit();
            }
        });

        // Hides the keyboard and emoji panel, then opens the picture flow; on Android 6.0 and
        // later camera and storage access is requested first and a denial does nothing.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, View v,
                                    final int pos, long id) {
                if (notClick){
                    Toast.makeText(WriteSuibianLiaoActivity.this, "图片正在上传，请稍候再试...", Toast.LENGTH_SHORT).show();
                    return;
                }
                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                biaoqingContentLy.setVisibility(View.GONE);
                biaoqingRly.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Acp.getInstance(WriteSuibianLiaoActivity.this).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .build()
                            , new AcpListener() {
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
        });
    }

    /**
     * Shows one extra add cell while fewer than 9 pictures exist. Cell counts up to 4 take 1 row,
     * 5 to 8 take 2 rows, 9 or more take 3 rows. With c = (int)(9.4 * dp), 4 pictures give 5
     * cells, 2 rows and a height of 2c + 20.
     */
    private void setGridViewSize() {
        int size = 0;
        if (mResults.size() < 9) {
            size = mResults.size() + 1;
        } else {
            size = mResults.size();
        }
        if (mResults.size() == 0) {
            tipsPhoto.setVisibility(View.VISIBLE);
        } else {
            tipsPhoto.setVisibility(View.GONE);
        }

        android.view.ViewGroup.LayoutParams params = gridview.getLayoutParams();
        int lineNum;
        if (size > 4) {
            if (size > 8) {
                lineNum = 3;
            } else {
                lineNum = 2;
            }
        } else {
            lineNum = 1;
        }

        int x;
        if (lineNum == 3) {
            x = 12;
        } else if (lineNum == 3) {
            x = 30;
        } else if (lineNum == 2) {
            x = 20;
        } else {
            x = 10;
        }
        // The cast applies to the cell side only, so every row has the same whole-pixel height
        // before the padding is added.
        params.height = (int) (9.4f * dp) * lineNum + x;
        gridview.setLayoutParams(params);

        gridview.setColumnWidth((int) (9.4f * dp));
    }

    /**
     * The position equal to the list size is the trailing add cell; e.g. with 3 pictures,
     * positions 0 to 2 are pictures and 3 opens the selector with the current selection. A failed
     * picture is re-sent alone, and any other picture opens the editor.
     */
    void toXIangce(int pos) {
        if (pos == mResults.size()) {
            String sdcardState = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                // Runs only while external storage is mounted; otherwise a toast explains why the
                // selector did not open.
                pageJumpManager.jumpToImagesSelectorActivity(REQUEST_CODE, 9, 50 * 1000, true, mResults);
            } else {
                Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
            }
        } else {
            String paths = mResults.get(pos);
            if (mErrorImg.get(paths) != null) {
                Log.e("TAG", "是上传失败的图片");
                mySendMessage(pos, "1", 1);
            } else {
                Intent it = new Intent(this, EditImageActivity.class);
                it.putExtra("file_path", paths);
                it.putExtra("extra_cover", "0");
                // The editor writes to a new file named with the current time, leaving the source
                // picture untouched; the position travels as a string and comes back in the
                // result.
                it.putExtra("extra_output", FileUtils.getEmptyFile("yuemei" + System.currentTimeMillis() + ".jpg").getAbsolutePath());
                it.putExtra("pos", pos + "");
                startActivityForResult(it, ACTION_REQUEST_EDITIMAGE);
            }
        }
        initBtIfClick();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        mResults = data
                                .getStringArrayListExtra("selector_results");
                        // The grid is rebuilt before uploads are queued so that postFileQue reads
                        // progress views from the adapter built over the new list.
                        gridviewInit();
                        // Paths that kept a map entry from an earlier pick keep their uploaded URL
                        // or failure mark, and uploading resumes at the first unmarked path.
                        pictureReorder();
                        if (mResults.size() > 0) {
                            // Only onFinish acts; the 350 ms countdown delays the hint popup after
                            // the grid is rebuilt.
                            new CountDownTimer(350, 100) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    if (Utils.isValidContext(mContext)) {
                                        // 首次进图贴子提示
                                        if (!Cfg.loadStr(mContext, "poppop", "")
                                                .equals("1")) {
                                            wpicPop = new WritePicPopWindow(
                                                    mContext);
                                            // Below API 24 the popup drops down from the anchor
                                            // with a fixed upward offset; from API 24 on, it is
                                            // placed at an absolute y taken from the anchor's
                                            // screen position, minus half its height and 20
                                            // pixels.
                                            if (Build.VERSION.SDK_INT < 24) {
                                                wpicPop.showAsDropDown(tuPicFly, 0, -300);
                                            } else {

                                                int[] location = new int[2];
                                                tuPicFly.getLocationOnScreen(location);
                                                int x = location[0];
                                                int y = location[1];
                                                Log.e("xxxxxx", "x : " + x + ", y : " + y);
                                                wpicPop.showAtLocation(tuPicFly,
                                                        Gravity.NO_GRAVITY, 0, y - tuPicFly.getHeight() / 2 - 20);
                                            }
                                            Cfg.saveStr(mContext, "poppop", "1");// 第一次提示后不再提示
                                        }
                                    }
                                }
                            }.start();
                        }
                    }
                }
                break;
            case ACTION_REQUEST_EDITIMAGE:
                if (data != null) {
                    String newFilePath = data.getStringExtra("save_file_path");
                    String poss = data.getStringExtra("pos");
                    // An extra value of "0" means the edited file was kept; the stored path at
                    // that position is replaced and that picture is uploaded again in single mode.
                    if (data.getStringExtra("dele").equals("0")) {
                        Log.e("AAAAA", "newFilePath==" + newFilePath);
                        mResults.set(Integer.parseInt(poss), newFilePath);
                        gridviewInit();
                        mySendMessage(Integer.parseInt(poss), "1", 1);
                    } else {
                        mResults.remove(Integer.parseInt(poss));
                        gridviewInit();
                    }
                }
                break;
        }
    }

    /**
     * Keyed by local path: mSameData maps each uploaded picture to its returned URL, mErrorImg
     * marks each picture whose upload failed.
     */
    HashMap<String, String> mSameData = new HashMap<>();
    HashMap<String, String> mErrorImg = new HashMap<>();

    /**
     * 从第一张尚未上传的图片开始上传
     */
    private void pictureReorder() {
        // Finds the first path with no entry in either map and starts a chain there; e.g. with [a,
        // b, c], a uploaded and b failed, uploading starts at index 2. If every path already has
        // an entry, pos stays 0.
        if (mResults.isEmpty()) {
            return;
        }
        int pos = 0;
        if (mSameData.size() == 0 && mErrorImg.size() == 0) {
            mySendMessage(pos, "0", 1);
        } else {
            for (int i = 0; i < mResults.size(); i++) {
                if (mSameData.get(mResults.get(i)) == null && mErrorImg.get(mResults.get(i)) == null) {
                    pos = i;
                    break;
                }
            }
            mySendMessage(pos, "0", 1);
        }
    }

    /**
     * Message codes read by mHandler: start upload, progress, chain success, chain failure, single
     * success and single failure. This class only sends START_S_C; the other codes carry upload
     * results.
     */
    public final static int START_S_C = 1;
    public final static int JIN_DU = 2;
    public final static int WANCHENG_S_C = 3;
    public final static int SHIBAI_S_C = 4;
    public final static int WANCHENG_C_X = 5;
    public final static int SHIBAI_C_X = 6;

    /**
     * Locks the screen before the message is queued, so no tap can act between queuing and the
     * upload's start. arg is the position, lianXu is "0" for chained and "1" for single uploads,
     * and state becomes the message code.
     */
    private void mySendMessage(int arg, String lianXu, int state) {
        notClick = true;
        setContentSelected(false);
        Message msg = Message.obtain();
        msg.arg1 = arg;
        msg.obj = lianXu;

        msg.what = state;

        mHandler.sendMessage(msg);
    }

    /**
     * Created at field initialization, so it runs on the thread that built the activity, and the
     * upload callbacks touch views there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // "0" uploads and then moves on to the next position, "1" uploads only the given
                // position; any other value only shows a toast.
                case START_S_C: {
                    String lianXu = (String) msg.obj;
                    if ("0".equals(lianXu)) {
                        postFileQue(msg.arg1, true);
                    } else if ("1".equals(lianXu)) {
                        postFileQue(msg.arg1, false);

                    } else {
                        Toast.makeText(WriteSuibianLiaoActivity.this, "没有设置是否连续上传", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                // Progress messages carry the progress value in arg1 and the target progress view
                // as obj.
                case JIN_DU: {
                    int progress = msg.arg1;
                    ProcessImageView processImageView = (ProcessImageView) msg.obj;
                    processImageView.startHua(2, progress);
                }
                break;
                // Records the URL, marks the view done and queues the next position unless this
                // was the last. Example with 3 pictures starting at 0: index 0 succeeds, index 1
                // fails and is marked, index 2 succeeds and the screen unlocks.
                case WANCHENG_S_C: {
                    Log.e("TAG", "1111");
                    int pos = msg.arg1;
                    String imgUrl = (String) msg.obj;
                    mSameData.put(mResults.get(pos), imgUrl);
                    processImages.get(mResults.get(pos)).startHua(3, 100);
                    if (pos != mResults.size() - 1) {
                        mySendMessage(pos + 1, "0", 1);
                    } else {
                        notClick = false;
                        setContentSelected(true);
                    }
                    adapter.notifyDataSetChanged();

                }
                break;
                // A failure does not stop the chain; the path is marked failed and the next
                // position is still queued, so one bad picture does not block the rest.
                case SHIBAI_S_C: {
                    int pos = msg.arg1;
                    mErrorImg.put(mResults.get(pos), mResults.get(pos));
                    Log.e("TAG", "连续上传，其中一个失败了999999999999");
                    processImages.get(mResults.get(pos)).startHua(4, 0);
                    if (pos != mResults.size() - 1) {
                        mySendMessage(pos + 1, "0", 1);
                    } else {
                        notClick = false;
                        setContentSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                }

                break;
                // A single upload never chains; success also clears any earlier failure mark for
                // that path, so it is included when the post is sent.
                case WANCHENG_C_X: {
                    int pos = msg.arg1;
                    String imgUrl = (String) msg.obj;
                    mSameData.put(mResults.get(pos), imgUrl);
                    if (mErrorImg.get(mResults.get(pos)) != null) {
                        mErrorImg.remove(mResults.get(pos));
                    }
                    processImages.get(mResults.get(pos)).startHua(3, 100);
                    notClick = false;
                    setContentSelected(true);
                    adapter.notifyDataSetChanged();
                }
                break;
                // Single-upload failure keeps the path marked failed, so tapping it again offers
                // another retry.
                case SHIBAI_C_X: {
                    int pos = msg.arg1;
                    mErrorImg.put(mResults.get(pos), mResults.get(pos));
                    processImages.get(mResults.get(pos)).startHua(4, 0);
                    notClick = false;
                    setContentSelected(true);
                }
                break;
            }
        }
    };


    /**
     * Compresses the picture at pos into a new timestamped file under a folder on external
     * storage, creating the folder if needed, then uploads that copy. The uploader gets the
     * position, mHandler, the progress view for the path and the chain flag.
     */
    void postFileQue(final int pos, final boolean isLianXu) {
        sumbitBt.setEnabled(false);
        String pathS = Environment.getExternalStorageDirectory().toString() + "/YueMeiImage";
        File path1 = new File(pathS);
        if (!path1.exists()) {
            path1.mkdirs();
        }
        File file = new File(path1, "yuemei_" + pos + System.currentTimeMillis() + ".JPEG");
        String desPath = file.getPath();
        FileUtils.compressPicture(mResults.get(pos), desPath);

        // Re-read from the adapter on each upload because gridviewInit replaces the adapter
        // whenever the list changes.
        processImages = adapter.getProcessImage();
        ProcessImageView image = processImages.get(mResults.get(pos));
        MyUploadImage.getMyUploadImage(this, pos, mHandler, desPath, image, isLianXu).uploadImage();
    }

    /**
     * Only paths with a recorded URL are sent, in grid order; with [a, b, c] where a and c
     * uploaded and b failed, the image field is the JSON array of URL a then URL c. Several fields
     * are fixed values, and the stored city is added only when non-empty.
     */
    void postTextQue() {

        ArrayList<String> typeData = new ArrayList<>();
        for (int i = 0; i < mResults.size(); i++) {
            if (mSameData.get(mResults.get(i)) != null) {
                typeData.add(mSameData.get(mResults.get(i)));
            }
        }
        JSONArray imageUrls = JSONArray.fromObject(typeData);
        Log.e("RRR", "imageUrls === " + imageUrls.toString());

        uid = Cfg.loadStr(mContext, "id", "");

        RequestParams params = new RequestParams(HostSetting.map(FinalConstant.SUIBIANURL + Utils.getTokenStr()));
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("cateid", cateid);
        params.addBodyParameter("content", contentStr);
        params.addBodyParameter("visibility", "0");
        params.addBodyParameter("hosname", "0");
        params.addBodyParameter("docname", "0");
        params.addBodyParameter("fee", "0");
        params.addBodyParameter("askorshare", "4");
        params.addBodyParameter("image", imageUrls.toString());

        String cityss = Cfg.loadStr(mContext, "city_dingwei", "");
        if (cityss.length() > 0) {
            params.addBodyParameter("city", cityss);
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String reslutStr) {

                // An empty body is counted as a failed-post event, and the loading dialog is
                // closed.
                if (reslutStr == null || "".equals(reslutStr)) {
                    stopLoading();
                    StatService.onEvent(WriteSuibianLiaoActivity.this, "017", "随便聊聊帖", 1);

                } else {
                    stopLoading();
                    String code1 = JSONUtil.resolveJson(reslutStr, "code");
                    String message1 = JSONUtil.resolveJson(reslutStr, "message");
                    // The outer code check comes from a raw JSON lookup; only code "1" is parsed
                    // into a WriteResult, and any other code logs an analytics event and shows the
                    // server message.
                    if (code1.equals("1")) {
                        WriteResult writeResult = JSONUtil.TransformWriteResult(reslutStr);
                        String code = writeResult.getCode();
                        writeResult.getMessage();

                        if (code.equals("1")) {
                            WriteResultData writeResultData = writeResult.getData();

                            MyToast kdToast1 = MyToast.makeImgToast(mContext, getResources().getDrawable(R.drawable.tips_submit_success2x), 1000);
                            kdToast1.show();

                            final String ifoneLogin = writeResultData.getOnelogin();
                            final String url = writeResultData.getUrl();
                            final String qid = writeResultData.get_id();

                            String isFirst2 = Cfg.loadStr(mContext, "first2", "");

                            StatService.onEvent(WriteSuibianLiaoActivity.this, "003", "随便聊聊", 1);//发表帖子加1

                            // Next screen: if the "first2" flag is "1", the post detail opens;
                            // otherwise a onelogin value of "1" opens the success screen and sets
                            // "first2", and any other value opens the detail. Each path closes
                            // this screen.
                            if (isFirst2.equals("1")) {
                                Intent it1 = new Intent();
                                it1.putExtra("url", url);
                                it1.putExtra("qid", qid);
                                it1.setClass(mContext, BBsDetailActivity.class);
                                startActivity(it1);
                                finish();
                            } else {
                                if (ifoneLogin.equals("1")) {
                                    Intent it = new Intent();
                                    it.setClass(mContext, SubmitSuccess1Activity.class);
                                    it.putExtra("url", url);
                                    it.putExtra("qid", qid);
                                    startActivity(it);
                                    Cfg.saveStr(mContext, "first2", "1");
                                    finish();
                                } else {
                                    Intent it1 = new Intent();
                                    it1.putExtra("url", url);
                                    it1.putExtra("qid", qid);
                                    it1.setClass(mContext, BBsDetailActivity.class);
                                    startActivity(it1);
                                    finish();
                                }
                            }
                        } else {
                            ViewInject.toast(message1);
                        }
                        // Runs after either inner outcome of a code "1" response, including when
                        // the parsed code is not "1".
                        sumitHttpCode("30");
                    } else {
                        StatService.onEvent(WriteSuibianLiaoActivity.this, "017", "随便聊聊帖", 1);
                        ViewInject.toast(message1);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                stopLoading();
                sumbitBt1.setBackgroundResource(R.drawable.btn_submit_orange12x);
                sumbitBt1.setClickable(true);
                TCAgent.onEvent(WriteSuibianLiaoActivity.this, "帖子提交失败", "随便聊聊" + throwable);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

                sumbitBt1.setBackgroundResource(R.drawable.btn_submit_orange12x);
                sumbitBt1.setClickable(true);
            }

            @Override
            public void onFinished() {
                sumbitBt1.setBackgroundResource(R.drawable.btn_submit_orange12x);
                sumbitBt1.setClickable(true);
                sumbitBt.setEnabled(true);
            }
        });
    }

    /**
     * Sends the flag and the current uid, then shows a reward toast: a combined one when both
     * integral and experience differ from "0", a single one when only one does, and none when both
     * are "0".
     */
    void sumitHttpCode(String flag) {
        SumitHttpAip sumitHttpAip = new SumitHttpAip();

        Map<String, Object> maps = new HashMap<>();
        maps.put("flag", flag);
        maps.put("uid", uid);

        sumitHttpAip.getCallBack(mContext, maps, new BaseCallBackListener<JFJY1Data>() {
            @Override
            public void onSuccess(JFJY1Data jfjyData) {

                if (jfjyData != null) {
                    String jifenNu = jfjyData.getIntegral();
                    String jyNu = jfjyData.getExperience();

                    if (!jifenNu.equals("0") && !jyNu.equals("0")) {
                        final MyToast kdToast = MyToast.makeTexttext4Toast(mContext, jifenNu, jyNu, 1000);
                        kdToast.show();
                    } else if (!jifenNu.equals("0")) {
                        final MyToast kdToast = MyToast.makeTexttext2Toast(mContext, jifenNu, 1000);
                        kdToast.show();
                    } else if (!jyNu.equals("0")) {
                        final MyToast kdToast = MyToast.makeTexttext3Toast(mContext, jyNu, 1000);
                        kdToast.show();
                    }
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 按下的如果是BACK

            if (postContent.getText().toString().length() > 0 ||
                    mResults.size() > 0) {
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
        MobclickAgent.onResume(this);
        StatService.onResume(this);

        TCAgent.onResume(this);
    }

    /**
     * Page one's grid is filled here with 28 cells; page two gets its adapter only when
     * onPageSelected(1) runs. On both pages cell 27, the last, sends a delete key to the editor
     * instead of inserting an image.
     */
    private void initViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // 装ViewPager的数组
        grids = new ArrayList<>();
        // 表情1
        gView1 = (GridView) inflater.inflate(R.layout.grid1, null);
        List<Map<String, Object>> listItems = new ArrayList<>();
        for (int i = 0; i < 28; i++) {
            Map<String, Object> listItem = new HashMap<>();
            listItem.put("image", expressionImages[i]);
            listItems.add(listItem);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, listItems,
                R.layout.singleexpression, new String[]{"image"},
                new int[]{R.id.image});
        gView1.setAdapter(simpleAdapter);
        gView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                if (arg2 == 27) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL);
                    // A synthetic KEYCODE_DEL makes the editor delete as if the key were pressed,
                    // removing the char before the cursor.
                    postContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    Bitmap bitmap = null;
                    bitmap = BitmapFactory.decodeResource(getResources(),
                            expressionImages[arg2
                                    % expressionImages.length]);
                    // Each emoji is scaled to 47 by 47 pixels before it is wrapped in a span,
                    // whatever size the resource decodes to.
                    bitmap = zoomImage(bitmap, 47, 47);
                    ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
                    String str = expressionImageNames[arg2];
                    // The inserted text is the emoji name without its first and last chars, and
                    // the span covers all of it (name length minus 2); a 5-char name inserts 3
                    // chars spanned 0 to 3, so deleting the text deletes the picture.
                    SpannableString spannableString = new SpannableString(str
                            .substring(1, str.length() - 1));
                    spannableString.setSpan(imageSpan, 0,
                            expressionImageNames[arg2].length() - 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    postContent.append(spannableString);
                }
            }

        });
        grids.add(gView1);

        // 表情2
        gView2 = (GridView) inflater.inflate(R.layout.grid2, null);
        grids.add(gView2);

        // Serves the two grids held in grids; instantiateItem adds the view and returns it as its
        // own key, so isViewFromObject can compare identity.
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

        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * Scales with a matrix built from the target-to-source ratio on each axis; a 94 by 94 source
     * asked for 47 by 47 gets scale 0.5 on both axes. Filtering is on, which smooths the result.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);

        TCAgent.onPause(this);
    }

    /**
     * Moves the page dot to the selected page; selecting page two rebuilds its adapter and click
     * listener every time, using the second set of expression arrays.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {

            switch (arg0) {
                case 0:
                    // 表情的小圆点
                    page0.setImageDrawable(getResources().getDrawable(
                            R.drawable.page_focused));
                    page1.setImageDrawable(getResources().getDrawable(
                            R.drawable.page_unfocused));
                    break;
                case 1:
                    page1.setImageDrawable(getResources().getDrawable(
                            R.drawable.page_focused));
                    page0.setImageDrawable(getResources().getDrawable(
                            R.drawable.page_unfocused));
                    List<Map<String, Object>> listItems = new ArrayList<>();
                    for (int i = 0; i < 28; i++) {
                        Map<String, Object> listItem = new HashMap<>();
                        listItem.put("image", expressionImages1[i]);
                        listItems.add(listItem);
                    }

                    SimpleAdapter simpleAdapter = new SimpleAdapter(mContext,
                            listItems, R.layout.singleexpression,
                            new String[]{"image"}, new int[]{R.id.image});
                    gView2.setAdapter(simpleAdapter);
                    gView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int arg2, long arg3) {

                            // Same rule as page one: the last of the 28 cells acts as the delete
                            // key.
                            if (arg2 == 27) {
                                KeyEvent event = new KeyEvent(
                                        KeyEvent.ACTION_DOWN,
                                        KeyEvent.KEYCODE_DEL);
                                postContent.onKeyDown(
                                        KeyEvent.KEYCODE_DEL, event);
                            } else {
                                Bitmap bitmap = null;
                                bitmap = BitmapFactory.decodeResource(
                                        getResources(),
                                        expressionImages1[arg2 % expressionImages1.length]);
                                bitmap = zoomImage(bitmap, 47, 47);
                                ImageSpan imageSpan = new ImageSpan(mContext,
                                        bitmap);
                                String str = expressionImageNames1[arg2];
                                SpannableString spannableString = new SpannableString(
                                        str.substring(1, str.length() - 1));
                                spannableString
                                        .setSpan(
                                                imageSpan,
                                                0,
                                                expressionImageNames1[arg2]
                                                        .length() - 2,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                postContent.append(spannableString);
                            }

                        }
                    });

                    break;
                default:
                    break;
            }
        }
    }
}
