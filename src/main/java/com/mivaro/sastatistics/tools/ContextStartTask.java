package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.entity.BizData;
import com.mivaro.sastatistics.http.HttpUtils;

/**
 * Gives the open page of a fragment or an activity (by its hash) the name it is reported under.
 */
class ContextStartTask implements Runnable {

    private final StatisticsService service;
    private final int pageHash;
    private final String pageName;

    ContextStartTask(StatisticsService service, int pageHash, String pageName) {
        this.service = service;
        this.pageHash = pageHash;
        this.pageName = pageName;
    }

    @Override
    public void run() {
        BizData.PageInfo info = service.pageInfoMap.get(pageHash);
        if (info != null && pageName != null) {
            service.currentPageName = pageName;
            info.pageName = HttpUtils.encode(pageName);
        }
    }
}
