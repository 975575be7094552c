/*
 * Fetches a company's rescission information from the loan service, sending no request parameters,
 * and returns the reply as a plain BaseRespBean. Any reply that parses to a non-null bean is
 * reported as success, even when the bean itself carries a failure code, so callers must check the
 * bean. Parsing exceptions and network errors come back as failures with no payload.
 */
package com.mivaro.mobile.user.homepage.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.task.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取企业解约信息
 */
public class RescissionInfoRequest extends BaseJsonTask{
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.LOAN_BASE_URL + "srcmf/withhold/getEnterpriseRescissionInfo.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        SuningNetResult result;
        try {
            // Uses JsonUtils.parseObject rather than the fromJson call the other requests use. It
            // parses into the base bean type, so the result holds only the fields BaseRespBean
            // declares.
            BaseRespBean bean = JsonUtils.parseObject(object,BaseRespBean.class);
            if (bean != null) {
                result = new BasicNetResult(true, bean);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
