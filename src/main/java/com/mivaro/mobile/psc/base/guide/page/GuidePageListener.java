/*
 * Drives the guide screen. It finds the pager and the skip and start buttons in the activity,
 * builds four guide pages that share the activity and a uri, and forwards the pager's scroll and
 * selection events to the adapter. The constructor only binds views and click listeners. init must
 * run afterwards to create the pages and attach the adapter, because release and the pager
 * callbacks depend on that adapter. Leaving through the buttons starts the guest screen with the
 * uri as data and finishes the activity.
 */
package com.mivaro.mobile.psc.base.guide.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.guest.ui.PSCGuestActivity;
import com.mivaro.mobile.psc.base.guide.adapter.GuidePagerAdapter;

import java.util.ArrayList;

public class GuidePageListener implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView skipButton;
    private ImageView startButton;
    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;
    private int pageCount;
    private int currentPage;
    private Activity activity;
    private Uri uri;

    /**
     * 构造方法
     */
    public GuidePageListener(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
        bindViews();
        bindListeners();
    }

    /**
     * Before init there are no pages, so the uri is only stored here and the pages created later
     * pick it up. After init, the uri is pushed to every existing page.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
        dispatchUri();
    }

    private void bindViews() {
        viewPager = (ViewPager) activity.findViewById(R.id.vp_guide);
        skipButton = (TextView) activity.findViewById(R.id.btn_pass);
        startButton = (ImageView) activity.findViewById(R.id.btn_start);
    }

    private void bindListeners() {
        skipButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }

    public void init() {
        createPages();
        setupPager();
    }

    private void createPages() {
        // The order of this list is the pager order. The last entry must be the final page,
        // because the visibility and click rules compare positions with pageCount - 1.
        ArrayList<GuidePage> items = new ArrayList<GuidePage>(4);
        items.add(new GuideImagePage(activity, uri));
        items.add(new GuideSecondPage(activity, uri));
        items.add(new GuideThirdPage(activity, uri));
        items.add(new GuideLastPage(activity, uri));
        pagerAdapter = new GuidePagerAdapter(items);
        pageCount = items.size();
    }

    private void dispatchUri() {
        if (pagerAdapter != null && pagerAdapter.getPages() != null) {
            for (GuidePage item : pagerAdapter.getPages()) {
                item.setUri(uri);
            }
        }
    }

    private void setupPager() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // With four pages the limit is 3, so every page stays created whichever page is shown.
        viewPager.setOffscreenPageLimit(pageCount - 1);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pagerAdapter.scrollPage(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Stored for onClick, which also treats any click made while on the last page as leaving
        // the guide.
        currentPage = position;
        pagerAdapter.showPage(position);

        skipButton.setVisibility(position == pageCount - 1 ? View.GONE : View.VISIBLE);
        // The start button is shown only on the last page.
        startButton.setVisibility(position == pageCount - 1 ? View.VISIBLE : View.GONE);
    }

    public void release() {
        // Pauses every page, which recycles the loaded images.
        pagerAdapter.pauseAll();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_pass || id == R.id.btn_start || currentPage == pageCount - 1) {
            SuningLog.d("GuideActivity", "onClick(" + uri + ")");
            Intent intent = new Intent(activity, PSCGuestActivity.class);
            intent.setData(uri);
            activity.startActivity(intent);
            activity.finish();
        }
    }

}
