/*
 * Builds the product search request for a search result screen from a parameter object, and leaves
 * the display to subclasses. initArguments reads the "parameter" parcelable from the fragment
 * arguments and hands it to applyParameter. applyParameter stores it, or an empty parameter when
 * none is present, and builds the category facade from it. initRequest must come after that: it
 * reads searchParameter to create a fresh PSCSearchRequest and set its type code, labels and sort.
 * configureSearchType branches on the search type, then on the secondary type, to one of four
 * private builders; each fills request fields and then calls its matching abstract callback. The
 * label updates and getSearchText work on that same request, and getPageName derives a statistics
 * page name from the parameter.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.mobile.lsy.cmmdty.search.list.listener.GoodsClickListener;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.IndexListener;
import com.mivaro.mobile.lsy.cmmdty.search.list.presenter.SearchListPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.LabelSelectUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.CategoryListFacade;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.contract.ISearchResultView;

import java.util.ArrayList;

/**
 * 搜索结果页BaseFragment
 */
public abstract class PSCSearchBaseFragment extends BaseFragment<SearchListPresenter, ISearchResultView> implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, GoodsClickListener, IndexListener, ISearchResultView {
    /**
     * Passed to every PatchProxy.proxy call below; when the proxy result reports isSupported, the
     * method returns early, or returns the proxy's result, instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    protected static final String TAG = "SearchList";
    protected PSCSearchParameter searchParameter;//搜索参数，外部传入
    /**
     * Stays null until initRequest runs; getSearchText checks for null, but both label update
     * methods dereference it directly, so they need initRequest to have run first.
     */
    protected PSCSearchRequest searchRequest;
    /**
     * Rebuilt on every applyParameter call, so it always wraps the category list of the current
     * parameter.
     */
    protected CategoryListFacade categoryFacade;

    public void initArguments() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no arguments bundle, or no "parameter" entry, null is passed on and applyParameter
        // supplies a default.
        Bundle bundle = getArguments();
        PSCSearchParameter arguments = null;
        if (bundle != null) {
            arguments = bundle.getParcelable("parameter");
        }
        applyParameter(arguments);
    }

    public void applyParameter(PSCSearchParameter parameter) {
        if (PatchProxy.proxy(new Object[]{parameter}, this, patchRedirect, false, 13969, new Class[]{PSCSearchParameter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.searchParameter = parameter;
        // Replacing null with an empty parameter means every later getter call on searchParameter
        // has an object to work on.
        if (this.searchParameter == null) {
            this.searchParameter = new PSCSearchParameter();
        }
        categoryFacade = new CategoryListFacade(this.searchParameter.getCateList());
    }

    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new request on each call drops labels, sort and any corrected search text left over
        // from a previous search.
        searchRequest = new PSCSearchRequest();
        configureSearchType();
        // The aaid from the parameter is normalised into the request's initial label list.
        searchRequest.setLabelList(LabelSelectUtil.normalizeLabelString(searchParameter.getAaid()));
        // Sort is copied only when non-empty; otherwise the request keeps its own default sort.
        if (CollectionUtils.isNotEmpty(searchParameter.getSort())) {
            searchRequest.setSort(searchParameter.getSort());
        }

    }

    private void configureSearchType() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String searchType = searchParameter.getSearchType();
        String keyword = searchParameter.getKeyword();
        String zsSearchType = searchParameter.getZsSearchType();
        String zskeyWord = searchParameter.getZskeyWord();
        // Example: searchType category with zsSearchType keyword goes to searchByKeyword(keyword);
        // the in-shop and associate types use zskeyWord as the distributor code; any other
        // searchType falls through to a plain keyword search.
        switch (EmSearchType.getEmSearchType(searchType)) {
            case TYPE_CATEGORY:
                String categoryCode = searchParameter.getCategoryCode();
                switch (EmZsSearchType.getEmSearchType(zsSearchType)) {
                    case TYPE_KEYWORD:
                        searchByKeyword(keyword);
                        break;
                    case TYPE_CATEGORY:
                        // zskeyWord becomes the catalog code and config is always the empty string
                        // here.
                        searchCategory(zskeyWord, keyword, "", categoryCode);
                        break;
                    // For the URL subtype the request gets no type or search text and no subclass
                    // callback fires.
                    case TYPE_URL:
                        break;
                    // An unrecognised secondary type is handled exactly like the category subtype.
                    default:
                        searchCategory(zskeyWord, keyword, "", categoryCode);
                        break;
                }
                break;
            case TYPE_INSHOP_DISTRIBUTE:
                searchInShopDistribute(keyword, zskeyWord);
                break;
            case TYPE_ASSOCIATE_DISTRIBUTE:
                searchAssociateDistribute(zskeyWord);
                break;
            default:
                searchByKeyword(keyword);
                break;
        }
    }

    private void searchByKeyword(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, patchRedirect, false, 13972, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type "3" when the resolved search type counts as a scan, otherwise "0".
        if (EmSearchType.isScan(EmSearchType.getEmSearchType(searchParameter.getSearchType()))) {
            searchRequest.setType("3");
        } else {
            searchRequest.setType("0");
        }
        searchRequest.setSearchText(keyword);
        // The callback runs after the request fields are set, so the subclass sees the completed
        // request.
        onKeywordSearch(keyword);
    }

    private void searchAssociateDistribute(String zskeyWord) {
        if (PatchProxy.proxy(new Object[]{zskeyWord}, this, patchRedirect, false, 13973, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        //type=2关联分销商
        searchRequest.setType("2");
        // Only the distributor code is set here; no search text is put on the request.
        searchRequest.setDistributorCode(zskeyWord);
        onAssociateSearch(zskeyWord);
    }

    private void searchInShopDistribute(String keyword, String zskeyWord) {
        if (PatchProxy.proxy(new Object[]{keyword, zskeyWord}, this, patchRedirect, false, 13974, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        //type=4搜索单个店铺的分销商商品
        searchRequest.setType("4");
        searchRequest.setSearchText(keyword);
        searchRequest.setDistributorCode(zskeyWord);
        onInShopSearch(keyword, zskeyWord);
    }

    private void searchCategory(String catalogCode, String keyword, String config, String categoryCode) {
        if (PatchProxy.proxy(new Object[]{catalogCode, keyword, config, categoryCode}, this, patchRedirect, false, 13975, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type "1" marks a category search; the keyword goes only to the callback, not into the
        // request.
        searchRequest.setType("1");
        searchRequest.setSearchCate(catalogCode);
        searchRequest.setConfigType(config);
        searchRequest.setCategoryCode(categoryCode);
        onCategorySearch(keyword);
    }

    public void updateLabelListByCode(String labelCode) {
        if (PatchProxy.proxy(new Object[]{labelCode}, this, patchRedirect, false, 13976, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites whatever label list the request held with the normalised single code.
        searchRequest.setLabelList(LabelSelectUtil.normalizeLabelString(labelCode));
    }

    /**
     * 更新标签列表
     */
    public void updateLabelList(ArrayList<LabelListResp.LabelResultVo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 13977, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // The selected entries of the list are joined into one string, which replaces the previous
        // label list.
        String constructorSelectedLabel = LabelSelectUtil.joinSelectedLabels(list);
        searchRequest.setLabelList(constructorSelectedLabel);
    }

    public boolean isCategorySearch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13978, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Compares the resolved enum value, not the raw string, so every string that maps to the
        // category type counts.
        return EmSearchType.getEmSearchType(searchParameter.getSearchType())
                .equals(EmSearchType.TYPE_CATEGORY);
    }

    public String getPageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13979, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String searchType = searchParameter.getSearchType();
        String keyword = searchParameter.getKeyword();
        String zsSearchType = searchParameter.getZsSearchType();
        String zskeyWord = searchParameter.getZskeyWord();
        String pageName = "";
        // A subclass hook; within each branch, its result picks the first builder of the pair when
        // true and the second when false.
        boolean isCategoryListView = isCategoryView();

        switch (EmSearchType.getEmSearchType(searchType)) {
            case TYPE_CATEGORY:
                if (isCategoryListView) {
                    pageName = SearchStatistics.buildEmptyResultPageInfo(keyword, zsSearchType, zskeyWord);
                } else {
                    pageName = SearchStatistics.buildSearchResultPageInfo(keyword, zsSearchType, zskeyWord);
                }
                break;
            case TYPE_ASSOCIATE_DISTRIBUTE:
            case TYPE_INSHOP_DISTRIBUTE:
                // Both distributor types share one page name built from the keyword alone.
                pageName = SearchStatistics.buildShopSearchPageInfo(keyword);
                break;
            default:
                if (isCategoryListView) {
                    // The literal text "null" is passed as the first argument, not a null
                    // reference.
                    pageName = SearchStatistics.buildEmptyNaturalSearchPageInfo("null", keyword);
                } else {
                    pageName = SearchStatistics.buildNaturalSearchPageInfo("null", keyword);
                }
                break;
        }
        return pageName;
    }

    /**
     * Deliberately empty; results reported through the view callback are ignored here.
     */
    @Override
    public void onResult(boolean bo, String message) {

    }

    public String getSearchText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13980, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The corrected text is preferred when a request exists and it is non-empty. Example:
        // keyword "phnoe" with corrected text "phone" returns "phone", while before initRequest
        // the keyword is returned.
        return searchRequest != null && CollectionUtils.isNotEmpty(searchRequest.getCorrectSearchText())
                ? searchRequest.getCorrectSearchText() : searchParameter.getKeyword();
    }

    /*================================================各种搜索类型回调================================================*/
    public abstract boolean isCategoryView();

    /**
     * Called from searchByKeyword after the type and search text are set.
     */
    public abstract void onKeywordSearch(String keyword);

    /**
     * Called after type "2" and the distributor code are set.
     */
    public abstract void onAssociateSearch(String zskeyWord);

    /**
     * Called after type "4", the search text and the distributor code are set.
     */
    public abstract void onInShopSearch(String keyword, String zskeyWord);

    /**
     * Called after the category fields are set.
     */
    public abstract void onCategorySearch(String keyword);
}
