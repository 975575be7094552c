/*
 * Shows the loan settings screen as five rows built from one shared item layout, then fills in
 * their state from two requests. onCreate binds the rows, opens a progress dialog and starts both
 * requests through SettingsHelper. The status callback closes the dialog and sets which rows and
 * hints are visible. The protocol callback stores the contract list that the protocol row later
 * shows in a popup. The other rows open a web page, the bank-card binding flow, the cash-out
 * screen, or another installed app.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard.PurcBindBankcardUtil
import com.mivaro.mobile.epa.purchaseloan.base.PurcBaseActivity
import com.mivaro.mobile.epa.purchaseloan.config.LoanHtmlPaths
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil

class PurcSettingActivity : PurcBaseActivity() {

    private lateinit var repayCardLayout: View
    private lateinit var protocolLayout: View
    private lateinit var helpLayout: View
    private lateinit var cashLayout: View
    private lateinit var gotoActivateLayout: View

    private lateinit var settingRequester: SettingsHelper

    /**
     * Stays null until the protocol request succeeds with at least one contract.
     */
    private var contractList: MutableList<PurcContractModel>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purc_setting)
        // The rows must be bound before the requests start, because the callbacks write to these
        // lateinit views.
        initViews()
        // Only the status callback closes this dialog, on both success and failure; the protocol
        // request has no effect on it.
        ProgressViewDialog.getInstance().showProgressDialog(this)
        settingRequester = SettingsHelper()
        // The two requests start one after the other, and neither callback depends on which one
        // returns first.
        settingRequester.querySettingStatus(dataCallback)
        settingRequester.checkProtocol(protocolCallback)
    }

    fun initViews() {
        val titleView = findViewById<RxdCommonTitleView>(R.id.common_title_view)
        titleView.setTitle("设置")
        titleView.setLeftButton(R.drawable.rxd_icon_back) {
            // Avoids calling finish on an activity that is already being destroyed.
            if (!ActivityLifeCycleUtil.isActivityDestory(this@PurcSettingActivity)) {
                finish()
            }
        }

        repayCardLayout = findViewById<View>(R.id.rxd_setting_repaycard)
        protocolLayout = findViewById<View>(R.id.rxd_setting_protocol)
        helpLayout = findViewById<View>(R.id.rxd_setting_help)
        gotoActivateLayout = findViewById<View>(R.id.rxd_setting_goto_activate)
        cashLayout = findViewById<View>(R.id.rxd_setting_cash)


        (repayCardLayout.findViewById(R.id.rxd_setting_item_name) as TextView).text = "还款卡绑定"
        (repayCardLayout.findViewById(R.id.rxd_setting_item_desc) as TextView).text = "去绑定"
        (repayCardLayout.findViewById(R.id.rxd_setting_item_img) as ImageView).setImageResource(R.drawable.rxd_setting_repaycard)
        // Every row reuses the same item layout, so its name, icon, description and divider are
        // found by the same ids inside that row.
        repayCardLayout.findViewById<View>(R.id.rxd_setting_item_bottom_line).visibility = View.VISIBLE
        repayCardLayout.setOnClickListener {
            // The click is logged for statistics before the binding flow starts, with SETTING as
            // the source.
            StatisticsProcessorUtil.setCustomEventOnClick("clickno", getString(R.string.purc_statistic_click_setting_bankcard))
            PurcBindBankcardUtil.bindBankcardWithCallback(this@PurcSettingActivity, PurcBindBankcardUtil.SourceType.SETTING)
        }

        (protocolLayout.findViewById(R.id.rxd_setting_item_name) as TextView).text = "查看协议"
        (protocolLayout.findViewById(R.id.rxd_setting_item_img) as ImageView).setImageResource(R.drawable.rxd_setting_protocol)
        protocolLayout.findViewById<View>(R.id.rxd_setting_item_bottom_line).visibility = View.VISIBLE
        protocolLayout.setOnClickListener {
            showContractPopup()
        }

        (helpLayout.findViewById(R.id.rxd_setting_item_name) as TextView).text = "帮助中心"
        (helpLayout.findViewById(R.id.rxd_setting_item_img) as ImageView).setImageResource(R.drawable.rxd_setting_help)
        helpLayout.findViewById<View>(R.id.rxd_setting_item_bottom_line).visibility = View.VISIBLE
        helpLayout.setOnClickListener {
            // The help page URL is the configured help base URL with the path constant appended.
            H5DisplayHelper.startH5Display(this@PurcSettingActivity,
                    url = com.mivaro.mobile.epa.purchaseloan.app.AppConfig.instance.helpH5BaseUrl + LoanHtmlPaths.INSTANCE.lydParams)
            StatisticsProcessorUtil.setCustomEventOnClick("clickno", getString(R.string.purc_statistic_click_setting_help_center))
        }

        (cashLayout.findViewById(R.id.rxd_setting_item_name) as TextView).text = "提额"
        (cashLayout.findViewById(R.id.rxd_setting_item_img) as ImageView).setImageResource(R.drawable.purc_increase_icon)
        // This row's divider stays off. Whether the row itself shows is decided later by the
        // quota-raise switch in applyItemVisibility.
        cashLayout.findViewById<View>(R.id.rxd_setting_item_bottom_line).visibility = View.GONE
        cashLayout.setOnClickListener {
            // Opens the cash-out screen with no extras.
            val intent = Intent(this@PurcSettingActivity, PurcCashOutActivity::class.java)
            startActivity(intent)
        }

        (gotoActivateLayout.findViewById(R.id.rxd_setting_item_name) as TextView).text = "开通任性贷"
        (gotoActivateLayout.findViewById(R.id.rxd_setting_item_img) as ImageView).setImageResource(R.drawable.purc_setting_renxindai)
        gotoActivateLayout.findViewById<View>(R.id.rxd_setting_item_bottom_line).visibility = View.GONE
        gotoActivateLayout.setOnClickListener {
            StatisticsProcessorUtil.setCustomEventOnClick("clickno", getString(R.string.purc_statistic_click_setting_open_rxd))
            // The first listener, for the close button, does nothing; only the confirm listener
            // acts.
            RxdCommonDialog.showWithOptions(fragmentManager,
                    "需跳转苏宁金融APP去开通",
                    "",
                    "",
                    "关闭",
                    "确定",
                    View.OnClickListener {},
                    View.OnClickListener {
                        // When an app with this package is installed, it is launched in a new
                        // task; otherwise the URL in AppConfig.StatusHolder.lastTime opens in the
                        // web display.
                        if (hasInstalledPackage(this@PurcSettingActivity, "com.mivaro.mobile.epa")) {
                            val intent = packageManager.getLaunchIntentForPackage("com.mivaro.mobile.epa")
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } else {
                            H5DisplayHelper.startH5Display(this, url = AppConfig.StatusHolder.lastTime)
                        }
                    }, true, true, true, true)
        }
    }

    private fun hasInstalledPackage(context: Context, pkgName: String): Boolean {
        // Scans every installed package and returns true at the first one whose name equals
        // pkgName, ignoring case; an empty or unmatched list returns false.
        val packageInfoList = context.packageManager.getInstalledPackages(0)
        (0..packageInfoList.size - 1)
                .filter { packageInfoList[it].packageName.equals(pkgName, true) }
                .forEach { return true }
        return false
    }

    private fun showContractPopup() {
        // The popup gets its own copy, so it receives an empty list when contracts have not loaded
        // or the request failed.
        val list = ArrayList<PurcContractModel>()
        list.clear()
        if (contractList != null)
            list.addAll(contractList!!)
        val rootView = findViewById<View>(R.id.rxd_setting_activity_view)
        PurcListPopupWindow.show(this, rootView, list, object : PurcListPopupWindow.PopupCallback {
            // Tapping a contract opens its URL in the web display.
            override fun onClick(contractModel: PurcContractModel) {
                //to h5 display
                H5DisplayHelper.startH5Display(this@PurcSettingActivity, url = contractModel.contractUrl)
            }

            override fun onCancel() {}
        })
    }

    /**
     * Property initializers run during construction, so this callback already exists when onCreate
     * passes it to SettingsHelper.
     */
    private val protocolCallback = object : SettingsHelper.ProtocolCallBack {
        override fun onProtocolSuccess(protocolModel: PurcCheckProtocolModel) {
            // Only a non-empty list replaces the stored one, so an empty response leaves
            // contractList as it was (null on first load).
            if (protocolModel.contractList.size > 0) {
                contractList = protocolModel.contractList
            }
        }

        // The message shows only when it is non-empty; the stored contract list is left unchanged.
        override fun onProtocolFailed(errorMsg: String) {
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showMessage(this@PurcSettingActivity, errorMsg)
            }
        }
    }

    private val dataCallback = object : SettingsHelper.SettingDataCallBack {
        override fun onSettingLoaded(dataModel: BindingStatusResult) {
            // Skips all UI work when the activity was destroyed before the response arrived.
            if (!ActivityLifeCycleUtil.isActivityDestory(this@PurcSettingActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                applyItemVisibility(dataModel.isBindingFlag, dataModel.isInfoFlag, dataModel.isQuotaRaiseSwitch)
            }
        }

        override fun onSettingFailed(msg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(this@PurcSettingActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                // On failure every flag is treated as false, so the "去绑定" hint shows, while the
                // cash row and the help row's divider are hidden.
                applyItemVisibility(
                        isBindingBankCard = false
                        , isBindingInfoInconsistent = false
                        , isQuotaRaiseSwitch = false)
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showMessage(this@PurcSettingActivity, msg)
                }
            }
        }
    }

    /**
     * 是否绑卡，控制有卡无卡的显示效果
     */
    private fun applyItemVisibility(isBindingBankCard: Boolean, isBindingInfoInconsistent: Boolean, isQuotaRaiseSwitch: Boolean) {
        // A bound card hides the bind hint. INVISIBLE rather than GONE keeps the space the hint
        // takes up in the row.
        if (isBindingBankCard) {
            repayCardLayout.findViewById<View>(R.id.rxd_setting_item_desc).visibility = View.INVISIBLE
        } else {
            repayCardLayout.findViewById<View>(R.id.rxd_setting_item_desc).visibility = View.VISIBLE
        }

        // The help row's divider follows the cash row: with the switch on both are visible, and
        // with it off both are gone.
        if (isQuotaRaiseSwitch) {
            helpLayout.findViewById<View>(R.id.rxd_setting_item_bottom_line).visibility = View.VISIBLE
            cashLayout.visibility = View.VISIBLE
        } else {
            cashLayout.visibility = View.GONE
            helpLayout.findViewById<View>(R.id.rxd_setting_item_bottom_line).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the page view for statistics each time the screen comes back to the foreground.
        StatisticsProcessorUtil.onResume(this, getString(R.string.purc_statistic_page_setting))
    }

}
