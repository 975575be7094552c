/*
 * Drives the area picker dialog as a user would: it is built with an address that already has a
 * province, shown through a real activity's fragment manager, then tapped one level at a time. The
 * listener only appends what it receives, so the size of picked counts completed selections. The
 * expected outcome is that no callback fires until the district level is tapped, and then exactly
 * one fires with all three names filled in.
 */
package com.mivaro.service.ebuy.service.location.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.mivaro.service.ebuy.R;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectAreaDialogTest {

    /**
     * The list is looked up again on every call, so the helper taps whichever level the dialog is
     * showing at that moment; getChildAt counts only rows that are laid out, so position must be
     * one of those.
     */
    private static void pick(SelectAreaDialog dialog, int position) {
        ListView list = (ListView) dialog.getView().findViewById(R.id.select_area_list);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void picksProvinceCityAndDistrictFromTheShippedAreaList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SNAddress current = new SNAddress();
        current.setProvinceName("上海");
        final List<SNAddress> picked = new ArrayList<>();

        SelectAreaDialog dialog = new SelectAreaDialog.Builder()
                .setAddress(current)
                .setAreaType(3)
                .setOnAreaSelectedListener(new SelectAreaDialog.OnAreaSelectedListener() {
                    @Override
                    public void onAreaSelected(SNAddress address) {
                        picked.add(address);
                    }
                })
                .show(activity.getFragmentManager());
        // show only schedules the fragment transaction; without running it here, getView would
        // still be null. Idling the main looper then runs work posted to it, so the list is ready
        // before it is read.
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        ListView list = (ListView) dialog.getView().findViewById(R.id.select_area_list);
        // The province set on the current address is expected to come up checked, and it sits at
        // row 1 of the shipped list.
        assertEquals(1, list.getCheckedItemPosition());

        // The first two taps choose a province and then a city, so the listener must not have been
        // called yet.
        pick(dialog, 0);
        pick(dialog, 0);
        assertEquals(0, picked.size());
        // Tapping row 1 at the district level completes the pick, so the expected address is row
        // 0, then row 0, then row 1 of the three levels.
        pick(dialog, 1);

        assertEquals(1, picked.size());
        assertEquals("北京", picked.get(0).getProvinceName());
        assertEquals("市辖区", picked.get(0).getCityName());
        assertEquals("西城区", picked.get(0).getDistrictName());
    }
}
