/*
 * Opens the stockholder update page in the mode chosen by the updatetype extra: 2 for the identity
 * number and 1 for the name. Each test types a value and taps save. A refused value leaves the
 * page open, while an accepted one finishes the page with RESULT_OK and the entered text under
 * updatedtext.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mivaro.mobile.ebuy.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The stockholder's identity number page hands back only an identity number whose check digit
 * fits.
 */
@RunWith(RobolectricTestRunner.class)
public class StockHolderUpdateScreenTest {

    @Test
    public void handsBackOnlyAnIdentityNumberWhoseCheckDigitFits() {
        Intent intent = new Intent().putExtra("updatetype", 2).putExtra("updatedtext", "");
        StockHolderUpdateActivity page = Robolectric.buildActivity(StockHolderUpdateActivity.class, intent).setup().get();
        EditText input = page.findViewById(R.id.stockholder_update_edit);

        // The standard 18-digit check weights the first seventeen digits by
        // 7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2. Here they sum to 167, and 167 mod 11 is 2, which
        // maps to the check character X, so a final 1 fails.
        input.setText("110105194912310021");
        page.findViewById(R.id.stockholder_update_btn_save).performClick();
        assertFalse(page.isFinishing());

        // With X as the last character the check fits, and the same page, still open after the
        // refusal, now finishes.
        input.setText("11010519491231002X");
        page.findViewById(R.id.stockholder_update_btn_save).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("11010519491231002X", shadowOf(page).getResultIntent().getStringExtra("updatedtext"));
    }

    @Test
    public void refusesANameOfOneCharacterBetweenSpaces() {
        Intent intent = new Intent().putExtra("updatetype", 1).putExtra("updatedtext", "");
        StockHolderUpdateActivity page = Robolectric.buildActivity(StockHolderUpdateActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.stockholder_update_edit)).setText(" a ");
        page.findViewById(R.id.stockholder_update_btn_save).performClick();
        assertFalse(page.isFinishing());
    }
}
