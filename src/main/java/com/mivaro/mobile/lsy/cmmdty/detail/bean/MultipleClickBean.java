/*
 * Holds the counting state for detecting rapid repeated taps on a hidden button: the current tap
 * count, the count that must be reached, and the time of the last tap. Every field is public, and
 * all except triggerNumber are mutable, so callers read and update them directly.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @Description 模拟检测隐藏式按钮连续点击条件数据
 */
public class MultipleClickBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 密码点击次数
    public int mSecretNumber = 1;
    // 要求达到次数
    public final int triggerNumber;
    // 上一次点击时间
    public long mLastClickTime;

    /**
     * Only triggerNumber is set here and stays fixed for the instance; mSecretNumber starts at 1
     * rather than 0, and mLastClickTime starts at 0.
     */
    public MultipleClickBean(int triggerNumber) {this.triggerNumber = triggerNumber;}

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11804, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return "MultipleClickBean{" +
                    "mSecretNumber=" + mSecretNumber +
                    ", triggerNumber=" + triggerNumber +
                    ", mLastClickTime=" + mLastClickTime +
                    '}';
        }
    }
}
