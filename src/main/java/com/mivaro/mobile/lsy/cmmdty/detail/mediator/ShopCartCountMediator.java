/*
 * Shows the cart badge from the count string carried by the request result. A missing, empty or
 * "0" count hides the badge, and any other value is shown with a background chosen by its length.
 * A failed request is only logged.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

public class ShopCartCountMediator extends ViewMediator {

    public ShopCartCountMediator(CmmdtyDetailActivity activity) {
        super(activity);
    }

    @Override
    public String getTag() {
        tag = "ShopCartCountVM";
        return tag;
    }

    @Override
    public void onRequestSuccess(CommodityInfoSet result) {
        super.onRequestSuccess(result);
        refreshCartCount(result);
    }

    /**
     * 请求购物车数量，成功
     */
    public void refreshCartCount(CommodityInfoSet result) {
        String cartNum = result.cartNum;
        // A null count hides the badge directly. Any other value, including an empty string, goes
        // through showCartNumber.
        if (cartNum != null) {
            showCartNumber(cartNum);
        } else {
            viewHolder.cartNumsText.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新购物车数量
     *
     * @param cartNum
     */
    private void showCartNumber(String cartNum) {
        if (TextUtils.isEmpty(cartNum) || cartNum.equals("0")) {
            viewHolder.cartNumsText.setVisibility(View.GONE);
        } else {
            viewHolder.cartNumsText.setVisibility(View.VISIBLE);
            // Width is chosen by character count, not numeric value. For example, "7" shows "7"
            // with the one-digit background, "42" shows "42" with the two-digit background, and
            // "120" shows the more-than-99 text with the wide background.
            int length = cartNum.length();
            if (length < 3) {
                viewHolder.cartNumsText.setText(cartNum);
            } else {
                viewHolder.cartNumsText.setText(activity.getResources().getString(R.string.cydl_more_than_99));
            }
            viewHolder.cartNumsText.setBackgroundResource(length < 2 ? R.drawable.cydl_bg_cart_nums_one : (length < 3 ? R.drawable.cydl_bg_cart_nums_two : R.drawable.cydl_bg_cart_nums_more));
        }
    }

    @Override
    public void onRequestFail(CommodityInfoSet result, ErrorBean errorBean) {
        super.onRequestFail(result, errorBean);
        // Only logs, so the badge keeps its previous state after a failed request.
        showCartError(result, errorBean.getErrorMsg());
    }

    /**
     * 请求购物车数量，失败
     *
     * @param result
     * @param error
     */
    private void showCartError(CommodityInfoSet result, String error) {
        LogUtils2.debug(tag, "showShopCartNumberError: " + error);
    }
}
