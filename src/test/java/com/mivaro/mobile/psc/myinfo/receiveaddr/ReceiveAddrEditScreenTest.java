/*
 * Builds ReceiveAddrEditActivity from an intent shaped like the one the address list sends: type
 * "edit", with the address bean as a Parcelable extra under "address_data". It then checks that
 * the name field's cursor sits after the whole name and that the phone field is filled.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;

import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.psc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An address opened for editing, as the address list hands it on. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAddrEditScreenTest {

    @Test
    public void anAddressWhoseContactNameHoldsASpaceOpensForEditing() {
        ReceiveAddressModel.DataBean address = new ReceiveAddressModel.DataBean();
        address.setContactPerson("Li Na");
        address.setContactPhone("13800000001");
        // The cast picks the Parcelable overload of putExtra, so the bean travels as a Parcelable
        // extra rather than through another overload.
        Intent intent = new Intent().putExtra("type", "edit").putExtra("address_data", (Parcelable) address);
        ReceiveAddrEditActivity screen = Robolectric.buildActivity(ReceiveAddrEditActivity.class, intent).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.et_name);
        // With "Li Na", both sides are 5 only if the whole name, space included, was filled in and
        // the cursor was put at its end.
        assertEquals(name.getText().length(), name.getSelectionEnd());
        assertEquals("13800000001", ((EditText) screen.findViewById(R.id.et_phone)).getText().toString());
    }
}
