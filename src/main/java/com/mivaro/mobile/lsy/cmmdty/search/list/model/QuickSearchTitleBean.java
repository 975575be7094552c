/*
 * Wraps either a whole label group or a single label attribute from LabelListResp as a
 * quick-search title. It reports the title text and whether the title counts as selected. The
 * group constructor keeps the LabelResultVo, while the attribute constructor keeps one
 * LabelAttrResultVo with a caller-given type, so each constructor sets exactly one of the two
 * references. isTitleSelected and getTitle read the attributes' isSeleted flags on every call, so
 * they reflect selection changes made after construction.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;

public class QuickSearchTitleBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compared against type. "0" makes isTitleSelected read a single attribute's flag, and "1"
     * makes getTitle join the names of the selected attributes.
     */
    public static final String SINGLE_ITEM = "0";//单一选择
    public static final String MUL_ITEM = "1";//多种选择
    public static final String HORIZON_ITEM = "2";

    public LabelListResp.LabelResultVo.LabelAttrResultVo resultVo;
    public LabelListResp.LabelResultVo mLabelResultVo;
    public String title;
    public String type;

    public QuickSearchTitleBean(LabelListResp.LabelResultVo labelResultVo) {
        title = labelResultVo.getLabelName();
        type = labelResultVo.getType();
        mLabelResultVo = labelResultVo;
    }

    public QuickSearchTitleBean(LabelListResp.LabelResultVo.LabelAttrResultVo resultVo1, String type) {
        resultVo = resultVo1;
        this.type = type;
        title = resultVo1.getLabelAttrName();
    }

    public boolean isTitleSelected() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13805, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // A single-choice bean built from an attribute answers with that attribute's own flag.
        // Otherwise a group answers by scanning its attributes, and an attribute bean of any other
        // type is never selected.
        if (SINGLE_ITEM.equals(type) && resultVo != null) {
            return resultVo.isSeleted();
        }
        if (mLabelResultVo != null) {
            return hasSelectedItem(mLabelResultVo);
        } else {
            return false;
        }
    }

    private boolean hasSelectedItem(LabelListResp.LabelResultVo labelResultVo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{labelResultVo}, this, changeQuickRedirect, false, 13806, new Class[]{LabelListResp.LabelResultVo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // A list that CollectionUtils.isNotEmpty rejects means not selected. Null entries inside
        // the list are skipped, and the first selected entry ends the scan.
        if (CollectionUtils.isNotEmpty(labelResultVo.getAttrList())) {
            for (LabelListResp.LabelResultVo.LabelAttrResultVo labelAttrResultVo : labelResultVo.getAttrList()) {
                if (labelAttrResultVo != null && labelAttrResultVo.isSeleted()) {
                    return true;
                }
            }
        }

        return false;
    }

    public String getTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13807, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only multi-choice groups build a title from selections, joining the selected attribute
        // names with no separator. Selecting "Red" and "Blue" gives "RedBlue". When nothing is
        // selected the builder stays empty and the plain label name is returned.
        if (MUL_ITEM.equals(type) && mLabelResultVo != null && CollectionUtils.isNotEmpty(mLabelResultVo.getAttrList())) {
            StringBuilder sb = new StringBuilder();
            for (LabelListResp.LabelResultVo.LabelAttrResultVo labelAttrResultVo : mLabelResultVo.getAttrList()) {
                if (!CollectionUtils.isEmpty(labelAttrResultVo) && labelAttrResultVo.isSeleted() && CollectionUtils.isNotEmpty((Object) labelAttrResultVo.getLabelAttrName())) {
                    sb.append(labelAttrResultVo.getLabelAttrName());
                }
            }
            if (CollectionUtils.isNotEmpty(sb.toString())) {
                return sb.toString();
            }
        }
        return title;
    }
}
