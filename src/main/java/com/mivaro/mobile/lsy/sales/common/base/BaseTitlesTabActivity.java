/*
 * Keeps at most one fragment per tab index in a SparseArray and switches tabs with one fragment
 * transaction that shows or adds the chosen fragment and hides the shown one. Fragments are tagged
 * "tab_" plus the index, and onCreate uses that tag to find the ones the system restored after a
 * recreation. The screen opens on the left tab each time onCreate runs.
 */
package com.mivaro.mobile.lsy.sales.common.base;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.sales.R;

/**
 * Two tabs in the title bar (left index 0, right index 1) over one content frame. Each tab's
 * fragment is made by createFragment on its first show and kept; updateTabStyle styles the
 * buttons for the shown tab.
 */
public abstract class BaseTitlesTabActivity extends SuningLsyBaseActivity implements View.OnClickListener {
    protected TextView leftTabButton;
    protected TextView rightTabButton;
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * -1 stands for no tab shown, so the first showTab(0) is not skipped and has nothing to hide.
     */
    private int currentItem = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_titles_tab, false);
        leftTabButton = (TextView) findViewById(R.id.lsy_sales_tab_left);
        rightTabButton = (TextView) findViewById(R.id.lsy_sales_tab_right);
        leftTabButton.setText(getLeftTitle());
        rightTabButton.setText(getRightTitle());
        leftTabButton.setOnClickListener(this);
        rightTabButton.setOnClickListener(this);
        findViewById(R.id.lsy_sales_tab_back).setOnClickListener(this);
        // After a recreation the restored fragments are already attached; they are put back in the
        // map and hidden, so showTab shows one of them instead of adding a second copy.
        if (savedInstanceState != null) {
            FragmentTransaction restoreTransaction = getFragmentManager().beginTransaction();
            for (int i = 0; i < 2; i++) {
                Fragment restored = getFragmentManager().findFragmentByTag("tab_" + i);
                if (restored != null) {
                    fragments.put(i, restored);
                    restoreTransaction.hide(restored);
                }
            }
            restoreTransaction.commitAllowingStateLoss();
        }
        showTab(0);
    }

    public abstract String getLeftTitle();

    public abstract String getRightTitle();

    public abstract LsyBaseFragment createFragment(int index);

    public void updateTabStyle(int currentItem) {
    }

    /** Shows the tab's fragment, made on its first show, and hides the other. */
    public void showTab(int index) {
        if (index == currentItem) {
            return;
        }
        Fragment fragment = fragments.get(index);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = createFragment(index);
            fragments.put(index, fragment);
            // The tag must keep the "tab_" + index form that onCreate searches for.
            transaction.add(R.id.lsy_sales_tab_content, fragment, "tab_" + index);
        } else {
            transaction.show(fragment);
        }
        Fragment current = fragments.get(currentItem);
        if (current != null) {
            transaction.hide(current);
        }
        // Unlike commit, this does not throw if the state was already saved, but the change may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
        currentItem = index;
        // Called after currentItem is updated, with the new index.
        updateTabStyle(index);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lsy_sales_tab_left) {
            showTab(0);
        } else if (v.getId() == R.id.lsy_sales_tab_right) {
            showTab(1);
        } else if (v.getId() == R.id.lsy_sales_tab_back) {
            finish();
        }
    }
}
