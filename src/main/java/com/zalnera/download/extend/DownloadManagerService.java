/*
 * Runs download tasks for clients bound through DownloadServiceStub. Change requests are posted to
 * a single worker HandlerThread, so resume, pause, delete and wakeUpPending run one at a time;
 * download threads report back through messageHandler, whose callbacks update the stored
 * DownloadInfo, save it with DownloadHelper, refresh the notification and call the task's
 * listener. activeTasks caps running threads at MAX_ACTIVE, and each success, failure, pause or
 * delete frees a slot and runs wakeUpPending so a waiting task can take it.
 */
package com.zalnera.download.extend;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.download.provider.DownloadHelper;
import com.zalnera.download.provider.DownloadInfo;
import com.zalnera.download.provider.DownloadNotification;
import com.zalnera.videoplayer.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download service that DownloadManager binds to. Requests run in order on a worker
 * thread; at most MAX_ACTIVE tasks download at once and the others wait as pending. Events come
 * back on the main thread through DownloadMessageHandler, which updates the stored task, its
 * notification and its listener.
 */
public class DownloadManagerService extends Service {
	/**
	 * Cap on running download threads; onResume makes the third and later tasks pending instead of
	 * starting them.
	 */
	static final int MAX_ACTIVE = 2;

	Context context;
	/**
	 * Task id to its running thread; entries leave on success, failure, pause or delete, which
	 * frees the slot.
	 */
	final Map<Integer, DownloadThread> activeTasks = new ConcurrentHashMap<Integer, DownloadThread>();
	final Map<Integer, IDownloadListener> listeners = new ConcurrentHashMap<Integer, IDownloadListener>();
	/**
	 * Every task the service knows, by id; stub reads return these same objects, which later
	 * callbacks keep changing.
	 */
	final Map<Integer, DownloadInfo> downloadInfos = new ConcurrentHashMap<Integer, DownloadInfo>();
	private final Map<Integer, BaseNotificationHandler> notificationHandlers = new ConcurrentHashMap<Integer, BaseNotificationHandler>();

	private HandlerThread workerThread;
	private Handler worker;
	private Handler messageHandler;
	private final DownloadServiceStub stub = new DownloadServiceStub(this);

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		messageHandler = new DownloadMessageHandler(this);
		workerThread = new HandlerThread("download-service");
		workerThread.start();
		worker = new Handler(workerThread.getLooper());
		// Queued first on the worker, so RestoreTasksRunnable runs before any request the stub
		// posts later.
		worker.post(new RestoreTasksRunnable(this));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return stub;
	}

	@Override
	public void onDestroy() {
		worker.post(new ClearTasksRunnable(this));
		// quitSafely still runs messages already due, so the clear job posted just before is
		// processed before the thread ends.
		workerThread.quitSafely();
		super.onDestroy();
	}

	/** Progress of one task, carried by messages 102, 103, 107 and 108. */
	static class DownloadProgress {
		int id;
		long speed;
		long current;
		long total;
		/**
		 * Passed to onPause, where it becomes mPauseWhenMobile and decides whether onResumeAll
		 * restarts the task off Wi-Fi.
		 */
		boolean pauseWhenMobile;
	}

	// ---- worker thread ----

	void onResume(int taskId) {
		DownloadInfo info = downloadInfos.get(taskId);
		// Ignores unknown ids, tasks already running and finished ones, so a repeated resume never
		// starts a second thread.
		if (info == null || activeTasks.containsKey(taskId) || info.mStatus == DownloadInfo.STATUS_SUCCESS) {
			return;
		}
		info.updateControl(DownloadInfo.CONTROL_RUN);
		// Example: with two threads active, a third resume only marks the task pending;
		// wakeUpPending picks it up once a slot frees.
		if (activeTasks.size() >= MAX_ACTIVE) {
			info.mStatus = DownloadInfo.STATUS_PENDING;
		} else {
			info.mStatus = DownloadInfo.STATUS_RUNNING;
			DownloadThread thread = new DownloadThread(info, messageHandler);
			activeTasks.put(taskId, thread);
			thread.start();
		}
		DownloadHelper.save(context, info);
	}

	/**
	 * Resumes every unfinished task that may download on the current network; tasks paused
	 * because of a mobile network wait for Wi-Fi.
	 */
	void onResumeAll(boolean system) {
		if (!DownloadHelper.check(context, false, false, null, null, system)) {
			return;
		}
		boolean wifi = NetworkUtils.isWifi(context);
		for (DownloadInfo info : downloadInfos.values()) {
			// Finished tasks are skipped; off Wi-Fi, tasks paused with pauseWhenMobile stay paused
			// while the rest resume.
			if (info.mStatus != DownloadInfo.STATUS_SUCCESS && (wifi || !info.mPauseWhenMobile)) {
				onResume(info.mId);
			}
		}
	}

	void onPauseOrCancel(int taskId, boolean pauseWhenMobile) {
		DownloadInfo info = downloadInfos.get(taskId);
		if (info == null || info.mStatus == DownloadInfo.STATUS_SUCCESS) {
			return;
		}
		// Control and the flag are set and saved so onResumeAll later knows whether to wait for
		// Wi-Fi.
		info.updateControl(DownloadInfo.CONTROL_PAUSED);
		info.mPauseWhenMobile = pauseWhenMobile;
		DownloadThread thread = activeTasks.remove(taskId);
		if (thread != null) {
			// A running thread is only told to pause here; a task with no thread is marked paused
			// at once and message 109 goes out for it.
			thread.pause(pauseWhenMobile);
		} else {
			info.mStatus = DownloadInfo.STATUS_PAUSED;
			messageHandler.obtainMessage(109, Integer.valueOf(taskId)).sendToTarget();
		}
		DownloadHelper.save(context, info);
	}

	void onPauseAll(boolean pauseWhenMobile, IAllPausedListener listener) {
		for (Integer id : new ArrayList<Integer>(downloadInfos.keySet())) {
			onPauseOrCancel(id, pauseWhenMobile);
		}
		if (listener != null) {
			messageHandler.post(new AllPausedRunnable(this, listener));
		}
	}

	void onPauseAll(String taskName, boolean pauseWhenMobile) {
		for (DownloadInfo info : new ArrayList<DownloadInfo>(downloadInfos.values())) {
			if (TextUtils.equals(taskName, info.mTaskName)) {
				onPauseOrCancel(info.mId, pauseWhenMobile);
			}
		}
	}

	/**
	 * Stops the task and, with deleteFiles, removes its file; then either starts it again from
	 * the beginning (resume) or deletes the task.
	 */
	void onDeleteOrResume(int taskId, boolean deleteFiles, boolean resume) {
		DownloadInfo info = downloadInfos.get(taskId);
		if (info == null) {
			return;
		}
		DownloadThread thread = activeTasks.remove(taskId);
		if (thread != null) {
			// Removing the thread from activeTasks frees its slot before wakeUpPending runs at the
			// end.
			thread.cancel();
		}
		if (deleteFiles && info.mFileName != null) {
			new File(info.mFileName).delete();
			// Deleting the file also resets the byte count, so a resumed task starts from zero.
			info.mCurrentBytes = 0;
		}
		if (resume) {
			// Marked pending so onResume, now finding no active thread, either restarts it or
			// leaves it waiting for a slot.
			info.mStatus = DownloadInfo.STATUS_PENDING;
			onResume(taskId);
		} else {
			downloadInfos.remove(taskId);
			DownloadHelper.remove(context, taskId);
			// Message 100 with the id as arg1 goes to messageHandler once the task is gone from
			// memory and from DownloadHelper's store.
			messageHandler.obtainMessage(100, taskId, 0).sendToTarget();
		}
		wakeUpPending();
	}

	void deleteAllTasksLocal(String taskName, boolean deleteFiles) {
		// Works on a copy of the values because each match is removed from downloadInfos during
		// the loop.
		for (DownloadInfo info : new ArrayList<DownloadInfo>(downloadInfos.values())) {
			if (TextUtils.equals(taskName, info.mTaskName)) {
				onDeleteOrResume(info.mId, deleteFiles, false);
			}
		}
	}

	void deleteAllTasksLocal(int[] taskIds) {
		for (int id : taskIds) {
			onDeleteOrResume(id, true, false);
		}
	}

	private void wakeUpPending() {
		for (DownloadInfo info : downloadInfos.values()) {
			// Stops once MAX_ACTIVE threads run; only tasks pending with control run and no thread
			// are handed to WakeUpRunnable.
			if (activeTasks.size() >= MAX_ACTIVE) {
				return;
			}
			if (info.mStatus == DownloadInfo.STATUS_PENDING && info.mControl == DownloadInfo.CONTROL_RUN
					&& !activeTasks.containsKey(info.mId)) {
				worker.post(new WakeUpRunnable(this, info));
			}
		}
	}

	// ---- main thread, from DownloadMessageHandler ----

	void onStart(int taskId) {
		IDownloadListener listener = listeners.get(taskId);
		if (listener != null) {
			listener.onStart(taskId);
		}
	}

	void onProgress(int taskId, long speed, long current, long total) {
		DownloadInfo info = downloadInfos.get(taskId);
		if (info != null) {
			// Byte counts are kept in the stored info so getTask reflects progress, then the
			// notification is refreshed.
			info.mCurrentBytes = current;
			info.mTotalBytes = total;
			notify(info);
		}
		IDownloadListener listener = listeners.get(taskId);
		if (listener != null) {
			listener.onProgress(taskId, speed, current, total);
		}
	}

	void onPause(int taskId, long speed, long current, long total, boolean pauseWhenMobile) {
		DownloadInfo info = downloadInfos.get(taskId);
		// The thread has stopped, so its slot is freed before the state is saved and the
		// notification removed.
		activeTasks.remove(taskId);
		if (info != null) {
			info.mCurrentBytes = current;
			info.mTotalBytes = total;
			info.mStatus = DownloadInfo.STATUS_PAUSED;
			info.mPauseWhenMobile = pauseWhenMobile;
			DownloadHelper.save(context, info);
			DownloadNotification.cancel(context, taskId);
		}
		IDownloadListener listener = listeners.get(taskId);
		if (listener != null) {
			listener.onPause(taskId);
		}
		// wakeUpPending reads activeTasks and posts work, so it runs on the worker like the other
		// worker-side steps.
		worker.post(new Runnable() {
			@Override
			public void run() {
				wakeUpPending();
			}
		});
	}

	void onSuccess(int taskId) {
		activeTasks.remove(taskId);
		DownloadInfo info = downloadInfos.get(taskId);
		if (info != null) {
			info.mStatus = DownloadInfo.STATUS_SUCCESS;
			DownloadHelper.save(context, info);
			notify(info);
			// The completion broadcast goes only to this app's package and carries the id and file
			// path.
			sendBroadcast(new Intent(DownloadManager.DOWNLOAD_COMPLETE).putExtra("_id", taskId)
					.putExtra("file", info.mFileName).setPackage(getPackageName()));
		}
		IDownloadListener listener = listeners.get(taskId);
		if (listener != null) {
			listener.onSuccess(taskId);
		}
		worker.post(new Runnable() {
			@Override
			public void run() {
				wakeUpPending();
			}
		});
	}

	void onFailure(int taskId, int errorCode) {
		activeTasks.remove(taskId);
		DownloadInfo info = downloadInfos.get(taskId);
		if (info != null) {
			// Failed tasks keep their entry; onResume accepts them again since only finished ones
			// are refused.
			info.mStatus = DownloadInfo.STATUS_FAILED;
			DownloadHelper.save(context, info);
			notify(info);
		}
		IDownloadListener listener = listeners.get(taskId);
		if (listener != null) {
			listener.onFailure(taskId, errorCode);
		}
		worker.post(new Runnable() {
			@Override
			public void run() {
				wakeUpPending();
			}
		});
	}

	void onDelete(int taskId) {
		DownloadNotification.cancel(context, taskId);
		// Drops the handler and listener after a delete, the listener hearing onDelete once as it
		// is removed.
		notificationHandlers.remove(taskId);
		IDownloadListener listener = listeners.remove(taskId);
		if (listener != null) {
			listener.onDelete(taskId);
		}
	}

	private void notify(DownloadInfo info) {
		BaseNotificationHandler handler = notificationHandlers.get(info.mId);
		if (handler != null) {
			handler.onNotify(context, info);
		} else {
			DownloadNotification.show(context, info);
		}
	}

	/**
	 * The binder handed to DownloadManager: reads answer at once, changes go to the worker.
	 */
	static class DownloadServiceStub extends Binder implements IDownloadInterface {
		final DownloadManagerService service;

		DownloadServiceStub(DownloadManagerService service) {
			this.service = service;
		}

		@Override
		public long addTask(String taskName, String url, IDownloadListener listener, boolean system) {
			DownloadInfo info = new DownloadInfo();
			info.mTaskName = taskName;
			info.mUrl = url;
			return addTask(info, listener, system);
		}

		@Override
		public long addTask(DownloadInfo info, IDownloadListener listener, boolean system) {
			// Returns -1 for no info or an empty url, before any id is used.
			if (info == null || TextUtils.isEmpty(info.mUrl)) {
				return -1;
			}
			// Any id already in the info is replaced by a fresh one from DownloadHelper.
			info.mId = DownloadHelper.nextId(service.context);
			info.mSystem = system;
			if (TextUtils.isEmpty(info.mFileName)) {
				// Default path in the external download folder, else the internal one; id 7 and
				// url ending /a.mp4 give 7_a.mp4.
				File dir = service.context.getExternalFilesDir("download");
				if (dir == null) {
					dir = new File(service.context.getFilesDir(), "download");
				}
				String name = Uri.parse(info.mUrl).getLastPathSegment();
				info.mFileName = new File(dir, info.mId + "_" + (TextUtils.isEmpty(name) ? "download" : name)).getPath();
			}
			service.downloadInfos.put(info.mId, info);
			DownloadHelper.save(service.context, info);
			if (listener != null) {
				service.listeners.put(info.mId, listener);
				// Message 106 with the info goes out only when a listener is given.
				service.messageHandler.obtainMessage(106, info.mId, 0, info).sendToTarget();
			}
			// When DownloadHelper.check rejects the conditions, the task is added paused with
			// pauseWhenMobile set, so onResumeAll restarts it on Wi-Fi.
			if (DownloadHelper.check(service.context, false, false, null, null, system)) {
				service.worker.post(new StartTaskRunnable(service, info.mId));
			} else {
				service.worker.post(new PauseTaskRunnable(this, info.mId, true));
			}
			return info.mId;
		}

		@Override
		public long deleteTask(int taskId, boolean deleteFile) {
			// Returns the same id at once; the delete runs later on the worker.
			service.worker.post(new DeleteTaskRunnable(this, taskId, deleteFile));
			return taskId;
		}

		@Override
		public void deleteAllTasks(String taskName, boolean deleteFile) {
			service.worker.post(new DeleteAllTasksRunnable(this, taskName, deleteFile));
		}

		@Override
		public void deleteAllTasks(int[] taskIds) {
			service.worker.post(new DeleteTasksByIdRunnable(this, taskIds));
		}

		@Override
		public DownloadInfo getTask(int taskId) {
			return service.downloadInfos.get(taskId);
		}

		@Override
		public DownloadInfo getTask(String taskName) {
			// Returns the first match in the map's iteration order, which ConcurrentHashMap does
			// not fix.
			for (DownloadInfo info : service.downloadInfos.values()) {
				if (TextUtils.equals(taskName, info.mTaskName)) {
					return info;
				}
			}
			return null;
		}

		@Override
		public ArrayList<DownloadInfo> getAllTasks(Context context) {
			return new ArrayList<DownloadInfo>(service.downloadInfos.values());
		}

		@Override
		public ArrayList<DownloadInfo> getFinishedTasks(String taskName) {
			ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
			for (DownloadInfo info : service.downloadInfos.values()) {
				if (info.mStatus == DownloadInfo.STATUS_SUCCESS
						&& (taskName == null || taskName.equals(info.mTaskName))) {
					list.add(info);
				}
			}
			return list;
		}

		@Override
		public void setDownloadListener(int taskId, IDownloadListener listener) {
			// A null listener unregisters the task's listener.
			if (listener == null) {
				service.listeners.remove(taskId);
			} else {
				service.listeners.put(taskId, listener);
			}
		}

		@Override
		public void pauseAllTasks(String taskName, boolean pauseWhenMobile) {
			service.worker.post(new PauseAllTasksRunnable(this, taskName, pauseWhenMobile));
		}

		@Override
		public void pauseAllTasks(boolean pauseWhenMobile, IAllPausedListener listener) {
			service.worker.post(new PauseAllWithListenerRunnable(this, pauseWhenMobile, listener));
		}

		@Override
		public void pauseTask(int taskId, boolean pauseWhenMobile) {
			service.worker.post(new PauseTaskRunnable(this, taskId, pauseWhenMobile));
		}

		@Override
		public void resumeAllTask(boolean system) {
			service.worker.post(new ResumeAllTasksRunnable(this, system));
		}

		@Override
		public void resumeTask(int taskId) {
			service.worker.post(new ResumeTaskRunnable(this, taskId));
		}

		@Override
		public void setNotificationHandler(int taskId, BaseNotificationHandler handler) {
			if (handler == null) {
				service.notificationHandlers.remove(taskId);
			} else {
				service.notificationHandlers.put(taskId, handler);
			}
		}
	}
}
