/*
 * Shows a full-screen, dimmed popup listing contract models at the bottom of a parent view and
 * reports the user's choice through a callback. Every call to the companion's show goes to one
 * lazily created shared window, whose showPopup inflates the content view once, rebinds listeners
 * to the new callback, refills the item list and sets a fresh adapter. The click listener and the
 * adapter read the same items list, so its contents at click time decide which model is reported.
 * A window that is already showing is not shown again, but its list and listeners are still
 * replaced.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.mivaro.mobile.epa.purchaseloan.R

class PurcListPopupWindow private constructor() : PopupWindow() {
    private var popupView: View? = null
    private var cancelButton: TextView? = null
    private var listView: ListView? = null
    /**
     * Refilled on every show; the adapter is handed this same list, so the item listener and the
     * rows always agree.
     */
    private val items: MutableList<PurcContractModel>
    interface PopupCallback {
        fun onCancel()
        fun onClick(model: PurcContractModel)
    }

    init {
        items = ArrayList()
    }

    private fun showPopup(context: Context, view: View, list : List<PurcContractModel>?, callBack: PopupCallback) {
        val window = instance
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated once and reused; bindViews then overwrites the earlier listeners with ones tied
        // to the new callback.
        if (popupView == null) {
            popupView = inflater.inflate(R.layout.purc_common_popup_window, null, false)
        }
        bindViews(popupView!!, callBack)
        configureWindow()
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        setupAdapter(context, items)
        if (!window.isShowing) {
            // Because show always calls this on the shared instance, window is this object, and
            // the content view is set on the first show only.
            if (window.contentView == null) {
                window.contentView = popupView
            }
            window.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun bindViews(view: View, callBack: PopupCallback) {
        cancelButton = view.findViewById<View>(R.id.purc_common_popup_window_btn_cancel) as TextView
        listView = view.findViewById<View>(R.id.purc_popup_window_list) as ListView
        cancelButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                callBack.onCancel()
                dismiss()
            }
        })
        listView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Unlike cancel, an item click does not dismiss the window, so closing it after a
                // choice is left to the caller.
                if (items.size > 0) {
                    var model = items.get(position)
                    callBack.onClick(model)
                }

            }
        })
    }

    private fun setupAdapter(context: Context, list: List<PurcContractModel>) {
        var adapter = MyWindowAdapter(context, list)
        listView!!.adapter = adapter
    }

    private fun configureWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // Focusable so the popup receives key events while it is shown.
        isFocusable = true
        //设置窗体背景颜色
        setBackgroundDrawable(ColorDrawable(-0x50000000))
    }

    class MyWindowAdapter(context: Context, list: List<PurcContractModel>) :
        BaseAdapter() {
        private var mContext:Context
        private var mList :List<PurcContractModel>
        private val layoutInflater: LayoutInflater
        init {
            mContext = context
            mList = list
            layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }


        /**
         * Reuses a recycled row through the holder stored in its tag. With three items, only index
         * 2 hides its divider; visibility is set both ways because a recycled row keeps its
         * earlier state.
         */
        override fun getView(i: Int, view: View?, group: ViewGroup?): View {
            val myViewHolder: MyViewHolder
            val mRootView: View
            if (view == null) {
                myViewHolder = MyViewHolder()
                mRootView = layoutInflater.inflate(R.layout.purc_popup_window_item, null, false)
                myViewHolder.nameView = mRootView.findViewById<View>(R.id.tv_popup_window_name) as TextView
                myViewHolder.lineView = mRootView.findViewById<View>(R.id.purc_popup_window_line) as View
                mRootView.tag = myViewHolder
            } else {
                mRootView = view
                myViewHolder = view.tag as MyViewHolder
            }
            if ((mList.size - 1 == i)) {
                myViewHolder.lineView!!.visibility = View.INVISIBLE
            } else {
                myViewHolder.lineView!!.visibility = View.VISIBLE
            }
            val model = mList[i]
            myViewHolder.nameView!!.setText(model.contractName)
            return mRootView
        }

        /**
         * Returns the position, not the model; the click listener reads items directly instead.
         */
        override fun getItem(i: Int): Any? {
            return i
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getCount(): Int {
            return mList.size
        }

    }

    class MyViewHolder {
        var nameView: TextView? = null
        var lineView: View? = null
    }


    companion object {
        // Shared window, created on first use
        val instance: PurcListPopupWindow by lazy { PurcListPopupWindow() }
        /**
         * A null list shows the popup with no rows.
         */
        fun show(context: Context, parentView: View, list : MutableList<PurcContractModel>?, callBack: PopupCallback) :PurcListPopupWindow {
            val window = instance
            window.showPopup(context, parentView, list, callBack)
            return window
        }
    }

}
