/*
 * Tests CitySearchActivity: typing into the search box triggers the city search and fills the
 * result list, and clicking a result stores it as the current city and finishes the screen.
 */
package com.module.home;

import android.widget.EditText;
import android.widget.ListView;

import com.module.home.controller.activity.CitySearchActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 城市搜索：按输入的字查 city/searchcity，点一个结果就成为当前城市并关闭
 */
@RunWith(RobolectricTestRunner.class)
public class CitySearchTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void typedNameIsSearchedAndThePickedCityIsStored() throws Exception {
        final CitySearchActivity activity = Robolectric.buildActivity(CitySearchActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.city_search_list);
        ((EditText) activity.findViewById(R.id.city_search_edit)).setText("州");
        // The list fills only after the typed text is searched and answered, so the test waits for
        // a non-empty adapter rather than an exact count.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        // 名字里带"州"的只有广州、杭州
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 of the two results is 杭州, which Utils.getCity must then return.
        list.performItemClick(null, 1, 1);
        assertEquals("杭州", Utils.getCity());
        assertTrue(activity.isFinishing());
    }
}
