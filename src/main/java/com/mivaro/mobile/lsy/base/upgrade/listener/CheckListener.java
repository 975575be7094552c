package com.mivaro.mobile.lsy.base.upgrade.listener;

/**
 * 描述：安装包校验结果。校验任务以 onVerifyDone 报告，收听方实现 onCheckResult
 */
public interface CheckListener {
    void onCheckResult(boolean verified);
}
