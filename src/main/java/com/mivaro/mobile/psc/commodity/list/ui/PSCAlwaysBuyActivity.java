/*
 * Shows a two-tab pager that lists products by purchase quantity and by purchase time, with a
 * header back button and a cart badge. onCreate inflates the layout, then looks up views and
 * builds the adapter, then attaches listeners, an order the field accesses depend on. The cart
 * count TextView is handed to the pager adapter, and a watcher on it hides or resizes the badge
 * whenever its text changes. Page changes toggle which of two views is visible and log a tracking
 * event, while a cart click opens a page through PscPageNavigator.
 */
package com.mivaro.mobile.psc.commodity.list.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.home.ui.viewpagerindicator.TabPageIndicator;
import com.mivaro.mobile.psc.commodity.list.adapter.TabPagerAdapter;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 常购清单AlwaysBuyActivity
 *
 */
public class PSCAlwaysBuyActivity extends SuningActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private LinearLayout backLayout;
    private View firstView, secondView;
    private TabPagerAdapter pagerAdapter;
    private List<String> tabTitles;
    //购物车整体布局，购物车图标，购物车数量
    private RelativeLayout cartLayout;
    private ImageView cartImage;
    private Context context;
    private TextView cartNumsText;
    private ImageView cartNumsImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because each findViewById there searches it.
        setContentView(R.layout.act_psc_always_buy);
        context = this;
        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_head_back);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        firstView = findViewById(R.id.veiw1);
        secondView = findViewById(R.id.veiw2);

        cartLayout = (RelativeLayout) findViewById(R.id.rl_goods_cart);
        cartImage = (ImageView) findViewById(R.id.iv_goods_cart);
        cartNumsText = (TextView) findViewById(R.id.tv_cart_nums);
        cartNumsImage = (ImageView) findViewById(R.id.iv_cart_nums);

        // Runs on every text change of the badge, no matter which code sets the text.
        cartNumsText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String cartNums = s.toString();
                // Empty text or "0" hides both the number and its background image.
                if (TextUtils.isEmpty(cartNums) || "0".equals(cartNums)) {
                    cartNumsText.setVisibility(View.GONE);
                    cartNumsImage.setVisibility(View.GONE);
                } else {
                    cartNumsText.setVisibility(View.VISIBLE);
                    cartNumsImage.setVisibility(View.VISIBLE);
                    // The background image follows the digit count: "7" uses the one-digit image,
                    // "42" the two-digit one, and "512" the wider one.
                    int length = cartNums.length();
                    if (length < 2) {
                        cartNumsImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.bg_cart_nums_one));
                    } else if (length < 3) {
                        cartNumsImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.bg_cart_nums_two));
                    } else if (length < 4) {
                        cartNumsImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.bg_cart_nums_more));
                    } else {
                        // Four or more digits, such as "1234", are capped at "999". This setText
                        // re-enters afterTextChanged with a three-digit string, which takes the
                        // previous branch and does not call setText again, so the recursion ends
                        // after one extra pass.
                        cartNumsText.setText("999");
                        cartNumsImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.bg_cart_nums_more));
                    }
                }
            }
        });

        tabTitles = new ArrayList<>();
        tabTitles.add("按购买数量");
        tabTitles.add("按购买时间");
        // The adapter receives the badge TextView itself, not a count, so any text written to it
        // from there also passes through the watcher above.
        pagerAdapter = new TabPagerAdapter(getFragmentManager(), tabTitles, cartNumsText);
        viewPager.setAdapter(pagerAdapter);
        // The indicator is bound only after the pager has its adapter, which carries the two
        // titles above.
        tabIndicator.setViewPager(viewPager);

    }

    private void initListeners() {
        backLayout.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        cartLayout.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 matches the first title, sorting by purchase quantity; every other position
        // is treated as the purchase-time tab.
        if (position == 0) {
            firstView.setVisibility(View.VISIBLE);
            secondView.setVisibility(View.GONE);
            StatisticsToolsUtil.setClickEvent(TrackingCodes.sortByPurchaseQuantity);
        } else {
            firstView.setVisibility(View.GONE);
            secondView.setVisibility(View.VISIBLE);
            StatisticsToolsUtil.setClickEvent(TrackingCodes.sortByPurchaseTime);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head_back:
                finish();
                break;
            case R.id.rl_goods_cart:
                // A new navigator is built on each click from the stored activity context.
                PscPageNavigator control = new PscPageNavigator(context);
                control.openHome();
                StatisticsToolsUtil.setClickEvent(TrackingCodes.viewCartFromProductDetail);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPagerStatistics() {
        // Overrides the base activity hook with the name this page reports for statistics.
        return "常购清单_140";
    }
}
