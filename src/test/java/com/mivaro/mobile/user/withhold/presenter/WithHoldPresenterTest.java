/*
 * Feeds a WithHoldPresenter the results of its setting query and its list query and records which
 * view callbacks each one triggers. The fake view writes one tag per call into calls, so the final
 * check covers both which callbacks ran and their order. The presenter is given its results
 * directly through onJsonResult, so no request is sent.
 */
package com.mivaro.mobile.user.withhold.presenter;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldResDetailBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSelectListResponseBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSettingResponseBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSignInfoResponseBean;
import com.mivaro.mobile.user.withhold.request.QuerySettingRequest;
import com.mivaro.mobile.user.withhold.request.SelectListRequest;
import com.mivaro.mobile.user.withhold.view.WithHoldView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithHoldPresenterTest {

    /**
     * Tags of the view calls, in the order the presenter made them.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Each callback adds a tag; showDetails also adds the size of the list it received.
     */
    private final WithHoldView view = new WithHoldView() {
        @Override
        public void showSetting(WithHoldSettingResponseBean.DataBean dataBean) {
            calls.add("setting");
        }

        @Override
        public void showDetails(List<WithHoldResDetailBean> details) {
            calls.add("details " + details.size());
        }

        @Override
        public void showSignInfo(WithHoldSignInfoResponseBean.DataBean signInfoBean) {
            calls.add("sign info");
        }

        @Override
        public void close() {
            calls.add("close");
        }

        @Override
        public void showMessage(String msg) {
            calls.add("message " + msg);
        }

        @Override
        public void onCommitResult(BaseRespBean baseRespBean) {
            calls.add("committed");
        }

        @Override
        public void showCommitError(String msg) {
            calls.add("commit error");
        }

        @Override
        public void onRescissionResult(BaseRespBean baseRespBean) {
            calls.add("rescission");
        }

        @Override
        public void onEnterpriseRescissionResult(BaseRespBean baseRespBean) {
            calls.add("enterprise rescission");
        }

        @Override
        public void showLoading() {
            calls.add("loading");
        }

        @Override
        public void onLoadError() {
            calls.add("load error");
        }

        @Override
        public void onSubmitError() {
            calls.add("submit error");
        }
    };

    @Test
    public void settingAndListAnswersReachTheViewThroughTheHost() {
        // Built with null and given its results directly, so no request goes out.
        WithHoldPresenter presenter = new WithHoldPresenter(null);
        presenter.attachView(view);
        QuerySettingRequest setting = new QuerySettingRequest();
        // The request ids, 1 for the setting and 2 for the list, tell onJsonResult which query
        // each result answers.
        setting.setId(1);
        SelectListRequest list = new SelectListRequest("1", "0");
        list.setId(2);
        WithHoldSelectListResponseBean listAnswer = answer(new WithHoldSelectListResponseBean(), "000000");
        // An empty data list is why the expected tag reads "details 0".
        listAnswer.setData(new ArrayList<>());

        presenter.onJsonResult(setting, new BasicNetResult(true, answer(new WithHoldSettingResponseBean(), "000000")));
        // Code E1 is not the success code 000000, so the same setting query ends in a load error.
        presenter.onJsonResult(setting, new BasicNetResult(true, answer(new WithHoldSettingResponseBean(), "E1")));
        presenter.onJsonResult(list, new BasicNetResult(true, listAnswer));
        // A failed net result with no bean also reports a load error.
        presenter.onJsonResult(list, new BasicNetResult(false));

        assertEquals("[setting, load error, details 0, load error]", calls.toString());
    }

    /**
     * Sets the response code on any BaseRespBean and returns the same bean, so it can be built and
     * passed in one expression.
     */
    private static <T extends BaseRespBean> T answer(T bean, String code) {
        bean.setCode(code);
        return bean;
    }
}
