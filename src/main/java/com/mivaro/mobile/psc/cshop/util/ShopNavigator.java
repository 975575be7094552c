/*
 * Static helpers that open other screens by dispatching a numeric route code with a Bundle through
 * the module bridge, plus formatting for store codes and counts.
 */
package com.mivaro.mobile.psc.cshop.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.util.ToastUtils;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;

import java.text.DecimalFormat;

public class ShopNavigator {
    /**
     * Route "1004" receives both codes; null values are stored as null.
     */
    public static void openCommodityDetail(CShopBaseActivity activity, String distributorCode, String cmmdtyCode) {
        Bundle bundle = new Bundle();
        bundle.putString("distributorCode", distributorCode);
        bundle.putString("cmmdtyCode", cmmdtyCode);
        SuningLog.d("cmmdtyCode====",String.valueOf(cmmdtyCode));
        BridgeHub.getInstance().getModuleBridge().dispatch(activity, "1004", bundle);
    }

    /**
     * Route "1006" gets an empty bundle; unlike the other dispatch helpers, any exception here is
     * logged rather than thrown.
     */
    public static void openShopHome(CShopBaseActivity activity){
        try {
            Bundle bundle = new Bundle();
            BridgeHub.getInstance().getModuleBridge().dispatch(activity, "1006", bundle);
        }catch (Exception e){
            Log.e("ShopManager", "----"+e);
            e.printStackTrace();
        }
    }

    /**
     * 规范门店编码
     * @param distributorCode
     * @return
     */
    public static String padDistributorCode(String distributorCode) {
        // Only a code of exactly 8 characters gets "00" in front, so "12345678" becomes
        // "0012345678". Other lengths are returned unchanged, and null or empty gives "".
        if (!TextUtils.isEmpty(distributorCode)) {
            if (distributorCode.length() == 8) {
                distributorCode = "00" + distributorCode;
            }
        } else {
            distributorCode = "";
        }
        return distributorCode;
    }

    /**
     * 商品数量显示优化
     * @param context
     * @param count
     * @return
     */
    public static String formatCount(Context context, String count) {
        // Numbers above 9999 are shown in ten-thousands with one decimal plus the unit string, so
        // 12345 becomes 1.2345 and then "1.2" plus the unit. Smaller numbers return the original
        // string unchanged, and non-numbers or empty input give "".
        if (!TextUtils.isEmpty(count)) {
            try {
                int number = Integer.parseInt(count);
                if (number > 9999) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.0");
                    String format = decimalFormat.format(((double) number) / 10000d);

                    format += context.getResources().getString(R.string.cshop_wan);
                    count = format;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                count = "";
            }
        } else {
            count = "";
        }
        return count;
    }
    public static void openWebUrl(Context activity,String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // Route "1001" opens the given url.
        BridgeHub.getInstance().getModuleBridge().dispatch(activity, "1001", bundle);
    }

    /**
     * Route "1010" also carries the request code and marks the caller as "bShopHome".
     */
    public static void openCommodityWithRequest(Context activity, int requestCode, String cmmdtyCode, String distributorCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        bundle.putString("cmmdtyCode", cmmdtyCode);
        bundle.putString("distributorCode", distributorCode);
        bundle.putString("fromWhere", "bShopHome");
        BridgeHub.getInstance().getModuleBridge().dispatch(activity, "1010", bundle);
    }

    public static void openCart(Context context) {
        // Route "1022" is sent with an empty bundle.
        BridgeHub.getInstance().getModuleBridge().dispatch(context, "1022", new Bundle());
    }

    public static void openLink(Context context, String link) {
        // Shows the link as a toast and does not navigate.
        ToastUtils.showToast(context,link);
    }

}
