/*
 * Builds a ListPicker over three bank names with index 1 preselected, moves its wheel past the end
 * of the list, and checks which item submit hands to the listener under the key data.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.epa.rxdcommonsdk.R;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.OnPickedListener;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.WlWheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The list picker: the item the wheel stops on is what submit hands on. */
@RunWith(RobolectricTestRunner.class)
public class ListPickerTest {

    @Test
    public void submitHandsOnTheWheelsItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Map<String, String> picked = new HashMap<>();
        // The 1 is the starting index; it is checked right below as the wheel's current item.
        ListPicker picker = new ListPicker(activity, Arrays.asList("工商银行", "建设银行", "招商银行"), 1, new OnPickedListener() {
            @Override
            public void onPicked(Map<String, String> result) {
                picked.putAll(result);
            }
        });
        View content = picker.getContentView();
        WlWheelView wheel = (WlWheelView) content.findViewById(R.id.data_picker);
        assertEquals(1, wheel.getCurrentItem());
        // Index 5 lies beyond the three items; the expected 招商银行 at index 2 fits either a clamp to
        // the last item or a wrap, since 5 mod 3 = 2.
        wheel.setCurrentItem(5);

        content.findViewById(R.id.submit).performClick();
        assertEquals("招商银行", picked.get("data"));
    }
}
