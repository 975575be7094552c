/*
 * Forwards user actions to a WithHoldRepository and turns its network results into calls on the
 * attached WithHoldView. Each request method calls exactly one data source method and returns at
 * once. Results arrive later in onTaskResult, which dispatches on the task id from 1 to 6. For ids
 * 1 to 5, a response counts as success only when the net result succeeds, carries data, and that
 * bean's code equals "000000". Id 6 relies on the bean's own isSuccess instead. Nothing reaches
 * the view while the view field is null.
 */
package com.mivaro.mobile.user.withhold.presenter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.user.withhold.bean.WithHoldSelectListResponseBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSettingResponseBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSignInfoResponseBean;
import com.mivaro.mobile.user.withhold.view.WithHoldView;
import com.mivaro.mobile.user.withhold.model.WithHoldDataSource;
import com.mivaro.mobile.user.withhold.model.WithHoldRepository;

/**
 * 代扣Presenter
 */
public class WithHoldPresenter extends BasePresenter<WithHoldView> {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and used by every request method.
     */
    private WithHoldDataSource dataSource;

    /**
     * The repository gets this presenter. Its task results come back through onTaskResult and
     * the array overload of onTaskResult.
     */
    public WithHoldPresenter(SuningLsyBaseActivity context) {
        dataSource = new WithHoldRepository(this, context);
    }

    /**
     * 查询设置
     */
    public void requestSetting() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns before any result exists; the outcome reaches the view only later, through
        // onTaskResult.
        dataSource.getWithHoldSetting();
    }

    /**
     * 加载选择列表
     */
    public void requestSelectList(String type, String code) {
        if (PatchProxy.proxy(new Object[]{type, code}, this, patchRedirect, false, 38342, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // type and code are passed through unchanged; no checks happen here.
        dataSource.getWithHoldSelect(type, code);
    }

    /**
     * 提交选择结果
     */
    public void commitSelect(String type, String code) {
        if (PatchProxy.proxy(new Object[]{type, code}, this, patchRedirect, false, 38343, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        dataSource.commitWithHoldSelect(type, code);
    }

    /**
     * 查询签约信息
     */
    public void requestSignInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataSource.getWithHoldSignInfo();
    }

    /**
     * 解约
     */
    public void requestRescissionInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataSource.getWithHoldRescissionInfo();
    }

    /**
     * 企业解约
     */
    public void requestEnterpriseRescissionInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataSource.getEnterpriseRescissionInfo();
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 38347, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTaskResult(task, result);
        // super runs first, so the base presenter sees every result, even a null one. After that,
        // a null result or a null view ends handling with no view callback.
        if (result == null) {
            return;
        }
        if (view == null) {
            return;
        }
        // Each task id decides how the data is cast and which view method reports the outcome. An
        // id outside 1 to 6 is ignored.
        switch (task.getId()) {
            case 1:
                //查询设置
                if (result.isSuccess() && (result.getData() != null)) {
                    WithHoldSettingResponseBean settingResponseBean = (WithHoldSettingResponseBean) result.getData();
                    if (settingResponseBean != null && !TextUtils.isEmpty(settingResponseBean.getCode())) {
                        if ("000000".equals(settingResponseBean.getCode())) {
                            view.showSetting(settingResponseBean.getData());
                        } else {
                            view.onLoadError();
                        }
                    } else {
                        view.onLoadError();
                    }
                } else {
                    view.onLoadError();
                }
                break;
            case 2:
                //查询列表
                if (result.isSuccess() && (result.getData() != null)) {
                    WithHoldSelectListResponseBean selectListBean = (WithHoldSelectListResponseBean) result.getData();
                    if (selectListBean != null && !TextUtils.isEmpty(selectListBean.getCode())) {
                        if ("000000".equals(selectListBean.getCode())) {
                            view.showDetails(selectListBean.getData());
                        } else {
                            view.onLoadError();
                        }
                    } else {
                        view.onLoadError();
                    }
                } else {
                    view.onLoadError();
                }
                break;
            case 3:
                //提交
                if (result.isSuccess() && (result.getData() != null)) {
                    BaseRespBean commitBean = (BaseRespBean) result.getData();
                    if (commitBean != null && !TextUtils.isEmpty(commitBean.getCode())) {
                        if ("000000".equals(commitBean.getCode())) {
                            view.close();
                        } else {
                            view.showMessage(commitBean.getMsg());
                        }
                    } else {
                        view.showMessage(commitBean.getMsg());
                    }
                } else {
                    view.showMessage(result.getErrorMessage());
                }
                break;
            case 4:
                //查询签约
                if (result.isSuccess() && (result.getData() != null)) {
                    WithHoldSignInfoResponseBean signInfoResponseBean = (WithHoldSignInfoResponseBean) result.getData();
                    if (signInfoResponseBean != null && !TextUtils.isEmpty(signInfoResponseBean.getCode())) {
                        if ("000000".equals(signInfoResponseBean.getCode())) {
                            view.showSignInfo(signInfoResponseBean.getData());
                        } else {
                            view.onCommitResult(signInfoResponseBean);
                        }
                    } else {
                        view.onCommitResult(signInfoResponseBean);
                    }
                } else {
                    view.onCommitResult((BaseRespBean) null);
                }
                break;
            case 5:
                // A "000000" code here calls showLoading. The failure paths go to showCommitError,
                // with either the bean's message or the net error message.
                if (result.isSuccess() && (result.getData() != null)) {
                    BaseRespBean baseRespBean = (BaseRespBean) result.getData();
                    if (baseRespBean != null && !TextUtils.isEmpty(baseRespBean.getCode())) {
                        if ("000000".equals(baseRespBean.getCode())) {
                            view.showLoading();
                        } else {
                            view.showCommitError(baseRespBean.getMsg());
                        }
                    } else {
                        view.showCommitError(baseRespBean.getMsg());
                    }
                } else {
                    view.showCommitError(result.getErrorMessage());
                }
                break;
            case 6:
                // The instanceof check guards the cast. The bean's isSuccess chooses between
                // onRescissionResult and onEnterpriseRescissionResult. A failed request or a
                // payload that is not a BaseRespBean reports null to onEnterpriseRescissionResult.
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof BaseRespBean) {
                    BaseRespBean baseRespBean = (BaseRespBean) result.getData();
                    if (baseRespBean.isSuccess()) {
                        view.onRescissionResult((BaseRespBean) result.getData());
                    } else {
                        view.onEnterpriseRescissionResult((BaseRespBean) result.getData());
                    }
                } else {
                    view.onEnterpriseRescissionResult(null);
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 38348, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Array-task results only reach the base presenter; none of them update the view here.
        super.onTaskResult(task, result);
    }
}
