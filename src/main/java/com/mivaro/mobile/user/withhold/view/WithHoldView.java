/*
 * Callbacks a withholding screen implements to receive loaded settings, option lists and sign
 * info, commit and rescission results, messages, loading state and load or submit errors. An
 * implementer may leave callbacks it has no use for empty, as WithHoldSelectListActivity does.
 */
package com.mivaro.mobile.user.withhold.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.withhold.bean.WithHoldResDetailBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSettingResponseBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSignInfoResponseBean;

import java.util.List;

public interface WithHoldView extends BaseView {

    void showSetting(WithHoldSettingResponseBean.DataBean dataBean);

    void showDetails(List<WithHoldResDetailBean> details);

    void showSignInfo(WithHoldSignInfoResponseBean.DataBean signInfoBean);

    void close();

    void showMessage(String msg);

    void onCommitResult(BaseRespBean baseRespBean);

    void showCommitError(String msg);

    void onRescissionResult(BaseRespBean baseRespBean);

    void onEnterpriseRescissionResult(BaseRespBean baseRespBean);

    void showLoading();

    void onLoadError();

    void onSubmitError();
}
