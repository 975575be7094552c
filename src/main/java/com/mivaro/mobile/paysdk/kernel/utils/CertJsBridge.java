/*
 * Gives web-page JavaScript access to certificate operations through the WebView prompt channel.
 * The page names a function and passes params, and handleJsPrompt dispatches to a private handler
 * that calls CertManager with the stored Context. Each outcome is wrapped in a JSON string with
 * code "0" for success or "-1" for failure plus a msg field, and that string is passed to
 * JsPromptResult.confirm. Only one instance is kept, so the Context given to the first getInstance
 * call serves every later call.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.JsPromptResult;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.scap.CFCACertificate;

import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: CertJsBridge
 * @Description: 证书相关Js交互类
 */
public class CertJsBridge {

    /**
     * Set once by the first getInstance call; contexts passed to later calls are ignored.
     */
    private Context context;
    private static CertJsBridge instance = null;

    private CertJsBridge(Context context) {
        this.context = context;
    }

    /**
     * Builds the reply body; for example, buildResult(true, "abc") gives {"code":"0","msg":"abc"}.
     */
    private class JsResultBuilder {
        String buildResult(boolean result, String msg) {
            JSONObject json = new JSONObject();
            try {
                if (result) {
                    json.put("code","0");
                } else {
                    json.put("code","-1");
                }
                json.put("msg",msg);
            } catch (JSONException e) {
                KernelLog.logThrowable(e);
            }
            return json.toString();
        }
    }


    /**
     * Synchronized so that concurrent first calls still create a single instance; the context
     * argument only matters on the first call.
     */
    public static synchronized CertJsBridge getInstance(Context context){
        if(instance == null){
            instance = new CertJsBridge(context);
        }
        return instance;
    }
    /**
     * 处理js prompt
     */
    public void handleJsPrompt(String function, String params, JsPromptResult jsresult) {
        // A function name that matches none of the branches below reaches no confirm call on
        // jsresult.
        if ("generateP10".equals(function)) {
            String p10 = "";
            try {
                // params must be a JSON object with string fields certType and isDoubleCert;
                // malformed JSON ends in a failure reply with an empty msg.
                JSONObject json = new JSONObject(params);

                p10 = generateP10(json);
                // generateP10 returns null when either field is missing, and that becomes a
                // failure reply.
                if (p10 == null) {
                    p10 = new JsResultBuilder().buildResult(false, "");
                } else {
                    p10 = new JsResultBuilder().buildResult(true, p10);
                }
            } catch (JSONException e) {
                p10 = new JsResultBuilder().buildResult(false, "");
            }
            jsresult.confirm(p10);
        } else if ("importCertificate".equals(function)) {
            boolean result = importCertificate(params);
            jsresult.confirm(new JsResultBuilder().buildResult(result, ""));
        } else if ("getCertificateList".equals(function)) {
            String msg = getCertificateList();
            // This branch always reports success; an empty certificate store gives msg "[]".
            jsresult.confirm(new JsResultBuilder().buildResult(true, msg));
        } else if ("deleteCertificateBySn".equals(function)) {
            boolean result = deleteCertificateBySn(params);
            jsresult.confirm(new JsResultBuilder().buildResult(result, ""));
        } else if ("deleteAllCertificate".equals(function)) {
            boolean result = deleteAllCertificates();
            jsresult.confirm(new JsResultBuilder().buildResult(result, ""));
        } else if ("getAppAndDeviceInfo".equals(function)) {
            jsresult.confirm(new JsResultBuilder().buildResult(true, getAppAndDeviceInfo()));
        }
    }

    /**
     * 生成P10报文
     */
    private String generateP10(JSONObject data) {
        String strP10 = null;
        try {
            // certType is used as an index into CERT_TYPE.values(), so "0" picks the first
            // constant. A non-numeric value or an out-of-range index throws an exception that
            // neither this method nor handleJsPrompt catches, since both catch only JSONException.
            int certType = Integer.parseInt(data.getString("certType"));
            String isDoubleCert = data.getString("isDoubleCert");
            // Only the exact string "false" selects a single certificate; any other value,
            // including "FALSE", selects the dual type.
            if (isDoubleCert.equals("false")) {
                strP10 = CertManager.generateP10(context, "", CFCAPublicConstant.CERT_TYPE.values()[certType], CFCAPublicConstant.CERT_SYS.SINGLE_CERT);
            } else {
                strP10 = CertManager.generateP10(context, "", CFCAPublicConstant.CERT_TYPE.values()[certType], CFCAPublicConstant.CERT_SYS.DUAL_CERT);
            }
        } catch (JSONException exception) {
            KernelLog.logThrowable(exception);
        }
        return strP10;
    }

    /**
     * 导入（下载）证书
     *
     * @param params 证书内容
     * @return true=导入成功；false=导入失败
     */
    private boolean importCertificate(String params) {
        boolean result = false;
        if (params != null) {
            // Newlines are removed before splitting, so they never reach the certificate strings
            // passed to CertManager.
            String strCert = params.replace("\n", "");
            // Input split by "||" is a dual import and must yield exactly three parts. "A||B||C"
            // gives [A, B, C], while "A||B" gives two parts and returns false without calling
            // CertManager.
            if (strCert.contains("||")) {
                List<String> certList = new ArrayList<String>();
                int lastPosition = 0;
                int position;
                while ((position = strCert.indexOf("||", lastPosition)) != -1) {
                    certList.add(strCert.substring(lastPosition, position));
                    lastPosition = position + "||".length();
                }
                // Text after the last separator is added only if it is non-empty, so "A||B||C||"
                // still gives three parts, while "A||||B" gives an empty middle part.
                if (lastPosition < strCert.length()) {
                    certList.add(strCert.substring(lastPosition));
                }
                if (certList.size() == 3) {
                    result = CertManager.importDualCertificate(context, certList.get(0), certList.get(1), certList.get(2));
                }
            } else {
                result = CertManager.importCertificate(context, strCert);
            }
        }
        return result;
    }

    /**
     * 获取证书列表
     */
    private String getCertificateList() {
        // Each certificate becomes one JSON object; a JSONException on one certificate skips only
        // that one.
        List<CFCACertificate> certList = CertManager.getCertificateList(context);
        JSONArray array = new JSONArray();
        for (CFCACertificate cert : certList) {
            try {
                JSONObject object = new JSONObject();
                object.put("certEncode", cert.getCertEncode());
                object.put("serialNumber", cert.getSerialNumber());
                object.put("issuerDN", cert.getIssuerDN());
                object.put("subjectDN", cert.getSubjectDN());
                object.put("subjectCN", cert.getSubjectCN());
                // Dates are formatted in the device's default time zone as "yyyy-MM-dd HH:mm:ss".
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                object.put("begindate", formatter.format(cert.getNotBefore()));
                object.put("enddate", formatter.format(cert.getNotAfter()));
                // The type and usage codes are sent as strings through concatenation.
                object.put("certType", cert.getCert().code() + "");
                object.put("certUsage", cert.getKeyUsage().code() + "");
                array.put(object);
            } catch (JSONException exception) {
                KernelLog.logThrowable(exception);
            }
        }
        return array.toString();
    }

    /**
     * 删除指定证书
     *
     * @param params 证书SN
     * @return true=删除成功；false=删除失败
     */
    private boolean deleteCertificateBySn(String params) {
        // params is passed unchanged as the serial number to delete.
        return CertManager.deleteCertificateBySn(context,params);
    }

    /**
     * 删除全部证书
     *
     * @return true=删除成功；false=删除失败
     */
    private boolean deleteAllCertificates() {
        return CertManager.deleteAllCertificates(context);
    }

    /**
     * 获取应用和设备信息
     */
    private String getAppAndDeviceInfo() {
        // Build.BRAND goes under deviceName and Build.PRODUCT under deviceModel. A JSONException
        // keeps the fields put before it.
        JSONObject object = new JSONObject();
        try {
            object.put("deviceName", Build.BRAND+"");
            object.put("deviceModel", Build.PRODUCT);
            object.put("appName", ErrorDialogUtil.getAppName(context));
            object.put("appPackage", context.getPackageName());
            object.put("deviceId", DeviceInfoUtil2.getDeviceId2());
        } catch (JSONException exception) {
            KernelLog.logThrowable(exception);
        }
        return object.toString();
    }

}
