/*
 * Feeds review thumbnails into a grid and shows at most six of them. When there are more than six,
 * the sixth cell also shows the total picture count and an arrow. The constructor styles the grid
 * it is given, setting full width and a top margin, so building the adapter changes that grid's
 * layout. Images load asynchronously through the image loader with a default placeholder, and each
 * cell's scale type is chosen once its load finishes.
 */
package com.mivaro.mobile.psc.commodity.evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.view.EbuyGridView;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.ImageSwitcherInfo;
import com.mivaro.mobile.psc.common.custom.view.vi.ViewSizeHelper;

import java.util.ArrayList;

/**
 * 评价图片
 */
public class EvaluatePicAdapter extends ArrayAdapter {
    private final EbuyGridView mMyGridView;
    private final ImageSwitcherInfo mImageSwitcherInfo;
    /**
     * Passed to ViewSizeHelper for both width and height, so every cell is square.
     */
    private int imageLayoutSize;
    /**
     * The same list object as the info's urlSmall; nothing here copies it.
     */
    private ArrayList<String> urlShow;
    private final int mResource;
    private final Context mContext;

    /**
     * 构造函数
     *
     * @param context             上下文
     * @param resource            布局文件
     * @param imageSwitcherInfo   ImageSwitcherInfo  图片地址类
     * @param myGridView          图片画廊集合
     */
    public EvaluatePicAdapter(Context context, int resource, ImageSwitcherInfo imageSwitcherInfo,
                              EbuyGridView myGridView) {
        // The superclass gets no backing items, so getCount and getView below work from urlShow
        // instead of ArrayAdapter's own data.
        super(context, resource);
        mResource = resource;
        mContext = context;
        mMyGridView = myGridView;
        mImageSwitcherInfo = imageSwitcherInfo;
        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the gap is 10 px on every screen density.
        layoutParams.setMargins(0, 10, 0, 0);
        mMyGridView.setLayoutParams(layoutParams);
        //图片展示尺寸
        imageLayoutSize = 200;
        urlShow = mImageSwitcherInfo.urlSmall;
    }

    @Override
    public int getCount() {
        int max = 6;
        int count = 0;
        if (urlShow != null) {
            count = urlShow.size();
            // Caps the count at six: nine URLs give six cells, and a null list gives none.
            count = count <= max ? count : max;
        }
        return count;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            View view = LayoutInflater.from(mContext).inflate(mResource, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.imageShow);
            viewHolder.numText = (TextView) view.findViewById(R.id.numTv);
            viewHolder.arrowView = (ImageView) view.findViewById(R.id.arrowIv);

            view.setTag(viewHolder);
            convertView = view;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Applied on every bind, recycled view or not, so each cell keeps the fixed square size.
        ViewSizeHelper.getInstance().setHeight(viewHolder.imageView, imageLayoutSize);
        ViewSizeHelper.getInstance().setWidth(viewHolder.imageView, imageLayoutSize);

        setIamge(urlShow.get(position), viewHolder.imageView);
        int num = 0;
        if (urlShow == null) {
            num = 0;
        } else {
            num = urlShow.size();
        }
        // The text is the total number of pictures, not the cell's position, e.g. "9" when there
        // are nine pictures.
        viewHolder.numText.setText(String.valueOf(num));

        // Only the last visible cell (position 5) shows the count and arrow, and only when
        // pictures were cut off. With exactly six pictures both stay hidden.
        if (position == 5 && num > 6) {
            viewHolder.numText.setVisibility(View.VISIBLE);
            viewHolder.arrowView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.numText.setVisibility(View.GONE);
            viewHolder.arrowView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 为ImageView设置图片
     *
     * @param imageUrl
     * @param imageView
     */
    private void setIamge(String imageUrl, final ImageView imageView) {
        // The placeholder shows while the image loads, and the listener runs when loading ends.
        Meteor.with(mContext)
                .loadImage(imageUrl, imageView, R.mipmap.default_backgroud, new LoadListener() {
                    @Override
                    public void onLoadCompleted(View view, ImageInfo info) {
                        if (info != null && info.getBitmap() != null) {
                            // A loaded bitmap is cropped to fill the square cell. On failure the
                            // default image is shown with CENTER_INSIDE, which fits it inside the
                            // cell without cropping.
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ImageView) view).setImageBitmap(info.getBitmap());
                        } else {
                            imageView.setImageResource(R.mipmap.default_backgroud);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                    }
                });
    }

    /**
     * 定义一个内部类viewHolder
     */
    static class ViewHolder {
        //展示图片Image
        ImageView imageView;

        TextView numText;
        ImageView arrowView;
    }
}
