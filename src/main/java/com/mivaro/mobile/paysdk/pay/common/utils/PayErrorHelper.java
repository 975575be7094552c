package com.mivaro.mobile.paysdk.pay.common.utils;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;

/**
 * A failed SMS payment's code on its page (ResponseErrorHandler's result dialog), with the pay way
 * that was checked, for "pay another way".
 */
public class PayErrorHelper extends ResponseErrorHandler {

    public PayErrorHelper(BaseFragment callback, BaseActivity activity) {
        super(callback, activity);
    }

    public void setCheckedModel(int checkedModel) {
        setPayType(checkedModel);
    }
}
