/*
 * Feeds four goods-search answers through the presenter and records which list-screen callback
 * each one reached. setUp builds the presenter with a null argument, attaches a RecordingView and
 * prepares one goods request with id 3 and an empty search request. answer parses JSON with that
 * request's own onNetResponse, so each case runs the JSON-to-model step as well as the presenter's
 * dispatch. The shared calls list keeps the callbacks in order, so one assertion checks both where
 * each answer went and the order of arrival.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.presenter;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.contract.ISearchResultView;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.GoodsSearchRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** How the search list's goods answer reaches the list screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchListPresenterTest {

    /**
     * Shared by RecordingView and the test; each callback adds one entry, and the toString
     * comparison checks the kind and the order of every call.
     */
    private final List<String> calls = new ArrayList<>();
    private SearchListPresenter presenter;
    private GoodsSearchRequest task;

    @Before
    public void setUp() {
        presenter = new SearchListPresenter(null);
        presenter.attachView(new RecordingView());
        task = new GoodsSearchRequest();
        task.setId(3);
        task.setSearchRequest(new PSCSearchRequest());
    }

    private void answer(String json) throws Exception {
        presenter.onTaskResult(task, task.onNetResponse(new JSONObject(json)));
    }

    @Test
    public void goodsAnswerIsSortedIntoLoadedEmptyErrorAndNoAnswer() throws Exception {
        // One product with code "000000" gives "loaded 1", an empty productList gives "empty", any
        // other code gives "error" with the msg text, and a failed BasicNetResult gives "no
        // answer".
        answer("{\"code\":\"000000\",\"data\":{\"dataList\":{\"productList\":[{\"cmmdtyName\":\"电视\"}]}}}");
        answer("{\"code\":\"000000\",\"data\":{\"dataList\":{\"productList\":[]}}}");
        answer("{\"code\":\"E1\",\"msg\":\"店铺未开通\"}");
        // Built directly with false and never parsed, this result stands for a request that
        // produced no answer at all.
        presenter.onTaskResult(task, new BasicNetResult(false));

        assertEquals("[loaded 1, empty, error 店铺未开通, no answer]", calls.toString());
    }

    private class RecordingView implements ISearchResultView {
        @Override
        public void onGoodsLoaded(PSCGoodsModel.DataBean data) {
            // Records the product count, so the first answer shows as "loaded 1".
            calls.add("loaded " + data.getDataList().getProductList().size());
        }

        @Override
        public void onGoodsEmpty() {
            calls.add("empty");
        }

        @Override
        public void onLoadError(String errorMsg) {
            calls.add("error " + errorMsg);
        }

        @Override
        public void onNetworkError() {
            calls.add("no answer");
        }

        /**
         * The remaining callbacks record nothing; a call to any of them leaves calls unchanged and
         * is absent from the expected string.
         */
        @Override
        public void onLabelsLoaded(ArrayList<LabelListResp.LabelResultVo> labels) {
        }

        @Override
        public void onShortcutLabelsLoaded(ArrayList<LabelListResp.LabelResultVo> labels) {
        }

        @Override
        public void onCategoriesLoaded(List<GSCategoryBeanResp.CategoryVo> categories) {
        }

        @Override
        public void onCartNumLoaded(PSCShopCartNumResp cartNum) {
        }

        @Override
        public void onCartNumError(String errorMsg) {
        }

        @Override
        public void onResult(boolean success, String message) {
        }
    }
}
