/*
 * Adds nothing to ContextStartTask, so an activity's page is named just as a fragment's is.
 */
package com.mivaro.sastatistics.tools;

/**
 * ContextStartTask for an activity.
 */
final class ActivityStartTask extends ContextStartTask {

    ActivityStartTask(StatisticsService service, int pageHash, String pageName) {
        super(service, pageHash, pageName);
    }
}
