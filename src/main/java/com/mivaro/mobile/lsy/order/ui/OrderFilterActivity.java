/*
 * Shows a list of orders filtered by a keyword passed in the launching intent, under a header that
 * shows the keyword and opens search when tapped, plus a back button. onCreate looks up the views,
 * reads the "key_word" extra, wires the header and adds a MiningOrderListFragment2 built with that
 * keyword. onNewIntent keeps the same fragment and asks it to reload. The OrderFilterView
 * callbacks here are all empty.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesDetailPresenter2;
import com.mivaro.mobile.lsy.order.view.OrderFilterView;

import java.util.ArrayList;

/**
 * 订单过滤列表界面
 *
 */
public class OrderFilterActivity extends SuningLsyBaseActivity implements OrderFilterView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once by showFilterFragment; onNewIntent reloads it rather than adding another.
     */
    private MiningOrderListFragment2 filterFragment;
    /**
     * Passed to the fragment; stays null if the first intent carries no extras or no "key_word".
     */
    private String keyword;
    private TextView keywordView;
    private ImageView backButton;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18220, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_order_filter, R.color.pub_color_FFFFFF);
        // initViews must come before readKeywordFromIntent, which writes into keywordView, and the
        // keyword must be read before showFilterFragment passes it to the fragment.
        initViews();
        readKeywordFromIntent();
        initListeners();
        showFilterFragment();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 18221, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // Does nothing if the fragment was never created or no intent was given.
        if (filterFragment != null && intent != null) {
            // Refreshes keyword before the reload below so the fragment gets the current value.
            readKeywordFromIntent();
            //重新加载订单列表
            filterFragment.reloadList("0", keyword);
        }
    }


    private void readKeywordFromIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both the intent and its extras must exist; otherwise keyword keeps its previous value.
        if (getIntent() != null && getIntent().getExtras() != null) {
            keyword = getIntent().getExtras().getString("key_word");
            // An empty or missing keyword is still stored, but the header text is left as it was.
            if (!TextUtils.isEmpty(keyword)) {
                keywordView.setText(keyword);
            }
        }
    }

    /**
     * 显示过滤列表Fragment
     */
    public void showFilterFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built with an empty first argument, "0" and the current keyword; "0" is the same value
        // onNewIntent passes to reloadList.
        filterFragment = MiningOrderListFragment2.newInstance("", "0", keyword);
        // Adds rather than replaces; later intents reload this fragment instead of calling here
        // again.
        getFragmentManager().beginTransaction().add(R.id.ll_main_body, filterFragment).commit();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = (ImageView) findViewById(R.id.iv_back);
        keywordView = (TextView) findViewById(R.id.tv_searchkey);
    }

    /**
     * 注册监听
     */
    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tapping the keyword opens the search page filled with the shown text, trimmed.
        keywordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18229, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                //搜索页面
                new OrderNavigator(OrderFilterActivity.this).openSearch(keywordView.getText().toString().trim());
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18230, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Back only closes this screen.
                finish();
            }
        });
    }


    /**
     * These view callbacks do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideStores() {

    }

    @Override
    public void showStores(ArrayList<StoreInfo> stores) {

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    /**
     * 实例化Presenter
     */
    public MiningSalesDetailPresenter2 newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18228, new Class[0], MiningSalesDetailPresenter2.class);
        // A patch can supply the presenter; otherwise a new MiningSalesDetailPresenter2 bound to
        // this view is built.
        return result.isSupported ? (MiningSalesDetailPresenter2) result.result : new MiningSalesDetailPresenter2(this);
    }
}
