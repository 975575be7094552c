/*
 * Builds the area picker with setCancelable(false), shows it through the builder, and checks that
 * a back press leaves its dialog showing.
 */
package com.mivaro.mobile.lsy.base.service.localtion.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The area picker of the invoice and order screens. */
@RunWith(RobolectricTestRunner.class)
public class SelectAreaDialogTest {

    @Test
    public void aPickerBuiltNotCancelableStaysOnBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectAreaDialog.Builder builder = new SelectAreaDialog.Builder().setAreaType(3).setCancelable(false);
        builder.show(activity.getFragmentManager());
        // The show is committed and the main looper idled, so the fragment and its dialog exist
        // before the lookup.
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        // The lookup relies on the builder showing the picker under the tag "PSCSelectAreaDialog".
        Dialog dialog = ((SelectAreaDialog) activity.getFragmentManager().findFragmentByTag("PSCSelectAreaDialog")).getDialog();
        dialog.onBackPressed();
        // Idling again lets any dismissal posted by the back press run before isShowing() is read.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
    }
}
