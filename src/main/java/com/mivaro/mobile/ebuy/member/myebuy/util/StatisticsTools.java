package com.mivaro.mobile.ebuy.member.myebuy.util;

import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.exceptionreport.ExceptionReporter;

/**
 * The member pages' statistics: a business error of a page, its module, code and message given as string resources,
 * goes to the app's business-error statistics.
 */
public final class StatisticsTools {

    private StatisticsTools() {
    }

    public static void reportError(String page, int moduleRes, int errCodeRes, int errMsgRes) {
        android.content.Context context = AppServiceLocator.getInstance().getContext();
        ExceptionReporter.report(context.getString(moduleRes), page, context.getString(errCodeRes), "",
                context.getString(errMsgRes), null);
    }
}
