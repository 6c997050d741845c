/*
 * Lets the user enter a diary title and optionally pick a tag before moving on to
 * WriteNoteActivity. onCreate reads the hospital, doctor, fee and other extras from the starting
 * intent, starts loadlinkData and wires up the views. loadlinkData fetches the tag list
 * asynchronously and fills lvlinkData along with the parallel isChice selection array. The write
 * button's handler reads both, adds the chosen tag ids to cateid, forwards everything as extras
 * and closes this screen. A tips overlay appears on the first visit only, and taps step through
 * it.
 */
package com.oblanex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.module.my.controller.activity.WriteNoteActivity;
import com.baidu.mobstat.StatService;
import com.oblanex.adpter.NoteTipsAdapter;
import com.oblanex.entity.MakeNewNote;
import com.oblanex.entity.MakeNewNoteData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyGridView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class MakeNewNoteActivity extends BaseActivity {


    @BindView(id = R.id.write_exp_back)
    private RelativeLayout back;
    @BindView(id = R.id.write_newnote_bt)
    private Button writeBt;
    @BindView(id = R.id.make_newnote_et)
    private EditText noteTipsEt;
    @BindView(id = R.id.group_grid_list1)
    private MyGridView taolist;
    @BindView(id = R.id.make_newnote_tips_rly)
    private RelativeLayout makeNewNotesTips;


    private Context mContext;
    private NoteTipsAdapter mlinkAdapter;
    /**
     * The parsed tag list replaces this whole list on a successful load. Until then it is empty
     * and isChice is null, so index i in isChice always refers to lvlinkData.get(i).
     */
    private List<MakeNewNoteData> lvlinkData = new ArrayList<MakeNewNoteData>();
    private String cateid;
    private String hosid, hosname, docname, fee, taoid, server_id;
    private String userid;
    /**
     * Holds one flag per entry in lvlinkData, true while that tag is selected; it stays null until
     * the tag list has loaded.
     */
    private boolean[] isChice;
    private String uid;
    /**
     * Category string that is actually sent to WriteNoteActivity; it starts from cateid and gains
     * tag ids when a tag is selected.
     */
    private String cateid_ = "";
    private String title = "";
    /**
     * Step of the tips overlay: at 1 and 2 a tap swaps in the next tip image, and at 3 a tap hides
     * the overlay.
     */
    private int oncilk = 1;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_makenewnote);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the keyboard closed on entry even though the title field can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mContext = MakeNewNoteActivity.this;
        uid = Cfg.loadStr(mContext, "id", "");

        Intent it = getIntent();
        // Extras may be absent and are stored as they are, then passed on unchanged; only cateid
        // is null-checked, when the category string is built.
        cateid = it.getStringExtra("cateid");
        hosid = it.getStringExtra("hosid");
        hosname = it.getStringExtra("hosname");
        userid = it.getStringExtra("userid");
        docname = it.getStringExtra("docname");
        fee = it.getStringExtra("fee");
        taoid = it.getStringExtra("taoid");
        server_id = it.getStringExtra("server_id");

        // The request runs asynchronously, so the tag grid may still be empty when the user taps
        // write; the click handler copes with a null isChice.
        loadlinkData();

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        noteTipsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String textStr = noteTipsEt.getText().toString().trim();

                // Enables the button only for 4 to 18 characters after trimming; for example "
                // abc " trims to 3 and leaves the button grey and unclickable.
                if (textStr.length() >= 4 && textStr.length() <= 18) {
                    writeBt.setBackgroundResource(R.drawable.shape_ff5c77);
                    writeBt.setClickable(true);
                } else {
                    writeBt.setBackgroundResource(R.drawable.shape_d3d3);
                    writeBt.setClickable(false);
                }
            }
        });

        writeBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The length is checked again here because setOnClickListener, which is called
                // after the watcher is attached, makes the button clickable before any text is
                // typed.
                title = noteTipsEt.getText().toString();
                if (title.length() >= 4 && title.length() <= 18) {
                    // tags are not there yet if the tag list has not loaded
                    cateid_ = cateid == null ? "" : cateid;
                    if (isChice != null) {
                        for (int i = 0; i < isChice.length; i++) {
                            if (isChice[i]) {
                                // With cateid "5" and a selected tag whose ids are 1, 2, 3 and 4,
                                // cateid_ becomes "5,1,2,3,4". Each later selected tag replaces
                                // the string instead of appending to it, so only the last selected
                                // index is sent.
                                cateid_ = cateid + "," + lvlinkData.get(i).getOne_id() + "," + lvlinkData.get(i).getTwo_id() + "," + lvlinkData.get(i)
                                        .getThree_id() + "," + lvlinkData.get(i).getFour_id();
                            }
                        }
                    }

                    Intent it = new Intent();
                    it.setClass(mContext, WriteNoteActivity.class);
                    it.putExtra("cateid", cateid_);
                    it.putExtra("userid", userid);
                    it.putExtra("hosid", hosid);
                    it.putExtra("hosname", hosname);
                    it.putExtra("docname", docname);
                    it.putExtra("fee", fee);
                    it.putExtra("taoid", taoid);
                    it.putExtra("server_id", server_id);
                    it.putExtra("sharetime", "");
                    it.putExtra("type", "1");
                    it.putExtra("noteid", "");
                    it.putExtra("notetitle", title);
                    it.putExtra("noteiv", "");
                    it.putExtra("notetitle_", "");
                    it.putExtra("notefutitle", "");
                    it.putExtra("page", "");
                    startActivity(it);

                    // Finishing removes this screen from the back stack, so pressing back on the
                    // writing screen does not return here.
                    finish();
                } else if (title.length() > 18) {
                    ViewInject.toast("日记标题不能超过18字");

                }
            }
        });

        // Any non-empty stored value means the overlay was already shown. The first visit shows it
        // and stores "1" right away, so it does not appear again even if the user leaves before
        // tapping through it.
        String makenotes = Cfg.loadStr(mContext, "newnewnotes", "");

        if (makenotes.length() > 0) {
            makeNewNotesTips.setVisibility(View.GONE);
        } else {
            makeNewNotesTips.setVisibility(View.VISIBLE);
            Cfg.saveStr(mContext, "newnewnotes", "1");
        }

        makeNewNotesTips.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After the third tap the overlay is gone and oncilk stays at 3.
                if (oncilk == 1) {
                    makeNewNotesTips.setBackgroundResource(R.drawable.make_newnote_tips_2);
                    oncilk++;
                } else if (oncilk == 2) {
                    makeNewNotesTips.setBackgroundResource(R.drawable.make_newnote_tips_3);
                    oncilk++;
                } else if (oncilk == 3) {
                    makeNewNotesTips.setVisibility(View.GONE);
                }
            }
        });
    }

    void loadlinkData() {

        KJHttp kjh = new KJHttp();
        // The value from Utils.getTokenStr() is appended as the last path segment of the request.
        String url = "https://api.app.example/V617/board/hottag/device/android/market/baidu_market/" + Utils.getTokenStr();

        kjh.get(url, new StringCallBack() {

            @Override
            public void onSuccess(String json) {
                // A null or empty body, or any code other than "1", leaves the grid empty and
                // isChice null, so the note is written with cateid alone.
                if ((json != null) && (json.length() > 0)) {
                    String code = JSONUtil.resolveJson(json, "code");
                    if (code.equals("1")) {
                        MakeNewNote mMakeNewNote = new MakeNewNote();

                        try {
                            // A failure while parsing or while building the grid is caught below
                            // and only printed; if it happens before isChice is assigned, the
                            // write button falls back to cateid alone.
                            mMakeNewNote = JSONUtil.TransformSingleBean(json, MakeNewNote.class);
                            lvlinkData = mMakeNewNote.getData();
                            // Java already fills a new boolean array with false, so the loop below
                            // only restates that default.
                            isChice = new boolean[lvlinkData.size()];
                            for (int i = 0; i < lvlinkData.size(); i++) {
                                isChice[i] = false;
                            }
                            mlinkAdapter = new NoteTipsAdapter(mContext, lvlinkData);
                            taolist.setAdapter(mlinkAdapter);
                            taolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Flips the flag for the tapped cell and passes the same
                                    // position to the adapter, keeping the two in step.
                                    if (isChice[position]) {
                                        isChice[position] = false;
                                    } else {
                                        isChice[position] = true;

                                    }
                                    mlinkAdapter.chiceState(position);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells each of the three analytics SDKs that the screen has resumed; onPause below makes
        // the matching calls.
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

}
