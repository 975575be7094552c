/*
 * Base for tasks whose request fields are exactly the params object's properties, while replies
 * still go through the inherited default processor.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task.base;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;

import java.util.List;

/**
 * Describe: 如果你的请求直接传递bean的属性过去即可，请继承这个类
 */

public abstract class SimpleParamsJsonTask<T, P extends BaseRespBean> extends SimpleSuningJsonTask<P> {
    protected T params;

    public SimpleParamsJsonTask(T params) {
        this.params = params;
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        // Bypasses the processor, so a processor set with setNetTaskProcessor changes only reply
        // and error handling here.
        return CmmdtyDetailUtils.toNameValuePairs(params, TAG);
    }
}
