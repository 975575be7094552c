/*
 * Shows one zoomable PhotoView page per image address, building each page only when the pager asks
 * for it. The constructor copies the addresses into the adapter's own list, and getCount reports
 * that list's size. instantiateItem turns the entry at the page position into a view, adds it to
 * the container and returns that same view as the page key. isViewFromObject matches pages by
 * identity and destroyItem removes the key as a view, so the key must stay the view itself.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;

import java.util.ArrayList;

public class ImagePagerAdapter2 extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<String> imageUrls = new
            ArrayList<>();
    private Context context;

    public ImagePagerAdapter2(Context context, ArrayList<String> product_pic_list) {
        // Elements are copied only when CollectionUtils reports the list non-empty; otherwise the
        // adapter keeps an empty list and shows no pages. Later changes to the caller's list are
        // not seen here.
        if (CollectionUtils.isNotEmpty(product_pic_list)) {
            imageUrls.addAll(product_pic_list);
        }
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // When a Robust patch is installed for this method, PatchProxy reports it as supported and
        // the patch's result is returned instead of running the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 15957, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            PhotoView photoView = new PhotoView(view.getContext());
            String url = imageUrls.get(position);
            // TextUtils.isEmpty treats null as empty, so a null or empty address skips the loader
            // and shows the default image directly.
            if (!TextUtils.isEmpty(url)) {
                // protocol-relative addresses get an https scheme
                if (!url.startsWith("http")) {
                    url = "https:" + url;
                }
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader2.getInstance().loadImage(context, url, photoView, R.mipmap.lsy_order_shop_default_backgroud);
            } else {
                photoView.setImageResource(R.mipmap.lsy_order_shop_default_backgroud);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            view.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 15958, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15959, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return imageUrls.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
