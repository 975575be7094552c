/*
 * Types two bad nicknames into the nickname page and taps save after each one, checking each time
 * that the latest toast is the matching message. 张a counts as three, two for the Chinese character
 * and one for the letter, and must get the length message. 123456 must get the all-digits message.
 */
package com.mivaro.mobile.ebuy.member.myebuy.setting.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.mivaro.mobile.ebuy.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The nickname page refuses a nickname that is too short (Chinese characters counting two) or
 * only digits, each with its own message.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyNickNameScreenTest {

    @Test
    public void refusesShortAndAllDigitNicknames() {
        ModifyNickNameActivity page = Robolectric.buildActivity(ModifyNickNameActivity.class,
                new Intent().putExtra("nickName", "old")).setup().get();
        EditText input = page.findViewById(R.id.edt_nickname);

        // setText replaces the field's whole content, so each entry is judged on its own.
        input.setText("张a");
        page.findViewById(R.id.btn_save).performClick();
        assertEquals(page.getString(R.string.myebuy_act_myebuy_nickname_vali_length), ShadowToast.getTextOfLatestToast());

        input.setText("123456");
        page.findViewById(R.id.btn_save).performClick();
        assertEquals(page.getString(R.string.myebuy_act_myebuy_nickname_vali_pure_number), ShadowToast.getTextOfLatestToast());
    }
}
