/*
 * Encrypts a string with Triple DES (DESede) under a string key and returns the ciphertext as
 * upper-case hex. encryptToHex converts both strings with the platform default charset,
 * encryptDesEde runs the cipher and bytesToHex formats the bytes.
 */
package com.mivaro.mobile.paysdk.pay.common.view.sliderbutton;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DesEncryptor {

    private static byte[] encryptDesEde(byte[] sourceKeyBytes, byte[] sourceDataBytes, int model) throws Exception {
        final SecretKey secretKey = new SecretKeySpec(sourceKeyBytes, "DESede");
        Cipher cipher = Cipher.getInstance("DESede");
        // Model 1 selects ECB with no padding, so the data must already be a multiple of 8 bytes,
        // which PaySdkSlidingButton.padToBlockSize ensures. Any other value keeps the provider's
        // default DESede transformation.
        if (model == 1) {
            cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        }
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(sourceDataBytes);
    }

    private static String bytesToHex(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        String tmp = "";
        for (int i = 0; i < b.length; i++) {
            // The mask maps a signed byte to 0–255, so byte -1 gives ff. A single digit gets a
            // leading 0, so each byte yields exactly two characters.
            tmp = (Integer.toHexString(b[i] & 0xFF));
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            buffer.append(tmp.toUpperCase());
        }
        return buffer.toString();
    }

    public static String encryptToHex(final String sourceKey, final String sourceData, int model) throws Exception {
        return bytesToHex(encryptDesEde(sourceKey.getBytes(), sourceData.getBytes(), model));
    }

}
