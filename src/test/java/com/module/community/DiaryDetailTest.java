package com.module.community;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.module.commonview.activity.DiariesAndPostsActivity;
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

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * 日记详情（原生页）：作者、日记本里的各篇和精选推荐；赞、收藏、评论存进后台，重新打开时看得到；空评论不提交
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryDetailTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void login() {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "5");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800000000");
    }

    private DiariesAndPostsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiariesAndPostsActivity.class);
        intent.putExtra("qid", "102");
        final DiariesAndPostsActivity activity = Robolectric.buildActivity(DiariesAndPostsActivity.class, intent).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView like = activity.findViewById(R.id.post_bottom_like_num);
                return like != null && like.getText().length() > 0;
            }
        });
        return activity;
    }

    private DiariesAndDetailsFragment details(DiariesAndPostsActivity activity) {
        return (DiariesAndDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.diary_posts_content);
    }

    private void waitFor(final String table, final int rows) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return standIn.server().table(table).size() == rows;
            }
        });
    }

    @Test
    public void diaryShowsAuthorPagesAndRecommendations() throws Exception {
        final DiariesAndPostsActivity activity = open();
        assertEquals("用户2", ((TextView) activity.findViewById(R.id.post_head_user_name)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.diary_list_recycler)).getAdapter().getItemCount());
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

        activity.findViewById(R.id.post_bottom_like).performClick();
        waitFor("agrees", 1);
        assertEquals("102", standIn.server().table("agrees").get(0).getAsJsonObject().get("id").getAsString());
        activity.findViewById(R.id.post_bottom_collect).performClick();
        waitFor("collects", 1);
        assertEquals("102", standIn.server().table("collects").get(0).getAsJsonObject().get("objid").getAsString());

        DiariesAndPostsActivity again = open();
        assertEquals("12", ((TextView) again.findViewById(R.id.post_bottom_like_num)).getText().toString());
        assertEquals("1", details(again).getmData().getIs_agree());
        assertEquals("1", details(again).getmData().getIs_collect());
    }

    @Test
    public void commentIsStoredAndShownOnReloadAndEmptyCommentRefused() throws Exception {
        DiariesAndPostsActivity activity = open();
        activity.findViewById(R.id.diary_list_comments_list_release).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 提交钮挡住半秒内的连点（Utils.isFastDoubleClick）：每次点之前像人一样停一下
        Thread.sleep(510);
        dialog.findViewById(R.id.diary_comment_submit).performClick();
        assertEquals(0, standIn.server().table("replies").size());

        ((EditText) dialog.findViewById(R.id.diary_comment_content)).setText("恢复得真好");
        Thread.sleep(510);
        dialog.findViewById(R.id.diary_comment_submit).performClick();
        waitFor("replies", 1);
        JsonObject reply = standIn.server().table("replies").get(0).getAsJsonObject();
        assertEquals("102", reply.get("qid").getAsString());

        DiariesAndPostsActivity again = open();
        assertEquals("评论1条", ((TextView) again.findViewById(R.id.diary_list_comments_num)).getText().toString());
        assertEquals(1, details(again).getCommentsAndRecommendFragment().mCommentsRecyclerAdapter.getItemCount());
    }
}
