/*
 * Network task that edits an existing address. Unlike the save task, it takes every region code
 * and name from the DataBean itself and adds the bean's addressId. The store code and account are
 * appended the same way as when saving. setDataBean must be called before the body is built.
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
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.myinfo.receiveaddr.model.ReceiveAddressEditModel;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateAddressRequest extends BaseJsonTask {


    /**
     * Supplies both the target id and all field values; a null bean makes getRequestBody throw
     * NullPointerException.
     */
    private ReceiveAddressModel.DataBean dataBean;

    public UpdateAddressRequest() {
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return this.handleResponse((JSONObject)response);
    }

    public void setDataBean(ReceiveAddressModel.DataBean dataBean){
        this.dataBean = dataBean;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.modifyMallAddress;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Apart from where the region fields come from, this field is the only difference between
        // this body and the save body.
        params.add(new BasicNameValuePair("addressId", dataBean.getAddressId()));
        params.add(new BasicNameValuePair("contactPerson", dataBean.getContactPerson()));
        params.add(new BasicNameValuePair("contactPhone", dataBean.getContactPhone()));
        params.add(new BasicNameValuePair("provCode", dataBean.getProvCode()));
        params.add(new BasicNameValuePair("provName", dataBean.getProvName()));
        params.add(new BasicNameValuePair("cityCode", dataBean.getCityCode()));
        params.add(new BasicNameValuePair("cityName", dataBean.getCityName()));
        // The district code is sent as stored, whereas the save task builds it through
        // GeneralUtils.compileDistrictAddress.
        params.add(new BasicNameValuePair("districtCode", dataBean.getDistrictCode()));
        params.add(new BasicNameValuePair("districtName", dataBean.getDistrictName()));
        params.add(new BasicNameValuePair("townCode", dataBean.getTownCode()));
        params.add(new BasicNameValuePair("townName", dataBean.getTownName()));
        params.add(new BasicNameValuePair("detailAddress", dataBean.getDetailAddress()));
        params.add(new BasicNameValuePair("isDefault", dataBean.getIsDefault()));
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        } else {
            params.add(new BasicNameValuePair("storeCode", ""));
        }
        // The account is sent under createUser even for an update, the same field name the save
        // body uses, and it is empty when no account is available.
        String loginName = BridgeHub.getInstance().getServiceBridge().getUserService().getAccount();
        if (!TextUtils.isEmpty(loginName)){
            params.add(new BasicNameValuePair("createUser", loginName));
        }else{
            params.add(new BasicNameValuePair("createUser",""));
        }
        return params;
    }
    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        try{
            // Result handling matches save and delete: a parsed model means success, and a null
            // model or an exception means failure with no data.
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
