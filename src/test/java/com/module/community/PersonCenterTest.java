/*
 * Opens two versions of the other-user home page for user 900 and checks them against what the
 * StandInRule server returns. The 595 page shows the profile and the user's posts in a ListView
 * with one header, and item clicks start BBsDetailActivity with the post's qid. The 641 page
 * splits posts and liked posts across two ViewPager pages, each a RecyclerView reached through
 * grid(). The likes test adds an "agrees" row before building the activity, so the liked page has
 * one entry.
 */
package com.module.community;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.module.commonview.activity.BBsDetailActivity;
import com.module.community.controller.activity.PersonCenterActivity595;
import com.module.community.controller.activity.PersonCenterActivity641;
import com.module.community.model.bean.BBsListData550;
import com.module.home.controller.adapter.PersonCenterStaggeredAdapter;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 他人主页：用户信息（usernew/userhomepage）和TA的帖子（user/mypost）来自后台，点哪篇打开哪篇；
 * 新版主页（641）的两页：TA发的帖子（带标签）和TA赞过的帖子
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void showsTheUserAndTheirPosts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonCenterActivity595.class);
        intent.putExtra("id", "900");
        final PersonCenterActivity595 activity = Robolectric.buildActivity(PersonCenterActivity595.class, intent).setup().get();
        final TextView name = activity.findViewById(R.id.title_name1);
        final ListView list = activity.findViewById(R.id.homepage_bbs_list_view);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the name and for more adapter rows than headers, which means at least
                // one post row is present.
                return name.getText().length() > 0 && list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount();
            }
        });
        assertEquals("王医生", name.getText().toString());
        assertEquals("TA的帖子（5）", ((TextView) activity.findViewById(R.id.person_he_bbs_tv)).getText().toString());
        // 用户900发了5篇帖子（101, 106, 111, 116, 121），列表另有一个头部
        ListAdapter adapter = list.getAdapter();
        // Header and footer views count in the adapter, so both are subtracted to leave the 5
        // posts.
        assertEquals(5, adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // 列表只有页面自己加的一个头部（没开下拉刷新）：第一、二篇各自打开
        assertEquals(1, list.getHeaderViewsCount());
        String[] qids = {"101", "106"};
        for (int row = 0; row < 2; row++) {
            // performItemClick positions include headers, so the header count plus row addresses
            // the row-th post: 101 first, then 106.
            shadowOf(list).performItemClick(list.getHeaderViewsCount() + row);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(BBsDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(qids[row], opened.getStringExtra("qid"));
        }
    }

    /**
     * page indexes the pager's child views, not adapter positions. This works because the caller's
     * wait requires both pages to be attached.
     */
    private static PersonCenterStaggeredAdapter grid(PersonCenterActivity641 activity, int page) {
        ViewPager pager = activity.findViewById(R.id.person_center641_pager);
        RecyclerView list = pager.getChildAt(page).findViewById(R.id.person_frag_list);
        return (PersonCenterStaggeredAdapter) list.getAdapter();
    }

    @Test
    public void newUserPageListsPostsWithTagsAndLikes() throws Exception {
        // Adds a like by user 900 on post 103 before opening, so the liked page should hold
        // exactly that post.
        standIn.server().table("agrees").add(new com.google.gson.JsonParser().parse("{\"id\": \"103\", \"uid\": \"900\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonCenterActivity641.class);
        intent.putExtra("id", "900");
        final PersonCenterActivity641 activity = Robolectric.buildActivity(PersonCenterActivity641.class, intent).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager pager = activity.findViewById(R.id.person_center641_pager);
                return pager.getChildCount() == 2 && grid(activity, 0) != null && grid(activity, 1) != null;
            }
        });
        assertEquals("王医生", ((TextView) activity.findViewById(R.id.person_center641_name)).getText().toString());
        BBsListData550 first = grid(activity, 0).getData().get(0);
        assertEquals(5, grid(activity, 0).getItemCount());
        // The first of the user's posts carries a tag named 眼部.
        assertEquals("眼部", first.getTag().get(0).getName());
        assertEquals(1, grid(activity, 1).getItemCount());
        // The only liked entry is post 103, identified by its title.
        assertEquals("水光针打完一周的真实感受", grid(activity, 1).getData().get(0).getTitle());
    }
}
