/*
 * Builds and interprets one request that binds or unbinds an external account for a customer
 * number, chosen by the bind flag. Callers set the account, its type, the flag and, for binding, a
 * code; getUrl and getRequestBody then read those fields to pick the endpoint path and build the
 * signed parameters. Replies come through onNetResponse into parseResponse, which turns the status
 * and error code into a BasicNetResult with a localized message, while transport failures go to
 * onNetErrorResponse instead. Each overridable method first offers its call to PatchProxy and
 * returns a supported patch result in place of the body below.
 */
package com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.task;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.AssociatedType;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class BindAccountTask extends SuningJsonTask {
    /**
     * Defaults to binding, so the bind endpoint, the code parameter and a three-pair signature are
     * used unless setBind(false) is called before the request is built.
     */
    private boolean bind = true;
    private String custNum;
    private AssociatedType associatedType;
    /**
     * Only sent and signed when bind is true; it is ignored when unbinding.
     */
    private String code;
    /**
     * Used to load the localized messages placed in failure results.
     */
    private Context context;

    /**
     * Passed to every PatchProxy.proxy call below so that an installed patch can take over that
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The framework hands the reply here, and it is cast to JSONObject, so a reply of any other
     * type throws ClassCastException; a null reply passes through and parseResponse treats it as a
     * failure.
     */
    public SuningNetResult onNetResponse(Object response) {
        return this.parseResponse(((JSONObject) response));
    }



    public BindAccountTask(Context context) {
        this.context = context;
    }

    /**
     * Must be called before the request body is built, because getSysCode switches on
     * associatedType and a switch on a null enum throws NullPointerException.
     */
    public void setAccount(String custNum, AssociatedType associatedType) {
        this.custNum = custNum;
        this.associatedType = associatedType;
    }

    public void setBind(boolean isBind) {
        this.bind = isBind;
    }

    public boolean isBind() {
        return this.bind;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getMethod() {
        return 1;
    }

    /**
     * Both environments use the same base; the sit environment, matched ignoring case, adds a
     * msi-web/ prefix, and the bind flag picks bindExtSysAcnt.do or unbindExtSysAcnt.do. For
     * example, bind false outside sit gives the base followed by api/member/unbindExtSysAcnt.do.
     */
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4167,
                new Class[0], String.class);

        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        StringBuilder builder = new StringBuilder();
        if ("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            builder.append(SuningUrl.MY_API_SUNING_COM);
            builder.append(this.bind ? "msi-web/api/member/bindExtSysAcnt.do" : "msi-web/api/member/unbindExtSysAcnt.do");
        } else {
            builder.append(SuningUrl.MY_API_SUNING_COM);
            builder.append(this.bind ? "api/member/bindExtSysAcnt.do" : "api/member/unbindExtSysAcnt.do");
        }

        return builder.toString();
    }

    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4168,
                new Class[0], List.class);


        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }

        return this.buildRequestParams();
    }

    /**
     * The signature covers exactly the pairs that are sent: custNum, extSys and, when binding,
     * code. The list order here (custNum, sign, extSys, code) does not have to match the signing
     * order, because buildSign sorts its own argument array rather than this list.
     */
    private List<NameValuePair> buildRequestParams() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4169,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }

        List<NameValuePair> params = new ArrayList();
        BasicNameValuePair custNumPair = new BasicNameValuePair("custNum", this.custNum);
        BasicNameValuePair extSysPair = new BasicNameValuePair("extSys", this.getSysCode(this.associatedType));
        BasicNameValuePair codePair = null;
        BasicNameValuePair signPair;
        // The code field is read at this point, so setCode must be called before the request body
        // is built for a bind.
        if(this.bind) {
            codePair = new BasicNameValuePair("code", this.code);
            signPair = new BasicNameValuePair("sign", this.buildSign(extSysPair, custNumPair, codePair));
        } else {
            signPair = new BasicNameValuePair("sign", this.buildSign(extSysPair, custNumPair));
        }

        params.add(custNumPair);
        params.add(signPair);
        params.add(extSysPair);
        if(this.bind && codePair != null) {
            params.add(codePair);
        }

        return params;
    }

    // MD5 over the name/value pairs sorted by name, followed by the signing secret
    private String buildSign(BasicNameValuePair... pairs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pairs}, this, changeQuickRedirect,
                false, 4170, new Class[]{BasicNameValuePair[].class}, String.class);

        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Sorts the varargs array in place by parameter name with String.compareTo, so the digest
        // does not depend on argument order. For a bind the order becomes code, custNum, extSys,
        // since 'o' sorts before 'u' and 'c' before 'e'; for an unbind it is custNum, extSys.
        Arrays.sort(pairs, new Comparator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public int compare(Object first, Object second) {


                return this.compareByName((BasicNameValuePair) first, (BasicNameValuePair) second);
            }
            public int compareByName(BasicNameValuePair first, BasicNameValuePair second) {
                PatchProxyResult compareResult = PatchProxy.proxy(new Object[]{first, second}, this,
                        changeQuickRedirect, false, 4175, new Class[]{BasicNameValuePair.class, BasicNameValuePair.class}
                        , Integer.TYPE);


                if (compareResult.isSupported) {
                    return ((Integer) compareResult.result).intValue();
                }

                return first.getName().compareTo(second.getName());
            }
        });
        StringBuilder builder = new StringBuilder();

        BasicNameValuePair[] sortedPairs = pairs;
        int length = pairs.length;

        // Names and values are joined with no separator, for example code, its value, custNum, its
        // value, extSys, its value, then the secret, and that whole string is hashed.
        for (int i = 0; i < length; ++i) {
            BasicNameValuePair pair = sortedPairs[i];
            builder.append(pair.getName());
            builder.append(pair.getValue());
        }

        builder.append("SIGN_SECRET_PLACEHOLDER");
        return SNEncryptionUtil.getMD5Str(builder.toString());
    }

    /**
     * Maps each of the four known account types to the external-system code sent as extSys; any
     * other type falls to the default and yields -1.
     */
    private String getSysCode(AssociatedType type) {
        String sysCode;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect,
                false, 4171, new Class[]{AssociatedType.class}, String.class);

        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

            switch (type) {
                case WEIXIN:
                    sysCode = "139000001020";
                    break;
                case QQ:
                    sysCode = "139000001030";
                    break;
                case PPTV:
                    sysCode = "139000000420";
                    break;
                case ALIPAY:
                    sysCode = "139000002430";
                    break;
                default:
                    sysCode = "-1";
            }

        return sysCode;
    }

    public AssociatedType getAssociatedType() {

        return this.associatedType;
    }

    /**
     * Failure results carry a message for display, and success carries none. A null reply gives
     * the generic message; otherwise status must equal success exactly, because the comparison is
     * case-sensitive, and a missing status reads as an empty string and so counts as a failure.
     */
    public SuningNetResult parseResponse(JSONObject response) {
        SuningNetResult netResult;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect,
                false, 4172, new Class[]{JSONObject.class}, SuningNetResult.class);

        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }

        if (response == null) {
            SuningLog.d(this, "response is null");
            netResult = new BasicNetResult(false, this.context.getString(R.string.myebuy_ass_acc_query_result_code_decription_other));
            return netResult;
        } else if (TextUtils.equals(response.optString("status"), "success")) {
            netResult = new BasicNetResult(true);
            return netResult;
        } else {
            // optString gives an empty string when code is absent, and getErrorDescription maps
            // that to the generic message.
            String errorCode = response.optString("code");
            netResult = new BasicNetResult(false, this.getErrorDescription(errorCode));
            return netResult;
        }
    }

    /**
     * Starts from the generic message and replaces it only on an exact match with a known code, so
     * empty or unrecognized codes keep the generic text.
     */
    private String getErrorDescription(String errorCode) {
        String description;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect,
                false, 4173, new Class[]{String.class}, String.class);

        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

            description = this.context.getString(R.string.myebuy_ass_acc_query_result_code_decription_other);
            if (!TextUtils.isEmpty(errorCode)) {
                if (TextUtils.equals(errorCode, "HOST_ILLEGAL")) {
                    description = this.context.getString(R.string.myebuy_ass_acc_query_result_code_decription_host_illegal);
                } else if (TextUtils.equals(errorCode, "PARAM_SIGN_ERROR")) {
                    description = this.context.getString(R.string.myebuy_ass_acc_query_result_code_decription_param_sign_error);
                } else if (TextUtils.equals(errorCode, "PARAM_ERROR")) {
                    description = this.context.getString(R.string.myebuy_ass_acc_query_result_code_decription_param_error);
                } else if (TextUtils.equals(errorCode, "COMMON_ERROR")) {
                    description = this.context.getString(R.string.myebuy_ass_acc_query_result_code_decription_common_error);
                } else if (TextUtils.equals(errorCode, "WRONG_CUSTNUM")) {
                    description = this.context.getString(R.string.myebuy_ass_acc_query_result_code_decription_wrong_custnum);
                } else if (TextUtils.equals(errorCode, "E4700A42") || TextUtils.equals(errorCode, "E4700N39") || TextUtils.equals(errorCode, "E4700N40") || TextUtils.equals(errorCode, "E4700N41") || TextUtils.equals(errorCode, "E4700N42")) {
                    String typeName = AssociatedType.getAssociatedTypeName(this.context, this.associatedType);
                    description = String.format(this.context.getResources().getString(R.string.myebuy_ass_acc_dialog_account_existed), new Object[]{typeName, typeName});
                } else if (TextUtils.equals(errorCode, "E4700N43")) {
                    description = this.context.getString(R.string.myebuy_ass_acc_wx_ass_repeat);
                }
            }

            return description;
        }

    /**
     * Every transport-level failure becomes a failed result with the generic message, and no
     * detail from the error is passed on.
     */
    public SuningNetResult onNetErrorResponse(SuningNetError error) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect,
                false, 4174, new Class[]{SuningNetError.class}, SuningNetResult.class);


        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        String message = this.context.getString(R.string.myebuy_ass_acc_query_result_code_decription_other);
        return new BasicNetResult(false, message);
    }
}
