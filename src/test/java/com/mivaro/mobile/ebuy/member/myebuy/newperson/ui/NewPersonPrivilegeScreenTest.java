/*
 * Hands the privileges page one EbuyFloorItem in an ArrayList under the privileges extra. It
 * checks that the grid's adapter holds exactly that one entry, and that the row the adapter builds
 * shows the item's name and description in their two text views.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.EbuyFloorItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The new member's privileges page shows each privilege that it is handed, with its name and
 * description.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPersonPrivilegeScreenTest {

    @Test
    public void showsEachPrivilegeWithItsNameAndDescription() {
        EbuyFloorItem coupon = new EbuyFloorItem();
        coupon.setName("新人券");
        coupon.setDescContent("满100减10");
        ArrayList<EbuyFloorItem> privileges = new ArrayList<EbuyFloorItem>();
        privileges.add(coupon);
        // putExtra with an ArrayList resolves to the Serializable overload, so the whole list
        // travels as a single extra.
        Intent intent = new Intent().putExtra("privileges", privileges);
        NewPersonPrivilegeActivity page = Robolectric.buildActivity(NewPersonPrivilegeActivity.class, intent).setup().get();
        GridView grid = page.findViewById(R.id.gv_privilege);
        assertEquals(1, grid.getAdapter().getCount());
        // With null as convertView the adapter builds a fresh row rather than recycling one, so
        // the bound texts can be read without laying out the grid.
        android.view.View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("新人券", ((TextView) row.findViewById(R.id.tv_right_title)).getText().toString());
        assertEquals("满100减10", ((TextView) row.findViewById(R.id.tv_right_desc)).getText().toString());
    }
}
