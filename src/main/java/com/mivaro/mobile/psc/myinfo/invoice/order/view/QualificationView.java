/*
 * Callbacks for a qualification screen, added to BaseView's: a submit result, loaded qualification
 * info, a code-and-message notice and a titled dialog message.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;

/**
 * 资质
 */

public interface QualificationView extends BaseView {

    void showQualificationSubmit(DoQualificationBean doQualificationBean);

    void showQualificationInfo(QualificationVoInfo qualificationVoInfo);

    void showQualificationMessage(String code, String msg);

    void showQualificationDialog(String title, String msg);
}
