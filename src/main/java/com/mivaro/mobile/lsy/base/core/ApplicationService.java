package com.mivaro.mobile.lsy.base.core;

/**
 * 描述：应用级服务（即 com.mivaro.mobile.lsy.base.app.ApplicationService）
 */
public interface ApplicationService extends com.mivaro.mobile.lsy.base.app.ApplicationService {
}
