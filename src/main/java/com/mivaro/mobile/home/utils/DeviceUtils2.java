package com.mivaro.mobile.home.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.TextView;

import com.mivaro_mobile.R;

import java.math.BigDecimal;

/**
 * Goods codes as the price service keys them (part numbers of 18 digits, vendor codes of 10, zero-padded on the
 * left), the shown price, and whether the device is online.
 */
public final class DeviceUtils2 {
    private static final int PART_NUMBER_LENGTH = 18;
    private static final int VENDOR_CODE_LENGTH = 10;

    private DeviceUtils2() {
    }

    public static String formatPartNumber(String partNumber) {
        return padLeft(partNumber, PART_NUMBER_LENGTH);
    }

    public static String formatVendorCode(String vendorCode) {
        return padLeft(vendorCode, VENDOR_CODE_LENGTH);
    }

    private static String padLeft(String code, int length) {
        if (code == null) {
            return "";
        }
        String trimmed = code.trim();
        StringBuilder sb = new StringBuilder();
        for (int i = trimmed.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(trimmed).toString();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the price with two decimals, or the no-price text when there is none or it can't be read. The price is
     * the same whatever source (findSourceCode) the goods come from.
     */
    public static void showPrice(Context context, TextView view, String findSourceCode, String price) {
        String text;
        try {
            text = TextUtils.isEmpty(price) ? null
                    : "\u00a5" + new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            text = null;
        }
        view.setText(text != null ? text : context.getString(R.string.lsy_home_no_price));
        view.setTextColor(context.getResources().getColor(R.color.pub_color_EB2102));
    }
}
