/*
 * Hosts the goods search results page by building a GoodsSearchDelegate with the canAddToShopCart
 * flag from the intent and forwarding view setup, loading, back press, resume and destroy to it.
 * Each forward is null-checked and swallows exceptions after printing them. It derives no
 * statistics title itself; the title is whatever was last passed to setStatisticsTitle.
 */
package com.mivaro.mobile.psc.cshop.ui;

import android.os.Bundle;

import com.mivaro.mobile.psc.cshop.delegate.BaseDelegate;
import com.mivaro.mobile.psc.cshop.cshop.ui.category.GoodsSearchDelegate;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;

public class GoodsSearchActivity extends CShopBaseActivity {
    /**
     * Null until setStatisticsTitle is called, and getStatisticsTitle returns it unchanged, null
     * included.
     */
    private String statisticsTitle;
    private boolean canAddToShopCart;
    private BaseDelegate presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // A missing extra defaults to true, as on the category page.
            canAddToShopCart = getIntent().getBooleanExtra("canAddToShopCart", true);
            presenter = new GoodsSearchDelegate(this,canAddToShopCart);
            presenter.onCreate();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The delegate's loadData fills the views that setupViews finds, so the views come first.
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

    /**
     * The delegate is destroyed before super.onDestroy; on resume and back press it likewise runs
     * before super.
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

    @Override
    public String getStatisticsTitle() {
        return statisticsTitle;
    }

    /**
     * The only way the title gets set; it may be called at any time and the latest value wins.
     */
    public void setStatisticsTitle(String statisticsTitle) {
        this.statisticsTitle = statisticsTitle;
    }
}
