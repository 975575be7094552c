/*
 * Encrypts a JSON body with a fresh symmetric key and puts it as the data field beside a clear
 * responseCode. Three answer types are then built from that one JSONObject. With the same key,
 * each reads its fields from the decrypted body. With a second key from getSymKey, the code is
 * still readable, but the data falls back to an empty token and a false open flag.
 */
package com.mivaro.mobile.epa.fingerprintsdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.epa.symencrypt.AesCrypto;
import com.mivaro.mobile.epa.symencrypt.SymKeyProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fingerprint-pay answers: code in the clear, data readable only with the request's key. */
@RunWith(RobolectricTestRunner.class)
public class FpAnswerTest {

    @Test
    public void answerDataIsReadWithTheRequestKeyOnly() throws Exception {
        String key = SymKeyProvider.getSymKey();
        String data = AesCrypto.encrypt(key, "{\"initToken\":\"tc-1\",\"needSpwd\":true,\"isOpen\":true}");
        JSONObject answer = new JSONObject().put("responseCode", "0000").put("data", data);

        OpenInitResponse init = new OpenInitResponse(answer, key);
        assertEquals("0000", init.getResponseCode());
        assertEquals("tc-1", init.initToken);
        assertTrue(new OpenRiskResponse(answer, key).riskPassed);
        assertTrue(new FpPayStatusBean(answer, key).isOpen());

        String otherKey = SymKeyProvider.getSymKey();
        // A wrong key gives an empty initToken and no exception, so the constructors must absorb a
        // decryption that yields nothing readable.
        assertEquals("", new OpenInitResponse(answer, otherKey).initToken);
        assertFalse(new FpPayStatusBean(answer, otherKey).isOpen());
    }
}
