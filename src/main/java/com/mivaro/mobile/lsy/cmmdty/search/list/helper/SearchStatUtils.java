/*
 * Builds and sends search analytics. The build*Track methods return fixed dash-separated track
 * strings with the caller's values spliced in. reportSearchStatistics gathers keyword, result
 * count, search types, the sort code and the selected label codes from the parameter, request and
 * label list, then passes them to StatisticsProcessor.setSearch. logFormatted and
 * logSearchPageInfo send click events through StatisticsReporter. No state is kept between calls.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.helper;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchSortType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.ArrayList;

/**
 * 搜索埋点工具类
 *
 */
public class SearchStatUtils {

    /**
     * The keyword is inserted raw, so a "-" or "/" inside it becomes part of the separator
     * structure of the track string.
     */
    public static String buildShopSearchTrack(String keyword) {
        return "10007-null-null/null-搜索店铺专用/" + keyword + "-null-null-null";
    }

    public static String buildCategoryTrack() {
        return "10006-null-null/null-商品分类-null-null-null 商城APP分类页";
    }

    public static String buildSearchInputTrack() {
        return "10007-null-null/null-搜索输入-null-null-null";
    }

    public static String buildSearchResultTrack(String keyword, String custno, String sortTypeStr) {
        // For keyword "tv", custno "c1" and sort "s" this gives
        // "10006-tv-null/null-搜索结果/c1@s-null-null-null".
        return "10006-" + keyword + "-null/null-搜索结果/" + custno + "@" + sortTypeStr + "-null-null-null";
    }

    public static String buildNoResultTrack(String keyword, String custno, String sortTypeStr) {
        return "10006-" + keyword + "-null/null-搜索结果/无结果页面/" + custno + "@" + sortTypeStr + "-null-null-null";
    }

    public static String buildNaturalSearchTrack(String keyword, String sortTypeStr) {
        return "10007-" + keyword + "-null/null-搜索结果/自然搜索/" + sortTypeStr + "-null-null-null";
    }

    public static String buildNoResultNaturalTrack(String keyword, String sortTypeStr) {
        return "10007-" + keyword + "-null/null-搜索结果/无结果页面/" + sortTypeStr + "-null-null-null";
    }

    public static void reportSearchStatistics(PSCSearchParameter mParameter,
                                              PSCSearchRequest mRequest,
                                              ArrayList<LabelListResp.LabelResultVo> mSearchLabelList,
                                              int mResultTotalCounts, String custNo) {
        // Nothing is reported when the parameter is null; a null request still reports, with an
        // empty sort code and empty label codes.
        if (mParameter != null) {
            String keyWord = mParameter.getKeyword();
            String result = String.valueOf(mResultTotalCounts);
            String searchType = EmSearchType.getEmSearchType(mParameter.getSearchType()).val;
            // A smart-search type code with no known enum mapping is sent through as its raw value
            // instead of the illegal-type marker.
            String zsSearchType = (EmZsSearchType.TYPE_ILLEGAL.equals(EmZsSearchType.getEmSearchType(mParameter.getZsSearchType())) ?
                    mParameter.getZsSearchType() : EmZsSearchType.getEmSearchType(mParameter.getZsSearchType()).val);
            String zskeyWord = mParameter.getZskeyWord();
            String tgsearchType = buildSortCode(mRequest);
            String tgkeyword = buildLabelCodes(mRequest, mSearchLabelList);
            String getCustNo = custNo;
            SuningLog.i("searchStatistics", "keyWord:" + keyWord + "\nresult:" + result
                    + "\nsearchType:" + searchType + "\nzsSearchType:" + zsSearchType
                    + "\nzskeyWord:" + zskeyWord + "\ntgsearchType:" + tgsearchType
                    + "\ntgkeyword:" + tgkeyword + "\ngetCustNo:" + getCustNo);
            StatisticsProcessor.setSearch(keyWord, result, searchType, zsSearchType, zskeyWord,
                    tgsearchType, tgkeyword, getCustNo);
        }
    }

    /**
     * 构建智搜使用的标签code
     */
    private static String buildLabelCodes(PSCSearchRequest mRequest, ArrayList<LabelListResp.LabelResultVo> mSearchLabelList) {
        // Selected codes are comma-separated within a type, and "_" separates types. With type-A
        // labels selecting a1 and a2 and a type-B label selecting b1, the result is "a1,a2_b1".
        String labelCodes = "";
        if (mRequest == null) {
            return labelCodes;
        }
        StringBuffer stringBuffer = new StringBuffer("");
        if (EmptyUtils.isNotEmpty(mSearchLabelList)) {
            String lastType = "";
            for (LabelListResp.LabelResultVo label : mSearchLabelList) {
                //check lable rst
                if (EmptyUtils.isNotEmpty(label.getAttrList())) {
                    for (LabelListResp.LabelResultVo.LabelAttrResultVo subLable : label.getAttrList()) {
                        if (subLable.isSeleted()) {
                            stringBuffer.append(subLable.getLabelAttrCode()).append(",");
                        }
                    }
                    // When the type changes, the buffer's last character (normally the trailing
                    // comma) is cut and replaced with "_". Consecutive labels of the same type
                    // keep appending with commas, and their final comma is not converted. Labels
                    // with no attributes are skipped without updating lastType.
                    if (!lastType.equals(label.getType())) {
                        //补全标签类型 下划线为标签间分割符
                        if (stringBuffer.length() > 0) {
                            stringBuffer = new StringBuffer(stringBuffer.substring(0, stringBuffer.length() - 1));
                            stringBuffer.append("_");
                        }
                    }
                    lastType = label.getType();
                }
            }
        }
        labelCodes = stringBuffer.toString();
        // Removes the separator added after the last type group.
        if (labelCodes.endsWith("_")) {
            labelCodes = labelCodes.substring(0, labelCodes.length() - 1);
        }
        return labelCodes;
    }

    /**
     * 构建智搜使用的排序code
     */
    private static String buildSortCode(PSCSearchRequest mRequest) {
        String sortCode = "";
        if (mRequest != null) {
            // Maps the request's sort value to its statistics code; an empty string is sent when
            // there is no request.
            sortCode = EmSearchSortType.getSearchTypeVal(mRequest.getSort());
        }
        return sortCode;
    }

    /**
     * 格式化字符串生成点击埋点
     */
    public static void logFormatted(String format, Object... args) {
        // Arguments must fit the format string; a mismatch makes String.format throw before
        // anything is tracked.
        StatisticsReporter.trackClick(String.format(format, args));
    }

    /**
     * 上报页面统计信息
     *
     * @param isNet    是否联网请求数据
     * @param hasData  是否有数据
     * @param pSize    结果商品数量
     * @param keyword  搜索关键字
     * @param searchId 搜索id
     */
    public static void logSearchPageInfo(boolean isNet, boolean hasData, int pSize, String keyword, String searchId) {
        StringBuilder buffer = new StringBuilder();
        // 1 : 是否联网请求 0 : 本地请求
        if (isNet) {
            buffer.append("appssdsn_pro-");
        } else {
            buffer.append("appssdln_pro-");
        }
        // 2 : 本次查询是否有数据结果
        if (hasData) {
            buffer.append("1");
        } else {
            buffer.append("0");
        }

        // With isNet and hasData true, pSize 12, keyword "tv" and searchId "s1", the event is
        // "appssdsn_pro-1-0_12_tv_s1_0". A null keyword or searchId appears as "null".
        buffer.append("-0");
        buffer.append("_" + pSize); // 4 : 结果商品数量
        buffer.append("_" + keyword); // 5 : 搜索关键字
        buffer.append("_" + searchId);// 6 : 搜索ID
        buffer.append("_0");
        StatisticsReporter.trackClick(buffer.toString());

        SuningLog.i(SearchStatUtils.class.getSimpleName(), buffer.toString());
    }
}
