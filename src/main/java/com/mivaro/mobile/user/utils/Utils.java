/*
 * Date and price formatting helpers. They parse and format dates as yyyy-MM-dd, and they turn
 * prices into two-decimal strings behind a currency prefix taken from resources.
 */
package com.mivaro.mobile.user.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.user.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    public static Date parseToDate(String date) {
        Date date1 = null;
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date1 = format.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // null when the input is empty or not yyyy-MM-dd.
        return date1;
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String formatPrice(Context context, String price) {
        if(TextUtils.isEmpty(price)) {
            return "";
        }

        DecimalFormat df = new DecimalFormat("0.00");
        try {
            // For example, "12.5" becomes "12.50". Text that is not a number is returned unchanged
            // and without the prefix.
            price = df.format(Double.parseDouble(price));
        } catch (Exception e) {
            return price;
        }
        StringBuilder sb = new StringBuilder(context.getResources().getString(R.string.user_global_yuan));
        sb.append(price);
        return sb.toString();
    }
}
