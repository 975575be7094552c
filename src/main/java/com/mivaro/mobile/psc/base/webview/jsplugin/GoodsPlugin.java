package com.mivaro.mobile.psc.base.webview.jsplugin;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.ucwv.plugin.Args;
import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.Plugin;

import org.json.JSONException;

/**
 * H5 plugin exposed as "Goods" (SuningApplication.addWebViewPlugins): a goods page of the web view
 * opens the native commodity detail, args (distributorCode, cmmdtyCode).
 */
public class GoodsPlugin extends Plugin {

    @Override
    public boolean execute(String action, Args args, CallbackContext callbackContext) throws JSONException {
        SuningLog.d("GoodsPlugin", "execute ACTION: " + action);
        if ("openGoodsDetail".equals(action)) {
            String distributorCode = args.optString(0);
            String cmmdtyCode = args.optString(1);
            // Both codes are needed to open a detail, as in the route handler.
            if (TextUtils.isEmpty(distributorCode) || TextUtils.isEmpty(cmmdtyCode)) {
                callbackContext.error("");
                return true;
            }
            new PscPageNavigator(webView.getActivity()).openCommodityDetail(distributorCode, cmmdtyCode);
            callbackContext.success("");
            return true;
        }
        return false;
    }
}
