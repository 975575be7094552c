/*
 * Builds each response model from a JSON answer and then reads SwitchProxy, with no call that
 * hands the model to it, so the constructors themselves must store the switches where SwitchProxy
 * looks. SwitchDateResponse keys its entries by the object's field names, fpPay and jotPay, with s
 * giving the status. SwitchResponse reads the list under switch, where each entry carries its key
 * in k and may carry a moduleUrl.
 */
package com.mivaro.mobile.epa.switchmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mivaro.mobile.epa.switchmodule.model.SwitchDateResponse;
import com.mivaro.mobile.epa.switchmodule.model.SwitchResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The switch answers of the server, kept under their keys for SwitchProxy to read. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAnswerTest {

    @Test
    public void answersAreKeptUnderTheirKeysWithTheirStatus() throws Exception {
        SwitchDateResponse older = new SwitchDateResponse(new JSONObject("{\"responseCode\":\"0000\",\"responseData\":"
                + "{\"fpPay\":{\"s\":\"1\",\"d\":\"fingerprint pay\"},\"jotPay\":{\"s\":\"0\"}}}"));
        assertEquals("0000", older.code);
        // An s of 1 must come back as SWITCH_ON and an s of 0 as SWITCH_OFF, as the two entries
        // show.
        assertEquals(SwitchProxy.SWITCH_ON, SwitchProxy.getSwitch("fpPay").getModuleStatus());
        assertEquals("fpPay", SwitchProxy.getSwitch("fpPay").getModuleKey());
        assertEquals(SwitchProxy.SWITCH_OFF, SwitchProxy.getSwitch("jotPay").getModuleStatus());

        // The second entry has no k; parsing must get past it without losing the keyed scanPay
        // entry.
        new SwitchResponse(new JSONObject("{\"responseCode\":\"0000\",\"responseData\":[{\"switch\":"
                + "[{\"k\":\"scanPay\",\"s\":\"1\",\"moduleUrl\":\"https://pay.example/scan\"},{\"s\":\"1\"}]}]}"));
        assertEquals(SwitchProxy.SWITCH_ON, SwitchProxy.getSwitchData("scanPay").getModuleStatus());
        assertEquals("https://pay.example/scan", SwitchProxy.getSwitchData("scanPay").getModuleURL());
        // A key that was never given yields null rather than a default switch.
        assertNull(SwitchProxy.getSwitchData("missing"));
    }
}
