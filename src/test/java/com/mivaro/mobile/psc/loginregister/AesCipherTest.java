package com.mivaro.mobile.psc.loginregister;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The login's password cipher: AES-CBC with PKCS5 padding, sent as lower-case hex. */
public class AesCipherTest {

    @Test
    public void encryptsPasswordAsHexOfAesCbc() {
        // openssl enc -aes-128-cbc -K hex(0123456789abcdef) -iv hex(fedcba9876543210) of "abc123"
        assertEquals("b5b1e43cced85011090ecedbb03f1eb3",
                AesCipher.getInstance().encrypt("abc123", "0123456789abcdef", "fedcba9876543210"));
    }
}
