/*
 * Starts the member code rules page with no extras and checks that its WebView was loaded, through
 * loadDataWithBaseURL, with HTML that contains the rules heading text.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mybarcode.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.mivaro.mobile.ebuy.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member code's rules page shows the rules page bundled with the app.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeRuleScreenTest {

    @Test
    public void showsTheBundledRulesPage() {
        MyBarcodeRuleActivity page = Robolectric.buildActivity(MyBarcodeRuleActivity.class).setup().get();
        WebView rules = page.findViewById(R.id.rule_webView);
        // The shadow keeps the data of the last loadDataWithBaseURL call, which is the HTML the
        // page handed over.
        String shown = shadowOf(rules).getLastLoadDataWithBaseURL().data;
        // Passing the shown HTML as the assertion message prints it when the heading is not found.
        assertTrue(shown, shown.contains("会员码使用规则"));
    }
}
