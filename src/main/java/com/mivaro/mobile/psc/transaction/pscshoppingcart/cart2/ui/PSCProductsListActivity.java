/*
 * Shows the products of the second cart step as an expandable list, grouped by the adapter. After
 * the views are set up, readIntent reads the product flag and loads through the
 * ProductsTaskCallback presenter: refreshProducts for "prototype", loadProducts otherwise. The
 * presenter answers through showLoading or showProducts. showProducts fills the adapter, writes
 * the product count into a header text view made in onCreateHeader, and expands every group.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.HeaderView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.adapter.ProductExpandableAdapter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2ProductData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback.ProductsTaskCallback;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.ProductsListView;

public class PSCProductsListActivity extends SuningActivity implements ExpandableListView.OnGroupClickListener, ProductsListView {
    private PSCCart1ErrorView errorView;
    private ProductExpandableAdapter productAdapter;
    private ExpandableListView productListView;
    private ImageLoader imageLoader;
    private TextView countView;
    /**
     * Read once from the intent. It picks the presenter call, and it is also passed to the adapter
     * with each data set.
     */
    private String productFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psc_activity_cart2_product_list, true);
        setHeaderTitle(R.string.product_list);
        setSatelliteMenuVisible(false);
        initViews();
        // readIntent must follow initViews, because loading can answer with showLoading, which
        // uses errorView.
        readIntent();
    }

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    public ProductsTaskCallback newPresenter() {
        return new ProductsTaskCallback(this);
    }

    private void initViews() {
        imageLoader = new ImageLoader(this);
        productListView = (ExpandableListView) findViewById(R.id.product_list);
        productListView.setOnGroupClickListener(this);
        productAdapter = new ProductExpandableAdapter(imageLoader, this);
        productListView.setAdapter(productAdapter);
        errorView = (PSCCart1ErrorView) findViewById(R.id.cev_cart1);
        errorView.setRetryListener(new PSCCart1ErrorView.RetryListener() {
            @Override
            public void onRetryClick(int retryButtonType) {
                // The retry type is ignored, so every retry hides the list and loads again with
                // the same flag rule.
                productListView.setVisibility(View.GONE);
                loadProducts();
            }
        });
        errorView.setState(1);
    }

    private void readIntent() {
        if (getIntent() != null) {
            productFlag = getIntent().getStringExtra("cart2_product_flag");
        }
        loadProducts();
    }

    private void loadProducts() {
        if ("prototype".equals(productFlag)) {
            ((ProductsTaskCallback) presenter).refreshProducts();
        } else {
            ((ProductsTaskCallback) presenter).loadProducts();
        }
    }

    @Override
    protected void onCreateHeader(HeaderView mHeaderView) {
        super.onCreateHeader(mHeaderView);
        // Starts with empty text; showProducts fills in the count later.
        countView = mHeaderView.addTextView("", null);
        countView.setTextColor(getResources().getColor(R.color.pub_color_444444));
    }

    // Groups stay expanded; clicking a group header does nothing
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public void showLoading() {
        errorView.setState(3);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showProducts(PSCShopCart2ProductData result) {
        productListView.setVisibility(View.VISIBLE);
        // The count comes from the server's product number, not from the number of adapter rows.
        countView.setText("共" + result.getProductNum() + "件");
        productAdapter.setData(result.getCart2ProdDetails(), productFlag);
        // Groups are expanded only after setData, so getGroupCount covers the new data.
        for (int i = 0; i < productAdapter.getGroupCount(); i++) {
            productListView.expandGroup(i);
        }
    }
}
