/*
 * Inflates the real-name base layout into a plain activity and works its TitleView by id: the
 * title text, the right-side text button and the right-side image.
 */
package com.mivaro.mobile.epa.primaryrealname.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.primaryrealname.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The real-name screens' base layout, by the given R numbers: its title bar and fragment area.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleViewTest {

    @Test
    public void baseLayoutShowsTitleBarAndRightButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.prn_sdk_activity_base);
        TitleView titleView = (TitleView) activity.findViewById(R.id.title_view);
        assertNotNull(activity.findViewById(R.id.layout_fragment));

        titleView.setTitle("实名认证");
        // An empty title is ignored, so the text set just before stays shown.
        titleView.setTitle("");
        assertEquals("实名认证", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // With false first and a string id, the text button becomes visible while the image stays
        // gone; no click listener is given.
        titleView.setRightButton(false, R.string.prn_sdk_cancel, null);
        TextView right = (TextView) activity.findViewById(R.id.btn_right_text);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.head_right_image).getVisibility());
        // hideRightViews sets the text button to GONE rather than INVISIBLE, so it frees its
        // space.
        titleView.hideRightViews();
        assertEquals(View.GONE, right.getVisibility());
    }
}
