/*
 * Shows a tabbed pager in which a TabPageIndicator drives a ViewPager backed by
 * HomeFloorPagerAdapter. The pager's height is resized to fit the node of the selected page.
 * initViews attaches the adapter, the indicator and the page listener, and must run before
 * bindData. bindData rebuilds only on the first usable binding, or when compareTo reports the new
 * model differs. onPageSelected reads currentData's node at the selected position, so page
 * positions are assumed to line up with node indexes.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.adapter.HomeFloorPagerAdapter;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.ui.viewpagerindicator.TabPageIndicator;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

/**
 * <p>
 *     Psc tab版式楼层
 */
public class PscTabPagerFloor extends BaseFloor implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private TabPageIndicator indicator;
    private LinearLayout container;
    private final String name;
    private HomeFloorPagerAdapter pagerAdapter;
    /**
     * Starts as an empty DataBean rather than null. bindData treats it as a first binding unless
     * it already holds at least one tag and one node.
     */
    private PSCFloorModelNew.DataBean currentData = new PSCFloorModelNew.DataBean();
    private final SuningLsyBaseActivity activity;
    private FragmentManager fragmentManager;

    public PscTabPagerFloor(SuningLsyBaseActivity activity, String name, FragmentManager fragmentManager) {
        this.activity = activity;
        this.name = name;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void initViews() {
        container = (LinearLayout) findView(R.id.lin);
        indicator = (TabPageIndicator) findView(R.id.indicator);
        viewPager = (ViewPager) findView(R.id.viewpage);
        pagerAdapter = new HomeFloorPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // The adapter is attached to the pager before the indicator is tied to it.
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {

    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean dataModel) {
        if (dataModel == null) {
            return;
        }
        // A model that lacks either list is ignored, and whatever is shown stays as it was.
        if (dataModel.getTag() == null || dataModel.getNodes() == null) {
            return;
        }
        // Earlier content counts as bound only when both its tags and its nodes are non-empty.
        // Otherwise the new model is always applied.
        if (currentData != null && currentData.getTag() != null && currentData.getNodes() != null && currentData.getTag().size() > 0 && currentData.getNodes().size() > 0) {//非第一次绑定
            // Any nonzero result means the model changed and triggers a full refresh. An equal
            // model skips the adapter reset, so the current tab is kept.
            int int_update = currentData.compareTo(dataModel);
            if (int_update != 0) {
                //刷新
                currentData = null;
                currentData = dataModel;
                refreshView();
            }
        } else {
            currentData = dataModel;
            refreshView();
        }
    }

    /**
     * 重新更新viewpager数据
     */
    private void refreshView() {
        if (currentData.getTag() == null || currentData.getNodes() == null) {//tag和node为空，不显示
            container.setVisibility(View.GONE);
            return;
        }
        if (currentData.getNodes().size() > 0 && currentData.getTag().size() > 0) {
            container.setVisibility(View.VISIBLE);
            // The height comes from the first node because setCurrentItem(0) below selects the
            // first page.
            adjustPagerHeight(countPages(currentData.getNodes().get(0)));
            pagerAdapter.setData(currentData);
            indicator.notifyDataSetChanged();
            indicator.setCurrentItem(0);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * 计算viewpager页数
     */
    private int countPages(PSCFloorModelNew.DataBean data) {
        // Tags are laid out two per row, rounded up. For example, 5 tags give 5/2+1 = 3 rows, 4
        // tags give 2 rows, and a node with no tags still gets 1 row.
        int pages = 0;
        if (data.getTag() != null && data.getTag().size() > 0) {
            int count = data.getTag().size();
            if (count % 2 == 1) {//奇数个
                pages = count / 2 + 1;
            } else {// 偶数个
                pages = count / 2;
            }
        } else {
            pages = 1;
        }
        return pages;
    }


    /**
     * 调整viewpager 的高度
     */
    private void adjustPagerHeight(int pageCount) {
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Each row is half the screen width, minus 28dp, plus 75dp. For example, at density 2 and
        // a width of 1080 a row is 540 - 56 + 150 = 634 px, so 3 rows give 1902 px.
        int h = (activity.getScreenWidth() / 2 - dpToPx(activity, 28) + dpToPx(activity, 75)) * pageCount;
        layoutParams.height = h;
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.PSC_TAB_PAGER;
    }

    @Override
    public int getTypeId() {
        return 33208;
    }

    private int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 28dp at density
        // 2.75 is 77.0 + 0.5, which gives 77.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (currentData != null) {
            // The position is used directly as an index into the node list, so the adapter's page
            // count must not exceed the number of nodes.
            PSCFloorModelNew.DataBean nodeData = currentData.getNodes().get(position);
            adjustPagerHeight(countPages(nodeData));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
