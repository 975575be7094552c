/*
 * Closes the page record that a resume opened for an activity when that activity pauses. run looks
 * up the PageInfo stored in service.pageInfoMap under the activity hash, stamps the leave time,
 * moves the service's previous-page name forward, and fills url, view type and extra data. It then
 * queues the record with service.addBizInfo and removes the map entry. A pause finds a record only
 * if an earlier resume stored one under the same hash.
 */
package com.mivaro.sastatistics.tools;

import android.text.TextUtils;

import com.mivaro.sastatistics.entity.BizData;
import com.mivaro.sastatistics.http.HttpUtils;

import java.util.Map;

/**
 * ActivityPauseTask is a Runnable for activity pause.
 */
public final class ActivityPauseTask implements Runnable {
    final StatisticsService service;
    final int activityHashCode;
    final String abTest;
    final String previousPageName;
    final Map extendMap;
    final String url;
    final String activityClassName;
    final String newPageName;

    ActivityPauseTask(StatisticsService service, int activityHashCode, String abTest, String previousPageName, Map extendMap, String url, String activityClassName, String newPageName) {
        this.service = service;
        this.activityHashCode = activityHashCode;
        this.abTest = abTest;
        this.previousPageName = previousPageName;
        this.extendMap = extendMap;
        this.url = url;
        this.activityClassName = activityClassName;
        this.newPageName = newPageName;
    }

    @Override
    public final void run() {
        StatisticsService.checkSession(service);
        Logger.d("StatisticsService", "pageinfo--activity(" + activityHashCode + ")--onPause--start--");
        BizData.PageInfo pageInfo = service.pageInfoMap.get(activityHashCode);
        // No record is stored for this hash, as on a second pause after the entry was removed, so
        // it logs and sends nothing.
        if (pageInfo == null) {
            Logger.warn("StatisticsService", "pageinfo--activity(" + activityHashCode + ") page info is null");
            return;
        }
        pageInfo.clientTime = service.sessionState.formatTime(pageInfo.isNet);
        pageInfo.pageOutTime = pageInfo.clientTime;
        pageInfo.abTest = this.abTest == null ? "" : this.abTest;
        // Order matters here: the from-name is read before the service's previous name is
        // overwritten. With service name "A" and task name "B", newFromPageName is the encoded
        // "A", newPageName is the encoded "B", and the service keeps "B". A null task name becomes
        // "".
        pageInfo.newFromPageName = HttpUtils.encode(service.previousPageName);
        service.previousPageName = this.previousPageName == null ? "" : this.previousPageName;
        pageInfo.newPageName = HttpUtils.encode(service.previousPageName);
        pageInfo.viewtp = StatisticsService.resolveSnmpId(this.extendMap, "native");
        // An empty or null url falls back to the activity class name.
        pageInfo.url = HttpUtils.encode(TextUtils.isEmpty(this.url) ? this.activityClassName : this.url);
        this.extendMap.putAll(service.adIdInfo);
        pageInfo.extendPv = this.extendMap;
        String encodedNewPageName = HttpUtils.encode(this.newPageName);

        // Gets the name the record has had since resume, before a non-empty newPageName replaces
        // it below.
        StatisticsService.sendPageNameEvent(service, pageInfo.pageName, encodedNewPageName);
        if (!TextUtils.isEmpty(this.newPageName)) {
            service.currentPageName = this.newPageName;
            pageInfo.pageName = encodedNewPageName;
        }
        service.addBizInfo(1, pageInfo);
        service.pageInfoMap.remove(activityHashCode);
        service.eventPageId = "";
        service.addH5Page();
        Logger.d("StatisticsService", "pageinfo--activity(" + activityHashCode + ")--onPause--end--");
    }
}
