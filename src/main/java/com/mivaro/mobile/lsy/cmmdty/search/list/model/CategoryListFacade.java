/*
 * Wraps a list of category entries of two model types and answers name, code and config lookups by
 * position. The constructor copies the given elements into its own list, so later changes to the
 * caller's list are not seen, though the element objects are shared. Each getter returns "" when
 * the position is past the end or the element is of neither type. Code and config type come only
 * from PSCCategoryModel.DataBean.DownCategoryListBean entries, while name and config value also
 * accept GSCategoryBeanResp.CategoryVo.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFacade {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds mixed element types, so each getter checks the runtime type with instanceof before it
     * casts.
     */
    List<Object> mCateGoryList = new ArrayList<>();

    /**
     * Accepts a raw List; an input that CollectionUtils.isNotEmpty rejects leaves the facade
     * empty, because that check guards the addAll.
     */
    public CategoryListFacade(List list) {
        mCateGoryList.clear();
        if (CollectionUtils.isNotEmpty(list)) mCateGoryList.addAll(list);
    }

    public int catSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13745, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : mCateGoryList.size();
    }

    /**
     * Empties only this facade's own copy, not the list passed to the constructor.
     */
    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13746, new Class[0], Void.TYPE).isSupported) {
            mCateGoryList.clear();
        }
    }


    public String getCategoryName(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13747, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (mCateGoryList.size() > position) {
            if (mCateGoryList.get(position) instanceof PSCCategoryModel.DataBean.DownCategoryListBean) {
                return ((PSCCategoryModel.DataBean.DownCategoryListBean) mCateGoryList.get(position)).getCategoryName();
            } else if (mCateGoryList.get(position) instanceof GSCategoryBeanResp.CategoryVo) {
                return ((GSCategoryBeanResp.CategoryVo) mCateGoryList.get(position)).getCategoryName();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public String getCategoryCode(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13748, new Class[]{Integer.TYPE}, String.class);
        // A CategoryVo at this position yields "" because only DownCategoryListBean is read for a
        // code here.
        return result.isSupported ? (String) result.result : mCateGoryList.size() > position && (mCateGoryList.get(position) instanceof PSCCategoryModel.DataBean.DownCategoryListBean) ? ((PSCCategoryModel.DataBean.DownCategoryListBean) mCateGoryList.get(position)).getCategoryCode() : "";
    }

    public String getConfigType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13749, new Class[]{Integer.TYPE}, String.class);
        if (!result.isSupported) {
            // Same type rule as getCategoryCode: a CategoryVo entry gives "".
            return mCateGoryList.size() > position && (mCateGoryList.get(position) instanceof PSCCategoryModel.DataBean.DownCategoryListBean) ? ((PSCCategoryModel.DataBean.DownCategoryListBean) mCateGoryList.get(position)).getConfigType() : "";
        }
        return (String) result.result;
    }

    public String getConfigValue(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13750, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (mCateGoryList.size() > position) {
            // Same two-type dispatch as getCategoryName, but reading the config value.
            if (mCateGoryList.get(position) instanceof PSCCategoryModel.DataBean.DownCategoryListBean) {
                return ((PSCCategoryModel.DataBean.DownCategoryListBean) mCateGoryList.get(position)).getConfigValue();
            } else if (mCateGoryList.get(position) instanceof GSCategoryBeanResp.CategoryVo) {
                return ((GSCategoryBeanResp.CategoryVo) mCateGoryList.get(position)).getConfigValue();
            } else {
                return "";
            }
        } else {
            return "";
        }

    }
}
