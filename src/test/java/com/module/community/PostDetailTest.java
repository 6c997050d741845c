/*
 * Exercises BBsDetailActivity for post 102 and other posts, and EnrolPageActivity, with the
 * StandInRule server storing likes, collects, replies and enrolments. login() sets user 5 before
 * each test, and several tests overwrite it with 1001 before opening. open() tears down the
 * activity from the previous open() before building a new one, then waits until the first bottom
 * label has text, so a reopened page reads its state from the server. Clicks follow 600 ms sleeps.
 * Writes are confirmed with awaitRows, or by waiting for the activity to finish, before the tables
 * are read.
 */
package com.module.community;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.module.commonview.activity.BBsDetailActivity;
import com.module.commonview.activity.EnrolPageActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 日记帖详情（别人的日记）：赞、收藏和回复存进后台，重新打开时看得到；空回复按代码提示不能为空；活动帖底部有活动报名，打开它的表单；
 * 每种帖子（日记、帖子、提问、日记的一篇）的底栏
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Holds the controller from the last open() so the next open() can pause, stop and destroy
     * that activity. It is null until the first open().
     */
    private ActivityController<BBsDetailActivity> controller;

    @Before
    public void login() {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "5");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800000000");
    }

    private BBsDetailActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBsDetailActivity.class);
        intent.putExtra("url", "https://m.app.example/bbs/p/102/");
        intent.putExtra("qid", "102");
        if (controller != null) {
            // Moves the previous instance through pause, stop and destroy before the new one is
            // built, so only one activity from open() is alive at a time.
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(BBsDetailActivity.class, intent).setup();
        final BBsDetailActivity activity = controller.get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty like label is taken as the sign the page's state has arrived.
                return ((TextView) activity.findViewById(R.id.bbs_bottom_tv1)).getText().length() > 0;
            }
        });
        return activity;
    }

    @Test
    public void likeIsStoredAndShownOnReload() throws Exception {
        BBsDetailActivity activity = open();
        TextView likeText = activity.findViewById(R.id.bbs_bottom_tv1);
        // Before any like, the label reads 赞一下.
        assertEquals("赞一下", likeText.getText().toString());

        Thread.sleep(600);
        activity.findViewById(R.id.bbs_detail_bottom_bt).performClick();
        standIn.awaitRows("agrees", 1);
        JsonObject agree = standIn.server().table("agrees").get(0).getAsJsonObject();
        // The stored row records user 5 as uid and the post as id.
        assertEquals("5", agree.get("uid").getAsString());
        assertEquals("102", agree.get("id").getAsString());

        // A fresh open() shows 赞过了, read back from the stored row.
        assertEquals("赞过了", ((TextView) open().findViewById(R.id.bbs_bottom_tv1)).getText().toString());
    }

    @Test
    public void collectIsStoredAndUndone() throws Exception {
        BBsDetailActivity activity = open();
        Thread.sleep(600);
        activity.findViewById(R.id.bbs_web_collect).performClick();
        standIn.awaitRows("collects", 1);
        JsonArray collects = standIn.server().table("collects");
        // The first click stores a collect whose objid is the post.
        assertEquals("102", collects.get(0).getAsJsonObject().get("objid").getAsString());

        // 重新打开时查到已收藏，再点一次就是取消收藏
        BBsDetailActivity again = open();
        Thread.sleep(600);
        again.findViewById(R.id.bbs_web_collect).performClick();
        // On the reopened page the click toggles the collect off, and awaitRows with 0 waits until
        // the row is gone.
        standIn.awaitRows("collects", 0);
    }

    @Test
    public void commentIsStoredAndEmptyCommentRefused() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        BBsDetailActivity activity = open();
        // 点底部的评论，打开输入框
        Thread.sleep(600);
        activity.findViewById(R.id.bbs_detail_bottom_bt2).performClick();
        Thread.sleep(600);
        // The empty submit is checked at once: the toast text and zero stored replies.
        activity.findViewById(R.id.bbs_web_sumbit1_bt).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, standIn.server().table("replies").size());

        ((EditText) activity.findViewById(R.id.bbs_web_input_content1_et)).setText("恢复得真好");
        Thread.sleep(600);
        activity.findViewById(R.id.bbs_web_sumbit1_bt).performClick();
        standIn.awaitRows("replies", 1);
        JsonObject reply = standIn.server().table("replies").get(0).getAsJsonObject();
        assertEquals("恢复得真好", reply.get("content").getAsString());
        assertEquals("102", reply.get("qid").getAsString());

        // 评论是个任务：提示得到的积分和经验，经验值页里记上
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast follows the reply's response, so it is waited for instead of asserted
                // right away.
                return StandInRule.toastShown("积分 +2\n经验 +2");
            }
        });
        // get fetches user 1001's experience page straight from the server URL, and the expected
        // text records both amounts of 2.
        assertTrue(get(standIn.server().url() + "/V617/user/myexp/uid/1001/").contains("经验值 2 · 积分 2"));
    }

    @Test
    public void bottomBarFitsEachKindOfPost() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        // 推荐's diary (home_feed), a post (kind "4"), another's question and the user's own question (asks)
        String[][] kinds = {{"1", "赞一下", "评论"}, {"101", "赞一下", "评论"}, {"602", "", "此帖为提问帖，专家正努力回复中"}, {"601", "", "评论"}};
        for (final String[] kind : kinds) {
            // Each kind gets its own activity, built without the shared controller and not
            // destroyed, unlike open().
            final BBsDetailActivity activity = Robolectric.buildActivity(BBsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    BBsDetailActivity.class).putExtra("qid", kind[0]).putExtra("url", "https://m.app.example/bbs/p/" + kind[0] + "/")).setup().get();
            standIn.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Waits on exact equality of both labels, so it also waits past any earlier
                    // text the labels show.
                    return kind[1].equals(((TextView) activity.findViewById(R.id.bbs_bottom_tv1)).getText().toString())
                            && kind[2].equals(((TextView) activity.findViewById(R.id.bbs_bottom_tv2)).getText().toString());
                }
            });
        }
        // a diary page (isShow "1") has no page after it and turns back to the book's page before it
        final BBsDetailActivity page = Robolectric.buildActivity(BBsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BBsDetailActivity.class).putExtra("qid", "1022").putExtra("url", "https://m.app.example/bbs/p/1022/")).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the bar is visible from the start: wait for forum/button's answer, which also sets tv2
                return page.findViewById(R.id.bbs_bottom_page).getVisibility() == View.VISIBLE
                        && "评论".equals(((TextView) page.findViewById(R.id.bbs_bottom_tv2)).getText().toString());
            }
        });
        // The next-page button only shows the 暂无更多内容 toast, while the previous-page button starts
        // the page before it, qid 1021.
        page.findViewById(R.id.bbs_detail_bottom_page2_bt).performClick();
        assertEquals("暂无更多内容", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.bbs_detail_bottom_page1_bt).performClick();
        assertEquals("1021", shadowOf(page).getNextStartedActivity().getStringExtra("qid"));
    }

    @Test
    public void activityPostOffersItsEnrolForm() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBsDetailActivity.class);
        intent.putExtra("url", "https://m.app.example/bbs/p/126/");
        intent.putExtra("qid", "126");
        final BBsDetailActivity activity = Robolectric.buildActivity(BBsDetailActivity.class, intent).setup().get();
        // The third bottom label reads 活动报名 for the activity post 126.
        final TextView enrol = activity.findViewById(R.id.bbs_bottom_tv3);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "活动报名".equals(enrol.getText().toString());
            }
        });
        Thread.sleep(600);
        activity.findViewById(R.id.bbs_detail_bottom_bt3).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnrolPageActivity.class.getName(), form.getComponent().getClassName());
        // The form intent carries the post's qid as cateid and "2" as moban.
        assertEquals("126", form.getStringExtra("cateid"));
        assertEquals("2", form.getStringExtra("moban"));
        // 表单2：微信号和申请项目两栏
        final EnrolPageActivity page = Robolectric.buildActivity(EnrolPageActivity.class, form).setup().get();
        // With moban "2", enrol_other carries the WeChat-number hint.
        assertEquals("请输入微信号", ((EditText) page.findViewById(R.id.enrol_other)).getHint().toString());
        // 填姓名、手机号和报名理由提交：报名存进后台，理由作为帖子发出，回到活动帖
        ((EditText) page.findViewById(R.id.enrol_name)).setText("小王");
        ((EditText) page.findViewById(R.id.enrol_phone)).setText("13800000001");
        ((EditText) page.findViewById(R.id.write_que_content_et)).setText("想体验一下水光针的效果");
        Thread.sleep(600);
        page.findViewById(R.id.write_que_sumbit_bt).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        // Reads the first row, which is this test's enrolment because nothing else was stored
        // before it.
        JsonObject enrolled = standIn.server().table("enrols").get(0).getAsJsonObject();
        assertEquals("126", enrolled.get("id").getAsString());
        assertEquals("小王", enrolled.get("username").getAsString());
    }

    @Test
    public void enrolFormSentWithoutANameCanBeSentAgain() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        // Opens the form directly, without going through the post, and leaves the name empty.
        Intent form = new Intent(RuntimeEnvironment.getApplication(), EnrolPageActivity.class)
                .putExtra("cateid", "126").putExtra("moban", "2");
        final EnrolPageActivity page = Robolectric.buildActivity(EnrolPageActivity.class, form).setup().get();
        ((EditText) page.findViewById(R.id.enrol_phone)).setText("13800000001");
        ((EditText) page.findViewById(R.id.write_que_content_et)).setText("想体验一下水光针的效果");
        Thread.sleep(600);
        View submit = page.findViewById(R.id.write_que_sumbit_bt);
        submit.performClick();
        assertEquals("姓名或手机号不能为空", ShadowToast.getTextOfLatestToast());
        // The toast plus a still-clickable button show the failed check did not disable
        // submitting, which the second click below relies on.
        assertTrue(submit.isClickable());

        // 补上姓名再提交：报名存进后台，回到活动帖
        ((EditText) page.findViewById(R.id.enrol_name)).setText("小王");
        Thread.sleep(600);
        submit.performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        // The stored enrolment carries the name added before the second submit.
        assertEquals("小王", standIn.server().table("enrols").get(0).getAsJsonObject().get("username").getAsString());
    }
}
