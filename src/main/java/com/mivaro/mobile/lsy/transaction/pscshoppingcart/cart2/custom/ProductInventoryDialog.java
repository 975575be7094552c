/*
 * A bottom dialog that lists products which failed settlement on inventory, grouped in an
 * always-expanded ExpandableListView whose groups cannot be collapsed. Callers build it with an
 * image loader, set the title, button mode, go-back text and action listener, and then pass the
 * failed product groups; that last step replaces the adapter and expands every group. The inner
 * adapter picks one of two layouts per group from its group type and uses the same choice for that
 * group's children. Type "1" groups show a message with a link that routes elsewhere and closes
 * the dialog. Each method first offers its call to the Robust patch proxy and returns the patch's
 * result when one is supported.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.FailedProdsList;
import com.mivaro.mobile.util.ClickGuard;

import java.util.List;

/**
 * 购物车-结算-库存弹框
 */
public class ProductInventoryDialog extends Dialog implements ExpandableListView.OnGroupClickListener {


    public static ChangeQuickRedirect patchRedirect;
    private TextView closeView;
    private TextView goBackView;
    private ExpandableListView listView;
    private InventoryAdapter adapter;
    private InventoryActionListener actionListener;
    private TextView titleView;
    /**
     * Shared with the adapter for loading child thumbnails; it is set once in the constructor and
     * must be non-null before any child with images is drawn.
     */
    private ImageLoader imageLoader;


    /**
     * setContentView must come before bindViews, because the lookups there search the dialog's
     * content. The loader is stored last, but it is only read later, when rows are drawn.
     */
    public ProductInventoryDialog(Context context, ImageLoader loader) {
        super(context, R.style.lsy_transaction_image_select_dialog);
        setContentView(R.layout.lsy_transaction_psc_dialog_cart2_product_inventory_list);

        bindViews();
        applyWindowStyle();
        setImageLoader(loader);

    }

    /**
     * Sizes the dialog to full width and three quarters of the screen height, anchors it to the
     * bottom, and applies the dialog animation style.
     */
    private void applyWindowStyle() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24750, new Class[0], Void.TYPE).isSupported) {
            getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Integer arithmetic multiplies first, so a 1920 px tall screen gives a 1440 px tall
            // dialog.
            getWindow().getAttributes().height = dm.heightPixels * 3 / 4;
            getWindow().getAttributes().gravity = Gravity.BOTTOM;
            getWindow().setWindowAnimations(R.style.lsy_transaction_dialog_style);
            setCanceledOnTouchOutside(false);

        }
    }

    private void bindViews() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24751, new Class[0], Void.TYPE).isSupported) {
            closeView = (TextView) findViewById(R.id.close);
            goBackView = (TextView) findViewById(R.id.go_back_shopcart);
            titleView = (TextView) findViewById(R.id.product_inventory_title);
            listView = (ExpandableListView) findViewById(R.id.list_view);
            // Returning true consumes every group click, so the groups expanded by
            // setFailedProducts stay open.
            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        }
    }

    private void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    /**
     * Mode 1 and any unknown value hide the close button, mode 2 shows it, and mode 0 shows both
     * buttons. Only mode 0 touches the go-back button, so in other modes it keeps whatever
     * visibility it already had.
     */
    public void setButtonMode(int mode) {
        if (!PatchProxy.proxy(new Object[]{new Integer(mode)}, this, patchRedirect, false, 24752, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (mode == 1) {
                hideView(closeView);
            } else if (mode == 2) {
                showView(closeView);
            } else if (mode == 0) {
                showView(closeView);
                showView(goBackView);
            } else {
                hideView(closeView);
            }
        }
    }

    /**
     * The go-back label is set here, but setButtonMode(0) is the only mode that shows that button.
     */
    public void setGoBackText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 24753, new Class[]{String.class}, Void.TYPE).isSupported) {
            goBackView.setText(text);
        }
    }

    public void setTitleText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 24754, new Class[]{String.class}, Void.TYPE).isSupported) {
            titleView.setText(text);
        }
    }

    /**
     * Checks the current visibility first, so a view already in the target state is not set again;
     * showView does the same.
     */
    private void hideView(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 24755, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void showView(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 24756, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface InventoryActionListener {

        void onCloseClick();

        void onGoBackClick();
    }

    /**
     * A null listener detaches both click handlers. Otherwise new handlers are installed, and they
     * read the actionListener field at click time.
     */
    public void setActionListener(InventoryActionListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 24757, new Class[]{InventoryActionListener.class}, Void.TYPE).isSupported) {
            actionListener = listener;
            if (actionListener == null) {
                closeView.setOnClickListener(null);
                goBackView.setOnClickListener(null);
            } else {
                closeView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 24759, new Class[]{View.class}, Void.TYPE).isSupported) {
                            actionListener.onCloseClick();
                        }

                    }
                });
                goBackView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 24760, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // Taps that ClickGuard judges too quick after an earlier one are
                            // dropped here; the close button has no such guard.
                            if (ClickGuard.isFastDoubleClick()) return;
                            actionListener.onGoBackClick();
                        }

                    }
                });
            }
        }
    }

    /**
     * Each call builds a fresh adapter over the given list and expands every group, since
     * collapsed groups could not be reopened by tapping. The list is kept by reference, and
     * getGroupCount calls size() on it, so it must be non-null.
     */
    public void setFailedProducts(List<PSCSettleFailedProductData> products) {
        if (!PatchProxy.proxy(new Object[]{products}, this, patchRedirect, false, 24758, new Class[]{List.class}, Void.TYPE).isSupported) {
            adapter = new InventoryAdapter(products, getContext());
            listView.setAdapter(adapter);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * Group clicks are consumed here as well, but bindViews wires the list view to its own
     * anonymous listener, not to this one.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }


    /**
     * Adapter over the failed-product groups. Each group's type decides both its header layout and
     * its children's layout, and the adapter reports view types so that recycled views are only
     * handed back for the same layout.
     */
    class InventoryAdapter extends BaseExpandableListAdapter {

        public static ChangeQuickRedirect patchRedirect;
        private List<PSCSettleFailedProductData> groups;

        private Context context;

        /**
         * Group and child types share the values 0 and 1, and they must stay below the type counts
         * of 2 that the adapter reports.
         */
        private final int groupNormalType = 0;
        private final int groupActiveType = 1;
        private final int childNormalType = 0;
        private final int childActiveType = 1;

        public InventoryAdapter(List<PSCSettleFailedProductData> groups, Context context) {
            this.groups = groups;
            this.context = context;
        }

        /**
         * Children take their type from the parent group: a group type of "1" makes every child of
         * that group active, and anything else, including null, makes it normal.
         */
        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // When the patch proxy supports the call, its boxed result is unboxed and returned
            // instead.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, patchRedirect, false, 24761, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
            if (!result.isSupported) {
                PSCSettleFailedProductData data = getGroupData(groupPosition);
                if ("1".equals(data.getGroupType())) {
                    return childActiveType;
                } else {
                    return childNormalType;
                }
            }
            return (Integer) result.result;
        }

        /**
         * Two child layouts exist, matching the two values getChildType can return.
         */
        @Override
        public int getChildTypeCount() {
            return 2;
        }

        @Override
        public int getGroupType(int groupPosition) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, patchRedirect, false, 24762, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (!result.isSupported) {
                PSCSettleFailedProductData data = getGroupData(groupPosition);
                if ("1".equals(data.getGroupType())) {
                    return groupActiveType;
                } else {
                    return groupNormalType;
                }
            }
            return (Integer) result.result;
        }

        @Override
        public int getGroupTypeCount() {
            return 2;
        }

        @Override
        public int getGroupCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24763, new Class[0], Integer.TYPE);
            if (!result.isSupported) {
                // Counts groups straight from the list given to setFailedProducts, which also
                // loops up to this count to expand each group.
                return groups.size();
            }
            return (Integer) result.result;
        }

        /**
         * Unlike the other lookups, this one tolerates a null list, an out-of-range position, a
         * null group and a null child list, returning 0 in each case. For example, a group whose
         * fail list is null shows no children.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, patchRedirect, false, 24764, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (!result.isSupported) {
                return (groups != null
                        && groups.size() > groupPosition
                        && groups.get(groupPosition) != null
                        && groups.get(groupPosition).getFailCmmdtyList() != null
                ) ? groups.get(groupPosition).getFailCmmdtyList().size() : 0;
            }
            return (Integer) result.result;
        }


        public PSCSettleFailedProductData getGroupData(int groupPosition) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, patchRedirect, false, 24765, new Class[]{Integer.TYPE}, PSCSettleFailedProductData.class);
            if (!result.isSupported) {
                return groups.get(groupPosition);
            }
            return (PSCSettleFailedProductData) result.result;
        }

        /**
         * Reads the group's fail list directly, so it relies on getChildrenCount having reported
         * that child, which is only nonzero when the list exists.
         */
        public FailedProdsList getChildData(int groupPosition, int childPosition) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, patchRedirect, false, 24766, new Class[]{Integer.TYPE, Integer.TYPE}, FailedProdsList.class);
            if (!result.isSupported) {
                return groups.get(groupPosition).getFailCmmdtyList().get(childPosition);
            }
            return (FailedProdsList) result.result;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupData(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildData(groupPosition, childPosition);
        }

        /**
         * Ids are just positions and hasStableIds is false, so ids change whenever the list is
         * replaced.
         */
        @Override
        public long getGroupId(int groupPosition) {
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
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, 24767, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if (!result.isSupported) {
                if (getGroupType(groupPosition) == groupNormalType) {
                    return buildNormalGroupView(groupPosition, isExpanded, convertView, parent);
                } else {
                    return buildActiveGroupView(groupPosition, isExpanded, convertView, parent);
                }
            }
            return (View) result.result;
        }

        /**
         * Inflates a fresh header on every call and ignores convertView, so normal headers are
         * never recycled. The header holds no data, only a top line that is hidden for the first
         * group so the list does not start with a separator.
         */
        private View buildNormalGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, 24768, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if (!result.isSupported) {
                // Inflating with a null parent means the root layout params from the XML are not
                // applied to this header.
                convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart1_failed_group_normal, null, false);
                if (groupPosition == 0) {
                    convertView.findViewById(R.id.line).setVisibility(View.GONE);
                } else {
                    convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                }
                return convertView;
            }
            return (View) result.result;
        }

        /**
         * Active headers are recycled through a GroupViewHolder stored as the view tag, so the
         * message, divider and check-more handler are rebound on every call, not only when the
         * view is inflated.
         */
        private View buildActiveGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, 24769, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if (!result.isSupported) {
                GroupViewHolder holder;
                if (convertView == null) {
                    holder = new GroupViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart1_failed_group_active, null, false);
                    holder.msgText = (TextView) convertView.findViewById(R.id.tv_msg);
                    holder.checkMoreLayout = (LinearLayout) convertView.findViewById(R.id.ll_check_more);
                    convertView.setTag(holder);

                } else {
                    holder = (GroupViewHolder) convertView.getTag();
                }

                if (groupPosition == 0) {
                    convertView.findViewById(R.id.line).setVisibility(View.GONE);
                } else {
                    convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                }

                // With a null group, a recycled header keeps the previous group's message and
                // click handler.
                if (getGroupData(groupPosition) != null) {
                    final PSCSettleFailedProductData groupData = getGroupData(groupPosition);

                    holder.msgText.setText(groupData.getGroupMsg());

                    // The handler captures this group's data, so each rebinding replaces the
                    // earlier handler with one for the current group's codes and message.
                    holder.checkMoreLayout.setOnClickListener(new View.OnClickListener() {

                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 24773, new Class[]{View.class}, Void.TYPE).isSupported) {
                                Bundle bundle = new Bundle();
                                bundle.putString("activityId", groupData.getActivityCode());
                                bundle.putString("activityType", groupData.getActivityType());
                                bundle.putString("activityMsg", groupData.getGroupMsg());
                                // Routes to destination "1032" with the activity id, type and
                                // message in the bundle, then closes the dialog.
                                AppContext.getInstance().getRouter().dispatch(context, "1032", bundle);
                                ProductInventoryDialog.this.dismiss();
                            }
                        }
                    });

                }

                return convertView;
            }
            return (View) result.result;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, 24770, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if (!result.isSupported) {
                if (getChildType(groupPosition, childPosition) == childNormalType) {
                    return buildNormalChildView(groupPosition, childPosition, isLastChild, convertView, parent);
                } else {
                    return buildActiveChildView(groupPosition, childPosition, isLastChild, convertView, parent);
                }

            }
            return (View) result.result;
        }

        /**
         * Builds an active child row, recycling it through a ChildViewHolder tag. Unlike the
         * normal row it also has a divider, which is hidden under the last child of the group.
         */
        private View buildActiveChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, 24771, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if (!result.isSupported) {
                ChildViewHolder holder;

                if (convertView == null) {
                    holder = new ChildViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart2_product_active, null);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.iv_cart2_invalid_item_img);
                    holder.nameText = (TextView) convertView.findViewById(R.id.tv_cart2_product_name);
                    holder.descText = (TextView) convertView.findViewById(R.id.tv_cart2_product_desc);
                    holder.specialText = (TextView) convertView.findViewById(R.id.tv_cart1_product_special);
                    holder.dividerView = convertView.findViewById(R.id.dl_vertical_down);
                    convertView.setTag(holder);
                } else {
                    holder = (ChildViewHolder) convertView.getTag();
                }

                // Rows with null child data are returned as inflated or recycled, so a recycled
                // row keeps the previous product's content.
                FailedProdsList failedData = getChildData(groupPosition, childPosition);

                if (failedData != null) {

                    if (failedData.getImageUrlList() != null && CollectionUtils.isNotEmpty(failedData.getImageUrlList())) {
                        // The image view is tagged with the same URL that is requested, so the
                        // callback can tell whether this view has since been rebound to another
                        // product.
                        holder.imageView.setTag(ImageUrlBuilder2.buildImageUrl(failedData.getImageUrlList().get(0), "400", "400"));
                        final ChildViewHolder childHolder = holder;
                        imageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(failedData.getImageUrlList().get(0), "400", "400"),
                                holder.imageView, R.drawable.bg_default_goods_img_120, new ImageLoader.OnLoadCompleteListener() {

                                    public static ChangeQuickRedirect patchRedirect;

                                    @Override
                                    public void onLoadComplete(Bitmap cacheBitmap, View container, String url, ImageLoadedParams params) {
                                        if (!PatchProxy.proxy(new Object[]{cacheBitmap, container, url, params}, this, patchRedirect, false, 24774, new Class[]{Bitmap.class, View.class, String.class, ImageLoadedParams.class}, Void.TYPE).isSupported) {
                                            // A bitmap is applied only if the view's tag still
                                            // equals the loaded URL and the bitmap is non-null;
                                            // otherwise the result is dropped.
                                            if (url.equals(childHolder.imageView.getTag()) && cacheBitmap != null) {
                                                childHolder.imageView.setImageBitmap(cacheBitmap);
                                            }
                                        }

                                    }
                                });

                    } else {
                        // Clearing the tag makes any load still pending for this recycled view
                        // fail the URL check, and the default goods image is shown instead.
                        holder.imageView.setTag(null);
                        holder.imageView.setImageResource(R.drawable.bg_default_goods_img_120);
                    }

                    //设置名称
                    holder.nameText.setText(failedData.getCommodityName());

                    // The description is the inventory failure message, always drawn in the
                    // pub_color_FF3300 color.
                    holder.descText.setText(failedData.getInvFailMsg());
                    holder.descText.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));
                    // The spec line is the color name plus two spaces, then the version name, each
                    // added only when non-empty. For example, color Red with version 128G gives
                    // "Red  128G", and the version alone gives "128G".
                    String string = "";
                    if (CollectionUtils.isNotEmpty(failedData.getColorName())) {
                        string = failedData.getColorName() + "  ";
                    }

                    if (CollectionUtils.isNotEmpty(failedData.getVersionName())) {
                        string += failedData.getVersionName();
                    }

                    holder.specialText.setText(string);

                    // Compares against getChildrenCount rather than using isLastChild; for
                    // example, with 3 children only position 2 loses its divider.
                    if(childPosition == getChildrenCount(groupPosition)-1){
                        holder.dividerView.setVisibility(View.GONE);
                    }else{
                        holder.dividerView.setVisibility(View.VISIBLE);
                    }

                }
                return convertView;

            }
            return (View) result.result;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Builds a normal child row with the same holder recycling, image loading and text binding
         * as the active row, but with the inventory item layout and no divider handling.
         */
        public View buildNormalChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, 24772, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if (!result.isSupported) {
                ChildViewHolder holder;
                if (convertView == null) {
                    holder = new ChildViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart2_product_inventory, null);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.iv_cart2_invalid_item_img);
                    holder.nameText = (TextView) convertView.findViewById(R.id.tv_cart2_product_name);
                    holder.descText = (TextView) convertView.findViewById(R.id.tv_cart2_product_desc);
                    holder.specialText = (TextView) convertView.findViewById(R.id.tv_cart1_product_special);
                    convertView.setTag(holder);
                } else {
                    holder = (ChildViewHolder) convertView.getTag();
                }

                // The row's own separator line is hidden on every bind, whether the row is new or
                // recycled.
                convertView.findViewById(R.id.product_inventory_line).setVisibility(View.GONE);


                FailedProdsList failedData = getChildData(groupPosition, childPosition);
                if (failedData != null) {

                    if (failedData.getImageUrlList() != null && CollectionUtils.isNotEmpty(failedData.getImageUrlList())) {
                        // Uses the same URL tag check as the active row, so late images do not
                        // land on recycled rows.
                        holder.imageView.setTag(ImageUrlBuilder2.buildImageUrl(failedData.getImageUrlList().get(0), "400", "400"));
                        final ChildViewHolder childHolder = holder;
                        imageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(failedData.getImageUrlList().get(0), "400", "400"),
                                holder.imageView, R.drawable.bg_default_goods_img_120, new ImageLoader.OnLoadCompleteListener() {

                                    public static ChangeQuickRedirect patchRedirect;

                                    @Override
                                    public void onLoadComplete(Bitmap cacheBitmap, View container, String url, ImageLoadedParams params) {
                                        if (!PatchProxy.proxy(new Object[]{cacheBitmap, container, url, params}, this, patchRedirect, false, 24775, new Class[]{Bitmap.class, View.class, String.class, ImageLoadedParams.class}, Void.TYPE).isSupported) {
                                            if (url.equals(childHolder.imageView.getTag()) && cacheBitmap != null) {
                                                childHolder.imageView.setImageBitmap(cacheBitmap);
                                            }
                                        }

                                    }
                                });

                    } else {
                        holder.imageView.setTag(null);
                        holder.imageView.setImageResource(R.drawable.bg_default_goods_img_120);
                    }

                    //设置名称
                    holder.nameText.setText(failedData.getCommodityName());

                    // Text binding repeats the active row: the name, the failure message in the
                    // same color, and the color-plus-version spec line.
                    holder.descText.setText(failedData.getInvFailMsg());
                    holder.descText.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));
                    String string = "";
                    if (CollectionUtils.isNotEmpty(failedData.getColorName())) {
                        string = failedData.getColorName() + "  ";
                    }

                    if (CollectionUtils.isNotEmpty(failedData.getVersionName())) {
                        string += failedData.getVersionName();
                    }

                    holder.specialText.setText(string);


                }

                return convertView;
            }
            return (View) result.result;
        }

        /**
         * Holds one child row's views so a recycled row skips the lookups; dividerView is only
         * filled for active rows, since only their layout is searched for it.
         */
        class ChildViewHolder {

            private ImageView imageView;
            private TextView nameText;
            private TextView descText;
            public TextView specialText;
            private View dividerView;

        }

        /**
         * Holds the views of an active header; normal headers are rebuilt each time and need no
         * holder.
         */
        public class GroupViewHolder {
            public TextView msgText;
            public LinearLayout checkMoreLayout;
        }

    }
}
