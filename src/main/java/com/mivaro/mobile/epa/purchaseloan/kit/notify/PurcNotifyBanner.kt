/*
 * Shows one notice at a time as a Crouton banner on top of an Activity, keeping the banner, its
 * Activity and the dismiss listener in singleton state. showNotify replaces any current banner,
 * inflates the notice layout and registers BannerLifecycle, so the banner and its Activity
 * reference are dropped when that Activity is destroyed. Tapping the banner runs
 * NotifyClickListener, which opens the notice URL or a detail screen. Tapping the close icon hides
 * the banner and notifies dismissListener.
 */
package com.mivaro.mobile.epa.purchaseloan.kit.notify

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.mivaro.mobile.epa.kits.view.MarqueeTextView
import com.mivaro.mobile.epa.kits.view.crouton.Configuration
import com.mivaro.mobile.epa.kits.view.crouton.Crouton
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ParamKeys

/**
 * 公告信息显示类
 */


object PurcNotifyBanner {

    private var crouton: Crouton? = null
    private var bannerActivity: Activity? = null
    private var lastText: String? = null
    private val croutonConfig: Configuration
    private var visible: Boolean = false
    var dismissListener: NotifyDismissListener? = null
        private set

    init {
        // This one configuration is shared by every banner that showNotify builds.
        croutonConfig = Configuration.Builder().setDuration(-1).build()
        visible = true
    }

    /**
     * Convenience entry that supplies the default tap behaviour for the given notice.
     */
    fun show(activity: Activity, notifyModel: PurcNotifyModel, displayTime: Int) {
        showNotify(activity, notifyModel, NotifyClickListener(notifyModel, activity), displayTime)
    }

    fun showNotify(activity: Activity?, notifyModel: PurcNotifyModel, listener: View.OnClickListener?, displayTime: Int) {
        if (activity == null) {
            return
        }
        // Hiding the previous banner first keeps at most one banner on screen, and this happens
        // even when the new notice turns out to have no text.
        if (crouton != null) {
            crouton!!.hide()
            crouton = null
        }
        lastText = ""
        val view = LayoutInflater.from(activity).inflate(R.layout.view_rxd_notify, null)
        val mTextView = view.findViewById(R.id.mtv_notify) as MarqueeTextView
        val closeImame = view.findViewById(R.id.iv_close) as ImageView

        // A notice with empty noticeInfo shows nothing and leaves bannerActivity and the lifecycle
        // registration as they were.
        if (!TextUtils.isEmpty(notifyModel.noticeInfo)) {
            mTextView.setText(notifyModel.noticeInfo)
            if (listener != null) {
                view.setOnClickListener(listener)
            }
            crouton = Crouton.make(activity, view, displayTime, croutonConfig)
            closeImame.setOnClickListener(NotifyCloseListener)
            bannerActivity = activity
            // Unregistering first keeps the same callback object from being registered twice when
            // several banners are shown from one Activity.
            activity.application.unregisterActivityLifecycleCallbacks(BannerLifecycle)
            activity.application.registerActivityLifecycleCallbacks(BannerLifecycle)
            crouton!!.show()
        }
    }


    private object NotifyCloseListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The crouton field is not cleared here, so a later showNotify or the Activity's
            // destruction still finds and clears it.
            crouton!!.hide()
            if (dismissListener != null) {
                dismissListener!!.onDismiss()
            }

        }

    }

    private object BannerLifecycle : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: Activity) {
            // Only the destruction of the Activity hosting the banner matters here; clearing the
            // references keeps the singleton from holding a destroyed Activity.
            if (activity === bannerActivity) {
                crouton?.hide()
                crouton = null
                bannerActivity = null
                activity.application.unregisterActivityLifecycleCallbacks(this)
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    private class NotifyClickListener
    /**
     * Instantiates a new NotifyClickListener.
     *
     * @param activity the activity
     */
    (private val notifyModel: PurcNotifyModel, private val activity: Activity) : View.OnClickListener {

        override fun onClick(v: View?) {
            // A URL must start with "http", which also admits https, to open in the web display.
            // Any other non-empty URL makes the tap do nothing. Only an empty URL opens
            // PurcNotifyDetailActivity, with the whole model passed as a Parcelable extra.
            if (!TextUtils.isEmpty(notifyModel.noticeUrl)) {
                val url = notifyModel.noticeUrl
                if (url!!.startsWith("http")) {
                    H5DisplayHelper.startH5Display(activity, url = url)
                }
            } else {
                val intent = Intent(activity, PurcNotifyDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable(ParamKeys.NotifyModelKeys.INSTANCE.notifyModelKey, notifyModel)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }

        }
    }

    interface NotifyDismissListener {
        fun onDismiss()
    }
}
