/*
 * Runs a chat screen between the signed-in user and one conversation partner. onCreate rewrites
 * the chat host's session cookie, reads the intent extras that describe an item being viewed, then
 * calls chatInterface; that call fills mId, mGroup_id and mHos_id and then calls getMessage for
 * the first page of history. Every message lives in tblist, which a ChatRecyclerAdapter shows
 * inside a PullLoadMoreRecyclerView, and pulling down prepends older pages through loadRecords.
 * Outgoing text, item cards and images are appended to tblist before they are posted, and a failed
 * reply marks them with status -1. Incoming messages arrive through receiveMessage from IMManager,
 * and MyHandler carries most list refreshes back to the main thread.
 */
package com.module.commonview.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.module.MyApplication;
import com.module.api.ChatMessApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.adapter.ChatRecyclerAdapter;
import com.module.commonview.chatnet.IMManager;
import com.module.commonview.module.api.ChatInterfaceApi;
import com.module.commonview.module.api.ChatSendMessageApi;
import com.module.commonview.module.bean.ChatInterfaceBean;
import com.module.commonview.module.bean.MessageBean;
import com.module.commonview.module.other.MessageCallBack;
import com.module.commonview.view.ChatBottomView;
import com.module.commonview.view.ExpressionKeyboardPopupwindows;
import com.module.commonview.view.HeadIconSelectorView;
import com.module.commonview.view.PullLoadMoreRecyclerView;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.model.api.JPushClosedApi;
import com.module.other.netWork.SignUtils;
import com.module.other.netWork.netWork.ServerData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.quicklyack.photo.FileUtils;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.FileSaveUtil;
import com.oblanex.util.ImageCheckoutUtil;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.KeyBoardUtils;
import com.oblanex.util.PictureUtil;
import com.oblanex.util.Utils;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.aframe.ui.ViewInject;

/**
 * 聊天页面
 */
public class ChatBaseActivity extends Activity implements MessageCallBack {
    public static final String TAG = "ChatBaseActivity";
    public View activityRootView;
    public boolean isDown = false;
    public int bottomStatusHeight = 0;
    public int listSlideHeight = 0;
    public String userName = "test";
    public EditText mEditTextContent;
    public ImageView mess_iv;
    public TextView mChats_title;
    public ImageView emoji;
    public ChatBottomView tbbv;
    public TextView send_emoji_icon;
    /**
     * Backing list for the adapter. getMessage replaces the reference with the parsed first page,
     * and loadRecords rebuilds it with the older page in front, so code that keeps the old
     * reference can end up holding a list the adapter no longer shows.
     */
    public List<MessageBean.DataBean> tblist = new ArrayList<>();
    public int number = 10;
    /**
     * Paths of sent images, in send order. sendImage appends the original path of each image here.
     */
    public ArrayList<String> imageList = new ArrayList<>();
    /**
     * Maps a tblist index to an imageList index. For example, if tblist holds 4 items and
     * imageList holds 1 before a send, the new image sits at tblist index 4 and gets the entry 4
     * -> 1.
     */
    public HashMap<Integer, Integer> imagePosition = new HashMap<>();
    /**
     * Holds the page that loadRecords fetched most recently. position records that page's size,
     * and the handler uses it to pick a scroll target once the page is prepended.
     */
    public List<MessageBean.DataBean> pagelist = new ArrayList<>();
    public int position;
    public PullLoadMoreRecyclerView pullList;
    /**
     * Static, so all instances share it. It is set only through setImageProgress.
     */
    static ImageProgress mImageProgress;
    /**
     * The four values below are the Message.what codes that MyHandler.handleMessage switches on.
     */
    public final static int RECERIVE_OK = 4369;
    public final static int SEND_OK = 4368;
    public final static int PULL_TO_REFRESH_DOWN = 0x111;
    public final static int REFRESH = 17;
    private static final int SDK_PERMISSION_REQUEST = 127;
    /**
     * Equals 1,024,000. onActivityResult compares it with ImageCheckoutUtil.getImageSize to decide
     * whether a camera photo must be compressed before it is sent.
     */
    private static final int IMAGE_SIZE = 1024 * 1000;
    public ViewPager expressionViewpager;
    /**
     * Defaults for the rebuilt chat cookie. setChatCookie overwrites these fields with the
     * attributes of the last stored cookie it finds, and keeps the defaults when none is stored.
     */
    private String domain = "chat.app.example";
    private long expiresAt = Long.MAX_VALUE;
    private String name = "";
    private String path = "/";
    private String value = "";
    private LinearLayout mKeyboardcontent;
    private Toast mToast;
    private String mTitle;
    private LinearLayout mLin_content;
    private RelativeLayout mChatsHospital;
    private Activity mContext;
    private String mId;
    private String mGroup_id;
    private String mHos_id;
    private String mDirectId;
    private String mHos_name;
    private WebSocket mWebSocket;
    private PullLoadMoreRecyclerView myList;
    /**
     * History page that loadRecords requests next. getMessage always asks for page "1", so
     * pull-to-refresh starts at "2" and moves forward together with the counter i.
     */
    private String page = "2";
    private String mWelcome;
    private MessageBean.DataBean mDataBean;
    private ChatRecyclerAdapter tbAdapter;
    /**
     * Built during field initialisation, when the activity is created on the main thread, so
     * posted messages are handled on the main looper.
     */
    private Handler mHandler = new MyHandler(this);
    private String title;
    private String mUrl;
    private String mPlus;
    private String mPrice;
    private String mImg;
    private String mDateTime;
    private String uid;
    private Button mSend;
    private String classId;
    private RelativeLayout mChatsback;
    private List<String> reslist;
    private ArrayList<String> mResults = new ArrayList<>();
    /**
     * True from onResume until onDestroy. receiveMessage only appends messages from the partner
     * while it is set.
     */
    private boolean flag = false;
    /**
     * Page counter that backs page. Each successful loadRecords increments it and copies it into
     * page, so the sequence runs 2, 3, 4 and so on.
     */
    int i = 2;
    private String mObjType;
    private String mObjId;
    private ExpressionKeyboardPopupwindows instance;
    private String mImei;
    /**
     * Starts true. The camera and album options in the bottom panel check it before they open any
     * picker.
     */
    private boolean CAN_WRITE_EXTERNAL_STORAGE = true;
    private boolean CAN_RECORD_AUDIO = true;
    private ArrayList<MessageBean.DataBean> mDataList = new ArrayList<>();
    /**
     * sendImage adds a new bubble only while this is true. It is set to false after an offline
     * attempt and back to true after a successful upload.
     */
    private boolean isNetwork = true;
    private File mCurrentPhotoFile;
    private String camPicPath;
    private String permissionInfo;
    private String mRegistrationID;
    private String mYm_id;
    private String mYm_calss;
    private String replace;
    /**
     * 键盘回车监听
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN of Enter is handled, so one key press sends once and not again on
            // ACTION_UP. Returning true consumes the key, so no newline is inserted into the input
            // field.
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                //处理事件
                sendMessage(mEditTextContent.getText().toString().trim());
                mEditTextContent.setText("");
                return true;
            }
            return false;
        }
    };

    /**
     * Called by IMManager after onCreate registers this activity. It handles two cases: the first
     * message or two in an empty list, and later messages that belong to this group and come from
     * this conversation's partner.
     */
    @Override
    public void receiveMessage(final MessageBean.DataBean dataBean, String group_id) {
        Log.d(TAG, "receiveMessage" + dataBean.toString());
        // With fewer than two items there may be no adapter yet, so this branch builds one, the
        // same way sendMessage does for its first message. The check runs before the add, so the
        // list ends up holding one or two items.
        if (tblist.size() < 2) {
            // The item is added and the adapter swapped on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tblist.add(dataBean);
                    pullList.setLinearLayout(false);
                    tbAdapter = new ChatRecyclerAdapter(ChatBaseActivity.this,
                            tblist);
                    pullList.setAdapter(tbAdapter);
                }
            });
        } else {
            // Messages are dropped while the screen is not resumed, in another group, or from any
            // sender other than mId, because the user's own messages are already added locally by
            // the send methods.
            if (flag) {
                Log.d(TAG, "Group_id++++>" + mGroup_id + "group_id" + group_id);
                Log.d(TAG, mId);
                if (group_id.equals(mGroup_id)) {
                    Log.d(TAG, "uid" + uid + "fromuserid" + dataBean.getFromUserId());
                    if (mId.equals(dataBean.getFromUserId())) {
                        Log.d(TAG, "sendMessageOK");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tblist.add(dataBean);
                                // SEND_OK and not RECERIVE_OK is sent, so the list also scrolls to
                                // the new message.
                                mHandler.sendEmptyMessage(SEND_OK);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The order matters: the cookie is rewritten before any request, findView runs before init
     * attaches listeners, and chatInterface starts the network chain that getMessage and the send
     * methods depend on.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mContext = this;

        setChatCookie();

        findView();

        Intent intent = getIntent();
        mDirectId = intent.getStringExtra("directId");
        mObjId = intent.getStringExtra("objId");
        mObjType = intent.getStringExtra("objType");
        title = intent.getStringExtra("title");
        mPrice = intent.getStringExtra("price");
        mImg = intent.getStringExtra("img");
        mUrl = intent.getStringExtra("url");
        mPlus = intent.getStringExtra("plus");

        mRegistrationID = JPushInterface.getRegistrationID(mContext);
        List<ActivityManager.RunningTaskInfo> info;
        ActivityManager activityManager = (ActivityManager) MyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // The running-task list is only logged.
        info = activityManager.getRunningTasks(10);
        Log.e(TAG, "11 == " + info.toString());

        uid = Utils.getUid();
        mImei = Utils.getImei();
        mYm_calss = "0";
        mYm_id = mObjId;
        // Maps the item type to the class sent as ymaq_class. If mObjType is "1", the inner
        // expression yields "1" and the class becomes "16". For any other value it yields null, so
        // the class simply copies mObjType; for example "4" stays "4".
        if ("1".equals(mObjType.equals("1") ? mObjType : null)) {
            mYm_calss = "16";
        } else {
            mYm_calss = mObjType;
        }

        chatInterface();
        // Registering the callback lets incoming socket messages reach receiveMessage.
        IMManager.setMessageCallBack(ChatBaseActivity.this);
        init();

        getPersimmions();
    }

    /**
     * Keeps the domain, expiry and path of the stored chat cookie but replaces its value with the
     * current Utils.getYuemeiInfo(), and saves it under the fixed name yuemeiinfo. The name read
     * from the old cookie is not used for the new one.
     */
    private void setChatCookie() {
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        HttpUrl httpUrl = new HttpUrl.Builder().scheme("https").host("chat.app.example").build();

        List<Cookie> cookies = cookieStore.loadCookie(httpUrl);
        Log.e(TAG, "cookies == " + cookies.size());

        // When several cookies are stored, the attributes of the last one win. When none is
        // stored, the field defaults stay in place.
        for (Cookie cookie : cookies) {
            domain = cookie.domain();
            expiresAt = cookie.expiresAt();
            name = cookie.name();
            path = cookie.path();
            value = cookie.value();
        }

        String replace = Utils.getYuemeiInfo();

        // All cookies for the host are removed first, so exactly one rebuilt cookie is left after
        // the save.
        cookieStore.removeCookie(httpUrl);

        Cookie cookie = new Cookie.Builder().name("yuemeiinfo").value(replace).
                domain(domain).expiresAt(expiresAt).path(path).build();

        cookieStore.saveCookie(httpUrl, cookie);

        List<Cookie> cookies222 = cookieStore.loadCookie(httpUrl);
        Log.e(TAG, "cookies222 == " + cookies222.size());
    }


    /**
     * 初始化界面
     */
    public void findView() {
        pullList = (PullLoadMoreRecyclerView) findViewById(R.id.content_lv);
        // Push-to-load is off, so the only gesture is pull-down, and that loads older history.
        pullList.setPushRefreshEnable(false);
        activityRootView = findViewById(R.id.layout_tongbao_rl);
        mEditTextContent = (EditText) findViewById(R.id.mess_et);
        mLin_content = (LinearLayout) this.findViewById(R.id.tongbao_utils);
        mess_iv = (ImageView) findViewById(R.id.mess_iv);
        mChatsback = (RelativeLayout) findViewById(R.id.chats_back);
        mChatsHospital = (RelativeLayout) findViewById(R.id.chats_hospital_iv);
        mChats_title = (TextView) findViewById(R.id.chats_title_tv);
        emoji = (ImageView) findViewById(R.id.emoji);
        tbbv = (ChatBottomView) this.findViewById(R.id.other_lv);
        mSend = (Button) this.findViewById(R.id.mess_send);
        mKeyboardcontent = (LinearLayout) this.findViewById(R.id.keyboard_content);
        // The expression popup is bound to the input field and is created here so that init can
        // attach its close listener.
        instance = new ExpressionKeyboardPopupwindows(ChatBaseActivity.this, mEditTextContent);
        replace = Utils.getYuemeiInfo();
    }

    /**
     * 初始化事件监听
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void init() {

        // Sends on hardware or IME Enter as well as on the send button; both paths trim the text
        // and clear the field.
        mEditTextContent.setOnKeyListener(onKeyListener);
        // onRefresh hands off to downLoad, which runs loadRecords on a background thread.
        // onLoadMore is empty because push-to-load is disabled in findView.
        pullList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "onRefresh------------------->");
                downLoad();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Returns result code 100 with the adapter's last message text and time, so the caller can
        // update its conversation preview. onKeyDown does the same for the hardware back key.
        mChatsback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (tbAdapter != null) {
                    intent.putExtra("lastData", tbAdapter.getLastData());
                    intent.putExtra("lastTime",tbAdapter.getLastTime());
                }
                setResult(100, intent);
                finish();
            }
        });
        // Toggles between the bottom panel (camera and album) and the soft keyboard. When the
        // panel opens, the expression panel is closed first, so only one panel is visible at a
        // time.
        mess_iv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (tbbv.getVisibility() == View.GONE) {
                    if (mKeyboardcontent.getVisibility() == View.VISIBLE) {
                        mKeyboardcontent.setVisibility(View.GONE);
                        instance.dismiss();
                    }
                    mEditTextContent.setVisibility(View.VISIBLE);
                    mess_iv.setFocusable(true);
                    emoji.setBackgroundResource(R.drawable.emoji);
                    tbbv.setVisibility(View.VISIBLE);
                    KeyBoardUtils.hideKeyBoard(ChatBaseActivity.this,
                            mEditTextContent);
                    mess_iv.setBackgroundResource(R.drawable.chatting_setmode_keyboard_btn_normal);
                } else {
                    tbbv.setVisibility(View.GONE);
                    KeyBoardUtils.showKeyBoard(ChatBaseActivity.this,
                            mEditTextContent);
                    mess_iv.setBackgroundResource(R.drawable.more);

                }
            }
        });
        tbbv.setOnHeadIconClickListener(new HeadIconSelectorView.OnHeadIconClickListener() {
            @Override
            @SuppressLint("InlinedApi")
            public void onClick(int startActivity) {
                switch (startActivity) {
                    case 1:// 拍照
                        if (CAN_WRITE_EXTERNAL_STORAGE) {
                            String sdStatus = Environment.getExternalStorageState();
                            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                                showToast("请检查内存卡");
                                return;
                            }
                            // The path is kept in a field because the camera writes the photo
                            // there and onActivityResult case 1 reads it back from the same path.
                            camPicPath = getSavePicPath();
                            Intent getImageByCamera = new Intent(
                                    "android.media.action.IMAGE_CAPTURE");
                            // Below API 24 a file Uri is passed directly. From API 24, exposing
                            // file Uris to another app throws FileUriExposedException, so a
                            // MediaStore row whose DATA column is the path is inserted and its
                            // content Uri is passed instead.
                            if (Build.VERSION.SDK_INT < 24) {
                                getImageByCamera.putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(camPicPath)));
                                startActivityForResult(getImageByCamera, 1);
                            } else {
                                ContentValues contentValues = new ContentValues(1);
                                contentValues.put(MediaStore.Images.Media.DATA, camPicPath);
                                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                startActivityForResult(getImageByCamera, 1);
                            }
                        } else {
                            Toast toast = Toast.makeText(ChatBaseActivity.this, "权限未开通\n请到设置中开通相册权限", Toast.LENGTH_SHORT);
                            // For a non-null Toast this check holds, so VdsAgent.showToast is the
                            // branch that displays it.
                            if (toast instanceof Toast) {
                                VdsAgent.showToast(toast);
                            } else {
                                toast.show();
                            }
                        }

                        break;
                    case 2:// 从相册中选择
                        if (CAN_WRITE_EXTERNAL_STORAGE) {
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // On M and above, Acp requests CAMERA and
                                    // WRITE_EXTERNAL_STORAGE at run time and opens the album only
                                    // when both are granted; a denial does nothing.
                                    Acp.getInstance(ChatBaseActivity.this).request(new AcpOptions.Builder()
                                            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .build(), new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            toXIangce();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {

                                        }
                                    });
                                } else {
                                    toXIangce();
                                }
                            } else {
                                showToast("没有SD卡");
                            }
                        } else {
                            Toast toast = Toast.makeText(ChatBaseActivity.this, "权限未开通\n请到设置中开通相册权限", Toast.LENGTH_SHORT);
                            if (toast instanceof Toast) {
                                VdsAgent.showToast(toast);
                            } else {
                                toast.show();
                            }
                        }
                        break;
                }
            }
        });

        // Mirrors the mess_iv toggle for the expression panel. Showing it hides the bottom panel
        // and the keyboard, and hiding it brings the keyboard back.
        emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKeyboardcontent.getVisibility() == View.GONE) {
                    if (tbbv.getVisibility() == View.VISIBLE) {
                        tbbv.setVisibility(View.GONE);
                        mess_iv.setBackgroundResource(R.drawable.more);
                    }
                    emoji.setBackgroundResource(R.drawable.chatting_setmode_keyboard_btn_normal);
                    mKeyboardcontent.setVisibility(View.VISIBLE);
                    instance.showAtLocation(mLin_content, Gravity.BOTTOM, 0, 0);
                    KeyBoardUtils.hideKeyBoard(ChatBaseActivity.this,
                            mEditTextContent);
                } else {
                    mKeyboardcontent.setVisibility(View.GONE);
                    instance.dismiss();
                    KeyBoardUtils.showKeyBoard(ChatBaseActivity.this,
                            mEditTextContent);
                    emoji.setBackgroundResource(R.drawable.emoji);
                }
            }
        });
        // mHos_id is filled by chatInterface, and the button is made visible only when that reply
        // sets gohospital to "1".
        mChatsHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HosDetailActivity.class);
                intent.putExtra("hosid", mHos_id);
                startActivity(intent);
            }
        });
        // When the popup closes itself, the input row is restored and the keyboard_content
        // placeholder is hidden, so the visibility flags that the emoji toggle checks stay
        // correct.
        instance.setOnColseBiaoqingClickListener(new ExpressionKeyboardPopupwindows.onColseBiaoqingClickListener() {
            @Override
            public void onColseBiaoqingClick() {
                mLin_content.setVisibility(View.VISIBLE);
                mKeyboardcontent.setVisibility(View.GONE);
            }
        });
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sendMessage(mEditTextContent.getText().toString().trim());
                mEditTextContent.setText("");
            }
        });
        // Touching the input hides both panels. Returning false lets the EditText still take focus
        // and place the cursor.
        mEditTextContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG, "onTouch---------");
                tbbv.setVisibility(View.GONE);
                instance.dismiss();
                mKeyboardcontent.setVisibility(View.GONE);
                return false;
            }
        });

        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Shows the send button while there is text and the more button when the field is
                // empty, so exactly one of the two is visible.
                if (!TextUtils.isEmpty(charSequence)) {
                    mSend.setVisibility(View.VISIBLE);
                    mess_iv.setVisibility(View.GONE);
                } else {
                    mess_iv.setVisibility(View.VISIBLE);
                    mSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEditTextContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    instance.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing. For a real result the bottom panel closes first, then
        // request code 1 (camera) or 2 (album) is handled.
        if (resultCode == RESULT_OK) {
            tbbv.setVisibility(View.GONE);
            mess_iv.setBackgroundResource(R.drawable.more);
            switch (requestCode) {
                case 1:// 相机
                    // The stream only proves the file can be opened. A missing file either fails
                    // here with FileNotFoundException or fails the exists check, and both cases
                    // show the same toast; finally closes the stream.
                    FileInputStream is = null;
                    try {
                        is = new FileInputStream(camPicPath);
                        File camFile = new File(camPicPath);
                        if (camFile.exists()) {
                            int size = ImageCheckoutUtil.getImageSize(ImageCheckoutUtil.getLoacalBitmap(camPicPath));
                            int bitmapDegree = PictureUtil.getPicRotate(camPicPath);
                            Log.e(TAG, "bitmapDegree === " + bitmapDegree);
                            // A rotated photo, or one larger than IMAGE_SIZE, goes through
                            // showDialog to be compressed and rotated on a worker thread.
                            // Otherwise the original file is sent. For example, 0 degrees and
                            // 800,000 is sent as-is, while 90 degrees is always reprocessed.
                            if (bitmapDegree != 0 || size > IMAGE_SIZE) {
                                showDialog(camPicPath, bitmapDegree);
                            } else {
                                sendImage(camFile, camFile.getPath());
                            }
                        } else {
                            showToast("该文件不存在!");
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showToast("该文件不存在!");
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 2:
                    // Album picks come back under the selector_results key. The list is copied
                    // before the worker thread starts, so the loop does not iterate mResults,
                    // which toXIangce clears. The images are compressed and sent one after another
                    // on that single thread.
                    mResults = data.getStringArrayListExtra("selector_results");
                    if (mResults != null && mResults.size() > 0) {
                        final ArrayList<String> results = new ArrayList<>(mResults);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (String res : results) {
                                    imageUpload(res);
                                }

                            }
                        }).start();
                    }
                    break;
            }
        }
    }

    /**
     * 去相册
     */
    void toXIangce() {
        // mResults is cleared before it is passed as the initial selection, so the picker opens
        // with nothing preselected. The extras cap a pick at 9 images and a 50000 minimum image
        // size, enable the camera tile, and request code 2 routes the result to onActivityResult.
        Log.e(TAG, "mResults === " + mResults.size());
        mResults.clear();
        Intent intent = new Intent(ChatBaseActivity.this, ImagesSelectorActivity.class);
        intent.putExtra("selector_max_image_number", 9);
        intent.putExtra("selector_min_image_size", 50000);
        intent.putExtra("selector_show_camera", true);
        intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
        startActivityForResult(intent, 2);
    }

    /**
     * 压缩并上传图片
     */
    private void imageUpload(String img) {
        // Runs on the album worker thread. Each image is compressed into a new AppImage file whose
        // name carries the current milliseconds, so later calls do not overwrite earlier files.
        String pathS = Environment.getExternalStorageDirectory().toString()
                + "/AppImage";
        File path = new File(pathS);
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(path, "app_" + System.currentTimeMillis()
                + ".JPEG");
        String desPath = file.getPath();
        // 压缩图片
        FileUtils.compressPicture(img, desPath);
        try {
            // The size is only logged, and a failure here does not stop the send.
            Log.e(TAG, "文件大小是 == " + getFileSize(new File(desPath)) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The compressed file is uploaded, while the original path goes into the bubble and
        // imageList.
        sendImage(new File(desPath), img);

    }

    /**
     * 压缩并旋转图片后发送
     */
    private void showDialog(final String path, final int bitmapDegree) {
        // Shows no dialog: on a worker thread it compresses the photo, rotates it by bitmapDegree,
        // saves it to a new path and sends that file with the original path. If the save fails, or
        // any step throws, nothing is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String GalPicPath = getSavePicPath();
                    Bitmap mRotateBitmap = PictureUtil.compressSizeImage(path);//压缩图片
                    boolean isSave = FileSaveUtil.saveBitmap(
                            PictureUtil.reviewPicRotate(mRotateBitmap, bitmapDegree), GalPicPath);
                    File file = new File(GalPicPath);
                    if (file.exists() && isSave) {
                        sendImage(file, path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 刷新
     */
    private void downLoad() {

        // loadRecords runs off the main thread, and the request reports back through its callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadRecords();
            }
        }).start();
    }

    /**
     * Runs on a new thread and works in one of two modes. While mObjId and mObjType both parse
     * above zero, it sends an item card built from the intent extras and ignores mContent.
     * Otherwise it sends mContent as text with classid "1".
     */
    public void sendMessage(final String mContent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String content = "";
                String img = Cfg.loadStr(mContext, "headimg", "");
                Calendar cal = Calendar.getInstance();
                String timeSet = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
                final MessageBean.DataBean dataBean = new MessageBean.DataBean(img, content, 0,
                        1, (Utils.getSecondTimestamp()) + "", timeSet);
                // For example, objId "123" with objType "1" sends the card and then resets both to
                // "0", so every later call takes the text branch. getMessage calls this method
                // after loading history while they are still positive, so the card is posted once
                // when the screen opens.
                if (Integer.parseInt(mObjId) > 0 && Integer.parseInt(mObjType) > 0) {
                    content = "[我正在看]";
                    String classid = "3";
                    dataBean.setType(4);
                    List<MessageBean.DataBean.GuijiataAndroidBean> list = new ArrayList<>();
                    list.add(new MessageBean.DataBean.GuijiataAndroidBean(title, mImg, mPrice, mUrl, mPlus));
                    dataBean.setGuijiata_android(list);
                    dataBean.setContent(content);
                    dataBean.setClassid("3");
                    // The card is added on the UI thread before the request, so it appears
                    // immediately. The callback only changes its status when the server replies.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tblist.add(dataBean);
                            mHandler.sendEmptyMessage(SEND_OK);
                        }
                    });
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", mId);
                    params.put("group_id", mGroup_id);
                    params.put("hos_id", mHos_id);
                    params.put("hos_name", mHos_name);
                    params.put("ymaq_class", mYm_calss);
                    params.put("ymaq_id", mYm_id);
                    params.put("obj_id", mObjId);
                    params.put("obj_type", mObjType);
                    params.put("content", content);
                    params.put("classid", classid);
                    Log.e(TAG, "MmgobjId====>" + mObjId);
                    Log.e(TAG, "MmgobjType====>" + mObjType);
                    Log.e(TAG, "MmgmYmClass====>" + mYm_calss);
                    new ChatSendMessageApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {

                        @Override
                        public void onSuccess(ServerData serverData) {
                            // Any code other than "1" marks this bubble with status -1 and
                            // refreshes the adapter. On success the status is left as it was
                            // built.
                            if (!"1".equals(serverData.code)) {
                                dataBean.setMessageStatus(-1);
                                if (tbAdapter != null) {
                                    tbAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                    mObjId = "0";
                    mObjType = "0";
                    return;
                }
                content = mContent;
                String classid = "1";
                Log.e(TAG, "content === " + content);
                // Empty or whitespace-only input is rejected with a toast on the UI thread, and
                // nothing is added or posted.
                if (TextUtils.isEmpty(content)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(mContext, "消息不能为空！", Toast.LENGTH_SHORT);
                            if (toast instanceof Toast) {
                                VdsAgent.showToast(toast);
                            } else {
                                toast.show();
                            }
                        }
                    });
                } else {
                    dataBean.setContent(content);
                    tblist.add(dataBean);
                    Log.d(TAG, "size=================" + tblist.size());
                    // A size of 1 means the list was empty before this add, so a fresh adapter is
                    // created on the UI thread. Otherwise SEND_OK notifies the insertion and
                    // scrolls to the end.
                    if (tblist.size() < 2) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullList.setLinearLayout(false);
                                tbAdapter = new ChatRecyclerAdapter(ChatBaseActivity.this,
                                        tblist);
                                pullList.setAdapter(tbAdapter);
                            }
                        });
                    } else {
                        mHandler.sendEmptyMessage(SEND_OK);
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", mId);
                    params.put("group_id", mGroup_id);
                    params.put("hos_id", mHos_id);
                    params.put("hos_name", mHos_name);
                    params.put("ymaq_class", mYm_calss);
                    params.put("ymaq_id", mYm_id);
                    params.put("obj_id", mObjId);
                    params.put("obj_type", mObjType);
                    params.put("content", content);
                    params.put("classid", classid);
                    Log.e(TAG, "MmgobjId====>" + mObjId);
                    Log.e(TAG, "MmgobjType====>" + mObjType);
                    Log.e(TAG, "MmgmYmClass====>" + mYm_calss);
                    new ChatSendMessageApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {

                        @Override
                        public void onSuccess(ServerData serverData) {
                            if (!"1".equals(serverData.code)) {
                                dataBean.setMessageStatus(-1);
                                if (tbAdapter != null) {
                                    tbAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * Called from the main thread (the direct camera path) and from worker threads (imageUpload,
     * showDialog). It adds a bubble, then uploads the file as a multipart post.
     */
    public void sendImage(File file, String img_s) {
        // While isNetwork is false, no new bubble is added and dataBean below refers to the
        // previous mDataBean, so that bubble's status is the one updated.
        if (isNetwork) {
            String img = Cfg.loadStr(mContext, "headimg", "");
            List<MessageBean.DataBean.ImgdataAndroidBean> list = new ArrayList<>();
            list.add(new MessageBean.DataBean.ImgdataAndroidBean(file.getPath(), img_s));
            Calendar cal = Calendar.getInstance();
            String timeSet = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
            mDataBean = new MessageBean.DataBean(3, 0, img, list,
                    (Utils.getSecondTimestamp()) + "", "[图片]", timeSet);
            tblist.add(mDataBean);
            // The entry just added is read back for its original path. Its index then gives the
            // imagePosition pair, as in the 4 -> 1 example.
            imageList.add(tblist.get(tblist.size() - 1).getImgdata_android().get(0)
                    .getImg_y());
            imagePosition.put(tblist.size() - 1, imageList.size() - 1);
            mHandler.sendEmptyMessage(SEND_OK);
        }
        final MessageBean.DataBean dataBean = mDataBean;
        // When the device is offline, the bubble is marked -1 on the UI thread and isNetwork is
        // cleared, so repeated offline attempts do not stack more bubbles.
        if (!(Utils.isNetworkAvailable(mContext))) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dataBean.setMessageStatus(-1);
                    if (tbAdapter != null) {
                        tbAdapter.notifyDataSetChanged();
                    }
                    isNetwork = false;
                }
            });

        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("id", mId);
            map.put("group_id", mGroup_id);
            map.put("hos_id", mHos_id);
            map.put("hos_name", mHos_name);
            map.put("obj_id", mObjId);
            map.put("obj_type", mObjType);
            map.put("ymaq_class", mYm_calss);
            map.put("ymaq_id", mYm_id);
            // For type "4", put overwrites the hos_name key with mTitle. The same override is
            // repeated on httpParams below.
            if ("4".equals(mObjType)) {
                map.put("hos_name", mTitle);
            }
            map.put("classid", "2");
            map.put("content", "[图片]");
            map.put("upfile", file);
            // The signature headers are built from map, while the request body comes from
            // httpParams, which also carries imei. A field added to one of them needs a matching
            // look at the other.
            HttpHeaders headers = SignUtils.buildHttpHeaders(map);
            HttpParams httpParams = new HttpParams();
            httpParams.put("imei", mImei, new boolean[0]);
            httpParams.put("id", mId, new boolean[0]);
            httpParams.put("group_id", mGroup_id, new boolean[0]);
            httpParams.put("hos_id", mHos_id, new boolean[0]);
            httpParams.put("hos_name", mHos_name, new boolean[0]);
            httpParams.put("obj_id", mObjId, new boolean[0]);
            httpParams.put("obj_type", mObjType, new boolean[0]);
            if ("4".equals(mObjType)) {
                httpParams.put("hos_name", mTitle, new boolean[0]);
            }
            httpParams.put("classid", "2", new boolean[0]);
            httpParams.put("ymaq_class", mYm_calss, new boolean[0]);
            httpParams.put("ymaq_id", mYm_id, new boolean[0]);
            httpParams.put("content", "[图片]", new boolean[0]);
            httpParams.put("upfile", file);
            Log.e(TAG, "ImgobjId====>" + mObjId);
            Log.e(TAG, "ImgobjType====>" + mObjType);
            Log.e(TAG, "ImgmYmClass====>" + mYm_calss);
            OkGo.post("https://chat.app.example/chat/send/")
                    .params(httpParams)                  // 添加普通请求参数
                    .headers(headers)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.d(TAG, "sendImage--------->" + s);
                            String code = JSONUtil.resolveJson(s, "code");
                            String message = JSONUtil.resolveJson(s, "message");

                            // On any code other than "1", the bubble is marked -1, the server
                            // message is shown, and a chat_failure event carrying that message is
                            // sent to GrowingIO. On "1", the status becomes 0 and isNetwork is
                            // restored, so the next image gets its own bubble.
                            if (!"1".equals(code)) {
                                dataBean.setMessageStatus(-1);
                                tbAdapter.notifyDataSetChanged();
                                ViewInject.toast(message);
                                try {
                                    GrowingIO growingIO = GrowingIO.getInstance();
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("errormessage", message);
                                    growingIO.track("chat_failure", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                dataBean.setMessageStatus(0);
                                tbAdapter.notifyDataSetChanged();
                                isNetwork = true;
                            }
                        }

                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                        }
                    });
        }
    }

    /**
     * Stores the listener in the static field, where it is shared by every instance of this
     * activity.
     */
    public static void setImageProgress(ImageProgress mImageProgress) {
        ChatBaseActivity.mImageProgress = mImageProgress;
    }

    public interface ImageProgress {
        public void setProgress(int currentProgress);
    }

    /**
     * Runs on a worker thread through downLoad. It asks for the next older page, passing
     * mDateTime, the date of the first item of the previous page, as msgtime whenever page is
     * above 1. It then prepends the result to tblist.
     */
    protected void loadRecords() {
        Log.d(TAG, "loadRecords");
        // pagelist is emptied first, so a failed request leaves no stale page behind.
        if (pagelist != null) {
            pagelist.clear();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        params.put("page", page);
        if (Integer.parseInt(page) > 1) {
            params.put("msgtime", mDateTime);
        }
        params.put("group_id", mGroup_id);
        params.put("hos_id", mHos_id);
        new ChatMessApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData data) {
                if ("1".equals(data.code)) {
                    ArrayList<MessageBean.DataBean> dataBeen = JSONUtil.jsonToArrayList(data.data, MessageBean.DataBean.class);
                    // Each classid maps to an adapter view type: for "1" (text) the user's own
                    // messages get 1 and others get 0; for "2" (image) own messages get 3 and
                    // others get 2; "3" gets 4, "6" gets 5 and "8" gets 6. Items with "9" keep
                    // their parsed values.
                    if (dataBeen.size() > 0) {
                        mDateTime = dataBeen.get(0).getDateTime();
                        for (MessageBean.DataBean dataBean : dataBeen) {
                            switch (dataBean.getClassid()) {
                                case "1":
                                    if (uid.equals(dataBean.getFromUserId())) {
                                        dataBean.setType(1);
                                        dataBean.setMessageStatus(0);
                                    } else {
                                        dataBean.setType(0);
                                        dataBean.setMessageStatus(0);
                                    }
                                    break;
                                case "2":
                                    if (uid.equals(dataBean.getFromUserId())) {
                                        dataBean.setType(3);
                                        dataBean.setMessageStatus(0);
                                    } else {
                                        dataBean.setType(2);
                                        dataBean.setMessageStatus(0);
                                    }
                                    break;
                                case "3":
                                    dataBean.setType(4);
                                    dataBean.setMessageStatus(0);
                                    break;
                                case "6":
                                    dataBean.setType(5);
                                    dataBean.setMessageStatus(0);
                                    break;
                                case "8":
                                    dataBean.setType(6);
                                    dataBean.setMessageStatus(0);
                                    break;
                                case "9":
                                    break;
                            }
                        }

                        // Prepends the page: the new page gets the current items appended, then
                        // tblist is refilled from it, so older messages come first. For example,
                        // 10 fetched items and 15 existing ones give 25, and the handler scrolls
                        // to position 13 (10 + 3).
                        pagelist = dataBeen;
                        position = pagelist.size();
                        Log.d(TAG, "position=======>" + position);
                        if (pagelist.size() != 0) {
                            pagelist.addAll(tblist);
                            tblist.clear();
                            tblist.addAll(pagelist);
                            mHandler.sendEmptyMessage(PULL_TO_REFRESH_DOWN);
                            // The counter advances only when a non-empty page arrives, so an empty
                            // reply asks for the same page again on the next pull.
                            i++;
                            page = i + "";
                            Log.d(TAG, "page==----------->" + page);
                        } else {
                            if ("2".equals(page)) {
                                pullList.setPullLoadMoreCompleted();
                            }
                        }
                    } else {
                        // An empty page means history is exhausted, so the loading indicator stops
                        // and a toast says all history is loaded.
                        pullList.setPullLoadMoreCompleted();
                        Toast toast = Toast.makeText(mContext, "已加载全部历史消息", Toast.LENGTH_SHORT);
                        if (toast instanceof Toast) {
                            VdsAgent.showToast(toast);
                        } else {
                            toast.show();
                        }
                    }
                } else {
                    ViewInject.toast(data.message);
                }
            }
        });

    }


    // chatinterface,获取相关内容接口
    public void chatInterface() {
        // First network step of the screen. With directId it fetches the conversation ids, title
        // and hospital flag, and only after a success does it call getMessage. A parsing exception
        // is caught and logged, so history is not loaded in that case.
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", mDirectId);
        new ChatInterfaceApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                Log.d(TAG, "chatinterface--------->" + serverData.data);
                if ("1".equals(serverData.code)) {
                    try {
                        ChatInterfaceBean interfaceBean = JSONUtil.TransformSingleBean(serverData.data, ChatInterfaceBean.class);
                        interfaceBean.getPushWelcome();
                        mWelcome = interfaceBean.getWelcome();
                        mTitle = interfaceBean.getTitle();
                        mHos_id = interfaceBean.getHos_id();
                        mHos_name = interfaceBean.getHos_name();
                        mGroup_id = interfaceBean.getGroup_id();
                        mId = interfaceBean.getId();
                        mChats_title.setText(mTitle);
                        String gohospital = interfaceBean.getGohospital();
                        if ("1".equals(gohospital)) {
                            mChatsHospital.setVisibility(View.VISIBLE);
                        }
                        getMessage();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, e.toString());
                    }
                } else if ("10001".equals(serverData.code)) {
                    ViewInject.toast("当前账号密码变动，请重新登录");
                    clearData();
                    Intent it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                } else {
                    ViewInject.toast(serverData.message);
                }
            }
        });
    }

    /**
     * Loads page 1 of history. It is called from chatInterface after mId, mGroup_id and mHos_id
     * are set, because all three are sent as parameters.
     */
    public void getMessage() {
        tblist.clear();
        HashMap<String, Object> messageParam = new HashMap<>();
        messageParam.put("imei", mImei);
        messageParam.put("id", mId);
        messageParam.put("page", "1");
        messageParam.put("group_id", mGroup_id);
        messageParam.put("hos_id", mHos_id);
        Log.e(TAG, "imei == " + mImei);
        Log.e(TAG, "id == " + mId);
        Log.e(TAG, "page == " + "1");
        Log.e(TAG, "group_id == " + mGroup_id);
        Log.e(TAG, "hos_id == " + mHos_id);
        new ChatMessApi().getCallBack(mContext, messageParam, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData data) {
                Log.e(TAG, "data == " + data.toString());
                if ("1".equals(data.code)) {
                    mDataList = JSONUtil.jsonToArrayList(data.data, MessageBean.DataBean.class);
                    if (mDataList.size() > 0) {
                        // The first item's date becomes the msgtime cursor that loadRecords sends
                        // for page 2.
                        mDateTime = mDataList.get(0).getDateTime();
                        // Uses the same classid-to-type mapping as loadRecords, and also maps "10"
                        // to type 5.
                        for (MessageBean.DataBean dataBean : mDataList) {
                            switch (dataBean.getClassid()) {
                                case "1":
                                    if (uid.equals(dataBean.getFromUserId())) {
                                        dataBean.setType(1);
                                        dataBean.setMessageStatus(0);
                                    } else {
                                        dataBean.setType(0);
                                        dataBean.setMessageStatus(0);
                                    }
                                    break;
                                case "2":
                                    if (uid.equals(dataBean.getFromUserId())) {
                                        dataBean.setType(3);
                                        dataBean.setMessageStatus(0);
                                    } else {
                                        dataBean.setType(2);
                                        dataBean.setMessageStatus(0);
                                    }
                                    break;
                                case "3":
                                    dataBean.setType(4);
                                    dataBean.setMessageStatus(0);
                                    break;
                                case "6":
                                    dataBean.setType(5);
                                    dataBean.setMessageStatus(0);
                                    break;
                                case "8":
                                    dataBean.setType(6);
                                    dataBean.setMessageStatus(0);
                                    break;
                                case "9":
                                    break;
                                case "10":
                                    dataBean.setType(5);
                                    dataBean.setMessageStatus(0);
                                    break;
                            }
                        }
                        tblist = mDataList;
                        // The layout mode depends on the history length: five messages get
                        // setLinearLayout(false), while six or more get true.
                        if (tblist.size() <= 5) {
                            pullList.setLinearLayout(false);
                        } else {
                            pullList.setLinearLayout(true);
                        }
                        // This adapter receives the hospital, item and partner ids as well, unlike
                        // the two-argument adapters built elsewhere.
                        tbAdapter = new ChatRecyclerAdapter(ChatBaseActivity.this, tblist, mHos_id, mObjId, mObjType, mId);
                        pullList.setAdapter(tbAdapter);
                        // When the screen was opened for an item, the card is sent once the
                        // history is in place, so it lands after the loaded messages.
                        if (Integer.parseInt(mObjId) > 0 && Integer.parseInt(mObjType) > 0) {
                            sendMessage(mEditTextContent.getText().toString().trim());
                        }
                    } else {
                        // With no history, an adapter over the empty tblist is still attached, so
                        // later sends and receives have a view to update.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullList.setLinearLayout(false);
                                tbAdapter = new ChatRecyclerAdapter(ChatBaseActivity.this,
                                        tblist);
                                pullList.setAdapter(tbAdapter);
                            }
                        });
                    }
                } else if ("10001".equals(data.code)) {
                    ViewInject.toast("当前账号密码变动，请重新登录");
                    clearData();
                    Intent it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                } else {
                    ViewInject.toast(data.message);
                }
            }
        });
    }

    /**
     * 请求6.0权限
     */
    @TargetApi(23)
    protected void getPersimmions() {

        // Runtime permissions exist only from API 23, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();

            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (addPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.READ_EXTERNAL_STORAGE Deny \n";
            }


            if (permissions.size() > 0) {
                // Only permissions that are neither granted nor in need of a rationale are
                // requested, all in one dialog under SDK_PERMISSION_REQUEST.
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Returns true when the permission is already granted or the system advises showing a
     * rationale. Only when it returns false has the permission been added to the list to request.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Builds a path under FileSaveUtil.SD_CARD_PATH in image_data, named with the current
     * milliseconds and ".png". A failure to create the directory is only logged, and the path is
     * still returned.
     */
    private String getSavePicPath() {
        String dir = FileSaveUtil.SD_CARD_PATH + "image_data/";
        try {
            FileSaveUtil.createSDDirectory(dir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String fileName = String.valueOf(System.currentTimeMillis() + ".png");
        String path = dir + fileName;
        return path;
    }

    /**
     * Reuses a single Toast, so quick repeated calls replace the text on screen instead of queuing
     * several toasts.
     */
    public void showToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        if (mToast instanceof Toast) {
            VdsAgent.showToast(mToast);
        } else {
            mToast.show();
        }
    }

    // 取消toast的显示
    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    // 取得文件大小
    @SuppressWarnings("resource")
    private static long getFileSize(File f) throws Exception {
        // The size is taken from available() on a fresh stream. A missing file is created empty,
        // and the method returns 0.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Allows receiveMessage to append partner messages again. onDestroy clears the flag.
        flag = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent intent;
        switch (keyCode) {
            // The hardware back key returns the same result as the on-screen back button. It
            // finishes the activity itself and returns false.
            case KeyEvent.KEYCODE_BACK:
                 intent = new Intent();
                if (tbAdapter != null) {
                    intent.putExtra("lastData", tbAdapter.getLastData());
                    intent.putExtra("lastTime",tbAdapter.getLastTime());
                }
                setResult(100, intent);
                finish();
                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Holds the activity through a WeakReference, so messages still in the queue do not keep a
     * destroyed activity in memory. Messages that arrive after the activity is collected are
     * ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ChatBaseActivity> mActivity;

        public MyHandler(ChatBaseActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatBaseActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // RECERIVE_OK and SEND_OK both report the last tblist item as inserted, and
                    // SEND_OK also scrolls to it. Both assume the new item was appended at the
                    // end.
                    case RECERIVE_OK:
                        if (activity.tbAdapter != null) {
                            activity.tbAdapter.notifyItemInserted(activity.tblist.size() - 1);
                        }
                        break;
                    case SEND_OK:
                        if (activity.tbAdapter != null) {
                            activity.tbAdapter.notifyItemInserted(activity.tblist.size() - 1);
                            activity.pullList.smoothScrollToPosition(activity.tblist.size() - 1);
                        }
                        break;
                    // After a prepend, the whole list is refreshed because every index has
                    // shifted, the loading indicator stops, and the list scrolls to three past the
                    // size of the fetched page.
                    case PULL_TO_REFRESH_DOWN:
                        if (activity.tbAdapter != null) {
                            activity.pullList.setPullLoadMoreCompleted();
                            activity.tbAdapter.notifyDataSetChanged();
                            activity.pullList.smoothScrollToPosition(
                                    activity.position + 3);
                        }
                        break;
                    case REFRESH:
                        if (activity.tbAdapter != null) {
                            activity.tbAdapter.notifyDataSetChanged();
                            if (activity.tbAdapter.getItemCount() - 1 >= 0) {
                                activity.tbAdapter.getItemCount();
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "-------------->onDestroy");
        // Clearing the flag stops receiveMessage from appending to this screen.
        flag = false;
        // Glide requests are paused only on the main thread and only when the activity is not
        // finishing.
        if (Util.isOnMainThread() && !isFinishing()) {
            Glide.with(MyApplication.getContext()).pauseRequests();
        }
        // The expression popup is dismissed so its window does not outlive the activity.
        if (instance != null) {
            instance.dismiss();
        }
    }

    /**
     * 退出登录并清除本地数据
     */
    void clearData() {
        // Logs the user out locally. It asks the server to drop this push registration (the reply
        // is only logged), resets the uid to "0", clears the stored user info and Cfg, replaces
        // the chat cookie with an empty-valued yuemeiinfo, and closes the IM WebSocket.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("reg_id", mRegistrationID);
        new JPushClosedApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                Log.e(TAG, "message===" + serverData.message);
            }
        });
        Utils.setUid("0");
        Utils.setYuemeiInfo("");
        Cfg.saveStr(mContext, "loginphone", "");
        Cfg.clear(mContext);

        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        HttpUrl httpUrl = new HttpUrl.Builder().scheme("https").host("chat.app.example").build();

        List<Cookie> cookies = cookieStore.loadCookie(httpUrl);
        Log.e(TAG, "cookies == " + cookies.size());

        cookieStore.removeCookie(httpUrl);

        String replace = "";

        Cookie cookie = new Cookie.Builder().name("yuemeiinfo").value(replace).
                domain("chat.app.example").expiresAt(1544493729973L).path("/").build();

        cookieStore.saveCookie(httpUrl, cookie);

        IMManager.getInstance(mContext).getIMNetInstance().closeWebSocket();
    }
}
