/*
 * Holds one task's state in public fields and converts it to and from the JSON that DownloadHelper
 * keeps for each task. mStatus records how the transfer stands, while mControl records what was
 * last asked of the task; updateControl keeps the previous control in lastControl.
 */
package com.zalnera.download.provider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One download task: what is fetched to where, how far it got, and how it was last controlled.
 */
public class DownloadInfo {
	public static final int STATUS_PENDING = 0;
	public static final int STATUS_RUNNING = 1;
	public static final int STATUS_PAUSED = 2;
	public static final int STATUS_SUCCESS = 3;
	public static final int STATUS_FAILED = 4;

	public static final int CONTROL_RUN = 1;
	public static final int CONTROL_PAUSED = 2;

	/**
	 * -1 marks a task without an id, and fromJson falls back to it when the entry has none.
	 */
	public int mId = -1;
	public String mTaskName;
	public String mUrl;
	public String mFileName;
	public String mMimeType;
	public long mCurrentBytes;
	public long mTotalBytes;
	public int mStatus = STATUS_PENDING;
	public boolean mSystem;
	public boolean mPauseWhenMobile;
	public int mControl = CONTROL_RUN;
	/**
	 * The control before the latest updateControl, so a task restored as paused knows whether it
	 * was running.
	 */
	public int lastControl = CONTROL_RUN;

	public void updateControl(int control) {
		lastControl = mControl;
		mControl = control;
	}

	/**
	 * lastControl is not written, so it does not survive storage, and JSONObject.put drops keys
	 * whose string value is null.
	 */
	JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("id", mId).put("taskName", mTaskName).put("url", mUrl).put("fileName", mFileName)
				.put("mimeType", mMimeType).put("current", mCurrentBytes).put("total", mTotalBytes)
				.put("status", mStatus).put("system", mSystem).put("pauseWhenMobile", mPauseWhenMobile)
				.put("control", mControl);
		return json;
	}

	static DownloadInfo fromJson(JSONObject json) {
		DownloadInfo info = new DownloadInfo();
		info.mId = json.optInt("id", -1);
		info.mTaskName = json.optString("taskName", null);
		info.mUrl = json.optString("url", null);
		info.mFileName = json.optString("fileName", null);
		info.mMimeType = json.optString("mimeType", null);
		// Missing numbers read as 0, so an entry without a status comes back as STATUS_PENDING.
		info.mCurrentBytes = json.optLong("current");
		info.mTotalBytes = json.optLong("total");
		info.mStatus = json.optInt("status");
		info.mSystem = json.optBoolean("system");
		info.mPauseWhenMobile = json.optBoolean("pauseWhenMobile");
		info.mControl = json.optInt("control", CONTROL_RUN);
		// Because only mControl is stored, a restored task starts with lastControl equal to it.
		info.lastControl = info.mControl;
		return info;
	}
}
