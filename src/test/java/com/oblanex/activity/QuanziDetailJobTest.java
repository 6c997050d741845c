package com.oblanex.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.module.community.model.bean.BBsListData550;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A group page (opened from the community's group list with "url_name"): its header and posts come from
 * the stand-in; writing in a question group offers the choice of what to post.
 */
@RunWith(RobolectricTestRunner.class)
public class QuanziDetailJobTest extends ScreenJobTestBase {

    @Test
    public void groupShowsItsPostsAndOffersPosting() throws Exception {
        QuanziDetailActivity group = open(QuanziDetailActivity.class, "url_name", "shuangyanpi");
        final ListView list = group.findViewById(R.id.homepage_bbs_list_view);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount();
            }
        });
        assertEquals("双眼皮", ((TextView) group.findViewById(R.id.wan_beautifu_docname)).getText().toString());
        // the group has no header image: its title and description show in its place
        assertTrue(group.findViewById(R.id.nodata_ly).isShown());
        BBsListData550 first = (BBsListData550) list.getItemAtPosition(list.getHeaderViewsCount());
        assertEquals("101", first.getQ_id());

        click(group.findViewById(R.id.bbs_detail_bottom_content_rly));
        Intent choose = started(group, SelectSendPostsActivity.class.getName());
        assertEquals("1", choose.getStringExtra("cateid"));
    }
}
