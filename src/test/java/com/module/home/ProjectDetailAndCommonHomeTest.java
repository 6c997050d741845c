/*
 * Robolectric tests that build ProjectDetailActivity638 and CommonHomeActivity and check what they
 * show once their requests are answered. Each wait gives standIn.await a condition over the views,
 * and the assertions after it read those same views. The project list test runs in a fixed order.
 * It checks the first page and the header, then triggers a load-more through a listener read by
 * reflection, then forces a scroll that reveals the chat entry. The offline test runs the channel
 * home test as its first load before it cuts the network, so it depends on that test's assertions
 * passing.
 */
package com.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.MainTableActivity;
import com.module.base.refresh.recyclerlodemore.LoadMoreRecyclerView;
import com.module.commonview.activity.ProjectDetailActivity638;
import com.module.home.controller.activity.CommonHomeActivity;
import com.module.home.fragment.CommonHomeTopFragment;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 项目列表页（board/boardtao 分页，board/getScreenBoard 的活动标签，滑过一屏的官方咨询入口）和频道首页（home/index）
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailAndCommonHomeTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Returns the adapter held inside the list's private mWrapAdapter wrapper, reading it in two
     * reflective steps.
     */
    private static RecyclerView.Adapter inner(LoadMoreRecyclerView list) throws Exception {
        Field f = LoadMoreRecyclerView.class.getDeclaredField("mWrapAdapter");
        f.setAccessible(true);
        Object wrap = f.get(list);
        // Before the list has an adapter, the wrapper is null. Returning null here lets the await
        // condition call this method early and just report false.
        if (wrap == null) {
            return null;
        }
        // getDeclaredField looks only at the wrapper's runtime class, not its superclasses, so it
        // throws NoSuchFieldException if the field is declared anywhere else.
        Field inner = wrap.getClass().getDeclaredField("adapter");
        inner.setAccessible(true);
        return (RecyclerView.Adapter) inner.get(wrap);
    }

    @Test
    public void aProjectListsItsItemsPageByPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity638.class);
        intent.putExtra("oneid", "3");
        intent.putExtra("twoid", "0");
        intent.putExtra("threeid", "0");
        final ProjectDetailActivity638 activity = Robolectric.buildActivity(ProjectDetailActivity638.class, intent).setup().get();
        final LoadMoreRecyclerView list = activity.findViewById(R.id.my_doc_collect_list_view);
        // All three must hold together: the product list, the header's board list and the search
        // hint. Waiting on only one of them would let the others race the assertions below.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                RecyclerView boards = list.findViewById(R.id.project_activity_recycler);
                // the search hint comes with a request of its own (SearchShowDataApi)
                return inner(list) != null && boards != null && boards.getAdapter() != null
                        && ((TextView) activity.findViewById(R.id.priject_input_edit1)).length() > 0;
            }
        });
        // 皮肤部位的商品（全国）：九件，一页就完
        assertEquals(9, inner(list).getItemCount());
        assertEquals("大家都在搜：双眼皮", ((TextView) activity.findViewById(R.id.priject_input_edit1)).getText().toString());
        RecyclerView boards = list.findViewById(R.id.project_activity_recycler);
        assertEquals(2, boards.getAdapter().getItemCount());

        final SmartRefreshLayout refresh = activity.findViewById(R.id.my_doc_collect_refresh);
        // The listener is taken from the private loadMoreListener field and called directly, which
        // asks for the next page without any scroll gesture. The cast throws if the stored
        // listener is of another type.
        Field f = SmartRefreshLayout.class.getDeclaredField("loadMoreListener");
        f.setAccessible(true);
        ((OnRefreshLoadMoreListener) f.get(refresh)).onLoadMore(refresh);
        // Completion is judged by the private noMoreData flag rather than by the item count,
        // because the count is expected to stay the same.
        final Field noMore = SmartRefreshLayout.class.getDeclaredField("noMoreData");
        noMore.setAccessible(true);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return noMore.getBoolean(refresh);
            }
        });
        // The extra request adds no rows, so the count stays at nine and nothing is appended
        // twice.
        assertEquals(9, inner(list).getItemCount());

        // 滑过一屏：展开官方咨询入口，图标由 chat/officialchat 给的地址加载
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        list.scrollBy(0, 600);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.office_chat_layout).getVisibility());
        final ImageView unfolded = activity.findViewById(R.id.office_chat_text2);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each check advances the main looper clock by 100 ms and runs whatever has fallen
                // due by then.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Drawable icon = unfolded.getDrawable();
                // Holds only for a 3:1 drawable. For example, 90 by 30 passes, while a square 30
                // by 30 compares 30 with 90 and fails.
                return icon.getIntrinsicWidth() == 3 * icon.getIntrinsicHeight();
            }
        });
    }

    @Test
    public void theChannelHomeShowsItsTopPartAndTabs() throws Exception {
        Robolectric.buildActivity(MainTableActivity.class).setup();
        final CommonHomeActivity activity = Robolectric.buildActivity(CommonHomeActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.homeViewPager);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.homeTopFragment) instanceof CommonHomeTopFragment);
    }

    @Test
    public void withoutANetworkTheChannelHomeShowsWhatItKeptFromTheLastLoad() throws Exception {
        // Runs the online test in full first, so a successful load has happened before the network
        // goes away. A failure there fails this test too.
        theChannelHomeShowsItsTopPartAndTabs();
        // With no active NetworkInfo, the connectivity service reports no connection to everything
        // built afterwards.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CommonHomeActivity offline = Robolectric.buildActivity(CommonHomeActivity.class).setup().get();
        // Only the main looper is drained here, with no standIn wait, so the pager and top
        // fragment asserted next must come from what the first load left behind.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) offline.findViewById(R.id.homeViewPager)).getAdapter().getCount());
        assertTrue(offline.getSupportFragmentManager().findFragmentById(R.id.homeTopFragment) instanceof CommonHomeTopFragment);
    }
}
