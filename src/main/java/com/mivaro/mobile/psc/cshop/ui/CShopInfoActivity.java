/*
 * Hosts the shop information page by reading a shopId extra, building a ShopInfoPresenter around
 * the activity and forwarding lifecycle, back-press and permission callbacks to it. Every forward
 * sits behind a null check and a catch that only prints the stack trace, so a presenter that
 * failed to build or that throws leaves the page open instead of crashing it. The shopId is kept
 * only for the statistics title.
 */
package com.mivaro.mobile.psc.cshop.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.delegate.BaseDelegate;
import com.mivaro.mobile.psc.cshop.cshop.ui.category.ShopInfoPresenter;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;

public class CShopInfoActivity extends CShopBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback{
    private String shopId;
    /**
     * Stays null if the constructor throws; if only presenter.onCreate throws, the field is
     * already assigned, so later callbacks still reach it.
     */
    private BaseDelegate presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            shopId = getIntent().getStringExtra("shopId");
            presenter = new ShopInfoPresenter(this);
            presenter.onCreate();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The presenter's loadData shows the collect state in the views that setupViews finds, so the views come first.
        setupViews();
        loadData();
    }

    public void loadData() {
        if(presenter != null){
            try {
                presenter.loadData();
            }catch (Exception e){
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
     * The presenter is torn down before super.onDestroy, while the activity is still intact.
     */
    @Override
    public void onDestroy() {
        if(presenter != null){
            try {
                presenter.onDestroy();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * The presenter sees the back press first; super.onBackPressed then runs whatever the
     * presenter did or threw.
     */
    @Override
    public void onBackPressed() {
        if(presenter != null){
            try {
                presenter.onBackPressed();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        if(presenter != null){
            try {
                presenter.onResume();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onResume();
    }

    /**
     * Fills the shared statistics format with this page's id and title resources plus the shopId
     * read in onCreate.
     */
    @Override
    public String getStatisticsTitle() {
        return String.format(getString(R.string.cshop_lsy_common_buried_point),
                getString(R.string.cshop_statistics_shopinfo_pageid),
                getString(R.string.cshop_statistics_shopinfo_pagetitle),shopId);
    }

    /**
     * The field is cast to ShopInfoPresenter, the only type onCreate assigns to it, and the result
     * is forwarded only after super has handled it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions,  @NonNull int[] grantResults) {
        SuningLog.d("permissions===", "CShopInfoActivity  callBack" );
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (presenter != null) {
            try {
                ((ShopInfoPresenter) presenter).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
