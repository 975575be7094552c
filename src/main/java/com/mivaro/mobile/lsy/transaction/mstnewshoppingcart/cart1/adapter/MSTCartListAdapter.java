/*
 * Feeds an expandable list in which each group is a shop from the shops list and each child is one
 * of that shop's cart items, with one of four child layouts chosen from the shop's invalid flag
 * and the item's bundle flag. Group and child rows are built through holder objects and filled by
 * small bind helpers, which share the editMode flag and the selected state stored on each item
 * bean. Checkbox clicks change that state, recount the selected items and pass the count to the
 * fragment. Quantity, removal, price and service actions go to the fragment or to started
 * activities. Data enters only through setShops.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;
import com.mivaro.mobile.lsy.components.view.CustomDialog;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDetailItem;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartItemSku;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartShop;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartStoreInfo;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.MSTCartItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.EditNumberDialog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.HorizontalDashedLine;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.ListViewForScrollView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.MSTNewEditBlueAPriceDialog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.VerticalDashedLine;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.ui.MSTInsuranceActivity;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.ui.MSTNewEditBlueAAmountActivity;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.ui.MSTNewEditPriceActivity;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.ui.MSTNewShopcartFragment;
import com.mivaro.mobile.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class MSTCartListAdapter extends BaseExpandableListAdapter {

    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Child view type ids returned by getChildType, which the list uses to recycle rows per
     * layout. They must stay in the range 0 to TYPE_COUNT - 1 because getChildTypeCount reports
     * TYPE_COUNT, so adding a layout means adding an id and raising the count together.
     */
    private static int TYPE_PRODUCT = 0;
    private static int TYPE_INVALID_PRODUCT = 1;
    private static int TYPE_BUNDLE = 2;
    private static int TYPE_INVALID_BUNDLE = 3;
    private static int TYPE_COUNT = 4;

    /**
     * Used for inflating rows, reading resources and colours, loading images and building intents;
     * the fragment's activity is used instead wherever a FragmentManager or activity resources are
     * needed.
     */
    private Context context;

    /**
     * The adapter's own list, created once in the constructor and refilled in place by setShops,
     * so getGroupCount is zero until the first data arrives.
     */
    private List<CartShop> shops;

    /**
     * Shared by every bind helper: when true, shop and item checkboxes are shown and taps on the
     * quantity controls and the service label are ignored; when false the checkboxes are hidden.
     */
    private boolean editMode;

    /**
     * Receives every action the rows trigger: quantity updates, removal, login, reload, selected
     * counts, and the activities started for a result.
     */
    private MSTNewShopcartFragment fragment;

    /**
     * The shop list starts empty, so the list can be attached before setShops is called.
     */
    public MSTCartListAdapter(MSTNewShopcartFragment fragment, Context context) {
        this.fragment = fragment;
        this.shops = new ArrayList<>();
        this.context = context;
    }


    /**
     * A null argument is ignored and the current rows stay. Otherwise the entries are copied into
     * the adapter's own list, so adding to or removing from the caller's list later does not show
     * until setShops is called again; the shop and item beans themselves are shared, not copied.
     */
    public void setShops(List<CartShop> shops) {
        if (!PatchProxy.proxy(new Object[]{shops}, this, changeQuickRedirect,
                false, 22911, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (shops == null) {
                return;
            }

            this.shops.clear();
            this.shops.addAll(shops);
            // Redraws every visible header and row from the new list. Selection flags carried on
            // the new beans are kept, but the fragment's selected count is not recomputed here.
            notifyDataSetChanged();
        }

    }

    /**
     * Leaving edit mode first deselects the items of every shop not flagged invalid and reports
     * the new count, then hides the checkboxes. Entering edit mode keeps whatever selection the
     * beans already carry.
     */
    public void setEditMode(boolean mode) {
        if (!PatchProxy.proxy(new Object[]{new Byte(mode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 22912, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (!mode) {
                selectAll(false);
            }

            this.editMode = mode;
            notifyDataSetChanged();
        }

    }

    /**
     * Sets the selection on each item of every shop whose invalid flag is not "1"; items in
     * invalid shops keep their current state, and their checkboxes are hidden anyway because those
     * headers take the clear branch.
     */
    public void selectAll(boolean selection) {
        if (!PatchProxy.proxy(new Object[]{new Byte(selection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 22913, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            for (CartShop shop : shops) {
                if (!"1".equals(shop.getInvalidFlag())) {
                    for (MSTCartItemBean item : shop.getItems()) {
                        item.setSelected(selection);
                    }
                }
            }

            // The count is pushed to the fragment before the redraw, so its display and the
            // checkboxes change in the same pass.
            updateSelectedCount();
            notifyDataSetChanged();
        }
    }

    /**
     * One group per shop entry.
     */
    @Override
    public int getGroupCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                22914, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result);
        }
        return shops.size();
    }

    /**
     * Returns 0 when the shop at this position or its items list is null. A position outside the
     * list still throws from List.get, because only the list itself is null-checked.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this,
                changeQuickRedirect, false, 22915, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result);
        }
        if (shops == null || shops.get(groupPosition) == null || shops.get(groupPosition).getItems() == null) {
            return 0;
        } else {
            return shops.get(groupPosition).getItems().size();
        }
    }

    /**
     * Must equal the number of distinct values getChildType can return, here four.
     */
    @Override
    public int getChildTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getShop(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getCartItem(groupPosition, childPosition);
    }

    /**
     * No bounds check: callers must pass a position below getGroupCount.
     */
    public CartShop getShop(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this,
                changeQuickRedirect, false, 22916, new Class[]{Integer.TYPE}, CartShop.class);
        if (result.isSupported) {
            return ((CartShop) result.result);
        }
        return shops.get(groupPosition);
    }

    /**
     * Unlike getChildrenCount this does not guard against a null shop or items list, so it relies
     * on the list asking only for positions that getChildrenCount reported.
     */
    public MSTCartItemBean getCartItem(int groupPosition, int childPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition),
                new Integer(childPosition)}, this, changeQuickRedirect, false,
                22917, new Class[]{Integer.TYPE, Integer.TYPE}, MSTCartItemBean.class);
        if (result.isSupported) {
            return ((MSTCartItemBean) result.result);
        }
        return shops.get(groupPosition).getItems().get(childPosition);
    }

    /**
     * Group ids are plain positions, so they change whenever shops are added, removed or
     * reordered.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids repeat across groups; with hasStableIds returning false the list does not use ids
     * to keep track of rows across data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup
            parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition),
                new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect,
                false, 22918, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getShopView(groupPosition, isExpanded, convertView, parent);
    }

    /**
     * The shop's invalid flag is checked first and the item's bundle flag second. For example an
     * invalid shop ("1") holding a bundle item ("1") gives TYPE_INVALID_BUNDLE (3), while a valid
     * shop holding an item whose bundle flag is "0" gives TYPE_PRODUCT (0). Any value other than
     * "1", null included, counts as not set, because "1".equals(null) is false.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition),
                new Integer(childPosition)}, this, changeQuickRedirect, false,
                22919, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result);
        }
        if ("1".equals(getShop(groupPosition).getInvalidFlag())) {
            if ("1".equals(getCartItem(groupPosition, childPosition).getBundleFlag())) {
                return TYPE_INVALID_BUNDLE;
            } else {
                return TYPE_INVALID_PRODUCT;
            }
        } else if ("1".equals(getCartItem(groupPosition, childPosition).getBundleFlag())) {
            return TYPE_BUNDLE;
        } else {
            return TYPE_PRODUCT;
        }

    }

    /**
     * Sends the row to the builder for its type. getChildType is evaluated again for each
     * comparison, and any type other than product, bundle or invalid bundle falls through to the
     * invalid product builder.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View
            convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition),
                new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent},
                this, changeQuickRedirect, false, 22920, new Class[]{Integer.TYPE, Integer.TYPE,
                        Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        if (getChildType(groupPosition, childPosition) == TYPE_PRODUCT) {
            return getProductView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else if (getChildType(groupPosition, childPosition) == TYPE_BUNDLE) {
            return getBundleView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else if (getChildType(groupPosition, childPosition) == TYPE_INVALID_BUNDLE) {
            return getInvalidBundleView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else {
            return getInvalidProductView(groupPosition, childPosition, isLastChild, convertView,
                    parent);
        }
    }

    /**
     * Invalid product rows show only image, name and price. The list recycles views per child
     * type, so a convertView given here came from this method, and the holder is kept in the
     * view's untagged slot rather than under a layout key.
     */
    private View getInvalidProductView(int groupPosition, int childPosition,
                                       boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition),
                new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent},
                this, changeQuickRedirect, false, 22921, new Class[]{Integer.TYPE, Integer.TYPE,
                        Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        ProductHolder holder = null;
        if (convertView == null) {
            holder = new ProductHolder();
            // Inflated without a parent, so the row root's own layout_* attributes are not
            // applied; the list assigns its own layout params when it adds the row.
            convertView = LayoutInflater.from(context).inflate(R.layout
                    .lsy_transaction_mst_list_item_cart1_product_invalid, null, false);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_product_layout);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_cart1_item_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_cart1_product_price);
            holder.productLayout = (RelativeLayout) convertView.findViewById(R.id.rl_cart1_product);
            convertView.setTag(holder);
        } else {
            holder = (ProductHolder) convertView.getTag();
        }

        bindInvalidProduct(holder, getCartItem(groupPosition, childPosition), groupPosition,
                childPosition);

        return convertView;
    }

    /**
     * Every child reports itself selectable, whether or not its shop is invalid.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds the shop header. Delivery types "0", "1" and "2" show a label and keep the checkbox
     * available in edit mode; type "2" also shows a hint that starts login. Any other value, null
     * included, hides the label, shows the clear button and hides the checkbox. Each branch sets
     * all three optional views because a recycled header may come from a shop of another type.
     */
    private View getShopView(int groupPosition, boolean isExpanded, View convertView, ViewGroup
            parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition),
                new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect,
                false, 22922, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        ShopHolder holder = null;
        if (convertView == null) {
            holder = new ShopHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout
                    .lsy_transaction_mst_list_item_cart1_shop_normal, null, false);
            holder.deliveryTypeView = (TextView) convertView.findViewById(R.id.iv_delivery_type);
            holder.shopNameView = (TextView) convertView.findViewById(R.id.tv_cart1_shop_name);
            holder.clearInvalidView = (TextView) convertView.findViewById(R.id.tv_cart1_shop_clear_invalid);
            holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.cloudInfoView = (TextView) convertView.findViewById(R.id.tv_cloud_info);
            convertView.setTag(holder);
        } else {
            holder = (ShopHolder) convertView.getTag();
        }

        // A null shop entry leaves the recycled header showing whatever it last displayed.
        if (getShop(groupPosition) != null) {
            CartShop shop = getShop(groupPosition);
            holder.shopNameView.setText(shop.getName());
            if ("0".equals(shop.getDeliveryType())) {
                holder.deliveryTypeView.setVisibility(View.VISIBLE);
                holder.clearInvalidView.setVisibility(View.GONE);
                holder.cloudInfoView.setVisibility(View.GONE);
                holder.deliveryTypeView.setText(context.getResources().getString(R.string.lsy_transaction_shop_stock));
                bindShopCheckBox(holder.selectCheckBox, shop, false);
            } else if ("1".equals(shop.getDeliveryType())) {
                holder.deliveryTypeView.setVisibility(View.VISIBLE);
                holder.clearInvalidView.setVisibility(View.GONE);
                holder.deliveryTypeView.setText(context.getResources().getString(R.string.lsy_transaction_suning_reserved));
                holder.cloudInfoView.setVisibility(View.GONE);
                bindShopCheckBox(holder.selectCheckBox, shop, false);
            } else if ("2".equals(shop.getDeliveryType())) {
                holder.deliveryTypeView.setVisibility(View.VISIBLE);
                holder.clearInvalidView.setVisibility(View.GONE);
                holder.cloudInfoView.setVisibility(View.VISIBLE);
                // A new listener is attached on each bind. It closes over the fragment field only,
                // so it stays valid after recycling.
                holder.cloudInfoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                false, 22954, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        fragment.startLogin(context);
                    }
                });
                holder.deliveryTypeView.setText(context.getResources().getString(R.string.lsy_transaction_suning_cloud));
                bindShopCheckBox(holder.selectCheckBox, shop, false);
            } else {
                holder.deliveryTypeView.setVisibility(View.GONE);
                holder.clearInvalidView.setVisibility(View.VISIBLE);
                holder.cloudInfoView.setVisibility(View.GONE);
                // The clear button does not remove anything itself: it records the click and asks
                // the fragment to reload the cart.
                holder.clearInvalidView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                false, 22964, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150110);

                        fragment.retryLoad();
                    }
                });
                bindShopCheckBox(holder.selectCheckBox, shop, true);
            }
        }


        return convertView;
    }

    /**
     * Outside edit mode, or for a header showing the clear button, the shop checkbox is hidden.
     * Otherwise it is checked only when every item of the shop is selected; for example two of
     * three items selected gives unchecked. An empty items list leaves the loop unentered, so the
     * box shows checked.
     */
    private void bindShopCheckBox(CheckBox cb, final CartShop shop, boolean showClear) {
        if (PatchProxy.proxy(new Object[]{cb, shop, new Byte(showClear ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 22923, new Class[]{CheckBox.class, CartShop.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }

        if (!editMode || showClear) {
            cb.setVisibility(View.GONE);
        } else {
            cb.setVisibility(View.VISIBLE);
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                            false, 22965, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The local name shadows the parameter; it holds the box's new checked state
                    // after the user's click.
                    boolean cb = ((CheckBox) v).isChecked();
                    // Applies the header's state to every item of this shop, bundles included,
                    // replacing any mix of selected and unselected items.
                    for (MSTCartItemBean item : shop.getItems()) {
                        item.setSelected(cb);
                    }

                    // The redraw reruns bindItemCheckBox for the children, so their boxes show the
                    // new state; the count is then recomputed across all shops.
                    notifyDataSetChanged();
                    updateSelectedCount();
                }
            });

            boolean selection = true;
            for (MSTCartItemBean item : shop.getItems()) {
                if (!item.isSelected()) {
                    selection = false;
                    break;
                }
            }
            cb.setChecked(selection);
        }
    }


    /**
     * The item checkbox mirrors the bean's selected flag and writes back to it on click. Bundle
     * rows use this too, so a bundle is selected as a single entry.
     */
    private void bindItemCheckBox(CheckBox cb, final MSTCartItemBean item) {
        if (PatchProxy.proxy(new Object[]{cb, item}, this, changeQuickRedirect, false,
                22924, new Class[]{CheckBox.class, MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (!editMode) {
            cb.setVisibility(View.GONE);
        } else {
            cb.setVisibility(View.VISIBLE);
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                            false, 22966, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    boolean cb = ((CheckBox) v).isChecked();
                    item.setSelected(cb);

                    notifyDataSetChanged();
                    updateSelectedCount();
                }
            });
            // Set after the listener is attached; setChecked does not fire an OnClickListener,
            // which only runs on a user click, so binding a row does not change the bean.
            cb.setChecked(item.isSelected());
        }
    }


    /**
     * Counts selected entries across all shops, invalid ones included, so a selected bundle counts
     * as one. The total is handed to the fragment rather than kept in the adapter.
     */
    private void updateSelectedCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                22925, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        int count = 0;
        for (CartShop shop : shops) {
            List<MSTCartItemBean> items = shop.getItems();
            for (MSTCartItemBean i : items) {
                if (i.isSelected()) {
                    count += 1;
                }
            }
        }

        fragment.updateSelectedCount(count);
    }

    /**
     * The holder is stored under the layout id as tag key; a layout resource id satisfies
     * View.setTag's rule that keys be application resource ids. A convertView without that key is
     * discarded and a fresh row inflated.
     */
    private View getProductView(int groupPosition, int childPosition,
                                boolean isLastChild, View convertView, ViewGroup parent) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition),
                new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent},
                this, changeQuickRedirect, false, 22926,
                new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ProductHolder holder;
        if (convertView == null || convertView.getTag(R.layout
                .lsy_transaction_mst_list_item_cart1_product_normal) == null) {
            holder = new ProductHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout
                    .lsy_transaction_mst_list_item_cart1_product_normal, null, false);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_product_layout);

            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_cart1_item_img);

            holder.priceLayout = (RelativeLayout) convertView.findViewById(R.id.rl_product_price);

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_cart1_product_price);
            holder.quantityView = (TextView) convertView.findViewById(R.id.tv_edit_product_num);
            holder.subButton = (ImageView) convertView.findViewById(R.id.iv_edit_sub_bt);
            holder.addButton = (ImageView) convertView.findViewById(R.id.iv_edit_add_bt);
            holder.productLayout = (RelativeLayout) convertView.findViewById(R.id.rl_cart1_product);
            holder.specView1 = (TextView) convertView.findViewById(R.id.tv_cart2_product_spec_1);
            holder.specView2 = (TextView) convertView.findViewById(R.id.tv_cart2_product_spec_2);
            holder.specView3 = (TextView) convertView.findViewById(R.id.tv_cart2_product_spec_3);
            holder.specLine1 = (ImageView) convertView.findViewById(R.id.tv_cart2_product_line_1);
            holder.specLine2 = (ImageView) convertView.findViewById(R.id.tv_cart2_product_line_2);
            holder.specLayout = (LinearLayout) convertView.findViewById(R.id.ll_spec_layout);

            holder.stockView = (TextView) convertView.findViewById(R.id.tv_cart1_quanity);

            holder.blueLayout = (RelativeLayout) convertView.findViewById(R.id.rl_blue);
            holder.blueIcon = (ImageView) convertView.findViewById(R.id.iv_blue_a_icon);
            holder.blueGoView = (TextView) convertView.findViewById(R.id.tv_blue_a_go);
            holder.blueArrow = (ImageView) convertView.findViewById(R.id.iv_blue_a_arrow);
            holder.authTypeIcon = (ImageView) convertView.findViewById(R.id.iv_authType);
            holder.blueInfoView = (TextView) convertView.findViewById(R.id.tv_blue_a_info);
            holder.blueWarningView = (TextView) convertView.findViewById(R.id.tv_blue_warning);

            holder.tagsLayout = (LinearLayout) convertView.findViewById(R.id.ll_tags);

            holder.insuranceView = (TextView) convertView.findViewById(R.id.tv_insurance);
            holder.insuranceListView = (ListViewForScrollView) convertView.findViewById(R.id.lv_insurance);

            holder.minQuantityView = (TextView) convertView.findViewById(R.id.tv_cart1_min);

            holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_select);

            holder.bottomTagsLayout = (LinearLayout) convertView.findViewById(R.id.ll_tags_bottom);

            holder.cloudInfoView = (TextView) convertView.findViewById(R.id.tv_cloud_info);
            convertView.setTag(R.layout.lsy_transaction_mst_list_item_cart1_product_normal, holder);

        } else {
            holder = (ProductHolder) convertView.getTag(R.layout
                    .lsy_transaction_mst_list_item_cart1_product_normal);
        }

        // The fetched item may be null; bindProduct then leaves every field of the recycled row
        // unchanged.
        bindProduct(holder, getCartItem(groupPosition, childPosition), groupPosition, childPosition);

        return convertView;
    }

    /**
     * Each helper rewrites its own part of the recycled holder, so a helper removed from this
     * sequence would leave values from whichever item the row showed before.
     */
    private void bindProduct(ProductHolder holder, MSTCartItemBean bean, int groupPosition, int childPosition) {
        if (PatchProxy.proxy(new Object[]{holder, bean, new Integer(groupPosition), new Integer(childPosition)},
                this, changeQuickRedirect, false, 22927,
                new Class[]{ProductHolder.class, MSTCartItemBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (bean != null) {
            bindBlueA(holder, bean);
            bindProductInfo(holder, bean);
            hideSpec(holder, bean);
            bindStockHint(holder, bean);
            bindPriceEdit(holder, bean);
            bindQuantity(holder, bean);
            bindTags(holder, bean);
            bindInsurance(holder, bean);
            bindProductActions(holder, bean);
            bindItemCheckBox(holder.selectCheckBox, bean);
        }

    }


    /**
     * Binds a bundle row. The subtract button is enabled only above quantity 1. The add button is
     * enabled only while quantity is below the smaller of the stock figure and 99, or below 99
     * when no stock figure is given: quantity 5 with stock "5" disables add, with stock "150" the
     * cap drops to 99 and add stays enabled. Quantity changes are sent with the first child's cart
     * id.
     */
    private void bindBundle(final BundleHolder holder, final MSTCartItemBean bean, int groupPosition, int childPosition) {
        if (PatchProxy.proxy(new Object[]{holder, bean, new Integer(groupPosition), new Integer(childPosition)},
                this, changeQuickRedirect, false, 22928,
                new Class[]{BundleHolder.class, MSTCartItemBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bean != null) {
            holder.nameView.setText(bean.getItemName());
            holder.priceView.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(bean.getPrice())));
            holder.quantityView.setText(bean.getQuantity() + "");

            // If parsing throws NumberFormatException, the stepper buttons keep the state they had
            // from the previous binding of this view.
            try {
                int itemQuantity = CollectionUtils.parseInt(bean.getQuantity());
                String limitQuant = bean.getStockQuantity();
                holder.subButton.setEnabled(itemQuantity > 1);
                holder.subButton.setBackgroundResource(getStepperIcon(itemQuantity > 1, false));
                if (CollectionUtils.isNotEmpty(limitQuant)) {
                    int limitInt = CollectionUtils.parseInt(limitQuant);
                    if (limitInt <= 99) {
                        holder.addButton.setBackgroundResource(getStepperIcon(itemQuantity - limitInt < 0, true));
                        holder.addButton.setEnabled(itemQuantity - limitInt < 0);
                    } else {
                        holder.addButton.setBackgroundResource(getStepperIcon(itemQuantity - 99 < 0, true));
                        holder.addButton.setEnabled(itemQuantity - 99 < 0);
                    }
                } else {
                    holder.addButton.setBackgroundResource(getStepperIcon(itemQuantity - 99 < 0, true));
                    holder.addButton.setEnabled(itemQuantity - 99 < 0);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                            false, 22967, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // In edit mode the steppers are inert, so quantity changes cannot mix with
                    // selection.
                    if (editMode) {
                        return;
                    }
                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150104);
                    try {
                        int quantity = CollectionUtils.parseInt(bean.getQuantity());
                        // Only the requested value is sent; the displayed quantity changes when
                        // the fragment delivers new data through setShops.
                        quantity++;

                        // The bundle is addressed through its first child's cart id, so a bundle
                        // must carry at least one child for this call to succeed.
                        fragment.updateQuantity(bean.getChildren().get(0).getCartId(),
                                String.valueOf(quantity));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

            // A disabled view does not deliver touch clicks to this listener, so at quantity 1 or
            // below a tap does not request a smaller value.
            holder.subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                            false, 22968, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (editMode) {
                        return;
                    }
                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150103);
                    try {
                        int quantity = CollectionUtils.parseInt(bean.getQuantity());
                        quantity--;

                        fragment.updateQuantity(bean.getChildren().get(0).getCartId(),
                                String.valueOf(quantity));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Opens the numeric entry dialog for the bundle quantity.
            holder.quantityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                            false, 22969, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (editMode) {
                        return;
                    }
                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150103);
                    EditNumberDialog.NumberConfirmListener listener = new EditNumberDialog
                            .NumberConfirmListener() {
                        @Override
                        public void onConfirm(String quantity) {
                            if (PatchProxy.proxy(new Object[]{quantity}, this, changeQuickRedirect,
                                    false, 22970, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The typed value is shown at once, before the fragment's update
                            // returns new data.
                            holder.quantityView.setText(quantity);
                            fragment.updateQuantity(bean.getChildren().get(0).getCartId(),
                                    quantity);
                        }
                    };
                    EditNumberDialog.Builder builder = new EditNumberDialog.Builder();
                    builder.setListener(listener);
                    builder.setName(holder.quantityView.getText().toString());
                    // Needs the fragment attached to an activity, since getActivity supplies the
                    // FragmentManager; the dialog is then handed to the fragment through
                    // setProgressDialog.
                    builder.show(fragment.getActivity().getFragmentManager());
                    fragment.setProgressDialog(builder.getDialog());
                }
            });
        }

        // The checkbox and the child rows are bound after the header fields so that both the
        // bundle and its parts reflect the same bean.
        bindItemCheckBox(holder.selectCheckBox, bean);

        bindBundleItems(holder, bean.getChildren());
    }

    /**
     * Invalid bundles show name, price and child rows only: no steppers and no checkbox.
     */
    private void bindInvalidBundle(BundleHolder holder, MSTCartItemBean bean, int groupPosition, int childPosition) {

        if (PatchProxy.proxy(new Object[]{holder, bean, new Integer(groupPosition), new Integer(childPosition)},
                this, changeQuickRedirect, false, 22929,
                new Class[]{BundleHolder.class, MSTCartItemBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bean == null) {
            return;
        }
        holder.nameView.setText(bean.getItemName());
        holder.priceView.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter
                .format(bean.getPrice())));

        bindInvalidBundleItems(holder, bean.getChildren());

    }

    /**
     * Rebuilds the bundle's child rows on every bind: removeAllViews clears the rows left by a
     * recycled bundle, then one row is inflated per non-null child. A null or empty list hides the
     * container.
     */
    private void bindBundleItems(final BundleHolder holder, final List<MSTCartItemBean> items) {
        if (PatchProxy.proxy(new Object[]{holder, items}, this, changeQuickRedirect, false, 22930,
                new Class[]{BundleHolder.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(items)) {
            holder.itemsLayout.setVisibility(View.VISIBLE);
            holder.itemsLayout.removeAllViews();

            for (int i = 0; i < items.size(); i++) {
                BundleItemHolder bundleItemHolder = new BundleItemHolder();

                final int index = i;
                final MSTCartItemBean item = items.get(index);
                if (item != null) {
                    View view = LayoutInflater.from(context).inflate(R.layout
                            .lsy_transaction_mst_list_item_cart1_product_bundle_item, null);

                    // The child holder lacks steppers, checkbox, service views and cloud hint, so
                    // only helpers that leave those fields alone are called on it.
                    bindBundleItemViews(bundleItemHolder, view);

                    bindBlueA(bundleItemHolder, item);
                    bindProductInfo(bundleItemHolder, item);
                    hideSpec(bundleItemHolder, item);
                    bindStockHint(bundleItemHolder, item);
                    // Placed after bindBlueA and bindStockHint because updateDividers reads the
                    // visibility those two set on the warning and stock views.
                    updateDividers(index, items.size(), bundleItemHolder);
                    bindPriceEdit(bundleItemHolder, item);
                    // Child quantities are shown as a multiplier, for example "x2" for quantity 2,
                    // and cannot be edited here.
                    bundleItemHolder.quantityView.setText("x" + item.getQuantity());
                    bindTags(bundleItemHolder, item);
                    bindProductActions(bundleItemHolder, item);
                    holder.itemsLayout.addView(view);
                }
            }
        } else {
            holder.itemsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the child rows of an invalid bundle with a reduced layout, in the same
     * clear-then-inflate way as bindBundleItems.
     */
    private void bindInvalidBundleItems(final BundleHolder holder, final List<MSTCartItemBean> items) {
        if (PatchProxy.proxy(new Object[]{holder, items}, this, changeQuickRedirect, false, 22931,
                new Class[]{BundleHolder.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(items)) {
            holder.itemsLayout.setVisibility(View.VISIBLE);
            holder.itemsLayout.removeAllViews();

            for (int i = 0; i < items.size(); i++) {
                BundleItemHolder bundleItemHolder = new BundleItemHolder();

                final int index = i;
                final MSTCartItemBean bundleItem = items.get(index);
                if (bundleItem != null) {
                    View view = LayoutInflater.from(context).inflate(R.layout
                            .lsy_transaction_mst_list_item_cart1_product_bundle_item_invalid,
                            null);
                    bundleItemHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_product_layout);
                    bundleItemHolder.productImage = (ImageView) view.findViewById(R.id.iv_cart1_item_img);
                    bundleItemHolder.nameView = (TextView) view.findViewById(R.id.tv_cart1_product_name);
                    bundleItemHolder.priceView = (TextView) view.findViewById(R.id.tv_cart1_product_price);
                    bundleItemHolder.productLayout = (RelativeLayout) view.findViewById(R.id.rl_cart1_product);

                    // This holder's blueWarningView and stockView stay null, so updateDividers
                    // takes its fallback path for the third dashed line.
                    bundleItemHolder.dashedLine1 = (VerticalDashedLine) view.findViewById(R.id.vd_line_1);
                    bundleItemHolder.dashedLine2 = (VerticalDashedLine) view.findViewById(R.id.vd_line_2);
                    bundleItemHolder.dashedLine3 = (VerticalDashedLine) view.findViewById(R.id.vd_line_3);
                    bundleItemHolder.horizontalLine = (HorizontalDashedLine) view.findViewById(R.id.hd_line);
                    updateDividers(index, items.size(), bundleItemHolder);

                    if (CollectionUtils.isNotEmpty(bundleItem.getImageUrl())) {
                        // The URL is stored as the image's tag and the loader is given a 400 by
                        // 400 variant, with the default background used both as placeholder and as
                        // error image.
                        bundleItemHolder.productImage.setTag(bundleItem.getImageUrl());
                        ImageLoader2.getInstance().loadImage(context, ImageUrlBuilder2.buildImageUrl(bundleItem
                                .getImageUrl(), "400", "400"), bundleItemHolder.productImage, R.mipmap.lsy_transaction_default_backgroud, R.mipmap
                                .lsy_transaction_default_backgroud);
                    } else {
                        bundleItemHolder.productImage.setImageResource(R.mipmap.lsy_transaction_default_backgroud);
                    }
                    bundleItemHolder.nameView.setText(bundleItem.getItemName());
                    // An empty price leaves the price view as inflated.
                    if (CollectionUtils.isNotEmpty(bundleItem.getPrice())) {
                        bundleItemHolder.priceView.setText(context.getString(R.string
                                .lsy_transaction_psc_cart_price_flag, PriceFormatter.format
                                (bundleItem.getPrice())));
                    }
                    bindProductActions(bundleItemHolder, bundleItem);
                    holder.itemsLayout.addView(view);
                }

            }
        } else {
            holder.itemsLayout.setVisibility(View.GONE);
        }

    }

    private void updateDividers(int index, int size, BundleItemHolder bundleItemHolder) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Integer(size), bundleItemHolder}, this,
                changeQuickRedirect, false, 22932,
                new Class[]{Integer.TYPE, Integer.TYPE, BundleItemHolder.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (index == size - 1) {
            bundleItemHolder.dashedLine2.setVisibility(View.GONE);
            if (bundleItemHolder.dashedLine3 != null) {
                bundleItemHolder.dashedLine3.setVisibility(View.GONE);
            }
        } else {
            bundleItemHolder.dashedLine2.setVisibility(View.VISIBLE);
            // All three views must exist for the visibility test; holders without the warning or
            // stock view fall to the else branch.
            if (bundleItemHolder.dashedLine3 != null && bundleItemHolder.blueWarningView != null && bundleItemHolder
                    .stockView != null) {
                if (bundleItemHolder.blueWarningView.getVisibility() == View.VISIBLE || bundleItemHolder.stockView
                        .getVisibility() == View
                        .VISIBLE) {
                    bundleItemHolder.dashedLine3.setVisibility(View.VISIBLE);
                } else {
                    bundleItemHolder.dashedLine3.setVisibility(View.GONE);
                }
            } else {
                bundleItemHolder.dashedLine3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the child row's views into the holder. quantityView here is the plain multiplier
     * text, and the fields this layout does not have (steppers, service views, minimum label,
     * checkbox, cloud hint) stay null.
     */
    private void bindBundleItemViews(BundleItemHolder holder, View view) {
        if (PatchProxy.proxy(new Object[]{holder, view}, this, changeQuickRedirect, false, 22933,
                new Class[]{BundleItemHolder.class, View.class},
                Void.TYPE).isSupported) {
            return;
        }
        holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_product_layout);
        holder.productImage = (ImageView) view.findViewById(R.id.iv_cart1_item_img);

        holder.priceLayout = (RelativeLayout) view.findViewById(R.id.rl_product_price);

        holder.nameView = (TextView) view.findViewById(R.id.tv_cart1_product_name);
        holder.priceView = (TextView) view.findViewById(R.id.tv_cart1_product_price);
        holder.quantityView = (TextView) view.findViewById(R.id.tv_num);
        holder.productLayout = (RelativeLayout) view.findViewById(R.id.rl_cart1_product);
        holder.specView1 = (TextView) view.findViewById(R.id.tv_cart2_product_spec_1);
        holder.specView2 = (TextView) view.findViewById(R.id.tv_cart2_product_spec_2);
        holder.specView3 = (TextView) view.findViewById(R.id.tv_cart2_product_spec_3);
        holder.specLine1 = (ImageView) view.findViewById(R.id.tv_cart2_product_line_1);
        holder.specLine2 = (ImageView) view.findViewById(R.id.tv_cart2_product_line_2);
        holder.specLayout = (LinearLayout) view.findViewById(R.id.ll_spec_layout);

        holder.stockView = (TextView) view.findViewById(R.id.tv_cart1_quanity);

        holder.blueLayout = (RelativeLayout) view.findViewById(R.id.rl_blue);
        holder.blueIcon = (ImageView) view.findViewById(R.id.iv_blue_a_icon);
        holder.blueGoView = (TextView) view.findViewById(R.id.tv_blue_a_go);
        holder.blueArrow = (ImageView) view.findViewById(R.id.iv_blue_a_arrow);
        holder.authTypeIcon = (ImageView) view.findViewById(R.id.iv_authType);
        holder.blueInfoView = (TextView) view.findViewById(R.id.tv_blue_a_info);
        holder.blueWarningView = (TextView) view.findViewById(R.id.tv_blue_warning);
        holder.tagsLayout = (LinearLayout) view.findViewById(R.id.ll_tags);

        holder.bottomTagsLayout = (LinearLayout) view.findViewById(R.id.ll_tags_bottom);

        holder.dashedLine1 = (VerticalDashedLine) view.findViewById(R.id.vd_line_1);
        holder.dashedLine2 = (VerticalDashedLine) view.findViewById(R.id.vd_line_2);
        holder.dashedLine3 = (VerticalDashedLine) view.findViewById(R.id.vd_line_3);
        holder.horizontalLine = (HorizontalDashedLine) view.findViewById(R.id.hd_line);

    }

    /**
     * Service type "1" and "2" differ only in the label text and in the click id recorded later.
     * Either shows the nested service list when details exist, built with a new adapter each bind
     * and given the item quantity; any other type hides both views.
     */
    private void bindInsurance(final ProductHolder holder, MSTCartItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 22934,
                new Class[]{ProductHolder.class, MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if ("1".equals(bean.getServiceType())) {
            holder.insuranceView.setVisibility(View.VISIBLE);
            holder.insuranceView.setText("购买服务");
            if (CollectionUtils.isNotEmpty(bean.getDetails())) {
                holder.insuranceListView.setVisibility(View.VISIBLE);
                MSTCartOneInsuranceAdapter adapter = new MSTCartOneInsuranceAdapter(context, bean
                        .getDetails(), bean.getQuantity());
                holder.insuranceListView.setAdapter(adapter);
            } else {
                holder.insuranceListView.setVisibility(View.GONE);
            }


        } else if ("2".equals(bean.getServiceType())) {
            holder.insuranceView.setVisibility(View.VISIBLE);
            holder.insuranceView.setText("修改服务");

            if (CollectionUtils.isNotEmpty(bean.getDetails())) {
                holder.insuranceListView.setVisibility(View.VISIBLE);
                MSTCartOneInsuranceAdapter adapter = new MSTCartOneInsuranceAdapter(context, bean
                        .getDetails(), bean.getQuantity());
                holder.insuranceListView.setAdapter(adapter);
            } else {
                holder.insuranceListView.setVisibility(View.GONE);
            }
        } else {
            holder.insuranceView.setVisibility(View.GONE);
            holder.insuranceListView.setVisibility(View.GONE);
        }
    }

    /**
     * When the item has neither gifts nor sku tags both tag rows are hidden at once. Otherwise the
     * work waits for a pre-draw pass, because fitting tags needs the measured width of the name
     * view.
     */
    private void bindTags(final ProductHolder holder, final MSTCartItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 22935,
                new Class[]{ProductHolder.class, MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(bean.getGifts()) && CollectionUtils.isEmpty(bean.getSkus())) {
            holder.tagsLayout.setVisibility(View.GONE);
            holder.bottomTagsLayout.setVisibility(View.GONE);
        } else {
            // the tags are laid out once the name view has been measured
            holder.nameView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver
                    .OnPreDrawListener() {


                @Override
                public boolean onPreDraw() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                            false, 22971, new Class[0], Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result);
                    }
                    // Before layout the width is still 0; the listener then stays registered and
                    // is tried again on the next pre-draw.
                    if (holder.nameView.getWidth() > 0) {
                        if (CollectionUtils.isNotEmpty(bean.getSkus())) {
                            holder.tagsLayout.setVisibility(View.VISIBLE);
                            addPrimaryTags(holder.tagsLayout, holder.nameView.getWidth(), bean.getSkus());

                            // The price block sits lower when the primary tag row is shown, using
                            // the 48px dimension instead of the 32px one.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.priceLayout.getLayoutParams();
                            params.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.public_space_48px), 0, 0);
                            holder.priceLayout.setLayoutParams(params);
                        } else {
                            holder.tagsLayout.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.priceLayout.getLayoutParams();
                            params.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.public_space_32px), 0, 0);
                            holder.priceLayout.setLayoutParams(params);
                        }

                        if (CollectionUtils.isNotEmpty(bean.getGifts())) {
                            holder.bottomTagsLayout.setVisibility(View.VISIBLE);
                            addOutlineTags(holder.bottomTagsLayout, holder.nameView.getWidth(), bean.getGifts());
                        } else {
                            holder.bottomTagsLayout.setVisibility(View.GONE);
                        }
                        // Removing a listener from an observer that is no longer alive throws
                        // IllegalStateException, hence the check. Once removed, later layout
                        // changes do not refit the tags.
                        if (holder.nameView.getViewTreeObserver().isAlive()) {
                            holder.nameView.getViewTreeObserver().removeOnPreDrawListener(this);
                        }
                    }
                    // Returning true lets the current frame draw.
                    return true;
                }
            });
        }

    }

    /**
     * Fills the row greedily from the sku codes, skipping empty ones, and stops at the first tag
     * that does not fit. Each tag costs its text width plus both paddings plus a right margin.
     * Supposing width 300, padding 5, margin 10 and texts 80, 120, 90: the first leaves 200, the
     * second 60, the third would reach -50 and ends the loop.
     */
    private void addPrimaryTags(LinearLayout tagFactory, int parentWidth, List<CartItemSku>
            tagNames) {
        if (PatchProxy.proxy(new Object[]{tagFactory, new Integer(parentWidth), tagNames}, this,
                changeQuickRedirect, false, 22936,
                new Class[]{LinearLayout.class, Integer.TYPE, List.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Clears tags from an earlier binding of this recycled row before measuring.
        tagFactory.removeAllViews();

        int surplus = parentWidth;
        for (int i = 0; i < tagNames.size(); i++) {
            CartItemSku tag = tagNames.get(i);

            if (CollectionUtils.isEmpty(tag.getSkuCode())) {
                continue;
            }
            TextView textView = new TextView(context);
            textView.setText(tag.getSkuCode());
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.lsy_transaction_shape_tags_1);
            textView.setTextColor(context.getResources().getColor(R
                    .color.white));
            int space = (int) context.getResources().getDimension(R.dimen.public_space_5px);
            textView.setPadding(space, 0, space, 0);
            // Raw pixels, which match the pixel value returned by getDimension.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimension(R.dimen.public_text_size_20px));
            textView.setGravity(Gravity.CENTER);
            // Measured after the text size is set, so the paint width matches what is drawn;
            // padding is counted on both sides.
            int width = space * 2 + (int) textView.getPaint().measureText(tag.getSkuCode());
            surplus = surplus - width;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = (int) context.getResources().getDimension(R
                    .dimen.public_space_10px);
            params.setMargins(0, 0, margin, 0);
            textView.setLayoutParams(params);
            surplus = surplus - margin;
            // stop at the first tag that no longer fits the available width
            if (surplus >= 0) {
                tagFactory.addView(textView);
            } else {
                break;
            }
        }

    }

    /**
     * Same fitting as addPrimaryTags, but with outlined styling; it is fed the gift list and fills
     * the bottom tag row.
     */
    private void addOutlineTags(LinearLayout tagFactory, int parentWidth, List<CartItemSku>
            tagNames) {
        if (PatchProxy.proxy(new Object[]{tagFactory, new Integer(parentWidth), tagNames}, this,
                changeQuickRedirect, false, 22937,
                new Class[]{LinearLayout.class, Integer.TYPE, List.class},
                Void.TYPE).isSupported) {
            return;
        }
        tagFactory.removeAllViews();

        int surplus = parentWidth;
        for (int i = 0; i < tagNames.size(); i++) {
            CartItemSku tag = tagNames.get(i);

            if (CollectionUtils.isEmpty(tag.getSkuCode())) {
                continue;
            }
            TextView textView = new TextView(context);
            textView.setText(tag.getSkuCode());
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.lsy_transaction_shape_3377ff_stroke_bg);
            textView.setTextColor(context.getResources().getColor(R
                    .color.pub_color_3377FF));

            int space = (int) context.getResources().getDimension(R.dimen.public_space_5px);
            textView.setPadding(space, 0, space, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimension(R.dimen.public_text_size_20px));
            textView.setGravity(Gravity.CENTER);

            int width = space * 2 + (int) textView.getPaint().measureText(tag.getSkuCode());
            surplus = surplus - width;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = (int) context.getResources().getDimension(R
                    .dimen.public_space_10px);
            params.setMargins(0, 0, margin, 0);
            textView.setLayoutParams(params);
            surplus = surplus - margin;
            if (surplus >= 0) {
                tagFactory.addView(textView);
            } else {
                break;
            }
        }

    }

    /**
     * Styles the store price strip from storeInfo's price type; a missing storeInfo leaves the
     * type empty and hides the strip. Types "1" and "4" use the warning icon, light orange
     * background and go arrow; "2" and "3" use the detail style and differ only in the info text
     * colour. The warning line depends solely on the bean's own warning flag.
     */
    private void bindBlueA(ProductHolder holder, MSTCartItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 22938,
                new Class[]{ProductHolder.class, MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        CartStoreInfo storeInfo = bean.getStoreInfo();

        String priceType = "";
        String info = "";
        String warning = bean.getBlueAWarning();
        if (storeInfo != null) {
            priceType = storeInfo.getPriceType();
            info = storeInfo.getInfo();
        }
        if ("1".equals(priceType)) {

            holder.blueLayout.setVisibility(View.VISIBLE);
            holder.blueLayout.setBackgroundColor(context.getResources().getColor(R.color.pub_color_FFF1E9));
            holder.blueIcon.setImageResource(R.mipmap.lsy_transaction_blue_a_warning);

            holder.blueGoView.setVisibility(View.VISIBLE);
            holder.blueGoView.setText(R.string.lsy_transaction_use_blue_a_amount);
            holder.blueGoView.setTextColor(context.getResources().getColor(R.color.pub_color_ff7b2b));

            holder.blueInfoView.setText(info);
            holder.blueInfoView.setTextColor(context.getResources().getColor(R.color.pub_color_ff7b2b));

            holder.blueArrow.setVisibility(View.VISIBLE);
            holder.blueArrow.setImageResource(R.mipmap.lsy_transaction_blue_a_go);

        } else if ("2".equals(priceType)) {

            holder.blueLayout.setVisibility(View.VISIBLE);
            holder.blueLayout.setBackgroundColor(context.getResources().getColor(R.color.pub_color_F2F2F5));
            holder.blueIcon.setImageResource(R.mipmap.lsy_transaction_blue_a_icon);

            holder.blueGoView.setVisibility(View.VISIBLE);
            holder.blueGoView.setText(R.string.lsy_transaction_blue_a_amount_detail);
            holder.blueGoView.setTextColor(context.getResources().getColor(R.color.pub_color_333333));

            holder.blueInfoView.setText(info);
            holder.blueInfoView.setTextColor(context.getResources().getColor(R.color.pub_color_333333));

            holder.blueArrow.setVisibility(View.VISIBLE);
            holder.blueArrow.setImageResource(R.mipmap.lsy_transaction_blue_a_arrow);

        } else if ("3".equals(priceType)) {

            holder.blueLayout.setVisibility(View.VISIBLE);
            holder.blueLayout.setBackgroundColor(context.getResources().getColor(R.color.pub_color_F2F2F5));
            holder.blueIcon.setImageResource(R.mipmap.lsy_transaction_blue_a_icon);

            holder.blueGoView.setVisibility(View.VISIBLE);
            holder.blueGoView.setText(R.string.lsy_transaction_blue_a_amount_detail);
            holder.blueGoView.setTextColor(context.getResources().getColor(R.color.pub_color_333333));

            holder.blueInfoView.setText(info);
            holder.blueInfoView.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));

            holder.blueArrow.setVisibility(View.VISIBLE);
            holder.blueArrow.setImageResource(R.mipmap.lsy_transaction_blue_a_arrow);

        } else if ("4".equals(priceType)) {

            holder.blueLayout.setVisibility(View.VISIBLE);
            holder.blueLayout.setBackgroundColor(context.getResources().getColor(R.color.pub_color_FFF1E9));

            holder.blueIcon.setImageResource(R.mipmap.lsy_transaction_blue_a_warning);
            holder.blueInfoView.setText(info);
            holder.blueInfoView.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));

            holder.blueGoView.setVisibility(View.VISIBLE);
            holder.blueGoView.setText(R.string.lsy_transaction_use_blue_a_amount);

            holder.blueArrow.setVisibility(View.VISIBLE);
            holder.blueArrow.setImageResource(R.mipmap.lsy_transaction_blue_a_go);

        } else {

            holder.blueLayout.setVisibility(View.GONE);
        }

        // Shown only for "1"; this visibility is later read by updateDividers for bundle children.
        if ("1".equals(warning)) {
            holder.blueWarningView.setVisibility(View.VISIBLE);
        } else {
            holder.blueWarningView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets image, name and authority icon; an authority type other than "0" or "1" clears the icon
     * so a recycled row does not keep the previous one.
     */
    private void bindProductInfo(ProductHolder holder, MSTCartItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 22939,
                new Class[]{ProductHolder.class, MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(bean.getImageUrl())) {
            holder.productImage.setTag(bean.getImageUrl());
            ImageLoader2.getInstance().loadImage(context, ImageUrlBuilder2.buildImageUrl(bean.getImageUrl(),
                    "400", "400"), holder.productImage, R.mipmap.lsy_transaction_default_backgroud, R
                    .mipmap.lsy_transaction_default_backgroud);
        } else {
            holder.productImage.setImageResource(R.mipmap.lsy_transaction_default_backgroud);
        }
        holder.nameView.setText(bean.getItemName());

        if ("0".equals(bean.getAuthType())) {
            holder.authTypeIcon.setImageResource(R.mipmap.lsy_transaction_boss_icon);
        } else if ("1".equals(bean.getAuthType())) {
            holder.authTypeIcon.setImageResource(R.mipmap.lsy_transaction_leader_icon);
        } else {
            holder.authTypeIcon.setImageBitmap(null);
        }

        // Bundle sub rows do not look up a cloud hint view.
        if (holder.cloudInfoView == null) {
            return;
        }
        // For goods type "2" the login hint shows only while the fragment reports no login.
        if ("2".equals(bean.getGoodsType()) && !fragment.isLoggedIn()) {
            holder.cloudInfoView.setVisibility(View.VISIBLE);
        } else {
            holder.cloudInfoView.setVisibility(View.GONE);
        }


    }

    /**
     * Fills an invalid product row: image, name, price only when non-empty, plus the long-press,
     * image and other actions from bindProductActions.
     */
    private void bindInvalidProduct(ProductHolder holder, MSTCartItemBean bean, int groupPosition,
                                    int childPosition) {
        if (PatchProxy.proxy(new Object[]{holder, bean, new Integer(groupPosition), new Integer(childPosition)},
                this, changeQuickRedirect, false, 22940,
                new Class[]{ProductHolder.class, MSTCartItemBean.class, Integer.TYPE,
                        Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bean != null) {
            if (CollectionUtils.isNotEmpty(bean.getImageUrl())) {
                holder.productImage.setTag(bean.getImageUrl());
                ImageLoader2.getInstance().loadImage(context, ImageUrlBuilder2.buildImageUrl(bean
                        .getImageUrl(), "400", "400"), holder.productImage, R.mipmap.lsy_transaction_default_backgroud,
                        R
                                .mipmap.lsy_transaction_default_backgroud);
            } else {
                holder.productImage.setImageResource(R.mipmap.lsy_transaction_default_backgroud);
            }
            holder.nameView.setText(bean.getItemName());
            if (CollectionUtils.isNotEmpty(bean.getPrice())) {
                holder.priceView.setText(context.getString(R.string
                        .lsy_transaction_psc_cart_price_flag, PriceFormatter.format
                        (bean.getPrice())));
            }
            bindProductActions(holder, bean);
        }
    }

    /**
     * Attaches the row's touch actions: long press asks to remove the item, tapping the image
     * opens a goods search, and, where the holder has a price strip, tapping it routes by price
     * type while tapping the service label opens the service screen.
     */
    private void bindProductActions(final ProductHolder holder, final MSTCartItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 22941,
                new Class[]{ProductHolder.class, MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        holder.productLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        22972, new Class[]{View.class},
                        Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result);
                }

                // The dialog cannot be cancelled, so it closes through one of its two buttons, and
                // each of them resets the grey highlight applied below.
                BaseDialogFragment dialog = new CustomDialog.DialogBuilder().setMessage(context.getString(R.string
                        .lsy_transaction_cart1_clear)).setRightButton(context.getString(R.string
                        .lsy_transaction_btn_ok), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                false, 22974, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150108);
                        holder.itemLayout.setBackgroundColor(fragment.getActivity().getResources()
                                .getColor(R
                                        .color.white));

                        // Removal is left to the fragment, keyed by this item's cart id; the list
                        // changes when new data arrives.
                        fragment.removeItem(bean.getCartId());
                    }
                }).setLeftButton(context.getString(R.string.lsy_transaction_cancel), new View
                        .OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                false, 22973, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        holder.itemLayout.setBackgroundColor(fragment.getActivity().getResources()
                                .getColor(R
                                        .color.white));

                    }
                }).setCancelable(false).build();
                dialog.show(fragment.getActivity().getFragmentManager(), dialog.getName());
                // The row turns grey while the dialog is open, marking which item the prompt
                // refers to.
                holder.itemLayout.setBackgroundColor(fragment.getActivity().getResources()
                        .getColor(R
                                .color.pub_color_E3E3E3));

                return true;
            }
        });

        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        22955, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Goods type "1" searches the "B2b" store code and any other value "B2c".
                String storeCode = bean.getGoodsType().equals("1") ? "B2b" : "B2c";
                CartNavigator navigator = new CartNavigator(context);
                navigator.openGoodsSearch(storeCode, bean.getItemCode(), bean.getDistributorCode(), "");
            }
        });

        if (holder.blueLayout != null) {
            holder.blueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                            22956, new Class[]{View.class},
                            Void.TYPE).isSupported) {
                        return;
                    }

                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150109);
                    CartStoreInfo info = bean.getStoreInfo();
                    if (info == null) {
                        return;
                    }
                    String priceType = info.getPriceType();
                    // Types "1" and "4" open the amount screen directly with request code 5; types
                    // "2" and "3" first show the price dialog, whose confirm opens the same screen
                    // with code 5 plus the entered price. Other types do nothing beyond recording
                    // the click.
                    if ("1".equals(priceType)) {
                        Intent intent = new Intent();
                        intent.putExtra("code", bean.getCartId());
                        intent.putExtra("code", bean.getCartId());
                        intent.setClass(context, MSTNewEditBlueAAmountActivity.class);
                        fragment.startActivityForResult(intent, 5);
                    } else if ("2".equals(priceType)) {
                        showPriceDialog(bean);
                    } else if ("3".equals(priceType)) {
                        showPriceDialog(bean);
                    } else if ("4".equals(priceType)) {
                        Intent intent = new Intent();
                        intent.putExtra("code", bean.getCartId());
                        intent.putExtra("code", bean.getCartId());
                        intent.setClass(context, MSTNewEditBlueAAmountActivity.class);
                        fragment.startActivityForResult(intent, 5);
                    }
                }
            });
            // Attached only when the price strip exists as well; bundle children have the strip
            // but no service label, so they get none.
            if (holder.insuranceView != null) {
                holder.insuranceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                false, 22957, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Ignored in edit mode, like the quantity controls.
                        if (editMode) {
                            return;
                        }
                        if ("1".equals(bean.getServiceType())) {
                            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150111);
                        } else if ("2".equals(bean.getServiceType())) {
                            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150112);
                        }

                        Intent intent = new Intent(context, MSTInsuranceActivity.class);
                        // The detail codes are sent only when details exist; otherwise the intent
                        // carries no codeList extra.
                        ArrayList<String> codeList = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(bean.getDetails())) {
                            for (CartDetailItem i : bean.getDetails()) {
                                codeList.add(i.getCode());
                            }
                            intent.putStringArrayListExtra("codeList", codeList);
                        }
                        intent.putExtra("goodsCode", bean.getItemCode());
                        intent.putExtra("goodsType", bean.getGoodsType());
                        intent.putExtra("distributorCode", bean.getDistributorCode());
                        intent.putExtra("cartItemCode", bean.getCartId());
                        context.startActivity(intent);
                    }
                });
            }
        }

    }

    /**
     * Shows the quantity, sets stepper states, then attaches the stepper and dialog listeners,
     * which send the item's own cart id to the fragment and do nothing in edit mode.
     */
    private void bindQuantity(final ProductHolder holder, final MSTCartItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 22942,
                new Class[]{ProductHolder.class, MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        holder.quantityView.setText(bean.getQuantity() + "");

        bindQuantityButtons(holder, bean);


        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        22958, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (editMode) {
                    return;
                }
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150104);
                try {
                    int quantity = CollectionUtils.parseInt(bean.getQuantity());
                    // One step up from the bean's stored quantity, not from the displayed text, so
                    // a value typed in the dialog but not yet confirmed by new data is not the
                    // base.
                    quantity++;

                    fragment.updateQuantity(bean.getCartId(),
                            String.valueOf(quantity));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        22959, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (editMode) {
                    return;
                }
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150103);
                try {
                    int quantity = CollectionUtils.parseInt(bean.getQuantity());
                    quantity--;

                    fragment.updateQuantity(bean.getCartId(),
                            String.valueOf(quantity));

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.quantityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        22960, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (editMode) {
                    return;
                }
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150103);
                showQuantityDialog(holder, bean);
            }
        });

        // The minimum-order label appears only when the minimum is above 1; for "3" it shows 3
        // followed by the sale-from suffix. This parse sits outside any try block.
        if (CollectionUtils.parseInt(bean.getMinQuantity()) > 1) {
            holder.minQuantityView.setVisibility(View.VISIBLE);
            holder.minQuantityView.setText(bean.getMinQuantity() + "件起售");
        } else {
            holder.minQuantityView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the price when present and makes the price block open the edit price screen with
     * request code 1, passing the cart id under the CART_ITEM_CODE key, unlike the "code" key used
     * for the amount screen.
     */
    private void bindPriceEdit(ProductHolder holder, final MSTCartItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 22943,
                new Class[]{ProductHolder.class, MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(bean.getPrice())) {
            holder.priceView.setText(context.getString(R.string
                    .lsy_transaction_psc_cart_price_flag, PriceFormatter.format
                    (bean.getPrice())));
        }
        holder.priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        22961, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150106);

                Intent intent = new Intent();
                intent.putExtra("CART_ITEM_CODE", bean.getCartId());
                intent.setClass(fragment.getActivity(), MSTNewEditPriceActivity.class);

                fragment.startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Status "03" and "05" each show their own stock string with the raw stock figure, for example
     * "03" with stock "0" shows the remaining-stock text for 0. A negative figure, another status
     * or an empty figure hides the hint.
     */
    private void bindStockHint(ProductHolder holder, MSTCartItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 22944,
                new Class[]{ProductHolder.class, MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(bean.getStockQuantity())) {
            int stockMaxStep = CollectionUtils.parseInt(bean.getStockQuantity());
            if ("03".equals(bean.getStockStatus())) {
                if (stockMaxStep >= 0) {
                    holder.stockView.setVisibility(View.VISIBLE);
                    holder.stockView.setText(context.getString(R.string
                            .lsy_transaction_product_detail_stock_remain, bean.getStockQuantity()));
                } else {
                    holder.stockView.setVisibility(View.GONE);
                }

            } else if ("05".equals(bean.getStockStatus())) {
                if (stockMaxStep >= 0) {
                    holder.stockView.setVisibility(View.VISIBLE);
                    holder.stockView.setText(context.getString(R.string
                            .lsy_transaction_shop_cart_left, bean.getStockQuantity()));
                } else {
                    holder.stockView.setVisibility(View.GONE);
                }
            } else {
                holder.stockView.setVisibility(View.GONE);
            }
        } else {
            holder.stockView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the spec block for every item; the spec views are looked up but not filled in this
     * adapter.
     */
    private void hideSpec(ProductHolder holder, MSTCartItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 22945,
                new Class[]{ProductHolder.class, MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        holder.specLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the numeric entry dialog pre-filled with the displayed quantity. On confirm the new
     * value is shown at once and sent with the item's cart id; the dialog is handed to the
     * fragment through setProgressDialog.
     */
    private void showQuantityDialog(final ProductHolder holder, final MSTCartItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 22946,
                new Class[]{ProductHolder.class, MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        EditNumberDialog.NumberConfirmListener listener = new EditNumberDialog
                .NumberConfirmListener() {
            @Override
            public void onConfirm(String quantity) {
                if (PatchProxy.proxy(new Object[]{quantity}, this, changeQuickRedirect,
                        false, 22962, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                holder.quantityView.setText(quantity);
                fragment.updateQuantity(bean.getCartId(),
                        quantity);
            }
        };
        EditNumberDialog.Builder builder = new EditNumberDialog.Builder();
        builder.setListener(listener);
        builder.setName(holder.quantityView.getText().toString());
        builder.show(fragment.getActivity().getFragmentManager());
        fragment.setProgressDialog(builder.getDialog());
    }

    /**
     * Opens the price dialog seeded with the item's price and cart id. Its change callback starts
     * the amount screen with request code 5 and the entered price, and the dialog is handed to the
     * fragment through setEditPriceDialog.
     */
    private void showPriceDialog(final MSTCartItemBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 22947,
                new Class[]{MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        MSTNewEditBlueAPriceDialog.BlueAPriceBuilder builder = new MSTNewEditBlueAPriceDialog
                .BlueAPriceBuilder();
        builder.setSellPrice(bean.getPrice());
        builder.setCode(bean.getCartId());
        builder.setListener(new MSTNewEditBlueAPriceDialog.OnBlueAChangeListener() {
            @Override
            public void onBlueAChange(String snPrice) {
                if (PatchProxy.proxy(new Object[]{snPrice}, this, changeQuickRedirect,
                        false, 22963, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("code", bean.getCartId());
                intent.putExtra("snPrice", snPrice);
                intent.setClass(context, MSTNewEditBlueAAmountActivity.class);
                fragment.startActivityForResult(intent, 5);
            }
        });
        builder.show(fragment.getActivity().getFragmentManager());
        fragment.setEditPriceDialog(builder.getDialog());
    }

    /**
     * Picks the enabled or disabled drawable for the add or subtract stepper; callers pass the
     * same condition they use for setEnabled, so image and state agree.
     */
    private int getStepperIcon(boolean hasStock, boolean isAddButton) {
        if (isAddButton) {
            return hasStock ? R.mipmap.lsy_transaction_btn_shoppingcart_add_enabled : R.mipmap.lsy_transaction_btn_shoppingcart_add_disabled;
        }
        return hasStock ? R.mipmap.lsy_transaction_btn_shoppingcart_sub_enabled : R.mipmap.lsy_transaction_btn_shoppingcart_sub_disabled;
    }

    /**
     * Same limits as the bundle steppers: quantity 1 with no stock figure disables subtract and
     * enables add; quantity 99 with no stock figure disables add; quantity 3 with stock "3"
     * disables add.
     */
    private void bindQuantityButtons(ProductHolder holder, MSTCartItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 22948,
                new Class[]{ProductHolder.class, MSTCartItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }

        //数量选择
        int itemQuantity = 0;
        String stockQuantity = "";
        try {
            itemQuantity = CollectionUtils.parseInt(bean.getQuantity());
            stockQuantity = bean.getStockQuantity();
            holder.subButton.setEnabled(itemQuantity > 1);
            holder.subButton.setBackgroundResource(getStepperIcon(itemQuantity > 1, false));

            if (CollectionUtils.isNotEmpty(stockQuantity)) {
                int stock = CollectionUtils.parseInt(stockQuantity);
                if (stock <= 99) {
                    holder.addButton.setBackgroundResource(getStepperIcon(itemQuantity - stock < 0, true));
                    holder.addButton.setEnabled(itemQuantity - stock < 0);
                } else {
                    holder.addButton.setBackgroundResource(getStepperIcon(itemQuantity - 99 < 0, true));
                    holder.addButton.setEnabled(itemQuantity - 99 < 0);
                }
            } else {
                holder.addButton.setBackgroundResource(getStepperIcon(itemQuantity - 99 < 0, true));
                holder.addButton.setEnabled(itemQuantity - 99 < 0);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bundle rows keep their holder under the bundle layout id, so a convertView inflated for
     * another layout lacks that key and is replaced by a fresh inflation.
     */
    private View getBundleView(int groupPosition, int childPosition,
                               boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition),
                new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent},
                this, changeQuickRedirect, false, 22949,
                new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup
                        .class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        BundleHolder holder;
        if (convertView == null || convertView.getTag(R.layout
                .lsy_transaction_mst_list_item_cart1_product_bundle) == null) {
            holder = new BundleHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout
                    .lsy_transaction_mst_list_item_cart1_product_bundle, null, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_cart1_bundle_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_cart1_bundle_price);
            holder.quantityView = (TextView) convertView.findViewById(R.id.tv_edit_product_num);

            holder.subButton = (ImageView) convertView.findViewById(R.id.iv_edit_sub_bt);
            holder.addButton = (ImageView) convertView.findViewById(R.id.iv_edit_add_bt);

            holder.itemsLayout = (LinearLayout) convertView.findViewById(R.id.ll_bundle_items);

            holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            convertView.setTag(R.layout.lsy_transaction_mst_list_item_cart1_product_bundle,
                    holder);
        } else {
            holder = (BundleHolder) convertView.getTag(R.layout
                    .lsy_transaction_mst_list_item_cart1_product_bundle);
        }

        // Bundle children are inflated inside bindBundle, so each bind rebuilds them even when the
        // row itself is recycled.
        bindBundle(holder, getCartItem(groupPosition, childPosition), groupPosition,
                childPosition);

        return convertView;
    }


    /**
     * Uses the invalid bundle layout, which has no steppers or checkbox; only name, price and the
     * children container are looked up.
     */
    private View getInvalidBundleView(int groupPosition, int childPosition,
                                      boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition),
                new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent},
                this, changeQuickRedirect, false, 22950,
                new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        BundleHolder holder = null;
        if (convertView == null || convertView.getTag(R.layout.lsy_transaction_mst_list_item_cart1_product_bundle_invalid) == null) {
            holder = new BundleHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_mst_list_item_cart1_product_bundle_invalid, null, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_cart1_bundle_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_cart1_bundle_price);
            holder.itemsLayout = (LinearLayout) convertView.findViewById(R.id.ll_bundle_items);

            convertView.setTag(R.layout.lsy_transaction_mst_list_item_cart1_product_bundle_invalid, holder);
        } else {
            holder = (BundleHolder) convertView.getTag(R.layout.lsy_transaction_mst_list_item_cart1_product_bundle_invalid);
        }

        bindInvalidBundle(holder, getCartItem(groupPosition, childPosition), groupPosition,
                childPosition);
        return convertView;
    }

    /**
     * Joins the cart ids of selected entries with commas in list order, using a bundle's first
     * child id in place of the bundle. Selections A, a bundle whose first child is C1, then B give
     * "A,C1,B"; no selection gives an empty string. Selected items of invalid shops are included.
     */
    public String getSelectedCodes() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22951,
                new Class[0],
                String.class);
        if (result.isSupported) {
            return ((String) result.result);
        }
        StringBuffer buffer = new StringBuffer();
        for (CartShop shop : shops) {
            List<MSTCartItemBean> items = shop.getItems();
            for (MSTCartItemBean i : items) {
                if (i.isSelected()) {
                    if ("1".equals(i.getBundleFlag())) {
                        buffer.append(i.getChildren().get(0).getCartId()).append(",");
                    } else {
                        buffer.append(i.getCartId()).append(",");
                    }

                }
            }
        }

        // Drops the trailing comma left by the loop.
        return buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "";
    }

    /**
     * True once any shop has delivery type "2"; an empty list returns false before the loop.
     */
    public boolean hasCloudShops() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22952,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result);
        }
        boolean hasCloud = false;

        if (CollectionUtils.isEmpty(shops)) {
            return false;
        }

        for (CartShop shop : shops) {
            if ("2".equals(shop.getDeliveryType())) {
                hasCloud = true;
                break;
            }
        }

        return hasCloud;
    }

    /**
     * Counts entries in shops not flagged invalid, each bundle as one entry; this is the same
     * scope selectAll affects.
     */
    public int getTotalCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22953,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result);
        }
        int count = 0;
        for (CartShop shop : shops) {
            if (!"1".equals(shop.getInvalidFlag())) {
                count += shop.getItems()
                        .size();
            }
        }

        return count;
    }

    /**
     * Views of a shop header, filled by getShopView.
     */
    public class ShopHolder {
        public TextView deliveryTypeView;
        public TextView shopNameView;
        public TextView clearInvalidView;
        public TextView cloudInfoView;
        public CheckBox selectCheckBox;
    }

    /**
     * Shared by normal and invalid product rows and by bundle children through BundleItemHolder;
     * invalid rows fill only image, name, price and the two layouts, so helpers reading other
     * fields must only be given normal or bundle-child holders.
     */
    public class ProductHolder {
        public RelativeLayout itemLayout;

        public ImageView productImage;

        public LinearLayout bottomTagsLayout;

        // 产品信息
        public RelativeLayout priceLayout;
        public TextView nameView;
        public TextView priceView;
        public TextView stockView;

        //数量选择
        public TextView quantityView;
        public ImageView addButton;
        public ImageView subButton;

        //规格信息
        public RelativeLayout productLayout;
        public LinearLayout specLayout;
        public TextView specView1;
        public TextView specView2;
        public TextView specView3;
        public ImageView specLine1;
        public ImageView specLine2;

        /**
         * Price strip views set by bindBlueA; the strip's click routing lives in
         * bindProductActions.
         */
        public RelativeLayout blueLayout;
        public ImageView authTypeIcon;
        public ImageView blueIcon;
        public TextView blueGoView;
        public ImageView blueArrow;
        public TextView blueInfoView;
        public TextView blueWarningView;

        public LinearLayout tagsLayout;

        /**
         * Service label and nested list, filled by bindInsurance; null in bundle-child holders.
         */
        public TextView insuranceView;
        public ListViewForScrollView insuranceListView;

        public TextView minQuantityView;
        public CheckBox selectCheckBox;

        /**
         * Null in bundle-child holders, which is why bindProductInfo checks it before use.
         */
        public TextView cloudInfoView;

    }

    /**
     * Views of a bundle row; invalid bundles fill only name, price and itemsLayout, leaving
     * steppers and checkbox null.
     */
    public class BundleHolder {
        public CheckBox selectCheckBox;
        public TextView nameView;
        public TextView priceView;

        //数量选择
        public TextView quantityView;
        public ImageView addButton;
        public ImageView subButton;

        public LinearLayout itemsLayout;
    }

    /**
     * Holder for one row inside a bundle; updateDividers toggles dashedLine2 and dashedLine3 by
     * position and by the visibility of the warning and stock views.
     */
    public class BundleItemHolder extends ProductHolder {

        public VerticalDashedLine dashedLine1;
        public VerticalDashedLine dashedLine2;
        public VerticalDashedLine dashedLine3;
        public HorizontalDashedLine horizontalLine;
    }

}
