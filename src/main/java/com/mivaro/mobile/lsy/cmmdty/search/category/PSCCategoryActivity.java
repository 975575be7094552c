/*
 * Hosts a single CategoryFragment in its container layout and passes the relevant activity events
 * to it. onCreate sets the container layout and replaces whatever is in overseas_layout with a new
 * fragment created with isShowBack set to true. onPause calls the fragment's onHide,
 * onActivityResult forwards results to it, and page statistics are reported only once the fragment
 * field is set. Each method except getStatisticsTitle first checks PatchProxy through the static
 * redirect.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

/**
 * @Description 分类列表
 */
public class PSCCategoryActivity extends SuningLsyBaseActivity {
    public static ChangeQuickRedirect redirect;
    /**
     * Set in showCategoryFragment; onPause, getPageStatisticsData and onActivityResult all check
     * it for null before use.
     */
    private CategoryFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 13256, new Class[]{Bundle.class},
                Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before showCategoryFragment, because the transaction targets
        // R.id.overseas_layout inside it.
        setContentView(R.layout.lsy_search_act_psc_category_container);
        showCategoryFragment();
    }

    private void showCategoryFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 13257, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // A new fragment is created on every onCreate, and replace swaps out any fragment already
        // in the container, so the field always points at the one that was committed.
        fragment = new CategoryFragment();
        Bundle args = new Bundle();
        // Read by CategoryFragment through its arguments under the key "isShowBack".
        args.putBoolean("isShowBack", true);
        fragment.setArguments(args);
        transaction.replace(R.id.overseas_layout, fragment);
        transaction.commit();
    }

    @Override
    public void onPause() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 13258, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onPause();
        if (fragment != null) {
            // The fragment is told it is hidden every time the activity pauses, after the
            // superclass has handled the pause.
            fragment.onHide();
        }
    }

    @Override
    public String getStatisticsTitle() {
        // A fixed page title string that is passed to the statistics base unchanged.
        return "pageid:lsysh0016_pgcate:10006_pgtitle:分类目录页_lsyshopid_roleid";
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 13259, new Class[0], StatisticsData.class);
        if (proxy.isSupported) {
            return (StatisticsData) proxy.result;
        }
        if (fragment == null) {
            // Returns null, meaning no page data, until the fragment exists.
            return null;
        }
        StatisticsData data = new StatisticsData();
        data.setLayerPageName(SearchStatistics.buildCategoryPageInfo());
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, redirect, false,
                13260, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            // The result is forwarded explicitly, after super has run, so the fragment receives it
            // in addition to the activity's own handling.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
