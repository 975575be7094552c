/*
 * Hosts a ViewPager and a dot indicator in one frame and turns pages automatically.
 * addPagerAndIndicator must run before setAdapter or updateIndicator, because both fetch the pager
 * as child 0 and the indicator as child 1. setAdapter binds the adapter once and registers an
 * observer, so later data changes rerun updateIndicator. Both open on page 0 for a single page and
 * on page 1 otherwise, which suits an adapter that pads both ends. startAutoScroll posts a
 * repeating task that sends a scroll message every 3000 ms; detaching from the window cancels it,
 * and reattaching restarts it if it had been started.
 */
package com.mivaro.mobile.epa.purchaseloan.home.carouse

import android.content.Context
import android.database.DataSetObserver
import android.os.Handler
import android.os.Message
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mivaro.mobile.epa.kits.common.App_Config
import com.mivaro.mobile.epa.purchaseloan.R
import java.lang.ref.WeakReference

class RxdCarouselView : FrameLayout {

    private var adapter: PagerAdapter? = null
    //放个标记，保证AdapterView只被添加一次
    private var adapterAttached: Boolean = false
    val tagName = RxdCarouselView::class.java.simpleName
    /**
     * Holds the view through a weak reference and handles messages on the looper of the thread
     * that created it.
     */
    private var handler: CarouselHandler? = null
    private var autoScrollStarted: Boolean = false

    //adapter.getCount() == 1 时候，指示器隐藏，更新指示器
    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            updateIndicator()
        }
    }

    /**
     * Read from styled attributes in init, each defaulting to twice the rxd_common_dot_size
     * dimension in pixels.
     */
    private var indicatorWidth: Float = 0.toFloat()
    private var indicatorHeight: Float = 0.toFloat()

    val scrollMessage = 1
    val scrollInterval = 3000

    /**
     * Reposts itself after each message, so one start yields a tick every scrollInterval until its
     * callbacks are removed.
     */
    private val autoScrollTask = object : Runnable {
        override fun run() {
            handler?.sendEmptyMessage(scrollMessage)
            handler?.postDelayed(this, scrollInterval.toLong())
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        init(attrs)
    }

    fun init(attrs: AttributeSet?) {

        handler = CarouselHandler(this)

        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RxdCarouselView)
        indicatorWidth = typedArray.getDimension(R.styleable.RxdCarouselView_indicator_width, (resources.getDimensionPixelSize(R.dimen.rxd_common_dot_size) * 2).toFloat())
        indicatorHeight = typedArray.getDimension(R.styleable.RxdCarouselView_indicator_height, (resources.getDimensionPixelSize(R.dimen.rxd_common_dot_size) * 2).toFloat())
        typedArray.recycle()
    }

    fun addPagerAndIndicator() {
        // The flag is set only by setAdapter, so children are added here only while no adapter is
        // bound.
        if (!this.adapterAttached) {
            // 初始化ViewPager
            val viewPager = ViewPager(context)
            addView(viewPager)
            val viewPagerLayoutParams = viewPager.layoutParams as FrameLayout.LayoutParams
            viewPagerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            viewPagerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewPager.layoutParams = viewPagerLayoutParams

            // 初始化指示器
            val indicator = RxdDotIndicator(getContext())
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Bottom margin of 10 scaled by the configured screen density.
            val margin = (App_Config.APP_MOBILE_DENSITY * 10).toInt()
            layoutParams.bottomMargin = margin
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // Only the height comes from the attribute here; the width is set later from the page
            // count.
            layoutParams.height = indicatorHeight.toInt()
            indicator.setLayoutParams(layoutParams)
            addView(indicator)
        }
    }

    /**
     * 数据变化，更新指示器. 仅在[setAdapter]时注册
     */
    fun updateIndicator() {
        val vp = getChildAt(0) as ViewPager
        val indicator = getChildAt(1) as RxdDotIndicator
        // One page means the placeholder or a single advert, shown without an indicator.
        if (adapter != null && adapter!!.getCount() == 1) {
            vp!!.setCurrentItem(0, false)
            indicator.setVisibility(View.GONE)
        } else {
            // Page 1 is the first real advert when the adapter has put a copy of the last item at
            // position 0.
            vp!!.setCurrentItem(1, false)
            indicator.setVisibility(View.VISIBLE)
            val layoutParams = indicator.getLayoutParams()

            // For 5 items (3 real adverts) this gives 2 × indicatorWidth + 3 × 2 × dot size; with
            // the default indicatorWidth of 2 dot sizes that is 10 dot sizes.
            layoutParams.width = ((adapter!!.getCount() - 3) * indicatorWidth + resources.getDimensionPixelSize(R.dimen.rxd_common_dot_size) * 2 * (adapter!!.getCount() - 2)).toInt()
            indicator.setLayoutParams(layoutParams)
        }
        //刷新指示器
        indicator!!.detachViewPager()
        indicator!!.attachViewPager(vp)
    }

    fun setAdapter(adapter: PagerAdapter) {
        if (!this.adapterAttached) {
            // Set first, so any later call with another adapter is ignored.
            this.adapterAttached = true
            this.adapter = adapter
            this.adapter!!.registerDataSetObserver(dataObserver)

            val vp = getChildAt(0) as ViewPager
            val indicator = getChildAt(1) as RxdDotIndicator
            vp.adapter = this.adapter
            if (this.adapter!!.getCount() == 1) {
                vp.setCurrentItem(0, false)
                indicator.setVisibility(View.GONE)
            } else {
                vp.setCurrentItem(1, false)
                indicator.setVisibility(View.VISIBLE)
                val layoutParams = indicator.getLayoutParams()

                layoutParams.width = ((this.adapter!!.getCount() - 3) * indicatorWidth + resources.getDimensionPixelSize(R.dimen.rxd_common_dot_size) * 2 * (this.adapter!!.getCount() - 2)).toInt()
                indicator.setLayoutParams(layoutParams)
            }
            indicator.setViewPager(vp)
            // Clears the background once pages are bound.
            setBackgroundResource(0)
        }
    }

    fun startAutoScroll() {
        // Pending ticks are cleared first so repeated calls don't stack several repeating tasks.
        handler?.removeCallbacks(autoScrollTask)
        handler?.removeMessages(scrollMessage)
        handler?.postDelayed(autoScrollTask, scrollInterval.toLong())
        autoScrollStarted = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a carousel that was started resumes; detaching leaves this flag set.
        if (autoScrollStarted) {
            startAutoScroll()
        }
    }

    override fun onDetachedFromWindow() {
        // Ticking stops while off-screen, and autoScrollStarted stays true for the next attach.
        handler?.removeCallbacks(autoScrollTask)
        handler?.removeMessages(scrollMessage)
        super.onDetachedFromWindow()
    }

    inner class CarouselHandler(view: RxdCarouselView) : Handler() {
        private val viewRef: WeakReference<RxdCarouselView>

        init {
            this.viewRef = WeakReference(view)
        }

        override fun handleMessage(
                msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                scrollMessage -> {
                    var pager: ViewPager? = null
                    try {
                        // A cleared weak reference or a first child that is not a ViewPager ends
                        // up here and only logs.
                        pager = viewRef.get()!!.getChildAt(0) as ViewPager
                    } catch (e: Exception) {
                        Log.e(tagName, "first child must be ViewPager!")
                    }

                    if (pager != null && pager.childCount > 1) {
                        // The pager moves forward one page only from an interior position; on the
                        // first or last position (the padded copies) the tick does nothing.
                        if (pager.currentItem != 0 && pager.currentItem != pager.adapter!!.count - 1) {
                            pager.currentItem = pager.currentItem + 1
                        }
                    }
                }
            }
        }
    }
}
