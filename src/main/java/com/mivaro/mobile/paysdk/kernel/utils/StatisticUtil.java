package com.mivaro.mobile.paysdk.kernel.utils;

/** The page statistics under the name the password-set page uses (PageStatistics holds them). */
public class StatisticUtil extends PageStatistics {
}
