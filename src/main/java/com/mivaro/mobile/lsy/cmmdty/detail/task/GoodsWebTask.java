/*
 * Requests a product's service and specification information from getServiceAndSpec.tk using
 * method code 0. The caller hands over a WebTaskParams with setParam. getRequestBody turns it into
 * form fields through CmmdtyDetailUtils. getJsonBeanClass names PSCWebInfo as the answer type, and
 * response handling is left to SimpleSuningJsonTask.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.List;

public class GoodsWebTask extends SimpleSuningJsonTask<PSCWebInfo> {
    private WebTaskParams mWebTaskParams;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to toNameValuePairs together with the parameters when the body is built.
     */
    private static final String TAG = GoodsWebTask.class.getSimpleName();

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12748, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return UrlConfig.BASE_URL + "fourthPage/getServiceAndSpec.tk";
    }

    /**
     * @param params 参数
     */
    public void setParam(WebTaskParams params) {
        // Only keeps the reference; setParam must run before the body is built, or
        // toNameValuePairs receives null.
        this.mWebTaskParams = params;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12749, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The field list is produced from mWebTaskParams and the tag, not listed here, and is
        // logged at debug level before being returned.
        List<NameValuePair> params = CmmdtyDetailUtils.toNameValuePairs(mWebTaskParams, TAG);
        LogUtils2.debug(params.toString());
        return params;
    }

    @Override
    public Class<PSCWebInfo> getJsonBeanClass() {
        return PSCWebInfo.class;
    }

}
