/*
 * Draws a row of evenly spaced dots for a ViewPager whose adapter has one extra page at each end,
 * and highlights the dot of the current real page. Attaching a pager sets dotCount and itemCount
 * from the adapter count and registers pageChangeListener. Page selections update currentPosition
 * and invalidate the view. onDraw paints the inactive dots first and then the active one. When
 * scrolling stops on an end page, the listener jumps the pager to the matching real page without
 * animation, so the carousel appears to loop.
 */
package com.mivaro.mobile.epa.purchaseloan.home.carouse

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import com.mivaro.mobile.epa.purchaseloan.R

class RxdDotIndicator : View {
    /**
     * Number of real pages, which is the adapter count minus the two end pages; it is forced to 1
     * when the adapter has two or fewer pages.
     */
    private var dotCount: Int = 0
    private var itemCount: Int = 0
    private var viewPager: ViewPager? = null
    private var paint: Paint? = null
    private var dotRadius: Float = 0.toFloat()
    /**
     * Pager position of the highlighted page, drawn as dot index position - 1, so the first real
     * page is position 1.
     */
    private var currentPosition: Int = 0

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var firstMeasure = true

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initAttributes(attrs: AttributeSet?) {
        paint = Paint()
        val array = context.obtainStyledAttributes(attrs, R.styleable.RxdDotIndicator)
        dotRadius = array.getDimension(R.styleable.RxdDotIndicator_dotRadius, resources.getDimensionPixelSize(R.dimen.rxd_common_dot_size).toFloat())
        array.recycle()
    }

    /**
     * 用于代码中手动设置ViewPager
     * @param viewPager vp
     */
    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        // With 5 adapter pages this gives 3 dots and itemCount 5. With 2 or fewer pages it gives
        // one dot and itemCount 1, which also stops the loop jumps in onPageScrollStateChanged
        // from firing.
        if (viewPager.adapter.count > 2) {
            dotCount = viewPager.adapter.count - 2
            itemCount = viewPager.adapter.count
        } else {
            dotCount = 1
            itemCount = 1
        }

        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * 关联到 ViewPager
     */
    fun attachViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        if (viewPager.adapter.count > 2) {
            dotCount = viewPager.adapter.count - 2
            itemCount = viewPager.adapter.count
        } else {
            dotCount = 1
            itemCount = 1
        }
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    fun detachViewPager() {
        viewPager?.removeOnPageChangeListener(pageChangeListener)
    }

    /**
     * ViewPager 滑动时的监听
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // The two end pages have no dot, so selecting one leaves the highlight where it is
            // until the idle jump selects the matching real page.
            if (position != 0 && position != itemCount - 1) {
                setCurrentPosition(position)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // State 0 is idle, so the jump happens only after the swipe has settled on an end
            // page.
            if (state == 0) {
                if (viewPager!!.currentItem == 0 && itemCount >= 2) {
                    if (viewPager!!.adapter.count > itemCount - 2) {
                        // Page 0 mirrors the last real page: with itemCount 5, landing on 0 moves
                        // to 3.
                        viewPager!!.setCurrentItem(itemCount - 2, false)
                    }
                }
                if (viewPager!!.currentItem == itemCount - 1) {
                    if (viewPager!!.adapter.count > 2) {
                        // The last page mirrors the first real page: with itemCount 5, landing on
                        // 4 moves to 1.
                        viewPager!!.setCurrentItem(1, false)
                    }
                }
            }
        }
    }

    /**
     * 根据ViewPager滑动时position 的变化，设置当前点为高亮状态
     */
    private fun setCurrentPosition(position: Int) {
        this.currentPosition = position
        invalidate()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        if (firstMeasure) {
            firstMeasure = false
            currentPosition = 1
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawUnselectedDots(canvas)
        drawSelectedDot(canvas)

    }

    private fun drawSelectedDot(canvas: Canvas) {
        paint?.color = activeColor
        val cy = (viewHeight / 2).toFloat()
        if (dotCount > 1) {
            // Dots span from dotRadius to viewWidth - dotRadius. For example, width 100, radius 5
            // and 3 dots give a spacing of 45, so position 2 draws at x = 5 + 1 * 45 = 50.
            val cx = dotRadius + (currentPosition - 1) * (viewWidth - dotRadius * 2) / (dotCount - 1)
            canvas.drawCircle(cx, cy, dotRadius, paint)
        } else if (dotCount == 1) {
            val cx = (viewWidth / 2).toFloat()
            canvas.drawCircle(cx, cy, dotRadius, paint)
        }
    }

    private fun drawUnselectedDots(canvas: Canvas) {
        paint?.color = inactiveColor
        val cy = (viewHeight / 2).toFloat()
        for (i in 0..dotCount - 1) {
            // Skips the selected slot, which drawSelectedDot paints; with one dot, nothing is
            // drawn here.
            if (i != currentPosition - 1 && dotCount > 1) {
                val cx = dotRadius + i * (viewWidth - dotRadius * 2) / (dotCount - 1)
                canvas.drawCircle(cx, cy, dotRadius, paint)
            }
        }
    }

    /** 激活状态时的颜色  */
    private val activeColor = Color.parseColor("#3399FF")
    /** 默认状态时的颜色  */
    private val inactiveColor = Color.parseColor("#0f000000")


}
