/*
 * Renders a chat conversation in a RecyclerView, one row per MessageBean.DataBean, and picks a
 * layout from each bean's integer type. The constructors take the caller's list, add a
 * service-online row at the top when the list is short, and always add a service-guarantee row at
 * the end. onCreateViewHolder inflates a holder for each type, and onBindViewHolder sends it to a
 * per-type layout method that fills views and wires clicks to app URLs, network claims and popups.
 * Voice rows share adapter-level state (mVoiceView, isLeftOrRight), and each row's playing flag
 * lives in the list, so only one voice row shows as playing.
 */
package com.module.commonview.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.module.api.GetOrderGiftApi;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.commonview.activity.ChatActivity;
import com.module.commonview.activity.HosImagShowActivity;
import com.module.commonview.activity.MediaManager;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.bean.ChatShowLogin;
import com.module.commonview.module.bean.GiftData;
import com.module.commonview.module.bean.GiftList;
import com.module.commonview.module.bean.LocusData;
import com.module.commonview.module.bean.MenuDoctorsData;
import com.module.commonview.module.bean.MessageBean;
import com.module.commonview.module.bean.MoreCouponsBean;
import com.module.commonview.module.bean.TaoInfo;
import com.module.commonview.module.bean.VoiceMessage;
import com.module.commonview.view.ChatJumpPopwindow;
import com.module.commonview.view.CopyPopWindow;
import com.module.commonview.view.Expression;
import com.module.commonview.view.HttpTextView;
import com.oblanex.view.ProcessImageView;
import com.module.commonview.view.RedPackPopwindows;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.doctor.model.bean.CaseFinalPic;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;
import com.oblanex.view.MyToast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatRecyclerAdapter";

    /**
     * Row type ids. getItemViewType returns the bean's own type value, so these numbers must match
     * what the message data puts in DataBean.type. Most kinds come as a LEFT/RIGHT pair that
     * shares a holder class but inflates a different layout.
     */
    public static final int FROM_USER_MSG = 0;
    public static final int TO_USER_MSG = 1;
    public static final int FROM_USER_IMG = 2;
    public static final int TO_USER_IMG = 3;
    public static final int LOOKING_RIGHT = 4;
    public static final int LOOKING_LEFT = 5;
    public static final int COUPONS_LEFT = 6;
    public static final int LOOKMORE_LEFT = 8;
    public static final int COUPONS_RIGHT = 9;
    public static final int LOOKMORE_RIGHT = 10;
    public static final int KOUBEI_LEFT = 11;
    public static final int KOUBEI_RIGHT = 12;
    public static final int DOCTOR_LEFT = 13;
    public static final int DOCTOR_RIGHT = 14;
    public static final int VOICE_LEFT = 15;
    public static final int VOICE_RIGHT = 16;
    public static final int ADRESS_LEFT = 17;
    public static final int ADRESS_RIGHT = 18;
    /**
     * These two types are not chat messages. The constructors create beans of these types
     * themselves and insert them into the list.
     */
    public static final int SERVICE_ONLINE = 19;
    public static final int SERVICE_GUARANTEE = 20;
    /**
     * Both gift types are bound by orderGiftLeftLayout. Only the inflated layout differs between
     * them.
     */
    public static final int ORDER_HAVE_GIFT_LEFT = 21;
    public static final int ORDER_HAVE_GIFT_RIGHT = 22;


    /**
     * Kept as an Activity, not a plain Context, because the binders call isFinishing, getWindow
     * and startActivity on it. The image resend path also casts it to ChatActivity.
     */
    private Activity context;
    /**
     * The same list object the caller passed in, not a copy. The constructor's extra rows and the
     * playing flags set by voice clicks are written into the caller's list.
     */
    private List<MessageBean.DataBean> userList = new ArrayList<MessageBean.DataBean>();
    private LayoutInflater mLayoutInflater;
    private ArrayList<String> imageList = new ArrayList<String>();
    private HashMap<Integer, Integer> imagePosition = new HashMap<Integer, Integer>();
    public List<String> unReadPosition = new ArrayList<String>();
    private ArrayList<String> mResults = new ArrayList<String>();
    private HashMap<String, ProcessImageView> imgs = new HashMap<>();
    /**
     * Defaults to "0" when the first constructor is used. It is compared against saved entries in
     * isShowServiceGuarantee, added to coupon statistics, and passed to LookMoreAdapter.
     */
    private String mHos_id = "0";
    /**
     * Set by the second constructor. In this class they are read only by log calls in the
     * track-card click handler.
     */
    private String mObj_id;
    /**
     * Records which side ("Left" or "Right") the last tapped voice row was on. A later tap uses it
     * to load the matching idle icon into mVoiceView before switching to the new row.
     */
    private String isLeftOrRight;
    private String mObj_type;
    /**
     * The voice icon of the most recently tapped voice row, shared by all voice rows. It is reset
     * to an idle icon and replaced on each voice tap.
     */
    private ImageView mVoiceView;
    private String mReferer;
    /**
     * Bubble width bounds computed in the constructors from the screen width. The binders in this
     * class do not read them.
     */
    private int mMaxItemWith;
    private int mMinItemWith;
    private final HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();

    /**
     * Taken from Utils.getUid when the adapter is built, so it does not follow a later login or
     * logout.
     */
    private String mUid;
    /**
     * Sent as the "id" parameter when a coupon is claimed. Only the second constructor sets it, so
     * with the first constructor it stays null.
     */
    private String mId;
    /**
     * Holds the item list of the last look-more row that was bound. Each such bind overwrites it.
     */
    private List<LocusData> dataList = null;

    /**
     * Builds the adapter without hospital or object ids, so mHos_id keeps its "0" default. The
     * size check runs before any row is inserted. With 3 messages and show_online "1", the list
     * becomes 5 rows: the online row at index 0, the messages at 1 to 3, and the guarantee row at
     * 4.
     */
    public ChatRecyclerAdapter(Activity context, List<MessageBean.DataBean> userList, String show_online, String online_text) {
        this.context = context;
        this.userList = userList;

        // Read once here. Nothing else in the class updates it.
        mUid = Utils.getUid();

        mLayoutInflater = LayoutInflater.from(context);
        // The online row is added only when there are fewer than 10 messages and show_online is
        // exactly "1". Any other value, including null, skips it.
        if (userList.size() < 10&&"1".equals(show_online)) {
            MessageBean.DataBean dataBean = new MessageBean.DataBean();
            dataBean.setType(SERVICE_ONLINE);
            dataBean.setOnline_text(online_text);
            userList.add(0,dataBean);
        }
        // The guarantee row is appended on every construction, whatever the list holds, so even an
        // empty list yields one row.
        MessageBean.DataBean dataBean = new MessageBean.DataBean();
        dataBean.setType(SERVICE_GUARANTEE);
        userList.add(dataBean);

        Log.e(TAG, "userList == " + userList.toString());
        // 按屏幕宽度计算条目最大、最小宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Truncating casts on the screen width. For example, 1080 pixels gives a maximum of 540
        // and a minimum of 162.
        mMaxItemWith = (int) (metrics.widthPixels * 0.5f);
        mMinItemWith = (int) (metrics.widthPixels * 0.15f);

    }

    /**
     * Same row insertion and width setup as the first constructor. It also stores the hospital id,
     * object id, object type and request id that later clicks and claims use.
     */
    public ChatRecyclerAdapter(Activity context, List<MessageBean.DataBean> userList, String hosid, String objid, String obj_type, String id, String show_online, String online_text) {
        this.context = context;
        this.userList = userList;
        this.mHos_id = hosid;
        this.mObj_id = objid;
        this.mObj_type = obj_type;
        mUid = Utils.getUid();
        this.mId = id;

        Log.d(TAG, "hosid======" + mHos_id);

        Log.d(TAG, "objid======" + mObj_id);

        Log.d(TAG, "objtype======" + mObj_type);
        // Same rule as the other constructor: prepend the online row when there are fewer than 10
        // messages and show_online is "1", then append the guarantee row.
        if (userList.size() < 10&&"1".equals(show_online)) {
            MessageBean.DataBean dataBean = new MessageBean.DataBean();
            dataBean.setType(SERVICE_ONLINE);
            dataBean.setOnline_text(online_text);
            userList.add(0,dataBean);
        }
        MessageBean.DataBean dataBean = new MessageBean.DataBean();
        dataBean.setType(SERVICE_GUARANTEE);
        userList.add(dataBean);
        Log.e(TAG, "userList == " + userList.toString());
        mLayoutInflater = LayoutInflater.from(context);
        // 按屏幕宽度计算条目最大、最小宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        mMaxItemWith = (int) (metrics.widthPixels * 0.5f);
        mMinItemWith = (int) (metrics.widthPixels * 0.15f);

    }

    /**
     * Answers true at most once per hospital per calendar day, and records that answer in
     * preferences at the same time. So a second call for the same hospital on the same day returns
     * false. The first check returns false for any user whose group_id is not "1" and whose
     * user_more is "1", before the daily record is read or written.
     */
    public boolean isShowServiceGuarantee() {
        // This gate runs first, so users it excludes never add entries to the daily record.
        if (!"1".equals(Cfg.loadStr(context, "group_id", ""))&&"1".equals(Cfg.loadStr(context, "user_more", ""))) {
            return false;
        }
        Calendar cd = Calendar.getInstance();
        // The key joins the year, the zero-based Calendar month, a literal "1", an underscore and
        // the day of month, so it changes each day. Entries from earlier days stay in the
        // preferences.
        String time = cd.get(Calendar.YEAR) + "" + cd.get(Calendar.MONTH) + "1" + "_" + cd.get(Calendar.DATE);
        String tag = "SERVICE_GUARANTEE";
        String user_chat = time + tag;
        // The value stored under the day's key is a JSON array of ChatShowLogin entries, one per
        // hospital that has already been answered true that day.
        String exist = Cfg.loadStr(context,user_chat,"");
        List<ChatShowLogin> tempList;
        boolean isTrue = true;
        // A hospital id that is already in the array ends the scan with false. An empty or missing
        // value starts a new list, so the first hospital of the day always gets true.
        if (!TextUtils.isEmpty(exist)) {
            tempList = JSONUtil.jsonToArrayList(exist,ChatShowLogin.class);
            if (!EmptyUtils.isEmpty(tempList)) {
                for (ChatShowLogin chatShowLogin: tempList) {
                    if (mHos_id.equals(chatShowLogin.getHos_id())) {
                        isTrue = false;
                        break;
                    }
                }
            }
        } else {
            tempList = new ArrayList<>();
        }

        // Only the true case writes back. The whole list is re-serialized with the shared Gson and
        // saved under the same daily key.
        if (isTrue) {
            tempList.add(new ChatShowLogin(mHos_id));
            Gson gson = GsonFactory.getSingletonGson();
            exist = gson.toJson(tempList);
            Cfg.saveStr(context,user_chat,exist);
        }
        return isTrue;
    }


    /**
     * Replaces the list reference only. It does not insert the online or guarantee rows and does
     * not call any notify method, so the caller must refresh the view afterwards.
     */
    public void addMessage(List<MessageBean.DataBean> mList) {
        this.userList = mList;
    }

    /**
     * The type is read straight from the bean at that position, with no mapping. onBindViewHolder
     * calls this again to choose its binder.
     */
    @Override
    public int getItemViewType(int position) {
        return userList.get(position).getType();
    }

    /**
     * Inflates the layout for the view type and wraps it in the matching holder class. Most
     * layouts are inflated with a null parent, so their root layout_* attributes are dropped and
     * RecyclerView supplies default layout params.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view ;
        switch (viewType) {
            case FROM_USER_MSG://文本
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_list_item, null, false);
                holder = new FromUserMsgViewHolder(view);
                break;
            case TO_USER_MSG://文本
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgto_list_item, null, false);
                holder = new ToUserMsgViewHolder(view);
                break;
            case FROM_USER_IMG://图片
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_imagefrom_list_item, null, false);
                holder = new FromUserImageViewHolder(view);
                break;
            case TO_USER_IMG://图片
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_imageto_list_item, null, false);
                holder = new ToUserImgViewHolder(view);
                break;
            case LOOKING_RIGHT://轨迹
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_looking_list_item_right, null, false);
                holder = new LookingViewHolder(view);
                break;
            case LOOKING_LEFT://轨迹/卡
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_looking_list_item_left, null, false);
                holder = new LookingViewHolder(view);
                break;
            case COUPONS_LEFT://优惠券
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_redpack_list_item, null, false);
                holder = new CouponsViewHolder(view);
                break;
            case COUPONS_RIGHT://优惠券
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_redpack_right_item, null, false);
                holder = new CouponsViewHolder(view);
                break;
            case LOOKMORE_LEFT://查看更多项目
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_more_sku, null, false);
                holder = new LookMoreHolder(view);
                break;
            case LOOKMORE_RIGHT://查看更多项目
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_more_sku_right, null, false);
                holder = new LookMoreHolder(view);
                break;
            case KOUBEI_LEFT://口碑综合
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_compar_left, null, false);
                holder = new KouBeiViewHolder(view);
                break;
            case KOUBEI_RIGHT://口碑综合
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_compar_right, null, false);
                holder = new KouBeiViewHolder(view);
                break;
            case DOCTOR_LEFT://医生列表
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_doctor_left, null, false);
                holder = new DoctorViewHolder(view);
                break;
            case DOCTOR_RIGHT://医生列表
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_dortor_right, null, false);
                holder = new DoctorViewHolder(view);
                break;
            case VOICE_LEFT://声音
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_voice_left, null, false);
                holder = new VoiceLeftViewHolder(view);
                break;
            case VOICE_RIGHT://声音
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_voice_right, null, false);
                holder = new VoiceRightViewHolder(view);
                break;
            case ADRESS_LEFT://医院地址
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hosadress_left, null, false);
                holder = new HosAdressLeftHolder(view);
                break;
            case ADRESS_RIGHT://医院地址
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hosadress_right, null, false);
                holder = new HosAdressRightHolder(view);
                break;
            case SERVICE_ONLINE://在线客服提示
                // The online row is the only one inflated against the real parent (with
                // attachToRoot false), so its root layout params from XML take effect.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_service_online_item,parent,false);
                holder = new ServiceOnlineHolder(view);
                break;
            case SERVICE_GUARANTEE://服务保障提示
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_guarantee_list_item, null, false);
                holder = new GuaranteeViewHolder(view);
                break;
            case ORDER_HAVE_GIFT_LEFT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_order_have_gift_left, null, false);
                holder = new OrderGiftViewHolder(view);
                break;
            case ORDER_HAVE_GIFT_RIGHT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_order_have_gift_right, null, false);
                holder = new OrderGiftViewHolder(view);
                break;
            // A type with no case here leaves holder null, and that null is returned to
            // RecyclerView.
            default:
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the same type that chose the holder, so each cast matches the holder class
     * created in onCreateViewHolder. Left and right variants of a kind share one binder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageBean.DataBean tbub = userList.get(position);
        int viewType = getItemViewType(position);
        Log.d(TAG, "onBindViewHolder-------------------");
        switch (viewType) {
            case SERVICE_ONLINE:
                toOnlineLayout((ServiceOnlineHolder) holder, tbub, position);
                break;
            case FROM_USER_MSG:
                fromMsgUserLayout((FromUserMsgViewHolder) holder, tbub, position);
                break;
            case TO_USER_MSG:
                toMsgUserLayout((ToUserMsgViewHolder) holder, tbub, position);
                break;
            case FROM_USER_IMG:
                fromImgUserLayout((FromUserImageViewHolder) holder, tbub, position);
                break;
            case TO_USER_IMG:
                toImgUserLayout((ToUserImgViewHolder) holder, tbub, position);
                break;
            case LOOKING_LEFT:
                toLookingLayout((LookingViewHolder) holder, tbub, position);
                break;
            case LOOKING_RIGHT:
                toLookingLayout((LookingViewHolder) holder, tbub, position);
                break;
            case COUPONS_LEFT:
                toCouponsLayout((CouponsViewHolder) holder, tbub, position);
                break;
            case LOOKMORE_LEFT:
                toLookMoreLayout((LookMoreHolder) holder, tbub, position);
                break;
            case COUPONS_RIGHT:
                toCouponsLayout((CouponsViewHolder) holder, tbub, position);
                break;
            case LOOKMORE_RIGHT:
                toLookMoreLayout((LookMoreHolder) holder, tbub, position);
                break;
            case KOUBEI_LEFT:
                kouBeiLayout((KouBeiViewHolder) holder, tbub, position);
                break;
            case KOUBEI_RIGHT:
                kouBeiLayout((KouBeiViewHolder) holder, tbub, position);
                break;
            case DOCTOR_LEFT:
                doctorLayout((DoctorViewHolder) holder, tbub, position);
                break;
            case DOCTOR_RIGHT:
                doctorLayout((DoctorViewHolder) holder, tbub, position);
                break;
            case VOICE_LEFT:
                voiceLeftLayout((VoiceLeftViewHolder) holder, tbub, position);
                break;
            case VOICE_RIGHT:
                voiceRightLayout((VoiceRightViewHolder) holder, tbub, position);
                break;
            case ADRESS_LEFT:
                hosAdressLeftLayout((HosAdressLeftHolder) holder, tbub);
                break;
            case ADRESS_RIGHT:
                hosAdressRightLayout((HosAdressRightHolder) holder, tbub);
                break;
            case ORDER_HAVE_GIFT_LEFT:
                orderGiftLeftLayout((OrderGiftViewHolder) holder, tbub, position);
                break;
            case ORDER_HAVE_GIFT_RIGHT:
                orderGiftLeftLayout((OrderGiftViewHolder) holder, tbub, position);
                break;

            // SERVICE_GUARANTEE has no case and lands here. Its holder has no views to fill, so
            // its layout shows exactly as inflated.
            default:
                break;
        }
    }

    /**
     * When online_text is empty, the TextView keeps whatever text it already has, such as the
     * layout default.
     */
    private void toOnlineLayout(final ServiceOnlineHolder holder,MessageBean.DataBean tbub,
                             int position) {
        String online_Text = tbub.getOnline_text();
        if (!EmptyUtils.isEmpty(online_Text)) {
            holder.onlineText.setText(online_Text);
        }
    }

    /**
     * 下单有礼布局
     * @param holder
     * @param tbub
     * @param position
     */
    private void orderGiftLeftLayout(final OrderGiftViewHolder holder,MessageBean.DataBean tbub,
                                     int position) {
        // Binding stops when not on the main thread or when the activity is finishing, so no image
        // loads or listeners are attached for a closing screen.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }
        if (tbub == null) {
            return;
        }
        // With no gift_data the row is left as inflated: no avatar, SKU data or click listener is
        // set.
        final GiftData gift_data = tbub.getGift_data();
        if (gift_data == null) {
            return;
        }
        // The avatar is cropped to a circle, and the SKU cover below is given 4dp rounded corners.
        Glide.with(context).load(tbub.getUser_avatar())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.headicon);
        // The price label and the button listener are set only when tao_info exists. Without it
        // the button keeps no listener from this bind.
        TaoInfo tao_info = gift_data.getTao_info();
        if (tao_info != null) {
            Glide.with(context).load(tao_info.getList_cover_image())
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(context,Utils.dip2px(4))})
                    .into(holder.skuIcon);
            holder.skuTitle.setText(tao_info.getTitle());
            holder.skuPrice.setText("¥" + tao_info.getPrice_discount());

            final String id = tao_info.getId();
            final String is_get = gift_data.getIs_get();
            // is_get "1" means the gift was already claimed. The button then changes to its order
            // style and the success icon and arrow appear. Any other value shows the claim style.
            // successIcon is null-checked because it is looked up by id and may be absent from one
            // of the two gift layouts.
            if ("1".equals(is_get)) { //显示已经领取成功
                holder.button.setBackground(ContextCompat.getDrawable(context,R.drawable.chat_gift_bg));
                holder.btn_text.setText("去下单");
                holder.top_text.setText("领取成功，下单到院可得以下福利");
                if (holder.successIcon!= null) {
                    holder.successIcon.setVisibility(View.VISIBLE);
                }
                holder.rightImg.setVisibility(View.VISIBLE);
            } else { //显示未领取
                holder.button.setBackground(ContextCompat.getDrawable(context,R.drawable.order_have_gift_success2));
                holder.btn_text.setText("立即领取");
                holder.top_text.setText("现在下单并预约到院，可享以下福利");
                if (holder.successIcon!= null) {
                    holder.successIcon.setVisibility(View.GONE);
                }
                holder.rightImg.setVisibility(View.GONE);
            }
            // is_get and id are captured at bind time. After a successful claim,
            // notifyDataSetChanged rebinds the row so a new listener sees the updated flag.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps in quick succession are dropped, so one press does not start two claim
                    // requests or two screens.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    if ("1".equals(is_get)) { //显示已经领取成功
                        // The claimed case opens the item detail screen for the SKU id, with
                        // source "4" and objid "0".
                        Intent it = new Intent(context,TaoDetailActivity.class);
                        it.putExtra("id",id);
                        it.putExtra("source","4");
                        it.putExtra("objid","0");
                        context.startActivity(it);
                    } else { //显示未领取
                        HashMap<String,Object> hashMap = new HashMap<>();
                        hashMap.put("msg_id",tbub.getMsg_id());
                        // The claim request sends only the message id. The response decides
                        // whether the row flips to claimed.
                        new GetOrderGiftApi().getCallBack(context, hashMap,
                                new BaseCallBackListener<ServerData>() {
                                    @Override
                                    public void onSuccess(ServerData serverData) {
                                        // On code "1", the model is updated first so the claimed
                                        // state survives rebinding. The views are then restyled at
                                        // once. Any other code shows the server's message and
                                        // leaves the row unchanged.
                                        if ("1".equals(serverData.code)) {
                                            gift_data.setIs_get("1");
                                            holder.button.setBackground(ContextCompat.getDrawable(context,R.drawable.chat_gift_bg));
                                            if (holder.successIcon != null) {
                                                holder.successIcon.setVisibility(View.VISIBLE);
                                            }
                                            holder.btn_text.setText("去下单");
                                            holder.top_text.setText("领取成功，下单到院可得以下福利");
                                            holder.rightImg.setVisibility(View.VISIBLE);
                                            // Rebinds every row. This also replaces the button
                                            // listener so it captures is_get "1".
                                            notifyDataSetChanged();
                                        } else {
                                            MyToast.yuemeiToast(context, serverData.message).show();
                                        }
                                    }
                                });
                    }

                }
            });
        }
        // The gift list is drawn as a nested vertical list. An empty or missing list leaves the
        // nested RecyclerView without a new adapter.
        List<GiftList> gift_list = gift_data.getGift_list();
        if (!EmptyUtils.isEmpty(gift_list)) {
            // Scrolling is turned off on the nested list so drags inside the row go to the outer
            // chat list.
            ScrollLayoutManager menuManager = new ScrollLayoutManager(context,ScrollLayoutManager.VERTICAL, false);
            menuManager.setScrollEnable(false);
            if (holder.skuList != null) {
                holder.skuList.setLayoutManager(menuManager);
            }
            // 创建Adapter，并指定数据集
            OrderGIftListAdapter hotAdapter = new OrderGIftListAdapter(R.layout.order_have_gift_item,gift_list);
            if (holder.skuList != null) {
                holder.skuList.setAdapter(hotAdapter);
            }
        }
    }

    /**
     * Counts every row, including the synthetic online and guarantee rows. The log line runs on
     * each call.
     */
    @Override
    public int getItemCount() {
        Log.d(TAG, "Listsize==========>" + userList.size());
        return userList.size();
    }

    /**
     * 左侧消息布局
     *
     * @param holder
     * @param tbub
     * @param position
     */
    private void fromMsgUserLayout(FromUserMsgViewHolder holder, MessageBean.DataBean tbub, int position) {
        // Binds an incoming text bubble: avatar, time label, copy-on-long-press, avatar jump,
        // emoji-parsed text and the send-failure marker.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }
        Log.e(TAG, "tbub === " + tbub);
        if (null != tbub) {

            Glide.with(context).load(tbub.getUser_avatar())
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.headicon);

            // Decides whether this row shows its time label, by comparing it with the previous
            // row's time.
            setTimePoint(holder.chat_time, tbub, position);

            holder.content.setVisibility(View.VISIBLE);
            // A long press shows a copy popup placed above the bubble. Tapping its text copies the
            // bubble's current text to the clipboard and shows a confirmation toast.
            holder.content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    CopyPopWindow copyPopWindow = new CopyPopWindow(ChatRecyclerAdapter.this.context);
                    final View contentView = copyPopWindow.getContentView();
                    // The popup's content is measured before it is shown, so its size is known for
                    // the offset calculation below.
                    contentView.measure(makeDropDownMeasureSpec(copyPopWindow.getWidth())
                            , makeDropDownMeasureSpec(copyPopWindow.getHeight()));
                    // Horizontal offset is half the width difference. A 200px popup over a 120px
                    // bubble gives 40. The vertical offset is minus the sum of both heights, which
                    // lifts the popup above the bubble: a 60px popup over an 80px bubble gives
                    // -140.
                    int offsetX = Math.abs(copyPopWindow.getContentView().getMeasuredWidth() - holder.content.getWidth()) / 2;
                    int offsetY = -(copyPopWindow.getContentView().getMeasuredHeight() + holder.content.getHeight());
                    PopupWindowCompat.showAsDropDown(copyPopWindow
                            , holder.content, offsetX, offsetY, Gravity.START);
                    copyPopWindow.setOnTextClickListener(new CopyPopWindow.OnTextClickListener() {
                        @Override
                        public void onTextClick() {
                            Utils.setClipboard(context,holder.content.getText().toString());
                            MyToast.yuemeiToast(context,"复制成功").show();
                        }
                    });
                    // Returning false leaves the long press unconsumed, so the view's own touch
                    // handling can still react.
                    return false;
                }
            });
            // The avatar opens its jump URL through WebUrlTypeUtil. An empty URL makes the tap do
            // nothing.
            holder.headicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String user_img_jumpUrl = tbub.getUser_img_jumpUrl();
                    if (!EmptyUtils.isEmpty(user_img_jumpUrl)) {
                        WebUrlTypeUtil.getInstance(context).urlToApp(user_img_jumpUrl);
                    }
                }
            });
            try {
                // Turns literal backslash-n pairs in the text into real line breaks before emoji
                // parsing, so "a\nb" as four characters shows on two lines. Any exception, such as
                // from null content, is caught and printed, and binding continues.
                String ssss = tbub.getContent().replace("\\n", "\n");
                Expression.handlerEmojiText(holder.content, ssss, context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 发送状态 0：成功  其他：失败
            Log.e(TAG, "tbub.getMessageStatus() === " + tbub.getMessageStatus());
            // Any status other than 0 shows the failure icon.
            if (tbub.getMessageStatus() == 0) {
                holder.sendFailImg.setVisibility(View.GONE);
            } else {
                holder.sendFailImg.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Turns a popup's width or height setting into a measure spec. WRAP_CONTENT becomes
     * UNSPECIFIED, so the content takes its natural size. Any other value is treated as an exact
     * pixel size with EXACTLY mode.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * 左侧图片布局
     *
     * @param holder
     * @param tbub
     * @param position
     */
    private void fromImgUserLayout(FromUserImageViewHolder holder, MessageBean.DataBean tbub, int position) {
        // Binds an incoming image bubble. There is no null check on tbub, and the image list must
        // have at least one element, because index 0 is read directly.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }
        Glide.with(context).load(tbub.getUser_avatar())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.headicon);

        setTimePoint(holder.chat_time, tbub, position);
        // The bubble shows the first entry's Img with 5dp rounded corners. Tapping it opens the
        // viewer on that entry's Img_y instead.
        Glide.with(context).load(tbub.getImgdata_android().get(0).getImg())
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context,Utils.dip2px(5))}).into(holder.image_Msg);


        holder.headicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String user_img_jumpUrl = tbub.getUser_img_jumpUrl();
                if (!EmptyUtils.isEmpty(user_img_jumpUrl)) {
                    WebUrlTypeUtil.getInstance(context).urlToApp(user_img_jumpUrl);
                }
            }
        });
        // 发送状态 0：成功  其他：失败
        if (tbub.getMessageStatus() == 0) {
            holder.sendFailImg.setVisibility(View.GONE);
        } else {
            holder.sendFailImg.setVisibility(View.VISIBLE);
        }

        // The viewer gets a one-item list of CaseFinalPic as a Serializable extra under
        // "casefinaljson".
        holder.image_Msg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<CaseFinalPic> list = new ArrayList<>();
                Log.e(TAG, "333 === " + tbub.getImgdata_android().get(0).getImg_y());
                CaseFinalPic picInfoBean = new CaseFinalPic(tbub.getImgdata_android().get(0).getImg_y());
                list.add(picInfoBean);

                Intent it = new Intent();
                it.setClass(context, HosImagShowActivity.class);
                it.putExtra("casefinaljson", (Serializable) list);
                context.startActivity(it);
            }

        });

    }

    /**
     * 右侧消息布局
     *
     * @param holder
     * @param tbub
     * @param position
     */

    private void toMsgUserLayout(ToUserMsgViewHolder holder, MessageBean.DataBean tbub, int position) {
        // Binds an outgoing text bubble. It follows the same steps as the incoming one, except
        // there is no avatar jump and the content view is not forced visible.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }
        Glide.with(context).load(tbub.getUser_avatar())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.headicon);
        setTimePoint(holder.chatTime, tbub, position);

        // Same copy popup as the incoming bubble: it is measured, then offset to sit centred above
        // the bubble.
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CopyPopWindow copyPopWindow = new CopyPopWindow(ChatRecyclerAdapter.this.context);
                final View contentView = copyPopWindow.getContentView();
                contentView.measure(makeDropDownMeasureSpec(copyPopWindow.getWidth())
                        , makeDropDownMeasureSpec(copyPopWindow.getHeight()));
                int offsetX = Math.abs(copyPopWindow.getContentView().getMeasuredWidth() - holder.content.getWidth()) / 2;
                int offsetY = -(copyPopWindow.getContentView().getMeasuredHeight() + holder.content.getHeight());
                PopupWindowCompat.showAsDropDown(copyPopWindow
                        , holder.content, offsetX, offsetY, Gravity.START);
                copyPopWindow.setOnTextClickListener(new CopyPopWindow.OnTextClickListener() {
                    @Override
                    public void onTextClick() {
                        Utils.setClipboard(context,holder.content.getText().toString());
                        MyToast.yuemeiToast(context,"复制成功").show();

                    }
                });
                return false;
            }
        });
        try {
            String ssss = tbub.getContent().replace("\\n", "\n");
            Expression.handlerEmojiText(holder.content, ssss, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 发送状态 0：成功  其他：失败
        if (tbub.getMessageStatus() == 0) {
            holder.sendFailImg.setVisibility(View.GONE);
        } else {
            holder.sendFailImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 右侧的图片布局
     *
     * @param holder
     * @param tbub
     * @param position
     */
    private void toImgUserLayout(ToUserImgViewHolder holder, MessageBean.DataBean tbub, int position) {
        // Binds an outgoing image bubble, including upload progress and a resend action for images
        // whose status is not 0.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }
        Log.d(TAG, "position---------------->" + position);
        Glide.with(context).load(tbub.getUser_avatar())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.headicon);
        holder.image_group.setVisibility(View.VISIBLE);
        setTimePoint(holder.chat_time, tbub, position);
        Glide.with(context).load(tbub.getImgdata_android().get(0).getImg())
        .transform(new BitmapTransformation[]{new GlideRoundTransform(context,Utils.dip2px(5))}).into(holder.image_Msg);
        // Success hides both the failure icon and the resend spinner. Failure shows the icon but
        // leaves the spinner's visibility as the recycled view had it.
        if (tbub.getMessageStatus() == 0) {
            holder.sendFailImg.setVisibility(View.GONE);
            holder.sendFailProgress.setVisibility(View.GONE);
        } else {
            holder.sendFailImg.setVisibility(View.VISIBLE);
        }

        holder.sendFailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Each bind registers a progress callback with ChatActivity that targets this holder's
        // progress view. Progress is shown while updating and hidden when it reaches exactly 100.
        ChatActivity.setImageProgress(new ChatActivity.ImageProgress() {
            @Override
            public void setProgress(int progress) {
                holder.image_Progress.setVisibility(View.VISIBLE);
                holder.image_Progress.setProgress(progress);
                if (progress == 100) {
                    holder.image_Progress.setVisibility(View.GONE);
                }
            }
        });

        // The tap-to-view listener is attached only if the progress view is already hidden when
        // the row is bound. An image still uploading at that moment gets its viewer listener on a
        // later rebind.
        if (holder.image_Progress.getVisibility() == View.GONE) {

            holder.image_Msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<CaseFinalPic> list = new ArrayList<>();
                    Log.e(TAG, "uri == " + tbub.getImgdata_android().get(0).getImg_y());
                    CaseFinalPic picInfoBean = new CaseFinalPic(tbub.getImgdata_android().get(0).getImg_y());
                    list.add(picInfoBean);
                    Intent it = new Intent();
                    it.setClass(context, HosImagShowActivity.class);
                    it.putExtra("casefinaljson", (Serializable) list);
                    context.startActivity(it);
                }
            });

        }
        // This listener replaces the empty one set earlier, because a view keeps only one
        // OnClickListener.
        holder.sendFailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resending needs the hosting activity to be a ChatActivity, since context is cast
                // to it. The thumbnail path becomes the File, and Img_y is passed alongside. The
                // failure icon is then swapped for a rotating spinner until a rebind reflects the
                // new status.
                String path = tbub.getImgdata_android().get(0).getImg();
                String path1 = tbub.getImgdata_android().get(0).getImg_y();
                Log.e(TAG, "path === " + path);
                Log.e(TAG, "path1 === " + path1);
                ((ChatActivity) context).sendImage(new File(path), path1);
                holder.sendFailImg.setVisibility(View.GONE);
                holder.sendFailProgress.setVisibility(View.VISIBLE);
                Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotateanm);
                holder.sendFailProgress.startAnimation(operatingAnim);
            }
        });

    }

    /**
     * 轨迹布局/卡布局
     *
     * @param holder
     * @param tbub
     * @param position
     */
    private void toLookingLayout(LookingViewHolder holder, MessageBean.DataBean tbub, int position) {
        // Binds a browsing-track or card message. All text, images and prices come from the first
        // entry of getGuijiata_android, so that list must not be empty.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }
        if (null != tbub) {

            // Only classidStr values "3", "6", "10" and "18" set the text. Any other non-empty
            // value leaves content and desc as the recycled view had them. "6" shows msg_title as
            // is. The others fall back to a default label when it is empty. "10" and "18" also
            // allow desc to wrap onto several lines.
            if (!TextUtils.isEmpty(tbub.getClassidStr())) {
                switch (tbub.getClassidStr()) {
                    case "3":
                        String msg_title1 = tbub.getGuijiata_android().get(0).getMsg_title();
                        if (!TextUtils.isEmpty(msg_title1)) {
                            holder.content.setText(msg_title1);
                        } else {
                            holder.content.setText("我正在看");
                        }
                        holder.desc.setText(tbub.getGuijiata_android().get(0).getTitle());
                        break;
                    case "6":
                        holder.content.setText(tbub.getGuijiata_android().get(0).getMsg_title());
                        holder.desc.setText(tbub.getGuijiata_android().get(0).getTitle());
                        break;
                    case "10":
                        String msg_title = tbub.getGuijiata_android().get(0).getMsg_title();
                        if (!TextUtils.isEmpty(msg_title)) {
                            holder.content.setText(msg_title);
                        } else {
                            holder.content.setText("我正在看");
                        }
                        holder.desc.setSingleLine(false);
                        holder.desc.setText(tbub.getGuijiata_android().get(0).getTitle());
                        break;
                    case "18":
                        String msg_title2 = tbub.getGuijiata_android().get(0).getMsg_title();
                        if (!TextUtils.isEmpty(msg_title2)) {
                            holder.content.setText(msg_title2);
                        } else {
                            holder.content.setText("我正在看");
                        }
                        holder.desc.setSingleLine(false);
                        holder.desc.setText(tbub.getGuijiata_android().get(0).getTitle());
                        break;
                }
            } else {
                // With no classidStr, the default branch behaves like case "3".
                String msg_title = tbub.getGuijiata_android().get(0).getMsg_title();
                if (!TextUtils.isEmpty(msg_title)) {
                    holder.content.setText(msg_title);
                } else {
                    holder.content.setText("我正在看");
                }
                holder.desc.setText(tbub.getGuijiata_android().get(0).getTitle());
            }

            setTimePoint(holder.chat_time, tbub, position);
            if (Util.isOnMainThread() && !context.isFinishing()) {
                Glide.with(context).load(tbub.getUser_avatar())
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.headicon);
                Glide.with(context).load(tbub.getGuijiata_android().get(0).getImg()).into(holder.lookingIcon);
            }

            // The price block is shown only for a non-empty price other than "0".
            if (!TextUtils.isEmpty(tbub.getGuijiata_android().get(0).getPrice())) {
                if (!"0".equals(tbub.getGuijiata_android().get(0).getPrice())) {
                    holder.mLinearLayout.setVisibility(View.VISIBLE);
                    holder.price.setText(tbub.getGuijiata_android().get(0).getPrice());
                } else {
                    holder.mLinearLayout.setVisibility(View.GONE);
                }
            } else {
                holder.mLinearLayout.setVisibility(View.GONE);
            }
            // member_price must parse as an integer, because Integer.parseInt throws otherwise.
            // Zero or more shows the member price with a currency sign, and a negative value hides
            // it. A null value leaves the block's visibility untouched.
            if (tbub.getGuijiata_android().get(0).getMember_price() != null) {
                String member_price = tbub.getGuijiata_android().get(0).getMember_price();
                int marking = Integer.parseInt(member_price);
                if (marking >= 0) {
                    holder.mPlusVisibity.setVisibility(View.VISIBLE);
                    holder.mPlusPrice.setText("¥" + member_price);
                } else {
                    holder.mPlusVisibity.setVisibility(View.GONE);
                }
            }
            holder.headicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String user_img_jumpUrl = tbub.getUser_img_jumpUrl();
                    if (!EmptyUtils.isEmpty(user_img_jumpUrl)) {
                        WebUrlTypeUtil.getInstance(context).urlToApp(user_img_jumpUrl);
                    }
                }
            });

            // Tapping the card first checks the membership rule. Only then does it follow the
            // card's app_url.
            holder.mLooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "mObj_type == " + mObj_type);
                    Log.e(TAG, "mObj_id == " + mObj_id);
                    String grouid = Cfg.loadStr(context, "group_id", "");
                    String userMore = Cfg.loadStr(context, "user_more", "");
                    Log.e(TAG, "grouid == " + grouid);
                    Log.e(TAG, "userMore == " + userMore);
                    // Class "10" or "18" is checked in either classid field. It is allowed through
                    // only when group_id is "1" and user_more is not "1". Every other combination
                    // shows the restriction toast and stops.
                    if (("10".equals(tbub.getClassid()) || "10".equals(tbub.getClassidStr())
                            || "18".equals(tbub.getClassid()) || "18".equals(tbub.getClassidStr()))
                            && !("1".equals(grouid) && !"1".equals(userMore))
                            ) {
                        MyToast.yuemeiToast(context, "会员仅限普通用户开通").show();
                    } else {
                        // A title containing a specific card keyword stores "wen_zhen" = "1" in
                        // preferences before navigating.
                        String msg_title = tbub.getGuijiata_android().get(0).getMsg_title();
                        if (!EmptyUtils.isEmpty(msg_title)) {
                            if (msg_title.contains("问诊卡")) {
                                Cfg.saveStr(context, "wen_zhen", "1");
                            }
                        }
                        // A URL containing "type:eq" is opened through BaseWebViewClientMessage.
                        // Any other non-empty URL goes to urlToApp with two "0" arguments. An
                        // empty URL does nothing.
                        String app_url = tbub.getGuijiata_android().get(0).getApp_url();
                        if (!TextUtils.isEmpty(app_url)) {
                            if (app_url.contains("type:eq")) {
                                BaseWebViewClientMessage baseWebViewClientMessage = new BaseWebViewClientMessage(context);
                                baseWebViewClientMessage.showWebDetail(app_url);
                            } else {
                                WebUrlTypeUtil.getInstance(context).urlToApp(tbub.getGuijiata_android().get(0).getApp_url(),"0","0");
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * 优惠券布局
     *
     * @param holder
     * @param tbub
     * @param position
     */
    private void toCouponsLayout(final CouponsViewHolder holder, final MessageBean.DataBean tbub, int position) {
        // Binds a coupon card. The row shows only when coupons_id is non-empty and not "0".
        // Otherwise the container is hidden and no listeners are set.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }
        if (null != tbub) {
            final MessageBean.CouponsBean couponsBean = tbub.getCoupons();
            final String coupons_id = couponsBean.getCoupons_id();
            // getCoupons is read without a null check, so a coupon-type row must carry a
            // CouponsBean.
            if (!TextUtils.isEmpty(coupons_id) && !"0".equals(coupons_id)) {
                holder.mLinearContent.setVisibility(View.VISIBLE);
                Glide.with(context).load(tbub.getUser_avatar())
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.headicon);
                holder.mTitle.setText(couponsBean.getTitle());
                holder.mMoney.setText(couponsBean.getMoney());
                String couponsDesc = couponsBean.getCouponsDesc();
                if (!TextUtils.isEmpty(couponsDesc)) {
                    holder.mLowestConsumption.setText("（" + couponsDesc + "）");
                } else {
                    holder.mLowestConsumption.setText("（满" + couponsBean.getLowest_consumption() + "可用）");
                }
                holder.mDesc.setText(couponsBean.getHos_name());
                // A claimed coupon switches to the claimed backgrounds and replaces the hospital
                // name with a stored-to-coupons note. Unclaimed coupons do not set these
                // backgrounds here.
                if ("1".equals(couponsBean.getIs_get())) {
                    holder.mRedPack.setBackgroundResource(R.drawable.red_pack_ok);
                    holder.mContent.setBackgroundResource(R.drawable.red_pack_top_ok);
                    holder.mDesc.setText("已存入-我的优惠券");
                }
                holder.headicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String user_img_jumpUrl = tbub.getUser_img_jumpUrl();
                        if (!EmptyUtils.isEmpty(user_img_jumpUrl)) {
                            WebUrlTypeUtil.getInstance(context).urlToApp(user_img_jumpUrl);
                        }
                    }
                });
                // A claim is skipped on a rapid repeat tap or when the coupon is already marked
                // claimed.
                holder.mClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        if ("1".equals(couponsBean.getIs_get())) {
                            return;
                        }
                        // The claim request sends the coupon id, the message id and mId. mId is
                        // null when the first constructor was used.
                        BaseNetWorkCallBackApi mNetWorkCallBackApi = new BaseNetWorkCallBackApi("chat", "receivecoupons", context);
                        mNetWorkCallBackApi.addData("coupons_ids", coupons_id);
                        mNetWorkCallBackApi.addData("msg_id", tbub.getMsg_id());
                        mNetWorkCallBackApi.addData("id", mId);
                        mNetWorkCallBackApi.startCallBack(new BaseCallBackListener<ServerData>() {
                            @Override
                            public void onSuccess(ServerData serverData) {
                                // On code "1", a statistics event tagged with the hospital id is
                                // sent when the coupon has event params. The response is then
                                // parsed into the list of coupons actually received, which the
                                // red-pack popup displays.
                                if ("1".equals(serverData.code)) {
                                    HashMap<String, String> event_params = couponsBean.getEvent_params();
                                    if (event_params != null) {
                                        event_params.put("id", mHos_id);
                                        YmStatistics.getInstance().tongjiApp(new EventParamData("menu_chat_coupons", "0", mHos_id),
                                                event_params, new ActivityTypeData("151"));
                                    }
                                    MoreCouponsBean moreCouponsBean = JSONUtil.TransformSingleBean(serverData.data, MoreCouponsBean.class);
                                    List<MessageBean.CouponsBean> moreCouponsBeen = moreCouponsBean.getReceiveSuccess();
                                    RedPackPopwindows redPackPopwindows = new RedPackPopwindows(context, holder.mLinearContent, moreCouponsBeen);
                                    // The coupon is marked claimed and the list rebound only if
                                    // the popup can be shown. If the activity is destroyed or the
                                    // popup is already showing, the row stays claimable.
                                    if (!Utils.isDestroy(context) && !redPackPopwindows.isShowing()) {
                                        redPackPopwindows.showAtLocation(holder.mLinearContent, Gravity.BOTTOM, 0, 0);
                                        tbub.getCoupons().setIs_get("1");
                                        notifyDataSetChanged();
                                    }
                                } else {
                                    // On failure, a logged-in user sees the server's message.
                                    // Otherwise a login-required message is shown instead.
                                    if (Utils.isLogin()) {
                                        Toast.makeText(context, serverData.message, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "登录成功后才能领取优惠券", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                });
            } else {
                holder.mLinearContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 查看更多项目
     *
     * @param holder
     * @param tbub
     * @param position
     */
    private void toLookMoreLayout(final LookMoreHolder holder, MessageBean.DataBean tbub, int position) {
        // Binds a horizontal carousel of related items. Menu Tao data is preferred, and locus data
        // is used only when that is missing or empty.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }
        if (tbub != null) {
            List<LocusData> locusData = null;
            List<LocusData> menuTaoData = tbub.getMenuTaoData();

            // If both sources are empty, nothing is bound, not even the avatar.
            if (menuTaoData != null && menuTaoData.size() > 0) {
                locusData = menuTaoData;
            } else {
                List<LocusData> menuDiaryData = tbub.getLocusData();
                if (menuDiaryData != null && menuDiaryData.size() > 0) {
                    locusData = menuDiaryData;
                }

            }
            if (locusData != null && locusData.size() > 0) {
                // Remembers this row's items in the shared dataList field.
                dataList = locusData;
                Glide.with(context).load(tbub.getUser_avatar())
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.userIcon);
                // A new horizontal layout manager and adapter are created on every bind.
                // LookMoreAdapter also receives the hospital id.
                LinearLayoutManager menuManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.chatList.setLayoutManager(menuManager);
                LookMoreAdapter adapter = new LookMoreAdapter(R.layout.more_sku_list_item, locusData, mHos_id);
                holder.chatList.setAdapter(adapter);

                // Taps are debounced. The URL is read from the adapter's current data at the
                // tapped index.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        List<LocusData> data = baseQuickAdapter.getData();
                        String app_url = data.get(i).getApp_url();
                        // Map and diary URLs open in the in-chat jump popup anchored to the row.
                        // Every other URL is handed to urlToApp. app_url must be non-null for the
                        // contains checks.
                        if (app_url.contains("hospitalmap") || app_url.contains("chatdiary")) {
                            showJumpPop(holder.chatContainer, app_url);
                        } else {
                            WebUrlTypeUtil.getInstance(context).urlToApp(app_url);
                        }
                    }
                });
            }
        }
    }


    /**
     * 左侧医院地址
     *
     * @param holder
     * @param tbub
     */
    private void hosAdressLeftLayout(HosAdressLeftHolder holder, MessageBean.DataBean tbub) {
        // Binds an incoming hospital-address card from the first locus entry only. A null bean or
        // an empty locus list leaves the row untouched.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }
        if (tbub == null) {
            return;
        }
        final List<LocusData> locusData = tbub.getLocusData();
        // CollectionUtils.isNotEmpty is false for both null and empty lists, so this single check
        // covers both.
        if (!CollectionUtils.isNotEmpty(locusData)) {
            return;
        }
        Glide.with(context).load(tbub.getUser_avatar())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.userIcon);
        Glide.with(context).load(locusData.get(0).getImg()).into(holder.hosIcon);
        holder.hosName.setText(locusData.get(0).getTitle());
        holder.hosAdress.setText(locusData.get(0).getAddress());
        // Container taps are debounced, then routed the same way as look-more items: map or diary
        // URLs use the jump popup, and others use urlToApp.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                String app_url = locusData.get(0).getApp_url();
                if (app_url.contains("hospitalmap") || app_url.contains("chatdiary")) {
                    showJumpPop(holder.container, app_url);
                } else {
                    WebUrlTypeUtil.getInstance(context).urlToApp(app_url);
                }
            }
        });
    }

    /**
     * 右侧医院地址
     *
     * @param holder
     * @param tbub
     */
    private void hosAdressRightLayout(HosAdressRightHolder holder, MessageBean.DataBean tbub) {
        // Mirror of hosAdressLeftLayout for the right-side layout. The view ids and behavior are
        // the same.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }
        if (tbub == null) {
            return;
        }
        final List<LocusData> locusData = tbub.getLocusData();
        if (!CollectionUtils.isNotEmpty(locusData)) {
            return;
        }
        Glide.with(context).load(tbub.getUser_avatar())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.userIcon);
        Glide.with(context).load(locusData.get(0).getImg()).into(holder.hosIcon);
        holder.hosName.setText(locusData.get(0).getTitle());
        holder.hosAdress.setText(locusData.get(0).getAddress());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                String app_url = locusData.get(0).getApp_url();
                if (app_url.contains("hospitalmap") || app_url.contains("chatdiary")) {
                    showJumpPop(holder.container, app_url);
                } else {
                    WebUrlTypeUtil.getInstance(context).urlToApp(app_url);
                }
            }
        });
    }

    /**
     * 口碑综合布局
     *
     * @param holder
     * @param tbub
     * @param position
     */
    private void kouBeiLayout(KouBeiViewHolder holder, MessageBean.DataBean tbub, int position) {
        // Binds a reviews summary. The first diary entry supplies the header title and subtitle,
        // and the full list, that first entry included, fills the nested list.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }
        if (tbub == null) {
            return;
        }
        final List<LocusData> menuDiaryData = tbub.getMenuDiaryData();
        if (menuDiaryData != null && menuDiaryData.size() > 0) {
            Glide.with(context).load(tbub.getUser_avatar())
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.userIcon);
            holder.chatTitle.setText(menuDiaryData.get(0).getTitle());
            holder.chatContent.setText(menuDiaryData.get(0).getMsg_title());
            // The nested list cannot scroll, so it lays out all entries inside the chat row.
            ScrollLayoutManager menuManager = new ScrollLayoutManager(context, ScrollLayoutManager.VERTICAL, false);
            menuManager.setScrollEnable(false);
            holder.chatList.setLayoutManager(menuManager);
            ChatListItemkoubeiAdapter adapter =
                    new ChatListItemkoubeiAdapter(R.layout.chat_compar_list_item, menuDiaryData);
            holder.chatList.setAdapter(adapter);
            // Item taps are routed like look-more items, using the list captured at bind time.
            // They are not debounced.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    String app_url = menuDiaryData.get(i).getApp_url();
                    if (app_url.contains("hospitalmap") || app_url.contains("chatdiary")) {
                        showJumpPop(holder.chatContainer, app_url);
                    } else {
                        WebUrlTypeUtil.getInstance(context).urlToApp(app_url);
                    }
                }
            });
        }
    }

    /**
     * 医生列表
     *
     * @param holder
     * @param tbub
     * @param position
     */
    private void doctorLayout(DoctorViewHolder holder, MessageBean.DataBean tbub, int position) {
        // Binds a list of doctors in a non-scrolling nested list. A missing or empty list leaves
        // the row untouched.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }
        if (tbub == null) {
            return;
        }
        final List<MenuDoctorsData> menuDoctorsData = tbub.getMenuDoctorsData();
        if (menuDoctorsData != null && menuDoctorsData.size() > 0) {
            Glide.with(context).load(tbub.getUser_avatar())
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.userIcon);
            ScrollLayoutManager menuManager = new ScrollLayoutManager(context, ScrollLayoutManager.VERTICAL, false);
            menuManager.setScrollEnable(false);
            holder.chatList.setLayoutManager(menuManager);
            ChatItemDoctorAdapter adapter =
                    new ChatItemDoctorAdapter(R.layout.chat_list_item_doctor, menuDoctorsData);
            holder.chatList.setAdapter(adapter);
            // A tapped doctor's app_url goes straight to urlToApp, with no popup routing and no
            // debounce.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    WebUrlTypeUtil.getInstance(context).urlToApp(menuDoctorsData.get(i).getApp_url());
                }
            });
        }
    }

    /**
     * 左侧语音布局
     *
     * @param holder
     * @param tbub
     * @param position
     */
    private void voiceLeftLayout(VoiceLeftViewHolder holder, MessageBean.DataBean tbub, int position) {
        // Binds an incoming voice message: duration label, play/idle icon, failure marker and the
        // play toggle.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }

        Glide.with(context).load(tbub.getUser_avatar())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.headicon);

        setTimePoint(holder.chatTime, tbub, position);
        holder.content.setVisibility(View.VISIBLE);
        // getVoiceMessages is used without a null check, so a voice-type row must carry a
        // VoiceMessage. The label is the duration followed by a double-quote mark, e.g. "12"
        // becomes 12".
        VoiceMessage voiceMessages = tbub.getVoiceMessages();
        final String playerUrl = voiceMessages.getPlayerUrl();
        final String voiceTime = voiceMessages.getVoiceTime();
        holder.content.setText(voiceTime + "\"");
        // A row flagged as playing loads the animated icon into mVoiceView, the shared view of the
        // last tapped row, rather than into this holder's voiceImg.
        if (!voiceMessages.isPlay()) {
            Glide.with(context).load(R.drawable.play_voice_left).into(holder.voiceImg);
        } else {
            Glide.with(context).load(R.drawable.playing_voice_left).asGif().into(mVoiceView);
        }
        // 发送状态 0：成功  其他：失败
        if (tbub.getMessageStatus() == 0) {
            holder.sendFailImg.setVisibility(View.GONE);
        } else {
            holder.sendFailImg.setVisibility(View.VISIBLE);
        }

        // A tap first resets the previously tapped voice icon to idle, then takes this row's icon
        // as mVoiceView, then walks the whole list: this row's playing flag is toggled and every
        // other voice row's flag is cleared.
        holder.voiceClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous icon gets the idle drawable for the side it was on. If
                // isLeftOrRight was not "Left", the previous row was a right one, so it gets the
                // right idle icon, and the side is then set to "Left" for this row.
                if (null != mVoiceView) {
                    Log.e(TAG, "isLeftOrRight ==" + isLeftOrRight);
                    if ("Left".equals(isLeftOrRight)) {
                        Glide.with(context).load(R.drawable.play_voice_left).into(mVoiceView);
                    } else {
                        isLeftOrRight = "Left";
                        Glide.with(context).load(R.drawable.play_voice_right).into(mVoiceView);
                    }
                    mVoiceView = null;
                } else {
                    isLeftOrRight = "Left";
                }

                // v is the clickable voice container, so this finds the icon inside the tapped
                // row.
                mVoiceView = v.findViewById(R.id.voice_img);
                // Only the tapped position is toggled. Rows without VoiceMessages are skipped when
                // clearing flags, but the tapped row itself must have one.
                for (int j = 0; j < userList.size(); j++) {
                    if (j == position) {
                        Log.e(TAG, "isPlay == " + userList.get(position).getVoiceMessages().isPlay());
                        if (!userList.get(position).getVoiceMessages().isPlay()) {
                            userList.get(position).getVoiceMessages().setPlay(true);
                            Glide.with(context).load(R.drawable.playing_voice_left).asGif().into(mVoiceView);
                            // Playback starts with the URL captured at bind time. When it
                            // finishes, the row's flag is cleared and mVoiceView gets the idle
                            // icon.
                            MediaManager.playSound(playerUrl, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    if (null != userList.get(position).getVoiceMessages()) {
                                        userList.get(position).getVoiceMessages().setPlay(false);
                                        Glide.with(context).load(R.drawable.play_voice_left).into(mVoiceView);
                                    }
                                }
                            });
                        } else {
                            // Tapping the row that is already playing stops MediaManager and shows
                            // the idle icon.
                            userList.get(position).getVoiceMessages().setPlay(false);
                            Glide.with(context).load(R.drawable.play_voice_left).into(mVoiceView);
                            MediaManager.stop();
                        }
                    } else {
                        if (null != userList.get(j).getVoiceMessages()) {
                            userList.get(j).getVoiceMessages().setPlay(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 右侧语音布局
     *
     * @param holder
     * @param tbub
     * @param position
     */
    private void voiceRightLayout(VoiceRightViewHolder holder, MessageBean.DataBean tbub, int position) {
        // Right-side counterpart of voiceLeftLayout. It uses the right-hand drawables and records
        // "Right" as the last side.
        if (!Util.isOnMainThread() || context.isFinishing()) {
            return;
        }

        Glide.with(context).load(tbub.getUser_avatar())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.headicon);

        setTimePoint(holder.chatTime, tbub, position);
        holder.content.setVisibility(View.VISIBLE);
        VoiceMessage voiceMessages = tbub.getVoiceMessages();
        final String playerUrl = voiceMessages.getPlayerUrl();
        final String voiceTime = voiceMessages.getVoiceTime();
        holder.content.setText(voiceTime + "\"");
        if (!voiceMessages.isPlay()) {
            Glide.with(context).load(R.drawable.play_voice_right).into(holder.voiceImg);
        } else {
            Glide.with(context).load(R.drawable.playing_voice_right).asGif().into(mVoiceView);
        }
        // 发送状态 0：成功  其他：失败
        if (tbub.getMessageStatus() == 0) {
            holder.sendFailImg.setVisibility(View.GONE);
        } else {
            Log.e(TAG, "sendFailImg");
            holder.sendFailImg.setVisibility(View.VISIBLE);
        }

        // Same reset, toggle and clear sequence as the left voice tap, with the side logic
        // mirrored: a previous left row gets the left idle icon.
        holder.voiceClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mVoiceView) {
                    Log.e(TAG, "isLeftOrRight ==" + isLeftOrRight);
                    if ("Right".equals(isLeftOrRight)) {
                        Glide.with(context).load(R.drawable.play_voice_right).into(mVoiceView);
                    } else {
                        isLeftOrRight = "Right";
                        Glide.with(context).load(R.drawable.play_voice_left).into(mVoiceView);
                    }
                    mVoiceView = null;
                } else {
                    isLeftOrRight = "Right";
                }

                mVoiceView = v.findViewById(R.id.voice_img);
                for (int j = 0; j < userList.size(); j++) {
                    if (j == position) {
                        Log.e(TAG, "isPlay == " + userList.get(position).getVoiceMessages().isPlay());
                        if (!userList.get(position).getVoiceMessages().isPlay()) {
                            userList.get(position).getVoiceMessages().setPlay(true);
                            Glide.with(context).load(R.drawable.playing_voice_right).asGif().into(mVoiceView);
                            MediaManager.playSound(playerUrl, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    if (null != userList.get(position).getVoiceMessages()) {
                                        userList.get(position).getVoiceMessages().setPlay(false);
                                        Glide.with(context).load(R.drawable.play_voice_right).into(mVoiceView);
                                    }
                                }
                            });
                        } else {
                            userList.get(position).getVoiceMessages().setPlay(false);
                            Glide.with(context).load(R.drawable.play_voice_right).into(mVoiceView);
                            MediaManager.stop();
                        }
                    } else {
                        if (null != userList.get(j).getVoiceMessages()) {
                            userList.get(j).getVoiceMessages().setPlay(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the label text first, then its visibility. The text comes from timeSet, or from the
     * current clock when timeSet is empty.
     */
    private void setTimePoint(TextView textView, MessageBean.DataBean dataBean, int position) {
        //判断：如果当前消息时间与前一消息时间间隔超过5分钟的话,显示当前消息时间,否则不显示
        //设置时间(只显示"时:分")
        String timeSet = dataBean.getTimeSet();
        // The fallback is not zero-padded: at 9:05 it shows "9:5".
        if (TextUtils.isEmpty(timeSet)) {
            Calendar now = Calendar.getInstance();
            textView.setText(now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE));
        } else {
            textView.setText(timeSet);
        }
        // The first row always shows its time. Later rows depend on the gap to the row before
        // them.
        if (position == 0) {
            textView.setVisibility(View.VISIBLE);
        } else if (userList.get(position - 1) != null) {
            String lastDatetime = userList.get(position - 1).getDateTime();// 前一个消息对象
            String currentDatetime = dataBean.getDateTime();
            if (!TextUtils.isEmpty(lastDatetime) && !TextUtils.isEmpty(currentDatetime)) {
                String beforeTime = Utils.stampToJavaAndPhpDate(lastDatetime);
                String afterTime = Utils.stampToJavaAndPhpDate(currentDatetime);
                // getTimeSub returns the gap split into day, hour, minute and second, in that
                // order. Both stamps are first converted by stampToJavaAndPhpDate. If either raw
                // datetime is empty, the label's visibility is not changed.
                long[] times = Utils.getTimeSub(beforeTime, afterTime);
                long day = times[0];
                long hour = times[1];
                long minute = times[2];
                long second = times[3];

                // For example, a previous message at 10:00:00 and this one at 10:03:30 give 0
                // days, 0 hours and 3 minutes, so the label is hidden. At 10:06:00 the minute part
                // is 6 and the label shows. A gap of 1 hour and 2 minutes also shows, because hour
                // is not 0.
                if (day == 0 && hour == 0 && minute < 5) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    /**
     * 读取本地相册照片
     *
     * @param imgpath
     * @return
     */

    public static Bitmap getLoacalBitmap(String imgpath) {
        // Reads the whole file into memory, then decodes it downsampled. It returns null when the
        // file is missing or reading fails. BitmapFactory also returns null for bytes it cannot
        // decode.
        try {
            FileInputStream fis = new FileInputStream(imgpath);
            BufferedInputStream buffStream = new BufferedInputStream(fis);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buff = new byte[2048];
            int len;
            // Copies the file in 2048-byte chunks until read reports no more bytes.
            while ((len = buffStream.read(buff)) > 0) {
                baos.write(buff, 0, len);
                baos.flush();
            }

            baos.close();
            fis.close();
            buffStream.close();
            byte[] use = baos.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // BitmapFactory rounds a non-power-of-two sample size down to a power of two, so 3
            // acts as 2: a 3000x2000 image decodes at about 1500x1000.
            options.inSampleSize = 3;
            return BitmapFactory.decodeByteArray(use, 0, use.length, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 左侧客服头像
     *
     */

    class FromUserMsgViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout messageContainer;
        private ImageView headicon;
        private TextView chat_time;
        private HttpTextView content;
        private ImageView sendFailImg;

        public FromUserMsgViewHolder(View view) {
            super(view);
            messageContainer = view.findViewById(R.id.message_container);
            headicon = view.findViewById(R.id.tb_other_user_icon);
            chat_time = view.findViewById(R.id.chat_time1);
            // The text view id is taken from com.lihang.R, not the app's R, so the inflated layout
            // must contain that view.
            content = view.findViewById(com.lihang.R.id.content);
            sendFailImg = view.findViewById(R.id.mysend_fail_img);
        }
    }

    /**
     * 左侧客服头像+图片
     *
     */

    class FromUserImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView headicon;
        private TextView chat_time;
        private ImageView image_Msg;
        private ImageView sendFailImg;
        private LinearLayout image_group;

        public FromUserImageViewHolder(View view) {
            super(view);
            headicon = view.findViewById(R.id.tb_other_user_icon);
            chat_time = view.findViewById(R.id.chat_time);
            image_Msg = view.findViewById(R.id.image_message);
            sendFailImg = view.findViewById(R.id.mysend_fail_img);
            image_group = view.findViewById(R.id.image_group);
        }
    }

    /**
     * 右侧用户头像
     *
     */

    class ToUserMsgViewHolder extends RecyclerView.ViewHolder {
        private TextView chatTime;
        private ImageView headicon;
        private HttpTextView content;
        private RelativeLayout messageContainer;
        private ImageView sendFailImg;

        public ToUserMsgViewHolder(View view) {
            super(view);
            chatTime = view.findViewById(R.id.mychat_time);
            headicon = view.findViewById(R.id.tb_my_user_icon);
            content = view.findViewById(R.id.mycontent);
            messageContainer = view.findViewById(R.id.message_container_right);
            sendFailImg = view.findViewById(R.id.mysend_fail_img);
        }
    }

    /**
     * 右侧用户头像+图片
     *
     */

    class ToUserImgViewHolder extends RecyclerView.ViewHolder {
        private ImageView headicon;
        private TextView chat_time;
        private ImageView sendFailImg;
        private LinearLayout image_group;
        private ImageView image_Msg;
        /**
         * The overlay that the ChatActivity progress callback drives. Its visibility also decides
         * whether the image gets its tap-to-view listener.
         */
        private ProcessImageView image_Progress;
        private ImageView sendFailProgress;

        public ToUserImgViewHolder(View view) {
            super(view);
            headicon = view.findViewById(R.id.tb_my_user_icon);
            chat_time = view.findViewById(R.id.mychat_time);
            sendFailImg = view.findViewById(R.id.mysend_fail_img);
            image_group = view.findViewById(R.id.image_group);
            image_Msg = view.findViewById(R.id.image_message);
            image_Progress = view.findViewById(R.id.image_progress);
            sendFailProgress = view.findViewById(R.id.mysend_fail_progress);
        }
    }

    /**
     * 轨迹/卡布局
     *
     */
    class LookingViewHolder extends RecyclerView.ViewHolder {
        private ImageView headicon;
        private TextView chat_time;
        private TextView content;
        private ImageView lookingIcon;
        private TextView desc;
        private TextView price;
        /**
         * Wraps the regular price. It is hidden when the price is empty or "0".
         */
        private LinearLayout mLinearLayout;
        private LinearLayout mLooking;
        private LinearLayout mPlusVisibity;
        private TextView mPlusPrice;

        public LookingViewHolder(View view) {
            super(view);
            headicon = view.findViewById(R.id.tb_my_user_icon);
            chat_time = view.findViewById(R.id.mychat_time);
            content = view.findViewById(R.id.mycontent);
            lookingIcon = view.findViewById(R.id.looking_icon);
            desc = view.findViewById(R.id.looking_desc);
            price = view.findViewById(R.id.looking_price);
            mLinearLayout = view.findViewById(R.id.look_conprice);
            mLooking = view.findViewById(R.id.looking);
            mPlusVisibity = view.findViewById(R.id.tao_plus_vibility);
            mPlusPrice = view.findViewById(R.id.tao_plus_price);
        }
    }

    /**
     * 优惠券布局
     *
     */
    class CouponsViewHolder extends RecyclerView.ViewHolder {
        /**
         * The card's outer container. It is hidden for coupons with no id or id "0", and it
         * anchors the red-pack popup.
         */
        private RelativeLayout mLinearContent;
        private ImageView headicon;
        private LinearLayout mClick;
        private RelativeLayout mContent;
        private ImageView mRedPack;
        private TextView mTitle;
        private TextView mMoney;
        private TextView mLowestConsumption;
        private TextView mDesc;

        public CouponsViewHolder(View view) {
            super(view);
            mLinearContent = view.findViewById(R.id.lin_content);
            headicon = view.findViewById(R.id.layout_redpack_user_icon);
            mClick = view.findViewById(R.id.layout_redpack_click);
            mContent = view.findViewById(R.id.layout_redpack_layout);
            mRedPack = view.findViewById(R.id.redpack);
            mTitle = view.findViewById(R.id.layout_redpack_title);
            mMoney = view.findViewById(R.id.layout_redpack_money);
            mLowestConsumption = view.findViewById(R.id.layout_redpack_lowest_consumption);
            mDesc = view.findViewById(R.id.layout_redpack_desc);
        }
    }

    /**
     * 查看更多项目
     *
     */
    class LookMoreHolder extends RecyclerView.ViewHolder {
        private TextView chatTime;
        private RelativeLayout chatContainer;
        private ImageView userIcon;
        private TextView chatTitle;
        private RecyclerView chatList;

        public LookMoreHolder(@NonNull View itemView) {
            super(itemView);
            chatTime = itemView.findViewById(R.id.mychat_time);
            chatContainer = itemView.findViewById(R.id.mychat_container);
            userIcon = itemView.findViewById(R.id.tb_my_user_icon);
            chatTitle = itemView.findViewById(R.id.mycontent);
            chatList = itemView.findViewById(R.id.more_sku_list);
        }
    }
    /**
     * 左侧医院地址
     *
     */
    class HosAdressLeftHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView userIcon;
        private ImageView hosIcon;
        private TextView hosName;
        private TextView hosAdress;

        public HosAdressLeftHolder(@NonNull View itemView) {
            super(itemView);
            // The whole card's tap target. Both address holders look it up under the same id, so
            // the left and right layouts must both define it.
            container = itemView.findViewById(R.id.looking);
            userIcon = itemView.findViewById(R.id.tb_my_user_icon);
            hosIcon = itemView.findViewById(R.id.hosadress_img);
            hosName = itemView.findViewById(R.id.hosadress_name);
            hosAdress = itemView.findViewById(R.id.hospital_adress);
        }
    }
    /**
     * 右侧医院地址
     *
     */
    class HosAdressRightHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView userIcon;
        private ImageView hosIcon;
        private TextView hosName;
        private TextView hosAdress;

        public HosAdressRightHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.looking);
            userIcon = itemView.findViewById(R.id.tb_my_user_icon);
            hosIcon = itemView.findViewById(R.id.hosadress_img);
            hosName = itemView.findViewById(R.id.hosadress_name);
            hosAdress = itemView.findViewById(R.id.hospital_adress);
        }
    }
    /**
     * 口碑综合布局
     *
     */
    class KouBeiViewHolder extends RecyclerView.ViewHolder {
        private TextView chatTime;
        private RelativeLayout chatContainer;
        private ImageView userIcon;
        private TextView chatTitle;
        private TextView chatContent;
        private RecyclerView chatList;

        public KouBeiViewHolder(@NonNull View itemView) {
            super(itemView);
            chatTime = itemView.findViewById(R.id.mychat_time);
            chatContainer = itemView.findViewById(R.id.mychat_container);
            userIcon = itemView.findViewById(R.id.tb_my_user_icon);
            chatTitle = itemView.findViewById(R.id.compar_title);
            chatContent = itemView.findViewById(R.id.compar_content);
            chatList = itemView.findViewById(R.id.compar_list);
        }
    }

    /**
     * 私享医生布局
     *
     */
    class DoctorViewHolder extends RecyclerView.ViewHolder {
        private TextView chatTime;
        private RelativeLayout chatContainer;
        private ImageView userIcon;
        private RecyclerView chatList;

        public DoctorViewHolder(@NonNull View itemView) {
            super(itemView);
            chatTime = itemView.findViewById(R.id.mychat_time);
            chatContainer = itemView.findViewById(R.id.mychat_container);
            userIcon = itemView.findViewById(R.id.tb_my_user_icon);
            chatList = itemView.findViewById(R.id.doctor_list);
        }
    }

    /**
     * 左侧 语音布局
     *
     */
    class VoiceLeftViewHolder extends RecyclerView.ViewHolder {
        private TextView chatTime;
        private ImageView headicon;
        private HttpTextView content;
        private ImageView sendFailImg;
        private LinearLayout voiceClick;
        private RelativeLayout messageContainer;
        private ImageView voiceImg;

        public VoiceLeftViewHolder(View view) {
            super(view);
            chatTime = view.findViewById(R.id.chat_time1);
            headicon = view.findViewById(R.id.tb_other_user_icon);
            // Like the incoming text holder, the incoming voice holder finds its duration label
            // through com.lihang.R.
            content = view.findViewById(com.lihang.R.id.content);
            voiceClick = view.findViewById(R.id.voice_click);
            voiceImg = view.findViewById(R.id.voice_img);
            messageContainer = view.findViewById(R.id.message_container);
            sendFailImg = view.findViewById(R.id.mysend_fail_img);
        }
    }

    /**
     * 右侧语音布局
     *
     */
    class VoiceRightViewHolder extends RecyclerView.ViewHolder {
        private TextView chatTime;
        private ImageView headicon;
        private HttpTextView content;
        private ImageView sendFailImg;
        private LinearLayout voiceClick;
        private RelativeLayout messageContainer;
        private ImageView voiceImg;

        public VoiceRightViewHolder(View view) {
            super(view);
            chatTime = view.findViewById(R.id.mychat_time);
            headicon = view.findViewById(R.id.tb_my_user_icon);
            content = view.findViewById(R.id.mycontent);
            voiceClick = view.findViewById(R.id.voice_click);
            messageContainer = view.findViewById(R.id.message_container_right);
            voiceImg = view.findViewById(R.id.voice_img);
            sendFailImg = view.findViewById(R.id.mysend_fail_img);
        }
    }
    /**
     * Holds only the item view.
     */
    class TipViewHolder extends RecyclerView.ViewHolder {

        public TipViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    class ServiceOnlineHolder extends RecyclerView.ViewHolder {

        private TextView onlineText;

        public ServiceOnlineHolder(@NonNull View itemView) {
            super(itemView);
            onlineText = itemView.findViewById(R.id.tv_service_online);
        }
    }
    /**
     * Holds no view references, because onBindViewHolder does nothing for the guarantee row.
     */
    class GuaranteeViewHolder extends RecyclerView.ViewHolder {

        public GuaranteeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    /**
     * Used for both gift layouts. successIcon and skuList are null-checked in the binder, so
     * either may be missing from a layout.
     */
    class OrderGiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView headicon;
        private TextView chat_time;
        private ImageView skuIcon;
        private TextView skuTitle;
        private TextView skuPrice;
        private RecyclerView skuList;
        private LinearLayout button;
        private ImageView successIcon;
        private TextView btn_text;
        private TextView top_text;
        private ImageView rightImg;

        public OrderGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            headicon = itemView.findViewById(R.id.tb_my_user_icon);
            chat_time = itemView.findViewById(R.id.mychat_time);
            skuIcon = itemView.findViewById(R.id.order_have_gift_sku_icon);
            skuTitle = itemView.findViewById(R.id.order_have_gift_sku_title);
            skuPrice = itemView.findViewById(R.id.order_have_gift_sku_price);
            skuList = itemView.findViewById(R.id.order_have_gift_list);
            button = itemView.findViewById(R.id.order_have_gift_btn);
            successIcon = itemView.findViewById(R.id.order_have_success);
            btn_text = itemView.findViewById(R.id.order_bave_gift_text);
            top_text = itemView.findViewById(R.id.order_top_text);
            rightImg = itemView.findViewById(R.id.order_bave_gift_rigt);
        }
    }

    /**
     * Returns the content of the last row, or "" for a null or empty list. Right after
     * construction the last row is the SERVICE_GUARANTEE bean the constructor appended, unless the
     * list has changed since.
     */
    public String getLastData() {
        String content = "";
        if (userList != null && userList.size() > 0) {
            Log.e(TAG, "userList.size() === " + userList.size());
            Log.e(TAG, "userList === " + userList.get(userList.size() - 1).toString());
            content = userList.get(userList.size() - 1).getContent();
            Log.e(TAG, "content === " + content);
        }
        return content;
    }

    /**
     * Same last-row rule as getLastData, but it returns timeSet.
     */
    public String getLastTime() {
        String timeSet = "";
        if (userList != null && userList.size() > 0) {
            Log.e(TAG, "userList.size() === " + userList.size());
            Log.e(TAG, "userList === " + userList.get(userList.size() - 1).toString());
            timeSet = userList.get(userList.size() - 1).getTimeSet();
            Log.e(TAG, "timeSet === " + timeSet);
        }
        return timeSet;
    }


    /**
     * Dims the whole activity window to 0.3 alpha while the jump popup is open, then shows the
     * popup at the bottom of the anchor's window.
     */
    public void showJumpPop(final View panent, String data) {
        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        attributes.alpha = 0.3f;
        context.getWindow().setAttributes(attributes);

        ChatJumpPopwindow chatJumpPopwindow = new ChatJumpPopwindow(context, data);
        // On dismiss, the anchor plays the root_out animation and the window alpha goes back to 1.
        // The dim is undone only through this listener.
        chatJumpPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.root_out);
                panent.startAnimation(animation);
                WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
                attributes.alpha = 1f;
                context.getWindow().setAttributes(attributes);
            }
        });
        chatJumpPopwindow.showAtLocation(panent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The host's callback, stored by setEventListener. It is null until one is set.
     */
    EventListener mEventListener;

    /**
     * Callback a host implements to receive a voice-related content string through
     * onVoiceCallBack.
     */
    public interface EventListener{
        void onVoiceCallBack(String content);
    }

    /**
     * Replaces any listener set before. Passing null clears it.
     */
    public void setEventListener(EventListener mEventListener){
        this.mEventListener = mEventListener;
    }

}
