/*
 * Binds a list of cart groups to list rows, each showing an image, a title, an optional details
 * link, a flow of selectable package tags and an optional commission toggle. getView hands each
 * row to setStandardSunPackageData, which reuses or inflates the row, fills it and wires its click
 * listeners. Tag taps make a group's items behave as a single choice that can also be cleared. The
 * group's own checked flag records whether the commission text is expanded, so tag taps and the
 * commission toggle share that one flag. Most methods and listeners first ask PatchProxy and
 * return its result instead when a patch handles the call.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDetailItem;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartGroup;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MSTInsuranceAdapter extends BaseAdapter {
    /**
     * Patch hook passed to each PatchProxy.proxy call in this class; when it does not handle a
     * call, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Starts empty so getCount returns 0 before setData; setData stores the caller's list
     * reference, so it must not be null, because getCount and getView dereference it directly.
     */
    private List<CartGroup> insuranceBeenList = new ArrayList<>();
    private LayoutInflater mInflater;

    public MSTInsuranceAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and asks the attached list view to rebind every visible row.
     */
    public void setData(List<CartGroup> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 22901, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.insuranceBeenList = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22902, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.insuranceBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22903, new Class[]{Integer.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : this.insuranceBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not follow a group when the list changes.
        return (long) i;
    }

    /**
     * Holds a row's child views and is stored as the row's tag, so a recycled row skips the
     * findViewById lookups.
     */
    class ViewHolder {
        ImageView commissionIcon;
        TextView commissionText;
        TagFlowLayout flowLayout;
        ImageView icon;
        TextView detailText;
        TextView title;

        ViewHolder() {
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 22904, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        // A position outside the list throws from List.get.
        return proxy.isSupported ? (View) proxy.result : setStandardSunPackageData(this.insuranceBeenList.get(i), i, view, viewGroup);
    }

    /**
     * Reuses the recycled row when given, otherwise inflates a new one, then binds title, image,
     * details link, tags and commission state, and returns the row.
     */
    private View setStandardSunPackageData(final CartGroup cartGroup, int i, View view, ViewGroup viewGroup) {
        View itemView;
        ViewHolder viewHolder;
        int checkedFound;
        CartDetailItem cartDetailItem;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cartGroup, new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 22905, new Class[]{CartGroup.class, Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (view == null) {
            ViewHolder newHolder = new ViewHolder();
            // attachToRoot is false because the list view adds the returned row itself.
            itemView = mInflater.inflate(R.layout.lsy_transaction_shop_cart_buy_sun_package_item_layout, viewGroup, false);
            newHolder.icon = (ImageView) itemView.findViewById(R.id.iv_buy_sun_package_icon);
            newHolder.flowLayout = (TagFlowLayout) itemView.findViewById(R.id.fl_sun_package_items);
            newHolder.title = (TextView) itemView.findViewById(R.id.tv_buy_sun_package_item_title);
            newHolder.detailText = (TextView) itemView.findViewById(R.id.tv_service_detail);
            newHolder.commissionIcon = (ImageView) itemView.findViewById(R.id.show_or_hide_commission_iv);
            newHolder.commissionText = (TextView) itemView.findViewById(R.id.commission_txt_tv);
            itemView.setTag(newHolder);
            viewHolder = newHolder;
        } else {
            itemView = view;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.title.setText(cartGroup.getGroupId());
        final List items = cartGroup.getItems();
        // The group name is passed to the loader as the image source, with the default background
        // given for both trailing resource arguments; an empty name sets the default directly,
        // which also clears an image left by a recycled row.
        if (CollectionUtils.isNotEmpty(cartGroup.getGroupName())) {
            viewHolder.icon.setTag(cartGroup.getGroupName());
            ImageLoader2.getInstance().loadImage(this.context, cartGroup.getGroupName(), viewHolder.icon, R.mipmap.default_backgroud, R.mipmap.default_backgroud);
        } else {
            viewHolder.icon.setImageResource(R.mipmap.default_backgroud);
        }
        // The group title is the URL the details link opens; without one the link is GONE, so it
        // takes no space.
        if (CollectionUtils.isNotEmpty(cartGroup.getGroupTitle())) {
            viewHolder.detailText.setVisibility(View.VISIBLE);
            viewHolder.detailText.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22906, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150204);
                        new CartNavigator(context).openWebUrl(cartGroup.getGroupTitle());
                    }
                }
            });
        } else {
            viewHolder.detailText.setVisibility(View.GONE);
        }
        // A new tag adapter is built on every bind, over the same items list the tag listener
        // edits, so tag views follow the current checked flags.
        final SunPackageTagAdapter sunPackageTagAdapter = new SunPackageTagAdapter(items);
        viewHolder.flowLayout.setAdapter(sunPackageTagAdapter);
        // Final copy lets the tag listener reach this row's commission views.
        final ViewHolder tagHolder = viewHolder;
        viewHolder.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTagClick(int position) {
                if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 22907, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150201);
                    CartDetailItem cartDetailItem = (CartDetailItem) items.get(position);
                    boolean isChecked = cartDetailItem.isChecked();
                    // Clearing the group flag on each tap resets the commission state to
                    // collapsed, so a newly picked item starts with its commission text hidden.
                    cartGroup.setChecked(false);
                    // Toggle the tapped item and uncheck all others
                    for (int index = 0; index < items.size(); index++) {
                        // Example: items A (checked), B and C; tapping B sets A false, B true and
                        // C false; tapping B again sets it false, leaving nothing checked.
                        if (index == position) {
                            if (!isChecked) {
                                isChecked = true;
                            } else {
                                isChecked = false;
                            }
                            ((CartDetailItem) items.get(index)).setChecked(isChecked);
                            // Commission controls appear only for an item that has just become
                            // checked, whose commission flag is exactly "1" and whose commission
                            // is non-empty; otherwise both views are hidden and the icon listener
                            // is removed.
                            if (isChecked && "1".equals(cartDetailItem.getCommissionFlag()) && CollectionUtils.isNotEmpty(cartDetailItem.getCommission())) {
                                tagHolder.commissionIcon.setVisibility(View.VISIBLE);
                                tagHolder.commissionText.setVisibility(View.GONE);
                                tagHolder.commissionIcon.setImageResource(R.mipmap.lsy_transaction_show_commission);
                                // Replaces any icon listener bound earlier for this row and
                                // captures the tapped item, so its commission is the one shown.
                                tagHolder.commissionIcon.setOnClickListener(new View.OnClickListener() {

                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onClick(View view) {
                                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22908, new Class[]{View.class}, Void.TYPE).isSupported) {
                                            // A checked group means the text is expanded: a tap
                                            // collapses it to the show icon, otherwise it fills
                                            // and reveals the text, and the flag then flips.
                                            if (cartGroup.isChecked()) {
                                                tagHolder.commissionIcon.setImageResource(R.mipmap.lsy_transaction_show_commission);
                                                tagHolder.commissionText.setVisibility(View.GONE);
                                            } else {
                                                tagHolder.commissionText.setText(MSTInsuranceAdapter.this.mInflater.getContext().getString(R.string.lsy_transaction_commission_txt, new Object[]{cartDetailItem.getCommission()}));
                                                tagHolder.commissionText.setVisibility(View.VISIBLE);
                                                tagHolder.commissionIcon.setImageResource(R.mipmap.lsy_transaction_hide_commission);
                                            }
                                            cartGroup.setChecked(!cartGroup.isChecked());
                                        }
                                    }
                                });
                            } else {
                                tagHolder.commissionIcon.setVisibility(View.GONE);
                                tagHolder.commissionText.setVisibility(View.GONE);
                                tagHolder.commissionIcon.setOnClickListener((View.OnClickListener) null);
                            }
                        } else {
                            ((CartDetailItem) items.get(index)).setChecked(false);
                        }
                    }
                    // Redraws the tags so their colours follow the new checked flags.
                    sunPackageTagAdapter.notifyDataChanged();
                }
            }
        });
        // Find the first checked item, if any
        Iterator iterator = items.iterator();
        // Takes the first checked item; after any tap at most one item is checked.
        while (true) {
            if (iterator.hasNext()) {
                cartDetailItem = (CartDetailItem) iterator.next();
                if (cartDetailItem.isChecked()) {
                    checkedFound = 1;
                    break;
                }
            } else {
                checkedFound = 0;
                cartDetailItem = null;
                break;
            }
        }
        // Hides both commission views unless a checked item has flag "1" and a non-empty
        // commission, which also resets views left by a recycled row.
        if (checkedFound == 0 || cartDetailItem == null || !"1".equals(cartDetailItem.getCommissionFlag()) || !CollectionUtils.isNotEmpty(cartDetailItem.getCommission())) {
            viewHolder.commissionIcon.setVisibility(View.GONE);
            viewHolder.commissionText.setVisibility(View.GONE);
            return itemView;
        }
        viewHolder.commissionIcon.setVisibility(View.VISIBLE);
        // Restores the expanded or collapsed state from the group flag, so a rebind keeps what the
        // user toggled.
        if (cartGroup.isChecked()) {
            viewHolder.commissionText.setText(mInflater.getContext().getString(R.string.lsy_transaction_commission_txt, new Object[]{cartDetailItem.getCommission()}));
            viewHolder.commissionText.setVisibility(View.VISIBLE);
            viewHolder.commissionIcon.setImageResource(R.mipmap.lsy_transaction_hide_commission);
        } else {
            viewHolder.commissionIcon.setImageResource(R.mipmap.lsy_transaction_show_commission);
            viewHolder.commissionText.setVisibility(View.GONE);
        }
        // Final copies for the listener, which shows the commission of the item found above.
        final CartDetailItem finalItem = cartDetailItem;
        final ViewHolder commissionHolder = viewHolder;
        viewHolder.commissionIcon.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22909, new Class[]{View.class}, Void.TYPE).isSupported) {
                    if (cartGroup.isChecked()) {
                        commissionHolder.commissionIcon.setImageResource(R.mipmap.lsy_transaction_show_commission);
                        commissionHolder.commissionText.setVisibility(View.GONE);
                    } else {
                        commissionHolder.commissionText.setText(MSTInsuranceAdapter.this.mInflater.getContext().getString(R.string.lsy_transaction_commission_txt, new Object[]{finalItem.getCommission()}));
                        commissionHolder.commissionText.setVisibility(View.VISIBLE);
                        commissionHolder.commissionIcon.setImageResource(R.mipmap.lsy_transaction_hide_commission);
                    }
                    // true ^ flag is the negation of flag, so each tap alternates expanded and
                    // collapsed.
                    cartGroup.setChecked(true ^ cartGroup.isChecked());
                }
            }
        });
        return itemView;
    }
}
