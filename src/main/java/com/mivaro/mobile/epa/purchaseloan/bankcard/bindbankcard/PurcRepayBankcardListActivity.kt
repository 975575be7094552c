/*
 * Shows the user's usable and unusable repayment cards, lets them pick a different usable card and
 * submits it as the new repayment card. onCreate finds the views, builds both adapters and reads
 * the entry source from the intent. Each onResume and each pull-to-refresh shows the progress
 * dialog and asks BankCardRequestHelper for the card list. dataListener then fills the adapters,
 * marks the current repayment card, sizes both lists to full height and updates the confirm
 * button. A successful change either reloads the list or reports to the static PageListener and
 * closes, depending on the entry source.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.bankcard.addbankcard.PurcAddBankcardActivity
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdPullRefreshScrollView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil

/**
 * 选择还款卡页面
 */
class PurcRepayBankcardListActivity : Activity() {
    /**
     * Callback for whoever opened the page: onConfirmed after a successful change when entered
     * from OPEN, onCancelled on the system back key.
     */
    interface PageListener {
        fun onConfirmed()
        fun onCancelled()
    }

    companion object {
        /**
         * Held in the companion, so one listener is shared by every instance of this page and
         * stays set until a caller replaces it.
         */
        var listener: PageListener? = null
        /**
         * The bundle becomes the intent extras, so it must carry the "sourceType" value that
         * readSourceType reads in onCreate.
         */
        fun start(context: Context, bundle: Bundle) {
            val intent=Intent(context,PurcRepayBankcardListActivity::class.java);
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private val addCardClickListener = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            openAddCard()
        }
    }

    private val repayClickListener = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Only reachable while the button is enabled, which updateConfirmButton allows only
            // when selectedIndex is not -1; the chosen card's personLoanId, quickSignId and
            // signStatus are sent together.
            presenter.requestChangeCard((usableAdapter.getItem(usableAdapter.selectedIndex) as BankCardModel).personLoanId,
                    (usableAdapter.getItem(usableAdapter.selectedIndex) as BankCardModel).quickSignId,
                    (usableAdapter.getItem(usableAdapter.selectedIndex) as BankCardModel).signStatus,resultListener)
        }
    }

    /**
     * Handles the card-list response from onResume, pull-to-refresh and the reload after a
     * successful change.
     */
    private val dataListener = object : BankCardRequestHelper.RepayCardListCallback {
        override fun onSuccess(repayCardModel: RepayCardListResponse) {
            // The response can arrive after the page is gone, so views are not touched then.
            if (ActivityLifeCycleUtil.isActivityDestory(this@PurcRepayBankcardListActivity)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()

            repayTip = repayCardModel.withHoldDesc
            //可用卡列表
            val usableCardModels = repayCardModel.usableCards!!
            //是否显示这个空页面，根据可用卡列表的长度，长度不为0显示列表，为0显示空白页
            if (usableCardModels.size > 0) {
                // The first card flagged isRepayCard becomes both the repayment index and the
                // initial selection; the break keeps the first if several are flagged.
                usableAdapter.setCardModels(usableCardModels)
                for ((index, item) in repayCardModel.usableCards!!.withIndex()) {
                    if (item!!.isRepayCard) {//找到默认卡，即还款卡
                        usableAdapter.repayIndex = index
                        usableAdapter.selectedIndex = index
                        break
                    }
                }
                usableAdapter.notifyDataSetChanged()
                applyNoCardVisibility(false)
            } else {
                // With no usable cards both indices are set to -1, which keeps the confirm button
                // disabled and shows the empty view.
                usableAdapter.setCardModels(usableCardModels)
                usableAdapter.repayIndex = -1
                usableAdapter.selectedIndex = -1
                usableAdapter.notifyDataSetChanged()
                applyNoCardVisibility(true)
            }
            //不可用卡列表
            unusableAdapter.setCardModels(repayCardModel.unusableCards!!)
            unusableAdapter.notifyDataSetChanged()

            // Runs after both adapters have their new data, because it measures every row the
            // adapters now produce.
            adjustListHeights()
            updateConfirmButton()

            // Ends the pull-to-refresh header animation whether the load came from a pull or not.
            scrollView.refreshComplete()
        }

        // The lists keep whatever they showed before; only the progress and refresh indicators are
        // cleared.
        override fun onFailure(failMsg: String) {
            if (ActivityLifeCycleUtil.isActivityDestory(this@PurcRepayBankcardListActivity)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            scrollView.refreshComplete()
        }
    }

    /**
     * Result of the change-card request sent by the confirm button.
     */
    private val resultListener = object : BankCardRequestHelper.BindCardCallback {
        override fun onSuccess() {
            if (ActivityLifeCycleUtil.isActivityDestory(this@PurcRepayBankcardListActivity)) return
            ToastUtil.showMessage("设置成功")
            // SETTING reloads the list so the new repayment card is marked, OPEN hands the result
            // back and closes, and any other source stays on the page unchanged.
            when (sourceType) {
                PurcBindBankcardUtil.SourceType.SETTING -> presenter.requestRepayCardList(dataListener)
                PurcBindBankcardUtil.SourceType.OPEN -> {
                    listener?.onConfirmed()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                else -> {
                }
            }
        }

        // Shows a fixed message and ignores failMsg.
        override fun onFailure(failMsg: String) {
            if (ActivityLifeCycleUtil.isActivityDestory(this@PurcRepayBankcardListActivity)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            ToastUtil.showMessage("绑定失败，请换卡或重新绑定。如有疑问，请致电400-000-0000")
        }
    }

    // UI
    private lateinit var titleView: RxdCommonTitleView
    private lateinit var scrollView: RxdPullRefreshScrollView
    private lateinit var confirmButton: Button
    private lateinit var usableCardList: ListView
    private lateinit var noCardView: View
    private lateinit var unusableCardList: ListView
    private lateinit var usableAdapter: PurcRepayBankcardListAdapter
    private lateinit var unusableAdapter: PurcRepayBankcardListAdapter

    // Data
    private lateinit var presenter: BankCardRequestHelper
    /**
     * Set from each list response's withHoldDesc.
     */
    private var repayTip = ""
    /**
     * Decides what resultListener does after a successful change.
     */
    private lateinit var sourceType: PurcBindBankcardUtil.SourceType

    /**
     * initTitleBar must run before initAdapters, because it is where usableCardList and
     * unusableCardList are found.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purc_repay_bankcard_list)
        presenter = BankCardRequestHelper()
        initTitleBar()
        initAdapters()
        readSourceType()
    }

    /**
     * The list is requested on every resume, so a card added on the add-card page shows up on
     * return.
     */
    override fun onResume() {
        super.onResume()
        ProgressViewDialog.getInstance().showProgressDialog(this)
        presenter.requestRepayCardList(dataListener)
        StatisticsProcessorUtil.onResume(this, getString(R.string.purc_statistic_page_bankcard))
    }

    /**
     * Only the system back key notifies the listener and sets RESULT_CANCELED; the title bar back
     * button just finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        listener?.onCancelled()
        setResult(Activity.RESULT_CANCELED)
    }

    private fun initTitleBar() {
        //标题
        titleView = findViewById(R.id.common_title)

        // 返回键立即返回
        titleView.setLeftButton(R.drawable.rxd_icon_back, object : View.OnClickListener {
            // Closes without calling the listener or setting a result.
            override fun onClick(v: View?) {
                finish()
            }
        })
        titleView.setTitleText("还款卡设置")
        titleView.setRightText("代扣说明", object : View.OnClickListener {
            override fun onClick(v: View?) {
                showRuleDialog()
            }
        })
        // 刷新列表
        scrollView = findViewById(R.id.scroll_view)
        scrollView.initHeader()
        // A pull shows the same progress dialog and sends the same request as onResume.
        scrollView.setRefreshListener(object : RxdPullRefreshScrollView.RefreshListener {
            override fun onRefresh() {
                ProgressViewDialog.getInstance().showProgressDialog(this@PurcRepayBankcardListActivity)
                presenter.requestRepayCardList(dataListener)
            }

        })
        confirmButton = findViewById(R.id.confirm_btn)
        // Sends the change request for the selected card.
        confirmButton.setOnClickListener(repayClickListener)
        usableCardList = findViewById(R.id.usable_card_list)
        noCardView = findViewById(R.id.no_card)
        findViewById<View>(R.id.add_new_card).setOnClickListener(addCardClickListener)
        unusableCardList = findViewById(R.id.unusable_card_list)
    }

    private fun initAdapters() {
        // The boolean separates the selectable usable list from the unusable one; only the usable
        // list gets an item click listener.
        usableAdapter = PurcRepayBankcardListAdapter(this, true)
        unusableAdapter = PurcRepayBankcardListAdapter(this, false)
        usableCardList.setAdapter(usableAdapter)
        usableCardList.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Tapping a row only moves the selection; nothing is sent until the confirm button
                // is pressed.
                usableAdapter.selectedIndex = position
                usableAdapter.notifyDataSetChanged()
                updateConfirmButton()

            }
        })
        unusableCardList.setAdapter(unusableAdapter)
    }

    /**
     * The intent must carry a SourceType under "sourceType", because the cast has no fallback.
     */
    private fun readSourceType() {
        //通过intent进行跳转，放置一个tag，在onCreate的时候进行取出，判断是从哪里进行跳转的
        sourceType = intent.getSerializableExtra("sourceType") as PurcBindBankcardUtil.SourceType
    }

    /**
     * Only the empty view is toggled; the usable list itself stays visible.
     */
    private fun applyNoCardVisibility(visible: Boolean) {
        if (visible) noCardView.visibility = View.VISIBLE else noCardView.visibility = View.GONE
    }

    // 逐项测量列表项高度，使列表在滚动容器中完整展开
    private fun adjustListHeights() {
        // Each list sits inside a scroll view, so it is given the summed height of all rows plus
        // dividers and never scrolls on its own.
        var layoutParams: ViewGroup.LayoutParams = usableCardList.layoutParams
        val usableCount = usableAdapter.count
        var usableItemsHeight = 0
        for (position in 0 until usableCount) {
            val itemView = usableAdapter.getView(position, null, usableCardList)!!
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Unspecified measure specs let each row report its natural height.
            itemView.measure(0, 0)
            usableItemsHeight += itemView.measuredHeight
        }
        // Dividers sit between rows, so there are count - 1 of them; for example 3 rows of 120 px
        // with a 2 px divider give 2 * 2 + 360 = 364.
        layoutParams.height = usableCardList.dividerHeight * (usableCount - 1) + usableItemsHeight
        usableCardList.layoutParams = layoutParams

        layoutParams = unusableCardList.layoutParams
        val unusableCount = unusableAdapter.count
        var unusableItemsHeight = 0
        for (position in 0 until unusableCount) {
            val itemView = unusableAdapter.getView(position, null, unusableCardList)!!
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemView.measure(0, 0)
            unusableItemsHeight += itemView.measuredHeight
        }
        layoutParams.height = unusableCardList.dividerHeight * (unusableCount - 1) + unusableItemsHeight
        unusableCardList.layoutParams = layoutParams
    }

    /**
     * Enabled only when a different card is picked; with repayIndex 1, selecting row 1 disables it
     * and selecting row 2 enables it.
     */
    private fun updateConfirmButton() {
        confirmButton.isEnabled = usableAdapter.selectedIndex != -1 && usableAdapter.selectedIndex != usableAdapter.repayIndex
    }

    /**
     * Opens the add-card page with a nested bundle marking it as a repayment-card binding; the
     * list reloads in onResume on return.
     */
    private fun openAddCard() {
        var addNewCardIntent: Intent = Intent(this, PurcAddBankcardActivity::class.java);
        var addCardBundle: Bundle = Bundle()
        addCardBundle.putString("bind_new_card", "repay_card");
        addNewCardIntent.putExtra("add_new_card", addCardBundle);
        startActivity(addNewCardIntent)
    }

    /**
     * Click handler for the dialog's acknowledge button; it does nothing, so the dialog's own
     * handling decides what happens.
     */
    private object RuleDialogKnownListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    /**
     * Click handler passed as the dialog's dismiss action; it also does nothing.
     */
    private object RuleDialogDismissListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    /**
     * Shows the withholding rules in a dialog with a single acknowledge button, opened from the
     * title bar's right text.
     */
    private fun showRuleDialog() {
        RxdCommonDialog.show3(fragmentManager, "",
                "1) 还款日当天，乐业贷将从您的易付宝余额、零钱宝扣除相应资金，用于贷款还款；\n" +
                        "2) 余额不足时，将从默认还款卡扣款，请确保您的账户余额充足，以免逾期影响您的征信；",
                "", "", getString(R.string.rxd_known), RuleDialogKnownListener, RuleDialogDismissListener,true)

    }
}
