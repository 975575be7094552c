/*
 * Lets the user take a photo or pick one from the gallery, optionally runs it through a square
 * crop, and hands the resulting File to one of three subclass callbacks. showPictureDialog leads
 * to onPictureOptionClicked, which either opens the chosen source or requests its permission, and
 * onRequestPermissionsResult opens the source once that permission is granted. onActivityResult
 * routes results by request code. When requiresFileProvider() is true, camera and gallery results
 * go to cropImage; otherwise they go straight to onCameraPhotoReady or onPickedPhotoReady, and a
 * finished crop goes to onCropResultReady. onCreate must run first, because it sets the file
 * names, the document-picker choice and the provider authority that every later step reads.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.components.camera.CropImageActivity;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.util.ImageFileUtils;
import com.mivaro.mobile.lsy.order.util.SettingsNavigator;
import com.mivaro.mobile.ucwv.view.SelectPictureDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 拍照、选照处理基类。
 */

public abstract class BaseGetPhotoActivity<V extends BaseView, T extends BasePresenter>
extends SuningLsyBaseActivity<T, V> {

	/**
	 * Handed to PatchProxy at the start of every concrete method here; when PatchProxy reports the
	 * call as supported, the method returns at once, or returns the proxy's result instead of
	 * running its own body.
	 */
	public static ChangeQuickRedirect patchRedirect;
    /**
     * Set in onCreate to the package name plus ".fileprovider". Passed to
     * FileProvider.getUriForFile whenever a content URI is built for cropping.
     */
    protected String fileProviderAuthority;

	/**
	 * 拍照选图选择器
	 */
	protected SelectPictureDialog pictureDialog;

	/** 是否使用 document 方式 打开 图片 */
	protected boolean useDocumentIntent = false;

	/** 拍照值 */
	protected String photoFileName;
	/** 裁切完毕值 */
	protected String cropFileName;
	/** 最近一次打开的是相机还是图库 */
	protected int requestCode;


	/**
	 * 拍照完毕回调
	 *
	 * @param result
	 *            拍照后源文件
	 */
	public abstract void onCameraPhotoReady(File result);

	/**
	 * 选中已有图片后完毕回调
	 *
	 * @param result
	 *            选中的图片文件
	 */
	public abstract void onPickedPhotoReady(File result);

	/**
	 * 裁切完毕后回调
	 *
	 * @param result
	 *            裁切后的结果图
	 */
	public abstract void onCropResultReady(File result);

	/**
	 * 拍照后得到的原始文件名（不带扩展名）
	 */
	public abstract String getPhotoFileBaseName();

	/**
	 * 裁剪后的得到的文件名（不带扩展名）
	 */
	public abstract String getCropFileBaseName();

	/**
	 * 为 true 时拍照、选图后先进入裁剪流程，否则直接回调结果文件
	 */
	abstract public boolean requiresFileProvider();

	/**
	 * Derives the per-instance settings after super.onCreate. useDocumentIntent comes from the
	 * device check. Each file name is the subclass base name plus ".jpg", so a base name of
	 * "avatar" gives "avatar.jpg". These fields stay null or false until this runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 17117, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		useDocumentIntent = isDocumentApiSupported();
        photoFileName = getPhotoFileBaseName() + ".jpg";
		cropFileName = getCropFileBaseName() + ".jpg";
		fileProviderAuthority = getPackageName() + ".fileprovider";
	}

	/**
	 * 判断是否使用 Document API 打开图片，8.0 以下的设备列表由手动指定
	 * @return 是否使用 Document API
	 */
	public boolean isDocumentApiSupported() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17118, new Class[0], boolean.class);
		if (proxyResult.isSupported) {
			return ((Boolean) proxyResult.result).booleanValue();
		}
		// isSupported starts true and is overwritten only below API 26, so on API 26 and up the
		// result is true whatever the device lists say.
		boolean isSupported = true;
		boolean isListedDevice = false;
		SuningLog.i("Build.MODEL: " + Build.MODEL + " ;Build.device: " + Build.DEVICE + " ;BRAND= " + Build.BRAND);
		// The first group needs API 19 or higher plus a listed brand or model, or
		// ImageFileUtils.isDocumentPickerDevice(). The later model and brand matches count at any
		// API level, because their || sits outside the parentheses around the SDK check. Names are
		// lower-cased with the default locale before matching.
		if ((Build.VERSION.SDK_INT >= 19
				&& (Build.BRAND.toLowerCase(Locale.getDefault()).contains("xiaomi")
				|| Build.MODEL.toLowerCase(Locale.getDefault()).contains("nexus")
				|| Build.MODEL.toLowerCase(Locale.getDefault()).contains("huawei")
				|| ImageFileUtils.isDocumentPickerDevice()))
				|| Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo r9")
				|| Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo r11")
                || Build.BRAND.toLowerCase(Locale.getDefault()).contains("meizu")
				|| Build.BRAND.toLowerCase(Locale.getDefault()).contains("360")
				) {
			isListedDevice = true;
		}
		// On API 22 and up, any model containing this name also counts, except the one excluded
		// model; on API 21 such a model counts only if an earlier match applied.
		if (Build.VERSION.SDK_INT >= 22
				&& Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo")
				&& !Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo a33")) {
			isListedDevice = true;
		}
		// 8.0 及以上总是使用 document 方式
		if (Build.VERSION.SDK_INT < 26) {
			isSupported = isListedDevice;
		}
		return isSupported;
	}

	/**
	 * 显示选择拍照、选图选择器
	 */
	public void showPictureDialog() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17119, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The dialog is built once and reused, so later calls only show it again; its one listener
		// forwards every option click to onPictureOptionClicked.
		if (pictureDialog == null) {
			pictureDialog = new SelectPictureDialog(this, new View.OnClickListener() {
				public static ChangeQuickRedirect patchRedirect;

				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 17130, new Class[]{View.class}, Void.TYPE).isSupported) {
						return;
					}
					onPictureOptionClicked(v);
				}
			});
		}
		pictureDialog.show();
	}

	/**
	 * 拍照、选图选项
	 */
	public void onPictureOptionClicked(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 17120, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// Camera option: opens the camera at once when CAMERA is granted; otherwise it asks, and
		// the answer arrives in onRequestPermissionsResult under code 33, which opens the camera
		// if granted.
		if (v.getId() == R.id.btn_picture_selectfrom_camera) {
			if (hasPermissions(new ArrayList<>(Arrays.asList(Manifest.permission.CAMERA)))) {
				openCamera();
			} else {
				requestCameraPermission();
			}
		} else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
			// Gallery option: checked against the permission list from ImageFileUtils; if any is
			// missing, the request goes out under code 32 and a grant opens the gallery.
			if (hasPermissions(ImageFileUtils.getStoragePermissions())) {
				openGallery();
			} else {
				requestStoragePermission();
			}
		}
		// The dialog is dismissed whichever button was pressed, even an id matching neither
		// branch. This relies on pictureDialog having been built, as it is when the click comes
		// from showPictureDialog.
		if (pictureDialog.isShowing()) {
			pictureDialog.dismiss();
		}
	}


	/**
	 * Returns false at the first permission not granted, and true only when every entry is
	 * granted; an empty list returns true.
	 */
	public boolean hasPermissions(List<String> permissions) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 17121, new Class[]{List.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return ((Boolean) proxyResult.result).booleanValue();
		}
		for (String permission : permissions) {
			if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Requests CAMERA under code 33 when it is not granted, and also on any device below API 23
	 * whatever the check says. When PatchProxy reports the call as supported, nothing is
	 * requested.
	 */
	public void requestCameraPermission() {
		if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17122, new Class[0], Void.TYPE).isSupported && (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < 23)) {
			ActivityCompat
					.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 33);
		}
	}


	/**
	 * Requests READ_EXTERNAL_STORAGE under code 32 when it is not granted; the answer is handled
	 * in onRequestPermissionsResult.
	 */
	public void requestStoragePermission() {
		if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17123, new Class[0], Void.TYPE).isSupported && ActivityCompat
				.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat
					.requestPermissions(this,
							new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 32);
		}
	}

	/**
	 * 调用系统相机拍照
	 */
	public void openCamera() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17124, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// getPhotoDir creates the directory if needed. If it still cannot be written, a storage
		// toast is shown and no camera starts.
		try {
			File dir = getPhotoDir();
			if (dir.canWrite()) {
				// start camera
				requestCode = 242;
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, photoFileName)));
                startActivityForResult(intent,
                        242);
			} else {
				displayToast(getString(R.string.lsy_order_sdcard_unabled));
			}
		} catch (Exception e) {
			displayToast(getString(R.string.act_myebuy_camera_unabled));
			SuningLog.e(this, e);
		}
	}

	/**
	 * 选择图片库
	 */
	public void openGallery() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17125, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Recorded before the picker starts, so that a cancelled crop reopens the gallery. In
		// document mode the picker is ACTION_OPEN_DOCUMENT limited to openable items, otherwise
		// ACTION_GET_CONTENT; both filter to image types and report under code 243.
		requestCode = 243;
		Intent intent = new Intent();
		if (useDocumentIntent) {
			intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
		} else {
			intent.setAction(Intent.ACTION_GET_CONTENT);
        }
		intent.setType("image/*");
		startActivityForResult(intent, 243);
	}



	/**
	 * 获取拍照、裁剪图片的存放目录，不存在时创建
	 */
	public File getPhotoDir() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17126, new Class[0], File.class);
		if (proxyResult.isSupported) {
			return (File) proxyResult.result;
		}
		// Both SDK branches ask ImageFileUtils for the same "bitmap" cache directory, so the
		// version check does not change the result.
		File photoDir = null;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
			photoDir = ImageFileUtils.getDiskCacheDir(this,
					"bitmap");
		} else {
			photoDir = ImageFileUtils.getDiskCacheDir(this,
					"bitmap");
		}
		// Missing directories, parents included, are created before returning; the File is
		// returned whether or not creation succeeded.
		if (!photoDir.exists()) {
			photoDir.mkdirs();
		}

		return photoDir;
	}

	/**
	 * 裁剪照片
	 */
	public void cropImage(Uri uri, int outputX, int outputY) {
		if (PatchProxy.proxy(new Object[]{uri, Integer.valueOf(outputX), Integer.valueOf(outputY)}, this, patchRedirect, false, 17127, new Class[]{Uri.class,
                Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //这些机型使用内置的裁剪页面，其余使用系统裁剪
        if (Build.MODEL.startsWith("HUAWEI P") || Build.DEVICE.startsWith("hwp") || Build.MODEL.equals("Nexus 4") || Build.DEVICE.equals("mako")){
            // The in-app CropImageActivity receives the source as intent data and the output
            // format as the enum name "JPEG".
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.setData(uri);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getPhotoDir(),
                    cropFileName)));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, 241);
        }else {
            // The system crop action gets the same size extras plus scale flags. In document mode
            // it also gets FLAG_GRANT_READ_URI_PERMISSION, so the crop app may open a content URI
            // such as one from FileProvider.
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (useDocumentIntent) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getPhotoDir(),
                    cropFileName)));
            startActivityForResult(intent, 241);
        }
	}

	@Override
	public void onActivityResult(int requestCodeInner, int resultCode, Intent data) {
		if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCodeInner), Integer.valueOf(resultCode), data}, this, patchRedirect, false, 17128, new Class[]{Integer.TYPE,
                Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		// Only RESULT_OK results are routed by code; any other result is ignored except a
		// cancelled crop, handled at the end.
		if (resultCode == RESULT_OK){
		    switch (requestCodeInner){
                // A finished crop is read back from the fixed crop file path; the returned intent
                // is not consulted.
                case 241:
                    onCropResultReady(new File(getPhotoDir(), cropFileName));
                    break;
                // Camera result: the photo is read from the file named in openCamera's
                // EXTRA_OUTPUT, not from data. When cropping is wanted, document mode wraps it in
                // a FileProvider content URI, and other devices pass a file URI.
                case 242:
                    try {
                        File dir = getPhotoDir();
                        File cameraPhoto = new File(dir, photoFileName);
                        if (requiresFileProvider()) {
                            if (useDocumentIntent) {
                                Uri uriForFile = FileProvider.getUriForFile(this, fileProviderAuthority,
                                        cameraPhoto);
                                cropImage(uriForFile, 200, 200);
                            } else {
                                Uri uriForFile = Uri.fromFile(cameraPhoto);
                                cropImage(uriForFile, 200, 200);
                            }
                        } else {
                            onCameraPhotoReady(cameraPhoto);
                        }
                    } catch (Exception e) {
                        displayToast(getString(R.string.lsy_order_device_error_no_pic));
                        SuningLog.e(this, e);
                    }
                    break;
                case 243:
                    // Gallery result in document mode: the returned URI is mapped to a file path
                    // through MediaStore, so that callbacks and cropping work on a File. A null
                    // data does nothing, and the break below still ends the case.
                    if (useDocumentIntent) {
                        if (null != data) {
                            Uri uri = data.getData();
                            //打印路径
                            SuningLog.e("个人资料----------------------" + uri.getPath());
                            String file_path = null;
                            Cursor cursor = null;
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    SuningLog.e("个人资料----------------------" + "大于4.4版本");
                                    // The document id is split at the colon and its second part is
                                    // used as the MediaStore _ID; for example, an id of "image:42"
                                    // queries the row with _ID 42. An id without a colon throws,
                                    // and the catch below shows the toast.
                                    String wholeID = DocumentsContract.getDocumentId(uri);
                                    // Split at colon, use second item in the array
                                    String id = wholeID.split(":")[1];
                                    String[] column = {MediaStore.Images.Media.DATA};
                                    String sel = MediaStore.Images.Media._ID + "=?";
                                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            column, sel, new String[]{id}, null);
                                    // When no row matches, moveToFirst is false and file_path
                                    // stays null, so no callback follows.
                                    if (cursor != null) {
                                        int columnIndex = cursor.getColumnIndex(column[0]);
                                        if (cursor.moveToFirst()) {
                                            file_path = cursor.getString(columnIndex);
                                        }
                                    }
                                } else {
                                    // Below API 19 the returned URI itself is queried for the DATA
                                    // column; getColumnIndexOrThrow throws if that column is
                                    // absent.
                                    SuningLog.e("个人资料----------------------" + "小于4.4版本");
                                    String[] projection = {MediaStore.Images.Media.DATA};
                                    cursor = getContentResolver().query(uri, projection,
                                            null, null, null);
                                    if (cursor != null) {
                                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                        cursor.moveToFirst();
                                        file_path = cursor.getString(columnIndex);
                                    }
                                }
                                // A null path, from a missing row or an empty DATA value, ends
                                // quietly with neither toast nor callback.
                                if (file_path != null) {
                                    SuningLog.e("个人资料----------------------" + "拿到图片");
                                    File pickedImage = new File(file_path);
                                    SuningLog.e("个人资料----------------------" + "路径图片:" + file_path);
                                    if (requiresFileProvider()) {
                                        // Paths under /storage/sdcard1/ are passed as file URIs;
                                        // every other path gets a FileProvider content URI built
                                        // with fileProviderAuthority.
                                        Uri uriForFile = file_path.contains("/storage/sdcard1/") ? Uri.fromFile(pickedImage) : FileProvider.getUriForFile(this, fileProviderAuthority, pickedImage);
                                        cropImage(uriForFile, 200, 200);
                                    } else {
                                        onPickedPhotoReady(pickedImage);
                                    }
                                }
                            } catch (Exception e) {
                                displayToast(getString(R.string.lsy_order_device_error_no_pic));
                                SuningLog.e(this, e);
                            } finally {
                                // The cursor is closed on every path, including after an
                                // exception.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                        break;
                    }

                    // Not in document mode and cropping wanted: the picker's URI goes straight to
                    // cropImage with no path lookup. A null data throws inside this try and shows
                    // the toast.
                    if (requiresFileProvider()) {
                        try {
                            cropImage(data.getData(), 200, 200);
                        } catch (Exception e) {
                            displayToast(getString(R.string.lsy_order_device_error_no_pic));
                            SuningLog.e(this, e);
                        }
                        break;
                    }
                    // Not in document mode and no cropping: the URI is resolved to a path as
                    // above. Here the document-id query runs only for URIs that DocumentsContract
                    // recognises as documents; any other URI is queried directly for DATA.
                    if (null != data) {
                        Uri uri = data.getData();
                        String file_path = null;
                        Cursor cursor = null;
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                                    && DocumentsContract.isDocumentUri(this, uri)) {
                                SuningLog.e("个人资料----------------------" + "大于4.4版本");
                                String wholeID = DocumentsContract.getDocumentId(uri);
                                // Split at colon, use second item in the array
                                String id = wholeID.split(":")[1];
                                String[] column = {MediaStore.Images.Media.DATA};
                                String sel = MediaStore.Images.Media._ID + "=?";
                                cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        column, sel, new String[]{id}, null);
                                if (cursor != null) {
                                    int columnIndex = cursor.getColumnIndex(column[0]);
                                    if (cursor.moveToFirst()) {
                                        file_path = cursor.getString(columnIndex);
                                    }
                                }
                            } else {
                                SuningLog.e("个人资料----------------------" + "小于4.4版本");
                                String[] projection = {MediaStore.Images.Media.DATA};
                                cursor = getContentResolver().query(uri, projection,
                                        null, null, null);
                                if (cursor != null) {
                                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                    cursor.moveToFirst();
                                    file_path = cursor.getString(columnIndex);
                                }
                            }
                            if (file_path != null) {
                                SuningLog.e("个人资料----------------------" + "拿到图片");
                                File pickedImage = new File(file_path);
                                SuningLog.e("个人资料----------------------" + "路径图片:" + file_path);
                                // This branch never crops; the resolved file goes straight to
                                // onPickedPhotoReady.
                                onPickedPhotoReady(pickedImage);
                            }
                        } catch (Exception e) {
                            displayToast(getString(R.string.lsy_order_device_error_no_pic));
                            SuningLog.e(this, e);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
		}else if(resultCode == RESULT_CANCELED && requestCodeInner == 241) {
            if (requestCode == 242) {
                openCamera();
            } else {
                openGallery();
            }
        }
	}

	@Override
	public void onRequestPermissionsResult(int requestCodeInner, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCodeInner), permissions, grantResults}, this, patchRedirect, false, 17129, new Class[]{Integer.TYPE,
                String[].class, int[].class}, Void.TYPE).isSupported) {
			return;
		}
		// Code 32 answers requestStoragePermission and code 33 answers requestCameraPermission.
		// Only grantResults[0] is checked, and an empty array counts as denied.
		if (32 == requestCodeInner) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openGallery();
			} else {
				// On denial, a dialog offers a button that opens the app's settings through
				// SettingsNavigator and closes the picture dialog if it is still showing.
				displayDialog(null, getString(R.string.lsy_order_allow_storage), null, null,
						getString(R.string.lsy_order_go_to_setting), new View.OnClickListener() {
							public static ChangeQuickRedirect patchRedirect;

							@Override
							public void onClick(View v) {
								if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 17131, new Class[]{View.class}, Void.TYPE).isSupported) {
									return;
								}
								SettingsNavigator.openAppSettings(BaseGetPhotoActivity.this);
								if (null != pictureDialog && pictureDialog.isShowing()) {
									pictureDialog.dismiss();
								}
							}
						});
			}
		} else if (33 == requestCodeInner) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openCamera();
			} else {
				// The same denial dialog as for storage, shown with the camera message.
				displayDialog(null, getString(R.string.lsy_order_allow_camera), null, null,
						getString(R.string.lsy_order_go_to_setting), new View.OnClickListener() {
							public static ChangeQuickRedirect patchRedirect;

							@Override
							public void onClick(View v) {
								if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 17132, new Class[]{View.class}, Void.TYPE).isSupported) {
									return;
								}
								SettingsNavigator.openAppSettings(BaseGetPhotoActivity.this);
								if (null != pictureDialog && pictureDialog.isShowing()) {
									pictureDialog.dismiss();
								}
							}
						});
			}
		}
	}
}
