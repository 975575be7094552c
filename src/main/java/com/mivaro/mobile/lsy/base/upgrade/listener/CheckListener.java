package com.mivaro.mobile.lsy.base.upgrade.listener;

/**
 * 描述：安装包校验结果：通过为 true。校验任务以 onCheckResult 报告
 */
public interface CheckListener {
    void onCheckResult(boolean verified);
}
