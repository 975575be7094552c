package com.mivaro.mobile.psc.common.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The screens' alert: its confirm button runs the screen's listener and closes the alert. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogHelperTest {

    @Test
    public void positiveButtonRunsListenerThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] clicks = {0};
        AlertDialogHelper dialog = new AlertDialogHelper.AlertDialogBuilder()
                .setMessage("删除该商品？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks[0]++;
                    }
                })
                .setCancelable(false)
                .build();
        dialog.show(activity.getFragmentManager(), dialog.getDialogTag());
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isCancelable());

        findText((ViewGroup) dialog.getView(), "确定").performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, clicks[0]);
        assertFalse(dialog.isAdded());
    }

    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = findText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
