/*
 * Robolectric tests for the all-projects tree screen and ChannelPartsActivity738. The tree test
 * clicks rows in the left list to change the right list, then clicks a child entry to check the
 * Intent that opens a channel. openChannel, list and categoryPopUp are helpers. They build a
 * channel from Intent extras, wait until its pagers or a tab's list have adapters, and hand the
 * result back for assertions. The pop-up test calls categoryPopUp twice for the same board, so the
 * second call runs after the first pop-up's tap and dismissal.
 */
package com.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.base.view.YMTabLayoutAdapter;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.home.controller.activity.AllProjectActivity;
import com.module.home.controller.activity.ChannelPartsActivity738;
import com.module.home.fragment.ChannelSelectFrament;
import com.module.home.fragment.ProjectDiaryFragment;
import com.module.home.fragment.ProjectDoctorFragment;
import com.module.home.fragment.ProjectHospitalFragment;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 全部项目（channel/allpart）的分类树，点项目进频道页；频道页（channel/getPartAllLabel、channel/partdetails）按频道给出的标签和日记、医生、医院tab
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectsAndChannelsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void allProjectsShowTheTreeAndAProjectOpensItsChannel() throws Exception {
        final AllProjectActivity activity = Robolectric.buildActivity(AllProjectActivity.class).setup().get();
        final RecyclerView left = activity.findViewById(R.id.all_project_left_rl);
        final RecyclerView right = activity.findViewById(R.id.all_project_right_lv);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return left.getAdapter() != null && right.getAdapter() != null;
            }
        });
        assertEquals(2, left.getAdapter().getItemCount());
        assertEquals(2, right.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition only returns holders for rows that have been laid out,
        // so the list is laid out before a row is clicked.
        layOut(left);
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Selecting the second left row swaps the right list to that category's single row.
        assertEquals(1, right.getAdapter().getItemCount());

        // Going back to the first left row restores its two right rows. The right list needs its
        // own layout pass before those rows have holders.
        left.findViewHolderForAdapterPosition(0).itemView.performClick();
        layOut(right);
        // A right row's children are plain views inside item_project_right_children, not
        // RecyclerView rows, so the first one is reached with getChildAt.
        LinearLayout children = right.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_project_right_children);
        children.getChildAt(0).performClick();
        // getNextStartedActivity returns the Intent the activity passed to startActivity, without
        // launching the target.
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelPartsActivity738.class.getName(), channel.getComponent().getClassName());
        assertEquals("111", channel.getStringExtra("three_id"));
    }

    /**
     * Builds a channel from its one and two ids and title, waits until both pagers have adapters,
     * and checks the title and the four bottom tabs. It then selects the diary tab at index 3, so
     * callers start there. three_id is fixed at 0 and home_source at 1 for every channel opened
     * this way. Each call builds a new activity, and the earlier one is not destroyed.
     */
    private ChannelPartsActivity738 openChannel(String oneId, String twoId, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelPartsActivity738.class);
        intent.putExtra("one_id", oneId);
        intent.putExtra("two_id", twoId);
        intent.putExtra("three_id", "0");
        intent.putExtra("title", title);
        intent.putExtra("home_source", "1");
        final ChannelPartsActivity738 activity = Robolectric.buildActivity(ChannelPartsActivity738.class, intent).setup().get();
        final ViewPager bottom = activity.findViewById(R.id.fragment_bottom_channel_pager);
        final ViewPager top = activity.findViewById(R.id.fragment_top_channel_pager);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bottom.getAdapter() != null && top.getAdapter() != null;
            }
        });
        assertEquals(title, ((TextView) activity.findViewById(R.id.channel_parts_titlebar_title)).getText().toString());
        assertEquals(4, bottom.getAdapter().getCount());
        assertEquals("日记", bottom.getAdapter().getPageTitle(3));
        bottom.setCurrentItem(3);
        return activity;
    }

    /** The rows of a bottom tab's list (医院 1, 医生 2, 日记 3) once they came. */
    private RecyclerView list(ChannelPartsActivity738 activity, int tab) throws Exception {
        final Fragment fragment = ((YMTabLayoutAdapter) ((ViewPager) activity.findViewById(R.id.fragment_bottom_channel_pager)).getAdapter()).getItem(tab);
        final int id = new int[]{0, R.id.project_hos_rec, R.id.project_doc_rec, R.id.project_diary_rec}[tab];
        // The wait needs the fragment's view to exist and its recycler to have an adapter. The
        // same lookup is then repeated for the return value.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) fragment.getView().findViewById(id)).getAdapter() != null;
            }
        });
        return fragment.getView().findViewById(id);
    }

    @Test
    public void twoChannelsShowTheirOwnLabelsAndLists() throws Exception {
        ChannelPartsActivity738 eyes = openChannel("1", "11", "双眼皮");
        TabLayout tabs = eyes.findViewById(R.id.fragment_top_channel_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("开眼角", ((YMTabLayoutAdapter) ((ViewPager) eyes.findViewById(R.id.fragment_top_channel_pager)).getAdapter()).getPageTitle(1));
        // 医院、医生、日记三个tab各自请求本频道的列表
        YMTabLayoutAdapter bottom = (YMTabLayoutAdapter) ((ViewPager) eyes.findViewById(R.id.fragment_bottom_channel_pager)).getAdapter();
        assertTrue(bottom.getItem(1) instanceof ProjectHospitalFragment);
        assertTrue(bottom.getItem(2) instanceof ProjectDoctorFragment);
        assertTrue(bottom.getItem(3) instanceof ProjectDiaryFragment);
        // Expected counts are 10 diaries, 2 doctors and 2 hospitals. Each list waits separately,
        // because each tab loads on its own.
        assertEquals(10, list(eyes, 3).getAdapter().getItemCount());
        assertEquals(2, list(eyes, 2).getAdapter().getItemCount());
        assertEquals(2, list(eyes, 1).getAdapter().getItemCount());

        // 双眼皮的日记翻页：第2页2篇，第3页没有了，不再重复已有的日记
        final RecyclerView diaries = list(eyes, 3);
        // The diary list's direct parent is taken as its SmartRefreshLayout, and the cast throws
        // if it is nested differently.
        final SmartRefreshLayout refresh = (SmartRefreshLayout) diaries.getParent();
        // startLoadMore is private and is invoked by reflection in place of the pull-up gesture.
        Method loadMore = SmartRefreshLayout.class.getDeclaredMethod("startLoadMore");
        loadMore.setAccessible(true);
        final Field noMore = SmartRefreshLayout.class.getDeclaredField("noMoreData");
        noMore.setAccessible(true);
        // Two load-more rounds, each followed by SearchTest.answered. Page 2 brings 2 diaries and
        // page 3 brings none, so the count goes 10, 12, 12 and the empty page leaves noMoreData
        // set.
        for (int page = 0; page < 2; page++) {
            loadMore.invoke(refresh);
            SearchTest.answered(standIn);
        }
        assertTrue(noMore.getBoolean(refresh));
        assertEquals(12, diaries.getAdapter().getItemCount());

        // 滑过一屏：展开官方咨询入口，图标由 chat/officialchat 给的地址加载
        diaries.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        diaries.layout(0, 0, 320, 470);
        diaries.scrollBy(0, 600);
        assertEquals(View.VISIBLE, eyes.findViewById(R.id.office_chat_layout).getVisibility());
        final ImageView unfolded = eyes.findViewById(R.id.office_chat_text2);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each check advances the main looper by 100 ms. The drawable must reach a 3:1
                // shape, such as 90 by 30.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return unfolded.getDrawable().getIntrinsicWidth() == 3 * unfolded.getDrawable().getIntrinsicHeight();
            }
        });

        // 八个四级标签：收起时显示前五个和"展开"，展开后全显示
        Fragment labels = ((YMTabLayoutAdapter) ((ViewPager) eyes.findViewById(R.id.fragment_top_channel_pager)).getAdapter()).getItem(0);
        assertTrue(labels instanceof ChannelSelectFrament);
        RecyclerView grid = labels.getView().findViewById(R.id.rv);
        // Six rows when collapsed means five labels plus the expand item, which sits at position 5
        // and is clicked next.
        assertEquals(6, grid.getAdapter().getItemCount());
        layOut(grid);
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Nine rows after expanding: all eight labels plus one more item. The grid is laid out
        // again because its rows changed.
        assertEquals(9, grid.getAdapter().getItemCount());
        layOut(grid);
        // Position 1 is the second label. Clicking it makes the fragment record that label's id,
        // which getmFour_id exposes.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("112", ((ChannelSelectFrament) labels).getmFour_id());

        // 鼻部的频道：自己的标签和列表
        ChannelPartsActivity738 nose = openChannel("2", "21", "隆鼻");
        ViewPager noseTop = nose.findViewById(R.id.fragment_top_channel_pager);
        assertEquals("隆鼻", noseTop.getAdapter().getPageTitle(0));
        assertEquals("鼻综合", noseTop.getAdapter().getPageTitle(1));
        RecyclerView noseLabels = ((YMTabLayoutAdapter) noseTop.getAdapter()).getItem(0).getView().findViewById(R.id.rv);
        assertEquals(3, noseLabels.getAdapter().getItemCount());
        assertEquals(1, list(nose, 3).getAdapter().getItemCount());
        assertEquals(1, list(nose, 2).getAdapter().getItemCount());
    }

    /** The channel's pop-up (channel/getcategoryalert) once it shows, or null when none shows after the channel loaded. */
    private Dialog categoryPopUp(String twoId, String threeId) throws Exception {
        // Builds a channel under one id 3 with the given two and three ids, waits for the bottom
        // pager and for SearchTest.answered, then looks at the most recent dialog Robolectric
        // recorded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelPartsActivity738.class);
        intent.putExtra("one_id", "3");
        intent.putExtra("two_id", twoId);
        intent.putExtra("three_id", threeId);
        intent.putExtra("title", "玻尿酸");
        intent.putExtra("home_source", "1");
        final ChannelPartsActivity738 activity = Robolectric.buildActivity(ChannelPartsActivity738.class, intent).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) activity.findViewById(R.id.fragment_bottom_channel_pager)).getAdapter() != null;
            }
        });
        SearchTest.answered(standIn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only if it is still showing and holds the category list. getLatestDialog
        // keeps returning the last dialog shown. So after an earlier pop-up was dismissed, a call
        // that shows nothing new gets that dismissed dialog back and yields null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_category_list) != null ? dialog : null;
    }

    @Test
    public void aChannelsPopUpOffersItsProductsByTurnsAndATapOpensTheProductOnce() throws Exception {
        // 频道"玻尿酸"（board 31）有三个商品：分三组，先显示第一组，"换一批"换到第二组
        Dialog popUp = categoryPopUp("31", "");
        assertEquals("为你推荐", ((TextView) popUp.findViewById(R.id.dialog_category_title)).getText().toString());
        RecyclerView products = popUp.findViewById(R.id.dialog_category_list);
        layOut(products);
        // Three products split into three groups leaves one row on screen.
        assertEquals(1, products.getAdapter().getItemCount());
        assertEquals("玻尿酸填充 苹果肌", ((TextView) products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_category_title)).getText().toString());
        // The change button moves to the second group. Its first row is tapped after a fresh
        // layout.
        popUp.findViewById(R.id.dialog_category_change).performClick();
        layOut(products);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The started Intent is read from the application's shadow rather than the activity's.
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TaoDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1004", product.getStringExtra("id"));
        // The dialog is dismissed and answers are let in before the second call, so that call
        // starts from the state the tap left.
        popUp.dismiss();
        SearchTest.answered(standIn);

        // 点过一次，这个频道不再弹
        assertEquals(null, categoryPopUp("31", ""));
    }
}
