/*
 * Shows a notice dialog on a plain Robolectric activity and checks four things: the title reaches
 * its text view, the HTML content reaches its text view, the dialog is not cancelable, and its
 * confirm button both runs the callback once and removes the dialog.
 */
package com.mivaro.mobile.lsy.base.customview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.bean.FroceReadNoticeResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {

    @Test
    public void noticeShowsTitleAndHtmlContentAndClosesOnlyThroughItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FroceReadNoticeResp.DataBean data = new FroceReadNoticeResp.DataBean();
        data.setNoticeTitle("Notice");
        data.setNoticeContent("first<br>second");
        // A one-element array lets the anonymous callback count calls, because it may only capture
        // effectively final locals.
        final int[] confirmed = {0};
        NoticeDialog dialog = new NoticeDialog().setData(data).setCallback(new DialogCallback() {
            @Override
            public void onCallback() {
                confirmed[0]++;
            }
        });
        dialog.show(activity.getFragmentManager());
        // Showing is a fragment transaction, so the transaction is executed and the main looper
        // idled before the dialog's view is read; otherwise getView() could still be null.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Notice", ((TextView) dialog.getView().findViewById(R.id.tv_notice_title)).getText().toString());
        // The "<br>" in the content becomes a line break, which shows the content is read as HTML
        // rather than shown as raw text.
        assertEquals("first\nsecond", ((TextView) dialog.getView().findViewById(R.id.tv_notice_content)).getText().toString());
        assertFalse(dialog.isCancelable());

        dialog.getView().findViewById(R.id.btn_notice_confirm).performClick();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed[0]);
        // The transaction and looper run again after the click, so a false isAdded() means the
        // dialog was dismissed and not merely queued for dismissal.
        assertFalse(dialog.isAdded());
    }
}
