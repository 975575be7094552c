/*
 * Holds the relative service paths and action names for loan API calls as private strings, and
 * exposes a few through getters on single shared instances. The outer class gives the service and
 * data key names. The nested LoanApiPaths gives the function notice path, its action and the
 * contract binding path. Each path has no scheme or host and ends in '?', so any text appended
 * after it reads as a query string.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.constants;

/**
 * 借款 API Service 路径常量
 */
public final class ApiPaths {
    public static final ApiPaths INSTANCE = new ApiPaths();

    private ApiPaths() {
    }

    private static String serviceKey = "service";
    private static String dataKey = "data";

    /**
     * 开通页查询
     */
    private static final String creditPagePath = "loan/getCreditPage.do?";
    /**
     * Each action name repeats the last path segment without the '.do?' suffix, e.g.
     * 'getCreditPage' for 'loan/getCreditPage.do?'.
     */
    private static final String getCreditPageAction = "getCreditPage";

    public String getServiceKey() {
        return serviceKey;
    }
    public String getDataKey() {
        return dataKey;
    }

    public static final class LoanApiPaths {

        /**
         * This is the only instance, since the constructor is private; the getters are instance
         * methods, so callers go through INSTANCE.
         */
        public static final LoanApiPaths INSTANCE = new LoanApiPaths();

        private LoanApiPaths() {
        }

        /**
         * 功能通知书
         */
        private static String functionNoticePath = "preview/getFunctionNotice.do?";
        private static String functionNoticeAction = "getFunctionNotice";

        /**
         * 短信验证码
         */
        private static final String sendSmsPath = "loanGateway/sendSms.do?";
        private static final String smsVerificationPath = "loanGateway/smsVerification.do?";

        /**
         * 人脸识别与账户认证信息
         */
        private static final String faceDetectionPath = "loanGateway/faceDetection.do?";
        private static final String findAccountAuthPath = "realAuthService/findAccountAuthInfo.do?";
        private static final String findAccountAuthAction = "findAccountAuthInfo";

        /**
         * 客户授权与合同绑定接口
         */
        private static final String queryCustAuthPath = "loan/queryCustAuth.do?";
        private static String bindUserContractPath = "loanGateway/bindUserContract.do?";
        private static final String saveCustAuthPath = "loan/saveCustAuth.do?";

        public String getFunctionNoticePath() {
            return functionNoticePath;
        }
        public String getFunctionNoticeAction() {
            return functionNoticeAction;
        }
        public String getBindUserContractPath() {
            return bindUserContractPath;
        }
    }
}
