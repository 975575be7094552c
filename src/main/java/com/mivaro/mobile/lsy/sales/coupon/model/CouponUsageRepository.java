/*
 * Builds the two coupon queries as parameter lists, wraps each in a UsageTask with its own task id
 * and hands it to the shared RequestHost, which the constructor binds to the activity first.
 * UsageTask posts the parameters to the base URL plus its path and maps the JSON answer onto the
 * bean type it was given. A parsed bean becomes a success result carrying it; a null parse becomes
 * a failure without payload.
 */
package com.mivaro.mobile.lsy.sales.coupon.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the coupon usage queries through the presenter's host, bound to the screen: the usage with a page of coupons
 * (task 1000) and one coupon's usage records (task 1002). The answers come back to the presenter by task id.
 */
public class CouponUsageRepository {
    static final int TASK_USAGE = 1000;
    static final int TASK_RECORD = 1002;

    private final RequestHost host;

    public CouponUsageRepository(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        // Bound here, before any execute call, since both queries go through this host.
        host.setActivity(activity);
    }

    public void getCouponUsageData(CouponUsageRequest request) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("storeCode", request.getStoreCode()));
        // Page number and size go out as the strings the request holds.
        params.add(new BasicNameValuePair("pageNumber", request.getPageNumber()));
        params.add(new BasicNameValuePair("pageSize", request.getPageSize()));
        UsageTask<CouponUsageModel> task = new UsageTask<>(SalesUrlConstants.COUPON_USAGE_PATH, params, CouponUsageModel.class);
        task.setId(TASK_USAGE);
        task.setLoadingType(1);
        host.execute(task);
    }

    public void getCouponUsageRecord(String batchNo, String accountNo) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("batchNo", batchNo));
        // accountNo is optional: when null the parameter is left out rather than sent empty.
        if (accountNo != null) {
            params.add(new BasicNameValuePair("accountNo", accountNo));
        }
        UsageTask<CouponUsageRecordBean> task = new UsageTask<>(SalesUrlConstants.COUPON_USAGE_RECORD_PATH, params, CouponUsageRecordBean.class);
        task.setId(TASK_RECORD);
        task.setLoadingType(1);
        host.execute(task);
    }

    /**
     * A query of the coupon service: posts its parameters and parses the answer into its bean.
     */
    static class UsageTask<T> extends BaseNetRequest {
        private final String path;
        private final List<NameValuePair> params;
        /**
         * The bean class the JSON answer is mapped onto, such as CouponUsageModel for task 1000.
         */
        private final Class<T> answerType;

        UsageTask(String path, List<NameValuePair> params, Class<T> answerType) {
            this.path = path;
            this.params = params;
            this.answerType = answerType;
        }

        @Override
        public int getMethod() {
            return 1;
        }

        @Override
        public String getUrl() {
            return UrlConfig.BASE_URL + path;
        }

        @Override
        public List<NameValuePair> getRequestBody() {
            return params;
        }

        @Override
        public SuningNetResult onNetResponse(JSONObject object) {
            // The base handling runs first, then the JSON is mapped onto answerType.
            super.onNetResponse(object);
            T answer = GsonHelper.toType(object, answerType);
            return answer != null ? new BasicNetResult(true, answer) : new BasicNetResult(false);
        }

        @Override
        public SuningNetResult onNetErrorResponse(SuningNetError error) {
            super.onNetErrorResponse(error);
            // A failure carries only the error message back to the presenter.
            return new BasicNetResult(error.getMessage());
        }
    }
}
