/*
 * Feeds an adapter-backed list one row per sub-commodity of a bundle, showing its image, its name
 * and its quantity. Rows are inflated once and then recycled through a holder stored in the view's
 * tag, so each getView call has to reset every field it shows. Images are fetched through the
 * ImageLoader passed in.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SubCmmdtyInfoVO;

import java.util.List;

public class BundleListAdapter extends BaseAdapter {

    private Context mContext;
    private ImageLoader mImageLoader;
    /**
     * The constructor stores this reference and does not copy the list, so later changes to the
     * caller's list show up after a refresh. It must be non-null, because getCount calls size() on
     * it directly.
     */
    List<SubCmmdtyInfoVO> mSubCmmdtyInfoVOList;


    public BundleListAdapter (Context mContext, List<SubCmmdtyInfoVO> mSubCmmdtyInfoVOList, ImageLoader mImageLoader){
        this.mContext = mContext;
        this.mSubCmmdtyInfoVOList = mSubCmmdtyInfoVOList;
        this.mImageLoader = mImageLoader;
    }

    @Override
    public int getCount() {
        return mSubCmmdtyInfoVOList.size();
    }

    @Override
    public Object getItem(int position) {
        return EmptyUtils.isNotEmpty(mSubCmmdtyInfoVOList) ? mSubCmmdtyInfoVOList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BundleViewHolder viewHolder = null;

        // A null convertView means there is no row to recycle. In that case the layout is inflated
        // and its three child views are cached in a holder set as the tag; otherwise the cached
        // holder is reused.
        if (convertView == null) {
            viewHolder = new BundleViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cydl_item_bundle_list_layout, parent, false);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.item_bundle_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_bundle_name);
            viewHolder.num = (TextView) convertView.findViewById(R.id.item_bundle_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BundleViewHolder) convertView.getTag();
        }

        if (EmptyUtils.isNotEmpty(mSubCmmdtyInfoVOList) && EmptyUtils.isNotNull(mSubCmmdtyInfoVOList.get(position))) {
            SubCmmdtyInfoVO subCmmdtyInfoVO = mSubCmmdtyInfoVOList.get(position);
            // With a blank image URL nothing is loaded, so a recycled row has its old image cleared.
            if (EmptyUtils.isNotBlank(subCmmdtyInfoVO.getSubCmmdtyImg())) {
                mImageLoader.loadImage(subCmmdtyInfoVO.getSubCmmdtyImg(), viewHolder.image);
            } else {
                viewHolder.image.setImageDrawable(null);
            }
            viewHolder.name.setText(subCmmdtyInfoVO.getSubCmmdtyName());
            // Prefixes the quantity with an x, so a count of 3 reads "x3".
            viewHolder.num.setText("x" + subCmmdtyInfoVO.getSubCmmdtyNum());
        }
        return convertView;
    }

    /**
     * Caches a row's child views so that findViewById runs only once for each inflated row.
     */
    private class BundleViewHolder{
        ImageView image;
        TextView name;
        TextView num;
    }
}
