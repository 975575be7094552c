/*
 * A screen with a single button that asks SettingsHelper to raise the quota and shows the returned
 * message as a toast on success or failure. onCreate sets the layout, wires the title bar and
 * button, and then creates the helper. Clicks are guarded by a safe call, so nothing happens while
 * the helper is null.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.base.PurcBaseActivity
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView

class PurcCashOutActivity : PurcBaseActivity(), View.OnClickListener {
    private var presenter: SettingsHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purc_cash_out)
        initTitleBar()
        presenter = SettingsHelper()
    }

    private fun initTitleBar() {
        val mTitleView = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        mTitleView.setTitle("提额")
        mTitleView.setLeftButton(R.drawable.rxd_icon_back) {
            // Back closes the screen only if ActivityLifeCycleUtil does not report it as
            // destroyed.
            if (!ActivityLifeCycleUtil.isActivityDestory(this)) {
                finish()
            }
        }
        findViewById<View>(R.id.purc_cash_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view has a null id and matches no branch.
        when (v?.id) {
            R.id.purc_cash_btn ->
                // 一键提额
                submitCashOut()
        }
    }

    private fun submitCashOut() {
        presenter?.apply {
            raiseQuota(object : SettingsHelper.QuotaCallBack {
                override fun onQuotaFailed(message: String) {
                    // Each callback first checks that the activity is not destroyed, so no toast
                    // is shown on a dead screen, and it skips empty messages.
                    if (!ActivityLifeCycleUtil.isActivityDestory(this@PurcCashOutActivity)) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showMessage(this@PurcCashOutActivity, message)
                        }
                    }
                }

                override fun onQuotaSuccess(message: String) {
                    if (!ActivityLifeCycleUtil.isActivityDestory(this@PurcCashOutActivity)) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showMessage(this@PurcCashOutActivity, message)
                        }
                    }
                }
            })
        }
    }
}
