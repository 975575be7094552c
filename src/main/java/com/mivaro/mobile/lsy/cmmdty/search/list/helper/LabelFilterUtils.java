/*
 * Converts smart-search label selections to and from comma-joined code strings. joinSelectedCodes
 * reads the selected attributes out of a label tree, joinTagCodes flattens a raw goods tag string
 * through LabelTagParser, and both end in joinCodeList. markSelectedAttrs goes the other way,
 * applying a code string back onto the tree.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.helper;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签过滤工具
 *
 */
public class LabelFilterUtils {
    /**
     * 把智搜选择的标签中，被选中的attr的标签code用","拼接起来。
     */
    public static String joinSelectedCodes(ArrayList<LabelListResp.LabelResultVo> mSearchLabelList) {
        // Codes are collected label by label in list order, so the joined string follows the
        // tree's display order.
        if (EmptyUtils.isNotEmpty(mSearchLabelList)) {
            //拼接 标签code字符串
            List<String> strlist = new ArrayList<>();
            for (LabelListResp.LabelResultVo label : mSearchLabelList) {
                //check lable rst code
                if (EmptyUtils.isNotEmpty(label.getAttrList())) {
                    for (LabelListResp.LabelResultVo.LabelAttrResultVo subLable : label.getAttrList()) {
                        if (subLable.isSeleted()) {
                            strlist.add(subLable.getLabelAttrCode());
                        }
                    }
                }
            }
            return joinCodeList(strlist);
        } else {
            return ""; //没有选中
        }
    }

    public static String joinTagCodes(String tagsStr) {
        return EmptyUtils.isNotBlank(tagsStr) ? joinCodeList(LabelTagParser.parseTagList(tagsStr)) : "";
    }

    public static String joinCodeList(List<String> tagList) {
        if (EmptyUtils.isNotEmpty(tagList)) {
            // Arrays.toString gives "[a, b]"; stripping runs of spaces and the brackets leaves
            // "a,b". Spaces or brackets inside a code are stripped as well, and a null entry shows
            // up as "null".
            String strFileList = Arrays.toString(tagList.toArray()).replaceAll(" +", "").replace("[", "").replace("]", "");
            SuningLog.i("strFileList", strFileList);
            return strFileList;
        }
        return "";
    }

    public static void markSelectedAttrs(ArrayList<LabelListResp.LabelResultVo> labelInfosData, String paramlabelCodes) {
        if (EmptyUtils.isBlank(paramlabelCodes)) return;
        // Each code is trimmed before comparing, so "a, b" still matches "b". Matching only ever
        // sets flags and never clears them, so earlier selections stay selected. The parent label
        // is opened whenever one of its attributes matches.
        String[] codearr = paramlabelCodes.contains(",") ? paramlabelCodes.split(",") : new String[]{paramlabelCodes};
        if (EmptyUtils.isNotEmpty(labelInfosData) && codearr.length > 0) {
            for (LabelListResp.LabelResultVo mlabel : labelInfosData) {
                if (EmptyUtils.isNotEmpty(mlabel.getAttrList())) {
                    for (LabelListResp.LabelResultVo.LabelAttrResultVo mattr : mlabel.getAttrList()) {
                        for (String code : codearr) {
                            if (code.trim().equals(mattr.getLabelAttrCode())) {
                                mattr.setSeleted(true);
                                if (!mlabel.isOpen()) {
                                    mlabel.setOpen(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
