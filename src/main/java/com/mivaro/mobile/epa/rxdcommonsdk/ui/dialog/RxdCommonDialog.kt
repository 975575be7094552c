/*
 * Shows a two-line confirm dialog built from one shared DialogFragment instance, with up to two
 * buttons. A caller passes texts, listeners and flags to showWithOptions or show3. These remove
 * any fragment already under the tag, pack the texts and flags into a Bundle, keep the listeners
 * in companion fields and add the fragment. When the view is created, onCreateView reads that
 * Bundle, hides every view and then shows only the parts whose text is non-empty. Each button
 * dismisses the dialog and then calls the companion listener for its side, read at click time.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog

import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.R

class RxdCommonDialog constructor() : DialogFragment() {
    private lateinit var rootView: View
    private lateinit var titleView: TextView //标题
    private lateinit var lineFirstView: TextView //第一行正文
    private lateinit var lineSecondView: TextView //第二行正文
    private lateinit var leftGrayButton: Button //左按钮 灰色
    private lateinit var leftBlueButton: Button //左按钮 蓝色
    private lateinit var rightGrayButton: Button //右按钮 灰色
    private lateinit var rightBlueButton: Button //右按钮 蓝色
    private lateinit var separatorView: View

    /**
     * Copy of the fragment's argument Bundle taken in readArguments; while it is null, showContent
     * leaves every view hidden.
     */
    private var arguments : Bundle?= null;

    /**
     * Every show call reuses this one fragment object, so texts and listeners from one call
     * replace those of the last.
     */
    private object SingletonHolder {
        val INSTANCE = RxdCommonDialog()
    }

    companion object Builder{
        private const val TAG = "RxdCommonDialog"
        private const val titleKey = "titleContent"
        private const val lineFirstKey = "lineFirstContent"
        private const val lineSecondKey = "lineSecondContent"
        private const val btnLeftKey = "btnLeftContent"
        private const val btnRightKey = "btnRightContent"
        private const val leftHighlightKey = "isBtnLeftHighlight"
        private const val rightHighlightKey = "isBtnRightHighlight"
        private const val centerKey = "isCenter"
        /**
         * The two listeners are shared by all calls through the companion; onDestroy sets them
         * back to null.
         */
        private var leftListener : View.OnClickListener?= null
        private var rightListener : View.OnClickListener?= null

        val instance: RxdCommonDialog = SingletonHolder.INSTANCE

        // -------------- 对外接口 -------------- //

        fun show3(manager: FragmentManager,
                  pTitleContent: String
                  ,pLineFirstContent: String
                  ,pLineSecondContent: String
                  ,pBtnLeftContent: String
                  ,pBtnRightContent: String
                  ,listenerLeft: View.OnClickListener?
                  ,listenerRight: View.OnClickListener?
                  ,pCancelable: Boolean): RxdCommonDialog {
            // Fixed choices: gray left button, blue right button, centred body text.
            return showWithOptions(
                manager,
                pTitleContent,
                pLineFirstContent,
                pLineSecondContent,
                pBtnLeftContent,
                pBtnRightContent,
                listenerLeft,
                listenerRight,
                false,
                true,
                pCancelable,
                true
            )
        }

        fun showWithOptions(
            manager: FragmentManager,
            pTitle: String,
            pLineFirst: String,
            pLineSecond: String,
            pBtnLeft: String,
            pBtnRight: String,
            pLeftListener: View.OnClickListener?,
            pRightListener: View.OnClickListener?,
            pBtnLeftHighlight: Boolean,
            pBtnRightHighlight: Boolean,
            isCancelable: Boolean,
            pIsCenter: Boolean
        ): RxdCommonDialog {
            // Any dialog still shown under TAG is removed first, so at most one is attached.
            dismissExisting(manager)
            instance.setCancelable(isCancelable)
            with(Bundle()) {
                putString(titleKey, pTitle)
                putString(lineFirstKey, pLineFirst)
                putString(lineSecondKey, pLineSecond)
                putString(btnLeftKey, pBtnLeft)
                putString(btnRightKey, pBtnRight)
                putBoolean(leftHighlightKey, pBtnLeftHighlight)
                putBoolean(rightHighlightKey, pBtnRightHighlight)
                putBoolean(centerKey, pIsCenter)
                // This flush runs the removal queued by dismissExisting, so isAdded is false
                // below. The removed fragment's onDestroy clears the listeners, so they are stored
                // only after this line.
                manager.executePendingTransactions()
                leftListener = pLeftListener
                rightListener = pRightListener
                // setArguments is called only while the fragment is not added. If it is still
                // attached, the new Bundle is dropped and the old texts stay.
                if (!instance.isAdded) {
                    instance.setArguments(this)
                    instance.show(manager, TAG)
                }
            }
            return instance
        }

        /**
         * Queues the removal of the fragment under TAG; the cast assumes that fragment is a
         * RxdCommonDialog.
         */
        private fun dismissExisting(manager: FragmentManager) {
            manager.findFragmentByTag(TAG) ?: return
            val dialog = manager.findFragmentByTag(TAG) as RxdCommonDialog
            try {
                // Runs earlier transactions first, so a removal already queued is not queued a
                // second time.
                manager.executePendingTransactions()
                manager.beginTransaction().remove(dialog).commitAllowingStateLoss()
            } catch (e: IllegalStateException) {
                // A second removal of the same fragment ends up here; it is only logged, and
                // showing goes on.
                LogUtils.d("Double remove of error dialog fragment: $dialog")
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    /**
     * The view ids come from dialog_rxd_common; a missing id makes the cast fail when the view is
     * created.
     */
    private fun bindViews(view : View) {
        titleView = view.findViewById(R.id.tv_title) as TextView
        lineFirstView = view.findViewById(R.id.tv_first_line) as TextView
        lineSecondView = view.findViewById(R.id.tv_second_line) as TextView
        leftGrayButton = view.findViewById(R.id.btn_left_gray) as Button
        leftBlueButton = view.findViewById(R.id.btn_left_blue) as Button
        rightGrayButton = view.findViewById(R.id.btn_right_gray) as Button
        rightBlueButton = view.findViewById(R.id.btn_right_blue) as Button
        separatorView = view.findViewById(R.id.v_separator_vertical) as View
    }

    /**
     * These listeners do not dismiss the dialog. When arguments are present, showContent replaces
     * them with wrappers that do.
     */
    private fun bindClickListeners() {
        leftGrayButton.setOnClickListener(leftListener)
        leftBlueButton.setOnClickListener(leftListener)
        rightGrayButton.setOnClickListener(rightListener)
        rightBlueButton.setOnClickListener(rightListener)
    }

    private fun readArguments() {
        arguments = getArguments()
    }

    /**
     * Together with hideViews, this resets the reused instance, so nothing from the last call
     * shows through.
     */
    private fun clearTexts() {
        titleView.text = ""
        lineFirstView.text = ""
        lineSecondView.text = ""
        leftGrayButton.text = ""
        leftBlueButton.text = ""
        rightGrayButton.text = ""
        rightBlueButton.text = ""
    }

    private fun hideViews() {
        titleView.visibility = View.GONE
        lineFirstView.visibility = View.GONE
        lineSecondView.visibility = View.GONE

        leftGrayButton.visibility = View.GONE
        leftBlueButton.visibility = View.GONE
        rightGrayButton.visibility = View.GONE
        rightBlueButton.visibility = View.GONE
        separatorView.visibility = View.GONE
    }

    /**
     * Each item is made visible only when its text is non-empty. Example: left "Cancel" with
     * highlight false and right "OK" with highlight true shows the gray left button, the blue
     * right button and the separator.
     */
    private fun showContent() {
        arguments?.let {arg ->
            val title = arg.getString(titleKey, "")
            val lineFirst = arg.getString(lineFirstKey, "")
            val lineSecond = arg.getString(lineSecondKey, "")
            val btnLeft = arg.getString(btnLeftKey, "")
            val btnRight = arg.getString(btnRightKey, "")
            // A missing flag counts as true, so a missing key gives a blue button and centred
            // text.
            val highlightLeft = arg.getBoolean(leftHighlightKey, true)
            val highlightRight = arg.getBoolean(rightHighlightKey, true)
            val isCenter = arg.getBoolean(centerKey, true)

            // 显示title
            if (!TextUtils.isEmpty(title)) {
                titleView.text = title
                titleView.visibility = View.VISIBLE
            }

            // 显示第一行文字
            if (!TextUtils.isEmpty(lineFirst)) {
                lineFirstView.text = lineFirst
                lineFirstView.visibility = View.VISIBLE
            }

            // 显示第二行文字
            if (!TextUtils.isEmpty(lineSecond)) {
                lineSecondView.text = lineSecond
                lineSecondView.visibility = View.VISIBLE
            }

            // 左按钮
            if (!TextUtils.isEmpty(btnLeft)) {
                leftGrayButton.text = btnLeft
                leftBlueButton.text = btnLeft
                // Both buttons of a side get the text, but only one becomes visible: gray when not
                // highlighted, blue otherwise.
                if (!highlightLeft) {
                    leftGrayButton.visibility = View.VISIBLE
                } else {
                    leftBlueButton.visibility = View.VISIBLE
                }
            }

            // 右按钮
            if (!TextUtils.isEmpty(btnRight)) {
                rightGrayButton.text = btnRight
                rightBlueButton.text = btnRight
                if (!highlightRight) {
                    rightGrayButton.visibility = View.VISIBLE
                } else {
                    rightBlueButton.visibility = View.VISIBLE
                }
            }

            // The vertical separator appears only when both buttons have text; with a single
            // button it stays hidden.
            if (!TextUtils.isEmpty(btnLeft) && !TextUtils.isEmpty(btnRight)) {
                separatorView.visibility = View.VISIBLE
            }

            // 正文居中对齐
            if (isCenter) {
                lineFirstView.gravity = Gravity.CENTER_HORIZONTAL
                lineSecondView.gravity = Gravity.CENTER_HORIZONTAL
            } else {
                lineFirstView.gravity = Gravity.LEFT
                lineSecondView.gravity = Gravity.LEFT
            }

            // The dialog is dismissed before the listener runs. The listener is read when the
            // click happens, so it is the one set by the latest call, or null after onDestroy.
            leftGrayButton.setOnClickListener {
                dismissAllowingStateLoss()
                leftListener?.onClick(it)
            }
            leftBlueButton.setOnClickListener {
                dismissAllowingStateLoss()
                leftListener?.onClick(it)
            }
            rightGrayButton.setOnClickListener {
                dismissAllowingStateLoss()
                rightListener?.onClick(it)
            }
            rightBlueButton.setOnClickListener {
                dismissAllowingStateLoss()
                rightListener?.onClick(it)
            }
        }
    }

    /**
     * Adds the fragment without a back stack entry; commitAllowingStateLoss lets this run after
     * the activity state is saved, where show would throw.
     */
    override fun show(pFragmentManager: FragmentManager, pTag: String) {
        val ft = pFragmentManager.beginTransaction()
        ft.add(this, pTag)
        ft.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // instance is this same object, so this sets the frameless dialog_rxd style on the
        // fragment being created.
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_rxd)
    }

    /**
     * Clears the shared listeners when the fragment is destroyed, which includes removal by
     * dismissExisting.
     */
    override fun onDestroy() {
        super.onDestroy()
        leftListener = null
        rightListener = null
    }

    /**
     * The order matters: views must be bound before anything touches them, and hideViews must run
     * before showContent, which only ever turns views visible.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_rxd_common, container, false)
        bindViews(rootView)
        bindClickListeners()
        readArguments()
        clearTexts()
        hideViews()
        showContent()
        return rootView
    }
}
