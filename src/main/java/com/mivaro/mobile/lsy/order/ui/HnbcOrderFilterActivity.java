/*
 * Shows an order search result list for the keyword in the launching Intent's "key_word" extra.
 * onCreate looks up the header views, puts the keyword into the header text and wires that text to
 * reopen search and the back icon to finish. It then adds an OrderSearchListFragment built with
 * the keyword into ll_main_body. A later Intent does not add a second fragment: it calls
 * readKeyWordFromIntent again and asks the existing fragment to refreshSearch. Each method first
 * asks PatchProxy whether a patch handles it, and returns early when one does.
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
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesDetailPresenter2;
import com.mivaro.mobile.lsy.order.view.OrderFilterView;

import java.util.ArrayList;

/**
 * 订单条件查询列表
 */
public class HnbcOrderFilterActivity extends SuningLsyBaseActivity implements OrderFilterView {

    /**
     * Patch redirect read by every PatchProxy.proxy call in this class. The anonymous listeners
     * declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // UI
    private TextView searchKeyText;
    private ImageView backIcon;

    // 搜索关键词
    private String keyWord;

    /**
     * Created once in addFilterFragment. onNewIntent only refreshes it and does nothing while it
     * is still null.
     */
    private OrderSearchListFragment filterFragment;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to buildPresenter, so the concrete presenter type comes from that patchable
        // method.
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch reports it handles onCreate, the whole body is skipped, including
        // super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17643, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_hnbc_activity_order_filter, R.color.pub_color_FFFFFF);
        // The order matters. initViews must come before readKeyWordFromIntent, which writes into
        // searchKeyText. keyWord must be read before addFilterFragment, which passes it to the
        // fragment.
        initViews();
        readKeyWordFromIntent();
        bindListeners();
        addFilterFragment();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 17644, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // 更新搜索列表数据
        if (filterFragment != null && intent != null) {
            readKeyWordFromIntent();
            // Passes "0", the same second argument addFilterFragment gives newInstance.
            filterFragment.refreshSearch("0", keyWord);
        }
    }

    /**
     * 从Intent中获取搜索关键词
     */
    private void readKeyWordFromIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no Intent or no extras, keyWord keeps its previous value. A missing "key_word" key
        // sets it to null. The header text is overwritten only for a non-empty keyword, so an
        // empty one leaves the earlier text in place.
        if (getIntent() != null && getIntent().getExtras() != null) {
            keyWord = getIntent().getExtras().getString("key_word");
            if (!TextUtils.isEmpty(keyWord)) {
                searchKeyText.setText(keyWord);
            }
        }
    }

    /**
     * 添加fragment
     */
    public void addFilterFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called once from onCreate after keyWord is read. Calling it again would add a second
        // fragment to the same container.
        filterFragment = OrderSearchListFragment.newInstance("", "0", keyWord);
        getFragmentManager().beginTransaction().add(R.id.ll_main_body, filterFragment).commit();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backIcon = (ImageView) findViewById(R.id.iv_back);
        searchKeyText = (TextView) findViewById(R.id.tv_searchkey);
    }

    /**
     * 绑定点击监听
     */
    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tapping the shown keyword opens the search screen, prefilled with the trimmed header
        // text.
        searchKeyText.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17652, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                new OrderNavigator(HnbcOrderFilterActivity.this).openSearch(searchKeyText.getText().toString().trim());
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17653, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17650, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    /**
     * Builds a MiningSalesDetailPresenter2 bound to this activity as its view, unless a patch
     * supplies the result.
     */
    public MiningSalesDetailPresenter2 buildPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17651, new Class[0], MiningSalesDetailPresenter2.class);
        if (proxy.isSupported) {
            return (MiningSalesDetailPresenter2) proxy.result;
        }
        return new MiningSalesDetailPresenter2(HnbcOrderFilterActivity.this);
    }

    /**
     * The OrderFilterView callbacks below are empty, so loading and store lists show nothing on
     * this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showStores(ArrayList<StoreInfo> stores) {

    }

    @Override
    public void hideStores() {

    }
}
