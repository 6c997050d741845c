/*
 * Lets the signed-in user edit their profile: nickname, avatar, sex, birthday, province and city,
 * and two groups of toggleable tag chips. onCreate reads stored values from Cfg and starts two
 * requests: the user-info request fills the views and builds the sex picker, birthday picker and
 * chip arrays, and the area request builds the province/city picker and turns the stored names
 * into ids. The avatar goes from a popup to the camera or gallery, then through a crop intent, and
 * the cropped bitmap is saved to a file whose path sits in filePath. Saving checks the nickname in
 * widgetClick, then saveData posts a multipart form on a worker thread, stores the reply in
 * reslutStr and sends message 1 to mHandler. The handler parses the reply on the main thread,
 * shows reward toasts, stores the names and closes the screen. Picker callbacks, chip clicks and
 * activity results all write into shared fields that saveData later reads.
 */
package com.oblanex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.module.my.controller.activity.BindingPhoneActivity;
import com.module.other.netWork.netWork.HostSetting;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.quicklyack.photo.FileUtils;
import com.oblanex.entity.City2;
import com.oblanex.entity.City2List;
import com.oblanex.entity.JFJY1;
import com.oblanex.entity.JFJY1Data;
import com.oblanex.entity.LoginData;
import com.oblanex.entity.PartCheck;
import com.oblanex.entity.Province2ListData;
import com.oblanex.entity.ProvinceBean;
import com.oblanex.entity.UserData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.CircleImageView;
import com.oblanex.view.MyToast;
import com.oblanex.view.WordWrapView;
import com.oblanex.wheel.widget.SildingFinishLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.kymjs.aframe.bitmap.KJBitmap;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class ModifyMyDataActivity extends BaseActivity {
    private final String TAG = "ModifyMyDataActivity";
    /**
     * Request codes that onActivityResult switches on, so each must stay distinct: 0 is the
     * gallery pick, 1 the camera capture, 2 the crop and 3 the phone binding.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESIZE_REQUEST_CODE = 2;
    private static final int BACK2 = 3;

    /**
     * Same value, 33, as the literal request code used to open ShoukuanMessageActivity and matched
     * by the 0x21 case in onActivityResult.
     */
    private static final int BACK3 = 0x21;
    /**
     * File name under the external storage root that getImageUri builds a Uri for.
     */
    private static final String IMAGE_FILE_NAME = "header.jpg";// 设置头像文件名称
    /**
     * User id read from Cfg in onCreate; it is part of the user-info URL and is sent as the "uid"
     * form field.
     */
    private String u_id = "";
    private String sex = "";
    /**
     * Province and city names: read from Cfg in onCreate, matched against the area list to find
     * shengID and cityID, replaced by the city picker's choice, and written back to Cfg after a
     * successful save.
     */
    private String city = "";
    private String province = "";
    private String name = "";
    private String imgUrl = "";
    /**
     * Filled from the user-info reply; a digits-only value makes the password row open the
     * password reset screen, any other non-null value makes it open phone binding.
     */
    private String myNumber;  // 手机号码
    private String isphone;
    /**
     * Payee account and real name, taken from the user-info reply, passed to
     * ShoukuanMessageActivity and replaced by its result.
     */
    private String aliPayNum;
    private String relName;
    private LoginData loginData;
    private UserData userData;
    private String birthday;
    /**
     * Sex code sent as the "sex" form field: 1 for the first picker label, 2 for the second;
     * getUserInfo and the picker listener keep it in step with sexTv.
     */
    private int sexInt = 1;
    /**
     * Ids sent as the "province" and "city" fields; they stay empty until the area list matches
     * the stored names or the user picks a city.
     */
    private String shengID = "";
    private String cityID = "";
    private List<Province2ListData> provinceList = new ArrayList<Province2ListData>();
    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    private Handler mHandler;
    /**
     * Set by a nickname edit, a tap on the password/phone row, and a cropped avatar.
     */
    private boolean ismodify = false;
    private String type;
    /**
     * Parallel arrays built in getUserInfo: index i holds the chip view and its "1"/"0" state for
     * doParts.get(i) (or parts.get(i)); saveData walks the lists by the same index, so each array
     * must have the same length as its list.
     */
    private String[] doPartCheck;
    private String[] partCheck;
    private TextView[] doPartTv;
    private TextView[] partTv;
    /**
     * Birthday as a yyyy-MM-dd string for the "birthday" field; it stays empty unless the server
     * sent one or the user picks a date.
     */
    private String dateBirthday = "";
    private List<PartCheck> doParts = new ArrayList<PartCheck>();
    private List<PartCheck> parts = new ArrayList<PartCheck>();
    private String flag;
    /**
     * Index of the chip most recently tapped in each group; every click handler sets it before
     * toggling.
     */
    private int curDopart = 0;
    private int curPart = 0;

    private Context mContext;

    @BindView(id = R.id.myprofile_all)
    private LinearLayout allContent;

    @BindView(click = true, id = R.id.modify_back)
    private RelativeLayout back;

    @BindView(id = R.id.view_wordwrap1)
    private WordWrapView wordWrapView1;

    @BindView(id = R.id.view_wordwrap2)
    private WordWrapView wordWrapView2;

    @BindView(click = true, id = R.id.myprofile_head_birthday_rly)
    private RelativeLayout dateRly;

    @BindView(id = R.id.myprofile_head_birthday_tv)
    private TextView dateTv;

    @BindView(click = true, id = R.id.myprofile_head_img_rly)
    private RelativeLayout headRly;

    @BindView(id = R.id.myprofile_head_img)
    private CircleImageView headIv;

    @BindView(click = true, id = R.id.myprofile_head_name_tv)
    private EditText nameEt;

    @BindView(id = R.id.myprofile_head_name_rly)
    private RelativeLayout nameRly;

    @BindView(click = true, id = R.id.myprofile_head_sex_rly)
    private RelativeLayout sexRly;

    @BindView(id = R.id.myprofile_head_sex_tv)
    private TextView sexTv;

    @BindView(click = true, id = R.id.myprofile_head_password_rly)
    private RelativeLayout nodifyPasswordRly;
    @BindView(id = R.id.myprofile_head_password_tv)
    private TextView mynuberTipsTv;
    @BindView(id = R.id.myprofile_mynuber_title_tv)
    private TextView mynuberTitleTv;

    @BindView(click = true, id = R.id.myprofile_shoukuan_rly)
    private RelativeLayout ailiPayRly;

    @BindView(click = true, id = R.id.myprofile_head_sumbit_rly)
    private RelativeLayout saveRly;

    @BindView(click = true, id = R.id.myprofile_head_city_rly)
    private RelativeLayout cityRly;
    @BindView(id = R.id.myprofile_head_city_tv)
    private TextView cityTv;

    @BindView(click = true, id = R.id.myprofile_head_phone_rly)
    private RelativeLayout addPhoneRly;
    @BindView(id = R.id.myprofile_head_phone_tv)
    private TextView addPhoneTv;

    private Uri photoUri;

    private String phoneStr;

    private KJBitmap kjb;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_myprofile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Keeps the keyboard hidden on entry, even though the nickname field can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Intent it = getIntent();
        // type decides what a successful save does: "1" returns result 888 and finishes, any other
        // value goes back through onBackPressed.
        type = it.getStringExtra("type");
        flag = it.getStringExtra("flag");
        isphone = it.getStringExtra("isphone");

        // u_id has to be loaded before getUserInfo, because the request URL is built from it at
        // call time.
        u_id = Cfg.loadStr(mContext, "id", "");
        getUserInfo();

        sex = Cfg.loadStr(mContext, "sex", "");
        name = Cfg.loadStr(mContext, "nickname", "");
        // province and city are set before initCityData starts, so that its callback can match
        // them against the area list.
        city = Cfg.loadStr(mContext, "city", "");
        province = Cfg.loadStr(mContext, "province", "");
        imgUrl = Cfg.loadStr(mContext, "headimg", "");

        phoneStr = Cfg.loadStr(mContext, "loginphone", "");

        kjb = KJBitmap.create();

        initCityData();


        // Created here on the main thread, so handleMessage runs on the UI thread; saveData's
        // worker relies on that to touch views only through message 1.
        mHandler = getHandler();

        SildingFinishLayout mSildingFinishLayout = findViewById(R.id.sildingFinishLayout);
        // Swiping the sliding layout finishes the screen the same way the back row does.
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });

        // Only afterTextChanged acts. Any change to the nickname, including the setText done by
        // getUserInfo once this watcher is attached, sets ismodify.
        nameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                nameEt.getText().toString().trim();
                ismodify = true;
            }
        });
    }

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        // overridePendingTransition runs after the default back handling finishes the activity, so
        // the exit slides to the right; onBackPressed is also the normal exit after a save.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * Requests the full profile. On code "1" it fills the views and builds the sex picker, the
     * birthday picker and both chip groups. Any other code shows the server message. A failure
     * leaves the views as they are, and the pickers stay null, so taps on their rows do nothing.
     */
    void getUserInfo() {
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.example/V617/user/getuserinfo/device/android/market/baidu_market/id/" + u_id + "/"
                + Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String json) {

                // A null body is ignored and nothing is shown.
                if (json != null) {
                    String code = JSONUtil.resolveJson(json, "code");
                    String message = JSONUtil.resolveJson(json, "message");

                    if (code.equals("1")) {
                        loginData = JSONUtil.TransformSingleBean(json, LoginData.class);
                        userData = loginData.getData();

                        // The server lists replace the empty initial ones; the chip arrays further
                        // down are sized from these.
                        doParts = userData.getDoparts();
                        parts = userData.getParts();

                        myNumber = userData.getMynumber();
                        aliPayNum = userData.getAlipay();
                        relName = userData.getReal_name();

                        birthday = userData.getBirthday();

                        String names = userData.getNickname();

                        nameEt.setText(names);

                        // Puts the cursor after the last character so editing continues at the end
                        // of the nickname.
                        nameEt.setSelection(nameEt.getText().length());

                        // Loads the avatar from its URL into the round image view at 120 by 120.
                        kjb.display(headIv, userData.getImg(), 120, 120);
                        // Shown as "province,city", the same form the city picker writes.
                        cityTv.setText(userData.getProvince() + "," + userData.getCity());

                        String sex = userData.getSex();
                        // Only "1" shows the first label; "2", an empty string or any other value
                        // shows the second.
                        if (sex.equals("1")) {
                            sexTv.setText("男");
                        } else {
                            sexTv.setText("女");
                        }


                        // 性别
                        pvOptions = new OptionsPickerView(mContext);
                        // Picker index 0 is the label that maps to sexInt 1, and index 1 maps to
                        // 2; the listener below maps the chosen label text back to these codes.
                        options1Items.add(new ProvinceBean(0, "男", "", ""));
                        options1Items.add(new ProvinceBean(1, "女", "", ""));

                        pvOptions.setPicker(options1Items);
                        pvOptions.setTitle("选择性别");
                        pvOptions.setCyclic(false, true, true);

                        // The picker opens on the server's value: sex "1" selects index 0 with
                        // sexInt 1, anything else selects index 1 with sexInt 2.
                        if (sex.equals("1")) {
                            pvOptions.setSelectOptions(0);
                            sexInt = 1;
                        } else {
                            pvOptions.setSelectOptions(1);
                            sexInt = 2;
                        }

                        pvOptions.setCancelable(true);
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                String tx = options1Items.get(options1).getPickerViewText();
                                sexTv.setText(tx);

                                if (tx.equals("男")) {
                                    sexInt = 1;
                                } else {
                                    sexInt = 2;
                                }
                            }
                        });


//      Time
                        pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
                        //控制时间范围
                        Calendar calendar = Calendar.getInstance();
                        // Years from 50 before the current year up to the current year can be
                        // chosen; if the current year is Y, the wheel runs from Y-50 to Y.
                        pvTime.setRange(calendar.get(Calendar.YEAR) - 50, calendar.get(Calendar.YEAR));
                        pvTime.setCyclic(false);
                        pvTime.setCancelable(true);


                        //时间选择后回调
                        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date) {
                                // The chosen date is shown and kept as yyyy-MM-dd; getTime runs
                                // twice but gives the same string.
                                dateTv.setText(getTime(date));
                                dateBirthday = getTime(date);
                            }
                        });

                        // A non-empty server birthday is shown, copied into dateBirthday and used
                        // as the picker's start date; getDate only parses it if it is in
                        // yyyy-MM-dd form.
                        if (birthday != null && birthday.length() > 0) {
                            dateTv.setText(birthday);
                            dateBirthday = birthday;
                            pvTime.setTime(getDate(birthday));
                        } else {
                            pvTime.setTime(new Date());
                        }


                        if (myNumber != null) {
                            addPhoneTv.setText(myNumber);

                            // "+" needs at least one digit, so "123456" gives the change-password
                            // labels, while an empty string or anything with a letter gives the
                            // bind-phone labels.
                            if (myNumber.matches("[0-9]+")) {
                                mynuberTitleTv.setText("修改密码");
                                mynuberTipsTv.setText("仅限手机号用户");
                            } else {
                                mynuberTitleTv.setText("绑定手机号");
                                mynuberTipsTv.setText("绑定后可用手机号登录");
                            }
                        }

                        // One chip per list entry; the arrays are index-aligned with doParts and
                        // parts.
                        doPartTv = new TextView[doParts.size()];
                        doPartCheck = new String[doParts.size()];

                        partTv = new TextView[parts.size()];
                        partCheck = new String[parts.size()];

                        LayoutInflater mInflater = getLayoutInflater();
                        for (int i = 0; i < doParts.size(); i++) {
                            // j is copied into a final local so that each click listener keeps its
                            // own chip index.
                            final int j = i;

                            // Each chip is inflated from item_tips_tuoyuan and added to
                            // wordWrapView1; a server checked value of "1" shows it pink with a
                            // border, anything else grey.
                            View headView = mInflater.inflate(R.layout.item_tips_tuoyuan, null);

                            doPartTv[j] = headView.findViewById(R.id.home_pop_part_name_tv);

                            doPartTv[j].setText(doParts.get(j).getName());

                            wordWrapView1.addView(headView);


                            if (doParts.get(j).getChecked().equals("1")) {
                                doPartTv[j].setTextColor(Color.parseColor("#ff5c77"));
                                doPartTv[j].setBackgroundResource(R.drawable.shape_bian_tuoyuan_ff5c77);
                                doPartCheck[j] = "1";
                            } else {
                                doPartTv[j].setTextColor(Color.parseColor("#666666"));
                                doPartTv[j].setBackgroundResource(R.drawable.shape_tuiyuan_cdcdcd);
                                doPartCheck[j] = "0";
                            }

                            doPartTv[j].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    curDopart = j;

                                    // Tapping toggles the chip: a "1" chip turns grey and becomes
                                    // "0", any other becomes pink and "1"; saveData later sends
                                    // only the "1" entries.
                                    if (doPartCheck[curDopart].equals("1")) {
                                        doPartTv[curDopart].setTextColor(Color.parseColor("#666666"));
                                        doPartTv[curDopart].setBackgroundResource(R.drawable.shape_tuiyuan_cdcdcd);
                                        doPartCheck[curDopart] = "0";
                                    } else {
                                        doPartTv[curDopart].setTextColor(Color.parseColor("#ff5c77"));
                                        doPartTv[curDopart].setBackgroundResource(R.drawable.shape_bian_tuoyuan_ff5c77);
                                        doPartCheck[curDopart] = "1";
                                    }
                                }
                            });
                        }

                        // Same chip building and toggling as above, for parts, into wordWrapView2.
                        for (int i = 0; i < parts.size(); i++) {
                            final int j = i;

                            View headView = mInflater.inflate(R.layout.item_tips_tuoyuan, null);

                            partTv[j] = headView.findViewById(R.id.home_pop_part_name_tv);

                            partTv[j].setText(parts.get(j).getName());

                            wordWrapView2.addView(headView);

                            if (parts.get(j).getChecked().equals("1")) {
                                partTv[j].setTextColor(Color.parseColor("#ff5c77"));
                                partTv[j].setBackgroundResource(R.drawable.shape_bian_tuoyuan_ff5c77);
                                partCheck[j] = "1";
                            } else {
                                partTv[j].setTextColor(Color.parseColor("#666666"));
                                partTv[j].setBackgroundResource(R.drawable.shape_tuiyuan_cdcdcd);
                                partCheck[j] = "0";
                            }

                            partTv[j].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    curPart = j;

                                    if (partCheck[curPart].equals("1")) {
                                        partTv[curPart].setTextColor(Color.parseColor("#666666"));
                                        partTv[curPart].setBackgroundResource(R.drawable.shape_tuiyuan_cdcdcd);
                                        partCheck[curPart] = "0";
                                    } else {
                                        partTv[curPart].setTextColor(Color.parseColor("#ff5c77"));
                                        partTv[curPart].setBackgroundResource(R.drawable.shape_bian_tuoyuan_ff5c77);
                                        partCheck[curPart] = "1";
                                    }
                                }
                            });
                        }

                    } else {
                        // A code other than "1" shows the server's message and builds no pickers
                        // or chips.
                        ViewInject.toast(message);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Only the base callback runs; no retry and no toast.
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }

    /**
     * Null until the user-info request succeeds; widgetClick checks for that before showing it.
     */
    TimePickerView pvTime;

    /**
     * Fetches the province/city tree and builds a two-level picker. optionsCityItems holds one
     * bean per province, and optionsCityItems2 holds that province's city names at the same index.
     * While building, it looks for the stored province name and, inside it, the stored city name,
     * so their ids can be sent even if the user never opens the picker. If the stored province is
     * the fourth entry and the city is its second, shengID and cityID are filled and the picker
     * opens at (3, 1). With no match, both indices stay 0 and both ids stay empty.
     */
    void initCityData() {
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.example/V617/city/getarea/device/android/market/baidu_market/" + Utils.getTokenStr(),
                new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                City2 city2 = JSONUtil.TransformCity2(json);
                provinceList = city2.getData();


                pvCityOptions = new OptionsPickerView(mContext);
                int it1 = 0;
                int it2 = 0;
                for (int i = 0; i < provinceList.size(); i++) {
                    optionsCityItems.add(new ProvinceBean(i, provinceList.get(i).getName(), "", ""));
                    ArrayList<String> options2Items_00 = new ArrayList<String>();
                    for (int j = 0; j < provinceList.get(i).getList().size(); j++) {
                        options2Items_00.add(provinceList.get(i).getList().get(j).getName());
                    }

                    optionsCityItems2.add(options2Items_00);

                    // A stored province name of zero or one character skips the matching, so
                    // shengID and cityID stay empty.
                    if (province.length() > 1) {
                        if (provinceList.get(i).getName()
                                .equals(province)) {

                            shengID = provinceList.get(i).get_id();
                            it1 = i;

                            for (int j = 0; j < provinceList.get(i).getList()
                                    .size(); j++) {
                                if (provinceList.get(i).getList().get(j).getName()
                                        .equals(city)) {

                                    cityID = provinceList.get(i).getList().get(j)
                                            .get_id();

                                    it2 = j;
                                }

                            }

                        }
                    }
                }

                pvCityOptions.setPicker(optionsCityItems, optionsCityItems2, true);
                pvCityOptions.setTitle("选择城市");
                pvCityOptions.setCyclic(false, false, true);
                pvCityOptions.setSelectOptions(it1, it2, 1);

                pvCityOptions.setCancelable(true);

                pvCityOptions
                        .setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                //返回的分别是三个级别的选中位置
                                String tx1 = optionsCityItems.get(options1).getPickerViewText();
                                String tx2 = optionsCityItems2.get(options1).get(option2);

                                cityTv.setText(tx1 + "," + tx2);

                                // Ids go to the form fields, and the names go to the fields the
                                // success handler writes back to Cfg.
                                shengID = provinceList.get(options1).get_id();
                                cityID = provinceList.get(options1).getList().get(option2).get_id();
                                province = tx1;
                                city = tx2;
                            }
                        });
            }
        });
    }

    OptionsPickerView pvCityOptions;
    OptionsPickerView pvOptions;

    /**
     * Sex picker items, filled in getUserInfo.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<ProvinceBean>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    /**
     * Index-aligned with provinceList: entry i is province i's name bean, and the list of city
     * names at index i belongs to it.
     */
    private ArrayList<ProvinceBean> optionsCityItems = new ArrayList<ProvinceBean>();
    private ArrayList<ArrayList<String>> optionsCityItems2 = new ArrayList<ArrayList<String>>();

    @Override
    @SuppressLint("NewApi")
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.myprofile_head_birthday_rly:
                if (pvTime != null) {
                    pvTime.show();
                }

                break;

            case R.id.myprofile_head_city_rly:
                // peekDecorView can return null before the window has a decor view, hence the
                // check before hiding the keyboard.
                View v4re = getWindow().peekDecorView();
                if (null != v4re) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v4re.getWindowToken(), 0);
                }

                if (pvCityOptions != null) {
                    pvCityOptions.show();
                }

                break;

            case R.id.modify_back:
                onBackPressed();

                break;

            case R.id.myprofile_head_sex_rly:
                View v3re = getWindow().peekDecorView();
                if (null != v3re) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v3re.getWindowToken(), 0);
                }

                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.myprofile_shoukuan_rly:
                // Opens the payee screen with the current values; its result comes back under 0x21
                // and replaces aliPayNum and relName.
                Intent it = new Intent();
                it.putExtra("alipay", aliPayNum);
                it.putExtra("real_name", relName);
                it.setClass(mContext, ShoukuanMessageActivity.class);
                startActivityForResult(it, 0x21);
                break;
            case R.id.myprofile_head_password_rly:

                // Same digits-only test as getUserInfo uses for the labels. Digits open the
                // password reset screen with type "2" and expect no result; anything else opens
                // phone binding, and its "phone" result is shown in addPhoneTv.
                if (myNumber != null && myNumber.matches("[0-9]+")) {
                    ismodify = true;
                    Intent it1 = new Intent();
                    it1.putExtra("type", "2");
                    it1.setClass(mContext, RestPassWordActivity.class);
                    startActivity(it1);
                } else {
                    ismodify = true;
                    Intent it3 = new Intent();
                    it3.setClass(mContext, BindingPhoneActivity.class);
                    startActivityForResult(it3, BACK2);
                }
                break;

            case R.id.myprofile_head_img_rly:
                View v2re = getWindow().peekDecorView();
                if (null != v2re) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v2re.getWindowToken(), 0);
                }

                // On API 23 and up, camera and storage access are runtime permissions, so the
                // popup opens only after both are granted, and a denial does nothing. Below 23 the
                // popup opens straight away.
                if (Build.VERSION.SDK_INT >= 23) {
                    Acp.getInstance(this).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                            new AcpListener() {


                                @Override
                                public void onGranted() {
                                    new PopupWindows(ModifyMyDataActivity.this, allContent);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {

                                }
                            });
                } else {
                    new PopupWindows(ModifyMyDataActivity.this, allContent);
                }


                break;

            case R.id.myprofile_head_sumbit_rly:

                // Emoji are checked first. The length test counts UTF-16 chars, so "ab" passes it
                // and "a" does not; Utils.isStringFormatCorrect then has the last word.
                String feedContent = nameEt.getText().toString();

                Matcher matcher = emoji.matcher(feedContent);

                if (matcher.find()) {
                    Toast.makeText(this, "暂不支持表情输入", Toast.LENGTH_SHORT).show();
                } else {

                    if (nameEt.getText().length() >= 2 && Utils.isStringFormatCorrect(feedContent)) {
                        saveData();
                    } else {
                        Toast.makeText(this, "昵称请输入4-20个字符（汉字、字母、数字、下划线）",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Full-screen popup, shown as soon as it is built, that offers camera, gallery or cancel;
     * callers keep no reference, since each button dismisses it itself.
     */
    public class PopupWindows extends PopupWindow {
        @SuppressLint("InflateParams")
        public PopupWindows(Context mContext, View parent) {
            View view = View
                    .inflate(mContext, R.layout.item_popupwindows, null);

            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));

            setWidth(LayoutParams.FILL_PARENT);
            setHeight(LayoutParams.FILL_PARENT);
            // Gives the window a background drawable alongside setOutsideTouchable.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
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
            bt1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // photo() starts the camera with a file target, and dismissing afterwards only
                    // closes the popup.
                    photo();
                    dismiss();
                }
            });
            // On ACTION_UP, a touch above the top of ll_popup, which is the dimmed area over the
            // buttons, dismisses the popup. Returning true consumes every touch on the root view.
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = view.findViewById(R.id.ll_popup).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result comes back under IMAGE_REQUEST_CODE, and onActivityResult sends
                    // the picked image to the crop step.
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, IMAGE_REQUEST_CODE);


                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

    }

    private boolean resetText;

    private String tmp;

    private int cursorPos;

    /**
     * Target file for the camera picture; photo() sets it and the camera result crops from it.
     */
    private Uri mOutPutFileUri;

    private String path = "";

    /**
     * Creates the AsampleImage folder under external storage if needed, plus a unique file name
     * "sample" + current millis + ".JPEG". It passes the file's Uri as EXTRA_OUTPUT, so the camera
     * writes the full image there. Any exception is printed and no camera is started.
     */
    public void photo() {


        try {
            Intent openCameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);

            String pathS = Environment.getExternalStorageDirectory().toString() + "/AsampleImage";

            File path = new File(pathS);
            if (!path.exists()) {
                path.mkdirs();

            }
            File file = new File(path, "sample"
                    + System.currentTimeMillis() + ".JPEG");

            mOutPutFileUri = Uri.fromFile(file);

            photoPath = file.getPath();


            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
            startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {

        // Avatar chain: a gallery pick or a camera shot goes to resizeImage, and the crop result
        // goes to showResizeImage. The gallery case checks only that data is present; the camera
        // case needs RESULT_OK, since its image is read from mOutPutFileUri rather than from data.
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

                // The crop must succeed and return data, because the bitmap travels in its extras.
                if (data != null && resultCode == RESULT_OK) {

                    showResizeImage(data);
                }
                break;

            case BACK2:
                if (data != null) {
                    // Shows the number returned by the phone-binding screen; myNumber and the row
                    // labels stay as they were.
                    String phone = data.getStringExtra("phone");
                    addPhoneTv.setText(phone);
                }

                break;
            case 0x21:
                if (data != null) {
                    aliPayNum = data.getStringExtra("alipay");
                    relName = data.getStringExtra("real_name");
                }

                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks a crop activity for a square, 1:1 crop scaled to 150 by 150. "return-data" true has the
     * bitmap come back in the result's "data" extra instead of a file.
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
     * Uri of header.jpg at the external storage root.
     */
    private Uri getImageUri() {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                IMAGE_FILE_NAME));
    }

    /**
     * Null until a crop succeeds; saveData attaches the avatar file only when it is set.
     */
    private String filePath;

    /**
     * Saves the returned "data" bitmap through FileUtils under the name sample + millis, records
     * its path as FileUtils.SDPATH plus that name and ".JPEG" for upload, and shows the bitmap as
     * the new avatar at once.
     */
    private void showResizeImage(Intent picdata) {

        if (picdata != null) {
            ismodify = true;
            Bundle extras = picdata.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");

                String picName = "sample" + System.currentTimeMillis();
                FileUtils.saveBitmap(photo, picName);

                filePath = FileUtils.SDPATH + picName + ".JPEG";

                Drawable drawable = new BitmapDrawable(photo);

                headIv.setImageDrawable(drawable);
            }
        }

    }

    /**
     * Written by the saveData worker just before message 1 is sent, and read by the handler; null
     * or empty counts as a failed save.
     */
    private String reslutStr;

    /**
     * Runs the upload off the main thread. Checked chip ids are joined with a trailing comma:
     * checked ids 3 and 7 give "3,7,", none give "". Every run puts the same keys into the shared
     * params map, so old values are overwritten. An IOException sets reslutStr to null, and
     * message 1 is still sent, so the handler always reports an outcome.
     */
    void saveData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String nickName = nameEt.getText().toString();
                String sexs = sexInt + "";

                String dopartIds = "";
                for (int i = 0; i < doParts.size(); i++) {
                    if (doPartCheck[i].equals("1")) {
                        dopartIds = dopartIds + doParts.get(i).getId() + ",";
                    }
                }

                String partIds = "";
                for (int i = 0; i < parts.size(); i++) {
                    if (partCheck[i].equals("1")) {
                        partIds = partIds + parts.get(i).getId() + ",";
                    }
                }


                params.put("uid", u_id);
                params.put("nickname", nickName);
                params.put("province", shengID);
                params.put("city", cityID);
                params.put("sex", sexs);
                params.put("birthday", dateBirthday);
                params.put("doparts", dopartIds);
                params.put("parts", partIds);

                // The avatar part is added only after a crop; once added, it stays in upfiles and
                // goes with later saves.
                if (filePath != null) {
                    upfiles.put("avatar", new File(filePath));
                }

                try {
                    reslutStr = post("https://api.example/V617/user/setuser/device/android/market/baidu_market/" + Utils.getTokenStr(), params, upfiles);
                    mHandler.obtainMessage(1).sendToTarget();
                } catch (IOException e) {
                    e.printStackTrace();
                    reslutStr = null;
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Shared between saves: text fields by name, and files by form field name.
     */
    Map<String, String> params = new HashMap<String, String>();
    Map<String, File> upfiles = new HashMap<String, File>();

    /**
     * Builds a multipart/form-data body by hand. Each text field becomes
     * "--******\r\nContent-Disposition: form-data; name=\"uid\"\r\n\r\n42\r\n" for uid 42. Each
     * file part adds a filename taken from the File's path and a Content-Type line, followed by
     * the raw bytes. The body closes with "--******--\r\n". It returns the response lines joined
     * with no separators and throws IOException on a network or file error.
     */
    public String post(String actionUrl, Map<String, String> params, Map<String, File> files) throws IOException {
        String BOUNDARY = "******";
        String PREFIX = "--", LINEND = "\r\n";
        String MULTIPART_FROM_DATA = "multipart/form-data";
        String CHARSET = "UTF-8";

        // The URL is passed through HostSetting.map before the connection opens; the read timeout
        // is 5 seconds.
        URL uri = new URL(HostSetting.map(actionUrl));
        HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
        conn.setReadTimeout(5 * 1000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Charsert", CHARSET);
        // The boundary in this header must match the one written between parts, or the server
        // can't split the body.
        conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);
// 首先组拼文本类型的参数
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(PREFIX);
            sb.append(BOUNDARY);
            sb.append(LINEND);
            sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINEND);
            sb.append(LINEND);
            sb.append(entry.getValue());
            sb.append(LINEND);
        }
        // All text fields are written in one block before any file part.
        DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
        outStream.write(sb.toString().getBytes());
// 发送文件数据，有几个文件就发几个
        if (files.size() > 0) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                StringBuilder sb1 = new StringBuilder();
                sb1.append(PREFIX);
                sb1.append(BOUNDARY);
                sb1.append(LINEND);
                sb1.append("Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\"" + file.getValue() + "\"" + LINEND);
                sb1.append("Content-Type:image/pjpeg" + LINEND); // 这里配置的Content-type很重要的
                sb1.append(LINEND);
                outStream.write(sb1.toString().getBytes());
                InputStream is = new FileInputStream(file.getValue());
                try {
                    byte[] buffer = new byte[50 * 1024];
                    int len = 0;
                    // Copies the file in 50 KB chunks; the finally below closes the file stream
                    // even if the write fails.
                    while ((len = is.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                } finally {
                    is.close();
                }
                // CRLF ending the file's bytes, so the next delimiter starts on its own line.
                outStream.write(LINEND.getBytes());
            }
        }
// 请求结束标志
        byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
        outStream.write(end_data);
        outStream.flush();
// 读取响应内容
        String data = "";
        try {
            InputStream in = conn.getInputStream();
            InputStreamReader isReader = new InputStreamReader(in);
            BufferedReader bufReader = new BufferedReader(isReader);
            String line = null;
            // readLine drops line breaks, so a multi-line JSON reply comes back joined into one
            // line.
            while ((line = bufReader.readLine()) != null) {
                data += line;
            }
        } finally {
            // Closes the stream and disconnects whether or not reading the response threw; any
            // exception still reaches saveData.
            outStream.close();
            conn.disconnect();
        }
        return data;
    }

    private String photoPath = "";


    /**
     * Handles only message 1, the save result. On code "1" it shows a toast for integral and
     * experience rewards, marks "modiy" in Cfg, stores the chosen province and city names, then
     * leaves the screen in the way type asks for. Any other code shows the server message and the
     * screen stays open.
     */
    @SuppressLint("HandlerLeak")
    private Handler getHandler() {

        return new Handler() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:

                        // A null or empty reply, from an IOException or an empty body, shows the
                        // save-failed toast.
                        if (reslutStr == null || "".equals(reslutStr)) {
                            ViewInject.toast("保存失败");
                        } else {
                            Log.e("AAAAAAA", "result==" + reslutStr);
                            String code = JSONUtil.resolveJson(reslutStr, "code");
                            String message = JSONUtil.resolveJson(reslutStr, "message");
                            if (code.equals("1")) {
                                JFJY1 jfjy = new JFJY1();
                                jfjy = JSONUtil.TransformJFJY1Data(reslutStr);

                                JFJY1Data jfjyData = new JFJY1Data();
                                jfjyData = jfjy.getData();

                                String jifenNu = jfjyData.getIntegral();
                                String jyNu = jfjyData.getExperience();

                                // Reward strings are compared with "0". With integral "5" and
                                // experience "0", only the integral toast shows; with both
                                // non-zero, the combined toast shows; with both "0", no toast
                                // shows.
                                if (!jifenNu.equals("0") && !jyNu.equals("0")) {
                                    MyToast.makeTexttext4Toast(mContext, jifenNu, jyNu, 1000).show();
                                } else if (!jifenNu.equals("0")) {
                                    MyToast.makeTexttext2Toast(mContext, jifenNu, 1000).show();
                                } else if (!jyNu.equals("0")) {
                                    MyToast.makeTexttext3Toast(mContext, jyNu, 1000).show();
                                }

                                String ifmodiy = Cfg.loadStr(
                                        ModifyMyDataActivity.this, "modiy", "");
                                // "modiy" is written as "1" only the first time and is left alone
                                // after that.
                                if (ifmodiy.length() <= 0) {
                                    Cfg.saveStr(ModifyMyDataActivity.this, "modiy", "1");
                                }
                                // the next opening finds the city's ids by these names, which only the my tab's reload stored so far
                                Cfg.saveStr(ModifyMyDataActivity.this, "province", province);
                                Cfg.saveStr(ModifyMyDataActivity.this, "city", city);

                                // Result code 888, with extra "ok" = "1", tells the caller the
                                // save went through; any other type goes back with the slide
                                // animation.
                                if (type.equals("1")) {
                                    Log.e("AAAAAAAAAAA", "BBBBBBBBBB");
                                    Intent it888 = new Intent();
                                    it888.setClass(mContext, MyPointsActivity.class);
                                    it888.putExtra("ok", "1");
                                    setResult(888, it888);
                                    finish();
                                } else {
                                    onBackPressed();
                                }
                            } else {
                                ViewInject.toast(message);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent, StatService and TCAgent each get paired onResume and onPause calls; keep
        // the pairs in step when adding or removing one.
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

    /**
     * Formats in the default time zone as yyyy-MM-dd, zero-padding month and day, so month 3 day 5
     * ends in "-03-05"; a new formatter is made on each call.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }

    /**
     * Inverse of getTime. It returns null when the text does not parse as yyyy-MM-dd, and since
     * SimpleDateFormat is lenient by default, a month of 13 rolls into the next year instead of
     * failing.
     */
    public static Date getDate(String date) {
        Date d = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

}
