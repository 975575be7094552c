/*
 * Stand-in for the Baidu mobile ads SDK (outside code, not served by any registry). No ad service
 * is here: every request fails with LOAD_AD_FAILED, and so no ad response is ever made.
 */
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED, CONFIG_ERROR, INTERNAL_ERROR
}
