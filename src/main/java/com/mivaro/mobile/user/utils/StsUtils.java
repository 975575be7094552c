/*
 * Fills numbered "#" placeholders in click-statistics titles with caller values before they are
 * reported or returned. Both public methods use checkParamsValid to count the elements that hold
 * "#", and they substitute only when that count equals the number of values; otherwise the text
 * goes out unchanged.
 */
package com.mivaro.mobile.user.utils;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;

import java.util.Arrays;

public class StsUtils {

    public  static void setClickEvent(String[] args, String[] values) {

        if (args == null || args.length == 0) {
            return;
        }
        // The copy keeps substitution out of the caller's array. The k-th element holding "#" has
        // "#k" replaced by values[k-1], so {"a#1","b","c#2"} with {"x","y"} becomes
        // {"ax","b","cy"}.
        String[] title = Arrays.copyOf(args, args.length);
        if (!checkParamsValid(title, values)) {
            StatisticsHelper.reportComClick(title);
            return;
        }
        int index = 0;
        for (int i = 0; i < title.length; i++) {
            if (title[i].contains("#")) {
                String replaceParam = "#" + (index + 1);
                title[i] = title[i].replace(replaceParam, values[index]);
                index++;
            } else {
                title[i] = args[i];
            }
        }
        for (int i = 0; i < title.length; i++) {
            SuningLog.d(title[i]);
        }
        StatisticsHelper.reportComClick(title);
    }

    public static String getStatisticsTitle(String title, String[] values) {
        if (!TextUtils.isEmpty(title)) {
            //修改统计
            String[] titles = title.split("_");
            if (!checkParamsValid(titles, values)) {
                return title;
            }
            int index = 0;
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].contains("#")) {
                    String replaceParam = "#" + (index + 1);
                    titles[i] = titles[i].replace(replaceParam, values[index]);
                    index++;
                }
            }
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < titles.length; i++) {
                str.append(titles[i]);
                if (i != titles.length - 1) {
                    str.append("_");
                }
            }

            title = str.toString();
            SuningLog.d(title);
        }
        return title;
    }

    private static boolean checkParamsValid(String[] title, String[] values) {
        int count = 0;
        // Counts elements, not occurrences, so "#1#2" inside one element counts once.
        for (int i = 0; i < title.length; i++) {
            if (title[i].contains("#")) {
                count++;
            }
        }
        if (values == null || count != values.length) {
            return false;
        }
        return true;
    }
}
