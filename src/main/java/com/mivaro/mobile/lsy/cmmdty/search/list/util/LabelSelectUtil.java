/*
 * Converts between label selections on LabelListResp groups and comma-joined code strings.
 * joinSelectedLabels collects the codes of selected attributes. normalizeLabelString re-joins a
 * string after StringListUtil.toList. markSelectedLabels goes the other way and flags the
 * attributes whose codes appear in a string. The first two produce their output through
 * joinLabels, so they share its format.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品搜索标签选择模块Util
 */
public class LabelSelectUtil {
    public static ChangeQuickRedirect changeQuickRedirect;


    public static String joinSelectedLabels(ArrayList<LabelListResp.LabelResultVo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 14380, new Class[]{ArrayList.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!CollectionUtils.isNotEmpty(list)) {
            return "";
        } else {
            // Codes are gathered group by group in list order. Groups with empty attribute lists
            // add nothing, and if no attribute is selected the result is "".
            List<String> stringList = new ArrayList<>();
            for (LabelListResp.LabelResultVo resultVo : list) {
                if (CollectionUtils.isNotEmpty(resultVo.getAttrList())) {
                    for (LabelListResp.LabelResultVo.LabelAttrResultVo attr : resultVo.getAttrList()) {
                        if (attr.isSeleted()) stringList.add(attr.getLabelAttrCode());
                    }
                }
            }
            return joinLabels(stringList);
        }
    }

    //对标签list数据进行格式化
    public static String normalizeLabelString(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 14381, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!CollectionUtils.isNotEmpty(str)) {
            return "";
        } else {
            return joinLabels(StringListUtil.toList(str));
        }
    }

    //对标签list数据进行格式化
    public static String joinLabels(List<String> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 14382, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!CollectionUtils.isNotEmpty(list)) {
            return "";
        } else {
            // Arrays.toString gives "[102001, 101001]"; removing the space runs and brackets
            // leaves "102001,101001". Spaces inside a code are removed too, and a null element
            // becomes the text null.
            String strFileList = Arrays.toString(list.toArray()).replaceAll(" +", "").replace("[", "").replace("]", "");
            SuningLog.i("strFileList", strFileList);
            return strFileList;
        }
    }

    /**
     * 保存标签选择状态
     */
    public static void markSelectedLabels(ArrayList<LabelListResp.LabelResultVo> labels, String selectedStrListStr) {
        // An empty selection string returns before anything is marked. Existing selections are
        // never cleared here; flags only ever turn on.
        if (PatchProxy.proxy(new Object[]{labels, selectedStrListStr}, null, changeQuickRedirect, true, 14383, new Class[]{ArrayList.class, String.class}, Void.TYPE).isSupported || CollectionUtils.isEmpty(selectedStrListStr)) {
            return;
        }
        String[] selectedArr;
        // Without a comma the whole string is one code. split drops trailing empty pieces, so
        // "102001," yields the single code "102001".
        if (selectedStrListStr.contains(",")) {
            selectedArr = selectedStrListStr.split(",");
        } else {
            selectedArr = new String[]{selectedStrListStr};
        }
        if (!CollectionUtils.isNotEmpty(labels) || selectedArr.length <= 0) return;
        for (LabelListResp.LabelResultVo resultVo : labels) {
            if (CollectionUtils.isNotEmpty(resultVo.getAttrList())) {
                for (LabelListResp.LabelResultVo.LabelAttrResultVo attr : resultVo.getAttrList()) {
                    for (String st : selectedArr) {
                        // Each piece is trimmed before comparing, so "102001, 101001" matches both
                        // codes. A match also opens the attribute's group.
                        if (st.trim().equals(attr.getLabelAttrCode())) {
                            attr.setSeleted(true);
                            if (!resultVo.isOpen()) resultVo.setOpen(true);
                        }
                    }
                }
            }
        }
    }

}
