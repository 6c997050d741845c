package com.module.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.module.base.view.YMTabLayoutAdapter;
import com.module.home.controller.activity.AllProjectActivity;
import com.module.home.controller.activity.ChannelPartsActivity738;
import com.module.home.fragment.ChannelSelectFrament;
import com.module.home.fragment.ProjectDiaryFragment;
import com.module.home.fragment.ProjectDoctorFragment;
import com.module.home.fragment.ProjectHospitalFragment;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 全部项目（channel/allpart）的分类树，点项目进频道页；频道页（channel/getPartAllLabel、channel/partdetails）的标签和日记、医生、医院tab
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectsAndChannelsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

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

        layOut(left);
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, right.getAdapter().getItemCount());

        left.findViewHolderForAdapterPosition(0).itemView.performClick();
        layOut(right);
        LinearLayout children = right.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_project_right_children);
        children.getChildAt(0).performClick();
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelPartsActivity738.class.getName(), channel.getComponent().getClassName());
        assertEquals("111", channel.getStringExtra("three_id"));
    }

    @Test
    public void aChannelShowsItsLabelsAndTabs() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelPartsActivity738.class);
        intent.putExtra("one_id", "1");
        intent.putExtra("two_id", "11");
        intent.putExtra("three_id", "0");
        intent.putExtra("title", "双眼皮");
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
        assertEquals("双眼皮", ((android.widget.TextView) activity.findViewById(R.id.channel_parts_titlebar_title)).getText().toString());
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.fragment_top_channel_tab)).getTabCount());
        assertEquals(4, bottom.getAdapter().getCount());
        assertEquals("日记", bottom.getAdapter().getPageTitle(3));
        // 医院、医生、日记三个tab各自请求自己的列表
        YMTabLayoutAdapter tabs = (YMTabLayoutAdapter) bottom.getAdapter();
        assertTrue(tabs.getItem(1) instanceof ProjectHospitalFragment);
        assertTrue(tabs.getItem(2) instanceof ProjectDoctorFragment);
        assertTrue(tabs.getItem(3) instanceof ProjectDiaryFragment);
        bottom.setCurrentItem(3);
        final RecyclerView diaries = tabs.getItem(3).getView().findViewById(R.id.project_diary_rec);
        final RecyclerView doctors = tabs.getItem(2).getView().findViewById(R.id.project_doc_rec);
        final RecyclerView hospitals = tabs.getItem(1).getView().findViewById(R.id.project_hos_rec);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return diaries.getAdapter() != null && doctors.getAdapter() != null && hospitals.getAdapter() != null;
            }
        });
        assertEquals(3, diaries.getAdapter().getItemCount());
        assertEquals(4, doctors.getAdapter().getItemCount());
        assertEquals(3, hospitals.getAdapter().getItemCount());

        // 八个四级标签：收起时显示前五个和"展开"，展开后全显示
        Fragment labels = ((YMTabLayoutAdapter) top.getAdapter()).getItem(0);
        assertTrue(labels instanceof ChannelSelectFrament);
        RecyclerView grid = labels.getView().findViewById(R.id.rv);
        assertEquals(6, grid.getAdapter().getItemCount());
        layOut(grid);
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(9, grid.getAdapter().getItemCount());
        layOut(grid);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("112", ((ChannelSelectFrament) labels).getmFour_id());
    }
}
