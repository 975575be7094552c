/*
 * Collects a job number, a pre-tax salary and a salary screenshot, then submits them in two steps.
 * Each text change in either field re-runs validation. Choosing a screenshot through the camera or
 * the gallery sets an upload flag, and the submit button is enabled only when both checks pass.
 * Submitting first uploads the chosen image file; only that upload's success callback sends the
 * risk token and the field texts, and one progress dialog stays up across both network calls. The
 * camera output URI is kept in saved state, so a camera result can still be resolved after the
 * activity is recreated.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mivaro.mobile.epa.kits.common.App_Config
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.BitmapUtil
import com.mivaro.mobile.epa.kits.utils.FunctionUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RegexPatterns
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonPopupWindow

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * 完善薪资信息
 */
class PurcFillSalaryInfoActivity : Activity() {

    private var titleView: RxdCommonTitleView? = null
    private var jobNumberEdit: EditText? = null
    private var salaryBeforeTaxEdit: EditText? = null
    private var screenshotPreview: ImageView? = null
    private var uploadBtnContainer: LinearLayout? = null
    private var uploadButton: Button? = null
    private var screenshotHint: TextView? = null
    private var submitButton: Button? = null
    private var screenshotSample: ImageView? = null

    private var editTexts: ArrayList<EditText>? = null
    private var jobNumberKeyboard: SafeKeyboardPopup? = null
    private var salaryKeyboard: SafeKeyboardPopup? = null

    /**
     * Client for the two submission calls: the image upload, then the quota application.
     */
    private var presenter: SalaryLoanApi? = null
    /**
     * True when every field is non-empty and none fully matches the blank pattern; combined with
     * screenshotUploaded to drive the submit button.
     */
    private var fieldsValid: Boolean = false
    /**
     * Only ever set to true, once a picked or captured image has been decoded into the preview.
     */
    private var screenshotUploaded: Boolean = false
    /**
     * Target file URI handed to the camera; used as the fallback source when the result intent
     * carries no data.
     */
    private var imageUri: Uri? = null
    private val fileUriKey = "FileUri"
    /**
     * Distinct request codes that let onActivityResult tell camera and gallery results apart from
     * any other result.
     */
    private val requestCamera = 0x27DA
    private val requestPick = 0x27DB
    /**
     * File path of the last resolved image; this is the file that submit uploads.
     */
    private var imagePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purc_fill_salary_info)
        presenter = SalaryLoanApi()
        initViews()

        editTexts = ArrayList()
        editTexts!!.add(jobNumberEdit!!)
        editTexts!!.add(salaryBeforeTaxEdit!!)

        // Restores the pending camera URI when the activity is recreated while the camera app is
        // in front.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable(fileUriKey)
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Saved so the capture target survives recreation; onCreate reads it back under the same
        // key.
        outState!!.putParcelable(fileUriKey, imageUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes share one handler; cancelled results are ignored and leave the
        // previous preview in place.
        if (requestCamera == requestCode || requestPick == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                handleImageResult(data)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides both secure keyboard popups so they are not left showing when the activity leaves
        // the foreground.
        dismissKeyboards()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearImages()
    }

    private fun initViews() {
        titleView = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        jobNumberEdit = findViewById<View>(R.id.et_job_number) as EditText
        salaryBeforeTaxEdit = findViewById<View>(R.id.et_salary_before_tax) as EditText
        screenshotPreview = findViewById<View>(R.id.iv_salary_screenshot_preview) as ImageView
        uploadBtnContainer = findViewById<View>(R.id.ll_upload_btn_container) as LinearLayout
        uploadButton = findViewById<View>(R.id.btn_upload_salary_screenshot) as Button
        screenshotHint = findViewById<View>(R.id.tv_screenshot_hint) as TextView
        submitButton = findViewById<View>(R.id.btn_submit) as Button
        screenshotSample = findViewById<View>(R.id.iv_salary_screenshot_sample) as ImageView

        titleView!!.setTitleText(R.string.rxd_credit_center_salary_info)
        titleView!!.setLeftButton(R.drawable.rxd_icon_back, View.OnClickListener { finish() })

        // Joins two strings and colours only the second: the span runs from the end of the first
        // part to the end of the text, so parts of 10 and 4 characters colour indices 10 to 14.
        val normalPart = ResUtil.getString(
            this,
            R.string.rxd_fill_salary_info_picture_support_p1_normal
        )
        val highlightPart = ResUtil.getString(
            this,
            R.string.rxd_fill_salary_info_picture_support_p2_highlight
        )
        val ss = SpannableString(normalPart + highlightPart)
        ss.setSpan(
            ForegroundColorSpan(ResUtil.getColor(this, R.color.color_1F86ED)),
            normalPart.length,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        screenshotHint!!.text = ss

        // All three clickable views share one listener that dispatches on view id.
        screenshotPreview!!.setOnClickListener(clickListener)
        uploadButton!!.setOnClickListener(clickListener)
        submitButton!!.setOnClickListener(clickListener)

        jobNumberEdit!!.addTextChangedListener(textWatcher)
        salaryBeforeTaxEdit!!.addTextChangedListener(textWatcher)

        // Each field gets its own secure keyboard popup; dismissKeyboards closes both.
        jobNumberKeyboard = SafeKeyboardPopup(this, jobNumberEdit, 3)
        salaryKeyboard = SafeKeyboardPopup(this, salaryBeforeTaxEdit, 3)
    }

    /**
     * Sets both enabled and clickable so the button ignores taps while the form is incomplete.
     */
    private fun updateSubmitButton(enabled: Boolean) {
        submitButton!!.isEnabled = enabled
        submitButton!!.isClickable = enabled
    }

    /**
     * Gallery results carry the picked image URI in the intent, but a camera result written to
     * EXTRA_OUTPUT may come back without data, so the saved imageUri is used instead.
     */
    private fun handleImageResult(data: Intent?) {
        var uri = data?.data
        if (uri == null) {
            uri = imageUri
        }
        if (uri != null) {
            try {
                // Resolves the URI to a file path; an empty path leaves the preview and the flags
                // unchanged.
                imagePath = BitmapUtil.getPath(this, uri)
                if (!TextUtils.isEmpty(imagePath)) {
                    // Decodes at the screen width and a height of 175 dp, then corrects the
                    // orientation.
                    val bitmap = decodeRotatedBitmap(
                        imagePath,
                        App_Config.APP_MOBILE_WIDTH,
                        FunctionUtil.dip2px(this, 175f)
                    )
                    screenshotPreview!!.setImageBitmap(bitmap)
                    // With the upload container hidden, tapping the preview itself is the way to
                    // pick another image.
                    uploadBtnContainer!!.visibility = View.GONE
                    screenshotUploaded = true
                    updateSubmitButton(fieldsValid && screenshotUploaded)
                }
            } catch (e: Exception) {
                // A failure in path lookup or decoding is only logged, and the upload flag keeps
                // its previous value.
                LogUtils.logException(e)
            }
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // Every edit to either field re-runs validation; the other two callbacks do nothing.
        override fun afterTextChanged(s: Editable) {
            validateInputs()
        }
    }

    /**
     * Walks the fields in order. The first empty field marks the form invalid and returns at once,
     * and a field that fully matches the blank pattern stops the loop with the form also invalid.
     * Example: job number "A12" with an empty salary gives fieldsValid false through the early
     * return, while two non-blank values give true.
     */
    private fun validateInputs() {
        var allFilledAndEffective = true

        for (editText in editTexts!!) {
            val content = editText.text.toString()
            if (TextUtils.isEmpty(content)) {
                fieldsValid = false
                updateSubmitButton(fieldsValid && screenshotUploaded)
                return
            } else if (matchesBlankPattern(content)) {
                allFilledAndEffective = false
                break
            }
        }

        fieldsValid = allFilledAndEffective
        updateSubmitButton(fieldsValid && screenshotUploaded)
    }

    private fun matchesBlankPattern(content: String): Boolean {
        // Compiles the shared pattern on every call and requires a full match, so content with any
        // character outside the pattern counts as filled.
        val blankPattern = Pattern.compile(RegexPatterns.INSTANCE.blankPattern)
        return blankPattern.matcher(content).matches()
    }

    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_upload_salary_screenshot,
            R.id.iv_salary_screenshot_preview -> {
                // Closes the system keyboard and both secure keyboards before showing the popup,
                // so none of them covers it.
                FunctionUtil.hideSoftInputFromWindow(this)
                dismissKeyboards()
                val rootView = findViewById<View>(R.id.ll_wfsi_root_container)
                // Shows a picker anchored to the root container with three choices: take a photo,
                // choose from the album, or cancel. Cancel gets the shared no-op listener.
                RxdCommonPopupWindow.showPopupWithoutMiddle(
                    this,
                    rootView,
                    "拍照",
                    "从手机相册选取",
                    "取消",
                    View.OnClickListener {
                        openCamera()
                    },
                    View.OnClickListener {
                        openGallery()
                    },
                    NoOpClickListener
                )
            }
            R.id.btn_submit -> {
                // The dialog stays up until a callback dismisses it: either an upload failure or
                // the result of the follow-up quota submission.
                ProgressViewDialog.getInstance().showProgressDialog(this)
                // Uploads the file at imagePath first; the field values are only sent from
                // verifyResultListener once the upload succeeds.
                presenter!!.uploadSalaryImage(imagePath, verifyResultListener)
            }
        }
    }

    private fun dismissKeyboards() {
        jobNumberKeyboard?.dismiss()
        salaryKeyboard?.dismiss()
    }

    private fun clearImages() {
        if (screenshotPreview != null) {
            screenshotPreview!!.setImageBitmap(null)
        }
        if (screenshotPreview != null) {
            screenshotSample!!.setImageBitmap(null)
        }
    }

    // region Camera/Gallery

    private fun openCamera() {
        // Captures are saved to a fixed folder on external storage, created on first use.
        val path = Environment.getExternalStorageDirectory().toString() + "/SNEPA/"
        val dirFile = File(path)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        // The file name is a timestamp with one-second resolution, so two captures within the same
        // second reuse one file.
        val imagePathName = "${DateFormat.format("yyyyMMdd-HHmmss", Calendar.getInstance(Locale.CHINA))}.png"
        val newFile = File(path, imagePathName)
        // Stored before the camera launches, because the camera result may only be reachable
        // through this URI.
        imageUri = Uri.fromFile(newFile)
        val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE").apply {
            putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
            putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        }
        // Launches only when some app can handle the capture intent; otherwise a toast reports
        // that no camera was found.
        if (cameraIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(cameraIntent, requestCamera)
        } else {
            ToastUtil.showMessage(this, "未检测到相机设备", 1)
        }
    }

    private fun openGallery() {
        // Gallery picks return their URI in the result intent, so imageUri is not set here.
        val intent = Intent("android.intent.action.PICK", null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, requestPick)
    }

    /**
     * Decodes a sampled bitmap from the file and rotates it based on its EXIF rotation and aspect ratio.
     */
    fun decodeRotatedBitmap(pFilePath: String, width: Int, height: Int): Bitmap {
        // Decodes a down-sampled bitmap bounded by width and height, then builds a rotated copy of
        // it.
        val preBitmap = BitmapUtil.decodeSampledBitmapFromFilePath(pFilePath, width, height)
        // Maps the EXIF angle to the applied rotation. An angle of 0 gives 270 for a portrait
        // bitmap such as 1080x1920, and 0 for a landscape or square one. An angle of 90 gives 0,
        // both 180 and 270 give 180, and anything else gives 0.
        val rotate = when (readRotationDegrees(pFilePath)) {
            0 -> if (preBitmap.width < preBitmap.height) 270 else 0
            90 -> 0
            180 -> 180
            270 -> 180
            else -> 0
        }
        val matrix = Matrix()
        matrix.postRotate(rotate.toFloat())
        // With a rotation of 270 the copy's width and height swap, so 1080x1920 becomes 1920x1080;
        // the filter flag smooths the result.
        return Bitmap.createBitmap(
            preBitmap, 0, 0,
            preBitmap.width, preBitmap.height, matrix, true
        )
    }

    /**
     * Reads the EXIF orientation tag and treats a missing tag as normal. Only the three pure
     * rotations map to non-zero degrees, so mirrored or transposed orientations give 0, as does a
     * file that cannot be read.
     */
    fun readRotationDegrees(pFilePath: String): Int {
        try {
            val orientation = ExifInterface(pFilePath)
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                ExifInterface.ORIENTATION_NORMAL -> 0
                else -> 0
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return 0
    }

    // endregion

    private val verifyResultListener = object : SalaryLoanApi.UploadCallback {
        override fun onSuccess() {
            // Upload success triggers the second call with the current risk token and the texts
            // exactly as typed; the progress dialog stays up for that call.
            val riskToken = RiskTokenUtil.getInstance().token
            presenter!!.applyInQuota(
                riskToken,
                jobNumberEdit!!.text.toString(),
                salaryBeforeTaxEdit!!.text.toString(),
                submitResultListener
            )
        }

        override fun onFailure(failMsg: String) {
            // A callback may arrive after the activity is destroyed, in which case all UI work is
            // skipped.
            if (!ActivityLifeCycleUtil.isActivityDestory(this@PurcFillSalaryInfoActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                // An empty failure message dismisses the dialog without showing a toast.
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(this@PurcFillSalaryInfoActivity, failMsg)
                }
            }
        }
    }

    private val submitResultListener = object : SalaryLoanApi.SubmitCallback {
        override fun onSuccess() {
            // Success only dismisses the dialog and shows a confirmation toast; the activity stays
            // open.
            if (!ActivityLifeCycleUtil.isActivityDestory(this@PurcFillSalaryInfoActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                ToastUtil.showMessage(
                    this@PurcFillSalaryInfoActivity,
                    "信息提交成功",
                    1
                )
            }
        }

        override fun onFailure(failMsg: String) {
            // Handled the same way as an upload failure: the dialog is dismissed, and a toast is
            // shown only for a non-empty message.
            if (!ActivityLifeCycleUtil.isActivityDestory(this@PurcFillSalaryInfoActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(this@PurcFillSalaryInfoActivity, failMsg)
                }
            }
        }
    }
}
