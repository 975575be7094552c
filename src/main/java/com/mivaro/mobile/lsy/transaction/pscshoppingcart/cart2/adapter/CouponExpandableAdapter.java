/*
 * Backs an expandable list of discounts. Each DisCount in discountList is one group row with a
 * check box, name, type title and amount, and each entry of its DiscountInfo list is a child row
 * with a distributor name and an amount. setDiscounts replaces the list and refreshes. The list
 * view then asks getGroupCount and getChildrenCount, and builds rows through getGroupView and
 * getChildView, which inflate or reuse a row, cache its views in a holder tag and bind the data.
 * Ticking a group's check box writes the choice straight into that DisCount, which is the same
 * object the caller passed in. Most methods first ask PatchProxy whether a patch handles the call,
 * and return the patch's result if it does.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DisCount;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DiscountInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.constants.DiscountTypeMap;

import java.util.ArrayList;
import java.util.List;

public class CouponExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Redirect that every PatchProxy.proxy call here consults; when the result reports
     * isSupported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Adapter-owned list that starts empty, so every count is 0 before the first setDiscounts
     * call; its elements are the caller's DisCount objects, not copies.
     */
    private List<DisCount> discountList = new ArrayList<>();

    public CouponExpandableAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and keeps the current rows, while an empty list clears them;
     * either way the old contents are fully replaced, never merged.
     */
    public void setDiscounts(List<DisCount> discounts) {
        if (PatchProxy.proxy(new Object[]{discounts}, this, changeQuickRedirect, false, 24676, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (null != discounts) {
            discountList.clear();
            discountList.addAll(discounts);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24677, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : discountList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 24678, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns the size of the group's DiscountInfo list. A null group, or a group whose info
        // list is null, yields 0 and so shows no child rows.
        return (discountList == null || discountList.get(groupPosition) == null || discountList.get(groupPosition).getDiscountInfo() == null) ? 0 : discountList.get(groupPosition).getDiscountInfo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getDiscount(groupPosition);
    }

    /**
     * Returns the element at groupPosition as stored, which may be null; bindGroup writes nothing
     * for a null group.
     */
    public DisCount getDiscount(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 24679, new Class[]{Integer.TYPE}, DisCount.class);
        return result.isSupported ? (DisCount) result.result : discountList.get(groupPosition);
    }

    /**
     * Precondition: positions must lie within getGroupCount and that group's getChildrenCount,
     * because the group and its info list are dereferenced directly.
     */
    public DiscountInfo getDiscountInfo2(int groupPosition, int childPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 24680, new Class[]{Integer.TYPE, Integer.TYPE}, DiscountInfo.class);
        return result.isSupported ? (DiscountInfo) result.result : discountList.get(groupPosition).getDiscountInfo().get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getDiscountInfo2(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the list does not rely on an
        // id staying with the same data after a change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 24681, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        return result.isSupported ? (View) result.result :
                buildGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 24682, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        return result.isSupported ? (View) result.result :
                buildChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Inflates the group layout only when no recycled view is offered, keeping its views in a
     * CouponGroupHolder set as the tag. A recycled view reuses that holder and is rebound, so
     * bindGroup must set every field it uses on each pass.
     */
    private View buildGroupView(int groupPosition, boolean isExpanded,
                                View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 24683, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        CouponGroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new CouponGroupHolder();
            // With a null root, inflate returns the layout's own root view without attaching it to
            // parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart2_coupon, null, false);
            groupHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_cart2_coupon);
            groupHolder.couponName = (TextView) convertView.findViewById(R.id.tv_cart2_coupon_name);
            groupHolder.couponTitle = (TextView) convertView.findViewById(R.id.tv_cart2_coupon_title);
            groupHolder.couponAmount = (TextView) convertView.findViewById(R.id.tv_cart2_coupon_amount);
            groupHolder.divider = convertView.findViewById(R.id.cb_cart2_coupon_line);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (CouponGroupHolder) convertView.getTag();
        }
        bindGroup(groupHolder, getDiscount(groupPosition), groupPosition);
        return convertView;
    }

    /**
     * Fills a group holder from one DisCount. When group is null nothing is written, and the row
     * keeps whatever it showed before.
     */
    private void bindGroup(CouponGroupHolder holder, final DisCount group, int groupPosition) {
        if (PatchProxy.proxy(new Object[]{holder, group, new Integer(groupPosition)}, this, changeQuickRedirect, false, 24684, new Class[]{CouponGroupHolder.class, DisCount.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != group) {
            holder.checkBox.setChecked(group.isSelected());
            holder.couponName.setText(group.getDiscountName());
            // The title is looked up in DiscountTypeMap.couponMap by discount type. A type missing
            // from the map gives null, which TextView.setText shows as empty text.
            holder.couponTitle.setText(DiscountTypeMap.couponMap.get(group.getDiscountType()));
            holder.couponAmount.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(group.getDiscountAmts())));
            // The divider under the group shows only when the group has at least one DiscountInfo
            // child.
            if (CollectionUtils.isNotEmpty(group.getDiscountInfo())) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
            // A new listener is set on every bind so it captures the group now shown in this
            // recycled row. It stores the box's new checked state in that DisCount, and
            // notifyDataSetChanged then rebinds the rows from the stored values.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24687, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    boolean isChecked = ((CheckBox) v).isChecked();
                    group.setSelected(isChecked);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Same inflate-or-reuse pattern as buildGroupView, using the child layout and a
     * CouponChildHolder tag.
     */
    private View buildChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 24685, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        CouponChildHolder childHolder;
        if (convertView == null) {
            childHolder = new CouponChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_cart2_coupon_list_child_item, null, false);
            childHolder.couponName = (TextView) convertView.findViewById(R.id.tv_cart2_child_coupon_name);
            childHolder.couponAmount = (TextView) convertView.findViewById(R.id.tv_cart2_child_coupon_amount);
            convertView.setTag(childHolder);
        } else {
            childHolder = (CouponChildHolder) convertView.getTag();
        }
        bindChild(childHolder, getDiscountInfo2(groupPosition, childPosition), groupPosition, childPosition);
        return convertView;
    }

    private void bindChild(CouponChildHolder holder, DiscountInfo child, int groupPosition, int childPosition) {
        if (PatchProxy.proxy(new Object[]{holder, child, new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 24686, new Class[]{CouponChildHolder.class, DiscountInfo.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != child) {
            String discountName = child.getDistributorName();
            // An empty distributor name clears both the name and the amount.
            if (!TextUtils.isEmpty(discountName)) {
                // Names of up to 12 characters get the origin suffix added. Longer names keep only
                // their first 11 characters and get the end suffix. For example, a 12-character
                // name is kept whole, while a 15-character name keeps characters 0 to 10.
                if (discountName.length() <= 12) {
                    discountName = discountName + context.getString(R.string.lsy_transaction_rebate_deduction_origin);
                } else {
                    discountName = discountName.substring(0, 11) + context.getString(R.string.lsy_transaction_rebate_deduction_end);
                }
                holder.couponName.setText(discountName);
                // The amount uses the same price-flag format string as the group amount in
                // bindGroup.
                holder.couponAmount.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(child.getDiscountAmt())));
            } else {
                holder.couponName.setText("");
                holder.couponAmount.setText("");
            }
        }
    }

    /**
     * Cached views of one child row, stored as that row's tag.
     */
    public class CouponChildHolder {
        public TextView couponName;
        public TextView couponAmount;
    }

    /**
     * Cached views of one group row. buildGroupView casts a recycled view's tag to this type, so
     * any view it reuses must have come from the group layout.
     */
    public class CouponGroupHolder {
        public CheckBox checkBox;
        private TextView couponName;
        private TextView couponTitle;
        private TextView couponAmount;
        private View divider;
    }
}
