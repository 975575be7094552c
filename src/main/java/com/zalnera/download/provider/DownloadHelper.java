package com.zalnera.download.provider;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.zalnera.download.extend.IDownloadListener;
import com.zalnera.videoplayer.utils.LogUtils;
import com.zalnera.videoplayer.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The network check before downloading, and the store of download tasks (one JSON entry per
 * task in the "zalnera_download" preferences), so tasks outlive the service.
 */
public class DownloadHelper {
	private static final String STORE = "zalnera_download";
	private static final String KEY_NEXT_ID = "next_id";
	private static final String TASK_PREFIX = "task_";

	private static IDownloadListener.IDownloadAlertListener sAlertListener;

	public static void setIDownloadAlertListener(IDownloadListener.IDownloadAlertListener listener) {
		sAlertListener = listener;
	}

	/**
	 * True when downloading may go on now: on Wi-Fi, or for a system task on any network. On a
	 * mobile network the alert listener asks an Activity's user (needConfirm), or a toast tells
	 * (needNotify), and the answer is false.
	 */
	public static boolean check(Context context, boolean needNotify, boolean needConfirm,
			DialogInterface.OnClickListener continueListener, DialogInterface.OnClickListener cancelListener,
			boolean system) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			if (needNotify) {
				Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		if (system || NetworkUtils.isWifi(context)) {
			return true;
		}
		if (needConfirm && sAlertListener != null && context instanceof Activity) {
			sAlertListener.onMobileNetworkAlert(context, continueListener, cancelListener);
		} else if (needNotify) {
			Toast.makeText(context, "当前为移动网络，下载已暂停", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	public static synchronized int nextId(Context context) {
		SharedPreferences sp = store(context);
		int id = sp.getInt(KEY_NEXT_ID, 1);
		sp.edit().putInt(KEY_NEXT_ID, id + 1).commit();
		return id;
	}

	public static synchronized void save(Context context, DownloadInfo info) {
		try {
			store(context).edit().putString(TASK_PREFIX + info.mId, info.toJson().toString()).commit();
		} catch (JSONException e) {
			LogUtils.error("save task " + info.mId + " " + e);
		}
	}

	public static synchronized void remove(Context context, int id) {
		store(context).edit().remove(TASK_PREFIX + id).commit();
	}

	public static synchronized ArrayList<DownloadInfo> getAllTasks(Context context) {
		ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
		for (Map.Entry<String, ?> entry : store(context).getAll().entrySet()) {
			if (entry.getKey().startsWith(TASK_PREFIX)) {
				try {
					list.add(DownloadInfo.fromJson(new JSONObject((String) entry.getValue())));
				} catch (JSONException e) {
					LogUtils.error("read task " + entry.getKey() + " " + e);
				}
			}
		}
		return list;
	}

	/**
	 * The stored tasks that are not finished yet.
	 */
	public static ArrayList<DownloadInfo> getShedualTasks(Context context) {
		ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
		for (DownloadInfo info : getAllTasks(context)) {
			if (info.mStatus != DownloadInfo.STATUS_SUCCESS) {
				list.add(info);
			}
		}
		return list;
	}

	private static SharedPreferences store(Context context) {
		return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
	}
}
