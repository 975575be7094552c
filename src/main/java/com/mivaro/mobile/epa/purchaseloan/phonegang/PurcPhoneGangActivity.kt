/*
 * Shows a screen where one button opens an H5 page and the back button asks for confirmation
 * before closing. Results from the H5 page go to the static onPageFinishListener. Because that
 * field is lateinit, it must be assigned before the button is pressed, or reading it throws
 * UninitializedPropertyAccessException. onCreate sets the layout first, and only then does
 * initViews look up and wire both views.
 */
package com.mivaro.mobile.epa.purchaseloan.phonegang

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.config.H5Urls
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog

class PurcPhoneGangActivity : Activity() {
    companion object{
        /**
         * The field is shared by every instance, so the last assignment wins.
         */
        lateinit var onPageFinishListener: OnPageFinishListener
    }

    private fun initViews() {
        findViewById<Button>(R.id.btnPhoneGang).setOnClickListener(phoneGangClickListener)
        findViewById<RxdCommonTitleView>(R.id.commonTitleView).setLeftButton(R.drawable.rxd_icon_back, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the confirm button gets a handler. Confirming calls finish() without
                // notifying onPageFinishListener.
                RxdCommonDialog.showWithOptions(fragmentManager, "", "您确定要放弃申请吗？", "", "确定", "取消", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        finish()
                    }
                }, null, false, true, false, true)
            }
        })
    }

    /**
     * This is a property initialised at construction, so it already exists when initViews runs
     * from onCreate.
     */
    private val phoneGangClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // The id check leaves the listener inert if it is attached to any other view.
            if (v.id == R.id.btnPhoneGang) {
                // Opens dhbUrl with lastError as the code argument. The left button maps to
                // onFinished and the right button to onCancelled.
                H5DisplayHelper.startH5Display(this@PurcPhoneGangActivity, H5DisplayHelper.androidAction, "", AppConfig.StatusHolder.lastError, H5Urls.INSTANCE.dhbUrl, "", "", "", false, false, object : H5DisplayHelper.H5DisplayCallback {
                    override fun onLeftBtnClick() {
                        onPageFinishListener.onFinished()
                    }

                    override fun onRightBtnClick() {
                        onPageFinishListener.onCancelled()
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purc_phone_gang)
        initViews()
    }

    interface OnPageFinishListener {
        fun onCancelled()
        fun onFinished()
    }
}
