/*
 * Checks two parts of the user service under Robolectric. failureOf turns the JSON of a refused
 * login into a Bundle whose loginFailType separates the cases; the counter and raw code are copied
 * alongside it where the page needs them. The last logged-on account, and objects stored through
 * the preferences singleton, are written and read back. One preferences key is shared by the
 * object and plain-value calls, so a later plain write is expected to make the object read return
 * null.
 */
package com.mivaro.service.ebuy.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The passport's refusals become the kinds the login page tells apart; the remembered accounts
 * and stored objects come back from the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    /**
     * Wraps the answer text in a failed BasicNetResult, so each case below differs only in the
     * JSON it passes.
     */
    private static Bundle failure(String answer) throws Exception {
        return UserService.failureOf(new BasicNetResult(false, new JSONObject(answer)));
    }

    @Test
    public void loginFailuresAreSortedByThePassportsCode() throws Exception {
        // A code that begins with badPassword counts as a bad password, and remainTimes is copied
        // along so the page can show the remaining attempts, here 2.
        Bundle badPassword = failure("{\"errorCode\":\"badPassword.msg1\",\"remainTimes\":2}");
        assertEquals(UserService.LOGIN_FAIL_BAD_PASSWORD, badPassword.getInt("loginFailType"));
        assertEquals(2, badPassword.getInt("loginFailRemainTimes"));
        assertEquals(UserService.LOGIN_FAIL_LOCKED, failure("{\"errorCode\":\"lockedBySelf\"}").getInt("loginFailType"));
        // With no errorCode at all, only res_code, the failure falls into the generic kind.
        assertEquals(UserService.LOGIN_FAIL_OTHER, failure("{\"res_code\":1}").getInt("loginFailType"));
        assertEquals(UserService.LOGIN_FAIL_ERROR_CODE, failure("{\"errorCode\":\"noAliasName\"}").getInt("loginFailType"));
        // needVerifyCode is also the generic kind, but the raw code is kept under
        // loginFailErrorcode so the caller can still branch on it.
        Bundle other = failure("{\"errorCode\":\"needVerifyCode\"}");
        assertEquals(UserService.LOGIN_FAIL_OTHER, other.getInt("loginFailType"));
        assertEquals("needVerifyCode", other.getString("loginFailErrorcode"));
    }

    @Test
    public void accountsAndObjectsAreKeptInThePreferences() {
        UserService service = new UserService();
        service.saveLastLogonAccount("13800000000");
        assertEquals("13800000000", service.getLastLogonAccount());
        service.clearLastLogonAccount();
        // After clearing, the account reads back as an empty string, not null.
        assertEquals("", service.getLastLogonAccount());
        assertFalse(service.checkAndSetLoginCookie());

        SNAddress address = new SNAddress();
        address.setCityName("Nanjing");
        SuningSP.getInstance().putPreferencesObj("address", address);
        assertEquals("Nanjing", ((SNAddress) SuningSP.getInstance().getPreferencesObj("address")).getCityName());
        // Writing a plain string under the same key replaces the stored object, and reading it as
        // an object then yields null rather than throwing.
        SuningSP.getInstance().putPreferencesVal("address", "not an object");
        assertTrue(SuningSP.getInstance().getPreferencesObj("address") == null);
    }
}
