/*
 * Drives the video list screen against the tables behind StandInRule. The first test opens the
 * list directly for video 302. The second test reaches the list from a diary page whose video view
 * starts it, likes the first video, scrolls to the third and comments on it, then checks the rows
 * written to the rule's server tables. Every wait goes through standIn.await with a condition, and
 * taps are preceded by a sleep just over 500 ms.
 */
package com.module.community;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.adapter.PostRecyclerAdapter;
import com.module.community.controller.activity.VideoListActivity;
import com.module.community.controller.adapter.VideoListAdapter;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 视频列表：打开帖子里的视频，列表来自 bbs/video，从这篇的视频排起；日记正文里的视频打开它，赞和评论记在这个视频上
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void videosComeFromTheStandIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        intent.putExtra("id", "302");
        final VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        final RecyclerView pager = activity.findViewById(R.id.activity_video_pager);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is attached only after the list data has arrived, so its presence is
                // the readiness signal; casting it to VideoListAdapter before then would hit null.
                return pager.getAdapter() != null;
            }
        });
        VideoListAdapter adapter = (VideoListAdapter) pager.getAdapter();
        // Three videos come back for id 302, and the first one's title pins down the order they
        // arrived in.
        assertEquals(3, adapter.getItemCount());
        assertEquals("鼻综合术后三个月", adapter.getListDatas().get(0).getTitle());
    }

    @Test
    public void diaryVideoOpensTheListWhereLikeAndCommentGoToThatVideo() throws Exception {
        // Saves a user id before opening the diary; 1001 is the value the like row's uid is
        // compared with further down.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800138000");
        Intent diary = new Intent(RuntimeEnvironment.getApplication(), DiariesAndPostsActivity.class);
        diary.putExtra("qid", "1041");
        final DiariesAndPostsActivity page = Robolectric.buildActivity(DiariesAndPostsActivity.class, diary).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView body = page.findViewById(R.id.diary_listview);
                // 列表要等下一帧才排版
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                // All three checks must hold: the diary list exists, its adapter is the post
                // adapter, and the video view is laid out inside it. Otherwise the click below
                // would land on null.
                return body != null && body.getAdapter() instanceof PostRecyclerAdapter && page.findViewById(R.id.item_post_list_video) != null;
            }
        });
        page.findViewById(R.id.item_post_list_video).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), opened.getComponent().getClassName());
        // The list is opened with the diary's qid 1041 as its id, not with a separate video id.
        assertEquals("1041", opened.getStringExtra("id"));

        final VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, opened).setup().get();
        final RecyclerView pager = videos.findViewById(R.id.activity_video_pager);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Also waits for the view holder at position 0, because its itemView is needed for
                // the like tap and holders exist only after layout.
                return pager.getAdapter() != null && pager.findViewHolderForAdapterPosition(0) != null;
            }
        });
        VideoListAdapter adapter = (VideoListAdapter) pager.getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals("开眼角术后第10天", adapter.getListDatas().get(0).getTitle());
        android.view.View item = pager.findViewHolderForAdapterPosition(0).itemView;

        // Waits 510 ms so the tap lands past the app's 500 ms double-tap guard.
        Thread.sleep(510);
        item.findViewById(R.id.item_video_list_agree_click).performClick();
        standIn.awaitRows("agrees", 1);
        JsonObject like = standIn.server().table("agrees").get(0).getAsJsonObject();
        // The like is stored against 1041, the video at position 0, and against the saved user
        // 1001.
        assertEquals("1041", like.get("id").getAsString());
        assertEquals("1001", like.get("uid").getAsString());

        // 翻到第三个视频（302，还没有评论）写评论
        pager.scrollToPosition(2);
        // scrollToPosition only requests the move; idling the main looper 20 ms on each poll lets
        // layout run until a holder for position 2 exists.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return pager.findViewHolderForAdapterPosition(2) != null;
            }
        });
        Thread.sleep(510);
        pager.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_video_list_answer_click).performClick();
        // The comment tap opens a dialog, and the latest dialog shown is taken as the comment
        // dialog whose content field is filled before submitting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.diary_comment_content)).setText("恢复得真自然");
        Thread.sleep(510);
        dialog.findViewById(R.id.diary_comment_submit).performClick();
        standIn.awaitRows("replies", 1);
        // The reply's qid is 302, the video at position 2, so the comment follows the scrolled-to
        // video rather than the one the list opened on.
        assertEquals("302", standIn.server().table("replies").get(0).getAsJsonObject().get("qid").getAsString());
    }
}
