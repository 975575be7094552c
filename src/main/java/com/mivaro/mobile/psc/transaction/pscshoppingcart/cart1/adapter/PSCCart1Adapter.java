/*
 * Drives a two-level Android expandable list for a shopping cart: each group is a supplier
 * (PSCCartSupplierList) and each child is one of that supplier's cart items (PSCItems). Groups
 * render as invalid or normal by supplier code. Children render as invalid, normal, or "Xn" rows;
 * an Xn row nests a ProductAdapter that lists the item's sub items through bindXnSubItem.
 * Selection clicks, deletes, detail navigation and quantity edits go back to the owning
 * PSCShopcartFragment. A quantity edit starts at the +/- buttons or the number dialog, which set
 * the shared quantityChanged flag and rewrite the quantity text, and then a per-view
 * QuantityWatcher commits the new value to the item and calls fragment.modifyItemNum. updateCart
 * and refreshCart replace the supplier list and trigger a redraw.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.custom.view.AlertDialogHelper;
import com.mivaro.mobile.psc.common.custom.view.CommonDialog;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCCartSupplierList;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCItems;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.TagInfo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.constant.CartStatusTexts;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.DashedLine;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.EditNumberDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCustomListView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.ui.PSCShopcartFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * View recycling depends on the type methods below: every convertView handed back has the same
 * group or child type as the position being bound, so each getXxxView can cast the view's tag to
 * the holder class it created for that layout.
 */
public class PSCCart1Adapter extends BaseExpandableListAdapter {

    /**
     * Read only inside the long-click handlers, and read at the moment of the click. When it is
     * true, a long press is consumed and no delete dialog is shown.
     */
    private boolean editMode = false;
    /**
     * One flag shared by every row. The add and sub buttons and the number dialog set it to true
     * just before they change a quantity text. QuantityWatcher commits a changed text to the item
     * only while the flag is true, and clears it after the commit. Text changes that come from
     * plain binding therefore never reach the fragment.
     */
    private boolean quantityChanged = false;
    /**
     * Receives every user action: the selection refresh and update calls, deleteItem,
     * modifyItemNum and showRemoveInvalidDialog. Its activity's FragmentManager also hosts the
     * dialogs opened here.
     */
    private PSCShopcartFragment fragment;
    private List<PSCCartSupplierList> suppliers;
    private Context context;
    private PSCShopCartData shopCartData;

    /**
     * Shared by the normal, invalid and Xn sub-item rows, which all load the first app image URL
     * of an item.
     */
    private ImageLoader imageLoader;

    /**
     * Group view types must be distinct values from 0 to groupTypeCount - 1, because the list
     * keeps one recycle pool per type index. Adding a type means raising groupTypeCount as well.
     */
    private static int groupTypeNormal = 0x000;
    private static int groupTypeInvalid = 0x001;
    private static int groupTypeCount = 2;

    /**
     * Child view types follow the same rule: values from 0 to childTypeCount - 1, with one recycle
     * pool per value and one holder class per value.
     */
    private static int childTypeNormal = 0x000;
    private static int childTypeInvalid = 0x001;
    private static int childTypeXn = 0x002;
    private static int childTypeCount = 3;

    /**
     * Returns the PSCItems at these positions. Like getProduct, it does no bounds or null checks,
     * so the positions must be valid for the current supplier list.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getProduct(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getSupplier(groupPosition);
    }

    /**
     * The supplier list starts empty, so getGroupCount returns 0 and nothing is drawn until
     * updateCart or refreshCart supplies data.
     */
    public PSCCart1Adapter(PSCShopcartFragment fragment, ImageLoader imageLoader, Context context) {
        super();
        this.fragment = fragment;
        this.imageLoader = imageLoader;
        suppliers = new ArrayList<>();

        this.context = context;
    }

    /**
     * 更新购物车数据
     */
    public void updateCart(PSCShopCartData cartData, boolean isEditMode) {
        // A null cartData is ignored completely. If cartData has a null item list, shopCartData is
        // still replaced, but the supplier list and the edit mode stay as they were and no redraw
        // is requested.
        if (cartData != null) {
            shopCartData = cartData;
            if (cartData.getItems() != null) {
                // The adapter keeps its own ArrayList. Clearing it and adding the new suppliers
                // replaces the contents, while the supplier objects themselves are shared with
                // cartData.
                suppliers.clear();
                suppliers.addAll(cartData.getItems());
                // setEditMode both stores the flag and calls notifyDataSetChanged, so this one
                // call covers the redraw for the new data.
                setEditMode(isEditMode);
            }
        }
    }

    /**
     * Same replacement as updateCart, but editMode is left unchanged and the redraw is requested
     * directly.
     */
    public void refreshCart(PSCShopCartData cartData) {
        if (cartData != null) {
            shopCartData = cartData;
            if (suppliers != null && cartData.getItems() != null) {
                suppliers.clear();
                suppliers.addAll(cartData.getItems());
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 编辑模式设定
     */
    public void setEditMode(boolean isEdit) {
        // The long-click handlers read editMode when they fire, so the new value takes effect for
        // them even without a rebind. The notify call redraws the list for the new mode.
        editMode = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return suppliers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the position is past the end, the supplier is null, or its
        // getCartItemDto() is null. For example, with 2 suppliers, groupPosition 5 gives 0 instead
        // of throwing. Otherwise it returns the size of the item list.
        return suppliers != null && suppliers.size() > groupPosition && suppliers.get(groupPosition) != null
                && suppliers.get(groupPosition).getCartItemDto() != null ? suppliers.get(groupPosition)
                .getCartItemDto().size() : 0;
    }

    /**
     * No bounds check. An out-of-range position throws IndexOutOfBoundsException from the list.
     */
    public PSCCartSupplierList getSupplier(int groupPosition) {
        return suppliers.get(groupPosition);
    }

    /**
     * Throws if the supplier or its item list is null, or if either index is out of range. Callers
     * pass only positions the list view derived from getGroupCount and getChildrenCount.
     */
    public PSCItems getProduct(int groupPosition, int childPosition) {
        return suppliers.get(groupPosition).getCartItemDto().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions. hasStableIds returning false tells the list not to carry ids
        // across data changes.
        return groupPosition;
    }

    /**
     * Child ids repeat across groups: child 0 of every group gets id 0.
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
    public int getChildTypeCount() {
        return childTypeCount;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Only a supplier code equal to the empty string picks the invalid child layout. A null
        // code fails the equals check and falls through to the normal or Xn choice, matching
        // getGroupType.
        if ("".equals(getSupplier(groupPosition).getSupplierCode())) {
            return childTypeInvalid;
        } else {
            PSCItems item = getProduct(groupPosition, childPosition);
            // An item whose getItemProductType() equals "1" uses the Xn layout. A null item, or
            // any other product type, uses the normal layout.
            return item != null && "1".equals(item.getItemProductType()) ? childTypeXn
                    : childTypeNormal;
        }
    }

    @Override
    public int getGroupType(int i) {
        // The same empty-string test as in getChildType, so an invalid group always has invalid
        // children.
        return "".equals(getSupplier(i).getSupplierCode()) ? groupTypeInvalid : groupTypeNormal;
    }

    @Override
    public int getGroupTypeCount() {
        return groupTypeCount;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Sends the bind to the layout-specific builder chosen by group type.
        return getGroupType(groupPosition) == groupTypeInvalid ? getInvalidGroupView(groupPosition, isExpanded, convertView, parent)
                : getNormalGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Maps each child type to its builder. Any value not matched falls back to the invalid
        // child view.
        return getChildType(groupPosition, childPosition) == childTypeNormal
                ? getNormalChildView(groupPosition, childPosition, isLastChild, convertView, parent)
                : getChildType(groupPosition, childPosition) == childTypeInvalid
                ? getInvalidChildView(groupPosition, childPosition, isLastChild, convertView, parent)
                : getChildType(groupPosition, childPosition) == childTypeXn
                ? getXnChildView(groupPosition, childPosition, isLastChild, convertView, parent)
                : getInvalidChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Nothing position-specific is bound here. The layout and its click listener are set up once,
     * when the view is inflated, and are reused unchanged afterwards.
     */
    private View getInvalidGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.psc_list_item_cart1_shop_invalid, null, false);
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the invalid group header logs the click and asks the
                    // fragment to show the remove-invalid dialog.
                    StatisticsReporter.trackClick(StatisticsIds.CLICK_INVALID_GROUP);
                    fragment.showRemoveInvalidDialog();
                }
            });
        }

        return convertView;
    }

    private View getNormalGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder caches the header's child views in the view tag, so a recycled header skips
        // the findViewById calls.
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.psc_list_item_cart1_shop_normal, null, false);
            holder.shopCheckBox = (CheckBox) convertView.findViewById(R.id.cb_cart1_shop);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.tv_cart1_shop_name);
            holder.minNumText = (TextView) convertView.findViewById(R.id.tv_cart1_min_num);
            holder.shopIcon = (ImageView) convertView.findViewById(R.id.iv_cart1_shop_icon);
            holder.freightText = (TextView) convertView.findViewById(R.id.tv_cart1_group_fright);
            holder.freightTitleText = (TextView) convertView.findViewById(R.id.tv_cart1_group_fright_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // When the supplier is null, nothing is rebound and a recycled view keeps showing the
        // previous supplier's content and listener.
        if (getSupplier(groupPosition) != null) {
            final PSCCartSupplierList supplier = getSupplier(groupPosition);
            // setText resets the name on every bind, so the prototype suffix appended below does
            // not pile up when a view is recycled.
            holder.shopNameText.setText(GeneralUtils.show8LengthCharacter(supplier.getSupplierName()));
            holder.shopCheckBox.setChecked(supplier.isChecked());

            // A supplier code equal to the ten-zero string gets its own header icon; every other
            // code gets the store icon.
            if ("0000000000".equals(supplier.getSupplierCode())) {
                holder.shopIcon.setBackgroundResource(R.drawable.psc_cart1_group_suning_title);
            } else {
                holder.shopIcon.setBackgroundResource(R.mipmap.order_cstore);
            }

            // For a supplier whose prototype flag is "1", the name gets the prototype suffix
            // string appended after it.
            if ("1".equals(supplier.getPrototypeFlag())) {
                holder.shopNameText.append(context.getString(R.string.cart1_prototype_suppliername));
            }
            /**
             * 显示经销商运费
             */
            if ("1".equals(supplier.getPrototypeFlag())) {
                // Prototype suppliers hide both freight views. Otherwise the freight text is
                // always shown, and only the title visibility depends on whether the text contains
                // a number.
                holder.freightTitleText.setVisibility(View.GONE);
                holder.freightText.setVisibility(View.GONE);
            } else {
                if (GeneralUtils.isContainNumber(supplier.getFrightShow())) {
                    holder.freightTitleText.setVisibility(View.VISIBLE);
                    holder.freightText.setVisibility(View.VISIBLE);
                    holder.freightText.setText(supplier.getFrightShow());
                } else {
                    // INVISIBLE rather than GONE, so the title still takes up its space and the
                    // freight text stays where it is.
                    holder.freightTitleText.setVisibility(View.INVISIBLE);
                    holder.freightText.setVisibility(View.VISIBLE);
                    holder.freightText.setText(supplier.getFrightShow());
                }
            }
            /**
             * 经销商起送量
             */
            if (EmptyUtils.isNotBlank(supplier.getDistributorBuyMinNum())
                    && !"0000000000".equals(supplier.getSupplierCode())) {
                // The minimum is shown through the buy_num format only when it is not blank and
                // the supplier code is not the ten-zero string. Otherwise the text is cleared, so
                // a recycled view shows no stale minimum.
                holder.minNumText.setText(context.getString(R.string.buy_num, supplier.getDistributorBuyMinNum()));
            } else {
                holder.minNumText.setText("");
            }
            /**
             * 商品选中处理接口
             */
            holder.shopCheckBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled itself by the time onClick runs, so
                    // isChecked() returns the new state.
                    boolean isCheck = ((CheckBox) v).isChecked();
                    supplier.setChecked(isCheck);
                    fragment.refreshCartView();
                    // The supplier is looked up again by position after refreshCartView, and that
                    // looked-up object is the one passed to updateSupplier.
                    PSCCartSupplierList supplier = getSupplier(groupPosition);
                    fragment.updateSupplier(supplier, isCheck);
                }
            });
        }
        return convertView;
    }

    private View getNormalChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                    View convertView, ViewGroup parent) {
        // Final, so the button and quantity listeners created in bindNormalChild can reach the
        // same holder.
        final NormalProductHolder holder;
        if (null == convertView) {
            holder = new NormalProductHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.psc_list_item_cart1_product_normal_1, null, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_zhanwei);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_cart1_invalid_item_img);
            holder.productNameText = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
            holder.specialText = (TextView) convertView.findViewById(R.id.tv_cart1_product_special);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_cart1_product_price);
            // The layout's original price text size is saved once, at inflation. The non-prototype
            // branch of bindNormalChild restores it after a prototype row has shrunk the text on
            // this recycled view.
            holder.priceTextSize = holder.priceText.getTextSize();
            holder.subButton = (LinearLayout) convertView.findViewById(R.id.no_edit_sub_bt_1);
            holder.addButton = (LinearLayout) convertView.findViewById(R.id.no_edit_add_bt_1);
            holder.quantityText = (TextView) convertView.findViewById(R.id.no_edit_product_num);
            holder.subIcon = (ImageView) convertView.findViewById(R.id.no_edit_sub_bt);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.no_edit_add_bt);
            holder.productLayout = (RelativeLayout) convertView.findViewById(R.id.rl_cart1_product);
            holder.childLine = convertView.findViewById(R.id.cart1_product_child_line);
            holder.childLeftLine = convertView.findViewById(R.id.cart1_product_child_left_line);
            holder.stockText = (TextView) convertView.findViewById(R.id.tv_cart1_quanity);
            holder.freightText = (TextView) convertView.findViewById(R.id.tv_cart1_child_fright_title);
            holder.tagInfoText = (TextView) convertView.findViewById(R.id.tv_cart1_product_tagInfo);
            holder.prototypeQuantityText = (TextView) convertView.findViewById(R.id.prototype_product_num);
            holder.discountPromptLayout = (LinearLayout) convertView.findViewById(R.id.discount_prompt);
            holder.discountNameText = (TextView) convertView.findViewById(R.id.discount_prompt_name);
            holder.discountMsgText = (TextView) convertView.findViewById(R.id.discount_prompt_msg);
            holder.minBuyText = (TextView) convertView.findViewById(R.id.tv_cart1_min);

            convertView.setTag(holder);
        } else {
            holder = (NormalProductHolder) convertView.getTag();
        }
        // Both lookups happen before the bind. A null supplier or item makes bindNormalChild skip
        // all data binding.
        final PSCCartSupplierList supplier = getSupplier(groupPosition);
        final PSCItems item = getProduct(groupPosition, childPosition);
        bindNormalChild(holder, item, supplier, groupPosition, childPosition);
        return convertView;
    }

    /**
     * All data binding sits inside the null check on item and supplier. The long-click and click
     * listeners at the end are attached in every case.
     */
    private void bindNormalChild(final NormalProductHolder holder,
                                 final PSCItems item, final PSCCartSupplierList supplier, final int groupPosition, final int childPosition) {
        if (item != null && supplier != null) {

            /**
             * 是否选择
             */
            if (item.getIsSelected() == 1) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            /**
             * 显示商品照片
             */
            if (item.getImageUrlList() != null
                    && GeneralUtils.isNotNullOrZeroSize(item.getImageUrlList().getUrl4appList())) {
                // Only the first app image URL is used, requested at 400 by 400 through
                // ImageURIBuilder.getSpellImageUrl.
                String imageUrl = item.getImageUrlList().getUrl4appList().get(0);
                imageUrl = ImageURIBuilder.getSpellImageUrl(imageUrl, "400", "400");
                imageLoader.loadImage(imageUrl, holder.productImage);
            } else {
                // With no URL list or an empty one, a default background resource is set on the
                // image view instead.
                holder.productImage.setBackgroundResource(R.mipmap.shop_default_backgroud);
            }
            /**
             * 商品名称
             */
            holder.productNameText.setText(item.getCmmdtyName());
            /**
             * 商品特殊规格
             */
            holder.specialText.setText("");
            if (item.getItemClusterVersionShowDto() != null) {
                String displayName = "";
                // Example: color "Red" and version "128G" give "Red  128G". Version alone gives
                // "128G". Color alone gives "Red  ", keeping the two trailing spaces.
                if (GeneralUtils.isNotNullOrZeroLenght(item.getItemClusterVersionShowDto().getColorName())) {
                    displayName = item.getItemClusterVersionShowDto().getColorName() + "  ";
                }

                if (GeneralUtils.isNotNullOrZeroLenght(item.getItemClusterVersionShowDto()
                        .getVersionName())) {
                    displayName += item.getItemClusterVersionShowDto().getVersionName();
                }
                if (GeneralUtils.isNotNullOrZeroLenght(displayName)) {
                    holder.specialText.setText(displayName);
                }
            }
            /**
             * 商品价格和商品数量
             */
            if ("1".equals(supplier.getPrototypeFlag())) {
                holder.priceText.setText(context.getString(R.string.cart1_price_to_be_determined));//价格待定
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(R.dimen.public_text_size_24px));
                holder.freightText.setText("");
                holder.prototypeQuantityText.setVisibility(View.VISIBLE);
                holder.quantityText.setVisibility(View.INVISIBLE);
                holder.addButton.setVisibility(View.INVISIBLE);
                holder.subButton.setVisibility(View.INVISIBLE);
                holder.prototypeQuantityText.setText("" + item.getQuantity());
            } else {
                // Restores the size saved at inflation, because this view may last have been bound
                // to a prototype row.
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.priceTextSize);
                holder.prototypeQuantityText.setVisibility(View.GONE);
                holder.quantityText.setVisibility(View.VISIBLE);
                holder.addButton.setVisibility(View.VISIBLE);
                holder.subButton.setVisibility(View.VISIBLE);
                // The price is the unit original price, formatted by
                // GeneralUtils.formatDoubleReservedTwo into the psc_cart_price_flag string.
                holder.priceText.setText(context.getString(R.string.psc_cart_price_flag,
                        GeneralUtils.formatDoubleReservedTwo(item.getUnitOriginalPrice())));
                // Per-item freight appears only for the ten-zero supplier code and only when the
                // item is selected (isSelected 1). Text containing a number gets the freight label
                // in front; other non-empty text is shown as it is.
                if ("0000000000".equals(supplier.getSupplierCode()) && item.getIsSelected() == 1) {
                    if (GeneralUtils.isNotNullOrZeroLenght(item.getItemTotalFreightShow())) {
                        if (GeneralUtils.isContainNumber(item.getItemTotalFreightShow())) {
                            holder.freightText.setText(context.getString(R.string.cart1_child_item_product_fright)
                                    + item.getItemTotalFreightShow());
                        } else {
                            holder.freightText.setText(item.getItemTotalFreightShow());
                        }
                    } else {
                        holder.freightText.setText("");
                    }
                } else {
                    holder.freightText.setText("");
                }

            }

            /**
             * 显示商品tag标识
             */
            if (GeneralUtils.isNotNullOrZeroSize(item.getTagInfoList())
                    && item.getTagInfoList().get(0) != null
                    && GeneralUtils.isNotNullOrZeroLenght(item.getTagInfoList().get(0).getContent())) {
                holder.tagInfoText.setText(item.getTagInfoList().get(0).getContent());
                holder.tagInfoText.setVisibility(View.VISIBLE);
            } else {
                holder.tagInfoText.setVisibility(View.GONE);
            }

            // When the discount prompt is null, the whole prompt block is hidden, so a recycled
            // view shows no old discount name or message.
            if (item.getDiscountPrompt() != null) {
                holder.discountPromptLayout.setVisibility(View.VISIBLE);
                holder.discountNameText.setText(item.getDiscountPrompt().getName());
                holder.discountMsgText.setText(item.getDiscountPrompt().getMsg());
            } else {
                holder.discountPromptLayout.setVisibility(View.GONE);
            }

            // 最后一个子项显示底部分割线
            if (getChildrenCount(groupPosition) - 1 == childPosition) {
                holder.childLeftLine.setVisibility(View.GONE);
                holder.childLine.setVisibility(View.VISIBLE);
            } else {
                holder.childLeftLine.setVisibility(View.VISIBLE);
                holder.childLine.setVisibility(View.GONE);
            }

            // The watcher is stored in the quantity view's tag, so each inflated view gets exactly
            // one watcher. Adding a new watcher on every bind would stack several listeners on one
            // TextView.
            QuantityWatcher watcher = null;
            if (holder.quantityText.getTag() != null) {
                watcher = (QuantityWatcher) holder.quantityText.getTag();
            }
            if (watcher != null) {
                // The holder and the item are switched before the setText below. That way the
                // change it triggers is compared against this item's quantity, not the previous
                // item's, and binding alone never commits a value.
                watcher.setNormalHolder(holder);
                watcher.setItem(item);
            } else {
                watcher = new QuantityWatcher();
                watcher.setItem(item);
                watcher.setNormalHolder(holder);
                holder.quantityText.setTag(watcher);
                holder.quantityText.addTextChangedListener(watcher);
            }
            // This triggers afterTextChanged. Because the text now equals the item's quantity, the
            // watcher only refreshes the +/- button states.
            holder.quantityText.setText("" + item.getQuantity());

            if (item.getItemStatus() != null) {
                // Fail code "03" shows "only N left" using getArrivalQty(). Fail code "05" shows
                // "remaining quota N". Any other code, or no status at all, hides the text.
                if ("03".equals(item.getItemStatus().getFailCode())) {
                    holder.stockText.setText("仅剩" + item.getArrivalQty() + "件");
                    holder.stockText.setVisibility(View.VISIBLE);
                } else if ("05".equals(item.getItemStatus().getFailCode())) {
                    holder.stockText.setText("剩余配额" + item.getArrivalQty() + "件");
                    holder.stockText.setVisibility(View.VISIBLE);
                } else {
                    holder.stockText.setVisibility(View.GONE);
                }
            } else {
                holder.stockText.setVisibility(View.GONE);
            }

            if (GeneralUtils.isNotNullOrZeroLenght(item.getBuyMinNum())) {
                holder.minBuyText.setVisibility(View.VISIBLE);
                // The non-empty minimum-purchase string is shown with the suffix meaning "pieces
                // minimum order".
                holder.minBuyText.setText(item.getBuyMinNum() + "件起订");
            } else {
                holder.minBuyText.setVisibility(View.GONE);
            }

            // The item's checked state is set before refreshCartView, so the refreshed view
            // already reflects it. The fragment is told about the change afterwards.
            holder.checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsReporter.trackClick(StatisticsIds.CLICK_CHECK_ITEM);
                    boolean isCheck = ((CheckBox) v).isChecked();
                    item.setChecked(isCheck);
                    fragment.refreshCartView();
                    fragment.updateItemSelection(item, isCheck);
                }
            });
            // The new value is based on the item's stored quantity, not on the text shown, and it
            // is capped at 99. Example: 98 becomes 99 and disables the button; at 99 it stays 99.
            // The item is not changed here; the watcher commits the value when the text changes.
            holder.addButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    quantityChanged = true;
                    StatisticsReporter.trackClick(StatisticsIds.CLICK_ADD_QUANTITY);
                    int quantity = item.getQuantity();
                    if (quantity < 99) {
                        quantity += 1;
                    }
                    holder.addButton.setEnabled(!(quantity >= 99));
                    holder.quantityText.setText(String.valueOf(quantity));
                }
            });

            // The mirror of the add button with a floor of 1. Example: 2 becomes 1 and disables
            // the button; at 1 it stays 1.
            holder.subButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    quantityChanged = true;
                    StatisticsReporter.trackClick(StatisticsIds.CLICK_SUB_QUANTITY);
                    int quantity = item.getQuantity();
                    if (quantity > 1) {
                        quantity -= 1;
                    }
                    holder.subButton.setEnabled(!(quantity <= 1));
                    holder.quantityText.setText(String.valueOf(quantity));
                }
            });

            // A tap on the number opens the quantity dialog, pre-filled with the text currently
            // shown.
            holder.quantityText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showQuantityEditor(holder.quantityText, item);
                }
            });
        }

        //长按删除商品
        holder.productLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!editMode) {
                    CommonDialog dialog = new AlertDialogHelper.AlertDialogBuilder()
                            .setMessage(context.getString(R.string.psc_cart1_clear))
                            .setPositiveButton(context.getString(R.string.btn_ok),
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            fragment.deleteItem(item);
                                        }
                                    })
                            .setNegativeButton(context.getString(R.string.cancel),
                                    null).setCancelable(false)
                            .create();
                    dialog.show(fragment.getActivity().getFragmentManager(), dialog.getDialogTag());
                }
                return true;
            }
        });
        //点击进入商品详情页
        holder.productLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.CLICK_ITEM_DETAIL);
                new AppNavigator(context).openCommodityDetailWithStore(item.getPurchaserEncode(), item.getPartNumber());
            }
        });
    }

    /**
     * Picks the add or sub drawable in its enabled or disabled look. For example, (false, true)
     * gives the disabled add drawable.
     */
    private int getQuantityButtonRes(boolean enabled, boolean isAdd) {
        if (isAdd) {
            return enabled ? R.drawable.btn_shoppingcart_add_enabled
                    : R.drawable.btn_shoppingcart_add_disabled;
        } else {
            return enabled ? R.drawable.btn_shoppingcart_sub_enabled
                    : R.drawable.btn_shoppingcart_sub_disabled;
        }
    }

    /**
     * The dialog starts from the displayed text. On confirm, the text is written back so the
     * watcher can commit it, and the item is then updated directly as well.
     */
    private void showQuantityEditor(final TextView numberText, final PSCItems item) {
        EditNumberDialog.NumberConfirmListener l = new EditNumberDialog.NumberConfirmListener() {
            @Override
            public void onConfirm(String number) {
                // The flag has to be set before setText. Otherwise the watcher would treat the
                // changed text as plain binding and not commit it.
                quantityChanged = true;
                numberText.setText(number);
                // An empty number was already taken as 1 by the watcher.
                if (!TextUtils.isEmpty(number)) {
                    // parseInt throws NumberFormatException on text that is not an int, so confirm
                    // relies on the dialog returning digits or an empty string.
                    item.setQuantity(Integer.parseInt(number));
                }
                item.setChecked(true);
            }
        };
        EditNumberDialog.Builder builder = new EditNumberDialog.Builder();
        builder.setListener(l);
        builder.setNumber(numberText.getText().toString());
        builder.show(fragment.getActivity().getFragmentManager());
    }

    /**
     * Invalid rows have no checkbox, no +/- buttons and no listeners. Their quantity is plain
     * text, and they show a status message instead.
     */
    private View getInvalidChildView(int groupPosition, int childPosition, boolean isLastChild,
                                     View convertView, ViewGroup parent) {
        InvalidProductHolder holder;
        if (null == convertView) {
            holder = new InvalidProductHolder();
            convertView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.psc_list_item_cart1_product_invalid, null, false);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_cart1_invalid_item_img);
            holder.productNameText = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
            holder.specialText = (TextView) convertView.findViewById(R.id.tv_cart1_product_special);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_cart1_product_temporarily_sold);
            holder.quantityText = (TextView) convertView.findViewById(R.id.no_edit_product_num);
            holder.childLine = convertView.findViewById(R.id.cart1_product_child_line);
            holder.childLeftLine = convertView.findViewById(R.id.cart1_product_child_left_line);
            holder.tagInfoText = (TextView) convertView.findViewById(R.id.tv_cart1_product_tagInfo);
            convertView.setTag(holder);
        } else {
            holder = (InvalidProductHolder) convertView.getTag();
        }
        PSCItems item = getProduct(groupPosition, childPosition);
        // The dividers are set even when the item is null. Only the content binding below depends
        // on the item.
        if (getChildrenCount(groupPosition) - 1 == childPosition) {
            holder.childLeftLine.setVisibility(View.GONE);
            holder.childLine.setVisibility(View.VISIBLE);
        } else {
            holder.childLeftLine.setVisibility(View.VISIBLE);
            holder.childLine.setVisibility(View.GONE);
        }

        if (item != null) {
            if (item.getImageUrlList() != null
                    && GeneralUtils.isNotNullOrZeroSize(item.getImageUrlList().getUrl4appList())) {
                String imageUrl = item.getImageUrlList().getUrl4appList().get(0);
                imageUrl = ImageURIBuilder.getSpellImageUrl(imageUrl, "400", "400");
                imageLoader.loadImage(imageUrl, holder.productImage);
            } else {
                holder.productImage.setBackgroundResource(R.mipmap.shop_default_backgroud);
            }
            holder.productNameText.setText(item.getCmmdtyName());
            holder.specialText.setText("");
            if (item.getItemClusterVersionShowDto() != null) {
                String displayName = "";
                if (GeneralUtils.isNotNullOrZeroLenght(item.getItemClusterVersionShowDto().getColorName())) {
                    displayName = item.getItemClusterVersionShowDto().getColorName() + "  ";
                }

                if (GeneralUtils.isNotNullOrZeroLenght(item.getItemClusterVersionShowDto()
                        .getVersionName())) {
                    displayName += item.getItemClusterVersionShowDto()
                            .getVersionName();
                }
                if (GeneralUtils.isNotNullOrZeroLenght(displayName)) {
                    holder.specialText.setText(displayName);
                }
            }
            // This quantity view has no watcher, so setting the text here has no side effects.
            holder.quantityText.setText("" + item.getQuantity());
            if (GeneralUtils.isNotNullOrZeroSize(item.getTagInfoList())
                    && item.getTagInfoList().get(0) != null
                    && GeneralUtils
                    .isNotNullOrZeroLenght(item.getTagInfoList().get(0).getContent())) {
                holder.tagInfoText.setText(item.getTagInfoList().get(0).getContent());
                holder.tagInfoText.setVisibility(View.VISIBLE);
            } else {
                holder.tagInfoText.setVisibility(View.GONE);
            }
            if (item.getItemStatus() != null) {

                // With getFxPrice() non-null, or with no source, the message for the item's fail
                // code is shown; otherwise the message for code "01". A code missing from statusMessages
                // gives null, which TextView shows as empty.
                if (item.getFxPrice() != null || !item.getItemStatus().getHasSource()) {
                    holder.statusText.setText(CartStatusTexts.statusMessages.get(
                            item.getItemStatus().getFailCode()));
                } else {
                    holder.statusText.setText(CartStatusTexts.statusMessages.get("01"));
                }

            } else {
                // With no item status, the status text is cleared so a recycled view shows nothing
                // stale.
                holder.statusText.setText("");
            }
        }
        return convertView;
    }

    /**
     * The Xn row shows a header with its own checkbox, price, stock and quantity controls, plus a
     * nested list of sub items.
     */
    private View getXnChildView(int groupPosition, int childPosition, boolean isLastChild,
                                View convertView, ViewGroup parent) {
        XnHolder holder;
        if (null == convertView) {
            holder = new XnHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.psc_list_item_cart1_product_normal_xn, null, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_cart1_xn_shop);
            holder.productNameText = (TextView) convertView.findViewById(R.id.tv_cart1_xn_product_name);
            holder.productList = (PSCCustomListView) convertView.findViewById(R.id.product_list);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_cart1_xn_product_price);
            holder.stockText = (TextView) convertView.findViewById(R.id.tv_cart1_xn_quanity);
            holder.subButton = (LinearLayout) convertView.findViewById(R.id.no_edit_sub_bt_1);
            holder.addButton = (LinearLayout) convertView.findViewById(R.id.no_edit_add_bt_1);
            holder.quantityText = (TextView) convertView.findViewById(R.id.no_edit_product_num);
            holder.subIcon = (ImageView) convertView.findViewById(R.id.no_edit_sub_bt);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.no_edit_add_bt);
            holder.productLayout = (LinearLayout) convertView.findViewById(R.id.ll_xn_product_click);

            convertView.setTag(holder);
        } else {
            holder = (XnHolder) convertView.getTag();
        }
        PSCCartSupplierList supplier = getSupplier(groupPosition);
        PSCItems item = getProduct(groupPosition, childPosition);
        bindXnChild(holder, item, supplier, groupPosition, childPosition);
        return convertView;
    }

    /**
     * When the item or supplier is null, the method returns before anything is bound, so a
     * recycled view keeps its previous content and listeners.
     */
    private void bindXnChild(final XnHolder holder,
                             final PSCItems xnProduct, final PSCCartSupplierList supplier, final int groupPosition, final int childPosition) {
        if (xnProduct == null || supplier == null) {
            return;
        }
        // A new ProductAdapter is built on every bind, over getSubItems(). A null sub-item list
        // gives a count of 0.
        holder.productList.setAdapter(new ProductAdapter(xnProduct.getSubItems(), xnProduct,
                supplier.getSupplierCode()));
        /**
         * 是否选择
         */
        if (xnProduct.getIsSelected() == 1) {
            // Only getIsSelected() == 1 counts as checked, the same rule as for normal rows.
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        /**
         * 商品名称
         */
        holder.productNameText.setText(xnProduct.getCmmdtyName());

        /**
         * 设置单品价格
         */
        holder.priceText.setText(context.getString(R.string.psc_cart_price_flag,
                GeneralUtils.formatDoubleReservedTwo(xnProduct.getUnitOriginalPrice())));

        /**
         * 显示商品的库存状态
         */
        if (xnProduct.getItemStatus() != null) {
            // Same stock rule as normal rows: "03" shows the remaining stock, "05" the remaining
            // quota, and anything else hides the text.
            if ("03".equals(xnProduct.getItemStatus().getFailCode())) {
                holder.stockText.setText("仅剩" + xnProduct.getArrivalQty() + "件");
                holder.stockText.setVisibility(View.VISIBLE);
            } else if ("05".equals(xnProduct.getItemStatus().getFailCode())) {
                holder.stockText.setText("剩余配额" + xnProduct.getArrivalQty() + "件");
                holder.stockText.setVisibility(View.VISIBLE);
            } else {
                holder.stockText.setVisibility(View.GONE);
            }
        } else {
            holder.stockText.setVisibility(View.GONE);
        }

        /**
         * 商品数量
         */
        QuantityWatcher watcher = null;
        // Same reuse rule as for normal rows: one watcher per inflated view, repointed at this
        // holder and item before the quantity text is set.
        if (holder.quantityText.getTag() != null) {
            watcher = (QuantityWatcher) holder.quantityText.getTag();
        }
        if (watcher != null) {
            watcher.setXnHolder(holder);
            watcher.setItem(xnProduct);
        } else {
            watcher = new QuantityWatcher();
            watcher.setItem(xnProduct);
            watcher.setXnHolder(holder);
            holder.quantityText.setTag(watcher);
            holder.quantityText.addTextChangedListener(watcher);
        }
        // Fires the watcher. Because the text matches the item's quantity, it only refreshes the
        // button states.
        holder.quantityText.setText("" + xnProduct.getQuantity());
        holder.checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.CLICK_CHECK_ITEM);
                boolean isCheck = ((CheckBox) v).isChecked();
                xnProduct.setChecked(isCheck);
                fragment.refreshCartView();
                fragment.updateItemSelection(xnProduct, isCheck);
            }
        });
        // Capped at 99 from the item's stored quantity. The watcher commits the value because
        // quantityChanged was set first.
        holder.addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                quantityChanged = true;
                StatisticsReporter.trackClick(StatisticsIds.CLICK_ADD_QUANTITY);
                int quantity = xnProduct.getQuantity();
                if (quantity < 99) {
                    quantity += 1;
                }
                holder.addButton.setEnabled(!(quantity >= 99));
                holder.quantityText.setText(String.valueOf(quantity));
            }
        });

        // Floor of 1. Example: 3 becomes 2, and the watcher then commits 2.
        holder.subButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                quantityChanged = true;
                StatisticsReporter.trackClick(StatisticsIds.CLICK_SUB_QUANTITY);
                int quantity = xnProduct.getQuantity();
                if (quantity > 1) {
                    quantity -= 1;
                }
                holder.subButton.setEnabled(!(quantity <= 1));
                holder.quantityText.setText(String.valueOf(quantity));
            }
        });

        holder.quantityText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuantityEditor(holder.quantityText, xnProduct);
            }
        });
        // A tap on the header opens the detail page of the Xn item itself. Taps on sub items open
        // their own details through bindXnSubItem.
        holder.productLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.CLICK_ITEM_DETAIL);
                new AppNavigator(context).openCommodityDetailWithStore(xnProduct.getPurchaserEncode(), xnProduct.getPartNumber());
            }

        });
        // The long press deletes the whole Xn item through the fragment, and only when not in edit
        // mode. It is always consumed.
        holder.productLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!editMode) {
                    CommonDialog dialog = new AlertDialogHelper.AlertDialogBuilder()
                            .setMessage(context.getString(R.string.psc_cart1_clear))
                            .setPositiveButton(context.getString(R.string.btn_ok),
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            fragment.deleteItem(xnProduct);
                                        }
                                    })
                            .setNegativeButton(context.getString(R.string.cancel),
                                    null).setCancelable(false)
                            .create();
                    dialog.show(fragment.getActivity().getFragmentManager(), dialog.getDialogTag());
                }
                return true;
            }
        });
    }

    /**
     * Binds one sub-item row of an Xn item. The per-item freight follows the parent Xn item's
     * selection, and deleting a sub item removes the parent Xn item.
     */
    private void bindXnSubItem(
            ProductAdapter.SubItemHolder holder, final PSCItems items, final PSCItems xnProduct,
            String supplierCode, List<PSCItems> products, final int position) {
        // A null sub item leaves the recycled row unchanged.
        if (items == null) {
            return;
        }

        /**
         * 显示商品照片
         */
        if (items.getImageUrlList() != null
                && GeneralUtils.isNotNullOrZeroSize(items.getImageUrlList().getUrl4appList())) {
            String imageUrl = items.getImageUrlList().getUrl4appList().get(0);
            imageUrl = ImageURIBuilder.getSpellImageUrl(imageUrl, "400", "400");
            imageLoader.loadImage(imageUrl, holder.productImage);
        } else {
            holder.productImage.setBackgroundResource(R.mipmap.shop_default_backgroud);
        }
        /**
         * 商品名称
         */
        holder.productNameText.setText(items.getCmmdtyName());
        /**
         * 商品特殊规格
         */
        holder.specialText.setText("");
        if (items.getItemClusterVersionShowDto() != null) {
            // Example: color "Blue" and version "64G" give "Blue  64G". If both are empty, the
            // spec text stays cleared.
            String displayName = "";
            if (GeneralUtils.isNotNullOrZeroLenght(items.getItemClusterVersionShowDto().getColorName())) {
                displayName = items.getItemClusterVersionShowDto().getColorName() + "  ";
            }

            if (GeneralUtils.isNotNullOrZeroLenght(items.getItemClusterVersionShowDto()
                    .getVersionName())) {
                displayName += items.getItemClusterVersionShowDto().getVersionName();
            }
            if (GeneralUtils.isNotNullOrZeroLenght(displayName)) {
                holder.specialText.setText(displayName);
            }
        }
        /**
         * 商品数量和价格
         */
        holder.quantityText.setVisibility(View.VISIBLE);
        holder.priceText.setText(context.getString(R.string.psc_cart_price_flag,
                GeneralUtils.formatDoubleReservedTwo(items.getUnitOriginalPrice())));

        // The freight rule matches normal rows, except that it checks the parent xnProduct's
        // isSelected, not the sub item's.
        if ("0000000000".equals(supplierCode) && xnProduct.getIsSelected() == 1) {
            if (GeneralUtils.isNotNullOrZeroLenght(items.getItemTotalFreightShow())) {
                if (GeneralUtils.isContainNumber(items.getItemTotalFreightShow())) {
                    holder.freightText.setText(context.getString(R.string.cart1_child_item_product_fright)
                            + items.getItemTotalFreightShow());
                } else {
                    holder.freightText.setText(items.getItemTotalFreightShow());
                }
            } else {
                holder.freightText.setText("");
            }
        } else {
            holder.freightText.setText("");
        }
        if (GeneralUtils.isNotNullOrZeroSize(items.getTagInfoList())
                && items.getTagInfoList().get(0) != null
                && GeneralUtils.isNotNullOrZeroLenght(items.getTagInfoList().get(0).getContent())) {
            holder.tagInfoText.setText(items.getTagInfoList().get(0).getContent());
            holder.tagInfoText.setVisibility(View.VISIBLE);
        } else {
            holder.tagInfoText.setVisibility(View.GONE);
        }
        // Cast to RelativeLayout.LayoutParams, so dl_horizontal must sit directly inside a
        // RelativeLayout in the sub-item layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.horizontalLine.getLayoutParams();

        if (items.getDiscountPrompt() != null) {
            holder.discountPromptLayout.setVisibility(View.VISIBLE);
            holder.discountNameText.setText(items.getDiscountPrompt().getName());
            holder.discountMsgText.setText(items.getDiscountPrompt().getMsg());
            // The dashed line is moved down further (the 142px dimension instead of 110px) when
            // the discount prompt is shown, so it clears the extra block.
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.public_space_142px);
        } else {
            holder.discountPromptLayout.setVisibility(View.GONE);
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.public_space_110px);
        }
        holder.horizontalLine.setLayoutParams(layoutParams);

        // Example: a quantity of 3 shows as "x3". Sub-item quantities are display only and have no
        // watcher.
        holder.quantityText.setText("x" + items.getQuantity());
        // The downward dashed line is hidden for the last sub item. Example: with 3 sub items,
        // position 2 hides it.
        if (position == products.size() - 1) {
            holder.verticalDownLine.setVisibility(View.GONE);
        } else {
            holder.verticalDownLine.setVisibility(View.VISIBLE);
        }
        // Uses the Xn-specific confirmation message, and OK deletes the parent xnProduct, not just
        // this sub item.
        holder.productLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!editMode) {
                    CommonDialog dialog = new AlertDialogHelper.AlertDialogBuilder()
                            .setMessage(context.getString(R.string.psc_cart1_xn_product_clear))
                            .setPositiveButton(context.getString(R.string.btn_ok),
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            fragment.deleteItem(xnProduct);
                                        }
                                    })
                            .setNegativeButton(context.getString(R.string.cancel),
                                    null).setCancelable(false)
                            .create();
                    dialog.show(fragment.getActivity().getFragmentManager(), dialog.getDialogTag());
                }
                return true;
            }
        });
        // A tap opens the detail page of this sub item, with its own purchaser code and part
        // number.
        holder.productLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.CLICK_ITEM_DETAIL);
                new AppNavigator(context).openCommodityDetailWithStore(items.getPurchaserEncode(), items.getPartNumber());
            }
        });
    }

    /**
     * 数量输入监听，同步商品数量并刷新加减按钮状态
     */
    class QuantityWatcher implements TextWatcher {

        /**
         * Exactly one of the two holders is set on a given watcher, because each watcher lives on
         * one inflated view of one layout. The item is switched on every bind.
         */
        private NormalProductHolder normalHolder;
        private XnHolder xnHolder;
        private PSCItems item;
        /**
         * Suppresses the re-entrant callback caused by the watcher's own setText when it rewrites
         * a leading-zero value or empty text.
         */
        private boolean updating = false;

        /**
         * Must be called before any text change reaches this watcher, because afterTextChanged
         * reads item without a null check.
         */
        public void setItem(PSCItems item) {
            this.item = item;
        }

        public void setXnHolder(XnHolder holder) {
            this.xnHolder = holder;
        }

        public void setNormalHolder(NormalProductHolder holder) {
            this.normalHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (updating) {
                return;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text sets the item to 1, checks it and reports the empty string to the
            // fragment. The nested call made by its own rewrite of the empty text returns at once.
            if (TextUtils.isEmpty(s.toString()) && !updating) {
                item.setQuantity(1);
                updating = true;
                if (normalHolder != null) {
                    normalHolder.quantityText.setText(s.toString());
                    normalHolder.checkBox.setChecked(true);
                }
                if (xnHolder != null) {
                    xnHolder.quantityText.setText(s.toString());
                    xnHolder.checkBox.setChecked(true);
                }
                updating = false;
                item.setChecked(true);
                fragment.modifyItemNum(item, s.toString());
                return;
            }
            // Returns during the watcher's own rewrites, so the nested callback neither commits
            // nor updates the buttons.
            if (updating) {
                return;
            }
            // A leading zero puts the item's current quantity back into the text, and the item is
            // not changed. Example: "05" or "0" goes back to "5" when the quantity is 5.
            if (s.toString().trim().startsWith("0")) {
                updating = true;
                if (normalHolder != null) {
                    normalHolder.quantityText.setText("" + item.getQuantity());
                }
                if (xnHolder != null) {
                    xnHolder.quantityText.setText("" + item.getQuantity());
                }
                updating = false;
            } else if (!("" + item.getQuantity()).equals(s.toString().trim())) {
                // Only a user change (from the buttons or the dialog) is committed. Example:
                // quantity 5, add pressed, text "6" differs from "5", so the item becomes 6 and
                // modifyItemNum receives "6".
                if (quantityChanged) {
                    // parseInt throws on non-numeric text, so the text has to come from the +/-
                    // buttons or the number dialog.
                    item.setQuantity(Integer.parseInt(s.toString().trim()));
                    item.setChecked(true);
                    fragment.modifyItemNum(item, s.toString());
                    if (normalHolder != null) {
                        // This rewrite runs with updating still false. The nested callback finds
                        // the text equal to the quantity, so it only refreshes the buttons.
                        normalHolder.quantityText.setText("" + item.getQuantity());
                        normalHolder.checkBox.setChecked(true);
                    }
                    if (xnHolder != null) {
                        xnHolder.quantityText.setText("" + item.getQuantity());
                        xnHolder.checkBox.setChecked(true);
                    }
                    // Cleared after the commit, so later rebinding or recycling does not commit
                    // anything until the next user change.
                    quantityChanged = false;
                }
            }
            // Runs on the leading-zero and unchanged paths as well, but not on the empty-text
            // path, which returns earlier.
            updateButtons(item.getQuantity());
        }

        /**
         * Sub is enabled above 1 and add below 99, and the icons follow the same states. Fail code
         * "03" further limits add by the remaining stock.
         */
        private void updateButtons(int quantity) {
            if (normalHolder != null) {
                normalHolder.subButton.setEnabled(quantity > 1);
                normalHolder.addButton.setEnabled(quantity < 99);

                normalHolder.subIcon.setBackgroundResource(getQuantityButtonRes(quantity > 1, false));
                normalHolder.addIcon.setBackgroundResource(getQuantityButtonRes(quantity < 99, true));

                // Example: getArrivalQty() "5" with quantity 5 gives 5 - 5 = 0, so add is disabled
                // even though 5 is below 99. parseInt throws if getArrivalQty() is not an integer
                // string.
                if (item.getItemStatus() != null
                        && "03".equals(item.getItemStatus().getFailCode())) {
                    normalHolder.addButton.setEnabled((Integer.parseInt(item.getArrivalQty())
                            - item.getQuantity()) > 0);
                    normalHolder.addIcon.setBackgroundResource(getQuantityButtonRes((Integer.parseInt(item
                            .getArrivalQty()) - item.getQuantity()) > 0, true));
                }
            }
            if (xnHolder != null) {
                xnHolder.subButton.setEnabled(quantity > 1);
                xnHolder.addButton.setEnabled(quantity < 99);

                xnHolder.subIcon.setBackgroundResource(getQuantityButtonRes(quantity > 1, false));
                xnHolder.addIcon.setBackgroundResource(getQuantityButtonRes(quantity < 99, true));

                if (item.getItemStatus() != null
                        && "03".equals(item.getItemStatus().getFailCode())) {
                    xnHolder.addButton.setEnabled((Integer.parseInt(item.getArrivalQty())
                            - item.getQuantity()) > 0);
                    xnHolder.addIcon.setBackgroundResource(getQuantityButtonRes((Integer.parseInt(item
                            .getArrivalQty()) - item.getQuantity()) > 0, true));
                }
            }
        }
    }

    /**
     * Caches the views of a normal supplier header. It is stored in the view tag by
     * getNormalGroupView.
     */
    public class GroupHolder {
        public CheckBox shopCheckBox;
        public TextView shopNameText;
        public TextView minNumText;
        public ImageView shopIcon;
        public TextView freightText;
        public TextView freightTitleText;
    }

    /**
     * Caches the views of an invalid product row. Nothing here is clickable.
     */
    public class InvalidProductHolder {
        public ImageView productImage;
        public TextView productNameText;
        public TextView specialText;
        public TextView quantityText;
        public TextView statusText;

        public View childLine;
        public View childLeftLine;
        public TextView tagInfoText;
    }

    /**
     * Caches the views of a normal product row. Its quantityText tag separately holds that view's
     * QuantityWatcher.
     */
    public class NormalProductHolder {
        public CheckBox checkBox;
        public ImageView productImage;
        public TextView productNameText;
        public TextView specialText;
        public TextView priceText;
        public LinearLayout addButton;
        public LinearLayout subButton;
        public TextView quantityText;
        public ImageView addIcon;
        public ImageView subIcon;
        public RelativeLayout productLayout;
        public View childLine;
        public View childLeftLine;
        public TextView stockText;
        public TextView freightText;
        public TextView tagInfoText;
        public TextView prototypeQuantityText;
        public LinearLayout discountPromptLayout;
        public TextView discountNameText;
        public TextView discountMsgText;
        public TextView minBuyText;
        /**
         * The price text size from the inflated layout, in pixels, used to undo the prototype
         * branch's smaller size.
         */
        public float priceTextSize;
    }

    /**
     * Caches the views of an Xn header row. productList hosts the ProductAdapter that is rebuilt
     * on each bind.
     */
    public class XnHolder {
        public CheckBox checkBox;
        public TextView productNameText;
        public PSCCustomListView productList;
        public TextView priceText;
        public LinearLayout addButton;
        public LinearLayout subButton;
        public TextView quantityText;
        public ImageView addIcon;
        public ImageView subIcon;
        public TextView stockText;
        public LinearLayout productLayout;
    }

    /**
     * Lists the sub items of one Xn item. It keeps the parent and the supplier code so each
     * sub-item row can apply the parent's selection rule and delete the parent.
     */
    public class ProductAdapter extends BaseAdapter {

        private List<PSCItems> products;
        private PSCItems xnProduct;
        private String supplierCode;

        public ProductAdapter(List<PSCItems> products, PSCItems xnProduct, String supplierCode) {
            this.products = products;
            this.xnProduct = xnProduct;
            this.supplierCode = supplierCode;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the nested list shows no rows.
            return products == null ? 0 : products.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an out-of-range position instead of throwing.
            return products != null && products.size() > position ? products.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubItemHolder holder;
            if (convertView == null) {
                holder = new SubItemHolder();
                // The row is inflated against the parent without being attached, so the list
                // view's layout params apply.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.psc_list_item_cart1_xn_product_normal, parent, false);
                holder.productImage = (ImageView) convertView.findViewById(R.id.iv_cart1_invalid_item_img);
                holder.productNameText = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
                holder.specialText = (TextView) convertView.findViewById(R.id.tv_cart1_product_special);
                holder.priceText = (TextView) convertView.findViewById(R.id.tv_cart1_product_price);
                holder.quantityText = (TextView) convertView.findViewById(R.id.tv_num);
                holder.productLayout = (RelativeLayout) convertView.findViewById(R.id.rl_cart1_product_click);
                holder.freightText = (TextView) convertView.findViewById(R.id.tv_cart1_child_fright_title);
                holder.tagInfoText = (TextView) convertView.findViewById(R.id.tv_cart1_product_tagInfo);
                holder.discountPromptLayout = (LinearLayout) convertView.findViewById(R.id.discount_prompt);
                holder.discountNameText = (TextView) convertView.findViewById(R.id.discount_prompt_name);
                holder.discountMsgText = (TextView) convertView.findViewById(R.id.discount_prompt_msg);
                holder.horizontalLine = (DashedLine) convertView.findViewById(R.id.dl_horizontal);
                holder.verticalDownLine = (DashedLine) convertView.findViewById(R.id.dl_vertical_down);

                convertView.setTag(holder);
            } else {
                holder = (SubItemHolder) convertView.getTag();
            }
            // Read without a bounds check, relying on the list view asking only for positions
            // below getCount().
            PSCItems items = products.get(position);
            bindXnSubItem(holder, items, xnProduct, supplierCode, products, position);
            return convertView;
        }

        /**
         * Caches the views of one sub-item row, including the two dashed lines that bindXnSubItem
         * adjusts.
         */
        public class SubItemHolder {
            public ImageView productImage;
            public TextView productNameText;
            public TextView specialText;
            public TextView priceText;
            public TextView quantityText;
            public RelativeLayout productLayout;
            public TextView freightText;
            public TextView tagInfoText;
            public LinearLayout discountPromptLayout;
            public TextView discountNameText;
            public TextView discountMsgText;
            public DashedLine horizontalLine;
            public DashedLine verticalDownLine;
        }
    }
}
