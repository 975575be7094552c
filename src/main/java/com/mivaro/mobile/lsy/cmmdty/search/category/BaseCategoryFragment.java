/*
 * Base for category screens: it inflates the subclass layout, sizes a banner strip from the screen
 * width, and loads banners for the category at categoryIndex through a CategoryBannerPresenter.
 * When the view is created, the steps run as initViews, then adjustBannerSize, then updateTitle.
 * So the subclass must assign bannerView in initViews, and onAttach must already have stored
 * activity. updateTitle hides the banner and asks the presenter for that category's banners; the
 * BannerView2 methods below then show or hide bannerView, and a click routes to the item's link
 * and logs the category name. Every method first calls PatchProxy with the static redirect and,
 * when isSupported is true, returns the proxy's result instead of running its body.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.support.router.SearchPageRouter;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchEventCode;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.mobile.lsy.cmmdty.search.category.customview.bannerview.BannerView;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.GetCategoryBannerResp;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.category.presenter.CategoryBannerPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.category.view.BannerView2;

import java.util.List;

public abstract class BaseCategoryFragment extends BaseFragment
        implements BannerView2, BannerView.OnBannerClickListener<GetCategoryBannerResp.ImageItem> {
    /**
     * Shared by all instances and all subclasses; it is passed to every PatchProxy call in this
     * class, so one value decides for each method whether its body runs.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Stored in onAttach and used later for window metrics, resources and routing, so
     * adjustBannerSize and onBannerClick need the fragment to be attached first.
     */
    protected Activity activity;
    /**
     * Read only through getCategoryData; while it is null, every category lookup yields null, so
     * no banner is requested and no click is tracked.
     */
    protected PSCCategoryModel categoryModel;
    protected int categoryIndex;
    /**
     * Must be assigned by the subclass in initViews, because onViewCreated resizes it and
     * updateTitle hides it right after that call.
     */
    protected BannerView bannerView;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    BaseCategoryFragment() {}

    @Override
    public BasePresenter2 createPresenter() {
        // Returns the CategoryBannerPresenter built below; updateTitle casts the inherited
        // presenter to that type, which holds when the presenter came from this method.
        return createCategoryPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, redirect, false, 13239, new Class[]{Activity.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onAttach(activity);
        // Kept as a field because adjustBannerSize and onBannerClick need an Activity rather than
        // just a Context.
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, redirect, false, 13240, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // attachToRoot is false so the inflated view is returned for the fragment framework to
        // attach, not added to container here.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, redirect, false, 13241, new Class[]{View.class, Bundle.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: it is where bannerView gets set, and both later calls
        // dereference it.
        initViews(view);
        adjustBannerSize();
        updateTitle(categoryIndex);
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    public void updateTitle(int categoryIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(categoryIndex)}, this, redirect, false, 13242, new Class[]{Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Hidden before loading so a banner from a previous category does not stay visible while
        // the new request runs; if there is no data for the index, it stays hidden and nothing is
        // loaded.
        bannerView.setVisibility(View.GONE);
        // The presenter is then asked for banners by the category's name, not by its index.
        PSCCategoryModel.DataBean dataBean = getCategoryData(categoryIndex);
        if (dataBean == null) {
            return;
        }
        ((CategoryBannerPresenter) presenter).loadBanner(dataBean.getCategoryName());
    }

    public CategoryBannerPresenter createCategoryPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 13243, new Class[0], CategoryBannerPresenter.class);
        if (proxy.isSupported) {
            return (CategoryBannerPresenter) proxy.result;
        }
        // This fragment is passed as the presenter's BannerView2, which gives the presenter access
        // to showBanners, hideBanner and hideBannerOnEmpty.
        return new CategoryBannerPresenter(this);
    }

    private void adjustBannerSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 13244, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The banner spans the screen width minus a fixed dimension offset; for example, a 1080 px
        // wide screen with a 224 px offset gives width 856.
        int width = metric.widthPixels - activity.getResources().getDimensionPixelOffset(R.dimen.public_space_224px);
        // Keeps a 536:210 aspect ratio. Multiplying before dividing avoids losing precision to an
        // early integer division: 856 * 210 / 536 = 179760 / 536, which truncates to 335.
        int height = width * 210 / 536;
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        params.height = height;
        params.width = width;
        bannerView.setLayoutParams(params);
    }

    public PSCCategoryModel.DataBean getCategoryData(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, redirect, false, 13245, new Class[]{Integer.TYPE},
                PSCCategoryModel.DataBean.class);
        if (proxy.isSupported) {
            return (PSCCategoryModel.DataBean) proxy.result;
        }
        if (categoryModel == null) {
            return null;
        }
        List<PSCCategoryModel.DataBean> tagArray = this.categoryModel.getData();
        // An index at or past the end of the list yields null instead of throwing, so callers such
        // as updateTitle and onBannerClick only need a null check.
        if (tagArray == null || index >= tagArray.size()) {
            return null;
        }
        return tagArray.get(index);
    }

    public String getCurrentCategoryName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 13246, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Starts empty so callers get "" instead of null when there is no model, list or entry for
        // categoryIndex.
        String categoryDesc = "";
        PSCCategoryModel.DataBean itemBean = getCategoryData(categoryIndex);
        if (itemBean != null) {
            categoryDesc = itemBean.getCategoryName();
        }
        return categoryDesc;
    }


    @Override
    public void hideBanner() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 13247, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // hideBanner and hideBannerOnEmpty currently do the same thing; they are separate
        // BannerView2 callbacks, so either can be changed on its own.
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void hideBannerOnEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 13248, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void showBanners(List<GetCategoryBannerResp.ImageItem> imageItems) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageItems}, this, redirect, false, 13249, new Class[]{List.class},
                Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A null or empty list hides the banner, so the view is never started with nothing to
        // show.
        if (CollectionUtils.isNotEmpty(imageItems)) {
            // A new factory is set on every call before setData, then the banner is started and
            // made visible, in that order.
            bannerView.setViewFactory(new BannerImageFactory());
            bannerView.setData(imageItems);
            bannerView.start();
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * An inner, non-static class so it can hand the enclosing fragment to Glide, which ties each
     * image load to that fragment.
     */
    public class BannerImageFactory implements BannerView.ViewFactory<GetCategoryBannerResp.ImageItem> {
        public static ChangeQuickRedirect redirect;

        @Override
        public View createBannerView(GetCategoryBannerResp.ImageItem item, int position, ViewGroup parentView) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item, new Integer(position), parentView}, this, redirect, false, 13255,
                    new Class[]{GetCategoryBannerResp.ImageItem.class, Integer.TYPE, ViewGroup.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            ImageView bottomBanner = new ImageView(parentView.getContext());
            // FIT_XY stretches each image to the banner size set in adjustBannerSize, whatever the
            // image's own aspect ratio.
            bottomBanner.setScaleType(ImageView.ScaleType.FIT_XY);
            // A null, empty or whitespace-only URL loads the default banner directly; otherwise
            // the trimmed URL is loaded, with the same default used as the placeholder while it
            // downloads.
            if (item.getPicUrl() != null && !"".equals(item.getPicUrl().trim())) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.lsy_search_category_banner_default);
                Glide.with(BaseCategoryFragment.this).load(item.getPicUrl().trim()).apply(requestOptions).into(bottomBanner);
            } else {
                Glide.with(BaseCategoryFragment.this).load(R.mipmap.lsy_search_category_banner_default).into(bottomBanner);
            }
            return bottomBanner;
        }
    }

    public void onBannerClick(GetCategoryBannerResp.ImageItem item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, redirect, false, 13250, new Class[]{GetCategoryBannerResp.ImageItem.class},
                Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A null item is ignored: there is no routing and no tracking.
        if (item == null) {
            return;
        }
        // Routing runs before tracking, and it runs even when no category data exists; only the
        // click event needs the category.
        SearchPageRouter.getInstance().route(activity, item.getLinkUrl());
        // The click event is formatted from SearchEventCode.CATEGORY_BANNER_CLICK with the
        // category name as its argument, and is skipped when categoryIndex has no data.
        if (getCategoryData(categoryIndex) != null) {
            SearchStatistics.trackClick(SearchEventCode.CATEGORY_BANNER_CLICK, getCategoryData(categoryIndex).getCategoryName());
        }
    }

    @Override
    public void onDestroy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 13251, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Like onCreate, onDestroyView and onDetach below, this adds nothing but the PatchProxy
        // check before calling super.
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 13252, new Class[]{Bundle.class},
                Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 13253, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 13254, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onDetach();
    }

    /**
     * Subclasses draw the given model with the tab at currentTabIndex selected.
     */
    abstract void renderCategory(PSCCategoryModel categoryModel, int currentTabIndex);

    /**
     * The layout resource that onCreateView inflates.
     */
    abstract int getLayoutId();

    /**
     * Called from onViewCreated with the inflated root; implementations must assign bannerView
     * here.
     */
    public abstract void initViews(View view);
}
