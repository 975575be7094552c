/*
 * Verifies a dynamically downloaded file against its check value. If the check fails, the file is
 * deleted and the listener gets the failure code. If it passes, the manager records the file.
 */
package com.zalnera.download.extend;

import com.zalnera.videoplayer.utils.LogUtils;

import java.io.File;
import java.util.Locale;

final class DynamicDownloadCheckRunnable implements Runnable {
	final DynamicLoadManager manager;
	final String fileName;
	final String checkValue;
	final DynamicLoadManager.IDynamicDownloadListener listener;
	final int failCode;
	final String url;

	DynamicDownloadCheckRunnable(DynamicLoadManager manager, String fileName,
			String checkValue, DynamicLoadManager.IDynamicDownloadListener listener,
			int failCode, String url) {
		this.manager = manager;
		this.fileName = fileName;
		this.checkValue = checkValue;
		this.listener = listener;
		this.failCode = failCode;
		this.url = url;
	}

	@Override
	public final void run() {

		if (!manager.check(fileName, checkValue)) {
			File file = new File(manager.filePath, fileName);
			if (file.exists()) {
				file.delete();
			}

			if (listener != null) {
				listener.onFailure("Check is not passed", failCode);
			}

		} else {
			manager.update(fileName);

			// Only .apk URLs, matched case-insensitively, report success. The reported path is the
			// download directory plus the URL's last segment with its extension replaced by .zip.
			// For example, filePath /d and url .../plugin.APK give /d/plugin.zip.
			if (url.toLowerCase(Locale.getDefault()).endsWith(".apk")) {
				try {
					String fileFullName = manager.filePath
							+ "/"
							+ url.substring(url.lastIndexOf("/") + 1);

					String outZipFileName = fileFullName.substring(0,
							fileFullName.lastIndexOf("."))
							+ ".zip";
					LogUtils.info("vivi_fileFullName:" + outZipFileName);

					if (listener != null) {
						listener.onSuccess(outZipFileName);
					}
				} catch (Exception e) {
					LogUtils.error(String.valueOf(e));
				}
			}

		}
	}
}
