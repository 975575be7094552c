package com.mivaro.mobile.paysdk.kernel.utils;

/** The kernel's log under the name the pay page and sign-in use (LogUtil2 holds it). */
public class LogUtils extends LogUtil2 {
}
