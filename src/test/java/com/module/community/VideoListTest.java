package com.module.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.module.community.controller.activity.VideoListActivity;
import com.module.community.controller.adapter.VideoListAdapter;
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

/**
 * 视频列表：打开帖子里的视频，列表来自 bbs/video
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void videosComeFromTheStandIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        intent.putExtra("id", "301");
        final VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        final RecyclerView pager = activity.findViewById(R.id.activity_video_pager);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        VideoListAdapter adapter = (VideoListAdapter) pager.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("双眼皮恢复一周", adapter.getListDatas().get(0).getTitle());
    }
}
