package com.zalnera.download.extend;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;

import com.zalnera.download.provider.DownloadHelper;
import com.zalnera.download.provider.DownloadInfo;
import com.zalnera.download.provider.DownloadNotification;
import com.zalnera.download.provider.DownloadReceiver;
import com.zalnera.videoplayer.utils.LogUtils;

import java.util.ArrayList;

/**
 * download manager class
 * 
 */
public class DownloadManager {
	public static final String DOWNLOAD_COMPLETE = "com.zalnera.androidphone.download.complete";

	// 本地扫描完成广播
	public static final String ACTION_LOCAL_VIDEO_SCAN_COMPLETE = "action.local.video.scan.complete";

	/**
	 * Process-wide singleton; the context is only checked on the first getInstance call and is not
	 * kept.
	 */
	private static DownloadManager instance;
	IDownloadInterface downloadService;
	/**
	 * Static, so bind state is shared by all callers; init binds once until unit resets it.
	 */
	private static boolean mBindService = false;

	private DownloadManager(Context context) {
		if (context == null) {
			LogUtils.error("init download error ");
		}
	}

	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context);
		}
		return instance;
	}

	/**
	 * Stores static settings read by the helper, notification and receiver classes; call before
	 * tasks are added.
	 */
	public static <T> void setConfig(IDownloadListener.IDownloadAlertListener listener, int icon,
			Class<T> activity) {
		DownloadHelper.setIDownloadAlertListener(listener);
		DownloadNotification.defaulticon = icon;
		DownloadReceiver.sJumpActivity = activity;
	}

	/**
	 * check interface, only done when context is an Activity
	 * 
	 * @return check result, true: successfully, false: failed
	 */
	public boolean check(Context context, boolean needNotify,
			boolean needConfirm, DialogInterface.OnClickListener continueListener,
			DialogInterface.OnClickListener cancelListener, boolean system) {

		boolean result = false;

		// Any context that is not an Activity returns false without calling the helper.
		if (context instanceof Activity) {
			result = DownloadHelper.check(context, needNotify, needConfirm,
					continueListener, cancelListener, system);
		}

		return result;
	}

	/**
	 * Init download service
	 * 
	 * @param context
	 *            context
	 */
	public boolean init(Context context) {

		LogUtils.error("init: mBindService = " + mBindService);

		if (!mBindService) {
			try {
				// Binds with the application context; unit unbinds with the same context so
				// unbindService finds this connection.
				Intent service = new Intent(context.getApplicationContext(),
						DownloadManagerService.class);
				// True only means the bind was started. downloadService stays null until
				// onServiceConnected, so calls made right after init get the fallback results.
				mBindService = context.getApplicationContext().bindService(
						service, serviceConnection, Context.BIND_AUTO_CREATE);

				LogUtils.error("mBindService = " + mBindService);
			} catch (Exception e) {
				LogUtils.error("e = " + e.toString());
			}
		}

		return mBindService;
	}

	/**
	 * unbind download service
	 * 
	 */
	public void unit(Context context) {
		LogUtils.error("unit: mBindService = " + mBindService);

		if (context != null && mBindService) {
			try {
				context.getApplicationContext().unbindService(serviceConnection);
				// The flag is reset only when unbinding did not throw.
				mBindService = false;
			} catch (Exception e) {
				LogUtils.error("unbind sevice " + e);
			}
		}
	}

	/**
	 * Sets and clears downloadService as the service connects and disconnects.
	 */
	private ServiceConnection serviceConnection = new DownloadServiceConnection(this);

	/**
	 * add download task by url and taskName
	 * 
	 * @param taskName
	 *            task name
	 * @param url
	 *            download url
	 * @param listener
	 *            download listener
	 * @param system
	 *            system setting
	 */
	public long addTask(String taskName, String url,
			IDownloadListener listener, boolean system) {
		// Returns -1 while the service is not bound.
		return downloadService != null ? downloadService.addTask(taskName, url,
				listener, system) : -1;
	}

	/**
	 * add download task by DownloadInfo
	 * 
	 * @param info
	 *            DownloadInfo
	 * @param listener
	 *            download listener
	 * @param system
	 *            system setting
	 */
	public long addTask(final DownloadInfo info, IDownloadListener listener,
			boolean system) {
		// Returns 0 while the service is not bound, unlike the name-based addTask which returns
		// -1.
		return downloadService != null ? downloadService.addTask(info,
				listener, system) : 0;
	}

	/**
	 * delete download task by task id.
	 * 
	 * @param taskId
	 *            task id
	 * @param deleteFile
	 *            delete downloaded file
	 * @return -1 if the service is not bound
	 */
	public long deleteTask(int taskId, boolean deleteFile) {
		return downloadService != null ? downloadService.deleteTask(taskId,
				deleteFile) : -1;
	}

	/**
	 * delete task by name.
	 * 
	 * @param taskName
	 *            task name
	 * @param deleteFile
	 *            deleteFile
	 */
	@Deprecated
	public void deleteAllTasks(String taskName, boolean deleteFile) {
		if (downloadService != null) {
			downloadService.deleteAllTasks(taskName, deleteFile);
		}
	}

	/**
	 * delete tasks by task ids.
	 * 
	 */

	public void deleteAllTasks(int[] taskIds) {
		if (downloadService != null) {
			downloadService.deleteAllTasks(taskIds);
		}
	}

	/**
	 * get task info by task id
	 * 
	 * @param taskId
	 *            task id
	 * @return DownloadInfo if successful, or null with failed
	 */
	public DownloadInfo getTask(int taskId) {
		return downloadService != null ? downloadService.getTask(taskId) : null;
	}

	/**
	 * get task info by task name.
	 * 
	 * @param taskName
	 *            task name, required same with the taskName in the addTask
	 *            method.
	 * @return DownloadInfo.
	 */
	public DownloadInfo getTask(String taskName) {
		return downloadService != null ? downloadService.getTask(taskName)
				: null;
	}

	/**
	 * get all tasks info.
	 * 
	 * @return ArrayList<DownloadInfo>
	 */
	public ArrayList<DownloadInfo> getAllTasks(Context context) {
		// Returns null, not an empty list, while the service is not bound.
		return downloadService != null ? downloadService.getAllTasks(context)
				: null;
	}

	/**
	 * get finished tasks info.
	 * 
	 * @param taskName
	 *            the task name, required same with the taskName in the addTask
	 * @return finished tasks list
	 */
	public ArrayList<DownloadInfo> getFinishedTasks(String taskName) {
		return downloadService != null ? downloadService
				.getFinishedTasks(taskName) : null;
	}

	/**
	 * set download progress listener.
	 */
	public void setDownloadListener(int taskId, IDownloadListener listener) {
		// Like the other void methods here, a call made while unbound is dropped, not queued.
		if (downloadService != null) {
			downloadService.setDownloadListener(taskId, listener);
		}
	}

	/**
	 * pause all tasks.
	 * 
	 * @param taskName
	 *            task name
	 * @param pauseWhenMobile
	 *            pause when mobile network
	 */
	@Deprecated
	public void pauseAllTasks(String taskName, boolean pauseWhenMobile) {
		if (downloadService != null) {
			downloadService.pauseAllTasks(taskName, pauseWhenMobile);
		}
	}
	
	/**
	 * pause all tasks.
	 * 
	 * 
	 * @param pauseWhenMobile
	 *            pause when mobile network
	 * @param listener
	 *            IAllPausedListener
	 */
	public void pauseAllTasks(boolean pauseWhenMobile, IAllPausedListener listener) {
		if (downloadService != null) {
			downloadService.pauseAllTasks(pauseWhenMobile, listener);
		}
	}

	/**
	 * pause download by task id
	 * 
	 * @param taskId
	 *            task id
	 */
	public void pauseTask(int taskId, boolean pauseWhenMobile) {
		if (downloadService != null) {
			downloadService.pauseTask(taskId, pauseWhenMobile);
		}
	}

	/**
	 * does nothing.
	 * 
	 */
	@Deprecated
	public void resumeAllTask(String taskName) {
	};

	/**
	 * resume the paused tasks in the list.
	 */
	public void resumeAllTask(boolean system) {
		if (downloadService != null) {
			downloadService.resumeAllTask(system);
		}
	}

	/**
	 * start task by task id.
	 * 
	 * @param taskId
	 *            task id
	 */
	public void resumeTask(int taskId) {
		if (downloadService != null) {
			downloadService.resumeTask(taskId);
		}
	}

	/**
	 * Set customize notification handler
	 * 
	 * @param taskId
	 *            task id
	 * @param handler
	 *            notification handler
	 */
	public void setNotificationHandler(int taskId, BaseNotificationHandler handler) {
		if (downloadService != null) {
			downloadService.setNotificationHandler(taskId, handler);
		}
	}
}
