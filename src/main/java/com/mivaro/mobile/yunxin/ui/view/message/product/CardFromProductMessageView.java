/*
 * Renders a product card inside a chat message and handles taps on it. After findView has located
 * the views, each showMessage call fills in the name, a three-part price and a product image. The
 * three price parts are the currency sign, the integer part, and the dot with its decimals.
 * showMessage also stores the product so later clicks can use it. A tap on the send button asks
 * the presenter to send the product link, and a tap on the card body calls the activity's back
 * action.
 */
package com.mivaro.mobile.yunxin.ui.view.message.product;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseMessageView;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 卡片消息 view----商品卡片
 */

public class CardFromProductMessageView extends BaseMessageView implements View.OnClickListener{


    /**
     * The price is spread over three views: mProductPriceRMB holds the currency sign, and
     * mProductPrice holds the integer part, or the whole text when it is not a number.
     * mProductPriceDot holds the dot and the decimals.
     */
    private ImageView mGoodsImage;
    private TextView mProductName;
    private TextView mProductPrice;
    private TextView mProductPriceRMB;
    private TextView mProductPriceDot;

    private View mContentView;

    /**
     * Product of the last message shown; onClick reads its goods URL, so it stays null until
     * showMessage receives a message with product info.
     */
    private ProductsInfoEntity mProductsInfo;
    /**
     * Robust patch hook checked at the top of most methods here; when PatchProxy reports
     * isSupported, the patched result is used and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public CardFromProductMessageView(Context context) {
        this(context, null);
    }

    public CardFromProductMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_from_goods_view;
    }

    @Override
    @CallSuper
    public void findView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The parent's views are located first; the fields below must be set before showMessage,
        // which reads mContentView and the price views without null checks.
        super.findView();

        mGoodsImage = (ImageView) findViewById(R.id.goods_image);
        mProductName = (TextView) findViewById(R.id.product_name);
        mProductPrice = (TextView) findViewById(R.id.product_price);
        mProductPriceDot = (TextView) findViewById(R.id.product_price_dot);
        mProductPriceRMB = (TextView) findViewById(R.id.product_price_Y);

        mContentView = findViewById(R.id.goods_info);
        mContentView.setOnClickListener(this);
        findViewById(R.id.product_bt).setOnClickListener(this);

    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversationEntity, List<MsgEntity> msgEntities, int pos) {
        if (PatchProxy.proxy(new Object[]{activity, msgEntity, conversationEntity, msgEntities, new Integer(pos)}, this, changeQuickRedirect, false, 43542, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.showMessage(activity, msgEntity, conversationEntity, msgEntities, pos);


        // Runs before the null check, so even a message without product info gets its spacing:
        // position 0 gets a 10dp top margin and every other position gets 20dp.
        resetTopMargin(mPosition == 0);

        // With no message or no product info the method stops here, so the name, price and image
        // keep what they showed before.
        if (mMessage == null || msgEntity.getProductsInfo() == null) {
            return;
        }
        ProductsInfoEntity productsInfoEntity = msgEntity.getProductsInfo();
        this.mProductsInfo = productsInfoEntity;

        mProductName.setText(productsInfoEntity.getGoodsName());


        // The branches below handle three shapes of this text: empty, text that fails isPrice
        // (shown whole as a label), and a number with an optional leading ¥.
        String price = ChatUtils.getGoodsPrice(productsInfoEntity.getGoodsPrice());

        //处理标价
        if (TextUtils.isEmpty(price)) {
            mProductPrice.setText("");
            ViewUtils.setViewVisibility(mProductPriceRMB, View.GONE);
            ViewUtils.setViewVisibility(mProductPriceDot, View.GONE);
        } else {
            //解析拼接标价
            boolean isPrice = isPrice(price);

            if (!isPrice) {//为暂不销售，字符串
                mProductPrice.setText(price);
                //隐藏￥
                ViewUtils.setViewVisibility(mProductPriceRMB, View.GONE);
                ViewUtils.setViewVisibility(mProductPriceDot, View.GONE);
            } else {
                //显示￥
                ViewUtils.setViewVisibility(mProductPriceRMB, View.VISIBLE);
                ViewUtils.setViewVisibility(mProductPriceDot, View.VISIBLE);

                mProductPriceRMB.setText("¥ ");

                String p = price;
                // The ¥ is removed because the sign has its own view. Example: "¥12.5" becomes
                // "12.5", and the split gives "12" and "5", so the views show "¥ ", "12" and ".5";
                // "8" has no dot and shows ".00".
                if (price.indexOf("¥") != -1) {
                    p = price.replace("¥", "");
                }


                String strPrice[] = p.split("\\.");
                String priceMain = strPrice[0];
                mProductPrice.setText(priceMain);

                String priceSub = "00";
                if (strPrice.length > 1) {
                    priceSub = strPrice[1];
                }

                mProductPriceDot.setText("." + priceSub);

            }
        }


        // 开关控制是否使用商品自带的图片地址
        String imageUrl = "";
        // The product's own image URL is used only when this switch is on and the URL is not
        // empty; otherwise a URL is built from the product number.
        if(YxSwitchManager.getInstance().getNeedProductUrlSwitch(context)){
            imageUrl = productsInfoEntity.getGoodsImage();
        }
        String color = productsInfoEntity.getSc();
        if (TextUtils.isEmpty(imageUrl)) {
            // For product types temai, HWG and LY the second argument comes from getGroupmember,
            // and for all other types from getSc; either one falls back to a string of ten zeros
            // when empty.
            if ("temai".equals(productsInfoEntity.getProductType())
                    || "HWG".equals(productsInfoEntity.getProductType())
                    || "LY".equals(productsInfoEntity.getProductType())) {
                imageUrl = ImageUrlBuilder.buildImgMoreURI(productsInfoEntity.getPno(), TextUtils.isEmpty(productsInfoEntity.getGroupmember()) ? "0000000000" : productsInfoEntity.getGroupmember(), 1, 100);
            } else {
                imageUrl = ImageUrlBuilder.buildImgMoreURI(productsInfoEntity.getPno(), TextUtils.isEmpty(color) ? "0000000000" : color, 1, 100);
            }
        }

        if (null != context) {

            Meteor.with(context)
                    .loadImage(imageUrl, mGoodsImage,
                            R.drawable.default_background_band_edge_small);

        }
    }

    /**
     * Changes topMargin on the content view's existing layout params in place; the cast requires
     * the parent layout to supply margin params.
     */
    private void resetTopMargin(boolean isFirst) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43543, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        if (isFirst) {
            params.topMargin = DimenUtils.dip2px(getContext(), 10.0f);
        } else {
            params.topMargin = DimenUtils.dip2px(getContext(), 20.0f);
        }
    }

    /**
     * 判断是否是服务端消息
     */
    @Override
    public boolean isServerMsg() {
        // A card counts as a server message when the bound message was received; with no message
        // bound the answer is false.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43544, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mMessage == null) {
            return false;
        }
        return this.mMessage.isReceiveMsg();
    }


    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43545, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int vId = view.getId();
        // The send button passes the stored product's goods URL to the presenter and does nothing
        // when either is missing; any other view, here the card body, triggers the activity's back
        // action.
        if (vId == R.id.product_bt) {
            if (mPresenter != null && mProductsInfo != null) {
                mPresenter.sendGoodsLinkMsg(mProductsInfo.getGoodsUrl());
            }
        } else {// 其他
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        }
    }


    /**
     * 判断是否为标价格式
     */
    private boolean isPrice(String value) {
        // Accepts an optional leading ¥, then either a single 0 or an integer with no leading
        // zero, then optionally a dot with at most two digits. Examples: "¥12.50", "0.5" and "12."
        // match; "012", "1.234" and "¥ 12" do not. Any exception counts as not a price.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 43546, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            Pattern pattern = Pattern.compile("^(\u00A5)?(([1-9]\\d*)|([0]))(\\.(\\d){0,2})?$");
            Matcher matcher = pattern.matcher(value);
            return matcher.matches();
        } catch (Exception e) {

        }
        return false;
    }
}
