/*
 * Builds the store list request with an empty body and runs it on a host that it binds to the
 * given activity. The parsed answer is turned into a plain success or failure result before the
 * host's result handling sees it.
 */
package com.mivaro.mobile.user.receiveaddr.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.user.common.BeanRequest;
import com.mivaro.mobile.user.common.UrlConstants;
import com.mivaro.mobile.user.receiveaddr.model.ReceiveAddressStoreModel;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends the store list's request on the presenter's host (task 10004): the user's stores with their default
 * receiving address; a successful answer carries the list of stores.
 */
public class AddressDefaultRequestHelper {

    private final RequestHost host;

    /**
     * The host is bound to this activity as a side effect, so building the helper changes the host
     * it is given.
     */
    public AddressDefaultRequestHelper(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        this.host.setActivity(activity);
    }

    public void loadDefaultAddress() {
        BeanRequest request = new BeanRequest(UrlConstants.STORE_DEFAULT_ADDRESS_PATH, new ArrayList<NameValuePair>(),
                ReceiveAddressStoreModel.class) {
            @Override
            public SuningNetResult onNetResponse(JSONObject result) {
                SuningNetResult parsed = super.onNetResponse(result);
                // A failed parse and a server refusal both become the same bare failure result, so
                // the receiver cannot tell them apart.
                if (!parsed.isSuccess() || !((ReceiveAddressStoreModel) parsed.getData()).isSuccess()) {
                    return new BasicNetResult(false);
                }
                // On success only the list of stores is passed on, not the whole response bean.
                return new BasicNetResult(true, ((ReceiveAddressStoreModel) parsed.getData()).getData());
            }
        };
        request.setId(10004);
        request.setLoadingType(0);
        host.execute(request);
    }
}
