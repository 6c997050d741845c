/*
 * Activity for adding details to an existing post whose id arrives as the "mainQid" intent extra.
 * On create it fetches the post from the server and fills three star ratings, the hospital,
 * doctor, fee and title fields, and up to four image slots. The user can then add images by camera
 * or gallery followed by a system square crop, or remove images. On submit everything goes to the
 * server as one multipart form. Shared state ties this together: ratN1–ratN3 hold the ratings,
 * drr_ holds new upload paths per slot, pic_id1–4 with isIv1–4 track server images the user
 * removed, and iv_type records which slot the next crop result fills, so it must be set before the
 * camera or gallery is opened.
 */
package com.oblanex.activity;

import com.module.other.netWork.netWork.HostSetting;
import com.module.home.view.LoadingProgress;
import com.module.my.controller.activity.LoginActivity605;

import com.module.commonview.activity.BBsDetailActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.quicklyack.photo.FileUtils;
import com.oblanex.entity.PostInfo;
import com.oblanex.entity.PostInfoData;
import com.oblanex.entity.PostInfoPic;
import com.oblanex.entity.WriteResult;
import com.oblanex.entity.WriteResultData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyToast;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Fields marked with BindView are filled from the layout set in setRootView before onCreate uses
 * them; every listener below relies on that binding already being done.
 */
public class AddMoreNoteMessageActivity extends BaseActivity {

    @BindView(id = R.id.back_ly)
    private RelativeLayout back;

    /**
     * The three bars map, in order, to the server fields "service", "effect" and "pf_doctor", both
     * when loading and when submitting.
     */
    @BindView(id = R.id.room_ratingbar1)
    private RatingBar rating1;
    @BindView(id = R.id.room_ratingbar2)
    private RatingBar rating2;
    @BindView(id = R.id.room_ratingbar3)
    private RatingBar rating3;

    /**
     * Each label shows the text for the star count of the rating bar with the same number, or
     * nothing when the bar is unrated.
     */
    @BindView(id = R.id.rating_tv1)
    private TextView ratingTv1;
    @BindView(id = R.id.rating_tv2)
    private TextView ratingTv2;
    @BindView(id = R.id.rating_tv3)
    private TextView ratingTv3;

    @BindView(id = R.id.add_title)
    private EditText addTitleEt;

    @BindView(id = R.id.add_fee)
    private EditText addFeeEt;
    @BindView(id = R.id.edit_fee_rly)
    private RelativeLayout editFeeRly;

    @BindView(id = R.id.add_hosname)
    private EditText addHosnameEt;

    @BindView(id = R.id.add_docname)
    private EditText addDocnameEt;

    /**
     * Four image slots numbered 1–4; slot n uses index n-1 in drr_, pic_idn, isIvn and the upload
     * field "filen".
     */
    @BindView(id = R.id.add_iv1)
    private ImageView addIv1;
    @BindView(id = R.id.add_iv2)
    private ImageView addIv2;
    @BindView(id = R.id.add_iv3)
    private ImageView addIv3;
    @BindView(id = R.id.add_iv4)
    private ImageView addIv4;

    /**
     * Delete button for the matching slot; it is shown only while that slot holds a server or
     * newly cropped image.
     */
    @BindView(id = R.id.add_iv1_bt1)
    private Button addIvBt1;
    @BindView(id = R.id.add_iv1_bt2)
    private Button addIvBt2;
    @BindView(id = R.id.add_iv1_bt3)
    private Button addIvBt3;
    @BindView(id = R.id.add_iv1_bt4)
    private Button addIvBt4;

    @BindView(id = R.id.feedback_submit)
    private TextView sumbitTv;

    /**
     * Tapping this layout starts the submit flow in initView.
     */
    @BindView(id = R.id.write_exp_sumbit_rly)
    private RelativeLayout sumbitBt;
    /**
     * Root layout used as the anchor when the photo source popup is shown.
     */
    @BindView(id = R.id.rootview_lyly)
    private LinearLayout allContent;

    /**
     * Tapping one of these rows re-enables a text field that loading may have locked.
     */
    @BindView(id = R.id.edi_title_rly)
    private RelativeLayout editTitleRly;
    @BindView(id = R.id.edi_hosname_rly)
    private RelativeLayout editHosNameRly;
    @BindView(id = R.id.edi_docname_rly)
    private RelativeLayout editDocNameRly;

    /**
     * Empty string means no logged-in user; it is read again right before submitting, so a login
     * finished in another screen is picked up.
     */
    private String uid;

    private final String TAG = "AddMoreNoteMessageActivity";

    // 请求码
    private static final int IMAGE_REQUEST_CODE = 0;
    /**
     * Request codes routed by onActivityResult: 0 is the gallery pick, 1 the camera capture and 2
     * the crop whose result fills a slot.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESIZE_REQUEST_CODE = 2;

    /**
     * Local paths of newly cropped images, one per slot; null or empty means nothing new to upload
     * for that slot.
     */
    private String[] drr_ = new String[4];

    private Uri imageUri;

    /**
     * Ratings as strings "0" to "5", where "0" means unrated; they are sent unchanged as form
     * values.
     */
    private String ratN1 = "0", ratN2 = "0", ratN3 = "0";

    // 相机拍照的输出文件
    private Uri mOutPutFileUri;


    /**
     * Post id from the intent, used both in the fetch request and as the "id" form value.
     */
    private String mainid = "";
    /**
     * These four hold server values after loading and are overwritten from the text fields at the
     * start of postFileQue.
     */
    private String hosname="";
    private String docname="";
    private String money="";
    private String title="";

    /**
     * FIT_XY scaling for server images bound into the slots.
     */
    ImageOptions imageOptions;
    Pattern emoji = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    Button trueBt, cancelBt;

    /**
     * Result code handed back to the caller together with the new post's url and qid.
     */
    private static final int WRITE_ADD = 88;

    private PostInfoData postUpdateData;

    /**
     * A pic_id of "0" means the slot has no server image; isIv is set to true only when the user
     * deletes a slot that did have one, and it is not reset if a new image is later put in that
     * slot.
     */
    private boolean isIv1 = false;
    private String pic_id1 = "0";
    private boolean isIv2 = false;
    private String pic_id2 = "0";
    private boolean isIv3 = false;
    private String pic_id3 = "0";
    private boolean isIv4 = false;
    private String pic_id4 = "0";

    /**
     * Slot number "1" to "4" chosen by the last tapped image view; showResizeImage reads it when
     * the crop result arrives.
     */
    private String iv_type = "1";
    /**
     * Replaced wholesale by the server's picture list during loading.
     */
    private List<PostInfoPic> piclist = new ArrayList<>();

    private Context mContext;

    /**
     * Comma list of removed server picture ids, rebuilt on each submit.
     */
    private String pic_id_="0";

    /**
     * Created once on first use and reused for every later loading display.
     */
    public Dialog dialog = null;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_addmore_notemessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a Context for dialogs, toasts and preference reads inside anonymous listeners.
        mContext = this;

        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build();
        // If the extra is missing, getStringExtra yields null and mainid takes that value.
        Intent it = getIntent();
        if (it != null) {
            mainid = it.getStringExtra("mainQid");
        }

        // Binds the back and submit buttons; the views are already bound at this point.
        initView();

        // Keeps the keyboard closed when the screen opens, even though text fields exist.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Only whole-star values 1.0 to 5.0 get a label and a rating; any other value, such as 0
        // or a half star like 2.5, clears the label and stores "0". For example, a change to 4.0
        // stores "4".
        rating1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                if (rating == 1.0) {
                    ratingTv1.setText("差");
                    ratN1 = "1";
                } else if (rating == 2.0) {
                    ratingTv1.setText("不满意");
                    ratN1 = "2";
                } else if (rating == 3.0) {
                    ratingTv1.setText("一般");
                    ratN1 = "3";
                } else if (rating == 4.0) {
                    ratingTv1.setText("比较满意");
                    ratN1 = "4";
                } else if (rating == 5.0) {
                    ratingTv1.setText("非常满意");
                    ratN1 = "5";
                } else {
                    ratingTv1.setText("");
                    ratN1 = "0";
                }
            }
        });

        // Same mapping as the first bar, stored in ratN2 for the "effect" field.
        rating2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                if (rating == 1.0) {
                    ratingTv2.setText("差");
                    ratN2 = "1";
                } else if (rating == 2.0) {
                    ratingTv2.setText("不满意");
                    ratN2 = "2";
                } else if (rating == 3.0) {
                    ratingTv2.setText("一般");
                    ratN2 = "3";
                } else if (rating == 4.0) {
                    ratingTv2.setText("比较满意");
                    ratN2 = "4";
                } else if (rating == 5.0) {
                    ratingTv2.setText("非常满意");
                    ratN2 = "5";
                } else {
                    ratingTv2.setText("");
                    ratN2 = "0";
                }
            }
        });

        // Same mapping again, stored in ratN3 for the "pf_doctor" field.
        rating3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                if (rating == 1.0) {
                    ratingTv3.setText("差");
                    ratN3 = "1";
                } else if (rating == 2.0) {
                    ratingTv3.setText("不满意");
                    ratN3 = "2";
                } else if (rating == 3.0) {
                    ratingTv3.setText("一般");
                    ratN3 = "3";
                } else if (rating == 4.0) {
                    ratingTv3.setText("比较满意");
                    ratN3 = "4";
                } else if (rating == 5.0) {
                    ratingTv3.setText("非常满意");
                    ratN3 = "5";
                } else {
                    ratingTv3.setText("");
                    ratN3 = "0";
                }
            }
        });

        // The fetch is asynchronous, so the fields fill later in its callback; the listeners above
        // are registered first, so setRating calls made there fire them as well.
        getUpdateMypostData();

        // Hides the keyboard if the window's decor view exists yet, opens the source popup, then
        // marks slot 1 as the target; the mark is set before any result can arrive because camera
        // and gallery start only from later popup taps.
        addIv1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
                            0);
                }

                new PopupWindows(AddMoreNoteMessageActivity.this, allContent);
                iv_type = "1";
            }
        });

        addIv2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
                            0);
                }

                new PopupWindows(AddMoreNoteMessageActivity.this, allContent);
                iv_type = "2";
            }
        });

        addIv3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
                            0);
                }

                new PopupWindows(AddMoreNoteMessageActivity.this, allContent);
                iv_type = "3";
            }
        });

        addIv4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
                            0);
                }

                new PopupWindows(AddMoreNoteMessageActivity.this, allContent);
                iv_type = "4";
            }
        });

        // Clears the preview and any pending upload for slot 1; if the slot held a server image,
        // its id is flagged for removal in the next submit.
        addIvBt1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addIvBt1.setVisibility(View.GONE);
                addIv1.setImageDrawable(null);
                drr_[0] = null;

                if (!pic_id1.equals("0")) {
                    isIv1 = true;
                }
            }
        });

        addIvBt2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addIvBt2.setVisibility(View.GONE);
                addIv2.setImageDrawable(null);
                drr_[1] = null;
                if (!pic_id2.equals("0")) {
                    isIv2 = true;
                }
            }
        });

        addIvBt3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addIvBt3.setVisibility(View.GONE);
                addIv3.setImageDrawable(null);
                drr_[2] = null;
                if (!pic_id3.equals("0")) {
                    isIv3 = true;
                }
            }
        });

        addIvBt4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addIvBt4.setVisibility(View.GONE);
                addIv4.setImageDrawable(null);
                drr_[3] = null;
                if (!pic_id4.equals("0")) {
                    isIv4 = true;
                }
            }
        });

        // Loading disables the title when the server has one; this row lets the user turn editing
        // back on.
        editTitleRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                addTitleEt.setEnabled(true);
                addTitleEt.setFocusable(true);
            }
        });
        editFeeRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addFeeEt.setEnabled(true);
                addFeeEt.setFocusable(true);
            }
        });

        editHosNameRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addHosnameEt.setEnabled(true);
                addHosnameEt.setFocusable(true);
            }
        });

        editDocNameRly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addDocnameEt.setEnabled(true);
                addDocnameEt.setFocusable(true);
            }
        });
    }

    /**
     * Fetches the post by mainid and the token string, then copies its values into the ratings,
     * text fields and image slots.
     */
    void getUpdateMypostData() {

        KJHttp kjh = new KJHttp();

        kjh.get("https://api.example/V617/forum/getpostinfo/device/android/market/baidu_market/id/" + mainid + "/"
                + Utils.getTokenStr(), new StringCallBack() {

            @Override
            public void onSuccess(String s) {

                // A null or empty response leaves every field at its default.
                if (s != null && s.length() > 0) {
                    try {
                        PostInfo postin = new PostInfo();
                        postin = JSONUtil.TransformSingleBean(s, PostInfo.class);
                        postUpdateData = postin.getData();

                        // Integer.parseInt throws on a non-numeric rating; the catch at the end
                        // then skips every field after that point. Calling setRating also fires
                        // the listener, and the lines after it set the same label and value again
                        // from the server string.
                        rating1.setRating(Integer.parseInt(postUpdateData
                                .getService()));
                        ratN1 = postUpdateData.getService();
                        if (ratN1.equals("1")) {
                            ratingTv1.setText("差");
                        } else if (ratN1.equals("2")) {
                            ratingTv1.setText("不满意");
                        } else if (ratN1.equals("3")) {
                            ratingTv1.setText("一般");
                        } else if (ratN1.equals("4")) {
                            ratingTv1.setText("比较满意");
                        } else if (ratN1.equals("5")) {
                            ratingTv1.setText("非常满意");
                        } else {
                            ratingTv1.setText("");
                        }
                        rating2.setRating(Integer.parseInt(postUpdateData
                                .getEffect()));
                        ratN2 = postUpdateData.getEffect();
                        if (ratN2.equals("1")) {
                            ratingTv2.setText("差");
                        } else if (ratN2.equals("2")) {
                            ratingTv2.setText("不满意");
                        } else if (ratN2.equals("3")) {
                            ratingTv2.setText("一般");
                        } else if (ratN2.equals("4")) {
                            ratingTv2.setText("比较满意");
                        } else if (ratN2.equals("5")) {
                            ratingTv2.setText("非常满意");
                        } else {
                            ratingTv2.setText("");
                        }

                        rating3.setRating(Integer.parseInt(postUpdateData
                                .getPf_doctor()));
                        ratN3 = postUpdateData.getPf_doctor();
                        if (ratN3.equals("1")) {
                            ratingTv3.setText("差");
                        } else if (ratN3.equals("2")) {
                            ratingTv3.setText("不满意");
                        } else if (ratN3.equals("3")) {
                            ratingTv3.setText("一般");
                        } else if (ratN3.equals("4")) {
                            ratingTv3.setText("比较满意");
                        } else if (ratN3.equals("5")) {
                            ratingTv3.setText("非常满意");
                        } else {
                            ratingTv3.setText("");
                        }

                        // A hospital name is shown only when present and not "0". If hos_id is "0"
                        // the name is free text, so the field stays editable and its edit row is
                        // shown; otherwise the text is greyed and locked and the row is hidden.
                        if (postUpdateData.getHosname() != null
                                && postUpdateData.getHosname().length() > 0 && !postUpdateData.getHosname().equals("0")) {

                            hosname = postUpdateData.getHosname();
                            addHosnameEt.setText(hosname);

                            if (postUpdateData.getHos_id().equals("0")) {
                                editHosNameRly.setVisibility(View.VISIBLE);
                                addHosnameEt.setEnabled(true);
                            } else {
                                addHosnameEt.setTextColor(Color
                                        .parseColor("#333333"));
                                addHosnameEt.setEnabled(false);
                                editHosNameRly.setVisibility(View.GONE);
                            }
                        }
                        // Same rule for the doctor name, keyed on doc_id.
                        if (postUpdateData.getDocname() != null
                                && postUpdateData.getDocname().length() > 0 && !postUpdateData.getDocname().equals("0")) {
                            docname = postUpdateData.getDocname();
                            addDocnameEt.setText(docname);
                            if (postUpdateData.getDoc_id().equals("0")) {
                                editDocNameRly.setVisibility(View.VISIBLE);
                                addDocnameEt.setEnabled(true);

                            } else {
                                addDocnameEt.setTextColor(Color.parseColor("#333333"));
                                addDocnameEt.setEnabled(false);
                                editDocNameRly.setVisibility(View.GONE);
                            }

                        }
                        // A nonzero fee is shown and locked; the fee row's click handler can
                        // unlock it again.
                        if (postUpdateData.getMoney() != null
                                && postUpdateData.getMoney().length() > 0 && !postUpdateData.getMoney().equals("0")) {
                            money = postUpdateData.getMoney();
                            addFeeEt.setText(money);
                            addFeeEt.setTextColor(Color.parseColor("#333333"));
                            addFeeEt.setEnabled(false);
                        }
                        // Any non-empty title is shown and locked; an empty one leaves the field
                        // editable.
                        if (postUpdateData.getTitle() != null
                                && postUpdateData.getTitle().length() > 0) {
                            title = postUpdateData.getTitle();
                            addTitleEt.setText(title);
                            addTitleEt.setTextColor(Color.parseColor("#333333"));
                            addTitleEt.setEnabled(false);
                        }

                        // Each picture goes into the slot named by its weight "1" to "4"; other
                        // weights are ignored, and a later picture with the same weight overwrites
                        // the earlier one's id and image. The stored pic_id is what a later
                        // deletion reports back.
                        piclist = postUpdateData.getPic();
                        if (piclist != null && piclist.size() > 0) {
                            for (int i = 0; i < piclist.size(); i++) {
                                String img = piclist.get(i).getImg();
                                String wight = piclist.get(i).getWeight();
                                String pic_id=piclist.get(i).getPic_id();

                                if (wight.equals("1")) {
                                    pic_id1=pic_id;
                                    addIvBt1.setVisibility(View.VISIBLE);
                                    x.image().bind(addIv1, img, imageOptions);

                                } else if (wight.equals("2")) {
                                    pic_id2=pic_id;
                                    addIvBt2.setVisibility(View.VISIBLE);
                                    x.image().bind(addIv2, img, imageOptions);
                                } else if (wight.equals("3")) {
                                    pic_id3=pic_id;
                                    addIvBt3.setVisibility(View.VISIBLE);
                                    x.image().bind(addIv3, img, imageOptions);

                                } else if (wight.equals("4")) {
                                    pic_id4=pic_id;
                                    addIvBt4.setVisibility(View.VISIBLE);
                                    x.image().bind(addIv4, img, imageOptions);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or conversion failure is only logged, leaving whatever fields
                        // were filled before it.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Creates the dialog on first call only, then shows it; stopLoading only dismisses it, so it
     * can be shown again.
     */
    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(this, R.style.MyDialog);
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

        // Runs each time the screen becomes visible, for example after returning from the login
        // screen.
        uid = Cfg.loadStr(mContext, "id", "");
    }

    void initView() {

        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps that Utils reports as a fast double click are ignored.
                if (Utils.isFastDoubleClick()) {

                } else {
                    finish();
                }
            }
        });

        sumbitBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (Utils.isFastDoubleClick()) {

                } else {

                    // Reloads the login id at tap time; a non-empty id submits, otherwise the
                    // login screen opens with "write" set to "1".
                    uid = Cfg.loadStr(mContext, "id", "");
                    if (uid.length() > 0) {
                        // The button stays unclickable until an error or a rejected response turns
                        // it back on, which blocks duplicate submissions.
                        sumbitBt.setClickable(false);
                        startLoading();
                        postFileQue();
                    } else {
                        Intent it = new Intent();
                        it.putExtra("write", "1");
                        it.setClass(mContext, LoginActivity605.class);
                        startActivity(it);
                    }
                }
            }
        });
    }

    /**
     * Shows a confirm-exit dialog that cannot be dismissed by touching outside; cancel only closes
     * it, while confirm closes it and finishes the activity.
     */
    void showDialogExitEdit() {
        final EditExitDialog editDialog = new EditExitDialog(mContext,
                R.style.mystyle, R.layout.dialog_edit_exit);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();

        cancelBt = editDialog.findViewById(R.id.cancel_btn1_edit);

        cancelBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        trueBt = editDialog.findViewById(R.id.confirm_btn1_edit);
        trueBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (Utils.isFastDoubleClick()) {

                } else {
                    editDialog.dismiss();
                    finish();
                }
            }
        });
    }

    /**
     * Launches the camera with a fixed output file, so the full photo is written there instead of
     * returned in the intent; onActivityResult then crops that file.
     */
    public void photo() {
        try {

            Intent openCameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // 用于保存调用相机拍照后所生成的文件
            String pathS = Environment.getExternalStorageDirectory().toString()
                    + "/AappImage";
            // Creates the target folder under external storage when it is missing.
            File path1 = new File(pathS);
            if (!path1.exists()) {
                path1.mkdirs();
            }
            // A millisecond timestamp keeps each capture's file name distinct.
            File file = new File(path1, "appimg" + System.currentTimeMillis()
                    + ".JPEG");

            // 跳转到调用系统相机
            mOutPutFileUri = Uri.fromFile(file);
            // The same file Uri is kept in mOutPutFileUri because the camera result does not carry
            // it back.
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
            startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            // Failures while preparing or launching the camera, such as no app handling the
            // capture intent, are only logged.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Gallery results are cropped whenever data is present, camera results only when
        // RESULT_OK, since their data can be null with an output file given, and crop results need
        // both.
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    resizeImage(data.getData());
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    resizeImage(mOutPutFileUri);
                }
                break;
            case RESIZE_REQUEST_CODE:
                if (data != null && resultCode == RESULT_OK) {
                    showResizeImage(data);
                }
                break;
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 150 by 150 pixels; "return-data"
     * makes the bitmap come back in the result extras under "data" rather than as a file.
     */
    public void resizeImage(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    /**
     * 调用系统裁剪图片后回到这个方法
     */
    private void showResizeImage(Intent data) {
        // The crop result carries the bitmap itself; it is saved to a timestamped file whose path
        // is built from FileUtils.SDPATH, the same name and the ".JPEG" suffix, so that path has
        // to match how saveBitmap names files.
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");

                // 名字
                String picName = "appimg" + System.currentTimeMillis();
                // 保存图片
                FileUtils.saveBitmap(photo, picName);
                // 得到保存的图片路径
                String filePath = FileUtils.SDPATH + picName + ".JPEG";
                // The bitmap is shown in the slot named by iv_type and its saved path goes into
                // the matching drr_ index for upload; a value outside "1" to "4" changes nothing.
                Drawable drawable = new BitmapDrawable(photo);
                if (iv_type.equals("1")) {
                    addIv1.setImageDrawable(drawable);
                    drr_[0] = filePath;
                    addIvBt1.setVisibility(View.VISIBLE);
                } else if (iv_type.equals("2")) {
                    addIv2.setImageDrawable(drawable);
                    drr_[1] = filePath;
                    addIvBt2.setVisibility(View.VISIBLE);
                } else if (iv_type.equals("3")) {
                    addIv3.setImageDrawable(drawable);
                    drr_[2] = filePath;
                    addIvBt3.setVisibility(View.VISIBLE);
                } else if (iv_type.equals("4")) {
                    addIv4.setImageDrawable(drawable);
                    drr_[3] = filePath;
                    addIvBt4.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Collects the current fields and ratings, flags removed server pictures, attaches new images
     * and posts everything as one multipart request.
     */
    void postFileQue() {

        hosname = addHosnameEt.getText().toString();
        docname = addDocnameEt.getText().toString();
        money = addFeeEt.getText().toString();
        title = addTitleEt.getText().toString();

        // Built from "0": with ids 11 and 33 removed from slots 1 and 3 the result is "11,33";
        // with only slot 2's id 22 removed it is "0,22"; with none removed it stays "0".
        pic_id_="0";
        if(isIv1){
            pic_id_=pic_id1;
        }
        if(isIv2){
            pic_id_=pic_id_+","+pic_id2;
        }
        if(isIv3){
            pic_id_=pic_id_+","+pic_id3;
        }
        if(isIv4){
            pic_id_=pic_id_+","+pic_id4;
        }

        // HostSetting.map is applied to the submit address before the request is built.
        RequestParams params = new RequestParams(HostSetting.map("https://api.example/V617/forum/sharetwo/device/android/market/baidu_market/" + Utils.getTokenStr()));

        params.addBodyParameter("uid", uid);
        params.addBodyParameter("id", mainid);
        params.addBodyParameter("hosname", hosname);
        params.addBodyParameter("docname", docname);
        params.addBodyParameter("title", title);
        params.addBodyParameter("money", money);
        params.addBodyParameter("service", ratN1);
        params.addBodyParameter("effect", ratN2);
        params.addBodyParameter("pf_doctor", ratN3);
        params.addBodyParameter("pic_id", pic_id_);

        params.setMultipart(true);
        // Each slot with a new path is attached as "file" plus its slot number, so the numbering
        // keeps gaps; a new image only in slot 3 is sent as "file3".
        for (int j = 0; j < 4; j++) {
            if (drr_[j] != null && drr_[j].length() > 0) {
                params.addBodyParameter(
                        new StringBuffer("file").append(j + 1).toString(),
                        new File(drr_[j]));
            }
        }
        // Callbacks arrive after the upload; onError restores the button and hides the loading
        // dialog, while onCancelled and onFinished do nothing.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopLoading();
                sumbitBt.setClickable(true);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            // The top-level "code" is read first and the full WriteResult parse happens only when
            // it is "1"; both checks must pass to count as success.
            @Override
            public void onSuccess(String resultStr) {
                if (resultStr != null && resultStr.length() > 0) {

                    stopLoading();
                    String code1 = JSONUtil.resolveJson(resultStr, "code");
                    String message1 = JSONUtil.resolveJson(resultStr, "message");
                    // On any failure the button is re-enabled and the server's message is shown.
                    if (code1.equals("1")) {
                        WriteResult result = JSONUtil.TransformWriteResult(resultStr);
                        String code = result.getCode();
                        result.getMessage();
                        if (code.equals("1")) {
                            WriteResultData data = result.getData();
                            MyToast.makeImgToast(mContext, getResources()
                                            .getDrawable(R.drawable.tips_submit_success2x), 1000)
                                    .show();
                            String url = data.getUrl();
                            String qid = data.get_id();

                            // The intent carries the new post's url and qid back to the caller
                            // through setResult; the class set on it is not started here.
                            Intent it1 = new Intent();
                            it1.putExtra("url", url);
                            it1.putExtra("qid", qid);

                            it1.setClass(AddMoreNoteMessageActivity.this,
                                    BBsDetailActivity.class);
                            setResult(WRITE_ADD, it1);
                            finish();
                        } else {
                            sumbitBt.setClickable(true);
                            ViewInject.toast(message1);
                        }
                    } else {
                        sumbitBt.setClickable(true);
                        ViewInject.toast(message1);
                    }
                }
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each analytics agent gets matching resume and pause calls so its session timing stays
        // paired with this screen's lifecycle.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paused in the same order as resumed, so each agent sees a complete session.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

    /**
     * Full-screen photo source chooser, shown at the bottom of the given parent as soon as it is
     * constructed.
     */
    public class PopupWindows extends PopupWindow {

        /**
         * Camera, gallery and cancel buttons come from item_popupwindows; the camera and gallery
         * results reach the outer activity's onActivityResult.
         */
        public PopupWindows(Context mContext, View parent) {
            View view = View
                    .inflate(mContext, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            // An empty background drawable is set together with outside touchable for the
            // outside-tap behaviour.
            setBackgroundDrawable(new BitmapDrawable());
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
            // photo() starts the camera capture, then the popup closes; the slot was already
            // chosen by the tapped image view.
            bt1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    photo();
                    dismiss();
                }
            });
            // 点击弹出内容以上的区域时关闭
            view.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On finger-up above the top edge of the ll_popup panel the popup closes. With
                    // the panel top at 1200 px, a tap at y=400 dismisses it and a tap at y=1300
                    // does not. Returning true consumes every touch.
                    int height2 = view.findViewById(R.id.ll_popup).getTop();
                    int y2 = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y2 < height2) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
            bt2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Opens the system image picker; its result comes back under
                    // IMAGE_REQUEST_CODE and goes straight to cropping.
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, IMAGE_REQUEST_CODE);

                    dismiss();
                }
            });
            // Cancel only closes the popup, leaving iv_type set to the last tapped slot.
            bt3.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

}
