package com.mivaro.mobile.paysdk.kernel.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card-number field groups its digits, keeps to its limit, and its delete icon clears it. */
@RunWith(RobolectricTestRunner.class)
public class EditTextUtilTest {

    @Test
    public void cardNumberIsGroupedLimitedAndCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText card = new EditText(activity);
        View delete = new View(activity);
        root.addView(card);
        root.addView(delete);
        activity.setContentView(root);
        EditTextUtil.formatCardNumber(card, delete, 23);
        card.requestFocus();

        card.setText("62220202001122334455667");
        assertEquals("6222 0202 0011 2233 445", card.getText().toString());
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        assertEquals("", card.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());
    }
}
