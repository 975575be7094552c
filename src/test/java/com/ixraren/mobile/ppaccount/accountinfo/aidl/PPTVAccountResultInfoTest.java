/*
 * Round-trips a PPTVAccountResultInfo through a Parcel and checks that each public String field
 * comes back with its own value, so a field written or read out of order shows up as a mismatch.
 */
package com.ixraren.mobile.ppaccount.accountinfo.aidl;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PPTVAccountResultInfoTest {

    @Test
    public void everyFieldComesBackInItsOwnPlaceAfterAParcel() throws Exception {
        PPTVAccountResultInfo info = new PPTVAccountResultInfo();
        java.lang.reflect.Field[] fields = PPTVAccountResultInfo.class.getFields();
        for (java.lang.reflect.Field field : fields) {
            if (field.getType() == String.class) {
                // Each field gets a value built from its own name, so two swapped fields give two
                // different wrong strings.
                field.set(info, field.getName() + "-value");
            }
        }
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PPTVAccountResultInfo copy = PPTVAccountResultInfo.CREATOR.createFromParcel(parcel);
        int strings = 0;
        for (java.lang.reflect.Field field : fields) {
            if (field.getType() == String.class) {
                assertEquals(field.getName() + "-value", field.get(copy));
                strings++;
            }
        }
        // The count is pinned at 23 public String fields, so adding or dropping one changes this
        // number.
        assertEquals(23, strings);
        parcel.recycle();
    }
}
