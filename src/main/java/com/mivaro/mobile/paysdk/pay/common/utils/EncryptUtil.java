package com.mivaro.mobile.paysdk.pay.common.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a request body for the pay server with its RSA public key (Base64 X.509, the
 * environment's publicKey): RSA/ECB/PKCS1Padding in blocks of the key's size less 11 bytes, the
 * blocks joined and Base64-encoded.
 */
public class EncryptUtil {

    public static String encrypt(String data, String publicKey) throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
        byte[] plain = data.getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < plain.length; offset += block) {
            byte[] part = cipher.doFinal(plain, offset, Math.min(block, plain.length - offset));
            out.write(part, 0, part.length);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
