package com.mivaro.mobile.psc.myinfo.shippingaddress.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.ShippingAddressListResp;

import java.util.List;

/**
 * Title:地址管理列表
 */
public interface ShippingAddressListView extends BaseView {
    //显示地址列表
    public void showAddressList(List<ShippingAddressListResp.Databean> data);
}
