/*
 * A Runnable that hands the URL given at construction to JSDecoder.callJava when it runs, so the
 * decoding happens on whatever executor runs the task.
 */
package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.h5parse.JSDecoder;

/**
 * h5解析
 */
final class H5ParseTask implements Runnable {
    final String url;
    final StatisticsService owner;

    H5ParseTask(StatisticsService owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        JSDecoder.callJava(url);
    }
}
