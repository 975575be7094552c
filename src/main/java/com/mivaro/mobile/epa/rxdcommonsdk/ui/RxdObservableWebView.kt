/*
 * Reports every scroll of this WebView to one listener as reaching the bottom, reaching the top,
 * or scrolling in between, along with the x and y change. setScrollListener must be called before
 * the first scroll, because the lateinit listener is read on every scroll change.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class RxdObservableWebView: WebView {

    private lateinit var onScrollChangedListener: OnScrollChangedListener

    constructor(context: Context): super(context)

    constructor (context: Context, attrs: AttributeSet)
    : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
    : super(context, attrs, defStyleAttr)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Scaled content height is compared with the visible bottom edge, with a 5 px tolerance.
        // Example: contentHeight 1000 at scale 2 gives 2000; with height 800 and scrollY 1196 the
        // gap is 4, so this counts as the bottom.
        if (5 >= Math.abs((this.contentHeight * this.scale - (this.height + this.scrollY)))) {
            onScrollChangedListener.onScrollToBottom(l, t, oldl, oldt, l - oldl, t - oldt)
        } else if (this.scrollY == 0) {
            onScrollChangedListener.onScrollToTop(l, t, oldl, oldt, l - oldl, t - oldt)
        } else {
            onScrollChangedListener.onScrolling(l, t, oldl, oldt, l - oldl, t - oldt)
        }
    }

    fun setScrollListener(onScrollChangedListener: OnScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener
    }

    interface OnScrollChangedListener {
        fun onScrolling(currentX: Int, currentY: Int, oldX: Int, oldY: Int, dx: Int, dy: Int)

        fun onScrollToTop(currentX: Int, currentY: Int, oldX: Int, oldY: Int, dx: Int, dy: Int)

        fun onScrollToBottom(currentX: Int, currentY: Int, oldX: Int, oldY: Int, dx: Int, dy: Int)
    }
}
