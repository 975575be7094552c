/*
 * Builds two request addresses by appending a fixed path to the basic FTIS2 base URL from the
 * shared environment configuration, which is fetched anew on each call.
 */
package com.mivaro.mobile.epa.aml.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

public class ServerUrls {
   /*ftis的url*/
    public static String getUploadIdCardFileUrl() {//上传身份证照片
        String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic);
        StringBuilder sb = new StringBuilder();
        // The path is appended with no separator, so the base URL has to supply any trailing
        // slash.
        sb.append(url).append("updatePayPwd/uploadIDCardFile.do?service=uploadIDCardFile");
        return sb.toString();
    }

    public static String getOcrIdCardUnauditedApplyUrl() {
        String getr = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic);
        StringBuilder url = new StringBuilder();
        url.append(getr).append("antiMoneyLaunder/queryOcrIdCardUnauditedApply.do");
        return url.toString();
    }
}
