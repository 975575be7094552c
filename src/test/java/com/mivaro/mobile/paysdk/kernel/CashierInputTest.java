/*
 * Exercises two pay password fields and the kernel's request helpers, all without a server. Each
 * field is driven through its inner EditText, and a completion listener records every password the
 * field hands on. The helpers are checked in four ways: a JSON body is built from fragments and
 * turned into form fields, the user agent is compared with the platform info, and a canned answer
 * is parsed.
 */
package com.mivaro.mobile.paysdk.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.ParamEncoder;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.SdkHttpUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.AbstractErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.CashierRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The cashier's pay password field and the pay request body that the kernel builds. */
@RunWith(RobolectricTestRunner.class)
public class CashierInputTest {

    @Test
    public void passwordFieldHandsOnTheSixthDigitOnceAndAfterADeleteAgain() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecurityPasswordEditText field = new SecurityPasswordEditText(host);
        final List<String> completed = new ArrayList<>();
        field.setPasswordCompleteListener(new SecurityPasswordEditText.PasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String password) {
                completed.add(password);
            }
        });

        // Five digits are not a full password, and submit() does not hand on a short one.
        field.getEditText().setText("12345");
        assertTrue(completed.isEmpty());
        field.submit();
        assertTrue(completed.isEmpty());

        // The sixth digit completes the password; whether the append or the explicit updateInput
        // notices it, the listener must be called only once.
        field.getEditText().append("6");
        field.updateInput();
        assertEquals(1, completed.size());
        assertEquals("123456", completed.get(0));

        // After a delete, the next sixth digit completes a new password and calls the listener
        // again.
        field.deleteLast();
        field.getEditText().append("7");
        assertEquals(2, completed.size());
        assertEquals("123457", completed.get(1));

        // clear() empties the password as getPassword reads it.
        field.clear();
        assertEquals("", field.getPassword());
    }

    @Test
    public void payPasswordFieldTakesAPasteUpToTheSixthDigitAndHandsItOn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The pay module's own field, with the same name in another package, built with a null
        // attribute set.
        com.mivaro.mobile.paysdk.pay.common.view.SecurityPasswordEditText field =
                new com.mivaro.mobile.paysdk.pay.common.view.SecurityPasswordEditText(host, null);
        final List<String> completed = new ArrayList<>();
        field.setListener(new com.mivaro.mobile.paysdk.pay.common.view.SecurityPasswordEditText.PasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String password) {
                completed.add(password);
            }
        });

        field.getEditText().setText("12345");
        // Appending two digits to five goes past six; only the first six are handed on, and only
        // once.
        field.getEditText().append("67");
        assertEquals(1, completed.size());
        assertEquals("123456", completed.get(0));
    }

    @Test
    public void requestBodyFragmentsAndFormFields() throws Exception {
        Map<String, Object> certSign = new HashMap<>();
        certSign.put("sn", "01");
        // The (Object) cast picks the overload that takes an Object value. Each helper returns one
        // key-value fragment, and joined with commas inside braces they must form one JSON object:
        // a string, a boolean, a nested object from the map, and an array passed in as JSON text.
        String body = "{" + ParamFormatter.toJsonPair((Object) "P1", "payOrderId")
                + "," + ParamFormatter.formatField(true, "needCert")
                + "," + ParamFormatter.format(certSign, "certSign")
                + "," + ParamFormatter.formatParam("[{\"a\":1}]", "payMode") + "}";
        JSONObject json = new JSONObject(body);
        assertEquals("P1", json.getString("payOrderId"));
        assertTrue(json.getBoolean("needCert"));
        assertEquals("01", json.getJSONObject("certSign").getString("sn"));
        assertEquals(1, json.getJSONArray("payMode").getJSONObject(0).getInt("a"));

        Map<String, String> form = new HashMap<>();
        // The encoded body is turned back into flat form fields: the string stays as it is, the
        // boolean becomes "true" and the nested object becomes its JSON text.
        ParamEncoder.fillParams(form, ParamEncoder.encode(body));
        assertEquals("P1", form.get("payOrderId"));
        assertEquals("true", form.get("needCert"));
        assertEquals("01", new JSONObject(form.get("certSign")).getString("sn"));
    }

    @Test
    public void aRequestsPlatformInfoCarriesTheBuildVersionThatItsUserAgentNames() {
        // An anonymous subclass with no overrides is enough to reach buildBaseParams, and an empty
        // bundle gives the base platform info.
        Map<String, Object> platformInfo = new AbstractErrorListener() {
        }.buildBaseParams(new Bundle());
        // The user agent must name the same build version, followed by a semicolon.
        assertTrue(SdkHttpUtils.getUserAgent().contains("SDKBuildVersion/" + platformInfo.get("builderVersion") + ";"));
    }

    @Test
    public void anAnswerWhoseDataIsNullReachesItsListenerAsNull() throws Exception {
        // No listeners are given because the response is parsed directly and no request is sent.
        CashierRequest request = new CashierRequest("https://sdks.pay.example/sdkservice/pays/submitPays.do", null, null);
        Response<CashierBean> answer = request.parseNetworkResponse(new NetworkResponse(
                "{\"responseCode\":\"5015\",\"responseData\":null}".getBytes("UTF-8")));
        // With response code 5015 and a null responseData the parse still succeeds, and its result
        // is null.
        assertTrue(answer.isSuccess());
        assertNull(answer.result);
    }
}
