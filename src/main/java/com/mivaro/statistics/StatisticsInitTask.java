/*
 * Runs statistics startup by copying the builder's settings onto the shared StatisticsService
 * fields. When an application context exists, a maaKey is set and HTTP or HTTPS fastest is on, it
 * also configures MAAGlobal and GlobalContext. It then assigns the upload and IO executors,
 * registers the service with StatisticsInitializer and starts the timers. Finally it queues a
 * PostInitTask on the IO executor, so the post-init step runs there rather than inline.
 */
package com.mivaro.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.maa.GlobalContext;
import com.mivaro.maa.MAAGlobal;
import com.mivaro.statistics.core.StatisticsInitializer;
import com.mivaro.statistics.core.thread.ThreadPools;
import com.mivaro.statistics.tools.Logger;

public final class StatisticsInitTask implements Runnable {
    final CloudytraceStatisticsProcessor.Build build;
    final StatisticsService manager;

    StatisticsInitTask(StatisticsService statisticsService, CloudytraceStatisticsProcessor.Build build) {
        this.manager = statisticsService;
        this.build = build;
    }

    @Override
    public final void run() {
        // The service fields are filled before any check below, so the service receives them even
        // when no context is available.
        this.manager.crashCollect = this.build.isUpdateRatio;
        this.manager.appKey = this.build.appKey;
        this.manager.channel = this.build.channel;
        this.manager.configured = this.build.isEnableLocation;
        this.manager.serverType = String.valueOf(this.build.serverEnv);
        this.manager.collectEnabled = this.build.isCatchCrash;
        this.manager.debugEnabled = this.build.isCatchFatalException;
        this.manager.autoSendEnabled = this.build.isCatchNativeCrash;
        this.manager.ready = this.build.miniProgramFilterFlag;
        this.manager.cloudListener = this.build.cloudytraceListener;
        this.manager.manualListener = this.build.manuallySpecifyListener;
        Context context = StatisticsService.appContext;
        if (context == null || this.build == null) {
            Logger.warn("MAAService", "context or config is null");
        } else {
            // The acceleration setup needs a non-empty maaKey and at least one of isHttpFastest or
            // isHttpsFastest; isDnsFastest on its own does not start it.
            if (!TextUtils.isEmpty(this.build.maaKey)) {
                if (this.build.isHttpFastest || this.build.isHttpsFastest) {
                    // Any Throwable from this setup is logged and swallowed, so startup still
                    // reaches the executors and registration below.
                    try {
                        MAAGlobal.setProxyParameter(this.build.proxyParameter);
                        MAAGlobal.setProxyOrEncrypt(this.build.encrypt);
                        GlobalContext.setContext(context, Logger.logEnabled, this.build.isDnsFastest, this.build.isHttpFastest, this.build.isHttpsFastest, this.build.maaKey);
                        Logger.info("MAAService", "启用MAA加速");
                    } catch (Throwable th) {
                        Logger.error(th);
                    }
                }
            }
        }
        // The executors must be assigned before registration and before the last line, which calls
        // ioExecutor.execute.
        this.manager.uploadExecutor = ThreadPools.getUploadExecutor();
        this.manager.ioExecutor = ThreadPools.getIoExecutor();
        StatisticsInitializer.getInstance().register(StatisticsService.appContext, this.manager);
        StatisticsService.initTimers();
        this.manager.ioExecutor.execute(new PostInitTask(this));
    }
}
