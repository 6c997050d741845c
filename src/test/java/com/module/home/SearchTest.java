/*
 * Drives SearchAllActivity668 through its search flow under Robolectric. open builds the launch
 * intent. search types a word, clicks the search button and waits until the fragment in
 * activity_search_fragment is a new SearchResultsFragment with a view and no network calls remain.
 * answered reads NetWork's private OkHttp client by reflection and waits until its dispatcher is
 * empty and the main looper has run what the answers posted. rowsOfTab and row page the results
 * ViewPager to a tab and wait for its RecyclerView adapter or its empty view; opened taps a view
 * and names the screen it started. Search history is seeded and checked through the KJDB database
 * named "yuemeiwords".
 */
package com.module.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.community.controller.adapter.TaoListAdapter;
import com.module.home.controller.activity.SearchAllActivity668;
import com.module.home.controller.adapter.ProjectHosAdapter;
import com.module.home.fragment.SearchHospitalResultsFragment;
import com.module.home.fragment.SearchInitFragment;
import com.module.home.fragment.SearchResultsAskFragment;
import com.module.home.fragment.SearchResultsBBsFragment;
import com.module.home.fragment.SearchResultsDailyFragment;
import com.module.home.fragment.SearchResultsDocFragment;
import com.module.home.fragment.SearchResultsFragment;
import com.module.home.fragment.SearchResultsHosFragment;
import com.module.home.fragment.SearchResultsTaoFragment;
import com.module.home.fragment.SearchResultsTopFragment;
import com.module.other.netWork.StandInRule;
import com.module.other.netWork.netWork.NetWork;
import com.oblanex.activity.R;
import com.oblanex.entity.HistorySearchWords;
import com.oblanex.entity.HosListData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.kjframe.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 综合搜索（SearchAllActivity668，首页、商城、频道的搜索框打开它）：输入前是搜索历史和热门搜索；
 * 搜一个词，结果分商品、医院、医生、日记、帖子、问答几个tab，都来自 home/index613；再搜一个词换掉结果并记入历史
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The rule is public as JUnit requires, and each test gets a fresh instance, so server tables
     * changed by one test start over in the next.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /** 首页搜索框的打开方式 */
    private SearchAllActivity668 open(Intent extra) {
        // A caller's intent is reused and changed in place; only a null extra creates a new one.
        Intent it = extra != null ? extra : new Intent();
        it.setClass(RuntimeEnvironment.getApplication(), SearchAllActivity668.class);
        // Empty keys and type "1" are filled in only when the caller set no "keys" extra, so an
        // intent that sets keys must add its own type, as the hospital test does with "5".
        if (!it.hasExtra("keys")) {
            it.putExtra("keys", "");
            it.putExtra("type", "1");
        }
        // setup() takes the activity through create, start and resume, so its start page is
        // attached when the test begins.
        return Robolectric.buildActivity(SearchAllActivity668.class, it).setup().get();
    }

    private static KJDB history() {
        // The tests write and read history rows directly through this database, both to seed words
        // before opening and to check what searches stored.
        return KJDB.create(RuntimeEnvironment.getApplication(), "yuemeiwords");
    }

    private static Fragment shown(SearchAllActivity668 activity) {
        // The start page, the results page and the hospital results page are all swapped into this
        // one container, so the fragment found here tells which page is showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_search_fragment);
    }

    private void search(final SearchAllActivity668 activity, String word) throws Exception {
        // Captured before the click so the wait can tell a new results fragment from the one left
        // by an earlier search on the same screen.
        final Fragment before = shown(activity);
        ((EditText) activity.findViewById(R.id.search_title_edit)).setText(word);
        activity.findViewById(R.id.search_title_search).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The view must exist too, because the results tabs are only created once the
                // results fragment has its view.
                return shown(activity) != before && shown(activity) instanceof SearchResultsFragment && shown(activity).getView() != null;
            }
        });
        // The new results page sends its own requests after it appears, and these are awaited too.
        answered(standIn);
    }

    /** Waits until every request that the app sent is answered and the app has handled the answers. */
    static void answered(StandInRule standIn) throws Exception {
        // client is a private field, so a rename or a type change of it breaks every test here
        // with NoSuchFieldException or ClassCastException.
        Field f = NetWork.class.getDeclaredField("client");
        f.setAccessible(true);
        final Dispatcher calls = ((OkHttpClient) f.get(NetWork.getInstance())).dispatcher();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The looper is only idled once the network is quiet, so callbacks are not run
                // while other answers are still arriving.
                if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                    return false;
                }
                // Running posted tasks can send new requests, for example a tab loading after an
                // earlier answer. The counts are read again after idling, and the wait ends only
                // on a pass that finds no calls both before and after.
                shadowOf(Looper.getMainLooper()).idle();
                return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            }
        });
    }

    /** 第 pos 个tab的列表有多少行（翻到这个tab，等它加载完） */
    private int rowsOfTab(SearchResultsFragment results, int pos, final Class<? extends Fragment> cls, final int listId) throws Exception {
        ((ViewPager) results.getView().findViewById(R.id.search_view_page)).setCurrentItem(pos);
        // Selecting the page may make the tab send its first request, so every answer is awaited
        // before the tab is searched for.
        answered(standIn);
        // A one-element array lets the anonymous Callable hand back the found fragment, since it
        // can only capture final locals.
        final Fragment[] tab = new Fragment[1];
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : results.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(f) && f.getView() != null) {
                        RecyclerView list = f.getView().findViewById(listId);
                        // A tab counts as loaded when its list has an adapter or its
                        // search_results_not_view empty view is visible. In the empty case no
                        // adapter is set.
                        if (list.getAdapter() != null || f.getView().findViewById(R.id.search_results_not_view).getVisibility() == View.VISIBLE) {
                            tab[0] = f;
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        RecyclerView.Adapter adapter = ((RecyclerView) tab[0].getView().findViewById(listId)).getAdapter();
        // No adapter means the empty page was shown, which counts as 0 rows; for example the daily
        // tab for "隆鼻".
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row at index of the list of tab pos (laid out), after the tab has loaded */
    private View row(SearchResultsFragment results, int pos, Class<? extends Fragment> cls, int listId, int index) throws Exception {
        // Called only for its waiting; the row count it returns is not used.
        rowsOfTab(results, pos, cls, listId);
        for (Fragment f : results.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(listId);
                // layOut lays the RecyclerView out, because findViewHolderForAdapterPosition
                // returns null for rows that were never laid out.
                layOut(list);
                // Only the first matching tab with a view is used.
                return list.findViewHolderForAdapterPosition(index).itemView;
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    /** The screen that a tap on the view opened, and its extra */
    private static String opened(SearchAllActivity668 activity, View tapped, String extra) {
        tapped.performClick();
        // getNextStartedActivity consumes the started intent, so each call reads the start caused
        // by its own tap. If the tap started nothing, the null intent makes the next line throw.
        Intent it = shadowOf(activity).getNextStartedActivity();
        // The regex drops everything up to the last dot of the short class name, and the extra is
        // appended after a space, giving strings such as "TaoDetailActivity 1002".
        return it.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + it.getStringExtra(extra);
    }

    @Test
    public void beforeASearchHotWordsAndNewestHistoryFirstAreShown() throws Exception {
        // Saved oldest first, so newest-first display puts "隆鼻" at child 0 and "水光针" at child 1.
        for (String w : new String[]{"水光针", "隆鼻"}) {
            HistorySearchWords h = new HistorySearchWords();
            h.setHwords(w);
            history().save(h);
        }
        final SearchAllActivity668 activity = open(null);
        assertTrue(shown(activity) instanceof SearchInitFragment);
        final RecyclerView hot = activity.findViewById(R.id.search_init_bottom);
        // The hot words come from a request, so the test waits until their adapter is set.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hot.getAdapter() != null;
            }
        });
        // 热门搜索是 search_words 的前8个
        assertEquals(8, hot.getAdapter().getItemCount());
        ViewGroup record = activity.findViewById(R.id.search_init_record_recycler);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_init_record).getVisibility());
        assertEquals("隆鼻", ((TextView) record.getChildAt(0)).getText().toString());
        assertEquals("水光针", ((TextView) record.getChildAt(1)).getText().toString());

        // 清空历史
        activity.findViewById(R.id.search_init_record_remove).performClick();
        // After the clear button, the history section is hidden and the table has no rows left.
        assertEquals(View.GONE, activity.findViewById(R.id.search_init_record).getVisibility());
        assertEquals(0, history().findAll(HistorySearchWords.class).size());
    }

    /** 清空输入框时放回的还是打开时的起始页：它重新读历史 */
    @Test
    public void clearingTheBoxAfterEachSearchListsEveryStoredWordNewestFirst() throws Exception {
        final SearchAllActivity668 activity = open(null);
        // The start page instance is kept so the test can check that clearing the box brings back
        // this same fragment.
        Fragment start = shown(activity);
        String[] words = {"双眼皮", "隆鼻"};
        for (int i = 0; i < words.length; i++) {
            search(activity, words[i]);
            ((EditText) activity.findViewById(R.id.search_title_edit)).setText("");
            // Clearing the box swaps the start page back through posted work, which idling the
            // looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(start, shown(activity));
            ViewGroup record = activity.findViewById(R.id.search_init_record_recycler);
            // After search i there are i + 1 rows, and row j holds words[i - j]; for i = 1, row 0
            // is "隆鼻" and row 1 is "双眼皮".
            assertEquals(i + 1, record.getChildCount());
            for (int j = 0; j <= i; j++) {
                assertEquals(words[i - j], ((TextView) record.getChildAt(j)).getText().toString());
            }
        }
    }

    @Test
    public void aKeywordShowsResultsInTabsAndASecondReplacesThemAndJoinsTheHistory() throws Exception {
        final SearchAllActivity668 activity = open(null);
        search(activity, "双眼皮");
        SearchResultsFragment first = (SearchResultsFragment) shown(activity);
        ViewPager pager = first.getView().findViewById(R.id.search_view_page);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("商品", pager.getAdapter().getPageTitle(0));

        // 商品、医院、医生、日记、帖子、问答
        assertEquals(3, rowsOfTab(first, 0, SearchResultsTaoFragment.class, R.id.search_results_tao_recycler));
        assertEquals(1, rowsOfTab(first, 1, SearchResultsHosFragment.class, R.id.search_results_hos_recycler));
        assertEquals(1, rowsOfTab(first, 2, SearchResultsDocFragment.class, R.id.search_results_doc_recycler));
        assertEquals(4, rowsOfTab(first, 3, SearchResultsDailyFragment.class, R.id.search_results_daily_recycler));
        // 帖子：第一行是"关于…"的提问入口，末尾是加载更多
        assertEquals(1 + 2, rowsOfTab(first, 4, SearchResultsBBsFragment.class, R.id.search_results_bbs_recycler));
        assertEquals(1, rowsOfTab(first, 5, SearchResultsAskFragment.class, R.id.search_results_ask_recycler));

        search(activity, "隆鼻");
        SearchResultsFragment second = (SearchResultsFragment) shown(activity);
        // A second search builds a new results fragment instead of reusing the first.
        assertNotSame(first, second);
        assertEquals(1, rowsOfTab(second, 0, SearchResultsTaoFragment.class, R.id.search_results_tao_recycler));
        // 没有"隆鼻"的日记：显示空页
        assertEquals(0, rowsOfTab(second, 3, SearchResultsDailyFragment.class, R.id.search_results_daily_recycler));

        // As read here, the table lists words oldest first: index 0 is the first word searched.
        List<HistorySearchWords> words = history().findAll(HistorySearchWords.class);
        assertEquals(2, words.size());
        assertEquals("双眼皮", words.get(0).getHwords());
        assertEquals("隆鼻", words.get(1).getHwords());

        // 再搜一次"双眼皮"：历史里仍只有一条，挪到最新
        search(activity, "双眼皮");
        words = history().findAll(HistorySearchWords.class);
        // Searching a stored word again keeps the count at 2 and moves that word to the newest
        // end, index 1.
        assertEquals(2, words.size());
        assertEquals("双眼皮", words.get(1).getHwords());
    }

    @Test
    public void eachTabsRowsOpenTheirScreens() throws Exception {
        SearchAllActivity668 activity = open(null);
        search(activity, "双眼皮");
        SearchResultsFragment results = (SearchResultsFragment) shown(activity);
        View product = row(results, 0, SearchResultsTaoFragment.class, R.id.search_results_tao_recycler, 0);
        // 商品的标题是标出了搜索词的 highlight_title
        assertEquals("双眼皮 全切", ((TextView) product.findViewById(R.id.tao_list_title)).getText().toString());
        // Each opened call taps a row and reads the extra that the started detail screen received.
        assertEquals("TaoDetailActivity 1002", opened(activity, product, "id"));
        assertEquals("HosDetailActivity 3001", opened(activity, row(results, 1, SearchResultsHosFragment.class, R.id.search_results_hos_recycler, 0), "hosid"));
        assertEquals("DoctorDetailsActivity592 900", opened(activity, row(results, 2, SearchResultsDocFragment.class, R.id.search_results_doc_recycler, 0), "docId"));
        // The daily tab's third row is tapped, and it opens the post detail screen with that
        // post's address.
        assertEquals("BBsDetailActivity https://m.app.example/bbs/p/122/", opened(activity, row(results, 3, SearchResultsDailyFragment.class, R.id.search_results_daily_recycler, 2), "url"));
        // 帖子：第0行是提问入口，唯一的一篇（也是最后一篇）在第1行
        assertEquals("BBsDetailActivity https://m.app.example/bbs/p/101/", opened(activity, row(results, 4, SearchResultsBBsFragment.class, R.id.search_results_bbs_recycler, 1), "url"));
        assertEquals("BBsDetailActivity https://m.app.example/bbs/p/601/", opened(activity, row(results, 5, SearchResultsAskFragment.class, R.id.search_results_ask_recycler, 0), "url"));
    }

    @Test
    public void theDoctorsTabOpenedStraightAfterASearchListsEachDoctorOnce() throws Exception {
        SearchAllActivity668 activity = open(null);
        search(activity, "双眼皮");
        // 直接点"医生"：这个tab刚建好就是可见的
        assertEquals(1, rowsOfTab((SearchResultsFragment) shown(activity), 2, SearchResultsDocFragment.class, R.id.search_results_doc_recycler));
    }

    /** 医院tab按"案例数多"排：不用定位，马上按案例数重排 */
    @Test
    public void sortingHospitalsByCasesReordersThemAtOnce() throws Exception {
        SearchAllActivity668 activity = open(null);
        search(activity, "示例");
        SearchResultsFragment results = (SearchResultsFragment) shown(activity);
        // The "示例" data holds three hospitals; the loop below keeps the last hospitals tab
        // fragment found.
        assertEquals(3, rowsOfTab(results, 1, SearchResultsHosFragment.class, R.id.search_results_hos_recycler));
        View hosPage = null;
        for (Fragment f : results.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchResultsHosFragment) {
                hosPage = f.getView();
            }
        }
        final RecyclerView hospitals = hosPage.findViewById(R.id.search_results_hos_recycler);
        hosPage.findViewById(R.id.screen_title_sort).performClick();
        // Idling runs the click's posted work so the sort popup window exists before its list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // 智能排序、案例数多、评分高、离我最近
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_screen_list)).performItemClick(null, 1, 1);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> ids = new ArrayList<>();
                for (HosListData data : ((ProjectHosAdapter) hospitals.getAdapter()).getDatas()) {
                    ids.add(data.getHos_id());
                }
                // The wait continues until the adapter holds exactly this order, compared as the
                // list's toString form "[a, b, c]".
                return "[3002, 3001, 3003]".equals(ids.toString());
            }
        });
    }

    /** 商品tab换成"价格最低"：每一行换了商品，它的促销标签和底部的分期标签也是新商品的 */
    @Test
    public void sortingProductsShowsEachRowsOwnTags() throws Exception {
        SearchAllActivity668 activity = open(null);
        search(activity, "双眼皮");
        SearchResultsFragment results = (SearchResultsFragment) shown(activity);
        View product = row(results, 0, SearchResultsTaoFragment.class, R.id.search_results_tao_recycler, 0);
        // Before sorting, row 0 is "双眼皮 全切" and carries that product's own promotion tag.
        assertEquals("满4000减300", ((TextView) ((ViewGroup) product.findViewById(R.id.tao_list_flowLayout)).getChildAt(0)).getText().toString());
        View taoPage = null;
        for (Fragment f : results.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchResultsTaoFragment) {
                taoPage = f.getView();
            }
        }
        final RecyclerView products = taoPage.findViewById(R.id.search_results_tao_recycler);
        taoPage.findViewById(R.id.tao_screen_title_sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 智能排序、销量最高、价格最低、价格最高
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_screen_list)).performItemClick(null, 2, 2);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A first item with id "1013" shows the re-sorted answer has replaced the list.
                return "1013".equals(((TaoListAdapter) products.getAdapter()).getSearchData().get(0).get_id());
            }
        });
        answered(standIn);
        // The remaining answers are handled and the list is laid out, so every row is bound before
        // its tags are read.
        layOut(products);
        // 埋线双眼皮 2800、韩式双眼皮 3800、双眼皮 全切 4800
        String[][] tags = {{"新客立减200", "每月240元起"}, {"限时8折", "每月320元起"}, {"满4000减300", "每月400元起"}};
        for (int i = 0; i < tags.length; i++) {
            View row = products.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(tags[i][0], ((TextView) ((ViewGroup) row.findViewById(R.id.tao_list_flowLayout)).getChildAt(0)).getText().toString());
            assertEquals(tags[i][1], ((TextView) row.findViewById(R.id.tao_list_bottom).findViewById(R.id.tao_list_bottom_content)).getText().toString());
        }
    }

    @Test
    public void anEmptyKeywordSearchesTheHintOrNothing() throws Exception {
        // 没有提示词：右边是"取消"，空词不搜
        SearchAllActivity668 activity = open(null);
        TextView right = activity.findViewById(R.id.search_title_search);
        // With no hint, the right-hand button reads "取消" instead of acting as a search button.
        assertEquals("取消", right.getText().toString());
        ((EditText) activity.findViewById(R.id.search_title_edit)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A search action on an empty box with no hint keeps the start page and stores no history
        // row.
        assertTrue(shown(activity) instanceof SearchInitFragment);
        assertEquals(0, history().findAll(HistorySearchWords.class).size());
        right.performClick();
        assertTrue(activity.isFinishing());

        // 首页带来的词是提示词：输入框空着点搜索就搜它
        Intent it = new Intent();
        it.putExtra("keys", "\\u9686\\u9f3b");
        final SearchAllActivity668 hinted = open(it);
        // The "keys" extra becomes the box's hint, not its text.
        assertEquals("隆鼻", ((EditText) hinted.findViewById(R.id.search_title_edit)).getHint().toString());
        // With the box empty, the click searches the hint word, and it is the one stored in
        // history.
        hinted.findViewById(R.id.search_title_search).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(hinted) instanceof SearchResultsFragment;
            }
        });
        assertEquals("隆鼻", history().findAll(HistorySearchWords.class).get(0).getHwords());
    }

    @Test
    public void typingShowsSuggestionsAndPickingOneSearchesIt() throws Exception {
        final SearchAllActivity668 activity = open(null);
        final RecyclerView suggestions = activity.findViewById(R.id.search_keywords_recycler);
        ((EditText) activity.findViewById(R.id.search_title_edit)).setText("鼻");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter() != null;
            }
        });
        // 带"鼻"的词：隆鼻、鼻综合
        assertEquals(2, suggestions.getAdapter().getItemCount());
        // Measuring with unspecified size and laying out at 1000 by 1000 creates view holders, so
        // position 1 can be found.
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 1000, 1000);
        // Picking the second suggestion, "鼻综合", searches it and puts it into the box.
        suggestions.findViewHolderForAdapterPosition(1).itemView.performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(activity) instanceof SearchResultsFragment;
            }
        });
        assertEquals("鼻综合", ((EditText) activity.findViewById(R.id.search_title_edit)).getText().toString());
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    @Test
    public void suggestionsArrivingAfterTheBoxWasClearedStayHidden() throws Exception {
        final SearchAllActivity668 activity = open(null);
        final RecyclerView suggestions = activity.findViewById(R.id.search_keywords_recycler);
        EditText edit = activity.findViewById(R.id.search_title_edit);
        edit.setText("鼻");
        // The box is cleared at once, while the suggestion request for "鼻" is still in flight.
        edit.setText("");
        // 等"鼻"的联想词回来
        final long until = System.currentTimeMillis() + 500;
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > until;
            }
        });
        assertEquals(View.GONE, suggestions.getVisibility());
        assertTrue(shown(activity) instanceof SearchInitFragment);
    }

    /** The results' header (SearchResultsTopFragment) after searching the word */
    private View header(SearchAllActivity668 activity, String word) throws Exception {
        search(activity, word);
        final SearchResultsFragment results = (SearchResultsFragment) shown(activity);
        // The header SearchResultsTopFragment is a child of the results fragment, so its view is
        // awaited separately from the results page.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : results.getChildFragmentManager().getFragments()) {
                    if (f instanceof SearchResultsTopFragment && f.getView() != null) {
                        return true;
                    }
                }
                return false;
            }
        });
        // The whole results view is returned, since the header views lie inside it.
        return results.getView();
    }

    @Test
    public void aDoctorsNameShowsTheDoctorHeaderAndTheMirrorsNameOpensTheMirror() throws Exception {
        SearchAllActivity668 activity = open(null);
        View top = header(activity, "王医生");
        assertEquals("医生", ((TextView) top.findViewById(R.id.search_results_top_top_title)).getText().toString());
        RecyclerView doctors = top.findViewById(R.id.search_results_top_recycler);
        assertEquals(1, doctors.getAdapter().getItemCount());

        // 应用：搜"魔镜"，头部是整形魔镜，点它打开魔镜的拍照页
        top = header(activity, "魔镜");
        assertEquals("应用", ((TextView) top.findViewById(R.id.search_results_top_top_title)).getText().toString());
        RecyclerView apps = top.findViewById(R.id.search_results_top_recycler);
        layOut(apps);
        // The first app row opens MagicMirrorActivity with the referrer extra "1".
        assertEquals("MagicMirrorActivity 1", opened(activity, apps.getChildAt(0), "referrer"));
    }

    @Test
    public void aHospitalsSearchShowsOnlyItsProducts() throws Exception {
        Intent it = new Intent();
        it.putExtra("keys", "");
        it.putExtra("hospital_id", "11");
        // With hospital_id "11" and type "5", the search shows SearchHospitalResultsFragment
        // instead of the usual results page.
        it.putExtra("type", "5");
        final SearchAllActivity668 activity = open(it);
        // 只搜这家医院
        ((EditText) activity.findViewById(R.id.search_title_edit)).setText("鼻");
        activity.findViewById(R.id.search_title_search).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = shown(activity);
                // The wait needs the hospital results fragment with its view and a product tab
                // whose list already has an adapter.
                if (!(f instanceof SearchHospitalResultsFragment) || f.getView() == null) {
                    return false;
                }
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof SearchResultsTaoFragment && c.getView() != null) {
                        return ((RecyclerView) c.getView().findViewById(R.id.search_results_tao_recycler)).getAdapter() != null;
                    }
                }
                return false;
            }
        });
        for (Fragment c : shown(activity).getChildFragmentManager().getFragments()) {
            if (c instanceof SearchResultsTaoFragment) {
                // 11号医院带"鼻"的商品：鼻综合、隆鼻（上海的医院的不在内）
                assertEquals(2, ((RecyclerView) c.getView().findViewById(R.id.search_results_tao_recycler)).getAdapter().getItemCount());
            }
        }
    }

    @Test
    public void aPullToRefreshAfterThePostsLastPageLetsLaterPagesLoadAgain() throws Exception {
        SearchAllActivity668 activity = open(null);
        search(activity, "双眼皮");
        SearchResultsFragment results = (SearchResultsFragment) shown(activity);
        // 一篇帖子：第一页就是最后一页
        assertEquals(1 + 2, rowsOfTab(results, 4, SearchResultsBBsFragment.class, R.id.search_results_bbs_recycler));

        // 又有20篇带"双眼皮"的帖子，下拉刷新：第一页满20条
        for (JsonElement e : standIn.server().table("posts").deepCopy()) {
            if ("101".equals(e.getAsJsonObject().get("id").getAsString())) {
                for (int i = 0; i < 20; i++) {
                    JsonObject post = e.getAsJsonObject().deepCopy();
                    // Twenty copies of post 101 get ids 1010 to 1029, so they match the same word.
                    post.addProperty("id", String.valueOf(1010 + i));
                    standIn.server().table("posts").add(post);
                }
            }
        }
        View tab = null;
        for (Fragment f : results.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchResultsBBsFragment && f.getView() != null) {
                tab = f.getView();
            }
        }
        ((SmartRefreshLayout) tab.findViewById(R.id.search_results_bbs_refresh)).autoRefresh();
        answered(standIn);
        RecyclerView list = tab.findViewById(R.id.search_results_bbs_recycler);
        // 1 + 20 + 1: the ask entry, a full page of 20 posts and the footer; a full page means
        // more pages may follow.
        assertEquals(1 + 20 + 1, list.getAdapter().getItemCount());

        // 滑到底：第二页的一篇接在后面
        layOut(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
        // The list is scrolled to its last row and laid out, then the idle scroll state is sent
        // directly so the list asks for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        answered(standIn);
        // Page two adds the remaining one of the 21 posts.
        assertEquals(1 + 21 + 1, list.getAdapter().getItemCount());
    }

    /** A second search may remove a result tab after its answer came and before the check that the answer posted runs. */
    @Test
    public void aResultTabRemovedBeforeItsPostedCheckRunsLeavesTheScreenStanding() throws Exception {
        SearchAllActivity668 activity = open(null);
        SearchResultsBBsFragment posts = SearchResultsBBsFragment.newInstance("双眼皮", "1");
        // The posts tab is placed straight in the activity's container, with no results fragment
        // around it.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.activity_search_fragment, posts).commitNow();
        RecyclerView list = posts.getView().findViewById(R.id.search_results_bbs_recycler);
        long end = System.currentTimeMillis() + 10000;
        // Main looper tasks run one at a time, so the loop stops as soon as the adapter is set,
        // before later posted tasks run. It sleeps while idle so the answer can arrive, and gives
        // up after 10 seconds.
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue(list.getAdapter() != null);
        // The tab is removed while tasks posted with its answer may still be queued; idling then
        // runs them after the tab is gone.
        activity.getSupportFragmentManager().beginTransaction().remove(posts).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity must still be running after those tasks.
        assertTrue(!activity.isFinishing());
    }
}
