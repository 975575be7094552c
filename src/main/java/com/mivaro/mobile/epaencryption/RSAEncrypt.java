package com.mivaro.mobile.epaencryption;

import android.util.Base64;

import com.mivaro.mobile.epaencryption.keys.KeyProvider;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Encrypts data for the FTIS server with its RSA public key (RSA/ECB/PKCS1Padding, Base64 out).
 * The key of the production or the test environment comes from KeyProvider; without a key the
 * encryption throws.
 */
public class RSAEncrypt {

    public static String encryptByFTISPublicKey(String data, boolean isPrd) throws IOException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = Base64.decode(KeyProvider.getKey(isPrd), Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
