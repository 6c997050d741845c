/*
 * Tests TabDocAndHosListActivity, which holds a doctor list and a hospital list. It checks how the
 * type and screen extras pick the tab and filter, how the city picker's result reloads both lists,
 * and which intent a row click starts. Each test builds the activity with open and waits for both
 * lists to reach their row counts before acting, since the rows arrive after setup.
 */
package com.module.doctor;

import android.content.Intent;
import android.widget.ListView;

import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.doctor.controller.activity.TabDocAndHosListActivity;
import com.module.home.controller.activity.MainCitySelectActivity560;
import com.module.home.model.bean.ProjectDetailsListData;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.oblanex.activity.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 医生/医院列表：链接打开，选城市后两个列表按新城市重新加载；点一行打开那位医生或那家医院的主页
 */
@RunWith(RobolectricTestRunner.class)
public class TabDocAndHosListActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Puts type and screen into the launching intent before setup, so they are present when the
     * activity is created. screen may be null when no project filter is wanted.
     */
    private TabDocAndHosListActivity open(String type, ProjectDetailsListData screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabDocAndHosListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("screen", screen);
        return Robolectric.buildActivity(TabDocAndHosListActivity.class, intent).setup().get();
    }

    /**
     * Reads the list's own adapter, not a wrapped one, so any header rows would count toward the
     * total. A null adapter keeps the condition false.
     */
    private void awaitRows(final ListView list, final int rows) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
    }

    @Test
    public void theCityFilterReloadsBothLists() throws Exception {
        TabDocAndHosListActivity activity = open("1", null);
        ListView docs = activity.findViewById(R.id.doc_hos_doc_list);
        ListView hospitals = activity.findViewById(R.id.doc_hos_hos_list);
        awaitRows(docs, 4);
        awaitRows(hospitals, 3);

        activity.findViewById(R.id.doc_hos_city_rly).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The city row starts the picker for a result. The type extra 4 tells the picker who
        // called, and the picker answers with a result code equal to that type, as CityChoiceTest
        // checks.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(MainCitySelectActivity560.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("4", picker.intent.getStringExtra("type"));

        Intent chosen = new Intent();
        chosen.putExtra("city", "北京");
        // Hands the picked city back as if the picker had finished with result code 4 and a city
        // extra. The doctor list then reloads from four rows to two, and the hospital list from
        // three to one.
        shadow.receiveResult(picker.intent, 4, chosen);
        awaitRows(docs, 2);
        awaitRows(hospitals, 1);
        assertEquals("北京", ((android.widget.TextView) activity.findViewById(R.id.doc_hos_city_tv)).getText().toString());
    }

    @Test
    public void aHospitalLinkWithAProjectLabelShowsThatProjectsHospitals() throws Exception {
        TabDocAndHosListActivity activity = open("0", new ProjectDetailsListData("3", "皮肤"));
        // Type 0 with a project label opens on the tab at index 1 and checks its matching bottom
        // button. Both are read from static fields of the activity class.
        assertEquals(1, TabDocAndHosListActivity.tabHost.getCurrentTab());
        assertTrue(TabDocAndHosListActivity.bnBottom[1].isChecked());
        awaitRows(activity.findViewById(R.id.doc_hos_hos_list), 1);
        awaitRows(activity.findViewById(R.id.doc_hos_doc_list), 1);
    }

    @Test
    public void aRowOpensItsDoctorOrHospital() throws Exception {
        TabDocAndHosListActivity activity = open("1", null);
        ListView docs = activity.findViewById(R.id.doc_hos_doc_list);
        ListView hospitals = activity.findViewById(R.id.doc_hos_hos_list);
        awaitRows(docs, 4);
        awaitRows(hospitals, 3);

        // Position 1 of the doctor list and position 2 of the hospital list are the rows whose ids
        // the asserts expect: doctor 901 and hospital 3003.
        shadowOf(docs).performItemClick(1);
        Intent doctor = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorDetailsActivity592.class.getName(), doctor.getComponent().getClassName());
        assertEquals("901", doctor.getStringExtra("docId"));
        assertEquals("李医生", doctor.getStringExtra("docName"));

        shadowOf(hospitals).performItemClick(2);
        Intent hospital = shadowOf(activity).getNextStartedActivity();
        assertEquals(HosDetailActivity.class.getName(), hospital.getComponent().getClassName());
        assertEquals("3003", hospital.getStringExtra("hosid"));
    }
}
