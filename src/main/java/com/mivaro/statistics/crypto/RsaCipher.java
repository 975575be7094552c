/*
 * Encrypts a string with an RSA public key given as Base64 X.509 bytes, using PKCS#1 v1.5 padding,
 * and returns Base64 with no line breaks. Any error goes to the caller.
 */
package com.mivaro.statistics.crypto;

import android.util.Base64;

import com.mivaro.statistics.encoding.Charsets;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of a report's AES key with the server's public key (Base64 X.509); Base64 text out.
 */
public final class RsaCipher {

    private static final RsaCipher INSTANCE = new RsaCipher();

    public static RsaCipher getInstance() {
        return INSTANCE;
    }

    public String encrypt(String text, String base64PublicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.NO_WRAP)));
        // PKCS#1 padding limits the input to the key size in bytes minus 11, which is 117 bytes
        // for a 1024-bit key, so only short text such as a key fits.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(Charsets.UTF_8)), Base64.NO_WRAP);
    }
}
