/*
 * Shows the product names a search returns in a plain list, with a no-goods view for failures. The
 * PSCSearchParameter comes from the "parameter" argument at creation or later from
 * updateSearchParameter. search turns it into a first-page PSCSearchRequest for a
 * ProductSearchPresenter, which answers through the GoodsListView callbacks. Brands, filters,
 * labels and the cart count are ignored, and the presenter made in onCreate is detached in
 * onDestroy.
 */
package com.mivaro.mobile.psc.commodity.list.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.commodity.list.model.EmSearchType;
import com.mivaro.mobile.psc.commodity.list.model.LabelListResp;
import com.mivaro.mobile.psc.commodity.list.model.PSCSearchRequest;
import com.mivaro.mobile.psc.commodity.list.presenter.ProductSearchPresenter;
import com.mivaro.mobile.psc.commodity.list.view.GoodsListView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartNumResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果: the goods names of a keyword or category search, as PSCSearchListActivity's parameter asks.
 * A new parameter (updateSearchParameter) searches again.
 */
public class SearchResultFragment extends BaseFragment implements GoodsListView {

    private ProductSearchPresenter searchPresenter;
    private PSCSearchParameter searchParameter;
    private ArrayAdapter<String> goodsAdapter;
    private View noGoodsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the parameter stays null, and search does nothing until
            // updateSearchParameter supplies one.
            searchParameter = getArguments().getParcelable("parameter");
        }
        // The presenter gets the fragment both in its constructor and through setView; onDestroy
        // detaches it again.
        searchPresenter = new ProductSearchPresenter(this);
        searchPresenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_psc_search_result, container, false);
        ListView goodsList = (ListView) root.findViewById(R.id.product_list_view);
        noGoodsView = root.findViewById(R.id.main_no_goods);
        goodsAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        goodsList.setAdapter(goodsAdapter);
        // The first search runs here and not in onCreate because the callbacks write to
        // goodsAdapter and noGoodsView, which exist only after inflation.
        search();
        return root;
    }

    /**
     * Replaces the parameter and searches again from page 1; a null parameter makes the search do
     * nothing.
     */
    public void updateSearchParameter(PSCSearchParameter parameter) {
        searchParameter = parameter;
        search();
    }

    /** A category search ("1") sends the category code, any other one the keyword ("0"). */
    private void search() {
        if (searchParameter == null) {
            return;
        }
        PSCSearchRequest request = new PSCSearchRequest();
        // Compares the enum constant's name with the parameter's type string. A type equal to
        // "TYPE_CATEGORY" gives type "1" and no search text; any other type, null included, gives
        // a keyword search.
        if (EmSearchType.TYPE_CATEGORY.name().equals(searchParameter.getSearchType())) {
            request.setType("1");
        } else {
            request.setType("0");
            request.setSearchText(searchParameter.getKeyword());
        }
        // The category code is set for keyword searches too, so a keyword search can also be
        // narrowed to a category.
        request.setCategoryCode(searchParameter.getCategoryCode());
        // Every search from this fragment starts at page 1, and nothing here asks for later pages.
        request.setPageNumber("1");
        // An empty or null sort is not set, so the request keeps the sort it was built with.
        if (!TextUtils.isEmpty(searchParameter.getSort())) {
            request.setSort(searchParameter.getSort());
        }
        searchPresenter.search(request);
    }

    @Override
    public void showGoodsList(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> productList,
                              List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandList,
                              List<PSCGoodsModel.DataBean.FiledResultVo> filterList, int loadType, int totalPage) {
        // Each delivery replaces the list: it is cleared before the names are added, and loadType
        // and totalPage play no part. productList must be non-null for the loop.
        goodsAdapter.clear();
        for (PSCGoodsModel.DataBean.DataListBean.ProductListBean product : productList) {
            goodsAdapter.add(product.getCmmdtyName());
        }
        // The no-goods view is hidden even when productList is empty; only showError and
        // showNetworkError make it visible.
        noGoodsView.setVisibility(View.GONE);
    }

    @Override
    public void showLabels(ArrayList<LabelListResp.LabelResultVo> resultVos) {
        // This list asks for no labels (ProductSearchPresenter.loadLabels), so none arrive.
    }

    @Override
    public void showError(String message) {
        // The list is cleared and the no-goods view shown first; a toast follows only for a
        // non-empty message.
        showNoGoods();
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();
        showNoGoods();
    }

    private void showNoGoods() {
        // Covers errors that arrive before onCreateView, when neither the adapter nor the no-goods
        // view exists yet.
        if (goodsAdapter != null) {
            goodsAdapter.clear();
            noGoodsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCartCount(PSCShopCartNumResp cartNumResp) {
        // This list asks for no cart count (ProductSearchPresenter.loadCartNum), so none arrives.
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void onDestroy() {
        searchPresenter.detachView(this);
        super.onDestroy();
    }
}
