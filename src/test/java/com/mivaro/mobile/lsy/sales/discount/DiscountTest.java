/*
 * Runs DiscountActivityPresenter against EditScreen, which keeps the categories it was given, the
 * last error text and whether a save was reported. Each test parses JSON with the real request's
 * onNetResponse, sets one of DiscountActivityModel's task ids on the request and passes the result
 * to onTaskResult. One test covers the store-activity answer filling the category picker; the
 * other covers a failed and then a successful submit.
 */
package com.mivaro.mobile.lsy.sales.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.lsy.sales.discount.bean.ActivityData;
import com.mivaro.mobile.lsy.sales.discount.bean.Category;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListResult;
import com.mivaro.mobile.lsy.sales.discount.model.DiscountActivityModel;
import com.mivaro.mobile.lsy.sales.discount.presenter.DiscountActivityPresenter;
import com.mivaro.mobile.lsy.sales.discount.request.ActivityDataRequest;
import com.mivaro.mobile.lsy.sales.discount.request.StoreActivityRequest;
import com.mivaro.mobile.lsy.sales.discount.view.DiscountActivityView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiscountTest {

    /** What the edit screen was told. */
    private static class EditScreen implements DiscountActivityView {
        List<Category> categories;
        String error;
        /**
         * Set only by onSaveSuccess and never reset, so the order of the two submit answers
         * matters.
         */
        boolean saved;

        public void onSaveSuccess() { saved = true; }
        public void onDataLoaded(String activityDetail) { }
        public void onLoadStarted() { }
        public void showToast(String message) { }
        public void onCategoriesLoaded(List<Category> categoryList) { categories = categoryList; }
        public void showErrorToast(String message) { error = message; }
        public void onGoodsPageLoaded(GoodsListResult.GoodsListPage goodsPage) { }
        /**
         * onLoadFailed also writes into error, so the null check in the category test catches
         * either failure path.
         */
        public void onLoadFailed() { error = "failed"; }
    }

    private final EditScreen screen = new EditScreen();
    private DiscountActivityPresenter presenter;

    @Before
    public void setUp() {
        presenter = new DiscountActivityPresenter(null);
        presenter.attachView(screen);
    }

    @Test
    public void theStoreActivityAnswerFillsTheEditScreensCategoryPicker() throws Exception {
        StoreActivityRequest request = new StoreActivityRequest();
        request.setId(DiscountActivityModel.TASK_STORE_ACTIVITY);
        presenter.onTaskResult(request, request.onNetResponse(new JSONObject(
                "{\"code\":\"000000\",\"activities\":[{\"categoryName\":\"饮料\"},{\"categoryName\":\"零食\"}]}")));
        assertEquals(2, screen.categories.size());
        assertEquals("零食", screen.categories.get(1).getOptionName());
        assertNull(screen.error);
    }

    @Test
    public void aSavedActivityClosesTheEditScreenAndAFailedOneDoesNot() throws Exception {
        ActivityDataRequest request = new ActivityDataRequest("1", new ActivityData());
        request.setId(DiscountActivityModel.TASK_SUBMIT_ACTIVITY);
        // The failed answer goes first. Because saved is never reset, the opposite order would let
        // the success hide a failure that also reported a save.
        presenter.onTaskResult(request, request.onNetResponse(new JSONObject("{\"code\":\"E2\",\"msg\":\"x\"}")));
        assertFalse(screen.saved);
        presenter.onTaskResult(request, request.onNetResponse(new JSONObject("{\"code\":\"000000\"}")));
        assertTrue(screen.saved);
    }
}
