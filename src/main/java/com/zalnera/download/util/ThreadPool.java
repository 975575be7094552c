/*
 * Runs submitted tasks on one fixed pool of ten threads, created when the class loads, with extra
 * tasks queued. shutdown interrupts running tasks and drops queued ones; any later add is rejected
 * and only logged.
 */
package com.zalnera.download.util;

import com.zalnera.videoplayer.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
	private static final String TAG_NAME = ThreadPool.class.getSimpleName();
	
	private static final int POOL_SIZE = 10;
	
	private static ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE);
	
	private ThreadPool() {}
	
	public static void add(Runnable runnable) {
		try {
			executor.submit(runnable);
		} catch (Exception e) {
			LogUtils.error(TAG_NAME + e.getMessage());
		}
	}
	
	public static void shutdown() {
		executor.shutdownNow();
	}

}
