/*
 * Handles a page resume. It first runs the service's pending-page check, then builds a PageInfo
 * whose from-page is the current page name. It makes the resumed page current, increments the
 * shared eventSeq and sends a resume event carrying that number. Finally it parks the new record
 * in pendingPageInfos under the fragment id. Unlike the other event tasks it increments eventSeq,
 * so events created after it carry the new number.
 */
package com.mivaro.sastatistics.tools;

import android.text.TextUtils;

import com.mivaro.sastatistics.entity.BizData;
import com.mivaro.sastatistics.http.HttpUtils;

import java.util.Map;

/**
 * Description：Android Get页面信息Java task
 */


public final class PageInfoTask implements Runnable {

    final StatisticsService service;
    final int fragmentId;
    final String pageName;
    final String defaultPageName;
    final String lastPageName;
    final Map extMap;

    PageInfoTask(StatisticsService instance, int fragmentId, String resumeName, String name, String last, Map map) {
        this.service = instance;
        this.fragmentId = fragmentId;
        this.pageName = resumeName;
        this.defaultPageName = name;
        this.lastPageName = last;
        this.extMap = map;
    }


    @Override
    public final void run() {

        // Runs before currentPageName and eventSeq change, so the check sees the previous page's
        // state.
        service.checkPendingPageInfo();
        Logger.info("StatisticsService", "pageinfo--fragment(" + fragmentId + ")--onResume--start--");//page info
        BizData.PageInfo pageInfo = new BizData.PageInfo();
        pageInfo.fromPageName = HttpUtils.encode(service.currentPageName);
        String name;
        // An empty resume name falls back to the default: resume name "" with default "Home" makes
        // "Home" the current page.
        if (TextUtils.isEmpty(pageName)) {
            name = defaultPageName;
        } else {
            name = pageName;
        }
        service.currentPageName = name;
        pageInfo.pageName = HttpUtils.encode(service.currentPageName);
        pageInfo.isNet = service.sessionState.getNetState();
        pageInfo.pageInTime = service.sessionState.getCurrentTime();
        service.eventSeq = service.eventSeq + 1;
        pageInfo.sequenceNum = String.valueOf(service.eventSeq);

        service.sendPageResumeEvent(pageInfo.pageInTime, service.eventSeq, lastPageName, extMap);
        // fromPageName on the service is set to the caller's last page name, not to the previous
        // currentPageName used in the record above.
        service.fromPageName = lastPageName;
        // A second resume with the same fragment id replaces that fragment's earlier pending
        // record.
        service.pendingPageInfos.put(fragmentId, service.buildPageInfoEntry(pageInfo));
        Logger.info("StatisticsService", "pageinfo--fragment(" + fragmentId + ")--onResume--end--");
    }

}
