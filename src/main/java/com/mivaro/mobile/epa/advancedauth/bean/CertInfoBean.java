package com.mivaro.mobile.epa.advancedauth.bean;

import org.json.JSONObject;

/**
 * What the ID-card check read from the card: the result and the card's validity dates.
 */
public class CertInfoBean {
    public String idResult;
    public String certValidityStart;
    public String certValidityEnd;

    public CertInfoBean(JSONObject data) {
        if (data != null) {
            idResult = data.optString("idResult");
            certValidityStart = data.optString("certValidityStart");
            certValidityEnd = data.optString("certValidityEnd");
        }
    }
}
