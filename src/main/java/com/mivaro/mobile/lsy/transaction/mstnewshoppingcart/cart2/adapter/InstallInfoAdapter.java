/*
 * Feeds an expandable list in which each group row shows a shop name with a delivery-type label,
 * and each child row shows one product's image and name plus its delivery, install and phone
 * details. The list of InstallGroupBean is held by reference and refilled in place by setGroups,
 * which then asks the list to redraw. getGroupView and getChildView hand off to bindGroupView and
 * bindChildView. These inflate a row once, keep its views in a holder stored in the row's tag, and
 * rebind that holder whenever the row is reused. Tapping a bookable delivery or install row opens
 * the activity's date picker, and the chosen slot is written into the product's InstallSchedule or
 * sent to activity.saveInstallTime. Most methods first pass their arguments to PatchProxy.proxy
 * and return its result when that result reports isSupported.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.InstallItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.InstallGroupBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.InstallProduct;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.InstallSchedule;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.custom.DeliveryTimeDialog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.ui.MSTNewInstallInfoActivity;

import java.util.List;

public class InstallInfoAdapter extends BaseExpandableListAdapter {
    /**
     * Passed to each PatchProxy.proxy call in this class; a method runs its own body only when the
     * returned result does not report isSupported.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Backs the counts and lookups below; setGroups changes this same instance instead of
     * replacing it, so anyone holding the list given to the constructor sees the new contents.
     */
    private List<InstallGroupBean> groups;
    private MSTNewInstallInfoActivity activity;
    /**
     * Created once from the activity and reused for every child row's product image.
     */
    private ImageLoader imageLoader;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Routes the base adapter's untyped lookup through getChildItem, so both paths return the
        // same InstallItemBean.
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Routes the base adapter's untyped lookup through getGroupItem.
        return getGroupItem(groupPosition);
    }

    /**
     * The list is stored as given, with no copy; if it is null, setGroups later returns without
     * doing anything.
     */
    public InstallInfoAdapter(List<InstallGroupBean> groups, MSTNewInstallInfoActivity activity) {
        this.groups = groups;
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
    }


    public void setGroups(List<InstallGroupBean> list) {
        // Besides a proxied call, a null groups list also ends the method early, because clear and
        // addAll need an existing list to fill.
        if (PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 23400, new Class[]{List.class}, Void.TYPE).isSupported || this.groups == null) {
            return;
        }
        // Clearing before adding makes the call a full replacement, not an append: for example,
        // two new groups replacing three old ones leave getGroupCount at 2 after the redraw.
        this.groups.clear();
        this.groups.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Fills a child row's delivery, install and phone areas from the item and its product's
     * schedule. The delivery section is set first and the install section second. A delivery
     * notice then overrides the delivery views, and the phone is handled last. The click handlers
     * it sets write picked times back into the same InstallSchedule object, so a later rebind of
     * the row shows those times.
     */
    private void fillTimeInfo(InstallItemViewHolder holder, InstallItemBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, quickRedirect, false, 23401, new Class[]{InstallItemViewHolder.class, InstallItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hidden before the early return below, so a reused row whose item has no product or
        // schedule does not keep showing the previous row's phone.
        holder.iphoneLayout.setVisibility(View.GONE);
        final InstallProduct product = item.getProduct();
        if (product == null || product.getSchedule() == null) {
            return;
        }
        final InstallSchedule schedule = product.getSchedule();
        // The delivery row appears only when showDeliver is exactly "1". Any other value,
        // including null, hides the whole delivery area.
        if ("1".equals(item.getShowDeliver())) {
            holder.deliverClick.setVisibility(View.VISIBLE);
            holder.deliverHint.setText(item.getDeliverHint());
            // Of three cases, the first applies when the product's delivery mode is "01". The row
            // shows only its hint, without time, booking label or arrow, and taps do nothing.
            if (CollectionUtils.isNotEmpty(item.getProduct()) && "01".equals(item.getProduct().getDeliveryMode())) {
                holder.deliverSelectTime.setVisibility(View.GONE);
                holder.deliverCouldBook.setVisibility(View.GONE);
                holder.deliverArrow.setVisibility(View.GONE);
                holder.deliverClick.setClickable(false);
            } else if ("1".equals(item.getDeliverBookable())) {
                holder.deliverCouldBook.setVisibility(View.VISIBLE);
                holder.deliverArrow.setVisibility(View.VISIBLE);
                // A stored slot is shown only when both date and time are non-empty; they are
                // joined by two spaces, so a date D and time T read "D  T".
                if (CollectionUtils.isNotEmpty(schedule.getDeliverDate()) && CollectionUtils.isNotEmpty(schedule.getDeliverTime())) {
                    holder.deliverSelectTime.setVisibility(View.VISIBLE);
                    holder.deliverSelectTime.setText(schedule.getDeliverDate() + "  " + schedule.getDeliverTime());
                } else {
                    holder.deliverSelectTime.setVisibility(View.GONE);
                }
                holder.deliverClick.setClickable(true);
                // A new listener is set on every bind, replacing the one left by the row's
                // previous item. It captures this bind's item, product, schedule and holder.
                holder.deliverClick.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 23411, new Class[]{View.class}, Void.TYPE).isSupported)
                            return;
                        DeliveryTimeDialog.OnSelectListener listener = new DeliveryTimeDialog.OnSelectListener() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onSelect(String date, String startTime, String endTime) {
                                if (PatchProxy.proxy(new Object[]{date, startTime, endTime}, this, quickRedirect, false, 23412, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)
                                    return;
                                // If the item is also install-bookable, the pick goes to
                                // activity.saveInstallTime with the product code, date and start
                                // time, and the row and schedule are left as they are. Otherwise
                                // the choice is shown at once and stored in the schedule.
                                if ("1".equals(item.getInstallBookable())) {
                                    activity.saveInstallTime(product.getProductCode(), date, startTime);
                                } else {
                                    holder.deliverSelectTime.setVisibility(View.VISIBLE);
                                    holder.deliverSelectTime.setText(date + "  " + startTime);
                                    schedule.setDeliverDate(date);
                                    schedule.setDeliverTime(startTime);
                                    // The end time is stored only when non-empty, so an empty end
                                    // time leaves any earlier end time in the schedule.
                                    if (CollectionUtils.isNotEmpty(endTime)) {
                                        schedule.setDeliverEndTime(endTime);
                                    }
                                }
                            }
                        };
                        // The picker receives the item's delivery time options and the date and
                        // time already stored in the schedule.
                        activity.showDatePicker(listener, item.getDeliverTimeOptions(), schedule.getDeliverDate(), schedule.getDeliverTime());
                    }
                });
            } else {
                // In the third case delivery is not bookable. Any stored slot is shown read-only
                // with the same two-space format, and the row is not clickable.
                holder.deliverArrow.setVisibility(View.GONE);
                holder.deliverCouldBook.setVisibility(View.GONE);
                if (CollectionUtils.isNotEmpty(schedule.getDeliverDate()) && CollectionUtils.isNotEmpty(schedule.getDeliverTime())) {
                    holder.deliverSelectTime.setVisibility(View.VISIBLE);
                    holder.deliverSelectTime.setText(schedule.getDeliverDate() + "  " + schedule.getDeliverTime());
                } else {
                    holder.deliverSelectTime.setVisibility(View.GONE);
                }
                holder.deliverClick.setClickable(false);
            }
            // The cloud hint is evaluated only while the delivery section is shown. It is visible
            // exactly when the product has a non-empty cloud hint.
            if (CollectionUtils.isNotEmpty(product.getCloudHint())) {
                holder.cloudHint.setVisibility(View.VISIBLE);
                holder.cloudHint.setText(product.getCloudHint());
            } else {
                holder.cloudHint.setVisibility(View.GONE);
            }
        } else {
            holder.deliverClick.setVisibility(View.GONE);
        }

        // The install section follows the delivery pattern: it is shown only when showInstall is
        // "1". It is pickable only when installBookable is "1" and read-only otherwise.
        if ("1".equals(item.getShowInstall())) {
            holder.installClick.setVisibility(View.VISIBLE);
            holder.installHint.setText(item.getInstallHint());
            if ("1".equals(item.getInstallBookable())) {
                holder.installArrow.setVisibility(View.VISIBLE);
                holder.couldBook.setVisibility(View.VISIBLE);
                // As with delivery, both install date and install time must be non-empty before
                // "date  time" is displayed.
                if (CollectionUtils.isNotEmpty(schedule.getInstallDate()) && CollectionUtils.isNotEmpty(schedule.getInstallTime())) {
                    holder.selectTime.setVisibility(View.VISIBLE);
                    holder.selectTime.setText(schedule.getInstallDate() + "  " + schedule.getInstallTime());
                } else {
                    holder.selectTime.setVisibility(View.GONE);
                }
                holder.installClick.setClickable(true);
                holder.installClick.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 23413, new Class[]{View.class}, Void.TYPE).isSupported)
                            return;
                        DeliveryTimeDialog.OnSelectListener listener = new DeliveryTimeDialog.OnSelectListener() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onSelect(String date, String startTime, String endTime) {
                                if (PatchProxy.proxy(new Object[]{date, startTime, endTime}, this, quickRedirect, false, 23414, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)
                                    return;
                                // An install pick always updates the row text and the schedule
                                // directly. Only the date and start time are kept; endTime is
                                // ignored here.
                                holder.selectTime.setVisibility(View.VISIBLE);
                                holder.selectTime.setText(date + "  " + startTime);
                                schedule.setInstallDate(date);
                                schedule.setInstallTime(startTime);
                            }
                        };
                        // The picker receives the install time options and the currently stored
                        // install date and time.
                        activity.showDatePicker(listener, item.getInstallTimeOptions(), schedule.getInstallDate(), schedule.getInstallTime());
                    }
                });
            } else {
                // For install that is not bookable, the label and arrow are hidden, any stored
                // slot is shown read-only, and taps are disabled.
                holder.installArrow.setVisibility(View.GONE);
                holder.couldBook.setVisibility(View.GONE);
                if (CollectionUtils.isNotEmpty(schedule.getInstallDate()) && CollectionUtils.isNotEmpty(schedule.getInstallTime())) {
                    holder.selectTime.setVisibility(View.VISIBLE);
                    holder.selectTime.setText(schedule.getInstallDate() + "  " + schedule.getInstallTime());
                } else {
                    holder.selectTime.setVisibility(View.GONE);
                }
                holder.installClick.setClickable(false);
            }
        } else {
            holder.installClick.setVisibility(View.GONE);
        }
        // A delivery notice replaces the selectable delivery time
        if (CollectionUtils.isNotEmpty(item.getDeliverNotice())) {
            // Because this runs after both sections, it overrides every delivery branch above. It
            // makes the delivery row visible even when showDeliver is not "1", puts the notice in
            // place of the hint, and turns off clicking.
            holder.deliverClick.setVisibility(View.VISIBLE);
            holder.deliverHint.setText(item.getDeliverNotice());
            holder.deliverSelectTime.setVisibility(View.GONE);
            holder.deliverArrow.setVisibility(View.GONE);
            holder.deliverCouldBook.setVisibility(View.GONE);
            holder.deliverClick.setClickable(false);
        }
        // The phone row follows only the schedule's phone value, whatever the delivery and install
        // flags say.
        if (CollectionUtils.isNotEmpty(schedule.getPhone())) {
            holder.iphoneLayout.setVisibility(View.VISIBLE);
            holder.phone.setText(schedule.getPhone());
        } else {
            holder.iphoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every child bind, so the spec block is hidden for every item.
     */
    private void hideSpecLayout(InstallItemViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, quickRedirect, false, 23402, new Class[]{InstallItemViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.specLayout.setVisibility(View.GONE);
    }

    @Override
    public int getGroupCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23403, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The group count is the current size of the shared list, so it follows setGroups after
        // the redraw.
        return this.groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, quickRedirect, false, 23404, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Returns 0 when the list, the group at this position, or that group's items list is null.
        // Such a group still gets a header row, just with no children.
        if (this.groups == null || this.groups.get(groupPosition) == null || this.groups.get(groupPosition).getItems() == null) {
            return 0;
        }
        return this.groups.get(groupPosition).getItems().size();
    }

    public InstallGroupBean getGroupItem(int groupPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, quickRedirect, false, 23405, new Class[]{Integer.TYPE}, InstallGroupBean.class);
        if (proxyResult.isSupported) {
            return (InstallGroupBean) proxyResult.result;
        }
        // Used by getGroup and bindGroupView; it reads the list by position with no further
        // lookup.
        return this.groups.get(groupPosition);
    }

    public InstallItemBean getChildItem(int groupPosition, int childPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, quickRedirect, false, 23406, new Class[]{Integer.TYPE, Integer.TYPE}, InstallItemBean.class);
        if (proxyResult.isSupported) {
            return (InstallItemBean) proxyResult.result;
        }
        // Used by getChild and bindChildView; it reads the item from the group's items list by the
        // two positions.
        return this.groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so they shift when the list changes; hasStableIds returns false
        // to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the position inside its group, so children of different groups can share
        // an id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The boolean is passed to the proxy as a Byte, 1 for true and 0 for false, while the
        // class array still names Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, quickRedirect, false, 23407, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return bindGroupView(groupPosition, isExpanded, convertView, parent);
    }

    private View bindGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, quickRedirect, false, 23408, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        InstallGroupViewHolder groupHolder;
        // A fresh row is inflated without a parent, and its two text views are looked up once and
        // kept in a holder on the tag. A reused row gets that holder back from getTag without
        // searching again.
        if (convertView == null) {
            groupHolder = new InstallGroupViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.lsy_transaction_mst_list_item_cart2_product_group, null, false);
            groupHolder.shopName = ((TextView) convertView.findViewById(R.id.tv_cart2_shop_name));
            groupHolder.deliveryType = ((TextView) convertView.findViewById(R.id.iv_delivery_type));
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (InstallGroupViewHolder) convertView.getTag();
        }
        InstallGroupBean deliveryGroup = getGroupItem(groupPosition);
        // A null group leaves the reused row's earlier text in place, because only non-null groups
        // are bound.
        if (deliveryGroup != null) {
            groupHolder.shopName.setText(deliveryGroup.getShopName());
            // Delivery type "0" and "3" each select their own string resource. Any other value,
            // including null, falls to a third. All three branches make the label visible.
            if ("0".equals(deliveryGroup.getDeliveryType())) {
                groupHolder.deliveryType.setVisibility(View.VISIBLE);
                groupHolder.deliveryType.setText(activity.getResources().getString(R.string.lsy_transaction_shop_stock));
            } else if ("3".equals(deliveryGroup.getDeliveryType())) {
                groupHolder.deliveryType.setVisibility(View.VISIBLE);
                groupHolder.deliveryType.setText(activity.getResources().getString(R.string.lsy_transaction_suning_cloud));
            } else {
                groupHolder.deliveryType.setVisibility(View.VISIBLE);
                groupHolder.deliveryType.setText(activity.getResources().getString(R.string.lsy_transaction_suning_reserved));
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, quickRedirect, false, 23409, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Child rows are built in bindChildView, which loads the image, sets the name, hides the
        // spec block and calls fillTimeInfo.
        return bindChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    private View bindChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, quickRedirect, false, 23410, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        InstallItemViewHolder childHolder;
        // Uses the same holder pattern as group rows. The child layout's views, including the
        // delivery, install, phone and cloud-hint views used by fillTimeInfo, are found once per
        // inflated row.
        if (convertView == null) {
            childHolder = new InstallItemViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.lsy_transaction_mst_new_install_item, null);
            childHolder.productImage = ((ImageView) convertView.findViewById(R.id.iv_cart2_install_item_img));
            childHolder.productName = ((TextView) convertView.findViewById(R.id.tv_cart2_product_name));
            childHolder.productSpec1 = ((TextView) convertView.findViewById(R.id.tv_cart2_product_spec_1));
            childHolder.productSpec2 = ((TextView) convertView.findViewById(R.id.tv_cart2_product_spec_2));
            childHolder.productSpec3 = ((TextView) convertView.findViewById(R.id.tv_cart2_product_spec_3));
            childHolder.productLine1 = ((ImageView) convertView.findViewById(R.id.tv_cart2_product_line_1));
            childHolder.productLine2 = ((ImageView) convertView.findViewById(R.id.tv_cart2_product_line_2));
            childHolder.specLayout = ((LinearLayout) convertView.findViewById(R.id.ll_spec_layout));
            childHolder.installClick = ((RelativeLayout) convertView.findViewById(R.id.rl_install_click));
            childHolder.selectTime = ((TextView) convertView.findViewById(R.id.tv_select_time));
            childHolder.installHint = ((TextView) convertView.findViewById(R.id.tv_install_hint));
            childHolder.couldBook = ((TextView) convertView.findViewById(R.id.tv_could_book));
            childHolder.installArrow = ((ImageView) convertView.findViewById(R.id.iv_install_arrow));
            childHolder.deliverClick = (RelativeLayout) convertView.findViewById(R.id.rl_deliver_click);
            childHolder.deliverSelectTime = (TextView) convertView.findViewById(R.id.tv_deliver_select_time);
            childHolder.deliverHint = (TextView) convertView.findViewById(R.id.tv_deliver_hint);
            childHolder.deliverCouldBook = (TextView) convertView.findViewById(R.id.tv_deliver_could_book);
            childHolder.deliverArrow = (ImageView) convertView.findViewById(R.id.iv_deliver_arrow);
            childHolder.iphoneLayout = (RelativeLayout) convertView.findViewById(R.id.rl_ft_iphone);
            childHolder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
            childHolder.cloudHint = (TextView) convertView.findViewById(R.id.tv_cloud_hint);
            convertView.setTag(childHolder);
        } else {
            childHolder = (InstallItemViewHolder) convertView.getTag();
        }
        final InstallItemBean item = getChildItem(groupPosition, childPosition);
        // A row whose item or product is null is returned without being rebound.
        if (item != null && item.getProduct() != null) {
            final InstallProduct product = item.getProduct();
            if (CollectionUtils.isNotEmpty(product.getImageUrl())) {
                // The tag records this row's product image URL. The completion callback below
                // applies a result only when the URL it reports equals the tag, so a late load for
                // a reused row that now shows another product is dropped.
                childHolder.productImage.setTag(product.getImageUrl());
                final InstallItemViewHolder holder = childHolder;
                // The request URL comes from ImageUrlBuilder2 based on the product URL, and the
                // default background is used while loading.
                imageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(product.getImageUrl(), "400", "400"),
                        childHolder.productImage, R.mipmap.lsy_transaction_default_backgroud, new ImageLoader.OnLoadCompleteListener() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onLoadComplete(Bitmap result, View view, String url, ImageLoadedParams loaderParams) {
                                if (PatchProxy.proxy(new Object[]{result, view, url, loaderParams}, this, quickRedirect, false, 23415, new Class[]{Bitmap.class, View.class, String.class, ImageLoadedParams.class}, Void.TYPE).isSupported)
                                    return;
                                final String tag = (String) view.getTag();
                                if (url.equals(tag)) {
                                    // A matching load that returns no bitmap falls back to the
                                    // default background instead of leaving the old image.
                                    if (result != null) {
                                        holder.productImage.setImageBitmap(result);
                                    } else {
                                        holder.productImage.setImageResource(R.mipmap.lsy_transaction_default_backgroud);
                                    }
                                }
                            }
                        });
            } else {
                // Without an image URL, the default background replaces whatever image the reused
                // row had.
                childHolder.productImage.setImageResource(R.mipmap.lsy_transaction_default_backgroud);
            }
            childHolder.productName.setText(product.getProductName());
            // Spec hiding runs before fillTimeInfo, and fillTimeInfo only touches the delivery,
            // install, cloud-hint and phone views.
            hideSpecLayout(childHolder);
            fillTimeInfo(childHolder, item);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself as selectable.
        return true;
    }

    /**
     * Holds one child row's views so reuse skips findViewById. It is filled in bindChildView and
     * read by fillTimeInfo, hideSpecLayout and the image callback.
     */
    class InstallItemViewHolder {
        private ImageView productImage;
        private TextView productName;
        private TextView productSpec1;
        private TextView productSpec2;
        private TextView productSpec3;
        private ImageView productLine1;
        private ImageView productLine2;
        private LinearLayout specLayout;
        private RelativeLayout installClick;
        private TextView selectTime;
        private TextView installHint;
        private TextView couldBook;
        private ImageView installArrow;
        private RelativeLayout deliverClick;
        private TextView deliverSelectTime;
        private TextView deliverHint;
        private TextView cloudHint;
        private TextView deliverCouldBook;
        private ImageView deliverArrow;
        private RelativeLayout iphoneLayout;
        private TextView phone;
    }

    /**
     * Holds a group row's shop name and delivery-type label, filled once when the row is inflated
     * and stored in its tag.
     */
    public class InstallGroupViewHolder {
        public TextView shopName;
        public TextView deliveryType;
    }
}
