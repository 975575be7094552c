/*
 * Shows one order line item in a chat as a product row: icon, name, price and quantity. It also
 * has a supplier header, a top divider and a right arrow whose visibility callers toggle. The
 * constructor inflates view_chat_order_item, adds it as a full-size child and caches its child
 * views in initComponet, so the setters rely on construction having finished. setOrderItemProduct
 * stores the order and item and renders the item at once. Every method first consults PatchProxy
 * with the static changeQuickRedirect and skips its body when the proxy reports the call
 * supported.
 */
package com.mivaro.mobile.yunxin.view.orderview;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoEntity;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

public class ChatOrderItemView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mProductSupplier;

    private TextView mProductSupplierStatus;

    private TextView mProductTopLine;

    private ImageView mProductIcon;

    private TextView mProductInfoName;

    private TextView mProductInfoPrice;

    private TextView mProductInfoQuantity;

    private OrderInfoEntity mOrderInfo;

    private OrderItemInfoEntity mOrderItemInfo;

    private Context mContext;

    /**
     * Holds the last icon URL built by showOrderItemProduct; it is overwritten on each render and
     * left as is when there is no part number.
     */
    private String mImageURL;

    private View mlayout;

    private LinearLayout mSupplierLayout;

    private ImageView mRightView;

    public ChatOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the XML root's own layout params are dropped and the
        // MATCH_PARENT params passed to addView apply instead.
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.view_chat_order_item, null);
        addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initComponet(layout);
    }

    /**
     * Looks up every child view once so that later setters and rendering work on cached
     * references. A missing id would leave a field null and make the matching setter throw.
     */
    private void initComponet(View layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 43938, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mProductTopLine = (TextView) layout.findViewById(R.id.order_list_item_topline);
        mlayout = layout.findViewById(R.id.product_info_layout);
        mProductSupplier = (TextView) layout.findViewById(R.id.product_supplier_text);
        mSupplierLayout = (LinearLayout) layout.findViewById(R.id.order_supplier_layout);
        mProductSupplierStatus = (TextView) layout.findViewById(R.id.product_supplier_status);
        mProductIcon = (ImageView) layout.findViewById(R.id.product_icon);
        mRightView = (ImageView) layout.findViewById(R.id.iv_toRight);

        mProductIcon = (ImageView) layout.findViewById(R.id.product_icon);
        mProductInfoName = (TextView) layout.findViewById(R.id.product_info_name);
        mProductInfoPrice = (TextView) layout.findViewById(R.id.product_info_price);
        mProductInfoQuantity = (TextView) layout.findViewById(R.id.product_info_quantity);
    }

    /**
     * 展示商品信息
     */
    private void showOrderItemProduct() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String prodId = mOrderItemInfo.getPartNumber();
        // A null or empty part number gives no URL to build, so the placeholder drawable is shown
        // instead of loading an image.
        if (prodId != null && !"".equals(prodId)) {
            String supplierCode = mOrderItemInfo.getVendorCode();
            // ChatUtils.isGetHighQuality decides the size argument passed to the URL builder: 160
            // when it returns true, 100 otherwise.
            if (ChatUtils.isGetHighQuality(mContext)) {
                // An empty or null vendor code is replaced by a fixed default code, so the builder
                // always receives a non-empty supplier value.
                mImageURL = ImageUrlBuilder.buildImgMoreURI(prodId, TextUtils.isEmpty(supplierCode) ? "0000000000" : supplierCode, 1,
                        160);
            } else {
                mImageURL = ImageUrlBuilder.buildImgMoreURI(prodId, TextUtils.isEmpty(supplierCode) ? "0000000000" : supplierCode, 1,
                        100);
            }
            if (mContext != null) {
                // The same placeholder drawable used when there is no part number is handed to
                // Meteor along with the URL and target icon view.
                Meteor.with(mContext).loadImage(mImageURL, mProductIcon,
                        R.drawable.default_background_small);
            }
        } else {
            mProductIcon.setImageResource(R.drawable.default_background_small);
        }
        mProductInfoName.setText(mOrderItemInfo.getProdName());
        String updatePriceStr = "<font color=\"#fc7c26\">¥</font><font color=\"#fc7c26\">"
                + StringUtils.formatePrice(mOrderItemInfo.getPrice()) + "</font>";
        Spanned updatePriceText = Html.fromHtml(updatePriceStr);
        // The price view gets plain text: ¥ followed by the item price passed through
        // StringUtils.formatePrice.
        mProductInfoPrice.setText("¥" + StringUtils.formatePrice(mOrderItemInfo.getPrice()));
        String updateQuantityStr = "<font color=\"#898989\">" + StringUtils.formateNum(mOrderItemInfo.getQuantity())
                + "</font>";
        Spanned updateQuantityText = Html.fromHtml(updateQuantityStr);
        // The quantity view gets the 数量: label followed by the item quantity passed through
        // StringUtils.formateNum.
        mProductInfoQuantity.setText("数量:" + StringUtils.formateNum(mOrderItemInfo.getQuantity()));
    }

    /**
     * 是否显示供应商筐
     */
    public void setSupplierLayoutVisible(boolean isVisible) {
        // The boolean argument is boxed as a Byte of 1 or 0 for PatchProxy, while the declared
        // parameter type stays boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43940, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isVisible) {
            mSupplierLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden supplier row takes no space and the item row
            // moves up.
            mSupplierLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示顶部线
     */
    public void setProductTopLineVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43941, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isVisible) {
            mProductTopLine.setVisibility(View.VISIBLE);
        } else {
            // GONE here also removes the divider's space rather than leaving a blank gap.
            mProductTopLine.setVisibility(View.GONE);
        }
    }

    /**
     * 赋值
     */
    public void setOrderItemProduct(OrderInfoEntity orderInfo, OrderItemInfoEntity orderItem) {
        if (PatchProxy.proxy(new Object[]{orderInfo, orderItem}, this, changeQuickRedirect, false, 43942, new Class[]{OrderInfoEntity.class, OrderItemInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both entities are stored before rendering because showOrderItemProduct reads
        // mOrderItemInfo. A null orderItem therefore throws there on the first getter.
        mOrderInfo = orderInfo;
        mOrderItemInfo = orderItem;
        showOrderItemProduct();
    }

    /**
     * 右箭头是否显示
     */
    public void setRightVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43943, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            mRightView.setVisibility(View.VISIBLE);
        } else {
            // The arrow is removed from layout, so the remaining row content can use its width.
            mRightView.setVisibility(View.GONE);
        }
    }
}
