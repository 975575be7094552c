/*
 * Hosts BindPhoneFragment in a bare BaseActivity with the same number as both mobileNo and
 * userName. Because the account already holds that phone, no SMS code is needed: next is enabled
 * at once and leads to EppSetPasswordFragment. The test then fills in the password page and
 * submits to PayServiceStandIn, which accepts only that phone with a password of six or more
 * characters. It finally checks that the cashier interface receives SUCCESS together with the
 * activation map, and main-looper idles run the fragment transactions and posted results along the
 * way.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.PayServiceStandIn;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Activation: the phone the account already has needs no SMS check; the password page activates the account. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneFragmentTest {

    /**
     * An empty subclass gives Robolectric an activity to build that has BaseActivity's
     * addFragment.
     */
    public static class Host extends BaseActivity {
    }

    @Test
    public void theAccountsOwnPhoneGoesStraightToThePasswordPageWhichActivatesTheAccount() throws Exception {
        // Slot 0 receives the SDKResult and slot 1 the extra reported with it.
        final Object[] result = new Object[2];
        SNRechargePay.getInstance().setCashierInterface((sdkResult, extra) -> {
            result[0] = sdkResult;
            result[1] = extra;
        });
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Bundle args = new Bundle();
        args.putString("mobileNo", "13812345678");
        args.putString("userName", "13812345678");
        BindPhoneFragment bindPhone = new BindPhoneFragment();
        bindPhone.setArguments(args);
        host.addFragment(bindPhone, false);
        // Idling runs the pending fragment transaction so the fragment's views exist before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // Since mobileNo equals userName, no code is asked for, so next is enabled before anything
        // is typed.
        assertTrue(host.findViewById(R.id.next).isEnabled());
        host.findViewById(R.id.next).performClick();
        // Idling runs the transaction that the click on next queued.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.getSupportFragmentManager().findFragmentByTag("EppSetPasswordFragment").isAdded());
        // The fragment writes "activateMobileNo" into the same Bundle it was given, so the test
        // can read it through args.
        assertEquals("13812345678", args.getString("activateMobileNo"));
        // The account label masks the middle four digits: 13812345678 becomes 138****5678.
        assertEquals("钱包账户：138****5678",
                ((TextView) host.findViewById(R.id.transpaysdk_epp_account)).getText().toString());

        // the pay service completes the account of the phone it knows when a password is set
        try (PayServiceStandIn payService = new PayServiceStandIn("user/sdkCompleteUserInfo.do", info ->
                "13812345678".equals(info.getString("phoneNo")) && info.getString("payPwd").length() >= 6
                        ? PayServiceStandIn.answer("0000", "") : PayServiceStandIn.answer("0001", "开户失败"))) {
            ((TextView) host.findViewById(R.id.transpaysdk_epp_password)).setText("abc123");
            ((TextView) host.findViewById(R.id.transpaysdk_epp_address)).setText("北京市辖区东城区");
            ((TextView) host.findViewById(R.id.transpaysdk_epp_detail_address)).setText("一号路1号");
            ((TextView) host.findViewById(R.id.transpaysdk_epp_occupation)).setText("教师");
            // The answer can arrive after the click returns, so the loop sleeps and idles until a
            // result is set, giving up after 100 × 50 ms = 5 s.
            host.findViewById(R.id.transpaysdk_next).performClick();
            for (int i = 0; i < 100 && result[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // These checks run after the try block has closed PayServiceStandIn; the result was
        // already captured by then.
        assertEquals(SNRechargePay.SDKResult.SUCCESS, result[0]);
        // The extra map carries isActivated true and, as bindingCellPhone, the number that was
        // activated.
        assertEquals(true, ((Map<?, ?>) result[1]).get("isActivated"));
        assertEquals("13812345678", ((Map<?, ?>) result[1]).get("bindingCellPhone"));
    }
}
