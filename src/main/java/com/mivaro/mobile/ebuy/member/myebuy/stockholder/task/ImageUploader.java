/*
 * Uploads one image file as a multipart request on a new background thread and reports the outcome
 * to the caller's Handler as a message: what 1701 with the returned address in obj on success, or
 * 1702 on failure. The handler and the imageIndex tag are set at construction, and the tag is sent
 * with every upload. uploadImage is the entry point. It hands the file to uploadImageFile, which
 * posts the request and passes the body of a 200 response to handleUploadResponse for parsing.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder.task;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.task.MultipartUploadTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader {
	public static ChangeQuickRedirect changeQuickRedirect;
	private Handler handler;
	private String imageIndex;

	public ImageUploader(Handler handler, String imageIndex) {
		super();
		this.handler = handler;
		this.imageIndex = imageIndex;
	}

	/**
	 * 在子线程中上传图片
	 */
	public void uploadImage(final File file) {
		// A supporting patch in changeQuickRedirect replaces the body, including starting the
		// thread.
		if (PatchProxy
				.proxy(
						new Object[] { file },
						this,
						changeQuickRedirect,
						false,
						5698,
						new Class[] { File.class },
						Void.TYPE).isSupported) {
			return;
		}
		// Each call starts its own thread, so several uploads on one instance can finish in any
		// order. Because results go through the Handler, they are handled on its looper thread
		// rather than on this worker.
		new Thread() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy
						.proxy(
								new Object[] {},
								this,
								changeQuickRedirect,
								false,
								5701,
								new Class[] {},
								Void.TYPE).isSupported) {
					return;
				}
				uploadImageFile(file);
			}
		}.start();
	}

	/**
	 * 上传图片
	 */
	private void uploadImageFile(File file) {
		if (PatchProxy
				.proxy(
						new Object[] { file },
						this,
						changeQuickRedirect,
						false,
						5699,
						new Class[] { File.class },
						Void.TYPE).isSupported) {
			return;
		}
		try {
			String url = SuningUrl.MRS_SUNING_COM
					+ "mrs-web/identification/app/uploadImagApp.htm";
			MultipartUploadTask imageTask = new MultipartUploadTask(url);
			imageTask.addParam("imageIndex", imageIndex);
			imageTask.addFile("images", file);

			HashMap<String, Object> stringHashMap = imageTask.upload();
			// A missing rspCode unboxes null and throws, which lands in the catch below and sends
			// 1702, the same as a non-200 code.
			if (((Integer) stringHashMap.get("rspCode")) == 200) {
				handleUploadResponse((String) stringHashMap.get("jsonStr"));
			} else {
				// 1702: 上传失败
				handler.sendEmptyMessage(1702);
			}
		} catch (Exception e) {
			// A failure anywhere from building the request to the network call is logged and
			// turned into 1702, so the caller gets a failure message instead of nothing.
			SuningLog.e(this, e);
			handler.sendEmptyMessage(1702);
		}
	}

	/**
	 * 解析上传结果，成功时发送 1701 并携带图片地址
	 */
	private void handleUploadResponse(String jsonStr) {
		if (PatchProxy
				.proxy(
						new Object[] { jsonStr },
						this,
						changeQuickRedirect,
						false,
						5700,
						new Class[] { String.class },
						Void.TYPE).isSupported) {
			return;
		}
		try {
			JSONObject json = new JSONObject(jsonStr);
			// Only errCode "0" counts as success. A reply without url is still reported as 1701,
			// with an empty string in obj.
			if ("0".equals(json.optString("errCode"))) {
				Message message = new Message();
				message.what = 1701;
				message.obj = json.optString("url");
				handler.sendMessage(message);
			} else {
				if (!TextUtils.isEmpty(json.optString("errMessage"))) {
					SuningLog.e(this, json.optString("errMessage"));
				}
				handler.sendEmptyMessage(1702);
			}
		} catch (JSONException e) {
			SuningLog.e(this, e);
			handler.sendEmptyMessage(1702);
		}
	}
}
