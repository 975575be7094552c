/*
 * Declares how a screen is opened from its route code, such as "1013", with a bundle of extras.
 */
package com.mivaro.mobile.lsy.base.init;

import android.content.Context;
import android.os.Bundle;

/**
 * 描述：页面路由的分发：按页面编号（如 "1013"）打开页面，由应用在启动时设给 ModuleRegistry
 */
public interface BundleDispatcher {
    void dispatch(Context context, String route, Bundle bundle);
}
