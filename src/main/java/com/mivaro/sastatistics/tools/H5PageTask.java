/*
 * Opens a page record for an H5 page from a map that holds its url ("curl"), name ("pn") and JSON
 * extras ("ext"). The result is kept in service.h5Page rather than in pageInfoMap.
 */
package com.mivaro.sastatistics.tools;

import android.text.TextUtils;

import com.mivaro.sastatistics.entity.BizData;
import com.mivaro.sastatistics.http.HttpUtils;

import java.util.Map;

/**
 * H5PageTask is a Runnable for H5 page info.
 */
public final class H5PageTask implements Runnable {
    final StatisticsService service;
    final Map map;

    H5PageTask(StatisticsService service, Map map) {
        this.service = service;
        this.map = map;
    }

    @Override
    public final void run() {
        StatisticsService.checkSession(service);
        Logger.info("StatisticsService", "pageinfo--h5--onH5Page--start--");
        String pageId = (String) this.map.get("curl");
        // Without a url the task returns before touching any service state.
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        BizData.PageInfo pageInfo = new BizData.PageInfo();
        pageInfo.fromPageName = HttpUtils.encode(service.currentPageName);
        // The native page name is cleared after it becomes the from-name, so this record's
        // pageName encodes "".
        service.currentPageName = "";
        pageInfo.pageName = HttpUtils.encode(service.currentPageName);
        pageInfo.isNet = service.sessionState.hasServerTime();
        pageInfo.pageInTime = service.sessionState.getCurrentTime();
        pageInfo.newFromPageName = HttpUtils.encode(service.previousPageName);
        service.previousPageName = (String) this.map.get("pn");
        pageInfo.newPageName = HttpUtils.encode(service.previousPageName);
        // The counter is pre-incremented, so the record carries the new count.
        service.eventSeq++;
        pageInfo.sequenceNum = String.valueOf(service.eventSeq);
        // A non-empty "_snadtp" extra is written into service.adIdInfo as "adtype", and later
        // pause tasks merge that map into their records.
        Map<String, String> map = GsonUtils.mapFromJson((String) this.map.get("ext"));
        pageInfo.abTest = map.get("ab_test");
        if (!TextUtils.isEmpty((CharSequence) map.get("_snadtp"))) {
            service.adIdInfo.put("adtype", map.get("_snadtp"));
        }
        // The service's own adIdInfo map is stored here, not a copy.
        pageInfo.extendPv = service.adIdInfo;
        pageInfo.viewtp = "h5";
        pageInfo.url = HttpUtils.encode(pageId);
        service.h5Page = service.carryClickInfo(pageInfo);
        Logger.info("StatisticsService", "pageinfo--h5--onH5Page--end--");
    }
}
