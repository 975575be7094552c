/*
 * Shows the order's products in an ExpandableListView with every group expanded and a product
 * count in the header. onCreate builds the list, adapter and error view, reads the product flag,
 * then asks CartProductsPresenter to load: refreshCartProducts for "prototype", loadCartProducts
 * otherwise. The presenter reports back through showLoadingState and showProductData. The error
 * view's retry listener hides the list and repeats the same load.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.adapter.Cart2ProductAdapter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2ProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.presenter.CartProductsPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.ProductView;

/**
 * PSC商品列表页
 */
public class PSCProductsListActivity extends SuningLsyBaseActivity implements ExpandableListView.OnGroupClickListener, ProductView {

    /**
     * Patch hook for the PatchProxy guards in this class's methods; a supported patch result makes
     * the method return before its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ExpandableListView productListView;
    private TextView countText;
    private PSCCart1ErrorView errorView;

    private ImageLoader imageLoader;
    private Cart2ProductAdapter productAdapter;


    /**
     * Chooses the presenter call in loadProducts and is passed to the adapter along with the data.
     */
    private String productFlag;

    /**
     * The presenter field is cast back to CartProductsPresenter in loadProducts.
     */
    @Override
    public BasePresenter createPresenter() {
        return createCartPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25080, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_psc_activity_cart2_product_list, true);
        setHeaderTitle(R.string.lsy_transaction_product_list);
        setSatelliteMenuVisible(false);
        initProductList();
        // Must follow initProductList because it starts the load, whose callbacks use the list,
        // adapter and error view.
        readIntentExtras();
    }

    public CartProductsPresenter createCartPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25081, new Class[0], CartProductsPresenter.class);
        if (proxyResult.isSupported) {
            return (CartProductsPresenter) proxyResult.result;
        }
        return new CartProductsPresenter(this);
    }

    private void initProductList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //商品列表展示
        imageLoader = new ImageLoader(this);
        productListView = (ExpandableListView) findViewById(R.id.product_list);
        productListView.setOnGroupClickListener(this);
        productAdapter = new Cart2ProductAdapter(imageLoader, this);
        productListView.setAdapter(productAdapter);

        errorView = (PSCCart1ErrorView) findViewById(R.id.cev_cart1);
        errorView.setOnRetryListener(new PSCCart1ErrorView.OnRetryListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry(int errorStatus) {
                if (PatchProxy.proxy(new Object[]{errorStatus}, this, changeQuickRedirect, false, 25088, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The list is hidden while retrying; showProductData makes it visible again.
                productListView.setVisibility(View.GONE);
                loadProducts();
            }
        });
        // The error view starts in state 1 until the presenter reports.
        errorView.setState(1);
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            productFlag = getIntent().getStringExtra("cart2_product_flag");
        }
        loadProducts();
    }

    private void loadProducts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Prototype products use refreshCartProducts; every other flag, including none, uses
        // loadCartProducts.
        if ("prototype".equals(productFlag)) {
            ((CartProductsPresenter) presenter).refreshCartProducts();
        } else {
            ((CartProductsPresenter) presenter).loadCartProducts();
        }
    }

    @Override
    public void onCreateHeader(HeaderBar header) {
        if (PatchProxy.proxy(new Object[]{header}, this, changeQuickRedirect, false, 25085, new Class[]{HeaderBar.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateHeader(header);
        // An empty text action, filled with the product count in showProductData.
        countText = header.addTextAction("", null);
        countText.setTextColor(getResources().getColor(R.color.pub_color_444444));
    }

    /**
     * Returning true consumes group clicks, so users cannot collapse the groups that
     * showProductData expands.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
    /**商品列表相关回调以下**/

    @Override
    public void showLoadingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Switches the error view to state 3 while the presenter loads.
        errorView.setState(3);
    }

    @Override
    public void hideLoadingState() {

    }

    @Override
    public void showProductData(PSCShopCart2ProductData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 25087, new Class[]{PSCShopCart2ProductData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Swaps the error view for the list once data arrives.
        errorView.setVisibility(View.GONE);
        productListView.setVisibility(View.VISIBLE);
        // For example, productNum 3 shows "共3件".
        countText.setText("共" + data.getProductNum() + "件");
        productAdapter.setData(data.getCart2ProdDetails(), productFlag);
        // Expands every group after the adapter gets its data, so all children are visible at
        // once.
        for (int i = 0; i < productAdapter.getGroupCount(); i++) {
            productListView.expandGroup(i);
        }
    }


}
