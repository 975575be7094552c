package com.mivaro.mobile.epa.advancedauth.bean;

import org.json.JSONObject;

/**
 * What the ID-card check read from the card: the result and the card's validity dates; after the
 * cards are submitted, the submission's own code and message, and whether the check passed ("flag").
 */
public class CertInfoBean extends BasicBean {
    public String idResult;
    public String certValidityStart;
    public String certValidityEnd;
    public String flag;

    public CertInfoBean(JSONObject data) {
        super(data);
        if (data != null) {
            idResult = data.optString("idResult");
            certValidityStart = data.optString("certValidityStart");
            certValidityEnd = data.optString("certValidityEnd");
            flag = data.optString("flag");
        }
    }
}
