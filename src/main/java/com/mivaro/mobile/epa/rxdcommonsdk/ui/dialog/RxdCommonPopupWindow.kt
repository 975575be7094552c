/*
 * Shows a bottom sheet of up to four text buttons through one lazily created, shared PopupWindow.
 * Callers go through showPopup or showPopupWithoutMiddle, which store the click listeners in the
 * companion, pack the labels into a Bundle and pass it to display. display inflates or reuses the
 * layout, rebinds and hides every button, then reveals those with non-empty labels, and shows the
 * window unless it is already showing. Dismissal clears the content view and all view fields, so
 * the next call inflates afresh.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.mivaro.mobile.epa.rxdcommonsdk.R

/**
 * One shared window for the whole process: every showPopup call reuses this object and the
 * listeners held in the companion; its view is kept only while the popup shows.
 */
class RxdCommonPopupWindow private constructor() : PopupWindow() {
	/**
	 * These view references are null until bindViews runs and again after dismiss, so every !!
	 * below depends on display binding them first.
	 */
	private var topButton: TextView? = null
	private var middleLayout: View? = null
	private var middleButton: TextView? = null
	private var bottomButton: TextView? = null
	private var cancelButton: TextView? = null
	private var popupView: View? = null
	
	companion object {
		//创建单例实例
		val instance: RxdCommonPopupWindow by lazy { RxdCommonPopupWindow() }
		private val TAG = "RxdCommonPopupWindow"
		/**
		 * Each showPopup call overwrites these, so a click always reaches the listener from the
		 * latest call, even if it changed the already showing popup.
		 */
		private var onTopClickListener: View.OnClickListener? = null
		private var onMiddleClickListener: View.OnClickListener? = null
		private var onBottomClickListener: View.OnClickListener? = null
		private var onCancelClickListener: View.OnClickListener? = null
		// 上层弹框入参KEY
		private var topKey = "tvTop"
		private var middleKey = "tvMiddle"
		private var bottomKey = "tvBottom"
		private var cancelKey = "tvCancel"
		
		/**
		 * 仅仅展示两个button的样式
		 */
		fun showPopupWithoutMiddle(context: Context,
		                           parentView: View,
		                           tvTopMsg: String,
		                           tvBottomMsg: String,
		                           tvCancelMsg: String,
		                           onTvTopClickListener: View.OnClickListener,
		                           onTvBottomClickListener: View.OnClickListener,
		                           onTvCancelClickListener: View.OnClickListener): RxdCommonPopupWindow {
			// The empty middle label keeps the middle row hidden, because applyBundle skips empty
			// strings, and the middle listener is left null.
			return showPopup(context, parentView, tvTopMsg, "", tvBottomMsg, tvCancelMsg, onTvTopClickListener, null, onTvBottomClickListener, onTvCancelClickListener)
		}
		
		/**
		 * 展示dialog的代码，外部使用只需在这里调用就可以了。
		 */
		fun showPopup(context: Context,
		              parentView: View,
		              tvTopMsg: String,
		              tvMiddle: String,
		              tvBottomMsg: String,
		              tvCancelMsg: String,
		              onTvTopClickListener: View.OnClickListener,
		              onMiddleClickListener: View.OnClickListener?,
		              onTvBottomClickListener: View.OnClickListener,
		              onTvCancelClickListener: View.OnClickListener): RxdCommonPopupWindow {
			onTopClickListener = onTvTopClickListener
			// Inside the companion, this refers to the companion, so the parameter is stored in
			// the companion field of the same name.
			this.onMiddleClickListener = onMiddleClickListener
			onBottomClickListener = onTvBottomClickListener
			onCancelClickListener = onTvCancelClickListener
			val popupWindow = instance
			val bundle = Bundle()
			bundle.putString(topKey, tvTopMsg)
			bundle.putString(middleKey, tvMiddle)
			bundle.putString(bottomKey, tvBottomMsg)
			bundle.putString(cancelKey, tvCancelMsg)
			popupWindow.display(context, parentView, bundle)
			return popupWindow
		}
	}
	
	private fun bindViews(view: View) {
		topButton = view.findViewById<View>(R.id.tv_rxd_common_popup_window_btn_top) as TextView
		middleLayout = view.findViewById(R.id.ll_rxd_common_popup_window_middle)
		middleButton = view.findViewById<View>(R.id.tv_rxd_common_popup_window_btn_middle) as TextView
		bottomButton = view.findViewById<View>(R.id.tv_rxd_common_popup_window_btn_bottom) as TextView
		cancelButton = view.findViewById<View>(R.id.tv_rxd_common_popup_window_btn_cancel) as TextView
	}
	
	private fun bindClickListeners() {
		// Dismissing first runs the dismiss listener, which nulls the view fields, and then the
		// stored listener gets the clicked view.
		topButton!!.setOnClickListener {
			dismiss()
			onTopClickListener?.onClick(it)
		}
		middleButton!!.setOnClickListener {
			dismiss()
			onMiddleClickListener?.onClick(it)
		}
		bottomButton!!.setOnClickListener {
			dismiss()
			onBottomClickListener?.onClick(it)
		}
		cancelButton!!.setOnClickListener {
			dismiss()
			onCancelClickListener?.onClick(it)
		}
	}
	
	private fun hideButtons() {
		topButton!!.visibility = View.GONE
		// The middle row is hidden by its container, not by the button, so the whole row
		// disappears.
		middleLayout!!.visibility = View.GONE
		bottomButton!!.visibility = View.GONE
		cancelButton!!.visibility = View.GONE
	}
	
	private fun configureWindow() {
		// Both sizes are MATCH_PARENT, so the window covers the full screen and the background
		// fills the area around the buttons.
		width = ViewGroup.LayoutParams.MATCH_PARENT
		height = ViewGroup.LayoutParams.MATCH_PARENT
		isFocusable = true
		// toInt is needed because this literal exceeds the Int range and is typed as a Long.
		setBackgroundDrawable(ColorDrawable(0xB0000000.toInt()))
	}
	
	private fun applyBundle(bundle: Bundle?) {
		bundle?.let {
			// A missing key yields "", and a null bundle reveals nothing, so every button stays
			// hidden.
			val topValue = it.getString(topKey, "")
			val middleValue = it.getString(middleKey, "")
			val bottomValue = it.getString(bottomKey, "")
			val cancelValue = it.getString(cancelKey, "")
			if (!TextUtils.isEmpty(topValue)) {
				topButton!!.text = topValue
				topButton!!.visibility = View.VISIBLE
			}
			if (!TextUtils.isEmpty(middleValue)) {
				middleLayout!!.visibility = View.VISIBLE
				middleButton!!.text = middleValue
			}
			if (!TextUtils.isEmpty(bottomValue)) {
				bottomButton!!.text = bottomValue
				bottomButton!!.visibility = View.VISIBLE
			}
			if (!TextUtils.isEmpty(cancelValue)) {
				cancelButton!!.text = cancelValue
				cancelButton!!.visibility = View.VISIBLE
			}
		}
	}
	
	/**
	 * 弹框显示方法
	 */
	private fun display(context: Context, view: View, bundle: Bundle?) {
		// This is the same object as this whenever display is reached through showPopup.
		val digLogLightOff = instance
		val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		// Inflated when no view is held; calls made while showing reuse the view, and their context
		// only supplies the inflater. The view is released on dismiss.
		if (popupView == null) {
			popupView = mInflater.inflate(R.layout.popup_window_rxd_common, null, false)
		}
		// Binding runs on every call because dismiss nulls the fields, and a reused view still
		// needs its listeners attached.
		bindViews(popupView!!)
		// 按钮点击时先关闭弹框，再回调外部传入的点击事件
		bindClickListeners()
		// 设置默认的按钮隐藏，如果入参有相应按钮的值的话再展示按钮
		hideButtons()
		// 设置弹框各种值
		configureWindow()
		applyBundle(bundle)
		// If the popup is already showing, only its labels and visibility change in place, and it
		// is not shown again.
		if (!digLogLightOff.isShowing) {
			if (digLogLightOff.contentView == null) {
				digLogLightOff.contentView = popupView
			}
			// The dismiss listener releases the view tree, so the next call inflates a new layout
			// with that call's context.
			digLogLightOff.setOnDismissListener {
				digLogLightOff.contentView = null
				popupView = null
				topButton = null
				middleLayout = null
				middleButton = null
				bottomButton = null
				cancelButton = null
			}
			// With Gravity.BOTTOM and zero offsets, the sheet sits at the bottom of the window
			// that holds the given view.
			digLogLightOff.showAtLocation(view, Gravity.BOTTOM, 0, 0)
		}
	}
}
