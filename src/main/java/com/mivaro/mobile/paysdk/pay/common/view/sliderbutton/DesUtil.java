/*
 * Encrypts a string with Triple DES (DESede) and returns the ciphertext as uppercase hex.
 * desEdeEncryptHex turns the key and text into bytes with the platform default charset, encrypts
 * them, then hex-encodes the result. The mode argument only chooses the cipher transformation;
 * both paths encrypt.
 */
package com.mivaro.mobile.paysdk.pay.common.view.sliderbutton;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {

    /**
     * mode 1 selects ECB with no padding, so src must be a multiple of 8 bytes or doFinal throws.
     * Any other value uses the provider's default transformation for "DESede".
     */
    private static byte[] desEdeEncrypt(byte[] key, byte[] src, int mode) throws Exception {
        javax.crypto.spec.SecretKeySpec publicKey = new javax.crypto.spec.SecretKeySpec(key, "DESede");
        Cipher cipher = Cipher.getInstance("DESede");
        if (mode == 1) {
            cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        }
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(src);
    }

    private static String bytesToHex(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        String tempStr = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF keeps negative bytes positive. For example, -1 becomes 255, giving
            // "ff" and then "FF", while 10 gives "a", padded to "0A".
            tempStr = Integer.toHexString(b[i] & 0xFF);
            if (tempStr.length() == 1) {
                tempStr = "0" + tempStr;
            }
            buffer.append(tempStr.toUpperCase());
        }
        return buffer.toString();
    }

    public static String desEdeEncryptHex(String key, String src, int mode) throws Exception {
        byte[] encyrptSrc = desEdeEncrypt(key.getBytes(), src.getBytes(), mode);
        return bytesToHex(encyrptSrc);
    }
}
