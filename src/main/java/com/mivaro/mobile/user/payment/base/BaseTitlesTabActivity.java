/*
 * Hosts a screen with three title tabs over one content frame and shows one fragment per tab.
 * initViews binds the titles from the subclass getters and sends their clicks to onClick, which
 * maps left, middle and right to indexes 0, 1 and 2. showFragment creates each tab's fragment once
 * through createFragment, caches it, hides the previous one and shows the new one. updateTabStyle
 * then recolours the titles and moves the indicator.
 */
package com.mivaro.mobile.user.payment.base;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.R;

public abstract class BaseTitlesTabActivity<V extends BasePresenter, T extends BaseView> extends BaseActivity<V, T> {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected FrameLayout contentLayout;
    /**
     * The fragment now visible in fl_content; null until the first successful showFragment, and
     * the one the next switch hides.
     */
    protected BaseFragment currentFragment;

    /**
     * Holds one fragment per tab index once created, so switching back reuses the same instance;
     * the shown code never removes entries.
     */
    protected SparseArray<BaseFragment> fragmentCache = new SparseArray<>();

    protected TextView leftTitleView;
    protected TextView middleTitleView;
    protected TextView rightTitleView;
    protected View tabLeftView;
    protected View tabRightView;
    protected View tabMiddleView;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_base_titles_tab;
    }

    @Override
    public void initViews(Bundle savedInstanceState, boolean needFooter) {
        // Every view used later is looked up here, so updateTabStyle and onClick depend on this
        // having run first.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState, Byte.valueOf(needFooter ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 37249, new Class[]{Bundle.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            this.leftTitleView = (TextView) findViewById(R.id.tv_left_title);
            this.leftTitleView.setText(getLeftTitle());
            this.leftTitleView.setOnClickListener(this);

            this.rightTitleView = (TextView) findViewById(R.id.tv_right_title);
            this.rightTitleView.setText(getRightTitle());
            this.rightTitleView.setOnClickListener(this);

            this.middleTitleView = (TextView) findViewById(R.id.tv_middle_title);
            this.middleTitleView.setText(getMiddleTitle());
            this.middleTitleView.setOnClickListener(this);

            this.tabLeftView = findViewById(R.id.tabLeftView);
            this.tabMiddleView = findViewById(R.id.tabMiddleView);
            this.tabRightView = findViewById(R.id.tabRightView);

            this.contentLayout = (FrameLayout) findViewById(R.id.fl_content);

            findViewById(R.id.iv_back).setOnClickListener(this);
        }
    }

    @Override
    public void initListeners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37250, new Class[0], Void.TYPE).isSupported) {
            // Defaults to tab 0 when the extra is absent; showFragment reaches updateTabStyle,
            // which touches the title and indicator views, so initViews must already have assigned
            // them.
            int index = getIntent().getIntExtra("fragment_index", 0);
            showFragment(index);
        }
    }

    @Override
    public boolean hasTitleBar() {
        // The layout supplies its own back button, iv_back, handled in onClick.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37251, new Class[]{View.class}, Void.TYPE).isSupported) {
            // These indexes must match what createFragment and updateTabStyle expect: left 0,
            // middle 1, right 2.
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.tv_left_title) {
                showFragment(0);
            } else if (v.getId() == R.id.tv_right_title) {
                showFragment(2);
            } else if (v.getId() == R.id.tv_middle_title) {
                showFragment(1);
            }
        }
    }

    /**
     * Called only on a cache miss; a non-null result is cached, while null makes showFragment
     * return with the current tab and styling unchanged, so the next request for that index asks
     * again.
     */
    public abstract BaseFragment createFragment(int i);

    public void showFragment(int index) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 37252, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Cache is keyed by tab index; absent keys yield null
            BaseFragment fragment = this.fragmentCache.get(index);
            // Only skips when the cached fragment for index is already current: tapping the right
            // title twice makes the second showFragment(2) find the cached fragment equal to
            // currentFragment and do nothing.
            if (this.currentFragment == null || fragment == null || this.currentFragment != fragment) {
                if (fragment == null) {
                    fragment = createFragment(index);
                    if (fragment == null) {
                        return;
                    }
                    this.fragmentCache.put(index, fragment);
                }
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                if (this.currentFragment != null) {
                    // Hiding rather than removing keeps the previous fragment added, so a later
                    // show brings it back without adding it again.
                    transaction.hide(this.currentFragment);
                }
                // The first visit to a tab adds the fragment into fl_content; later visits only
                // show it, so the same fragment is never added twice.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_content, fragment);
                } else {
                    transaction.show(fragment);
                }
                this.currentFragment = fragment;
                transaction.commit();
                updateTabStyle(index);
            }
        }
    }

    public void updateTabStyle(int index) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 37253, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Any index other than 0 or 1, including negatives, highlights the right tab, so an
            // out-of-range fragment_index still styles as the right title.
            if (index == 0) {
                this.leftTitleView.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
                this.rightTitleView.setTextColor(getResources().getColor(R.color.pub_color_444444));
                this.middleTitleView.setTextColor(getResources().getColor(R.color.pub_color_444444));
                this.tabLeftView.setVisibility(View.VISIBLE);
                this.tabMiddleView.setVisibility(View.INVISIBLE);
                this.tabRightView.setVisibility(View.INVISIBLE);
            } else if (index == 1) {
                this.middleTitleView.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
                this.leftTitleView.setTextColor(getResources().getColor(R.color.pub_color_444444));
                this.rightTitleView.setTextColor(getResources().getColor(R.color.pub_color_444444));
                this.tabLeftView.setVisibility(View.INVISIBLE);
                this.tabMiddleView.setVisibility(View.VISIBLE);
                this.tabRightView.setVisibility(View.INVISIBLE);
            } else {
                this.rightTitleView.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
                this.leftTitleView.setTextColor(getResources().getColor(R.color.pub_color_444444));
                this.middleTitleView.setTextColor(getResources().getColor(R.color.pub_color_444444));
                this.tabLeftView.setVisibility(View.INVISIBLE);
                this.tabMiddleView.setVisibility(View.INVISIBLE);
                this.tabRightView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The three title getters are read once in initViews; later changes to their values are not
     * shown.
     */
    public abstract String getLeftTitle();

    public abstract String getMiddleTitle();

    public abstract String getRightTitle();
}
