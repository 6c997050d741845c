/*
 * Lists the signed-in user's existing diaries from the server, so the user can pick one to
 * continue or start a new one. onCreate reads the incoming category, hospital, doctor, fee and
 * service extras, starts the asynchronous list load, and wires two new-note rows (a list footer
 * and a layout row), the back button and a first-run tip overlay. When the response code is "1"
 * the list is filled, and a tap copies the chosen entry into the underscore-suffixed fields. If
 * the entry's is_new flag is "1", WriteNoteActivity opens directly; otherwise PopupWindows offers
 * viewing the diary or writing to it, reading those same fields. Any other response hides the list
 * and shows the make-new layout.
 */
package com.oblanex.activity;

import com.module.commonview.activity.BBsDetailActivity;
import com.module.my.controller.activity.WriteNoteActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.NoteAdapter;
import com.oblanex.entity.NoteBookList;
import com.oblanex.entity.NoteBookListData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class SelectNoteActivity  extends BaseActivity {

    /**
     * Root layout; it is passed to PopupWindows as the parent view the popup is shown against.
     */
    @BindView(id = R.id.all_content)
    private LinearLayout allcontent;  // 总布局
    @BindView(id = R.id.write_exp_back)
    private RelativeLayout back;
    @BindView(id = R.id.new_make_rly)
    private RelativeLayout makeNewRLy;
    @BindView(id = R.id.wriet_note_tips)
    private RelativeLayout writeTips;
    /**
     * Footer row inflated once in onCreate; the null check there keeps it from being added twice.
     */
    private View bottomView;
    private LinearLayout newNoteLy;

    @BindView(id = R.id.write_link_list)
    private ListView taolist;
    private Context mContext;
    /**
     * Replaced by the parsed response list. The adapter and the item click handler both use this
     * list, and the handler indexes it by the tapped position.
     */
    private List<NoteBookListData> lvlinkData = new ArrayList<NoteBookListData>();
    private NoteAdapter mlinkAdapter;

    /**
     * These eight values come from the launching intent and are forwarded unchanged to
     * MakeNewNoteActivity by both new-note rows.
     */
    private String cateid;
    private String hosid;
    private String hosname;
    private String userid;
    private String fee;
    private String taoid;
    private String server_id;
    private String uid;

    /**
     * These underscore-suffixed fields and the four note fields below hold the last tapped list
     * entry. The item click handler fills them before it shows PopupWindows, whose buttons then
     * read them.
     */
    private String cateid_;
    private String hosid_;
    private String hosname_;
    private String userid_;
    private String docname;
    private String docname_;
    private String fee_;
    private String taoid_;
    private String server_id_;
    private String sharetime_;

    private String noteid_;
    private String notetitle_;
    private String noteIvstr;
    private String noteTitlestr;
    private String noteFuTstr;
    private String pageStr;

    @BindView(id = R.id.note_new_ly1)
    private LinearLayout newNoteLy1;

    /**
     * Tip overlay step counter. Each tap moves it from 1 to 4, and the fourth tap hides the
     * overlay.
     */
    private int onclik=1;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_select_note);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // An empty string when no id is stored; loadlinkData puts this value into its request
        // path, so it must be read first.
        uid = Cfg.loadStr(mContext, "id", "");

        Intent it = getIntent();
        cateid = it.getStringExtra("cateid");
        hosid = it.getStringExtra("hosid");
        hosname = it.getStringExtra("hosname");
        userid = it.getStringExtra("userid");
        docname = it.getStringExtra("docname");
        fee = it.getStringExtra("fee");
        taoid = it.getStringExtra("taoid");
        server_id = it.getStringExtra("server_id");

        // Returns at once; the list and its click handler are set later in the network callback,
        // independently of the listeners wired below.
        loadlinkData();

        LayoutInflater mInflater = getLayoutInflater();
        if (bottomView == null){
            bottomView = mInflater.inflate(
                    R.layout.item_note_select_final, null);

            // The footer is added here, while the adapter is set only later in the network
            // callback; on older Android versions a footer must be added before setAdapter.
            taolist.addFooterView(bottomView);
            newNoteLy = bottomView.findViewById(R.id.note_new_ly);
            newNoteLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.setClass(mContext, MakeNewNoteActivity.class);
                    it.putExtra("cateid",cateid);
                    it.putExtra("userid",userid);
                    it.putExtra("hosid",hosid);
                    it.putExtra("hosname",hosname);
                    it.putExtra("docname",docname);
                    it.putExtra("fee",fee);
                    it.putExtra("taoid",taoid);
                    it.putExtra("server_id",server_id);
                    startActivity(it);
                    // Closing this screen means going back from the new-note screen skips the
                    // selection list.
                    finish();
                }
            });
        }

        // Same action as the footer row, for the row that is part of the layout itself.
        newNoteLy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(mContext, MakeNewNoteActivity.class);
                it.putExtra("cateid",cateid);
                it.putExtra("userid",userid);
                it.putExtra("hosid",hosid);
                it.putExtra("hosname",hosname);
                it.putExtra("docname",docname);
                it.putExtra("fee",fee);
                it.putExtra("taoid",taoid);
                it.putExtra("server_id",server_id);
                startActivity(it);
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // The tip shows only while "select_note" is unset. The first visit stores "1", so every
        // later visit hides it.
        String ifTips = Cfg.loadStr(mContext, "select_note", "");
        if (ifTips.length() > 0) {
            writeTips.setVisibility(View.GONE);
        } else {
            writeTips.setVisibility(View.VISIBLE);
            Cfg.saveStr(mContext, "select_note", "1");
        }

        // Trace: the first tap shows tip image 1 and sets the counter to 2, the second tap shows
        // image 2, the third shows image 3, and the fourth hides the overlay.
        writeTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclik==1) {
                    writeTips.setBackgroundResource(R.drawable.newnote_tips_1);
                    onclik++;
                }else if (onclik==2){
                    writeTips.setBackgroundResource(R.drawable.newnote_tips_2);
                    onclik++;
                }else if (onclik==3){
                    writeTips.setBackgroundResource(R.drawable.newnote_tips_3);
                    onclik++;
                }else if (onclik==4){
                    writeTips.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the user's diary list with an HTTP GET and, in the callback, either installs the
     * adapter and item click handler or swaps the list for the make-new layout.
     */
    void loadlinkData() {
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.example/V617/forum/diarylist/device/android/market/baidu_market/uid/" + uid+"/"+ Utils.getTokenStr(), new StringCallBack() {
            @Override
            public void onSuccess(String t) {
                // A null or empty body is handled like a non-"1" code: the list is hidden and the
                // make-new layout shown.
                if (t != null && t.length() > 0) {
                    String code = JSONUtil.resolveJson(t, "code");

                    if (code.equals("1")) {
                        NoteBookList link = new NoteBookList();

                        try {
                            link = JSONUtil.TransformSingleBean(t, NoteBookList.class);

                            lvlinkData = link.getData();

                            mlinkAdapter = new NoteAdapter(mContext, lvlinkData);
                            taolist.setAdapter(mlinkAdapter);

                            // The handler is set only after a successful parse, so the list has no
                            // item clicks until data arrives.
                            taolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1, int po, long arg3) {

                                    // The category is fixed at "1090" for the chosen entry,
                                    // whatever cateid this screen received.
                                    cateid_ = "1090";
                                    userid_ = lvlinkData.get(po).getDoc_id();
                                    hosid_ = lvlinkData.get(po).getHos_id();
                                    hosname_ = lvlinkData.get(po).getHosname();
                                    docname_ = lvlinkData.get(po).getDocname();
                                    fee_ = lvlinkData.get(po).getPrice();
                                    taoid_ = lvlinkData.get(po).get_id();
                                    server_id_ = lvlinkData.get(po).getServer_id();
                                    sharetime_ = lvlinkData.get(po).getSharetime();

                                    noteid_ = lvlinkData.get(po).getT_id();
                                    notetitle_ = lvlinkData.get(po).getTitle();
                                    noteIvstr = lvlinkData.get(po).getImg();
                                    noteTitlestr = lvlinkData.get(po).getTitle();
                                    noteFuTstr = lvlinkData.get(po).getSubtitle();
                                    pageStr = lvlinkData.get(po).getPage();

                                    // Entries flagged "1" go straight to the writer; any other
                                    // value opens the choice popup.
                                    if (lvlinkData.get(po).getIs_new().equals("1")){
                                        Intent it = new Intent();
                                        it.setClass(mContext, WriteNoteActivity.class);
                                        it.putExtra("cateid", "1090");
                                        it.putExtra("userid", userid_);
                                        it.putExtra("hosid", hosid_);
                                        it.putExtra("hosname", hosname_);
                                        it.putExtra("docname", docname_);
                                        it.putExtra("fee", fee_);
                                        it.putExtra("taoid", taoid_);
                                        it.putExtra("server_id", server_id_);
                                        it.putExtra("sharetime",sharetime_);

                                        // The direct path sends type "2"; the popup's write button
                                        // sends type "1" with the same extras.
                                        it.putExtra("type","2");

                                        it.putExtra("noteid",noteid_);
                                        it.putExtra("notetitle",notetitle_);
                                        it.putExtra("noteiv",noteIvstr);
                                        it.putExtra("notetitle_",noteTitlestr);
                                        it.putExtra("notefutitle",noteFuTstr);
                                        it.putExtra("page",pageStr);

                                        startActivity(it);
                                        finish();
                                    }else {
                                        // The constructor shows the popup itself, so no reference
                                        // is kept.
                                        new PopupWindows(SelectNoteActivity.this, allcontent);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // A parse failure is only logged. The list stays without an adapter,
                            // and the make-new layout is not shown on this path.
                            e.printStackTrace();
                        }

                    } else {
                        makeNewRLy.setVisibility(View.VISIBLE);
                        taolist.setVisibility(View.GONE);
                    }
                } else {
                    makeNewRLy.setVisibility(View.VISIBLE);
                    taolist.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A full-screen popup that builds and shows itself in its constructor. It is an inner class,
     * so its buttons read the activity's selected-entry fields and call the activity's
     * startActivity and finish.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(final Context mContext, View parent) {

            View view = View
                    .inflate(mContext, R.layout.pop_select_note_look, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            setWidth(LayoutParams.FILL_PARENT);
            setHeight(LayoutParams.FILL_PARENT);
            // A background set along with focusable and outside-touchable lets the back key and
            // outside taps close the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt5 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo2);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
            // Opens the detail screen for the selected note id and only dismisses the popup, so
            // going back returns to this list.
            bt1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent it2 = new Intent();
                    it2.putExtra("url", "https://api.example/V617/forum/shareinfo/id/"+noteid_+"/");
                    it2.putExtra("qid", noteid_);
                    it2.setClass(mContext, BBsDetailActivity.class);
                    startActivity(it2);
                    dismiss();
                }
            });
            // Opens the writer with the selected entry, then closes both this screen and the
            // popup.
            bt5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.setClass(mContext, WriteNoteActivity.class);
                    it.putExtra("cateid", "1090");
                    it.putExtra("userid", userid_);
                    it.putExtra("hosid", hosid_);
                    it.putExtra("hosname", hosname_);
                    it.putExtra("docname", docname_);
                    it.putExtra("fee", fee_);
                    it.putExtra("taoid", taoid_);
                    it.putExtra("server_id", server_id_);
                    it.putExtra("sharetime",sharetime_);

                    it.putExtra("type","1");

                    it.putExtra("noteid",noteid_);
                    it.putExtra("notetitle",notetitle_);
                    it.putExtra("noteiv",noteIvstr);
                    it.putExtra("notetitle_",noteTitlestr);
                    it.putExtra("notefutitle",noteFuTstr);
                    it.putExtra("page",pageStr);
                    startActivity(it);
                    finish();
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Dismisses only on a release above the top of the ll_popup panel: with the panel top
            // at 900 px, a release at y=400 closes the popup and one at 1000 does not. Returning
            // true consumes every touch on the background.
            view.setOnTouchListener(new View.OnTouchListener() {

                @SuppressLint("ClickableViewAccessibility")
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
        }
    }

    /**
     * Starts the Umeng, Baidu and TalkingData page sessions; onPause ends each of them.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(SelectNoteActivity.this);
        // 百度移动统计
        StatService.onResume(SelectNoteActivity.this);
        // talkingData
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(SelectNoteActivity.this);
        StatService.onPause(SelectNoteActivity.this);
        TCAgent.onPause(this);
    }

}
