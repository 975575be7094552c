/*
 * Opens the set-password page of an SMS registration with the extras it reads, types a password
 * that contains a space and taps OK. It then checks that the latest toast is exactly the message
 * PasswordValidator returns for that text and page class, and that the page has not finished.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The set-password page of an SMS registration sends no password that holds a space; the
 * validator says why.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPasswordScreenTest {

    @Test
    public void refusesAPasswordWithASpace() {
        Intent intent = new Intent().putExtra("phone", "13800000000").putExtra("acessToken", "t").putExtra("publicKey", "");
        // setup() drives the activity through create, start and resume, so its views exist before
        // they are looked up.
        RegisterPasswordBActivity page = Robolectric.buildActivity(RegisterPasswordBActivity.class, intent).setup().get();

        ((EditText) page.findViewById(R.id.password)).setText("abc 12345");
        page.findViewById(R.id.btn_ok).performClick();

        // Comparing against the validator's own answer keeps the test from depending on the
        // wording of the message.
        assertEquals(PasswordValidator.validatePassword("abc 12345", RegisterPasswordBActivity.class.getName()),
                ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
