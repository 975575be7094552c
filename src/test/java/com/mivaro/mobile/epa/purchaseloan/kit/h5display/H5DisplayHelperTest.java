/*
 * Opens a page through H5DisplayHelper and reads the Intent it started from the caller's shadow,
 * checking the target class and the url extra. The callback passed in is reached through the web
 * view activity's companion listener: onConfirm reaches the left-button callback and onBack the
 * right, in that order, giving "left right". The second test builds the web view screen from an
 * intent carrying only the url, switches on Robolectric's activity check, and hands the web view
 * client a tel: link that no app can take.
 */
package com.mivaro.mobile.epa.purchaseloan.kit.h5display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.mivaro.mobile.epa.purchaseloan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An H5 page opens in the loan's web view screen, and the screen's confirm and back reach the caller's
 * left and right button callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class H5DisplayHelperTest {

    @Test
    public void pageOpensAndItsConfirmAndBackReachTheCaller() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder calls = new StringBuilder();
        H5DisplayHelper.INSTANCE.startH5Display(caller, H5DisplayHelper.androidAction, "", "https://loan.example/page", "",
                "", "", "", false, false, new H5DisplayHelper.H5DisplayCallback() {
                    @Override
                    public void onLeftBtnClick() {
                        calls.append("left ");
                    }

                    @Override
                    public void onRightBtnClick() {
                        calls.append("right");
                    }
                });

        // The helper starts the screen from the caller; the shadow hands back that Intent without
        // launching anything.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PurcH5DisplayAndroidWebviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://loan.example/page", started.getStringExtra(H5DisplayHelper.urlKey));
        // The listener lives on the companion, so it is reachable here without the screen ever
        // being created.
        PurcH5DisplayAndroidWebviewActivity.Companion.getListener().onConfirm();
        PurcH5DisplayAndroidWebviewActivity.Companion.getListener().onBack();
        assertEquals("left right", calls.toString());
    }

    @Test
    public void phoneLinkWithNoDialerLeavesThePageOpen() {
        Intent intent = new Intent().putExtra(H5DisplayHelper.urlKey, "https://loan.example/page");
        PurcH5DisplayAndroidWebviewActivity page =
                Robolectric.buildActivity(PurcH5DisplayAndroidWebviewActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.owvContainer);
        // With this switched on, starting an activity that nothing resolves throws, so the tel:
        // link below finds no dialer.
        shadowOf(page.getApplication()).checkActivities(true);

        // The client claims the tel: URL by returning true, and the failed dial must neither
        // escape as an exception nor finish the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        assertFalse(page.isFinishing());
    }
}
