/*
 * Runs one download on its own thread: it reports the start, asks the server for the bytes after
 * those already in the file, writes the body at that offset, and reports progress at most about
 * every half second. pause and cancel come from other threads and set volatile flags, which the
 * copy loop checks before each read. pause leads to a paused report that carries pauseWhenMobile,
 * and cancel leads to no report. Each outcome reaches the handler as a message whose what code the
 * handler interprets.
 */
package com.zalnera.download.extend;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.zalnera.download.provider.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one task over HTTP into its file, going on from the bytes already there (Range), and
 * reports to the service's message handler: 104 start, 103 progress, 105 success, 101 failure,
 * 102 paused, 107 paused for lack of space.
 */
final class DownloadThread extends Thread {
	private static final long PROGRESS_INTERVAL_MS = 500;

	private final DownloadInfo info;
	private final Handler handler;
	private volatile boolean stopped;
	private volatile boolean cancelled;
	private volatile boolean pauseWhenMobile;

	DownloadThread(DownloadInfo info, Handler handler) {
		super("download-" + info.mId);
		this.info = info;
		this.handler = handler;
	}

	/**
	 * Stops after the current block and reports the pause.
	 */
	void pause(boolean pauseWhenMobile) {
		this.pauseWhenMobile = pauseWhenMobile;
		stopped = true;
	}

	/**
	 * Stops after the current block without a report (the task is deleted or restarted).
	 */
	void cancel() {
		cancelled = true;
		stopped = true;
	}

	@Override
	public void run() {
		handler.obtainMessage(104, info.mId, 0).sendToTarget();
		HttpURLConnection conn = null;
		File file = new File(info.mFileName);
		try {
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			// The length already on disk is the resume offset; for example, 3,000,000 bytes on
			// disk send Range bytes=3000000-.
			long current = file.exists() ? file.length() : 0;
			conn = (HttpURLConnection) new URL(info.mUrl).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (current > 0) {
				conn.setRequestProperty("Range", "bytes=" + current + "-");
			}
			int code = conn.getResponseCode();
			// A 200 means the server sent the whole body, so writing starts again from zero.
			if (code == HttpURLConnection.HTTP_OK) {
				current = 0;
			} else if (code != HttpURLConnection.HTTP_PARTIAL) {
				// On any other status the failure report carries the HTTP code as arg2.
				handler.obtainMessage(101, info.mId, code).sendToTarget();
				return;
			}
			long length = conn.getContentLengthLong();
			// With a 206 the Content-Length counts only the rest, so 3,000,000 on disk plus
			// 2,000,000 to come gives a total of 5,000,000; an unknown length leaves the total at
			// -1.
			long total = length < 0 ? -1 : current + length;
			// Only the remaining bytes are compared with the usable space of the target directory.
			if (length > 0 && dir != null && dir.getUsableSpace() < length) {
				handler.obtainMessage(107, progress(0, current, total)).sendToTarget();
				return;
			}
			try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
				// setLength drops any stale tail past the resume point, and after a 200 it empties
				// the file.
				out.setLength(current);
				out.seek(current);
				byte[] buffer = new byte[16 * 1024];
				long lastReport = SystemClock.elapsedRealtime();
				long bytesSinceReport = 0;
				int n;
				// Because stopped is checked before each read, a pause or cancel takes effect
				// after at most one 16 KB block.
				while (!stopped && (n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					current += n;
					bytesSinceReport += n;
					long now = SystemClock.elapsedRealtime();
					if (now - lastReport >= PROGRESS_INTERVAL_MS) {
						// The speed is in bytes per second; for example, 400,000 bytes in 800 ms
						// give 500,000.
						long speed = bytesSinceReport * 1000 / (now - lastReport);
						handler.obtainMessage(103, progress(speed, current, total)).sendToTarget();
						lastReport = now;
						bytesSinceReport = 0;
					}
				}
			}
			// cancel sets both flags, so it must be checked before stopped to stay silent.
			if (cancelled) {
				return;
			}
			if (stopped) {
				handler.obtainMessage(102, progress(0, current, total)).sendToTarget();
			} else {
				// Using current as the total lets listeners see 100% even when the length was
				// unknown.
				handler.obtainMessage(103, progress(0, current, current)).sendToTarget();
				handler.obtainMessage(105, info.mId, 0).sendToTarget();
			}
		} catch (IOException e) {
			if (!cancelled) {
				handler.obtainMessage(101, info.mId, 0).sendToTarget();
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Builds the snapshot that the handler receives; pauseWhenMobile is read from the flag that
	 * pause sets.
	 */
	private DownloadManagerService.DownloadProgress progress(long speed, long current, long total) {
		DownloadManagerService.DownloadProgress progress = new DownloadManagerService.DownloadProgress();
		progress.id = info.mId;
		progress.speed = speed;
		progress.current = current;
		progress.total = total;
		progress.pauseWhenMobile = pauseWhenMobile;
		return progress;
	}
}
