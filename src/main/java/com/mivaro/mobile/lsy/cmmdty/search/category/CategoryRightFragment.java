/*
 * Shows the sub-categories of the selected category as a three-column grid with a row of tabs
 * above it. loadCategories flattens the data into one list: a header item for each named group,
 * followed by that group's children. The same pass collects one tab name per header. Scrolling the
 * grid moves the tab selection to the group at the top. Tapping a tab scrolls that group's header
 * to the top, unless a scroll is already in progress, and the scrolling flag keeps the two
 * directions from driving each other. Tapping a child opens a search chosen by the child's config
 * type and records the click.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.common.statistics.CategoryClickRecorder;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.mobile.lsy.cmmdty.search.category.adapter.CategoryGridAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.category.adapter.CategoryGridItem;
import com.mivaro.mobile.lsy.cmmdty.search.category.customview.bannerview.BannerView;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.viewpagerIndicator.CategoryScrollIndicatorView;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.viewpagerIndicator.ColorBar;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.viewpagerIndicator.Indicator;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.viewpagerIndicator.TextColorTransition;
import com.mivaro.mobile.lsy.components.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryRightFragment extends BaseCategoryFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Hook checked at the start of each method: if PatchProxy.proxy reports isSupported, its
     * result is returned and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private CategoryScrollIndicatorView indicatorView;
    /**
     * Flat list built by loadCategories; indexes match adapter positions, with the footer added
     * after the last item. It stays null if loadCategories returns early.
     */
    private List<CategoryGridItem> items;
    private CategoryGridAdapter adapter;
    /**
     * One entry per header in items, in the same order, so the i-th name is both the i-th tab and
     * the i-th header counted by getGroupPosition.
     */
    private List<String> categoryNames = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * True while the grid's scroll state is anything but idle; read by both the scroll listener
     * and the tab listener.
     */
    private boolean scrolling = false;
    /**
     * Maps a group index to its header's adapter position. Nothing here clears it, so entries are
     * valid only as long as items is unchanged.
     */
    private SparseArray<Integer> positionCache = new SparseArray<>();

    public static CategoryRightFragment newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13281, new Class[0], CategoryRightFragment.class);
        if (proxyResult.isSupported) {
            return (CategoryRightFragment) proxyResult.result;
        }

        CategoryRightFragment fragment = new CategoryRightFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void renderCategory(PSCCategoryModel mData, int categoryIndex) {
        // Only stores the values; loadCategories reads them when initViews runs.
        this.categoryModel = mData;
        this.categoryIndex = categoryIndex;
    }

    @Override
    int getLayoutId() {
        return R.layout.lsy_search_category_right_layout_horizon2;
    }

    @Override
    public void initViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 13282, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Must run first, because the indicator adapter reads categoryNames and the grid adapter
        // is built from items.
        loadCategories();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mian_recy);
        indicatorView = (CategoryScrollIndicatorView) rootView.findViewById(R.id.moretab_indicator);
        initIndicator();
        adapter = new CategoryGridAdapter(items);
        adapter.setOnItemClickListener(this);
        // Each item's own spanSize decides its width out of the 3 columns. For example, an item
        // with spanSize 3 fills a row, while items with spanSize 1 sit three to a row.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gridLayoutManager, new Integer(position)}, this, changeQuickRedirect, false, 13289, new Class[]{GridLayoutManager.class, Integer.TYPE}, Integer.TYPE);
                return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : items.get(position).spanSize;
            }
        });

        layoutManager = new GridLayoutManager(getActivity(), 3);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 13290, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. Both dragging and settling count as
                // scrolling.
                if (newState == 0) {
                    scrolling = false;
                } else {
                    scrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 13291, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // While the user scrolls, select the tab of the group shown at the top
                if (scrolling) {
                    // Picks the tab to select. Example with headers at positions 0, 5 and 12 and a
                    // first visible position of 7: 7 is below 12, so the loop runs. At i=0, 7 is
                    // not 0 and not between 0 and 5. At i=1, 7 lies between 5 and 12, so target is
                    // 1.
                    int firstVisibleItemIndex = layoutManager
                            .findFirstVisibleItemPosition();

                    int target = 0;

                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Once the last item or the footer is visible, the last tab is chosen even if
                    // its header is not at the top, since the list cannot scroll further.
                    if (lastVisibleItem >= (items.size() - 1)) {
                        target = categoryNames.size() - 1;
                    } else if (firstVisibleItemIndex >= getGroupPosition(categoryNames.size() - 1)) {
                        target = categoryNames.size() - 1;
                    } else {
                        for (int i = 0; i < categoryNames.size() - 1; i++) {
                            if (firstVisibleItemIndex == getGroupPosition(i) ||
                                    (firstVisibleItemIndex > getGroupPosition(i)
                                            && firstVisibleItemIndex < getGroupPosition(i + 1))) {
                                target = i;
                                break;
                            }
                        }
                    }

                    // onItemSelected fires from here while scrolling is true, so it does not
                    // scroll the grid back.
                    indicatorView.setCurrentItem(target, true);
                }

            }
        });

        recyclerView.setAdapter(adapter);
        bannerView = (BannerView) rootView.findViewById(R.id.banner_view);

        bannerView.bind(this);

        // Blank spacer added as an adapter footer below the last group, with a fixed height and
        // background colour.
        TextView textView = new TextView(getActivity());
        textView.setHeight(getResources().getDimensionPixelSize(R.dimen.public_space_24px));
        textView.setBackgroundColor(getResources().getColor(R.color.pub_color_twelev));
        adapter.addFooterView(textView);
    }

    private void initIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13283, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tab text changes between the two colours. The orange one is also used for the bar under
        // the selected tab, whose thickness comes from public_space_4px.
        indicatorView.setOnTransitionListener(new TextColorTransition().setColor(Color.rgb(255, 138, 0), Color.rgb(102, 102, 102)));
        indicatorView.setScrollBar(new ColorBar(activity, indicatorView, Color.rgb(255, 138, 0), activity.getResources()
                .getDimensionPixelSize(R.dimen.public_space_4px)));
        indicatorView.setAdapter(new Indicator.IndicatorAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getCount() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13292, new Class[0], Integer.TYPE);
                return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : categoryNames.size();
            }

            @Override
            public View getView(int position, View itemView, ViewGroup parent) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), itemView, parent}, this, changeQuickRedirect, false, 13293, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                if (proxyResult.isSupported)
                    return (View) proxyResult.result;
                // Reuses the given view when there is one. The inflated layout's root must be a
                // TextView for the cast below.
                if (itemView == null) {
                    itemView = LayoutInflater
                            .from(getActivity())
                            .inflate(R.layout.lsy_search_category_horizon_tab_top, parent, false);
                }
                ((TextView) itemView).setText(categoryNames.get(position));

                return itemView;
            }
        });

        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                if (PatchProxy.proxy(new Object[]{selectItemView, new Integer(select), new Integer(preSelect)}, this, changeQuickRedirect, false, 13294, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Tab taps bring the group's header to the top with offset 0. Selections made by
                // the scroll listener arrive while scrolling is true and are ignored here.
                if (!scrolling) {
                    layoutManager.scrollToPositionWithOffset(getGroupPosition(select), 0);
                }
            }
        });
    }

    private void loadCategories() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no data or no groups, items stays null and categoryNames stays empty.
        PSCCategoryModel.DataBean data = getCategoryData(categoryIndex);
        if (data == null || data.getDownCategoryList() == null) {
            return;
        }
        List<CategoryGridItem> item = new ArrayList<>();
        for (PSCCategoryModel.DataBean.DownCategoryListBean resource : data.getDownCategoryList()) {

            // Null or nameless groups are skipped before anything is added, so every header has
            // exactly one matching tab name and the two lists stay aligned.
            if (resource == null) continue;

            final String parentCatName = resource.getCategoryName();
            if (CollectionUtils.isEmpty(parentCatName)) continue;

            CategoryGridItem parentCategory = new CategoryGridItem(parentCatName);

            item.add(parentCategory);

            categoryNames.add(parentCatName);

            if (resource.getDownCategoryList() != null) {
                // Counts only non-null children, starting at 1, giving each child's position
                // within its group for click tracking. For example, children [A, null, B] give A=1
                // and B=2.
                int subIndex = 0;
                for (PSCCategoryModel.DataBean.DownCategoryListBean subLevel : resource.getDownCategoryList()) {
                    if (subLevel == null) continue;
                    CategoryGridItem bean
                            = new CategoryGridItem(subLevel, parentCatName, ++subIndex);
                    item.add(bean);
                }
            }
        }
        items = item;

    }

    /**
     * Returns the children of item's group, including item itself, whose config type equals type.
     * It returns an empty list when no group is found or none match.
     */
    private ArrayList<PSCCategoryModel.DataBean.DownCategoryListBean> getChildrenByType(PSCCategoryModel.DataBean.DownCategoryListBean item, String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item, type}, this, changeQuickRedirect, false, 13285, new Class[]{PSCCategoryModel.DataBean.DownCategoryListBean.class, String.class}, ArrayList.class);
        if (proxyResult.isSupported)
            return (ArrayList) proxyResult.result;
        List<PSCCategoryModel.DataBean.DownCategoryListBean> siblings = findSiblings(item);
        ArrayList<PSCCategoryModel.DataBean.DownCategoryListBean> sameType = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(siblings)) {
            for (int i = 0; i < siblings.size(); i++) {
                if (siblings.get(i) == null) {
                    continue;
                }
                if (TextUtils.isEmpty(siblings.get(i).getConfigType())) {
                    continue;
                }
                // type is always one of the string literals passed by onItemClick.
                if (type.equals(siblings.get(i).getConfigType())) {
                    sameType.add(siblings.get(i));
                }
            }
        }
        return sameType;
    }

    /**
     * 查找兄弟姐妹
     */
    public List<PSCCategoryModel.DataBean.DownCategoryListBean> findSiblings(PSCCategoryModel.DataBean.DownCategoryListBean child) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 13286, new Class[]{PSCCategoryModel.DataBean.DownCategoryListBean.class}, List.class);
        if (proxyResult.isSupported)
            return (List) proxyResult.result;
        // Searches the current category's groups and matches by reference (==), not equality. It
        // returns the whole child list of the group holding child, or null.
        PSCCategoryModel.DataBean data = getCategoryData(categoryIndex);
        if (null == data)
            return null;
        if (null != data.getDownCategoryList()) {
            for (PSCCategoryModel.DataBean.DownCategoryListBean parent : data.getDownCategoryList()) {
                if (null != parent
                        && null != parent.getDownCategoryList()) {
                    for (PSCCategoryModel.DataBean.DownCategoryListBean downCategory : parent.getDownCategoryList()) {
                        if (child == downCategory)
                            return parent.getDownCategoryList();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, new Integer(position)}, this, changeQuickRedirect, false, 13287, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position is an adapter position, so header items are included in the count.
        CategoryGridItem item = items.get(position);

        // Items without a category object do nothing when tapped.
        if (item.category == null) {
            return;
        }

        PSCCategoryModel.DataBean.DownCategoryListBean categoryBean = item.category;

        String type = categoryBean.getConfigType();

        if (!TextUtils.isEmpty(type)) {

            SuningLog.e("搜索类型--------------------" + type);

            // "1" opens a keyword search and "2" a URL search. "3" opens a category search with
            // the type-3 siblings. "4" passes the raw type string with the type-4 siblings. Any
            // other value is handled like "3".
            switch (type) {

                case "1":

                    new SearchNavigator(getActivity()).openCategorySearch(EmZsSearchType.TYPE_KEYWORD.name(), categoryBean, null);

                    break;

                case "2":

                    new SearchNavigator(getActivity()).openCategorySearch(EmZsSearchType.TYPE_URL.name(), categoryBean, null);

                    break;

                case "3":

                    new SearchNavigator(getActivity()).openCategorySearch(EmZsSearchType.TYPE_CATEGORY.name(), categoryBean, getChildrenByType(categoryBean, "3"));

                    break;

                case "4":

                    new SearchNavigator(getActivity()).openCategorySearch(categoryBean.getConfigType(), categoryBean, getChildrenByType(categoryBean, "4"));

                    break;

                default:

                    new SearchNavigator(getActivity()).openCategorySearch(EmZsSearchType.TYPE_CATEGORY.name(), categoryBean, getChildrenByType(categoryBean, "3"));

                    break;

            }

        } else {
            // An empty config type is also handled like "3".
            new SearchNavigator(getActivity()).openCategorySearch(EmZsSearchType.TYPE_CATEGORY.name(), categoryBean, getChildrenByType(categoryBean, "3"));
        }

        CategoryClickRecorder.record(categoryBean, true);

        // Fills the eight placeholders. categoryIndex and position are made 1-based, while
        // item.index already is. For example, with headers counted, the second child of the first
        // group sits at position 2 and is logged as 3 with index 2.
        SearchStatistics.trackClick("prolistPage_list_three_%1$s%2$s_%3$s%4$s_%5$s%6$s@%7$s@%8$s",
                getCurrentCategoryName(), String.valueOf(categoryIndex + 1), item.parentName, String.valueOf(item.index), categoryBean.getCategoryName(), String.valueOf(position + 1), categoryBean.getConfigType(), categoryBean.getConfigValue());

    }

    /**
     * Returns the adapter position of the groupIndex-th header, counting headers while scanning
     * items, and caches any hit. Example with headers at 0, 5 and 12: groupIndex 2 is found at
     * i=12. An empty list or an out-of-range index gives 0 and is not cached, so later calls scan
     * again.
     */
    private int getGroupPosition(int groupIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupIndex)}, this, changeQuickRedirect, false, 13288, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported)
            return ((Integer) proxyResult.result).intValue();
        if (!CollectionUtils.isEmpty(items)) {
            Integer cache = positionCache.get(groupIndex);
            if (cache != null)
                return cache;
            for (int i = 0, index = 0; i < items.size(); i++) {
                // item type 1 marks a group header
                if (1 == items.get(i)
                        .getItemType()) {
                    if (index == groupIndex) {
                        positionCache.put(groupIndex, i);
                        return i;
                    }
                    index++;
                }
            }
        }
        return 0;
    }
}
