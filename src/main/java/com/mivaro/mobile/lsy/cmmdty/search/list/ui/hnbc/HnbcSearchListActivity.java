/*
 * Opens the hnbc seller's search result list. It reads the search parameters from its intent and
 * hands them to a SearchResultFragment as the "parameter" argument. Later intents and activity
 * results are forwarded to that same fragment. A user who is not logged in is sent to login and
 * the page closes at once. Page statistics are built from the current parameters and the
 * fragment's page name.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui.hnbc;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.ArrayList;

/**
 * The search list of the "hnbc" platform (a seller's own goods): hosts its SearchResultFragment
 * with the search parameters of SearchNavigator's intent.
 */
public class HnbcSearchListActivity extends SuningLsyBaseActivity {

    private PSCSearchParameter searchParameter;
    private SearchResultFragment listFragment;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Without a login the page finishes before any view or fragment is set up, so listFragment
        // and searchParameter stay null; the null checks below depend on that.
        if (!isLogin()) {
            gotoLogin();
            finish();
            return;
        }
        setContentView(R.layout.lsy_search_act_psc_search_container, R.color.white);
        searchParameter = readParameter(getIntent());
        listFragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", searchParameter);
        listFragment.setArguments(args);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace rather than add keeps a single list fragment in the container.
        transaction.replace(R.id.overseas_layout, listFragment);
        transaction.commit();
    }

    /**
     * Each field is read by its extra key, and a missing extra hands the setter null. A null
     * intent gives an empty parameter object rather than null, so this method never returns null.
     */
    private static PSCSearchParameter readParameter(Intent intent) {
        PSCSearchParameter parameter = new PSCSearchParameter();
        if (intent != null) {
            parameter.setSearchType(intent.getStringExtra("searchType"));
            parameter.setKeyword(intent.getStringExtra("keyWord"));
            parameter.setZsSearchType(intent.getStringExtra("zsSearchType"));
            parameter.setZskeyWord(intent.getStringExtra("zskeyWord"));
            parameter.setCategoryCode(intent.getStringExtra("category_code"));
            parameter.setAaid(intent.getStringExtra("aaid"));
            parameter.setSort(intent.getStringExtra("defSort"));
            // The catalog list is read without a type argument and passed to setCateList as it is.
            ArrayList list = intent.getParcelableArrayListExtra("catalogList");
            parameter.setCateList(list);
        }
        return parameter;
    }

    @Override
    public String getStatisticsTitle() {
        // The first placeholder is "10006" when the search type maps to TYPE_CATEGORY and "10007"
        // for any other type. The second is that type's val, and the third is the keyword.
        return SearchStatistics.formatMessage("pageid:lsysh0018_pgcate:%1$s_pgtitle:三级页_lsyshopid_roleid_lsysrctp:%2$s_keyword:%3$s_contid",
                EmSearchType.TYPE_CATEGORY == EmSearchType.getEmSearchType(searchParameter.getSearchType()) ? "10006" : "10007",
                EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                searchParameter.getKeyword());
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        // Returns null until the fragment exists, as after the login redirect.
        if (listFragment == null) {
            return null;
        }
        StatisticsData data = new StatisticsData();
        data.setLayerPageName(listFragment.getPageName());
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (listFragment != null) {
            listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses the existing fragment: its parameters replace the stored ones and
        // the fragment is told of the change, so no second fragment is added. An intent that
        // arrives before onCreate has built the fragment is ignored.
        if (listFragment != null && intent != null) {
            searchParameter = readParameter(intent);
            listFragment.onParameterChanged(searchParameter);
        }
    }
}
