/*
 * Checks three parts of the search list model. A StandardParams holding one ItemClusterDisplayBean
 * must survive a write to and read from a Parcel. LabelSelectUtil must remove the spaces from a
 * comma-separated label string, and Gson must fill ItemInfoBean's buyMinNum.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.LabelSelectUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandardParamsParcelTest {

    @Test
    public void standardListSurvivesTheParcelHandedToTheStandardScreen() {
        ItemClusterDisplayBean bean = new ItemClusterDisplayBean();
        bean.setPartNumber("000000000102001");
        bean.setNum("3");
        bean.setPrice(12.5);
        ArrayList<ItemClusterDisplayBean> list = new ArrayList<>();
        list.add(bean);
        StandardParams params = new StandardParams().setStanList(list);

        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it must be rewound to 0 before CREATOR reads
        // the same data back.
        parcel.setDataPosition(0);
        StandardParams copy = StandardParams.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been read from it.
        parcel.recycle();

        assertEquals(1, copy.getStanList().size());
        assertEquals("000000000102001", copy.getStanList().get(0).getPartNumber());
        assertEquals("3", copy.getStanList().get(0).getNum());
        // A delta of 0 requires 12.5 to come back exactly.
        assertEquals(12.5, copy.getStanList().get(0).getPrice(), 0);
    }

    @Test
    public void labelStringIsSplitAndJoinedWithoutSpaces() {
        // The separator ", " becomes ",", so "102001, 101001" gives "102001,101001".
        assertEquals("102001,101001", LabelSelectUtil.normalizeLabelString("102001, 101001"));
        // An empty string comes back empty.
        assertEquals("", LabelSelectUtil.normalizeLabelString(""));
    }

    @Test
    public void itemInfoTakesTheMinimumPurchaseFromBuyMinNum() {
        // Gson fills the field from the JSON key buyMinNum, and the getter returns the same
        // string.
        StandardParams.ItemInfoBean item = new Gson().fromJson("{\"buyMinNum\":\"2\"}", StandardParams.ItemInfoBean.class);
        assertEquals("2", item.getBuyMinNum());
    }
}
