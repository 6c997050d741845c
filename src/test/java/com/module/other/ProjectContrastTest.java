/*
 * Drives the project contrast screen opened for sku 1002, checking what each tab's list shows and
 * what reaches the taopk table on the backend server. Each tab is a ProjectContrastFragment, and
 * its RecyclerView is found by counting those fragments. awaitRows advances the main looper until
 * a tab holds the expected count with its first row bound, and check taps a row's checkbox. The
 * first test adds object 1004, seeded as a collects row, from tab 3, then deletes 1002 in edit
 * mode. The second adds a search result, delivered back with result code 10020.
 */
package com.module.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.module.other.activity.ProjectContrastActivity;
import com.module.other.activity.SearchProjectActivity;
import com.module.other.fragment.ProjectContrastFragment;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 项目对比（链接 7041 从商品打开）：我的对比列出带来的商品；从我的收藏选一个加进对比；编辑里选中一个删掉；
 * 添加：搜索商品，点中的加进对比
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectContrastTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Returns the list of the tab-th ProjectContrastFragment in fragment-manager order, or null
     * when fewer exist. n grows only for contrast fragments, because && skips n++ for any other
     * fragment: with contrast fragments a, b, c, d and tab 3, n reads 0, 1, 2, 3 and d's rv is
     * returned.
     */
    private static RecyclerView list(ProjectContrastActivity activity, int tab) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProjectContrastFragment && n++ == tab) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        return null;
    }

    private void awaitRows(final ProjectContrastActivity activity, final int tab, final int rows) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Advances 20 ms of looper time on each poll, so delayed posts run as well as
                // immediate ones.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                RecyclerView rv = list(activity, tab);
                // A matching count is not enough: row 0 must also have a view holder so check can
                // tap it; for zero rows no holder is required.
                return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows
                        && (rows == 0 || rv.findViewHolderForAdapterPosition(0) != null);
            }
        });
    }

    private static void check(ProjectContrastActivity activity, int tab, int row) {
        // Lets 20 ms of looper time pass before the tap; if the row has no view holder, the
        // chained call throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        list(activity, tab).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.project_contrast_check).performClick();
    }

    @Test
    public void listsAddsAndDeletes() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800138000");
        // One collection row for user 1001, pointing at object 1004 with type 3, is what tab 3 is
        // expected to list.
        standIn.server().table("collects").add(new JsonParser().parse("{\"uid\": \"1001\", \"objid\": \"1004\", \"type\": \"3\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectContrastActivity.class);
        // The product the screen opens with; it fills the single first row of tab 0.
        intent.putExtra("sku_id", "1002");
        intent.putExtra("tao_source", "0");
        final ProjectContrastActivity activity = Robolectric.buildActivity(ProjectContrastActivity.class, intent).setup().get();
        awaitRows(activity, 0, 1);
        assertEquals("双眼皮 全切", ((TextView) list(activity, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.project_contrast_title)).getText().toString());

        // 我的收藏里选上水光针，加进对比
        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(3);
        awaitRows(activity, 3, 1);
        check(activity, 3, 0);
        Thread.sleep(510);
        activity.findViewById(R.id.ll_add_other_bottom).performClick();
        awaitRows(activity, 0, 2);
        // Two taopk rows: the opened 1002 plus the added 1004.
        assertEquals(2, standIn.server().table("taopk").size());

        // 编辑：选中双眼皮删掉
        activity.findViewById(R.id.rl_edit).performClick();
        // In edit mode, row 0 of tab 0 is the 1002 entry; checking it marks it for deletion, which
        // the dialog's right button confirms.
        check(activity, 0, 0);
        activity.findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yuemei_dialog_right).performClick();
        awaitRows(activity, 0, 1);
        // After the deletion, the one remaining row is 1004, the item added from tab 3.
        assertEquals("1004", standIn.server().table("taopk").get(0).getAsJsonObject().get("tao_id").getAsString());
    }

    @Test
    public void addsAProductFoundBySearch() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectContrastActivity.class);
        intent.putExtra("sku_id", "1002");
        intent.putExtra("tao_source", "1");
        ProjectContrastActivity activity = Robolectric.buildActivity(ProjectContrastActivity.class, intent).setup().get();
        awaitRows(activity, 0, 1);

        activity.findViewById(R.id.ll_add).performClick();
        // The add button starts SearchProjectActivity for a result; its intent is reused both to
        // build the search screen and to deliver the result back.
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        final SearchProjectActivity search = Robolectric.buildActivity(SearchProjectActivity.class, add.intent).setup().get();
        search.findViewById(R.id.search_project_search).performClick();
        // An empty keyword is refused with a toast and leaves the result list without an adapter.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) search.findViewById(R.id.search_project_list)).getAdapter());

        ((EditText) search.findViewById(R.id.search_project_edit)).setText("水光");
        search.findViewById(R.id.search_project_search).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = search.findViewById(R.id.search_project_list);
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        // Tapping the first result must set result code 10020; receiveResult then hands the
        // search's result intent to the contrast activity as if it had returned.
        shadowOf((ListView) search.findViewById(R.id.search_project_list)).performItemClick(0);
        assertEquals(10020, shadowOf(search).getResultCode());
        shadowOf(activity).receiveResult(add.intent, 10020, shadowOf(search).getResultIntent());
        awaitRows(activity, 0, 2);
        assertEquals("水光针 基础补水", ((TextView) list(activity, 0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.project_contrast_title)).getText().toString());
        // Two projects are now selected: the one the screen opened with and the search result.
        assertEquals("已选2个项目", ((TextView) activity.findViewById(R.id.tv_select_num)).getText().toString());
    }
}
