/*
 * Opens the label filter with one label group whose only attribute starts selected, passed as the
 * parcelable extra tag_label_request. The test then taps reset and then confirm. The screen should
 * set result code 1000 and return the same group under tag_label_result, with that attribute now
 * unselected.
 */
package com.mivaro.mobile.psc.commodity.list.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.commodity.list.model.LabelListResp;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The label filter: reset unpicks the labels it was opened with, and confirm hands them back. */
@RunWith(RobolectricTestRunner.class)
public class PSCFilterScreenTest {

    @Test
    public void resetThenConfirmReturnsTheLabelsUnpicked() {
        // isSeleted is spelled as the model spells it, so Gson fills it; it starts true so that
        // reset has a selection to clear.
        LabelListResp labels = GsonHelper.toTypeFromString("{\"data\":[{\"labelName\":\"Brand\",\"type\":\"1\","
                + "\"attrList\":[{\"labelAttrName\":\"A\",\"labelAttrCode\":\"a\",\"isSeleted\":true}]}]}", LabelListResp.class);
        Intent intent = new Intent().putParcelableArrayListExtra("tag_label_request", labels.getData());
        PSCFilterActivity screen = Robolectric.buildActivity(PSCFilterActivity.class, intent).setup().get();

        screen.findViewById(R.id.tv_reset).performClick();
        // Confirm comes after reset, so the returned list should reflect the cleared state rather
        // than the state the screen opened with.
        screen.findViewById(R.id.tv_sure).performClick();

        // The result code is compared as a plain number; a caller of this screen has to check for
        // the same value.
        assertEquals(1000, shadowOf(screen).getResultCode());
        ArrayList<LabelListResp.LabelResultVo> result = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("tag_label_result");
        assertEquals("Brand", result.get(0).getLabelName());
        assertFalse(result.get(0).getAttrList().get(0).isSeleted());
    }
}
