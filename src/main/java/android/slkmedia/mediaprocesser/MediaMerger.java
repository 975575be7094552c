/*
 * Wraps a native merge engine in a start, pause, resume and stop lifecycle guarded by one
 * reentrant lock, and delivers the engine's events to a listener on a dedicated handler thread.
 * Start passes the inputs, algorithm, product and a weak reference to this object to Native_Start.
 * postEventFromNative resolves that weak reference and queues a message, which handleMessage turns
 * into a listener call. Stop clears the reference, so events posted with it are dropped. Release
 * stops, drains the handler queue, quits its thread and blocks until that is done.
 */
package android.slkmedia.mediaprocesser;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MediaMerger {
	/**
	 * Guards isStarted, isPaused and the native calls in Start, Stop, Pause and Resume; Release
	 * also waits on its condition.
	 */
	private Lock mMediaProcesserLock = null;
	private Condition mMediaProcesserCondition = null;
	private HandlerThread mHandlerThread = null;
	private Handler mediaProcesserCallbackHandler = null;
	private MediaProcesserListener mediaProcesserListener = null;
	private boolean isStarted = false;
	/**
	 * Recreated by each Start and cleared by Stop; being weak, it does not keep this merger
	 * reachable.
	 */
	private WeakReference<MediaMerger> mWeakReferenceMediaMerger_this = null;
	/**
	 * Remembered so Stop hands Native_Stop the same algorithm Start used.
	 */
	private int mMediaMergeAlgorithm = 0;

	private boolean isPaused = false;
	/**
	 * Set on the handler thread after its queue is cleared; Release blocks until it is true.
	 */
	private boolean isFinishAllCallbacksAndMessages = false;

	private int mNativeContext; // accessed by native methods

	static {
		// Loaded once, when the class initializes and before Native_Init; if a library is missing,
		// UnsatisfiedLinkError makes class initialization fail.
		System.loadLibrary("anim_util");
		System.loadLibrary("ffmpeg_pptv");
		System.loadLibrary("MediaStreamer");

		/* Initialize static resources */
		Native_Init();
	} // static

	public static final int SLK_GPU_IMAGE_FILTER_RGB = 0;
	public static final int SLK_GPU_IMAGE_FILTER_SKETCH = 1;

	private static final String TAG = "MediaMerger";

	/**
	 * MediaMerger constructor
	 */
	public MediaMerger() {
		mMediaProcesserLock = new ReentrantLock();
		mMediaProcesserCondition = mMediaProcesserLock.newCondition();

		// Listener callbacks run on this thread, not on the caller's thread or the UI thread.
		mHandlerThread = new HandlerThread("MediaEventHandler");
		mHandlerThread.start();

		// msg.what picks the callback, arg1 carries the error code or is passed with arg2 to
		// onMediaProcesserInfo, obj is never read, and unknown what values are ignored.
		mediaProcesserCallbackHandler = new Handler(mHandlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MediaProcesserCommon.CALLBACK_MEDIA_PROCESSER_ERROR: {
					Log.i(TAG, "CALLBACK_MEDIA_PROCESSER_ERROR");
					// Read without the lock; a null listener means events are discarded.
					if (mediaProcesserListener != null) {
						mediaProcesserListener
								.onMediaProcesserError(msg.arg1);
					}
					break;
				}

				case MediaProcesserCommon.CALLBACK_MEDIA_PROCESSER_INFO: {
					Log.i(TAG, "CALLBACK_MEDIA_PROCESSER_INFO");
					if (mediaProcesserListener != null) {
						mediaProcesserListener.onMediaProcesserInfo(msg.arg1,
								msg.arg2);
					}
					break;
				}

				case MediaProcesserCommon.CALLBACK_MEDIA_PROCESSER_END: {
					Log.i(TAG, "CALLBACK_MEDIA_PROCESSER_END");
					if (mediaProcesserListener != null) {
						mediaProcesserListener.onMediaProcesserEnd();
					}
					break;
				}

				}
			}
		};
	}

	private native void Native_Start(MediaMaterial[] mediaMaterial,
			MediaEffect[] mediaEffect, int mediaProcesserAlgorithm,
			MediaProduct mediaProduct, Object mWeakReferenceMediaMerger_this);

	private native void Native_Stop(int mediaProcesserAlgorithm);

	private static final native void Native_Init();

	private native void Native_Pause();

	private native void Native_Resume();

	/**
	 * postEventFromNative
	 * 
	 * @param weakReference
	 *            : 回调函数所在类的弱引用
	 * @param what
	 *            : 事件类型
	 * @param arg1
	 *            : 参数1
	 * @param arg2
	 *            : 参数2
	 * @param obj
	 *            : 参数3
	 */
	private static void postEventFromNative(Object weakReference, int what,
			int arg1, int arg2, Object obj) {
		// Returns null once Stop has cleared the reference or it has been collected, and the event
		// is then dropped.
		MediaMerger c = (MediaMerger) ((WeakReference) weakReference).get();
		if (c == null) {
			return;
		}

		if (c.mediaProcesserCallbackHandler != null) {
			Message m = c.mediaProcesserCallbackHandler.obtainMessage(what,
					arg1, arg2, obj);
			c.mediaProcesserCallbackHandler.sendMessage(m);
		}
	}

	/**
	 * Pause
	 */
	public void Pause() {
		mMediaProcesserLock.lock();
		// A no-op unless started and not paused, so Native_Pause runs at most once until Resume.
		if (isStarted && !isPaused) {
			Native_Pause();
			isPaused = true;
		}
		mMediaProcesserLock.unlock();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void Release() {
		// The native side is told to stop before the callback queue is drained.
		Stop();

		// Runs as a queued task, so messages already queued are delivered first;
		// removeCallbacksAndMessages(null) drops anything queued after it.
		mediaProcesserCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				mediaProcesserCallbackHandler.removeCallbacksAndMessages(null);

				mMediaProcesserLock.lock();
				isFinishAllCallbacksAndMessages = true;
				mMediaProcesserCondition.signalAll();
				mMediaProcesserLock.unlock();

				// quitSafely exists only from API 18; older systems use quit.
				if (Build.VERSION.SDK_INT >= 18) {
					mHandlerThread.quitSafely();
				} else {
					mHandlerThread.quit();
				}
			}
		});

		mMediaProcesserLock.lock();
		try {
			// The timed wait re-checks the flag every second; an interrupt is logged and ends the
			// wait before the flag is necessarily set.
			while (!isFinishAllCallbacksAndMessages) {
				mMediaProcesserCondition.await(1, TimeUnit.SECONDS);
			}
		} catch (InterruptedException e) {
			Log.e(TAG, "Interrupted while waiting for the handler thread", e);
		} finally {
			mMediaProcesserLock.unlock();
		}
	}

	/**
	 * Resume
	 */
	public void Resume() {
		mMediaProcesserLock.lock();
		// Only a started, paused merger calls Native_Resume.
		if (isStarted && isPaused) {
			Native_Resume();
			isPaused = false;
		}
		mMediaProcesserLock.unlock();
	}

	/**
	 * Start
	 */
	public void Start(MediaMaterial[] mediaMaterial, MediaEffect[] mediaEffect,
			int mediaMergeAlgorithm, MediaProduct mediaProduct) {
		mMediaProcesserLock.lock();

		// A second Start while running only logs; call Stop first.
		if (isStarted) {
			Log.w(TAG, "MediaMerger has started!!");
			mMediaProcesserLock.unlock();
			return;
		}

		if (mWeakReferenceMediaMerger_this != null) {
			mWeakReferenceMediaMerger_this.clear();
			mWeakReferenceMediaMerger_this = null;
		}
		// A fresh weak reference for each run, so clearing an old one cannot affect this run.
		mWeakReferenceMediaMerger_this = new WeakReference<MediaMerger>(this);

		Native_Start(mediaMaterial, mediaEffect, mediaMergeAlgorithm,
				mediaProduct, mWeakReferenceMediaMerger_this);

		mMediaMergeAlgorithm = mediaMergeAlgorithm;

		isStarted = true;
		isPaused = false;

		mMediaProcesserLock.unlock();
	}

	/**
	 * Stop
	 */
	public void Stop() {
		mMediaProcesserLock.lock();

		// Logs and returns when not started, so Release works without a prior Start.
		if (!isStarted) {
			Log.w(TAG, "MediaMerger has stopped");
			mMediaProcesserLock.unlock();
			return;
		}

		Native_Stop(mMediaMergeAlgorithm);
		mMediaMergeAlgorithm = 0;

		if (mWeakReferenceMediaMerger_this != null) {
			mWeakReferenceMediaMerger_this.clear();
			mWeakReferenceMediaMerger_this = null;
		}

		// isPaused is left as is here; Start resets it.
		isStarted = false;

		mMediaProcesserLock.unlock();
	}

	/**
	 * Set a listener to report processing state
	 * 
	 * @param mediaProcesserListener
	 *            : a listener
	 */
	public void setMediaProcesserListener(
			MediaProcesserListener mediaProcesserListener) {
		// A plain write without the lock; the handler thread reads this field for each message.
		this.mediaProcesserListener = mediaProcesserListener;
	}
}
