/*
 * Callback through which the step that verifies a downloaded install package reports whether the
 * package passed.
 */
package com.mivaro.mobile.psc.base.upgrade.callback;

/**
 * Desc: 升级过程中校验安装包的回调
 */
public interface CheckCallback {
    void onCheckResult(boolean result);
}
