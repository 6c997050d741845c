/*
 * Drives CommunityActivity under Robolectric, with StandInRule answering its requests, and checks
 * the post list, the answers page, label filtering and the search bar. Every test reaches the
 * activity through start(), which opens the first tab and blocks on standIn.await until the pager
 * and the post list both have adapters. LoadMoreRecyclerView wraps the adapter it is given, so
 * postsShown and inner read the real adapter through two private fields, and counts leave out
 * whatever the wrapper adds. The question test first submits through WriteQuestionActivity, and
 * only then opens the community page whose answers list should show that question.
 */
package com.module.community;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.module.base.refresh.recyclerlodemore.LoadMoreRecyclerView;
import com.module.community.controller.activity.CommunityActivity;
import com.module.community.controller.adapter.CommunityStagFragmentAdapter;
import com.module.home.controller.activity.SearchAllActivity668;
import com.module.home.controller.adapter.ProjectAnswerAdapter;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.activity.WriteQuestionActivity;
import com.oblanex.util.Cfg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 社区tab：分类来自 bbs/home，帖子列表来自 bbs/postlist，一页20条，上拉加载下一页，二级标签筛选；新提的问题排在问答第一条；搜索栏打开搜索页
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {
    /**
     * The tests block on this rule's await, which takes a Callable condition, before reading any
     * view that a request fills.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Opens on tab "0" through the "tab_ca" extra. The condition checks the pager adapter first,
     * and a null post list short-circuits before getAdapter is called on it.
     */
    private CommunityActivity start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class);
        intent.putExtra("tab_ca", "0");
        final CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class, intent).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager pager = activity.findViewById(R.id.community_view_page);
                return pager.getAdapter() != null && postList(activity) != null && postList(activity).getAdapter() != null;
            }
        });
        return activity;
    }

    /**
     * Looks the view up by id on each call instead of caching it, so callers get the view the
     * activity holds at that moment.
     */
    private static LoadMoreRecyclerView postList(CommunityActivity activity) {
        return activity.findViewById(R.id.community_post_list_recycler);
    }

    @Test
    public void postsListIsLoadedFromTheStandInAndPaged() throws Exception {
        final CommunityActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.community_view_page);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        // 第二页是问答，问题列表来自 bbs/asklist
        final LoadMoreRecyclerView answers = activity.findViewById(R.id.community_answer_list_recycler);
        // The answers page is filled by its own request, so the test waits for its two questions
        // instead of asserting right after start().
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers.getAdapter() != null && inner(answers).getItemCount() == 2;
            }
        });
        // 第一页20条，上拉再加载剩下的7条
        assertEquals(20, postsShown(activity));
        // Casts the adapter returned by inner, not the LoadMoreRecyclerView wrapper, to reach its
        // data list.
        assertEquals("双眼皮术后第7天，消肿比想象中快", ((CommunityStagFragmentAdapter) inner(postList(activity))).getmData().get(0).getContent());

        // Reads the private mLoadMoreListener and calls onLoadMore directly instead of scrolling
        // the list, so the next page is requested without layout or touch events.
        Field f = LoadMoreRecyclerView.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((LoadMoreRecyclerView.LoadMoreListener) f.get(postList(activity))).onLoadMore();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 20 + 7 = 27: the second page must be appended to the first, not replace it, for
                // the count to reach 27.
                return postsShown(activity) == 27;
            }
        });
    }

    @Test
    public void newQuestionIsListedFirstInAnswers() throws Exception {
        // 1001 在医生页（902）提问，问答列表第一条就是这个问题
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        // The doctor id and category go in as intent extras, while the asking user is read from
        // what Cfg just stored.
        Intent write = new Intent(RuntimeEnvironment.getApplication(), WriteQuestionActivity.class).putExtra("userid", "902").putExtra("cateid", "1");
        final WriteQuestionActivity ask = Robolectric.buildActivity(WriteQuestionActivity.class, write).setup().get();
        ((TextView) ask.findViewById(R.id.write_que_content_et)).setText("开眼角后多久可以化妆？");
        // Sleeps past half a second before the click, the same pause DiaryDetailTest uses ahead of
        // its guarded submit.
        Thread.sleep(510);
        ask.findViewById(R.id.write_que_sumbit_bt).performClick();
        // The writer finishing marks the submit as handled, and only after that is the community
        // page opened, so its answers request runs after the question was sent.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ask.isFinishing();
            }
        });
        final LoadMoreRecyclerView answers = start().findViewById(R.id.community_answer_list_recycler);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three items are the two questions from the first test plus the new one. The
                // assertion below then requires the new one at index 0.
                return answers.getAdapter() != null && inner(answers).getItemCount() == 3;
            }
        });
        assertEquals("开眼角后多久可以化妆？", ((ProjectAnswerAdapter) inner(answers)).getDatas().get(0).getTitle());
    }

    @Test
    public void labelFiltersThePostsByPart() throws Exception {
        final CommunityActivity activity = start();
        // 二级标签：全部、眼部、鼻部、皮肤；点“眼部”只剩 partId 为 1 的帖子（27篇里的10篇），再点同一个不重复加载
        RecyclerView labels = activity.findViewById(R.id.community_post_label_recycler);
        assertEquals(4, labels.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this relies on setup() having laid out the label row.
        labels.findViewHolderForAdapterPosition(1).itemView.performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait is for the count to drop from 20 to 10, which shows the filtered result
                // replaces the list instead of being appended to it.
                return postsShown(activity) == 10;
            }
        });
        // The same post heads the list before and after filtering, so it must itself be one of the
        // partId 1 posts.
        assertEquals("双眼皮术后第7天，消肿比想象中快", ((CommunityStagFragmentAdapter) inner(postList(activity))).getmData().get(0).getContent());
    }

    @Test
    public void searchBarOpensTheSearchScreen() throws Exception {
        CommunityActivity activity = start();
        // Sleeps past half a second before clicking, as the other tests do before guarded buttons.
        Thread.sleep(510);
        activity.findViewById(R.id.community_search).performClick();
        // getNextStartedActivity takes the intent the click recorded; it is null if the click
        // started nothing, and the next line would then fail.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchAllActivity668.class.getName(), search.getComponent().getClassName());
        // The search screen gets an empty "keys" extra, so it opens without a preset query.
        assertEquals("", search.getStringExtra("keys"));
    }

    /**
     * Counts only the inner adapter's items, so rows added by the load-more wrapper are not
     * included.
     */
    private static int postsShown(CommunityActivity activity) {
        return inner(postList(activity)).getItemCount();
    }

    /**
     * Unwraps in two reflective steps: mWrapAdapter on LoadMoreRecyclerView, then a field named
     * "adapter" looked up on the wrapper's runtime class. A null wrapper fails the assert instead
     * of throwing a NullPointerException later. Reflection errors are rethrown as AssertionError,
     * so callers such as the Callable conditions need not declare checked exceptions.
     */
    private static RecyclerView.Adapter inner(LoadMoreRecyclerView list) {
        try {
            Field f = LoadMoreRecyclerView.class.getDeclaredField("mWrapAdapter");
            f.setAccessible(true);
            Object wrap = f.get(list);
            assertNotNull(wrap);
            Field inner = wrap.getClass().getDeclaredField("adapter");
            inner.setAccessible(true);
            return (RecyclerView.Adapter) inner.get(wrap);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
