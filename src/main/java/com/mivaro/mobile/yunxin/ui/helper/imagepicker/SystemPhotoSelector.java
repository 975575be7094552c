/*
 * Launches the camera and handles camera or gallery results, turning each into a File handed to a
 * PhotoSelectCallback. The single instance's constructor sets the default temp name and creates
 * the image directory. selectFromCamera stores a temp file name in a static field, and
 * handlePhotoSelect later rebuilds the same path from that field, so each camera result must
 * follow its own selectFromCamera with no other one in between. For gallery results,
 * getRealPathNew turns the returned Uri into a file path, falling back to a query of the DATA
 * column. Most methods first ask PatchProxy and return its result when it reports the call as
 * supported.
 */
package com.mivaro.mobile.yunxin.ui.helper.imagepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.common.utils.common.PictureUtils;

import java.io.File;

/**
 * 对调用系统或相机得到图片的封装处理
 * 
 */
public class SystemPhotoSelector {
	/**
	 * Request codes that handlePhotoSelect switches on; selectFromCamera starts its activity with
	 * SELECT_FROM_CAMERA.
	 */
	public static final int PHOTO_ZOOM = 3020;
	public static final int SELECTED_FROM_SD = 3021;
	public static final int SELECT_FROM_CAMERA = 3023;
	/**
	 * Computed once when the class loads; both the camera output file and the path rebuilt in
	 * handlePhotoSelect start with it.
	 */
	public final static String directory = FilesUtils.getSavePath() + "img/";
	/**
	 * Static, so it is shared by all callers: the constructor and selectFromCamera write it, and
	 * handlePhotoSelect reads it.
	 */
	private static String cameraTempFileName;// 拍照时的临时文件名
	private static final String TAG = "SystemPhotoSelector";
	public static ChangeQuickRedirect changeQuickRedirect;
	private static SystemPhotoSelector instance;

	private SystemPhotoSelector() {
		cameraTempFileName = "temp.jpg";
		File dir = new File(directory);
		if (!dir.exists()) {
			// Failures are only logged; the constructor still finishes and the instance is
			// created.
			try {
				dir.mkdirs();
			} catch (Exception e) {
				SuningLog.e(TAG, "_fun#SystemPhotoSelector:" + e);
				SuningLog.e(TAG, e.getMessage());
			}
		}
	}

	public static SystemPhotoSelector getInstance() {
		PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 43032, new Class[]{}, SystemPhotoSelector.class);
		if(proxy.isSupported){
			return (SystemPhotoSelector)proxy.result;
		}else{
			if (instance == null) {
				instance = new SystemPhotoSelector();
			}
		}
		return instance;
	}

	public void selectFromCamera(String path, Activity activity) {
		if(!PatchProxy.proxy(new Object[]{path, activity}, this, changeQuickRedirect, false, 43033, new Class[]{String.class, Activity.class}, Void.TYPE)
				.isSupported){
			// The name is stored before the storage check, so it changes even when only the toast
			// is shown. Below API 24 the caller's path is appended to directory as is, so "a.jpg"
			// gives directory + "a.jpg".
			cameraTempFileName = returnImageName(true,path);
			if (!SystemPhotoSelector.isSdcardExist()) { // 如果不存在SD卡，进行提示
				Toast.makeText(activity, "SD卡不存在!", Toast.LENGTH_SHORT).show();
			} else {
				try {
					int currentapiVersion = android.os.Build.VERSION.SDK_INT;
					SuningLog.i("currentapiVersion====" + currentapiVersion);
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// Below API 24 a file Uri is passed straight to the camera; from 24 on, a
					// MediaStore row whose DATA points at the target file is inserted and its
					// content Uri is passed instead.
					if (currentapiVersion < 24) {
						intent.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(directory + cameraTempFileName)));
						activity.startActivityForResult(intent, SELECT_FROM_CAMERA);
					} else {

						ContentValues cv = new ContentValues(1);
						cv.put(MediaStore.Images.ImageColumns.DATA,
								new File(directory + cameraTempFileName).getAbsolutePath());
						Uri uri = activity.getContentResolver()
								.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										cv);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						activity.startActivityForResult(intent, SELECT_FROM_CAMERA);
					}
				} catch (Exception e) {
					Toast.makeText(activity,"启动照相机失败，请检查设备并开放权限",Toast.LENGTH_LONG).show();
					SuningLog.e(TAG, "_fun#selectFromCamera:" + e);
				}
			}
		}
	}

	public static interface PhotoSelectCallback {
		public void handleResult(File result);
	}

	/**
	 * From API 24 on, both branches return "temp" followed by the current milliseconds and ".jpg";
	 * below 24 the given name is returned unchanged.
	 */
	public static String returnImageName(boolean isFromCamera, String imageName) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isFromCamera ? (byte) 1 : (byte) 0), imageName}, null, changeQuickRedirect, true, 43034, new Class[]{boolean.class, String.class}, String.class);
		if(proxy.isSupported){
			return (String)proxy.result;
		}else{
			String name = imageName;
			int currentapiVersion = android.os.Build.VERSION.SDK_INT;
			if (isFromCamera) {
				if (currentapiVersion >= 24) {
					name = "temp" + System.currentTimeMillis() + ".jpg";
				}
			} else {
				if (currentapiVersion >= 24) {
					name = "temp" + System.currentTimeMillis() + ".jpg";
				}
			}
			return name;
		}
		
	}

	public static boolean isSdcardExist() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 43035, new Class[]{}, boolean.class);
		if(proxy.isSupported){
			return (boolean)proxy.result;
		}else{
			// Only MEDIA_MOUNTED counts, so a read-only mount returns false.
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		}
		
	}

	public static String getTempJPGName(String tempName) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tempName}, null, changeQuickRedirect, true, 43036, new Class[]{String.class}, String.class);
		if(proxy.isSupported){
			return (String)proxy.result;
		}else{
			// A name without a dot gets one: "png" becomes "<millis>.png", while ".jpg" stays and
			// gives "<millis>.jpg".
			String suffixName = tempName;
			if (!suffixName.contains(".")) {
				suffixName = "." + suffixName;
			}
			return System.currentTimeMillis() + suffixName;
		}
		
	}

	/**
	 * 对选择了照片完成后的处理
	 * 
	 * @param activity
	 *            上下文
	 * @param requestCode
	 *            请求的REQUEST_CODE
	 * @param resultCode
	 *            返回的状态值
	 * @param intent
	 *            返回的结果
	 * @param callback
	 *            处理结果的回调对象
	 */
	public void handlePhotoSelect(Activity activity,
			int requestCode, int resultCode, Intent intent,
			PhotoSelectCallback callback) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, requestCode, resultCode, intent, callback}, this, changeQuickRedirect, false, 43037, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Intent.class, PhotoSelectCallback.class}, Void.TYPE);
		if(proxy.isSupported){
			return;
		}else{
			// Cancelled or failed results are ignored and the callback is not called.
			if (resultCode != Activity.RESULT_OK) {
				return;
			}

			switch (requestCode) {
			case SELECT_FROM_CAMERA:
				// This path comes from the name stored by the last selectFromCamera; whether the
				// file exists is not checked before the callback.
				String filePath = directory + cameraTempFileName;
				File imgFile = new File(filePath);
				callback.handleResult(imgFile);
				break;
			case SELECTED_FROM_SD:
				if (intent != null) {
					String path = getRealPathNew(activity, intent.getData());
					// An empty resolved path means the callback is not called.
					if (!TextUtils.isEmpty(path)) {
						File imgFile2 = new File(path);
						callback.handleResult(imgFile2);
					}
				}
				break;
			// This case never calls the callback; it only shows a toast when the file is missing.
			case PHOTO_ZOOM:
				filePath = directory + cameraTempFileName;
				File imgFile3 = new File(filePath);
				if (imgFile3 == null || !imgFile3.exists()) {
					Toast.makeText(activity, "error",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
		
	}

	public String getRealPathNew(Activity context, Uri uri) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 43038, new Class[]{Activity.class, Uri.class}, String.class);
		if(proxy.isSupported){
			return (String)proxy.result;
		}else{
			String filePath = "";
			if (!uri.toString().startsWith("content://media/")) {
				filePath = PictureUtils.getAbsoluteImagePathAPIabove19(uri, context);
			} else {
				filePath = FilesUtils.getAbsolutePathFromNoStandardUri(uri);
			}
			if (TextUtils.isEmpty(filePath)) {
				filePath = getAbsoluteImagePath(uri, context);
			}
			return filePath;
		}
		
	}

	/**
	 * 获取指定URI的真实绝对路径
	 * 
	 * @param contentUri
	 *            URI
	 * @param activity
	 *            当前上下文
	 * @return 真实的文件路径
	 */
	public static String getAbsoluteImagePath(Uri contentUri,
			Activity activity) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentUri, activity}, null, changeQuickRedirect, true, 43039, new Class[]{Uri.class, Activity.class}, String.class);
		if(proxy.isSupported){
			return (String)proxy.result;
		}else{
			String result = "";
			String[] proj = { MediaStore.Images.Media.DATA };
			// managedQuery leaves the cursor to the activity to manage, which is why it is not
			// closed here.
			Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
			if (cursor != null) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// The result stays "" when the cursor is null or empty, and handlePhotoSelect then
				// skips the callback.
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					result = cursor.getString(column_index);
				}
			}
			return result;
		}
	}
}
