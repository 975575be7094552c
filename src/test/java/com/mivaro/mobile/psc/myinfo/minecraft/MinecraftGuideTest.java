/*
 * Presses the guide's next button repeatedly and checks the pager position, the previous-step
 * button, and whether the activity is finishing.
 */
package com.mivaro.mobile.psc.myinfo.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.myinfo.minecraft.ui.MinecraftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The newcomer's guide that my-info opens: its next button turns the pages and closes the guide after the last. */
@RunWith(RobolectricTestRunner.class)
public class MinecraftGuideTest {

    @Test
    public void nextTurnsEachPageThenClosesTheGuide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinecraftActivity.class);
        intent.putExtra("new_hand_form", "首页_我的");
        MinecraftActivity guide = Robolectric.buildActivity(MinecraftActivity.class, intent).setup().get();
        View next = guide.findViewById(R.id.iv_know);

        next.performClick();
        assertEquals(1, ((ViewPager) guide.findViewById(R.id.vp_minecraft)).getCurrentItem());
        // After the first press the previous-step button becomes visible.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.iv_last_step).getVisibility());
        // Four more presses make five in all, reaching page index 5 while the guide stays open;
        // the sixth press then closes it.
        for (int page = 2; page <= 5; page++) {
            next.performClick();
        }
        assertFalse(guide.isFinishing());
        next.performClick();
        assertTrue(guide.isFinishing());
    }
}
