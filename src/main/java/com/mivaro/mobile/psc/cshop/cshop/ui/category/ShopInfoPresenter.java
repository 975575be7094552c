/*
 * Drives a shop-detail screen. onCreate sets the layout, setupViews binds the views and routes
 * their clicks to one shared listener, and loadData reads the shop id and starting favorite flag
 * from the launching intent before requesting the shop data. shopInfoListener fills the score
 * rows, base info and brand grid from the response and stores telephone, qrCode, shopName,
 * vcsPageUrl and brands in fields, which the click handlers read later. The favorite icon toggles
 * through separate add and remove tasks, and the resulting flag is compared with the starting one
 * when the screen closes, so the caller gets a result only on a net change. The three setup
 * methods must run in that order: setupViews needs the layout from onCreate, and loadData touches
 * views found by setupViews.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.category;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.delegate.BaseDelegate;
import com.mivaro.mobile.psc.cshop.util.DensityUtils;
import com.mivaro.mobile.psc.cshop.util.ShopCommonUtil;
import com.mivaro.mobile.psc.cshop.util.ShopNavigator;
import com.mivaro.mobile.lsy.base.util.ToastUtils;
import com.mivaro.mobile.psc.cshop.util.ImageLoader2;
import com.mivaro.mobile.psc.cshop.util.JsonParser;
import com.mivaro.mobile.psc.cshop.util.NetworkUtils;
import com.mivaro.mobile.psc.cshop.cshop.task.ShopEntranceCollectTask;
import com.mivaro.mobile.psc.cshop.cshop.task.ShopCollectTask;
import com.mivaro.mobile.psc.cshop.cshop.task.ShopPageTask;
import com.mivaro.mobile.psc.cshop.cshop.adapter.CShopBrandsAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.collect.CollectResut;
import com.mivaro.mobile.psc.cshop.cshop.model.shopinfo.CBrand;
import com.mivaro.mobile.psc.cshop.cshop.model.shopinfo.CBrands;
import com.mivaro.mobile.psc.cshop.cshop.model.shopinfo.ShopBaseInfo;
import com.mivaro.mobile.psc.cshop.cshop.model.shopinfo.ShopInfoBody;
import com.mivaro.mobile.psc.cshop.cshop.model.shopinfo.ShopInfoResult;
import com.mivaro.mobile.psc.cshop.cshop.model.shopinfo.ShopScore;
import com.mivaro.mobile.psc.cshop.cshop.ui.CShopBrandsActivity;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.widget.MyGridView;
import com.mivaro.mobile.psc.cshop.widget.popup.CallPhonePopupWindow;
import com.mivaro.mobile.psc.cshop.widget.popup.QrCodePopupWindow;
import com.mivaro.mobile.psc.cshop.widget.neterror.SearchNetErrorView;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.List;

/**
 * Works only through the CShopBaseActivity passed to the constructor. Every view lookup, toast,
 * navigation call and result passes through that field.
 */
public class ShopInfoPresenter extends BaseDelegate {
    /**
     * Read by the PatchProxy guard in each method of the outer class. Each anonymous listener
     * below checks its own changeQuickRedirect field instead.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 店铺ID
     */
    private String shopId = "";
    /**
     * 商家编码
     */
    private String supplierCode = "";
    /**
     * Kept as a field, not a local, because shopInfoListener hides this row when the response has
     * no usable phone number.
     */
    private LinearLayout serviceTelLayout;
    /**
     * 品牌列表
     */
    private MyGridView brandsGrid;
    /**
     * 品牌数据
     */
    private CBrands brands;
    /**
     * Created once in loadData and reused by requestShopInfo for the first load and every retry.
     */
    private ShopPageTask shopInfoTask;
    /**
     * updateCollectState makes it visible and picks its image, and its click adds or removes the
     * favorite depending on collected.
     */
    private ImageView collectIcon;
    /**
     * 店铺头像
     */
    private RoundImageView headImage;
    /**
     * 店铺类型
     */
    private ImageView shopTypeImage;
    /**
     * 店铺名称
     */
    private TextView shopNameText;
    /**
     * 服务星级
     */
    private TextView shopScoreText;
    /**
     * 商品描述
     */
    private TextView goodsSatisfiedText;
    /**
     * 商品描述高或低
     */
    private TextView goodsThanText;
    /**
     * 服务态度
     */
    private TextView serviceSatisfiedText;
    /**
     * 服务态度高低
     */
    private TextView serviceThanText;
    /**
     * 物流服务
     */
    private TextView logisticsSatisfiedText;
    /**
     * 物流服务高低
     */
    private TextView logisticsThanText;
    /**
     * 公司名称
     */
    private TextView companyNameText;
    /**
     * 工商所在地
     */
    private TextView areaText;
    /**
     * 服务电话
     */
    private TextView serviceTelText;
    /**
     * 网络异常控件
     */
    private SearchNetErrorView netErrorView;
    /**
     * bodyView, loadingView, netErrorView and retryButton form one display state. Every place here
     * that changes one of them sets all four, leaving exactly one visible.
     */
    private ScrollView bodyView;
    private View loadingView;
    /**
     * Shown after a failed or unparseable shop-info response. Its click goes through
     * clickListener, which checks the network again before reloading.
     */
    private Button retryButton;
    /**
     * 服务电话号码
     */
    private String telephone;
    /**
     * 二维码链接
     */
    private String qrCode;
    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 店铺资质详情地址
     */
    private String vcsPageUrl;
    /**
     * 是否收藏 true-已收藏;false-未收藏
     */
    private boolean collected;
    /**
     * 初始的收藏状态
     */
    private boolean initialCollected;
    /**
     * Replaced with a new popup on each tap of the service-phone row. The btn_call_phone branch
     * dismisses whichever instance was created last.
     */
    private CallPhonePopupWindow callPhonePopup;

    private CShopBaseActivity activity;


    /**
     * Only stores the activity. No views exist yet, so nothing can be looked up before onCreate
     * and setupViews have run.
     */
    public ShopInfoPresenter(CShopBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {

        // PatchProxy guard, repeated in every method here: when the redirect reports the call as
        // supported, the method returns at once and skips its body.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 33606, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Sets the layout that every findViewById in setupViews depends on.
        activity.setContentView2(R.layout.cshop_activity_shop_info, true);
    }

    @Override
    public void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 33607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.setHeaderTitle(R.string.cshop_shop_info_txt);
        activity.setHeaderBackVisible(true);
        // The header back arrow reaches the iv_back branch of clickListener, which calls
        // finishWithResult. Back from the arrow and from the system button therefore both report a
        // changed favorite state.
        activity.setHeaderBackClickListener(clickListener);
        headImage = (RoundImageView) activity.findViewById(R.id.shop_head);
        headImage.setRadius(DensityUtils.dip2px(activity, 4.0f));
        shopTypeImage = (ImageView) activity.findViewById(R.id.shop_type);
        shopNameText = (TextView) activity.findViewById(R.id.shop_name);
        shopScoreText = (TextView) activity.findViewById(R.id.shop_score);
        goodsSatisfiedText = (TextView) activity.findViewById(R.id.goods_satisfied);
        goodsThanText = (TextView) activity.findViewById(R.id.goods_than);
        serviceSatisfiedText = (TextView) activity.findViewById(R.id.service_satisfied);
        serviceThanText = (TextView) activity.findViewById(R.id.service_than);
        logisticsSatisfiedText = (TextView) activity.findViewById(R.id.logistics_satisfied);
        logisticsThanText = (TextView) activity.findViewById(R.id.logistics_than);
        companyNameText = (TextView) activity.findViewById(R.id.company_name);
        areaText = (TextView) activity.findViewById(R.id.tv_shop_area);
        serviceTelText = (TextView) activity.findViewById(R.id.tv_service_tel);

        // This row and the others below are registered on the same clickListener and told apart by
        // view id. That is why most of them are locals and not fields.
        LinearLayout contactServiceLayout = (LinearLayout) activity.findViewById(R.id.layout_contact_service);
        contactServiceLayout.setOnClickListener(clickListener);

        // Kept as a field so shopInfoListener can hide it; see the field comment.
        serviceTelLayout = (LinearLayout) activity.findViewById(R.id.layout_service_tel);
        serviceTelLayout.setOnClickListener(clickListener);

        LinearLayout qrLayout = (LinearLayout) activity.findViewById(R.id.layout_shop_qr);
        qrLayout.setOnClickListener(clickListener);

        LinearLayout layoutCertificate = (LinearLayout) activity.findViewById(R.id.layout_certificate_info);
        layoutCertificate.setOnClickListener(clickListener);

        // These four views make up the display state that showNetError, the retry paths and
        // shopInfoListener switch between.
        bodyView = (ScrollView) activity.findViewById(R.id.body_view);
        loadingView = activity.findViewById(R.id.ll_pul_up_load);
        netErrorView = (SearchNetErrorView) activity.findViewById(R.id.view_net_error);

        retryButton = (Button) activity.findViewById(R.id.btn_pul_up_load);
        retryButton.setOnClickListener(clickListener);

        // Gets its adapter, or is hidden, in showBrands after a successful response.
        brandsGrid = (MyGridView) activity.findViewById(R.id.grid_brands);

        // Its click opens the brand list only after a response has set brands. Before that the tap
        // is ignored.
        LinearLayout layoutBrands = (LinearLayout) activity.findViewById(R.id.layout_brands_list);
        layoutBrands.setOnClickListener(clickListener);

        collectIcon = (ImageView) activity.findViewById(R.id.iv_shop_info_collection);
        collectIcon.setOnClickListener(clickListener);
    }

    /**
     * With the network available, no visibility is changed here, so the layout's initial state
     * stays until shopInfoListener switches it.
     */
    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 33608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = activity.getIntent();
        // getStringExtra returns null when the extra is missing, replacing the "" default.
        // requestShopInfo and both favorite tasks send whatever ends up here.
        shopId = intent.getStringExtra("shopId");

        // Defaults to false when the extra is absent. Nothing else assigns initialCollected, so
        // finishWithResult can later compare the current state with this starting value.
        initialCollected = intent.getBooleanExtra("collectStatus", false);
        //更新收藏状态
        updateCollectState(initialCollected);

        // One task is created here and reused for every retry. requestShopInfo and both retry
        // paths depend on loadData having run first.
        shopInfoTask = new ShopPageTask();
        // The listener is attached before the first execute, so the first response and every
        // retried one reach shopInfoListener.
        shopInfoTask.setOnResultListener(shopInfoListener);

        // This retry callback belongs to the net-error view. It is separate from retryButton,
        // whose click is handled in clickListener.
        netErrorView.setOnRetryListener(retryListener);
        // Offline at start: the error view appears and no request is sent until a retry.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showNetError();
        } else {
            requestShopInfo();
        }

    }


    /**
     * 显示网络异常布局
     */
    private void showNetError() {

        // retryButton is hidden as well, so the net-error view's own retry is the only reload
        // offered in this state.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 33609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        netErrorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        bodyView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
    }

    /**
     * 请求店铺信息
     */
    private void requestShopInfo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 33610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The page id is set again before each execute, using the shopId that loadData read.
        shopInfoTask.setPageId(shopId);
        shopInfoTask.execute();
    }

    /**
     * 收藏
     */
    private void collectShop() {

        // Each tap builds a fresh task with collectListener, unlike the shop-info task, which is
        // reused.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 33611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShopEntranceCollectTask collectTask = new ShopEntranceCollectTask();
        collectTask.setOnResultListener(collectListener);
        // The same shopId and "bShopHome" pair is sent by cancelCollect.
        collectTask.setShopParams(shopId, "bShopHome");
        collectTask.execute();
    }

    /**
     * 删除收藏
     */
    private void cancelCollect() {
        // Mirrors collectShop, but uses ShopCollectTask and reports to cancelCollectListener.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 33612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShopCollectTask cancelCollectTask = new ShopCollectTask();
        cancelCollectTask.setOnResultListener(cancelCollectListener);
        cancelCollectTask.setShopParams(shopId, "bShopHome");
        cancelCollectTask.execute();
    }


    /**
     * Nothing to refresh on resume. Data loads once in loadData and again only through the retry
     * paths.
     */
    @Override
    public void onResume() {
    }

    /**
     * Routed through finishWithResult so any change in favorite state is attached before the
     * activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 33613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishWithResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
    }


    /**
     * Handles only request code 10088. Access is treated as granted only when grantResults has
     * exactly one entry and it is PERMISSION_GRANTED. An empty array, which Android passes when
     * the request is interrupted, falls through to the denial toast.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, quickRedirect, false, 33614, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == 10088) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SuningLog.d("permissions===", "CALL_PHONE permissions callback");

                // telephone stays null until a shop-info response sets it. In that case a granted
                // permission places no call.
                if (!TextUtils.isEmpty(telephone)) {
                    // ACTION_CALL dials at once, without a confirmation screen. startActivity
                    // throws SecurityException if CALL_PHONE is not held; the catch only prints
                    // it.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone));
                    try {
                        activity.startActivity(intent);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                SuningLog.d("permissions===", "CALL_PHONE permissions callback FAIL");
                // Denied or interrupted requests end here with a toast and no call.
                SuningToaster.showMessage(activity, R.string.cshop_no_way_to_open_permissons);
            }
        }
    }

    /**
     * One handler for the header back arrow, the content rows, the retry button, the favorite icon
     * and the phone popup, which receives this same listener. Branches are chosen by the clicked
     * view's id, and an unmatched id does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {

            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33619, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int id = v.getId();
            if (id == R.id.iv_back) {
                finishWithResult();
            } else if (id == R.id.layout_contact_service) {
                // shopName is null until a response arrives, so an early tap passes null to
                // openShopPage.
                activity.openShopPage(shopId, shopName);
            } else if (id == R.id.btn_pul_up_load) {
                // Unlike retryListener, this path checks the network first. Offline, it switches
                // to the net-error view without sending a request.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    showNetError();
                } else {
                    netErrorView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    bodyView.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);

                    requestShopInfo();
                }

            } else if (id == R.id.iv_shop_info_collection) {
                // A logged-in user toggles the favorite based on the current collected flag.
                // Otherwise the login flow starts, and only login result 1 leads on. That path
                // always adds the favorite and never removes it, whatever collected holds.
                if (activity.isLogin()) {
                    if (collected) {
                        cancelCollect();
                    } else {
                        collectShop();
                    }

                } else {
                    {
                        activity.gotoLogin(new LoginListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onLoginResult(int loginResult) {

                                if (PatchProxy.proxy(new Object[]{new Integer(loginResult)}, this, changeQuickRedirect, false, 33620, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                switch (loginResult) {
                                    case 1:
                                        collectShop();
                                        break;
                                }
                            }
                        });
                    }
                }
            } else if (id == R.id.layout_service_tel) {
                // A new popup is built each tap, anchored bottom-centre over body_view. It
                // receives clickListener, and the btn_call_phone branch below dismisses it.
                callPhonePopup = new CallPhonePopupWindow(activity, telephone, clickListener);
                callPhonePopup.showAtLocation((View) activity.findViewById(R.id.body_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (id == R.id.btn_call_phone) {
                // An empty or null telephone does nothing, and the popup stays open.
                if (!TextUtils.isEmpty(telephone)) {
                    //拨打电话
                    ShopCommonUtil.callPhone(activity, telephone);
                    try {
                        // Any exception from dismissing is only printed, so it cannot end the
                        // click handling.
                        callPhonePopup.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (id == R.id.layout_shop_qr) {
                // String.valueOf turns a null shopName into the text "null". qrCode is passed as
                // stored, null until a response sets it.
                QrCodePopupWindow qrPopupWindow = new QrCodePopupWindow(activity, String.valueOf(shopName), qrCode);
                qrPopupWindow.showAtLocation((View) activity.findViewById(R.id.body_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (id == R.id.layout_certificate_info) {
                // vcsPageUrl holds whatever the last successful response gave, including null.
                ShopNavigator.openWebUrl(activity, vcsPageUrl);
            } else if (id == R.id.layout_brands_list) {
                // brands is null until a successful response, so earlier taps are ignored. The
                // brands object and shopId go to CShopBrandsActivity under the keys
                // "shop_info_brands" and "shopId".
                if (brands != null) {
                    Intent intent = new Intent(activity, CShopBrandsActivity.class);
                    intent.putExtra("shop_info_brands", brands);
                    intent.putExtra("shopId", shopId);
                    activity.startActivity(intent);
                }
            }
        }
    };

    /**
     * 点击重新加载
     */
    private SearchNetErrorView.OnRetryListener retryListener = new SearchNetErrorView.OnRetryListener() {
        // Shows the loading view and requests again without checking the network. If the device is
        // still offline, the outcome is left to shopInfoListener.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRetry() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33618, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            netErrorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            bodyView.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);

            requestShopInfo();
        }
    };


    /**
     * 店铺信息结果回调
     */
    private SuningNetTask.OnResultListener shopInfoListener = new SuningNetTask.OnResultListener() {
        // A transport failure, a parse or binding exception and a non-"success" result code all
        // end with only retryButton visible. Only the non-"success" case also shows a toast. The
        // whole body is inside try, so malformed JSON, a null body or a null result code lands in
        // the catch.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 33621, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                if (result.isSuccess()) {


                    // The payload is turned back into a string and parsed into ShopInfoResult
                    // through JsonParser.fromJson2.
                    ShopInfoResult shopInfoResult = (ShopInfoResult) JsonParser.fromJson2(result.getData().toString(), ShopInfoResult.class);
                    String resultCode = shopInfoResult.getResult();
                    String resultMsg = shopInfoResult.getResultMsg();

                    // The comparison ignores case, so "SUCCESS" also counts. A null resultCode
                    // throws here and goes to the catch.
                    if (resultCode.equalsIgnoreCase("success")) {
                        // The body is shown before binding starts. If a later line throws, the
                        // catch hides it again and shows retryButton.
                        netErrorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        bodyView.setVisibility(View.VISIBLE);
                        retryButton.setVisibility(View.GONE);

                        ShopInfoBody body = shopInfoResult.getBody();

                        ShopScore shopScore = body.getShopScore();
                        ShopBaseInfo shopBaseInfo = body.getShopBaseInfo();
                        // brands and vcsPageUrl are stored even when null, overwriting earlier
                        // values, because the click handlers read these fields.
                        brands = body.getBrands();
                        vcsPageUrl = body.getVcsPageUrl();

                        if (shopScore != null) {
                            String star = shopScore.getStar();
                            String qstar = shopScore.getQstar();
                            String dstar = shopScore.getDstar();
                            String astar = shopScore.getAstar();

                            // String.valueOf makes a null star appear as the text "null" inside
                            // the formatted string.
                            shopScoreText.setText(activity.getString(R.string.cshop_shop_info_star,
                                    String.valueOf(star)));
                            // qstar holds three comma-separated parts: score, comparison text,
                            // value. For example, "4.8,低于,5%" gives "4.8分" and "低于：5%" in the
                            // cshop_color_32cd32 color. Any other part count, an empty value or
                            // the literal "null" leaves both views untouched.
                            if (!TextUtils.isEmpty(qstar) && !("null".equals(qstar))) {
                                String[] temp = qstar.split(",");
                                if (temp.length == 3) {
                                    if (String.valueOf(temp[1]).contains("低")) {
                                        goodsThanText.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_32cd32));
                                    } else {
                                        goodsThanText.setTextColor(ContextCompat.getColor(activity, R.color.cshop_info_f74905));
                                    }
                                    goodsSatisfiedText.setText(String.valueOf(temp[0]) + "分");
                                    goodsThanText.setText(String.valueOf(temp[1] + "：" + temp[2]));
                                }
                            }
                            // Same three-part format and colouring as qstar, but astar fills the
                            // service-attitude row.
                            if (!TextUtils.isEmpty(astar) && !("null".equals(astar))) {
                                String[] temp = astar.split(",");
                                if (temp.length == 3) {
                                    if (String.valueOf(temp[1]).contains("低")) {
                                        serviceThanText.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_32cd32));
                                    } else {
                                        serviceThanText.setTextColor(ContextCompat.getColor(activity, R.color.cshop_info_f74905));
                                    }
                                    serviceSatisfiedText.setText(String.valueOf(temp[0]) + "分");
                                    serviceThanText.setText(String.valueOf(temp[1] + "：" + temp[2]));
                                }
                            }
                            // dstar fills the logistics row, with the same format rules.
                            if (!TextUtils.isEmpty(dstar) && !("null".equals(dstar))) {
                                String[] temp = dstar.split(",");
                                if (temp.length == 3) {
                                    if (String.valueOf(temp[1]).contains("低")) {
                                        logisticsThanText.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_32cd32));
                                    } else {
                                        logisticsThanText.setTextColor(ContextCompat.getColor(activity, R.color.cshop_info_f74905));
                                    }
                                    logisticsSatisfiedText.setText(String.valueOf(temp[0]) + "分");
                                    logisticsThanText.setText(String.valueOf(temp[1] + "：" + temp[2]));
                                }
                            }

                        }

                        if (shopBaseInfo != null) {
                            String shopTypeUrl = shopBaseInfo.getShopTypeUrl();
                            String shopHeadUrl = shopBaseInfo.getLogoUrl();
                            String companyName = shopBaseInfo.getCompanyName();
                            // telephone, qrCode and shopName are fields because the phone, QR and
                            // contact-service clicks read them later. Each is overwritten with
                            // whatever arrives, including null.
                            telephone = shopBaseInfo.getTelephone();
                            qrCode = shopBaseInfo.getQrCode();
                            String area = shopBaseInfo.getLocation();
                            shopName = shopBaseInfo.getShopName();

                            ImageLoader2.loadImage2(activity, shopHeadUrl, headImage);
                            ImageLoader2.loadImage2(activity, shopTypeUrl, shopTypeImage);
                            // String.valueOf shows a missing name, company or location as the text
                            // "null".
                            shopNameText.setText(String.valueOf(shopName));
                            companyNameText.setText(String.valueOf(companyName));
                            areaText.setText(String.valueOf(area));
                            // An empty value and the literal string "null" both hide the whole
                            // phone row instead of showing a number.
                            if (!TextUtils.isEmpty(telephone) && !("null".equals(telephone))) {
                                serviceTelText.setText(String.valueOf(telephone));
                            } else {
                                serviceTelLayout.setVisibility(View.GONE);
                            }
                            supplierCode = shopBaseInfo.getMdmSupplierCode();
                        }

                        //处理品牌显示
                        showBrands(brands);

                    } else {
                        // The server answered but not with "success". The retry button appears,
                        // with the server's message or a generic fallback toast.
                        netErrorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        bodyView.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(resultMsg)) {
                            SuningToaster.showMessage(activity, R.string.cshop_network_error_hold_on_try);
                        } else {
                            SuningToaster.showMessage(activity, resultMsg);
                        }

                    }

                } else {
                    // Transport failure: the retry button appears, with no toast.
                    netErrorView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    bodyView.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                // Parse or binding failure: same layout as a transport failure, with no toast and
                // no logging.
                netErrorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                bodyView.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }
        }

    };

    /**
     * 收藏店铺
     */
    private SuningNetTask.OnResultListener collectListener = new SuningNetTask.OnResultListener() {
        // Success requires returnCode to equal "0" exactly. A null code or any other string, such
        // as "00", is handled as a failure that keeps the icon unchanged.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

            if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 33622, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                if (result.isSuccess()) {
                    // A null payload or unparseable JSON throws here, and the catch shows the
                    // generic network toast.
                    CollectResut collectResut = (CollectResut) JsonParser.fromJson2(result.getData().toString(), CollectResut.class);
                    if ("0".equals(collectResut.getReturnCode())) {
                        //收藏成功
                        updateCollectState(true);
                        ToastUtils.showToast(activity, activity.getString(R.string.cshop_shop_collect_sucess));
                    } else {
                        //收藏失败
                        if (TextUtils.isEmpty(collectResut.getReturnMsg())) {
                            SuningToaster.showMessage(activity, R.string.cshop_shop_collect_error);
                        } else {
                            SuningToaster.showMessage(activity, collectResut.getReturnMsg());
                        }
                    }
                } else {
                    SuningToaster.showMessage(activity, R.string.cshop_network_error_hold_on_try);
                }
            } catch (Exception e) {
                e.printStackTrace();
                SuningToaster.showMessage(activity, R.string.cshop_network_error_hold_on_try);
            }
        }
    };

    /**
     * 删除收藏店铺
     */
    private SuningNetTask.OnResultListener cancelCollectListener = new SuningNetTask.OnResultListener() {
        // Mirrors collectListener, but clears the flag on returnCode "0" and falls back to a
        // different failure message.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

            if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 33623, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                if (result.isSuccess()) {
                    CollectResut collectResut = (CollectResut) JsonParser.fromJson2(result.getData().toString(), CollectResut.class);
                    if ("0".equals(collectResut.getReturnCode())) {
                        //取消收藏成功
                        updateCollectState(false);
                        ToastUtils.showToast(activity, activity.getString(R.string.cshop_shop_collect_cancel_sucess));
                    } else {
                        //取消收藏失败
                        if (TextUtils.isEmpty(collectResut.getReturnMsg())) {
                            SuningToaster.showMessage(activity, R.string.cshop_shop_collect_operate_fail);
                        } else {
                            SuningToaster.showMessage(activity, collectResut.getReturnMsg());
                        }
                    }
                } else {
                    SuningToaster.showMessage(activity, R.string.cshop_network_error_hold_on_try);
                }
            } catch (Exception e) {
                e.printStackTrace();
                SuningToaster.showMessage(activity, R.string.cshop_network_error_hold_on_try);
            }
        }
    };

    /**
     * 处理品牌
     */
    private void showBrands(CBrands brands) {
        // The grid is hidden when brands is null, when its list is null, or when the list is
        // empty. Otherwise a new adapter over the list is set on every call.
        if (PatchProxy.proxy(new Object[]{brands}, this, quickRedirect, false, 33615, new Class[]{CBrands.class}, Void.TYPE).isSupported) {
            return;
        }

        if (brands != null) {
            List<CBrand> brandsList = brands.getSupplierContractList();
            if (brandsList != null && brandsList.size() > 0) {
                brandsGrid.setVisibility(View.VISIBLE);
                CShopBrandsAdapter brandsAdapter = new CShopBrandsAdapter(activity, brandsList, 4);
                brandsGrid.setAdapter(brandsAdapter);
            } else {
                brandsGrid.setVisibility(View.GONE);
            }
        } else {
            brandsGrid.setVisibility(View.GONE);
        }
    }

    /**
     * 更新收藏状态
     */
    private void updateCollectState(boolean collectState) {
        if (PatchProxy.proxy(new Object[]{new Byte(collectState ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 33616, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The icon is made visible on every call, so it appears as soon as loadData shows the
        // starting state.
        collectIcon.setVisibility(View.VISIBLE);
        // collected drives both the add/remove choice in clickListener and the comparison in
        // finishWithResult.
        collected = collectState;
        if (collected) {
            //已收藏
            collectIcon.setImageResource(R.drawable.cshop_ic_shopinfo_already_collect);
        } else {
            //未收藏
            collectIcon.setImageResource(R.drawable.cshop_ic_shopinfo_collect);
        }
    }

    /**
     * 收藏状态改变,通知上一个页面
     */
    private void finishWithResult() {
        // A result is set only when the state differs from the one given at launch. For example,
        // launched with collectStatus true and then removed: true != false, so RESULT_OK carries
        // collectStatus false. Added and then removed again ends equal to the starting value, so
        // no result is set and the caller receives Android's default RESULT_CANCELED.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 33617, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (initialCollected != collected) {
            Intent intent = new Intent();
            // The reply uses the same "collectStatus" key that loadData reads from the incoming
            // intent.
            intent.putExtra("collectStatus", collected);
            activity.setResult(activity.RESULT_OK, intent);
            SuningLog.d("collectStatus=====", String.valueOf(intent));
        }
        // Finishes in every case, whether or not a result was attached.
        activity.finish();
    }
}
