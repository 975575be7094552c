package com.mivaro.mobile.lsy.base.net;

import com.mivaro.mobile.lsy.base.network.BaseJsonTask;

/**
 * 描述：JSON 接口请求的基类（BaseNetRequest 即是它）：token 与签名请求头、响应上报与会话事件都在 BaseJsonTask
 */
public abstract class BaseNetTask extends BaseJsonTask {
}
