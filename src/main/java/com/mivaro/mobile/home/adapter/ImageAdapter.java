package com.mivaro.mobile.home.adapter;

import android.content.Context;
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
 * The pictures of a gallery floor. With more than one picture the gallery scrolls without end:
 * a position wraps round the pictures.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context context;
    private int itemNum;
    private List<PSCFloorModelNew.DataBean.TagBean> tags;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public void setImageUrlList(List<PSCFloorModelNew.DataBean.TagBean> tags) {
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return itemNum > 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public Object getItem(int position) {
        return tags == null || tags.isEmpty() ? null : tags.get(position % tags.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (tags == null || tags.isEmpty()) {
            imageView.setImageResource(R.mipmap.lsy_home_default_backgroud);
        } else {
            int index = position % tags.size();
            imageView.setTag(Integer.valueOf(index));
            ImageLoader2.getInstance().loadImage(context, ImageUrlProvider.getImageHost() + tags.get(index).getPicUrl(),
                    imageView, R.mipmap.lsy_home_default_backgroud);
        }
        return imageView;
    }
}
