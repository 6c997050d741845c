package com.module.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.module.base.view.YMTabLayoutAdapter;
import com.module.home.controller.activity.ChannelPartsActivity738;
import com.module.home.controller.activity.HomeActivity;
import com.module.home.fragment.HomeTopFragment;
import com.module.home.view.fragment.HomeFragment;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页：home/index 给出搜索词、频道入口和日记本分类，home/homelist 给出分页的信息流；点条目打开它的页面
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    static HomeActivity openHome(StandInRule standIn) throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager pager = activity.findViewById(R.id.home_view_page);
                return pager.getAdapter() != null && feed(activity).getAdapter() != null;
            }
        });
        return activity;
    }

    static RecyclerView feed(HomeActivity activity) {
        ViewPager pager = activity.findViewById(R.id.home_view_page);
        HomeFragment first = (HomeFragment) ((YMTabLayoutAdapter) pager.getAdapter()).getItem(0);
        return first.getView() == null ? null : (RecyclerView) first.getView().findViewById(R.id.home_fragment_recycler);
    }

    @Test
    public void homeFeedLoadsAndPagesOn() throws Exception {
        final HomeActivity activity = openHome(standIn);
        ViewPager pager = activity.findViewById(R.id.home_view_page);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.home_top_fragment) instanceof HomeTopFragment);
        assertEquals(4, feed(activity).getAdapter().getItemCount());

        SmartRefreshLayout refresh = (SmartRefreshLayout) feed(activity).getParent();
        Field f = SmartRefreshLayout.class.getDeclaredField("loadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(refresh)).onLoadMore(refresh);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feed(activity).getAdapter().getItemCount() > 4;
            }
        });
    }

    @Test
    public void tappingEntriesOpensTheirScreens() throws Exception {
        HomeActivity activity = openHome(standIn);
        RecyclerView list = feed(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://m.app.example/bbs/p/1/", post.getStringExtra("url"));

        View top = activity.getSupportFragmentManager().findFragmentById(R.id.home_top_fragment).getView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        top.layout(0, 0, 1080, top.getMeasuredHeight());
        top.findViewById(R.id.tag_view).performClick();
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelPartsActivity738.class.getName(), channel.getComponent().getClassName());
        assertEquals("11", channel.getStringExtra("two_id"));
    }
}
