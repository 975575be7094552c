/*
 * Fetches the member's contact points and turns the ship-to entries into a list of SNReceiver
 * objects, each with a four-level region chain built from the entry's codes and names. The request
 * has no body. A reply counts as success only when status and code are both "success" and result
 * holds a contactPointList array. Every other case is reported through reportJsonError and returns
 * 4099 with the empty-list prompt.
 */
package com.mivaro.mobile.ebuy.member.myebuy.receiver.address;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.Province;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.model.Town;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询收货地址列表
 */
public class QueryAddressListTask extends BaseAddressTask {

    @Override
    public SuningNetResult onNetResponse(Object beanObject) {
        JSONObject json = (JSONObject) beanObject;
        return parseResponse(json);
    }

    @Override
    protected SuningNetResult createErrorResult(SuningNetError error) {

        // The network error's own message becomes the result text, and an empty one is replaced by
        // a generic resource string; both paths use code 4099, the same code as a failed parse.
        String errMsg = error.getMessage();
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = PasswordRules.getStringRes(R.string.myebuy_ass_acc_query_result_code_decription_other);
        }
        return new BasicNetResult(4099, errMsg);
    }

    @Override
    protected String getTaskName() {
        return "我的易购-地址管理-查询地址列表";
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return ("sit").equalsIgnoreCase(SuningUrl.ENVIRONMENT) ?
                SuningUrl.MY_API_SUNING_COM + "msi-web/api/member/queryContactInfos.do"
                : SuningUrl.MY_API_SUNING_COM + "api/member/queryContactInfos.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    protected String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member" + ".myebuy.receiver.task.QueryReceiverNewTask";
    }

    @Override
    public SuningNetResult parseResponse(JSONObject json) {
        SNReceiver snReceiver;
        final String CODE_SUCCESS = "success";
        // The cntctPointType value of an entry that is kept as an address; the loop drops entries
        // with any other type.
        final String CONTACT_SHIP_TO_TYPE = "143000000030";
        // The preferFlag value that marks an entry as preferred.
        final String CONTACT_PREFERRED_TYPE = "100000000010";
        String errorMsg = PasswordRules.getStringRes(R.string.myebuy_shoppingcart_address_list_empty_prompt);
        if (json != null) {
            String status = "";
            String code = "";
            if (json.has("status")) {
                status = json.optString("status");
            }
            if (json.has("code")) {
                code = json.optString("code");
            }
            if (CODE_SUCCESS.equals(status) && CODE_SUCCESS.equals(code)) {
                //成功
                JSONObject result = json.optJSONObject("result");
                if (result != null && result.has("contactPointList")) {
                    JSONArray jsonArray = result.optJSONArray("contactPointList");
                    // An empty array still counts as success and yields an empty list; only a
                    // missing result or contactPointList leads to the failure path.
                    if (jsonArray != null) {
                        ArrayList<SNReceiver> receiversList = new ArrayList<SNReceiver>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            String type = jsonObject.optString("cntctPointType");
                            if (CONTACT_SHIP_TO_TYPE.equals(type)) {
                                //是收货地址
                                //获取地址信息
                                String provinceCode = jsonObject.optString("state");
                                String provinceName = jsonObject.has("stateName") ? jsonObject.optString("stateName") : "";

                                String cityCode = jsonObject.optString("city");
                                String cityName = jsonObject.has("cityName") ? jsonObject.optString("cityName") : "";

                                String districtCode = jsonObject.optString("town");
                                String districtName = jsonObject.has("townName") ? jsonObject.optString("townName") : "";

                                String townCode = jsonObject.optString("street");
                                String townName = jsonObject.has("streetName") ? jsonObject.optString("streetName") : "";
                                //组合地址信息
                                long time = System.currentTimeMillis();
                                Province province = new Province(provinceName, provinceCode, "", "", time);
                                City city = new City(province, cityName, "", cityCode, "", time);
                                District district = new District(city, districtName, "", districtCode, "", time);
                                Town town = new Town(district, townName, "", townCode, "", time);
                                SNAddress sNAddress = new SNAddress(town);

                                //组合snReceiver
                                String receiverId = jsonObject.optString("addrNum");
                                String receiverName = jsonObject.optString("cntctPointName");
                                String receiverPhoneNumber = jsonObject.optString("mobileNumMain");
                                String receiverZipCode = jsonObject.optString("postCde");
                                // An entry is preferred only when preferFlag equals
                                // CONTACT_PREFERRED_TYPE exactly; a missing flag reads as an empty
                                // string and counts as not preferred.
                                boolean receiverIsPreferred = CONTACT_PREFERRED_TYPE.equals(jsonObject.optString("preferFlag"));
                                String receiverAddress = jsonObject.optString("address");
                                snReceiver = new SNReceiver(receiverId, receiverName, receiverPhoneNumber, sNAddress, receiverAddress, receiverZipCode, receiverIsPreferred);
                                // Preferred entries go to the front: entries A, B (preferred) and
                                // C give [B, A, C], and if several are preferred, each later one
                                // is placed ahead of the earlier ones.
                                if (receiverIsPreferred) {
                                    receiversList.add(0, snReceiver);
                                } else {
                                    receiversList.add(snReceiver);
                                }
                            }
                        }

                        reportSuccess();
                        return new BasicNetResult(true, receiversList);
                    }
                }

            }
        }
        // Reached for a null body, a non-success status or code, or a missing contact list; the
        // report joins the prefix "msi-dzgl-20001_" to the server's code.
        reportJsonError(json, "msi-dzgl-20001_", "code", "msg");
        //失败
        return new BasicNetResult(4099, errorMsg);

    }

}
