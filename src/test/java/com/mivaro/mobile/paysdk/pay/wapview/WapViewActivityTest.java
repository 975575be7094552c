/*
 * Opens WapViewActivity twice. The first time has a "url" extra (plus "protolTag"), and the test
 * checks that the WebView loaded that address. The second time has no extras, and the test checks
 * that the activity is already finishing after setup.
 */
package com.mivaro.mobile.paysdk.pay.wapview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.mivaro.mobile.paysdk.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The cashier's web page, opened as the pay screens open a protocol: with its "url". */
@RunWith(RobolectricTestRunner.class)
public class WapViewActivityTest {

    @Test
    public void loadsThePageItIsGivenAndClosesWithoutOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WapViewActivity.class);
        intent.putExtra("url", "https://pay.example/protocol.html");
        intent.putExtra("protolTag", true);
        WapViewActivity activity = Robolectric.buildActivity(WapViewActivity.class, intent).setup().get();

        WebView webView = (WebView) activity.findViewById(R.id.paysdk_wapview);
        // Robolectric's WebView shadow records the last URL passed to it, so the load can be
        // checked without any network.
        assertEquals("https://pay.example/protocol.html", Shadows.shadowOf(webView).getLastLoadedUrl());

        // The intent has no "url" extra, so the activity is expected to call finish during setup.
        WapViewActivity empty = Robolectric.buildActivity(WapViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WapViewActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }
}
