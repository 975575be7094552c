/*
 * Runs the category page: a list of top-level categories on one side and a content area that
 * CategorySwitcher fills with a child fragment for the selected entry. Loading starts in onShow
 * when the account's channel code differs from the last one seen. It then passes through
 * refreshData, which checks network and login, to reload, which starts two network tasks that
 * report back to this fragment. onResult tells the two apart by task id: id 0 sets the search hint
 * from hot words, and id 11 stores the category model, selects entry 0 and shows its content, or
 * shows the error layout on failure. Most methods first ask PatchProxy whether to skip their body,
 * each with its own numeric key.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.category.adapter.PSCCategoryAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.category.request.CategoryListRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHotWordModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HotWordTask;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchEventCode;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.service.ebuy.service.user.LoginListener;

/**
 * 分类FRA
 */
public class CategoryFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        SuningNetTask.OnResultListener {


    /**
     * Created in onCreateView and released in onDestroy, so it stays null until the view is built.
     */
    private ImageLoader imageLoader;
    private LayoutInflater layoutInflater;

    /**
     * Set in onAttach and used as the context for the adapter, the image loader and every
     * SearchNavigator.
     */
    private Activity activity;
    /**
     * errorLayout and listLayout are toggled as a pair, so one is visible and the other gone after
     * each load attempt or failed network check.
     */
    private LinearLayout errorLayout, listLayout, categoryHeadLayout;
    private TextView refreshText, searchEditText;
    private ImageView scanButton, backButton;


    private ListView categoryList;
    private PSCCategoryAdapter categoryAdapter;
    /**
     * Channel code of the last load. It starts null, so the first onShow that finds a non-null
     * code always loads.
     */
    private String channelCode;

    private RelativeLayout searchEditLayout;

    public CategoryFragment() {
        // Required empty public constructor
    }

    /**
     * Created in onAttach, so onResult and onItemClick rely on the fragment being attached before
     * they use it.
     */
    private CategorySwitcher categorySwitcher;
    /**
     * Starts as an empty model and is replaced only by a successful result from task 11.
     */
    private PSCCategoryModel categoryModel = new PSCCategoryModel();
    /**
     * Read from the "isShowBack" argument in bindViews. It stays false when no arguments are
     * given.
     */
    private boolean showBack = false;
    /**
     * Static key passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @SuppressLint("NewApi")
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Returns early when PatchProxy handles the call or when either argument is null.
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 13261, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported ||
                task == null || result == null) {
            return;
        }
        // Ids come from requestHotWords (0) and requestCategories (11). Any other id is ignored.
        switch (task.getId()) {
            case 0:
                if (result.isSuccess()) {
                    PSCHotWordModel hotWordModel = (PSCHotWordModel) result.getData();
                    // The hint changes only when the first data entry has module code "psc_input"
                    // and a non-empty tag list. For example, a first entry with any other code
                    // leaves the current hint in place.
                    if (hotWordModel != null && hotWordModel.getData() != null && hotWordModel.getData().size() > 0
                            && "psc_input".equals(hotWordModel.getData().get(0).getModelFullCode())
                            && hotWordModel.getData().get(0).getTag() != null && hotWordModel.getData().get(0).getTag().size() > 0) {
                        String text = hotWordModel.getData().get(0).getTag().get(0).getElementName();
                        searchEditText.setHint(text);
                    }
                }
                break;
            case 11:
                if (result.isSuccess() && result.getData() != null) {
                    errorLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    categoryModel = (PSCCategoryModel) result.getData();
                    categoryAdapter.setData(categoryModel);
                    // Selecting entry 0 here and showing entry 0 below keeps the list highlight
                    // and the content area in step after each reload.
                    categoryAdapter.setSelectedPosition(0);
                    // The model must reach the switcher before showCategory, because isHorizonRank
                    // reads it to pick the fragment type.
                    categorySwitcher.setCategoryModel(categoryModel);
                    categorySwitcher.showCategory(getChildFragmentManager(), R.id.framelayout_content, 0);
                } else {
                    // Covers both a failed request and a successful one with null data.
                    errorLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Only forwards to the base class when PatchProxy does not take the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13262, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
        }
    }

    @Override
    public void onShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13263, new Class[0], Void.TYPE).isSupported) {
            super.onShow();
            PSCChannal.ChannelTempletBean channal = AppContext.getInstance().getServiceManager().getAccountInfoService().getChannelTemplet();
            if (channal != null) {
                String channelCode = channal.getChannelCode();
                // Loads only when the code is non-null and differs from the stored one. The stored
                // code is updated right after refreshData, so later shows with the same code do
                // not reload.
                if (channelCode != null && !channelCode.equals(this.channelCode)) {
                    refreshData();
                    this.channelCode = channelCode;
                }
            }
        }
    }

    public void loadWithLogin() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13264, new Class[0], Void.TYPE).isSupported) {
            // The login result decides the next step: 1 reloads the data, and any other value
            // sends the user to the home page.
            loginWithListener(new LoginListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginResult(int result) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(result)}, this, changeQuickRedirect, false, 13278, new Class[]{Integer.TYPE},
                            Void.TYPE).isSupported) {
                        SuningLog.d("CategoryFragment", "LoginListener( " + result + ")");
                        if (result == 1) {
                            CategoryFragment.this.reload();
                        } else {
                            new SearchNavigator(CategoryFragment.this.activity).openHome();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13265, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            super.onAttach(activity);
            // Stored for later use as a context, since the callbacks and click handlers need it
            // after attach.
            this.activity = activity;
            // Each attach creates a new switcher, so it drops its reference to any fragment the
            // earlier switcher tracked.
            this.categorySwitcher = new CategorySwitcher();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 13266, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.lsy_search_act_psc_category, container,
                false);
        imageLoader = new ImageLoader(activity);
        // Must be set before bindViews, because the adapter built there takes this inflater.
        layoutInflater = LayoutInflater.from(activity);
        bindViews(rootView);
        return rootView;
    }

    public void refreshData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13267, new Class[0], Void.TYPE).isSupported) {
            // Without a network connection, this shows the error layout and starts no request.
            // When logged in it reloads straight away, and otherwise it runs the login flow first.
            if (isNetworkAvailable3()) {
                if (isLoggedIn()) {
                    reload();
                } else {
                    loadWithLogin();
                }
            } else {
                errorLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
            }
        }
    }

    private void bindViews(View rootView) {
        if (!PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 13268, new Class[]{View.class}, Void.TYPE).isSupported) {
            errorLayout = (LinearLayout) rootView.findViewById(R.id.main_error_ll);
            refreshText = (TextView) rootView.findViewById(R.id.tv_refresh);
            refreshText.setOnClickListener(this);
            searchEditText = (TextView) rootView.findViewById(R.id.search_edit_text);
            scanButton = (ImageView) rootView.findViewById(R.id.iv_scan);
            scanButton.setOnClickListener(this);
            listLayout = (LinearLayout) rootView.findViewById(R.id.lin_list);
            backButton = (ImageView) rootView.findViewById(R.id.btn_back);
            categoryHeadLayout = (LinearLayout) rootView.findViewById(R.id.category_head_layout);
            searchEditLayout = (RelativeLayout) rootView.findViewById(R.id.search_edit_layout);
            searchEditLayout.setOnClickListener(this);
            // Arguments may be null when the fragment is created without a bundle. In that case
            // the back button stays hidden.
            Bundle bundle = getArguments();
            if (bundle != null) {
                showBack = bundle.getBoolean("isShowBack");
            }
            if (showBack) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.GONE);
            }
            backButton.setOnClickListener(this);
            categoryHeadLayout.setOnClickListener(this);
            categoryList = (ListView) rootView.findViewById(R.id.fast_category_list);
            // Starts empty. It gets its data only from a successful task 11 in onResult.
            categoryAdapter = new PSCCategoryAdapter(activity, layoutInflater);
            categoryList.setAdapter(categoryAdapter);
            categoryList.setOnItemClickListener(this);
        }
    }


    public void reload() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13269, new Class[0], Void.TYPE).isSupported) {
            // Both requests run independently, and their results can reach onResult in either
            // order. Only the category request checks the network first.
            requestCategories();
            // 获取搜索热字
            requestHotWords();
        }
    }

    public void onSuningEvent(SrcUserEvent event) {
        // Only event type 0 reaches reload. Type 1 and every other type return here.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13270, new Class[]{SrcUserEvent.class}, Void.TYPE).isSupported || event.getEventType() == 1 || event.getEventType() != 0) {
            return;
        }
        reload();
    }

    /**
     * 获取搜索热字
     */
    private void requestHotWords() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13271, new Class[0], Void.TYPE).isSupported) {
            HotWordTask task = new HotWordTask();
            // Id 0 routes the result to the hot-word branch of onResult.
            task.setId(0);
            task.setOnResultListener(this);
            task.execute();
        }
    }

    /**
     * 获取分类数据
     */
    private void requestCategories() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13272, new Class[0], Void.TYPE).isSupported) {
            // Without a network connection it shows only a toast, and the layouts keep their
            // current visibility.
            if (isNetworkAvailable3()) {
                CategoryListRequest task = new CategoryListRequest();
                task.setId(11);
                task.setOnResultListener(this);
                task.execute();
            } else {
                showToast(getString(R.string.network_withoutnet));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13273, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Dispatches on the clicked view's id. Each branch matches one view registered in
            // bindViews.
            if (v.getId() == R.id.btn_back) {
                activity.finish();
            } else if (v.getId() == R.id.search_edit_layout) {
                new SearchNavigator(activity).openGoSearch();
                SearchStatistics.buildShopSearchPageInfo(SearchEventCode.SEARCH_BAR);
            } else if (v.getId() == R.id.tv_refresh) {
                // 检查网络
                if (!isNetworkAvailable3()) {
                    // The retry reloads only when a connection is available, and otherwise just
                    // shows a toast.
                    showToast(getString(R.string.lsy_search_eva_net_error));
                } else {
                    reload();
                }
            } else if (v.getId() == R.id.iv_scan && !ClickGuard.isFastClick()) {
                // Opens only when ClickGuard.isFastClick reports no recent click, so a quick
                // double tap on scan opens one page.
                new SearchNavigator(activity).openPage1015();
                SearchStatistics.buildShopSearchPageInfo(SearchEventCode.SCAN);
            }
        }
    }


    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13274, new Class[0], Void.TYPE).isSupported) {
            // The null check covers a fragment destroyed before its view was ever created.
            if (imageLoader != null) {
                imageLoader.destory();
            }
            super.onDestroy();
        }
    }

    @Override
    public String getPagerStatistics() {
        // Fixed page-statistics identifier, returned as is without the PatchProxy check.
        return "pageid:lsysh0016_pgcate:10006_pgtitle:\u5206\u7c7b\u76ee\u5f55\u9875_lsyshopid_roleid";
    }

    /**
     * 分类点击事件
     */
    @Override
    @SuppressLint("NewApi")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the entry that is already selected does nothing. Otherwise the highlight moves,
        // the content fragment is replaced, and two click events are logged. The second event
        // carries a 1-based position, so position 2 is reported as "3".
        if (!PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 13275, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported && categoryAdapter.getSelectedPosition() != position) {
            categoryAdapter.setSelectedPosition(position);
            categorySwitcher.showCategory(getChildFragmentManager(), R.id.framelayout_content, position);
            SearchStatistics.trackClick(SearchEventCode.CATEGORY_ITEM, categoryAdapter.getItem(position).getCategoryName());
            SearchStatistics.trackClick("prolistPage_list_one_%1$s%2$s",
                    new Object[]{categoryAdapter.getItem(position).getCategoryName(), String.valueOf(position + 1)});
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13276, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            // Forwards to the base class before checking for a canceled result.
            super.onActivityResult(requestCode, resultCode, data);
            // Only a canceled result is logged, under the cancel code.
            if (resultCode == Activity.RESULT_CANCELED) {
                SearchStatistics.buildShopSearchPageInfo(SearchEventCode.CANCEL_RESULT);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13277, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            super.onHiddenChanged(hidden);
            // Calls the base class's onHide and onShow directly, so this class's onShow override
            // and its channel check do not run from here.
            if (hidden) {
                super.onHide();
            } else {
                super.onShow();
            }
        }
    }
}
