package com.mivaro.mobile.lsy.base.upgrade.listener;

/**
 * 描述：安装包校验结果
 */
public interface CheckListener {
    void onVerifyDone(boolean verified);
}
