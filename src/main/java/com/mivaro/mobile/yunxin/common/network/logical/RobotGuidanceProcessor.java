/*
 * Fetches robot guidance data for a logged-in customer and hands the entity to an optional
 * listener set through setListener. post does nothing when the customer number or login token is
 * empty. Otherwise it executes a RobotGuidanceTask, whose callback calls succeed with the result's
 * data or calls failed.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.RobotGuidanceEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.RobotGuidanceTask;

/**
 * 申请机器人 Guidance 数据
 */
@SuppressWarnings({"ConstantConditions"})
public class RobotGuidanceProcessor {
	private static final String TAG = "RobotGuidanceProcessor";
	private Context context;
	private OnRobotGuidanceListener mListener;

	public RobotGuidanceProcessor(Context context) {
		this.context = context;
	}

	public void post(String custNum, String loginToken) {
		// Both values must be non-empty. If either is missing, no request is made and no listener
		// call follows.
		if (TextUtils.isEmpty(custNum) || TextUtils.isEmpty(loginToken)) {
			return;
		}
		RobotGuidanceTask robotTask = new RobotGuidanceTask(context);
		robotTask.setParams(custNum, loginToken);
		robotTask.setOnResultListener(onResultListener);
		SuningLog.i(TAG, "_fun#post:robotTask = " + robotTask);
		robotTask.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
		robotTask.execute();
	}

	private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
		@Override
		public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
			if (result != null && result.isSuccess()) {
				// A successful result is treated as a CommonNetResult whose data is a
				// RobotGuidanceEntity.
				CommonNetResult netResult = (CommonNetResult) result;
				// Without a listener the outcome is dropped, including the log line.
				if (mListener != null) {
					SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + netResult.getData());
					mListener.succeed((RobotGuidanceEntity) netResult.getData());
				}
			} else {
				SuningLog.w(TAG, "_fun#onResult:result is empty");
				if (mListener != null) {
					mListener.failed();
				}
			}
		}
	};

	// Can be set after post, because the callback reads the field only when the response arrives.
	public void setListener(OnRobotGuidanceListener listener) {
		mListener = listener;
	}

	public interface OnRobotGuidanceListener {
		void succeed(RobotGuidanceEntity guidanceEntity);

		void failed();
	}

}
