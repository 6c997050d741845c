package com.oblanex.activity;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.BaikeFourApi;
import com.module.community.model.bean.BBsListData550;
import com.module.other.netWork.StandInRule;
import com.oblanex.fragment.CollectBBsFragment;
import com.oblanex.util.Cfg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * My collections: a post collected on its page (as the post page sends it) shows in the posts tab, and
 * removing it there removes it from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionsJobTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void collectedPostShowsAndIsRemoved() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        Map<String, Object> collect = new HashMap<>();
        collect.put("uid", "1001");
        collect.put("objid", "102");
        collect.put("type", "2");
        final boolean[] done = {false};
        new BaikeFourApi().getCallBack(RuntimeEnvironment.getApplication(), collect, new BaseCallBackListener() {
            @Override
            public void onSuccess(Object o) {
                done[0] = true;
            }
        });
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final CollectBBsFragment posts = new CollectBBsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, posts).commitNow();
        final ListView list = posts.getListView();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
            }
        });
        BBsListData550 shown = (BBsListData550) list.getItemAtPosition(list.getHeaderViewsCount());
        assertEquals("鼻综合三个月恢复记录", shown.getTitle());

        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return standIn.server().table("collects").size() == 0;
            }
        });
    }
}
