/*
 * Closes a fragment's page record on pause, much as the activity pause task does for activities.
 * It differs in three ways: it renames the page before stamping times, it falls back to an empty
 * url, and it stores the finished record in cacheStore under "info_fragment_page" instead of
 * queuing it.
 */
package com.mivaro.sastatistics.tools;

import android.text.TextUtils;

import com.mivaro.sastatistics.entity.BizData;
import com.mivaro.sastatistics.http.HttpUtils;

import java.util.Map;

/**
 * FragmentPauseTask is a Runnable for fragment pause.
 */
public final class FragmentPauseTask implements Runnable {
    final StatisticsService service;
    final int fragHash;
    final String newPageName;
    final String abTest;
    final String previousPageName;
    final String url;
    final Map extendMap;

    FragmentPauseTask(StatisticsService service, int fragHash, String newPageName, String abTest, String previousPageName, String url, Map extendMap) {
        this.service = service;
        this.fragHash = fragHash;
        this.newPageName = newPageName;
        this.abTest = abTest;
        this.previousPageName = previousPageName;
        this.url = url;
        this.extendMap = extendMap;
    }

    @Override
    public final void run() {
        StatisticsService.checkSession(service);
        Logger.info("StatisticsService", "pageinfo--fragment(" + fragHash + ")--onPause--start--");
        BizData.PageInfo pageInfo = service.pageInfoMap.get(fragHash);
        // Nothing is stored under this fragment hash, so it logs and stops without changing any
        // state.
        if (pageInfo == null) {
            Logger.warn("StatisticsService", "pageinfo--fragment(" + fragHash + ") page info is null");
            return;
        }
        if (!TextUtils.isEmpty(this.newPageName)) {
            service.currentPageName = this.newPageName;
            pageInfo.pageName = HttpUtils.encode(service.currentPageName);
        }
        pageInfo.clientTime = service.sessionState.formatTime(pageInfo.isNet);
        pageInfo.pageOutTime = pageInfo.clientTime;
        pageInfo.abTest = this.abTest == null ? "" : this.abTest;
        // The from-name is taken before the service's previous name is replaced with this task's
        // value; a null value becomes "".
        pageInfo.newFromPageName = HttpUtils.encode(service.previousPageName);
        service.previousPageName = this.previousPageName == null ? "" : this.previousPageName;
        pageInfo.newPageName = HttpUtils.encode(service.previousPageName);
        pageInfo.url = HttpUtils.encode(this.url == null ? "" : this.url);
        pageInfo.viewtp = StatisticsService.resolveSnmpId(this.extendMap, "native");
        // The caller's map gains the service's ad entries and is then kept as the record's
        // extendPv.
        this.extendMap.putAll(service.adIdInfo);
        pageInfo.extendPv = this.extendMap;
        // Every fragment pause writes under this one key.
        service.cacheStore.put("info_fragment_page", pageInfo, BizData.PageInfo.class);
        // The entry is removed afterwards, so a repeat pause for the same hash takes the null
        // branch above.
        service.pageInfoMap.remove(fragHash);
        service.eventPageId = "";
        Logger.info("StatisticsService", "pageinfo--fragment(" + fragHash + ")--onPause--end--");
    }
}
