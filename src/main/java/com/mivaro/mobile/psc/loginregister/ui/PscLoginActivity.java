/*
 * Login screen with two tab headers above a NoScrollViewPager. onCreate calls bindViews, which
 * wires the close button, both tab rows and a page-change listener. It then calls initPages, which
 * builds the LoginFragment from the intent extras and fills the tabViews and indicatorViews arrays
 * that the listener indexes. Selecting a page moves the bold typeface and the visible indicator to
 * that tab. Closing, by button or back key, posts a SrcUserEvent, opens the guest screen through
 * AppNavigator and finishes.
 */
package com.mivaro.mobile.psc.loginregister.ui;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.event.EventBus;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.splash.ui.InitialActivity;
import com.mivaro.mobile.psc.loginregister.adapter.LoginPagerAdapter;
import com.mivaro.mobile.lsy.base.customview.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页面
 */
public class PscLoginActivity extends SuningActivity implements View.OnClickListener {

    private ImageView closeButton, ygIndicator, pscIndicator;
    private TextView ygTab, pscTab;
    private NoScrollViewPager viewPager;

    /**
     * Page whose tab is currently highlighted; 0 matches a ViewPager's initial item, so the first
     * onPageSelected clears the right tab.
     */
    private int currentPage = 0;
    private View[] indicatorViews;//两个标签的指示线
    private TextView tabViews[];//两个标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psc_login);

        bindViews();
        // Must run after bindViews: the listener registered there reads the arrays that initPages
        // creates, and a page change before this would index null arrays.
        initPages();
    }

    private void bindViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        ygTab = (TextView) findViewById(R.id.tv_yg);
        ygIndicator = (ImageView) findViewById(R.id.view_line1);
        pscTab = (TextView) findViewById(R.id.tv_psc);
        pscIndicator = (ImageView) findViewById(R.id.view_line2);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_login);

        closeButton.setOnClickListener(this);
        findViewById(R.id.rl_yg).setOnClickListener(this);
        findViewById(R.id.rl_psc).setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both arrays hold two entries, so the pager's positions must stay 0 or 1.
                indicatorViews[position].setVisibility(View.VISIBLE);
                indicatorViews[currentPage].setVisibility(View.INVISIBLE);
                tabViews[position].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabViews[currentPage].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Remembered so the next selection knows which tab to reset.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initPages() {
        List<Fragment> fragments = new ArrayList<>();

        LoginFragment pscPageFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        // The phone number and ad extras pass into the fragment's arguments; the ad flag defaults
        // to false when absent.
        if (null != getIntent()) {
            bundle.putString("registerPhoneNumber", getIntent().getStringExtra("registerPhoneNumber"));
            bundle.putBoolean(InitialActivity.adDetailTag, getIntent().getBooleanExtra(InitialActivity.adDetailTag, false));
            bundle.putString(InitialActivity.adDetailUrl, getIntent().getStringExtra(InitialActivity.adDetailUrl));
        }
        pscPageFragment.setArguments(bundle);
        fragments.add(pscPageFragment);

        // The order must match onClick, where rl_yg selects page 0 and rl_psc selects page 1.
        tabViews = new TextView[]{ygTab, pscTab};
        indicatorViews = new View[]{ygIndicator, pscIndicator};

        LoginPagerAdapter adapter = new LoginPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishWithEvent();
                break;
            case R.id.rl_yg:
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.rl_psc:
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean onBackKeyPressed() {
        // The back key leaves through the same path as the close button.
        finishWithEvent();
        return true;
    }

    private void finishWithEvent() {
        // Shared by the close button and the back key, so both post the same event and open the
        // guest screen before finishing.
        EventBus.getDefault().post(new SrcUserEvent(2));
        new AppNavigator(this).openGuest();
        finish();
    }

    @Override
    public String getPagerStatistics() {
        return "登录_101";
    }
}
