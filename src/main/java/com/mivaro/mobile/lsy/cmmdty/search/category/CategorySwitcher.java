/*
 * Replaces the category page's content area with a new child fragment for the chosen entry. The
 * owner must call setCategoryModel before showCategory, because isHorizonRank reads the stored
 * model to choose between CategoryRightFragment for horizontal entries and CategoryLeftFragment
 * for the rest.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category;

import android.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;

import java.util.List;

/**
 * 切换分类
 *
 */
public class CategorySwitcher {
    /**
     * Fragment from the latest showCategory call. A new instance is created on every call.
     */
    private BaseCategoryFragment currentFragment;
    private PSCCategoryModel categoryModel;
    /**
     * Layout type chosen by the latest showCategory call.
     */
    private boolean horizontal;
    public static ChangeQuickRedirect changeQuickRedirect;

    public void setCategoryModel(PSCCategoryModel categoryModel) {
        this.categoryModel = categoryModel;
    }

    public void showCategory(FragmentManager manager, int resId, int position) {
        if (PatchProxy.proxy(new Object[]{manager, new Integer(resId), new Integer(position)}, this, changeQuickRedirect, false, 13279, new Class[]{FragmentManager.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The fragment is given the model and position before the transaction, so it has its data
        // before the fragment manager attaches it.
        horizontal = isHorizonRank(position);
        if (horizontal) {
            currentFragment = CategoryRightFragment.newInstance();
            currentFragment.renderCategory(categoryModel, position);
            // commitAllowingStateLoss lets the switch run even after the host's state is saved,
            // but such a switch can be lost if that state is restored.
            manager.beginTransaction().replace(resId, currentFragment).commitAllowingStateLoss();
        } else {
            currentFragment = CategoryLeftFragment.newInstance();
            currentFragment.renderCategory(categoryModel, position);
            manager.beginTransaction().replace(resId, currentFragment).commitAllowingStateLoss();
        }
    }

    private boolean isHorizonRank(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13280, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returns false when the model is null or its data list is null or empty. With a non-empty
        // list, position must be a valid index into it.
        if (categoryModel != null) {
            List<PSCCategoryModel.DataBean> data = categoryModel.getData();
            if (CollectionUtils.isNotEmpty(data)) {
                return data.get(position).isHorizonRankType();
            }
        }
        return false;
    }

}
