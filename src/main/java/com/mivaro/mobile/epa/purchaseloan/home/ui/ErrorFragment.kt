/*
 * Shows an error screen with a title bar, a message and a refresh control, and talks to the rest
 * of the home screen through the default EventBus. The message comes first from the "errorMsg"
 * argument and can be replaced later by a PurcHomeEvent with key "1"; tapping refresh posts a
 * PurcHomeEvent with key "0". Registration lasts from onCreate to onDestroy, so an event can
 * arrive before the view exists; errorTextView is then still null and the update is skipped.
 */
package com.mivaro.mobile.epa.purchaseloan.home.ui

import android.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.home.PurcHomeEvent
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A simple [Fragment] subclass.
 */
class ErrorFragment : Fragment() {
    private var errorTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_purc_home_error, container, false)
        initViews(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(mainHomeEvent: PurcHomeEvent) {
        // Only key "1" carries an error message; other keys, including the "0" refresh event this
        // fragment posts itself, are ignored.
        if (mainHomeEvent.key != "1") {
            return
        }
        // For key "1" the value is cast to String; an empty one leaves the current text unchanged.
        val errorMsg = mainHomeEvent.value as String
        if (!TextUtils.isEmpty(errorMsg)) {
            errorTextView?.setText(errorMsg)
        }
    }

    /**
     * 初始化界面
     */
    private fun initViews(view: View?) {
        val titleView = view!!.findViewById(R.id.mainhome_error_titleView) as RxdCommonTitleView
        titleView.setTitle(R.string.title_headline_wayward_loan)
        // The back button closes the hosting activity.
        titleView.setLeftButton(R.drawable.rxd_icon_back, View.OnClickListener { activity.finish() })

        val refreshText = view.findViewById(R.id.tv_mainhome_refresh) as TextView
        refreshText.setOnClickListener(RefreshClickListener)

        errorTextView = view.findViewById(R.id.tv_mainhome_error_content) as TextView


        val data = arguments
        if (data != null) {
            val errorMsg = data.getString("errorMsg")
            if (!TextUtils.isEmpty(errorMsg)) {
                errorTextView?.setText(errorMsg)
            }
        }
    }

    private object RefreshClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // handleEvent ignores key "0", so this fragment does not react to its own refresh
            // request.
            EventBus.getDefault().post(PurcHomeEvent("0", ""))
        }
    }

}
