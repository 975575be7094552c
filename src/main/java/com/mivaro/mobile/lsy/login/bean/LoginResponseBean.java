/*
 * Holds the server's answer to a login as a serializable bean, with the shared response fields
 * from BaseRespBean and the login details in the nested DataBean. Every detail is kept as the
 * server sends it, flags included as strings, so the bean converts nothing and checks nothing.
 * LoginUserManager.saveUserInfo copies most of DataBean into the account service; isLoginFlag and
 * appId are the only fields it leaves out, so they live only on this bean.
 */
package com.mivaro.mobile.lsy.login.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：登录的响应：code 为 "000000" 时 data 是登录用户的会话、身份与门店
 */
public class LoginResponseBean extends BaseRespBean implements Serializable {

    /**
     * A fixed version id keeps stored copies readable as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null when the answer carried no data, which saveUserInfo treats as nothing to save.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it serializes without needing an outer instance.
     */
    public static class DataBean implements Serializable {

        /**
         * Fixed for the same reason as the outer class's id.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Copied to the account service as the session token.
         */
        private String loginToken;
        private String custNo;
        private String snCustNum;
        private String merchantCustNo;
        /**
         * Kept as a string; a value of "0" makes saveUserInfo store the role code as the text
         * "null" instead of roleCode.
         */
        private String mainFlag;
        /**
         * Ignored by saveUserInfo when mainFlag is "0".
         */
        private String roleCode;
        private String storeIds;
        /**
         * Typed as Object, so it holds whatever shape the parser produced for it and is passed on
         * unchanged.
         */
        private Object receivingAddress;
        /**
         * May be null when the answer lists no stores; it is handed on as is.
         */
        private List<StoreInfo> listStores;
        /**
         * Not copied by saveUserInfo.
         */
        private String isLoginFlag;
        private String storeStatusCode;
        private String reason;
        private String nodeTime;
        private String userName;
        private String isMember;
        private String memberCode;
        private String bindFlag;
        private String isFirstTime;
        private String merchantCode;
        /**
         * Not copied by saveUserInfo.
         */
        private String appId;

        public String getLoginToken() {
            return loginToken;
        }

        public void setLoginToken(String loginToken) {
            this.loginToken = loginToken;
        }

        public String getCustNo() {
            return custNo;
        }

        public void setCustNo(String custNo) {
            this.custNo = custNo;
        }

        public String getSnCustNum() {
            return snCustNum;
        }

        public void setSnCustNum(String snCustNum) {
            this.snCustNum = snCustNum;
        }

        public String getMerchantCustNo() {
            return merchantCustNo;
        }

        public void setMerchantCustNo(String merchantCustNo) {
            this.merchantCustNo = merchantCustNo;
        }

        public String getMainFlag() {
            return mainFlag;
        }

        public void setMainFlag(String mainFlag) {
            this.mainFlag = mainFlag;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public String getStoreIds() {
            return storeIds;
        }

        public void setStoreIds(String storeIds) {
            this.storeIds = storeIds;
        }

        public Object getReceivingAddress() {
            return receivingAddress;
        }

        public void setReceivingAddress(Object receivingAddress) {
            this.receivingAddress = receivingAddress;
        }

        public List<StoreInfo> getListStores() {
            return listStores;
        }

        public void setListStores(List<StoreInfo> listStores) {
            this.listStores = listStores;
        }

        public String getIsLoginFlag() {
            return isLoginFlag;
        }

        public void setIsLoginFlag(String isLoginFlag) {
            this.isLoginFlag = isLoginFlag;
        }

        public String getStoreStatusCode() {
            return storeStatusCode;
        }

        public void setStoreStatusCode(String storeStatusCode) {
            this.storeStatusCode = storeStatusCode;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getNodeTime() {
            return nodeTime;
        }

        public void setNodeTime(String nodeTime) {
            this.nodeTime = nodeTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIsMember() {
            return isMember;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public String getBindFlag() {
            return bindFlag;
        }

        public void setBindFlag(String bindFlag) {
            this.bindFlag = bindFlag;
        }

        public String getIsFirstTime() {
            return isFirstTime;
        }

        public void setIsFirstTime(String isFirstTime) {
            this.isFirstTime = isFirstTime;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }
}
