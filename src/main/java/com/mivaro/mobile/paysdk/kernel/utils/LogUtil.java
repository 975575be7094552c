package com.mivaro.mobile.paysdk.kernel.utils;

/** The kernel's log under the name the certificate payment requests use (LogUtil2 holds it). */
public class LogUtil extends LogUtil2 {
}
