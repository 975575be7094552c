package com.mivaro.mobile.ebuy.member.myebuy.util;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.exceptionreport.ExceptionReporter;

/**
 * The member pages' business reports, their texts given as string resources: a business reached
 * (module) and a business that failed (module, error code, message), under the page's class name.
 */
public class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String pageName, int moduleRes) {
        ExceptionReporter.report(text(moduleRes), pageName);
    }

    public static void reportError(String pageName, int moduleRes, int codeRes, int messageRes) {
        ExceptionReporter.report(text(moduleRes), pageName, text(codeRes), "", text(messageRes), null);
    }

    /**
     * A page could not take or read a picture; says whether it went through content URIs.
     */
    public static void report(String module, SuningBaseActivity activity, boolean documentApi) {
        ExceptionReporter.report(module, activity.getClass().getName(), "pick-image",
                documentApi ? "content-uri" : "file-uri", "", null);
    }

    /**
     * Whether a floor's link can be opened; an empty one is reported, with the floor's name and
     * the page or adapter that showed it.
     */
    public static boolean check(String url, String name, String module, Object page) {
        if (!TextUtils.isEmpty(url)) {
            return true;
        }
        ExceptionReporter.report(module, page.getClass().getName(), "link-empty", "", name == null ? "" : name, null);
        return false;
    }

    private static String text(int resId) {
        Context context = AppServiceLocator.getInstance().getContext();
        return context == null ? "" : context.getString(resId);
    }
}
