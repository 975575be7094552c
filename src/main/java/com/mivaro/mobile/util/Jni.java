/*
 * Declares five native string getters backed by the library "hello", which is loaded when the
 * class initializes.
 */
package com.mivaro.mobile.util;

public class Jni {
    public native String getTestParamsKey();
    public native String getLPEKey();
    public native String getTestLPEKey();
    public native String getPasswordKey();
    public native String getParamsKey();
    static {
        System.loadLibrary("hello");
    }
}
