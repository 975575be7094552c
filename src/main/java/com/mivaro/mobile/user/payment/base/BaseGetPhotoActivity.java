/*
 * Lets a subclass screen get a photo from the camera or the gallery, optionally crop it, and
 * receive the resulting File through one of three abstract callbacks. showPhotoDialog opens a
 * picker dialog whose buttons check runtime permissions and either launch the camera or gallery
 * intent or request the missing permission, and onRequestPermissionsResult resumes the same launch
 * once permission is granted. onActivityResult routes each result by request code: 242 for the
 * camera, 243 for the gallery and 241 for the crop. Camera and crop output go to fixed file names
 * inside the directory from getPhotoDirectory. The file names, FileProvider authority and
 * document-API flag are all fixed in onCreate, so the callbacks depend on onCreate having run
 * first.
 */
package com.mivaro.mobile.user.payment.base;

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
import com.mivaro.mobile.ucwv.view.SelectPictureDialog;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.home.utils.AppSettingsUtils;
import com.mivaro.mobile.lsy.order.util.ImageFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 拍照抽象类型
 */

public abstract class BaseGetPhotoActivity<V extends BasePresenter, T extends BaseView> extends SuningLsyBaseActivity<V, T> {
    /**
     * Every method here first calls PatchProxy.proxy with this field. When a loaded patch reports
     * isSupported, the method returns at once, with the patch's result where it has one, and the
     * original body below does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * whether use new document storage api to pick photo
     */
    protected boolean useDocumentApi = false;
    /**
     * Created lazily on the first showPhotoDialog call and then reused, so later calls only show
     * it again.
     */
    protected SelectPictureDialog pictureDialog;
    /**
     * Records which source was launched last, 242 for the camera or 243 for the gallery. When a
     * crop is cancelled, onActivityResult reads it to reopen that same source.
     */
    protected int pendingRequestCode;
    /**
     * Full file name of the camera capture inside getPhotoDirectory(). openCamera writes the photo
     * there, and the 242 result reads it back from the same place.
     */
    protected String cameraFileName;
    /**
     * Full file name that both crop paths write to. The 241 result reads that same name back.
     */
    protected String cropFileName;
    /**
     * Passed to FileProvider.getUriForFile. It has to match a provider authority declared for this
     * package, or building content URIs throws.
     */
    protected String fileProviderAuthority;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this, changeQuickRedirect,false,37233,new Class[]{Bundle.class},Void.TYPE).isSupported) return;
        super.onCreate(savedInstanceState);
        // Evaluated once per activity creation. openGallery, cropPhoto and onActivityResult all
        // read this cached value instead of checking the device again.
        useDocumentApi = isDocumentApiRequired();
        // The subclass supplies only the base name. For example, "avatar" becomes "avatar.jpg".
        cameraFileName = getCameraFileName() + ".jpg";
        cropFileName = getCropFileName() + ".jpg";
        // For example, a package "a.b" yields the authority "a.b.fileprovider".
        fileProviderAuthority = getPackageName() + ".fileprovider";
    }

    /**
     * Receives the raw camera capture, and only when isCropEnabled() is false at result time.
     */
    public abstract void onPhotoTaken(File file);

    /**
     * Receives the gallery image resolved to a file path, and only when isCropEnabled() is false.
     */
    public abstract void onPhotoSelected(File file);

    /**
     * Receives the file at the fixed crop name after either crop screen returns RESULT_OK.
     */
    public abstract void onPhotoCropped(File file);

    /**
     * Return the base name without an extension, since onCreate appends ".jpg".
     */
    public abstract String getCameraFileName();

    public abstract String getCropFileName();

    /**
     * Read at every camera and gallery result, so it may change while the activity is running.
     */
    public abstract boolean isCropEnabled();

    /**
     * Decides whether the gallery uses ACTION_OPEN_DOCUMENT and whether picked or captured images
     * reach the crop as FileProvider content URIs. It starts from false and sets true when a brand
     * or model substring matches, ImageFileUtils flags the device, or the API level is 26 or
     * higher. No branch ever resets the value to false.
     */
    public boolean isDocumentApiRequired() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,37234,new Class[0],Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Logs the model, device and brand strings that the checks below match against.
        SuningLog.i("Build.MODEL: " + android.os.Build.MODEL +" ;Build.device: "+android.os.Build.DEVICE+" ;BRAND= "+android.os.Build.BRAND);
        boolean result = false;
        // This branch applies only from API 19 onward. Substrings are matched on lower-cased
        // values, so case differences in the build properties do not matter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && (android.os.Build.BRAND.toLowerCase(Locale.getDefault()).contains("xiaomi")||//如果是小米
                    android.os.Build.MODEL.toLowerCase(Locale.getDefault()).contains("nexus")||//如果是nexus
                    android.os.Build.MODEL.toLowerCase(Locale.getDefault()).contains("huawei")||//如果是华为
                    ImageFileUtils.isDocumentPickerDevice())) {
                result = true;
            } else if (android.os.Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo r9") ||//OPPO r9
                       android.os.Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo r11") ||//OPPO r11
                       android.os.Build.BRAND.toLowerCase(Locale.getDefault()).contains("meizu") ||  //魅族
                       android.os.Build.BRAND.toLowerCase(Locale.getDefault()).contains("360")) {    //360手机

                result = true;
            }

            // From API 22, any model containing this substring qualifies, except one listed model
            // that stays with the earlier outcome.
            if (Build.VERSION.SDK_INT >= 22 && android.os.Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo") && !android.os.Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo a33")) {
                result = true;
            }

            // From API 26 the flag is true on every device, whatever the earlier checks found.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               result = true;
            }
        return result;
    }

    /**
     * Every click in the dialog goes to onPictureOptionClick.
     */
    public void showPhotoDialog() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,37235,new Class[0],Void.TYPE).isSupported) return;
        if (null == pictureDialog) {
            pictureDialog = new SelectPictureDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(PatchProxy.proxy(new Object[]{v},this, changeQuickRedirect,false,37246,new Class[]{View.class},Void.TYPE).isSupported) return;
                    onPictureOptionClick(v);
                }
            });


        }
        pictureDialog.show();
    }

    /**
     * Each button either launches its source straight away or asks for the missing permission. In
     * the second case onRequestPermissionsResult launches the source later. The dialog is
     * dismissed after any click, including clicks on ids that match neither button.
     */
    private void onPictureOptionClick(View view) {
        if(PatchProxy.proxy(new Object[]{view},this, changeQuickRedirect,false,37236,new Class[]{View.class},Void.TYPE).isSupported) return;
        // Camera needs only the CAMERA permission; the gallery needs the list from
        // ImageFileUtils.
        if (view.getId() == R.id.btn_picture_selectfrom_camera) {
            // The list is wrapped in a mutable ArrayList only to fit hasPermissions' List
            // parameter.
            if (hasPermissions(new ArrayList<>(Arrays.asList(Manifest.permission.CAMERA)))) {
                openCamera();
            } else {
                requestCameraPermission();
            }
        } else if (view.getId() == R.id.btn_picture_selectfrom_storage) {

            if (hasPermissions(ImageFileUtils.getStoragePermissions())) {
                openGallery();
            } else {
                requestStoragePermission();
            }

        }
        if (pictureDialog.isShowing()) {
            pictureDialog.dismiss();
        }
    }

    /**
     * Returns false at the first permission not granted, and true otherwise. An empty list
     * therefore yields true.
     */
    private boolean hasPermissions(List<String> permissions) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permissions},this, changeQuickRedirect,false,37237,new Class[]{List.class},Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat
                    .checkSelfPermission(this, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests with code 33, which onRequestPermissionsResult maps back to openCamera. Below API
     * 23 the request is still made, and the compat callback then arrives carrying the current
     * grant state.
     */
    private void requestCameraPermission() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,37238,new Class[0],Void.TYPE).isSupported) return;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 33);
            return;
        }
    }

    /**
     * Requests only READ_EXTERNAL_STORAGE with code 32, which onRequestPermissionsResult maps to
     * openGallery. If that permission is already granted, nothing is requested and no callback
     * follows.
     */
    private void requestStoragePermission() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,37239,new Class[0],Void.TYPE).isSupported) return;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 32);
            return;
        }
    }

    /**
     * Launches the capture intent with a file URI target in the photo directory, so the result
     * intent carries no image data. onActivityResult rebuilds the same path instead. An unwritable
     * directory shows one toast, and any exception, such as a missing camera app, shows another
     * and is logged.
     */
    private void openCamera() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,37240,new Class[0],Void.TYPE).isSupported) return;
        try {
            //用来保存照相的照片
            File photoDir = getPhotoDirectory();
            if(photoDir.canWrite()){
            // Set before launching so that a later crop cancellation knows to reopen the camera.
            pendingRequestCode = 242;
            //照相
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            //保存的地址和照片名称
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoDir, cameraFileName)));
            // The request code must match case 242 in onActivityResult.
            startActivityForResult(getImageByCamera, 242);

            }else{
                displayToast(getString(R.string.user_sdcard_unabled));
            }
        } catch (Exception e) {
            // Catches everything raised while resolving the directory or starting the activity.
            displayToast(getString(R.string.act_myebuy_camera_unabled));
            SuningLog.e(this, e);
        }
    }

    /**
     * Marks the gallery as the pending source, then launches a picker for any image MIME type. The
     * result arrives under request code 243.
     */
    private void openGallery() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,37241,new Class[0],Void.TYPE).isSupported) return;
        pendingRequestCode = 243;
        Intent getImage = new Intent();
        // The document picker needs CATEGORY_OPENABLE so that only entries which can be opened as
        // streams are offered.
        if (useDocumentApi) {
            getImage.setAction(Intent.ACTION_OPEN_DOCUMENT);
            getImage.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            getImage.setAction(Intent.ACTION_GET_CONTENT);
        }
        getImage.setType("image/*");
        startActivityForResult(getImage, 243);
    }

    /**
     * Both API branches resolve the same "bitmap" cache directory through ImageFileUtils.
     */
    public File getPhotoDirectory() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,37242,new Class[0],File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        File photoDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            photoDir = ImageFileUtils.getDiskCacheDir(this, "bitmap");
        } else {
            photoDir = ImageFileUtils.getDiskCacheDir(this, "bitmap");
        }
        //无此文件夹，则创建
        if (!photoDir.exists()) {
            // Creates the missing parents so that the camera and crop screens can write into this
            // directory.
            photoDir.mkdirs();
        }
        return photoDir;
    }

    /**
     * Starts a square (1:1) crop and saves the result under cropFileName. The result returns as
     * request code 241, and callers in this class always pass 200 by 200.
     */
    public void cropPhoto(Uri srcUri, int outputX, int outputY) {
        if(PatchProxy.proxy(new Object[]{srcUri,outputX,outputY},this, changeQuickRedirect,false,37243,new Class[]{Uri.class,int.class,int.class},Void.TYPE).isSupported) return;
        // A few model and device-name prefixes are routed to the in-app CropImageActivity. All
        // other devices use the system crop intent.
        if (Build.MODEL.startsWith("HUAWEI P") || //华为P系列
                Build.DEVICE.startsWith("hwp") || //华为P系列
                Build.MODEL.equals("Nexus 4") ||
                Build.DEVICE.equals("mako")
                ) {
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.setData(srcUri);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            // Both crop routes write to the same file that case 241 later reads.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getPhotoDirectory(),cropFileName)));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, 241);
        } else {
            // The extras below use key names the system crop activity reads, passed as plain
            // strings.
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (useDocumentApi) {
                // When useDocumentApi is set, srcUri may be a FileProvider content URI, which the
                // external crop app can read only with this grant.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(srcUri, "image/*");
            //是否可裁剪
            intent.putExtra("crop", "true");
            //宽高比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            //图片大小
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            // 允许放大缩小 
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            //创建目标uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getPhotoDirectory(),cropFileName)));
            startActivityForResult(intent, 241);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{requestCode,resultCode,data},this, changeQuickRedirect,false,37244,new Class[]{int.class,int.class,Intent.class},Void.TYPE).isSupported) return;
        // Only RESULT_OK and RESULT_CANCELED are handled, so any other result code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The capture was written to the known file. With crop enabled, it is re-exposed
                // as a content URI or a file URI to match the useDocumentApi choice.
                case 242:
                    try {
                        File cameraFile = new File(getPhotoDirectory(), cameraFileName);
                        if (isCropEnabled()) {
                            if (useDocumentApi) {
                                Uri uri = FileProvider.getUriForFile(this, fileProviderAuthority, cameraFile);
                                cropPhoto(uri, 200, 200);
                            } else {
                                cropPhoto(Uri.fromFile(cameraFile), 200, 200);
                            }
                        } else {
                            onPhotoTaken(cameraFile);
                        }
                    } catch (Exception e) {
                        displayToast(getString(R.string.user_device_error_no_pic));
                        SuningLog.e(this, e);
                    }
                    break;
                case 243:
                    // The picker returns a document URI. Its id is mapped to a MediaStore row to
                    // recover the file system path in the DATA column. A null intent is skipped
                    // silently.
                    if (useDocumentApi) {
                        if (data != null) {
                            Uri uri = data.getData();
                            SuningLog.e("个人资料----------------------" + uri.getPath());
                            String photoPath = null;
                            Cursor cursor = null;
                            try {
                                //4.4以上取 /document/image:4453
                                if (Build.VERSION.SDK_INT >= 19) {
                                    SuningLog.e("个人资料----------------------大于4.4版本");
                                    // 根据document id通过查询获得图片
                                    String docId = DocumentsContract.getDocumentId(uri);
                                    // For example, the doc id "image:4453" splits into "image" and
                                    // "4453". Index 1 is used as the MediaStore _ID. An id without
                                    // ':' throws here and ends in the toast below.
                                    String[] split = docId.split(":");
                                    String id = split[1];
                                    String selection = MediaStore.Images.Media._ID + "=?";
                                    String[] selectionArgs = {id};
                                    // 使用给定的document id
                                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                    // Queries the external image table for that _ID. If there is
                                    // no row, photoPath stays null and nothing is delivered.
                                    cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            filePathColumn, selection, selectionArgs, null);
                                    if (cursor != null) {
                                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                        if (cursor.moveToFirst()) {
                                            // 图片的真实路径
                                            photoPath = cursor.getString(columnIndex);
                                        }
                                    }
                                } else {
                                    //4.4以下取 相册中的路径：/external/images/media/268  
                                    SuningLog.e("个人资料----------------------小于4.4版本");
                                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                    // 获取游标
                                    cursor = this.getContentResolver().query(uri, filePathColumn, null, null, null);
                                    // 从游标中获取图片地址
                                    if (cursor != null) {
                                        int columnIndexOrThrow_DATA = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                        cursor.moveToFirst();
                                        photoPath = cursor.getString(columnIndexOrThrow_DATA);
                                    }
                                }
                                if (photoPath != null) {
                                    SuningLog.e("个人资料----------------------拿到图片");
                                    File file = new File(photoPath);
                                    SuningLog.e("个人资料----------------------路径图片:" + photoPath);
                                    if (isCropEnabled()) {
                                        Uri selectPhoto;
                                        // Paths under this prefix are passed as file URIs. All
                                        // others go through the FileProvider, which must cover
                                        // their directory or getUriForFile throws into the catch.
                                        if (photoPath.contains("/storage/sdcard1/")) {
                                            //收到真实文件路径
                                            selectPhoto = Uri.fromFile(file);
                                        } else {
                                            //其他路径通过FileProvider获取uri
                                            selectPhoto = FileProvider.getUriForFile(this, fileProviderAuthority, file);
                                        }
                                        cropPhoto(selectPhoto, 200, 200);
                                    } else {
                                        onPhotoSelected(file);
                                    }
                                }
                            } catch (Exception e) {
                                displayToast(getString(R.string.user_device_error_no_pic));
                                SuningLog.e(this, e);
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    } else {
                        // Without the document API, the picked URI goes to the crop as is, or is
                        // resolved to a path when no crop is wanted.
                        if (isCropEnabled()) {
                            try {
                                // Any failure here, including a null result intent, ends in the
                                // catch and shows the toast.
                                cropPhoto(data.getData(), 200, 200);
                            } catch (Exception e) {
                                displayToast(getString(R.string.user_device_error_no_pic));
                                SuningLog.e(this, e);
                            }
                        } else {
                            if (data != null) {
                                Uri uri = data.getData();
                                String photoPath = null;
                                Cursor cursor = null;
                                try {
                                    //4.4以上取 /document/image:4453
                                    if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(this, uri)) {
                                        SuningLog.e("个人资料----------------------大于4.4版本");
                                        String wholeID = DocumentsContract.getDocumentId(uri);
                                        String id = wholeID.split(":")[1];
                                        String[] column = {MediaStore.Images.Media.DATA};
                                        String sel = MediaStore.Images.Media._ID + "=?";
                                        cursor = this.getContentResolver().
                                                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                        column, sel, new String[]{id}, null);
                                        if (cursor != null) {
                                            int columnIndex = cursor.getColumnIndex(column[0]);
                                            if (cursor.moveToFirst()) {
                                                photoPath = cursor.getString(columnIndex);
                                            }
                                        }
                                    } else {
                                        //4.4以下取 相册中的路径：/external/images/media/268  
                                        SuningLog.e("个人资料----------------------小于4.4版本");
                                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                        // 获取游标
                                        cursor = this.getContentResolver().query(uri, filePathColumn, null, null, null);
                                        // 从游标中获取图片地址
                                        if (cursor != null) {
                                            int columnIndexOrThrow_DATA = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                            cursor.moveToFirst();
                                            photoPath = cursor.getString(columnIndexOrThrow_DATA);
                                        }
                                    }
                                    if (photoPath != null) {
                                        SuningLog.e("个人资料----------------------拿到图片");
                                        File file = new File(photoPath);
                                        SuningLog.e("个人资料----------------------路径图片:" + photoPath);
                                        onPhotoSelected(file);
                                    }
                                } catch (Exception e) {
                                    displayToast(getString(R.string.user_device_error_no_pic));
                                    SuningLog.e(this, e);
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                        }
                    }
                    break;
                // The crop file is always passed on, whichever crop route produced it.
                case 241:
                    onPhotoCropped(new File(getPhotoDirectory(), cropFileName));
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling the crop reopens whichever source was recorded in pendingRequestCode. Any
            // value other than 242 reopens the gallery.
            if (requestCode == 241) {
                if (pendingRequestCode == 242) {
                    openCamera();
                } else {
                    openGallery();
                }
            }
        }
    }

    /**
     * Maps the request codes from the permission requests (32 for storage, 33 for camera) back to
     * the action that asked for them. On denial it offers a way to app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        if(PatchProxy.proxy(new Object[]{requestCode,permissions,grantResults},this, changeQuickRedirect,false,37245,new Class[]{int.class,String[].class,int[].class},Void.TYPE).isSupported) return;
        if (32 == requestCode) {
            // Each request asks for a single permission, so only the first grant result is
            // checked. An empty array, as from an interrupted request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                // The dialog has a fixed exit label on one side and, on the other, a button that
                // opens the system settings page for this app.
                displayDialog(null,
                        getString(R.string.user_allow_storage),
                        "退出",
                        null,
                        getString(R.string.user_message_notify_dialog_right),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(PatchProxy.proxy(new Object[]{v},this, changeQuickRedirect,false,37247,new Class[]{View.class},Void.TYPE).isSupported) return;
                                // Opening settings does not re-check the permission. The user must
                                // pick the option again after returning.
                                AppSettingsUtils.openAppSettings(BaseGetPhotoActivity.this);
                                if (pictureDialog != null && pictureDialog.isShowing()) {
                                    pictureDialog.dismiss();
                                }
                            }
                        });
            }
        } else if (33 == requestCode) {
            // Same handling as the storage branch, but a grant opens the camera.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                displayDialog(null,
                        getString(R.string.user_allow_camera),
                        "退出",
                        null,
                        getString(R.string.user_message_notify_dialog_right),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(PatchProxy.proxy(new Object[]{v},this, changeQuickRedirect,false,37248,new Class[]{View.class},Void.TYPE).isSupported) return;
                                AppSettingsUtils.openAppSettings(BaseGetPhotoActivity.this);
                                if (pictureDialog != null && pictureDialog.isShowing()) {
                                    pictureDialog.dismiss();
                                }
                            }
                        });
            }
        }
    }

}
