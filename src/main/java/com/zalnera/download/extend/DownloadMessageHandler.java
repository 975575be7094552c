/*
 * Dispatches download events, posted as messages, to the matching service callbacks on the thread
 * that owns this handler. The message code selects the callback. Task ids travel either in arg1 or
 * in obj as a DownloadProgress, which carries the id, speed and byte counts.
 */
package com.zalnera.download.extend;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DownloadMessageHandler extends Handler {
	final DownloadManagerService service;

	DownloadMessageHandler(DownloadManagerService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		IDownloadListener listener;
		DownloadManagerService.DownloadProgress progress;
		switch (msg.what) {
		// Codes that carry progress ignore messages whose obj is null.
		case 103:
			if (msg.obj != null) {
				progress = (DownloadManagerService.DownloadProgress) msg.obj;
				service.onProgress(progress.id, progress.speed,
						progress.current, progress.total);
			}
			break;
		case 105:
			service.onSuccess(msg.arg1);
			break;
		case 104:
			service.onStart(msg.arg1);
			break;
		case 102:
			if (msg.obj != null) {
				progress = (DownloadManagerService.DownloadProgress) msg.obj;
				service.onPause(progress.id, progress.speed,
						progress.current, progress.total,
						progress.pauseWhenMobile);
			}
			break;
		// Code 107 pauses without the mobile flag and also shows a long toast in the service
		// context.
		case 107:
			if (msg.obj != null) {
				progress = (DownloadManagerService.DownloadProgress) msg.obj;
				service.onPause(progress.id, progress.speed,
						progress.current, progress.total, false);
			}
			Toast.makeText(service.context, "空间不足", Toast.LENGTH_LONG).show();
			break;
		case 106:
			listener = service.listeners.get(msg.arg1);
			listener.onTaskAdd(msg.obj);
			break;
		case 101:
			service.onFailure(msg.arg1, 0);
			break;
		case 100:
			service.onDelete(msg.arg1);
			break;
		// Code 108 pauses like 107 but shows no toast.
		case 108:
			if (msg.obj != null) {
				progress = (DownloadManagerService.DownloadProgress) msg.obj;
				service.onPause(progress.id, progress.speed,
						progress.current, progress.total, false);
			}
			break;
		// Code 109 only notifies the task's listener, with obj as a boxed task id, and skips a
		// missing listener map or listener.
		case 109:
			if (msg.obj != null) {
				int id = (Integer) msg.obj;
				if (service.listeners != null) {
					listener = service.listeners.get(id);
					if (listener != null) {
						listener.onPause(id);
					}
				}
			}
			break;
		}
	}
}
