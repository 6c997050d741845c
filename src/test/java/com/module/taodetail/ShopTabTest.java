/*
 * Robolectric tests for the shop tab. Each test opens MainTableActivity, taps tab_tao and waits
 * until the TaoSkuFragment752 page shows a non-empty list. The sort, project and filter titles
 * open PopupWindows, read back as the application's latest popup. A choice in them reloads the
 * list, which awaitCount recognises by its size and first id. Lists are read from adapter data,
 * not views. skuPage is found inside openShopTab and reused by list, ids and clickScreen.
 */
package com.module.taodetail;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.MainTableActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.home.controller.adapter.ProjectHosAdapter;
import com.module.home.controller.adapter.TaoSku752Adapter;
import com.module.home.fragment.TaoHospitalFragment752;
import com.module.home.fragment.TaoSkuFragment752;
import com.module.other.netWork.StandInRule;
import com.module.taodetail.controller.activity.TaoActivity752;
import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.entity.HosListData;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 淘整形 tab：精选列表从 homenew/taofeed 分页取来，按所选排序、按所选项目（含其下的项目）、所选服务和填的价格筛选重新从第一页取；
 * 医院列表按案例数排、按医院类型筛
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private TaoActivity752 activity;
    private View skuPage;

    private void openShopTab() throws Exception {
        // 主页底栏的 淘整形
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        main.findViewById(R.id.tab_tao).performClick();
        // getCurrentActivity gives the activity the tab hosts, which these tests cast to
        // TaoActivity752.
        activity = (TaoActivity752) main.getCurrentActivity();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment view may not exist yet on the first checks, so skuPage is looked up
                // again on every poll.
                skuPage = findSkuPage();
                return skuPage != null && list().getAdapter() != null && list().getAdapter().getItemCount() > 0;
            }
        });
    }

    /** 精选（第一页的 TaoSkuFragment752） */
    private View findSkuPage() {
        // Returns the view of the first TaoSkuFragment752 that has one, or null when none has been
        // created yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaoSkuFragment752 && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private RecyclerView list() {
        return skuPage.findViewById(R.id.project_sku_rec);
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (HomeTaoData data : ((TaoSku752Adapter) list().getAdapter()).getmData()) {
            ids.add(data.get_id());
        }
        return ids;
    }

    /** 等列表换成 count 条（排序、筛选后重新建的列表） */
    private void awaitCount(final int count, final String first) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checking the first id as well tells a reloaded list from the old one of the same
                // size; e.g. sorting keeps 10 items but puts 1012 first.
                return list().getAdapter() != null && list().getAdapter().getItemCount() == count && ids().get(0).equals(first);
            }
        });
    }

    /**
     * Clicks a screen title, then idles so the popup is showing before the latest popup is taken
     * from the application shadow.
     */
    private PopupWindow clickScreen(int id) {
        skuPage.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void skuListLoadsPageByPage() throws Exception {
        openShopTab();
        assertEquals(10, list().getAdapter().getItemCount());
        assertEquals("1001", ids().get(0));

        // 加载中... 只在取下一页时显示
        SmartRefreshLayout refresh = skuPage.findViewById(R.id.project_sku_refresh);
        // Child 1 of ym_loadmore is the view whose visibility shows loading.
        View loading = ((ViewGroup) skuPage.findViewById(R.id.ym_loadmore)).getChildAt(1);
        assertEquals(View.GONE, loading.getVisibility());
        Method loadMore = SmartRefreshLayout.class.getDeclaredMethod("startLoadMore");
        loadMore.setAccessible(true);
        // The loading view turns VISIBLE within the same call, so it is checked without waiting.
        // Page 2 adds 7 items for 17 in all, the last being 5003.
        loadMore.invoke(refresh);
        assertEquals(View.VISIBLE, loading.getVisibility());
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list().getAdapter().getItemCount() == 17;
            }
        });
        assertEquals("5003", ids().get(16));
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void sortingByLowestPriceStartsAgainFromPageOne() throws Exception {
        openShopTab();
        PopupWindow sort = clickScreen(R.id.screen_title_sort);
        ListView choices = sort.getContentView().findViewById(R.id.pop_screen_list);
        // 智能排序、销量最高、价格最低 ...
        choices.performItemClick(null, 2, 2);
        awaitCount(10, "1012");
        assertEquals("1011", ids().get(1));
        assertEquals("价格最低", ((TextView) skuPage.findViewById(R.id.screen_title_sort)).getText().toString());
    }

    /** 翻到没有下一页之后换排序：新的列表又能往下取第二页 */
    @Test
    public void aNewSortAfterTheLastPageLoadsTheNextPageAgain() throws Exception {
        openShopTab();
        SmartRefreshLayout refresh = skuPage.findViewById(R.id.project_sku_refresh);
        final View loading = ((ViewGroup) skuPage.findViewById(R.id.ym_loadmore)).getChildAt(1);
        Method loadMore = SmartRefreshLayout.class.getDeclaredMethod("startLoadMore");
        loadMore.setAccessible(true);
        // 第2页7件，第3页是空的
        for (int page = 2; page <= 3; page++) {
            loadMore.invoke(refresh);
            standIn.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return loading.getVisibility() == View.GONE;
                }
            });
        }
        assertEquals(17, list().getAdapter().getItemCount());

        ((ListView) clickScreen(R.id.screen_title_sort).getContentView().findViewById(R.id.pop_screen_list)).performItemClick(null, 2, 2);
        awaitCount(10, "1012");
        // After the new sort, load-more must fetch page 2 again, so the count reaches 17 once
        // more.
        loadMore.invoke(refresh);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list().getAdapter().getItemCount() == 17;
            }
        });
    }

    @Test
    public void choosingAProjectListsItsSkusOnly() throws Exception {
        openShopTab();
        PopupWindow project = clickScreen(R.id.screen_title_project);
        ListView right = project.getContentView().findViewById(R.id.pop_project_right);
        // 眼部 的第一行"全部"：整个眼部，连同它下面各项目的项目
        right.getAdapter().getView(0, null, right).findViewById(R.id.item_project_right_title).performClick();
        awaitCount(4, "1002");
        assertEquals("[1002, 1013, 1014, 5001]", ids().toString());

        // 双眼皮 下的 全切双眼皮、埋线双眼皮 各只有它的项目
        ListView doubleEyelid = clickScreen(R.id.screen_title_project).getContentView().findViewById(R.id.pop_project_right);
        ((ViewGroup) doubleEyelid.getAdapter().getView(1, null, doubleEyelid).findViewById(R.id.item_project_right_children)).getChildAt(1).performClick();
        awaitCount(1, "1002");
        doubleEyelid = clickScreen(R.id.screen_title_project).getContentView().findViewById(R.id.pop_project_right);
        ((ViewGroup) doubleEyelid.getAdapter().getView(1, null, doubleEyelid).findViewById(R.id.item_project_right_children)).getChildAt(2).performClick();
        awaitCount(1, "1013");
        assertEquals("埋线双眼皮", ((TextView) skuPage.findViewById(R.id.screen_title_project)).getText().toString());
    }

    /** 筛选：新人专享，价格 300 到 1500 */
    @Test
    public void theFilterSendsTheServiceAndThePriceRange() throws Exception {
        openShopTab();
        RecyclerView groups = clickScreen(R.id.screen_title_kind).getContentView().findViewById(R.id.sort_screen_popwin_recycler);
        // Measuring and laying out the popup's RecyclerView creates the view holders that
        // findViewHolderForAdapterPosition needs.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, 1080, 1920);
        ((ViewGroup) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sort_screen_item_tags)).getChildAt(0).performClick();
        View price = groups.findViewHolderForAdapterPosition(1).itemView;
        ((EditText) price.findViewById(R.id.sort_screen_item_price_low)).setText("300");
        ((EditText) price.findViewById(R.id.sort_screen_item_price_high)).setText("1500");
        ((View) groups.getParent()).getRootView().findViewById(R.id.sort_screen_popwin_sure).performClick();
        // Only 1003 and 1006 pass both the chosen service and the 300 to 1500 price range.
        awaitCount(2, "1003");
        assertEquals("[1003, 1006]", ids().toString());
    }

    /** 医院：案例数多的在前，只看公立 */
    @Test
    public void hospitalsSortByCasesAndFilterByKind() throws Exception {
        openShopTab();
        ((ViewPager) activity.findViewById(R.id.home_view_page)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View hosPage = null;
        // The loop keeps the last TaoHospitalFragment752 that has a view.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaoHospitalFragment752 && f.getView() != null) {
                hosPage = f.getView();
            }
        }
        final RecyclerView hospitals = hosPage.findViewById(R.id.project_hos_rec);
        hosPage.findViewById(R.id.screen_title_sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_screen_list)).performItemClick(null, 2, 2);
        awaitHospitals(hospitals, "[3002, 3001, 3003]");
        hosPage.findViewById(R.id.screen_title_kind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_screen_list)).performItemClick(null, 1, 1);
        awaitHospitals(hospitals, "[3001]");
    }

    /**
     * Collects hospital ids from the adapter's data and compares their list text, which is "[]"
     * while no adapter is attached.
     */
    private void awaitHospitals(final RecyclerView hospitals, final String ids) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> got = new ArrayList<>();
                if (hospitals.getAdapter() != null) {
                    for (HosListData data : ((ProjectHosAdapter) hospitals.getAdapter()).getDatas()) {
                        got.add(data.getHos_id());
                    }
                }
                return ids.equals(got.toString());
            }
        });
    }

    @Test
    public void tappingAProductOpensItsDetail() throws Exception {
        openShopTab();
        RecyclerView list = list();
        // The list is laid out through layOut before the holder at position 1 is looked up.
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap at position 1 starts TaoDetailActivity with id "1002", the second item of the
        // first page.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TaoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1002", intent.getStringExtra("id"));
    }
}
