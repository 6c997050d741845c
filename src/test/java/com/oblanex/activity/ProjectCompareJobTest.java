package com.oblanex.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.module.other.activity.ProjectContrastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The compare's 添加: the project search that it opens for a result hands the chosen project back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectCompareJobTest extends ScreenJobTestBase {

    @Test
    public void chosenProjectGoesBackToTheCompare() throws Exception {
        ProjectContrastActivity compare = open(ProjectContrastActivity.class, "sku_id", "1001", "tao_source", "0");
        click(compare.findViewById(R.id.ll_add));
        ShadowActivity.IntentForResult add = shadowOf(compare).getNextStartedActivityForResult();
        assertEquals(SearchProjectActivity.class.getName(), add.intent.getComponent().getClassName());

        SearchProjectActivity search = Robolectric.buildActivity(SearchProjectActivity.class, add.intent).setup().get();
        shadowOf(search).setCallingActivity(new ComponentName(compare, ProjectContrastActivity.class));
        EditText input = (EditText) search.findViewById(R.id.input_edit);
        input.requestFocus();
        shadowOf(search).setCurrentFocus(input);
        input.setText("双眼");
        search.findViewById(R.id.search_cancel_or_rly).performClick();
        final ListView list = (ListView) search.findViewById(R.id.pop_list_tao_project_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        shadowOf(list).performItemClick(0);
        assertEquals(10020, shadowOf(search).getResultCode());
        Intent chosen = shadowOf(search).getResultIntent();
        assertEquals("11", chosen.getStringExtra("sku_id"));
        shadowOf(compare).receiveResult(add.intent, 10020, chosen);
    }
}
