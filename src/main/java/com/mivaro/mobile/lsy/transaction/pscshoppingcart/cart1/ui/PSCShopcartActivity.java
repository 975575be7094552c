/*
 * Hosts the cart screen. onCreate inflates the layout and looks up the PSCShopcartFragment
 * declared in it. onResume then asks that fragment to refresh through onShow on every resume after
 * the first. The resumed flag separates the first resume from later ones.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.ui;

import android.app.FragmentManager;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.service.ebuy.service.base.event.UserEvent;

/**
 * 新版购物车列表页面
 */
public class PSCShopcartActivity extends SuningLsyBaseActivity {


    PSCShopcartFragment shopcartFragment;
    /**
     * Starts true so the first onResume only clears it; no code sets it back to true.
     */
    private boolean resumed = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_psc_activity_cart1_list);
        // 获取fragment对象
        FragmentManager fragmentManager = getFragmentManager();
        // Null if the layout holds no fragment with this id, in which case onResume skips the
        // refresh.
        shopcartFragment = (PSCShopcartFragment) fragmentManager.findFragmentById(R.id.fragment_shopcart_load);
    }


    @Override
    public void onResume() {
        super.onResume();
        // 首次显示时不刷新，之后每次回到页面都通知fragment
        if (shopcartFragment != null && !resumed) {
            shopcartFragment.onShow();
        } else {
            resumed = false;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        super.onSuningEvent(event);
        // Only logs the login state; user events are not passed on to the fragment.
        SuningLog.d(TAG, " onSuningEvent: " + isLogin() + " shopcartFragment");
    }

}
