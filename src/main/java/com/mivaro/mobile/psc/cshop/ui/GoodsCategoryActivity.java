/*
 * Hosts the goods category page: it reads a shopId and a canAddToShopCart flag from the intent,
 * hands the flag to a CategoryDelegate and forwards data loading, view setup and activity results
 * to it. Each forward is null-checked, and its exceptions are printed and dropped, so a delegate
 * that failed to build leaves the page empty rather than crashing it.
 */
package com.mivaro.mobile.psc.cshop.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.delegate.BaseDelegate;
import com.mivaro.mobile.psc.cshop.cshop.ui.category.CategoryDelegate;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;

public class GoodsCategoryActivity extends CShopBaseActivity {
    private String shopId;
    private boolean canAddToShopCart;
    private BaseDelegate presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            shopId = getIntent().getStringExtra("shopId");
            // Defaults to true when the caller sets no extra, so adding to the cart stays allowed
            // unless the caller turns it off.
            canAddToShopCart = getIntent().getBooleanExtra("canAddToShopCart", true);
            presenter = new CategoryDelegate(this,canAddToShopCart);
            presenter.onCreate();
        }catch (Exception e){
            e.printStackTrace();
        }
        // On this page loading is started before setupViews runs.
        loadData();
        setupViews();
    }

    public void loadData() {
        if(presenter != null){
            try {
                presenter.loadData();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setupViews() {
        if(presenter != null){
            try {
                presenter.setupViews();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * super runs first, then the delegate gets the same request code, result code and data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            try {
                presenter.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public String getStatisticsTitle() {
        return String.format(getString(R.string.cshop_lsy_common_buried_point),
                getString(R.string.cshop_statistics_category_pageid),
                getString(R.string.cshop_statistics_category_pagetitle),shopId);
    }
}
