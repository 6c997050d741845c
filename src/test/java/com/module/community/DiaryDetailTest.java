/*
 * Checks the native diary page DiariesAndPostsActivity for diary 102 and the recommended-diaries
 * list, against data the StandInRule server serves and records. login() stores user 5 before each
 * test. open() builds a fresh activity and waits until the like count has text, which the tests
 * take as the sign that the detail has arrived. Writes made through the page are read back as
 * server().table rows. A reload is another open(), so the second activity can only show what the
 * server stored. addComments puts rows into the replies table before open(), and row() waits for a
 * list to have a holder at a position before returning its view.
 */
package com.module.community;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.activity.DiaryRecommListActivity;
import com.module.commonview.fragment.DiariesAndDetailsFragment;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 日记详情（原生页）：作者、日记本里的各篇和精选推荐；赞、收藏、评论存进后台，重新打开时看得到；空评论不提交；
 * 精选评论里的表情显示成图，全部评论里长按评论不出错；推荐日记页列出同部位的其他日记，点开的是点的那篇
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryDetailTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Stores the user id and login phone in Cfg before each test, so every activity starts as
     * logged-in user 5.
     */
    @Before
    public void login() {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "5");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800000000");
    }

    /**
     * Opens diary 102 through the "qid" extra. Each call builds a new activity and leaves earlier
     * ones in place, so a reloaded page gets its state only from the server.
     */
    private DiariesAndPostsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiariesAndPostsActivity.class);
        intent.putExtra("qid", "102");
        final DiariesAndPostsActivity activity = Robolectric.buildActivity(DiariesAndPostsActivity.class, intent).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView like = activity.findViewById(R.id.post_bottom_like_num);
                // The null check covers a moment when the view cannot be found yet. A non-empty
                // like count is the readiness signal the other assertions rely on.
                return like != null && like.getText().length() > 0;
            }
        });
        return activity;
    }

    private DiariesAndDetailsFragment details(DiariesAndPostsActivity activity) {
        // The detail fragment sits in the diary_posts_content container. It is cast so the tests
        // can reach getmData and the comments fragment.
        return (DiariesAndDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.diary_posts_content);
    }

    @Test
    public void diaryShowsAuthorPagesAndRecommendations() throws Exception {
        final DiariesAndPostsActivity activity = open();
        // Read right after open() with no further wait, so the author name and diary list are
        // expected to be filled by the time the like count is.
        assertEquals("李医生", ((TextView) activity.findViewById(R.id.post_head_user_name)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.diary_list_recycler)).getAdapter().getItemCount());
        // Recommendations are filled separately, so they get their own wait for a non-empty
        // adapter.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView recommended = activity.findViewById(R.id.aiary_list_related_recommended);
                return recommended.getAdapter() != null && recommended.getAdapter().getItemCount() > 0;
            }
        });
    }

    @Test
    public void likeAndCollectAreStoredAndShownOnReload() throws Exception {
        DiariesAndPostsActivity activity = open();
        assertEquals("11", ((TextView) activity.findViewById(R.id.post_bottom_like_num)).getText().toString());

        // Each click is followed by awaitRows, so the next step starts only after the row is
        // stored. Likes go to "agrees" under id, collects to "collects" under objid.
        activity.findViewById(R.id.post_bottom_like).performClick();
        standIn.awaitRows("agrees", 1);
        assertEquals("102", standIn.server().table("agrees").get(0).getAsJsonObject().get("id").getAsString());
        activity.findViewById(R.id.post_bottom_collect).performClick();
        standIn.awaitRows("collects", 1);
        assertEquals("102", standIn.server().table("collects").get(0).getAsJsonObject().get("objid").getAsString());

        DiariesAndPostsActivity again = open();
        // 12 is the starting 11 plus the stored like. The fragment data also reports is_agree and
        // is_collect as "1", both read back from the server.
        assertEquals("12", ((TextView) again.findViewById(R.id.post_bottom_like_num)).getText().toString());
        assertEquals("1", details(again).getmData().getIs_agree());
        assertEquals("1", details(again).getmData().getIs_collect());
    }

    @Test
    public void commentIsStoredAndShownOnReloadAndEmptyCommentRefused() throws Exception {
        DiariesAndPostsActivity activity = open();
        activity.findViewById(R.id.diary_list_comments_list_release).performClick();
        // The release button opens a dialog, and getLatestDialog returns it so its submit and
        // content views can be found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 提交钮挡住半秒内的连点（Utils.isFastDoubleClick）：每次点之前像人一样停一下
        Thread.sleep(510);
        dialog.findViewById(R.id.diary_comment_submit).performClick();
        // Asserted at once with no wait, so it checks that the empty submit sends nothing right
        // away.
        assertEquals(0, standIn.server().table("replies").size());

        ((EditText) dialog.findViewById(R.id.diary_comment_content)).setText("恢复得真好");
        Thread.sleep(510);
        dialog.findViewById(R.id.diary_comment_submit).performClick();
        standIn.awaitRows("replies", 1);
        JsonObject reply = standIn.server().table("replies").get(0).getAsJsonObject();
        // The stored reply carries the diary as its qid.
        assertEquals("102", reply.get("qid").getAsString());

        DiariesAndPostsActivity again = open();
        // After the reload, the count label and the comments adapter both reflect the single
        // stored reply.
        assertEquals("评论1条", ((TextView) again.findViewById(R.id.diary_list_comments_num)).getText().toString());
        assertEquals(1, details(again).getCommentsAndRecommendFragment().mCommentsRecyclerAdapter.getItemCount());
    }

    /**
     * Adds count rows to "replies", all on diary 102 by user 7, with ids counting up from 901; for
     * example, count 4 gives 901 to 904. setTid is stored as set_tid, with "1" used for the pinned
     * case and "0" for the all-comments case.
     */
    private void addComments(int count, String content, String setTid) {
        for (int i = 0; i < count; i++) {
            JsonObject reply = new JsonObject();
            reply.addProperty("id", String.valueOf(901 + i));
            reply.addProperty("qid", "102");
            reply.addProperty("uid", "7");
            reply.addProperty("content", content);
            reply.addProperty("set_tid", setTid);
            standIn.server().table("replies").add(reply);
        }
    }

    /**
     * A RecyclerView has no holder for a position until it is laid out and bound, so this waits
     * for one before taking its itemView.
     */
    private View row(final RecyclerView list, final int position) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pinnedCommentShowsItsEmoji() throws Exception {
        // One comment marked pinned (set_tid "1") whose text contains an emoji code.
        addComments(1, "好看[f001]", "1");
        DiariesAndPostsActivity activity = open();
        TextView content = row((RecyclerView) activity.findViewById(R.id.diary_list_comments_list), 0).findViewById(R.id.diary_list_comments_content);
        // 精选的角标和表情各是一张图
        Spanned text = (Spanned) content.getText();
        assertEquals(2, text.getSpans(0, text.length(), ImageSpan.class).length);
    }

    @Test
    public void longPressInAllCommentsKeepsThePage() throws Exception {
        addComments(4, "好看", "0");
        DiariesAndPostsActivity activity = open();
        // 全部评论的弹窗不设评论的事件监听：长按一条评论什么也不做，页面还在
        activity.findViewById(R.id.diary_list_comments_list_more).performClick();
        RecyclerView all = ShadowDialog.getLatestDialog().findViewById(R.id.comment_dialog_recycler);
        row(all, 1).findViewById(R.id.diary_list_comments_content).performLongClick();
        // The table still holding 4 rows shows the long-press neither removed nor added a reply.
        assertEquals(4, standIn.server().table("replies").size());
    }

    @Test
    public void recommendedDiariesListTheSamePartsOtherDiaries() throws Exception {
        // The activity reads diary_id from a Bundle under the "data" extra, not from a top-level
        // extra.
        Bundle data = new Bundle();
        data.putString("diary_id", "102");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryRecommListActivity.class).putExtra("data", data);
        final DiaryRecommListActivity activity = Robolectric.buildActivity(DiaryRecommListActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recomm_list_related_recommended);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Advances the main looper by 20 ms on each check, so delayed main-thread work can
                // run until position 2 has a holder.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return list.findViewHolderForAdapterPosition(2) != null;
            }
        });
        // 鼻部（2）的其他日记：108、114、120，不含102自己；列表的第0位是下拉头部
        assertEquals(3 + 2, list.getAdapter().getItemCount());
        String[] ids = {"108", "114"};
        // Diary rows start at position 1 because of the header at 0, hence row + 1. Position 1
        // opens 108 and position 2 opens 114.
        for (int row = 0; row < 2; row++) {
            View item = list.findViewHolderForAdapterPosition(row + 1).itemView;
            item.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            // Each click starts a page whose "url" extra is the post address built from the
            // clicked diary's id.
            assertEquals("https://m.app.example/bbs/p/" + ids[row] + "/", opened.getStringExtra("url"));
        }
        // The title at position 1 belongs to diary 108, the first of the other nose-part diaries.
        assertEquals("埋线双眼皮和全切怎么选", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_recomm_grid_title)).getText().toString());
    }
}
