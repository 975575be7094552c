/*
 * Supplies banner images to a Gallery. When setItemNum is given more than one item, the count
 * becomes Integer.MAX_VALUE and positions wrap around the URL list, so the banner scrolls without
 * end; otherwise there is a single cell. Each cell is an ImageView that fills the gallery and is
 * stretched to fit. It is loaded from the image host plus the item's picture path, with a
 * blank-banner placeholder.
 */
package com.mivaro.mobile.psc.base.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.home.images.ImageHostUtil;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;

import java.util.List;

/**
 * 广告图播放器
 */

public class ImageAdapter extends BaseAdapter {
    private final ImageLoader mImageLoader;
    /**
     * Defaults to 0, which gives a count of 1 until setItemNum raises it above 1.
     */
    private int mNum;
    private final Context mContext;
    private List<PSCFloorModelNew.DataBean.TagBean> mUrlList;

    public ImageAdapter(Context context, ImageLoader imageLoader) {
        mContext = context;
        mImageLoader = imageLoader;
    }

    public void setItemNum(int mNum) {
        this.mNum = mNum;
    }

    public void setImageUrlList(List<PSCFloorModelNew.DataBean.TagBean> urlList) {
        this.mUrlList = urlList;
    }

    @Override
    public int getCount() {
        if (this.mNum > 1) {
            return Integer.MAX_VALUE;
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return mUrlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        if (convertView == null) {
            iv = new ImageView(mContext);
        } else {
            iv = (ImageView) convertView;
        }
        if (null != mUrlList && mUrlList.size() != 0) {
            // Wraps the endless position onto the list: for example, position 7 with 3 URLs shows
            // item 1.
            int pos = position % mUrlList.size();
            ImageView imageView = iv;
            String url = ImageHostUtil.getImageHost() + mUrlList.get(pos).getPicUrl();
            if (!"".equals(url.trim())) {
                imageView.setTag(Integer.valueOf(pos));
                mImageLoader.loadImage(url.trim(), imageView, R.mipmap.banner_empty);
            } else {
                iv.setImageResource(R.mipmap.banner_empty);
            }
        } else {
            iv.setImageResource(R.mipmap.banner_empty);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Layout params and scale type are set on every call, recycled or not, so each cell fills
        // the gallery.
        iv.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return iv;
    }
}
