/*
 * Checks that a NoCardResponseInfoBean survives a Parcel round trip. The bean holds a stamp, the
 * stamp holds a list with one card activity, and that activity holds a label list. The test writes
 * the bean, rewinds the parcel and rebuilds it through CREATOR, then reads each nested value back.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NoCardResponseInfoBeanTest {

    @Test
    public void addCardAnswerSurvivesTheParcelBetweenScreens() {
        CardActivityInfo activity = new CardActivityInfo();
        activity.setBankName("Bank A");
        activity.setOtherBank(true);
        activity.setStayLabel(new ArrayList<>(Arrays.asList("title", "content", "activity")));
        CardShowCashierStamp stamp = new CardShowCashierStamp();
        stamp.setAddCardActivityInfo(new ArrayList<>(Arrays.asList(activity)));
        stamp.setMinCardNoQuery("12");
        NoCardResponseInfoBean bean = new NoCardResponseInfoBean();
        bean.setAddCardShowCashierStamp(stamp);
        bean.setAddCardTipsLabel("tip");

        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound to zero first; without
        // that, createFromParcel would read past the written data.
        parcel.setDataPosition(0);
        NoCardResponseInfoBean copy = NoCardResponseInfoBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("tip", copy.getAddCardTipsLabel());
        CardShowCashierStamp stampCopy = copy.getAddCardShowCashierStamp();
        assertEquals("12", stampCopy.getMinCardNoQuery());
        assertEquals("Bank A", stampCopy.getAddCardActivityInfo().get(0).getBankName());
        assertEquals(true, stampCopy.getAddCardActivityInfo().get(0).isOtherBank());
        assertEquals("activity", stampCopy.getAddCardActivityInfo().get(0).getStayLabel().get(2));
        // The two parts that were never set are expected to come back as null, not as empty
        // objects.
        assertNull(copy.getNoCardAddCardInfo());
        assertNull(copy.getNoCardBankInfo());
    }
}
