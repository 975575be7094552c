/*
 * Shows the checkout's multi-discount popup as an expandable list. Each DisCount is a group row
 * with a checkbox, name, type label and total amount, and each of its DiscountInfo entries is a
 * child row with a source name and amount. setDiscounts copies the given elements into the
 * adapter's own list and refreshes, and rows are then looked up by position each time one is
 * built. Ticking a group checkbox writes the selection straight onto that DisCount object, which
 * is shared with the caller, and redraws so checkbox states are read back from the model.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.DisCount;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.DiscountInfo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.constants.OrderErrorMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算页多优惠弹窗adapter
 *
 */
public class CouponExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Adapter-owned list, created in the constructor and never reassigned; its order defines the
     * group positions.
     */
    private List<DisCount> discounts;

    private Context context;

    public CouponExpandableAdapter(Context context) {
        discounts = new ArrayList<>();
        this.context = context;
    }

    /**
     * A null argument is ignored and the current groups stay on screen; otherwise element
     * references are copied, so later adds or removals on the caller's list change nothing until
     * this is called again.
     */
    public void setDiscounts(List<DisCount> disCounts) {
        if (disCounts != null) {
            discounts.clear();
            discounts.addAll(disCounts);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return discounts.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null DiscountInfo list yields 0 children, so such a group expands to
        // nothing instead of throwing.
        return discounts != null && discounts.get(groupPosition) != null && discounts.get(groupPosition).getDiscountInfo() != null ? discounts.get(groupPosition).getDiscountInfo().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getDiscount(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getDiscountInfo(groupPosition, childPosition);
    }

    /**
     * No bounds or null checks, so groupPosition must be below getGroupCount.
     */
    public DisCount getDiscount(int groupPosition) {
        return discounts.get(groupPosition);
    }

    /**
     * Precondition: the group and its DiscountInfo list are non-null and childPosition is below
     * getChildrenCount for that group, which is how the list view calls it; otherwise this throws.
     */
    public DiscountInfo getDiscountInfo(int groupPosition, int childPosition) {
        return discounts.get(groupPosition).getDiscountInfo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false, so they only mean
        // something for the current contents.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group: the first child of every group gets id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return buildGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return buildChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a group row's subviews on the row through setTag so a recycled row skips
     * findViewById.
     */
    public class CouponGroupViewHolder {

        public CheckBox checkBox;

        private TextView couponName;

        private TextView couponTitle;

        private TextView couponAmount;

        private View divider;

    }

    /**
     * Same caching for child rows, stored in the child row's tag.
     */
    public class CouponChildViewHolder {

        public TextView nameText;

        public TextView amountText;


    }

    private View buildGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CouponGroupViewHolder holder;
        // Only a fresh row is inflated and given a holder; a recycled convertView already carries
        // its holder in the tag, so both paths reach bindGroupView with a filled holder.
        if (convertView == null) {
            holder = new CouponGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.psc_list_item_cart2_coupon, null, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_cart2_coupon);
            holder.couponName = (TextView) convertView.findViewById(R.id.tv_cart2_coupon_name);
            holder.couponTitle = (TextView) convertView.findViewById(R.id.tv_cart2_coupon_title);
            holder.couponAmount = (TextView) convertView.findViewById(R.id.tv_cart2_coupon_amount);
            holder.divider = convertView.findViewById(R.id.cb_cart2_coupon_line);
            convertView.setTag(holder);
        } else {
            holder = (CouponGroupViewHolder) convertView.getTag();
        }
        bindGroupView(holder, getDiscount(groupPosition), groupPosition);
        return convertView;
    }

    private void bindGroupView(CouponGroupViewHolder holder, final DisCount discount, int groupPosition) {
        if (discount != null) {
            // Check state is re-read from the model on every bind because a recycled row still
            // shows the previous group's check.
            holder.checkBox.setChecked(discount.isSelected());
            //优惠名
            holder.couponName.setText(discount.getDiscountName());
            //可抵，共抵，标题
            holder.couponTitle.setText(OrderErrorMessages.discountTypeLabels.get(discount.getDiscountType()));
            //优惠价格
            holder.couponAmount.setText(context.getString(R.string.psc_cart_price_flag, GeneralUtils.formatDoubleReservedTwo(discount.getDiscountAmts())));
            // The divider is shown only when the group has child entries to expand under it.
            if (GeneralUtils.isNotNullOrZeroSize(discount.getDiscountInfo())) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
            // The listener is replaced on each bind so it captures the DisCount this row now
            // shows; isChecked read inside onClick is already the toggled state, and
            // notifyDataSetChanged rebuilds all rows from the updated flags.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isChecked = ((CheckBox) view).isChecked();
                    discount.setSelected(isChecked);
                    notifyDataSetChanged();
                }
            });
        }
    }

    private View buildChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CouponChildViewHolder holder;
        if (convertView == null) {
            holder = new CouponChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.psc_cart2_coupon_list_child_item, null, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_cart2_child_coupon_name);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_cart2_child_coupon_amount);
            convertView.setTag(holder);
        } else {
            holder = (CouponChildViewHolder) convertView.getTag();
        }
        bindChildView(holder, getDiscountInfo(groupPosition, childPosition), groupPosition, childPosition);
        return convertView;
    }

    private void bindChildView(CouponChildViewHolder holder, DiscountInfo info, int groupPosition, int childPosition) {
        if (info != null) {
            // An empty name clears both child texts.
            String couponName = info.getDistributorName();
            String displayPrefix;
            //set优惠名称前缀
            if (!TextUtils.isEmpty(couponName)) {
                // Names of up to 12 characters are kept whole with the rebate_deduction_origin
                // suffix; longer ones keep characters 0 to 10 plus rebate_deduction_end. Example:
                // a 15-character name shows its first 11 characters and the end suffix, while a
                // 12-character name is shown in full.
                if (couponName.length() <= 12) {
                    displayPrefix = couponName+context.getString(R.string.rebate_deduction_origin);
                } else {
                    displayPrefix = couponName.substring(0, 11) + context.getString(R.string.rebate_deduction_end);
                }
                //优惠名称
                holder.nameText.setText(displayPrefix);
                //优惠金额
                holder.amountText.setText(context.getString(R.string.psc_cart_price_flag, GeneralUtils.formatDoubleReservedTwo(info.getDiscountAmt())));
            } else {
                holder.nameText.setText("");
                holder.amountText.setText("");
            }
        }
    }

}
