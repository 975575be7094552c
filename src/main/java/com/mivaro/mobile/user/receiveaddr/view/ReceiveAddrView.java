package com.mivaro.mobile.user.receiveaddr.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;

/**
 * What the presenter tells its screen (the implementing activity).
 */
public interface ReceiveAddrView extends BaseView {

    void onAddressResolved(PSCAddress pscAddress);

    void onAddressSelected(PSCAddress selectedAddr);

    void onSaveSuccess();

    void onSaveFailed();

    void onDeleteSuccess();

    void onDeleteFailed();

    void onShowLoading();

    void onHideLoading();
}
