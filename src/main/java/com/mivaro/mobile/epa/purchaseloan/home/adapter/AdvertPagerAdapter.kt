/*
 * Supplies a ViewPager with one ImageView page per advert, padding the list with copies of its
 * last and first entries so a pager can wrap around. updateAdverts rebuilds the item list and
 * refreshes any page views already made. instantiateItem creates a page view or reuses one cached
 * under its position string. A click reads the URL tagged on the view and forwards it to the
 * registered AdvertClickListener. The items list and the imageViews map are shared by these paths,
 * and each is guarded by its own lock.
 */
package com.mivaro.mobile.epa.purchaseloan.home.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.home.model.AdvertListModel
import com.mivaro.mobile.epa.rxdcommonsdk.util.ImageLoader

class AdvertPagerAdapter(private val context: Context) : PagerAdapter() {
    private val items: MutableList<AdvertListModel.AdvertModel> = ArrayList()
    /**
     * Page views cached by position converted to a string, so a later instantiateItem at the same
     * position gets the same ImageView back.
     */
    private val imageViews: HashMap<String, ImageView> = HashMap()
    private var listener: AdvertClickListener? = null
    private var currentPosition: Int = 0

    /**
     * Only a String tag is passed on, so a view whose tag was cleared or never set (empty URL)
     * does nothing when clicked.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        run {
            LogUtils.d("HomeAdvertPagerAdapter", "onClick = ${view.getTag(R.id.rxdmainhome_blank)}")
            val tagInfo = view.getTag(R.id.rxdmainhome_blank)
            if (tagInfo is String) {
                listener?.onAdvertClick(tagInfo)
            }
        }
    }

    fun updateAdverts(data: AdvertListModel?) {
        synchronized<Unit>(items) {
            // With no data or zero adverts, a single placeholder with an empty image and URL keeps
            // the pager at exactly one page.
            if (data == null || data.getAdvertCount() <= 0) {
                val adModel = AdvertListModel.AdvertModel()
                adModel.bimage = ""
                adModel.url = ""
                items.clear()
                items.add(adModel)
            } else {
                items.clear()
                items.addAll(data.getAdvertListAsList())
                // Wrap padding: adverts A, B, C become C, A, B, C, A, giving count 5 with the real
                // pages at positions 1 to 3. A single advert is left unpadded.
                if (items.size > 1) {
                    val first = items[0]
                    val last = items[items.size - 1]
                    items.add(0, last)
                    items.add(first)
                }
            }
        }
        synchronized(imageViews) {
            val size = items.size
            // Only views already cached are refreshed in place; other positions load their image
            // when instantiateItem first runs for them.
            for (i in 0..(size - 1)) {
                val item = imageViews["${i}"]
                if (item != null) {
                    ImageLoader.loadImage(context, item!!, items[i].bimage!!, 0)
                    if ("" != items[i].url) {
                        item.setTag(R.id.rxdmainhome_blank, items[i].url)
                    } else {
                        item.setTag(R.id.rxdmainhome_blank, null)
                    }
                }
            }
            // Cached views for positions at or beyond the new item count are dropped from the map.
            if (size < imageViews.size) {
                for (i in size..(imageViews.size - 1)) {
                    imageViews.remove("${i}")
                }
            }
        }
    }

    fun setListener(listener: AdvertClickListener) {
        this.listener = listener
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The view leaves the container but stays in the cache, ready for the next instantiateItem
        // at this position.
        if (imageViews["${position}"] != null) {
            container.removeView(imageViews["${position}"])
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        currentPosition = position
        LogUtils.d("HomeAdvertPagerAdapter", "position = $position")
        val item: ImageView
        synchronized(imageViews) {
            val itemView = imageViews["${position}"]
            // A cached view keeps the image and tag it already has; only a newly created view
            // loads its image here.
            if (itemView != null) {
                item = itemView
            } else {
                item = ImageView(context)
                imageViews["${position}"] = item!!
                val max = count - 1
                if (position in 0..max) {
                    val target = items[position]
                    ImageLoader.loadImage(context, item!!, target.bimage!!, 0)
                    if ("" != target.url) {
                        item?.setTag(R.id.rxdmainhome_blank, target.url)
                    }
                }
            }
        }

        container.addView(item)

        // Reset LayoutParams width and height
        val layoutParams = item?.layoutParams as ViewPager.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        item?.layoutParams = layoutParams

        item?.setOnClickListener(clickListener)
        return item
    }

    interface AdvertClickListener {
        fun onAdvertClick(url: String)
    }
}
