/*
 * Reloads scheduled tasks from the download store into the service map keyed by id and sets each
 * task's control to 2. The check's system argument is true only for video/virtual tasks.
 */
package com.zalnera.download.extend;

import com.zalnera.download.provider.DownloadHelper;
import com.zalnera.download.provider.DownloadInfo;

final class RestoreTasksRunnable implements Runnable {
	final DownloadManagerService service;

	RestoreTasksRunnable(DownloadManagerService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		for (DownloadInfo info : DownloadHelper
				.getShedualTasks(service.context)) {
			// Null entries and negative ids are skipped and never registered.
			if (info != null && info.mId >= 0) {
				service.downloadInfos.put(info.mId, info);
				info.updateControl(2);
				// resume tasks whose last control was 1 once the check passes
				if (info.lastControl == 1
						&& DownloadHelper.check(service.context, false,
								true, null, null,
								"video/virtual".equals(info.mMimeType))) {
					service.onResume(info.mId);
				}
			}
		}
	}
}
