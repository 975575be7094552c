/*
 * Finds the one clickable span in the contact line, checks the text it covers, and clicks it. It
 * then gathers every text in any dialog fragment's window and looks there for the hotline number
 * from resources. The main looper is idled after the click so the dialog fragment's transaction
 * runs before the fragments are read.
 */
package com.mivaro.mobile.psc.loginregister.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registration's contact line: its link falls on the hotline words and offers to call the hotline. */
@RunWith(RobolectricTestRunner.class)
public class RegisterContactTest {

    @Test
    public void theContactLinkOffersTheHotline() {
        Register1Activity screen = Robolectric.buildActivity(Register1Activity.class).setup().get();
        TextView contact = (TextView) screen.findViewById(R.id.tv_contact_service);
        Spanned text = (Spanned) contact.getText();
        // Only the first span is taken; the contact line is expected to hold a single link.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("客服电话", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

        link.onClick(contact);
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        // Fragments without a dialog are skipped, since only a shown dialog has a window to read.
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                texts(((DialogFragment) f).getDialog().getWindow().getDecorView(), shown);
            }
        }
        assertTrue(shown.toString(), shown.toString().contains(screen.getString(R.string.tel_number)));
    }

    /**
     * Appends the text of every TextView under the view, visiting children in order, each followed
     * by a space; other leaf views add nothing.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
