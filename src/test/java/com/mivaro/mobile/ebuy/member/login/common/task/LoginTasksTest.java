/*
 * Feeds canned JSON answers and network errors straight into the response handlers of the login,
 * registration and promotion tasks, and no request is ever sent. Each test builds a task, calls
 * onNetResponse or onNetErrorResponse directly, and casts getData() to the type that task hands
 * back: a Bundle, a string, an error code or a map. It then checks the success flag and the fields
 * the pages read.
 */
package com.mivaro.mobile.ebuy.member.login.common.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.mivaro.mobile.ebuy.member.login.loginb.model.PassportModule;
import com.mivaro.mobile.ebuy.member.login.register.verify.GetIdentificationTask;
import com.mivaro.mobile.ebuy.member.login.register.verify.RegisterPasswordTask;
import com.mivaro.mobile.ebuy.member.login.unionLogin.task.UnionLoginTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.service.ebuy.service.user.UserService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The answers of the login and registration tasks as the pages read them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTasksTest {

    @Test
    public void failedSceneLoginCarriesTheFailureBundle() throws Exception {
        // An errorCode of badPassword.msg1 maps to the bad-password fail type, and remainTimes 2
        // is copied into the failure Bundle under loginFailRemainTimes.
        SuningNetResult result = new SceneLoginTask("token", "weixin")
                .onNetResponse(new JSONObject("{\"errorCode\":\"badPassword.msg1\",\"remainTimes\":2}"));
        assertFalse(result.isSuccess());
        Bundle failure = (Bundle) result.getData();
        assertEquals(UserService.LOGIN_FAIL_BAD_PASSWORD, failure.getInt("loginFailType"));
        assertEquals(2, failure.getInt("loginFailRemainTimes"));

        // A network error carries no errorCode to map, so the fail type falls back to
        // LOGIN_FAIL_OTHER.
        Bundle offline = (Bundle) new SceneLoginTask("token", "weixin")
                .onNetErrorResponse(new SuningNetError(SuningNetError.ERROR_TYPE_NETWORK, "down")).getData();
        assertEquals(UserService.LOGIN_FAIL_OTHER, offline.getInt("loginFailType"));
    }

    @Test
    public void identificationIsEmptyUntilTheSmsIsRecognized() throws Exception {
        GetIdentificationTask task = new GetIdentificationTask("13800000000");
        // Only a ret.code of COMPLETE counts as found; the code is read from the nested ret object
        // and the value from data.identification.
        Bundle found = (Bundle) task.onNetResponse(new JSONObject(
                "{\"ret\":{\"code\":\"COMPLETE\"},\"data\":{\"identification\":\"123456\"}}")).getData();
        assertEquals("123456", found.getString("identification"));

        // The same task instance parses a second answer. Any code other than COMPLETE fails and
        // passes ret.msg on as resultMsg.
        SuningNetResult refused = task.onNetResponse(new JSONObject("{\"ret\":{\"code\":\"E1\",\"msg\":\"busy\"}}"));
        assertFalse(refused.isSuccess());
        assertEquals("busy", ((Bundle) refused.getData()).getString("resultMsg"));
    }

    @Test
    public void setPasswordHandsBackTheNewTokenOrCodeTwoOffline() throws Exception {
        RegisterPasswordTask task = new RegisterPasswordTask("old", "abc123", "");
        // On COMPLETE the data is the bare new accessToken string, not a Bundle.
        SuningNetResult done = task.onNetResponse(new JSONObject("{\"code\":\"COMPLETE\",\"data\":{\"accessToken\":\"new\"}}"));
        assertTrue(done.isSuccess());
        assertEquals("new", done.getData());
        // Going offline yields a result with error code 2 rather than an exception.
        assertEquals(2, task.onNetErrorResponse(new SuningNetError(SuningNetError.ERROR_TYPE_NETWORK, "down")).getErrorCode());
    }

    @Test
    public void unionLoginSucceedsOnTheMemberStatusAndFailsWithoutIt() throws Exception {
        UnionLoginTask task = new UnionLoginTask("auth", "AppWeixinProvider");
        // Success needs code 1 together with a data array whose member has status 1.
        assertTrue(task.onNetResponse(new JSONObject("{\"code\":\"1\",\"data\":[{\"status\":\"1\"}]}")).isSuccess());
        // a member answer of code "1" without its data is a failed login, not a crash
        assertFalse(task.onNetResponse(new JSONObject("{\"code\":\"1\",\"errorCode\":\"lockedByManual\"}")).isSuccess());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void promotionsStandUnderTheirModuleCodes() throws Exception {
        // Each data entry is filed in the result map under its modelFullCode, and its tag array
        // becomes a list of PassportModule.Item; the single tag here gives one item.
        SuningNetResult result = new PromotionTask().onNetResponse(new JSONObject("{\"code\":\"1\",\"data\":["
                + "{\"modelFullCode\":\"registerButton\",\"tag\":[{\"elementName\":\"Go\",\"linkUrl\":\"http://localhost/g\"}]}]}"));
        assertTrue(result.isSuccess());
        List<PassportModule.Item> items = (List<PassportModule.Item>) ((Map<String, Object>) result.getData()).get("registerButton");
        assertEquals(1, items.size());
    }
}
