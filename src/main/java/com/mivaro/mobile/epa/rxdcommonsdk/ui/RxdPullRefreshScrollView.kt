/*
 * Adds pull-to-refresh to a ScrollView through a header that is inserted above the first child
 * LinearLayout. The header is hidden by a negative top padding equal to its measured height. While
 * the content is at the top, a downward drag reduces that padding by one third of the finger
 * distance. A state field moves from NORMAL to PULL to RELEASE and then to REFRESHING when the
 * finger is lifted, and refreshComplete returns it to NORMAL. Call initHeader once the child is
 * inflated, then setRefreshListener, because initHeader turns refreshing off.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView

import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.R

class RxdPullRefreshScrollView : ScrollView {

    private lateinit var llHeaderView: LinearLayout
    private lateinit var pbRoll: ProgressBar

    /**
     * Set by initHeader from the measured header; used as the hidden padding offset and as the
     * release threshold.
     */
    private var headerWidth: Int = 0
    private var headerHeight: Int = 0

    private var refreshListener: RefreshListener? = null
    /**
     * Only setRefreshListener with a non-null listener turns this on; until then moves never pull.
     */
    private var refreshEnabled: Boolean = false

    companion object {
        // 下拉刷新的各状态，以及手指移动距离与header偏移量的比例
        private val STATE_RELEASE = 0
        private var STATE_PULL = 1
        private var STATE_REFRESHING = 2
        private var STATE_NORMAL = 3
        private var STATE_DONE = 4
        private var DRAG_RATIO = 3
    }

    /**
     * The initial 0 equals STATE_RELEASE until initHeader sets STATE_NORMAL.
     */
    private var state: Int = 0
    private var released = false
    /**
     * Set while a move is handled as a pull, then cleared as handleTouchMove returns true.
     */
    private var scrolled = false

    private var touchDownY: Int = 0
    private var lastY: Int = 0
    private var deltaY: Int = 0

    /**
     * startY is taken at the first move seen with scrollY at 0, so pull distance is measured from
     * there and not from the touch-down point.
     */
    private var pullStarted = false
    private var startY: Int = 0

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Takes over a drag once it has moved touchSlop away from the down point, so the drag reaches
     * onTouchEvent here instead of staying with a child view.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> touchStartY = ev.y

            MotionEvent.ACTION_MOVE ->
                if (Math.abs(ev.y - touchStartY) >= touchSlop) {
                    //拦截move事件
                    return true
                }

            MotionEvent.ACTION_UP ->
                touchStartY = 0f
        }

        return super.onInterceptTouchEvent(ev)
    }

    private var touchStartY: Float = 0.0F

    /**
     * A move is consumed without calling super when handleTouchMove handled it as a pull, so the
     * header stretches instead of the content scrolling.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> touchDownY = ev.y.toInt()
            MotionEvent.ACTION_MOVE ->
                // 在move的时候给headerView一个padding值，实现“下拉”的效果
                if (!handleTouchMove(ev)) {
                    lastY = ev.y.toInt()
                    deltaY = lastY - touchDownY
                } else {
                    //消耗事件
                    return true
                }
            // handleTouchUp runs before super so a refresh starts before ScrollView handles the
            // lift.
            MotionEvent.ACTION_UP -> {
                handleTouchUp()
                lastY = ev.y.toInt()
                deltaY = lastY - touchDownY
            }
        }

        return super.onTouchEvent(ev)
    }

    //获取headerView的实际高宽
    private fun measureHeader(headerView: LinearLayout) {
        var p = headerView.layoutParams
        if (p == null) {
            p = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        LogUtils.d("p.width==" + p.width + "   p.height==" + p.height)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width)
        val lpHeight = p.height

        var childHeightSpec: Int
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY)
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.UNSPECIFIED)
        }
        LogUtils.i("childWidthSpec==" + childWidthSpec + "   childHeightSpec=" + childHeightSpec)
        llHeaderView.measure(childWidthSpec, childHeightSpec)

    }

    /**
     * Example with headerHeight 60 and startY 100: tempY 250 gives 150/3=50, so the state is PULL
     * and the padding is -10; tempY 280 gives 60, so it is RELEASE with padding 0; pulling further
     * pushes the header down with positive padding.
     */
    private fun handleTouchMove(ev: MotionEvent): Boolean {
        val tempY = ev.y.toInt()
        if (refreshEnabled) {
            // A drag that starts mid-scroll only gains a baseline once the content reaches the
            // top.
            if (!pullStarted && scrollY == 0) {
                pullStarted = true
                startY = tempY
            }

            if (pullStarted && state == STATE_NORMAL && tempY - startY > 0) {
                state = STATE_PULL
                applyHeaderState()
            }

            if (state == STATE_PULL) {
                scrolled = true
                if ((tempY - startY) / DRAG_RATIO >= headerHeight) {
                    state = STATE_RELEASE
                    released = true
                    applyHeaderState()
                } else if (tempY - startY <= 0) {
                    state = STATE_NORMAL
                    applyHeaderState()
                }
            }
            // Returning false here lets ScrollView scroll normally while refreshing or before a
            // pull baseline exists.
            if (state == STATE_REFRESHING || !pullStarted ||
                    state == STATE_DONE)
            //刷新中，恢复状态，不允许下拉
                return false
            if (state == STATE_RELEASE) {
                scrolled = true
                LogUtils.d("tempY - startY==" + tempY + startY + "  " + (tempY - startY))
                // Integer division, so the threshold moves in steps of DRAG_RATIO pixels.
                if ((tempY - startY) / DRAG_RATIO < headerHeight && tempY - startY > 0) {
                    state = STATE_PULL
                    applyHeaderState()
                } else if (tempY - startY <= 0) {
                    state = STATE_NORMAL
                    applyHeaderState()
                }
            }

            if (state == STATE_PULL) {
                llHeaderView!!.setPadding(0, -1 * headerHeight + (tempY - startY) / DRAG_RATIO, 0, 0)
            }
            if (state == STATE_RELEASE) {
                llHeaderView!!.setPadding(0, (tempY - startY) / DRAG_RATIO - headerHeight, 0, 0)
            }
            if (scrolled) {
                scrolled = false
                return true
            }
        }
        return false
    }

    /**
     * Only RELEASE starts a refresh; PULL collapses the header. Resetting pullStarted makes the
     * next gesture take a new baseline.
     */
    private fun handleTouchUp() {
        if (state != STATE_REFRESHING && state != STATE_DONE) {
            if (state == STATE_NORMAL) {

            } else if (state == STATE_PULL) {
                state = STATE_NORMAL
                applyHeaderState()
                invalidate()
            } else if (state == STATE_RELEASE) {
                state = STATE_REFRESHING
                applyHeaderState()
                notifyRefresh()
            }
        }
        pullStarted = false
        released = false
    }

    private fun notifyRefresh() {
        if (refreshListener != null) {
            refreshListener!!.onRefresh()
        }
    }

    /**
     * Only NORMAL and REFRESHING set the padding here; during PULL and RELEASE it follows the
     * finger in handleTouchMove.
     */
    private fun applyHeaderState() {
        if (state == STATE_NORMAL) {
            llHeaderView.setPadding(0, -1 * headerHeight, 0, 0)
            pbRoll.visibility = View.VISIBLE
        } else if (state == STATE_PULL) {
            pbRoll.visibility = View.VISIBLE
            if (released) {
                released = false
            }
        } else if (state == STATE_RELEASE) {
            pbRoll.visibility = View.VISIBLE
        } else if (state == STATE_REFRESHING) {
            // REFRESHING scrolls back to the top and holds the header fully visible until
            // refreshComplete.
            scrollTo(0, 0)
            llHeaderView.setPadding(0, 0, 0, 0)
            pbRoll.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化header_layout
     */
    fun initHeader() {
        llHeaderView = LayoutInflater.from(context).inflate(R.layout.view_rxd_pull_refresh_scroll_view_header, null) as LinearLayout
        pbRoll = llHeaderView.findViewById(R.id.pb_header) as ProgressBar

        measureHeader(llHeaderView)
        headerWidth = llHeaderView.measuredWidth
        headerHeight = llHeaderView.measuredHeight

        llHeaderView.setPadding(0, -1 * headerHeight, 0, 0)
        llHeaderView.invalidate()

        // The first child must be a LinearLayout; the header becomes its top row.
        val sublayout = getChildAt(0) as LinearLayout
        sublayout.addView(llHeaderView, 0)
        state = STATE_NORMAL
        refreshEnabled = false
        scrolled = false
    }

    /**
     * Passing null turns pull handling off.
     */
    fun setRefreshListener(l: RefreshListener?) {
        if (l != null) {
            this.refreshListener = l
            this.refreshEnabled = true
        } else {
            this.refreshListener = null
            this.refreshEnabled = false
        }
    }

    /**
     * Call when loading ends; it hides the header and allows new pulls. initHeader must have run
     * first.
     */
    fun refreshComplete() {
        state = STATE_NORMAL
        applyHeaderState()
        invalidate()
    }

    interface RefreshListener {
        fun onRefresh()
    }

}
