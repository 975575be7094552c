/*
 * Shows the information-completion screen. On creation it fetches the authorization status through
 * CreditInfoApi, fills a phone-operator section and a credit section from two items of the result,
 * and lets the user open an H5 page from either section. Every fetch reports back to one shared
 * InfoLoadHandler, whether onCreate, a pull-to-refresh or an H5 button callback started it.
 * Success shows the page and hides the no-network layout, and failure does the reverse. The click
 * listeners open the jump URLs that the bind methods store, so those URLs stay empty until a fetch
 * has succeeded.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper
import com.mivaro.mobile.epa.rxdcommonsdk.constants.H5Urls
import com.mivaro.mobile.epa.rxdcommonsdk.constants.LoanConstants
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdPullRefreshScrollView
import com.mivaro.mobile.epa.rxdcommonsdk.util2.DateFormatter

/**
 * @description:信息补全
 */
class PurcInfoCompletionActivity : Activity() {

    /**
     * Pull-to-refresh container. bindViews sets up its header, and every load result, success or
     * failure, calls refreshComplete on it.
     */
    private lateinit var scrollView: RxdPullRefreshScrollView
    private lateinit var titleView: RxdCommonTitleView
    private lateinit var pageContainer: LinearLayout
    /**
     * Shown in place of pageContainer after a failed load. InfoLoadHandler always sets these two
     * containers to opposite visibilities.
     */
    private lateinit var noNetworkContainer: LinearLayout
    private lateinit var cellphoneContainer: LinearLayout
    private lateinit var salaryContainer: LinearLayout
    private lateinit var creditContainer: LinearLayout
    private lateinit var cellphoneHint: TextView
    private lateinit var salaryHint: TextView
    private lateinit var creditHint: TextView
    /**
     * The phone and credit improve views open their section's stored jump URL when clicked. The
     * salary one does nothing.
     */
    private lateinit var cellphoneImproveView: TextView
    private lateinit var salaryImproveView: TextView
    private lateinit var creditImproveView: TextView
    /**
     * Each accomplished view replaces the matching improve view once that item's startAgainFlag
     * equals activeCodeSecond.
     */
    private lateinit var cellphoneAccomplishedView: TextView
    private lateinit var salaryAccomplishedView: TextView
    private lateinit var creditAccomplishedView: TextView

    /**
     * Created in onCreate before bindViews, because the refresh and retry listeners wired up later
     * call it.
     */
    private lateinit var loader: CreditInfoApi
    private var cellphoneImproveVisible = false
    private var creditImproveVisible = false
    /**
     * Each listener is created once with the activity and reused for every request and every H5
     * page opened.
     */
    private val infoRetryListener = InfoRetryListener()
    private val pullRefreshListener = PullRefreshListener()
    private val infoLoadHandler = InfoLoadHandler()
    /**
     * Set from the item's url on each successful bind. An empty value turns the matching click
     * into a no-op.
     */
    private var cellphoneJumpUrl = ""
    private var pendingUrl = ""
    private var creditJumpUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purc_info_completion)
        loader = CreditInfoApi()
        bindViews()
        // Either InfoLoadHandler callback dismisses this dialog, but only if the activity has not
        // been destroyed by then.
        ProgressViewDialog.getInstance().showProgressDialog(this)
        loader.queryCreditInfo(infoLoadHandler)
    }

    /**
     * Casts every view to its concrete type and then hides all sections, so nothing is visible
     * until the first result arrives.
     */
    private fun bindViews() {
        scrollView = findViewById<View>(R.id.pull_refresh_scroll_view) as RxdPullRefreshScrollView
        titleView = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        pageContainer = findViewById<View>(R.id.ll_page_container) as LinearLayout
        noNetworkContainer = findViewById<View>(R.id.ll_no_network_container) as LinearLayout
        cellphoneContainer = findViewById<View>(R.id.ll_cellphone_operator_info_container) as LinearLayout
        salaryContainer = findViewById<View>(R.id.ll_salary_info_container) as LinearLayout
        creditContainer = findViewById<View>(R.id.ll_credit_sesame_points_container) as LinearLayout

        cellphoneHint = findViewById<View>(R.id.tv_cellphone_operator_info_hint) as TextView
        salaryHint = findViewById<View>(R.id.tv_salary_info_hint) as TextView
        creditHint = findViewById<View>(R.id.tv_credit_sesame_points_hint) as TextView

        cellphoneImproveView = findViewById<View>(R.id.tv_cellphone_operator_info_improve) as TextView
        cellphoneImproveView.setOnClickListener {
            if (!TextUtils.isEmpty(cellphoneJumpUrl)) {
                // The second argument is passed to H5DisplayHelper as backUrl.
                openH5Page(cellphoneJumpUrl, H5Urls.INSTANCE.dhbUrl)
            }
        }

        salaryImproveView = findViewById<View>(R.id.tv_salary_info_improve) as TextView
        // 工资条点击不做处理
        salaryImproveView.setOnClickListener(NoOpClickListener)

        creditImproveView = findViewById<View>(R.id.tv_credit_sesame_points_improve) as TextView
        creditImproveView.setOnClickListener {
            if (!TextUtils.isEmpty(creditJumpUrl)) {
                openH5Page(creditJumpUrl, H5Urls.INSTANCE.zhimaUrl)
            }
        }

        cellphoneAccomplishedView = findViewById<View>(R.id.tv_cellphone_operator_info_accomplished) as TextView
        salaryAccomplishedView = findViewById<View>(R.id.tv_salary_info_accomplished) as TextView
        creditAccomplishedView = findViewById<View>(R.id.tv_credit_sesame_points_accomplished) as TextView
        scrollView.initHeader()
        scrollView.setRefreshListener(pullRefreshListener)

        titleView.setTitle("信息补全")
        titleView.setLeftButton(R.drawable.rxd_icon_back, View.OnClickListener {
            finish()
        })
        pageContainer.visibility = View.GONE
        noNetworkContainer.visibility = View.GONE
        cellphoneContainer.visibility = View.GONE
        salaryContainer.visibility = View.GONE
        creditContainer.visibility = View.GONE
        // 工资条菜单始终隐藏
        salaryContainer.visibility = View.GONE
    }

    /**
     * 打开H5页面
     * @param url 目标url
     */
    private fun openH5Page(url: String?, backUrl: String?) {
        // Only url, backUrl and the callback vary between calls, and a null url or backUrl becomes
        // an empty string. Because infoRetryListener is passed here, its onLeftBtnClick or
        // onRightBtnClick reloads the data.
        H5DisplayHelper.startH5Display(this, H5DisplayHelper.androidAction, "", url.orEmpty(), backUrl.orEmpty(), "", "", "", false, false, infoRetryListener)
    }

    /**
     * 展示手机运营商信息
     * @param cellphoneInfo 数据
     */
    private fun bindCellphoneInfo(cellphoneInfo: ApproveItem?) {
        // A null item hides the whole section. Its jump URL and improve flag then keep whatever
        // values an earlier bind left.
        if (cellphoneInfo == null) {
            // 无数据时隐藏
            cellphoneContainer.visibility = View.GONE
        } else {
            cellphoneContainer.visibility = View.VISIBLE
            // Example: an empty lastApplyTime shows 未授权. A non-empty one is formatted by
            // DateFormatter.toChineseDate and followed by 已授权.
            if (TextUtils.isEmpty(cellphoneInfo.lastApplyTime)) {
                cellphoneHint.text = "未授权"
            } else {
                cellphoneHint.text = DateFormatter.toChineseDate(cellphoneInfo.lastApplyTime) + "已授权"
            }

            // A flag that matches neither constant falls to the last branch and is displayed the
            // same way as activeCodeFirst, with the improve view visible.
            val activeCode = cellphoneInfo.startAgainFlag
            if (activeCode == LoanConstants.INSTANCE.activeCodeFirst) {
                cellphoneImproveVisible = true
                cellphoneImproveView.visibility = View.VISIBLE
                cellphoneAccomplishedView.visibility = View.GONE
            } else if (activeCode == LoanConstants.INSTANCE.activeCodeSecond) {
                cellphoneImproveVisible = false
                cellphoneImproveView.visibility = View.GONE
                cellphoneAccomplishedView.visibility = View.VISIBLE
            } else {
                // 出现异常数据手动置为未授权
                cellphoneImproveVisible = true
                cellphoneImproveView.visibility = View.VISIBLE
                cellphoneAccomplishedView.visibility = View.GONE
            }
            // Stored even when the section is accomplished, although the improve view that would
            // use it is then hidden.
            cellphoneJumpUrl = cellphoneInfo.url
        }
    }

    /**
     * 展示芝麻信用信息
     * @param creditInfo 数据
     */
    private fun bindCreditInfo(creditInfo: ApproveItem?) {
        // Mirrors bindCellphoneInfo for the credit section, but writes creditJumpUrl and
        // creditImproveVisible and uses its own views.
        if (creditInfo == null) {
            // 无数据时隐藏
            creditContainer.visibility = View.GONE
        } else {
            creditContainer.visibility = View.VISIBLE
            if (TextUtils.isEmpty(creditInfo.lastApplyTime)) {
                creditHint.text = "未授权"
            } else {
                creditHint.text = DateFormatter.toChineseDate(creditInfo.lastApplyTime) + "已授权"
            }


            val activeCode = creditInfo.startAgainFlag
            if (activeCode == LoanConstants.INSTANCE.activeCodeFirst) {
                creditImproveVisible = true
                creditImproveView.visibility = View.VISIBLE
                creditAccomplishedView.visibility = View.GONE
            } else if (activeCode == LoanConstants.INSTANCE.activeCodeSecond) {
                creditImproveVisible = false
                creditImproveView.visibility = View.GONE
                creditAccomplishedView.visibility = View.VISIBLE
            } else {
                // 出现异常数据手动置为未授权
                creditImproveVisible = true
                creditImproveView.visibility = View.VISIBLE
                creditAccomplishedView.visibility = View.GONE
            }
            creditJumpUrl = creditInfo.url
        }
    }

    /**
     * 信息展示，重试操作监听器
     */
    private inner class InfoRetryListener : H5DisplayHelper.H5DisplayCallback {
        /**
         * Both buttons behave the same way: they show the progress dialog again and rerun the
         * query, whose result reaches infoLoadHandler.
         */
        override fun onLeftBtnClick() {
            // 重试
            ProgressViewDialog.getInstance().showProgressDialog(this@PurcInfoCompletionActivity)
            loader.queryCreditInfo(infoLoadHandler)
        }

        override fun onRightBtnClick() {
            // 重试
            ProgressViewDialog.getInstance().showProgressDialog(this@PurcInfoCompletionActivity)
            loader.queryCreditInfo(infoLoadHandler)
        }
    }

    /**
     * 信息展示，下拉刷新监听器
     */
    private inner class PullRefreshListener : RxdPullRefreshScrollView.RefreshListener {
        /**
         * No progress dialog is shown here. scrollView.refreshComplete() in onSuccess stops the
         * animation.
         */
        override fun onRefresh() {
            // 刷新页面,数据回来后隐藏刷新动画
            loader.queryCreditInfo(infoLoadHandler)
        }
    }

    /**
     * 首次信息加载、重新刷新页面、单独刷新状态 网络数据加载事件处理器
     */
    private inner class InfoLoadHandler : CreditInfoApi.CreditInfoCallback {
        override fun onSuccess(infoModel: ApproveStatusResult) {
            // Skips all view work if the activity was destroyed while the request was in flight.
            // In that case the dialog is not dismissed here.
            if (!ActivityLifeCycleUtil.isActivityDestory(this@PurcInfoCompletionActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                pageContainer.visibility = View.VISIBLE
                noNetworkContainer.visibility = View.GONE

                // 填充数据
                bindCellphoneInfo(infoModel.secondaryItem)
                // secondaryItem feeds the phone section and tertiaryItem feeds the credit section.
                // No other part of the result is displayed.
                bindCreditInfo(infoModel.tertiaryItem)
                // Called on every successful result, even one not started by a pull, so any
                // running refresh animation stops.
                scrollView.refreshComplete()
            }
        }

        override fun onFailure(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(this@PurcInfoCompletionActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                pageContainer.visibility = View.GONE
                noNetworkContainer.visibility = View.VISIBLE
                scrollView.refreshComplete()
                // An empty failure message produces no toast, but the no-network layout is still
                // shown.
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(this@PurcInfoCompletionActivity, failMsg)
                }
            }
        }
    }

    /**
     * A stateless singleton with an empty onClick, so the salary improve view takes clicks without
     * acting on them.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }

}
