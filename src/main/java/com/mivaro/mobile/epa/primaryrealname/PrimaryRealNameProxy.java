package com.mivaro.mobile.epa.primaryrealname;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.primaryrealname.activity.IdInfoSubmitActivity;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameUtil;

import org.apache.http.client.CookieStore;

/**
 * The primary real-name entry of the epa SDK: the host's login (token, cookies) is exchanged for the
 * user's account, then the ID-information screen opens (the submit form, or the review in progress
 * when pictures were already sent). The listener hears how it ended, and whether the real-name
 * information was entered.
 */
public class PrimaryRealNameProxy {

    public enum SourceType {
        EPP_ANDROID("EPP_ANDROID"),
        SN_ANDROID("SN_ANDROID"),
        SDK_ANDROID("SDK_ANDROID"),
        OTHER_ANDROID("OTHER_ANDROID");

        private final String result;

        SourceType(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }

        /** The type of that name; null for an unknown one. */
        public static SourceType fromString(String symbol) {
            for (SourceType type : values()) {
                if (type.result.equalsIgnoreCase(symbol)) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum PrimaryRealNameResult {
        SUCCESS, FAIL, CANCEL, NEED_LOGON
    }

    public interface PrimaryRealNameListener {
        void callBack(PrimaryRealNameResult result, boolean hasRealNamed, String occurredError);
    }

    /**
     * authScene names the business that asks (the advanced check reads it); authSource and flag
     * are the host's and not read by the flow.
     */
    public static void gotoRealName(String token, SourceType sourceType, String userName, final Activity activity,
                                    CookieStore cookies, String authScene, String authSource, String sdkVersion,
                                    boolean flag, final PrimaryRealNameListener listener) {
        RealNameUtil.start(sourceType, authScene, listener);
        ExchangeRmdNumUtil.SourceType exchangeSource = sourceType == null ? null
                : ExchangeRmdNumUtil.SourceType.fromString(sourceType.getResult());
        ExchangeRmdNumUtil.exchangeRmdNum(token, exchangeSource, userName, sdkVersion, activity, cookies,
                new ExchangeRmdNumUtil.ExchangeRmdNumListener() {
                    @Override
                    public void callBack(ExchangeRmdNumUtil.ExchangeRmdNumResult result, ExchangeRmdNumInterface exchange, String msg) {
                        switch (result) {
                            case SUCCESS:
                                activity.startActivity(new Intent(activity, IdInfoSubmitActivity.class));
                                break;
                            case NEED_LOGON:
                                listener.callBack(PrimaryRealNameResult.NEED_LOGON, false, msg);
                                break;
                            default:
                                listener.callBack(PrimaryRealNameResult.FAIL, false, msg);
                                break;
                        }
                    }
                });
    }
}
