/*
 * Runs one countdown button at a time as a floating window added through WindowManager, and shows
 * an end message after the countdown. The button can be dragged, and on release it slides to the
 * nearer side edge. When the view reports the end (602), the button is removed and a centered
 * message window is added. ToastHandler removes that message after 2 s. mContext, mWindowManager
 * and the lazily built layout params are shared by every path, and each teardown resets them.
 * setSuspendViewBean is expected before addView, which reads the bean's image URL and end message;
 * show(count) then starts the countdown.
 */
package com.mivaro.mobile.epa.kits.view.suspendview

import android.annotation.SuppressLint
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.FunctionUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import kotlin.LazyThreadSafetyMode

/**
 * 悬浮倒计时按钮及结束提示信息的控制器
 */
class SuspendViewController {

    private val TAG = "SuspendViewController"

    /**
     * Click tolerance in raw pixels on each axis: with a down at (100, 200), an up at (110, 190)
     * is a click, while an up at (120, 200) is a drag and snaps to an edge.
     */
    private  val DISTANCE = 15f
    private var moveable = true //悬浮按钮是否可拖动

    /**
     * 悬浮按钮距手机底部偏移值, unit:dp
     */
    private var mBottomHeight = 130

    /**
     * 上一次点击的 X
     */
    private var downX: Float = 0f
    /**
     * 上一次点击的 Y
     */
    private var downY: Float = 0f
    /**
     * 计时器 WindowManager 和 layoutParams
     */
    private var wmParams: WindowManager.LayoutParams? = null
    /**
     * 提示信息 WindowManager 和 layoutParams
     */
    private var toastLayoutParams: WindowManager.LayoutParams? = null

    /**
     * Filled lazily by getWindowManager from mContext, and reset to null by addView and every
     * teardown, so the next lookup uses the context current at that time.
     */
    private var mWindowManager: WindowManager? = null

    /**
     * A new instance is built by each addView; only removeView(true) sets it back to null, and
     * isExistence reads it.
     */
    private var mCountDownSuspendView: CountDownSuspendView? = null

    private var mToastSuspendView: ToastSuspendView? = null

    /**
     * Touch position inside the button at ACTION_DOWN; it is subtracted from raw coordinates while
     * dragging so the same point of the button stays under the finger.
     */
    private var offsetX: Float = 0.toFloat()
    private var offsetY: Float = 0.toFloat()
    /**
     * Starting window position, computed in addView; it reaches the window only when initParams
     * builds a new wmParams.
     */
    private var initX: Int = 0
    private var initY: Int = 0

    /**
     * Cached on first access and never reset, so it keeps the metrics of the first context seen.
     */
    private var mDisplayMetrics: DisplayMetrics? = null

    /**
     * Status bar height in px, subtracted from the raw y whenever updateLocation runs with isMove
     * true.
     */
    private var mBarHeight: Float = 0.toFloat()
    private var mLastTouchTimeMillis: Long = 0

    /**
     * 提示信息展示次数
     */
    private var toastCount = 2
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, so the
     * first access must come from a thread with a Looper; TOAST_UPDATE runs on that thread.
     */
    private var toastHandler: ToastHandler = ToastHandler()
    /**
     * 结束信息
     */
    private var toastMsg: String? = ""
    /**
     * 退出状态，取值 0、604、605，见 onUpdate
     */
    private var exitStatus = 0
    /**
     * 数据是否已全部清除
     */
    private var isAllCleared = false
    /**
     * Read once when the singleton is built; each caught exception is reported through it as a tag
     * plus the exception text, and nothing is reported when it is null.
     */
    private var msgCallback = EpaKitsApplication.getMsgCallback()
    /**
     * 是否已调用hide()
     */
    private var isCurrentActivityHidden = false
    /**
     * 计时器view是否展示中
     */
    private var isSuspendShowView = false
    /**
     * 提示信息view是否展示中
     */
    private var isToastShowView = false
    /**
     * toastView wm message
     */
    private val TOAST_UPDATE = 607
    private val TOAST_DELAY = 608
    /**
     * Context behind every window call; all teardown paths set it to null, after which no window
     * can be added until the next addView.
     */
    private var mContext: Context? = null
    /**
     * Set only by setSuspendViewListener, so it survives across addView calls; on the 602 code it
     * is notified after the finish listener.
     */
    private var mSuspendViewExtListener: ISuspendViewListener? = null
    /**
     * addView replaces it only when given a non-null listener, so the one-argument overload keeps
     * the previous listener.
     */
    private var mSuspendViewFinishExtListener: ISuspendViewListener? = null
    private var mSuspendViewBean: SuspendViewBean? = null
    private var mBackgroundViewListener: IBackgroundViewListener? = null
    var isNativeShow = false
    var isH5Show = false

    /**
     * SYNCHRONIZED lazy creates the instance exactly once, even if several threads touch sington
     * at the same moment.
     */
    companion object {
        val sington: SuspendViewController
            get() {
                return instance
            }

        private val instance: SuspendViewController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SuspendViewController()
        }
    }

    fun addView(context: Context) {
        addView(context, null)
    }

    /**
     * Resets the exit state and cached window objects, binds to the context, and creates a new
     * countdown view whose callback handles end, exit and close. It then adds the view as a
     * window. If adding throws, the context is dropped and the view is never marked shown.
     */
    fun addView(context: Context, listener: ISuspendViewListener?) {
        LogUtils.d(TAG, "addView")
        // 上下文是Activity，判断是否销毁
        if (context is Activity && ActivityLifeCycleUtil.isActivityDestory(context)) {
            LogUtils.d(TAG, "activity is destory")
            return
        }

        if (listener != null) {
            mSuspendViewFinishExtListener = listener
        }

        exitStatus = 0
        isAllCleared = false
        mContext = context
        mWindowManager = null
        wmParams = null

        // 开始展示悬浮按钮
        mCountDownSuspendView = CountDownSuspendView(mContext!!, object : CountDownSuspendView.ICountDownViewListener {
            // 602 means the countdown ended, 604 is a user exit that clears all data, and 605
            // closes the button but keeps data.
            override fun onUpdate(msg: Int) {
                LogUtils.d(TAG, "onUpdate msg: " + msg)
                when (msg) {
                    602 -> {
                        // 倒计时结束
                        if (exitStatus != 604) {
                            // removeView(false) keeps mContext and the cached WindowManager, which
                            // showToastView needs to add its window right after.
                            if (getShowStatus()) {
                                removeView(false)
                            }
                            showToastView()
                        } else {
                            LogUtils.d(TAG, "user exit")
                            if (getShowStatus()) {
                                removeView(true)
                            }
                        }
                        // finish
                        if (mSuspendViewFinishExtListener != null) {
                            // Both onFinish calls dereference mSuspendViewBean with !!, so a
                            // non-null bean must be set before the countdown ends whenever a
                            // listener is registered.
                            mSuspendViewFinishExtListener!!.onFinish(mSuspendViewBean!!)
                        }
                        if (mSuspendViewExtListener != null) {
                            mSuspendViewExtListener!!.onFinish(mSuspendViewBean!!)
                        }
                    }
                    604 -> {
                        exitStatus = 604
                        removeView(true)
                    }
                    // Unlike 604, this keeps mContext and the view, so the controller stays bound
                    // after the button is detached.
                    605 -> {
                        exitStatus = 605
                        closeView()

                    }
                }
            }
        })
        if (mCountDownSuspendView != null) {
            // 设定倒计时view的展示位置
            initY = DeviceInfoUtil.getScreenHeight(mContext) - FunctionUtil.dip2px(mContext, mBottomHeight)
            // The button starts at the right edge, where a snap to the right ends.
            initX = displayMetrics!!.widthPixels
            // wmParams was set to null above, so layoutParams is rebuilt here from the fresh initX
            // and initY. For example, with a screen height of 2400 and an offset of 390 px, the
            // top of the button sits at y = 2010.
            try {
                getWindowManager()?.addView(mCountDownSuspendView, layoutParams)
            } catch (e: Exception) {
                // Clears the bound context and params so the next addView starts fresh, and
                // returns before setShowStatus(true) so no removal is tried on a view that was
                // never attached.
                LogUtils.logException(e)
                msgCallback?.onUpdate("addViewException", e.toString())
                mContext = null
                mWindowManager = null
                wmParams = null
                return
            }

            // removeView, closeView and the 602 branch detach the button only while this flag is
            // true.
            setShowStatus(true)
            // MeasureSpec value 0 is UNSPECIFIED, so the view measures at its natural wrap-content
            // size.
            mCountDownSuspendView?.measure(0, 0)
            if (mBackgroundViewListener != null) {
                mBackgroundViewListener!!.onShowBackground(if (mSuspendViewBean != null) mSuspendViewBean!!.getImageUrl() else null, mCountDownSuspendView?.getBackgroundId())
            }
            mBarHeight = getStatusBarHeight(mContext!!).toFloat()
            mLastTouchTimeMillis = System.currentTimeMillis()
            // The message is captured now; a later bean change does not affect this run, and a
            // null or empty message suppresses the end window.
            toastMsg = if (mSuspendViewBean != null) mSuspendViewBean!!.getEndMsg() else null
        }
    }

    /**
     * 展示toastView
     */
    private fun showToastView() {
        // && binds tighter than ||. The window is skipped when the all-cleared, already-shown and
        // hidden flags are all true, or when the message is empty, or when no context is bound.
        try {
            LogUtils.d(TAG, "showToastView")
            if (isAllCleared && isToastShowView && isCurrentActivityHidden || TextUtils.isEmpty(toastMsg) || mContext == null) {
                msgCallback?.onUpdate("addToastView", "don't add toastView")
                return
            }
            // 展示 toastView
            mToastSuspendView = ToastSuspendView(mContext!!, toastMsg)
            LogUtils.d(TAG, "addToastView")
            // The toast params are built on first use and reused until a teardown sets them to
            // null.
            getWindowManager()?.addView(mToastSuspendView, getToastLayoutParams())
        } catch (e: Exception) {
            // A failed add tears down the whole session, so nothing is left half-bound.
            LogUtils.logException(e)
            msgCallback?.onUpdate("addToastViewException", e.toString())
            mToastSuspendView = null
            mWindowManager = null
            mContext = null
            wmParams = null
            toastLayoutParams = null
            exitStatus = 0
            setCount(0)
            return
        }

        // The flag lets the handler or removeView detach the window; after 2000 ms the
        // TOAST_UPDATE message removes it and ends the session.
        isToastShowView = true
        toastCount = 0
        toastHandler.sendEmptyMessageDelayed(TOAST_UPDATE, 2000)
    }

    /**
     * 获取状态栏高度
     */
    private fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the framework dimen is absent, so the height stays 0.
        var statusBarHeight = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    /**
     * Returns null if no context is bound on the first access; addView sets mContext before
     * reading it.
     */
    private val displayMetrics: DisplayMetrics?
        get() {
            if (mDisplayMetrics == null && mContext != null) {
                mDisplayMetrics = mContext?.resources?.displayMetrics
            }
            return mDisplayMetrics
        }

    /**
     * 提示信息 toast
     */
    private fun getToastLayoutParams(): WindowManager.LayoutParams {
        // The new object is assigned before initToastParams runs, because that method reads it
        // back through this getter; the reverse order would recurse forever.
        if (null == toastLayoutParams) {
            toastLayoutParams = WindowManager.LayoutParams()
            initToastParams()
        }
        return toastLayoutParams!!
    }

    /**
     * FLAG_NOT_FOCUSABLE lets key input go to the window below; CENTER or CENTER is simply CENTER.
     */
    private fun initToastParams() {
        getToastLayoutParams().format = PixelFormat.RGBA_8888
        getToastLayoutParams().flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        getToastLayoutParams().gravity = Gravity.CENTER or Gravity.CENTER
        getToastLayoutParams().width = WindowManager.LayoutParams.WRAP_CONTENT
        getToastLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Reached only through the layoutParams getter after wmParams is assigned; calling it directly
     * while wmParams is null would recurse.
     */
    private fun initParams() {
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        // With Gravity.LEFT, layoutParams.x is an offset from the left edge, matching raw touch x.
        layoutParams.gravity = Gravity.TOP or Gravity.LEFT
        layoutParams.x = initX
        layoutParams.y = initY
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * The same lazy pattern as getToastLayoutParams; it is rebuilt after each teardown or addView
     * nulls wmParams.
     */
    private val layoutParams: WindowManager.LayoutParams
        get() {
            if (wmParams == null) {
                wmParams = WindowManager.LayoutParams()
                initParams()
            }
            return wmParams!!
        }

    /**
     * 负责计时器及提示信息view的 windowmanager
     */
    private fun getWindowManager(): WindowManager? {
        // Returns null once both the cache and the context are cleared; the callers that use !!
        // expect the button to still be attached.
        if (mWindowManager == null && null != mContext) {
            mWindowManager = mContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return mWindowManager
    }

    /**
     * Restores full opacity, pushes the updated params to the window, then calls countSuspend, the
     * same call hide() makes.
     */
    fun onClickChild() {
        if (mCountDownSuspendView != null) {
            layoutParams.alpha = 1f
            mLastTouchTimeMillis = System.currentTimeMillis()
            getWindowManager()!!.updateViewLayout(mCountDownSuspendView, layoutParams)
            mCountDownSuspendView?.countSuspend()
        }
    }

    fun setMoveable(moveable: Boolean) {
        this.moveable = moveable
    }

    /**
     * Reflects the view's visibility, which show and hide toggle; getShowStatus instead tracks
     * whether the window is attached.
     */
    val isShowing: Boolean
        get() {
            if (mCountDownSuspendView != null && mCountDownSuspendView != null && mCountDownSuspendView!!.visibility == View.VISIBLE) {
                return true
            }
            return false
        }

    fun getShowStatus(): Boolean {
        return isSuspendShowView
    }

    fun setShowStatus(isShow: Boolean) {
        isSuspendShowView = isShow
    }
    private var count: Int? = 0
    fun getCount(): Int {
        return count!!
    }
    fun setCount(num: Int): Unit {
        count = num
    }

    /**
     * 已被初始化
     */
    val isExistence: Boolean
        get() = mCountDownSuspendView != null

    /**
     * countStart begins a new countdown with the given value, while reshow calls countContinue to
     * resume.
     */
    fun show(count: Int) {
        LogUtils.d(TAG, "show")
        isCurrentActivityHidden = false
        if (mCountDownSuspendView != null) {
            mCountDownSuspendView!!.countStart(count)
        }
        if (mContext != null && mCountDownSuspendView != null) {
            mCountDownSuspendView!!.visibility = View.VISIBLE
        }
    }

    /**
     * 重新展示, 计时器继续
     */
    fun reshow(): Unit {
        LogUtils.d(TAG, "reshow")
        isCurrentActivityHidden = false
        if (mCountDownSuspendView != null) {
            mCountDownSuspendView!!.countContinue()
        }

        if (mContext != null && mCountDownSuspendView != null) {
            mCountDownSuspendView!!.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏当前View
     */
    fun hide() {
        LogUtils.d(TAG, "hide")
        // The window stays attached while it is GONE, so getShowStatus remains true and a later
        // removeView still detaches it.
        isCurrentActivityHidden = true
        if (mCountDownSuspendView != null) {
            mCountDownSuspendView!!.countSuspend()
        }

        if (mContext != null && mCountDownSuspendView != null) {
            mCountDownSuspendView!!.visibility = View.GONE
        }
    }

    /**
     * Stops the countdown and detaches the button and the message window, each only if its flag is
     * set. With isClearData it also drops the context, params and button, and cancels the pending
     * message teardown.
     */
    fun removeView(isClearData: Boolean) {
        LogUtils.d(TAG, "removeView: " + isClearData)
        if (mCountDownSuspendView != null) {
            mCountDownSuspendView!!.countStop()
        }
        try {
            // The flag is cleared before the WindowManager call, so a throw still leaves the
            // button marked as not shown.
            if (getWindowManager() != null && mCountDownSuspendView != null && getShowStatus()) {
                LogUtils.d(TAG, "removeView removeSuspend")
                setShowStatus(false)
                getWindowManager()?.removeView(mCountDownSuspendView)
            }
            if (getWindowManager() != null && mToastSuspendView != null && isToastShowView) {
                LogUtils.d(TAG, "removeView removeToast")
                isToastShowView = false
                getWindowManager()?.removeView(mToastSuspendView)
            }
        } catch (e: Exception) {
            LogUtils.logException(e)
            msgCallback?.onUpdate("removeViewException", e.toString())
        }

        if (isClearData) {
            isAllCleared = true
            mWindowManager = null
            mContext = null
            wmParams = null
            mCountDownSuspendView = null
            exitStatus = 0
            // Cancelling TOAST_UPDATE prevents the handler from running its teardown later against
            // the next session's fields.
            toastHandler?.removeMessages(TOAST_UPDATE)
        }
    }

    /**
     * 关闭悬浮按钮
     */
    fun closeView() {
        // Only the button is detached; the message window, context and view reference are kept, so
        // isExistence stays true.
        LogUtils.d(TAG, "closeView")
        if (mCountDownSuspendView != null) {
            mCountDownSuspendView!!.countClose()
        }
        try {
            if (getWindowManager() != null && mCountDownSuspendView != null && getShowStatus()) {
                LogUtils.d(TAG, "closeView removeSuspend")
                setShowStatus(false)
                getWindowManager()?.removeView(mCountDownSuspendView)
            }
        } catch (e: Exception) {
            LogUtils.logException(e)
            msgCallback?.onUpdate("closeViewException", e.toString())
        }
    }

    fun setSuspendViewBean(bean: SuspendViewBean?) {
        mSuspendViewBean = bean
    }

    fun getSuspendViewBean(): SuspendViewBean {
        return mSuspendViewBean!!
    }

    fun setSuspendViewListener(listener: ISuspendViewListener) {
        mSuspendViewExtListener = listener
    }

    fun setBackgroundViewListener(listener: IBackgroundViewListener) {
        mBackgroundViewListener = listener
    }

    interface ISuspendViewListener {
        /**
         * 倒计时结束回调
         */
        fun onFinish(bean: SuspendViewBean)
    }

    interface IBackgroundViewListener {
        /**
         * 展示悬浮按钮背景
         */
        fun onShowBackground(url: String?, view: ImageView?)
    }

    /**
     * 坐标点插值器
     */
    inner class PointEvaluator : TypeEvaluator<Any> {

        /**
         * Interpolates each axis linearly and truncates to Int: from (300, 800) to (1080, 800) at
         * fraction 0.5 gives (690, 800).
         */
        override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any {
            val startPoint = startValue as Point
            val endPoint = endValue as Point
            val x = startPoint.x + fraction * (endPoint.x - startPoint.x)
            val y = startPoint.y + fraction * (endPoint.y - startPoint.y)
            return Point(x.toInt(), y.toInt())
        }
    }

    /**
     * 悬浮按钮touch事件处理
     */
    inner class WindowTouchListener : View.OnTouchListener {

        /**
         * While moveable, every event is consumed, so a click has to be raised through
         * performClick. Otherwise it returns false and the view handles the event itself.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // 仅在可拖动时处理触摸事件
            if (moveable) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The raw point is kept for the click test on ACTION_UP.
                        downX = event.rawX
                        downY = event.rawY
                        offsetX = event.x
                        offsetY = event.y

                        layoutParams.alpha = 1.0f
                        mLastTouchTimeMillis = System.currentTimeMillis()
                        getWindowManager()!!.updateViewLayout(v, layoutParams)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        mLastTouchTimeMillis = System.currentTimeMillis()
                        // The finger at raw (500, 900), grabbed 40, 30 inside the view, puts the
                        // window at x 460 and y 870 minus the status bar height.
                        updateLocation(v, event.rawX - offsetX, event.rawY - offsetY, true)
                    }
                    MotionEvent.ACTION_UP -> {
                        // 移动距离在 DISTANCE 内视为点击，否则贴边复位
                        if (event.rawX >= downX - DISTANCE &&
                                event.rawX <=downX + DISTANCE &&
                                event.rawY >= downY -DISTANCE &&
                                event.rawY <=downY + DISTANCE) {
                            v.performClick()
                        } else {
                            // The side is picked from the release rawX; the animator moves the
                            // window there over 160 ms.
                            alignAnimator(v, event.rawX, event.rawY).start()
                        }
                        mLastTouchTimeMillis = System.currentTimeMillis()
                        // Runs after both a click and a drag release.
                        mCountDownSuspendView?.countContinue()
                    }
                }
                return true
            } else {
                return false
            }
        }
    }

    /**
     * 更新View位置
     */
    private fun updateLocation(v: View, x: Float, y: Float, isMove: Boolean) {
        // Does nothing once the context is cleared. Both callers in this class pass isMove true,
        // so the status bar height is always subtracted.
        if (mContext != null) {
            if (isMove) {
                layoutParams.x = x.toInt()
                layoutParams.y = (y - mBarHeight).toInt()
            } else {
                layoutParams.x = x.toInt()
                layoutParams.y = y.toInt()
            }

            getWindowManager()!!.updateViewLayout(v, layoutParams)
        }
    }

    /**
     * 贴边复位动画
     *
     * @param v
     * @param rawX
     * @param rawY
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun alignAnimator(v: View, rawX: Float, rawY: Float): ValueAnimator {
        // widthPixels / 2 is integer division: on a 1080 px screen, a release at 540 goes to x 0,
        // and one at 541 goes to x 1080, keeping the same y.
        val valueAnimator = if (rawX <= displayMetrics!!.widthPixels / 2){
            ValueAnimator.ofObject(PointEvaluator(), Point(rawX.toInt(), rawY.toInt()), Point(0, rawY.toInt()))
        } else {
            ValueAnimator.ofObject(PointEvaluator(), Point(rawX.toInt(), rawY.toInt()), Point(displayMetrics!!.widthPixels, rawY.toInt()))
        }
        valueAnimator.addUpdateListener { animation ->
            val p = animation.animatedValue as Point
            updateLocation(v, p.x.toFloat(), p.y.toFloat(), true)
        }
        valueAnimator.duration = 160
        return valueAnimator
    }

    /**
     * On TOAST_UPDATE it removes the message window if it is shown. It then resets the context,
     * window manager, params, exit status and count whether or not the removal ran, which ends the
     * session. Other message codes are ignored.
     */
    inner class ToastHandler : Handler() {

        override fun handleMessage(msg: Message) {
            LogUtils.d(TAG, "ToastHandler: " + msg.what)
            if (msg.what == TOAST_UPDATE) {
                try {
                    if (getWindowManager() != null && mToastSuspendView != null && isToastShowView) {
                        LogUtils.d(TAG, "toastView removed")
                        getWindowManager()?.removeView(mToastSuspendView)
                        isToastShowView = false
                    }
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    msgCallback?.onUpdate("removeToastViewException", e.toString())
                }

                mToastSuspendView = null
                mWindowManager = null
                mContext = null
                wmParams = null
                toastLayoutParams = null
                exitStatus = 0
                setCount(0)
            }
        }
    }
}
