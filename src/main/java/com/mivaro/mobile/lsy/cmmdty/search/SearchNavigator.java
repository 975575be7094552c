/*
 * Opens the search module's screens from a given Context. Each open method either builds an
 * explicit Intent to a search Activity, with the search parameters as string extras, or fills a
 * Bundle and hands it to the app-wide page router with a numeric route code. Every method except
 * the constructors and openStorePage first asks PatchProxy whether a redirect takes over the call,
 * and returns at once if it does. The user code from UserCodeUtil steers the flow: "hnbc" selects
 * a dedicated list Activity through getSearchListClass, and "masterplus" sends keyword searches
 * through the router instead. When the Context is not an Activity, FLAG_ACTIVITY_NEW_TASK is
 * added, because Android requires it to start an Activity from a non-Activity Context.
 */
package com.mivaro.mobile.lsy.cmmdty.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.support.router.SearchPageRouter;
import com.mivaro.mobile.lsy.cmmdty.search.category.PSCCategoryActivity;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.UserCodeUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCDistributorListActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCGoSearchActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchListActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.hnbc.HnbcSearchListActivity;

import java.util.ArrayList;

/**
 * 搜索模块页面跳转类
 */

public class SearchNavigator {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call below. The proxy result
     * decides whether the normal method body runs or is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serves both as the Intent's source and as the object that starts it. Whether it is an
     * Activity decides three things: the NEW_TASK flag, the finish in launch, and the transition
     * animation in the go-search methods.
     */
    private Context context;
    //跳转之后是否自动finish掉当前请求跳转的Activity
    private boolean finishAfterLaunch;

    /**
     * Defaults finishAfterLaunch to false, so the calling screen stays open after navigation.
     */
    public SearchNavigator(Context context) {
        this(context, false);
    }

    public SearchNavigator(Context context, boolean finishAfterLaunch) {
        this.context = context;
        this.finishAfterLaunch = finishAfterLaunch;
    }

    /**
     * Starts the Intent and closes the caller only when finishAfterLaunch is set and the Context
     * is an Activity. In this class only openCategory goes through launch. Every other method
     * calls startActivity or the router directly, so finishAfterLaunch has no effect on them.
     */
    private void launch(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13215, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Computed once so the NEW_TASK decision and the finish decision use the same check.
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The new screen is requested before finish runs, so the caller closes only after the
        // navigation has been issued.
        context.startActivity(intent);
        if (finishAfterLaunch && isActivity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 打开商品分类页面
     */
    public void openCategory() {
        // If PatchProxy reports the call as supported, the redirect has already handled it and the
        // body is skipped. The methods below use the same guard, each with its own id.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PSCCategoryActivity.class);
        launch(intent);
    }

    /**
     * 打开新的搜索页面
     */
    public void openGoSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // SINGLE_TOP combined with CLEAR_TOP reuses a PSCGoSearchActivity already in the task and
        // removes the screens above it, instead of stacking a second copy.
        Intent intent = new Intent(context, PSCGoSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Android needs the animation override right after startActivity from an Activity, so it
        // is skipped for other Contexts. This method does not consult finishAfterLaunch.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.lsy_search_dialog_anim_in,
                    R.anim.lsy_search_dialog_anim_out);
        }
    }

    /**
     * 打开新的搜索页面并且给定搜索关键字
     */
    public void openGoSearchWithKeyword(String keyWord) {
        if (PatchProxy.proxy(new Object[]{keyWord}, this, changeQuickRedirect, false, 13219, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PSCGoSearchActivity.class);
        // The extra is added only when CollectionUtils.isNotEmpty accepts the keyword. For a null
        // or empty keyword the page opens without "go_search_keyWord", just as openGoSearch opens
        // it.
        if (CollectionUtils.isNotEmpty((Object) keyWord)) {
            intent.putExtra("go_search_keyWord", keyWord);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.lsy_search_dialog_anim_in,
                    R.anim.lsy_search_dialog_anim_out);
        }
    }

    /**
     * 查询分类
     * @param zsSearchType 全局配置zs的查询方式
     * @param categoryBean 某一项分类的详细信息
     * @param categoryList 分类列表
     */
    public void openCategorySearch(String zsSearchType, PSCCategoryModel.DataBean.DownCategoryListBean categoryBean,
                                   ArrayList<PSCCategoryModel.DataBean.DownCategoryListBean> categoryList) {
        if (PatchProxy.proxy(new Object[]{zsSearchType, categoryBean, categoryList}, this,
                changeQuickRedirect, false, 13220, new Class[]{String.class, PSCCategoryModel.DataBean.DownCategoryListBean.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without navigating when CollectionUtils.isEmpty judges categoryBean empty.
        if (CollectionUtils.isEmpty(categoryBean)) {
            return;
        }

        // zsSearchType must be non-null, because equals is called on it. Example: a type equal to
        // EmZsSearchType.TYPE_URL.name() with a non-empty config value sends that value to
        // SearchPageRouter as a URL. TYPE_URL with an empty value, or any other type, falls
        // through to the list page.
        String alias = categoryBean.getCategoryName();
        // zs搜索的关键词
        String keyword = categoryBean.getConfigValue();

        //zs搜索方式为url
        if (zsSearchType.equals(EmZsSearchType.TYPE_URL.name()) && !TextUtils.isEmpty(keyword)) {
            //使用keyWord作为url
            SearchPageRouter.getInstance().route(context, keyword);
        } else {
            // searchType is fixed to TYPE_CATEGORY. The category name goes into keyWord, the
            // config value fills both zskeyWord and aaid, and category_code identifies the chosen
            // category.
            Intent intent = new Intent(context, getSearchListClass());
            intent.putExtra("searchType", EmSearchType.TYPE_CATEGORY.name());
            intent.putExtra("keyWord", alias);
            intent.putExtra("zsSearchType", zsSearchType);
            intent.putExtra("zskeyWord", keyword);
            intent.putExtra("category_code", categoryBean.getCategoryCode());
            intent.putExtra("aaid", keyword);
            // The list is attached only when it is non-empty, so the list page may receive no
            // "catalogList" extra at all.
            if (CollectionUtils.isNotEmpty(categoryList)) {
                intent.putParcelableArrayListExtra("catalogList", categoryList);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Started directly rather than through launch, so the caller is never finished here.
            context.startActivity(intent);
        }
    }

    /**
     * 搜索跳转
     * @param searchType 搜索类型
     * @param keyWord 搜索词
     * @param wordSource 页面搜索来源 type
     * @param wordZs 页面搜索来源 内容
     */
    public void openSearchList(String searchType, String keyWord, String wordSource, String wordZs) {
        if (PatchProxy.proxy(new Object[]{searchType, keyWord, wordSource, wordZs}, this,
                changeQuickRedirect, false, 13221, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's strings are passed through unchanged, and wordZs fills both zskeyWord and
        // aaid. The target class depends on the user code, as resolved by getSearchListClass.
        Intent intent = new Intent(context, getSearchListClass());
        intent.putExtra("searchType", searchType);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("zsSearchType", wordSource);
        intent.putExtra("zskeyWord", wordZs);
        intent.putExtra("aaid", wordZs);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转搜索结果页
     * @param searchType 搜索类型
     * @param keyWord   搜索词
     * @param wordSource 页面搜索来源 type
     * @param wordZs 页面搜索来源 内容
     */
    public void openSearchResult(String searchType, String keyWord, String wordSource, String wordZs) {
        if (PatchProxy.proxy(new Object[]{searchType, keyWord, wordSource, wordZs}, this,
                changeQuickRedirect, false, 13222, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // masterplus 平台交由页面路由处理
        if ("masterplus".equals(UserCodeUtil.getUserCode())) {
            // For the masterplus user code only keyWord reaches the router, as searchText under
            // route 2023. searchType, wordSource and wordZs are dropped.
            Bundle bundle = new Bundle();
            bundle.putString("searchText", keyWord);
            AppContext.getInstance().getPageRouter().dispatch(context, "2023", bundle);
            return;
        }
        // Other user codes open the list page with the same extras as openSearchList, except that
        // aaid is not set.
        Intent intent = new Intent(context, getSearchListClass());
        intent.putExtra("searchType", searchType);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("zsSearchType", wordSource);
        intent.putExtra("zskeyWord", wordZs);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 带有默认排序规则的搜索跳转
     * @param searchType 搜索类型
     * @param keyWord   搜索词
     * @param wordSource 页面搜索来源 type
     * @param wordZs 页面搜索来源 内容
     */
    public void openSearchListWithSort(String searchType, String keyWord, String wordSource, String wordZs, String defSort) {
        if (PatchProxy.proxy(new Object[]{searchType, keyWord, wordSource, wordZs, defSort}, this,
                changeQuickRedirect, false, 13224, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same extras as openSearchList plus defSort, which is stored as given, null included.
        Intent intent = new Intent(context, getSearchListClass());
        intent.putExtra("searchType", searchType);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("zsSearchType", wordSource);
        intent.putExtra("zskeyWord", wordZs);
        intent.putExtra("defSort", defSort);
        intent.putExtra("aaid", wordZs);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 使用keyword直接跳转至搜索
     */
    public void openSearchByKeyword(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 13225, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // masterplus 平台交由页面路由处理
        if ("masterplus".equals(UserCodeUtil.getUserCode())) {
            // The masterplus branch behaves as in openSearchResult: the keyword becomes searchText
            // for route 2023.
            Bundle bundle = new Bundle();
            bundle.putString("searchText", keyword);
            AppContext.getInstance().getPageRouter().dispatch(context, "2023", bundle);
            return;
        }
        Intent intent = new Intent(context, getSearchListClass());
        // Both searchType and zsSearchType are TYPE_SEARCH, and the single keyword fills both
        // keyWord and zskeyWord.
        intent.putExtra("searchType", EmSearchType.TYPE_SEARCH.name());
        intent.putExtra("keyWord", keyword);
        intent.putExtra("zsSearchType", EmZsSearchType.TYPE_SEARCH.name());
        intent.putExtra("zskeyWord", keyword);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 使用keyword直接跳转至扫码
     */
    public void openScanSearch(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 13226, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // masterplus 平台交由页面路由处理
        if ("masterplus".equals(UserCodeUtil.getUserCode())) {
            Bundle bundle = new Bundle();
            bundle.putString("searchText", keyword);
            AppContext.getInstance().getPageRouter().dispatch(context, "2023", bundle);
            return;
        }
        Intent intent = new Intent(context, getSearchListClass());
        // Only the searchType extra, TYPE_SEARCH_SCAN, differs from openSearchByKeyword. The
        // masterplus branch and the other extras are the same.
        intent.putExtra("searchType", EmSearchType.TYPE_SEARCH_SCAN.name());
        intent.putExtra("keyWord", keyword);
        intent.putExtra("zsSearchType", EmZsSearchType.TYPE_SEARCH.name());
        intent.putExtra("zskeyWord", keyword);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开门店商品分类
     */
    public void openDistributorList(String distributorName) {
        if (PatchProxy.proxy(new Object[]{distributorName}, this, changeQuickRedirect, false, 13227, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only NEW_TASK may be added here. No SINGLE_TOP or CLEAR_TOP flags are set, unlike the
        // search-list methods.
        Intent intent = new Intent(context, PSCDistributorListActivity.class);
        intent.putExtra("DISTRIBUTORNAME", distributorName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转内置浏览器打开外链
     */
    public void openWebUrl(String webUrl) {
        if (PatchProxy.proxy(new Object[]{webUrl}, this, changeQuickRedirect, false, 13228, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The URL is placed under "url" and dispatched to route 1001 without any emptiness check.
        Bundle bundle = new Bundle();
        bundle.putString("url", webUrl);
        AppContext.getInstance().getPageRouter().dispatch(context, "1001", bundle);
    }

    /**
     * 跳转商品详情
     * @param distributorCode  门店编号
     * @param cmmdtyCode       商品编号
     */
    public void  openProduct(@NonNull String distributorCode, @NonNull String cmmdtyCode) {
        if (PatchProxy.proxy(new Object[]{distributorCode, cmmdtyCode}, this, changeQuickRedirect, false, 13229, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with a null searchText, so the Bundle that is dispatched carries no searchText
        // key.
        this.openProductInDistributor(distributorCode, cmmdtyCode, null);
    }

    /**
     * 跳转商品详情
     * @param distributorCode  门店编号
     * @param cmmdtyCode       商品编号
     * @param searchText       搜索词
     */
    public void openProductInDistributor(@NonNull String distributorCode, @NonNull String cmmdtyCode, String searchText) {
        if (PatchProxy.proxy(new Object[]{distributorCode, cmmdtyCode, searchText}, this, changeQuickRedirect, false, 13230, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("distributorCode", distributorCode);
        bundle.putString("cmmdtyCode", cmmdtyCode);
        // searchText is added only when it is non-empty. Both codes are put as given.
        if (!TextUtils.isEmpty(searchText)) {
            bundle.putString("searchText", searchText);
        }
        AppContext.getInstance().getPageRouter().dispatch(context, "1013", bundle);
    }

    /**
     * 较完整的搜索入口，可支持zs等多种搜索方式
     */
    public void openStandardSearch(@NonNull StandardParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 13232, new Class[]{StandardParams.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // The whole parameter object travels as one Parcelable under STANDARD_KEY_PARAMS, so
        // StandardParams must be Parcelable.
        bundle.putParcelable("STANDARD_KEY_PARAMS", params);
        AppContext.getInstance().getPageRouter().dispatch(context, "1010", bundle);
    }

    /**
     * 跳转到首頁
     */
    public void openHome() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty Bundle is dispatched here, whereas the page methods for 1015 and 1006 pass
        // null.
        Bundle bundle = new Bundle();
        AppContext.getInstance().getPageRouter().dispatch(context, "1008", bundle);
    }

    /**
     * 门店首页 (带当前门店信息)
     */
    public void openStorePage() {
        // No PatchProxy guard precedes this dispatch, so the router is always called with an empty
        // Bundle.
        AppContext.getInstance().getPageRouter().dispatch(context, "1011", new Bundle());
    }

    /**
     * 拨号盘
     */
    public void openPage1015() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null Bundle is dispatched, so the router receives no arguments for this route.
        AppContext.getInstance().getPageRouter().dispatch(context, "1015", null);
    }

    /**
     * 侧边栏页面
     */
    public void openPage1006() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppContext.getInstance().getPageRouter().dispatch(context, "1006", null);
    }

    public void openProductWithSearch(String fdcCode, @NonNull String cmmdtyCode, String fullWord) {
        if (PatchProxy.proxy(new Object[]{fdcCode, cmmdtyCode, fullWord}, this, changeQuickRedirect, false, 13236, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("distributorCode", fdcCode);
        bundle.putString("cmmdtyCode", cmmdtyCode);
        if (!TextUtils.isEmpty(fullWord)) {
            bundle.putString("searchText", fullWord);
        }
        AppContext.getInstance().getPageRouter().dispatch(context, "1013", bundle);
    }

    public void openRouteUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13237, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return  ;
        }
        Bundle bundle = new Bundle();
        // The URL goes under key_page_route_url for route 1021 and is not checked or parsed here.
        bundle.putString("key_page_route_url", url);
        AppContext.getInstance().getPageRouter().dispatch(context, "1021", bundle);
    }

    /**
     * Returns the redirect's Class when PatchProxy supports the call. Otherwise the literal "hnbc"
     * is the receiver of equals, so a null user code falls to PSCSearchListActivity without an
     * exception.
     */
    public Class<?> getSearchListClass() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13238, new Class[0],
                Class.class);
        if (result.isSupported) {
            return (Class) result.result;
        }
        // hnbc 平台使用专用的列表页
        return ("hnbc".equals(UserCodeUtil.getUserCode())) ? HnbcSearchListActivity.class : PSCSearchListActivity.class;
    }
}
