package com.module.community;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.module.community.controller.activity.PersonCenterActivity595;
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
 * 他人主页：用户信息（usernew/userhomepage）和TA的帖子（user/mypost）来自后台
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void showsTheUserAndTheirPosts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonCenterActivity595.class);
        intent.putExtra("id", "900");
        final PersonCenterActivity595 activity = Robolectric.buildActivity(PersonCenterActivity595.class, intent).setup().get();
        final TextView name = activity.findViewById(R.id.title_name1);
        final ListView list = activity.findViewById(R.id.homepage_bbs_list_view);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.getText().length() > 0 && list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount();
            }
        });
        assertEquals("美丽日记", name.getText().toString());
        assertEquals("TA的帖子（5）", ((TextView) activity.findViewById(R.id.person_he_bbs_tv)).getText().toString());
        // 用户900发了5篇帖子（101, 106, 111, 116, 121），列表另有一个头部
        ListAdapter adapter = list.getAdapter();
        assertEquals(5, adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
