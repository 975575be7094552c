/*
 * Opens a page record when an activity resumes. It names the page, stamps the entry time, bumps
 * the event sequence and sends a page event. It then stores the record in service.pageInfoMap
 * under the activity hash, where the activity pause task later finds it.
 */
package com.mivaro.sastatistics.tools;

import android.text.TextUtils;

import com.mivaro.sastatistics.entity.BizData;
import com.mivaro.sastatistics.http.HttpUtils;

import java.util.Map;

/**
 * PageResumeTask is a Runnable for activity resume page info.
 */
public final class PageResumeTask implements Runnable {
    final StatisticsService service;
    final int activityHashCode;
    final String newPageName;
    final String activityClassName;
    final String fromPageName;
    final Map extendMap;

    PageResumeTask(StatisticsService service, int activityHashCode, String newPageName, String activityClassName, String fromPageName, Map extendMap) {
        this.service = service;
        this.activityHashCode = activityHashCode;
        this.newPageName = newPageName;
        this.activityClassName = activityClassName;
        this.fromPageName = fromPageName;
        this.extendMap = extendMap;
    }

    @Override
    public final void run() {
        StatisticsService.checkSession(service);
        Logger.info("StatisticsService", "pageinfo--activity(" + activityHashCode + ")--onResume--start--");
        BizData.PageInfo pageInfo = new BizData.PageInfo();
        pageInfo.fromPageName = HttpUtils.encode(service.currentPageName);
        // An empty newPageName falls back to the class name; for example, null with class
        // "MainActivity" gives "MainActivity".
        service.currentPageName = TextUtils.isEmpty(newPageName) ? activityClassName : newPageName;
        pageInfo.pageName = HttpUtils.encode(service.currentPageName);
        // isNet is kept on the record so the pause task formats the leave time with the same flag.
        pageInfo.isNet = service.sessionState.hasServerTime();
        pageInfo.pageInTime = service.sessionState.getCurrentTime();
        service.eventSeq++;
        pageInfo.sequenceNum = String.valueOf(service.eventSeq);

        // Uses the task's fromPageName, not the record's from-name, which was built from
        // service.currentPageName.
        StatisticsService.sendPageEvent(service, pageInfo.pageInTime, service.eventSeq, this.fromPageName, this.extendMap);
        service.fromPageName = this.fromPageName;
        service.pageInfoMap.put(activityHashCode, service.carryClickInfo(pageInfo));
        Logger.info("StatisticsService", "pageinfo--activity(" + activityHashCode + ")--onResume---end--");
    }
}
