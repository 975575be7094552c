/*
 * Groups the pay type list contract with the cancel hooks of the validation page.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;

import java.util.List;

/**
 * 支付方式列表（任务 86）与补录支付页的取消回调
 */
public interface PayTypeListener {

    interface PayTypeView extends BaseView {
        void onPayTypesLoaded(List<MobilePayType.PayType> payTypes);

        void onGetPayTypeListFail(int code, String msg);
    }

    /**
     * Presenter and Model share a single call that takes the pay type as a string.
     */
    interface Presenter {
        void selectPayType(String payType);
    }

    interface Model {
        void selectPayType(String payType);
    }

    /**
     * Because it extends PayTypeView, an implementer also receives the pay type list callbacks
     * along with the two cancel callbacks.
     */
    interface PayValidateListener extends PayTypeView {
        void onPreValidationCancel();

        void onPaymentCancel();
    }
}
