package com.mivaro.mobile.lsy.base.task;

/**
 * 描述：JSON 接口请求（即 com.mivaro.mobile.lsy.base.net.BaseNetRequest）
 */
public abstract class BaseJsonTask extends com.mivaro.mobile.lsy.base.net.BaseNetRequest {
}
