/*
 * Activity that hosts a SearchResultFragment set up for a category search with an empty keyword
 * and zsSearchType "4". A user who is not logged in is sent to login and the activity finishes
 * without building the fragment, which leaves searchFragment null; every method that uses it
 * checks for that. A new intent keeps the same fragment and reloads it with a freshly built
 * parameter set identical to the first one. Activity results are passed on to the fragment by
 * hand.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.result.SearchResultFragment;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

/**
 * 出样选品页
 */
public class GSSearchListActivity extends SuningLsyBaseActivity {

	/**
	 * Robust hot-patch hook: a loaded patch that supports a method makes it return early or return
	 * the patch's result.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
    private SearchResultFragment searchFragment;
    private PSCSearchParameter searchParameter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13986, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
        super.onCreate(savedInstanceState);
        // When not logged in, no content view is set and initSearchFragment never runs, so
        // searchFragment stays null.
        if (!isLogin()){
            gotoLogin();
            finish();
        }else {
            setContentView(R.layout.lsy_search_act_psc_search_container, R.color.pub_color_twelev);
            initSearchFragment();
        }
    }

    @Override
    public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13987, new Class[0], Void.TYPE).isSupported) {
			return;
		}
        super.onResume();
    }

    private void initSearchFragment() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13988, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Intent intent = getIntent();
		if (intent != null) {
			intent.getStringExtra("storeCode");
		}
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // The same three settings are rebuilt in onNewIntent, so a change here must be made there
        // too.
        searchParameter = new PSCSearchParameter();
        searchParameter.setSearchType(EmSearchType.TYPE_CATEGORY.name());
        searchParameter.setKeyword("");
        searchParameter.setZsSearchType("4");

        searchFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the parameter as a Parcelable under the key "parameter".
        bundle.putParcelable("parameter", searchParameter);
        searchFragment.setArguments(bundle);

        // replace leaves this fragment as the only one in the overseas_layout container. commit
        // schedules the transaction rather than running it at once.
        transaction.replace(R.id.overseas_layout, searchFragment);
        transaction.commit();
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:lsygj124_pgcate:1006_pgtitle:出样选品页_shopid_roleid";
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13989, new Class[0], StatisticsData.class);
        if (result.isSupported) {
            return (StatisticsData) result.result;
        }
        // Null here means the login branch of onCreate ran, so no page name is available.
        if (searchFragment == null) {
            return null;
        }
        StatisticsData data = new StatisticsData();
        data.setLayerPageName(searchFragment.getPageName());
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 13990, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
			return;
		}
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results explicitly so the fragment sees results for requests made through this
        // activity.
        if (searchFragment != null){
            searchFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
		if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13991, new Class[]{Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onNewIntent(intent);
        if (searchFragment != null) {
            // Builds a new parameter object rather than changing the one already given to the
            // fragment as an argument.
            searchParameter = new PSCSearchParameter();
            searchParameter.setSearchType(EmSearchType.TYPE_CATEGORY.name());
            searchParameter.setKeyword("");
            searchParameter.setZsSearchType("4");
            searchFragment.reloadWithParameter(searchParameter);
        }

    }
}
