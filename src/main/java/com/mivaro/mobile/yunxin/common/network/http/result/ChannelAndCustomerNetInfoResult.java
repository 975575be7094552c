package com.mivaro.mobile.yunxin.common.network.http.result;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.CustomerInfoEntity;

/**
 * The answer of the channel and customer queries.
 */
public class ChannelAndCustomerNetInfoResult extends BasicNetResult {
    private ChannelInfoEntity channelInfo;
    private CustomerInfoEntity customerInfo;

    public ChannelAndCustomerNetInfoResult(boolean isSuccess) {
        super(isSuccess);
    }

    public ChannelInfoEntity getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelInfoEntity channelInfo) {
        this.channelInfo = channelInfo;
    }

    public CustomerInfoEntity getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoEntity customerInfo) {
        this.customerInfo = customerInfo;
    }
}
