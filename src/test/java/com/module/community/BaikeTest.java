/*
 * Opens BaikeFourActivity with a baike id in its intent and checks several things: the title and
 * the two-page pager; collect taps that add or remove rows in the server's collects table; the
 * star after signing in while the page is paused; a diary load that returns after destroy; and
 * which diaries BaikeDailyListFragment lists. Signing in means saving id and loginphone in Cfg.
 */
package com.module.community;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.module.commonview.activity.BaikeFourActivity;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.fragment.BaikeDailyListFragment;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.view.DropDownListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 百科页：标题和两页（介绍网页、相关日记），收藏存进后台；相关日记是这个百科所在部位的帖子
 */
@RunWith(RobolectricTestRunner.class)
public class BaikeTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void baikePageShowsAndCollects() throws Exception {
        // The user signs in as id 5 before the page opens, and the collect row is then expected to
        // carry the baike id 77 as objid.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "5");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaikeFourActivity.class);
        intent.putExtra("id", "77");
        intent.putExtra("name", "双眼皮");
        intent.putExtra("url", "https://m.app.example/baike/77/");
        intent.putExtra("shareurl", "https://m.app.example/baike/77/");
        intent.putExtra("sharetitle", "双眼皮");
        intent.putExtra("sharecontent", "双眼皮百科");
        intent.putExtra("sharepic", "");
        BaikeFourActivity activity = Robolectric.buildActivity(BaikeFourActivity.class, intent).setup().get();
        assertEquals("双眼皮", ((TextView) activity.findViewById(R.id.baike_for_title_tv)).getText().toString());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.mViewPager)).getAdapter().getCount());

        // The tap waits 600 ms, longer than the 500 ms click interval the other tests wait out.
        Thread.sleep(600);
        activity.findViewById(R.id.doc_web_collect).performClick();
        standIn.awaitRows("collects", 1);
        assertEquals("77", standIn.server().table("collects").get(0).getAsJsonObject().get("objid").getAsString());
    }

    /** 未登录打开百科页，登录后回到这页：星标按这个用户已有的收藏显示，再点就取消收藏 */
    @Test
    public void afterSigningInTheStarShowsTheUsersCollect() throws Exception {
        // A collect row for user 5 and object 77 is seeded, and the page opens before the login is
        // saved.
        JsonObject collected = new JsonObject();
        collected.addProperty("uid", "5");
        collected.addProperty("objid", "77");
        collected.addProperty("type", "5");
        standIn.server().table("collects").add(collected);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaikeFourActivity.class);
        intent.putExtra("id", "77");
        intent.putExtra("name", "双眼皮");
        intent.putExtra("url", "https://m.app.example/baike/77/");
        ActivityController<BaikeFourActivity> page = Robolectric.buildActivity(BaikeFourActivity.class, intent).setup();
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "5");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800000000");
        // Saving the login and then pausing and resuming must refresh the star. The await passes
        // once its drawable was created from start_pink.
        page.pause().resume();
        final ImageView star = page.get().findViewById(R.id.doc_web_if_collect);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return star.getDrawable() != null && shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.start_pink;
            }
        });
        Thread.sleep(600);
        // Tapping the filled star must remove the seeded row, leaving collects empty.
        page.get().findViewById(R.id.doc_web_collect).performClick();
        standIn.awaitRows("collects", 0);
    }

    /** 相关日记还没加载完就离开百科页：加载回来时不崩溃 */
    @Test
    public void leavingBeforeTheDiariesLoadDoesNotCrash() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaikeFourActivity.class);
        intent.putExtra("id", "6001");
        intent.putExtra("name", "双眼皮");
        intent.putExtra("url", "https://m.app.example/baike/6001/");
        ActivityController<BaikeFourActivity> page = Robolectric.buildActivity(BaikeFourActivity.class, intent).setup();
        DropDownListView list = null;
        // The diary fragment's list is taken while the page is alive, because its header is read
        // after destroy.
        for (android.support.v4.app.Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof BaikeDailyListFragment) {
                list = (DropDownListView) ((BaikeDailyListFragment) f).getListView();
            }
        }
        page.pause().stop().destroy();
        // The header's second child is the text a finished load fills in. The await passes only if
        // the load that returns after destroy still sets it.
        final TextView updated = (TextView) list.getHeaderLayout().getChildAt(1);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return updated.getText().length() > 0;
            }
        });
    }

    @Test
    public void relatedDiariesAreTheProjectsOwn() throws Exception {
        // 双眼皮百科（6001，眼部1）和玻尿酸百科（6002，皮肤3）
        String[][] baikes = {{"6001", "双眼皮", "101", "10"}, {"6002", "玻尿酸", "103", "8"}};
        for (String[] baike : baikes) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaikeFourActivity.class);
            intent.putExtra("id", baike[0]);
            intent.putExtra("name", baike[1]);
            intent.putExtra("url", "https://m.app.example/baike/" + baike[0] + "/");
            final BaikeFourActivity activity = Robolectric.buildActivity(BaikeFourActivity.class, intent).setup().get();
            // A one-element array lets the anonymous Callable hand back the list it finds.
            final ListView[] list = new ListView[1];
            standIn.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                        // Only a fragment whose view exists has a usable list.
                        if (f instanceof BaikeDailyListFragment && f.getView() != null) {
                            list[0] = ((BaikeDailyListFragment) f).getListView();
                        }
                    }
                    return list[0] != null && list[0].getCount() > list[0].getHeaderViewsCount() + list[0].getFooterViewsCount();
                }
            });
            // Headers and footers are not data rows. With 12 items, one header and one footer,
            // rows is 10, the count expected for 6001.
            int rows = list[0].getCount() - list[0].getHeaderViewsCount() - list[0].getFooterViewsCount();
            assertEquals(Integer.parseInt(baike[3]), rows);
            // The first data row sits right after the headers, and its q_id must be the expected
            // first diary.
            assertEquals(baike[2], ((BBsListData550) list[0].getItemAtPosition(list[0].getHeaderViewsCount())).getQ_id());
        }
    }
}
