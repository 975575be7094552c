/*
 * Opens the login screen through the navigator, so the intent it builds is the one under test.
 * Both the passport and base URLs point at one local server, whose needVerifyCode answer is true
 * only for the test account's body. Moving focus out of the account field is what triggers the
 * check. The test waits for the code layout to show, then checks that login stays disabled until a
 * code is typed.
 */
package com.mivaro.mobile.psc.loginregister.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login screen as the navigator opens it: leaving the account field asks the passport whether the account needs
 * a check code; when it does, the code field shows and login waits for the code as well as the password.
 */
@RunWith(RobolectricTestRunner.class)
public class PscLoginScreenTest {

    @Test
    public void anAccountThatNeedsACheckCodeWaitsForIt() throws Exception {
        try (LocalServer server = new LocalServer("ids/needVerifyCode", body ->
                "{\"needVerifyCode\":" + body.contains("username=13800000000") + ",\"isUseSlideVerifycode\":false}")) {
            SuningUrl.PASSPORT_SUNING_COM = server.root();
            AppConfig.BASE_URL = server.root();
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            new AppNavigator(caller).openPscLogin();
            PscLoginActivity screen = Robolectric.buildActivity(PscLoginActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();
            EditText account = (EditText) screen.findViewById(R.id.et_account);
            EditText password = (EditText) screen.findViewById(R.id.et_psd);
            View login = screen.findViewById(R.id.btn_login);
            View codeLayout = screen.findViewById(R.id.verification_code_layout);

            // Focus goes to the account field first and then leaves it for the password field,
            // since leaving the account field is what asks the server.
            account.requestFocus();
            account.setText("13800000000");
            password.requestFocus();
            LocalServer.idleUntil(() -> codeLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, codeLayout.getVisibility());
            password.setText("secret");
            // Account and password are filled but the shown code field is still empty, so login
            // stays off.
            assertFalse(login.isEnabled());
            ((EditText) screen.findViewById(R.id.check_code_input)).setText("a1b2");
            assertTrue(login.isEnabled());
        }
    }
}
