/*
 * Callback through which the edit screen learns whether saving succeeded.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.view;

import com.mivaro.mobile.psc.common.view.BaseView;

/**
 * 修改个人信息结果
 */
public interface ModifyNameView extends BaseView {

    void showModifyResult(boolean success);
}
