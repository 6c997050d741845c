/*
 * Presents a chooser for the kind of post to write, taking a category id from the launching
 * intent. Each of the three options logs a "forum_write_alert" event with its index 1, 2 or 3 and
 * then opens the matching writer or flow; cancel just closes the screen.
 */
package com.oblanex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.module.my.controller.activity.LoginActivity605;
import com.module.other.WriteSuibianLiaoActivity;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.oblanex.util.WriteNoteManager;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class SelectSendPostsActivity extends BaseActivity {
    private final String TAG = "SelectSendPostsActivity";

    @BindView(click = true, id = R.id.send_to_post_cancel_rly)
    private RelativeLayout cancelBt;
    @BindView(click = true, id = R.id.sen_to_posts_message)
    private RelativeLayout tiwenRly;
    @BindView(click = true, id = R.id.send_to_posts_experience)
    private RelativeLayout experRly;
    @BindView(click = true,id = R.id.send_to_posts_suibian)
    private RelativeLayout suibianRly;
    @BindView(id = R.id.all_content)
    private LinearLayout contentLy;

    private Context mContext;
    private String cateid;
    private String uid;

    @Override
    public void setRootView() {
        setContentView(R.layout.acty_sen_to_post);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Read again when the experience option is tapped, so a login finished after this screen
        // opened is seen.
        uid = Cfg.loadStr(mContext, "id", "");
        Intent it = getIntent();
        cateid = it.getStringExtra("cateid");
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.send_to_post_cancel_rly:
                finish();
                break;
            case R.id.sen_to_posts_message:
                // Question post: sent with userid "0" and the category exactly as received, then
                // this chooser closes.
                Utils.tongjiApp(mContext, "forum_write_alert", "1", "forum", "");
                Intent it1 = new Intent();
                it1.putExtra("userid", "0");
                it1.putExtra("cateid", cateid);
                it1.setClass(mContext, WriteQuestionActivity.class);
                startActivity(it1);
                this.finish();
                break;
            case R.id.send_to_posts_experience:
                Utils.tongjiApp(mContext, "forum_write_alert", "2", "forum", "");
                uid = Cfg.loadStr(mContext, "id", "");
                // A non-empty stored id counts as signed in. WriteNoteManager then takes over with
                // contentLy as its anchor; otherwise the login screen opens and this chooser stays
                // open.
                if (uid.length() > 0) {
                    WriteNoteManager.getInstance(mContext).ifAlert(contentLy,null);
                } else {
                    Intent it = new Intent();
                    it.setClass(mContext, LoginActivity605.class);
                    startActivity(it);
                }
                break;
            case R.id.send_to_posts_suibian:
                Utils.tongjiApp(mContext, "forum_write_alert", "3", "forum", "");
                Intent it3 = new Intent();
                it3.putExtra("userid", "0");
                // Casual post: ",1090" is appended to the received category, so "12" becomes
                // "12,1090".
                it3.putExtra("cateid", cateid+",1090");
                it3.setClass(mContext, WriteSuibianLiaoActivity.class);
                startActivity(it3);
                this.finish();
                break;
        }
    }

    /**
     * Starts the three analytics page sessions; onPause ends them.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(SelectSendPostsActivity.this);
        // 百度移动统计
        StatService.onResume(SelectSendPostsActivity.this);
        // talkingData
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(SelectSendPostsActivity.this);
        StatService.onPause(SelectSendPostsActivity.this);
        TCAgent.onPause(this);
    }
}
