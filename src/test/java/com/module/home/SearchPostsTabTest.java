/*
 * Checks the posts search list of SearchBBsFragment hosted in a bare FragmentActivity. A search
 * fills a ListView whose adapter holds the posts followed by one footer row. Each test attaches
 * the fragment with commitNow, so its views exist before againSearch is called. It then waits
 * through standIn or SearchTest.answered before reading the adapter. searchedTwice leaves the
 * second word's answer pending, so a test can act while that request is still in flight.
 */
package com.module.home;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.module.community.controller.fragment.SearchBBsFragment;
import com.module.community.model.bean.BBsListData550;
import com.module.other.netWork.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 帖子搜索列表（SearchBBsFragment，宿主调 againSearch 开始搜）：home/index613 的帖子，一页不满20条就到底
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPostsTabTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void thePostsSearchListLoadsTheWordsPostsAndEndsOnAShortPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final SearchBBsFragment posts = new SearchBBsFragment("双眼皮", "7");
        // commitNow runs the transaction at once, so getScrollableView already returns the list
        // when the test reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, posts).commitNow();
        posts.againSearch("双眼皮");
        final ListView list = (ListView) posts.getScrollableView();
        // The adapter is only set once an answer has been handled, so a non-null adapter means the
        // first word's posts arrived.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // 带"双眼皮"的帖子一篇（日记不算）
        assertEquals("双眼皮术后第7天，消肿比想象中快", ((BBsListData550) list.getAdapter().getItem(0)).getTitle());
        // 只有1条（不满20条）：列表到底，脚注是"没有更多了"
        assertEquals(1 + 1, list.getAdapter().getCount());
        // With one post the count is 1 + 1, so position 1 is the footer row and getView on it
        // returns the footer TextView.
        TextView footer = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("没有更多了", footer.getText().toString());
    }

    /** Posts for "双眼皮" listed in host, then a search for "隆鼻" sent (its answer not awaited). */
    private SearchBBsFragment searchedTwice(FragmentActivity host) throws Exception {
        SearchBBsFragment posts = new SearchBBsFragment("双眼皮", "7");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, posts).commitNow();
        posts.againSearch("双眼皮");
        // The first answer is fully handled here, so the list holds the first word's posts before
        // the second search is sent.
        SearchTest.answered(standIn);
        posts.againSearch("隆鼻");
        return posts;
    }

    @Test
    public void aTapOnAnOldRowWhileTheSecondWordLoadsIsIgnored() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchBBsFragment posts = searchedTwice(host);
        ListView list = (ListView) posts.getScrollableView();
        // The tap lands on a first-word row while the second request is still pending; the test
        // then waits for that answer before checking.
        shadowOf(list).performItemClick(0);
        SearchTest.answered(standIn);
        assertNull(shadowOf(host).getNextStartedActivity());
        // No activity was started by the tap, and the count of 3 (two "隆鼻" posts plus the footer)
        // shows the second answer was still applied after the ignored tap.
        assertEquals(2 + 1, list.getAdapter().getCount());
    }

    @Test
    public void aSecondWordReplacesTheFirstWordsPosts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchBBsFragment posts = searchedTwice(host);
        // Unlike the tap test, nothing happens before the second answer is awaited here.
        SearchTest.answered(standIn);
        ListView list = (ListView) posts.getScrollableView();
        // "隆鼻"的帖子两篇，加脚注
        assertEquals(2 + 1, list.getAdapter().getCount());
        assertEquals("隆鼻后的护理要点", ((BBsListData550) list.getAdapter().getItem(0)).getTitle());
    }
}
