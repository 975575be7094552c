/*
 * Shows a tab indicator over a ViewPager backed by a FloorPagerAdapter, and sizes the pager to the
 * grid of the node on screen. bindData keeps the last data applied. It rebuilds only when the new
 * data has tags and nodes, and either no stored data with content exists or compareTo reports a
 * difference. refreshPages sizes the pager from the first node's tag count, hands the data to the
 * adapter, refreshes the indicator and returns to tab 0. onPageSelected then resizes the pager to
 * the selected node's row count.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.adapter.FloorPagerAdapter;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.ui.viewpagerindicator.TabPageIndicator;

/**
 * Floor style for a tabbed pager
 */

public class PagerFloor extends BaseFloorView implements ViewPager.OnPageChangeListener {
    private TabPageIndicator indicator;
    private ViewPager viewPager;
    private LinearLayout container;

    /**
     * Last data applied to the pager; each new bind is compared against it so unchanged data does
     * not rebuild the pages.
     */
    private PSCFloorModelNew.DataBean currentData = new PSCFloorModelNew.DataBean();
    private final SuningActivity hostActivity;
    private String floorTitle;

    private FloorPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;

    public PagerFloor(SuningActivity activity, String title, FragmentManager fm) {
        hostActivity = activity;
        floorTitle = title;
        fragmentManager = fm;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_8;
    }

    @Override
    protected int getFloorId() {
        return 33208;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.lin);

        indicator = (TabPageIndicator) findView(R.id.indicator);
        viewPager = (ViewPager) findView(R.id.viewpage);

        pagerAdapter = new FloorPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Worked example: on a 1080 px wide screen at density 3, each row is 540 - 84 + 225 = 681 px,
     * so 3 rows give 2043 px.
     */
    private void updatePagerHeight(int rows) {
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        //each row is half the screen width minus 28dp plus 75dp high
        params.height = ((hostActivity.getScreenWidth() / 2 - dpToPx(hostActivity, 28) + dpToPx(hostActivity, 75)) * rows);
        viewPager.setLayoutParams(params);
    }

    @Override
    protected void onAttach(SuningActivity activity) {

    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        if (data != null) {
            if (data.getTag() != null && data.getNodes() != null) {
                // Only stored data with at least one tag and one node is compared. A compareTo
                // result of 0 leaves the pager as it is.
                if (currentData != null && currentData.getTag() != null && currentData.getNodes() != null && currentData.getTag().size() > 0 && currentData.getNodes().size() > 0) {
                    int compare = currentData.compareTo(data);
                    if (compare != 0) {
                        currentData = null;
                        currentData = data;
                        refreshPages();
                    }
                } else {
                    // No stored data with content, so the new data is taken without comparing.
                    currentData = data;
                    refreshPages();
                }
            }
        }
    }

    //refresh tabs and pager
    private void refreshPages() {
        // Empty tags or nodes hide the whole floor instead of showing an empty pager.
        if (currentData.getTag() != null && currentData.getNodes() != null && currentData.getNodes().size() > 0 && currentData.getTag().size() > 0) {
            container.setVisibility(View.VISIBLE);
            // The pager returns to the first page after a refresh, so node 0 sets the initial
            // height.
            int rows = countRows(currentData.getNodes().get(0));
            updatePagerHeight(rows);
            pagerAdapter.setFloor(currentData);
            indicator.notifyDataSetChanged();
            // Resets to the first tab, matching the height just computed from node 0.
            indicator.setCurrentItem(0);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    //rows of a two-column grid holding the node's tags
    private int countRows(PSCFloorModelNew.DataBean data) {
        // A node with no tags still counts as one row.
        int rows = 1;
        if (data.getTag() != null && data.getTag().size() > 0) {
            int num = data.getTag().size();
            // Rounds up for the two-column grid: 5 tags give 3 rows, 4 tags give 2.
            rows = (num % 2 == 1) ? (num / 2 + 1) : (num / 2);
        }

        return rows;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (currentData != null) {
            // Keeps the height in step with the page shown; the page position indexes the node
            // list directly.
            updatePagerHeight(countRows(currentData.getNodes().get(position)));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 28 dp at density 2.625 is
        // 73.5, plus 0.5 gives 74 px.
        return (int) (value * scale + 0.5f);
    }
}
