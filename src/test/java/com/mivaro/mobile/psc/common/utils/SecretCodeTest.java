package com.mivaro.mobile.psc.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.mivaro.mobile.psc.base.guide.ui.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each screen looks for a shared code on the clipboard when it resumes. */
@RunWith(RobolectricTestRunner.class)
public class SecretCodeTest {

    @Test
    public void copiedTextWithOneYuanMarkIsNoCodeAndTheScreenOpens() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "\uFFE5 green tea \u00A512"));

        Robolectric.buildActivity(GuideActivity.class).setup();

        // no code between two marks: the clipboard is left as it was
        assertEquals("\uFFE5 green tea \u00A512", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
