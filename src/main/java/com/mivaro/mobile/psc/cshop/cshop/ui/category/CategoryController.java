/*
 * Runs a shop's goods-category screen. It inflates the layout, wires the search bar and the retry
 * panel, reads the shop parameters from the launching intent, and builds a CategoryAdapter over an
 * ExpandableListView. setupLayout has to run first, because bindViews fills the view fields that
 * loadArguments and every listener use. Tapping a group, submitting a search or tapping a category
 * item all lead to openSearch, which starts GoodsSearchActivity with the shop parameters copied
 * across. The adapter's network results switch the pull-up panel between its empty, retry and
 * hidden states, and the retry button swaps in a fresh adapter.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.callback.ViewEventAdapter;
import com.mivaro.mobile.psc.cshop.cshop.adapter.CategoryAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.category.CategoryFirstEntity;
import com.mivaro.mobile.psc.cshop.home.BasePresenter;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.ui.GoodsSearchActivity;

import java.util.List;

public class CategoryController extends BasePresenter implements
		View.OnClickListener {

	private final CShopBaseActivity activity;
	private CategoryAdapter adapter;
	/**
	 * Starts empty but is overwritten in loadArguments by Bundle.getString, which yields null when
	 * the launching extras lack the key.
	 */
	private String shopId = "";
	private String cityCode;
	private String platformCode;
	private String businessType;
	private String purchaseMode;

	private ExpandableListView categoryList;
	private RelativeLayout pullUpContainer;
	private LinearLayout pullUpLayout;
	private TextView pullUpEmptyText;
	private Button pullUpButton;
	private EditText searchEdit;
	private ImageView searchClearButton;
	private ImageView searchBackButton;

	public CategoryController(CShopBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setupLayout() {
		activity.setContentView2(R.layout.cshop_activity_goods_category, false);
		// Views must be bound before loadArguments, since it attaches the adapter to categoryList.
		bindViews();
		loadArguments();
	}

	@Override
	public void bindViews() {
		RelativeLayout mainLayout = (RelativeLayout) activity
				.findViewById(R.id.layout_category_main);
		categoryList = (ExpandableListView) activity
				.findViewById(R.id.pv_category);
		pullUpContainer = (RelativeLayout) activity
				.findViewById(R.id.rl_pul_up_load);
		pullUpLayout = (LinearLayout) activity
				.findViewById(R.id.ll_pul_up_load);
		pullUpEmptyText = (TextView) activity
				.findViewById(R.id.tv_pul_up_empty);
		pullUpButton = (Button) activity.findViewById(R.id.btn_pul_up_load);
		pullUpButton.setOnClickListener(this);

		mainLayout.setOnClickListener(this);
		View classifyView = (View) activity.findViewById(R.id.view_classify);
		View MenuButton = (View) activity.findViewById(R.id.btn_menu_view);
		searchEdit = (EditText) activity.findViewById(R.id.search_edit);
		searchClearButton = (ImageView) activity
				.findViewById(R.id.search_input_delete);
		searchBackButton = (ImageView) activity
				.findViewById(R.id.img_btn_search_back);

		// The cart, classify view and menu button belong to the shared layout and are hidden on
		// this screen; the menu stays INVISIBLE so it still takes up its space.
		activity.findViewById(R.id.layout_cart).setVisibility(View.GONE);
		classifyView.setVisibility(View.GONE);
		MenuButton.setVisibility(View.INVISIBLE);

		searchEdit.addTextChangedListener(searchTextWatcher);
		searchEdit.setOnEditorActionListener(editorActionListener);
		searchClearButton.setOnClickListener(this);
		searchBackButton.setOnClickListener(this);
	}

	@Override
	public void loadArguments() {

		if (activity.getIntent() != null) {
			Bundle bundle = activity.getIntent().getExtras();
			if (bundle != null) {
				shopId = bundle.getString("shopId");
				cityCode = bundle.getString("cityCode");
				platformCode = bundle.getString("platformCode");
				businessType = bundle.getString("businessType");
				purchaseMode = bundle.getString("purchaseMode");
				// The "keyboard" extra decides whether the soft keyboard opens on entry; both
				// modes pan the window rather than resizing it.
				try {
					boolean bl = activity.getIntent().getExtras()
							.getBoolean("keyboard", false);
					if (bl)
						activity.getWindow().setSoftInputMode(
								LayoutParams.SOFT_INPUT_STATE_VISIBLE
										| LayoutParams.SOFT_INPUT_ADJUST_PAN);
					else
						activity.getWindow().setSoftInputMode(
								LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
										| LayoutParams.SOFT_INPUT_ADJUST_PAN);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Built even without extras, in which case shopId stays empty and the other parameters
		// stay null.
		adapter = new CategoryAdapter(activity, shopId, cityCode, platformCode,
				businessType, purchaseMode, netResultListener);
		categoryList.setAdapter(adapter);
		adapter.setItemClickListener(categoryClickListener);
		adapter.setOnDataLoadedListener(groupLoadedListener);
		categoryList
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						try {
							// Group 0 opens a plain search with no category. Any other group opens
							// a category search using the entry at the same index, so tapping
							// group 3 stores tag "groupPosition3" and passes list.get(3)'s
							// first-category id.
							if (groupPosition == 0) {
								adapter.setSelectedTag("groupPosition"
										+ groupPosition);
								openSearch("search", "", "");
							} else {
								adapter.setSelectedTag("groupPosition"
										+ groupPosition);
								List<CategoryFirstEntity> list = adapter
										.getCategories();
								if (list != null) {
									openSearch(
											"category",
											"",
											list.get(groupPosition)
													.getFirstCategoryId());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Returning true consumes the tap, so ExpandableListView does not collapse
						// or expand the group; groups stay as groupLoadedListener left them.
						return true;
					}
				});
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// After returning from the search screen, focus goes back to the search box whatever the
		// result.
		if (searchEdit != null) {
			searchEdit.requestFocus();
		}

	}

	@Override
	public void destroy() {
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.btn_pul_up_load) {// 重新加载分类
			// Retrying creates a new adapter with the same parameters, which issues the category
			// request again.
			replaceAdapter(new CategoryAdapter(activity, shopId, cityCode,
					platformCode, businessType, purchaseMode, netResultListener));
		} else if (id == R.id.search_input_delete) {
			// Clearing the text also hides this button through searchTextWatcher.
			searchEdit.setText("");
		} else if (id == R.id.img_btn_search_back) {
			activity.wrapWithTitleBar(searchBackButton);
			activity.finish();
		} else if (id == R.id.layout_category_main) {
			activity.wrapWithTitleBar(v);
		}
	}

	/***********************
	 * PRIVATE METHODS
	 *******************/

	private void openSearch(String from, String keyWord, String categoryId) {
		// Both branches below set viewType 0, so the categoryId and the fromGategory flag are the
		// only things that tell a category search from a keyword search.
		Intent intent = new Intent(activity, GoodsSearchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("searchFrom", from);// 搜索父页面标
		bundle.putString("shopId", shopId);
		bundle.putString("keyword", keyWord);
		bundle.putString("categoryId", categoryId);
		bundle.putString("type", "0");
		bundle.putString("orderType", "");
		bundle.putString("cityCode", cityCode);
		bundle.putString("platformCode", platformCode);
		bundle.putString("businessType", businessType);
		bundle.putString("purchaseMode", purchaseMode);
		if (from.equals("category")) {
			bundle.putInt("viewType", 0);
			bundle.putBoolean("fromGategory", true);
		} else {
			bundle.putInt("viewType", 0);
			bundle.putBoolean("fromGategory", false);
		}
		intent.putExtras(bundle);
		// The search screen's result is handled in handleActivityResult, which ignores the request
		// code.
		activity.startActivityForResult(intent, 65536);
	}

	private void replaceAdapter(CategoryAdapter categoryAdapter){
		// Listeners are set before the adapter is attached, matching the ones installed in
		// loadArguments.
		adapter = categoryAdapter;
		adapter.setOnDataLoadedListener(groupLoadedListener);
		adapter.setItemClickListener(categoryClickListener);
		categoryList.setAdapter(adapter);
	}

	private final TextWatcher searchTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The clear button shows only while the box holds at least one character; untrimmed
			// spaces still count.
			if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
				searchClearButton.setVisibility(View.VISIBLE);
			} else {
				searchClearButton.setVisibility(View.GONE);
			}
		}
	};

	private final OnEditorActionListener editorActionListener = new OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// An empty or whitespace-only query returns true and consumes the action, so nothing
			// opens. Any other action id returns false and gets default handling.
			boolean flag = false;
			switch (actionId) {
			case EditorInfo.IME_ACTION_SEARCH:
				try {
					if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
						flag = true;
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (adapter != null) {
					// Clearing the selected tag removes the highlight from any group before a
					// keyword search.
					adapter.setSelectedTag("");
				}
				openSearch("search", searchEdit.getText().toString().trim(), "");
				break;

			}
			return flag;
		}
	};

	private final SuningNetTask.OnResultListener netResultListener = new SuningNetTask.OnResultListener() {

		@Override
		public <T> void onResult(SuningNetTask<T> task,
				SuningNetResult suningNetResult) {
			try {
				// There are three outcomes. Success with null data shows the empty text and hides
				// retry. Success with data hides the whole pull-up container. Failure shows the
				// container with only the retry button.
				if (suningNetResult.isSuccess()) {
					if (suningNetResult.getData() == null) {
						pullUpLayout.setVisibility(View.GONE);
						pullUpEmptyText.setVisibility(View.VISIBLE);
						pullUpButton.setVisibility(View.GONE);
					} else {
						pullUpContainer.setVisibility(View.GONE);
					}
				} else {
					pullUpLayout.setVisibility(View.GONE);
					pullUpEmptyText.setVisibility(View.GONE);
					pullUpButton.setVisibility(View.VISIBLE);
					pullUpContainer.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/***********************
	 * INNER CLASS
	 *******************/

	private final ViewEventAdapter categoryClickListener = new ViewEventAdapter() {

		@Override
		public <T> void onViewEvent(View v, int position, T data) {
			// The adapter is expected to pass the category id as a String; any other type raises a
			// ClassCastException, which is caught and printed.
			if (data != null) {
				try {
					openSearch("category", "", (String) data);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	};

	private final CategoryAdapter.OnDataLoadedListener groupLoadedListener = new CategoryAdapter.OnDataLoadedListener() {
		@Override
		public <T> void onDataLoaded(List<T> data) {
			if (data != null) {
				// Every group is expanded once data arrives, so all child categories are visible
				// without tapping. Group taps are consumed, so the groups stay expanded.
				for (int i = 0; i < data.size(); i++) {
					categoryList.expandGroup(i);
				}
			}
		}
	};
}
