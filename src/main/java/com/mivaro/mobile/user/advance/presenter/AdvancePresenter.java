/*
 * Sends three kinds of request, each a BeanRequest tagged with its own task id, and sorts the
 * answers by that id in onTaskResult. An answer counts only if the network result succeeded and
 * its data is a BaseRespBean whose own success flag is set. Otherwise, any message the answer
 * carries is shown, and list and detail failures also show the error view. Good answers are cast
 * to the bean class that matches the task id, so each id must stay paired with the class its
 * request names.
 */
package com.mivaro.mobile.user.advance.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.user.advance.bean.AdvanceDetailResponseBean;
import com.mivaro.mobile.user.advance.bean.AdvanceHeaderResponseBean;
import com.mivaro.mobile.user.advance.bean.AdvanceListResponseBean;
import com.mivaro.mobile.user.advance.bean.GetAdvanceListParams;
import com.mivaro.mobile.user.common.BeanRequest;
import com.mivaro.mobile.user.advance.view.AdvanceView;
import com.mivaro.mobile.user.common.UrlConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The advance account screens' presenter: the account header, a page of the list and one detail, each a request
 * whose answer goes to the view; a failed request, or an answer whose code is not success, shows the error view.
 */
public class AdvancePresenter extends BasePresenter<AdvanceView> {

    /**
     * onTaskResult uses these ids to choose the cast of the data, so the three must stay distinct.
     */
    private static final int TASK_HEADER = 1;
    private static final int TASK_LIST = 2;
    private static final int TASK_DETAIL = 3;

    /**
     * The activity goes to the base presenter, which runs the requests. The view field comes from
     * the base presenter and is checked for null when each answer arrives.
     */
    public AdvancePresenter(SuningLsyBaseActivity activity) {
        setActivity(activity);
    }

    public void loadHeader() {
        // The header takes no parameters, so an empty body is sent.
        send(TASK_HEADER, new BeanRequest(UrlConstants.ADVANCE_HEADER_PATH, new ArrayList<NameValuePair>(),
                AdvanceHeaderResponseBean.class));
    }

    public void loadList(GetAdvanceListParams params) {
        List<NameValuePair> body = new ArrayList<>();
        // Page number and size go as decimal strings; for example, page 2 with 20 rows sends "2"
        // and "20".
        body.add(new BasicNameValuePair("pageNum", String.valueOf(params.getPageNum())));
        body.add(new BasicNameValuePair("pageSize", String.valueOf(params.getPageSize())));
        // A null query type leaves the field out of the body entirely, rather than sending an
        // empty value.
        if (params.getTransactionQueryType() != null) {
            body.add(new BasicNameValuePair("transactionQueryType", params.getTransactionQueryType()));
        }
        send(TASK_LIST, new BeanRequest(UrlConstants.ADVANCE_LIST_PATH, body, AdvanceListResponseBean.class));
    }

    public void loadDetail(String keyId) {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("keyId", keyId));
        send(TASK_DETAIL, new BeanRequest(UrlConstants.ADVANCE_DETAIL_PATH, body, AdvanceDetailResponseBean.class));
    }

    /**
     * Tags the request with its id so that onTaskResult can tell its answer apart, sets loading
     * type 0, and hands the request to the base presenter.
     */
    private void send(int id, BeanRequest request) {
        request.setId(id);
        request.setLoadingType(0);
        execute(request);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // The base presenter handles each result first.
        super.onTaskResult(task, result);
        // An answer that arrives with no view attached, or with no result, is dropped.
        if (view == null || result == null) {
            return;
        }
        // A failed network result is treated like an answer with no data.
        Object data = result.isSuccess() ? result.getData() : null;
        if (!(data instanceof BaseRespBean) || !((BaseRespBean) data).isSuccess()) {
            // The server's message is shown only when the answer parsed into a bean; a network
            // failure shows no message.
            if (data instanceof BaseRespBean && ((BaseRespBean) data).getMsg() != null) {
                view.showMessage(((BaseRespBean) data).getMsg());
            }
            // A failed header leaves the screen as it is apart from the message. List and detail
            // failures replace the content with the error view.
            if (task.getId() != TASK_HEADER) {
                view.showErrorView();
            }
            return;
        }
        switch (task.getId()) {
            case TASK_HEADER:
                AdvanceHeaderResponseBean header = (AdvanceHeaderResponseBean) data;
                if (header.getData() != null) {
                    view.showHeader(header.getData());
                }
                break;
            case TASK_LIST:
                AdvanceListResponseBean list = (AdvanceListResponseBean) data;
                // A successful list with no data object shows the empty view. A data object
                // holding an empty or null dataList still goes to showList.
                if (list.getData() == null) {
                    view.showEmptyView();
                } else {
                    view.showList(list.getData());
                }
                break;
            case TASK_DETAIL:
                AdvanceDetailResponseBean detail = (AdvanceDetailResponseBean) data;
                if (detail.getData() == null) {
                    view.showEmptyView();
                } else {
                    view.showDetail(detail.getData());
                }
                break;
            default:
                break;
        }
    }
}
