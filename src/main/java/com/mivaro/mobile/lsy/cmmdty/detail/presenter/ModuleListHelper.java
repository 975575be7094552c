/*
 * Turns a CommodityInfoSet into the ordered list of CmmdtyDetailChildModule entries that the
 * detail RecyclerView's adapter renders. showModules builds the whole list through buildModules,
 * whose add helpers append a separator module followed by a content module, and hands the list to
 * the adapter. The update and refresh methods work on the list the adapter returns afterwards.
 * They use indexOfId to find a module by its id, then either insert a new module or rebind an
 * existing one through the adapter. Every path silently does nothing when the RecyclerView's
 * adapter is not a CmmdtyDetailAdapter.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.CmmdtyDetailAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyDetailChildModule;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.log.DetailUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the ordered module list for the CmmdtyDetailAdapter behind refreshView and later inserts or
 * refreshes single modules in it, locating them by module id.
 */
public class ModuleListHelper {
    private static final String TAG = ModuleListHelper.class.getSimpleName();
    private PullToRefreshRecyclerView refreshView;
    private Context context;

    public ModuleListHelper(Context ctx, PullToRefreshRecyclerView refreshView) {
        this.context = ctx;
        this.refreshView = refreshView;
    }

    public void clear() {
    }

    /**
     * Returns null when no CmmdtyDetailAdapter is attached; callers treat that the same as an
     * empty list.
     */
    private List<CmmdtyDetailChildModule> getModuleList() {
        CmmdtyDetailAdapter adapter = getAdapter();
        List<CmmdtyDetailChildModule> modules = null;
        if (adapter != null) {
            modules = adapter.getModules();
        }
        return modules;
    }

    /**
     * A null RecyclerView and an adapter of another class both throw inside the try block, are
     * logged, and end in a null result.
     */
    private CmmdtyDetailAdapter getAdapter() {
        RecyclerView listView = refreshView.getRecyclerView();
        CmmdtyDetailAdapter adapter = null;
        try {
            adapter = (CmmdtyDetailAdapter) listView.getAdapter();
        } catch (Exception ex) {
            SuningLog.e(TAG, "showGoodsBasicInfo: " + ex);
        }
        return adapter;
    }

    /**
     * The adapter's insertItem is called here, so the adapter is told of a new entry at this
     * position.
     */
    private void updateItem(int position, CommodityInfoSet commodityInfoSet) {
        CmmdtyDetailAdapter adapter;
        adapter = getAdapter();

        if (adapter != null) {
            adapter.insertItem(position, commodityInfoSet);
        }
    }

    /**
     * The adapter's updateItem is called here, so the existing entry at this position is bound
     * again.
     */
    private void refreshItem(int position, CommodityInfoSet commodityInfoSet) {
        CmmdtyDetailAdapter adapter;
        adapter = getAdapter();

        if (adapter != null) {
            adapter.updateItem(position, commodityInfoSet);
        }
    }

    /**
     * A fresh list is built on every call and handed over whole, so earlier insertions through the
     * update methods do not carry over. Nothing happens without a CmmdtyDetailAdapter.
     */
    public void showModules(CommodityInfoSet commodityInfoSet) {
        if (commodityInfoSet == null) {
            return;
        }

        RecyclerView listView = refreshView.getRecyclerView();
        CmmdtyDetailAdapter adapter = null;
        try {
            adapter = (CmmdtyDetailAdapter) listView.getAdapter();
        } catch (Exception ex) {
            SuningLog.e(TAG, "showGoodsBasicInfo: " + ex);
        }

        if (adapter != null) {
            List<CmmdtyDetailChildModule> modules = new ArrayList<>();

            buildModules(modules, commodityInfoSet);

            adapter.setData(modules, commodityInfoSet);
        }
    }

    /**
     * The order of the calls below is the on-screen order. With every optional block skipped the
     * list has 12 entries: header, base, the id 3 pair, the id 4 pair, the id 5 pair, then the
     * footer and bottom pairs.
     */
    private void buildModules(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet) {
        if (modules == null || commodityInfoSet == null) {
            return;
        }

        // Clearing first keeps the list from holding entries of an earlier build.
        modules.clear();

        // header whitespace
        CmmdtyDetailChildModule headerWhitespace = new CmmdtyDetailChildModule();
        // Ids are what indexOfId matches on. In this build 7 is the header, 1 the rules, 2 the
        // promotions, 3, 4 and 5 the fixed items, 9 the footer and 8 the bottom.
        headerWhitespace.setType(1);
        headerWhitespace.setGroupId(0);
        headerWhitespace.setId(7); // give id 7
        modules.add(headerWhitespace);

        // goods base
        CmmdtyDetailChildModule goodsBaseTypeFour = new CmmdtyDetailChildModule();
        goodsBaseTypeFour.setType(2);
        goodsBaseTypeFour.setGroupId(0);
        modules.add(goodsBaseTypeFour);

        addRulesAndPromotions(modules, commodityInfoSet);
        addPackageModules(modules, commodityInfoSet);

        // Passing modules.size() makes the insert an append, so this pair always follows the
        // optional rules, promotion and package blocks.
        insertSectionAt(modules, commodityInfoSet, modules.size());

        // normal keys values module
        addParamsModules(modules, commodityInfoSet);

        addTypeSixModules(modules, commodityInfoSet);

        // As with the earlier pair, the position is the current end, so the type 103 separator and
        // id 5 item come right after the id 4 pair.
        insertPromotionSectionAt(modules, commodityInfoSet, modules.size());

        addServerTagModules(modules, commodityInfoSet);

        // 分销
        addDistributorModules(modules, commodityInfoSet);

        // footer whitespace
        addFooterModules(modules, commodityInfoSet);

        // bottom space
        addBottomModules(modules, commodityInfoSet);
    }

    // 添加一个section以及对应的item
    private void insertSectionAt(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet, int pos) {
        // section
        CmmdtyDetailChildModule secModule = new CmmdtyDetailChildModule();
        // Both entries are placed by index, so pos may be at most modules.size(). The item lands
        // at pos + 1, directly after its separator.
        secModule.setType(101);
        secModule.setGroupId(0);
        modules.add(pos, secModule);

        // item
        CmmdtyDetailChildModule itemModule = new CmmdtyDetailChildModule();
        itemModule.setType(3);
        itemModule.setId(3);
        itemModule.setGroupId(0);
        modules.add(pos + 1, itemModule);
    }

    // 添加参数模块
    private void addParamsModules(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet) {
        // Added when either visible or core params are shown; a single pair covers both cases.
        if (commodityInfoSet.showVisibleParams() || commodityInfoSet.showCoreParams()) {
            CmmdtyDetailChildModule paramsModule = new CmmdtyDetailChildModule();
            paramsModule.setType(101);
            paramsModule.setGroupId(0);
            modules.add(paramsModule);

            CmmdtyDetailChildModule paramsModuleItem = new CmmdtyDetailChildModule();
            paramsModuleItem.setType(5);
            paramsModuleItem.setGroupId(0);
            modules.add(paramsModuleItem);
        }
    }

    /**
     * 添加套装模块
     */
    private void addPackageModules(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet) {
        if (commodityInfoSet.hasPackageList()) {
            CmmdtyDetailChildModule section = new CmmdtyDetailChildModule();
            section.setType(101);
            section.setGroupId(0);
            modules.add(section);

            CmmdtyDetailChildModule specialType = new CmmdtyDetailChildModule();
            specialType.setType(4);
            specialType.setGroupId(0);
            modules.add(specialType);
        }
    }

    private void addDistributorModules(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet) {

        // mProductInfo is read without a null check, so it must be set. The pair is added unless
        // DetailUtils.isZeroCode reports the distributor code as zero.
        if (!DetailUtils.isZeroCode(commodityInfoSet.mProductInfo.getDistributorCode())) {
            CmmdtyDetailChildModule section = new CmmdtyDetailChildModule();
            section.setType(101);
            section.setGroupId(0);
            modules.add(section);

            CmmdtyDetailChildModule specialType = new CmmdtyDetailChildModule();
            specialType.setType(8);
            specialType.setGroupId(0);
            modules.add(specialType);
        }
    }

    /**
     * 服务保障
     */
    private void addServerTagModules(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet) {
        // This block's separator is type 102, unlike the type 101 separators that the other
        // optional blocks use.
        if (commodityInfoSet.hasServerTag()) {
            CmmdtyDetailChildModule section = new CmmdtyDetailChildModule();
            section.setType(102);
            section.setGroupId(0);
            modules.add(section);

            CmmdtyDetailChildModule extServerTagModule = new CmmdtyDetailChildModule();
            extServerTagModule.setType(7);
            extServerTagModule.setGroupId(0);
            modules.add(extServerTagModule);
        }
    }

    private void addFooterModules(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet) {
        // footer whitespace
        CmmdtyDetailChildModule footerWhitespaceSection = new CmmdtyDetailChildModule();
        footerWhitespaceSection.setType(101);
        // In the footer pair, the separator is in group 2 and the item with id 9 is in group 1.
        footerWhitespaceSection.setGroupId(2); // give groupId 2
        modules.add(footerWhitespaceSection);

        // footer whitespace
        CmmdtyDetailChildModule footerWhitespace = new CmmdtyDetailChildModule();
        footerWhitespace.setType(9);
        footerWhitespace.setGroupId(1); // give groupId 1
        footerWhitespace.setId(9);
        modules.add(footerWhitespace);
    }

    private void addBottomModules(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet) {
        // bottom whitespace
        CmmdtyDetailChildModule bottomWhitespaceSection = new CmmdtyDetailChildModule();
        bottomWhitespaceSection.setType(101);
        bottomWhitespaceSection.setGroupId(2); // give groupId 2
        modules.add(bottomWhitespaceSection);

        // bottom whitespace
        CmmdtyDetailChildModule bottomWhitespace = new CmmdtyDetailChildModule();
        bottomWhitespace.setType(10);
        bottomWhitespace.setGroupId(2); // give groupId 2
        bottomWhitespace.setId(8);
        modules.add(bottomWhitespace);
    }


    /**
     * Added on every build, so id 4 exists after showModules unless updateServiceModule later
     * changes the list.
     */
    private void addTypeSixModules(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet) {
        CmmdtyDetailChildModule sectionWhiteSpace = new CmmdtyDetailChildModule();
        sectionWhiteSpace.setType(101);
        sectionWhiteSpace.setGroupId(0);
        modules.add(sectionWhiteSpace);

        CmmdtyDetailChildModule typeSix = new CmmdtyDetailChildModule();
        typeSix.setType(6);
        typeSix.setId(4);
        typeSix.setGroupId(0);
        modules.add(typeSix);
    }

    // 添加 一般 促销信息
    private void addRulesAndPromotions(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet) {
        // hasSection records whether the rules pair was just added, which decides the type of the
        // promotions separator.
        boolean hasSection = false;
        if (commodityInfoSet.hasRuls()) {

            hasSection = true;

            CmmdtyDetailChildModule sectionWhiteSpace = new CmmdtyDetailChildModule();
            sectionWhiteSpace.setType(101);
            sectionWhiteSpace.setGroupId(0);
            modules.add(sectionWhiteSpace);

            CmmdtyDetailChildModule rules = new CmmdtyDetailChildModule();
            rules.setType(3);
            rules.setId(1);
            rules.setGroupId(0);
            modules.add(rules);
        }

        if (commodityInfoSet.hasPromotions()) {
            // The promotions separator is type 103 when it directly follows the rules item, and
            // type 101 when it opens the block itself.
            if (hasSection) {
                CmmdtyDetailChildModule sectionWhiteSpace = new CmmdtyDetailChildModule();
                sectionWhiteSpace.setType(103);
                sectionWhiteSpace.setGroupId(0);
                modules.add(sectionWhiteSpace);
            } else {
                CmmdtyDetailChildModule sectionWhiteSpace = new CmmdtyDetailChildModule();
                sectionWhiteSpace.setType(101);
                sectionWhiteSpace.setGroupId(0);
                modules.add(sectionWhiteSpace);
            }

            CmmdtyDetailChildModule promotionType = new CmmdtyDetailChildModule();
            promotionType.setType(6);
            promotionType.setId(2);
            promotionType.setGroupId(0);
            modules.add(promotionType);
        }
    }

    // 添加一个section以及对应的item
    private void insertPromotionSectionAt(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet, int pos) {
        // section
        CmmdtyDetailChildModule secModule = new CmmdtyDetailChildModule();
        secModule.setType(103);
        secModule.setGroupId(0);
        modules.add(pos, secModule);

        CmmdtyDetailChildModule itemModule = new CmmdtyDetailChildModule();
        itemModule.setType(3);
        itemModule.setId(5);
        itemModule.setGroupId(0);
        modules.add(pos + 1, itemModule);
    }

    /**
     * Needs a list already built by showModules, since an empty or missing list ends the call.
     */
    public void updatePromotionModule(CommodityInfoSet commodityInfoSet) {
        if (commodityInfoSet == null) {
            return;
        }

        List<CmmdtyDetailChildModule> modules = getModuleList();
        if (modules == null || modules.size() == 0) {
            return;
        }

        final int idSix = 4;
        // When id 4 is absent, indexOfId returns -1, so the insert position below becomes 0, the
        // top of the list.
        int idxSix = indexOfId(idSix);
        final int idPromotion = 5;
        int idxPromotion = indexOfId(idPromotion);

        // Without an id 5 module, the separator and item are put right after the id 4 module. For
        // example, id 4 at index 5 puts the separator at 6 and the id 5 item at 7. The adapter is
        // then told of an insert at 6.
        if (idxPromotion == -1) {
            idxSix += 1;
            insertPromotionSectionAt(modules, commodityInfoSet, idxSix);
            updateItem(idxSix, commodityInfoSet);
        } else {
            // An id 5 module already present is only bound again, so repeated calls add no
            // duplicates.
            refreshItem(idxPromotion, commodityInfoSet);
        }
    }

    /**
     * Needs a list already built by showModules; a null info set, a missing list or an empty list
     * ends the call.
     */
    public void updateServiceModule(CommodityInfoSet commodityInfoSet) {
        if (commodityInfoSet == null) {
            return;
        }

        List<CmmdtyDetailChildModule> modules = getModuleList();
        if (modules == null || modules.size() == 0) {
            return;
        }

        final int id = 4;
        // The lookup is for id 4. Only when that id is missing is a new type 6 module with id 4
        // added.
        int idx = indexOfId(id);
        if (idx == -1) {

            final int idTypeSix = 6;
            // The new module goes right after the first module with id 6, or at index 0 if there
            // is none.
            int idxSix = indexOfId(idTypeSix);
            idx = idxSix + 1;

            final int type = 6;
            CmmdtyDetailChildModule moreServiceModule = new CmmdtyDetailChildModule();
            moreServiceModule.setType(type);
            moreServiceModule.setId(id);
            // This module gets only a type and an id here; its group id is not set.
            modules.add(idx, moreServiceModule);

            updateItem(idx, commodityInfoSet);
        } else {
            refreshItem(idx, commodityInfoSet);
        }
    }

    /**
     * Binds the module with this id again against the info set; nothing happens when the list has
     * no such module.
     */
    public void refresh(CommodityInfoSet commodityInfoSet, int id) {
        // No null or empty checks happen here; indexOfId returns -1 for a missing adapter or an
        // empty list, which skips the refresh.
        int idx = indexOfId(id);
        if (idx != -1) {
            refreshItem(idx, commodityInfoSet);
        }
    }

    /**
     * Linear scan that returns the first index whose id matches. It returns -1 when there is no
     * adapter, the list is empty, or no module has that id.
     */
    public int indexOfId(int id) {
        List<CmmdtyDetailChildModule> modules = getModuleList();
        int idx = -1;
        if (modules == null || modules.size() == 0) {
            return idx;
        }

        for (int i = 0; i < modules.size(); i++) {
            CmmdtyDetailChildModule module = modules.get(i);
            if (id == module.getId()) {
                idx = i;
                break;
            }
        }

        return idx;
    }

    /**
     * Unlike refresh, this returns early on a null info set before looking anything up.
     */
    public void refreshSectionById(CommodityInfoSet commodityInfoSet, int id) {
        if (commodityInfoSet == null) {
            return;
        }

        List<CmmdtyDetailChildModule> modules = getModuleList();
        if (modules == null || modules.size() == 0) {
            return;
        }

        int idx = indexOfId(id);
        if (idx >= 0) {
            refreshItem(idx, commodityInfoSet);
        }
    }
}
