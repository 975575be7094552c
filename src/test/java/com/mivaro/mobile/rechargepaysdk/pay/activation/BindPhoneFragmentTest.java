package com.mivaro.mobile.rechargepaysdk.pay.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Activation: the phone the account already has needs no SMS check and leads to the password page. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneFragmentTest {

    public static class Host extends BaseActivity {
    }

    @Test
    public void theAccountsOwnPhoneGoesStraightToThePasswordPage() {
        CashierApplication.setmContext(RuntimeEnvironment.getApplication());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Bundle args = new Bundle();
        args.putString("mobileNo", "13812345678");
        args.putString("userName", "13812345678");
        BindPhoneFragment bindPhone = new BindPhoneFragment();
        bindPhone.setArguments(args);
        host.addFragment(bindPhone, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.findViewById(R.id.next).isEnabled());
        host.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.getSupportFragmentManager().findFragmentByTag("EppSetPasswordFragment").isAdded());
        assertEquals("13812345678", args.getString("activateMobileNo"));
        assertEquals("钱包账户：138****5678",
                ((TextView) host.findViewById(R.id.transpaysdk_epp_account)).getText().toString());
    }
}
