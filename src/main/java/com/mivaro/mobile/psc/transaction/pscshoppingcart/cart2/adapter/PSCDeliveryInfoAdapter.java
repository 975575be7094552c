/*
 * Builds one row per DeliveryInfo: the delivery way and pickup mode codes decide the delivery
 * label, which time and self-pickup views are visible and what they show. Each row's images go to
 * a horizontal strip through a fresh MultipleImageAdapter. Tapping the time area of a way "1" row
 * records a click statistic and opens PSCDeliveryWayActivity for a result with request code 100,
 * passing the row's DeliveryInfo and position, so the hosting Activity's onActivityResult must
 * handle that code. The context must therefore be an Activity.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.DeliveryInfo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui.PSCDeliveryWayActivity;
import com.mivaro.mobile.lsy.order.custom.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 配送信息ListView适配器
 *
 */

public class PSCDeliveryInfoAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Adapter-owned list, replaced only through notifyData; a null argument there is ignored and
     * the current rows stay.
     */
    private List<DeliveryInfo> mDeliveryInfos;

    /**
     * Handed to every row's MultipleImageAdapter.
     */
    private ImageLoader imageLoader;

    public PSCDeliveryInfoAdapter(Context mContext, ImageLoader loader) {
        this.mContext = mContext;
        mDeliveryInfos = new ArrayList<>();
        imageLoader = loader;
    }

    public void notifyData(List<DeliveryInfo> deliveryInfos) {
        if (deliveryInfos != null) {
            mDeliveryInfos.clear();
            mDeliveryInfos.addAll(deliveryInfos);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDeliveryInfos == null ? 0 : mDeliveryInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeliveryInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Row subviews cached in the view tag; distributionTimeLayout is the time area that receives
     * the click listener.
     */
    class DeliveryViewHolder {

        private HorizontalListView imageListView;

        private TextView distributionText;

        private TextView deliveryTimeTitle;

        private TextView deliveryTime;

        private TextView timeArrow;

        private RelativeLayout distributionTimeLayout;

        private TextView selfPickupFlag;

        private TextView selfPickup;

        private TextView selfPickupTitle;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DeliveryViewHolder holder;
        if (convertView == null) {
            holder = new DeliveryViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.psc_activity_delivery_info_item, null);
            holder.imageListView = (HorizontalListView) convertView.findViewById(R.id.delivery_img_list);
            holder.distributionText = (TextView) convertView.findViewById(R.id.distribution);
            holder.deliveryTimeTitle = (TextView) convertView.findViewById(R.id.delivery_time_title);
            holder.deliveryTime = (TextView) convertView.findViewById(R.id.delivery_time);
            holder.selfPickupFlag = (TextView) convertView.findViewById(R.id.self_pickup_flag);
            holder.selfPickup = (TextView) convertView.findViewById(R.id.self_pickup);
            holder.selfPickupTitle = (TextView) convertView.findViewById(R.id.self_pickup_title);
            holder.timeArrow = (TextView) convertView.findViewById(R.id.cart2_time_arrow);
            holder.distributionTimeLayout = (RelativeLayout) convertView.findViewById(R.id.distribution_time);
            convertView.setTag(holder);
        } else {
            holder = (DeliveryViewHolder) convertView.getTag();
        }
        final DeliveryInfo deliveryInfo = mDeliveryInfos.get(position);
        if (deliveryInfo != null) {
            //配送方式:1平台配送,其他为商家配送
            if ("1".equals(deliveryInfo.getDeliveryWay())) {
                // Every branch of this if gives all six optional views (time, time title, arrow,
                // pickup title, pickup address, pickup flag) a visibility, so nothing leaks from
                // the row a recycled view showed before.
                holder.deliveryTime.setVisibility(View.VISIBLE);
                holder.timeArrow.setVisibility(View.VISIBLE);
                holder.deliveryTimeTitle.setVisibility(View.VISIBLE);
                // A default that the store-pickup branch overwrites with the pickup-time title;
                // other way "1" rows keep it.
                holder.deliveryTimeTitle.setText(mContext.getString(R.string.estimated_delivery_time));
                //自提方式：2 门店自提
                if ("2".equals(deliveryInfo.getPickupMode())) {
                    //自提需要在配送信息显示自提地址
                    holder.selfPickupTitle.setVisibility(View.VISIBLE);
                    holder.selfPickup.setVisibility(View.VISIBLE);
                    // Without pickup info both texts are cleared so a recycled row cannot keep
                    // another row's address or time.
                    if (deliveryInfo.getSelfPickupInfo() != null) {
                        holder.selfPickup.setText(deliveryInfo.getSelfPickupInfo().getPickupAddr());
                        holder.deliveryTime.setText(deliveryInfo.getSelfPickupInfo().getExpectPickupTime());
                    } else {
                        holder.selfPickup.setText("");
                        holder.deliveryTime.setText("");
                    }
                    holder.distributionText.setText(mContext.getString(R.string.cart2_cutsom_self_pickup));
                    holder.deliveryTimeTitle.setText(mContext.getString(R.string.estimated_self_pickup_time));
                    holder.selfPickupFlag.setVisibility(View.GONE);
                } else {
                    holder.selfPickupTitle.setVisibility(View.GONE);
                    holder.selfPickup.setVisibility(View.GONE);
                    holder.distributionText.setText(mContext.getString(R.string.delivery_by_suning));
                    holder.deliveryTime.setText(deliveryInfo.getHopeArriveTime());
                    //是否支持自提
                    if ("1".equals(deliveryInfo.getSupportSelfPickup())) {
                        // Shown only on way "1" rows whose pickup mode is not "2" and whose
                        // getSupportSelfPickup is "1"; every other case hides it.
                        holder.selfPickupFlag.setVisibility(View.VISIBLE);
                    } else {
                        holder.selfPickupFlag.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any other way, including null, shows only the delivery label and the image
                // strip, and its time area ignores taps.
                holder.distributionText.setText(mContext.getString(R.string.delivery_by_businessmen));
                holder.deliveryTime.setVisibility(View.GONE);
                holder.deliveryTimeTitle.setVisibility(View.GONE);
                holder.timeArrow.setVisibility(View.GONE);
                holder.selfPickupTitle.setVisibility(View.GONE);
                holder.selfPickup.setVisibility(View.GONE);
                holder.selfPickupFlag.setVisibility(View.GONE);
            }
            if (mDeliveryInfos.get(position) != null) {
                // A new MultipleImageAdapter on every bind makes a recycled strip show this row's
                // images; a null image list gives an empty strip because that adapter counts it as
                // zero rows.
                holder.imageListView.setAdapter(new MultipleImageAdapter(
                        mDeliveryInfos.get(position).getImageUrlList(), imageLoader, mContext));
            }
            // Replaced on every bind so the captured deliveryInfo and position belong to the row
            // now shown; the way is checked again on tap, so rows of other ways do nothing.
            holder.distributionTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(deliveryInfo.getDeliveryWay())) {
                        StatisticsReporter.trackClick(StatisticsIds.CART2_DELIVERY_TIME);
                        Intent intent = new Intent(mContext, PSCDeliveryWayActivity.class);
                        intent.putExtra("deliveryInfo", deliveryInfo);
                        intent.putExtra("position", position);
                        ((Activity) mContext).startActivityForResult(intent, 100);
                    }
                }
            });
        }
        return convertView;
    }
}
