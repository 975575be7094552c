/*
 * Builds a PageResumeTask from the same arguments and runs it, so an activity's page opening is
 * recorded exactly as a fragment's is.
 */
package com.mivaro.sastatistics.tools;

import java.util.Map;

/**
 * An activity's page opens: as PageResumeTask does for a fragment.
 */
final class ActivityResumeTask implements Runnable {

    private final PageResumeTask pageResume;

    ActivityResumeTask(StatisticsService service, int pageHash, String pageName, String className, String fromPageName,
                       Map<String, String> extendMap) {
        pageResume = new PageResumeTask(service, pageHash, pageName, className, fromPageName, extendMap);
    }

    @Override
    public void run() {
        pageResume.run();
    }
}
