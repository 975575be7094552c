/*
 * Renders one product row of an invoice order list from a DataBean.OrderListForInvoiceDtosBean.
 * All three constructors inflate psc_view_invoice_content_item_new into this layout and cache its
 * child views. A caller then invokes bindData to load the first product image through the supplied
 * ImageLoader and to fill the name, the two description views and the quantity view. The order
 * item's target type decides which default drawable is shown when no usable image URL exists.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListRespNew;

//商品预览
public class PSCInvoiceOrderContentViewNew extends LinearLayout {

    /**
     * Because inflate is given this as its root, the layout is attached here and the returned view
     * is this layout itself, not a separate child.
     */
    View contentView;

    private TextView  nameText;
    private TextView  priceText;
    private TextView  numText;
    private TextView colorText;
    private TextView propertyText;
    private TextView returnText;
    private ImageView productImage;


    private ImageLoader imageLoader;


    /**
     * Every constructor calls initView, so the child views exist whether the view is built in code
     * or inflated from XML.
     */
    public PSCInvoiceOrderContentViewNew(Context context) {
        super(context);
        initView(context);
    }

    public PSCInvoiceOrderContentViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PSCInvoiceOrderContentViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.psc_view_invoice_content_item_new, this);
        // The casts assume each id in the inflated layout names a view of the cast type; a
        // mismatch throws ClassCastException during construction.
        productImage = (ImageView) contentView.findViewById(R.id.order_list_middlle_img_fl);

        nameText = (TextView) contentView.findViewById(R.id.order_list_middle_name_tv);
        priceText = (TextView) contentView.findViewById(R.id.order_list_middle_price_tv);
        numText = (TextView) contentView.findViewById(R.id.order_list_middle_num_tv);
        propertyText = (TextView) contentView.findViewById(R.id.order_list_middle_property_tv);
        returnText = (TextView) contentView.findViewById(R.id.order_list_middle_return_tv);

        colorText = (TextView) contentView.findViewById(R.id.order_list_middle_color_tv);
    }

    /**
     * Only the first image URL is used, requested at 400 x 400. Empty name, desc1 or desc2 values
     * clear the matching views, so a reused view does not keep its old text for those fields.
     */
    public void bindData(final PSCInvoiceOrderMainListRespNew.DataBean.OrderListForInvoiceDtosBean info, ImageLoader imageLoader, Context context) {
        this.imageLoader = imageLoader;
        // 目标类型 "2" 使用另一张默认图
        if ("2".equals(info.getOrderItemTargetType())){
            // An image is requested only when the list is non-empty and its first entry is
            // non-empty. For a list of an empty string followed by a URL, the default is shown and
            // the second URL is never tried.
            if (GeneralUtils.isNotNullOrZeroSize(info.getImageUrlList())) {
                if (!TextUtils.isEmpty(info.getImageUrlList().get(0))) {
                        // The default drawable is also passed to loadImage, matching the image set
                        // in the branches where no URL is usable.
                        imageLoader.loadImage(ImageURIBuilder.getSpellImageUrl(info.getImageUrlList().get(0), "400", "400"), productImage, R.mipmap.insurance_new_img);
                } else {
                    productImage.setImageResource(R.mipmap.insurance_new_img);
                }
            } else {
                productImage.setImageResource(R.mipmap.insurance_new_img);
            }
        }else{
            // "2".equals is null-safe, so a null target type lands here and gets
            // order_detail_product_icon.
            if (GeneralUtils.isNotNullOrZeroSize(info.getImageUrlList())) {
                if (!TextUtils.isEmpty(info.getImageUrlList().get(0))) {
                    imageLoader.loadImage(ImageURIBuilder.getSpellImageUrl(info.getImageUrlList().get(0), "400", "400"), productImage, R.mipmap.order_detail_product_icon);
                } else {
                    productImage.setImageResource(R.mipmap.order_detail_product_icon);
                }
            } else {
                productImage.setImageResource(R.mipmap.order_detail_product_icon);
            }
        }
        if (!TextUtils.isEmpty(info.getCmmdtyName())) {
            nameText.setText(info.getCmmdtyName());
        } else {
            nameText.setText("");
        }
        // desc1 goes to priceText and desc2 to numText; both texts are shown as received, with no
        // formatting.
        if (!TextUtils.isEmpty(info.getDesc1())) {
            priceText.setText(info.getDesc1());
        } else {
            priceText.setText("");
        }
        if (!TextUtils.isEmpty(info.getDesc2())) {
            numText.setText(info.getDesc2());
        } else {
            numText.setText("");
        }
        // Quantity is always written with an x prefix, so a quantity of 3 shows "x3". It goes into
        // returnText, not numText.
        returnText.setText("x"+info.getQuantity());
        // Setting a listener makes contentView clickable, so this row takes the taps that land on
        // it.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


}
