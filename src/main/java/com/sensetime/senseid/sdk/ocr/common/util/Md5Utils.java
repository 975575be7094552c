/*
 * Returns the MD5 digest of a string as lowercase hex, or an empty string for null or empty input
 * or when MD5 is unavailable.
 */
package com.sensetime.senseid.sdk.ocr.common.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    public static String md5(String data){
        String dataString="";
        if(TextUtils.isEmpty(data)){
            return dataString;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which decides the bytes that get
            // digested.
            byte[] md5Bytes = md5.digest(data.getBytes());
            StringBuilder hexValue = new StringBuilder();
            for(byte md5Byte : md5Bytes){
                // a negative byte widens to a negative int, so mask with 0xff to keep the low 8 bits
                int val = ((int)md5Byte) & 0xff;
                // Values below 16 get a leading zero so every byte gives two digits, e.g. 0x0a
                // becomes "0a", and the result is always 32 characters.
                if(val<16){
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            dataString =  hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return dataString;
    }
}
