/*
 * Two-tab rebate screen. The left tab always holds rule rebates. The right tab holds either
 * logistics rebates or performance-assessment rebates, chosen from the logged-in user's flag,
 * which also sets its title. The base tab activity asks this class for titles, tab styling and
 * fragments, and the intent's storeId is passed to every fragment it creates.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.base.BaseTitlesTabActivity;

public class RuleAndLogisticsRebateActivity extends BaseTitlesTabActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced in onCreate by the intent extra, so it becomes null when the launching intent has
     * no "storeId".
     */
    private String storeId = "";
    private boolean isPerformanceMode = false;// 是否显示绩效考核返利

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22580, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both fields are read before super.onCreate, so they already hold their values while the
        // base class's onCreate runs.
        storeId = getIntent().getStringExtra("storeId");
        isPerformanceMode = AppContext.getInstance().getSession().getUser().isPerformanceAssessment();
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getLeftTitle() {
        return "规则返利";
    }

    @Override
    public String getRightTitle() {
        // Must agree with createFragment: the same flag picks both the right tab's title and its
        // fragment class.
        return isPerformanceMode ? "绩效考核返利" : "物流返利";
    }

    @Override
    public void updateTabStyle(int currentItem) {
        if (PatchProxy.proxy(new Object[]{currentItem}, this, changeQuickRedirect, false, 22581, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Index 0 means the left tab is current: the current tab gets white text on a solid
        // background and the other gets orange text on an outlined one. Any other index swaps the
        // two.
        if (currentItem == 0) {
            leftTabButton.setTextColor(getResources().getColor(R.color.white));
            leftTabButton.setBackgroundResource(R.drawable.lsy_sales_bg_btn_left_solid_radius_10px_ffc400);
            rightTabButton.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
            rightTabButton.setBackgroundResource(R.drawable.lsy_sales_bg_btn_right_empty_radius_10px_ffc400);
        } else {
            leftTabButton.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
            leftTabButton.setBackgroundResource(R.drawable.lsy_sales_bg_btn_left_empty_radius_10px_ffc400);
            rightTabButton.setTextColor(getResources().getColor(R.color.white));
            rightTabButton.setBackgroundResource(R.drawable.lsy_sales_bg_btn_right_solid_radius_10px_ffc400);
        }
    }

    @Override
    public LsyBaseFragment createFragment(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 22582, new Class[]{Integer.TYPE}, LsyBaseFragment.class);
        if (result.isSupported) {
            return (LsyBaseFragment) result.result;
        }
        // Only index 0 gives the rule fragment; every other index gives the right-tab fragment,
        // LogisticsRebateFragment2 in performance mode, otherwise LogisticsRebateFragment.
        if (index == 0) {
            return RuleRebateFragment.newInstance(storeId);
        } else if (isPerformanceMode) {
            return LogisticsRebateFragment2.newInstance(storeId);
        } else {
            return LogisticsRebateFragment.newInstance(storeId);
        }
    }
}
