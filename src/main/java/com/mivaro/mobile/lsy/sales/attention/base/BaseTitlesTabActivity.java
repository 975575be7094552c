package com.mivaro.mobile.lsy.sales.attention.base;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.sales.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites' screen: a store title bar over a row of tabs (goods, store, and arrival notices
 * when there is an arrival title) and the shown tab's fragment. Each tab's fragment is made by
 * createTabFragment on its first show and kept in tabList.
 */
public abstract class BaseTitlesTabActivity extends SuningLsyBaseActivity implements View.OnClickListener {

    /** TabOne: goods and store tabs; TabTwo: goods, store and the arrival tab. */
    public enum TabType {
        TabOne, TabTwo
    }

    /** The tabs' fragments by position; null until a tab is first shown. */
    protected List<BaseFragment> tabList = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private int currentTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_attention_tabs, false);
        LinearLayout tabLayout = (LinearLayout) findViewById(R.id.lsy_sales_attention_tabs);
        List<String> titles = new ArrayList<>();
        titles.add(goodsTabTitle());
        titles.add(storeTabTitle());
        if (tabType() == TabType.TabTwo && !TextUtils.isEmpty(arrivalTabTitle())) {
            titles.add(arrivalTabTitle());
        }
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(titles.get(i));
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabSelected(position);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
            tabList.add(null);
        }
        if (savedInstanceState != null) {
            FragmentTransaction restoreTransaction = getFragmentManager().beginTransaction();
            for (int i = 0; i < tabList.size(); i++) {
                Fragment restored = getFragmentManager().findFragmentByTag("tab_" + i);
                if (restored instanceof BaseFragment) {
                    tabList.set(i, (BaseFragment) restored);
                    restoreTransaction.hide(restored);
                }
            }
            restoreTransaction.commitAllowingStateLoss();
        }
        onTabSelected(0);
    }

    public abstract String goodsTabTitle();

    public abstract String storeTabTitle();

    /** The arrival tab's title, or null for no arrival tab. */
    public abstract String arrivalTabTitle();

    public abstract BaseFragment createTabFragment(int position);

    public abstract TabType tabType();

    /** The tab's fragment, or null when it was never shown. */
    public BaseFragment getTabFragment(int position) {
        return position >= 0 && position < tabList.size() ? tabList.get(position) : null;
    }

    /** Shows the tab's fragment (made on its first show) and marks its title. */
    public void onTabSelected(int position) {
        if (position == currentTab || position < 0 || position >= tabList.size()) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        BaseFragment fragment = tabList.get(position);
        if (fragment == null) {
            fragment = createTabFragment(position);
            tabList.set(position, fragment);
            transaction.add(R.id.lsy_sales_attention_content, fragment, "tab_" + position);
        } else {
            transaction.show(fragment);
        }
        BaseFragment current = getTabFragment(currentTab);
        if (current != null) {
            transaction.hide(current);
        }
        transaction.commitAllowingStateLoss();
        currentTab = position;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == position);
            tabViews.get(i).setTextColor(getResources().getColor(i == position ? R.color.pub_color_ff8a00 : R.color.pub_color_333333));
        }
    }

    @Override
    public void onClick(View v) {
    }
}
