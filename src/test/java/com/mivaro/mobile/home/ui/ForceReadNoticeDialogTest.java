/*
 * Builds the notice dialog through its builder, shows it on the activity's fragment manager, and
 * drives its countdown with the main looper's virtual clock. The notice has isShow 1 and hasNext
 * 0, making it the last one. Its button starts disabled, with a 3 s count in its label. Only after
 * three seconds of looper time does the button become enabled; a click then calls the listener
 * once and removes the dialog.
 */
package com.mivaro.mobile.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.bean.FroceReadNoticeResp;
import com.mivaro_mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The notice the home screen makes the user read before going on. */
@RunWith(RobolectricTestRunner.class)
public class ForceReadNoticeDialogTest {

    @Test
    public void theLastNoticeCanBeConfirmedOnlyAfterItsThreeSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FroceReadNoticeResp.DataBean notice = new FroceReadNoticeResp.DataBean();
        notice.setIsShow("1");
        notice.setHasNext("0");
        notice.setNoticeTitle("系统公告");
        notice.setNoticeContent("<p>门店盘点通知</p>");
        final int[] confirmed = {0};

        new ForceReadNoticeDialog.NoticeDialogBuilder().setData(notice).setCallback(new ForceReadNoticeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                confirmed[0]++;
            }
        }).show(activity.getFragmentManager());
        // Running the pending transactions and then idling the looper adds the dialog and lets its
        // view and first countdown step appear before the checks.
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        // The dialog is the manager's only fragment after the show, so it sits at index 0.
        ForceReadNoticeDialog dialog = (ForceReadNoticeDialog) activity.getFragmentManager().getFragments().get(0);
        TextView next = (TextView) dialog.getView().findViewById(R.id.tv_next);

        assertEquals("系统公告", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("知道了(3s)", next.getText().toString());
        assertFalse(next.isEnabled());

        // After three seconds of looper time the count has run out, leaving the plain label and an
        // enabled button.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("知道了", next.getText().toString());
        assertTrue(next.isEnabled());

        next.performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(1, confirmed[0]);
        // Confirming the last notice dismisses it, so the fragment is no longer added.
        assertFalse(dialog.isAdded());
    }
}
