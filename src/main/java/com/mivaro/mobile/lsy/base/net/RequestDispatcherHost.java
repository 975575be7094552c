package com.mivaro.mobile.lsy.base.net;

import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.base.network.FragmentRequestHelper;

/**
 * 描述：替 Fragment 发请求的宿主：绑定 Fragment，请求结果回到宿主（见 FragmentRequestHelper）
 */
public class RequestDispatcherHost extends FragmentRequestHelper {

    public void attach(LsyBaseFragment fragment) {
        setFragment(fragment);
    }
}
