package com.mivaro.mobile.user.receiveaddr.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

/**
 * What the presenter tells its screen (the implementing activity).
 */
public interface ReceiveAddrView extends BaseView {



    void onSaveSuccess();

    void onSaveFailed();

    void onDeleteSuccess();

    void onDeleteFailed();

    void onShowLoading();

    void onHideLoading();
}
