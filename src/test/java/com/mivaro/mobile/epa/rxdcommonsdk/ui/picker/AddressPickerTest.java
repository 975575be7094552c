/*
 * Builds an AddressPicker on a plain activity, moves the province wheel to index 4, presses
 * submit, and reads the values the listener receives under province, city and county. With the
 * bundled area list, index 4 is 江苏, and the city and county wheels must follow it to 南京市 and 玄武区
 * instead of keeping the first province's entries.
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

import java.util.HashMap;
import java.util.Map;

/** The address picker: the area list of the assets fills its wheels, and a new province brings its own city and area. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickerTest {

    @Test
    public void pickedAreaFollowsTheProvinceWheel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Map<String, String> picked = new HashMap<>();
        AddressPicker picker = new AddressPicker(activity, new OnPickedListener() {
            @Override
            public void onPicked(Map<String, String> result) {
                // The picker hands a map keyed province, city and county; copying it out lets the
                // assertions read it after submit.
                picked.putAll(result);
            }
        });
        View content = picker.getContentView();
        ((WlWheelView) content.findViewById(R.id.province_picker)).setCurrentItem(4);

        // Submit reads all three wheels at this moment, so the city and county must already have
        // changed with the province.
        content.findViewById(R.id.submit).performClick();
        assertEquals("江苏", picked.get("province"));
        assertEquals("南京市", picked.get("city"));
        assertEquals("玄武区", picked.get("county"));
    }
}
