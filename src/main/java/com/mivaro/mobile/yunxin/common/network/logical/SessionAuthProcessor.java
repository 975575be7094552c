/*
 * Checks the chat session over the network and relays the outcome to a Handler as Messages. get
 * executes a SessionAuthTask with the openSocket flag. On success the callback sends what 458753
 * with the SessionInfoEntity. On each failure it sends what 458754, attaching a
 * CommonNetErrorResult when the failed result is one. Receivers must tell the two payload types
 * apart by what and must allow for a null obj.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.common.network.task.SessionAuthTask;

/**
 * 会话校验
 */
@SuppressWarnings({"ConstantConditions"})
public class SessionAuthProcessor {
	private static final String TAG = "SessionAuthProcessor";
	private Context context;
	// Optional; when it is null, results are discarded.
	private Handler handler;
	
	public SessionAuthProcessor(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	// openSocket is passed straight to the task, which decides what the flag does.
	public void get(boolean openSocket) {
		SessionAuthTask authTask = new SessionAuthTask(context);
		authTask.setOnResultListener(onResultListener);
		authTask.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
		authTask.setParams(openSocket);
		authTask.execute();
	}

	private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
		@Override
		public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
			if (result == null) {
				SuningLog.w(TAG, "_fun#onResult:result is empty");
				notifyResult(458754, null);
			} else if (!result.isSuccess()) {
				SuningLog.w(TAG, "_fun#onResult:result is failed");
				if (result instanceof CommonNetErrorResult) {
					CommonNetErrorResult errorResult = (CommonNetErrorResult) result;
					SuningLog.w(TAG, "_fun#onResult:errorResult = " + errorResult);
					notifyErrorResult(458754, errorResult);
				} else {
					notifyResult(458754, null);
				}
			} else {
				// On success the data is cast to SessionInfoEntity. If that data is null,
				// notifyResult sends an empty message carrying the success code.
				SessionInfoEntity entity = (SessionInfoEntity) result.getData();
				SuningLog.i(TAG, "_fun#onResult:result success ,entity =  " + entity);
				notifyResult(458753, entity);
			}
		}
	};
	
	/**
	 * 通知结果
	 */
	private void notifyResult(int what, SessionInfoEntity entity) {
		// A non-null entity travels in obj. A null one yields an empty message, so the receiver
		// still sees the code.
		if (handler != null) {
			if (entity != null) {
				Message msg = new Message();
				msg.what = what;
				msg.obj = entity;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(what);
			}
		}
	}
	
	/**
	 * 通知错误结果
	 */
	private void notifyErrorResult(int what, CommonNetErrorResult entity) {
		// Same shape as notifyResult but carries the error result, so failure messages hold either
		// a CommonNetErrorResult or nothing.
		if (handler != null) {
			if (entity != null) {
				Message msg = new Message();
				msg.what = what;
				msg.obj = entity;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(what);
			}
		}
	}
}
