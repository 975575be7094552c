package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;
import com.mivaro.mobile.lsy.components.view.dialog.DialogBuilder;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.constants.TrackingElements;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.Cart1GroupDetailVO;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCCartSupplierList;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCItems;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.TagInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.DashedLine;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.EditNumberDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.FlowLayout;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.PSCCustomListView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.status.CartStatusText;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.ui.PSCShopcartFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 购物车适配器
 */
public class PSCCart1Adapter extends BaseExpandableListAdapter {
    /**
     * Passed to every PatchProxy.proxy call in the outer class. The nested adapters, the watcher
     * and each anonymous listener declare their own field of the same name and pass that one
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Supplier groups in display order, so index i is group position i for getSupplier,
     * getChildrenCount and the click handlers. The constructor creates it, and after that it is
     * only cleared and refilled, so one list object lives as long as the adapter.
     */
    private List<PSCCartSupplierList> supplierList;
    private ImageLoader imageLoader;
    /**
     * Two group layouts: normal suppliers and the invalid block. getGroupType returns 0 or 1, and
     * both must stay below this count, as BaseExpandableListAdapter requires for per-type view
     * recycling.
     */
    private static int groupTypeCount = 2;
    private static int GROUP_TYPE_NORMAL = 0;
    private static int GROUP_TYPE_INVALID = 1;
    /**
     * Four child layouts, one for each CHILD_TYPE_ value from 0 to 3 that getChildType returns.
     * Adding a new child type means raising this count, or recycled views of different types get
     * mixed up.
     */
    private static int childTypeCount = 4;
    private static int CHILD_TYPE_NORMAL = 0;
    private static int CHILD_TYPE_INVALID = 1;
    private static int CHILD_TYPE_XN = 2;
    private static int CHILD_TYPE_COUPON = 3;
    /**
     * Edit-mode flag, set only through setEditing. Long-press handlers read it when the press
     * happens: while it is true, the press is consumed and no delete dialog opens.
     */
    private boolean isEditing = false;
    private PSCShopcartFragment shopcartFragment;
    /**
     * Shared by all rows. The plus, minus and quantity-dialog handlers set it to true just before
     * they write new text, and QuantityWatcher clears it after it stores a changed number. Text
     * written while it is false, as during binding, only refreshes the stepper buttons and never
     * reaches the fragment.
     */
    private boolean quantityChanged = false;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getSupplier(groupPosition);
    }

    /**
     * Keeps the fragment that receives every cart action, the loader used for product images and
     * the context used for inflation, strings and dimensions. The supplier list starts empty, so
     * getGroupCount returns 0 until updateData runs.
     */
    public PSCCart1Adapter(PSCShopcartFragment fragment, ImageLoader imageLoader, Context context) {
        this.shopcartFragment = fragment;
        this.imageLoader = imageLoader;
        supplierList = new ArrayList<>();
        this.context = context;
    }

    /**
     * Replaces all groups and sets edit mode in one pass. setEditing ends with
     * notifyDataSetChanged, so this overload needs no refresh of its own. A null data object or a
     * null item list returns early and leaves both the old groups and the old edit mode unchanged.
     */
    public void updateData(PSCShopCartData pscShopCartData, boolean isEdit) {
        if (PatchProxy.proxy(new Object[]{pscShopCartData, isEdit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 24316, new Class[]{PSCShopCartData.class, Boolean.TYPE}, Void.TYPE).isSupported || pscShopCartData == null || pscShopCartData.getItems() == null) {
            return;
        }
        // clear followed by addAll copies the supplier references into the adapter's own list.
        // Later add or remove calls on the list returned by getItems therefore do not show until
        // the next update. The supplier objects themselves are shared, and the header check-box
        // handler changes them in place.
        supplierList.clear();
        supplierList.addAll(pscShopCartData.getItems());
        setEditing(isEdit);
    }

    /**
     * Replaces all groups without touching edit mode, then refreshes the list. Null data or a null
     * item list is ignored, and the previous groups stay on screen.
     */
    public void updateData(PSCShopCartData pscShopCartData) {
        if (PatchProxy.proxy(new Object[]{pscShopCartData}, this, changeQuickRedirect, false, 24317, new Class[]{PSCShopCartData.class}, Void.TYPE).isSupported || pscShopCartData == null || supplierList == null || pscShopCartData.getItems() == null) {
            return;
        }
        supplierList.clear();
        supplierList.addAll(pscShopCartData.getItems());
        notifyDataSetChanged();
    }

    /**
     * Stores edit mode and asks the list to redraw. Long-press handlers read isEditing when the
     * press happens, not when the row was bound, so a new value takes effect on rows that are
     * already on screen.
     */
    public void setEditing(boolean isEdit) {
        if (PatchProxy.proxy(new Object[]{isEdit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 24318, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isEditing = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // If PatchProxy reports the call as supported, its boxed result is unboxed and returned
        // and the body is skipped. The same opening pattern appears in most methods of this class
        // and its nested classes.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24319, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return supplierList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 24320, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Position and nulls are checked, so an out-of-range position, a null supplier or a null
        // detail list counts as 0 children. For example, with 2 suppliers, group position 5
        // returns 0 instead of throwing.
        return supplierList != null && supplierList.size() > groupPosition && supplierList.get(groupPosition) != null && supplierList.get(groupPosition).getCart1GroupDetailVOList() != null ? supplierList.get(groupPosition).getCart1GroupDetailVOList().size() : 0;
    }

    /**
     * Returns the supplier at a position without a bounds check, so callers must pass a value from
     * 0 to getGroupCount()-1. The two type methods and the normal, XN and coupon builders all rely
     * on this.
     */
    public PSCCartSupplierList getSupplier(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 24321, new Class[]{Integer.TYPE}, PSCCartSupplierList.class);
        if (result.isSupported) {
            return (PSCCartSupplierList) result.result;
        }
        return supplierList.get(groupPosition);
    }

    /**
     * Returns one group detail without bounds or null checks. The positions must be valid for
     * getChildrenCount, and the supplier's detail list must not be null.
     */
    public Cart1GroupDetailVO getChildItem(int groupPosition, int childPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 24322, new Class[]{Integer.TYPE, Integer.TYPE}, Cart1GroupDetailVO.class);
        if (result.isSupported) {
            return (Cart1GroupDetailVO) result.result;
        }
        return supplierList.get(groupPosition).getCart1GroupDetailVOList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id repeats across groups. hasStableIds returns false
        // to match.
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
    public int getChildTypeCount() {
        return childTypeCount;
    }

    /**
     * Picks the child layout. If the supplier's code equals the empty string, every child of that
     * supplier uses the invalid layout, whatever its group type. Otherwise group type "1" gives
     * the XN layout and "2" the coupon layout. Any other type, a null type or a null detail gives
     * the normal layout. For example, a supplier with code S1 and a detail of type "2" returns 3.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 24323, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if ("".equals(getSupplier(groupPosition).getSupplierCode())) {
            return CHILD_TYPE_INVALID;
        } else {
            Cart1GroupDetailVO goodInfo = getChildItem(groupPosition, childPosition);
            if (goodInfo != null) {
                if ("1".equals(goodInfo.getCart1GroupType())) {
                    return CHILD_TYPE_XN;
                }
                if ("2".equals(goodInfo.getCart1GroupType())) {
                    return CHILD_TYPE_COUPON;
                }
            }
            return CHILD_TYPE_NORMAL;
        }
    }

    /**
     * Uses the same empty-code test as getChildType, so a group header and its children switch to
     * the invalid layouts together.
     */
    @Override
    public int getGroupType(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 24324, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return "".equals(getSupplier(groupPosition).getSupplierCode()) ? GROUP_TYPE_INVALID : GROUP_TYPE_NORMAL;
    }

    @Override
    public int getGroupTypeCount() {
        return groupTypeCount;
    }

    /**
     * Dispatches on getGroupType, so each builder receives only recycled views that were inflated
     * for its own type and can cast the view's tag to the matching holder.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 24325, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getGroupType(groupPosition) == GROUP_TYPE_INVALID ? getInvalidShopView(groupPosition, isExpanded, convertView, parent) : getNormalShopView(groupPosition, isExpanded, convertView, parent);
    }

    /**
     * Calls getChildType again for each comparison. Any value outside the four known types falls
     * back to the invalid product layout.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 24326, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else if (getChildType(groupPosition, childPosition) == CHILD_TYPE_NORMAL) {
            return getNormalProductView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else {
            if (getChildType(groupPosition, childPosition) == CHILD_TYPE_INVALID) {
                return getInvalidProductView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            if (getChildType(groupPosition, childPosition) == CHILD_TYPE_XN) {
                return getXnProductView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            if (getChildType(groupPosition, childPosition) == CHILD_TYPE_COUPON) {
                return getCouponView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            return getInvalidProductView(groupPosition, childPosition, isLastChild, convertView, parent);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds the header of the invalid block. No data is bound to it. The only work is a click
     * listener, attached once at inflation, that reports operateElement05 and asks the fragment to
     * show its remove-invalid dialog, so the whole header acts as one button.
     */
    private View getInvalidShopView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 24327, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart1_shop_invalid, null, false);
            convertView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24344, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StatisticsHelper.reportComClick(TrackingElements.operateElement05);
                        shopcartFragment.showRemoveInvalidDialog();
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Builds a normal supplier header. The holder caches six views on first inflation. Every call
     * after that rebinds the name, check state, icon, freight and minimum-order text, and replaces
     * the check-box listener so it acts on the current supplier.
     */
    private View getNormalShopView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ShopHolder holder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 24328, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            holder = new ShopHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart1_shop_normal, null, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_cart1_shop);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_cart1_shop_name);
            holder.minNumText = (TextView) convertView.findViewById(R.id.tv_cart1_min_num);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_cart1_shop_icon);
            holder.freightText = (TextView) convertView.findViewById(R.id.tv_cart1_group_fright);
            holder.freightTitleText = (TextView) convertView.findViewById(R.id.tv_cart1_group_fright_title);
            convertView.setTag(holder);
        } else {
            holder = (ShopHolder) convertView.getTag();
        }
        // The second getSupplier result is kept as final so the click listener below acts on the
        // supplier this view was bound to, not on one from an earlier binding of a recycled view.
        if (getSupplier(groupPosition) != null) {
            final PSCCartSupplierList supplier = getSupplier(groupPosition);
            // setText runs before the optional append below, so a recycled header does not gain
            // the prototype suffix twice.
            holder.nameText.setText(CollectionUtils.nullToEmpty(supplier.getSupplierName()));
            holder.checkBox.setChecked(supplier.isChecked());
            // One fixed supplier code gets its own header icon, and every other code gets the
            // common store icon. The same comparison also suppresses the minimum-order text below,
            // and in product rows it is the only code for which per-item freight can appear.
            if ("0000000000".equals(supplier.getSupplierCode())) {
                holder.iconImage.setBackgroundResource(R.drawable.lsy_transaction_psc_cart1_group_suning_title);
            } else {
                holder.iconImage.setBackgroundResource(R.mipmap.lsy_transaction_order_cstore);
            }
            if ("1".equals(supplier.getPrototypeFlag())) {
                holder.nameText.append(context.getString(R.string.lsy_transaction_cart1_prototype_suppliername));
            }
            // Prototype suppliers hide both freight views. Otherwise, a freight value that passes
            // isValidText shows with its title. A value that fails the test is still put in the
            // freight text, but the title becomes INVISIBLE, which keeps its space so the text
            // does not shift.
            if ("1".equals(supplier.getPrototypeFlag())) {
                holder.freightTitleText.setVisibility(View.GONE);
                holder.freightText.setVisibility(View.GONE);
            } else {
                if (CollectionUtils.isValidText(supplier.getFrightShow())) {
                    holder.freightTitleText.setVisibility(View.VISIBLE);
                    holder.freightText.setVisibility(View.VISIBLE);
                    holder.freightText.setText(supplier.getFrightShow());
                } else {
                    holder.freightTitleText.setVisibility(View.INVISIBLE);
                    holder.freightText.setVisibility(View.VISIBLE);
                    holder.freightText.setText(supplier.getFrightShow());
                }
            }
            // Minimum-order text is filled only when getDistributorBuyMinNum is non-empty and the
            // supplier is not the fixed code above. It is formatted through the
            // lsy_transaction_buy_num string with the number as argument. Otherwise it is set to
            // an empty string rather than hidden.
            if (CollectionUtils.isNotEmpty(supplier.getDistributorBuyMinNum()) && !"0000000000".equals(supplier.getSupplierCode())) {
                holder.minNumText.setText(context.getString(R.string.lsy_transaction_buy_num, supplier.getDistributorBuyMinNum()));
            } else {
                holder.minNumText.setText("");
            }
            // CheckBox toggles its own state before its click listener runs, so isChecked in the
            // handler is the state the user just chose. A new listener is set on every bind and
            // replaces the one left from whichever group the recycled header showed before.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24357, new Class[]{View.class}, Void.TYPE).isSupported) {
                        boolean isChecked = ((CheckBox) v).isChecked();
                        // The shared supplier object is updated before the fragment is told;
                        // refreshCart runs before checkSupplier.
                        supplier.setChecked(isChecked);
                        shopcartFragment.refreshCart();
                        shopcartFragment.checkSupplier(getSupplier(groupPosition), isChecked);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Builds a normal product row. The holder is filled once with 22 views, and each call rebinds
     * them from the first PSCItems entry of the detail's item list.
     */
    private View getNormalProductView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        NormalProductHolder holder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 24329, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            holder = new NormalProductHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart1_product_normal_1, null, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_zhanwei);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_cart1_invalid_item_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
            holder.specText = (TextView) convertView.findViewById(R.id.tv_cart1_product_special);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_cart1_product_price);
            holder.subButton = (LinearLayout) convertView.findViewById(R.id.no_edit_sub_bt_1);
            holder.addButton = (LinearLayout) convertView.findViewById(R.id.no_edit_add_bt_1);
            holder.numText = (TextView) convertView.findViewById(R.id.no_edit_product_num);
            holder.subIcon = (ImageView) convertView.findViewById(R.id.no_edit_sub_bt);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.no_edit_add_bt);
            holder.productLayout = (RelativeLayout) convertView.findViewById(R.id.rl_cart1_product);
            holder.childLine = convertView.findViewById(R.id.cart1_product_child_line);
            holder.childLeftLine = convertView.findViewById(R.id.cart1_product_child_left_line);
            holder.quantityText = (TextView) convertView.findViewById(R.id.tv_cart1_quanity);
            holder.freightTitleText = (TextView) convertView.findViewById(R.id.tv_cart1_child_fright_title);
            holder.tagsLayout = (LinearLayout) convertView.findViewById(R.id.ll_tags);
            holder.tagsBottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_tags_bottom);
            holder.prototypeNumText = (TextView) convertView.findViewById(R.id.prototype_product_num);
            holder.discountLayout = (LinearLayout) convertView.findViewById(R.id.discount_prompt);
            holder.discountNameText = (TextView) convertView.findViewById(R.id.discount_prompt_name);
            holder.discountMsgText = (TextView) convertView.findViewById(R.id.discount_prompt_msg);
            holder.minText = (TextView) convertView.findViewById(R.id.tv_cart1_min);
            convertView.setTag(holder);
        } else {
            holder = (NormalProductHolder) convertView.getTag();
        }
        // This local has the same name as the adapter's supplierList field and hides it here. It
        // holds one supplier, not the whole list.
        PSCCartSupplierList supplierList = getSupplier(groupPosition);
        Cart1GroupDetailVO goodInfo = getChildItem(groupPosition, childPosition);
        // Only the first entry of the item list is bound, so a detail with several entries still
        // shows as one normal row. A null detail or an empty list skips binding.
        if (goodInfo != null && CollectionUtils.isNotEmpty(goodInfo.getCart1ItemVOList())) {
            bindNormalProduct(holder, goodInfo.getCart1ItemVOList().get(0), supplierList, groupPosition, childPosition);
        }
        return convertView;
    }

    /**
     * Binds one normal product and wires its controls. Data, the check box, the stepper and the
     * number listeners are bound only when both the item and the supplier are present. The
     * long-press and click listeners on productLayout are outside that check and are set on every
     * call.
     */
    private void bindNormalProduct(final NormalProductHolder holder, final PSCItems goodItem, final PSCCartSupplierList supplierList, final int groupPosition, int childPosition) {
        if (!PatchProxy.proxy(new Object[]{holder, goodItem, supplierList, new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 24330, new Class[]{NormalProductHolder.class, PSCItems.class, PSCCartSupplierList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (goodItem != null && supplierList != null) {
                // getIsSelected equal to 1 checks the box, and any other value unchecks it. Both
                // cases are set explicitly so a recycled row does not keep an earlier item's tick.
                if (goodItem.getIsSelected() == 1) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                // With no image list, or an empty app URL list, the default placeholder background
                // is used. Otherwise the first URL goes through ImageUrlBuilder2 with 400 by 400
                // and is loaded into the image view.
                if (goodItem.getImageUrlList() == null || !CollectionUtils.isNotEmpty(goodItem.getImageUrlList().getUrl4appList())) {
                    holder.imageView.setBackgroundResource(R.drawable.bg_default_goods_img_120);
                } else {
                    this.imageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(goodItem.getImageUrlList().getUrl4appList().get(0), "400", "400"), holder.imageView);
                }
                holder.nameText.setText(goodItem.getCmmdtyName());
                holder.specText.setText("");
                if (goodItem.getItemClusterVersionShowDto() != null) {
                    // Spec text is the color, two spaces, then the version. For example, color Red
                    // and version 128G give "Red  128G", and a version alone gives "128G". If both
                    // are empty the view is hidden. specText is cleared first, so with no cluster
                    // DTO it stays empty.
                    String color = "";
                    String version = "";
                    if (CollectionUtils.isNotEmpty(goodItem.getItemClusterVersionShowDto().getColorName())) {
                        color = goodItem.getItemClusterVersionShowDto().getColorName() + "  ";
                    }
                    if (CollectionUtils.isNotEmpty(goodItem.getItemClusterVersionShowDto().getVersionName())) {
                        version = goodItem.getItemClusterVersionShowDto().getVersionName();
                    }
                    String specStr = color + version;
                    if (CollectionUtils.isNotEmpty(specStr)) {
                        holder.specText.setVisibility(View.VISIBLE);
                        holder.specText.setText(specStr);
                    } else {
                        holder.specText.setVisibility(View.GONE);
                    }
                }
                // For prototype suppliers the price is replaced by the to-be-determined string at
                // 24px, with its background removed. The stepper and the number are made INVISIBLE
                // so the row keeps its width, and prototypeNumText shows the quantity, which has
                // no click listener of its own.
                if ("1".equals(supplierList.getPrototypeFlag())) {
                    holder.priceText.setText(context.getString(R.string.lsy_transaction_cart1_price_to_be_determined));
                    // Raw pixels, matching getDimensionPixelSize.
                    holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.public_text_size_24px));
                    holder.priceText.setBackgroundDrawable(null);
                    holder.freightTitleText.setText("");
                    holder.freightTitleText.setVisibility(View.GONE);
                    holder.prototypeNumText.setVisibility(View.VISIBLE);
                    holder.numText.setVisibility(View.INVISIBLE);
                    holder.addButton.setVisibility(View.INVISIBLE);
                    holder.subButton.setVisibility(View.INVISIBLE);
                    holder.prototypeNumText.setText(goodItem.getQuantity() + "");
                } else {
                    // For other suppliers the stepper is shown again, and the unit original price
                    // is shown through formatPrice and the price-flag string at 28px, with the
                    // watermark cover added. Both branches set visibilities and sizes explicitly,
                    // because a recycled row may come from the other branch.
                    holder.prototypeNumText.setVisibility(View.GONE);
                    holder.numText.setVisibility(View.VISIBLE);
                    holder.addButton.setVisibility(View.VISIBLE);
                    holder.subButton.setVisibility(View.VISIBLE);
                    holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.public_text_size_28px));
                    holder.priceText.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, new Object[]{CollectionUtils.formatPrice(goodItem.getUnitOriginalPrice())}));
                    WatermarkUtils.addPriceCoverLayer(holder.priceText);
                    holder.freightTitleText.setVisibility(View.GONE);
                    // Per-item freight shows only for the fixed supplier code and only while the
                    // item is selected. A value that passes isValidText gets the freight label
                    // string in front of it. A non-empty value that fails the test is shown as it
                    // is. An empty value leaves the title GONE with blank text.
                    if ("0000000000".equals(supplierList.getSupplierCode()) && goodItem.getIsSelected() == 1) {
                        if (CollectionUtils.isNotEmpty(goodItem.getItemTotalFreightShow())) {
                            holder.freightTitleText.setVisibility(View.VISIBLE);
                            if (CollectionUtils.isValidText(goodItem.getItemTotalFreightShow())) {
                                holder.freightTitleText.setText(context.getString(R.string.lsy_transaction_cart1_child_item_product_fright) + goodItem.getItemTotalFreightShow());
                            } else {
                                holder.freightTitleText.setText(goodItem.getItemTotalFreightShow());
                            }
                        } else {
                            holder.freightTitleText.setText("");
                        }
                    } else {
                        holder.freightTitleText.setText("");
                    }
                }
                // Tag rows are built later by a pre-draw listener, because they are fitted to the
                // name text's measured width.
                bindTags(holder, goodItem);
                if (goodItem.getDiscountPrompt() != null) {
                    holder.discountLayout.setVisibility(View.GONE);
                    holder.discountNameText.setText(goodItem.getDiscountPrompt().getName());
                    holder.discountMsgText.setText(goodItem.getDiscountPrompt().getMsg());
                } else {
                    holder.discountLayout.setVisibility(View.GONE);
                }
                // The last child of the group shows the full-width divider and hides the inset
                // one, and every other child does the reverse. Whichever line is shown gets its
                // color through WatermarkUtils.setWatermarkBackground.
                if (getChildrenCount(groupPosition) - 1 == childPosition) {
                    holder.childLeftLine.setVisibility(View.GONE);
                    holder.childLine.setVisibility(View.VISIBLE);
                    WatermarkUtils.setWatermarkBackground(holder.childLine, context.getResources().getColor(R.color.cart1_child_title_line_ebe6e1));
                } else {
                    holder.childLeftLine.setVisibility(View.VISIBLE);
                    holder.childLine.setVisibility(View.GONE);
                    WatermarkUtils.setWatermarkBackground(holder.childLeftLine, context.getResources().getColor(R.color.cart1_child_title_line_ebe6e1));
                }
                // The watcher is kept as numText's tag, so each number view has exactly one. On
                // reuse it is pointed at this holder and item instead of adding another
                // TextWatcher, which would make each text change run once for every past binding.
                QuantityWatcher watcher = (QuantityWatcher) holder.numText.getTag();
                if (watcher != null) {
                    watcher.setNormalHolder(holder);
                    watcher.setItem(goodItem);
                } else {
                    watcher = new QuantityWatcher();
                    watcher.setItem(goodItem);
                    watcher.setNormalHolder(holder);
                    holder.numText.setTag(watcher);
                    holder.numText.addTextChangedListener(watcher);
                }
                // Writing the text after the watcher is set up runs afterTextChanged. With
                // quantityChanged false, that only refreshes the stepper enablement and icons for
                // this quantity and stock state.
                holder.numText.setText(goodItem.getQuantity() + "");
                // Fail code "03" shows a remaining-count line and "05" a remaining-quota line,
                // both built from getArrivalQty. Any other code, or a null status, hides the line.
                if (goodItem.getItemStatus() != null) {
                    if ("03".equals(goodItem.getItemStatus().getFailCode())) {
                        holder.quantityText.setText("仅剩" + goodItem.getArrivalQty() + "件");
                        holder.quantityText.setVisibility(View.VISIBLE);
                    } else if ("05".equals(goodItem.getItemStatus().getFailCode())) {
                        holder.quantityText.setText("剩余配额" + goodItem.getArrivalQty() + "件");
                        holder.quantityText.setVisibility(View.VISIBLE);
                    } else {
                        holder.quantityText.setVisibility(View.GONE);
                    }
                } else {
                    holder.quantityText.setVisibility(View.GONE);
                }
                // The minimum-order line is getBuyMinNum followed by a fixed suffix. It is hidden
                // when the value is empty.
                if (CollectionUtils.isNotEmpty(goodItem.getBuyMinNum())) {
                    holder.minText.setVisibility(View.VISIBLE);
                    holder.minText.setText(goodItem.getBuyMinNum() + "件起订");
                } else {
                    holder.minText.setVisibility(View.GONE);
                }
                // Reports operateElement01, writes the new check state to the item, then calls
                // refreshCart followed by checkItem on the fragment, the same order the supplier
                // box uses.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24365, new Class[]{View.class}, Void.TYPE).isSupported) {
                            StatisticsHelper.reportComClick(TrackingElements.operateElement01);
                            boolean isChecked = ((CheckBox) v).isChecked();
                            goodItem.setChecked(isChecked);
                            shopcartFragment.refreshCart();
                            shopcartFragment.checkItem(goodItem, isChecked);
                        }
                    }
                });
                // Reads the model quantity, not the text, and increments it up to 99. For example,
                // 98 becomes 99 and disables the button, while 99 stays 99. The flag is raised
                // before setText so QuantityWatcher treats the new text as a user change, stores
                // it on the item and calls modifyItemCount; this handler does not change the item
                // itself.
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24366, new Class[]{View.class}, Void.TYPE).isSupported) {
                            quantityChanged = true;
                            StatisticsHelper.reportComClick(TrackingElements.operateElement03);
                            int num = goodItem.getQuantity();
                            if (num < 99) {
                                num++;
                            }
                            holder.addButton.setEnabled(num < 99);
                            holder.numText.setText(String.valueOf(num));
                        }
                    }
                });
                // Mirror of the plus handler with a floor of 1. For example, 2 becomes 1 and
                // disables the button, while 1 stays 1 and rewrites the same text, which the
                // watcher does not store because it equals the model quantity.
                holder.subButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24367, new Class[]{View.class}, Void.TYPE).isSupported) {
                            quantityChanged = true;
                            StatisticsHelper.reportComClick(TrackingElements.operateElement04);
                            int num = goodItem.getQuantity();
                            if (num > 1) {
                                num--;
                            }
                            holder.subButton.setEnabled(num > 1);
                            holder.numText.setText(String.valueOf(num));
                        }
                    }
                });
                // Tapping the number opens the edit dialog, prefilled with the text now shown.
                holder.numText.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24368, new Class[]{View.class}, Void.TYPE).isSupported) {
                            showQuantityDialog(holder.numText, goodItem);
                        }
                    }
                });
            }
            // A long press asks for confirmation before deleteItem. In edit mode it is consumed
            // without a dialog. Returning true in both cases consumes the press, so the tap
            // listener below does not also open the product page.
            holder.productLayout.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onLongClick(View v) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24369, new Class[]{View.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    } else if (isEditing) {
                        return true;
                    } else {
                        // The confirm button calls the fragment's deleteItem with this row's item.
                        // The cancel button gets no listener, and setCancelable(false) is passed
                        // to the builder.
                        BaseDialogFragment dialog = new DialogBuilder().setMessage(context.getString(R.string.lsy_transaction_psc_cart1_clear)).setRightButton(context.getString(R.string.lsy_transaction_btn_ok), new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24370, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    shopcartFragment.deleteItem(goodItem);
                                }
                            }
                        }).setLeftButton(context.getString(R.string.lsy_transaction_cancel), (View.OnClickListener) null).setCancelable(false).build();
                        // The dialog is shown through the host activity's FragmentManager under
                        // the dialog's own name, so the fragment must be attached to an activity
                        // when the press happens.
                        dialog.show(shopcartFragment.getActivity().getFragmentManager(), dialog.getName());
                        return true;
                    }
                }
            });
            // A tap reports operateElement02 and opens the product page through CartNavigator,
            // using the item's purchaser code and part number.
            holder.productLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24371, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StatisticsHelper.reportComClick(TrackingElements.operateElement02);
                        new CartNavigator(context).openDistributorCommodity(goodItem.getPurchaserEncode(), goodItem.getPartNumber());
                    }
                }
            });
        }
    }

    /**
     * Maps the enabled state and the button kind to one of four stepper drawables.
     * QuantityWatcher.updateButtons uses it so the icons follow the same limits as the enabled
     * flags.
     */
    private int getStepperDrawable(boolean enabled, boolean isAdd) {
        if (isAdd) {
            return enabled ? R.drawable.lsy_transaction_btn_shoppingcart_add_enabled : R.drawable.lsy_transaction_btn_shoppingcart_add_disabled;
        }
        return enabled ? R.drawable.lsy_transaction_btn_shoppingcart_sub_enabled : R.drawable.lsy_transaction_btn_shoppingcart_sub_disabled;
    }

    /**
     * Opens EditNumberDialog prefilled with the current text. The confirm listener raises
     * quantityChanged first, so writing the confirmed text lets QuantityWatcher store it and call
     * modifyItemCount. The listener then also sets the quantity and the checked flag on the item
     * directly.
     */
    private void showQuantityDialog(final TextView numText, final PSCItems goodItem) {
        if (!PatchProxy.proxy(new Object[]{numText, goodItem}, this, changeQuickRedirect, false, 24331, new Class[]{TextView.class, PSCItems.class}, Void.TYPE).isSupported) {
            EditNumberDialog.OnNumberConfirmListener listener = new EditNumberDialog.OnNumberConfirmListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onConfirm(String text) {
                    if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 24372, new Class[]{String.class}, Void.TYPE).isSupported) {
                        quantityChanged = true;
                        numText.setText(text);
                        // An empty text was already taken as 1 by the watcher.
                        if (!TextUtils.isEmpty(text)) {
                            // Integer.parseInt needs the confirmed text to be a decimal integer.
                            goodItem.setQuantity(Integer.parseInt(text));
                        }
                        goodItem.setChecked(true);
                    }
                }
            };
            EditNumberDialog.Builder builder = new EditNumberDialog.Builder();
            builder.setListener(listener);
            builder.setNumber(numText.getText().toString());
            builder.show(shopcartFragment.getActivity().getFragmentManager());
        }
    }

    /**
     * Builds a row for an item in the invalid group. It has no check box, stepper or listeners; it
     * only shows the image, name, spec, quantity, tags, dividers and a status message for the
     * first entry of the detail's item list.
     */
    private View getInvalidProductView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        InvalidProductHolder holder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 24332, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            holder = new InvalidProductHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart1_product_invalid, null, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_cart1_invalid_item_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
            holder.specText = (TextView) convertView.findViewById(R.id.tv_cart1_product_special);
            holder.temporarilySoldText = (TextView) convertView.findViewById(R.id.tv_cart1_product_temporarily_sold);
            holder.numText = (TextView) convertView.findViewById(R.id.no_edit_product_num);
            holder.childLine = convertView.findViewById(R.id.cart1_product_child_line);
            holder.childLeftLine = convertView.findViewById(R.id.cart1_product_child_left_line);
            holder.tagsLayout = (LinearLayout) convertView.findViewById(R.id.ll_tags);
            holder.tagsBottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_tags_bottom);
            convertView.setTag(holder);
        } else {
            holder = (InvalidProductHolder) convertView.getTag();
        }
        Cart1GroupDetailVO goodInfo = getChildItem(groupPosition, childPosition);
        PSCItems goodItem = null;
        if (goodInfo != null && CollectionUtils.isNotEmpty(goodInfo.getCart1ItemVOList())) {
            goodItem = goodInfo.getCart1ItemVOList().get(0);
        }
        // The divider choice comes before the item null check, so it is updated even when the
        // detail has no item.
        if (getChildrenCount(groupPosition) - 1 == childPosition) {
            holder.childLeftLine.setVisibility(View.GONE);
            holder.childLine.setVisibility(View.VISIBLE);
            WatermarkUtils.setWatermarkBackground(holder.childLine, context.getResources().getColor(R.color.cart1_child_title_line_ebe6e1));
        } else {
            holder.childLeftLine.setVisibility(View.VISIBLE);
            holder.childLine.setVisibility(View.GONE);
            WatermarkUtils.setWatermarkBackground(holder.childLeftLine, context.getResources().getColor(R.color.cart1_child_title_line_ebe6e1));
        }
        if (goodItem != null) {
            if (goodItem.getImageUrlList() == null || !CollectionUtils.isNotEmpty(goodItem.getImageUrlList().getUrl4appList())) {
                holder.imageView.setBackgroundResource(R.drawable.bg_default_goods_img_120);
            } else {
                this.imageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(goodItem.getImageUrlList().getUrl4appList().get(0), "400", "400"), holder.imageView);
            }
            holder.nameText.setText(goodItem.getCmmdtyName());
            holder.specText.setText("");
            if (goodItem.getItemClusterVersionShowDto() != null) {
                String color = "";
                String version = "";
                if (CollectionUtils.isNotEmpty(goodItem.getItemClusterVersionShowDto().getColorName())) {
                    color = goodItem.getItemClusterVersionShowDto().getColorName() + "  ";
                }
                if (CollectionUtils.isNotEmpty(goodItem.getItemClusterVersionShowDto().getVersionName())) {
                    version = goodItem.getItemClusterVersionShowDto().getVersionName();
                }
                String specStr = color + version;
                if (CollectionUtils.isNotEmpty(specStr)) {
                    holder.specText.setVisibility(View.VISIBLE);
                    holder.specText.setText(specStr);
                } else {
                    holder.specText.setVisibility(View.GONE);
                }
            }
            holder.numText.setText(goodItem.getQuantity() + "");
            bindInvalidTags(holder, goodItem);
            // If fxPrice is null and the status reports a source, the message keyed "01" is shown.
            // Otherwise the message is looked up by the item's own fail code in
            // CartStatusText.statusMessages.
            if (goodItem.getItemStatus() != null) {
                if (goodItem.getFxPrice() == null && goodItem.getItemStatus().getHasSource()) {
                    holder.temporarilySoldText.setText(CartStatusText.statusMessages.get("01"));
                } else {
                    holder.temporarilySoldText.setText(CartStatusText.statusMessages.get(goodItem.getItemStatus().getFailCode()));
                }
            }
        }
        return convertView;
    }

    /**
     * Builds an XN row: a parent item with its own check box, stepper and price, plus a nested
     * list of its sub items. The holder keeps 12 views, and binding uses the first entry of the
     * detail's item list as the parent.
     */
    private View getXnProductView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        XnProductHolder holder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 24333, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            holder = new XnProductHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart1_product_normal_xn, null, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_cart1_xn_shop);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_cart1_xn_product_name);
            holder.subList = (PSCCustomListView) convertView.findViewById(R.id.product_list);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_cart1_xn_product_price);
            holder.quantityText = (TextView) convertView.findViewById(R.id.tv_cart1_xn_quanity);
            holder.subButton = (LinearLayout) convertView.findViewById(R.id.no_edit_sub_bt_1);
            holder.addButton = (LinearLayout) convertView.findViewById(R.id.no_edit_add_bt_1);
            holder.numText = (TextView) convertView.findViewById(R.id.no_edit_product_num);
            holder.subIcon = (ImageView) convertView.findViewById(R.id.no_edit_sub_bt);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.no_edit_add_bt);
            holder.clickLayout = (LinearLayout) convertView.findViewById(R.id.ll_xn_product_click);
            holder.bottomDivider = convertView.findViewById(R.id.bottom_divider_line);
            convertView.setTag(holder);
        } else {
            holder = (XnProductHolder) convertView.getTag();
        }
        final PSCCartSupplierList supplierList = getSupplier(groupPosition);
        Cart1GroupDetailVO goodInfo = getChildItem(groupPosition, childPosition);
        if (goodInfo != null && CollectionUtils.isNotEmpty(goodInfo.getCart1ItemVOList())) {
            bindXnProduct(holder, goodInfo.getCart1ItemVOList().get(0), supplierList, groupPosition, childPosition);
        }
        return convertView;
    }

    /**
     * Binds an XN parent. The nested list gets a new ProductAdapter on every bind, holding the sub
     * items, the parent item and the supplier code, because sub-item freight depends on both.
     * Check box, stepper, number dialog, delete and open-product handlers follow the normal-row
     * rules, with the tap and long press on clickLayout instead of productLayout.
     */
    private void bindXnProduct(final XnProductHolder holder, final PSCItems goodItem, PSCCartSupplierList supplierList, final int groupPosition, int childPosition) {
        if (!PatchProxy.proxy(new Object[]{holder, goodItem, supplierList, new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 24334, new Class[]{XnProductHolder.class, PSCItems.class, PSCCartSupplierList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && goodItem != null && supplierList != null) {
            holder.subList.setAdapter(new ProductAdapter(goodItem.getSubItems(), goodItem, supplierList.getSupplierCode()));
            if (goodItem.getIsSelected() == 1) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.nameText.setText(goodItem.getCmmdtyName());
            holder.priceText.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, new Object[]{CollectionUtils.formatPrice(goodItem.getUnitOriginalPrice())}));
            WatermarkUtils.addPriceCoverLayer(holder.priceText);
            WatermarkUtils.setWatermarkBackground(holder.bottomDivider, context.getResources().getColor(R.color.cart1_child_title_line_ebe6e1));
            if (goodItem.getItemStatus() != null) {
                if ("03".equals(goodItem.getItemStatus().getFailCode())) {
                    holder.quantityText.setText("仅剩" + goodItem.getArrivalQty() + "件");
                    holder.quantityText.setVisibility(View.VISIBLE);
                } else if ("05".equals(goodItem.getItemStatus().getFailCode())) {
                    holder.quantityText.setText("剩余配额" + goodItem.getArrivalQty() + "件");
                    holder.quantityText.setVisibility(View.VISIBLE);
                } else {
                    holder.quantityText.setVisibility(View.GONE);
                }
            } else {
                holder.quantityText.setVisibility(View.GONE);
            }
            // Same one-watcher reuse as the normal row, but registered through setXnHolder so
            // afterTextChanged writes to this holder's number text and check box.
            QuantityWatcher watcher = (QuantityWatcher) holder.numText.getTag();
            if (watcher != null) {
                watcher.setXnHolder(holder);
                watcher.setItem(goodItem);
            } else {
                watcher = new QuantityWatcher();
                watcher.setItem(goodItem);
                watcher.setXnHolder(holder);
                holder.numText.setTag(watcher);
                holder.numText.addTextChangedListener(watcher);
            }
            holder.numText.setText(goodItem.getQuantity() + "");
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24345, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StatisticsHelper.reportComClick(TrackingElements.operateElement01);
                        boolean isChecked = ((CheckBox) v).isChecked();
                        goodItem.setChecked(isChecked);
                        shopcartFragment.refreshCart();
                        shopcartFragment.checkItem(goodItem, isChecked);
                    }
                }
            });
            // Same cap of 99 and flag-then-setText order as the normal row, applied to the parent
            // item's quantity.
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24346, new Class[]{View.class}, Void.TYPE).isSupported) {
                        quantityChanged = true;
                        StatisticsHelper.reportComClick(TrackingElements.operateElement03);
                        int num = goodItem.getQuantity();
                        if (num < 99) {
                            num++;
                        }
                        holder.addButton.setEnabled(num < 99);
                        holder.numText.setText(String.valueOf(num));
                    }
                }
            });
            // Floor of 1, as in the normal row. A quantity already at 1 is rewritten unchanged and
            // is not stored.
            holder.subButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24347, new Class[]{View.class}, Void.TYPE).isSupported) {
                        quantityChanged = true;
                        StatisticsHelper.reportComClick(TrackingElements.operateElement04);
                        int num = goodItem.getQuantity();
                        if (num > 1) {
                            num--;
                        }
                        holder.subButton.setEnabled(num > 1);
                        holder.numText.setText(String.valueOf(num));
                    }
                }
            });
            holder.numText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24348, new Class[]{View.class}, Void.TYPE).isSupported) {
                        showQuantityDialog(holder.numText, goodItem);
                    }
                }
            });
            // A tap reports operateElement02 and opens the parent item's product page.
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24349, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StatisticsHelper.reportComClick(TrackingElements.operateElement02);
                        new CartNavigator(context).openDistributorCommodity(goodItem.getPurchaserEncode(), goodItem.getPartNumber());
                    }
                }
            });
            // A long press offers to delete the parent item, is consumed without a dialog in edit
            // mode, and returns true so the tap listener does not also run.
            holder.clickLayout.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onLongClick(View v) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24350, new Class[]{View.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    } else if (isEditing) {
                        return true;
                    } else {
                        BaseDialogFragment dialog = new DialogBuilder().setMessage(context.getString(R.string.lsy_transaction_psc_cart1_clear)).setRightButton(context.getString(R.string.lsy_transaction_btn_ok), new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24351, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    shopcartFragment.deleteItem(goodItem);
                                }
                            }
                        }).setLeftButton(context.getString(R.string.lsy_transaction_cancel), (View.OnClickListener) null).setCancelable(false).build();
                        dialog.show(shopcartFragment.getActivity().getFragmentManager(), dialog.getName());
                        return true;
                    }
                }
            });
        }
    }

    /**
     * Binds one sub item inside an XN row. It has no check box or stepper, and its quantity shows
     * as "x" plus the count, for example "x2". A long press offers to delete the whole parent
     * item, not this sub item, with its own confirmation string.
     */
    private void bindXnSubProduct(ProductAdapter.XnSubProductHolder holder, final PSCItems pscItems, final PSCItems xnItem, String supplierCode, List<PSCItems> products, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, pscItems, xnItem, supplierCode, products, new Integer(position)}, this, changeQuickRedirect, false, 24335, new Class[]{ProductAdapter.XnSubProductHolder.class, PSCItems.class, PSCItems.class, String.class, List.class, Integer.TYPE}, Void.TYPE).isSupported && pscItems != null) {
            if (pscItems.getImageUrlList() == null || !CollectionUtils.isNotEmpty(pscItems.getImageUrlList().getUrl4appList())) {
                holder.imageView.setBackgroundResource(R.drawable.bg_default_goods_img_120);
            } else {
                this.imageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(pscItems.getImageUrlList().getUrl4appList().get(0), "400", "400"), holder.imageView);
            }
            holder.nameText.setText(pscItems.getCmmdtyName());
            holder.specText.setText("");
            if (pscItems.getItemClusterVersionShowDto() != null) {
                String color = "";
                String version = "";
                if (CollectionUtils.isNotEmpty(pscItems.getItemClusterVersionShowDto().getColorName())) {
                    color = pscItems.getItemClusterVersionShowDto().getColorName() + "  ";
                }
                if (CollectionUtils.isNotEmpty(pscItems.getItemClusterVersionShowDto().getVersionName())) {
                    version = pscItems.getItemClusterVersionShowDto().getVersionName();
                }
                String specStr = color + version;
                if (CollectionUtils.isNotEmpty(specStr)) {
                    holder.specText.setVisibility(View.VISIBLE);
                    holder.specText.setText(specStr);
                } else {
                    holder.specText.setVisibility(View.GONE);
                }
            }
            holder.numText.setVisibility(View.VISIBLE);
            holder.priceText.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, new Object[]{CollectionUtils.formatPrice(pscItems.getUnitOriginalPrice())}));
            WatermarkUtils.addPriceCoverLayer(holder.priceText);
            holder.freightText.setVisibility(View.GONE);
            // Sub-item freight follows the parent: it shows only for the fixed supplier code while
            // the parent xnItem is selected, using the same label-prefix rule as the normal row.
            if ("0000000000".equals(supplierCode) && xnItem.getIsSelected() == 1) {
                if (CollectionUtils.isNotEmpty(pscItems.getItemTotalFreightShow())) {
                    holder.freightText.setVisibility(View.VISIBLE);
                    if (CollectionUtils.isValidText(pscItems.getItemTotalFreightShow())) {
                        holder.freightText.setText(context.getString(R.string.lsy_transaction_cart1_child_item_product_fright) + pscItems.getItemTotalFreightShow());
                    } else {
                        holder.freightText.setText(pscItems.getItemTotalFreightShow());
                    }
                } else {
                    holder.freightText.setText("");
                }
            } else {
                holder.freightText.setText("");
            }
            // Here tags go into FlowLayouts and are added at once without width measuring, unlike
            // bindTags, which fits them to the name width.
            bindTagLayouts(holder.tagsLayout, holder.tagsBottomLayout, pscItems);
            // The horizontal dashed line's params are read here, given a top margin from
            // public_space_104px, and written back with setLayoutParams once the reduce text is
            // bound, so the new margin takes effect.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.horizontalLine.getLayoutParams();
            if (pscItems.getDiscountPrompt() != null) {
                holder.discountLayout.setVisibility(View.GONE);
                holder.discountNameText.setText(pscItems.getDiscountPrompt().getName());
                holder.discountMsgText.setText(pscItems.getDiscountPrompt().getMsg());
                params.topMargin = (int) this.context.getResources().getDimension(R.dimen.public_space_104px);
            } else {
                holder.discountLayout.setVisibility(View.GONE);
                params.topMargin = (int) this.context.getResources().getDimension(R.dimen.public_space_104px);
            }
            // Full-reduce text shows only when getFullReduceDesc is non-empty, and is hidden
            // otherwise so recycled rows do not keep an older value.
            if (CollectionUtils.isNotEmpty(pscItems.getFullReduceDesc())) {
                holder.fullReduceText.setVisibility(View.VISIBLE);
                holder.fullReduceText.setText(pscItems.getFullReduceDesc());
            } else {
                holder.fullReduceText.setVisibility(View.GONE);
            }
            holder.horizontalLine.setLayoutParams(params);
            holder.numText.setText("x" + pscItems.getQuantity());
            // The downward dashed line is hidden for the last sub item in products and shown for
            // every other one.
            if (position == products.size() - 1) {
                holder.verticalDownLine.setVisibility(View.GONE);
            } else {
                holder.verticalDownLine.setVisibility(View.VISIBLE);
            }
            holder.clickLayout.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onLongClick(View v) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24352, new Class[]{View.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    } else if (isEditing) {
                        return true;
                    } else {
                        BaseDialogFragment dialog = new DialogBuilder().setMessage(context.getString(R.string.lsy_transaction_psc_cart1_xn_product_clear)).setRightButton(context.getString(R.string.lsy_transaction_btn_ok), new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24353, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    shopcartFragment.deleteItem(xnItem);
                                }
                            }
                        }).setLeftButton(context.getString(R.string.lsy_transaction_cancel), (View.OnClickListener) null).setCancelable(false).build();
                        dialog.show(shopcartFragment.getActivity().getFragmentManager(), dialog.getName());
                        return true;
                    }
                }
            });
            // A tap opens the sub item's own product page, while the long press above acts on the
            // parent.
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24354, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StatisticsHelper.reportComClick(TrackingElements.operateElement02);
                        new CartNavigator(context).openDistributorCommodity(pscItems.getPurchaserEncode(), pscItems.getPartNumber());
                    }
                }
            });
        }
    }

    /**
     * Builds a coupon-group row. The row is only a nested list: every item of the detail, not just
     * the first, is drawn by the CouponProductAdapter that bindCoupon installs.
     */
    private View getCouponView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CouponListHolder holder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 24336, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            holder = new CouponListHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart1_product_normal_coupon, null, false);
            holder.couponList = (PSCCustomListView) convertView.findViewById(R.id.coupon_product_list);
            convertView.setTag(holder);
        } else {
            holder = (CouponListHolder) convertView.getTag();
        }
        PSCCartSupplierList supplierList = getSupplier(groupPosition);
        bindCoupon(holder, getChildItem(groupPosition, childPosition), supplierList, groupPosition, childPosition);
        return convertView;
    }

    /**
     * Needs a non-null detail and supplier and a non-empty item list, then installs a new
     * CouponProductAdapter holding the detail, its items and the supplier.
     */
    private void bindCoupon(CouponListHolder holder, Cart1GroupDetailVO cart1GroupDetailVO, PSCCartSupplierList supplierList, int groupPosition, int childPosition) {
        if (!PatchProxy.proxy(new Object[]{holder, cart1GroupDetailVO, supplierList, new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 24337, new Class[]{CouponListHolder.class, Cart1GroupDetailVO.class, PSCCartSupplierList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && cart1GroupDetailVO != null && supplierList != null && CollectionUtils.isNotEmpty(cart1GroupDetailVO.getCart1ItemVOList())) {
            holder.couponList.setAdapter(new CouponProductAdapter(cart1GroupDetailVO, cart1GroupDetailVO.getCart1ItemVOList(), supplierList));
        }
    }

    /**
     * Binds one item inside a coupon group. It follows the normal-row rules for check box, image,
     * spec, price, freight, tags, stock message, minimum order, stepper and dialogs. It also adds
     * a coupon header and dashed connector lines chosen by the item's position among count
     * entries.
     */
    private void bindCouponProduct(final CouponProductHolder holder, final PSCItems goodItem, PSCCartSupplierList supplierList, Cart1GroupDetailVO cart1GroupDetailVO, final int position, int count) {
        if (!PatchProxy.proxy(new Object[]{holder, goodItem, supplierList, cart1GroupDetailVO, new Integer(position), new Integer(count)}, this, changeQuickRedirect, false, 24338, new Class[]{CouponProductHolder.class, PSCItems.class, PSCCartSupplierList.class, Cart1GroupDetailVO.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (goodItem != null && supplierList != null && cart1GroupDetailVO != null) {
                if (goodItem.getIsSelected() == 1) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                if (goodItem.getImageUrlList() == null || !CollectionUtils.isNotEmpty(goodItem.getImageUrlList().getUrl4appList())) {
                    holder.imageView.setBackgroundResource(R.drawable.bg_default_goods_img_120);
                } else {
                    this.imageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(goodItem.getImageUrlList().getUrl4appList().get(0), "400", "400"), holder.imageView);
                }
                holder.nameText.setText(goodItem.getCmmdtyName());
                holder.specText.setText("");
                if (goodItem.getItemClusterVersionShowDto() != null) {
                    String color = "";
                    String version = "";
                    if (CollectionUtils.isNotEmpty(goodItem.getItemClusterVersionShowDto().getColorName())) {
                        color = goodItem.getItemClusterVersionShowDto().getColorName() + "  ";
                    }
                    if (CollectionUtils.isNotEmpty(goodItem.getItemClusterVersionShowDto().getVersionName())) {
                        version = goodItem.getItemClusterVersionShowDto().getVersionName();
                    }
                    String specStr = color + version;
                    if (CollectionUtils.isNotEmpty(specStr)) {
                        holder.specText.setVisibility(View.VISIBLE);
                        holder.specText.setText(specStr);
                    } else {
                        holder.specText.setVisibility(View.GONE);
                    }
                }
                // Prototype suppliers hide the stepper and show a plain count in prototypeNumText,
                // as normal rows do.
                if ("1".equals(supplierList.getPrototypeFlag())) {
                    holder.priceText.setText(context.getString(R.string.lsy_transaction_cart1_price_to_be_determined));
                    holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.public_text_size_24px));
                    holder.freightTitleText.setText("");
                    holder.freightTitleText.setVisibility(View.GONE);
                    holder.prototypeNumText.setVisibility(View.VISIBLE);
                    holder.numText.setVisibility(View.INVISIBLE);
                    holder.addButton.setVisibility(View.INVISIBLE);
                    holder.subButton.setVisibility(View.INVISIBLE);
                    holder.prototypeNumText.setText(goodItem.getQuantity() + "");
                } else {
                    holder.prototypeNumText.setVisibility(View.GONE);
                    holder.numText.setVisibility(View.VISIBLE);
                    holder.addButton.setVisibility(View.VISIBLE);
                    holder.subButton.setVisibility(View.VISIBLE);
                    holder.priceText.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, new Object[]{CollectionUtils.formatPrice(goodItem.getUnitOriginalPrice())}));
                    WatermarkUtils.addPriceCoverLayer(holder.priceText);
                    holder.freightTitleText.setVisibility(View.GONE);
                    // The freight title becomes VISIBLE only for a value that passes isValidText,
                    // shown with the freight label in front. A non-empty value that fails the test
                    // has its text set, but the title stays GONE.
                    if ("0000000000".equals(supplierList.getSupplierCode()) && goodItem.getIsSelected() == 1) {
                        if (CollectionUtils.isNotEmpty(goodItem.getItemTotalFreightShow())) {
                            if (CollectionUtils.isValidText(goodItem.getItemTotalFreightShow())) {
                                holder.freightTitleText.setVisibility(View.VISIBLE);
                                holder.freightTitleText.setText(context.getString(R.string.lsy_transaction_cart1_child_item_product_fright) + goodItem.getItemTotalFreightShow());
                            } else {
                                holder.freightTitleText.setText(goodItem.getItemTotalFreightShow());
                            }
                        } else {
                            holder.freightTitleText.setText("");
                        }
                    } else {
                        holder.freightTitleText.setText("");
                    }
                }
                bindTagLayouts(holder.tagsLayout, holder.tagsBottomLayout, goodItem);
                // 券组内只有一件商品、首件、末件与中间商品的券头和虚线显示不同
                if (count == 1) {
                    // Example with count 3: position 0 shows the header with the group tag and
                    // prompt message, the horizontal line, the vertical line and the top text.
                    // Position 1 hides the header and shows only the vertical line. Position 2
                    // hides both and shows only the item top line. With count 1, the single item
                    // shows the header and the top line but no vertical line.
                    holder.couponLayout.setVisibility(View.VISIBLE);
                    holder.couponNameText.setText(cart1GroupDetailVO.getCart1GroupTag());
                    holder.couponMsgText.setText(cart1GroupDetailVO.getCart1GroupPromptMsg());
                    holder.horizontalLine.setVisibility(View.VISIBLE);
                    holder.itemVerticalTopLine.setVisibility(View.VISIBLE);
                    holder.verticalLine.setVisibility(View.GONE);
                } else if (position == 0) {
                    holder.couponLayout.setVisibility(View.VISIBLE);
                    holder.couponNameText.setText(cart1GroupDetailVO.getCart1GroupTag());
                    holder.couponMsgText.setText(cart1GroupDetailVO.getCart1GroupPromptMsg());
                    holder.horizontalLine.setVisibility(View.VISIBLE);
                    holder.verticalLine.setVisibility(View.VISIBLE);
                    holder.verticalTopText.setVisibility(View.VISIBLE);
                    holder.itemVerticalTopLine.setVisibility(View.GONE);
                } else if (position == count - 1) {
                    holder.couponLayout.setVisibility(View.GONE);
                    holder.horizontalLine.setVisibility(View.GONE);
                    holder.itemVerticalTopLine.setVisibility(View.VISIBLE);
                    holder.verticalLine.setVisibility(View.GONE);
                } else {
                    holder.couponLayout.setVisibility(View.GONE);
                    holder.horizontalLine.setVisibility(View.GONE);
                    holder.itemVerticalTopLine.setVisibility(View.GONE);
                    holder.verticalTopText.setVisibility(View.GONE);
                    holder.verticalLine.setVisibility(View.VISIBLE);
                }
                if (goodItem.getDiscountPrompt() != null) {
                    holder.discountLayout.setVisibility(View.GONE);
                    holder.discountNameText.setText(goodItem.getDiscountPrompt().getName());
                    holder.discountMsgText.setText(goodItem.getDiscountPrompt().getMsg());
                } else {
                    holder.discountLayout.setVisibility(View.GONE);
                }
                // The last item of the coupon list gets the full divider and the others get the
                // inset line. Here position counts within the coupon list, not within the outer
                // group.
                if (count - 1 == position) {
                    holder.childLeftLine.setVisibility(View.GONE);
                    holder.childLine.setVisibility(View.VISIBLE);
                    WatermarkUtils.setWatermarkBackground(holder.childLine, context.getResources().getColor(R.color.cart1_child_title_line_ebe6e1));
                } else {
                    holder.childLeftLine.setVisibility(View.VISIBLE);
                    holder.childLine.setVisibility(View.GONE);
                    WatermarkUtils.setWatermarkBackground(holder.childLeftLine, context.getResources().getColor(R.color.cart1_child_title_line_ebe6e1));
                }
                // One watcher per number text, pointed at this coupon holder and item so its
                // rewrites and button updates land on this row.
                QuantityWatcher watcher = (QuantityWatcher) holder.numText.getTag();
                if (watcher != null) {
                    watcher.setCouponHolder(holder);
                    watcher.setItem(goodItem);
                } else {
                    watcher = new QuantityWatcher();
                    watcher.setItem(goodItem);
                    watcher.setCouponHolder(holder);
                    holder.numText.setTag(watcher);
                    holder.numText.addTextChangedListener(watcher);
                }
                holder.numText.setText(goodItem.getQuantity() + "");
                if (goodItem.getItemStatus() != null) {
                    if ("03".equals(goodItem.getItemStatus().getFailCode())) {
                        holder.quantityText.setText("仅剩" + goodItem.getArrivalQty() + "件");
                        holder.quantityText.setVisibility(View.VISIBLE);
                    } else if ("05".equals(goodItem.getItemStatus().getFailCode())) {
                        holder.quantityText.setText("剩余配额" + goodItem.getArrivalQty() + "件");
                        holder.quantityText.setVisibility(View.VISIBLE);
                    } else {
                        holder.quantityText.setVisibility(View.GONE);
                    }
                } else {
                    holder.quantityText.setVisibility(View.GONE);
                }
                if (CollectionUtils.isNotEmpty(goodItem.getBuyMinNum())) {
                    holder.minText.setVisibility(View.VISIBLE);
                    holder.minText.setText(goodItem.getBuyMinNum() + "件起订");
                } else {
                    holder.minText.setVisibility(View.GONE);
                }
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24355, new Class[]{View.class}, Void.TYPE).isSupported) {
                            StatisticsHelper.reportComClick(TrackingElements.operateElement01);
                            boolean isChecked = ((CheckBox) v).isChecked();
                            goodItem.setChecked(isChecked);
                            shopcartFragment.refreshCart();
                            shopcartFragment.checkItem(goodItem, isChecked);
                        }
                    }
                });
                // Same cap of 99 and flag-then-setText order as the normal row.
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24356, new Class[]{View.class}, Void.TYPE).isSupported) {
                            quantityChanged = true;
                            StatisticsHelper.reportComClick(TrackingElements.operateElement03);
                            int num = goodItem.getQuantity();
                            if (num < 99) {
                                num++;
                            }
                            holder.addButton.setEnabled(num < 99);
                            holder.numText.setText(String.valueOf(num));
                        }
                    }
                });
                // Floor of 1, as in the normal row.
                holder.subButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24358, new Class[]{View.class}, Void.TYPE).isSupported) {
                            quantityChanged = true;
                            StatisticsHelper.reportComClick(TrackingElements.operateElement04);
                            int num = goodItem.getQuantity();
                            if (num > 1) {
                                num--;
                            }
                            holder.subButton.setEnabled(num > 1);
                            holder.numText.setText(String.valueOf(num));
                        }
                    }
                });
                holder.numText.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24359, new Class[]{View.class}, Void.TYPE).isSupported) {
                            showQuantityDialog(holder.numText, goodItem);
                        }
                    }
                });
            }
            // Same long-press delete, consumed in edit mode, and the same tap-to-open behavior as
            // normal rows, both on productLayout.
            holder.productLayout.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onLongClick(View v) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24360, new Class[]{View.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    } else if (isEditing) {
                        return true;
                    } else {
                        BaseDialogFragment dialog = new DialogBuilder().setMessage(context.getString(R.string.lsy_transaction_psc_cart1_clear)).setRightButton(context.getString(R.string.lsy_transaction_btn_ok), new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24361, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    shopcartFragment.deleteItem(goodItem);
                                }
                            }
                        }).setLeftButton(context.getString(R.string.lsy_transaction_cancel), (View.OnClickListener) null).setCancelable(false).build();
                        dialog.show(shopcartFragment.getActivity().getFragmentManager(), dialog.getName());
                        return true;
                    }
                }
            });
            holder.productLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24362, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StatisticsHelper.reportComClick(TrackingElements.operateElement02);
                        new CartNavigator(context).openDistributorCommodity(goodItem.getPurchaserEncode(), goodItem.getPartNumber());
                    }
                }
            });
        }
    }

    /**
     * Tag rows in normal product rows must fit the name's width, which is known only after layout,
     * so a pre-draw listener on nameText builds them. With no tag info, or with both tag lists
     * empty, both rows are hidden at once and no listener is added.
     */
    private void bindTags(final NormalProductHolder holder, final PSCItems goodItem) {
        if (!PatchProxy.proxy(new Object[]{holder, goodItem}, this, changeQuickRedirect, false, 24339, new Class[]{NormalProductHolder.class, PSCItems.class}, Void.TYPE).isSupported) {
            if (goodItem.getTagShowInfo() == null) {
                holder.tagsLayout.setVisibility(View.GONE);
                holder.tagsBottomLayout.setVisibility(View.GONE);
            } else if (CollectionUtils.isEmpty((Collection) goodItem.getTagShowInfo().getActivityTags()) && CollectionUtils.isEmpty((Collection) goodItem.getTagShowInfo().getCmmdtyTags())) {
                holder.tagsLayout.setVisibility(View.GONE);
                holder.tagsBottomLayout.setVisibility(View.GONE);
            } else {
                holder.nameText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public boolean onPreDraw() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24363, new Class[0], Boolean.TYPE);
                        if (result.isSupported) {
                            return ((Boolean) result.result).booleanValue();
                        }
                        // While nameText has no positive width, the listener stays registered and
                        // tries again on the next pre-draw pass. Once the tags are built it
                        // removes itself, so they are not rebuilt on every draw.
                        int width = holder.nameText.getWidth();
                        if (width > 0) {
                            if (CollectionUtils.isNotEmpty(goodItem.getTagShowInfo().getCmmdtyTags())) {
                                holder.tagsLayout.setVisibility(View.VISIBLE);
                                addTagViews(holder.tagsLayout, holder.nameText.getWidth(), goodItem.getTagShowInfo().getCmmdtyTags());
                            } else {
                                holder.tagsLayout.setVisibility(View.GONE);
                            }
                            if (CollectionUtils.isNotEmpty(goodItem.getTagShowInfo().getActivityTags())) {
                                holder.tagsBottomLayout.setVisibility(View.VISIBLE);
                                // Activity tags get the name width minus the public_space_200px
                                // offset. For example, a 500px name with a 200px offset leaves
                                // 300px for them, while product tags get the full 500px.
                                addActivityTagViews(holder.tagsBottomLayout, width - context.getResources().getDimensionPixelOffset(R.dimen.public_space_200px), goodItem.getTagShowInfo().getActivityTags());
                            } else {
                                holder.tagsBottomLayout.setVisibility(View.GONE);
                            }
                            if (holder.nameText.getViewTreeObserver().isAlive()) {
                                holder.nameText.getViewTreeObserver().removeOnPreDrawListener(this);
                            }
                        }
                        // Returning true lets the current draw go ahead whether or not the tags
                        // were built.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * 绑定标签
     */
    private void bindTagLayouts(FlowLayout flowLayout, FlowLayout bottomLayout, PSCItems goodItem) {
        // Unlike bindTags, this runs at once and adds every non-empty tag without measuring. Old
        // children are removed first so recycled rows do not pile up tags. Product tags use the
        // ff8a00 stroke background with white text, and activity tags use the ff3300 stroke
        // background and color.
        if (!PatchProxy.proxy(new Object[]{flowLayout, bottomLayout, goodItem}, this, changeQuickRedirect, false, 24340, new Class[]{FlowLayout.class, FlowLayout.class, PSCItems.class}, Void.TYPE).isSupported) {
            if (goodItem.getTagShowInfo() == null) {
                flowLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else if (CollectionUtils.isEmpty((Collection) goodItem.getTagShowInfo().getActivityTags()) && CollectionUtils.isEmpty((Collection) goodItem.getTagShowInfo().getCmmdtyTags())) {
                flowLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else {
                if (CollectionUtils.isNotEmpty(goodItem.getTagShowInfo().getCmmdtyTags())) {
                    flowLayout.setVisibility(View.VISIBLE);
                    flowLayout.removeAllViews();
                    // Tags with empty content are skipped. Each tag is a single-line centered
                    // TextView with public_space_5px side padding, 20px text and a
                    // public_space_10px right margin.
                    for (TagInfo tagInfo : goodItem.getTagShowInfo().getCmmdtyTags()) {
                        if (!CollectionUtils.isEmpty(tagInfo.getContent())) {
                            TextView tag = new TextView(context);
                            tag.setText(tagInfo.getContent());
                            tag.setSingleLine();
                            tag.setBackgroundResource(R.drawable.lsy_transaction_shape_ff8a00_stroke_bg);
                            tag.setTextColor(context.getResources().getColor(R.color.white));
                            int padding = (int) context.getResources().getDimension(R.dimen.public_space_5px);
                            tag.setPadding(padding, 0, padding, 0);
                            tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_20px));
                            tag.setGravity(Gravity.CENTER);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.public_space_10px), 0);
                            tag.setLayoutParams(layoutParams);
                            flowLayout.addView(tag);
                        }
                    }
                } else {
                    flowLayout.setVisibility(View.GONE);
                }
                if (CollectionUtils.isNotEmpty(goodItem.getTagShowInfo().getActivityTags())) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomLayout.removeAllViews();
                    for (TagInfo activityTagInfo : goodItem.getTagShowInfo().getActivityTags()) {
                        if (!CollectionUtils.isEmpty(activityTagInfo.getContent())) {
                            TextView activityTag = new TextView(context);
                            activityTag.setText(activityTagInfo.getContent());
                            activityTag.setSingleLine();
                            activityTag.setBackgroundResource(R.drawable.lsy_transaction_shape_ff3300_stroke_bg);
                            activityTag.setTextColor(context.getResources().getColor(R.color.pub_color_ff3300));
                            int activityPadding = (int) context.getResources().getDimension(R.dimen.public_space_5px);
                            activityTag.setPadding(activityPadding, 0, activityPadding, 0);
                            activityTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_20px));
                            activityTag.setGravity(Gravity.CENTER);
                            LinearLayout.LayoutParams activityLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            activityLayoutParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.public_space_10px), 0);
                            activityTag.setLayoutParams(activityLayoutParams);
                            bottomLayout.addView(activityTag);
                        }
                    }
                    // Returning here skips the GONE below, which is reached only when there are no
                    // activity tags.
                    return;
                }
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same deferred, width-fitted tag building as bindTags, for invalid rows. The one difference
     * is that activity tags get the full name width with no offset.
     */
    private void bindInvalidTags(final InvalidProductHolder holder, final PSCItems goodItem) {
        if (!PatchProxy.proxy(new Object[]{holder, goodItem}, this, changeQuickRedirect, false, 24341, new Class[]{InvalidProductHolder.class, PSCItems.class}, Void.TYPE).isSupported) {
            if (goodItem.getTagShowInfo() == null) {
                holder.tagsLayout.setVisibility(View.GONE);
                holder.tagsBottomLayout.setVisibility(View.GONE);
            } else if (CollectionUtils.isEmpty((Collection) goodItem.getTagShowInfo().getActivityTags()) && CollectionUtils.isEmpty((Collection) goodItem.getTagShowInfo().getCmmdtyTags())) {
                holder.tagsLayout.setVisibility(View.GONE);
                holder.tagsBottomLayout.setVisibility(View.GONE);
            } else {
                holder.nameText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public boolean onPreDraw() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24364, new Class[0], Boolean.TYPE);
                        if (result.isSupported) {
                            return ((Boolean) result.result).booleanValue();
                        }
                        if (holder.nameText.getWidth() > 0) {
                            if (CollectionUtils.isNotEmpty(goodItem.getTagShowInfo().getCmmdtyTags())) {
                                holder.tagsLayout.setVisibility(View.VISIBLE);
                                addTagViews(holder.tagsLayout, holder.nameText.getWidth(), goodItem.getTagShowInfo().getCmmdtyTags());
                            } else {
                                holder.tagsLayout.setVisibility(View.GONE);
                            }
                            if (CollectionUtils.isNotEmpty(goodItem.getTagShowInfo().getActivityTags())) {
                                holder.tagsBottomLayout.setVisibility(View.VISIBLE);
                                addActivityTagViews(holder.tagsBottomLayout, holder.nameText.getWidth(), goodItem.getTagShowInfo().getActivityTags());
                            } else {
                                holder.tagsBottomLayout.setVisibility(View.GONE);
                            }
                            if (holder.nameText.getViewTreeObserver().isAlive()) {
                                holder.nameText.getViewTreeObserver().removeOnPreDrawListener(this);
                            }
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Fills tagsLayout in list order and stops at the first tag that does not fit. Each tag costs
     * its measured text width, both side paddings and its right margin, and width shrinks after
     * each one. Example with width 300, padding 5 and margin 10: a 100px tag leaves 300-10-100-10
     * = 180, a 150px tag leaves 10, and a 20px tag would give -30, so it and every later tag are
     * dropped even if they are shorter.
     */
    private void addTagViews(LinearLayout tagsLayout, int width, List<TagInfo> tags) {
        if (!PatchProxy.proxy(new Object[]{tagsLayout, new Integer(width), tags}, this, changeQuickRedirect, false, 24342, new Class[]{LinearLayout.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            // Old children are removed first so a recycled row does not keep another item's tags.
            tagsLayout.removeAllViews();
            int i = 0;
            while (true) {
                // availableWidth takes the width left after the previous tag at the start of each
                // pass.
                int availableWidth = width;
                if (i < tags.size()) {
                    TagInfo tagInfo = tags.get(i);
                    if (!CollectionUtils.isEmpty(tagInfo.getContent())) {
                        TextView tag = new TextView(context);
                        tag.setText(tagInfo.getContent());
                        tag.setSingleLine();
                        tag.setBackgroundResource(R.drawable.lsy_transaction_shape_ff8a00_stroke_bg);
                        tag.setTextColor(context.getResources().getColor(R.color.white));
                        int horizontalMargin = (int) context.getResources().getDimension(R.dimen.public_space_5px);
                        tag.setPadding(horizontalMargin, 0, horizontalMargin, 0);
                        // Text size is set before measureText, so the measurement uses the 20px
                        // size the tag will be drawn at.
                        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_20px));
                        tag.setGravity(Gravity.CENTER);
                        int widthWithoutPadding = availableWidth - (horizontalMargin * 2);
                        int labelTextWidth = (int) tag.getPaint().measureText(tagInfo.getContent());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        int margin = (int) context.getResources().getDimension(R.dimen.public_space_10px);
                        params.setMargins(0, 0, margin, 0);
                        tag.setLayoutParams(params);
                        // The remaining width is computed before the tag is added, so a tag that
                        // would overflow is never attached. Skipped empty tags cost nothing.
                        width = (widthWithoutPadding - labelTextWidth) - margin;
                        if (width < 0) {
                            return;
                        }
                        tagsLayout.addView(tag);
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Same greedy fit as addTagViews, with activity-tag styling. Measuring before or after
     * subtracting the padding gives the same remaining width.
     */
    private void addActivityTagViews(LinearLayout tagsLayout, int width, List<TagInfo> tags) {
        if (!PatchProxy.proxy(new Object[]{tagsLayout, new Integer(width), tags}, this, changeQuickRedirect, false, 24343, new Class[]{LinearLayout.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            tagsLayout.removeAllViews();
            int i = 0;
            while (true) {
                int availableWidth = width;
                if (i < tags.size()) {
                    TagInfo tagInfo = tags.get(i);
                    if (!CollectionUtils.isEmpty(tagInfo.getContent())) {
                        TextView tag = new TextView(context);
                        tag.setText(tagInfo.getContent());
                        tag.setSingleLine();
                        tag.setBackgroundResource(R.drawable.lsy_transaction_shape_ff3300_stroke_bg);
                        tag.setTextColor(context.getResources().getColor(R.color.pub_color_ff3300));
                        int horizontalMargin = (int) context.getResources().getDimension(R.dimen.public_space_5px);
                        tag.setPadding(horizontalMargin, 0, horizontalMargin, 0);
                        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_20px));
                        tag.setGravity(Gravity.CENTER);
                        int labelTextWidth = (int) tag.getPaint().measureText(tagInfo.getContent());
                        int widthWithoutPadding = availableWidth - (horizontalMargin * 2);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        int margin = (int) context.getResources().getDimension(R.dimen.public_space_10px);
                        params.setMargins(0, 0, margin, 0);
                        tag.setLayoutParams(params);
                        width = (widthWithoutPadding - labelTextWidth) - margin;
                        if (width < 0) {
                            return;
                        }
                        tagsLayout.addView(tag);
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * View cache for a normal supplier header, kept as the header view's tag.
     */
    public class ShopHolder {
        public CheckBox checkBox;
        public TextView nameText;
        public TextView minNumText;
        public ImageView iconImage;
        public TextView freightText;
        public TextView freightTitleText;
    }

    /**
     * View cache for a normal product row. numText's own tag holds the row's QuantityWatcher.
     */
    public class NormalProductHolder {
        public CheckBox checkBox;
        public ImageView imageView;
        public TextView nameText;
        public TextView specText;
        public TextView priceText;
        public LinearLayout subButton;
        public LinearLayout addButton;
        public TextView numText;
        public ImageView subIcon;
        public ImageView addIcon;
        public RelativeLayout productLayout;
        public View childLine;
        public View childLeftLine;
        public TextView quantityText;
        public TextView freightTitleText;
        public LinearLayout tagsLayout;
        public LinearLayout tagsBottomLayout;
        public TextView prototypeNumText;
        public LinearLayout discountLayout;
        public TextView discountNameText;
        public TextView discountMsgText;
        public TextView minText;
    }

    /**
     * View cache for an XN parent row. subList hosts the nested ProductAdapter for the sub items.
     */
    public class XnProductHolder {
        public CheckBox checkBox;
        public TextView nameText;
        public PSCCustomListView subList;
        public TextView priceText;
        public LinearLayout subButton;
        public LinearLayout addButton;
        public TextView numText;
        public ImageView subIcon;
        public ImageView addIcon;
        public TextView quantityText;
        public LinearLayout clickLayout;
        public View bottomDivider;
    }

    /**
     * View cache for an invalid product row, which has no interactive controls.
     */
    public class InvalidProductHolder {
        public ImageView imageView;
        public TextView nameText;
        public TextView specText;
        public TextView numText;
        public TextView temporarilySoldText;
        public View childLine;
        public View childLeftLine;
        public LinearLayout tagsLayout;
        public LinearLayout tagsBottomLayout;
    }

    /**
     * The coupon-group row caches only its nested list; all per-item views live in
     * CouponProductHolder.
     */
    public class CouponListHolder {
        public PSCCustomListView couponList;
    }

    /**
     * Nested adapter for the items of one coupon group. It keeps the detail for the header tag and
     * prompt, the item list, and the supplier for the prototype and freight rules, and hands
     * binding back to the outer adapter's bindCouponProduct.
     */
    public class CouponProductAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Cart1GroupDetailVO cart1GroupDetailVO;
        private PSCCartSupplierList cartSupplierList;
        private List<PSCItems> products;

        public CouponProductAdapter(Cart1GroupDetailVO cart1GroupDetailVO, List<PSCItems> products, PSCCartSupplierList cartSupplierList) {
            this.cart1GroupDetailVO = cart1GroupDetailVO;
            this.cartSupplierList = cartSupplierList;
            this.products = products;
        }

        /**
         * A null item list counts as 0 rows.
         */
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24373, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            if (this.products != null) {
                return this.products.size();
            }
            return 0;
        }

        /**
         * Returns null for a null list or an index at or past the end, instead of throwing.
         */
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 24374, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            } else if (this.products == null || this.products.size() <= position) {
                return null;
            } else {
                return this.products.get(position);
            }
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Inflates the coupon item layout only when no view is recycled, and caches 29 views in
         * the holder. Binding passes the position and getCount so the outer adapter can choose
         * single, first, middle or last decoration.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            CouponProductHolder holder;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 24375, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            if (convertView == null) {
                holder = new CouponProductHolder();
                convertView = LayoutInflater.from(PSCCart1Adapter.this.context).inflate(R.layout.lsy_transaction_psc_list_item_cart1_product_coupon, null, false);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_zhanwei);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_cart1_invalid_item_img);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
                holder.specText = (TextView) convertView.findViewById(R.id.tv_cart1_product_special);
                holder.priceText = (TextView) convertView.findViewById(R.id.tv_cart1_product_price);
                holder.subButton = (LinearLayout) convertView.findViewById(R.id.no_edit_sub_bt_1);
                holder.addButton = (LinearLayout) convertView.findViewById(R.id.no_edit_add_bt_1);
                holder.numText = (TextView) convertView.findViewById(R.id.no_edit_product_num);
                holder.subIcon = (ImageView) convertView.findViewById(R.id.no_edit_sub_bt);
                holder.addIcon = (ImageView) convertView.findViewById(R.id.no_edit_add_bt);
                holder.productLayout = (RelativeLayout) convertView.findViewById(R.id.rl_cart1_product);
                holder.childLine = convertView.findViewById(R.id.cart1_product_child_line);
                holder.childLeftLine = convertView.findViewById(R.id.cart1_product_child_left_line);
                holder.quantityText = (TextView) convertView.findViewById(R.id.tv_cart1_quanity);
                holder.freightTitleText = (TextView) convertView.findViewById(R.id.tv_cart1_child_fright_title);
                holder.tagsLayout = (FlowLayout) convertView.findViewById(R.id.ll_tags);
                holder.tagsBottomLayout = (FlowLayout) convertView.findViewById(R.id.ll_tags_bottom);
                holder.prototypeNumText = (TextView) convertView.findViewById(R.id.prototype_product_num);
                holder.discountLayout = (LinearLayout) convertView.findViewById(R.id.discount_prompt);
                holder.discountNameText = (TextView) convertView.findViewById(R.id.discount_prompt_name);
                holder.discountMsgText = (TextView) convertView.findViewById(R.id.discount_prompt_msg);
                holder.minText = (TextView) convertView.findViewById(R.id.tv_cart1_min);
                holder.couponLayout = (LinearLayout) convertView.findViewById(R.id.coupon);
                holder.couponNameText = (TextView) convertView.findViewById(R.id.coupon_name);
                holder.couponMsgText = (TextView) convertView.findViewById(R.id.coupon_msg);
                holder.horizontalLine = (DashedLine) convertView.findViewById(R.id.dl_horizontal);
                holder.verticalLine = (DashedLine) convertView.findViewById(R.id.dl_vertical);
                holder.itemVerticalTopLine = (DashedLine) convertView.findViewById(R.id.dl_item_vertical_top);
                holder.verticalTopText = (TextView) convertView.findViewById(R.id.dl_vertical_top);
                convertView.setTag(holder);
            } else {
                holder = (CouponProductHolder) convertView.getTag();
            }
            // products.get is called directly. getCount returns 0 for a null list, so the list
            // then requests no views.
            bindCouponProduct(holder, this.products.get(position), this.cartSupplierList, this.cart1GroupDetailVO, position, getCount());
            return convertView;
        }
    }

    /**
     * 数量输入监听，同步商品数量及加减按钮状态
     */
    class QuantityWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each row sets only the holder of its own kind. afterTextChanged and updateButtons write
         * to every non-null holder.
         */
        private NormalProductHolder normalHolder;
        private XnProductHolder xnHolder;
        private CouponProductHolder couponHolder;
        /**
         * The item whose quantity this number text edits, replaced on every bind.
         */
        private PSCItems item;
        /**
         * True only while the leading-zero or the empty branch writes numText itself.
         */
        private boolean updating = false;

        /**
         * Called on every bind before the text is set, so the watcher of a recycled row acts on
         * the item now shown.
         */
        public void setItem(PSCItems item) {
            this.item = item;
        }

        public void setXnHolder(XnProductHolder xnHolder) {
            this.xnHolder = xnHolder;
        }

        public void setNormalHolder(NormalProductHolder normalHolder) {
            this.normalHolder = normalHolder;
        }

        public void setCouponHolder(CouponProductHolder couponProductHolder) {
            this.couponHolder = couponProductHolder;
        }

        /**
         * Nothing is done before or during the edit; all handling happens in afterTextChanged.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (this.updating) {
            }
        }

        /**
         * Runs after every text write on the number view: from binding, the stepper, the dialog,
         * and this method's own rewrites. It has three cases: empty text, text starting with 0,
         * and any other text. The last case stores the number only when it differs from the model
         * quantity and quantityChanged is set.
         */
        public void afterTextChanged(Editable editable) {
            if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 24379, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                // Cleared text sets the model quantity to 1, marks the item checked and reports
                // the empty string to the fragment. The field itself stays empty, and the buttons
                // are not refreshed on this path. The nested call made by its own rewrite of the
                // empty text returns at once.
                if (TextUtils.isEmpty(editable.toString()) && !this.updating) {
                    // The model is set to 1 before any holder is touched, so the fragment receives
                    // the item already at 1.
                    this.item.setQuantity(1);
                    this.updating = true;
                    if (this.normalHolder != null) {
                        this.normalHolder.numText.setText(editable.toString());
                        this.normalHolder.checkBox.setChecked(true);
                    }
                    if (this.xnHolder != null) {
                        this.xnHolder.numText.setText(editable.toString());
                        this.xnHolder.checkBox.setChecked(true);
                    }
                    if (this.couponHolder != null) {
                        this.couponHolder.numText.setText(editable.toString());
                        this.couponHolder.checkBox.setChecked(true);
                    }
                    this.updating = false;
                    this.item.setChecked(true);
                    shopcartFragment.modifyItemCount(this.item, editable.toString());
                } else if (!this.updating) {
                    // Text such as "0" or "05" is rejected by writing back the current model
                    // quantity with updating raised, so the nested call does nothing. For example,
                    // a model quantity of 3 and the text "0" put "3" back.
                    if (editable.toString().trim().startsWith("0")) {
                        this.updating = true;
                        if (this.normalHolder != null) {
                            this.normalHolder.numText.setText(this.item.getQuantity() + "");
                        }
                        if (this.xnHolder != null) {
                            this.xnHolder.numText.setText(this.item.getQuantity() + "");
                        }
                        if (this.couponHolder != null) {
                            this.couponHolder.numText.setText(this.item.getQuantity() + "");
                        }
                        this.updating = false;
                    } else if (!(this.item.getQuantity() + "").equals(editable.toString().trim()) && PSCCart1Adapter.this.quantityChanged) {
                        this.item.setQuantity(Integer.parseInt(editable.toString().trim()));
                        this.item.setChecked(true);
                        shopcartFragment.modifyItemCount(this.item, editable.toString());
                        if (this.normalHolder != null) {
                            this.normalHolder.numText.setText(this.item.getQuantity() + "");
                            this.normalHolder.checkBox.setChecked(true);
                        }
                        if (this.xnHolder != null) {
                            this.xnHolder.numText.setText(this.item.getQuantity() + "");
                            this.xnHolder.checkBox.setChecked(true);
                        }
                        if (this.couponHolder != null) {
                            this.couponHolder.numText.setText(this.item.getQuantity() + "");
                            this.couponHolder.checkBox.setChecked(true);
                        }
                        PSCCart1Adapter.this.quantityChanged = false;
                    }
                    // Runs on both non-empty paths, so the buttons follow the model quantity even
                    // when the text was rejected.
                    updateButtons(this.item.getQuantity());
                }
            }
        }

        /**
         * Sets the stepper state on each attached holder: minus is enabled above 1 and plus below
         * 99, with icons from getStepperDrawable. For fail code "03", plus is then recomputed from
         * stock and stays enabled only while getArrivalQty minus quantity is positive. For
         * example, arrival "5" with quantity 4 enables it, and with quantity 5 disables it. On
         * that path getArrivalQty must parse as an integer.
         */
        private void updateButtons(int quantity) {
            if (!PatchProxy.proxy(new Object[]{new Integer(quantity)}, this, changeQuickRedirect, false, 24380, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                if (this.normalHolder != null) {
                    this.normalHolder.subButton.setEnabled(quantity > 1);
                    this.normalHolder.addButton.setEnabled(quantity < 99);
                    this.normalHolder.subIcon.setBackgroundResource(PSCCart1Adapter.this.getStepperDrawable(quantity > 1, false));
                    this.normalHolder.addIcon.setBackgroundResource(PSCCart1Adapter.this.getStepperDrawable(quantity < 99, true));
                    if (this.item.getItemStatus() != null && "03".equals(this.item.getItemStatus().getFailCode())) {
                        this.normalHolder.addButton.setEnabled(Integer.parseInt(this.item.getArrivalQty()) - this.item.getQuantity() > 0);
                        this.normalHolder.addIcon.setBackgroundResource(PSCCart1Adapter.this.getStepperDrawable(Integer.parseInt(this.item.getArrivalQty()) - this.item.getQuantity() > 0, true));
                    }
                }
                if (this.xnHolder != null) {
                    this.xnHolder.subButton.setEnabled(quantity > 1);
                    this.xnHolder.addButton.setEnabled(quantity < 99);
                    this.xnHolder.subIcon.setBackgroundResource(PSCCart1Adapter.this.getStepperDrawable(quantity > 1, false));
                    this.xnHolder.addIcon.setBackgroundResource(PSCCart1Adapter.this.getStepperDrawable(quantity < 99, true));
                    if (this.item.getItemStatus() != null && "03".equals(this.item.getItemStatus().getFailCode())) {
                        this.xnHolder.addButton.setEnabled(Integer.parseInt(this.item.getArrivalQty()) - this.item.getQuantity() > 0);
                        this.xnHolder.addIcon.setBackgroundResource(PSCCart1Adapter.this.getStepperDrawable(Integer.parseInt(this.item.getArrivalQty()) - this.item.getQuantity() > 0, true));
                    }
                }
                if (this.couponHolder != null) {
                    this.couponHolder.subButton.setEnabled(quantity > 1);
                    this.couponHolder.addButton.setEnabled(quantity < 99);
                    this.couponHolder.subIcon.setBackgroundResource(PSCCart1Adapter.this.getStepperDrawable(quantity > 1, false));
                    this.couponHolder.addIcon.setBackgroundResource(PSCCart1Adapter.this.getStepperDrawable(quantity < 99, true));
                    if (this.item.getItemStatus() != null && "03".equals(this.item.getItemStatus().getFailCode())) {
                        this.couponHolder.addButton.setEnabled(Integer.parseInt(this.item.getArrivalQty()) - this.item.getQuantity() > 0);
                        this.couponHolder.addIcon.setBackgroundResource(PSCCart1Adapter.this.getStepperDrawable(Integer.parseInt(this.item.getArrivalQty()) - this.item.getQuantity() > 0, true));
                    }
                }
            }
        }
    }

    /**
     * View cache for one item in a coupon group. It holds the normal product views plus the coupon
     * header texts and four connector views, with the tag rows as FlowLayouts.
     */
    public class CouponProductHolder {
        public CheckBox checkBox;
        public ImageView imageView;
        public TextView nameText;
        public TextView specText;
        public TextView priceText;
        public LinearLayout subButton;
        public LinearLayout addButton;
        public TextView numText;
        public ImageView subIcon;
        public ImageView addIcon;
        public RelativeLayout productLayout;
        public View childLine;
        public View childLeftLine;
        public TextView quantityText;
        public TextView freightTitleText;
        public FlowLayout tagsLayout;
        public FlowLayout tagsBottomLayout;
        public TextView prototypeNumText;
        public LinearLayout discountLayout;
        public TextView discountNameText;
        public TextView discountMsgText;
        public TextView minText;
        public LinearLayout couponLayout;
        public TextView couponNameText;
        public TextView couponMsgText;
        public DashedLine horizontalLine;
        public DashedLine verticalLine;
        public DashedLine itemVerticalTopLine;
        public TextView verticalTopText;
    }

    /**
     * Nested adapter for the sub items of one XN parent. It keeps the parent item and the supplier
     * code so bindXnSubProduct can apply the freight and delete rules that depend on them.
     */
    public class ProductAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<PSCItems> products;
        private PSCItems xnProduct;
        private String supplierCode;

        public ProductAdapter(List<PSCItems> products, PSCItems xnProduct, String supplierCode) {
            this.products = products;
            this.xnProduct = xnProduct;
            this.supplierCode = supplierCode;
        }

        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24376, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // A null sub-item list counts as 0 rows.
            if (this.products != null) {
                return this.products.size();
            }
            return 0;
        }

        /**
         * Returns null for a null list or an index at or past the end, instead of throwing.
         */
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 24377, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            } else if (this.products == null || this.products.size() <= position) {
                return null;
            } else {
                return this.products.get(position);
            }
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Inflates the sub-item layout with the parent passed and attachToRoot false, so the root
         * gets layout params from the nested list. The other builders in this class inflate with a
         * null parent.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            XnSubProductHolder holder;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 24378, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            if (convertView == null) {
                holder = new XnSubProductHolder();
                convertView = LayoutInflater.from(PSCCart1Adapter.this.context).inflate(R.layout.lsy_transaction_psc_list_item_cart1_xn_product_normal, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_cart1_invalid_item_img);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);
                holder.specText = (TextView) convertView.findViewById(R.id.tv_cart1_product_special);
                holder.priceText = (TextView) convertView.findViewById(R.id.tv_cart1_product_price);
                holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
                holder.clickLayout = (RelativeLayout) convertView.findViewById(R.id.rl_cart1_product_click);
                holder.freightText = (TextView) convertView.findViewById(R.id.tv_cart1_child_fright_title);
                holder.tagsLayout = (FlowLayout) convertView.findViewById(R.id.ll_tags);
                holder.tagsBottomLayout = (FlowLayout) convertView.findViewById(R.id.ll_tags_bottom);
                holder.discountLayout = (LinearLayout) convertView.findViewById(R.id.discount_prompt);
                holder.discountNameText = (TextView) convertView.findViewById(R.id.discount_prompt_name);
                holder.discountMsgText = (TextView) convertView.findViewById(R.id.discount_prompt_msg);
                holder.horizontalLine = (DashedLine) convertView.findViewById(R.id.dl_horizontal);
                holder.verticalDownLine = (DashedLine) convertView.findViewById(R.id.dl_vertical_down);
                holder.fullReduceText = (TextView) convertView.findViewById(R.id.full_reduce);
                convertView.setTag(holder);
            } else {
                holder = (XnSubProductHolder) convertView.getTag();
            }
            // Passes the full list and the position so the last sub item can hide its downward
            // line.
            bindXnSubProduct(holder, this.products.get(position), this.xnProduct, this.supplierCode, this.products, position);
            return convertView;
        }

        /**
         * View cache for one XN sub item, kept as its row's tag.
         */
        public class XnSubProductHolder {
            public ImageView imageView;
            public TextView nameText;
            public TextView specText;
            public TextView priceText;
            public TextView numText;
            public RelativeLayout clickLayout;
            public TextView freightText;
            public FlowLayout tagsLayout;
            public FlowLayout tagsBottomLayout;
            public LinearLayout discountLayout;
            public TextView discountNameText;
            public TextView discountMsgText;
            public DashedLine horizontalLine;
            public DashedLine verticalDownLine;
            public TextView fullReduceText;
        }
    }
}
