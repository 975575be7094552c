/*
 * Starts the feedback-type choice screen with a screenshot path and clicks its feedback row. It
 * then checks the intent that opens the editor: the editor class, the same path, and FROM_TYPE set
 * to FROM_TYPE_BY_FEEDBACK.
 */
package com.mivaro.mobile.lsy.base.util.screenshot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.util.screenshot.ui.ChooseFeedbackTypeActivity;
import com.mivaro.mobile.lsy.base.util.screenshot.ui.SnapShotEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screenshot feedback: the choice screen hands the screenshot to the editor, with the way
 * the edited picture leaves (feedback here).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotFeedbackTest {

    @Test
    public void feedbackChoiceOpensTheEditorWithTheShotAndItsWay() {
        Intent start = new Intent().putExtra("snap_shot_path_key", "/cache/shot.png");
        // setup() takes the activity through create, start and resume, so its views exist for the
        // click.
        ChooseFeedbackTypeActivity activity = Robolectric.buildActivity(ChooseFeedbackTypeActivity.class, start).setup().get();

        activity.findViewById(R.id.rl_feedback).performClick();

        // Robolectric records started activities instead of launching them, and this returns the
        // intent the click produced.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnapShotEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/cache/shot.png", next.getStringExtra("snap_shot_path_key"));
        assertEquals("FROM_TYPE_BY_FEEDBACK", next.getStringExtra("FROM_TYPE"));
    }
}
