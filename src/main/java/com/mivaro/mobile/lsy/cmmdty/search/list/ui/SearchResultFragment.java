/*
 * Shows a paged, sortable and filterable grid of goods search results, with a tab strip of store
 * categories, a slide-away search bar, a cart badge and a back-to-top button. On creation it
 * builds the search request, then asks the presenter for the store's categories and the cart
 * count. The presenter answers through the show and hide callbacks below, which fill the list,
 * move the page state or switch the error view. The searchRequest, with its page number, sort,
 * category, labels and prices, is the state every tab, sort, filter and paging action edits before
 * calling refreshGoods or loadMore.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.presenter.BaseFragmentPresenter;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.ActivityJumpCode;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.RouteConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.layout.ListLayoutConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.GoodsDividerDecoration;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.GoodListAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.cmmdty.search.list.helper.LabelFilterUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.helper.SearchStatUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.CategoryListFacade;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.presenter.SearchResultPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.CategoryPopupWindow;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.TextCheckBox;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.HeaderFooterAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.WrapRecyclerView;
import com.mivaro.mobile.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods search fragment
 *
 */
public class SearchResultFragment extends SearchListBaseFragment {

	/**
	 * Pagination and menu state
	 */
    private boolean hasMorePages = false;
    /**
     * Tracks where the search bar was last animated to, so that showSearchBar and hideSearchBar
     * run only on a real change.
     */
    private boolean isSearchBarVisible = true;
	/** Top menu scroll view */
	private HorizontalScrollView mCateScrollView;
	/** Top menu display Popwindow */
	private CategoryPopupWindow popwindow;
	/** Currently selected index */
	private int currentIndex = 0;

	/**
	 * Layout preparation
	 */
	private Context context3;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * RecyclerView
	 */
	private WrapRecyclerView recyclerView = null;
	private GridLayoutManager layoutManager = null;
	private HeaderFooterAdapter adapter;
	private GoodListAdapter productListAdapter = null;
	/**
	 * Sort and filter bar
	 */
	private TextCheckBox saleSort, defaultSort, priceSort;
	private TextView filterView;
	/**
	 * Footer view
	 */
	private TextView loadStateLabel, bottomLabel;
	private ProgressBar loadStateProgressBar;
	private LinearLayout footerView;
	private RelativeLayout loadView;
	private DrawerLayout drawerLayout;
	private FilterLayout filter;
	/**
	 * Back and search bar
	 */
	private ImageView leftBtn;
	private LinearLayout headerView, headerView1, headerView2;
	private TextView tvTitle;

	/**
	 * Layout of page failure
	 */
	private PSCCart1ErrorView errorView;
	private RelativeLayout productContent;
	private LinearLayout searchView;
	/**
	 * Sort and filter bar container
	 */
	private LinearLayout llHead;
	/**
	 * Shopping cart and to top button
	 */
	private RelativeLayout rlCart;
	private ImageView ivCart;
	private TextView tvCartNum;
	private ImageView ivNum;
	private ImageView ivToTop;
	/**
	 * Top menu
	 */
	private LinearLayout mCateListLayout;
	private RadioGroup mCateRadioGroup = null;
	private ImageView categoryRightDown;
	private ImageView ivScan;

	private TextView allCategory;

	private View iconArrowLeftShadow;

	/**
	 * Holds the filter labels shown in the drawer. It is replaced by presenter or filter results
	 * and cleared whenever the category or search changes.
	 */
	private ArrayList<LabelListResp.LabelResultVo> labelList = new ArrayList<LabelListResp.LabelResultVo>();
	/**
	 * Accumulates vertical scroll only in the direction that would flip the search bar. It is
	 * reset to zero each time the bar is hidden or shown by scrolling.
	 */
	private int scrollDistance = 0;

	@Override
	public SearchResultPresenter createPresenter() {
		return dispatchSearchType();
	}

	public SearchResultPresenter dispatchSearchType() {
		return new SearchResultPresenter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// context3 and this.inflater are set before initViews, because initViews inflates the
		// header and footer views with this.inflater. readArguments also runs first, since
		// initRecyclerView already calls isCategorySearch when it builds the adapter.
		View layout = inflater.inflate(R.layout.lsy_search_gs_act_psc_search_result, container, false);
		context3 = getActivity();
		imageLoader = new ImageLoader(getActivity());
		this.inflater = LayoutInflater.from(getActivity());

		readArguments();
		initViews(layout);
		loadData();
		return layout;
	}

	private void loadData() {
		// The request must exist before the category call. The category callback writes the
		// category, sort and labels into searchRequest.
		buildSearchRequest();
		// Load categories for the current store
		presenter.loadCategory(getAccountInfoService().getUserInfo().getStoreCode());
		presenter.loadShopCartCount();
	}

	/**
	 * Keyword search event
	 *
	 * @param keyword    Search keyword
	 */
	@Override
	protected void onKeywordSearch(String keyword) {
		// Shows the keyword in the title and hides the category tabs. The adapter receives the
		// keyword as its source tag, which the item clicks pass on when they open a product.
		tvTitle.setText(keyword);
		mCateListLayout.setVisibility(View.GONE);
		if(productListAdapter!=null)
			productListAdapter.setSourceTag(keyword);
	}

	@Override
	protected void onDistributorSearch(String keyword) {
		tvTitle.setText("");
		if(productListAdapter!=null)
			productListAdapter.setSourceTag(keyword);
		mCateListLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onInShopSearch(String storeName, String storeCode) {
		// The source tag falls back to the store code when the store name is empty.
		tvTitle.setText(storeName);
		if(productListAdapter!=null)
			productListAdapter.setSourceTag(TextUtils.isEmpty(storeName) ? storeCode : storeName);
		mCateListLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onCategorySearch(String catName) {
		// Shows the tabs only if categories are already loaded. A blank catName selects the first
		// category.
		tvTitle.setHint(R.string.lsy_search_goodes_list_category_search_hint);
		searchByKeyword( catName);
	}

	/**
	 * Show the category tabs when there is more than one category, focusing the given one
	 *
	 * @param catName Category Name
	 */
	private void searchByKeyword(String catName) {
		// With a single category or none, the tab strip stays hidden; showCategoryList then
		// searches that one category itself.
		if (null != categoryFacade && categoryFacade.catSize() > 1) {
			mCateListLayout.setVisibility(View.VISIBLE);
			searchByDistributor(EmptyUtils.isBlank(catName) ? categoryFacade.getCategoryName(0) : catName);
		} else {
			mCateListLayout.setVisibility(View.GONE);
		}
	}

	private void refreshGoods() {
		// With no network, the first page swaps the whole list for the no-network error view. A
		// later page only shows a toast, so the goods already listed stay visible.
		if (!isNetworkAvailable3()) {
		    if (searchRequest.getPageNum() == 1) {
		        showNoNetwork();
            } else {
		        showToast(getString(R.string.network_withoutnet));
            }
		} else {
			presenter.loadSearchGoodsSilently(searchRequest);
		}
	}

	/**
	 * Builds the category tab buttons
	 */
	private void searchByDistributor(String catName) {

		// Every tab gets the background resource from the current ListLayoutConfig style.
		int cateBg = new ListLayoutConfig().getStyle().getCategoryTabBackground();

		// The tabs are built afresh: the old ones and the group's checked id go first, unheard
		mCateRadioGroup.setOnCheckedChangeListener(null);
		mCateRadioGroup.clearCheck();
		mCateRadioGroup.setOnCheckedChangeListener(this);
		mCateRadioGroup.removeAllViews();
		// Each button's id is its loop index, so onCheckedChanged can read checkedId directly as a
		// category index. A category with an empty name gets no button.
		for (int i = 0; i < categoryFacade.catSize(); i++) {
			RadioButton radioButton = (RadioButton) inflater
					.inflate(R.layout.lsy_search_view_tab_cate, null);
			radioButton.setBackgroundResource(cateBg);
			radioButton.setId(i);
			String name = categoryFacade.getCategoryName(i);
			if (!TextUtils.isEmpty(name)) {
				radioButton.setText(name);
				RadioGroup.LayoutParams radioLp = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
				int leftMargin = (int)getResources().getDimension(R.dimen.public_space_28px);
				int paddingV = (int) getResources().getDimension(R.dimen.public_space_5px);
				radioLp.setMargins(leftMargin, 0, 0, 0);
				radioButton.setPadding(leftMargin,paddingV,leftMargin,paddingV);
				mCateRadioGroup.addView(radioButton,radioLp);
				// Find according to CategoryName, mark
				if (catName.equals(name)) {
					currentIndex = i;
					radioButton.setChecked(true);
				} else {
					radioButton.setChecked(false);
				}
			}
		}
		// Buttons have no width until layout, so the centring and arrow checks wait for one global
		// layout pass. The listener removes itself first, so it runs only once per rebuild.
		final int SCREEN_WIDTH = context3.getResources().getDisplayMetrics().widthPixels;
		mCateRadioGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				mCateRadioGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				scrollToTab(currentIndex);
				// The drop-down arrow appears only when the strip is wider than the screen width
				// minus 128 pixels. For example, on a 1080 px screen a 900 px strip hides it and a
				// 1000 px strip shows it.
				if (mCateRadioGroup.getWidth() <= SCREEN_WIDTH - 128) {
					categoryRightDown.setVisibility(View.GONE);
				} else {
					categoryRightDown.setVisibility(View.VISIBLE);
					iconArrowLeftShadow.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	/**
	 * Initialize ui
	 */
	private void initViews(View layout) {
		// The filter drawer is wired first. Later steps only look up views and do not depend on
		// it.
		initFilter(layout);
		errorView = (PSCCart1ErrorView) layout.findViewById(R.id.error_view);
		productContent = (RelativeLayout) layout.findViewById(R.id.rel_goods);
		searchView = (LinearLayout) layout.findViewById(R.id.lin_search_bar);
		headerView = (LinearLayout) layout.findViewById(R.id.search_layout);
		leftBtn = (ImageView) layout.findViewById(R.id.product_back);
		tvTitle = (TextView) layout.findViewById(R.id.product_search);
		recyclerView = (WrapRecyclerView)layout.findViewById(R.id.product_list_view);
		// List header views
		headerView2 = (LinearLayout)inflater.inflate(R.layout.lsy_search_act_psc_header_view, null);
		headerView1 = (LinearLayout)inflater.inflate(R.layout.lsy_search_act_psc_header_view_1, null);
		footerView = (LinearLayout) inflater.inflate(R.layout.lsy_search_act_psc_footer_view, null);
		loadStateLabel = (TextView) footerView.findViewById(R.id.tv_state);
		loadStateProgressBar = (ProgressBar) footerView.findViewById(R.id.pb_state);
		loadView = (RelativeLayout) footerView.findViewById(R.id.rel_state);
		bottomLabel = (TextView) footerView.findViewById(R.id.tv_bottom);
		// Sort and filter bar
        llHead = (LinearLayout) layout.findViewById(R.id.head_view_content);
        saleSort = (TextCheckBox) llHead.findViewById(R.id.floating_sale_sort);
        defaultSort = (TextCheckBox) llHead.findViewById(R.id.floating_default_sort);
        priceSort = (TextCheckBox) llHead.findViewById(R.id.floating_price_sort);
        filterView = (TextView) llHead.findViewById(R.id.tv_filter);
        // Shopping cart
        rlCart = (RelativeLayout)layout.findViewById(R.id.rl_goods_cart);
        // The cart block starts hidden, and nothing on this page makes it visible again.
        rlCart.setVisibility(View.GONE);
        ivCart = (ImageView)layout.findViewById(R.id.iv_goods_cart);
        tvCartNum = (TextView)layout.findViewById(R.id.tv_cart_nums);
        ivNum = (ImageView)layout.findViewById(R.id.iv_cart_nums);
		// To top
		ivToTop = (ImageView)layout.findViewById(R.id.up_to_top);
		// Top menu
		mCateListLayout = (LinearLayout)layout.findViewById(R.id.lin_cate_list);
		mCateRadioGroup = (RadioGroup)layout.findViewById(R.id.rg_cate);
		allCategory = (TextView)layout.findViewById(R.id.all_category);
		mCateScrollView = (HorizontalScrollView)layout.findViewById(R.id.hs_cate);
		categoryRightDown = (ImageView)layout.findViewById(R.id.iv_category_right_down);
		iconArrowLeftShadow = layout.findViewById(R.id.icon_arrow_left_shadow);
		ivScan = (ImageView) layout.findViewById(R.id.iv_scan);

        initRecyclerView();
		leftBtn.setOnClickListener(this);
		tvTitle.setOnClickListener(this);
        rlCart.setOnClickListener(this);
		categoryRightDown.setOnClickListener(this);
		ivToTop.setOnClickListener(this);
		defaultSort.setOnClickListener(this);
		saleSort.setOnClickListener(this);
		priceSort.setOnClickListener(this);
        filterView.setOnClickListener(this);
		mCateRadioGroup.setOnCheckedChangeListener(this);
		ivScan.setOnClickListener(this);
		// Default selection: default
        defaultSort.setChecked(true);
		errorView.retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refreshGoods();
			}
		});

		// The badge follows the text. It is hidden for empty or "0", and its background is picked
		// by the number of digits: "7" uses the one-digit image, "42" the two-digit one and "123"
		// the wider one.
		tvCartNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				String cartNum = s.toString();
				if (TextUtils.isEmpty(cartNum) || "0".equals(cartNum)) {
					tvCartNum.setVisibility(View.GONE);
					ivNum.setVisibility(View.GONE);
				} else {
					tvCartNum.setVisibility(View.VISIBLE);
					ivNum.setVisibility(View.VISIBLE);
					int length = cartNum.length();
					if (length < 2) {
						ivNum.setImageDrawable(context3.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_one));
					} else if (length < 3) {
						ivNum.setImageDrawable(context3.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_two));
					} else if (length < 4) {
						ivNum.setImageDrawable(context3.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_more));
					} else {
						// For four or more digits the text is capped at "999". That change calls
						// afterTextChanged again with a three-digit value, which takes the branch
						// above and does not set the text, so the call does not repeat.
						tvCartNum.setText("999");
						ivNum.setImageDrawable(context3.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_more));
					}
				}
			}
		});
	}

	/**
	 * Filter the initialization of components
	 */
	private void initFilter(View layout) {
		drawerLayout = (DrawerLayout) layout.findViewById(R.id.drawer_layout);
		filter = (FilterLayout) layout.findViewById(R.id.layout_filter);
		filter.setCallback(new FilterLayout.FilterCallback(){

			@Override
			public void onFilter(ArrayList<LabelListResp.LabelResultVo> labels, String[] price) {
				// The filter result always restarts from page 1. Labels are stored only when the
				// list is non-empty, and prices only when exactly a low and a high value come
				// back, so an empty result keeps the earlier labels and prices.
				drawerLayout.closeDrawer(Gravity.RIGHT);
				if (null != searchRequest) {
					searchRequest.reSetPageNum();
					if (EmptyUtils.isNotEmpty(labels)) {
						labelList = labels;
						setLabelList(labels);
					}
					if (price != null && price.length == 2) {
						searchRequest.setLowPrice(price[0]);
						searchRequest.setHighPrice(price[1]);
					}
					refreshGoods();
				}
			}
		});
	}

	/**
	 * Initialize recyclerview
	 */
	private void initRecyclerView() {
		// A grid with a span count of 1 lays out one item per row. The HeaderFooterAdapter wraps
		// the goods adapter, so every position below includes the header and footer rows.
		layoutManager = new GridLayoutManager(context3, 1);
		recyclerView.setLayoutManager(layoutManager);
		productListAdapter = new GoodListAdapter(context3, this, isCategorySearch());
		adapter = new HeaderFooterAdapter<>(productListAdapter);
		adapter.attachRecyclerView(recyclerView);
		recyclerView.addItemDecoration(new GoodsDividerDecoration(getActivity(), 1));
		recyclerView.setAdapter(adapter);

		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Despite its name, fvp holds the last visible position. The back-to-top
					// button appears once the list has been scrolled so that position 10 or later
					// is visible.
					int fvp = layoutManager.findLastVisibleItemPosition();
					if (fvp >= 10) {
						ivToTop.setVisibility(View.VISIBLE);
					} else {
						ivToTop.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Show or hide the search bar by scroll direction and distance
				int mfv = layoutManager.findFirstVisibleItemPosition();
				// At the top of the list the bar always comes back. Otherwise it hides after more
				// than 10 px of downward scroll, and it reappears after more than 10 px of upward
				// scroll only when the first visible position is 1.
				if (mfv == 0) {
                    if (!isSearchBarVisible) {
                        showSearchBar();
                        isSearchBarVisible = true;
                    }
                } else if (scrollDistance > 10 && isSearchBarVisible) {
                    hideSearchBar();
                    isSearchBarVisible = false;
                    scrollDistance = 0;
                } else if (scrollDistance < -10 && !isSearchBarVisible) {
                    if (mfv == 1) {
                        showSearchBar();
                        isSearchBarVisible = true;
						scrollDistance = 0;
                    }
                }
				// Only movement against the bar's current state is added, so small back-and-forth
				// scrolling does not build up a total.
				if (isSearchBarVisible && dy > 0 || !isSearchBarVisible && dy < 0) {
                    scrollDistance += dy;
                }
                SuningLog.e(tag,"onScrolled: dx" + dx + "" + dy);
				int lvp = layoutManager.findLastVisibleItemPosition();
				// Prefetches when the last visible row is within 9 of the end. With 30 items, for
				// example, reaching position 21 while scrolling down starts the next page.
				// loadingMore and hasMorePages stop a second request while one is in flight.
				if (lvp >= layoutManager.getItemCount() - 9 && dy > 0 && !loadingMore && hasMorePages) {
					loadMore();
				}
			}
		});
	}

	/**
	 * Set when a page request starts. It is cleared by showGoodsList, showLoading and hideLoading,
	 * whichever the presenter calls back.
	 */
	private boolean loadingMore;
	/**
	 * Paging
	 */
	private void loadMore() {
		if (!isNetworkAvailable3()) {
		    if (searchRequest.getPageNum() == 1) {
		        showNoNetwork();
            } else {
                showToast(getString(R.string.network_withoutnet));
            }
		} else {
			// The page number goes up only when a request is really sent. A failed network check
			// therefore leaves it unchanged, and the next scroll retries the same page.
			searchRequest.pageNumPlus();
			loadingMore = true;
			presenter.loadSearchGoods(searchRequest, true);
		}
	}

	/** Slide the search bar out of view */
	private void hideSearchBar() {

		// Moves the bar up by the header's current height over 500 ms.
		searchView.animate().translationY(-headerView.getHeight()).setDuration(500).start();
	}

	/** Display bar */
	private void showSearchBar() {
		searchView.animate().translationY(0).setDuration(500).start();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.product_back) {
			getActivity().finish();
		} else if (view.getId() == R.id.tv_refresh) {
			refreshGoods();
		} else if (view.getId() == R.id.product_search) {
			new SearchNavigator(context3).openGoSearchWithKeyword(String.valueOf(tvTitle.getText()));
		} else if (view.getId() == R.id.floating_sale_sort) {
			// Clicking a sort that is already checked does nothing. Switching sorts clears the
			// price tag, so the next price click starts from the ascending state.
			if (!saleSort.isChecked()) {
				resetSortChecks();
				priceSort.setTag(null);
				saleSort.setChecked(true);
				if (null != searchRequest) {
					searchRequest.reSetPageNum();
					searchRequest.setSort("2");
					refreshGoods();
				}
			}
		} else if (view.getId() == R.id.floating_default_sort) {
			if (!defaultSort.isChecked()) {
				resetSortChecks();
				priceSort.setTag(null);
				defaultSort.setChecked(true);
				if (null != searchRequest) {
					searchRequest.reSetPageNum();
					searchRequest.setSort("1");
					refreshGoods();
				}
			}
		} else if (view.getId() == R.id.floating_price_sort) {
			resetSortChecks();
			searchRequest.reSetPageNum();
			priceSort.setChecked(true);
			// The price button cycles through its tag. A null tag, after any reset, goes to ""
			// with sort "3" and the up background. "" goes to "down" with sort "4" and the down
			// background. "down" goes back to "" with sort "3".
			if ("".equals(priceSort.getTag())) {
				priceSort.setTag("down");
				searchRequest.setSort("4");
				priceSort.setCheckBoxBackground(new ListLayoutConfig().getStyle().getPriceSortDownBackground());
				StatisticsReporter.trackClick(RouteConfig.getInstance().priceSortDown);
				if (isCategorySearch()) {
					SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryPriceSortDown);
				} else {
					SearchStatUtils.logFormatted(RouteConfig.getInstance().keywordPriceSortDown);
				}
			} else {
				priceSort.setTag("");
				searchRequest.setSort("3");
				priceSort.setCheckBoxBackground(new ListLayoutConfig().getStyle().getPriceSortUpBackground());
			}
			refreshGoods();
		} else if (view.getId() == R.id.tv_filter) {
		    drawerLayout.openDrawer(Gravity.RIGHT);
			// The drawer opens with the current labels and request, so it can show the selections
			// already made.
			filter.updateFilter(isCategorySearch(),searchParameter.getKeyword(), labelList, searchRequest);
			if (isCategorySearch()) {
				SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryFilter);
			} else {
				SearchStatUtils.logFormatted(RouteConfig.getInstance().keywordFilter);
			}
			StatisticsReporter.trackClick(RouteConfig.getInstance().filterClick);
		} else if (view.getId() == R.id.rl_goods_cart) {
			// The cart button has no action on this page
		} else if (view.getId() == R.id.iv_category_right_down) {
			// The popup replaces the tab strip while it is open: the arrow turns up, the strip and
			// left shadow hide, and the all-category label shows. The dismiss listener reverses
			// each of these changes.
			if (null != categoryFacade && categoryFacade.catSize() > 0) {
				popwindow = new CategoryPopupWindow(context3, inflater, categoryFacade, currentIndex);
				popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					// Restore the arrow and the tab strip when the popup closes
					@Override
					public void onDismiss() {

						categoryRightDown.setImageDrawable(context3.getResources().getDrawable(R.mipmap.lsy_search_login_triangle_down_bg));
						allCategory.setVisibility(View.GONE);
						mCateScrollView.setVisibility(View.VISIBLE);
						iconArrowLeftShadow.setVisibility(View.VISIBLE);
					}
				});
				popwindow.setOnCategorySelectedListener(SearchResultFragment.this);
				popwindow.setAnimationStyle(R.style.lsy_search_win_anim_screen_dialog);
				popwindow.showAsDropDown(categoryRightDown);
				categoryRightDown.setImageDrawable(context3.getResources().getDrawable(R.mipmap.lsy_search_login_triangle_up_bg));
				allCategory.setVisibility(View.VISIBLE);
				iconArrowLeftShadow.setVisibility(View.GONE);
				mCateScrollView.setVisibility(View.GONE);
				StatisticsReporter.trackClick(RouteConfig.getInstance().categoryMoreClick);
			}
		} else if (view.getId() == R.id.up_to_top) {
			recyclerView.scrollToPosition(0);
			if (isCategorySearch()) {
				SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryBackTop);
			} else {
				SearchStatUtils.logFormatted(RouteConfig.getInstance().keywordBackTop);
			}
		} else if (view.getId() == R.id.iv_scan) {
			// ClickGuard drops fast double taps, so the scan page opens once per tap.
			if (!ClickGuard.isFastDoubleClick()) {
				new SearchNavigator(context3).openPage1015();
				StatisticsReporter.trackClick(RouteConfig.getInstance().scanClick);
				if (isCategorySearch()) {
					SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryScan);
				} else {
					SearchStatUtils.logFormatted(RouteConfig.getInstance().keywordScan);
				}
			}
		}
	}

	/**
	 * Reset header sort bar
	 */
	private void resetSortChecks() {
		saleSort.setChecked(false);
		defaultSort.setChecked(false);
		priceSort.setChecked(false);
	}

	@Override
	public void onDestroy() {
        if (imageLoader != null)
            imageLoader.destory();
		super.onDestroy();
	}

	private void endLoadMore() {
		// Hides every footer of the wrapping adapter, ending the paging indicator.
		adapter.setFootersVisible(false);
	}

	private void setFooterLoading(boolean b) {
		// When more pages remain, b is true and the footers are hidden. On the last page the
		// footers are shown with the bottom label in place of the loading row.
		if (b) {
			adapter.setFootersVisible(false);
			loadView.setVisibility(View.VISIBLE);
			bottomLabel.setVisibility(View.GONE);
		} else {
			adapter.setFootersVisible(true);
			loadView.setVisibility(View.GONE);
			bottomLabel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reset the footer load state
	 */
	private void resetFooterText() {
		loadStateLabel.setText(R.string.pull_to_refresh_header_hint_normal2);
		loadStateProgressBar.setVisibility(View.INVISIBLE);
	}

    private void showNoNetwork() {
		// The error view's states 4, 2 and 3 are used for no network, empty results and
		// showLoading's first page, in that order. Each of them hides the product list.
		errorView.setState(4);
		errorView.setVisibility(View.VISIBLE);
		productContent.setVisibility(View.GONE);
	}

	private void showEmpty() {
		errorView.setState(2);
		errorView.setVisibility(View.VISIBLE);
		errorView.setErrorImage(R.mipmap.lsy_search_gs_search_result_none);
		errorView.setErrorText(context3.getResources().getString(R.string.lsy_search_goods_list_empty));
		productContent.setVisibility(View.GONE);
	}

	private void showList() {
		errorView.setVisibility(View.GONE);
		productContent.setVisibility(View.VISIBLE);
	}

	private void showError() {
		errorView.setState(3);
		errorView.setVisibility(View.VISIBLE);
		productContent.setVisibility(View.GONE);
	}

	/**
	 * Reset State
	 */
	private void resetState() {
		// Returns the fragment fields to their start values for a new search. It does not touch
		// searchRequest, which loadData rebuilds.
		hasMorePages = false;
		isSearchBarVisible = true;
		currentIndex = 0;
		scrollDistance = 0;
		resetSortChecks();
		priceSort.setTag(null);
		defaultSort.setChecked(true);
		// Clear classification features
		labelList.clear();
	}

	@Override
	public void showGoodsList(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> productListBeans,
			List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandListBeans,
			List<PSCGoodsModel.DataBean.FiledResultVo> filedListBeans,
			int totalPage,int totalRecord) {
		resetFooterText();
		showList();
		// Page 1 replaces the list and reports search statistics with the total record count.
		// Later pages append.
		if (searchRequest.getPageNum() == 1) {
			productListAdapter.replaceProducts(productListBeans);
			SearchStatUtils.reportSearchStatistics(searchParameter, searchRequest, labelList, totalRecord,
					getAccountInfoService().getUserId());
		} else {
			productListAdapter.addProducts(productListBeans);
		}

		// For example, page 2 of 3 leaves paging open, while page 3 of 3 closes it.
		if (searchRequest.getPageNum() < totalPage) {
			hasMorePages = true;
		} else {
			hasMorePages = false;
		}
		setFooterLoading(hasMorePages);

		if (loadingMore) {
			loadingMore = false;
		}
	}

	@Override
	public void showKeyword(String tips) {
		resetFooterText();
		// An empty answer on page 1 shows the empty view, with the server tips when there are any.
		// On a later page it only ends paging, so the goods already loaded stay.
		if (searchRequest.getPageNum() == 1) {
			showEmpty();
			if (!TextUtils.isEmpty(tips)) {
				errorView.setErrorText(tips);
			}
		} else {
			hasMorePages = false;
			endLoadMore();
		}
	}

	@Override
	public void showLabelList(ArrayList<LabelListResp.LabelResultVo> labels) {
		if (EmptyUtils.isNotEmpty(labels)) {
            labelList = labels;
			// Marks which of the new labels are already selected in the request before the drawer
			// shows them. An open drawer is refreshed at once.
			LabelFilterUtils.markSelectedAttrs(labelList, searchRequest.getLabelList());
			if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				filter.refreshLabels(labelList);
			}
		}
	}

	@Override
	public void showCategoryList(List<GSCategoryBeanResp.CategoryVo> catlogListBeen) {
		// Rebuilds the list decorations. With more than one category the tab-style header is used,
		// otherwise the plain one, and the footer is re-added each time.
		categoryFacade = new CategoryListFacade(catlogListBeen);
		recyclerView.removeAllViews();
		if (categoryFacade.catSize() > 1) {
			recyclerView.addHeaderView(headerView1);
        } else {
			recyclerView.addHeaderView(headerView2);

        }
		recyclerView.addFooterView(footerView);

		if ( categoryFacade.catSize() >= 1) {
            if (!TextUtils.isEmpty(categoryFacade.getCategoryName(0))) {
            }

			// The request is reset to the first category with the default sort and no labels, and
			// the presenter loads that category's labels.
			searchRequest.resetSearchData();
			resetSortChecks();
			defaultSort.setChecked(true);
			searchRequest.setSort("1");
			searchRequest.setSearchCate(categoryFacade.getConfigValue(0));
			searchRequest.setConfigType(categoryFacade.getConfigType(0));
			// Clear classification features
			if (null != labelList) {
				labelList.clear();
			}
			setLabelsByKey(categoryFacade.getConfigValue(0));
            // Only the single-category case fetches goods here. With several categories,
            // searchByKeyword below checks the first tab, and onCheckedChanged runs the fetch.
            if (1 == categoryFacade.catSize()) {
                refreshGoods();
            }
			presenter.loadLabelSearch(searchRequest);
			if ("3".equals(searchRequest.getConfigType())) {
				StatisticsReporter.trackClick(RouteConfig.getInstance().specialCategorySelect);
			} else {
				StatisticsReporter.trackClick(RouteConfig.getInstance().normalCategorySelect);
			}
		}
		searchByKeyword( null);
	}

	@Override
	public void showShopCartNum(PSCShopCartNumResp pscShopCartNumResp) {
		// The badge is updated only for the "000000" response code with a non-empty count. Any
		// other response leaves the last value.
		if (pscShopCartNumResp != null && "000000".equals(pscShopCartNumResp.getCode())
				&& pscShopCartNumResp.getData() != null
				&& !TextUtils.isEmpty(pscShopCartNumResp.getData().getCartOneCount())) {
			tvCartNum.setText(pscShopCartNumResp.getData().getCartOneCount());
		}
	}

	@Override
	public void showSearchHint(String message) {
		SuningLog.e(tag, "showShopCartNumberError:" + message);
	}

	@Override
	public void showLoading() {

		// Brings the bar back if scrolling had hidden it. Then page 1 shows error state 3, while
		// later pages only stop paging and clear loadingMore.
		if (!isSearchBarVisible) {
			showSearchBar();
			isSearchBarVisible = true;
		}
		resetFooterText();
		if (searchRequest.getPageNum() == 1) {
			showError();
		} else {
			hasMorePages = false;
			endLoadMore();
		}
		if (loadingMore) {
			loadingMore = false;
		}
	}

	@Override
	public void hideLoading() {

		if (!isSearchBarVisible) {
			showSearchBar();
			isSearchBarVisible = true;
		}
		resetFooterText();
		// Page 1 shows the empty view and reports statistics with zero records. Later pages end
		// paging.
		if (searchRequest.getPageNum() == 1) {
			showEmpty();
			SearchStatUtils.reportSearchStatistics(searchParameter, searchRequest, labelList, 0, getAccountInfoService().getUserId());
		} else {
			hasMorePages = false;
			endLoadMore();
		}
		if (loadingMore) {
			loadingMore = false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The standards screen sends back the product's position in "goodsPosition", with -1 when
		// it is absent. A cancel result stores the returned standards on that product, and an OK
		// result sets each stored standard's num to "0".
		if (null != data && requestCode == ActivityJumpCode.REQUEST_FROM_SEARCH_TO_STANDARD) {
			ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standardBeans;
			standardBeans = data.getParcelableArrayListExtra("standardData");
			int position = data.getIntExtra("goodsPosition", -1);
			if (null != productListAdapter && EmptyUtils.isNotEmpty(productListAdapter.getProducts())
                    && position < productListAdapter.getProducts().size()) {
				if (resultCode == ActivityJumpCode.RESULT_ADD_TO_CART_CANCEL) {// Check standard
					productListAdapter.getProducts().get(position).setStanList(standardBeans);
				} else if (resultCode == ActivityJumpCode.RESULT_ADD_TO_CART_OK) {// Clear standard
					ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list=productListAdapter.getProducts().get(position).getStanList();
					if (null != list && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							list.get(i).setNum("0");
						}
					}
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is the tab's index, as assigned in searchByDistributor. Ids at or beyond the
		// category count are ignored for the search but are still stored in currentIndex.
		currentIndex = checkedId;
		if (null != categoryFacade && categoryFacade.catSize() > 0 && checkedId < categoryFacade.catSize()) {
			scrollToTab(checkedId);
			if (!TextUtils.isEmpty(categoryFacade.getCategoryName(checkedId))) {
			}
			// Each tab change restarts the request for that category, clears the labels, fetches
			// goods and loads the category's labels, mirroring the first load in showCategoryList.
			searchRequest.resetSearchData();
			resetSortChecks();
			defaultSort.setChecked(true);
			searchRequest.setSearchCate(categoryFacade.getConfigValue(checkedId));
			searchRequest.setConfigType(categoryFacade.getConfigType(checkedId));
			// Clear classification features
			if (null != labelList) {
				labelList.clear();
			}
			setLabelsByKey(categoryFacade.getConfigValue(checkedId));
			refreshGoods();
			presenter.loadLabelSearch(searchRequest);
			if ("3".equals(searchRequest.getConfigType())) {
				StatisticsReporter.trackClick(RouteConfig.getInstance().specialCategorySelect);
			} else {
				StatisticsReporter.trackClick(RouteConfig.getInstance().normalCategorySelect);
			}
		}
	}

	@Override
	public void onIndexChanged(int checkedId) {
		// Called from the category popup. Checking the tab runs onCheckedChanged, which does the
		// search, so a pick equal to currentIndex is skipped to avoid a repeat fetch.
		if (currentIndex != checkedId) {
			currentIndex = checkedId;
			checkTab(currentIndex);
			StatisticsReporter.trackClick(RouteConfig.getInstance().popupCategorySelect);
		}
	}

	/**
	 * Select radioButton
	 */
	private void checkTab(int checkedId) {
		((RadioButton) mCateRadioGroup.getChildAt(checkedId)).setChecked(true);
	}

	/**
	 * Scroll the tab to the center
	 */
	private void scrollToTab(int index) {
		// The index must match a child of the group, otherwise nothing scrolls.
		RadioButton radioButton = (RadioButton) mCateRadioGroup.getChildAt(index);
		if (radioButton == null) {
			return;
		}
		int scrollX = radioButton.getLeft();
		int radioButtonWidth = radioButton.getMeasuredWidth();
		if (null != getActivity()) {
			final int SCREEN_WIDTH = context3.getResources().getDisplayMetrics().widthPixels;
			// Centres the tab on screen. For example, left 600, width 120 and a 1080 px screen
			// give 600 + 60 - 540 = 120. smoothScrollTo keeps the scroll within the strip's range.
			int moveX = scrollX + radioButtonWidth / 2 - SCREEN_WIDTH / 2;
			mCateScrollView.smoothScrollTo(moveX, 0);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the search parameter is saved, under the key "parameter".
		outState.putParcelable("parameter", searchParameter);
	}

	/**
	 * Reset Search Result
	 *
	 * @param searchParameter Search Condition
	 */

	public void resetSearch(PSCSearchParameter searchParameter) {
		// Clears fragment state and the list, puts back the plain header, then loadData rebuilds
		// the request and reloads the categories for the new parameter.
		resetState();
		setSearchParameter(searchParameter);
		adapter.clearHeaders();
		recyclerView.removeAllViews();
		recyclerView.addHeaderView(headerView2);
		productListAdapter.clearProducts();
		loadData();
	}

	@Override
	public void onStandardClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean product, int count) {
		// Clicking a standard or an item opens the same product page with the adapter's source
		// tag.
		new SearchNavigator(getActivity()).openProductInDistributor(product.getSupplierCode(), product.getPartNumber(),
				productListAdapter.getSourceTag());
		StatisticsReporter.trackClick(RouteConfig.getInstance().goodsItemClick);
	}

	@Override
	public void onItemClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean product, int count) {
		new SearchNavigator(getActivity()).openProductInDistributor(product.getSupplierCode(), product.getPartNumber(),
				productListAdapter.getSourceTag());
		StatisticsReporter.trackClick(RouteConfig.getInstance().goodsItemClick);
	}

	@Override
	protected boolean isZsMode() {
		// True once the goods adapter holds at least one item.
		return productListAdapter != null && productListAdapter.getItemCount()>0;
	}
}
