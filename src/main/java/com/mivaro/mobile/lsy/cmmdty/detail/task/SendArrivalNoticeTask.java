/*
 * Sends an arrival notice request for a product to cmmdtyNotice.tk with method code 1. Its
 * parameters are fixed when the task is constructed and are turned into form fields by
 * CmmdtyDetailUtils.toNameValuePairs each time the body is requested. The answer is typed as the
 * shared BaseRespBean through getJsonBeanClass.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;

import java.util.List;

public class SendArrivalNoticeTask extends SimpleSuningJsonTask<BaseRespBean> {
    private SendArrivalNoticeParams mParams;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SendArrivalNoticeTask(SendArrivalNoticeParams params) {
        // Parameters arrive only through the constructor and there is no setter, so a task keeps
        // the same parameters for its whole life.
        mParams = params;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12750, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return UrlConfig.BASE_URL + "fourthPage/cmmdtyNotice.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12751, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Unlike GoodsWebTask, the built list is returned without logging, and the class's simple
        // name serves as the tag.
        return CmmdtyDetailUtils.toNameValuePairs(mParams, SendArrivalNoticeTask.class.getSimpleName());
    }

    @Override
    public Class<BaseRespBean> getJsonBeanClass() {
        return BaseRespBean.class;
    }
}
