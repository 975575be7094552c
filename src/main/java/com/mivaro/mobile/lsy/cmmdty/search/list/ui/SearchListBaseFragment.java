/*
 * Turns the parameter passed to the search list screen into a search request and routes it to one
 * of four abstract search hooks that subclasses implement. readArguments takes the "parameter"
 * parcelable from the fragment arguments, and setSearchParameter replaces a missing one with an
 * empty parameter and builds the category facade from its category list. buildSearchRequest must
 * run after that, since it reads searchParameter; it creates the request, lets dispatchSearchType
 * fill the type-specific fields and fire a hook, then applies labels and sort. buildSearchKey
 * reads the same parameter fields to build the statistics page string, and the label setters later
 * overwrite the request's label list.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.listener.GoodsClickListener;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.IndexListener;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.CategoryListFacade;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.presenter.SearchResultPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.LabelSelectUtil;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.SearchListView;

import java.util.ArrayList;

/**
 * Describe: 搜索列表展示基础页
 **/
public abstract class SearchListBaseFragment extends LsyBaseFragment<SearchResultPresenter, SearchListView> implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, GoodsClickListener, IndexListener,
        SearchListView {
    /**
     * Input parameter for this screen; after setSearchParameter it is never null, so the getters
     * below can be called on it without a null check.
     */
    protected PSCSearchParameter searchParameter;
    // 搜索请求model
    protected PSCSearchRequest searchRequest;
    // 分类列表
    protected CategoryListFacade categoryFacade;

    /* ---------- 输入参数 ---------- */

    protected void readArguments() {
        Bundle bundle = getArguments();
        // A fragment created without arguments yields null here, which setSearchParameter turns
        // into an empty parameter.
        setSearchParameter(bundle != null ? (PSCSearchParameter) bundle.getParcelable("parameter") : null);
    }

    protected void setSearchParameter(PSCSearchParameter parameter) {
        this.searchParameter = parameter;
        if (null == this.searchParameter) {
            // The empty fallback keeps getCateList and every later getter call off a null field.
            this.searchParameter = new PSCSearchParameter();
        }
        // 根据输入参数，建立分类列表
        categoryFacade = new CategoryListFacade(this.searchParameter.getCateList());
    }

    /**
     * 创建搜索请求，通用
     */
    protected void buildSearchRequest() {
        // create default search
        searchRequest = new PSCSearchRequest();

        // Runs before labels and sort are set, so a hook called from here sees the request with
        // its label list and sort still unset.
        dispatchSearchType();
        // 筛选值，不论什么情况
        searchRequest.setLabelList(LabelSelectUtil.normalizeLabelString(searchParameter.getAaid()));
        // 输入参数，排序条件
        if (EmptyUtils.isNotBlank(searchParameter.getSort())) {
            // A blank sort leaves the request's default sort in place.
            searchRequest.setSort(searchParameter.getSort());
        }
    }

    /**
     * 创建搜索请求，根据不同搜索类型，区分参数
     */
    private void dispatchSearchType() {
        String searchType = searchParameter.getSearchType();
        String keyWord = searchParameter.getKeyword();
        String zsSearchType = searchParameter.getZsSearchType();
        String zsKeyWord = searchParameter.getZskeyWord();
        EmSearchType emSearchType = EmSearchType.getEmSearchType(searchType);
        // Trace: search type TYPE_CATEGORY with zs type TYPE_CATEGORY ends in searchByCategory
        // with config type "3", so the request gets type "1", searchCate = zsKeyWord and the
        // category code.
        switch (emSearchType) {
            case TYPE_CATEGORY://分类搜索结果页
                String cateCode = searchParameter.getCategoryCode();
                EmZsSearchType enSearchType = EmZsSearchType.getEmSearchType(zsSearchType);
                switch (enSearchType) {
                    // The request keeps its fresh defaults with no type set, and no hook is
                    // called.
                    case TYPE_URL:
                        // 外链类型，不设置搜索请求
                        break;
                    case TYPE_CATEGORY:
                        searchByCategory(zsKeyWord, keyWord, "3", cateCode);
                        break;
                    // searchByKeyword checks the outer search type for scan mode, not the zs type
                    // chosen here.
                    case TYPE_KEYWORD:
                        searchByKeyword(keyWord);
                        break;
                    default:
                        // Any other zs type falls back to a category search that differs from the
                        // TYPE_CATEGORY case only in config type "4".
                        searchByCategory(zsKeyWord, keyWord, "4", cateCode);

                }
                break;
            case TYPE_ASSOCIATE_DISTRIBUTE://关联典型分销商
                searchByDistributor(zsKeyWord);
                break;
            case TYPE_INSHOP_DISTRIBUTE://店铺搜索结果页
                searchInShop(keyWord, zsKeyWord);
                break;
            default://普通搜索结果页
                searchByKeyword(keyWord);
                break;
        }

    }

    /**
     * Sets type "3" when the outer search type counts as a scan, otherwise "0", then copies the
     * keyword and calls the keyword hook.
     */
    private void searchByKeyword(String keyWord) {
        if (EmSearchType.isScan(EmSearchType.getEmSearchType(searchParameter.getSearchType()))) {// 扫码搜索
            searchRequest.setType("3");
        } else {// 普通关键字
            searchRequest.setType("0");
        }
        searchRequest.setSearchText(keyWord);
        onKeywordSearch(keyWord);
    }

    /**
     * The zs keyword is used as the distributor code here, with no search text set.
     */
    private void searchByDistributor(String zsKeyWord) {
        searchRequest.setType("2");
        searchRequest.setDistributorCode(zsKeyWord);
        onDistributorSearch(zsKeyWord);
    }

    /**
     * An in-shop search sets both the keyword and the zs keyword as distributor code, under type
     * "4".
     */
    private void searchInShop(String keyWord, String zsKeyWord) {
        searchRequest.setType("4");
        searchRequest.setSearchText(keyWord);
        searchRequest.setDistributorCode(zsKeyWord);
        onInShopSearch(keyWord, zsKeyWord);

    }

    /**
     * Category searches always use type "1"; the zs keyword goes into searchCate, while the plain
     * keyword goes only to the hook.
     */
    private void searchByCategory(String zsKeyWord, String keyWord, String configType, String cateCode) {
        searchRequest.setType("1");
        searchRequest.setSearchCate(zsKeyWord);
        searchRequest.setConfigType(configType);
        searchRequest.setCategoryCode(cateCode);
        onCategorySearch(keyWord);
    }

    /**
     * 标签条件
     */

    protected void setLabelsByKey(String key) {
        // Replaces whatever label list buildSearchRequest set from the aaid; searchRequest is null
        // until buildSearchRequest has run, so this must come after it.
        searchRequest.setLabelList(LabelSelectUtil.normalizeLabelString(key));
    }

    protected void setLabelList(ArrayList<LabelListResp.LabelResultVo> labelList) {
        // Replaces the label list with the selected labels joined by LabelSelectUtil.
        searchRequest.setLabelList(LabelSelectUtil.joinSelectedLabels(labelList));
    }

    protected boolean isCategorySearch() {
        String searchType = searchParameter.getSearchType();
        // Compares only the mapped enum, so any raw search type string that maps to TYPE_CATEGORY
        // counts.
        return EmSearchType.getEmSearchType(searchType).equals(EmSearchType.TYPE_CATEGORY);
    }

    /**
     * 将上个页面传过来的参数编制成关键字
     *
     * @return : 关键字
     */
    public String buildSearchKey() {

        String searchType = searchParameter.getSearchType();
        String keyWord = searchParameter.getKeyword();
        String zsSearchType = searchParameter.getZsSearchType();
        String zsKeyWord = searchParameter.getZskeyWord();
        boolean isZsMode = isZsMode();
        String searchkey;
        EmSearchType emSearchType = EmSearchType.getEmSearchType(searchType);
        // Both distributor types share one shop page string built from the keyword alone; in the
        // category and default branches isZsMode picks the empty-result builder instead of the
        // normal one, and the default branch passes the literal text "null" as its first argument.
        switch (emSearchType) {
            case TYPE_CATEGORY://分类搜索结果页
                if (isZsMode) {//zs分类搜索
                    searchkey = SearchStatistics.buildEmptyResultPageInfo(keyWord, zsSearchType, zsKeyWord);
                } else {//普通分类搜索
                    searchkey = SearchStatistics.buildSearchResultPageInfo(keyWord, zsSearchType, zsKeyWord);
                }
                break;
            case TYPE_ASSOCIATE_DISTRIBUTE://关联典型分销商
            case TYPE_INSHOP_DISTRIBUTE://店铺搜索结果页
                searchkey = SearchStatistics.buildShopSearchPageInfo(keyWord);
                break;
            default:
                if (isZsMode) {//zs普通搜索
                    searchkey = SearchStatistics.buildEmptyNaturalSearchPageInfo("null", keyWord);
                } else {//普通搜索
                    searchkey = SearchStatistics.buildNaturalSearchPageInfo("null", keyWord);
                }
                break;
        }
        return searchkey;
    }

    /**
     * 关键字搜索入口
     *
     * @param keyword :  关键字
     */
    protected abstract void onKeywordSearch(String keyword);

    /**
     * 分销商信息搜索入口
     *
     * @param distributorCode :  分销商code
     */
    protected abstract void onDistributorSearch(String distributorCode);

    /**
     * 店内搜索入口
     *
     * @param keyword         :  搜索关键字
     * @param distributorCode :  分销商code
     */
    protected abstract void onInShopSearch(String keyword, String distributorCode);

    /**
     * 分类搜索入口
     *
     * @param keyword :  搜索关键字
     */
    protected abstract void onCategorySearch(String keyword);

    /**
     * 是否属于zs搜索结果页
     *
     * @return true: 是 false:否
     */
    protected abstract boolean isZsMode();
}
