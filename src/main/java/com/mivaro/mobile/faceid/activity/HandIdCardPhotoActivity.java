/*
 * Lets the user take a photo of themselves holding an ID card with the system camera and, in
 * detecting mode, pick the card's start and end dates, then hands the result to the callback kept
 * in FaceIdStore. A capture tap runs the camera permission check, then the storage permission
 * check, then openCamera, which records where the camera should write the file. onActivityResult
 * promotes that file to the accepted photo, refreshes the preview and re-evaluates the confirm
 * button. The date text watchers also re-evaluate the confirm button. Confirm packs the date texts
 * and JPEG bytes into a FaceDataHolder for the callback. Both photo URIs survive activity
 * recreation through the saved-instance bundle.
 */
package com.mivaro.mobile.faceid.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview_new.a_2;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.faceid.HandIdCardPhotoUtil;
import com.mivaro.mobile.faceid.R;
import com.mivaro.mobile.faceid.View.HintDialog;
import com.mivaro.mobile.faceid.model.FaceDataHolder;
import com.mivaro.mobile.faceid.util.FaceIdStore;
import com.mivaro.mobile.faceid.util.FaceUtils;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.faceid.util.FileUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class HandIdCardPhotoActivity extends Activity implements View.OnClickListener {
    private View closeView, captureTransparentView, reCaptureView;
    private ImageView photoPreview;

    /**
     * 日期显示及确认按钮
     */
    private TextView startDateView, endDateView, confirmButton;

    /**
     * 日期选择器
     */
    private a_2 startDatePicker, endDatePicker;


    /**
     * Request code for the camera intent, checked in onActivityResult; the permission requests use
     * their own codes.
     */
    private static final int CAMERA_REQUEST_CODE = 1;

    /**
     * photoUri is the accepted photo shown and sent on confirm; pendingPhotoUri is the file the
     * camera was told to write, and it only becomes photoUri after RESULT_OK and the file exists.
     */
    private Uri photoUri, pendingPhotoUri;

    /**
     * Distinct codes let onRequestPermissionsResult tell the camera request from the storage
     * request.
     */
    private final int cameraPermissionRequestCode = 0X29A;
    private final int storagePermissionRequestCode = 0X309;

    /**
     * Column indices of the last confirmed choice in each picker, fed back when a picker is
     * reopened; 0 until the user confirms a date.
     */
    private int startYearIndex, startMonthIndex, startDayIndex, endYearIndex, endMonthIndex, endDayIndex;

    /**
     * The three start lists are parallel: startMonths.get(y) holds the months for
     * startYears.get(y), and startDays.get(y).get(m) holds the days of that month.
     */
    private ArrayList<String> startYears = new ArrayList<String>();      //时间的年    即选择器中第一列
    private ArrayList<ArrayList<String>> startMonths = new ArrayList<ArrayList<String>>();          //时间的月    即选择器中第二列
    private ArrayList<ArrayList<ArrayList<String>>> startDays = new ArrayList<ArrayList<ArrayList<String>>>();    //时间的日    即选择器中第三列

    /**
     * Same shape as the start lists, with one extra trailing "长期" entry in every level.
     */
    private ArrayList<String> endYears = new ArrayList<String>();      //时间的年    即选择器中第一列
    private ArrayList<ArrayList<String>> endMonths = new ArrayList<ArrayList<String>>();          //时间的月    即选择器中第二列
    private ArrayList<ArrayList<ArrayList<String>>> endDays = new ArrayList<ArrayList<ArrayList<String>>>();    //时间的日    即选择器中第三列


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is needed to report any result and the start time bounds every date range,
        // so without either the activity closes before any layout is set.
        if (FaceIdStore.getCallback() == null || FaceIdStore.getStartTime() == null) {
            finish();
            return;
        }
        setContentView(R.layout.face_id_activity_hand_photo);

        // Restores the accepted photo and the pending camera file when the activity is recreated,
        // for example while the camera app was in front.
        if (null != savedInstanceState) {
            // Keys must match those written in onSaveInstanceState; a missing key leaves the field
            // null.
            photoUri = savedInstanceState.getParcelable("UriPath");
            pendingPhotoUri = savedInstanceState.getParcelable("PendingUriPath");
        }

        initViews();
        bindListeners();
    }

    private void initViews() {
        closeView = findViewById(R.id.face_id_hand_close);
        closeView.setClickable(true);
        photoPreview = (ImageView) findViewById(R.id.face_id_hand_capture_file);
        captureTransparentView = findViewById(R.id.face_id_hand_capture_transparent);

        captureTransparentView.setClickable(true);
        reCaptureView = findViewById(R.id.face_id_hand_reCapture);
        reCaptureView.setClickable(true);

        startDateView = (TextView) findViewById(R.id.face_id_hand_tv_start);
        startDateView.setClickable(true);
        endDateView = (TextView) findViewById(R.id.face_id_hand_tv_end);
        endDateView.setClickable(true);
        confirmButton = (TextView) findViewById(R.id.face_id_hand_tv_confirm);
        confirmButton.setClickable(true);

        // Runs before the pickers are built so a photo restored from the bundle is shown right
        // away.
        refreshPhotoPreview();

        initDatePickers();
    }

    private void initDatePickers() {
        // Outside detecting mode the date row is hidden, no pickers exist, and updateConfirmState
        // only needs a photo.
        if (FaceIdStore.isDetecting()) {

            startDatePicker = new a_2.a_3(this, new a_2.b() {

                @Override
                public void a(int options1, int options2, int options3, View v) {
                    // Nested list sizes depend on the chosen year and month: the last start year
                    // only runs to the start month, so indices valid for a full year can overrun
                    // it and are rejected with a toast.
                    if (options1 < 0 || options1 > startYears.size() - 1 || options2 < 0 || options2 > startMonths.get(options1).size() - 1
                            || options3 < 0 || options3 > startDays.get(options1).get(options2).size() - 1) {
                        Toast.makeText(HandIdCardPhotoActivity.this, "日期不合法，请重新选择", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Months and days are already zero-padded by populateDateData, giving text in
                    // the form year-MM-dd.
                    String tx = startYears.get(options1)
                            + "-" + startMonths.get(options1).get(options2)
                            + "-" + startDays.get(options1).get(options2).get(options3);
                    startDateView.setText(tx);
                    // Stored so the next showStartDatePicker call reuses this selection.
                    startYearIndex = options1;
                    startMonthIndex = options2;
                    startDayIndex = options3;
                }
            }).a(false, false, false).a(true).a();


            endDatePicker = new a_2.a_3(this, new a_2.b() {

                @Override
                public void a(int options1, int options2, int options3, View v) {
                    if (options1 < 0 || options1 > endYears.size() - 1 || options2 < 0 || options2 > endMonths.get(options1).size() - 1
                            || options3 < 0 || options3 > endDays.get(options1).get(options2).size() - 1) {
                        Toast.makeText(HandIdCardPhotoActivity.this, "日期不合法，请重新选择", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // For the trailing long-term entry, the year, month and day are all "长期", so
                    // the joined date would repeat the word three times; only the single word is
                    // shown.
                    String tx = endYears.get(options1);
                    String date = tx + "-" + endMonths.get(options1).get(options2)
                            + "-" + endDays.get(options1).get(options2).get(options3);
                    if ("长期".equals(tx)) {
                        endDateView.setText(tx);
                    } else {
                        endDateView.setText(date);
                    }
                    endYearIndex = options1;
                    endMonthIndex = options2;
                    endDayIndex = options3;
                }
            }).a(false, false, false).a(true).a();


            // Must run after both pickers exist, since it hands them the filled lists.
            populateDateData();
        } else {
            findViewById(R.id.face_id_hand_tv_tip).setVisibility(View.GONE);
            findViewById(R.id.face_id_hand_tv_layout).setVisibility(View.GONE);
        }

    }

    private void bindListeners() {
        closeView.setOnClickListener(this);
        captureTransparentView.setOnClickListener(this);
        reCaptureView.setOnClickListener(this);
        startDateView.setOnClickListener(this);
        // Any change to either date text re-runs updateConfirmState through the shared watcher.
        startDateView.addTextChangedListener(dateTextWatcher);
        endDateView.setOnClickListener(this);
        endDateView.addTextChangedListener(dateTextWatcher);
        confirmButton.setOnClickListener(this);
    }

    private void refreshPhotoPreview() {
        // With a photo, the capture overlay is hidden and the retake view shown; without one, the
        // reverse.
        if (null != photoUri) {
            captureTransparentView.setVisibility(View.GONE);
            reCaptureView.setVisibility(View.VISIBLE);
            photoPreview.setScaleType(ImageView.ScaleType.FIT_XY);
            // The file path is resolved from the URI and decoded at full size into the preview.
            Bitmap bitmap = BitmapFactory.decodeFile(BitmapUtil.getPath(this, photoUri));
            photoPreview.setImageBitmap(bitmap);
        } else {
            captureTransparentView.setVisibility(View.VISIBLE);
            reCaptureView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only non-null values are written, so a restore sees null for anything not yet set.
        if (photoUri != null) {
            outState.putParcelable("UriPath", photoUri);
        }
        if (pendingPhotoUri != null) {
            outState.putParcelable("PendingUriPath", pendingPhotoUri);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close reports CANCEL with no data before finishing, the same as onBackPressed.
        if (id == R.id.face_id_hand_close) {
            if (FaceIdStore.getCallback() != null) {
                FaceIdStore.getCallback().callBack(HandIdCardPhotoUtil.HandIdCardPhotoResult.CANCEL, null, null, null);
            }
            finish();
        } else if (id == R.id.face_id_hand_capture_transparent || id == R.id.face_id_hand_reCapture) {
            checkCameraPermission();

        } else if (id == R.id.face_id_hand_tv_start) {
            showStartDatePicker();
        } else if (id == R.id.face_id_hand_tv_end) {
            showEndDatePicker();
        } else if (id == R.id.face_id_hand_tv_confirm) {
            // Disabled at once so repeated taps cannot send twice; onConfirm then finishes the
            // activity, and onRetake re-enables it through updateConfirmState.
            confirmButton.setEnabled(false);
            final FaceDataHolder initInfo = new FaceDataHolder();
            // The start date text goes into the name field and the end date text into the remark
            // field.
            initInfo.setName(startDateView.getText().toString());
            initInfo.setRemark(endDateView.getText().toString());
            // Null when there is no photo or reading it fails.
            initInfo.setImageData(readPhotoBytes(photoUri));
            if (FaceIdStore.getCallback() != null) {
                FaceIdStore.getCallback().callBack(HandIdCardPhotoUtil.HandIdCardPhotoResult.SUCCESS,
                        initInfo, this, new HandIdCardPhotoUtil.PhotoCaptureListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }

                            @Override
                            public void onRetake() {
                                // Skips the update once the activity is finishing, since its views
                                // are about to go away.
                                if (HandIdCardPhotoActivity.this != null && !HandIdCardPhotoActivity.this.isFinishing()) {
                                    updateConfirmState();
                                }
                            }
                        });
            }
        }
    }

    private void showStartDatePicker() {
        // Uses the indices saved by the confirm callback, so the picker comes back to the last
        // confirmed date.
        startDatePicker.a(startYearIndex, startMonthIndex, startDayIndex);
        startDatePicker.e();
    }

    private void showEndDatePicker() {
        endDatePicker.a(endYearIndex, endMonthIndex, endDayIndex);
        endDatePicker.e();
    }


    /**
     * Resolves the file path, decodes it to a Bitmap and re-encodes it as JPEG bytes through
     * FaceUtils; any exception along the way gives null.
     */
    private byte[] readPhotoBytes(Uri photoUri) {
        if (photoUri != null) {
            try {
                String fileName = BitmapUtil.getPath(this, photoUri);
                Bitmap bitmap = BitmapFactory.decodeFile(fileName);
                return FaceUtils.bitmapToJpeg(bitmap);
            } catch (Exception e) {
                //ignore
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            // A cancelled or failed capture clears the pending file; on success pendingPhotoUri is
            // left set.
            if (resultCode == RESULT_OK && pendingPhotoUri != null) {
                String filePath = BitmapUtil.getPath(this, pendingPhotoUri);
                File file = new File(filePath);
                // If the camera reports success but no file was written, photoUri and the preview
                // keep the earlier photo.
                if (file.exists()) {
                    try {
                        // The file passed through FileUtil2.resolveFile becomes the accepted
                        // photo; an exception here also leaves the previous photo in place.
                        photoUri = Uri.fromFile(FileUtil2.resolveFile(file));
                        refreshPhotoPreview();
                        updateConfirmState();
                    } catch (Exception e) {
                        //ignore
                    }
                }
            } else {
                pendingPhotoUri = null;
            }
        }

    }

    private void openCamera() {
        // Output directory under external storage, created on demand; the result of mkdirs is not
        // checked.
        String path = Environment.getExternalStorageDirectory() + "//SNEPA/faceId/";
        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // The name carries a 14-digit timestamp down to the second, so two captures in the same
        // second would target the same file.
        String name = "camera_" + DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File imgFile = new File(path, name);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // Set before launching so onActivityResult knows which file to look for; it is also saved
        // in the bundle because the activity may be recreated while the camera is in front.
        pendingPhotoUri = Uri.fromFile(imgFile);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingPhotoUri);
        // With no app able to handle the capture intent, the user gets a toast and the pending
        // file is cleared.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else {
            Toast.makeText(this, "未检测到相机设备", Toast.LENGTH_LONG).show();
            pendingPhotoUri = null;
        }
    }

    private void updateConfirmState() {

        // Enabled only when a photo exists and, in detecting mode, both date texts are non-empty.
        // For example, in detecting mode with a photo but only a start date chosen, the button
        // stays disabled.
        if (photoUri != null && (!FaceIdStore.isDetecting() || (!TextUtils.isEmpty(startDateView.getText()) && !TextUtils.isEmpty(endDateView.getText())))) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    /**
     * Only afterTextChanged does any work; it runs once per change to either date text.
     */
    private TextWatcher dateTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmState();
        }
    };

    /**
     * Description:设置日期选择器可选的时间值.
     */
    private void populateDateData() {
        // Every range comes from FaceIdStore.getStartTime(), not the device clock.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(FaceIdStore.getStartTime());
        int currentYear = calendar.get(Calendar.YEAR);     //获取起始时间的年份月份日期
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Start years run from 2004 to the start time's year. In that last year, months stop at
        // the start month and the last month stops at the start day, so the latest start date is
        // the start time itself. For a start time on day 15 of month 3, the last year lists months
        // 01 to 03, and month 03 lists days 01 to 15.
        for (int i = 2004; i <= currentYear; i++) {
            ArrayList<String> startMonthTemp = new ArrayList<String>();
            ArrayList<ArrayList<String>> startDayTemp = new ArrayList<ArrayList<String>>();

            startYears.add(String.valueOf(i));
            startMonthTemp.clear();
            int endMonth = 1;
            if (i == currentYear) {
                endMonth = currentMonth;
            } else {
                endMonth = 12;
            }
            for (int j = 1; j <= endMonth; j++) {
                if (j < 10) {
                    startMonthTemp.add("0" + j);
                } else {
                    startMonthTemp.add("" + j);
                }

                // Calendar months are zero-based, hence j - 1. Setting day 1 before
                // getActualMaximum gives that month's real length, for example 29 for February in
                // a leap year.
                calendar.set(i, j - 1, 1);
                int daysOfMonth = 0;
                // Only the start month of the start year is cut short at the start day.
                if (i == currentYear && j == endMonth) {
                    daysOfMonth = currentDay;
                } else {
                    daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                }

                ArrayList<String> monthDays = new ArrayList<String>();
                for (int k = 1; k <= daysOfMonth; k++) {
                    if (k < 10) {
                        monthDays.add("0" + k);
                    } else {
                        monthDays.add("" + k);
                    }
                }
                startDayTemp.add(monthDays);

            }
            startMonths.add(startMonthTemp);
            startDays.add(startDayTemp);

        }

        // End years run from the start year to 20 years after it, 21 entries, before the long-term
        // entry is added. The first year begins at the start month, and that month begins at the
        // start day, so the earliest end date equals the start time.
        for (int i = currentYear; i <= currentYear + 20; i++) {
            ArrayList<String> endMonthTemp = new ArrayList<String>();
            ArrayList<ArrayList<String>> endDayTemp = new ArrayList<ArrayList<String>>();

            endYears.add(String.valueOf(i));
            endMonthTemp.clear();
            int startMonth = 1;
            if (i == currentYear) {
                startMonth = currentMonth;

            } else {
                startMonth = 1;
            }
            for (int j = startMonth; j <= 12; j++) {
                if (j < 10) {
                    endMonthTemp.add("0" + j);
                } else {
                    endMonthTemp.add("" + j);
                }

                // The calendar is reused from the start loop; each month is set to day 1 before
                // reading its length.
                calendar.set(i, j - 1, 1);
                int daysOfMonth = 0;
                daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                int startDay = 1;
                // Only the start month of the start year begins at the start day; every other
                // month begins at day 1.
                if (i == currentYear && j == startMonth) {
                    startDay = currentDay;
                } else {
                    startDay = 1;
                }
                ArrayList<String> monthDays = new ArrayList<String>();
                for (int k = startDay; k <= daysOfMonth; k++) {
                    if (k < 10) {
                        monthDays.add("0" + k);
                    } else {
                        monthDays.add("" + k);
                    }
                }
                endDayTemp.add(monthDays);

            }
            endMonths.add(endMonthTemp);
            endDays.add(endDayTemp);

        }

        // The long-term entry gets one month and one day of the same text, so the three columns
        // stay aligned for the end callback's "长期" check.
        endYears.add("长期");
        ArrayList<String> endMonthTemp = new ArrayList<String>();
        endMonthTemp.add("长期");
        endMonths.add(endMonthTemp);
        ArrayList<ArrayList<String>> endDayTemp = new ArrayList<ArrayList<String>>();
        ArrayList<String> longTermDays = new ArrayList<String>();
        longTermDays.add("长期");
        endDayTemp.add(longTermDays);
        endDays.add(endDayTemp);
        // Hands both pickers their filled year, month and day lists.
        startDatePicker.a(startYears, startMonths, startDays);
        startDatePicker.a(0, 0, 0);
        endDatePicker.a(endYears, endMonths, endDays);
        endDatePicker.a(0, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back reports CANCEL with no data, the same as the close button.
        if (FaceIdStore.getCallback() != null) {
            FaceIdStore.getCallback().callBack(HandIdCardPhotoUtil.HandIdCardPhotoResult.CANCEL, null, null, null);
        }
        finish();
    }


    private void checkCameraPermission() {
        Map<String, Boolean> permissions = PermissionUtil.checkAppPermissions(this, Manifest.permission.CAMERA);
        // The check asks for a single permission, so the map's first value is its grant state; if
        // granted, the storage check follows.
        if (permissions != null && (boolean) permissions.values().toArray()[0]) {
            checkStoragePermission();
        } else {
            // Either dialog leads to a permission request. The rationale text is shown when the
            // system asks for it.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                HintDialog.showDialog(getResources().getString(R.string.face_id_permission_tip),
                        getResources().getString(R.string.face_id_permission_confirm), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                PermissionUtil.applyAppPermissions(HandIdCardPhotoActivity.this, cameraPermissionRequestCode,
                                        Manifest.permission.CAMERA);
                                HintDialog.dismissDialog();
                            }
                        }, null, getFragmentManager(), false);
            } else {
                HintDialog.showDialog(getResources().getString(R.string.face_id_permission_tip_without_pop),
                        getResources().getString(R.string.face_id_permission_confirm), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionUtil.applyAppPermissions(HandIdCardPhotoActivity.this, cameraPermissionRequestCode,
                                        Manifest.permission.CAMERA);
                                HintDialog.dismissDialog();
                            }
                        }, null, getFragmentManager(), false);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == cameraPermissionRequestCode) {
            // A camera grant moves on to the storage check, and a storage grant opens the camera.
            // Any other result shows a toast and stops the chain.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkStoragePermission();
            } else {
                ToastUtil.showMessage("授权失败");
            }
        } else if (requestCode == storagePermissionRequestCode) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtil.showMessage("授权失败");
            }
        }
    }

    private void checkStoragePermission() {
        // Second gate before openCamera, which writes the capture file under external storage.
        Map<String, Boolean> permissions = PermissionUtil.checkAppPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissions != null && (boolean) permissions.values().toArray()[0]) {
            openCamera();
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                HintDialog.showDialog(getResources().getString(R.string.face_id_permission_tip2),
                        getResources().getString(R.string.face_id_permission_confirm), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                PermissionUtil.applyAppPermissions(HandIdCardPhotoActivity.this, storagePermissionRequestCode,
                                        Manifest.permission.READ_EXTERNAL_STORAGE);
                                HintDialog.dismissDialog();
                            }
                        }, null, getFragmentManager(), false);
            } else {
                HintDialog.showDialog(getResources().getString(R.string.face_id_permission_tip_without_pop2),
                        getResources().getString(R.string.face_id_permission_confirm), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionUtil.applyAppPermissions(HandIdCardPhotoActivity.this, storagePermissionRequestCode,
                                        Manifest.permission.READ_EXTERNAL_STORAGE);
                                HintDialog.dismissDialog();
                            }
                        }, null, getFragmentManager(), false);
            }
        }
    }
}
