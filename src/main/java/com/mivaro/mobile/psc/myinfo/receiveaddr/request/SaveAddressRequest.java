/*
 * Network task that creates a new address. setParams must be called first, because getRequestBody
 * reads the contact, detail and default flag from the DataBean and reads every region code and
 * name from the PSCAddress. It then appends the current store code and the logged-in account as
 * createUser. The response is parsed into a ReceiveAddressEditModel, the same way as for the
 * update and delete tasks.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.myinfo.receiveaddr.model.ReceiveAddressEditModel;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SaveAddressRequest extends BaseJsonTask{

    /**
     * Region source for the new address; the DataBean's own region fields are not sent.
     */
    private PSCAddress address;
    private ReceiveAddressModel.DataBean dataBean;

    public SaveAddressRequest() {
    }
    @Override
    public SuningNetResult onNetResponse(Object response) {
        return this.handleResponse((JSONObject)response);
    }

    /**
     * Both arguments are dereferenced in getRequestBody, so null for either one makes body
     * building throw NullPointerException.
     */
    public void setParams(ReceiveAddressModel.DataBean dataBean, PSCAddress address){
        this.dataBean = dataBean;
        this.address = address;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.insertMallAddress;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("contactPerson", dataBean.getContactPerson()));
        params.add(new BasicNameValuePair("contactPhone", dataBean.getContactPhone()));
        params.add(new BasicNameValuePair("provCode", address.getProvCode()));
        params.add(new BasicNameValuePair("provName", address.getProvinceName()));
        params.add(new BasicNameValuePair("cityCode", address.getCityCode()));
        params.add(new BasicNameValuePair("cityName", address.getCityName()));
        // The district code comes from GeneralUtils.compileDistrictAddress rather than straight
        // from the address, while districtName is sent as the raw value.
        params.add(new BasicNameValuePair("districtCode", GeneralUtils.compileDistrictAddress(address)));
        params.add(new BasicNameValuePair("districtName", address.getDistrictName()));
        params.add(new BasicNameValuePair("townCode", address.getTownCode()));
        params.add(new BasicNameValuePair("townName", address.getTownName()));
        params.add(new BasicNameValuePair("detailAddress", dataBean.getDetailAddress()));
        params.add(new BasicNameValuePair("isDefault", dataBean.getIsDefault()));
        // When no store is current, the field is still sent, with an empty value.
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        } else {
            params.add(new BasicNameValuePair("storeCode", ""));
        }
        // The account is looked up through the bridge singleton when the body is built;
        // TextUtils.isEmpty treats null and "" alike, so either one is sent as an empty
        // createUser.
        String loginName = BridgeHub.getInstance().getServiceBridge().getUserService().getAccount();
        if (!TextUtils.isEmpty(loginName)){
            params.add(new BasicNameValuePair("createUser", loginName));
        }else{
            params.add(new BasicNameValuePair("createUser", ""));
        }
        return params;
    }
    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        // Success means only that the parse produced a model; parse exceptions are printed and
        // give a failed result with no data.
        try{
            ReceiveAddressEditModel editModel = GsonHelper.toType(jsonObject,ReceiveAddressEditModel.class);
            if(editModel != null){
                return new BasicNetResult(true,editModel);
            }else{
                return new BasicNetResult(false);
            }
        }catch (Exception e){
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
