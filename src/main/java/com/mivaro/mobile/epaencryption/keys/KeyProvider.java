/*
 * Builds the encryption key and IV strings from decrypted fragments and caches them in static
 * fields, with a separate cached value for each setting of the boolean flag. getKey and getIv each
 * pick the cache that matches the flag. On first use they join four StringEncryption.stringDecrypt
 * results, in order, into one string. Later calls return the stored string without decrypting
 * again.
 */
package com.mivaro.mobile.epaencryption.keys;

import android.text.TextUtils;

import com.mivaro.mobile.epaencryption.StringEncryption;

public class KeyProvider {
    /**
     * Each of these four caches is filled by one branch below and, once non-empty, is returned
     * unchanged for the rest of the process.
     */
    private static String cachedKey = null;
    private static String cachedKeyAlt = null;
    private static String cachedIv = null;
    private static String cachedIvAlt = null;

    public static String getKey(final boolean z) {
        if (z) {
            // TextUtils.isEmpty treats both null and an empty string as unset, so if the joined
            // result comes out empty, the fragments are decrypted again on the next call.
            if (TextUtils.isEmpty(cachedKeyAlt)) {
                StringBuffer sb = new StringBuffer();
                try {
                    sb.append(StringEncryption.stringDecrypt(""));
                    sb.append(StringEncryption.stringDecrypt(""));
                    sb.append(StringEncryption.stringDecrypt(""));
                    sb.append(StringEncryption.stringDecrypt(""));
                } catch (Exception e) {
                }
                // If a stringDecrypt call throws, the exception is dropped, and the fragments
                // appended before it are cached as the result.
                cachedKeyAlt = sb.toString();
            }
            return cachedKeyAlt;
        } else {
            if (TextUtils.isEmpty(cachedKey)) {
                StringBuffer sb = new StringBuffer();
                try {
                    sb.append(StringEncryption.stringDecrypt(""));
                    sb.append(StringEncryption.stringDecrypt(""));
                    sb.append(StringEncryption.stringDecrypt(""));
                    sb.append(StringEncryption.stringDecrypt(""));
                } catch (Exception e) {
                }
                cachedKey = sb.toString();
            }
            return cachedKey;
        }
    }

    public static String getIv(final boolean z) {
        if (z) {
            if (TextUtils.isEmpty(cachedIvAlt)) {
                StringBuffer sb = new StringBuffer();
                try {
                    sb.append(StringEncryption.stringDecrypt(""));
                    sb.append(StringEncryption.stringDecrypt(""));
                    sb.append(StringEncryption.stringDecrypt(""));
                    sb.append(StringEncryption.stringDecrypt(""));
                } catch (Exception e) {
                }
                cachedIvAlt = sb.toString();
            }
            return cachedIvAlt;
        } else {
            if (TextUtils.isEmpty(cachedIv)) {
                StringBuffer sb = new StringBuffer();
                try {
                    sb.append(StringEncryption.stringDecrypt(""));
                    sb.append(StringEncryption.stringDecrypt(""));
                    sb.append(StringEncryption.stringDecrypt(""));
                    sb.append(StringEncryption.stringDecrypt(""));
                } catch (Exception e) {
                }
                cachedIv = sb.toString();
            }
            return cachedIv;
        }
    }

}
