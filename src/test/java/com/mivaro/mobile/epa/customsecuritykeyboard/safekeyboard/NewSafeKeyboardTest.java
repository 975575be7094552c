/*
 * Drives the inflated number pad with synthetic touches under Robolectric. Each test builds an
 * activity that holds an EditText, inflates the keyboard with no parent, binds it to the field and
 * sets mode 0, then presses keys and reads the field's text. The press helper sends a down and an
 * up at the same instant, then drains the main looper so posted work finishes before the
 * assertions. The second test cancels a touch on delete and lets 300 ms of looper time pass, and
 * checks that exactly one character goes: 12 becomes 1.
 */
package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.customsecuritykeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The safe keyboard types into the field it is bound to, deletes, and tells its confirm key. */
@RunWith(RobolectricTestRunner.class)
public class NewSafeKeyboardTest {

    /**
     * Sends a down and an up with the same uptime at position 0,0, which is a tap with no
     * movement. It then runs the main looper's due tasks so that any text change or callback the
     * key posts is done before the caller checks.
     */
    private static void press(View key) {
        long now = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void numberPadTypesDeletesAndConfirms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        // The null parent means the keyboard is never attached to the window; the test touches
        // only its own child views and the bound field.
        NewSafeKeyboard keyboard = (NewSafeKeyboard) LayoutInflater.from(activity)
                .inflate(R.layout.customsecurity_keyboard_new_layout, null);
        keyboard.bindEditText(field);
        keyboard.setKeyboardMode(0);
        // A one-element array lets the anonymous listener count calls; the single press of enter
        // must bring it to exactly 1.
        final int[] confirmed = {0};
        keyboard.setOnConfirmListener(new NewSafeKeyboard.OnConfirmListener() {
            @Override
            public void onConfirm() {
                confirmed[0]++;
            }
        });

        press(keyboard.findViewById(R.id.keyboard_number_text_one));
        press(keyboard.findViewById(R.id.keyboard_number_text_two));
        press(keyboard.findViewById(R.id.keyboard_number_text_zero));
        assertEquals("120", field.getText().toString());
        // One delete removes only the last character: 120 becomes 12.
        press(keyboard.findViewById(R.id.keyboard_number_button_delete));
        assertEquals("12", field.getText().toString());
        press(keyboard.findViewById(R.id.keyboard_number_button_enter));
        assertEquals(1, confirmed[0]);
    }

    @Test
    public void aCancelledDeleteStopsDeleting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        NewSafeKeyboard keyboard = (NewSafeKeyboard) LayoutInflater.from(activity)
                .inflate(R.layout.customsecurity_keyboard_new_layout, null);
        keyboard.bindEditText(field);
        keyboard.setKeyboardMode(0);
        press(keyboard.findViewById(R.id.keyboard_number_text_one));
        press(keyboard.findViewById(R.id.keyboard_number_text_two));

        View delete = keyboard.findViewById(R.id.keyboard_number_button_delete);
        long now = SystemClock.uptimeMillis();
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // Advancing the looper by 300 ms gives any delete work queued by the held key time to run;
        // after the cancel the field must still read 1, so no further character may go.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("1", field.getText().toString());
    }
}
