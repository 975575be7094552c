/*
 * Builds page-name strings and reports search, click and exposure events for the search module.
 * The page builders only join fixed segments with their arguments. trackLog and trackExposure
 * format a list of strings through formatLogMessages and send them as a common click or as a
 * custom "exposure" event. trackClick and logSearchEvent each send one event name.
 * trackSearchResult collects the shop code, sort message and filter string into a map;
 * reportSearchStatistics then resolves the keyword, search types and sort value and passes
 * everything to StatisticsProcessor.setSearch. All methods are static and stateless apart from the
 * PatchProxy field that each patched method checks first.
 */
package com.mivaro.mobile.lsy.cmmdty.search.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchSortType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Decription 搜索模块 统计类
 */
public class SearchStatistics {
    /**
     * Static redirect checked by every PatchProxy call in this class; its static flag is true
     * because there is no instance.
     */
    public static ChangeQuickRedirect patchRedirect;

    // 页面 pagename
    public static String buildShopSearchPageInfo(String shopId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shopId}, null, patchRedirect, true, 13426, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // shopId is concatenated as-is, so a null shopId shows up as the text "null" in the page
        // name.
        return "10007-null-null/null-搜索店铺专用/" + shopId + "-null-null-null";
    }

    public static String buildCategoryPageInfo() {
        // A constant, not patched, so it is the same on every call.
        return "10006-null-null/null-商品分类-null-null-null 商城APP分类页";
    }

    public static String buildSearchInputPageInfo() {
        return "10007-null-null/null-搜索输入-null-null-null";
    }

    public static String buildSearchResultPageInfo(String path, String searchParam, String eventId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path, searchParam, eventId}, null, patchRedirect, true, 13427, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For example, path "p", searchParam "tv" and eventId "e1" give
        // "10006-p-null/null-搜索结果/tv@e1-null-null-null".
        return "10006-" + path + "-null/null-搜索结果/" + searchParam + "@" + eventId + "-null-null-null";
    }

    public static String buildEmptyResultPageInfo(String path, String searchParam, String eventId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path, searchParam, eventId}, null, patchRedirect, true, 13428, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "10006-" + path + "-null/null-搜索结果/无结果页面/" + searchParam + "@" + eventId + "-null-null-null";
    }

    public static String buildNaturalSearchPageInfo(String path, String eventId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path, eventId}, null, patchRedirect, true, 13429, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "10007-" + path + "-null/null-搜索结果/自然搜索/" + eventId + "-null-null-null";
    }

    public static String buildEmptyNaturalSearchPageInfo(String path, String eventId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path, eventId}, null, patchRedirect, true, 13430, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "10007-" + path + "-null/null-搜索结果/无结果页面/" + eventId + "-null-null-null";
    }

    public static void trackLog(String[] reg, Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reg, params}, null, patchRedirect, true, 13431, new Class[]{String[].class, Object[].class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The formatted array is reported as a common click event.
        StatisticsHelper.reportComClick(formatLogMessages(reg, params));
    }

    public static void trackExposure(String[] reg, Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reg, params}, null, patchRedirect, true, 13432, new Class[]{String[].class, Object[].class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Same formatting as trackLog, but reported as a custom event of type "exposure".
        StatisticsHelper.reportCustomEvent(formatLogMessages(reg, params), "exposure");
    }

    public static void trackClick(String eventName, Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{eventName, params}, null, patchRedirect, true, 13433, new Class[]{String.class, Object[].class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // eventName is used as a format string, so any % in it must match params; with no params,
        // it is formatted once anyway.
        String formatLog = String.format(eventName, params);
        // The formatted event is written to the error log level, then reported by name.
        SuningLog.e("点击埋点-----------" + formatLog);
        StatisticsHelper.clickEventByName(formatLog);
    }

    /**
     * 搜索统计：附加店铺码、排序方式和筛选条件后上报
     *
     * @param resultCount     搜索结果
     */
    public static void trackSearchResult(PSCSearchParameter searchParameter,
                                         PSCSearchRequest searchRequest,
                                         ArrayList<LabelListResp.LabelResultVo> filterCondition,
                                         int resultCount,
                                         String custNo,
                                         String messages) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchParameter, searchRequest, filterCondition, new Integer(resultCount), custNo, messages}, null, patchRedirect, true, 13434, new Class[]{PSCSearchParameter.class, PSCSearchRequest.class, ArrayList.class, Integer.TYPE, String.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        Map<String, String> extraMsg = new HashMap<>();
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        if (storeInfo != null) {
            // The shop code is added only when store info exists; "sort" and "filter" are always
            // set.
            extraMsg.put("lsyshopid", storeInfo.getStoreCode()); // 店铺码
        }
        extraMsg.put("sort", messages); // 搜索方式
        // 筛选条件
        extraMsg.put("filter", buildFilterString(filterCondition));
        reportSearchStatistics(searchParameter, searchRequest, filterCondition, resultCount, custNo, extraMsg);
    }

    /**
     * 上报搜索数据
     */
    private static void reportSearchStatistics(PSCSearchParameter searchParameter,
                                               PSCSearchRequest searchRequest,
                                               ArrayList<LabelListResp.LabelResultVo> filterCondition,
                                               int resultCount,
                                               String custNo,
                                               Map<String, String> config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchParameter, searchRequest, filterCondition, new Integer(resultCount), custNo, config}, null, patchRedirect, true, 13435, new Class[]{PSCSearchParameter.class, PSCSearchRequest.class, ArrayList.class, Integer.TYPE, String.class, Map.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A null searchParameter means nothing is reported at all, not even the extra map.
        if (searchParameter == null) {
            return;
        }
        // The corrected search text takes priority, and the raw keyword from searchParameter is
        // used only when it is empty.
        String keyWord = searchRequest.getCorrectSearchText(); //搜索词
        if (CollectionUtils.isEmpty(keyWord)) {
            keyWord = searchParameter.getKeyword();
        }
        String searchType = EmSearchType.getEmSearchType(searchParameter.getSearchType()).val; //搜索类型

        String zsSearchType;
        // When the stored value does not map to a known type (TYPE_ILLEGAL), the raw string is
        // reported as-is; otherwise the enum's val replaces it.
        if (EmZsSearchType.TYPE_ILLEGAL.equals(EmZsSearchType.getEmSearchType(searchParameter.getZsSearchType()))) {
            zsSearchType = searchParameter.getZsSearchType();
        } else {
            zsSearchType = EmZsSearchType.getEmSearchType(searchParameter.getZsSearchType()).val;
        }
        String zskeyWord = searchParameter.getZskeyWord();
        String result = String.valueOf(resultCount); //搜索结果
        String searchSort = getSortValue(searchRequest); //搜索排序方式
        String keywordFilter = buildFilterString(filterCondition); // 筛选词
        SuningLog.i("searchStatistics", "keyWord:" + keyWord + "\nresult:" + result + "\nsearchType:" + searchType
                + "\nzsSearchType:" + zsSearchType + "\nzskeyWord:" + zskeyWord + "\ntgsearchType:" + searchSort + "\ntgkeyword:" + keywordFilter
                + "\ngetCustNo:" + custNo);
        // Every value is passed positionally, so the order must match setSearch's parameters.
        StatisticsProcessor.setSearch(keyWord, result, searchType, zsSearchType, zskeyWord, searchSort, keywordFilter, custNo, config);
    }

    public static String buildFilterString(ArrayList<LabelListResp.LabelResultVo> conditionList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conditionList}, null, patchRedirect, true, 13436, new Class[]{ArrayList.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Example: type A with a1 and a2 selected, then type B with b1 selected, builds "a1,a2,"
        // and then "a1,a2_b1,", which the end trim turns into "a1,a2_b1". A null or empty list
        // returns "".
        String lastType = "";
        StringBuffer buffer = new StringBuffer("");
        if (CollectionUtils.isNotEmpty(conditionList)) {
            for (LabelListResp.LabelResultVo labelResultVo : conditionList) {
                // Labels with an empty attribute list are skipped completely and do not update
                // lastType, so a type change is only detected between labels that have attributes.
                if (CollectionUtils.isNotEmpty(labelResultVo.getAttrList())) {
                    // On a type change, the trailing "," is swapped for "_". If the previous label
                    // selected nothing, the trailing "_" is removed and added back, so separators
                    // never double up.
                    if (!lastType.equals(labelResultVo.getType())) {
                        if (buffer.length() > 0) {
                            buffer = new StringBuffer(buffer.substring(0, buffer.length() - 1));
                            buffer.append("_");
                        }
                    }
                    for (LabelListResp.LabelResultVo.LabelAttrResultVo attrResultVo : labelResultVo.getAttrList()) {
                        // Only selected attributes add a code, each followed by a comma;
                        // unselected ones add nothing.
                        if (attrResultVo.isSeleted()) {
                            buffer.append(attrResultVo.getLabelAttrCode()).append(",");
                        }
                    }
                    // Updated even when nothing was selected, so the next label of a different
                    // type still triggers the separator swap.
                    lastType = labelResultVo.getType();
                }
            }
        }
        String result = buffer.toString();
        // 去掉末尾的「_」或「,」
        if (result.endsWith("_") || result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * 搜索排序方式
     */
    private static String getSortValue(PSCSearchRequest searchRequest) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchRequest}, null, patchRedirect, true, 13437, new Class[]{PSCSearchRequest.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (searchRequest != null) {
            // The sort code of the request is mapped to its statistics value by EmSearchSortType.
            return EmSearchSortType.getSearchTypeVal(searchRequest.getSort());
        }
        // A null request reports an empty sort value instead of skipping the report.
        return "";
    }

    /**
     * 日志上报
     */
    public static void logSearchEvent(boolean isPromotion, boolean isResultEmpty, int itemCount, String keyword, String searchMode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isPromotion ? (byte) 1 : (byte) 0), new Byte(isResultEmpty ? (byte) 1 : (byte) 0), new Integer(itemCount), keyword, searchMode}, null, patchRedirect, true, 13438, new Class[]{Boolean.TYPE, Boolean.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Example: isPromotion false, isResultEmpty true, itemCount 0, keyword "tv" and searchMode
        // "m" build "appssdln_pro-1-0_0_tv_m_0".
        StringBuilder searchInputString = new StringBuilder();
        if (isPromotion) {
            searchInputString.append("appssdsn_pro-");
        } else {
            searchInputString.append("appssdln_pro-");
        }
        if (isResultEmpty) {
            searchInputString.append("1");
        } else {
            searchInputString.append("0");
        }
        searchInputString.append("-0");
        // Values are joined with "_" and not escaped, so a keyword containing "_" cannot be told
        // apart from the separators.
        searchInputString.append("_" + itemCount);
        searchInputString.append("_" + keyword);
        searchInputString.append("_" + searchMode);
        searchInputString.append("_0");
        // The same string is reported as a click event and also written to the info log.
        StatisticsHelper.clickEventByName(searchInputString.toString());
        SuningLog.i(SearchStatistics.class.getSimpleName(), searchInputString.toString());
    }

    private static String[] formatLogMessages(String[] reg, Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reg, params}, null, patchRedirect, true, 13439, new Class[]{String[].class, Object[].class}, String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // With no params, reg is returned unchanged, and any placeholders in it remain
        // unformatted.
        if (params != null && params.length != 0) {
            StringBuffer buffer = new StringBuffer();
            // The parts are joined with the "@W_W@" marker so that one String.format call takes
            // params in order across all elements; for example, {"a%s","b%s"} with params 1 and 2
            // becomes "a1@W_W@b2".
            for (int i = 0; i < reg.length; i++) {
                buffer.append(reg[i]);
                if (i != reg.length - 1) {
                    buffer.append("@W_W@");
                }
            }
            String s = String.format(buffer.toString(), params);
            // Splitting on the marker restores one string per original part, so the marker must
            // not appear in reg or in any formatted value.
            reg = s.split("@W_W@");
            SuningLog.e("搜索埋点log ----------- " + s);
        }
        return reg;
    }

    public static String formatMessage(String format, Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{format, params}, null, patchRedirect, true, 13440, new Class[]{String.class, Object[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A thin wrapper over String.format with the same format rules and exceptions.
        return String.format(format, params);
    }
}
