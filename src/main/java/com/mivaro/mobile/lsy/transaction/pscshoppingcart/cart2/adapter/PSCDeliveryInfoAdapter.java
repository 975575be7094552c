/*
 * Shows one row per DeliveryInfo and lets the user pick how each item is delivered and when.
 * getView binds an image strip. dealDeliveryType then resets the recycled row and shows the radio
 * buttons and layouts that the DeliveryInfo allows, and dealRadioButton afterwards attaches the
 * listener that reacts to user picks. Choices are written straight back into the DeliveryInfo
 * objects: pickupMode becomes "1", "2" or "3", and chosen dates and times go into modifyDate,
 * modifyTime and selfDate. These objects are the same ones passed to notifyData. A single
 * InstallTimePickerView, built in the constructor, is shared by all rows for both the
 * delivery-time and the pickup-date pickers.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.custom.HorizontalListView;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.StoreTipDialogs;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DeliveryInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.SelfPickupInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.TimeList;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.InstallTimePickerView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCDeliveryInfoListActivity;

import java.util.ArrayList;
import java.util.List;

public class PSCDeliveryInfoAdapter extends BaseAdapter {
    /**
     * Redirect that every PatchProxy.proxy call here consults; when the result reports
     * isSupported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Hosting activity, used as the Context for inflating, for the tip dialogs and for setHintText
     * with the cloud-storage reason.
     */
    private PSCDeliveryInfoListActivity mContext;
    private List<DeliveryInfo> mDeliveryInfos;
    private ImageLoader imageLoader;
    /**
     * Picker shared by all rows. Each show call sets its data, default time and listener again,
     * and a show request is ignored while the picker is already on screen.
     */
    private InstallTimePickerView timePickerView;

    public PSCDeliveryInfoAdapter(PSCDeliveryInfoListActivity context, ImageLoader imageLoader) {
        mContext = context;
        mDeliveryInfos = new ArrayList<>();
        this.imageLoader = imageLoader;
        timePickerView = new InstallTimePickerView(context);
        timePickerView.setLabelVisible(true);
    }

    /**
     * A null list is ignored and keeps the current rows; otherwise the contents are fully replaced
     * by the given list's elements.
     */
    public void notifyData(List<DeliveryInfo> shippingMethodList) {
        if (PatchProxy.proxy(new Object[]{shippingMethodList}, this, changeQuickRedirect, false, 24688, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shippingMethodList != null) {
            mDeliveryInfos.clear();
            mDeliveryInfos.addAll(shippingMethodList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24689, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mDeliveryInfos == null ? 0 : mDeliveryInfos.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 24690, new Class[]{Integer.TYPE}, Object.class);
        return result.isSupported ? result.result : mDeliveryInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 24691, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        DeliveryViewHolder holder;
        // Views are looked up once per inflated row and kept in a DeliveryViewHolder tag. Recycled
        // rows reuse them, which is why dealDeliveryType resets every visibility and check state
        // before binding.
        if (convertView == null) {
            holder = new DeliveryViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lsy_transaction_psc_activity_delivery_info_item, null);
            holder.imageList = (HorizontalListView) convertView.findViewById(R.id.delivery_img_list);
            holder.selfPickupFlag = (TextView) convertView.findViewById(R.id.self_pickup_flag);
            holder.timeArrow = (TextView) convertView.findViewById(R.id.cart2_time_arrow);
            holder.arrivalTime = (TextView) convertView.findViewById(R.id.cart2_delivery_arrival_time);
            holder.reservationHint = (TextView) convertView.findViewById(R.id.cart2_reservation_is_possible);
            holder.suningRadio = (RadioButton) convertView.findViewById(R.id.cart2_delivery_by_suning);
            holder.selfRadio = (RadioButton) convertView.findViewById(R.id.cart2_delivery_by_self);
            holder.cloudRadio = (RadioButton) convertView.findViewById(R.id.cart2_delivery_by_cloud);
            holder.cloudInfoIcon = (ImageView) convertView.findViewById(R.id.iv_cloud_info);
            holder.deliveryGroup = (RadioGroup) convertView.findViewById(R.id.cart2_delivery_rg);
            holder.suningLayout = (LinearLayout) convertView.findViewById(R.id.cart2_delivery_by_suning_ll);
            holder.selfPickupLayout = (LinearLayout) convertView.findViewById(R.id.cart2_delivery_by_self_ll);
            holder.businessLayout = (LinearLayout) convertView.findViewById(R.id.cart2_delivery_by_business_ll);
            holder.shipperName = (TextView) convertView.findViewById(R.id.cart2_shipper_name);
            holder.shipperTel = (TextView) convertView.findViewById(R.id.cart2_shipper_tel);
            holder.shipperTime = (TextView) convertView.findViewById(R.id.cart2_shipper_time);
            holder.shipperAddr = (TextView) convertView.findViewById(R.id.cart2_shipper_addr);
            convertView.setTag(holder);
        } else {
            holder = (DeliveryViewHolder) convertView.getTag();
        }

        // When the element at position is null, the row is returned without being rebound.
        final DeliveryInfo info = mDeliveryInfos.get(position);
        if (info != null) {
            if (mDeliveryInfos.get(position) != null) {
                // A new MultipleImageAdapter is built for the row's image URL list on every bind.
                holder.imageList.setAdapter(
                        new MultipleImageAdapter(mDeliveryInfos.get(position).getImageUrlList(), imageLoader, mContext));
            }
            // Order matters. dealDeliveryType removes the group's listener before it checks a
            // radio button in code, and only then does dealRadioButton attach the listener.
            // Restoring the saved mode during binding therefore does not fire it and wipe the
            // saved dates.
            dealDeliveryType(info, holder);
            dealRadioButton(holder, info);
        }
        return convertView;
    }

    /**
     * 处理所选配送方式的界面展示：送货、自提、云存
     */
    private void dealRadioButton(final DeliveryViewHolder holder, final DeliveryInfo info) {
        if (PatchProxy.proxy(new Object[]{holder, info}, this, changeQuickRedirect, false, 24692, new Class[]{DeliveryViewHolder.class, DeliveryInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Handles user picks only. Each switch first clears selfDate, modifyDate and modifyTime,
        // and the chosen mode's handler then refills defaults: dealSNDelivery copies the info's
        // own date and time, and dealSelfDelivery copies the expected pickup time.
        holder.deliveryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 24698, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                info.setSelfDate("");
                info.setModifyDate("");
                info.setModifyTime("");
                if (checkedId == R.id.cart2_delivery_by_suning) {
                    holder.suningLayout.setVisibility(View.VISIBLE);
                    holder.selfPickupLayout.setVisibility(View.GONE);
                    info.setPickupMode("1");
                    dealSNDelivery(holder, info);
                } else if (checkedId == R.id.cart2_delivery_by_self) {
                    holder.suningLayout.setVisibility(View.GONE);
                    holder.selfPickupLayout.setVisibility(View.VISIBLE);
                    info.setPickupMode("2");
                    dealSelfDelivery(holder, info);
                } else if (checkedId == R.id.cart2_delivery_by_cloud) {
                    holder.suningLayout.setVisibility(View.GONE);
                    holder.selfPickupLayout.setVisibility(View.GONE);
                    info.setPickupMode("3");
                }
            }
        });

    }

    /**
     * 送货上门处理逻辑
     * @param holder 布局
     * @param info 商品配送基本数据
     */
    private void dealSNDelivery(final DeliveryViewHolder holder, final DeliveryInfo info) {
        if (PatchProxy.proxy(new Object[]{holder, info}, this, changeQuickRedirect, false, 24693, new Class[]{DeliveryViewHolder.class, DeliveryInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The arrival-time row becomes clickable and shows its hint and arrow only when the
        // shipping-time change data has a non-empty date list. This is the same condition
        // showPickerView checks before it opens.
        if (info.getShippingTimeChangeDTO() != null && CollectionUtils.isNotEmpty(info.getShippingTimeChangeDTO().getDateList())) {
            holder.reservationHint.setVisibility(View.VISIBLE);
            holder.timeArrow.setVisibility(View.VISIBLE);
            holder.suningLayout.setClickable(true);
        } else {
            holder.suningLayout.setClickable(false);
            holder.reservationHint.setVisibility(View.GONE);
            holder.timeArrow.setVisibility(View.GONE);
        }
        // A saved date and time, both non-empty, are shown joined by a space. Otherwise the info's
        // default date and time are copied into the modify fields, and the separate hope-arrive
        // text is shown. For example, a set modifyDate with an empty modifyTime falls to the
        // default branch, which overwrites both.
        if (CollectionUtils.isNotEmpty(info.getModifyDate()) && CollectionUtils.isNotEmpty(info.getModifyTime())) {
            holder.arrivalTime.setText(info.getModifyDate() + " " + info.getModifyTime());
        } else {
            info.setModifyTime(info.getTime());
            info.setModifyDate(info.getDate());
            holder.arrivalTime.setText(info.getHopeArriveTime());
        }
        // The click listener is attached whatever the date list holds; showPickerView itself
        // returns early when there is nothing to pick.
        holder.arrivalTime.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24699, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                showPickerView(holder, info);
            }
        });
    }

    /**
     * Builds parallel lists for the two-level picker, where dateList[i] is a date and timeList[i]
     * holds the time slots for that same date. A null TimeList entry is skipped in both lists
     * together, so the indexes stay aligned: entries [A, null, B] give dateList [A's date, B's
     * date].
     */
    public void showPickerView(final DeliveryViewHolder holder, final DeliveryInfo info) {
        if (PatchProxy.proxy(new Object[]{holder, info}, this, changeQuickRedirect, false, 24694, new Class[]{DeliveryViewHolder.class, DeliveryInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (info == null || info.getShippingTimeChangeDTO() == null) {
            return;
        }
        List<TimeList> dateList1 = info.getShippingTimeChangeDTO().getDateList();
        if (CollectionUtils.isEmpty(dateList1)) {
            return;
        }
        ArrayList<String> dateList = new ArrayList<>();
        ArrayList<List<String>> timeList = new ArrayList<>();
        for (int i = 0; i < dateList1.size(); i++) {
            TimeList dateVO = dateList1.get(i);
            if (dateVO != null) {
                dateList.add(dateVO.getDate());
                timeList.add(dateVO.getTimeList());
            }
        }
        // If the shared picker is already showing, the request is dropped instead of replacing the
        // open picker's data and listener.
        if (!timePickerView.isPickerShowing()) {
            InstallTimePickerView.OnTimeSelectListener timeSelectListener = new InstallTimePickerView.OnTimeSelectListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTimeSelect(String date, String time) {
                    if (PatchProxy.proxy(new Object[]{date, time}, this, changeQuickRedirect, false, 24700, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A pick stores the date and time in the info and shows them in the same "date
                    // time" form that dealSNDelivery uses for saved values, so a later rebind
                    // shows the same text.
                    info.setModifyDate(date);
                    info.setModifyTime(time);
                    holder.arrivalTime.setText(date + " " + time);
                }
            };
            // The default selection is the info's original date and time, not the last modified
            // pick.
            timePickerView.setDefaultTime(info.getDate(), info.getTime());
            timePickerView.setPickerData(dateList, timeList);
            timePickerView.setCyclic(false);
            timePickerView.setOnTimeSelectListener(timeSelectListener);
            timePickerView.showPicker();
        }

    }

    /**
     * 处理配送方式展示
     */
    private void dealDeliveryType(DeliveryInfo info, DeliveryViewHolder holder) {
        // Everything is hidden, unchecked and re-enabled first, because the row may be recycled
        // from an item that showed other options or disabled the cloud radio.
        if (PatchProxy.proxy(new Object[]{info, holder}, this, changeQuickRedirect, false, 24695, new Class[]{DeliveryInfo.class, DeliveryViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        holder.selfPickupLayout.setVisibility(View.GONE);
        holder.suningLayout.setVisibility(View.GONE);
        holder.businessLayout.setVisibility(View.GONE);
        holder.deliveryGroup.setVisibility(View.GONE);
        holder.suningRadio.setVisibility(View.GONE);
        holder.selfRadio.setVisibility(View.GONE);
        holder.cloudRadio.setVisibility(View.GONE);
        holder.cloudInfoIcon.setVisibility(View.GONE);
        holder.cloudRadio.setEnabled(true);
        // Removing the listener before the setChecked calls stops both these resets and the
        // restored mode below from running the user-pick handler, which would clear the saved
        // dates.
        holder.deliveryGroup.setOnCheckedChangeListener(null);
        holder.suningRadio.setChecked(false);
        holder.selfRadio.setChecked(false);
        holder.cloudRadio.setChecked(false);
        // A deliveryWay of "1" shows the radio group, with each option visible only when its own
        // flag is "1". Any other value, null included, shows only the business layout.
        if ("1".equals(info.getDeliveryWay())) {
            holder.deliveryGroup.setVisibility(View.VISIBLE);
            if ("1".equals(info.getSnDeliveryButton())) {
                holder.suningRadio.setVisibility(View.VISIBLE);
            }
            if ("1".equals(info.getSupportSelfPickup())) {
                holder.selfRadio.setVisibility(View.VISIBLE);
            }
            if ("1".equals(info.getCloudStorage())) {
                //可云存
                holder.cloudRadio.setVisibility(View.VISIBLE);
                holder.cloudInfoIcon.setVisibility(View.VISIBLE);
            } else if ("0".equals(info.getCloudStorage())) {
                //不支持云存
                holder.cloudRadio.setVisibility(View.VISIBLE);
                holder.cloudInfoIcon.setVisibility(View.VISIBLE);
                // A cloudStorage of "0" still shows the cloud radio and its info icon, but the
                // radio is disabled, and a non-empty reason is passed to the activity's hint text.
                // Values other than "1" or "0" leave both hidden.
                if (CollectionUtils.isNotEmpty(info.getCloudStorageReason())) {
                    mContext.setHintText(info.getCloudStorageReason());
                }
                holder.cloudRadio.setEnabled(false);
            }
            // This listener is set whenever deliveryWay is "1", even if the icon stays hidden. It
            // shows the text-only tip when the app's package name equals that literal, and the tip
            // with a link otherwise.
            holder.cloudInfoIcon.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24701, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if ("com.mivaro.mobile.psc".equals(mContext.getPackageName())) {
                        StoreTipDialogs.showStoreTipTextOnly(mContext);
                    } else {
                        StoreTipDialogs.showStoreTipWithLinkAlt(mContext);
                    }
                }
            });
            // Restores the saved pickup mode. Modes "1" and "2" also rebuild their detail layouts
            // from the info, "3" only checks the radio, and any other value leaves nothing
            // checked.
            if ("1".equals(info.getPickupMode())) {
                holder.suningLayout.setVisibility(View.VISIBLE);
                holder.suningRadio.setChecked(true);
                dealSNDelivery(holder, info);
            } else if ("2".equals(info.getPickupMode())) {
                holder.selfRadio.setChecked(true);
                holder.selfPickupLayout.setVisibility(View.VISIBLE);
                dealSelfDelivery(holder, info);
            } else if ("3".equals(info.getPickupMode())) {
                holder.cloudRadio.setChecked(true);
            }
        } else {
            holder.businessLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理自提信息展示
     * @param holder 布局
     * @param info 配送信息
     */
    private void dealSelfDelivery(final DeliveryViewHolder holder, final DeliveryInfo info) {
        if (PatchProxy.proxy(new Object[]{holder, info}, this, changeQuickRedirect, false, 24696, new Class[]{DeliveryViewHolder.class, DeliveryInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without changing the views when SelfPickupInfo is null.
        SelfPickupInfo selfPickupInfo = info.getSelfPickupInfo();
        if (selfPickupInfo != null) {
            holder.shipperName.setText(selfPickupInfo.getCustomerName());
            holder.shipperTel.setText(selfPickupInfo.getCustomerTel());
            // A saved selfDate wins. Otherwise the expected pickup time becomes the saved value,
            // so it is kept when the row is rebound.
            if (CollectionUtils.isNotEmpty(info.getSelfDate())) {
                holder.shipperTime.setText(info.getSelfDate());
            } else {
                info.setSelfDate(selfPickupInfo.getExpectPickupTime());
                holder.shipperTime.setText(selfPickupInfo.getExpectPickupTime());
            }
            holder.shipperAddr.setText(selfPickupInfo.getPickupAddr());
            // The pickup time is tappable only when pickup dates exist. The listener is cleared
            // otherwise, because the recycled view may still carry one from another item.
            if (CollectionUtils.isNotEmpty(selfPickupInfo.getDateList())) {
                holder.shipperTime.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24702, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        showSelfPickerView(holder, info);

                    }
                });
            } else {
                holder.shipperTime.setOnClickListener(null);
            }
        }
    }

    /**
     * Opens the shared picker with a single level of pickup dates, passing a null second-level
     * list; a pick saves only the date into selfDate. Precondition: getSelfPickupInfo must be
     * non-null and its date list must be an ArrayList, since both are used before any check.
     */
    public void showSelfPickerView(final DeliveryViewHolder holder, final DeliveryInfo info) {
        if (PatchProxy.proxy(new Object[]{holder, info}, this, changeQuickRedirect, false, 24697, new Class[]{DeliveryViewHolder.class, DeliveryInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<String> dateList = (ArrayList<String>) info.getSelfPickupInfo().getDateList();
        if (CollectionUtils.isEmpty(dateList)) {
            return;
        }
        if (!timePickerView.isPickerShowing()) {
            InstallTimePickerView.OnTimeSelectListener timeSelectListener = new InstallTimePickerView.OnTimeSelectListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTimeSelect(String date, String time) {
                    if (PatchProxy.proxy(new Object[]{date, time}, this, changeQuickRedirect, false, 24703, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    info.setSelfDate(date);
                    holder.shipperTime.setText(date);

                }
            };
            // As in showPickerView, the default selection is the info's original date and time.
            timePickerView.setDefaultTime(info.getDate(), info.getTime());
            timePickerView.setPickerData(dateList, null);
            timePickerView.setCyclic(false);
            timePickerView.setOnTimeSelectListener(timeSelectListener);
            timePickerView.showPicker();
        }
    }

    /**
     * Cached views of one delivery row, stored as that row's tag.
     */
    class DeliveryViewHolder {
        private HorizontalListView imageList;
        private TextView timeArrow;
        private TextView arrivalTime;
        private TextView reservationHint;
        private TextView selfPickupFlag;
        private RadioButton suningRadio;
        private RadioButton selfRadio;
        private RadioButton cloudRadio;
        private RadioGroup deliveryGroup;
        private ImageView cloudInfoIcon;
        private LinearLayout suningLayout;
        private LinearLayout selfPickupLayout;
        private LinearLayout businessLayout;
        private TextView shipperName;
        private TextView shipperTel;
        private TextView shipperTime;
        private TextView shipperAddr;
    }
}
