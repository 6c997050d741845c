/*
 * Drives NewAddressActivity under Robolectric against the addresses table of standIn's server. One
 * test adds a row, edits the existing row with id 1 and then deletes that row. Another test checks
 * that a short phone number is refused. Each step opens a fresh activity with open, fills fields
 * with type and click, and waits in awaitFinish for the page to close before it reads the table.
 */
package com.module.my;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.module.my.controller.activity.NewAddressActivity;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * Delivery addresses through the address APIs: add, edit and delete on NewAddressActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest extends MyJobTestBase {

    /**
     * Runs the activity through setup(), so its fields exist before they are typed into. Flag "1"
     * with an empty id is the add path used here, and flag "2" with an id is the edit and delete
     * path.
     */
    private NewAddressActivity open(String flag, String addressId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAddressActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("address_id", addressId);
        return Robolectric.buildActivity(NewAddressActivity.class, intent).setup().get();
    }

    /**
     * Polls through standIn until the page finishes, which the tests take as the sign that the
     * save or delete went through.
     */
    private void awaitFinish(final NewAddressActivity page) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
    }

    @Test
    public void addressIsAddedEditedAndDeleted() throws Exception {
        // The uid set here is the one the new row must carry in the uid check below.
        Utils.setUid("1001");
        NewAddressActivity add = open("1", "");
        type(add, R.id.address_name_et, "小禾");
        type(add, R.id.address_phone_et, "13900139000");
        type(add, R.id.address_detail_et, "上海市静安区南京西路1号");
        click(add, R.id.address_save_bt);
        awaitFinish(add);
        JsonArray rows = standIn.server().table("addresses");
        // The table holds one row before this test, so a successful add gives 2 rows, with the new
        // row at index 1.
        assertEquals(2, rows.size());
        assertEquals("1001", rows.get(1).getAsJsonObject().get("uid").getAsString());

        final NewAddressActivity edit = open("2", "1");
        // Waits until address 1's stored detail shows in the field, so the typed text replaces the
        // loaded value rather than landing before it.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "北京市朝阳区建国路88号".equals(((TextView) edit.findViewById(R.id.address_detail_et)).getText().toString());
            }
        });
        type(edit, R.id.address_detail_et, "北京市海淀区中关村大街1号");
        click(edit, R.id.address_save_bt);
        awaitFinish(edit);
        // Row 0 is the address with id 1, so the edit changes it in place and the count stays 2.
        JsonObject first = rows.get(0).getAsJsonObject();
        assertEquals("北京市海淀区中关村大街1号", first.get("address").getAsString());
        assertEquals(2, rows.size());

        NewAddressActivity delete = open("2", "1");
        click(delete, R.id.address_delete_bt);
        awaitFinish(delete);
        // Deleting id 1 leaves only the row added above, named 小禾.
        assertEquals(1, rows.size());
        assertEquals("小禾", rows.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aBadPhoneIsRefused() throws Exception {
        NewAddressActivity add = open("1", "");
        type(add, R.id.address_name_et, "小禾");
        // Three digits fail the phone check at once, so the toast is read without waiting and the
        // table keeps its single row.
        type(add, R.id.address_phone_et, "139");
        type(add, R.id.address_detail_et, "上海市静安区南京西路1号");
        click(add, R.id.address_save_bt);
        assertEquals("请输入正确的手机号", latestToast());
        assertEquals(1, standIn.server().table("addresses").size());
    }
}
