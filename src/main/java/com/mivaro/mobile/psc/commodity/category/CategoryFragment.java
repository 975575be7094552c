/*
 * Drives the category screen. It sends a hot-word request and a category request as network tasks
 * tagged 10 and 11, and onResult sorts each result by that id into the search hint or the two list
 * adapters. Tapping a row in the left list marks it selected, points the right-hand adapter at
 * that position and asks the banner presenter for that category's banner, which returns through
 * showBanner, onBannerEmpty or onBannerFailed. onShow reloads only when the main channel code
 * changes, and a load waits for login first. onCreateView must have run before any callback
 * touches the view fields.
 */
package com.mivaro.mobile.psc.commodity.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.psc.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.lsy.base.service.user.store.MainChannelStore;
import com.mivaro.mobile.psc.base.pageroute.PageRouterParser;
import com.mivaro.mobile.psc.commodity.category.adapter.PSCCategoryAdapter;
import com.mivaro.mobile.psc.commodity.category.adapter.PSCTwoCategoryItemAdapter;
import com.mivaro.mobile.psc.commodity.category.presenter.CategoryBannerPresenter;
import com.mivaro.mobile.psc.commodity.category.request.CategoryRequest;
import com.mivaro.mobile.psc.commodity.category.view.CategoryBannerView;
import com.mivaro.mobile.psc.commodity.category.customview.bannerview.BannerView;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.GetCategoryBannerResp;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HotWordRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHotWordModel;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.List;

/**
 * 分类主界面
 */
public class CategoryFragment extends BaseEntranceFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, SuningNetTask.OnResultListener,CategoryBannerView,
        BannerView.OnBannerClickListener<GetCategoryBannerResp.ImageItem> {
    /**
     * The host activity, set in onCreateView; it stays null until then.
     */
    private Context context;

    private PSCCategoryAdapter categoryAdapter;
    private PSCTwoCategoryItemAdapter twoCategoryAdapter;
    private ListView categoryList, fastList;
    private ImageView backButton, scanButton;
    private TextView searchText, refreshText;
    private LinearLayout errorLayout, contentLayout, categoryHeadLayout;
    private RelativeLayout searchLayout;
    private BannerView bannerView;
    private ImageLoader imageLoader;
    private LayoutInflater layoutInflater;
    private boolean showBack = false;
    /**
     * Last row tapped in the left list, or -1 before any tap; a fresh category load selects row 0
     * without changing this field.
     */
    private int selectedPosition = -1;
    /**
     * Starts as an empty model and is replaced by each successful category response.
     */
    private PSCCategoryModel categoryModel = new PSCCategoryModel();
    /**
     * Channel code of the last load started from onShow; it stays null until then, so the first
     * onShow that finds a channel code always loads.
     */
    private String channelCode;
    private ScrollView contentScroll;

    public CategoryBannerPresenter newBannerPresenter() {
        return new CategoryBannerPresenter(this);
    }

    /**
     * updateSelection casts the base presenter field to CategoryBannerPresenter, so the presenter
     * built here must stay of that type.
     */
    @Override
    public BaseFragmentPresenter createPresenter() {
        return newBannerPresenter();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // A null task or result is dropped without touching the views.
        if (task == null || result == null) {
            return;
        }

        // Ids 10 and 11 match those set in requestHotWords and requestCategories; results with any
        // other id are ignored.
        switch (task.getId()) {
            // 热搜词
            case 10:
                // A failed hot-word call leaves the current hint as it is.
                if (result.isSuccess()) {
                    PSCHotWordModel response = (PSCHotWordModel) result.getData();
                    if (response == null || response.getData() == null || response.getData().size() <= 0) {
                        return;
                    }
                    // Only the first entry is examined, and only when its model code is psc_input;
                    // later entries are never read.
                    if (!("psc_input".equals(response.getData().get(0).getModelFullCode()))) {
                        return;
                    }

                    if (response.getData().get(0).getTag() == null || response.getData().get(0).getTag().size() <= 0) {
                        return;
                    }

                    // For example, a first entry whose tags are [A, B] sets the hint to A's
                    // element name.
                    String tagText = response.getData().get(0).getTag().get(0).getElementName();
                    searchText.setHint(tagText);
                }
                break;
            // 分类列表
            case 11:
                // A successful result that carries no data is handled like a failure, so the error
                // layout replaces the content.
                if (result.isSuccess() && null != result.getData()) {
                    errorLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    categoryModel = (PSCCategoryModel) result.getData();
                    categoryAdapter.setData(categoryModel);
                    categoryAdapter.setSelectedPosition(0);
                    // categoryAdapter.setData must come before this call, because updateSelection
                    // reads the row from that adapter; this also requests the banner of row 0.
                    updateSelection(0);
                    twoCategoryAdapter.setData(categoryModel);
                    // Passes row 0, matching the selection reset above, so a reload discards any
                    // earlier tap.
                    twoCategoryAdapter.notifyDataSetChanged(0);
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        PSCChannal.ChannelTempletBean mainChannel = MainChannelStore.getMainChannel();
        // Without a main channel, or with no channel code, the screen stays as it is.
        if (mainChannel == null) {
            return;
        }

        String channelCodeTemp = mainChannel.getChannelCode();

        // Codes A, then A, then B trigger a load on the first and third call only.
        if (channelCodeTemp == null || channelCodeTemp.equals(channelCode)) {
            return;
        }

        loadCategories();
        // The code is stored once the load has been started, whether it succeeds, waits for login
        // or shows the offline error, so a later onShow with the same code does not retry.
        channelCode = channelCodeTemp;
    }

    public void login() {
        gotoLogin(new LoginListener() {
            @Override
            public void onLoginResult(int result) {
                SuningLog.d(tag, "LoginListener( " + result + ")");
                // Result 1 loads both requests; any other value opens the home page.
                if (result == 1) {
                    loadAll();
                } else {
                    new PscPageNavigator(CategoryFragment.this.getActivity()).openHome();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_psc_category, container, false);
        imageLoader = new ImageLoader(getActivity());
        // Set before initViews, because the layout inflater and the right-hand adapter are built
        // from it.
        context = getActivity();
        layoutInflater = LayoutInflater.from(context);
        initViews(view);
        // Runs after initViews, which assigns bannerView.
        initBannerSize();
        return view;
    }

    /**
     * 初始化BannerView尺寸
     */
    private void initBannerSize() {
        // Width is the screen width minus the public_space_224px dimension, and height keeps a
        // 536:210 ratio by integer division. If that dimension is 224 px on a 1080 px screen, the
        // width is 856 and the height is 856*210/536 = 179760/536 = 335, truncated from 335.37.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        width = width - getResources().getDimensionPixelOffset(R.dimen.public_space_224px);
        int height = width * 210 / 536;
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        params.height = height;
        params.width = width;
        bannerView.setLayoutParams(params);
    }

    private void loadCategories() {
        // Without network, only the error layout shows and no request is sent.
        if (isNetworkAvailable()) {
            if (isLoggedIn()) {
                loadAll();
            } else {
                login();
            }
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    private void initViews(View rootView) {
        errorLayout = (LinearLayout) rootView.findViewById(R.id.main_error_ll);
        refreshText = (TextView) rootView.findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(this);
        searchText = (TextView) rootView.findViewById(R.id.search_edit_text);
        scanButton = (ImageView) rootView.findViewById(R.id.iv_scan);
        scanButton.setOnClickListener(this);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.lin_list);
        contentScroll = (ScrollView) rootView.findViewById(R.id.sv_category_content);
        
        backButton = (ImageView) rootView.findViewById(R.id.btn_back);
        categoryHeadLayout = (LinearLayout) rootView.findViewById(R.id.category_head_layout);
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.search_edit_layout);
        searchLayout.setOnClickListener(this);
        bannerView = (BannerView) rootView.findViewById(R.id.banner_view);
        bannerView.setOnBannerClickListener(this);
        // With no arguments, or without the isShowBack key, showBack stays false and the back
        // button is hidden; PSCCategoryActivity passes true.
        Bundle bundle = getArguments();
        if (bundle != null) {
            showBack = bundle.getBoolean("isShowBack");
        }
        if (showBack) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(this);
        categoryHeadLayout.setOnClickListener(this);
        categoryList = (ListView) rootView.findViewById(R.id.fast_category_list);
        categoryAdapter = new PSCCategoryAdapter(getContext(), layoutInflater);
        categoryList.setAdapter(categoryAdapter);
        // Only the left list reports item clicks to this fragment, so positions in onItemClick
        // always refer to that list.
        categoryList.setOnItemClickListener(this);
        fastList = (ListView) rootView.findViewById(R.id.fast_list);
        twoCategoryAdapter = new PSCTwoCategoryItemAdapter(context, layoutInflater, imageLoader);
        fastList.setAdapter(twoCategoryAdapter);
    }

    private void loadAll() {
        // The two requests are sent back to back, and their results may arrive in either order
        // because onResult handles each one by id.
        requestCategories();
        requestHotWords();
    }

    public void onSuningEvent(SrcUserEvent srcUserEvent) {
        // Reloads only for event type 0; every other type is ignored, and no network or login
        // check runs here.
        if (srcUserEvent.getEventType() != 1 && srcUserEvent.getEventType() == 0) {
            loadAll();
        }
    }

    /**
     * 请求热搜词
     */
    private void requestHotWords() {
        // Sent without a network check; a failed result only leaves the hint unchanged.
        HotWordRequest hotWordRequest = new HotWordRequest();
        hotWordRequest.setId(10);
        hotWordRequest.setOnResultListener(this);
        hotWordRequest.execute();
    }

    private void requestCategories() {
        // Without network this only shows a toast, and the error layout is not shown from here.
        if (isNetworkAvailable()) {
            CategoryRequest categroryRequest = new CategoryRequest();
            categroryRequest.setId(11);
            categroryRequest.setOnResultListener(this);
            categroryRequest.execute();
        } else {
            showToast(R.string.network_withoutnet);
        }
    }

    private void updateSelection(int selectedPosition) {
        PSCCategoryModel.DataBean item = categoryAdapter.getItem(selectedPosition);
        // When the adapter returns null for that position, no banner is requested and the current
        // banner stays.
        if (item == null) {
            return;
        }
        ((CategoryBannerPresenter) presenter).loadBanner(item.getCategoryName());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.search_edit_layout:
                new PscPageNavigator(context).openSearchEntry();
                StatisticsToolsUtil.setClickEvent(TrackingCodes.clickSearchBox);
                break;
            case R.id.iv_scan:
                if (!TimesUtils.isFastDoubleClick()) {
                    new PscPageNavigator(context).openScannerForResult();
                }
                break;
            case R.id.tv_refresh:
                // Retry from the error view; it reloads both requests without the login check that
                // loadCategories makes.
                if (isNetworkAvailable()) {
                    loadAll();
                } else {
                    showToast(getString(R.string.eva_net_error));
                }
                break;
            // Clicks on category_head_layout, which is registered in initViews, end up here and do
            // nothing.
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The loader is shared with the right-hand adapter and the banner factory, so it is
        // released here, before the base teardown.
        if (imageLoader != null) {
            imageLoader.destory();
        }
        super.onDestroy();
    }

    @Override
    public String getPagerStatistics() {
        return getString(R.string.fragment_title_cate, "分类_103");
    }

    /**
     * Tapping the row that is already selected repeats every step, including the banner request.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        categoryAdapter.setSelectedPosition(selectedPosition);
        twoCategoryAdapter.notifyDataSetChanged(selectedPosition);
        updateSelection(selectedPosition);
        StatisticsToolsUtil.setClickEvent(TrackingCodes.clickLevel1Category);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PSCCategoryActivity forwards its own activity results into this method.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBannerEmpty() {
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void onBannerFailed() {
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void showBanner(List<GetCategoryBannerResp.ImageItem> imageItems) {
        // A null or empty list hides the banner, as onBannerEmpty does; otherwise a new factory is
        // set on each call before the data is set and the carousel starts.
        if(GeneralUtils.isNotNullOrZeroSize(imageItems)){
            bannerView.setViewFactory(new CategoryBannerFactory());
            bannerView.setData(imageItems);
            bannerView.start();
            bannerView.setVisibility(View.VISIBLE);
        }else{
            bannerView.setVisibility(View.GONE);
        }
        
        // Posted to the view's queue so the scroll back to the top runs after the banner's
        // visibility change is processed.
        contentScroll.post(new Runnable() {
            @Override
            public void run() {
               contentScroll.smoothScrollTo(0,0);
            }
        });
    }

    @Override
    public void onBannerItemClick(GetCategoryBannerResp.ImageItem entity) {
        // A null item is ignored; otherwise its link URL goes to the page router together with the
        // host activity.
        if (entity != null) {
            PageRouterParser.getInstance().parseAndRoute(getActivity(), entity.getLinkUrl());
        }
    }

    /**
     * Builds one ImageView for each banner item, stretched with FIT_XY to the size set in
     * initBannerSize. A null, empty or blank picture URL shows the default image directly;
     * otherwise the trimmed URL is loaded, with the default image passed along as well. It is an
     * inner class because it uses the fragment's imageLoader.
     */
    public class CategoryBannerFactory implements BannerView.ItemViewFactory<GetCategoryBannerResp.ImageItem> {
        @Override
        public View createItemView(GetCategoryBannerResp.ImageItem entity, int position, ViewGroup parent) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (entity.getPicUrl() != null && !"".equals(entity.getPicUrl().trim())) {
                imageLoader.loadImage(entity.getPicUrl().trim(), imageView, R.mipmap.category_banner_default);
            } else {
                imageView.setImageResource(R.mipmap.category_banner_default);
            }
            return imageView;
        }
    }

}
