/*
 * Records a short video through a VideoRecordView and hands the result back to the screen that
 * started it. The record listener turns each recording event into a message for mHandler, and all
 * outcomes are applied in handleMessage. On success it broadcasts the file path locally and
 * finishes. On failure it shows a toast and finishes. For other events it only hides or shows the
 * back button. The "from" extra from the launching intent is echoed back in the broadcast.
 */
package com.mivaro.mobile.yunxin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.common.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.view.VideoRecordView;

import java.io.File;

public class SmallVideoRecordActivity extends SuningBaseActivity implements View.OnClickListener{
	
	private final String TAG = "SmallVideoRecordActivity";
	/**
	 * The message codes only need to differ from one another, because mHandler compares msg.what
	 * against each of them.
	 */
	private final int MSG_RECORD_VIDEO_SUCCESS = 0x784000;
	private final int MSG_RECORD_VIDEO_FAILED = 0x784001;
	private final int MSG_RELEASE_RECORD_CAMAER = 0x784002;
	private final int MSG_RECORD_VIDEO_TO_SHORT = 0x784003;
	private final int MSG_IS_RECORDING = 0x784004;
	private int MSG_BACK_TO_RECORD = 0x784005;
	private VideoRecordView mVideoRecordView;
	private LinearLayout mBackView;
	private SuningBaseActivity mActivity;
	/**
	 * Read from the launching intent and sent back unchanged in the success broadcast; it is null
	 * when the extra is absent.
	 */
	private String from;
	/**
	 * Action of the local success broadcast, which carries the absolute file path as "path" and
	 * the caller's tag as "from".
	 */
	public static final String INTENT_ACTION_RECORD_SUCCESS = "intent.action.video.record.success";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		SuningLog.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		mActivity =  SmallVideoRecordActivity.this;
		setContentView(R.layout.activity_small_video_recoder);
		Intent intent = getIntent();
		from = intent.getStringExtra("from");
		// If view setup throws, the failure is only reported to statistics, and the activity stays
		// open without a record listener or back-button handler.
		try {
			initView(getWindow().getDecorView());;
		} catch (Exception e) {
			LogStatisticsUtils.getInstance(SmallVideoRecordActivity.this).doLogStatisticsFail(SmallVideoRecordActivity.this,"云信会话页面","",LogStatisticsUtils.getLogCode("appyxvideo","2100018"),"异常:");
		}

	}
	
	@Override
	public String getStatisticsTitle() {
		return "云信消息-小视频";
	}
	
	private void initView(final View v){
		mVideoRecordView = (VideoRecordView)v.findViewById(R.id.videoView);
		mVideoRecordView.setOnRecordListener(mOnRecordListener);
		mBackView = (LinearLayout)findViewById(R.id.back);
		mBackView.setOnClickListener(this);
	}
	
	private VideoRecordView.OnRecordListener mOnRecordListener = new VideoRecordView.OnRecordListener() {
		@Override
		public void onRecordSuccess(File videoFile) {
			SuningLog.i(TAG,"_fun#onRecordSuccess:file = "+videoFile.getAbsolutePath());
			// A missing or empty file is treated as a failed recording, so it ends in a toast and
			// finish rather than a broadcast.
			if(null == videoFile
					|| !videoFile.exists()
					|| videoFile.length() <= 0){	
				Message msg = new Message();
				msg.what = MSG_RECORD_VIDEO_FAILED;
				mHandler.sendMessage(msg);
				return;
			}
			Bitmap bitmap = PictureUtils.getVideoThumbnail(videoFile.getAbsolutePath());
			if(null != bitmap && !bitmap.isRecycled()){
				// The thumbnail name cuts at the first dot, so "clip.mp4" gives index 4 and
				// "clip.png" in the video cache directory, while "a.b.mp4" gives "a.png"; a name
				// with no dot gets no thumbnail, but success is still reported.
				int index = videoFile.getName().indexOf(".");
				if(index != -1){
					String path = FilesUtils.cacheVideoDirectory() + videoFile.getName().substring(0, index) + ".png";
					PictureUtils.saveBitmap(bitmap, path);
				}
			}
			
			Message msg = new Message();
			msg.what = MSG_RECORD_VIDEO_SUCCESS;
			msg.obj = videoFile;
			mHandler.sendMessage(msg);
		}

		@Override
		public void onRecordTimeTooShort() {
			mHandler.sendEmptyMessage(MSG_RECORD_VIDEO_TO_SHORT);
		}

		@Override
		public void onRecordFailed() {
			//录制失败
			mHandler.sendEmptyMessage(MSG_RECORD_VIDEO_FAILED);
		}

		@Override
		public void onRecording() {
			//录制中，隐藏返回键按钮
			mHandler.sendEmptyMessage(MSG_IS_RECORDING);
		}

		@Override
		public void onBackRecord() {
			mHandler.sendEmptyMessage(MSG_BACK_TO_RECORD);
		}

	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Messages that arrive once the activity is finishing are dropped, so no broadcast,
			// toast or visibility change reaches a closing screen.
			if (mActivity == null || that == null
					|| mActivity.isFinishing() || that.isFinishing()) {
				SuningLog.w(TAG, "_fun#handleMessage:current activity is finish!");
				return;
			}
			if (msg.what == MSG_RECORD_VIDEO_SUCCESS) {
				File file = (File)msg.obj;
				Intent intent = new Intent(INTENT_ACTION_RECORD_SUCCESS);
				intent.putExtra("path",file.getAbsolutePath());
				intent.putExtra("from",from);
				LocalBroadcastManager.getInstance(that).sendBroadcast(intent);
				SmallVideoRecordActivity.this.finish();
			}
			if (msg.what == MSG_RECORD_VIDEO_FAILED) {
				if(null != mActivity ){
					mActivity.displayToast("录制视频失败");
				}
				SmallVideoRecordActivity.this.finish();
			} else if (msg.what == MSG_RECORD_VIDEO_TO_SHORT) {
				if(null != mBackView ){
					mBackView.setVisibility(View.VISIBLE);
				}
			} else if(msg.what == MSG_IS_RECORDING){
				if(null != mBackView ){
					mBackView.setVisibility(View.GONE);
				}
			} else if (msg.what == MSG_BACK_TO_RECORD){
                if(mBackView != null){
                    mBackView.setVisibility(View.VISIBLE);
                }
            }
		}

	};

	@Override
	public void onDestroy() {
		SuningLog.i(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Because the activity finishes on stop, leaving the screen discards the recording session
		// instead of resuming it later.
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			SmallVideoRecordActivity.this.finish();
			break;
		}
	}

}
