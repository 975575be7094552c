/*
 * Hosts the search result list and requires a login: without one it opens login and finishes
 * before any content is built. Otherwise it copies the intent extras into a PSCSearchParameter and
 * installs a ProductListFragment whose arguments carry that parameter under "parameter", the key
 * the base fragment's initArguments reads. A later intent rebuilds the parameter the same way and
 * pushes it into the existing fragment instead of replacing the fragment. The statistics title is
 * formatted from the parameter; page statistics and activity results are passed to the fragment.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.ArrayList;

public class PSCSearchListActivity extends SuningLsyBaseActivity {
    /**
     * Same PatchProxy early-return guard as in the fragment; each method checks it first.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built from the intent extras in initFragment and rebuilt in onNewIntent; stays null if the
     * activity had no intent.
     */
    private PSCSearchParameter searchParameter;
    /**
     * Stays null when the login redirect finishes the activity early, which is why the statistics
     * and result handlers check for null.
     */
    private ProductListFragment listFragment;

    @Override
    public void onCreate(Bundle savedInstance) {
        if (PatchProxy.proxy(new Object[]{savedInstance}, this, patchRedirect, false, 14050, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstance);
        getWindow().setBackgroundDrawable(null);

        // Returning before setContentView means no layout and no fragment are created for a user
        // who is not logged in.
        if (!isLogin()) {
            gotoLogin();
            finish();
            return;
        }
        setContentView(R.layout.lsy_search_act_psc_search_container, R.color.white);
        initFragment();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    private void initFragment() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // If there is no intent, searchParameter stays null and the fragment gets null, which
        // applyParameter turns into an empty parameter.
        if (getIntent() != null) {
            Intent intent = getIntent();
            searchParameter = new PSCSearchParameter();
            // The extra keys differ from the field names ("keyWord", "category_code", "defSort"
            // for sort); the same mapping is repeated in onNewIntent and both must change
            // together.
            searchParameter.setSearchType(intent.getStringExtra("searchType"));
            searchParameter.setKeyword(intent.getStringExtra("keyWord"));
            searchParameter.setZsSearchType(intent.getStringExtra("zsSearchType"));
            searchParameter.setZskeyWord(intent.getStringExtra("zskeyWord"));
            searchParameter.setCategoryCode(intent.getStringExtra("category_code"));
            searchParameter.setAaid(intent.getStringExtra("aaid"));
            searchParameter.setSort(intent.getStringExtra("defSort"));
            // A raw list of parcelables used as the category list; it is null when the extra is
            // absent.
            ArrayList list = intent.getParcelableArrayListExtra("catalogList");
            searchParameter.setCateList(list);

        }
        listFragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", searchParameter);
        listFragment.setArguments(args);
        // replace removes any fragment already in the container before adding the new one.
        transaction.replace(R.id.overseas_layout, listFragment);
        transaction.commit();
    }

    @Override
    public String getStatisticsTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14053, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The pgcate value is "10006" for the category type and "10007" otherwise, followed by the
        // enum's val and the keyword. Example: a category search for "tea" fills pgcate:10006 and
        // keyword:tea.
        return SearchStatistics.formatMessage("pageid:lsysh0018_pgcate:%1$s_pgtitle:三级页_lsyshopid_roleid_lsysrctp:%2$s_keyword:%3$s_contid",
                EmSearchType.TYPE_CATEGORY == EmSearchType.getEmSearchType(searchParameter.getSearchType()) ? "10006" : "10007",
                EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                searchParameter.getKeyword());
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14054, new Class[0], StatisticsData.class);
        if (result.isSupported) {
            return (StatisticsData) result.result;
        }
        // No fragment exists after the login redirect, so no page data is reported.
        if (listFragment == null) {
            return null;
        }
        StatisticsData data = new StatisticsData();
        data.setLayerPageName(listFragment.getPageName());
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 14055, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand so the fragment receives results for requests started from
        // this activity.
        if (listFragment != null) {
            listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, patchRedirect, false, 14056, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // The new intent is ignored when no fragment exists; setIntent is not called, so getIntent
        // still returns the first intent.
        if (listFragment != null && intent != null) {
            searchParameter = new PSCSearchParameter();
            searchParameter.setSearchType(intent.getStringExtra("searchType"));
            searchParameter.setKeyword(intent.getStringExtra("keyWord"));
            searchParameter.setZsSearchType(intent.getStringExtra("zsSearchType"));
            searchParameter.setZskeyWord(intent.getStringExtra("zskeyWord"));
            searchParameter.setCategoryCode(intent.getStringExtra("category_code"));
            searchParameter.setAaid(intent.getStringExtra("aaid"));
            searchParameter.setSort(intent.getStringExtra("defSort"));
            ArrayList list = intent.getParcelableArrayListExtra("catalogList");
            searchParameter.setCateList(list);
            // The existing fragment takes the new parameter in place rather than being recreated.
            listFragment.onParameterChanged(searchParameter);
        }
    }
}
