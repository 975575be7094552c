/*
 * Bitmap and dialog helpers. cropBitmap fits a bitmap to an exact size, either by centring it
 * unscaled on a blank canvas or by scaling it to cover the output and cutting out the middle.
 * closeQuietly logs close failures instead of throwing them. runWithProgress shows a progress
 * dialog, runs work on a new thread and dismisses the dialog through the given handler, while the
 * dialog task follows the activity's pause, resume and destroy events.
 */
package com.mivaro.mobile.psc.common.custom.view.camera;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.Closeable;

public class ImageUtil {
	
	/**
	 * With isRecycle true the source bitmap may be recycled, so callers must not use it
	 * afterwards.
	 */
	public static Bitmap cropBitmap(Matrix matrix, Bitmap bmp, int outWidth, int outHeight, boolean isCenter, boolean isRecycle) {
		
		int dx = bmp.getWidth() - outWidth;
		int dy = bmp.getHeight() - outHeight;
		
		Bitmap newBitmap;
		
		// This branch is taken only when not centring and the source is smaller than the output on
		// some side. For example, a 100x300 source into 200x200 gives inRect (0,50,100,250) drawn
		// to outRect (50,0,150,200), which leaves transparent bands on the left and right.
		if (!isCenter && (dx < 0 || dy < 0)) {
			newBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(newBitmap);
			
			int x = Math.max(0, dx/2);
			int y = Math.max(0, dy/2);
			
			Rect inRect = new Rect(x, y, x + Math.min(outWidth, bmp.getWidth()), y + Math.min(outHeight, bmp.getHeight()));
			Rect outRect = new Rect((outWidth - inRect.width())/2, (outHeight - inRect.height())/2, outWidth - (outWidth - inRect.width())/2, outHeight - (outHeight - inRect.height())/2);
			
			canvas.drawBitmap(bmp, inRect, outRect, null);
			
			if (isRecycle) {
				bmp.recycle();
			}
		} else {
			float srcWidth = bmp.getWidth();
			float srcHeight = bmp.getHeight();
			
			// The source is scaled by height when it is relatively wider than the output, and by
			// width otherwise, so both sides cover the output. For example, 400x300 into 200x200
			// scales by about 0.67 to about 267x200. Scales from 0.9 to 1.0 are skipped, and the
			// unscaled source is cropped instead.
			if (srcWidth/ srcHeight > (float) outWidth/ outHeight) {
				
				float scale = (float) outHeight / srcHeight;
				if (scale < 0.9F || scale > 1.0F) {
					matrix.setScale(scale, scale);
				} else {
					// Clears only the local reference; the caller's Matrix is left untouched.
					matrix = null;
				}
			} else {
				float scale = (float) outWidth / srcWidth;
				if (scale < 0.9F || scale > 1.0F) {
					matrix.setScale(scale, scale);
				} else {
					matrix = null;
				}
			}
			
			Bitmap scaledBitmap;
			if (matrix != null) {
				scaledBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
			} else {
				scaledBitmap = bmp;
			}
			
			if (isRecycle && scaledBitmap != bmp) {
				bmp.recycle();
			}
			
			int x = Math.max(0, scaledBitmap.getWidth() - outWidth);
			int y = Math.max(0, scaledBitmap.getHeight() - outHeight);

			newBitmap = Bitmap.createBitmap(scaledBitmap, x/2, y/2, outWidth, outHeight);
			if (newBitmap != scaledBitmap) {
				// An intermediate scaled bitmap is always recycled; bmp itself is recycled only
				// when isRecycle is true.
				if (isRecycle || scaledBitmap != bmp) {
					scaledBitmap.recycle();
				}
			}
		}
		
		return newBitmap;
	}
	
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (final Exception e) {
				SuningLog.e("Util", e);
			}
		}
	}
	
	public static void runWithProgress(MonitoredActivity activity, String progressBandText, String progressBandText2,
			 Runnable runnable, Handler handler) {
		ProgressDialog dialog = ProgressDialog.show(activity, progressBandText, progressBandText2, true, false);
		new Thread(new DialogTask(activity, runnable, dialog, handler)).start();
	}
	
	private static class DialogTask extends MonitoredActivity.LifeCycleListener implements Runnable {
		private final MonitoredActivity activity;
		private final ProgressDialog dialog;
		private final Runnable task;
		private final Handler handler;

		public DialogTask(MonitoredActivity activity, Runnable task, ProgressDialog dialog, Handler handler) {
			this.activity = activity;
			this.dialog = dialog;
			this.task = task;
			// 监听Activity生命周期：onDestroy时关闭对话框，onPause时隐藏，onResume时重新显示
			activity.addLifeCycleListener(this);
			this.handler = handler;
		}

		@Override
		public void run() {
			// Posting from finally dismisses the dialog even when the task throws.
			try {
				task.run();
			} finally {
				// task执行完之后，在handler线程关闭对话框
				handler.post(dismissRunnable);
			}
		}

		@Override
		public void onDestroy(MonitoredActivity activity) {
			// Dismisses at once and drops any posted dismissal that is still pending.
			dismissRunnable.run();
			handler.removeCallbacks(dismissRunnable);
		}

		@Override
		public void onPause(MonitoredActivity activity) {
			dialog.hide();
		}

		@Override
		public void onResume(MonitoredActivity activity) {
			dialog.show();
		}
		
		/**
		 * Field initialisers run before the constructor body, so this exists before run can post
		 * it. Unregistering the listener stops later pause and resume events from hiding or
		 * showing the dialog.
		 */
		private final Runnable dismissRunnable = new Runnable() {
			@Override
			public void run() {
				activity.removeLifeCycleListener(DialogTask.this);
				if (dialog.getWindow() != null){
					dialog.dismiss();
				}
			}
		};
		
	}
}
