/*
 * Feeds a Gallery with full-size pictures from tag beans, each picture path appended to the image
 * host. The item count comes from setItemNum, not from the list, so the two are set apart and the
 * list may be shorter or null.
 */
package com.mivaro.mobile.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.mivaro.mobile.home.config.ImageUrlProvider;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro_mobile.R;

import java.util.List;

/**
 * The gallery floor's pictures: with more than one item the gallery scrolls without end, each
 * position showing the point at that position modulo the list's size.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context mContext;
    private int mNum;
    private List<PSCFloorModelNew.DataBean.TagBean> mUrlList;

    public ImageAdapter(Context context) {
        mContext = context;
    }

    /** How many pictures the floor has; above one the count is endless. */
    public void setItemNum(int num) {
        this.mNum = num;
    }

    public void setImageUrlList(List<PSCFloorModelNew.DataBean.TagBean> urlList) {
        this.mUrlList = urlList;
    }

    @Override
    public int getCount() {
        // With two or more pictures the count is Integer.MAX_VALUE, so scrolling doesn't reach an
        // end; otherwise there is one position.
        return mNum > 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public Object getItem(int position) {
        // Wraps the position onto the list: with three tags, position 7 gives 7 % 3 = 1, the
        // second tag. A null or empty list gives null.
        return mUrlList == null || mUrlList.isEmpty() ? null : mUrlList.get(position % mUrlList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        PSCFloorModelNew.DataBean.TagBean tag = (PSCFloorModelNew.DataBean.TagBean) getItem(position);
        // A missing tag or picture path shows the empty banner.
        if (tag == null || TextUtils.isEmpty(tag.getPicUrl())) {
            imageView.setImageResource(R.mipmap.banner_empty);
        } else {
            // The view's tag holds the picture's index in the list (the first equal element), not
            // the endless gallery position.
            imageView.setTag(mUrlList.indexOf(tag));
            ImageLoader2.getInstance().loadImage(mContext, ImageUrlProvider.getImageHost() + tag.getPicUrl(),
                    imageView, R.mipmap.banner_empty);
        }
        return imageView;
    }
}
