package com.mivaro.mobile.lsy.pageguide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideHighlight;
import com.mivaro.mobile.lsy.pageguide.manager.PageGuideManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A guide covers the page once; the same guide is not shown again, another one still is. */
@RunWith(RobolectricTestRunner.class)
public class PageGuideManagerTest {

    @Test
    public void eachGuideShowsOnlyOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuningSP.init(activity);
        View target = new View(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(target);

        PageGuideHighlight first = new PageGuideHighlight(activity);
        PageGuideManager.show(activity, 1024, first, target);
        PageGuideHighlight again = new PageGuideHighlight(activity);
        PageGuideManager.showGuide(activity, 1024, again, target);

        assertNotNull(first.getParent());
        assertNull(again.getParent());
        assertFalse(PageGuideManager.needShow(1024));
        assertTrue(PageGuideManager.shouldShow(2048));
    }
}
