/*
 * Shows the title and text of one notice, passed in as a PurcNotifyModel extra, with a back button
 * in the title bar that closes the screen. onCreate must inflate the layout before the views are
 * looked up, and look them up before the title bar and the notice are filled in.
 */
package com.mivaro.mobile.epa.purchaseloan.kit.notify

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ParamKeys
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView

class PurcNotifyDetailActivity : Activity() {
    private var titleView: RxdCommonTitleView? = null
    private var titleTextView: TextView? = null
    private var contentTextView: TextView? = null
    private var notifyModel: PurcNotifyModel? = null

    private fun initViews() {
        titleView = findViewById(R.id.common_title_view) as RxdCommonTitleView
        titleTextView = findViewById(R.id.tv_notify_title) as TextView
        contentTextView = findViewById(R.id.tv_notify_content) as TextView
    }

    private fun initTitleBar() {
        titleView!!.setTitle(R.string.rxd_title_headline_notify_detail)
        // Finishing is skipped when ActivityLifeCycleUtil reports the Activity as already
        // destroyed.
        titleView!!.setLeftButton(R.drawable.rxd_icon_back, View.OnClickListener { if (!ActivityLifeCycleUtil.isActivityDestory(this@PurcNotifyDetailActivity)) finish() })
    }


    private fun parseIntent() {
        // The key must match the one PurcNotifyBanner uses when it puts the model into the Intent,
        // or the model is null.
        notifyModel = intent.getParcelableExtra<PurcNotifyModel>(ParamKeys.NotifyModelKeys.INSTANCE.notifyModelKey)
    }

    /**
     * A missing model or an empty field leaves whatever text the layout already shows.
     */
    private fun showNotify(model: PurcNotifyModel?) {
        if (model != null) {
            if (!TextUtils.isEmpty(model.noticeTitle)) {
                titleTextView!!.text = model.noticeTitle
            }

            if (!TextUtils.isEmpty(model.noticeInfo)) {
                contentTextView!!.text = model.noticeInfo
            }

        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_rxd_notify_detail)
        initViews()
        initTitleBar()
        parseIntent()
        showNotify(notifyModel)
    }


}
