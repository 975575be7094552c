package com.mivaro.mobile.lsy.base.task;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;

/**
 * 描述：响应解析为 T 的请求（即 BaseBeanRequest）
 */
public abstract class BaseRequestTask<T extends BaseRespBean> extends BaseBeanRequest<T> {
}
