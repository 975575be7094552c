/*
 * Shows the brands attached to a shop, taken from the intent that opened the screen. onCreate sets
 * the layout, then initViews binds the header, title and grid, and only then does readIntent read
 * the CBrands parcelable and pass it to showBrands. showBrands writes a title with the brand count
 * and fills the grid through CShopBrandsAdapter. The shop id is read after the brands are shown
 * and is used only by getStatisticsTitle. Every method first asks PatchProxy whether the call is
 * handled elsewhere and returns early if it is.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.cshop.adapter.CShopBrandsAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.shopinfo.CBrands;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.widget.MyGridView;

/**
 * 品牌列表页
 */
public class CShopBrandsActivity extends CShopBaseActivity {
    /**
     * Shared by every PatchProxy.proxy call in this class; each call also passes its own fixed
     * number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView brandsTitle;
    private MyGridView brandsGrid;
    private String shopId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 33528, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cshop_activity_all_brands, true);
        initViews();
        // This must run after initViews, because showBrands writes into brandsTitle and
        // brandsGrid.
        readIntent();
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderTitle(R.string.cshop_shop_title_all_brands);
        setHeaderBackVisible(true);
        brandsTitle = (TextView) findViewById(R.id.tv_all_brands_title);
        brandsGrid = (MyGridView) findViewById(R.id.grid_brands);
    }

    public void readIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // Without a brands extra the method stops here, so shopId stays null and String.format
        // writes it as "null" in the statistics title.
        if (intent == null || intent.getParcelableExtra("shop_info_brands") == null) {
            return;
        }
        showBrands((CBrands) intent.getParcelableExtra("shop_info_brands"));
        // getExtras cannot be null here, because the check above already found an extra on this
        // intent.
        shopId = intent.getExtras().getString("shopId");
    }

    /**
     * 埋点
     */
    @Override
    public String getStatisticsTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33531, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The format string takes three values in this order: page id, page title, then shop id.
        return String.format(getString(R.string.cshop_lsy_common_buried_point), getString(R.string.cshop_statistics_shopbrand_pageid),
                getString(R.string.cshop_statistics_shopbrand_pagetitle), shopId);
    }

    private void showBrands(CBrands brands) {
        if (PatchProxy.proxy(new Object[]{brands}, this, changeQuickRedirect, false, 33532, new Class[]{CBrands.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list and an empty list are treated the same way: the grid is hidden and the title
        // shows a count of "0".
        if (brands.getSupplierContractList() == null || brands.getSupplierContractList().size() <= 0) {
            brandsGrid.setVisibility(View.GONE);
            brandsTitle.setText(brands.getShopName() + getResources().getString(R.string.cshop_shop_brands_desc_one) +
                    "0" + getResources().getString(R.string.cshop_shop_brands_desc_two));
            return;
        }
        brandsGrid.setVisibility(View.VISIBLE);
        // The title is shop name + first description + count + second description; with 12
        // contracts the count part reads "12".
        brandsTitle.setText(brands.getShopName() + getResources().getString(R.string.cshop_shop_brands_desc_one) +
                brands.getSupplierContractList().size() + getResources().getString(R.string.cshop_shop_brands_desc_two));
        CShopBrandsAdapter adapter = new CShopBrandsAdapter(this, brands.getSupplierContractList());
        brandsGrid.setAdapter(adapter);
    }
}
