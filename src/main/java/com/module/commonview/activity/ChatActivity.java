/*
 * Runs one chat conversation screen. It asks the chat interface endpoint for the conversation's
 * ids, title and quick-reply menus, loads the first page of messages into a RecyclerView, and lets
 * the user send text, quick replies, voice clips, camera or gallery images and a product card.
 * Each outgoing message becomes a MessageBean.DataBean that is appended to tblist on the UI thread
 * and posted through ChatSendMessageApi from a worker thread; a rejected post marks that bubble
 * with status -1. Incoming messages arrive through the MessageCallBack registered with IMManager
 * and are appended only when they belong to the current group and counterpart. mId, mGroup_id and
 * mHos_id stay unset until chatInterface succeeds, so loading, sending and reporting all rely on
 * that call finishing first, and MyHandler carries list updates, voice upload results and the
 * repeating focus report back to the UI thread.
 */
package com.module.commonview.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.gson.factory.GsonFactory;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.CookieStore;
import com.module.MainTableActivity;
import com.module.MyApplication;
import com.module.api.ChatMessApi;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.adapter.ChatRecyclerAdapter;
import com.module.commonview.adapter.ChatTipListAdapter;
import com.module.commonview.chatnet.IMManager;
import com.module.commonview.module.api.ChatBackApi;
import com.module.commonview.module.api.ChatBackSuccessApi;
import com.module.commonview.module.api.ChatInterfaceApi;
import com.module.commonview.module.api.ChatOnFocusApi;
import com.module.commonview.module.api.ChatRecommendHosApi;
import com.module.commonview.module.api.ChatReportApi;
import com.module.commonview.module.api.ChatSendMessageApi;
import com.module.commonview.module.api.ChatStayPhonShowApi;
import com.module.commonview.module.api.SendTipsApi;
import com.module.commonview.module.api.UserConsultcardByChatApi;
import com.module.commonview.module.bean.AutoReplyBean;
import com.module.commonview.module.bean.ChatBackBean;
import com.module.commonview.module.bean.ChatBackSuccessBean;
import com.module.commonview.module.bean.ChatData;
import com.module.commonview.module.bean.ChatEventBean;
import com.module.commonview.module.bean.ChatInterfaceBean;
import com.module.commonview.module.bean.ChatRecommendHosBean;
import com.module.commonview.module.bean.ChatRecommendHosListData;
import com.module.commonview.module.bean.ChatShowLogin;
import com.module.commonview.module.bean.ChatTopListAdapter;
import com.module.commonview.module.bean.ContinueToSend;
import com.module.commonview.module.bean.MessageBean;
import com.module.commonview.module.bean.QuickQuestion;
import com.module.commonview.module.bean.QuickReply;
import com.module.commonview.module.bean.QuickReplyTop;
import com.module.commonview.module.bean.StayPhoneShowBean;
import com.module.commonview.module.bean.VoiceMessage;
import com.module.commonview.module.bean.WebSocketBean;
import com.module.commonview.module.bean.WenZhenKaData;
import com.module.commonview.module.other.MessageCallBack;
import com.module.commonview.utils.DialogUtils;
import com.module.commonview.view.AskDiagnoseWriteDialog;
import com.module.commonview.view.ChatBackGetPop;
import com.module.commonview.view.ChatBackPopwindow;
import com.module.commonview.view.ChatBottomView;
import com.module.commonview.view.ChatRecommendHosDialog;
import com.module.commonview.view.ChatSendPhoneDialog;
import com.module.commonview.view.ChatTuiJianView;
import com.module.commonview.view.ExpressionKeyboardPopupwindows;
import com.module.commonview.view.HeadIconSelectorView;
import com.module.commonview.view.PullLoadMoreRecyclerView;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.community.model.bean.ExposureLoginData;
import com.module.community.other.MyRecyclerViewDivider;
import com.module.community.statistical.AspectJPath;
import com.module.community.statistical.push.PushStatistical;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.model.api.AddexculdeDoctorApi;
import com.module.home.model.api.XiaoxiChatUpdatereadApi;
import com.module.home.model.bean.ExcludeRequestData;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.quicklyack.photo.FileUtils;
import com.oblanex.activity.R;
import com.oblanex.entity.AdertAdv;
import com.oblanex.entity.WriteVideoResult;
import com.oblanex.util.Cfg;
import com.oblanex.util.FileSaveUtil;
import com.oblanex.util.ImageCheckoutUtil;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.KeyBoardUtils;
import com.oblanex.util.PictureUtil;
import com.oblanex.util.SoftKeyBoardListener;
import com.oblanex.util.Utils;
import com.oblanex.util.VideoUploadUpyun;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.MyToast;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.apache.commons.collections.CollectionUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.kymjs.aframe.ui.ViewInject;

public class ChatActivity extends YMBaseActivity implements MessageCallBack {

    /**
     * Byte-size threshold for camera photos, 1024 * 1000 = 1,024,000. In onActivityResult an
     * unrotated photo whose ImageCheckoutUtil.getImageSize is above this goes through showDialog
     * to be recompressed first; at or below it the file is sent unchanged.
     */
    private static final int IMAGE_SIZE = 1024 * 1000;
    /**
     * The int constants below are Message.what codes switched on in MyHandler.handleMessage;
     * VOICE_PROGRESS is accepted there but does nothing.
     */
    public static final int VOICE_FAILURE = 0x9;
    public static final int VOICE_SUCCESS = 0x8;
    public static final int VOICE_PROGRESS = 0x07;
    public static final int REFRESH = 0x11;
    public static final int UPDATE_TITLE = 0x0A;
    /**
     * Carries the whole tblist in Message.obj after loadRecords has prepended an older page.
     */
    public static final int PULL_TO_REFRESH_DOWN = 0x111;
    /**
     * SEND_OK and RECERIVE_OK both notify the adapter that the last tblist item was inserted; only
     * SEND_OK also scrolls to it, so each assumes the item has already been added to tblist.
     */
    public static final int SEND_OK = 0x1110;
    public static final int RECERIVE_OK = 0x1111;
    /**
     * Repeating focus report: its handler case reschedules itself every 5000 ms until onDestroy
     * removes all pending messages.
     */
    public static final int ON_FOUCS = 0x0B;
    public static final String TAG = "ChatActivity";
    @BindView(R.id.chats_back)
    RelativeLayout chatsBack;
    @BindView(R.id.chats_title_tv)
    TextView chatsTitleTv;
    @BindView(R.id.chats_icon)
    ImageView mChatsIcon;
    @BindView(R.id.mess_et)
    EditText mEditTextContent;
    /**
     * Message list. Pull-down loads older pages through onRefresh; push-up loading is switched off
     * in initView.
     */
    @BindView(R.id.content_lv)
    PullLoadMoreRecyclerView pullList;
    /**
     * Bottom panel shown by the mess_iv button; its selector ids are 1 for the camera, 2 for the
     * gallery and 3 for the WenZhenKa card.
     */
    @BindView(R.id.other_lv)
    ChatBottomView tbbv;
    @BindView(R.id.mess_send)
    Button mSend;
    @BindView(R.id.tongbao_utils)
    LinearLayout tongbaoUtils;
    @BindView(R.id.emoji)
    ImageView emoji;
    @BindView(R.id.mess_iv)
    ImageView mess_iv;
    @BindView(R.id.chats_hospital_iv)
    RelativeLayout mChatsHospital;
    @BindView(R.id.layout_tongbao_rl)
    FrameLayout activityRootView;
    @BindView(R.id.chat_hospital_img)
    ImageView mHospitalImg;
    @BindView(R.id.voice)
    ImageView mVoice;
    /**
     * Voice recorder shown in place of the text field while voice mode is on; its finish listener
     * starts the upload.
     */
    @BindView(R.id.voice_btn)
    AudioRecorderButton mRecorderButton;
    @BindView(R.id.chat_expand_cantainer)
    FrameLayout mChatExpandClick;
    @BindView(R.id.expand_img)
    ImageView mChatExpandImg;
    @BindView(R.id.chat_back_img)
    ImageView mDefaultBackImg;
    @BindView(R.id.dacu_backgroud)
    ImageView mChatDacuBackground;
    @BindView(R.id.default_background)
    LinearLayout mDefaultBackground;
    /**
     * Holds the ChatTuiJianView quick-reply chips; whether it is shown decides between a bottom
     * list margin of 89 dp and INPUT_HEIGHT in most layout changes.
     */
    @BindView(R.id.reply_container)
    LinearLayout mReplyContainer;
    /**
     * Horizontal row of QuickReplyTop items at the top of the screen, collapsed and expanded by
     * mChatExpandClick.
     */
    @BindView(R.id.quick_reply_top_list)
    RecyclerView quickReplyTopList;
    @BindView(R.id.quick_reply_top_visorgone)
    LinearLayout quickReplyTopVisorgone;
    /**
     * Space reserved while the emoji popup is open; several handlers read its visibility to tell
     * whether the emoji keyboard is showing.
     */
    @BindView(R.id.keyboard_content)
    LinearLayout mKeyboardcontent;
    @BindView(R.id.report_iv)
    RelativeLayout report_iv;
    @BindView(R.id.report_img)
    ImageView report_img;
    @BindView(R.id.bottom_container_ll)
    LinearLayout bottomContainerLl;


    /**
     * Vertical list of QuickQuestion items above the input row; scrolling the message list or
     * showing the soft keyboard hides it.
     */
    @BindView(R.id.chat_tiplist)
    RecyclerView chatTipList;

    @BindView(R.id.chat_tip_container)
    LinearLayout mChatTipContainer;
    @BindView(R.id.nochat_container)
    LinearLayout noChatContainer;
    @BindView(R.id.nochat_text)
    TextView noChatText;
    /**
     * Emoji keyboard popup that writes into mEditTextContent; shown above tongbaoUtils and
     * dismissed whenever the soft keyboard, the panel or voice mode takes over.
     */
    private ExpressionKeyboardPopupwindows instance;
    private StayPhoneShowBean mStayPhoneShowBean;
    /**
     * Adapter over tblist. It stays null until getMessage loads (with hospital and object ids) or
     * until the first sent or received message creates a smaller variant lazily, so every use
     * checks for null.
     */
    private ChatRecyclerAdapter tbAdapter;
    /**
     * Cookie attributes read by setChatCookie. These initial values are used only when the cookie
     * store holds nothing for the chat host; otherwise the loop there overwrites them with the
     * last stored cookie's attributes.
     */
    private String domain = "chat.app.example";
    private long expiresAt = 1544493729973L;
    private String name = "";
    private String path = "/";
    private String value = "";
    /**
     * Object context for the product card, filled from the intent in initView. sendMessage sends a
     * card only while mObjId and mObjType both parse above zero, and resets both to "0" once the
     * card is queued, so a card goes out at most once per setting.
     */
    private String mObjId = "0";
    private String mObjType = "0";
    private String mYm_calss = "0";
    private String mYm_id = "0";
    private String mSkuId = "0";
    private String mZTtitle = "";
    private String mZTid = "0";
    private String title = "";
    private String mPrice = "";
    private String mImg = "";
    private String mUrl = "";
    private String mPlus = "";
    private boolean isSelect = true;
    /**
     * Next history page to request. getMessage always loads page 1, so older-page loading starts
     * at "2"; i is the same number as an int and each non-empty page increments i and rebuilds
     * page from it, giving 2, 3, 4 and so on.
     */
    private String page = "2";
    int i = 2;
    /**
     * True from onResume until onDestroy (onPause leaves it set); receiveMessage appends later
     * incoming messages only while it is true.
     */
    private boolean flag = false;
    /**
     * First page returned by getMessage. getMessage then makes tblist this same list object, so
     * messages added afterwards also raise its size, which onRefresh compares against 9.
     */
    private ArrayList<MessageBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Backing list of the adapter. Every add happens on the UI thread, followed by an adapter
     * notification, and getMessage replaces the list object itself after clearing it.
     */
    public List<MessageBean.DataBean> tblist = new ArrayList<>();
    /**
     * The most recent older page from loadRecords, prepended to tblist as a block.
     */
    public List<MessageBean.DataBean> pagelist = new ArrayList<>();
    /**
     * Paths returned by the image selector; cleared before the selector opens and read by the
     * upload thread in onActivityResult.
     */
    private ArrayList<String> mResults = new ArrayList<>();
    /**
     * imageList collects the original path of every image sent in this session; imagePosition maps
     * the tblist index of each image bubble to its index in imageList. With five items already in
     * tblist, the first image sent stores 5 -> 0.
     */
    public ArrayList<String> imageList = new ArrayList<>();
    public HashMap<Integer, Integer> imagePosition = new HashMap<>();
    /**
     * Size of the last older page; PULL_TO_REFRESH_DOWN scrolls to position - 1, so ten prepended
     * messages land the view on index 9, the newest of them.
     */
    public int position;
    /**
     * classid for the next send. Callers set it just before calling sendMessage ("1" for text,
     * "16" for voice, the intent's value for a system message), and sendMessage copies it at call
     * time, so later changes do not affect a send already started.
     */
    String classid = "";
    /**
     * Set true by sendImage and by every text or voice send whose captured classid is not "4"; it
     * is never set back to false.
     */
    private boolean isValidMessage = false;
    /**
     * True while the text field is shown; the voice button flips it when switching to the recorder
     * and back, and the emoji and more buttons set it true.
     */
    private boolean isVoice = true;
    /**
     * Length in seconds and local path of the last finished recording, kept here until
     * VOICE_SUCCESS arrives so the voice bubble can show the length and hold the file path.
     */
    private int voiceTime = 0;
    private String pathFile = "";
    private WriteVideoResult voiceResult;
    /**
     * Retry state for voice uploads; errorNum is shared by every upload of the activity's
     * lifetime.
     */
    private File errorFile = null;
    private int errorNum = 0;
    /**
     * True means the top quick-reply row is collapsed; each tap on mChatExpandClick flips it.
     */
    private boolean isExpand = false;
    /**
     * Current input text and focus state, mirrored by the text and focus listeners and read by the
     * ON_FOUCS handler case to decide whether to report focus again.
     */
    private String mOnFoucusStr = "";
    private boolean mHasFocus;
    /**
     * Last tapped quick question; initRecommendChatData reuses its send_content for the messages
     * sent to recommended hospitals, or sends empty content when no question was tapped.
     */
    private QuickQuestion mQuickQuestion;
    /**
     * Gate for the input touch handler: false until the first touch hides the panel and opens the
     * keyboard, and set back to false only when the mess_iv button opens the panel.
     */
    private boolean isFlag = false;
    private String mMessageTitle = "";

    /**
     * Raw auto-reply JSON from the intent. initView parses it into mAutoReplyBean; when its send
     * type is "send", the next send with isLastMessage set attaches it and then clears this
     * string, so it is attached once.
     */
    private String autoReplyMessages = "";
    private String mSendQuickReply;
    /**
     * Set true only before sending the intent's system message in getMessage; after that, sends
     * may attach the pending auto-reply.
     */
    private boolean isLastMessage = false;
    /**
     * Response of chatInterface; setBottomTipIsvisible does nothing while it is null, and
     * stayPhoneShow hands it to the phone dialog.
     */
    private ChatInterfaceBean mInterfaceBean;

    private String mTitle;
    private Activity mContext;

    private String mRegistrationID;
    private String uid;
    private String mImei;
    private String mId;
    /**
     * Bottom list margin in dp when only the input row is present (no quick replies). It starts at
     * 50 and chatInterface lowers it to 40 when a hospital link is shown, before the
     * margin-setting calls that follow read it.
     */
    private int INPUT_HEIGHT = 50;
    /**
     * Paging cursor: the dateTime of item 0 of the most recently loaded page, sent as msgtime by
     * loadRecords.
     */
    private String mDateTime;
    /**
     * Stored anonymous id, sent as uid by most requests while the user is not logged in, provided
     * it is not empty.
     */
    private String mNoLoginId;
    private String replace;
    private String mDirectId;
    private String mGroup_id;
    private String mSelfUserImg;
    private String mHos_id;
    private String mHos_name;
    private ChatBackSuccessBean mSuccessBean;
    private ChatBackBean chatBackBean;
    private ChatBackGetPop mChatBackGetPop;
    boolean isBack;
    private WenZhenKaData mWenZhenKaData;
    /**
     * Seconds since the epoch when initView ran, sent with every stayPhoneShow request as
     * enter_chat_page_time.
     */
    private String mEnterChatTime;
    public static final String WEN_ZHEN = "wen_zhen";
    private String mInterfaceBeanUrl;
    private ChatRecommendHosDialog mChatRecommendHosDialog;
    private String mExtendDesc;
    private String mClassid;
    private String mQuickReplyContent;
    private AudioSensorBinder mAudioSensorBinder;
    private String mOnline;
    private String mOnlineText;
    private String mIsNotify;
    private String mQuickReply;
    /**
     * Quick-reply entries from chatInterface. An empty or null list is the case that selects
     * INPUT_HEIGHT rather than 89 dp in the margin branches throughout this class.
     */
    private List<QuickReply> mQuick_reply;
    /**
     * Static handler class holding only a weak reference, so a queued or delayed message does not
     * keep the activity reachable; once the activity is collected, handleMessage drops the
     * message.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ChatActivity> mActivity;

        private MyHandler(ChatActivity activity) {
            mActivity = new WeakReference<ChatActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every case reaches the activity through this reference, so all work is skipped when
            // it has been cleared.
            ChatActivity theActivity = mActivity.get();
            if (theActivity != null) {
                switch (msg.what) {
                    case UPDATE_TITLE:
                        // Puts the conversation title back after onFocusCallBack showed temporary
                        // text for 6 seconds.
                        theActivity.chatsTitleTv.setText(theActivity.mTitle);
                        break;
                    case REFRESH:
                        if (theActivity.tbAdapter != null) {
                            theActivity.tbAdapter.notifyDataSetChanged();
                            if (theActivity.tbAdapter.getItemCount() - 1 >= 0) {
                                theActivity.tbAdapter.getItemCount();
                            }
                        }
                        break;
                    case PULL_TO_REFRESH_DOWN:
                        if (theActivity.tbAdapter != null) {
                            // The object is tblist itself as sent by loadRecords, already holding
                            // the prepended page.
                            List<MessageBean.DataBean> list1 = (List<MessageBean.DataBean>) msg.obj;
                            theActivity.pullList.setPullLoadMoreCompleted();
                            theActivity.tbAdapter.addMessage(list1);
                            theActivity.tbAdapter.notifyDataSetChanged();
                            // position is the size of the prepended page, so this lands on the
                            // newest of the older messages.
                            theActivity.pullList.smoothScrollToPosition(theActivity.position - 1);
                        }
                        break;
                    case SEND_OK:
                        if (theActivity.tbAdapter != null) {
                            theActivity.tbAdapter.notifyItemInserted(theActivity.tblist.size() - 1);
                            theActivity.pullList.smoothScrollToPosition(theActivity.tblist.size() - 1);
                        }
                        break;
                    case RECERIVE_OK:
                        if (theActivity.tbAdapter != null) {
                            theActivity.tbAdapter.notifyItemInserted(theActivity.tblist.size() - 1);
                        }
                        break;
                    case ON_FOUCS:
                        Log.e(TAG, "ON_FOUCS ---" + theActivity.mHasFocus + "&&&&&&&" + theActivity.mOnFoucusStr);
                        // Focus is reported again only while the input still has focus, holds
                        // text, and the preference stored under key "0" is not "1".
                        if (theActivity.mHasFocus && !TextUtils.isEmpty(theActivity.mOnFoucusStr) && !"1".equals(Cfg.loadStr(theActivity, "0", "0"))) {
                            theActivity.sendFoucs();
                        }
                        // Rescheduled whatever the branch above decided, so the check repeats
                        // every 5 seconds until onDestroy removes all messages.
                        theActivity.mHandler.sendEmptyMessageDelayed(ON_FOUCS, 5000);
                        break;
                    case VOICE_PROGRESS:
                        break;
                    case VOICE_SUCCESS:
                        // The upload result carries the remote URL; it is sent as message content
                        // with voiceTime from the recording, and the non-empty voiceTime argument
                        // makes sendMessage build a voice bubble of type 16 sent with classid
                        // "16".
                        theActivity.voiceResult = (WriteVideoResult) msg.obj;
                        String resultUrl = theActivity.voiceResult.getUrl();
                        Log.e(TAG, "resultUrl == " + resultUrl);
                        Log.e(TAG, "voiceTime == " + theActivity.voiceTime);
                        theActivity.classid = "16";
                        theActivity.sendMessage(resultUrl, "0", "", theActivity.voiceTime + "", 6);
                        break;
                    case VOICE_FAILURE:
                        // The failed file arrives as the message object; a null object skips both
                        // the retry and the toast.
                        theActivity.errorFile = (File) msg.obj;
                        Log.e(TAG, "errorFile == " + theActivity.errorFile);
                        if (theActivity.errorFile != null) {
                            // errorNum counts failures for the whole activity and is never reset.
                            // The first two failed uploads retry the upload of the recorded file,
                            // and every later failure only shows a toast.
                            if (theActivity.errorNum < 2) {
                                theActivity.errorNum++;
                                theActivity.classid = "16";
                                VideoUploadUpyun.getVideoUploadUpyun(theActivity.mContext, theActivity.mHandler).uplodVoice(theActivity.errorFile.toString());
                            } else {
                                theActivity.mFunctionManager.showShort("语音上传失败,请检查网络");
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Single handler for this activity; it is also passed to the voice upload helper so upload
     * results come back as VOICE_SUCCESS or VOICE_FAILURE.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Static listener set through setImageProgress; being static, it outlives any one activity
     * instance.
     */
    static ImageProgress mImageProgress;
    /**
     * While false, sendImage adds no new bubble; it turns false when a send finds no network and
     * true again after an image post succeeds.
     */
    private boolean isNetwork = true;
    /**
     * Latest image bubble. The sendImage callbacks set the status on whatever this field holds
     * when they run.
     */
    private MessageBean.DataBean mDataBean;

    /**
     * Static join-point parts built once in the static initializer; onCreate and onDestroy create
     * join points from them and pass those to the AspectJPath and PushStatistical aspects.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Callback for image progress, registered through setImageProgress.
     */
    public interface ImageProgress {
        void setProgress(int progress);
    }

    private static void ajc$preClinit() {
        // Describes the two executions that the aspects observe, onCreate with its Bundle
        // parameter and onDestroy with none.
        Factory factory = new Factory("ChatActivity.java", ChatActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.module.commonview.activity.ChatActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 411);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.module.commonview.activity.ChatActivity", "", "", "", "void"), 2424);
    }


    //查询问诊卡数据
    private void loadWenZhenKaData() {
        // Requests the WenZhenKa card for this hospital and counterpart. On code "1", a missing
        // card or one with id 0 opens AskDiagnoseWriteDialog in mode 1 with no data; otherwise
        // mode 2 shows the card, and its callback sends the card's track as a product message.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("hospital_id", mHos_id);
        params.put("id", mId);
        new UserConsultcardByChatApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(final ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    mWenZhenKaData = JSONUtil.TransformSingleBean(serverData.data, WenZhenKaData.class);

                    if (mWenZhenKaData == null || mWenZhenKaData.getId() == 0) {
                        AskDiagnoseWriteDialog askDiagnoseWriteDialog = new AskDiagnoseWriteDialog(mContext, 1, null);
                        askDiagnoseWriteDialog.show();
                    } else {
                        AskDiagnoseWriteDialog askDiagnoseWriteDialog = new AskDiagnoseWriteDialog(mContext, 2, mWenZhenKaData);
                        askDiagnoseWriteDialog.show();
                        askDiagnoseWriteDialog.setCallBack(new AskDiagnoseWriteDialog.CallBack() {
                            @Override
                            public void callBack() {
                                // Copies the card's object ids and track fields into the
                                // product-card fields and sends as type 8. If the ids parse above
                                // zero, sendMessage builds a card with msg_title as text;
                                // otherwise it falls through to a plain text send of msg_title.
                                String obj_id = mWenZhenKaData.getObj_id();
                                String obj_type = mWenZhenKaData.getObj_type();
                                WenZhenKaData.GuijiBean guiji = mWenZhenKaData.getGuiji();
                                String title = guiji.getTitle();
                                String msg_title = guiji.getMsg_title();
                                String image = guiji.getImage();
                                String url = guiji.getUrl();

                                mObjId = obj_id;
                                mObjType = obj_type;
                                mImg = image;
                                ChatActivity.this.title = title;
                                mMessageTitle = msg_title;
                                mUrl = url;
                                mPrice = "";
                                sendMessage(msg_title, "0", "", "", 8);
                            }
                        });
                    }

                }
            }
        });

    }


    /**
     * Layout that the base activity inflates for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The join point is handed to both aspects before super.onCreate runs.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        AspectJPath.aspectOf().methodCreate(makeJP);
        PushStatistical.aspectOf().methodCreate(makeJP);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // mContext is set first because every helper created below takes it.
        mContext = this;
        // Only pull-down (older history) is enabled on the list.
        pullList.setPushRefreshEnable(false);
        instance = new ExpressionKeyboardPopupwindows(mContext, mEditTextContent);
        replace = Utils.getYuemeiInfo();

        // 接收intent传递数据
        mEnterChatTime = String.valueOf(System.currentTimeMillis() / 1000);
        // Each extra may be absent and then replaces the field's default with null; later code
        // guards these values with TextUtils or EmptyUtils checks before using them.
        Intent intent = getIntent();
        mDirectId = intent.getStringExtra("directId");
        mObjId = intent.getStringExtra("objId");
        mObjType = intent.getStringExtra("objType");
        title = intent.getStringExtra("title");
        mPrice = intent.getStringExtra("price");
        mImg = intent.getStringExtra("img");
        mUrl = intent.getStringExtra("url");
        mPlus = intent.getStringExtra("plus");
        mYm_calss = intent.getStringExtra("ymClass");
        mYm_id = intent.getStringExtra("ymId");
        mSkuId = intent.getStringExtra("skuId");
        mZTtitle = intent.getStringExtra("zt_title");
        mZTid = intent.getStringExtra("zt_id");
        mGroup_id = intent.getStringExtra("group_id");
        mClassid = intent.getStringExtra("classid");
        mQuickReplyContent = intent.getStringExtra("content");
        mQuickReply = intent.getStringExtra("quick_reply");
        mIsNotify = intent.getStringExtra("isnotify");
        mSendQuickReply = intent.getStringExtra("send_QuickReply");
        mMessageTitle = intent.getStringExtra("msg_title");
        autoReplyMessages = intent.getStringExtra("auto_reply_messages");
        // send_type decides where the auto-reply goes: "index" attaches it to the chatInterface
        // request, "send" attaches it to a later message send.
        if (!EmptyUtils.isEmpty(autoReplyMessages)) {
            mAutoReplyBean = JSONUtil.TransformSingleBean(autoReplyMessages, AutoReplyBean.class);
            mSendType = mAutoReplyBean.getSend_type();
        }

        mRegistrationID = JPushInterface.getRegistrationID(mContext);
        uid = Utils.getUid();
        mImei = Utils.getImei();

        QMUIStatusBarHelper.getStatusbarHeight(mContext);
        // A stored background image switches the title bar to a 50 dp banner with white text and
        // white icons; without one, the default title background and black text are used.
        AdertAdv.OtherBackgroundImgBean otherBackgroundImgBean = JSONUtil.TransformSingleBean(Cfg.loadStr(mContext, "other_background_data", ""), AdertAdv.OtherBackgroundImgBean.class);
        if (otherBackgroundImgBean != null && otherBackgroundImgBean.getImg() != null) {
            mChatDacuBackground.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mChatDacuBackground.getLayoutParams();
            layoutParams.height = Utils.dip2px(50);
            mChatDacuBackground.setLayoutParams(layoutParams);

            chatsTitleTv.setTextColor(Color.WHITE);
            mDefaultBackImg.setBackgroundResource(R.drawable.back_white);
            mHospitalImg.setBackgroundResource(R.drawable.hospital_white);
            Glide.with(mContext).load(otherBackgroundImgBean.getImg()).into(mChatDacuBackground);

        } else {
            mDefaultBackground.setBackground(ContextCompat.getDrawable(mContext, R.color.title_bg));
            mChatDacuBackground.setVisibility(View.GONE);
            chatsTitleTv.setTextColor(Color.BLACK);
        }

        mNoLoginId = Cfg.loadStr(mContext, "nologinid", "0");


        // Listeners are attached before the IM callback is registered, so incoming messages never
        // meet an unwired screen.
        initClick();

        IMManager.setMessageCallBack(this);
        mAudioSensorBinder = new AudioSensorBinder(this);

        // 用于登录曝光数据
        ExposureLoginData exposureLoginData = new ExposureLoginData("151", "0");
        Cfg.saveStr(mContext, "exposure_login", GsonFactory.getSingletonGson().toJson(exposureLoginData));

        // When the stored review flag is "1", the screen shows a toast and closes right away.
        if ("1".equals(Cfg.loadStr(mContext, "isshenhe", "0"))) {
            MyToast.yuemeiToast(mContext, "该功能已下线").show();
            finish();
            return;
        }

    }

    @Override
    protected void initData() {
        // The cookie is rewritten before any request; chatInterface then loads the ids that the
        // message loading and sending need, while the back-success data is fetched independently.
        setChatCookie();
        chatInterface();
        initChatBackSuccessData();
    }


    @Override
    public void receiveMessage(final MessageBean.DataBean msgbean, String group_id) {
        Log.d(TAG, "receiveMessage" + msgbean.toString());
        // The first incoming message from this group and counterpart while the list holds fewer
        // than two items is added and builds the adapter on the UI thread. From then on, messages
        // are appended only while the activity has resumed (flag), the group matches and the
        // sender is this chat's counterpart mId. Anything else is dropped.
        if (this.tblist.size() < 2) {
            if (!group_id.equals(mGroup_id) || !TextUtils.equals(mId, msgbean.getFromUserId())) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tblist.add(msgbean);
                    pullList.setLinearLayout(false);
                    if (tbAdapter == null) {
                        tbAdapter = new ChatRecyclerAdapter(mContext, tblist, mOnline, mOnlineText);
                    }
                    pullList.setAdapter(tbAdapter);
                }
            });
        } else {
            // flag is true only between onResume and onDestroy, so in that window later messages
            // from this group and counterpart are appended.
            if (flag != false) {
                Log.d(TAG, "Group_id++++>" + mGroup_id + "group_id" + group_id);
                Log.d(TAG, mId);
                if (group_id.equals(mGroup_id)) {
                    Log.d(TAG, "uid" + uid + "fromuserid" + msgbean.getFromUserId());
                    if (mId.equals(msgbean.getFromUserId())) {
                        Log.d(TAG, "sendMessageOK");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tblist.add(msgbean);
                                mHandler.sendEmptyMessage(SEND_OK);
                            }
                        });
                    }
                }
            }
        }

    }

    @Override
    public void onFocusCallBack(String text) {
        chatsTitleTv.setText(text);
        mHandler.sendEmptyMessageDelayed(UPDATE_TITLE, 6000);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initClick() {
        mEditTextContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter sends the trimmed text as type 2 with classid "1" and clears the field;
                // returning true keeps the key from reaching the field, and empty text stops
                // inside sendMessage with a toast.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    classid = "1";
                    String content = mEditTextContent.getText().toString().trim();
                    sendMessage(content, "0", "", "", 2);
                    mEditTextContent.setText("");
                    return true;
                }
                return false;
            }
        });
        pullList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "onRefresh------------------->");
                // Older pages are fetched only when the first page held at least 9 messages; with
                // 5 loaded and none sent since, the pull ends at once with a toast.
                if (!CollectionUtils.isEmpty(mDataList)) {
                    if (mDataList.size() >= 9) {
                        downLoad();
                    } else {
                        pullList.setPullLoadMoreCompleted();
                        mFunctionManager.showShort("已加载全部历史消息");
                    }
                } else {
                    pullList.setPullLoadMoreCompleted();
                    mFunctionManager.showShort("已加载全部历史消息");
                }

            }

            @Override
            public void onLoadMore() {
            }
        });

        tbbv.setOnHeadIconClickListener(new HeadIconSelectorView.OnHeadIconClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(int selectorId) {
                switch (selectorId) {
                    case 1:
                        // 相机
                        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.CAMERA)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        //具有相机权限.
                                        if (Environment.MEDIA_MOUNTED.equals(Environment
                                                .getExternalStorageState())) {

                                            // 获取存储路径
                                            camPicPath = getSavePicPath();
                                            Intent takeIntent = new Intent(
                                                    MediaStore.ACTION_IMAGE_CAPTURE);
                                            // Below Android N a file Uri is passed; from N on, a
                                            // MediaStore content Uri inserted for the same path is
                                            // passed instead, since handing a file Uri to another
                                            // app throws FileUriExposedException there.
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                                                        .fromFile(new File(camPicPath)));
                                                startActivityForResult(takeIntent, 1);
                                            } else {
                                                ContentValues
                                                        contentValues =
                                                        new ContentValues(1);
                                                contentValues.put(MediaStore.Images.Media.DATA,
                                                        camPicPath);
                                                Uri uri = mContext.getContentResolver()
                                                        .insert(
                                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                                contentValues);
                                                //兼容android7.0 使用共享文件的形式
                                                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                                startActivityForResult(takeIntent, 1);
                                            }
                                        } else {
                                            mFunctionManager.showShort("请检查内存卡");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        //没有相机权限.
                                        ViewInject.toast("没有相机权限");
                                    }
                                });
                        break;
                    case 2:
                        // 相册
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            // On M and later, camera and storage permissions are requested first;
                            // the denied branch does nothing, so the gallery simply does not open.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .build(),
                                        new AcpListener() {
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
                            mFunctionManager.showShort("没有SD卡");
                        }

                        break;
                    case 3:
                        // 问诊卡
                        loadWenZhenKaData();
                        break;

                }

            }
        });
        // Closing the emoji keyboard brings back the input row, hides the reserved space and shows
        // the quick-question list again.
        instance.setOnColseBiaoqingClickListener(new ExpressionKeyboardPopupwindows.onColseBiaoqingClickListener() {
            @Override
            public void onColseBiaoqingClick() {
                tongbaoUtils.setVisibility(View.VISIBLE);
                mKeyboardcontent.setVisibility(View.GONE);
                setBottomTipIsvisible(true);

            }
        });

        mEditTextContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG, "onTouch---------");
                // Runs once per isFlag cycle: it hides the panel and emoji popup, sets the bottom
                // margin and opens the keyboard. Returning false lets the field handle the touch
                // normally.
                if (!isFlag) {
                    tbbv.setVisibility(View.GONE);
                    instance.dismiss();
                    if (!EmptyUtils.isEmpty(mQuick_reply)) {
                        setListMargin(false, 89);
                    }else {
                        setListMargin(false, INPUT_HEIGHT);
                    }
                    KeyBoardUtils.showKeyBoard(mContext, mEditTextContent);
                    mKeyboardcontent.setVisibility(View.GONE);
                    isFlag = true;
                }
                return false;
            }
        });
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is mirrored for the focus report; any text shows the send button in
                // place of the more button, and an empty field swaps them back.
                mOnFoucusStr = charSequence.toString();
                if (!TextUtils.isEmpty(charSequence)) {
                    Log.e(TAG, "CharSequence =====" + charSequence);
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
            public void onFocusChange(View view, boolean b) {
                // Gaining focus reports it immediately and starts a 5-second ON_FOUCS chain; each
                // new focus gain posts another delayed message.
                mHasFocus = b;
                if (b) {
                    instance.dismiss();
                    Log.e(TAG, "hasFocus =====");
                    sendFoucs();
                    mHandler.sendEmptyMessageDelayed(ON_FOUCS, 5000);
                }
            }
        });


        // Opening the keyboard hides the quick-question list; closing it shows the list again only
        // when neither the emoji area nor the bottom panel is visible.
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e(TAG, "keyBoardShow ====");
                setBottomTipIsvisible(false);
                if (!EmptyUtils.isEmpty(mQuick_reply)) {
                    setListMargin(false, 89);
                }else {
                    setListMargin(false, INPUT_HEIGHT);
                }
                mKeyboardcontent.setVisibility(View.GONE);
                instance.dismiss();
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e(TAG, "keyBoardHide ====");
                if (mKeyboardcontent.getVisibility() == View.GONE && tbbv.getVisibility() == View.GONE) {
                    setBottomTipIsvisible(true);
                }
            }
        });

        pullList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging the message list while the quick-question list is visible hides that
                // list and shrinks the bottom margin to match.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && chatTipList.getVisibility() == View.VISIBLE) {
                    chatTipList.setVisibility(View.GONE);
                    if (mQuick_reply != null &&  mQuick_reply.size() > 0 ) {
                        setListMargin(false, 89);
                    }else {
                        setListMargin(false, INPUT_HEIGHT);
                    }
                }
            }
        });

        // 录音
        mRecorderButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(int second, String filePath) {
                Log.e(TAG, "second == " + second);
                Log.e(TAG, "filePath == " + filePath);
                voiceTime = second;
                pathFile = filePath;
                if (!TextUtils.isEmpty(filePath)) {
                    VideoUploadUpyun.getVideoUploadUpyun(mContext, mHandler).uplodVoice(filePath);
                } else {
                    MyToast.makeTextToast2(mContext, "录音文件为空", Toast.LENGTH_SHORT).show();
                }

            }
        });


        mChatExpandClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "mChatExpandClick =====   onClick");
                // Expanding shows the top row with a 100 dp top margin; collapsing hides it and
                // sets the top margin to INPUT_HEIGHT.
                if (isExpand) {
                    isExpand = false;
                    mChatExpandImg.setBackgroundResource(R.drawable.chat_expand_up);
                    quickReplyTopVisorgone.setVisibility(View.VISIBLE);
                    setListMargin(true, 100);

                } else {
                    isExpand = true;
                    mChatExpandImg.setBackgroundResource(R.drawable.chat_expand_down);
                    quickReplyTopVisorgone.setVisibility(View.GONE);
                    setListMargin(true, INPUT_HEIGHT);
                }
            }
        });

        /**
         *  举报
         */
        report_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the conversation ids to ChatReportApi and shows whatever
                // message the server returns; cancelling only closes the dialog.
                DialogUtils.showReportChatDialog(mContext, "示例平台会对色情、暴力、侮辱性言词、欺诈不实等内容进行核实和处理？", "取消", "举报", new DialogUtils.CallBack2() {
                    @Override
                    public void onYesClick() {
                        DialogUtils.closeDialog();
                        HashMap<String, Object> reportParams = new HashMap<>();
                        reportParams.put("id", mId);
                        reportParams.put("group_id", mGroup_id);
                        reportParams.put("hos_id", mHos_id);
                        new ChatReportApi().getCallBack(mContext, reportParams, new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(ServerData serverData) {
                                MyToast.yuemeiToast(mContext, serverData.message).show();
                            }
                        });
                    }

                    @Override
                    public void onNoClick() {
                        DialogUtils.closeDialog();
                    }
                });

            }
        });

    }

    /**
     * Posts id, group and hospital to ChatOnFocusApi; called on focus gain and every 5 seconds by
     * ON_FOUCS, and a success only logs.
     */
    private void sendFoucs() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mId);
        params.put("group_id", mGroup_id);
        params.put("hos_id", mHos_id);
        new ChatOnFocusApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    Log.e(TAG, "sendFoucsSuccess ===");
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        flag = true;
        mAudioSensorBinder.onResume();
        if ("1".equals(Cfg.loadStr(mContext, WEN_ZHEN, ""))) {
            loadWenZhenKaData();
            Cfg.saveStr(mContext, WEN_ZHEN, "0");
        }
    }

    @Override
    protected void onPause() {
        // Only the audio sensor is paused here; flag stays true until onDestroy.
        super.onPause();
        mAudioSensorBinder.onPause();
    }

    /**
     * Asks whether to offer the phone dialog, with trigger "send" after a successful send or
     * "back" on leaving. Code "1" with show_status "1" shows ChatSendPhoneDialog unless the
     * activity is destroyed; any other show status on "back" shows the comparison pop when
     * chatBackBean is loaded, or leaves with the result intent; a non-"1" code shows the server
     * message and sets isBack true. The value returned is isBack as it stands when this method
     * returns.
     */
    private boolean stayPhoneShow(final String trigger_type) {
        Map<String, Object> params = new HashMap<>();
        params.put("hospital_id", mHos_id);
        params.put("trigger_type", trigger_type);
        params.put("enter_chat_page_time", mEnterChatTime);
        new ChatStayPhonShowApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    mStayPhoneShowBean = JSONUtil.TransformSingleBean(serverData.data, StayPhoneShowBean.class);
                    String show_status = mStayPhoneShowBean.getShow_status();
                    String title_text = mStayPhoneShowBean.getTitle_text();
                    String show_phone_value = mStayPhoneShowBean.getShow_phone_value();
                    String send_phone_value = mStayPhoneShowBean.getSend_phone_value();

                    if ("1".equals(show_status)) {
                        //送达 上报 调用接口成功曝光
                        if (!Utils.isDestroy(mContext)) {
                            YmStatistics.getInstance().tongjiApp(mStayPhoneShowBean.getExposure_event_params());
                            ChatSendPhoneDialog chatSendPhoneDialog = new ChatSendPhoneDialog(ChatActivity.this, title_text, show_phone_value, send_phone_value, trigger_type, mInterfaceBean);
                            chatSendPhoneDialog.show();
                        }
                    } else {
                        if ("back".equals(trigger_type)) {
                            if (chatBackBean != null) {
                                showChatBackPop();
                            } else {
                                jumpCommonActivity();
                            }

                        }
                    }
                } else {
                    MyToast.yuemeiToast(mContext, serverData.message).show();
                    isBack = true;
                }
            }
        });

        return isBack;
    }


    private void setChatCookie() {
        //设置cookie中的yuemeiinfo
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        // Cookies are loaded and removed for the https chat host URL built here.
        HttpUrl url = new HttpUrl.Builder()
                .scheme("https")
                .host("chat.app.example")
                .build();
        List<Cookie> cookies = cookieStore.loadCookie(url);
        Log.e(TAG, "cookies == " + cookies.size());
        // Each iteration overwrites the fields, so after the loop they hold the attributes of the
        // last cookie in the list.
        for (Cookie cookie : cookies) {
            domain = cookie.domain();
            expiresAt = cookie.expiresAt();
            name = cookie.name();
            path = cookie.path();
            value = cookie.value();
        }
        String yuemeiInfo = Utils.getYuemeiInfo();
        // Every cookie stored for the chat host is removed. The single yuemeiinfo cookie saved
        // next reuses the domain and path of the last cookie found, or the field defaults when
        // none was stored, and takes that expiry only while it has not passed.
        cookieStore.removeCookie(url);
        Cookie.Builder cookieBuilder = new Cookie.Builder().name("yuemeiinfo").value(yuemeiInfo).domain(domain).path(path);
        // Without an expiry the built cookie is an OkHttp session cookie, which is what happens
        // when the stored expiry has passed.
        if (expiresAt > System.currentTimeMillis()) {
            cookieBuilder.expiresAt(expiresAt);
        }
        Cookie cookie = cookieBuilder.build();
        cookieStore.saveCookie(url, cookie);
        List<Cookie> cookies2 = cookieStore.loadCookie(url);
        Log.e(TAG, "cookies222 == " + (cookies2 == null ? 0 : cookies2.size()));
    }


    @TargetApi(Build.VERSION_CODES.M)
    protected void getPersimmions() {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Log.e(TAG, "mDataList == " + mDataList.size());
                        chatInterface();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        mFunctionManager.showShort("检测到没有开启读取权限");
                        chatInterface();
                    }
                });


    }

    /**
     * 设置RecyclerView的margin
     *
     * @param top
     */
    private void setListMargin(boolean top, int margin) {
        // margin is in dp and converted to pixels. The values passed in this class are
        // INPUT_HEIGHT or 89 for the input row without or with quick replies, 169 or 208 with the
        // quick-question list, 250 or 289 with the bottom panel, 339 with the emoji keyboard, and
        // 100 on top for the top row; each pair differs by 39 dp for the quick-reply row.
        PullLoadMoreRecyclerView view = pullList;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (top) {
            layoutParams.topMargin = Utils.dip2px(margin);
        } else {
            layoutParams.bottomMargin = Utils.dip2px(margin);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Parsed form of autoReplyMessages and its send_type, "index" or "send"; both stay null when
     * the intent carries no auto-reply.
     */
    private AutoReplyBean mAutoReplyBean;
    private String mSendType;

    /**
     * Loads the conversation setup and drives the rest of start-up. On code "1" it fills the ids,
     * title and badges, then in order requests the back-pop data, builds the quick replies and top
     * row, shows the quick questions, loads messages and sends the chat tips; getMessage must
     * follow because it uses mId, mGroup_id and mHos_id set here. Code "10001" closes the screen,
     * and any other code shows the server message.
     */
    public void chatInterface() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mDirectId);
        if (!TextUtils.isEmpty(mGroup_id)) {
            params.put("group_id", mGroup_id);
        }
        params.put("ymaq_class", mYm_calss);
        if (!TextUtils.isEmpty(mYm_id)) {
            params.put("ymaq_id", mYm_id);
        }
        if (!Utils.isLogin() && !TextUtils.isEmpty(mNoLoginId)) {
            params.put("uid", mNoLoginId);
        }
        // With send type "index" the auto-reply is sent once here as URL-encoded JSON.
        if (!EmptyUtils.isEmpty(autoReplyMessages) && "index".equals(mSendType)) {
            try {
                params.put("auto_reply_messages", URLEncoder.encode(GsonFactory.getSingletonGson().toJson(mAutoReplyBean), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        new ChatInterfaceApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(final ServerData serverData) {
                Log.e(TAG, "chatinterface--------->" + serverData.data);
                if ("1".equals(serverData.code)) {
                    try {

                        mInterfaceBean = JSONUtil.TransformSingleBean(serverData.data, ChatInterfaceBean.class);

                        mInterfaceBean.getPushWelcome();
                        mInterfaceBean.getWelcome();
                        mTitle = mInterfaceBean.getTitle();

                        mHos_id = mInterfaceBean.getHos_id();
                        mHos_name = mInterfaceBean.getHos_name();
                        mGroup_id = mInterfaceBean.getGroup_id();
                        mId = mInterfaceBean.getId();
                        mOnline = mInterfaceBean.getOnline();
                        mOnlineText = mInterfaceBean.getOnline_text();
                        // The recorder needs the counterpart id, which exists only after this
                        // response.
                        mRecorderButton.set_id(mId);
                        chatsTitleTv.setText(mTitle);
                        String icon = mInterfaceBean.getIcon();
                        mSelfUserImg = mInterfaceBean.getSelf_user_img();
                        // "0" hides the badge, "1" and "2" pick one of two drawables, and other
                        // values leave it as it is; a null icon makes the switch throw, which the
                        // surrounding catch logs, skipping every later setup step.
                        switch (icon) {
                            case "0":
                                mChatsIcon.setVisibility(View.GONE);
                                break;
                            case "1":
                                mChatsIcon.setVisibility(View.VISIBLE);
                                mChatsIcon.setBackgroundResource(R.drawable.minying_2x);
                                break;
                            case "2":
                                mChatsIcon.setVisibility(View.VISIBLE);
                                mChatsIcon.setBackgroundResource(R.drawable.yuemei_officia_listl);
                                break;
                        }
                        mInterfaceBeanUrl = mInterfaceBean.getUrl();
                        // A hospital link shows the hospital button and lowers INPUT_HEIGHT to 40
                        // before the margin calls below read it.
                        if (EmptyUtils.isEmpty(mInterfaceBeanUrl)) {
                            mChatsHospital.setVisibility(View.GONE);
                        } else {
                            mChatsHospital.setVisibility(View.VISIBLE);
                            INPUT_HEIGHT = 40;
                        }
                        String no_chat = mInterfaceBean.getNo_chat();
                        String no_chat_content = mInterfaceBean.getNo_chat_content();
                        // no_chat "1" replaces the whole input row with the server's explanation
                        // text.
                        if ("1".equals(no_chat)) {
                            tongbaoUtils.setVisibility(View.GONE);
                            noChatContainer.setVisibility(View.VISIBLE);
                            noChatText.setText(no_chat_content);
                        } else {
                            tongbaoUtils.setVisibility(View.VISIBLE);
                            noChatContainer.setVisibility(View.GONE);
                        }
                        //请求返回页的数据
                        initChatBackPopData();

                        mQuick_reply = mInterfaceBean.getQuick_reply();
                        String grouid = Cfg.loadStr(mContext, "group_id", "");
                        String userMore = Cfg.loadStr(mContext, "user_more", "");


                        Log.e(TAG, "grouid == " + grouid);
                        Log.e(TAG, "userMore == " + userMore);

                        // Logged-in users see quick replies only when the stored group_id is "1"
                        // and user_more is not "1"; logged-out users always get them when any
                        // exist.
                        if (Utils.isLogin()) {
                            if ("1".equals(grouid) && !"1".equals(userMore)) {
                                setQuickReplyData();

                            } else {
                                mReplyContainer.setVisibility(View.GONE);
                                setListMargin(false, INPUT_HEIGHT);
                            }
                        } else {
                            setQuickReplyData();
                        }

                        List<QuickReplyTop> list = mInterfaceBean.getQuick_reply_top();

                        if (list != null && list.size() > 0) {
                            mChatExpandClick.setVisibility(View.VISIBLE);
                            mChatExpandImg.setBackgroundResource(R.drawable.chat_expand_up);
                            quickReplyTopVisorgone.setVisibility(View.VISIBLE);
                            setListMargin(true, 100);
                            setTopTipListData(list);
                        } else {
                            mChatExpandClick.setVisibility(View.GONE);
                        }

                        // Needs mInterfaceBean, which is set above, so the quick-question list can
                        // be shown.
                        setBottomTipIsvisible(true);
                        getMessage();


                        // 发送到来聊天相关得数据接口
                        sendChatTips();

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Log.d(TAG, e1.toString());
                    }
                } else if ("10001".equals(serverData.code)) {
                    finish();
                } else {
                    MyToast.yuemeiToast(mContext, serverData.message).show();
                }
            }
        });
    }

    /**
     * 推荐聊天相关数据
     */
    private void initRecommendChatData() {
        // Loads hospitals recommended after a quick question was sent (messageType 5). A non-empty
        // list opens ChatRecommendHosDialog, and an empty data field or list shows nothing.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tao_id", mSkuId);
        params.put("ymaq_id", mYm_id);
        params.put("ymaq_class", mYm_calss);
        params.put("hospital_id", mHos_id);

        new ChatRecommendHosApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    if (EmptyUtils.isEmpty(serverData.data))
                        return;
                    final ChatRecommendHosBean chatRecommendHosBean = JSONUtil.TransformSingleBean(serverData.data, ChatRecommendHosBean.class);
                    final HashMap<String, String> eventParams = chatRecommendHosBean.getEvent_params();
                    final List<ChatRecommendHosListData> list = chatRecommendHosBean.getList();
                    if (!EmptyUtils.isEmpty(list)) {
                        mChatRecommendHosDialog = new ChatRecommendHosDialog(mContext, list, eventParams);
                        mChatRecommendHosDialog.setChatCallBack(new ChatRecommendHosDialog.ChatCallBack() {
                            @Override
                            public void onChat() {
                                // The current conversation ids are saved so they can be restored
                                // after the loop below.
                                String group_id = mGroup_id;
                                String id = mId;
                                String content = "";
                                if (mQuickQuestion != null) {
                                    content = mQuickQuestion.getSend_content();
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    ChatRecommendHosListData recommendHosListData = list.get(i);
                                    ChatData chat_data = recommendHosListData.getChat_data();
                                    if (chat_data != null) {
                                        String chatId = chat_data.getUser_id();
                                        String chatGroupId = chat_data.getGroup_id();
                                        mExtendDesc = chat_data.getExtend_desc();
                                        // sendMessage copies mId, mGroup_id and mExtendDesc as it
                                        // starts, so switching them before each call routes that
                                        // send to the recommended chat; with two recommended
                                        // hospitals, two messages go out, each to its own group.
                                        mGroup_id = chatGroupId;
                                        mId = chatId;
                                        sendMessage(content, "0", "", "", 7);

                                    }
                                }

                                // The original conversation is restored, so later sends go back to
                                // this chat.
                                mGroup_id = group_id;
                                mId = id;
                                mExtendDesc = "";
                                MyToast.yuemeiToast(mContext, "已同步，您可前往\"消息\"查收回复").show();
                            }
                        });
                        mChatRecommendHosDialog.show();
                    }
                } else {
                    MyToast.yuemeiToast(mContext, serverData.message).show();
                }
            }
        });

    }

    /**
     * Adds one ChatTuiJianView per quick reply to mChatTipContainer. A tap, unless it is a fast
     * double tap, opens jump_url for menu type "21" and otherwise sends send_content as type 4
     * with quick_reply "1"; either way the entry's event is logged.
     */
    private void setQuickReplyData() {
        if (mQuick_reply != null && mQuick_reply.size() > 0) {
            mReplyContainer.setVisibility(View.VISIBLE);
            setListMargin(false, 89);
            for (int i = 0; i < mQuick_reply.size(); i++) {
                ChatTuiJianView tuiJianView = new ChatTuiJianView(mContext);
                final String showContent = mQuick_reply.get(i).getShow_content();
                final String send_content = mQuick_reply.get(i).getSend_content();
                final String eventname = mQuick_reply.get(i).getEvent_name();
                final String eventpos = mQuick_reply.get(i).getEvent_pos();
                final String menu_type = mQuick_reply.get(i).getMenu_type();
                final String jumpUrl = mQuick_reply.get(i).getJump_url();
                tuiJianView.setText(showContent);
                mChatTipContainer.addView(tuiJianView);
                tuiJianView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isFastDoubleClick())
                            return;
                        // 21: 跳转链接
                        if ("21".equals(menu_type)) {
                            WebViewUrlLoading.getInstance().showWebDetail(mContext, jumpUrl);
                        } else {
                            classid = "1";
                            sendMessage(send_content, "1", menu_type, "", 4);
                            isSelect = false;
                        }

                        EventParamData paramData = new EventParamData(eventname, eventpos, "0", "0");
                        YmStatistics.getInstance().tongjiApp(paramData);
                    }
                });

            }
        } else {
            mReplyContainer.setVisibility(View.GONE);
            setListMargin(false, INPUT_HEIGHT);
        }
    }

    /**
     * Binds the top row in a horizontal layout manager with scrolling turned off. A tap opens the
     * link for menu type "21"; any other type stores chat_bottom_isvisible as "1" and sends the
     * item's content as type 3 with the item's own quick_reply flag.
     */
    private void setTopTipListData(final List<QuickReplyTop> quick_question) {
        ScrollLayoutManager linearLayoutManager = new ScrollLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setScrollEnable(false);
        quickReplyTopList.setLayoutManager(linearLayoutManager);
        ChatTopListAdapter adapter = new ChatTopListAdapter(R.layout.chat_top_list_item, quick_question);
        quickReplyTopList.setAdapter(adapter);
        //设置点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                if (Utils.isFastDoubleClick())
                    return;
                QuickReplyTop replyTop = quick_question.get(i);
                String menu_type = replyTop.getMenu_type();
                // 21: 跳转链接
                if ("21".equals(menu_type)) {
                    WebViewUrlLoading.getInstance().showWebDetail(mContext,replyTop.getJump_url());
                } else {
                    mFunctionManager.saveStr("chat_bottom_isvisible", "1");
                    classid = "1";
                    sendMessage(replyTop.getSend_content(), replyTop.getQuick_reply(), menu_type, "", 3);
                }

            }
        });
    }

    private MyRecyclerViewDivider mTipDivider;

    /**
     * Rebinds the quick-question list each time it is shown; mTipDivider keeps the divider from
     * being added more than once. A tap remembers the question, sends it as type 5, which later
     * triggers the recommendation dialog on success, then hides the list and shrinks the margin.
     */
    private void setTipListData(final List<QuickQuestion> quickQuestionList) {
        ScrollLayoutManager linearLayoutManager = new ScrollLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setScrollEnable(true);
        chatTipList.setLayoutManager(linearLayoutManager);
        ChatTipListAdapter adapter = new ChatTipListAdapter(R.layout.chat_tip_list_item, quickQuestionList);
        chatTipList.setAdapter(adapter);
        if (mTipDivider == null) {
            mTipDivider = new MyRecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1), Utils.getLocalColor(mContext, R.color._ea));
            chatTipList.addItemDecoration(mTipDivider);
        }
        //设置点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                mQuickQuestion = quickQuestionList.get(i);
                classid = "1";
                sendMessage(mQuickQuestion.getSend_content(), mQuickQuestion.getQuick_reply(), "", "", 5);
                chatTipList.setVisibility(View.GONE);
                if (mQuick_reply != null && mQuick_reply.size() > 0) {
                    setListMargin(false, 89);
                } else {
                    setListMargin(false, INPUT_HEIGHT);
                }
            }
        });
    }


    /**
     * Loads page 1 of the conversation. tblist is cleared first, so a repeat call does not
     * duplicate old messages.
     */
    public void getMessage() {
        tblist.clear();

        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", mImei);
        params.put("id", mId);
        params.put("page", "1");
        params.put("group_id", mGroup_id);
        params.put("hos_id", mHos_id);
        if (!Utils.isLogin() && !TextUtils.isEmpty(mNoLoginId)) {
            params.put("uid", mNoLoginId);
        }
        Log.e(TAG, "imei == " + mImei);
        Log.e(TAG, "id == " + mId);
        Log.e(TAG, "page == 1");
        Log.e(TAG, "group_id == " + mGroup_id);
        Log.e(TAG, "hos_id == " + mHos_id);
        new ChatMessApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(final ServerData serverData) {
                Log.e(TAG, "data == " + serverData.toString());
                if ("1".equals(serverData.code)) {
                    mDataList = JSONUtil.jsonToArrayList(serverData.data, MessageBean.DataBean.class);
                    Log.e(TAG, "mDataList == " + mDataList.size());
                    if (CollectionUtils.isNotEmpty(mDataList)) {
                        // Item 0's dateTime becomes the cursor that loadRecords sends as msgtime
                        // for page 2.
                        mDateTime = mDataList.get(0).getDateTime();
                        for (MessageBean.DataBean messageItem : mDataList) {
                            // Each item's type and view status are set up before the adapter sees
                            // it.
                            messageItem.handlerMessageTypeAndViewStatus();
                        }

                        // tblist now refers to mDataList itself, so later additions to tblist show
                        // in mDataList as well.
                        tblist = mDataList;
                        // Four or fewer messages use one list layout and five or more the other: 3
                        // messages pass false, 12 pass true.
                        if (tblist.size() <= 4) {
                            pullList.setLinearLayout(false);
                        } else {
                            pullList.setLinearLayout(true);
                        }
                        tbAdapter = new ChatRecyclerAdapter(mContext, tblist, mHos_id, mObjId, mObjType, mId, mOnline, mOnlineText);
                        pullList.setAdapter(tbAdapter);
                    } else {
                        // With no history the adapter is created lazily here, unless a message
                        // sent or received earlier already created one.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullList.setLinearLayout(false);
                                if (tbAdapter == null) {
                                    tbAdapter = new ChatRecyclerAdapter(mContext, tblist, mOnline, mOnlineText);
                                }
                                pullList.setAdapter(tbAdapter);

                            }
                        });

                    }

                    if (!EmptyUtils.isEmpty(mObjId) && !EmptyUtils.isEmpty(mObjType)) {
                        // Both ids must parse above zero, so the intent defaults of "0" skip the
                        // card; the card carries the field's current text, or a fixed label when
                        // it is empty.
                        if (Long.parseLong(mObjId) > 0 && Long.parseLong(mObjType) > 0) {
                            Log.e(TAG, "onSuccess: 发送我正在看");
                            sendMessage(mEditTextContent.getText().toString().trim(), "0", "", "", 8);
                        }
                    }
                    // An intent classid with content is sent as a system message, type 9 with
                    // quick_reply "1"; isLastMessage is set first so this send may carry the
                    // pending auto-reply.
                    if (!TextUtils.isEmpty(mClassid) && !TextUtils.isEmpty(mQuickReplyContent)) {
                        classid = mClassid;
                        isLastMessage = true;
                        Log.e(TAG, "onSuccess: 发送系统消息-->" + mQuickReplyContent);
                        sendMessage(mQuickReplyContent, "1", "", "", 9);

                    }

                } else {
                    mFunctionManager.showShort(serverData.message);
                }
            }
        });

    }


    /**
     * 设置底部提示显示隐藏
     *
     * @param isVisible
     */
    private void setBottomTipIsvisible(boolean isVisible) {
        // When isVisible is true and quick questions exist, the bottom margin grows to 169 dp (208
        // with quick replies), the exposure event is logged with the hospital id and the list is
        // rebound; with no questions the list is hidden and the margin shrinks. false only hides
        // the list and leaves the margin, and nothing happens before chatInterface has set
        // mInterfaceBean.
        if (isVisible) {

            if (mInterfaceBean != null) {

                List<QuickQuestion> quickQuestionList = mInterfaceBean.getQuick_question();
                if (EmptyUtils.isEmpty(quickQuestionList)) {
                    chatTipList.setVisibility(View.GONE);

                    if (mQuick_reply != null && mQuick_reply.size() > 0) {
                        setListMargin(false, 89);
                    } else {
                        setListMargin(false, INPUT_HEIGHT);
                    }
                } else {
                    if (mQuick_reply != null && mQuick_reply.size() > 0 ) {
                        setListMargin(false, 208);
                    }else {

                        setListMargin(false, 169);
                    }

                    HashMap<String, String> params = mInterfaceBean.getQuick_question_event_params();
                    params.put("id",mHos_id);
                    YmStatistics.getInstance().tongjiApp(new EventParamData("chat_quick_question_exposure","0",mHos_id),
                            params,
                            new ActivityTypeData("15"));//意向问题推荐位曝光

                    chatTipList.setVisibility(View.VISIBLE);
                    setTipListData(quickQuestionList);


                }

            }

        } else {
            chatTipList.setVisibility(View.GONE);
        }
    }

    /**
     * 发送问对聊天的数据接口
     */
    private void sendChatTips() {
        // Reports the chat entry with the same class and id extras as chatInterface; a success
        // only logs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mId);
        params.put("group_id", mGroup_id);
        params.put("ymaq_class", mYm_calss);

        if (!TextUtils.isEmpty(mYm_id)) {
            params.put("ymaq_id", mYm_id);
        }

        if (!Utils.isLogin() && !TextUtils.isEmpty(mNoLoginId)) {
            params.put("uid", mNoLoginId);
        }

        new SendTipsApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    Log.e(TAG, "SendTipsApi");
                }
            }
        });
    }


    /**
     * loadRecords runs on a new thread; the list change it makes reaches the UI through the
     * PULL_TO_REFRESH_DOWN message.
     */
    private void downLoad() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                loadRecords();
            }
        }).start();

    }

    //加载聊天记录
    protected void loadRecords() {
        // Fetches page number page with msgtime set to the current cursor; page never drops below
        // "2", so msgtime is always sent.
        Log.d(TAG, "loadRecords");
        if (pagelist != null) {
            pagelist.clear();
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        params.put("page", page);
        if (Integer.parseInt(page) > 1) {
            params.put("msgtime", mDateTime);
        }
        params.put("group_id", mGroup_id);
        params.put("hos_id", mHos_id);
        if (!Utils.isLogin() && !TextUtils.isEmpty(mNoLoginId)) {
            params.put("uid", mNoLoginId);
        }
        new ChatMessApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    ArrayList<MessageBean.DataBean> list = JSONUtil.jsonToArrayList(serverData.data, MessageBean.DataBean.class);
                    if (CollectionUtils.isNotEmpty(list)) {
                        // The cursor moves to item 0 of this older page, so the next pull asks for
                        // messages before it.
                        mDateTime = list.get(0).getDateTime();
                        for (MessageBean.DataBean messageItem : list) {
                            messageItem.handlerMessageTypeAndViewStatus();
                        }

                        pagelist = list;
                        position = pagelist.size();
                        Log.d(TAG, "position=======>" + position);
                        if (pagelist.size() != 0) {
                            // Inserting at index 0 keeps the page's own order above the messages
                            // already shown.
                            tblist.addAll(0, pagelist);
                            // A page of fewer than 10 items while the counterpart is online ("1")
                            // adds a type 19 item at the very top; 6 older messages give that item
                            // plus 6.
                            if (pagelist.size() < 10) {
                                if ("1".equals(mOnline)) {
                                    MessageBean.DataBean dataBean1 = new MessageBean.DataBean();
                                    dataBean1.setType(19);
                                    tblist.add(0, dataBean1);
                                }
                            }
                            Message message = mHandler.obtainMessage();
                            message.obj = tblist;
                            message.what = PULL_TO_REFRESH_DOWN;
                            mHandler.sendMessage(message);
                            // i and page advance only after a non-empty page; an empty response
                            // ends the pull with a toast and leaves the page number alone.
                            i++;
                            page = i + "";
                            Log.d(TAG, "page==----------->" + page);
                        } else {
                            if ("2".equals(page)) {
                                pullList.setPullLoadMoreCompleted();
                            }
                        }
                    } else {
                        pullList.setPullLoadMoreCompleted();
                        mFunctionManager.showShort("已加载全部历史消息");
                    }

                } else {
                    mFunctionManager.showShort(serverData.message);
                }
            }
        });
    }


    /**
     * 发送消息
     *
     * @param content
     * @param isQuick_reply
     */

    public void sendMessage(final String content, final String isQuick_reply, final String menu_type, final String voiceTime, final int messageType) {
        // The ids, extend_desc and classid are copied before the thread starts, so callers that
        // change these fields right after calling (the recommendation loop, follow-up sends) do
        // not alter this message.
        final String id = mId, groupId = mGroup_id, extendDesc = mExtendDesc, sendClassid = classid;
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Hour and minute are not zero-padded: 9:05 gives "9:5".
                Calendar calendar = Calendar.getInstance();
                String hh = calendar.get(Calendar.HOUR_OF_DAY) + "";
                String mm = calendar.get(Calendar.MINUTE) + "";
                String time = hh + ":" + mm;
                final MessageBean.DataBean dataBean = new MessageBean.DataBean(mSelfUserImg, "", 0, 1, Utils.getSecondTimestamp() + "", time);

                // The product-card branch runs only for type 8 while both object ids parse above
                // zero; it always posts classid "3" and sets the shared classid field to "3" as
                // well.
                if (!EmptyUtils.isEmpty(mObjId) && !EmptyUtils.isEmpty(mObjType)
                        && Long.parseLong(mObjId) > 0 && Long.parseLong(mObjType) > 0 && messageType == 8) {
                    String sendTxt;
                    String url = "";
                    if (EmptyUtils.isEmpty(content)) {
                        sendTxt = "[我正在看]";
                    } else {
                        sendTxt = content;
                    }
                    classid = "3";
                    dataBean.setType(4);
                    List<MessageBean.DataBean.GuijiataAndroidBean> list = new ArrayList<>();
                    // Object types 1, 3 and 4 build a page link from mObjId; type 2 uses mUrl, or
                    // a link built from mSkuId when mUrl is empty; any other type uses mUrl.
                    switch (mObjType) {
                        case "1":
                            url = "https://m.app.example/tao_zt/" + mObjId + "/";
                            break;
                        case "2":
                            url = TextUtils.isEmpty(mUrl) ? ("https://m.app.example/tao/" + mSkuId + "/") : mUrl;
                            break;
                        case "3":
                            url = "https://m.app.example/dr/" + mObjId + "/";
                            break;
                        case "4":
                            url = "https://m.app.example/hospital/" + mObjId + "/";
                            break;
                        case "5":
                            url = mUrl;
                            break;
                        default:
                            url = mUrl;
                            break;
                    }
                    list.add(new MessageBean.DataBean.GuijiataAndroidBean(title, mImg, mPrice, url, mPlus, mMessageTitle));
                    dataBean.setGuijiata_android(list);
                    dataBean.setContent(sendTxt);
                    dataBean.setClassid("3");

                    final Map<String, Object> params = new HashMap<>();
                    params.put("id", id);
                    params.put("group_id", groupId);
                    params.put("hos_id", mHos_id);
                    params.put("hos_name", mHos_name);
                    if (!TextUtils.isEmpty(mYm_calss)) {
                        params.put("ymaq_class", mYm_calss);
                    }
                    if (!TextUtils.isEmpty(mYm_id)) {
                        params.put("ymaq_id", mYm_id);
                    }
                    params.put("obj_id", mObjId);
                    params.put("obj_type", mObjType);
                    params.put("content", sendTxt);
                    params.put("classid", "3");
                    params.put("quick_reply", isQuick_reply);
                    if (!TextUtils.isEmpty(mZTtitle)) {
                        params.put("zt_title", mZTtitle);
                        Log.e(TAG, "mZTtitle====>" + mZTtitle);
                    }
                    if (!TextUtils.isEmpty(mZTid)) {
                        params.put("zt_id", mZTid);

                        Log.e(TAG, "mZTid====>" + mZTid);

                    }
                    if (!Utils.isLogin() && !TextUtils.isEmpty(mNoLoginId)) {
                        params.put("uid", mNoLoginId);
                    }
                    // The auto-reply is attached only for send type "send" after isLastMessage was
                    // set, and the raw string is cleared so it is sent once.
                    if (!EmptyUtils.isEmpty(autoReplyMessages) && "send".equals(mSendType) && isLastMessage) {
                        try {
                            params.put("auto_reply_messages", URLEncoder.encode(GsonFactory.getSingletonGson().toJson(mAutoReplyBean), "utf-8"));
                            autoReplyMessages = "";
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // synchronization comes from the more_ask setting and is "1" when unset.
                    params.put("synchronization", Cfg.loadStr(mContext, "more_ask", "1"));
                    Log.e(TAG, "MmgobjId====>" + mObjId);
                    Log.e(TAG, "MmgobjType====>" + mObjType);
                    Log.e(TAG, "MmgmYmClass====>" + mYm_calss);

                    new ChatSendMessageApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
                        @Override
                        public void onSuccess(ServerData serverData) {
                            if ("1".equals(serverData.code)) {
                                try {
                                    WebSocketBean webSocketBean = JSONUtil.TransformSingleBean(serverData.data, WebSocketBean.class);
                                    // Each follow-up from the server is sent as a type 9 message
                                    // with its own classid; the ids are reset to "0" first so none
                                    // of them is sent as a product card.
                                    List<ContinueToSend> continueToSend = webSocketBean.getContinueToSend();
                                    if (!EmptyUtils.isEmpty(continueToSend)) {
                                        for (int i = 0; i < continueToSend.size(); i++) {
                                            String classid = continueToSend.get(i).getClassid();
                                            String contentGoOn = continueToSend.get(i).getContent();
                                            mObjId = "0";
                                            mObjType = "0";
                                            ChatActivity.this.classid = classid;
                                            ChatActivity.this.sendMessage(contentGoOn, "0", "", "", 9);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // After a successful post, the phone dialog check runs with
                                // trigger "send".
                                stayPhoneShow("send");
                            } else {
                                dataBean.setMessageStatus(-1);
                                if (tbAdapter != null) {
                                    tbAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                    // The ids are reset right after the request was built, so the card goes only
                    // once; the request already holds the old values.
                    mObjId = "0";
                    mObjType = "0";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tblist.add(dataBean);
                            // The first item in the list creates and attaches the adapter; later
                            // cards only notify the insert through SEND_OK.
                            if (tblist.size() < 2) {
                                pullList.setLinearLayout(false);
                                if (tbAdapter == null) {
                                    tbAdapter = new ChatRecyclerAdapter(mContext, tblist, mOnline, mOnlineText);
                                }
                                pullList.setAdapter(tbAdapter);
                            } else {
                                mHandler.sendEmptyMessage(SEND_OK);
                            }
                        }
                    });
                    return;
                }

                String sendTxt = content;
                if (!"4".equals(sendClassid)) {
                    isValidMessage = true;
                }
                Log.e(TAG, "content === " + sendTxt);
                // Empty content shows a toast and adds neither a bubble nor a request.
                if (TextUtils.isEmpty(sendTxt)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mFunctionManager.showShort("消息不能为空！");
                        }
                    });
                    return;
                }
                // A non-empty voiceTime marks a voice message: the bubble shows the seconds
                // followed by a double quote, so 7 becomes 7", has type 16, and keeps the local
                // recording path in its VoiceMessage.
                if (!TextUtils.isEmpty(voiceTime)) {

                    Log.e(TAG, "voiceTime == " + voiceTime + "\"");
                    VoiceMessage voiceMessage = new VoiceMessage(voiceTime, pathFile);
                    dataBean.setContent(voiceTime + "\"");
                    dataBean.setType(16);
                    dataBean.setVoiceMessages(voiceMessage);
                } else {
                    dataBean.setType(1);
                    dataBean.setContent(content);
                }


                // The bubble is added on the UI thread and the list told at once, so that no layout
                // pass sees the list grown before its adapter hears of it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tblist.add(dataBean);
                        Log.e(TAG, "size=================" + tblist.size());
                        // While fewer than two items exist, the adapter may not exist yet, so it is
                        // created and attached here. Later sends only notify the insert through
                        // SEND_OK.
                        if (tblist.size() < 2) {
                            pullList.setLinearLayout(false);
                            if (tbAdapter == null) {
                                tbAdapter = new ChatRecyclerAdapter(mContext, tblist, mOnline, mOnlineText);
                            }
                            pullList.setAdapter(tbAdapter);
                        } else {
                            // handleMessage is called directly, so the SEND_OK insert and scroll
                            // run right here on the UI thread rather than being queued.
                            mHandler.handleMessage(mHandler.obtainMessage(SEND_OK));
                        }
                    }
                });

                final Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                params.put("group_id", groupId);
                params.put("hos_id", mHos_id);
                params.put("hos_name", mHos_name);
                if (!TextUtils.isEmpty(mYm_calss)) {
                    params.put("ymaq_class", mYm_calss);
                }
                if (!TextUtils.isEmpty(mYm_id)) {
                    params.put("ymaq_id", mYm_id);
                }
                // These are the current fields, normally "0" here, since the product card resets
                // them after it is sent.
                params.put("obj_id", mObjId);
                params.put("obj_type", mObjType);
                params.put("content", sendTxt);
                params.put("classid", sendClassid);
                params.put("quick_reply", isQuick_reply);
                if (!TextUtils.isEmpty(menu_type)) {
                    params.put("menu_type", menu_type);
                }
                if (!TextUtils.isEmpty(voiceTime)) {
                    params.put("voiceTime", voiceTime);
                }

                if (!Utils.isLogin() && !TextUtils.isEmpty(mNoLoginId)) {
                    params.put("uid", mNoLoginId);
                }
                if (!EmptyUtils.isEmpty(extendDesc)) {
                    params.put("extend_desc", extendDesc);
                }
                params.put("synchronization", Cfg.loadStr(mContext, "more_ask", "1"));
                if (!EmptyUtils.isEmpty(mSendQuickReply)) {
                    params.put("send_QuickReply", mSendQuickReply);
                }
                if (!EmptyUtils.isEmpty(autoReplyMessages) && "send".equals(mSendType) && isLastMessage) {
                    try {
                        params.put("auto_reply_messages", URLEncoder.encode(GsonFactory.getSingletonGson().toJson(mAutoReplyBean), "utf-8"));
                        autoReplyMessages = "";
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                Log.e(TAG, "MmgobjId====>" + mObjId);
                Log.e(TAG, "MmgobjType====>" + mObjType);
                Log.e(TAG, "MmgmYmClass====>" + mYm_calss);

                new ChatSendMessageApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        if ("1".equals(serverData.code)) {
                            Log.e(TAG, "sendMessageSuccess =======");
                            WebSocketBean webSocketBean = JSONUtil.TransformSingleBean(serverData.data, WebSocketBean.class);
                            List<ContinueToSend> continueToSend = webSocketBean.getContinueToSend();
                            if (!EmptyUtils.isEmpty(continueToSend)) {
                                for (int i = 0; i < continueToSend.size(); i++) {
                                    String classid = continueToSend.get(i).getClassid();
                                    String contentGoOn = continueToSend.get(i).getContent();
                                    mObjId = "0";
                                    mObjType = "0";
                                    ChatActivity.this.classid = classid;
                                    // Follow-ups sent from this path use type 0, which never
                                    // matches the product-card or recommendation cases.
                                    ChatActivity.this.sendMessage(contentGoOn, "0", "", "", 0);

                                }
                            }
                            // For a logged-out user, the first successful send per hospital on a
                            // given day closes the chat and opens the login screen.
                            if (!Utils.isLogin()) {
                                boolean isShowLogin = isShowLogin();
                                if (isShowLogin) {
                                    finish();
                                    Utils.jumpLogin(mContext);
                                }
                            }
                            stayPhoneShow("send");
                            // 推荐聊天
                            if (messageType == 5) {
                                initRecommendChatData();
                            }
                        } else {
                            dataBean.setMessageStatus(-1);
                            if (tbAdapter != null) {
                                tbAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                // When NetWork reports an error, this bubble is marked with status -1 and the
                // adapter is redrawn.
                NetWork.getInstance().setOnErrorCallBack(new NetWork.OnErrorCallBack() {
                    @Override
                    public void onErrorCallBack(Call call, Response response, Exception ex) {
                        Log.e(TAG, "onErrorCallBack");
                        dataBean.setMessageStatus(-1);
                        if (tbAdapter != null) {
                            Log.e(TAG, "notifyDataSetChanged");
                            tbAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns true once for each hospital under today's key and records that hospital, so later
     * calls on the same day return false. The key joins the year, the 1-based month and the day,
     * with month and day padded to two digits.
     */
    private boolean isShowLogin() {
        boolean isShow = true;
        Calendar calendar = Calendar.getInstance();
        String year = calendar.get(Calendar.YEAR) + "";
        int month = calendar.get(Calendar.MONTH);
        String month1 = (month + 1 < 10 ? "0" : "") + (month + 1);
        String date = (calendar.get(Calendar.DATE) < 10 ? "0" : "") + calendar.get(Calendar.DATE);
        // A month index of 2 becomes "03" and a day of 7 becomes "07", so the key is the year
        // followed by those two parts.
        String nowTime = year + month1 + date;
        Log.e(TAG, "nowTime ==" + nowTime);
        List<ChatShowLogin> datas;

        String hosidList = mFunctionManager.loadStr(nowTime, "");
        Log.e(TAG, "hosidList ==" + hosidList);


        if (!TextUtils.isEmpty(hosidList)) {
            datas = JSONUtil.jsonToArrayList(hosidList, ChatShowLogin.class);
            // One stored entry with this hospital id is enough to return false without saving
            // again.
            for (ChatShowLogin h : datas) {
                if (h.getHos_id().equals(mHos_id)) {
                    isShow = false;
                    break;
                }
            }
        } else {
            datas = new ArrayList<>();
        }

        if (isShow) {
            datas.add(new ChatShowLogin(mHos_id));
            String jsonStr = GsonFactory.getSingletonGson().toJson(datas);
            Log.e(TAG, "jsonstr == " + jsonStr);
            mFunctionManager.saveStr(nowTime, jsonStr);
        }
        return isShow;
    }

    public void sendImage(File file, final String path) {
        // The bubble is added only while isNetwork is true; it uses the compressed file's path and
        // the original path, and its content is the fixed image label.
        isValidMessage = true;

        if (isNetwork) {
            List<MessageBean.DataBean.ImgdataAndroidBean> list = new ArrayList<>();
            list.add(new MessageBean.DataBean.ImgdataAndroidBean(file.getPath(), path));
            Calendar calendar = Calendar.getInstance();
            String hh = calendar.get(Calendar.HOUR_OF_DAY) + "";
            String mm = calendar.get(Calendar.MINUTE) + "";
            String time = hh + ":" + mm;
            mDataBean = new MessageBean.DataBean(3, 0, mSelfUserImg, list, Utils.getSecondTimestamp() + "", "[图片]", time);
            final MessageBean.DataBean imageBean = mDataBean;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tblist.add(imageBean);
                    // Records the original path of this image and maps the bubble's tblist index
                    // to it, for example 5 -> 0 for the first image after five messages.
                    imageList.add(tblist.get(tblist.size() - 1).getImgdata_android().get(0).getImg_y());
                    imagePosition.put(tblist.size() - 1, imageList.size() - 1);

                    mHandler.sendEmptyMessage(SEND_OK);
                }
            });
        }


        // Without a network, the bubble just added is marked failed and isNetwork turns false, so
        // later images add no bubble until an image post succeeds.
        if (!Utils.isNetworkAvailable(mContext)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDataBean.setMessageStatus(-1);
                    if (tbAdapter != null)
                        tbAdapter.notifyDataSetChanged();
                    isNetwork = false;
                }
            });
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        params.put("group_id", mGroup_id);
        params.put("hos_id", mHos_id);
        params.put("hos_name", mHos_name);
        params.put("obj_id", mObjId);
        params.put("obj_type", mObjType);
        params.put("ymaq_class", mYm_calss);
        params.put("ymaq_id", mYm_id);
        // For hospital objects (type "4") the conversation title replaces hos_name in the request.
        if ("4".equals(mObjType)) {
            params.put("hos_name", mTitle);
        }
        // Images always post classid "2", with the file itself under upfile.
        params.put("classid", "2");
        params.put("content", "[图片]");
        params.put("upfile", file);
        params.put("synchronization", Cfg.loadStr(mContext, "more_ask", "1"));
        new ChatSendMessageApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    // Success clears the failed mark with status 0, reopens isNetwork and runs the
                    // phone dialog check.
                    mDataBean.setMessageStatus(0);
                    tbAdapter.notifyDataSetChanged();
                    isNetwork = true;
                    stayPhoneShow("send");


                } else {
                    mDataBean.setMessageStatus(-1);
                    tbAdapter.notifyDataSetChanged();
                    mFunctionManager.showShort(serverData.message);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("errormessage", serverData.message);
                }
            }
        });
    }

    /**
     * Marks the conversation read; on success it posts a ChatEventBean with code 1 and mDirectId
     * on the default EventBus, and otherwise shows the server message.
     */
    public void chatUpdateread(final String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (!Utils.isLogin() && !TextUtils.isEmpty(mNoLoginId)) {
            params.put("uid", mNoLoginId);
        }
        new XiaoxiChatUpdatereadApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    EventBus.getDefault().post(new ChatEventBean<>(1,mDirectId));
                    Log.e("chatMessage", "执行到此 === " + serverData.toString());
                } else {
                    mFunctionManager.showShort(serverData.message);
                }
            }
        });
    }

    /**
     * Loads the comparison data for the back pop; until it arrives chatBackBean stays null, and
     * leaving then skips the pop.
     */
    public void initChatBackPopData() {
        Map<String, Object> params = new HashMap<>();
        params.put("taoID", mSkuId);
        params.put("ymaq_class", mYm_calss);
        if (!TextUtils.isEmpty(mYm_id)) {
            params.put("ymaq_id",mYm_id);

        }
        params.put("hospital_id", mHos_id);
        new ChatBackApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                Log.e(TAG, "BackPopData ==" + serverData.message);
                if ("1".equals(serverData.code)) {
                    chatBackBean = JSONUtil.TransformSingleBean(serverData.data, ChatBackBean.class);
                }
            }
        });
    }

    /**
     * Loads the data shown by showBakcGetPop into mSuccessBean.
     */
    public void initChatBackSuccessData() {
        new ChatBackSuccessApi().getCallBack(mContext, new HashMap<>(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    mSuccessBean = JSONUtil.TransformSingleBean(serverData.data, ChatBackSuccessBean.class);
                }
            }
        });
    }

    /**
     * Runs only when the phone dialog was not offered. With compared doctors it logs the exposure,
     * closes the emoji keyboard, shows the pop and reports the first doctor's exclude data; with
     * none it leaves at once with the result intent. Exceptions are caught and logged.
     */
    public void showChatBackPop() {
        try {

            if (mStayPhoneShowBean == null || !"1".equals(mStayPhoneShowBean.getShow_status())) {
                if (chatBackBean != null && chatBackBean.getComparedDoctors().size() > 0) {
                    // 获取曝光数据的命令词
                    EventParamData eventParamData = new EventParamData("compare_baoguang", "0");
                    YmStatistics.getInstance().tongjiApp(eventParamData, new ActivityTypeData("63"));
                    if (mKeyboardcontent.getVisibility() == View.VISIBLE) {
                        mKeyboardcontent.setVisibility(View.GONE);
                        instance.dismiss();
                    }
                    showChatBackPopwindow();
                    List<ChatBackBean.ComparedDoctorsBean> list = chatBackBean.getComparedDoctors();
                    if (EmptyUtils.isEmpty(list))
                        return;
                    ChatBackBean.ComparedDoctorsBean comparedDoctors = list.get(0);
                    if (comparedDoctors == null)
                        return;
                    ExcludeRequestData exclude_request_data = comparedDoctors.getExclude_request_data();
                    if (exclude_request_data == null)
                        return;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("first_part", exclude_request_data.getFirst_part());
                    params.put("second_part", exclude_request_data.getSecond_part());
                    params.put("doctor_ids", exclude_request_data.getDoctor_ids());
                    addExcludeDoctor(params);
                } else {
                    jumpCommonActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加排除医生
     *
     * @param params
     */
    private void addExcludeDoctor(HashMap<String, Object> params) {
        // Posts the exclude data from the first compared doctor; a success only logs the server
        // message.
        new AddexculdeDoctorApi().getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    Log.e(TAG, serverData.message);
                }
            }
        });

    }


    /**
     * Dims the window to 0.2 while the pop shows. Dismissing it restores full alpha, sets result
     * code 100 with the last message and time when an adapter exists, and then leaves through
     * onBackPressed.
     */
    private void showChatBackPopwindow() {
        ChatBackPopwindow window = new ChatBackPopwindow(mContext, mSkuId, chatBackBean);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wlBackground = ChatActivity.this.getWindow().getAttributes();
                wlBackground.alpha = 1.0f;
                ChatActivity.this.getWindow().setAttributes(wlBackground);
                Intent intent = new Intent();
                if (tbAdapter != null) {
                    intent.putExtra("lastData", tbAdapter.getLastData());
                    intent.putExtra("lastTime", tbAdapter.getLastTime());
                }
                setResult(100, intent);
                onBackPressed();
            }
        });
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 0.2f;
        getWindow().setAttributes(wl);
        window.showAtLocation(activityRootView, Gravity.CENTER, 0, 0);
    }


    /**
     * Logs the pop's exposure with the hospital id, dims the window to 0.6 and shows
     * ChatBackGetPop; dismissing it restores the window and leaves with result code 100.
     */
    private void showBakcGetPop() {

        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("id", mHos_id);
        YmStatistics.getInstance().tongjiApp(new EventParamData("chat_alert", "show"), mapParams, new ActivityTypeData("151"));
        mChatBackGetPop = new ChatBackGetPop(mContext, mSuccessBean, mHos_id);
        WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 0.6f;
        getWindow().setAttributes(wlBackground);
        mChatBackGetPop.showAtLocation(activityRootView, Gravity.CENTER, 0, 0);
        mChatBackGetPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wlBackground = ChatActivity.this.getWindow().getAttributes();
                wlBackground.alpha = 1.0f;
                ChatActivity.this.getWindow().setAttributes(wlBackground);
                Intent intent = new Intent();
                if (tbAdapter != null) {
                    intent.putExtra("lastData", tbAdapter.getLastData());
                    intent.putExtra("lastTime", tbAdapter.getLastTime());
                }
                setResult(100, intent);
                onBackPressed();
            }
        });
    }

    /**
     * Leaves with result code 100; lastData and lastTime are included only when an adapter exists.
     */
    private void jumpCommonActivity() {
        Intent intent = new Intent();
        if (tbAdapter != null) {
            intent.putExtra("lastData", tbAdapter.getLastData());
            intent.putExtra("lastTime", tbAdapter.getLastTime());
        }
        setResult(100, intent);
        onBackPressed();
    }

    /**
     * 获取图片存放路径
     *
     * @return String 文件路径
     */
    private String getSavePicPath() {
        // Creates the image_data folder under the storage path and returns a new path named by the
        // current milliseconds with a .png suffix; a failure to create the folder is logged and
        // the path is still returned.
        String strImgPath = FileSaveUtil.SD_CARD_PATH + "image_data/";
        try {
            FileSaveUtil.createSDDirectory(strImgPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String fileName = String.valueOf(System.currentTimeMillis() + ".png");
        return strImgPath + fileName;
    }

    // 打开相册
    void toXIangce() {
        Log.e(TAG, "mResults === " + mResults.size());
        // Clearing first makes the selector open with nothing selected; the extras allow up to 9
        // images and hide images smaller than 50000.
        mResults.clear();
        Intent intent = new Intent(ChatActivity.this, ImagesSelectorActivity.class);
        // max number of images to be selected
        intent.putExtra("selector_max_image_number", 9);
        // min size of image which will be shown; to filter tiny images (mainly icons)
        intent.putExtra("selector_min_image_size", 50000);
        // show camera or not
        intent.putExtra("selector_show_camera", true);
        // pass current selected images as the initial value
        intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
        // start the selector
        startActivityForResult(intent, 2);

    }

    /**
     * 压缩并旋转图片后发送
     *
     * @param path
     */
    private void showDialog(final String path, final int bitmapDegree) {
        // Compresses the image, rotates it by bitmapDegree (0 leaves it unrotated), saves it to a
        // new file and sends that file when saving succeeded; it runs on its own thread, and
        // sendImage moves list changes to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String savePicPath = getSavePicPath();
                    boolean isSave = false;
                    Bitmap bitmap = PictureUtil.compressSizeImage(path);
                    Bitmap newBitmap = PictureUtil.reviewPicRotate(bitmap, bitmapDegree);

                    isSave = FileSaveUtil.saveBitmap(newBitmap, savePicPath);

                    final File file = new File(savePicPath);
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
     * Runs on the gallery upload thread: compresses the chosen image into the ExampleApp folder
     * under a name built from the current milliseconds, logs the new size and sends it with the
     * original path.
     */
    private void imageUpload(String imagePath) {
        String SDPath = Environment.getExternalStorageDirectory()
                .toString() + "/ExampleApp";
        File file = new File(SDPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = "exampleapp_" + System.currentTimeMillis() + ".JPEG";
        File xiangce_img = new File(file, fileName);
        String file_src = xiangce_img.getPath();


        FileUtils.compressPicture(imagePath, file_src);
        try {
            Log.e(TAG, "文件大小是 == " + getFileSize(new File(file_src)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        file = new File(file_src);

        sendImage(file, imagePath);

    }

    //获取指定文件的大小
    private static long getFileSize(File f) throws Exception {
        // Returns FileInputStream.available() as the size; a missing file is created empty and 0
        // is returned.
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

    /**
     * Path of the pending camera photo, set before the camera starts and read when request code 1
     * returns.
     */
    private String camPicPath;

    /**
     * Only RESULT_OK results are handled; each one first closes the bottom panel and resets the
     * bottom margin.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            tbbv.setVisibility(View.GONE);
            mess_iv.setBackgroundResource(R.drawable.more);
            if (!EmptyUtils.isEmpty(mQuick_reply)) {
                setListMargin(false, 89);
            }else {
                setListMargin(false, INPUT_HEIGHT);
            }

            switch (requestCode) {
                case 1:
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(camPicPath);
                        File file = new File(camPicPath);
                        if (file.exists()) {
                            // A rotated photo always goes through showDialog to be straightened;
                            // an unrotated one is recompressed only when its size exceeds
                            // IMAGE_SIZE and is otherwise sent as taken.
                            Bitmap bitmap = ImageCheckoutUtil.getLoacalBitmap(camPicPath);
                            int imageSize = ImageCheckoutUtil.getImageSize(bitmap);
                            int bitmapDegree = PictureUtil.getPicRotate(camPicPath);
                            Log.e(TAG, "bitmapDegree === " + bitmapDegree);
                            if (bitmapDegree != 0) {
                                //旋转照片角度
                                showDialog(camPicPath, bitmapDegree);
                            } else {
                                if (imageSize > IMAGE_SIZE) {
                                    showDialog(camPicPath, bitmapDegree);
                                } else {
                                    sendImage(file, file.getPath());
                                }
                            }


                        } else {
                            mFunctionManager.showShort("该文件不存在!");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            fis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 2:
                    // Request code 2 returns the selector's paths; they are compressed and sent
                    // one after another on a single background thread.
                    mResults = data.getStringArrayListExtra("selector_results");
                    if (mResults != null && mResults.size() > 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (String imagePath : mResults) {
                                    imageUpload(imagePath);
                                }
                            }
                        }).start();
                    }
                    break;
            }
        }
    }


    /**
     * Handles the bound buttons: back, emoji, more, send, hospital link and voice.
     */
    @Override
    @OnClick({R.id.chats_back, R.id.emoji, R.id.mess_iv, R.id.mess_send, R.id.chats_hospital_iv, R.id.voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chats_back:
                // The back button does not leave directly; stayPhoneShow decides between the phone
                // dialog, the comparison pop and leaving.
                stayPhoneShow("back");
                break;
            case R.id.emoji:
                mVoice.setBackgroundResource(R.drawable.chat_voice_img);
                mEditTextContent.setVisibility(View.VISIBLE);
                mRecorderButton.setVisibility(View.GONE);
                isVoice = true;
                chatTipList.setVisibility(View.GONE);
                // Opening the emoji keyboard closes the panel if open, reserves 339 dp at the
                // bottom and hides the soft keyboard; closing it reopens the soft keyboard and
                // shrinks the margin.
                if (mKeyboardcontent.getVisibility() == View.GONE) {
                    if(tbbv.getVisibility()==View.VISIBLE){
                        tbbv.setVisibility(View.GONE);
                        mess_iv.setBackgroundResource(R.drawable.more);
                    }
                    setListMargin(false, 339);
                    emoji.setBackgroundResource(R.drawable.chatting_setmode_keyboard_btn_normal);
                    mKeyboardcontent.setVisibility(View.VISIBLE);
                    instance.showAtLocation(tongbaoUtils, Gravity.BOTTOM, 0, 0);
                    KeyBoardUtils.hideKeyBoard(mContext, mEditTextContent);

                } else {
                    mKeyboardcontent.setVisibility(View.GONE);
                    instance.dismiss();
                    KeyBoardUtils.showKeyBoard(mContext, mEditTextContent);
                    emoji.setBackgroundResource(R.drawable.emoji);
                    if (!EmptyUtils.isEmpty(mQuick_reply)) {
                        setListMargin(false, 89);
                    }else {
                        setListMargin(false, INPUT_HEIGHT);
                    }

                }
                break;
            case R.id.mess_iv:
                mVoice.setBackgroundResource(R.drawable.chat_voice_img);
                mEditTextContent.setVisibility(View.VISIBLE);
                mRecorderButton.setVisibility(View.GONE);
                chatTipList.setVisibility(View.GONE);
                // Opening the panel closes the emoji keyboard, sets a 250 dp margin (289 with
                // quick replies) and hides the soft keyboard. The new-feature mark shows only the
                // first time ever, since chat_tip is then saved as "1", and isFlag is reset so the
                // next touch on the field closes the panel.
                if (tbbv.getVisibility() == View.GONE) {
                    // 隐藏表情键盘
                    if (mKeyboardcontent.getVisibility() == View.VISIBLE) {
                        mKeyboardcontent.setVisibility(View.GONE);
                        instance.dismiss();
                    }

                    mEditTextContent.setVisibility(View.VISIBLE);
                    mess_iv.setFocusable(true);
                    emoji.setBackgroundResource(R.drawable.emoji);
                    tbbv.setVisibility(View.VISIBLE);
                    if (EmptyUtils.isEmpty(Cfg.loadStr(mContext, "chat_tip", ""))) {
                        tbbv.setNewTipVisibility(View.VISIBLE);
                        Cfg.saveStr(mContext, "chat_tip", "1");
                    } else {
                        tbbv.setNewTipVisibility(View.GONE);
                    }

                    if (!EmptyUtils.isEmpty(mQuick_reply)) {
                        setListMargin(false, 289);
                    }else {
                        setListMargin(false, 250);
                    }
                    KeyBoardUtils.hideKeyBoard(mContext, mEditTextContent);
                    isFlag = false;
                } else {
                    tbbv.setVisibility(View.GONE);
                    KeyBoardUtils.showKeyBoard(mContext, mEditTextContent);
                    if (!EmptyUtils.isEmpty(mQuick_reply)) {
                        setListMargin(false, 89);
                    }else {
                        setListMargin(false, INPUT_HEIGHT);
                    }
                }
                isVoice = true;
                break;
            case R.id.mess_send:
                // Sends the trimmed text as type 1 with classid "1", then clears the field.
                classid = "1";
                String sendmeng = mEditTextContent.getText().toString().trim();
                sendMessage(sendmeng, "0", "", "", 1);
                mEditTextContent.setText("");
                break;
            case R.id.chats_hospital_iv:
                if (EmptyUtils.isEmpty(mInterfaceBeanUrl))
                    return;
                WebUrlTypeUtil.getInstance(mContext).urlToApp(mInterfaceBeanUrl);
                break;
            case R.id.voice:
                // Without the record permission a toast is shown and the permission requested;
                // granting it does nothing more, so the user taps again to enter voice mode.
                int checkSelfPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
                if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
                    MyToast.makeTextToast2(mContext, "没有语音权限", Toast.LENGTH_SHORT).show();
                    Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.RECORD_AUDIO)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {

                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    MyToast.makeTextToast2(mContext, "没有语音权限", Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    if (tbbv.getVisibility() == View.VISIBLE) {
                        tbbv.setVisibility(View.GONE);
                        mess_iv.setBackgroundResource(R.drawable.more);
                    }
                    if (!EmptyUtils.isEmpty(mQuick_reply)) {
                        setListMargin(false, 89);
                    }else {
                        setListMargin(false, INPUT_HEIGHT);
                    }
                    if (isVoice) {

                        if (instance.isShowing()) {
                            emoji.setBackgroundResource(R.drawable.emoji);
                            mKeyboardcontent.setVisibility(View.GONE);
                            instance.dismiss();
                        }

                        // The recorder is initialised each time voice mode is entered.
                        mRecorderButton.init(mContext);
                        mVoice.setBackgroundResource(R.drawable.chat_keboard_img);
                        mEditTextContent.setVisibility(View.GONE);
                        mRecorderButton.setVisibility(View.VISIBLE);
                        KeyBoardUtils.hideKeyBoard(mContext, mEditTextContent);
                        isVoice = false;
                    } else {
                        mVoice.setBackgroundResource(R.drawable.chat_voice_img);
                        mEditTextContent.setVisibility(View.VISIBLE);
                        mRecorderButton.setVisibility(View.GONE);
                        KeyBoardUtils.showKeyBoard(mContext, mEditTextContent);
                        isVoice = true;
                    }

                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stayPhoneShow("back")) {
                return super.onKeyDown(keyCode, event);
            } else {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this);
        AspectJPath.aspectOf().methodDestroy(makeJP);
        PushStatistical.aspectOf().methodDestroy(makeJP);
        super.onDestroy();
        Log.d(TAG, "-------------->onDestroy");

        // flag turning false stops receiveMessage from appending later messages.
        flag = false;
        // Glide requests are paused only on the main thread and only when the activity is not
        // finishing.
        if (Util.isOnMainThread() && !isFinishing()) {
            Glide.with(MyApplication.getContext()).pauseRequests();
        }
        if (mAudioSensorBinder != null) {
            mAudioSensorBinder.onDestroy();
        }
        MediaManager.stop();
        // Removing all messages ends the ON_FOUCS loop and any pending UPDATE_TITLE or voice
        // result.
        mHandler.removeCallbacksAndMessages(null);
        if (instance != null) {
            instance.dismiss();
        }
        // Clears the login exposure data that initView stored.
        Cfg.saveStr(mContext, "exposure_login", "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        chatUpdateread(mDirectId);
        if ("1".equals(mIsNotify)) {
            Intent intent = new Intent(mContext, MainTableActivity.class);
            startActivity(intent);
        }
        Log.e(TAG, "onBackPressed==");
    }

    /**
     * Stores the listener in the static field, shared by every instance of this activity.
     */
    public static void setImageProgress(ImageProgress imageprogress) {
        mImageProgress = imageprogress;
    }


}
