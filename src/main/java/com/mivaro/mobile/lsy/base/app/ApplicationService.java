package com.mivaro.mobile.lsy.base.app;

import com.mivaro.mobile.service.ServiceListener;

/**
 * 描述：应用级服务：随应用创建与退出，并处理发给它的命令
 */
public interface ApplicationService extends ServiceListener {
}
