/*
 * Bottom-anchored dialog that lists cart products that failed a stock or purchase check, grouped
 * by wholesaler in an expandable list. The constructor inflates the layout, binds the views,
 * styles the window and fills the fail-code map in that order, so the views exist before any
 * public method runs. Callers pick the visible buttons with updateButtons, wire clicks with
 * setListener, and pass the failed groups to showFailedProducts, which builds a fresh
 * InventoryAdapter and expands every group. Group clicks are consumed so groups stay open, and
 * each product row takes its description text and color from the map by the product's fail code.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.FailedProdsList;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;

import java.util.HashMap;
import java.util.List;

public class PSCProductInventoryDialog extends Dialog implements ExpandableListView.OnGroupClickListener {
    /**
     * Receives close and go-back clicks; the handlers installed in setListener read this field at
     * click time.
     */
    private InventoryDialogListener listener;
    private TextView closeButton;
    private TextView goBackButton;
    private TextView titleView;
    private ExpandableListView listView;
    /**
     * Replaced on every showFailedProducts call and null until the first one.
     */
    private InventoryAdapter adapter;
    /**
     * Maps a product's fail code to the message used for its description row; filled once in
     * initFailMessages, and a code not put there looks up null.
     */
    private HashMap<String, String> failMessages = new HashMap<>();
    private ImageLoader imageLoader;

    private final String failMessage01 = "";
    private final String failMessage02 = "";
    private final String failMessage03 = "";
    private final String failMessage06 = "";
    /**
     * Reads as "remaining quota is not enough"; stored under fail code 07.
     */
    private final String quotaShortMessage = "剩余配额不足";
    /**
     * Reads as "the product has a purchase limit and the quantity is not enough"; stored under
     * code 05, and bindChildView matches it to show the inventory quantity in pub_color_FF4040
     * instead of a message.
     */
    private final String limitedQuantityShortMessage = "商品存在限购，且数量不足";
    private final String failMessage08 = "";
    private final String failMessage09 = "";


    public PSCProductInventoryDialog(Context context, ImageLoader loader) {
        super(context, R.style.image_select_dialog);
        // setContentView must come before bindViews, because findViewById only finds views of the
        // inflated layout.
        setContentView(R.layout.psc_dialog_cart2_product_inventory_list);
        bindViews();
        applyWindowStyle();
        initFailMessages(loader);
    }


    /**
     * Full width, content height, anchored to the bottom with the dialog_style animation; outside
     * touches do not cancel it, so it closes through the buttons, the back key or dismiss.
     */
    private void applyWindowStyle() {
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.dialog_style);//设置窗口弹出动画
        setCanceledOnTouchOutside(false);
    }

    private void bindViews() {
        closeButton = (TextView) findViewById(R.id.close);
        goBackButton = (TextView) findViewById(R.id.go_back_shopcart);
        titleView = (TextView) findViewById(R.id.product_inventory_title);
        listView = (ExpandableListView) findViewById(R.id.list_view);
        listView.setOnGroupClickListener(this);
    }


    /**
     * Eight codes are mapped and 04 is not among them, so a 04 code looks up null. The loader
     * passed to the constructor is also kept here, because bindChildView uses it for every product
     * image.
     */
    private void initFailMessages(ImageLoader imageLoader) {
        failMessages.put("01", failMessage01);
        failMessages.put("02", failMessage02);
        failMessages.put("03", failMessage03);
        failMessages.put("05", limitedQuantityShortMessage);
        failMessages.put("06", failMessage06);
        failMessages.put("07", quotaShortMessage);
        failMessages.put("08", failMessage08);
        failMessages.put("09", failMessage09);
        this.imageLoader = imageLoader;
    }

    /**
     * Style 1 or any unknown style hides the close button, 2 shows it, and 0 shows both close and
     * go-back. No style hides go-back, so it keeps the visibility the layout or an earlier 0 call
     * gave it.
     */
    public void updateButtons(int style) {
        if (1 == style) {
            hideView(closeButton);
        } else if (2 == style) {
            showView(closeButton);
        } else if (0 == style) {
            showView(closeButton);
            showView(goBackButton);
        } else {
            hideView(closeButton);
        }
    }

    public void setGoBackText(String text) {
        goBackButton.setText(text);
    }

    /**
     * Both helpers change visibility only when it differs from the target state.
     */
    private void hideView(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    private void showView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A null listener removes both click handlers. Otherwise close forwards straight to
     * onCloseClick, while a go-back tap is dropped when TimesUtils reports a fast double click, so
     * quick repeated taps send one go-back.
     */
    public void setListener(InventoryDialogListener l) {
        this.listener = l;
        if (null == listener) {
            closeButton.setOnClickListener(null);
            goBackButton.setOnClickListener(null);
        } else {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCloseClick();
                }
            });

            goBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TimesUtils.isFastDoubleClick()) {
                        listener.onGoBackClick();
                    }
                }
            });
        }
    }

    /**
     * Builds a new adapter over the given list each call instead of updating the old one, and a
     * null list yields zero groups. Every group is expanded right after setAdapter, and
     * onGroupClick keeps them from collapsing.
     */
    public void showFailedProducts(List<PSCCart2FailedProds> failedProducts) {
        adapter = new InventoryAdapter(failedProducts, getContext());
        listView.setAdapter(adapter);
        final int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }
    }

    public interface InventoryDialogListener {
        void onCloseClick();

        void onGoBackClick();
    }


    /**
     * Returning true marks the click as handled, so the list neither expands nor collapses the
     * group.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * Adapter over wholesaler groups (PSCCart2FailedProds) and their failed products
     * (FailedProdsList). It holds the caller's list by reference, and the counts treat a null
     * list, group or product list as zero entries.
     */
    class InventoryAdapter extends BaseExpandableListAdapter {

        public InventoryAdapter(List<PSCCart2FailedProds> failedProducts, Context context) {
            this.failedProducts = failedProducts;
            this.context = context;
        }

        private List<PSCCart2FailedProds> failedProducts;
        private Context context;

        @Override
        public int getGroupCount() {
            return failedProducts == null ? 0 : failedProducts.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return failedProducts == null ||
                    failedProducts.get(groupPosition) == null ||
                    failedProducts.get(groupPosition).getFailedProdsList() == null ? 0 : failedProducts.get(groupPosition).getFailedProdsList().size();
        }

        @Override
        public Object getGroup(int position) {
            return getGroupItem(position);
        }


        /**
         * Unlike the counts, these accessors do no null checks, so they rely on positions within
         * the counts the adapter reported.
         */
        public PSCCart2FailedProds getGroupItem(int i) {
            return failedProducts.get(i);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildItem(groupPosition, childPosition);
        }

        public FailedProdsList getChildItem(int groupPosition, int childPosition) {
            return failedProducts.get(groupPosition).getFailedProdsList().get(childPosition);
        }

        /**
         * Ids are positions and hasStableIds returns false, so an id does not follow a product
         * when the list changes.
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
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            return bindGroupView(groupPosition, isExpanded, view, viewGroup);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            return bindChildView(groupPosition, childPosition, isLastChild, view, viewGroup);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Reuses a recycled row through the WholesalerHolder in its tag, or inflates a new row and
         * stores a holder for it.
         */
        private View bindGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
            WholesalerHolder holder;
            if (view == null) {
                holder = new WholesalerHolder();
                view = LayoutInflater.from(context).inflate(R.layout.psc_list_item_cart1_inventory_product, null, false);
                holder.shopIcon = (ImageView) view.findViewById(R.id.iv_cart1_shop_icon);
                holder.shopName = (TextView) view.findViewById(R.id.tv_cart1_shop_name);
                view.setTag(holder);
            } else {
                holder = (WholesalerHolder) view.getTag();
            }
            PSCCart2FailedProds product = getGroupItem(groupPosition);
            if (product != null) {//供应商显示的逻辑
                // A wholesaler code equal to the ten-zero constant gets one title drawable as the
                // icon background, and every other code gets psc_cart1_group_c_title; the name
                // comes from the group either way.
                if ("0000000000".equals(product.getWholesalerCode())) {
                    holder.shopIcon.setBackgroundResource(R.drawable.psc_cart1_group_suning_title);
                } else {
                    holder.shopIcon.setBackgroundResource(R.drawable.psc_cart1_group_c_title);

                }
                holder.shopName.setText(product.getWholesalerName());
            }
            return view;
        }

        public class WholesalerHolder {
            public ImageView shopIcon;
            public TextView shopName;
        }

        /**
         * Same holder reuse as the group row, for the product image, name, description and divider
         * views.
         */
        private View bindChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
            ProductHolder holder;
            if (view == null) {
                holder = new ProductHolder();
                view = LayoutInflater.from(context).inflate(R.layout.psc_list_item_cart2_product_inventory, null);
                holder.imageView = (ImageView) view.findViewById(R.id.iv_cart2_invalid_item_img);
                holder.nameView = (TextView) view.findViewById(R.id.tv_cart2_product_name);
                holder.descView = (TextView) view.findViewById(R.id.tv_cart2_product_desc);
                holder.dividerView = view.findViewById(R.id.product_inventory_line);
                view.setTag(holder);
            } else {
                holder = (ProductHolder) view.getTag();
            }
            FailedProdsList product = getChildItem(groupPosition, childPosition);
            if (product != null) {
                //图片
                if (product.getImageUrlList() != null && GeneralUtils.isNotNullOrZeroSize(product.getImageUrlList())) {
                    // The 400 by 400 URL is stored as the view's tag before loading, and the
                    // callback sets the bitmap only if the tag still equals the loaded URL. A
                    // recycled row since bound to another product, or to none, carries a different
                    // or null tag, so a late load cannot put the wrong picture on it.
                    holder.imageView.setTag(ImageURIBuilder.getImageUrl(product.getImageUrlList().get(0),
                            "400", "400"));
                    final ProductHolder finalHolder = holder;
                    imageLoader.loadImage(ImageURIBuilder.getImageUrl(product.getImageUrlList().get(0), "400",
                            "400"), holder.imageView,
                            R.mipmap.default_backgroud,
                            new ImageLoader.OnLoadCompleteListener() {
                                @Override
                                public void onLoadComplete(Bitmap bitmap, View view, String url, ImageLoadedParams params) {
                                    if (url.equals(finalHolder.imageView.getTag())) {
                                        finalHolder.imageView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                } else {
                    // Clearing the tag makes any pending load for this view fail the URL check.
                    holder.imageView.setTag(null);
                    holder.imageView.setImageResource(R.mipmap.default_backgroud);
                }
                //名称
                holder.nameView.setText(product.getCommodityName());
                //描述
                if (failMessage01.equals(failMessages.get(product.getInvFailCode()))) {
                    holder.descView.setText("" + product.getInvQuantity() + "");
                    holder.descView.setTextColor(context.getResources().getColor(R.color.pub_color_FF4040));
                } else if (limitedQuantityShortMessage.equals(failMessages.get(product.getInvFailCode()))) {
                    holder.descView.setText("" + product.getInvQuantity() + "");
                    holder.descView.setTextColor(context.getResources().getColor(R.color.pub_color_FF4040));
                } else {
                    holder.descView.setText(failMessages.get(product.getInvFailCode()));
                    holder.descView.setTextColor(context.getResources().getColor(R.color.pub_color_FFB300));
                }

            }
            return view;
        }

        class ProductHolder {
            private ImageView imageView;
            private TextView nameView;
            private TextView descView;
            private View dividerView;
        }
    }
}
