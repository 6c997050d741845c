/*
 * Tests the home tab of MainTableActivity: the three-page ViewPager of feeds, the top fragment
 * with its channel tag, cards and promotion rows, and the paged feed with its banner. launch, home
 * and feed are package-level helpers that CityChoiceTest and MapModeTest also use. launch has to
 * run first, since home and feed read views that exist only after setup and the first load. Taps
 * are spaced with pause because the app ignores a click that comes too soon after another, and
 * each tap's intent is read back with started.
 */
package com.module.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.module.MainTableActivity;
import com.module.base.view.YMTabLayoutAdapter;
import com.module.commonview.activity.BBsDetailActivity;
import com.module.commonview.activity.ProjectDetailActivity638;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.home.controller.activity.BaikeHomeActivity;
import com.module.home.controller.activity.ChannelPartsActivity738;
import com.module.home.controller.activity.HomeActivity;
import com.module.home.controller.activity.WebUrlTitleActivity;
import com.module.home.controller.activity.YueMingYiActivity;
import com.module.home.controller.activity.ZhuanTiWebActivity;
import com.google.gson.Gson;
import com.module.home.fragment.HomeTopFragment;
import com.module.home.model.bean.BigPromotionMetro;
import com.module.home.view.MetroTopListView;
import com.module.home.view.fragment.HomeFragment;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页：从主页底栏的首页tab进入；home/index 给出搜索词、频道入口、卡片和日记本分类，home/homelist 给出分页的信息流（含焦点图）；点条目打开它的页面
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** The main screen as the launcher opens it, its home tab showing the feed. */
    static ActivityController<MainTableActivity> launch(StandInRule standIn) throws Exception {
        // Waits until the pager has its adapter and the first feed fragment has both a view and a
        // RecyclerView adapter, so any test can read feed(home, 0) at once.
        final ActivityController<MainTableActivity> main = Robolectric.buildActivity(MainTableActivity.class).setup();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                HomeActivity home = home(main.get());
                ViewPager pager = home.findViewById(R.id.home_view_page);
                return pager.getAdapter() != null && feed(home, 0) != null && feed(home, 0).getAdapter() != null;
            }
        });
        return main;
    }

    static HomeActivity home(MainTableActivity main) {
        // The home screen is whatever activity MainTableActivity reports as current, so the cast
        // assumes the home tab is selected.
        return (HomeActivity) main.getCurrentActivity();
    }

    static RecyclerView feed(HomeActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.home_view_page);
        // Gets the fragment for the given pager page from YMTabLayoutAdapter. It returns null
        // while that fragment has no view yet, which is why callers check for null first.
        HomeFragment fragment = (HomeFragment) ((YMTabLayoutAdapter) pager.getAdapter()).getItem(tab);
        return fragment.getView() == null ? null : fragment.getView().findViewById(R.id.home_fragment_recycler);
    }

    private static Intent started() {
        // Each call takes one recorded intent off the application shadow's queue, so every tap
        // needs its own call for the next tap's intent to line up.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits out the app's guard against double taps (Utils.isFastDoubleClick, 500 ms). */
    private static void pause() throws InterruptedException {
        Thread.sleep(600);
    }

    @Test
    public void homeFeedLoadsAndPagesOnUntilTheLastPage() throws Exception {
        final HomeActivity activity = home(launch(standIn).get());
        ViewPager pager = activity.findViewById(R.id.home_view_page);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.home_top_fragment) instanceof HomeTopFragment);
        assertEquals(4, feed(activity, 0).getAdapter().getItemCount());

        // 上拉加载：第2页4条，第3页1条，第4页没有了，底部不再转圈
        final SmartRefreshLayout refresh = (SmartRefreshLayout) feed(activity, 0).getParent();
        // startLoadMore, noMoreData and state are private to SmartRefreshLayout, so they are
        // reached by reflection under those names.
        Method loadMore = SmartRefreshLayout.class.getDeclaredMethod("startLoadMore");
        loadMore.setAccessible(true);
        final Field noMore = SmartRefreshLayout.class.getDeclaredField("noMoreData");
        noMore.setAccessible(true);
        final Field state = SmartRefreshLayout.class.getDeclaredField("state");
        state.setAccessible(true);
        // Each load-more adds a page: 4 + 4 = 8 items after page 2, then 8 + 1 = 9 after page 3,
        // so the loop waits for 8 and then for 9.
        for (final int items : new int[]{8, 9}) {
            loadMore.invoke(refresh);
            standIn.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return feed(activity, 0).getAdapter().getItemCount() == items;
                }
            });
        }
        // One more load returns an empty page. The test waits for the no-more-data flag instead of
        // a count, because the count stays at 9.
        loadMore.invoke(refresh);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return noMore.getBoolean(refresh);
            }
        });
        // A state of None means the layout is no longer in a loading state.
        assertEquals("None", state.get(refresh).toString());
        assertEquals(9, feed(activity, 0).getAdapter().getItemCount());
    }

    @Test
    public void switchingToAnotherListAndBackKeepsTheFeed() throws Exception {
        final HomeActivity activity = home(launch(standIn).get());
        ViewPager pager = activity.findViewById(R.id.home_view_page);
        // Page 2 is loaded when it is shown, so the test waits for its fragment view and adapter
        // before reading its three items.
        pager.setCurrentItem(2, false);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feed(activity, 2) != null && feed(activity, 2).getAdapter() != null;
            }
        });
        assertEquals(3, feed(activity, 2).getAdapter().getItemCount());
        pager.setCurrentItem(0, false);
        // Runs pending main-looper work so the switch back to page 0 has settled. The first feed
        // must still hold four items and its first diary, showing that the switch did not clear
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = feed(activity, 0);
        assertEquals(4, list.getAdapter().getItemCount());
        layOut(list);
        assertEquals("首页推荐日记1", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.home_item_title)).getText().toString());
    }

    @Test
    public void tappingEntriesOpensTheirScreens() throws Exception {
        HomeActivity activity = home(launch(standIn).get());
        RecyclerView list = feed(activity, 0);
        layOut(list);
        // Position 1 is the first diary, because position 0 holds the banner. Clicking it opens
        // the post with its url and qid extras.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent post = started();
        assertEquals(BBsDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("https://m.app.example/bbs/p/1/", post.getStringExtra("url"));
        assertEquals("1", post.getStringExtra("qid"));

        View top = activity.getSupportFragmentManager().findFragmentById(R.id.home_top_fragment).getView();
        layOut(top);
        // The tag click comes right after the feed click, so without this pause the double-tap
        // guard would drop it.
        pause();
        top.findViewById(R.id.tag_view).performClick();
        Intent channel = started();
        assertEquals(ChannelPartsActivity738.class.getName(), channel.getComponent().getClassName());
        assertEquals("11", channel.getStringExtra("two_id"));
    }

    @Test
    public void theBannerShowsItsPagesAndATapOpensItsPage() throws Exception {
        HomeActivity activity = home(launch(standIn).get());
        RecyclerView list = feed(activity, 0);
        layOut(list);
        Banner banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, whose adapter holds the two banner pages.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        pause();
        // Clicks the first child view of the banner pager. The started intent is then checked for
        // the topic page and its url and ztid extras.
        pages.getChildAt(0).performClick();
        Intent page = started();
        assertEquals(ZhuanTiWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.app.example/zt/301/", page.getStringExtra("url"));
        assertEquals("301", page.getStringExtra("ztid"));
    }

    @Test
    public void theCardsOpenTheScreensTheyLinkTo() throws Exception {
        HomeActivity activity = home(launch(standIn).get());
        RecyclerView cards = activity.getSupportFragmentManager().findFragmentById(R.id.home_top_fragment).getView()
                .findViewById(R.id.home_horizontal_list);
        layOut(cards);
        assertEquals(6, cards.getAdapter().getItemCount());
        // Only the first four of the six cards are tapped, and each must open the screen listed at
        // its index. Card 0 also carries oneid and twoid, and card 3 carries a link.
        Class<?>[] screens = {ProjectDetailActivity638.class, BaikeHomeActivity.class, YueMingYiActivity.class, WebUrlTitleActivity.class};
        for (int i = 0; i < screens.length; i++) {
            pause();
            cards.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent screen = started();
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            if (i == 0) {
                assertEquals("1", screen.getStringExtra("oneid"));
                assertEquals("11", screen.getStringExtra("twoid"));
            } else if (i == 3) {
                assertEquals("/tao/photostandard/", screen.getStringExtra("link"));
            }
        }
    }

    /** The home screen on its 特价 tab (the third), once that tab's first page is listed. */
    private HomeActivity specialOffers() throws Exception {
        final HomeActivity activity = home(launch(standIn).get());
        ((ViewPager) activity.findViewById(R.id.home_view_page)).setCurrentItem(2, false);
        // Switches pages without animation so the change happens at once, then waits for the third
        // tab's fragment view and adapter.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feed(activity, 2) != null && feed(activity, 2).getAdapter() != null;
            }
        });
        return activity;
    }

    @Test
    public void theSpecialOffersOpenTheirProductsPages() throws Exception {
        HomeActivity activity = specialOffers();
        RecyclerView list = feed(activity, 2);
        layOut(list);
        // Clears intents recorded earlier so that started() returns the one from this click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pause();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = started();
        assertEquals(TaoDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1002", page.getStringExtra("id"));
    }

    @Test
    public void theSpecialOffersStopLoadingAtTheirLastPage() throws Exception {
        final HomeActivity activity = specialOffers();
        final SmartRefreshLayout refresh = (SmartRefreshLayout) feed(activity, 2).getParent();
        Method loadMore = SmartRefreshLayout.class.getDeclaredMethod("startLoadMore");
        loadMore.setAccessible(true);
        final Field noMore = SmartRefreshLayout.class.getDeclaredField("noMoreData");
        noMore.setAccessible(true);
        // A single load-more reaches the end of this tab. The test waits for the no-more-data
        // flag, then checks that the count is still the three first-page items.
        loadMore.invoke(refresh);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return noMore.getBoolean(refresh);
            }
        });
        assertEquals(3, feed(activity, 2).getAdapter().getItemCount());
    }

    @Test
    public void aSingleRowOfFourPromotionsIsDrawn() throws Exception {
        HomeActivity activity = home(launch(standIn).get());
        MetroTopListView metro = activity.getSupportFragmentManager().findFragmentById(R.id.home_top_fragment).getView()
                .findViewById(R.id.metro_top_list);
        // One metro row of four promotions draws a single child view.
        metro.initView(new Gson().fromJson("{\"metro\":[[{\"img\":\"\"},{\"img\":\"\"},{\"img\":\"\"},{\"img\":\"\"}]]}",
                BigPromotionMetro.class));
        assertEquals(1, metro.getChildCount());
    }

    /** 第一行四个、第二三行各四个：第一行照样画出，第二三行合成下面的网格 */
    @Test
    public void aFirstRowOfFourStaysAboveTheGridOfTheNextTwo() throws Exception {
        HomeActivity activity = home(launch(standIn).get());
        MetroTopListView metro = activity.getSupportFragmentManager().findFragmentById(R.id.home_top_fragment).getView()
                .findViewById(R.id.metro_top_list);
        String four = "[{\"img\":\"\"},{\"img\":\"\"},{\"img\":\"\"},{\"img\":\"\"}]";
        // The JSON builds three rows of four. The first child holds the four-image row layout and
        // the second holds the grid, so 1 + 1 = 2 children.
        metro.initView(new Gson().fromJson("{\"metro\":[" + four + "," + four + "," + four + "]}", BigPromotionMetro.class));
        assertEquals(2, metro.getChildCount());
        assertTrue(metro.getChildAt(0).findViewById(R.id.merro_four_img1) != null);
        assertTrue(metro.getChildAt(1).findViewById(R.id.home_newmetro_list) != null);
    }
}
