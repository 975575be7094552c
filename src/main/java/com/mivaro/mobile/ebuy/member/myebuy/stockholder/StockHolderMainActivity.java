/*
 * Edit screen for a stockholder's details, filled from a StockholderInfo intent extra, where each
 * text field is edited in StockHolderUpdateActivity and the two photos (proof and account) go
 * through pick, crop and upload before the form can be sent. Text edits use request codes 1 to 6,
 * one per field, and onActivityResult writes each result back into both the String field and its
 * TextView. A photo goes from the tap that sets imageType, through the picture dialog, the
 * permission check, camera or gallery, cropImage and REQUEST_CROP, to ImageUploader, whose message
 * reaches handleResultMessage through MainHandler and stores the returned code. imageType is
 * shared state that every step of that chain reads to pick file names and the target slot, so it
 * must not change mid-flow. submitInfo validates the fields and the captcha, encrypts the personal
 * fields and sends task 1000; on success onNetResult opens the result screen, and its OK result
 * finishes this one.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.camera.CropImageActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.util.ErrorReporter;
import com.mivaro.mobile.ebuy.member.myebuy.util.CaptchaHelper;
import com.mivaro.mobile.ebuy.member.myebuy.util.MediaUriResolver;
import com.mivaro.mobile.ebuy.member.myebuy.util.MyEbuyFlags;
import com.mivaro.mobile.ebuy.member.myebuy.util.CacheDirResolver;
import com.mivaro.mobile.ebuy.member.myebuy.setting.dialog.SelectPictureDialog2;
import com.mivaro.mobile.ebuy.member.myebuy.setting.dialog.SelectSexDialog;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.model.StockholderInfo;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.task.ImageUploader;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.task.SubmitStockholderInfoTask;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.exceptionreport.ExceptionReporter;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 股东信息变更－edit界面
 */
public class StockHolderMainActivity extends SuningBaseActivity {

    /**
     * Receives upload outcome messages; it is created before initViews so it exists before any
     * upload can start.
     */
    private MainHandler handler;
    private StockholderInfo stockHolderInfo;
    /**
     * submitInfo validates these Strings, not the TextViews. proofCode and accountCode hold the
     * codes stored after an upload (msg.obj), or the values from the extra, and both must be
     * non-empty to submit.
     */
    private String name, sex, identityId, mobile, email, stockNum, securityAccount, proofCode, accountCode;
    private TextView nameText, sexText, noText, mobileText, mailText, numsText, accountText, proofText, accountImageText;
    private ImageView proofImage, accountImage, codeImage, codeRefreshImage, exampleImage, exampleCloseImage;
    /**
     * Either "proof" or "account", set by the image taps. openCamera, cropImage, onActivityResult,
     * handleResultMessage and showImageResult branch on it, and any other value, including null,
     * makes those branches skip their file or slot work.
     */
    private String imageType;
    private LinearLayout nameLayout, sexLayout, noLayout, mobileLayout, mailLayout, numsLayout, accountLayout, codeLayout, exampleLayout;
    private Button submitButton;
    private EditText codeInput;
    /**
     * Bound to the captcha image and input. checkCode returns -1 when the input passes, otherwise
     * a string resource id to toast.
     */
    private CaptchaHelper codeHelper;
    /**
     * Cropped file set when the crop returns. On a successful upload showImageResult shows it,
     * deletes it and nulls this field; a failed upload leaves it set.
     */
    private File cutImageFile;

    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private SelectSexDialog sexDialog;
    private SelectPictureDialog2 photoDialog;

    /**
     * Gives sex a non-null starting value, which stays in place when no StockholderInfo extra
     * arrives.
     */
    public StockHolderMainActivity() {
        sex = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_stock_main_activity, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.myebuy_stock_title);
        // Read once here, before any picker opens. It chooses ACTION_OPEN_DOCUMENT over
        // ACTION_GET_CONTENT and FileProvider content URIs over file URIs for the camera and
        // gallery results.
        useDocumentPicker = MyEbuyFlags.isDocumentApiEnabled();
        handler = new MainHandler(this);
        // initViews must run before fillBasicInfo, because fillBasicInfo writes into the views and
        // toggles codeLayout.
        initViews();
        fillBasicInfo();
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_stock_main));
    }

    /**
     * Looks up every view and loads the first captcha. Each clickable view gets its own
     * ButtonClickListener, and all of them dispatch on the view id.
     */
    private void initViews() {
        nameLayout = (LinearLayout) findViewById(R.id.stock_main_name);
        nameText = (TextView) findViewById(R.id.stock_main_name_txt);
        sexLayout = (LinearLayout) findViewById(R.id.stock_main_sex);
        sexText = (TextView) findViewById(R.id.stock_main_sex_txt);
        noLayout = (LinearLayout) findViewById(R.id.stock_main_no);
        noText = (TextView) findViewById(R.id.stock_main_no_txt);
        mobileLayout = (LinearLayout) findViewById(R.id.stock_main_mobile);
        mobileText = (TextView) findViewById(R.id.stock_main_mobile_txt);
        mailLayout = (LinearLayout) findViewById(R.id.stock_main_mail);
        mailText = (TextView) findViewById(R.id.stock_main_mail_txt);
        numsLayout = (LinearLayout) findViewById(R.id.stock_main_nums);
        numsText = (TextView) findViewById(R.id.stock_main_nums_txt);
        accountLayout = (LinearLayout) findViewById(R.id.stock_main_account);
        accountText = (TextView) findViewById(R.id.stock_main_account_txt);
        proofImage = (ImageView) findViewById(R.id.stock_main_attest_imgo);
        proofText = (TextView) findViewById(R.id.stock_main_attest_txto);
        accountImage = (ImageView) findViewById(R.id.stock_main_attest_imgt);
        accountImageText = (TextView) findViewById(R.id.stock_main_attest_txtt);
        exampleLayout = (LinearLayout) findViewById(R.id.stock_main_example_layout);
        exampleImage = (ImageView) findViewById(R.id.stock_main_example_iv);
        exampleCloseImage = (ImageView) findViewById(R.id.stock_main_example_colse_iv);
        codeLayout = (LinearLayout) findViewById(R.id.stock_main_code);
        codeInput = (EditText) findViewById(R.id.stock_main_code_info);
        codeImage = (ImageView) findViewById(R.id.stock_main_img_code);
        codeRefreshImage = (ImageView) findViewById(R.id.stock_main_img_code_ref);
        submitButton = (Button) findViewById(R.id.stock_main_submit);
        codeHelper = new CaptchaHelper(getApplicationContext(), codeImage, codeInput);
        codeHelper.refreshCode();
        codeInput.setText("");
        nameLayout.setOnClickListener(new ButtonClickListener());
        sexLayout.setOnClickListener(new ButtonClickListener());
        noLayout.setOnClickListener(new ButtonClickListener());
        mobileLayout.setOnClickListener(new ButtonClickListener());
        mailLayout.setOnClickListener(new ButtonClickListener());
        numsLayout.setOnClickListener(new ButtonClickListener());
        accountLayout.setOnClickListener(new ButtonClickListener());
        proofImage.setOnClickListener(new ButtonClickListener());
        proofText.setOnClickListener(new ButtonClickListener());
        accountImage.setOnClickListener(new ButtonClickListener());
        accountImageText.setOnClickListener(new ButtonClickListener());
        exampleLayout.setOnClickListener(new ButtonClickListener());
        exampleCloseImage.setOnClickListener(new ButtonClickListener());
        exampleImage.setOnClickListener(new ButtonClickListener());
        codeRefreshImage.setOnClickListener(new ButtonClickListener());
        submitButton.setOnClickListener(new ButtonClickListener());
        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Focusing the captcha input records a click statistic only; it does not
                    // change any state.
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130","3","",null,null);
                }
            }
        });
    }

    /**
     * Copies the extra into the String fields and views. If the extra is missing, the fields keep
     * their defaults and codeLayout keeps its layout visibility.
     */
    private void fillBasicInfo() {
        Intent intent = getIntent();
        stockHolderInfo = (StockholderInfo)intent.getSerializableExtra("stockHolderBasicInfo");
        if (stockHolderInfo != null) {
            name = stockHolderInfo.getName();
            identityId = stockHolderInfo.getIdentityId();
            sex = stockHolderInfo.getSex();
            mobile = stockHolderInfo.getMobile();
            email = stockHolderInfo.getEmail();
            // A zero count becomes an empty string, so the row shows blank and submit asks for a
            // value. For example, getStockNum() 0 gives "", and 1500 gives "1500".
            stockNum = (stockHolderInfo.getStockNum() != 0) ? String.valueOf(stockHolderInfo.getStockNum()) : "";
            securityAccount = stockHolderInfo.getSecurityAccount();
            // The codes of pictures already on file count as uploaded, so a user who does not
            // change them can submit without a new upload.
            proofCode = stockHolderInfo.getPicProve();
            accountCode = stockHolderInfo.getPicAccountCard();
            if (stockHolderInfo.getNeedPictureCode()) {
                codeLayout.setVisibility(View.VISIBLE);
            } else {
                codeLayout.setVisibility(View.GONE);
            }
            nameText.setText(name);
            sexText.setText(stockHolderInfo.getSexName());
            noText.setText(identityId);
            mobileText.setText(mobile);
            mailText.setText(email);
            numsText.setText(stockNum);
            accountText.setText(securityAccount);

            // Remote images are loaded only when a URL is present; otherwise the ImageView keeps
            // its layout drawable.
            if (!TextUtils.isEmpty(stockHolderInfo.getPicProveUrl())) {
                Meteor.with(getApplicationContext()).loadImage(stockHolderInfo.getPicProveUrl(), proofImage);
            }
            if (!TextUtils.isEmpty(stockHolderInfo.getPicAccountCardUrl())) {
                Meteor.with(getApplicationContext()).loadImage(stockHolderInfo.getPicAccountCardUrl(),accountImage);
            }

        }
    }

    /**
     * Text rows pass their current trimmed text to startUpdateActivity with a type from 1 to 6,
     * and onActivityResult maps the same number back to the field: 1 name, 2 identity, 3 mobile, 4
     * email, 5 stock count, 6 security account.
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            int id = view.getId();
            if (id == R.id.stock_main_name) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                startUpdateActivity(1, nameText.getText().toString().trim());
            } else if (id == R.id.stock_main_sex) {
                showSexDialog();
            } else if (id == R.id.stock_main_no) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                startUpdateActivity(2, noText.getText().toString().trim());
            } else if (id == R.id.stock_main_mobile) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                startUpdateActivity(3, mobileText.getText().toString().trim());
            } else if (id == R.id.stock_main_mail) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                startUpdateActivity(4, mailText.getText().toString().trim());
            } else if (id == R.id.stock_main_nums) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                startUpdateActivity(5, numsText.getText().toString().trim());
            } else if (id == R.id.stock_main_account) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                startUpdateActivity(6, accountText.getText().toString().trim());
            } else if (id == R.id.stock_main_attest_imgo) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                // imageType must be set before the dialog opens, because every later step of the
                // photo flow reads it.
                imageType = "proof";
                showPhotoDialog();
            } else if (id == R.id.stock_main_attest_imgt) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                imageType = "account";
                showPhotoDialog();
            } else if (id == R.id.stock_main_attest_txto) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                // The "txto" and "txtt" labels open a full-screen example overlay with different
                // drawables, and tapping the overlay or its close icon hides it again.
                exampleLayout.setVisibility(View.VISIBLE);
                exampleImage.setImageResource(R.drawable.stock_chicang);
            } else if (id == R.id.stock_main_attest_txtt) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                exampleLayout.setVisibility(View.VISIBLE);
                exampleImage.setImageResource(R.drawable.stock_ziliao);
            } else if (id == R.id.stock_main_example_colse_iv || id == R.id.stock_main_example_layout) {
                exampleLayout.setVisibility(View.GONE);
            } else if (id == R.id.stock_main_img_code_ref) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                if (codeHelper != null)
                    codeHelper.refreshCode();
            } else if (id == R.id.stock_main_submit) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                submitInfo();
            }
        }

    }

    /**
     * Checks the fields in a fixed order and toasts only the first missing one, so a form missing
     * both name and mobile reports the name. A stock count of "0" counts as missing. The captcha
     * is checked only after every field and both image codes pass.
     */
    private void submitInfo() {
        if (TextUtils.isEmpty(name)) {
            displayToast(R.string.myebuy_stock_hint_update_name);
        } else if (TextUtils.isEmpty(sex)) {
            displayToast(R.string.myebuy_stock_submit_empty_sex);
        } else if (TextUtils.isEmpty(identityId)) {
            displayToast(R.string.myebuy_stock_hint_update_identityid);
        } else if (TextUtils.isEmpty(mobile)) {
            displayToast(R.string.myebuy_stock_hint_update_mobile);
        } else if (TextUtils.isEmpty(email)) {
            displayToast(R.string.myebuy_stock_hint_update_email);
        } else if (TextUtils.isEmpty(stockNum) || "0".equals(stockNum)) {
            displayToast(R.string.myebuy_stock_hint_update_stocknum);
        } else if (TextUtils.isEmpty(securityAccount)) {
            displayToast(R.string.myebuy_stock_hint_update_securityaccount);
        } else if (TextUtils.isEmpty(proofCode) || TextUtils.isEmpty(accountCode)) {
            displayToast(R.string.myebuy_stock_submit_empty_image);
        } else {
            int tag = codeHelper.checkCode();
            if (tag != -1) {
                displayToast(tag);
            } else {
                // Semicolon-joined personal fields in this order: for values n, m, i, e, s the
                // plaintext is "n;m;i;e;s". Sex and the stock count are sent unencrypted as
                // separate task arguments.
                String infoList = name + ";" + mobile + ";" + identityId + ";" + email + ";" + securityAccount;
                String publicKey = "".equalsIgnoreCase(SuningUrl.ENVIRONMENT) ? "" : "";
                String  cryptInfoList = "";
                try {
                    // If encryption throws, the exception is swallowed and the task is still sent
                    // with cryptInfoList at its initial value.
                    cryptInfoList = SNEncryptionUtil.encryptRSA(infoList, publicKey);
                } catch (Exception e) {
                }
                SubmitStockholderInfoTask task = new SubmitStockholderInfoTask(sex, stockNum, codeHelper.getCodeInput(), codeHelper.getCodeUuid(), proofCode, accountCode, cryptInfoList);
                // Id 1000 is how onNetResult recognises this task's result.
                task.setId(1000);
                executeNetTask(task);
            }

        }
    }

    /**
     * Only task 1000 is handled. On failure, result.getData() is cast to String and toasted when
     * non-empty, and the captcha is reloaded so the next submit uses a new image.
     */
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task != null) {
            switch (task.getId()) {
                case 1000:
                    if (result.isSuccess()) {
                        startResultActivity(1);
                    } else {
                        String error = (String)result.getData();
                        if (!TextUtils.isEmpty(error)) {
                            displayToast(error);
                        }
                        codeHelper.refreshCode();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Records the camera as the pending source so that a cancelled crop reopens it. The camera
     * writes the full image to <type>_original.jpg in the image directory, and the REQUEST_CAMERA
     * branch rebuilds that same path. With no valid imageType, no camera is launched.
     */
    private void openCamera() {
        try {
            final File path = getImageDir();
            // getImageDir only logs a failed mkdirs, so writability is checked here before the
            // camera is launched.
            if (path.canWrite()) {
                pendingRequestCode = REQUEST_CAMERA;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File currentPhotoFile = null;
                if ("proof".equals(imageType)) {
                    currentPhotoFile = new File(path, "proof_original.jpg");
                } else if ("account".equals(imageType)) {
                    currentPhotoFile = new File(path, "account_original.jpg");
                }
                if (currentPhotoFile != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(currentPhotoFile));
                    startActivityForResult(intent, REQUEST_CAMERA);
                }
            } else {
                displayToast(getString(R.string.myebuy_act_myebuy_sdcard_unabled));
            }
        } catch (Exception e) {
            displayToast(getString(R.string.myebuy_act_myebuy_camera_unabled));
            SuningLog.e(this, e);
        }
    }

    /**
     * Set in onCreate from MyEbuyFlags.isDocumentApiEnabled().
     */
    private boolean useDocumentPicker = false;
    /**
     * The last source opened (REQUEST_CAMERA or REQUEST_GALLERY). A cancelled crop reads it to
     * reopen the same source.
     */
    private int pendingRequestCode;

    /**
     * The picked image returns under REQUEST_GALLERY, and the URI in data is handled according to
     * useDocumentPicker.
     */
    private void openGallery() {
        pendingRequestCode = REQUEST_GALLERY;
        Intent i = new Intent();
        if (useDocumentPicker) {
            i.setAction(Intent.ACTION_OPEN_DOCUMENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            i.setAction(Intent.ACTION_GET_CONTENT);
        }
        i.setType("image/*");
        startActivityForResult(i, REQUEST_GALLERY);
    }

    /**
     * Returns the "bitmap" cache subdirectory, from a different resolver below API 14, and creates
     * it if missing. The path is returned even when creation fails.
     */
    private File getImageDir() {
        File path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            path = CacheDirResolver.getCacheDir(this, "bitmap");
        } else {
            path = CacheDirResolver.getLegacyCacheDir(this, "bitmap");
        }
        if (!path.exists()) {
            boolean created = path.mkdirs();
            if (!created) {
                SuningLog.e("path file mkdirs fail");
            }
        }
        return path;
    }

    /**
     * type serves both as the "updatetype" extra and as the request code, which ties the returned
     * "updatedtext" to its field.
     */
    private void startUpdateActivity(int type, String updatedText) {
        Intent intent = new Intent();
        intent.setClass(this, StockHolderUpdateActivity.class);
        intent.putExtra("updatetype", type);
        intent.putExtra("updatedtext", updatedText);
        startActivityForResult(intent, type);
    }

    private void showSexDialog() {
        if (sexDialog == null) {
            sexDialog = new SelectSexDialog(this, sexClickListener);
        }
        sexDialog.show();
        // The sex labels are set again on every show, after the dialog is displayed.
        sexDialog.setSexLabels();
    }

    /**
     * Male and female each set both the sex value sent on submit and the displayed name. Other
     * views leave the text as it was, and the dialog is dismissed in every case.
     */
    private View.OnClickListener sexClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String sexName = sexText.getText().toString().trim();
            if (v.getId() == R.id.btn_male) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                sex = "";
                sexName = getString(R.string.myebuy_stock_sex_male);
            } else if (v.getId() == R.id.btn_female) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130","3","",null,null);
                sex = "";
                sexName = getString(R.string.myebuy_stock_sex_female);
            }
            sexText.setText(sexName);
            if(sexDialog.isShowing()){
                sexDialog.dismiss();
            }
        }
    };

    /**
     * An upload event is reported through ExceptionReporter before the dialog opens.
     */
    private void showPhotoDialog() {
        ExceptionReporter.report(getString(R.string.myebuy_image_upload),this);
        if (photoDialog == null) {
            photoDialog = new SelectPictureDialog2(this,photoClickListener);
        }
        photoDialog.show();
    }


    /**
     * Camera maps to permission entry 1 and storage to entry 2. The dialog is dismissed after the
     * permission check has started, whether or not a request is pending.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {
                checkPermissionAndOpen(1);
            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
                checkPermissionAndOpen(2);
            }
            if (photoDialog.isShowing()) {
                photoDialog.dismiss();
            }
        }
    };


    /**
     * These request codes are kept apart from the field codes 1 to 6 and from 1001, so that one
     * switch in onActivityResult can tell every result apart.
     */
    private final int REQUEST_CROP = 241;

    private final int REQUEST_CAMERA = 242;

    private final int REQUEST_GALLERY = 243;

    /**
     * Request code 1001, and an OK result from that screen finishes this activity, passing its
     * data on.
     */
    private void startResultActivity(int resultType) {
        Intent intent = new Intent();
        intent.setClass(this, StockHolderResultActivity.class);
        intent.putExtra("result_type", resultType);
        intent.putExtra("source_from",5);
        startActivityForResult(intent, 1001);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus here means that returning to the screen fires the captcha focus listener
        // again when the input is focused.
        codeInput.clearFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null, the field cases still run and store the empty default into the field
        // and its view.
        String updatedText = "";
        if (resultCode == RESULT_OK) {
            if (data != null) {
                updatedText = data.getStringExtra("updatedtext");
            }
            switch (requestCode) {
                case 1:
                    name = updatedText;
                    nameText.setText(updatedText);
                    break;
                case 2:
                    identityId = updatedText;
                    noText.setText(updatedText);
                    break;
                case 3:
                    // The mobile field changes only when the returned text differs from what is
                    // shown.
                    if (!mobileText.getText().toString().trim().equals(updatedText)) {
                        mobile = updatedText;
                        mobileText.setText(updatedText);
                    }
                    break;
                case 4:
                    email = updatedText;
                    mailText.setText(updatedText);
                    break;
                case 5:
                    stockNum = updatedText;
                    numsText.setText(updatedText);
                    break;
                case 6:
                    securityAccount = updatedText;
                    accountText.setText(updatedText);
                    break;
                // Rebuilds the same <type>_cut.jpg path that cropImage gave the cropper as output,
                // then uploads it.
                case REQUEST_CROP:
                    if ("proof".equals(imageType)) {
                        cutImageFile = new File(getImageDir(), "proof_cut.jpg");
                    } else if ("account".equals(imageType)) {
                        cutImageFile = new File(getImageDir(), "account_cut.jpg");
                    }
                    uploadImage(cutImageFile);
                    break;
                case REQUEST_CAMERA:
                    try {
                        File currentPhotoFile = null;
                        if ("proof".equals(imageType)) {
                            currentPhotoFile = new File(getImageDir(), "proof_original.jpg");
                        } else if ("account".equals(imageType)) {
                            currentPhotoFile = new File(getImageDir(), "account_original.jpg");
                        }
                        if (currentPhotoFile != null) {
                            // Under the document flag, the captured file is wrapped in a
                            // FileProvider content URI with this app's authority; otherwise a
                            // plain file URI is used. Both are cropped to 600 by 600.
                            if (useDocumentPicker) {
                                Uri outputUri = FileProvider.getUriForFile(this, "com.mivaro.mobile.ebuy.fileprovider",
                                        currentPhotoFile);
                                cropImage(outputUri, 600, 600);
                            } else {
                                cropImage(Uri.fromFile(currentPhotoFile), 600, 600);
                            }
                        }
                    } catch (Exception e) {
                        displayToast(getString(R.string.myebuy_act_myebuy_device_error_nopic));
                        ErrorReporter.report("", this, useDocumentPicker);
                        SuningLog.e(this, e);
                    }
                    break;
                case REQUEST_GALLERY:
                    // Under the document flag, the picked URI is resolved to a file path and
                    // re-wrapped through FileProvider. A null path shows the no-picture toast and
                    // reports the error instead of cropping.
                    if (useDocumentPicker) {
                        if (data != null) {
                            final Uri uri = data.getData();
                            String realPath = MediaUriResolver.getFilePath(getApplicationContext(), uri);
                            try {
                                if (realPath != null) {
                                    Uri outputUri = FileProvider.getUriForFile(this, "com.mivaro.mobile.ebuy.fileprovider",
                                            new File(realPath));
                                    cropImage(outputUri, 600, 600);
                                } else {
                                    displayToast(getString(R.string.myebuy_act_myebuy_device_error_nopic));
                                    ErrorReporter.report("", this, useDocumentPicker);
                                }
                            } catch (Exception e) {
                                displayToast(getString(R.string.myebuy_act_myebuy_device_error_nopic));
                                ErrorReporter.report("", this, useDocumentPicker);
                                SuningLog.e(this, e);
                            }
                        }
                    } else {
                        try {
                            // Without the flag, the returned URI goes to the cropper as is, and
                            // null when the picker returned no data.
                            cropImage(data != null ? data.getData() : null, 600, 600);
                        } catch (Exception e) {
                            displayToast(getString(R.string.myebuy_act_myebuy_device_error_nopic));
                            ErrorReporter.report("", this, useDocumentPicker);
                            SuningLog.e(this, e);
                        }
                    }
                    break;
                case 1001:
                    setResult(RESULT_OK,data);
                    finish();
                    break;
            }
        } else if(resultCode == RESULT_CANCELED && requestCode == REQUEST_CROP){
            if(pendingRequestCode == REQUEST_CAMERA){
                checkPermissionAndOpen(1);
            }else{
                checkPermissionAndOpen(2);
            }
        }
    }


    /**
     * handleResultMessage compares msg.what with these codes, and any other value only hides the
     * loading view.
     */
    private static final int UPLOAD_IMAGE_SUCCESS = 1701;
    private static final int UPLOAD_IMAGE_FAIL = 1702;

    /**
     * Holds the activity weakly, so a queued message does not keep a finished activity alive.
     * Messages that arrive after it has been collected are dropped.
     */
    private static class MainHandler extends Handler{

        private WeakReference<StockHolderMainActivity> activityRef;

        MainHandler(StockHolderMainActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            StockHolderMainActivity activity = activityRef.get();
            if (activity != null)
                activity.handleResultMessage(msg);
        }
    }

    private void uploadImage(File file) {
        // The loading view shown here is hidden again in handleResultMessage, whatever the
        // outcome.
        showLoadingView();
        new ImageUploader(handler, imageType).uploadImage(file);
    }

    /**
     * The device check selects either the in-app CropImageActivity or the system crop intent. Both
     * request a 1:1 crop of outputX by outputY written to <type>_cut.jpg in the image directory,
     * and both return under REQUEST_CROP.
     */
    private void cropImage(Uri uri, int outputX, int outputY) {
        ExceptionReporter.report(getString(R.string.myebuy_image_upload), this, "", "", null);
        Intent intent;

        if (Build.MODEL.startsWith("") || Build.DEVICE.startsWith("") || "Nexus 4".equals(Build.MODEL) || "mako".equals(Build.DEVICE)
                || Build.MODEL.startsWith("Coolpad") || Build.MODEL.contains("360")) {
            intent = new Intent(this, CropImageActivity.class);
            intent.setData(uri);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            if ("proof".equals(imageType)) {
                intent.putExtra("output", Uri.fromFile(new File(getImageDir(), "proof_cut.jpg")));
            } else if ("account".equals(imageType)) {
                intent.putExtra("output", Uri.fromFile(new File(getImageDir(), "account_cut.jpg")));
            }
            // The JPEG output format is passed only to the in-app cropper.
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, REQUEST_CROP);
        } else {
            intent = new Intent("com.android.camera.action.CROP");
            if (useDocumentPicker) {
                // The source URI is a FileProvider content URI under the document flag, so the
                // external cropper needs read permission on it.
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
            if ("proof".equals(imageType)) {
                intent.putExtra("output", Uri.fromFile(new File(getImageDir(), "proof_cut.jpg")));
            } else if ("account".equals(imageType)) {
                intent.putExtra("output", Uri.fromFile(new File(getImageDir(), "account_cut.jpg")));
            }
            startActivityForResult(intent, REQUEST_CROP);
        }

    }

    /**
     * On success, msg.obj is stored as the upload code for the slot that imageType names.
     * showImageResult then updates the view.
     */
    private void handleResultMessage(Message msg) {
        hideLoadingView();
        switch (msg.what) {
            case UPLOAD_IMAGE_SUCCESS:
                if ("proof".equals(imageType)) {
                    proofCode = (String) msg.obj;
                } else if ("account".equals(imageType)) {
                    accountCode = (String) msg.obj;
                }
                showImageResult(true);
                break;
            case UPLOAD_IMAGE_FAIL:
                showImageResult(false);
                break;
        }
    }


    /**
     * On success, the cropped file is shown in the matching slot, then deleted. On failure, only
     * the current slot's code is cleared and its placeholder restored; for example, a failed proof
     * upload leaves accountCode intact, but submit then stops until the proof is uploaded again.
     */
    private void showImageResult(boolean result) {
        if (result) {
            if (cutImageFile != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(cutImageFile.getAbsolutePath());
                if (bitmap != null && "proof".equals(imageType))
                    proofImage.setImageBitmap(bitmap);
                else if (bitmap != null && "account".equals(imageType))
                    accountImage.setImageBitmap(bitmap);
                // A failed delete is logged only; cutImageFile is nulled in either case.
                boolean deleted = cutImageFile.delete();
                if (!deleted) {
                    SuningLog.e("header image file delete fail");
                }
                cutImageFile = null;
            }
        } else {
            if ("proof".equals(imageType)) {
                proofCode = "";
                proofImage.setImageResource(R.drawable.stock_photo_add);
            } else if ("account".equals(imageType)) {
                accountCode = "";
                accountImage.setImageResource(R.drawable.stock_photo_add);
            }
            displayToast(R.string.myebuy_set_head_pic_fail);
        }
    }


    @Override
    public boolean onBackKeyPressed() {
        // Back always returns RESULT_OK, whether or not anything was submitted.
        setResult(RESULT_OK);
        finish();
        return true;
    }

    @Override
    public String getStatisticsTitle() {
        // onCreate uses this null value as the page name for statistics.
        return null;
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return true;
    }


    /**
     * 权限管理
     */
    private String[] requiredPermissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Rebuilt on every camera attempt, so it holds only the permissions still missing at that
     * moment.
     */
    private List<String> pendingPermissions = new ArrayList<>();

    /**
     * Entry 1 (camera) needs CAMERA and WRITE_EXTERNAL_STORAGE: it opens the camera when both are
     * granted and otherwise requests only the missing ones with code 1. Entry 2 (gallery) needs
     * storage only and goes through requestPermission.
     */
    private void checkPermissionAndOpen(int entry) {
        if (entry == 1) {
            pendingPermissions.clear();
            for (int i = 0; i < requiredPermissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, requiredPermissions[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(requiredPermissions[i]);
                }
            }
            if (pendingPermissions.isEmpty()) {
                openCamera();
            } else {
                //请求其中一个权限后回调接口的requestCode都是一样的，统一归为camera的requestCode
                ActivityCompat.requestPermissions(this,pendingPermissions.toArray(new String[pendingPermissions.size()]),1);
            }
        } else if (entry == 2) {
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(permission);
            } else {
                openGallery();
            }
        }
    }

    /**
     * When the system says a rationale should be shown, only a toast appears and no request is
     * made, so the user has to tap again. Otherwise camera requests use code 1 and storage
     * requests use code 2.
     */
    private void requestPermission(String permission) {
        if (permission.equals(Manifest.permission.CAMERA)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                displayToast(getString(R.string.myebuy_camera_open));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                displayToast(getString(R.string.myebuy_gallery_open));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        }
    }

    /**
     * For code 1, the result length equals the number of permissions requested (one or two), and
     * every one of them must be granted before the camera opens. For example, if only storage was
     * missing, there is a single result. Code 2 opens the gallery only on a single granted result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {//camera
            if (grantResults.length == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    displayToast(getString(R.string.myebuy_gallery_camera_open));
                }
            } else if (grantResults.length == 2) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    displayToast(getString(R.string.myebuy_gallery_camera_open));
                }
            } else {
                displayToast(getString(R.string.myebuy_gallery_camera_open));
            }
        } else if (requestCode == 2) {//gallery
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
                displayToast(getString(R.string.myebuy_permission_gallery_granted_success));
            } else {
                displayToast(getString(R.string.myebuy_gallery_open));
            }
        }
    }

}
