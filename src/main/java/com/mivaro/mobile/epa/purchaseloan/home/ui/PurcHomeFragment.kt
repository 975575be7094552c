/*
 * Shows the purchase-loan home screen: a pull-to-refresh page with a quota card, an advert
 * carousel and notice banners. onCreateView builds the views, creates the notice request and calls
 * loadContent, which fetches adverts and notices; pulling down posts a PurcHomeEvent and reloads
 * the same content. Home data comes back through EventBus as a PurcHomeEvent whose Bundle carries
 * a PurcHomeModel. renderHome then swaps the card in cardContainer to match the first quota entry.
 * Taps on the fixed rows and on the card buttons go through onClick, which picks the action by
 * view id and records a statistics event.
 */
package com.mivaro.mobile.epa.purchaseloan.home.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.activation.PurcActivationLauncher
import com.mivaro.mobile.epa.purchaseloan.base.BaseFragment
import com.mivaro.mobile.epa.purchaseloan.config.H5Urls
import com.mivaro.mobile.epa.purchaseloan.config.PurchaseConstants.ProfileDictionary
import com.mivaro.mobile.epa.purchaseloan.config.PurchaseConstants.ShareCodes
import com.mivaro.mobile.epa.purchaseloan.h5launch.H5Navigator
import com.mivaro.mobile.epa.purchaseloan.home.AdvertHelper
import com.mivaro.mobile.epa.purchaseloan.home.PurcHomeEvent
import com.mivaro.mobile.epa.purchaseloan.home.adapter.AdvertPagerAdapter
import com.mivaro.mobile.epa.purchaseloan.home.carouse.RxdCarouselView
import com.mivaro.mobile.epa.purchaseloan.home.model.AdvertListModel
import com.mivaro.mobile.epa.purchaseloan.home.model.PurcHomeModel
import com.mivaro.mobile.epa.purchaseloan.home.model.PurcHomeQuotaInfoModel
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper
import com.mivaro.mobile.epa.purchaseloan.kit.notify.NotifyContract
import com.mivaro.mobile.epa.purchaseloan.kit.notify.PurcNotifyBanner
import com.mivaro.mobile.epa.purchaseloan.kit.notify.PurcNotifyModel
import com.mivaro.mobile.epa.purchaseloan.kit.notify.PurcNotifyRequest
import com.mivaro.mobile.epa.purchaseloan.settings.PurcSettingActivity
import com.mivaro.mobile.epa.rxdcommonsdk.util.ProgressDialogHelper
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdPullRefreshScrollView
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

/**
 * The fragment itself is the click listener for each fixed row and card button it wires up;
 * onClick tells them apart by view id.
 */
class PurcHomeFragment : BaseFragment(), View.OnClickListener {
    private var titleView: RxdCommonTitleView? = null
    private var scrollView: RxdPullRefreshScrollView? = null
    private var carouselView: RxdCarouselView? = null
    private var carouselAdapter: AdvertPagerAdapter? = null
    private var cardContainer: FrameLayout? = null

    /**
     * Filled by renderHome from the home model and null until the first home event with key "2"
     * arrives, so the My loan row does nothing before then.
     */
    private var myLoanUrl: String? = null
    private var dhbUrl: String? = null

    /**
     * Loads the advert list for the carousel; it exists from construction, unlike notifyPresenter.
     */
    private val homePresenter = AdvertHelper()
    /**
     * Assigned only in notifyView.onPresenterReady; loadContent reads it, so it must be set before
     * the first loadContent call.
     */
    private lateinit var notifyPresenter: NotifyContract.NotifyPresenter
    /**
     * Set from each home event with key "2"; reading it earlier throws because it is lateinit.
     */
    private lateinit var homeModel: PurcHomeModel

    /**
     * Receives the notice request's results; both result paths first ask the progress helper to
     * dismiss, and act only when dismissProgress returns false.
     */
    private val notifyView = object : NotifyContract.NotifyView {
        override fun onFail(msg: String) {
            if (!ProgressDialogHelper.instance.dismissProgress(activity, this@PurcHomeFragment)) {
                ToastUtil.showMessage(activity, msg)
            }
        }

        override fun onSuccess(notifyModel: PurcNotifyModel) {
            if (!ProgressDialogHelper.instance.dismissProgress(activity, this@PurcHomeFragment)) {
                showNotify(notifyModel)
            }
        }

        override fun onPresenterReady(iPresenter: NotifyContract.NotifyPresenter) {
            notifyPresenter = iPresenter
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_purc_home, container, false)
        initViews(view)
        // Created before loadContent because loadContent calls notifyPresenter, which is only
        // assigned through onPresenterReady on notifyView.
        PurcNotifyRequest(notifyView)
        loadContent()
        return view
    }

    /**
    * EventBus注册
    */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration lasts from onCreate to onDestroy, pairing with the unregister call below;
        // handleEvent is delivered on the main thread.
        EventBus.getDefault().register(this) //注册事件
        super.onCreate(savedInstanceState)
    }

    /**
    * 解注册EventBus
    */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this) //解注册
        super.onDestroy()
    }

    private fun initViews(view: View?) {
        if (view == null) return
        titleView = view.findViewById(R.id.title_view) as RxdCommonTitleView
        // The back button finishes the host activity rather than just this fragment.
        titleView?.setLeftButton(R.drawable.rxd_icon_back, View.OnClickListener { activity.finish() })
        titleView?.setTitle(R.string.title_headline_wayward_loan)

        scrollView = view.findViewById(R.id.scrollview_home_pullrefresh) as RxdPullRefreshScrollView
        scrollView?.initHeader() //初始化下拉刷新
        // Each pull-down calls requestHomeData; the refresh header is closed again in handleEvent.
        scrollView?.setRefreshListener(object : RxdPullRefreshScrollView.RefreshListener {
            override fun onRefresh() { requestHomeData() }
        })

        cardContainer = view.findViewById(R.id.fl_home_card_container) as FrameLayout
        // Shows the placeholder card until renderHome replaces the container's children.
        View.inflate(activity, R.layout.layout_purc_home_initial_fund_valid, cardContainer)

        view.findViewById<View>(R.id.rl_home_my_loan).setOnClickListener(this)
        view.findViewById<View>(R.id.rl_home_setting).setOnClickListener(this)

        carouselView = view.findViewById(R.id.rcv_advertise_view) as RxdCarouselView
        // Sizes the carousel once, after its first layout gives it a real width; the listener
        // removes itself so later layouts do not resize it.
        carouselView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width: Int = carouselView?.width?:0
                //按固定宽高比设置轮播图高度
                carouselView?.layoutParams?.height = (width * 0.23323615160349853).toInt()
                carouselView?.invalidate()
                // removeOnGlobalLayoutListener exists from API 16; older versions only have the
                // removeGlobalOnLayoutListener spelling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    carouselView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                } else {
                    carouselView?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
                }
            }
        })
        carouselView?.invalidate()
        carouselView?.addPagerAndIndicator()
        carouselAdapter = AdvertPagerAdapter(activity)
        // Advert taps open the link in the in-app web page with the default options of
        // openWebPage.
        carouselAdapter?.setListener(object : AdvertPagerAdapter.AdvertClickListener {
            override fun onAdvertClick(link: String) {
                openWebPage(link)
            }
        })
        // carouselAdapter was assigned just above, so the !! cannot fail here.
        carouselView?.setAdapter(carouselAdapter!!)

        view.findViewById<View>(R.id.tv_faq).setOnClickListener(this)
    }

    /**
    * 获取首页数据
    */
    private fun requestHomeData() {
        // Posts key "0" with an empty value as the home-data request; data is expected back as a
        // PurcHomeEvent with key "2", while loadContent reloads adverts and notices.
        EventBus.getDefault().post(PurcHomeEvent("0", ""))
        loadContent()
    }

    /**
    * @param mainHomeEvent 处理首页数据请求回调
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(mainHomeEvent: PurcHomeEvent) {
        // Only key "2" carries home data; any other key skips rendering but still ends the refresh
        // below.
        if (mainHomeEvent.key == "2") {
            // The value must be a Bundle holding a serialized PurcHomeModel under "homeData";
            // anything else makes these casts throw ClassCastException.
            val bundle = mainHomeEvent.value as Bundle
            homeModel = bundle.getSerializable("homeData") as PurcHomeModel
            renderHome(homeModel)
        }
        // Runs for every event, so a pull-refresh is closed even when nothing was rendered.
        scrollView!!.refreshComplete() //关闭下拉刷新
    }

    /**
    * @param model 渲染首页内容
    */
    private fun renderHome(model: PurcHomeModel) {
        dhbUrl = model.dhbUrl
        myLoanUrl = model.myLoanUrl
        // Only the first quota entry is shown; the list must hold at least one entry or this index
        // throws.
        val quotaModel = model.quotaInfoModelList[0]
        // Formatted once here; an empty result is replaced by "0.00" when the card is filled
        // below.
        val availableQuota = formatAmount(quotaModel.availableQuota)
        val totalQuota = formatAmount(quotaModel.quota)
        val admit = quotaModel.isAdmit
        var view: View? = null
        // The old card, including the placeholder from initViews, is removed first; if pageStatus
        // is not "02", nothing is inflated and the container stays empty.
        cardContainer?.removeAllViews()
        when (model.pageStatus) {
            "02" -> {
                //按额度类型、额度状态和有效状态选择卡片布局
                when (quotaModel.quotaType) {
                    // Example: quotaType code01, a quotaStatus other than houseDefaultCode and
                    // isVaild code02 inflate the valid-quota card with its reapply button, and the
                    // quota fields are then filled below.
                    ShareCodes.INSTANCE.code01, ShareCodes.INSTANCE.code02 -> {
                        // houseDefaultCode picks the business-operate cards, which get no reapply
                        // button; any other status gets the quota cards that have one.
                        if (quotaModel.quotaStatus == ProfileDictionary.INSTANCE.houseDefaultCode) {
                            when (quotaModel.isVaild) {
                                ShareCodes.INSTANCE.code01 -> {
                                    view = View.inflate(activity, R.layout.layout_purc_home_business_operate_invalid, cardContainer)
                                }
                                ShareCodes.INSTANCE.code02 -> {
                                    view = View.inflate(activity, R.layout.layout_purc_home_business_operate_valid, cardContainer)
                                }
                                else -> {
                                    view = View.inflate(activity, R.layout.layout_purc_home_initial_fund_valid, cardContainer)
                                    view.tag = "default"
                                }
                            }
                        } else {
                            when (quotaModel.isVaild) {
                                ShareCodes.INSTANCE.code01 -> {
                                    view = View.inflate(activity, R.layout.layout_purc_home_quota_invalid, cardContainer)
                                    view.findViewById<View>(R.id.tv_home_hint).visibility = View.VISIBLE
                                    view.findViewById<View>(R.id.tv_home_apply_again).visibility = View.VISIBLE
                                    // The quota model rides on the button's tag so onClick can
                                    // check its freeze and validity flags without reading fragment
                                    // state.
                                    view.findViewById<View>(R.id.tv_home_apply_again).tag = quotaModel
                                    view.findViewById<View>(R.id.tv_home_apply_again).setOnClickListener(this)
                                }
                                ShareCodes.INSTANCE.code02 -> {
                                    view = View.inflate(activity, R.layout.layout_purc_home_quota_valid, cardContainer)
                                    view.findViewById<View>(R.id.tv_home_hint).visibility = View.VISIBLE
                                    view.findViewById<View>(R.id.tv_home_apply_again).visibility = View.VISIBLE
                                    view.findViewById<View>(R.id.tv_home_apply_again).tag = quotaModel
                                    view.findViewById<View>(R.id.tv_home_apply_again).setOnClickListener(this)
                                }
                                else -> {
                                    view = View.inflate(activity, R.layout.layout_purc_home_initial_fund_valid, cardContainer)
                                    view.tag = "default"
                                }
                            }
                        }
                    }
                    else -> {
                        //其它额度类型显示默认卡片
                        view = View.inflate(activity, R.layout.layout_purc_home_initial_fund_valid, cardContainer)
                        view.tag = "default"
                    }
                }
            }
        }
        // A null view (pageStatus not "02") or one tagged "default" is left as inflated; any other
        // card must contain all five text views, or the casts below fail.
        if (view != null && "default" != view.tag) {
            val tvHomeTotalQuota = view?.findViewById(R.id.tv_home_total_quota) as TextView
            val tvHomeAvailableQuota = view?.findViewById(R.id.tv_home_available_quota) as TextView
            val tvHomeFrozenTip = view?.findViewById(R.id.tv_home_frozen_tip) as TextView
            val tvExchangeRate = view?.findViewById(R.id.tv_exchange_rate) as TextView
            val tvEffectiveDate = view?.findViewById(R.id.tv_effective_date) as TextView

            tvHomeFrozenTip.tag = admit
            tvHomeFrozenTip.setOnClickListener(this)
            // payCode05 shows the frozen tip and payCode06 hides it; any other value keeps the
            // visibility set in the layout.
            if (admit == ProfileDictionary.INSTANCE.payCode05) {
                tvHomeFrozenTip.visibility = View.VISIBLE
            } else if (admit == ProfileDictionary.INSTANCE.payCode06) {
                tvHomeFrozenTip.visibility = View.GONE
            }
            // A non-empty rateType always shows the rate line, but only "01", "02" or "03" with a
            // non-empty rate replace its text; otherwise the layout's text stays.
            if (!TextUtils.isEmpty(quotaModel.rateType)) {
                tvExchangeRate.visibility = View.VISIBLE
                when (quotaModel.rateType) {
                    "01" -> {
                        //有效日利率
                        if (!TextUtils.isEmpty(quotaModel.riskPriceMiniRate)) {
                            tvExchangeRate.text = "日利率 ${quotaModel.riskPriceMiniRate}%"
                        }
                    }
                    "02" -> {
                        //有效年利率
                        if (!TextUtils.isEmpty(quotaModel.riskPriceMiniRate)) {
                            tvExchangeRate.text = "年利率 ${quotaModel.riskPriceMiniRate}%"
                        }
                    }
                    "03" -> {
                        //有效月利率
                        if (!TextUtils.isEmpty(quotaModel.riskPriceMiniRate)) {
                            tvExchangeRate.text = "月利率 ${quotaModel.riskPriceMiniRate}%"
                        }
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps the line's space in the card.
                tvExchangeRate.visibility = View.INVISIBLE
            }
            // Both dates are required; if either is empty the line is hidden.
            if (!TextUtils.isEmpty(quotaModel.effectDate) && !TextUtils.isEmpty(quotaModel.expiryDate)) {
                tvEffectiveDate.visibility = View.VISIBLE
                tvEffectiveDate.text = "有效期 ${quotaModel.effectDate} 至 ${quotaModel.expiryDate}"
            } else {
                tvEffectiveDate.visibility = View.INVISIBLE
            }
            if (TextUtils.isEmpty(totalQuota)) {
                tvHomeTotalQuota.text = "0.00"
            } else {
                tvHomeTotalQuota.text = totalQuota
            }
            if (TextUtils.isEmpty(availableQuota)) {
                tvHomeAvailableQuota.text = "0.00"
            } else {
                tvHomeAvailableQuota.text = availableQuota
            }
        }
    }

    /**
     * 展示消息公告
     */
    private fun showNotify(model: PurcNotifyModel) {
        // Passes the host activity and the ll_notice_bars container id to PurcNotifyBanner, which
        // places the notice.
        PurcNotifyBanner.show(activity, model, R.id.ll_notice_bars)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_home_my_loan -> {
                // Does nothing until renderHome has set myLoanUrl; the page opens with its title
                // hidden and sjmhUrl as the back target, and the click is counted only when the
                // page opens.
                if (myLoanUrl != null) {
                    openWebPage(myLoanUrl!!, true, backUrl = H5Urls.INSTANCE.sjmhUrl)
                    StatisticsProcessorUtil.setCustomEventOnClick("clickno", ResUtil.getString(activity, R.string.purc_statistic_click_home_my_loan))
                }
            }
            R.id.rl_home_setting -> {
                // Opens the settings screen as a new activity on top of the host.
                startActivity(Intent(activity, PurcSettingActivity::class.java))
                StatisticsProcessorUtil.setCustomEventOnClick("clickno", ResUtil.getString(activity, R.string.purc_statistic_click_home_setting))
            }
            R.id.tv_home_apply_again -> {
                //该逻辑是重新开通
                val obj= view.tag as PurcHomeQuotaInfoModel
                // The freeze check comes first, so a quota that is both frozen and invalid shows
                // the frozen message; only a quota that is neither starts activation, and a
                // successful activation finishes the host activity.
                if (obj.isAdmit == ProfileDictionary.INSTANCE.payCode05) {
                    ToastUtil.showMessage(activity, activity.resources.getString(R.string.purc_home_is_freeze))
                } else if (obj.isVaild == ShareCodes.INSTANCE.code01) {
                    ToastUtil.showMessage(activity, activity.resources.getString(R.string.purc_home_vaild_invalid))
                } else {
                    PurcActivationLauncher.open(activity, object : PurcActivationLauncher.OpenResultListener {
                        override fun onActivated() {
                            activity.finish()
                        }
                    })
                }
                // Counted for every tap, whichever branch ran above.
                StatisticsProcessorUtil.setCustomEventOnClick("clickno", ResUtil.getString(activity, R.string.purc_statistic_click_home_reopen_btn))
            }
            R.id.tv_home_frozen_tip -> {
                ToastUtil.showMessage(activity, activity.resources.getString(R.string.purc_home_is_freeze))
                StatisticsProcessorUtil.setCustomEventOnClick("clickno", ResUtil.getString(activity, R.string.purc_statistic_click_home_freeze_btn))
            }
            R.id.tv_faq -> {
                H5Navigator.openH5Page(activity)
                StatisticsProcessorUtil.setCustomEventOnClick("clickno", ResUtil.getString(activity, R.string.purc_statistic_click_home_help_center))
            }
        }
    }

    private fun loadContent() {
        homePresenter.requestAdvert(object : AdvertHelper.AdvertCallback {
            override fun onAdvertLoaded(advertModel: AdvertListModel?) {
                // The advert callback may arrive after the fragment is gone; returning early keeps
                // it from touching views then.
                if (ActivityLifeCycleUtil.isFragmentDestory(activity, this@PurcHomeFragment)) return
                // A null model or an empty advert list hides the carousel instead.
                if (advertModel != null && advertModel.advertList.size != 0) {
                    carouselView?.visibility = View.VISIBLE
                    carouselAdapter!!.updateAdverts(advertModel)
                    carouselAdapter!!.notifyDataSetChanged()
                    // Auto-scroll starts only with two or more pages; a single advert stays still.
                    if (carouselAdapter!!.count > 1) {
                        carouselView?.startAutoScroll()
                    }
                } else {
                    carouselView?.visibility = View.GONE
                }
            }
        })
        // Asks for notices for "homepage"; the result arrives in notifyView's onSuccess or onFail.
        notifyPresenter.requestNotify("homepage", "1.0.0")
    }

    /**
     * The defaults show the title bar and pass an empty back URL, which is what advert links use.
     */
    private fun openWebPage(url: String, isTitleHide: Boolean = false, backUrl: String = "") {
        H5DisplayHelper.startH5Display(activity, url = url, backUrl = backUrl, isTitleHide = isTitleHide)
    }

    private fun formatAmount(s: String?): String {
        return AmountUtils.amountFormat(s)
    }

    override fun onResume() {
        super.onResume()
        // Reports the home page to the statistics tool each time the fragment resumes.
        StatisticsProcessorUtil.onResume(this, getString(R.string.purc_statistic_page_home))
    }

    /**
     * Lazily created map from view id to found view; it is cleared in onDestroyView so views from
     * a destroyed hierarchy are not returned.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun clearViews() {
        viewCache?.clear()
    }
    override fun findCachedView(p: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing id is stored as null, which the check below treats as not cached, so it is
        // looked up again on the next call.
        var v = viewCache!![p]
        if (v == null) {
            // Returns null without caching while the fragment has no view, that is before
            // onCreateView or after the view is destroyed.
            val root = view ?: return null
            v = root.findViewById(p)
            viewCache!![p] = v
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
