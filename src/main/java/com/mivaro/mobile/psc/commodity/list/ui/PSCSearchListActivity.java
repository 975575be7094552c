/*
 * Hosts SearchResultFragment, which shows the results of a search. The activity builds a
 * PSCSearchParameter from the intent extras searchType, keyWord, zsSearchType, zskeyWord,
 * category_code and catalogList. It hands this parameter to the fragment under the "parameter"
 * argument. A later intent delivered to this activity rebuilds the parameter and passes it to the
 * existing fragment instead of creating a new one. Activity results are forwarded to the fragment
 * as well.
 */
package com.mivaro.mobile.psc.commodity.list.ui;

import android.content.Intent;
import android.os.Bundle;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;

import java.util.ArrayList;

/**
 * Description:  搜索结果
 */

public class PSCSearchListActivity extends SuningActivity{

	private SearchResultFragment resultFragment;
	private PSCSearchParameter searchParameter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_psc_search_container);
		initFragment();
	}

	@Override
	protected void onResume(){
		super.onResume();
	}

	private void initFragment() {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// If there is no intent, searchParameter stays null and the fragment receives a null
		// "parameter".
		if (getIntent() != null) {
			Intent intent = getIntent();
			searchParameter = new PSCSearchParameter();
			searchParameter.setSearchType(intent.getStringExtra("searchType"));
			searchParameter.setKeyword(intent.getStringExtra("keyWord"));
			searchParameter.setZsSearchType(intent.getStringExtra("zsSearchType"));
			searchParameter.setZskeyWord(intent.getStringExtra("zskeyWord"));
			searchParameter.setCategoryCode(intent.getStringExtra("category_code"));
			ArrayList catalogList = intent.getParcelableArrayListExtra("catalogList");
			searchParameter.setCateList(catalogList);
		}
		resultFragment = new SearchResultFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("parameter", searchParameter);
		resultFragment.setArguments(bundle);
		// Replacing the fragment in the container ensures it holds only this fragment.
		fragmentTransaction.replace(R.id.overseas_layout, resultFragment);
		fragmentTransaction.commit();
	}

	@Override
	public String getPagerStatistics() {
		return "三级页_105";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded so the fragment can handle requests started from its own screens.
		if (resultFragment!=null) {
			resultFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The parameter is rebuilt only when a fragment already exists. getIntent is not updated
		// here, so it still returns the intent this activity was first created with.
		if (resultFragment!=null && intent!=null) {
			searchParameter = new PSCSearchParameter();
			searchParameter.setSearchType(intent.getStringExtra("searchType"));
			searchParameter.setKeyword(intent.getStringExtra("keyWord"));
			searchParameter.setZsSearchType(intent.getStringExtra("zsSearchType"));
			searchParameter.setZskeyWord(intent.getStringExtra("zskeyWord"));
			searchParameter.setCategoryCode(intent.getStringExtra("category_code"));
			ArrayList catalogList = intent.getParcelableArrayListExtra("catalogList");
			searchParameter.setCateList(catalogList);
			resultFragment.updateSearchParameter(searchParameter);
		}
	}
}
