/*
 * Stand-in for the upload SDK's StringUtil (outside code, not served by any registry).
 */
package com.ppupload.upload.util;

public class StringUtil {
    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
