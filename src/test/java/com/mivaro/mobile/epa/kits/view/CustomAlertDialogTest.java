/*
 * Shows the alert through its static factories on an activity's framework FragmentManager, drains
 * the looper so the fragment's view exists, then reads and clicks that view. The first test checks
 * that the title text, the right button's label and its listener are the ones passed in. The
 * second shows a checkbox alert with its own right-button listener, then a plain two-button alert
 * with a null right listener on the same manager. Clicking the newer alert's right button must not
 * run the earlier alert's listener.
 */
package com.mivaro.mobile.epa.kits.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** The epa kits' alert: title, message and two buttons, each telling its listener. */
@RunWith(RobolectricTestRunner.class)
public class CustomAlertDialogTest {

    @Test
    public void alertShowsItsTextsAndTellsTheRightButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] rightClicked = new boolean[1];
        CustomAlertDialog dialog = CustomAlertDialog.showTitleTwoBtn(activity.getFragmentManager(), "开通提醒", "是否开通指纹支付",
                "取消", null, "开通", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightClicked[0] = true;
                    }
                }, true);
        // The dialog is shown through a fragment transaction; idling the main looper lets it
        // complete, so getView is not null below.
        ShadowLooper.idleMainLooper();

        View view = dialog.getView();
        assertEquals("开通提醒", ((TextView) view.findViewById(R.id.kits_dialog_title)).getText().toString());
        Button right = (Button) view.findViewById(R.id.kits_dialog_right_btn);
        assertEquals("开通", right.getText().toString());
        // performClick runs the listener synchronously, so the flag is already set on the next
        // line.
        right.performClick();
        assertTrue(rightClicked[0]);
    }

    @Test
    public void aLaterAlertDoesNotRunTheListenerOfAnEarlierCheckBoxAlert() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] earlierRan = new boolean[1];
        CustomAlertDialog.showByMsgAndCheckBox(activity.getFragmentManager(), "关闭提醒", "是否关闭指纹支付", "不再提示",
                "取消", null, "关闭", new CustomAlertDialog.ButtonClickListener() {
                    @Override
                    public void onClick(View v, boolean isChecked, HashMap<String, Object> params) {
                        earlierRan[0] = true;
                    }
                }, true);
        ShadowLooper.idleMainLooper();
        // The right listener is null: clicking must do no harm and must not reach the listener of
        // the alert shown before.
        CustomAlertDialog dialog = CustomAlertDialog.showTitleTwoBtn(activity.getFragmentManager(), "开通提醒", "是否开通指纹支付",
                "取消", null, "开通", null, true);
        ShadowLooper.idleMainLooper();

        dialog.getView().findViewById(R.id.kits_dialog_right_btn).performClick();
        assertFalse(earlierRan[0]);
    }
}
