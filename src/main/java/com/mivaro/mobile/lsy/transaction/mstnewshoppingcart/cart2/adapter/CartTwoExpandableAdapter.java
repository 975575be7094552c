/*
 * Renders the order-confirmation product list as an expandable list: each group is a ProductGroup
 * (a shop name plus a delivery-type label) and each child is one MSTCartTwoItemBean row. setGroups
 * copies the data in and triggers a redraw. The list then calls getGroupView and getChildView,
 * which hand off to bindGroupView and bindChildView. bindChildView reuses or inflates a row and
 * passes it to fillChildView, which fills the price, quantity and name. It then calls fillSpecs,
 * fillShippingTime and fillExtras in turn, and the code-list and input-code taps report back to
 * the owning activity. Every public and private method except the trivial overrides first asks
 * PatchProxy whether to return a substitute result instead of running its own body.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.adapter.MSTCartOneInsuranceAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.ListViewForScrollView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTCartTwoItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.ProductGroup;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CodeItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.ui.MSTNewConfirmOrderInfoActivity;
import com.mivaro.mobile.util.PriceFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CartTwoExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Static redirect handle read by every PatchProxy.proxy call in this class; while it yields no
     * supported result, each method runs its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Owning screen: the source of the inflater, strings and resources, and the target of
     * bindImeiId when a code entry is tapped.
     */
    private MSTNewConfirmOrderInfoActivity activity;


    /**
     * Cached views of one group row, stored as the row's tag so a recycled row skips findViewById.
     */
    public class GroupViewHolder {
        public TextView deliveryTypeView;      //配送方式文本view
        public TextView shopNameView;
    }

    /**
     * Cached views of one product row, stored as its tag; bindChildView fills every field the
     * first time the row is inflated.
     */
    public class ChildViewHolder {
        private TextView numView;
        private ImageView bottomLine;
        public TextView productNameView;
        private TextView specView1;
        private TextView specView2;
        private TextView specView3;
        private ImageView specLine1;
        private ImageView specLine2;
        private LinearLayout specLayout;
        private TextView shippingTimeView;
        public TextView priceView;
        public ListViewForScrollView insuranceListView;
        public ListViewForScrollView codeListView;

        private View line3;
        private View line4;
        private View line5;

        private LinearLayout inputCodeLayout;
    }


    public CartTwoExpandableAdapter(MSTNewConfirmOrderInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Adapter-owned backing list; it is created here and only cleared or refilled, so it is never
     * null.
     */
    private List<ProductGroup> groups = new ArrayList<>();

    /**
     * Replaces the whole data set. A null argument leaves the current groups and the display
     * untouched.
     */
    public void setGroups(List<ProductGroup> groups) {
        if (PatchProxy.proxy(new Object[]{groups}, this, quickRedirect, false, 23416, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (groups == null) {
            return;
        }
        // Copying into the adapter's own list means a later change to the caller's list does not
        // change what the adapter reports until setGroups is called again.
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23417, new Class[0], Integer.TYPE);
        // Count comes straight from the backing list, so an empty list shows nothing.
        return result.isSupported ? ((Integer) result.result).intValue() : this.groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, quickRedirect, false, 23418, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null group or a null item list counts as zero children. A position outside the backing
        // list still throws from get.
        return this.groups == null || this.groups.get(groupPosition) == null || this.groups.get(groupPosition).getItems() == null ? 0 : this.groups.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getProductGroup(groupPosition);
    }

    public ProductGroup getProductGroup(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, quickRedirect, false, 23419, new Class[]{Integer.TYPE}, ProductGroup.class);
        return result.isSupported ? (ProductGroup) result.result : this.groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getCartItem(groupPosition, childPosition);
    }

    public MSTCartTwoItemBean getCartItem(int groupPosition, int childPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, quickRedirect, false, 23420, new Class[]{Integer.TYPE, Integer.TYPE}, MSTCartTwoItemBean.class);
        // Unlike getChildrenCount this has no null guard, so it relies on the list having answered
        // a non-zero child count for this group.
        return result.isSupported ? (MSTCartTwoItemBean) result.result : this.groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list cannot track a row
        // across a data change.
        return (long) groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (the first child of every group has id 0); this only
        // holds because ids are declared unstable.
        return (long) childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, quickRedirect, false, 23421, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        // Rendering is delegated to bindGroupView, which makes its own PatchProxy check.
        return result.isSupported ? (View) result.result : bindGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, quickRedirect, false, 23422, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        // Rendering is delegated to bindChildView; isLastChild is passed along, but fillChildView
        // works out the last row from the item count instead.
        return result.isSupported ? (View) result.result : bindChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View bindGroupView(int nGroupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(nGroupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, quickRedirect, false, 23423, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Reuses the holder of a recycled row, or inflates a fresh row and attaches a new holder
        // as its tag so later reuse finds it.
        GroupViewHolder mGroupHolder = null;
        if (convertView == null) {
            mGroupHolder = new GroupViewHolder();
            // Inflated with no parent, so the parent's layout params are not applied to the row
            // root at this point.
            convertView = LayoutInflater.from(activity).inflate(R.layout.lsy_transaction_mst_list_item_cart2_product_group, null, false);
            mGroupHolder.shopNameView = (TextView) convertView.findViewById(R.id.tv_cart2_shop_name);
            mGroupHolder.deliveryTypeView = (TextView) convertView.findViewById(R.id.iv_delivery_type);
            convertView.setTag(mGroupHolder);
        } else {
            mGroupHolder = (GroupViewHolder) convertView.getTag();
        }
        ProductGroup group = getProductGroup(nGroupPosition);
        // A null group returns the row as it was, so a recycled row keeps its previous shop name
        // and label.
        if (group == null) {
            return convertView;
        }
        // Delivery type "0", "1" and "2" each show their own string resource. Any other value,
        // including null, hides the label.
        if ("0".equals(group.getDeliveryType())) {
            mGroupHolder.deliveryTypeView.setVisibility(View.VISIBLE);
            mGroupHolder.deliveryTypeView.setText(activity.getResources().getString(R.string.lsy_transaction_shop_stock));
        } else if ("1".equals(group.getDeliveryType())) {
            mGroupHolder.deliveryTypeView.setVisibility(View.VISIBLE);
            mGroupHolder.deliveryTypeView.setText(activity.getResources().getString(R.string.lsy_transaction_suning_reserved));
        } else if ("2".equals(group.getDeliveryType())) {
            mGroupHolder.deliveryTypeView.setVisibility(View.VISIBLE);
            mGroupHolder.deliveryTypeView.setText(activity.getResources().getString(R.string.lsy_transaction_suning_cloud));
        } else {
            // The explicit GONE is needed because a recycled row may still have the label visible
            // from an earlier group.
            mGroupHolder.deliveryTypeView.setVisibility(View.GONE);
        }
        mGroupHolder.shopNameView.setText(group.getShopName());
        return convertView;
    }

    private View bindChildView(int nGroupPosition, int nChildPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(nGroupPosition), new Integer(nChildPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, quickRedirect, false, 23424, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Same reuse pattern as bindGroupView. The holder caches the spec, shipping-time and extra
        // views, so every later fill step works on the holder alone.
        ChildViewHolder mChildHolder = null;
        if (convertView == null) {
            mChildHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.lsy_transaction_mst_new_list_item_cart2_product_child, null, false);
            mChildHolder.productNameView = (TextView) convertView.findViewById(R.id.tv_cart2_product_name);
            mChildHolder.priceView = (TextView) convertView.findViewById(R.id.tv_cart2_product_price);
            mChildHolder.numView = (TextView) convertView.findViewById(R.id.tv_cart2_product_num);
            mChildHolder.bottomLine = (ImageView) convertView.findViewById(R.id.iv_bottom_line);

            mChildHolder.specView1 = (TextView) convertView.findViewById(R.id.tv_cart2_product_spec_1);
            mChildHolder.specView2 = (TextView) convertView.findViewById(R.id.tv_cart2_product_spec_2);
            mChildHolder.specView3 = (TextView) convertView.findViewById(R.id.tv_cart2_product_spec_3);

            mChildHolder.specLine1 = (ImageView) convertView.findViewById(R.id.tv_cart2_product_line_1);
            mChildHolder.specLine2 = (ImageView) convertView.findViewById(R.id.tv_cart2_product_line_2);
            mChildHolder.specLayout = (LinearLayout) convertView.findViewById(R.id.ll_spec_layout);

            mChildHolder.shippingTimeView = (TextView) convertView.findViewById(R.id.tv_shipping_time);


            //扩展布局
            mChildHolder.line3 = convertView.findViewById(R.id.line_3);
            mChildHolder.line4 = convertView.findViewById(R.id.line_4);
            mChildHolder.line5 = convertView.findViewById(R.id.line_5);
            mChildHolder.insuranceListView = (ListViewForScrollView) convertView.findViewById(R.id.lv_insurance);
            mChildHolder.codeListView = (ListViewForScrollView) convertView.findViewById(R.id.lv_code_list);

            mChildHolder.inputCodeLayout = (LinearLayout) convertView.findViewById(R.id.ll_input_code);


            convertView.setTag(mChildHolder);
        } else {
            mChildHolder = (ChildViewHolder) convertView.getTag();
        }
        // getCartItem throws rather than returning null when the position is out of range.
        MSTCartTwoItemBean item = getCartItem(nGroupPosition, nChildPosition);
        fillChildView(mChildHolder, item, nGroupPosition, nChildPosition);
        return convertView;
    }

    private void fillChildView(final ChildViewHolder holder, final MSTCartTwoItemBean bean, int nGroupPosition, int nChildPosition) {
        if (PatchProxy.proxy(new Object[]{holder, bean, new Integer(nGroupPosition), new Integer(nChildPosition)}, this, quickRedirect, false, 23425, new Class[]{ChildViewHolder.class, MSTCartTwoItemBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null item returns early and leaves the recycled row showing its previous content.
        if (bean == null) {
            return;
        }
        // The divider shows under every row but the group's last. For example, with 3 items,
        // positions 0 and 1 show it and position 2 hides it.
        if (nChildPosition < groups.get(nGroupPosition).getItems().size() - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }

        // Price is formatted by PriceFormatter and then placed into the price-flag string
        // resource.
        holder.priceView.setText(activity.getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(bean.getPrice())));
        // Quantity is shown as given with an "x" prefix, so a quantity of "2" reads "x2".
        holder.numView.setText("x" + bean.getQuantity());
        holder.productNameView.setText(bean.getProductName());

        // These three steps each set their own views' visibility on every bind, which resets
        // whatever a recycled row showed before.
        fillSpecs(holder, bean);
        fillShippingTime(holder, bean);
        fillExtras(holder, bean);

    }

    private void fillExtras(final ChildViewHolder holder, final MSTCartTwoItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, quickRedirect, false, 23426, new Class[]{ChildViewHolder.class, MSTCartTwoItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // If parsing throws NumberFormatException, productNum stays 0, so the input-code entry
        // below stays hidden.
        int productNum = 0;
        try {
            productNum = CollectionUtils.parseInt(bean.getQuantity());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int codeNum = 0;

        // Raw list; the click handler casts its entries to CodeItemBean.
        final List codes = bean.getCodeList();
        // Insurance rows and their two dividers appear only with a non-empty insurance list. A new
        // adapter gets the list plus the quantity string on each bind.
        if (CollectionUtils.isNotEmpty(bean.getInsuranceList())) {
            holder.line3.setVisibility(View.VISIBLE);
            holder.line4.setVisibility(View.VISIBLE);
            holder.insuranceListView.setVisibility(View.VISIBLE);
            holder.insuranceListView.setAdapter(new MSTCartOneInsuranceAdapter(this.activity,
                    bean.getInsuranceList(), bean.getQuantity()));
        } else {
            holder.insuranceListView.setVisibility(View.GONE);
            holder.line3.setVisibility(View.GONE);
            holder.line4.setVisibility(View.GONE);
        }

        // codeNum counts the codes already present, so it is 0 when the list is empty or null.
        if (CollectionUtils.isNotEmpty(codes)) {
            codeNum = codes.size();
            holder.line5.setVisibility(View.VISIBLE);
            holder.codeListView.setVisibility(View.VISIBLE);
            holder.codeListView.setAdapter(new MSTCartTwoCodeAdapter(this.activity, codes));

            // The listener is set on each bind and captures this bind's codes and bean, so a
            // recycled row never reports a tap for an item it showed earlier.
            holder.codeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, quickRedirect, false, 23430, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null entry at the tapped position is ignored.
                    if (codes.get(position) != null) {
                        // Sends the tapped entry's code together with the row's item id to the
                        // activity.
                        activity.bindImeiId(((CodeItemBean) codes.get(position)).getCode(), bean.getItemId());
                    }

                }
            });
        } else {
            holder.codeListView.setVisibility(View.GONE);
            holder.line5.setVisibility(View.GONE);
        }

        //标记为 1 且商品数量 >　串号数量时显示录入入口
        if ("1".equals(bean.getCodeFlag()) && productNum > codeNum) {
            // For example, quantity 3 with 1 code shows the entry, while quantity 2 with 2 codes
            // hides it. A quantity that fails to parse counts as 0 and always hides it.
            holder.inputCodeLayout.setVisibility(View.VISIBLE);
            // As with the code list, the listener is set again on each bind so it refers to the
            // item now shown.
            holder.inputCodeLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 23431, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    new CartNavigator(activity).deleteCartItem(bean.getItemId());
                }
            });
        } else {
            // Hiding is needed for recycled rows; the old listener stays attached but cannot be
            // tapped while hidden.
            holder.inputCodeLayout.setVisibility(View.GONE);
        }
    }

    private void fillSpecs(ChildViewHolder holder, MSTCartTwoItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, quickRedirect, false, 23427, new Class[]{ChildViewHolder.class, MSTCartTwoItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The spec string is split on commas; nullToEmpty keeps a null spec from failing at split,
        // and whether the section shows is decided by the hasText check, not by the array.
        String[] arr = CollectionUtils.nullToEmpty(bean.getSpec()).split(",");
        // One, two or three parts each show as many text views, plus one divider between each
        // neighbouring pair.
        if (CollectionUtils.hasText(bean.getSpec())) {
            holder.specLayout.setVisibility(View.VISIBLE);
            if (arr.length == 1) {
                holder.specView1.setVisibility(View.VISIBLE);
                holder.specView2.setVisibility(View.GONE);
                holder.specView3.setVisibility(View.GONE);

                holder.specLine1.setVisibility(View.GONE);
                holder.specLine2.setVisibility(View.GONE);
                holder.specView1.setText(arr[0]);

            } else if (arr.length == 2) {
                holder.specView1.setVisibility(View.VISIBLE);
                holder.specView2.setVisibility(View.VISIBLE);
                holder.specView3.setVisibility(View.GONE);

                holder.specLine1.setVisibility(View.VISIBLE);
                holder.specLine2.setVisibility(View.GONE);

                holder.specView1.setText(arr[0]);
                holder.specView2.setText(arr[1]);

            } else {
                holder.specView1.setVisibility(View.VISIBLE);
                holder.specView2.setVisibility(View.VISIBLE);
                holder.specView3.setVisibility(View.VISIBLE);

                holder.specLine1.setVisibility(View.VISIBLE);
                holder.specLine2.setVisibility(View.VISIBLE);

                holder.specView1.setText(arr[0]);
                holder.specView2.setText(arr[1]);
                holder.specView3.setText(arr[2]);
            }
        } else {
            // Spec text left in a recycled row stays in its views, but the whole section is
            // hidden.
            holder.specLayout.setVisibility(View.GONE);
        }
    }

    private void fillShippingTime(ChildViewHolder holder, MSTCartTwoItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, quickRedirect, false, 23428, new Class[]{ChildViewHolder.class, MSTCartTwoItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only types "1" and "2" show a shipping line. Other values use INVISIBLE rather than
        // GONE, so the view still takes up its space.
        if (!("1".equals(bean.getShippingTimeType()) || "2".equals(bean.getShippingTimeType()))) {
            holder.shippingTimeView.setVisibility(View.INVISIBLE);
        } else {
            holder.shippingTimeView.setVisibility(View.VISIBLE);
            // Without shipping text the row falls back to the default-message string resource and
            // uses the non-highlight color.
            if (CollectionUtils.hasText(bean.getShippingTime())) {
                holder.shippingTimeView.setText(bean.getShippingTime());
                // Highlight flag "1" picks the first color; anything else, including null, picks
                // the second.
                if ("1".equals(bean.getHighlightFlag())) {
                    holder.shippingTimeView.setTextColor(Color.parseColor("#FF7B2B"));
                } else {
                    holder.shippingTimeView.setTextColor(Color.parseColor("#999999"));
                }
            } else {
                holder.shippingTimeView.setText(activity.getString(R.string.lsy_transaction_default_shipping_msg));
                holder.shippingTimeView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }


    /**
     * 是否有云购商品
     */
    public boolean hasCloudGroup() {
        // True when any group has delivery type "2", the same code bindGroupView labels with its
        // third string resource.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23429, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean hasCloudGroup = false;
        // An empty or cleared list returns false without iterating.
        if (!CollectionUtils.isEmpty((Collection) groups)) {
            Iterator<ProductGroup> it = groups.iterator();
            while (it.hasNext()) {
                // The loop stops at the first match, so later groups are not examined once one is
                // found.
                if ("2".equals(it.next().getDeliveryType())) {
                    hasCloudGroup = true;
                    break;
                }
            }
        }
        return hasCloudGroup;
    }

}
