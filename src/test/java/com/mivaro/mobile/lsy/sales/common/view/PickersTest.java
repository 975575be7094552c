/*
 * Drives OptionsPickerView, built through its Builder, on a Robolectric activity. The first test
 * links two wheels so that the second wheel's entries depend on the first wheel's choice. It
 * checks the entry shown, the indexes returnData hands to the listener, and that choosing a year
 * with fewer quarters shrinks the second wheel. The second test shows the picker, dismisses it and
 * shows it again straight away.
 */
package com.mivaro.mobile.lsy.sales.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.view.pickerview.OptionsPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Test
    public void theQuarterWheelFollowsTheChosenYearAndTheChoiceIsHandedOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 0 receives options1 and index 1 receives options2.
        final int[] chosen = new int[2];
        OptionsPickerView picker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                chosen[0] = options1;
                chosen[1] = options2;
            }
        }).build();
        // The year at index 0 has one quarter and the year at index 1 has three, so the second
        // wheel's range depends on the first wheel.
        List<List<String>> quarters = Arrays.asList(Arrays.asList("一季度"), Arrays.asList("一季度", "二季度", "三季度"));
        picker.setPicker(Arrays.asList("2025年", "2026年"), quarters);
        // Year index 1 with quarter index 2 selects the third entry of the three-entry list.
        picker.setSelectOptions(1, 2);
        picker.show();
        assertTrue(picker.isShowing());

        NumberPicker quarterWheel = (NumberPicker) picker.findViewById(R.id.options2);
        assertEquals("三季度", quarterWheel.getDisplayedValues()[quarterWheel.getValue()]);
        // returnData has to pass the current indexes, 1 and 2, to onOptionsSelect.
        picker.returnData();
        assertEquals(1, chosen[0]);
        assertEquals(2, chosen[1]);

        // Year 0 has a single quarter, so the second wheel's maximum becomes 0 even though index 2
        // was requested.
        picker.setSelectOptions(0, 2);
        assertEquals(0, quarterWheel.getMaxValue());
    }

    @Test
    public void aPickerDismissedAndShownAgainBeforeItsSlideEndsShowsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OptionsPickerView picker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
            }
        }).build();
        picker.show();
        // show follows dismiss at once, before the closing slide has finished, and the picker must
        // still report that it is showing.
        picker.dismiss();
        picker.show();
        assertTrue(picker.isShowing());
    }
}
