package com.mivaro.mobile.user.homepage.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.homepage.bean.OrderNumInfo;
import com.mivaro.mobile.user.payment.bean.PaymentBean;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;

import java.util.List;

/**
 * What the order status presenter tells the account tab (AccountFragment), by the names the tab implements.
 */
public interface HomepageView extends BaseView {

    void toLogin();

    void onLoadStart();

    void onLoadFinish();

    /** A request failed; the id says which (9 to-pay count, 16 to-receive count, 18 payments, 19/20 member, 38 feedback). */
    void onLoadFailed(int position);

    void showWaitPayOrderNum(String number);

    void showWaitReceiptOrderNum(String number);

    void onLoggedIn();

    void onNotLoggedIn();

    void showOrderNum(OrderNumInfo info);

    void showCoinInfo(String s, String lCode);

    void showCloseToExpire(boolean closeToExpire);

    void showPayments(List<PaymentBean> list);

    void showFeedbackNum(String number);

    void onWithholdClosed(BaseRespBean info);

    void showRespError(BaseRespBean info);

    void showMemberInfo(MemberInfoModel.DataBean dataBean);

    void showLoadingView(boolean isLevelChange);

    void hideLoadingView();
}
