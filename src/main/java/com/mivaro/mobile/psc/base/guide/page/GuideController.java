/*
 * Drives the four-page guide: the constructor binds the skip and start buttons from the host
 * activity, start() builds the pages and attaches them to the ViewPager, and page-change callbacks
 * resume the selected page and swap which button is shown. start() must run before any page
 * callback or pauseAll, because the adapter is created there. Clicking either button opens
 * PSCGuestActivity with the current uri as data and finishes the guide.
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

public class GuideController implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    private Activity activity;
    private Uri uri;

    private ViewPager viewPager;
    private TextView skipButton;
    private ImageView startButton;
    private GuidePagerAdapter adapter;
    private int pageCount;
    private int currentPage;

    public GuideController(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;

        this.bindViews();
        this.bindListeners();
    }

    /**
     * After start(), replacing the uri also pushes it into every page; before start(), only this
     * controller keeps it, and the pages receive it when they are constructed.
     */
    public void setUri(Uri uri) {
        this.uri = uri;

        this.dispatchUri();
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

    public void start() {
        this.createPages();
        this.setupPager();
    }

    private void createPages() {
        // Page order defines the flow, and the last entry is the page on which the start button
        // appears.
        ArrayList<GuidePage> pages = new ArrayList<GuidePage>(4);
        pages.add(new GuideImagePage(activity, uri));
        pages.add(new SecondGuidePage(activity, uri));
        pages.add(new ThirdGuidePage(activity, uri));
        pages.add(new LastGuidePage(activity, uri));

        adapter = new GuidePagerAdapter(pages);
        pageCount = pages.size();
    }

    private void dispatchUri() {
        ArrayList<GuidePage> pages;
        // There is nothing to update until createPages has run.
        if (adapter == null || (pages = adapter.getPages()) == null) {
            return;
        }
        for (GuidePage p : pages) {
            p.setUri(uri);
        }

    }

    private void setupPager() {
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // With four pages the limit is 3, so every page stays attached and no page view is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(pageCount - 1);

        // Registered last, so setCurrentItem(0) above does not reach onPageSelected.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing.
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        adapter.scrollPage(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;

        adapter.showPage(position);
        // Example with four pages: positions 0 to 2 show skip and hide start, and position 3 hides
        // skip and shows start.
        skipButton.setVisibility((position == pageCount - 1) ? View.GONE
                : View.VISIBLE);

        startButton.setVisibility((position == pageCount - 1) ? View.VISIBLE
                : View.GONE);
    }

    public void pauseAll() {
        adapter.pauseAll();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Skip and start always proceed; any other view id proceeds only when the last page is
        // showing.
        if (id == R.id.btn_pass || id == R.id.btn_start) {
            // fall through
        } else {
            if (currentPage != this.pageCount - 1) {
                return;
            }
        }

        SuningLog.d("GuideActivity", "onClick(" + uri + ")");
        Intent intent = new Intent(activity, PSCGuestActivity.class);
        intent.setData(uri);
        activity.startActivity(intent);
        activity.finish();
    }
}
