/*
 * Drives the signed-in user's account page: a grid of shortcut items with order, payment and
 * feedback counts, a header showing the user and member data, and the navigation behind each item.
 * onCreateView builds the views, and initViews wires a MyInfoAdapter into MyInfoListManager
 * (homeAdapter), the object every later update goes through. onShow either starts the login flow
 * or sends the first requests through OrderStatusPresenter. Results come back through the
 * HomepageView callbacks: onLoggedIn and onNotLoggedIn refresh the list and call loadData for
 * further requests, and the show* and onLoadFailed methods write values into homeAdapter. Member
 * data is kept in memberInfo and headerBean, which feed the header and the withhold item. Every
 * method starts with a PatchProxy guard that can replace its body.
 */
package com.mivaro.mobile.user.homepage.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.user.base.widget.pulltorefresh.OnRefreshListener;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.bean.MyCenterSwitchBean;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.pageguide.manager.PageGuideManager;
import com.mivaro.mobile.lsy.pageguide.ui.MinecraftActivity;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideHighlight;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.accoutsecurity.AccountSecurityActivity;
import com.mivaro.mobile.user.common.TrackingIds;
import com.mivaro.mobile.user.common.UrlOpener;
import com.mivaro.mobile.user.homepage.MyInfoListManager;
import com.mivaro.mobile.user.homepage.adapter.MyInfoAdapter;
import com.mivaro.mobile.user.homepage.bean.AccountHeaderBean;
import com.mivaro.mobile.user.homepage.bean.OrderNumInfo;
import com.mivaro.mobile.user.homepage.presenter2.OrderStatusPresenter;
import com.mivaro.mobile.user.homepage.view.HomepageView;
import com.mivaro.mobile.user.payment.bean.PaymentBean;
import com.mivaro.mobile.psc.myinfo.payment.ui.PaymentRecordActivity;
import com.mivaro.mobile.user.payment.ui.ToBePaidActivity;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.user.personcenter.ui.PersonCenterActivity;
import com.mivaro.mobile.user.receipt.ui.ReceiptActivity;
import com.mivaro.mobile.user.receiveaddr.cache.ReceiveAddressCache;
import com.mivaro.mobile.psc.myinfo.setting.ui.HelpCenterActivity;
import com.mivaro.mobile.user.setting.ui.SettingActivity;
import com.mivaro.mobile.psc.myinfo.shippingaddress.ui.ShippingAddressListActivity;
import com.mivaro.mobile.user.utils.FunctionUtil;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.utils.StringUtil;
import com.mivaro.mobile.user.utils.URLUtil;
import com.mivaro.mobile.user.withhold.ui.WithHoldSettingActivity;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks on header views (onClick(View)) and on grid items (onClick(int)), and acts as
 * the view that the order-status presenter reports results to.
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener,
        MyInfoAdapter.OnItemClickListener,HomepageView {

    /**
     * Static redirect handle given to each PatchProxy.proxy call in this class. Each anonymous
     * class below declares its own handle.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set to the host activity in onCreateView. It is used for views, dialogs, toasts, intents and
     * the image loader.
     */
    private Context context;

    /**
     * A new bean is created on each onCreateView. It gathers the message type and count from
     * events and the member data from refreshHeader, and updateHeader pushes it into the list.
     */
    private AccountHeaderBean headerBean;

    private View rootView;
    private HomeViewHolder viewHolder;
    /**
     * Created in initViews. Most callbacks call it without a null check, so they depend on
     * initViews having run first.
     */
    private MyInfoListManager homeAdapter;
    private ImageLoader imageLoader;

    /**
     * User type read from the session in onShow. The value "0" makes storeCodes empty.
     */
    private String memberStatus;
    // 当前解析的商店code
    private String storeCodes;
    /**
     * Holds the outcome of the last onLoggedIn or onNotLoggedIn call.
     */
    private boolean loggedIn;
    /**
     * Counts delayed checkCustNo retries while the merchant customer number is empty. It goes back
     * to 0 once the number is present, and retries stop at 3.
     */
    private int loginRetryCount = 0;
    /**
     * Highlight shown by showAttentionGuide. onHide dismisses it if it is still showing.
     */
    private PageGuideHighlight guideView;
    /**
     * 161,已创建 162,已显示 163,已暂停
     */
    private int pageState;
    /**
     * Set by the pull-to-refresh listener and cleared by finishRefresh, so the refresh indicator
     * is turned off only once per pull.
     */
    private boolean refreshing = false;
    /**
     * Switch settings read from the session in onShow and passed to homeAdapter.refresh in both
     * login callbacks.
     */
    private MyCenterSwitchBean switchBean;

    @Override
    public BasePresenter2 createPresenter() {
        // Delegates to createOrderStatusPresenter, so the presenter can be supplied through the
        // patch guard as well.
        return createOrderStatusPresenter();
    }

    public OrderStatusPresenter createOrderStatusPresenter() {
        // If a registered patch handles this call, isSupported is true and its result is returned
        // without running the body. The same guard opens each method below. Without a patch, a new
        // presenter is bound to this fragment as its view.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37132, new Class[0], OrderStatusPresenter.class);
        return result.isSupported ? (OrderStatusPresenter) result.result : new OrderStatusPresenter(this);
    }

    /**
     * The signed-in user's session: the account service of the app context.
     */
    private UserService2 session() {
        return AppContext.getInstance().getSession();
    }

    /**
     * Updates the message badge from a bus event. Null events are ignored. The header bean is
     * updated and pushed only when it exists, which is after onCreateView has run.
     */
    @Override
    public void onSuningEvent(MessageEvent messageEvent) {
        if (PatchProxy.proxy(new Object[]{messageEvent}, this, changeRedirect, false, 37130, new Class[]{MessageEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (messageEvent != null) {
            int messageType = messageEvent.messageType;
            String numText = messageEvent.numText;
            // The badge in the view holder is updated first, even when headerBean is still null.
            viewHolder.messageView.setMessage(messageType, numText);
            if (headerBean != null) {
                headerBean.setMessageType(messageType);
                headerBean.setMessageNum(numText);
                refreshHeader();
            }
        }
    }


    /**
     * Sets up state in dependency order: the context first, then the image loader and view holder
     * that use it, then the root view that initViews binds into.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeRedirect, false, 37131, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Marks the page as created. handleLoginResult later compares pageState against the shown
        // value.
        pageState = 161;
        headerBean = new AccountHeaderBean();
        context = getActivity();
        imageLoader = new ImageLoader(context);
        viewHolder = new HomeViewHolder();
        // rootView must be assigned before initViews, because bindViews reads it.
        rootView = viewHolder.createView(context, container);
        initViews();
        return rootView;
    }

    /**
     * Runs each time the page becomes visible. A logged-out user is sent to login, and nothing is
     * requested in that case.
     */
    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onShow();
        // Set after super.onShow, so handleLoginResult sees the page as shown from here on.
        pageState = 162;
        if (!isLoggedIn()) {
            toLogin();
        } else {
            // Read again on every show, so a change of user type after switching accounts is
            // picked up.
            memberStatus = session().getUserType();
            List<StoreInfo> storeInfoList = ReceiveAddressCache.getStoreInfoList();
            // The comma-joined codes are rebuilt only for a non-empty store list. With an empty or
            // null list, storeCodes keeps its earlier value.
            if (GeneralUtils.isNotNullOrZeroSize(storeInfoList)) {
                StringBuilder storeCodeTemp = new StringBuilder();
                for (StoreInfo storeInfo : storeInfoList) {
                    storeCodeTemp.append(storeInfo.getStoreCode());
                    storeCodeTemp.append(",");
                }
                // Removes the trailing comma. For example, stores A and B build "A,B," and become
                // "A,B". The list is non-empty here, so at least one comma is always present.
                storeCodeTemp.deleteCharAt(storeCodeTemp.length() - 1);
                // When the user type is "0", storeCodes is stored as an empty string instead of
                // the joined codes.
                if (memberStatus.equals("0")) {
                    storeCodes = "";
                } else {
                    storeCodes = storeCodeTemp.toString();
                }
            }
            // The switch bean must be read before the login callbacks, because both pass it to
            // homeAdapter.refresh.
            switchBean = session().getMyCenterSwitch();
            ((OrderStatusPresenter) presenter).requestStoreInfo();
            // Payments and the order list are requested on every show. The rest of the data is
            // requested in loadData.
            loadPayments();
            loadOrderList();
        }
    }

    /**
     * Called from both onLoggedIn and onNotLoggedIn. It checks the merchant number, fills the
     * store names from the cache, and then sends three presenter requests.
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs first so that an empty merchant number can schedule its retries before the other
        // requests go out.
        checkCustNo();
        showStoreNames();
        loadUserInfo();
        loadFeedBackNum();
        loadOrderStatus();
    }

    /**
     * Asks the presenter for the order list with a single parameter, appCode=SHOP_APP.
     */
    private void loadOrderList() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("appCode", "SHOP_APP"));
        ((OrderStatusPresenter) presenter).requestOrderList(params);
    }

    /**
     * Requests payments for the session's merchant customer number with paymentStatus=1. The
     * resulting list is counted in showPayments.
     */
    private void loadPayments() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("merchantCustNo", session().getMerchantCustNo()));
        params.add(new BasicNameValuePair("paymentStatus", "1"));
        ((OrderStatusPresenter) presenter).requestPayments(params);
    }

    /**
     * Only calls super behind the patch guard.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * Only calls super behind the patch guard.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Marks the page as paused, so a login success while paused does not start login again in
        // handleLoginResult.
        pageState = 163;
    }

    /**
     * Fixed page descriptor returned for statistics reporting.
     */
    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0002_pgcate:10009_pgtitle:（我）个人中心_lsyshopid_roleid";
    }

    /**
     * Starts the login flow with a listener. Result code 1 rebuilds the views, checks the merchant
     * number and reports success. Code 3 reports failure. Any other code is only logged.
     */
    @Override
    public void toLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loginWithListener(new LoginListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onLoginResult(int resultCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(resultCode)}, this, changeRedirect, false, 37182, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                SuningLog.d(tag, "LoginListener( " + resultCode + ")");
                if (resultCode == 1) {
                    // initViews runs again and creates a new adapter, grid manager and
                    // homeAdapter, so list state held before login is replaced.
                    initViews();
                    checkCustNo();
                    handleLoginResult(true);
                } else if (resultCode == 3) {
                    handleLoginResult(false);
                }
            }

        });
    }

    /**
     * After a success it starts login again only if the page is currently shown (162) and the
     * session still reports logged out. After a failure it opens the home page.
     */
    private void handleLoginResult(boolean isLogined) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLogined ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 37141, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isLogined) {
            if (pageState == 162) {
                if (!isLoggedIn()) {
                    toLogin();
                }
            }
        } else {
            // Leaves this page for home, because the user is not signed in here.
            new UrlOpener(context).goHome();
        }
    }

    /**
     * Binds the views and builds the grid. The grid has 20 spans per row, and each position's
     * width comes from the adapter. For example, a span size of 5 puts four items in a row, and 20
     * gives one full-width row.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.bindViews(rootView, this);
        MyInfoAdapter adapter = new MyInfoAdapter(context);
        final GridLayoutManager manager = new GridLayoutManager(context, 20, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeRedirect, false, 37183, new Class[]{Integer.TYPE}, Integer.TYPE);
                // A patch may override the span size. Otherwise MyInfoAdapter.getSpanSize2 decides
                // the width for this position.
                return result.isSupported ? ((Integer) result.result).intValue() : adapter.getSpanSize2(position);
            }
        });
        viewHolder.recyclerView.setLayoutManager(manager);
        // The adapter reports item clicks to onClick(int id) on this fragment.
        adapter.setListener(this);
        // homeAdapter wraps the same adapter that is attached below, so its updates reach the
        // displayed list.
        homeAdapter = new MyInfoListManager(adapter, context);
        viewHolder.recyclerView.setAdapter(adapter);

        // Pull-to-refresh does not reload any data. It sets refreshing and calls finishRefresh,
        // which stops the indicator at once.
        viewHolder.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onRefresh(Object object) {
                refreshList((RecyclerView) object);
            }

            public void refreshList(RecyclerView object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeRedirect, false, 37184, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
                    return;
                }
                refreshing = true;
                finishRefresh();
            }

        });

    }

    /**
     * Acts only while refreshing is true and clears it first, so extra calls leave the refresh
     * layout untouched.
     */
    private void finishRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (refreshing) {
            refreshing = false;
            viewHolder.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Handles clicks on header views. The avatar opens the person center, and both setting icons
     * open settings. The wait-to-pay and payment-list views go through helper methods that check
     * permissions.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 37144, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // One intent is created up front and reused by whichever branch starts an activity.
        Intent intent = new Intent();
        if (v.getId() == R.id.ri_myinfo_icon) {
            StatisticsHelper.clickEventByName(TrackingIds.CLICK_USER_INFO);
            intent.setClass(context, PersonCenterActivity.class);
            startActivity(intent);

        } else if (v.getId() == R.id.iv_setting) {
            StatisticsHelper.clickEventByName(TrackingIds.CLICK_SETTING);
            intent.setClass(context, SettingActivity.class);
            startActivity(intent);

        } else if (v.getId() == R.id.iv_title_setting) {
            StatisticsHelper.clickEventByName(TrackingIds.CLICK_SETTING);
            intent.setClass(context, SettingActivity.class);
            startActivity(intent);

        } else if (v.getId() == R.id.tv_wait_to_pay) {
            openToBePaid();
        } else if (v.getId() == R.id.tv_pay_list) {
            openPaymentRecord();
        }
    }


    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    /**
     * Clears the item tied to a failed request. Position 17 and unknown positions change nothing.
     * 9 and 16 clear the to-pay and to-receive counts, 19 and 20 drop member data, 18 clears
     * payments, 21 clears stores and 38 clears the feedback count.
     */
    @Override
    public void onLoadFailed(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeRedirect, false, 37145, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (17 == position) {
            return;
        } else if (9 == position) {
            homeAdapter.setToPayCount(null);
        } else if (16 == position) {
            homeAdapter.setToReceiveCount(null);
        } else if (19 == position || 20 == position) {
            // memberInfo is cleared before refreshHeader, so the header bean no longer carries
            // stale member data, and showUserHeader falls back to the default avatar.
            memberInfo = null;
            showUserHeader(memberInfo);
            refreshHeader();
        } else if (18 == position) {
            showPaymentGetFailed();
        } else if (21 == position) {
            showStoreListFailed();
        } else if (38 == position) {
            homeAdapter.setFeedbackCount(null);
        }
    }

    /**
     * Latest member data from showMemberInfo, or null after a failed load. refreshHeader and the
     * withhold item (1035) read it.
     */
    private MemberInfoModel.DataBean memberInfo;

    /**
     * Copies memberInfo into the header bean, even when it is null, and pushes the bean into the
     * list.
     */
    private void refreshHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        headerBean.setDataBean(memberInfo);
        updateHeader(headerBean);
    }

    /**
     * Handles grid item clicks by id. Most cases record a click event, check a FeatureSwitch
     * permission, and then either open the target page or show a permission-denied toast. Cases
     * 1030 and 1031 do nothing.
     */
    @Override
    public void onClick(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeRedirect, false, 37147, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        switch (id) {
            case 1028:   // 关注
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_MY_FOCUS);
                // A missing permission returns at once, which also skips the settings check after
                // the switch. With permission, the page opens only while the fragment has an
                // activity.
                if (!FeatureSwitch.hasPermission("MY_FOCUS")) {
                    ToastUtil2.show(context, getString(R.string.lsy_base_permission_deny));
                    return;
                } else if (null != getActivity()) {
                    new UrlOpener(getActivity()).openMyFocus();
                }
                break;
            case 1001:   // 全部订单
                if (FeatureSwitch.hasPermission("ORDERS")) {
                    StatisticsHelper.clickEventByName(TrackingIds.CLICK_ALL_ORDER);
                    // A UrlOpener built with false opens the sales order page on the tab whose
                    // label string is passed in.
                    new UrlOpener(context, false).openSalesOrder(getString(R.string.user_mining_sales_tab_all_order));
                } else {
                    ToastUtil2.show(context, getString(R.string.lsy_base_permission_deny));
                }
                break;
            case 1002:   // 待付款订单
                if (FeatureSwitch.hasPermission("ORDERS")) {
                    StatisticsHelper.clickEventByName(TrackingIds.CLICK_WAIT_PAY_ORDER);
                    new UrlOpener(context, false).openSalesOrder(getString(R.string.user_mining_sales_tab_not_pay));
                } else {
                    ToastUtil2.show(context, getString(R.string.lsy_base_permission_deny));
                }
                break;
            case 1003:   // 待发货订单
                if (FeatureSwitch.hasPermission("ORDERS")) {
                    StatisticsHelper.clickEventByName(TrackingIds.CLICK_WAIT_SEND_ORDER);
                    new UrlOpener(context, false).openSalesOrder(getString(R.string.user_mining_sales_tab_not_send));
                } else {
                    ToastUtil2.show(context, getString(R.string.lsy_base_permission_deny));
                }
                break;
            case 1030:
                break;
            case 1031:
                break;
            // Opens the receipt activity without a permission check.
            case 1013:
                openReceipt();
                break;
            // Opens tab 0 through UrlOpener, and only while the fragment has an activity.
            case 1014:
                openDefaultTab();
                break;

            case 1015:   // 发票
                if (FeatureSwitch.hasPermission("INVOICE")) {
                    StatisticsHelper.clickEventByName(TrackingIds.CLICK_INVOICE);
                    new UrlOpener(getActivity()).openInvoicePage();
                } else {
                    ToastUtil2.show(context, getString(R.string.lsy_base_permission_deny));
                }
                break;
            case 1016:   // 返利
                if (FeatureSwitch.hasPermission("REBATE")) {
                    StatisticsHelper.clickEventByName(TrackingIds.CLICK_REBATE);
                    new UrlOpener(getActivity()).openRebate();
                } else {
                    ToastUtil2.show(context, getString(R.string.lsy_base_permission_deny));
                }
                break;
            // With member business enabled, the member business page opens. Otherwise the
            // application page for it opens.
            case 1017:
                if (session().hasMemberBusiness()) {
                    new UrlOpener(context).openMemberBusiness();
                } else {
                    new UrlOpener(context).applyMemberBusiness();
                }
                break;
            case 1018:
                // Records the click and opens the chat screen for the configured channel id.
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_CUSTOMER_SERVICE);
                YunXinUtils.launchChatActivityByChannelId(context, UrlConfig.YUNXIN_CHANNEL_ID);
                break;
            case 1021:
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_WEB_ENTRY);
                new UrlOpener(getActivity()).openUrl(UrlConfig.WEB_ENTRY_URL);
                break;


            // The no-authorization toast also appears when the fragment has no activity, even if
            // the permission is granted.
            case 1039: {   // 待评价
                if (getActivity() != null && FeatureSwitch.hasPermission("EVALUATE")) {
                    new UrlOpener(getActivity()).openEvaluate();
                } else {
                    ToastUtil2.show(context, R.string.user_myinfo_home_no_auth);
                }
                break;
            }
            case 1036: {
                if (getActivity() != null) {
                    new UrlOpener(getActivity()).openUrl(UrlConfig.FREIGHT_URL);
                }
                break;
            }
            // Opens the store management web page. The second argument is passed as true, as in
            // the other openWebPage calls in this class.
            case 1037: {
                if (getActivity() != null) {
                    new UrlOpener(getActivity()).openWebPage(UrlConfig.STORE_MANAGE_URL, true);
                }
                break;
            }
            case 1038:
                if (getActivity() != null) {
                    new UrlOpener(getActivity()).openTodo();
                }
                break;

            case 1034:   // 待发货
                if (FeatureSwitch.hasPermission("ORDERS")) {
                    new UrlOpener(context, false).openSalesOrder(getString(R.string.user_myinfo_wait_for_send));
                } else {
                    ToastUtil2.show(context, getString(R.string.lsy_base_permission_deny));
                }
                break;
            // Needs member data with withhold info, or nothing happens. Open status "1" opens the
            // withhold settings. Status "0" shows a termination prompt when the enterprise
            // withhold status is "1", and opens settings when it is "0". Any other combination
            // does nothing.
            case 1035:   // 代扣
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_WITHHOLD);
                if (null != memberInfo && null != memberInfo.getWithholdBaseInfo()) {
                    MemberInfoModel.DataBean.WithHoldBaseBean baseBean = memberInfo.getWithholdBaseInfo();
                    if (TextUtils.equals(baseBean.getOpenStatus(), "1")) {

                        intent.setClass(context, WithHoldSettingActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.equals(baseBean.getOpenStatus(), "0")) {
                        if (TextUtils.equals(baseBean.getEnterpriseOpenStatus(), "1")) {
                            // 解约提示弹窗
                            displayDialog("", "先解约企业易付宝代扣功能后，才可开通个人易付宝代扣", false, "取消", null, "立即解约", new View.OnClickListener() {
                                public static ChangeQuickRedirect changeRedirect;

                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 37185, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    ((OrderStatusPresenter) presenter).requestXiaoBEnter();
                                }
                            });
                        } else if (TextUtils.equals(baseBean.getEnterpriseOpenStatus(), "0")) {
                            intent.setClass(context, WithHoldSettingActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;

            // Records the click and opens the download page, whose URL comes from a string
            // resource.
            case 1012:
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_DOWNLOAD);
                new UrlOpener(getActivity()).openWebPage(context.getString(R.string.user_myinfo_click_download_url), true);
                break;
            case 1020:   // 收货地址
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_SHIPPING_ADDRESS);
                // Without member business, the member entry page is opened with "my_info" as the
                // source instead of the address list.
                if (session().hasMemberBusiness()) {
                    intent = new Intent(context, ShippingAddressListActivity.class);
                    startActivity(intent);
                } else {
                    new UrlOpener(context).openMemberEntry("my_info");
                }
                break;
            case 1105:
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_REGULAR_LIST);
                // A missing permission returns early, so the settings check after the switch is
                // skipped.
                if (!FeatureSwitch.hasPermission("REGULAR_LIST")) {
                    ToastUtil2.show(context, getString(R.string.lsy_base_permission_deny));
                    return;
                }
                new UrlOpener(getActivity()).openRegularList();
                break;

            case 1009:   // 帮助中心
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_HELP_CENTER);
                intent = new Intent(context, HelpCenterActivity.class);
                startActivity(intent);
                break;

            case 1033:   // 消息
                // Opens the news list screen without recording a click event.
                YunXinUtils.launchNewsListActivity(context);
                break;

            case 1010:   // 账号安全
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_ACCOUNT_SECURITY);
                startActivity(new Intent(context, AccountSecurityActivity.class));
                break;

            case 1019:   // 客服电话
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_CUSTOMER_SERVICE);
                // Shows a call dialog for the service number, with localized cancel and confirm
                // labels.
                FunctionUtil.telDialog(context,"4000-123-456","4000-123-456",context.getString(R.string.user_app_dialog_cancel),
                        context.getString(R.string.user_app_dialog_confirm),"askShop");
                break;

            case 1025:   // 新手引导
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_NEW_HAND_GUIDE);
                intent = new Intent();
                // The extra tells the guide activity which screen opened it.
                intent.putExtra("new_hand_form", "首页_我的");
                intent.setClass(context, MinecraftActivity.class);
                startActivity(intent);
                break;
            case 1011:   // 设置
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_SETTING);
                intent.setClass(context, SettingActivity.class);
                startActivity(intent);
                break;
            case 1029:   // 个人信息
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_USER_INFO);
                intent.setClass(context, PersonCenterActivity.class);
                startActivity(intent);
                break;
            case 1032:   // 设置
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_SETTING);
                intent.setClass(context, SettingActivity.class);
                startActivity(intent);
                break;

            case 1027:   // 退换货
                if(FeatureSwitch.hasPermission("RETURN_SALE")){
                    StatisticsHelper.clickEventByName(TrackingIds.CLICK_RETURN_EXCHANGE);
                    // The host depends on the build environment. See getReturnChangeUrl.
                    String url = getReturnChangeUrl();
                    new UrlOpener(getActivity()).openWebPage(url, true);
                }else{
                    ToastUtil2.show(context, getString(R.string.lsy_base_permission_deny));
                }
                break;

            case 1022:     //帮助中心
                // The help center URL is the configured help host followed by the help center
                // path.
                StringBuffer helpBuffer = new StringBuffer(UrlConfig.HELP_HOST + URLUtil.MYINFO_HELP_CENTER);
                new UrlOpener(getActivity()).openUrl(helpBuffer.toString());
                break;
            case 1023:    //意见反馈
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_FEEDBACK);
                // Feedback opens only when the session has no operator id. Otherwise a dialog
                // offers to switch accounts.
                if (TextUtils.isEmpty(session().getOperatorId())) {
                    // For example, store code S1 and store type T give FEEDBACK_HOST +
                    // "feedBack/#/home?storeCode=S1&storeType=T". The code comes from the address
                    // cache, and the type comes from the data center's current store.
                    StringBuilder feedbackBuffer = new StringBuilder(UrlConfig.FEEDBACK_HOST + "feedBack/#/home?");
                    feedbackBuffer.append("storeCode=").append(ReceiveAddressCache.getStoreInfo().getStoreCode()).append("&");
                    feedbackBuffer.append("storeType=").append(AppContext.getInstance().getDataCenter().getCurrentStoreInfo().getStoreType());
                    new UrlOpener(getActivity()).openUrl(feedbackBuffer.toString());
                } else {
                    showSwitchAccountDialog();
                }
                break;
            case 1024:
                if(FeatureSwitch.hasPermission("PLATFORM_TICKET")){
                    StatisticsHelper.clickEventByName(TrackingIds.CLICK_PLATFORM_TICKET);
                    new UrlOpener(getActivity()).openPlatformTicket();
                }else{
                    ToastUtil2.show(context, getString(R.string.lsy_base_permission_deny));
                }
                break;
            case 1026:
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_SALES_RANKING);
                Bundle bundleSH = new Bundle();
                bundleSH.putString("url", UrlConfig.SALES_RANKING_URL);
                // Routes through the app router with the sales ranking URL in the "url" extra.
                AppContext.getInstance().getRouter().dispatch(getActivity(), "1001", bundleSH);
                break;
            default:
                break;
        }
        // Runs after every case that did not return. If the item id equals the iv_setting resource
        // id, settings are opened with the same intent.
        if (id == R.id.iv_setting) {
            StatisticsHelper.clickEventByName(TrackingIds.CLICK_SETTING);
            intent.setClass(context, SettingActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds the return and exchange list URL. The host is chosen by UrlConfig.ENV among prd, pre,
     * prexg and sit. Any other value returns only the path
     * "/wap/servicefusion/goReturnChangeList_1.do".
     */
    private String getReturnChangeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37148, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer urlBuffer = new StringBuffer();
        if ("prd".equals(UrlConfig.ENV)) {
            urlBuffer.append("https://returns.example");
        } else if ("pre".equals(UrlConfig.ENV)) {
            urlBuffer.append("http://returns-pre.example");
        } else if ("prexg".equals(UrlConfig.ENV)) {
            urlBuffer.append("http://returns-prexg.example");
        } else if ("sit".equals(UrlConfig.ENV)) {
            urlBuffer.append("http://returns-sit.example");
        }
        String url = urlBuffer.append("/wap/servicefusion/goReturnChangeList_1.do").toString();
        return url;
    }

    private void openReceipt() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 发票
        Intent intent = new Intent(getActivity(), ReceiptActivity.class);
        startActivity(intent);
    }

    /**
     * The guard and the activity check are one if/else chain, so tab 0 opens only when no patch
     * handles the call and an activity is present.
     */
    private void openDefaultTab() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37150, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (null != getActivity()) {
            new UrlOpener(getActivity()).openTab(0);
        }
    }

    /**
     * Opens the payment record page only when the session has member business and the user type is
     * "0". Without member business, the toast differs from the one for the wrong user type.
     */
    private void openPaymentRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (session().hasMemberBusiness()) {
            if (session().getUserType().equals("0")) {
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_PAYMENT_RECORD);
                Intent intent = new Intent();
                intent.setClass(getActivity(), PaymentRecordActivity.class);
                startActivity(intent);
            } else {
                ToastUtil2.show(context, getString(R.string.user_myinfo_home_no_auth));
            }
        } else {
            ToastUtil2.show(context, getString(R.string.user_myinfo_home_member_business_no_auth));
        }
    }

    /**
     * Uses the same checks as openPaymentRecord, with its own click event, and opens the
     * to-be-paid page.
     */
    private void openToBePaid() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (session().hasMemberBusiness()) {
            if (session().getUserType().equals("0")) {
                StatisticsHelper.clickEventByName(TrackingIds.CLICK_TO_BE_PAID);
                Intent intent = new Intent();
                intent.setClass(getActivity(), ToBePaidActivity.class);
                startActivity(intent);

            } else {
                ToastUtil2.show(context, getString(R.string.user_myinfo_home_no_auth));
            }
        } else {
            ToastUtil2.show(context, getString(R.string.user_myinfo_home_member_business_no_auth));
        }

    }

    /**
     * Shows a dialog whose confirm button logs out. On success it dispatches two router actions,
     * posts SrcUserEvent(1), opens login and finishes the host activity. On failure it shows an
     * error toast.
     */
    private void showSwitchAccountDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37153, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View.OnClickListener listener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 37186, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                getUserService().logout(new UserService.LogoutCallback() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onLogoutResult(boolean successed) {
                        if (PatchProxy.proxy(new Object[]{new Byte(successed ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 37187, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The loading view is hidden whether or not the logout succeeded.
                        hideLoadingView();
                        if (successed) {
                            StatisticsHelper.clickEventByName(TrackingIds.CLICK_SWITCH_ACCOUNT);
                            AppContext.getInstance().getRouter().dispatch(context, "1052", null);
                            AppContext.getInstance().getRouter().dispatch(context, "1053", null);
                            EventBusProvider.postEvent(new SrcUserEvent(1));
                            new UrlOpener(context).goLogin();
                            // The activity is finished only while the fragment is still attached
                            // to it. The login page has already been opened through context.
                            if (null != getActivity()) {
                                getActivity().finish();
                            }
                        } else {
                            showToast((CharSequence) context.getString(R.string.user_cancel_error));
                        }
                    }

                });
            }
        };
        displayDialog(null, getString(R.string.user_feedback_text), false, getString(R.string.user_app_dialog_cancel),
                null, getString(R.string.user_switch_account), listener);
    }

    /**
     * Clears the to-pay and to-receive counts and the payment list. checkCustNo calls it once the
     * merchant number is still empty after three retries.
     */
    private void resetOrderNums() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37154, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        homeAdapter.setToPayCount(null);
        homeAdapter.setToReceiveCount(null);
        showPaymentGetFailed();

    }

    @Override
    public void showWaitPayOrderNum(String number) {
        if (PatchProxy.proxy(new Object[]{number}, this, changeRedirect, false, 37155, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the count straight to the list manager.
        homeAdapter.setToPayCount(number);
    }

    @Override
    public void showWaitReceiptOrderNum(String number) {
        if (PatchProxy.proxy(new Object[]{number}, this, changeRedirect, false, 37156, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the count straight to the list manager.
        homeAdapter.setToReceiveCount(number);
    }

    /**
     * Refreshes the list in logged-in mode with the stored switches, loads the remaining data, and
     * schedules the attention guide.
     */
    @Override
    public void onLoggedIn() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loggedIn = true;
        homeAdapter.refresh(true, switchBean);
        loadData();
        showAttentionGuide();
    }

    /**
     * Same sequence as onLoggedIn, but the list is refreshed in logged-out mode.
     */
    @Override
    public void onNotLoggedIn() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loggedIn = false;
        homeAdapter.refresh(false, switchBean);
        loadData();
        showAttentionGuide();
    }

    /**
     * Sets five counts from one response. A null info or null data leaves all counts as they were.
     */
    @Override
    public void showOrderNum(OrderNumInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeRedirect, false, 37159, new Class[]{OrderNumInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != info) {
            OrderNumInfo.OrderNumVo vo = info.getData();
            if (null != vo) {
                homeAdapter.setToPayCount(vo.getWaitPayOrderNum());
                homeAdapter.setToReceiveCount(vo.getWaitReceiptOrderNum());
                homeAdapter.setReturnCount(vo.getWaitReturnOrderNum());
                homeAdapter.setEvaluationCount(vo.getWaitEvaluateNum());
                homeAdapter.setToSendCount(vo.getWaitDeliveryOrderNum());
            }

        }
    }

    @Override
    public void showCoinInfo(String S, String LCode) {
    }

    /**
     * Passes the close-to-expire flag to the store renewal item when the list manager exists.
     */
    @Override
    public void showCloseToExpire(boolean closeToExpire) {
        if (PatchProxy.proxy(new Object[]{new Byte(closeToExpire ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 37160, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != this.homeAdapter) {
            this.homeAdapter.setStoreContinue(closeToExpire);
        }
    }

    /**
     * Shows the number of payments as text. For example, three PaymentBean entries give "3". The
     * list must not be null, because size() is called before any check.
     */
    @Override
    public void showPayments(List<PaymentBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeRedirect, false, 37161, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        int payTime = list.size();
        if (null != homeAdapter) {
            homeAdapter.setPaymentCount("" + payTime);
        }
    }

    @Override
    public void showFeedbackNum(String number) {
        if (PatchProxy.proxy(new Object[]{number}, this, changeRedirect, false, 37162, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The feedback count is set only after initViews has created the list manager.
        if (null != this.homeAdapter) {
            this.homeAdapter.setFeedbackCount(number);
        }
    }

    /**
     * Shows a notice that the enterprise withhold service is closed, then asks the presenter for
     * the order status again so the withhold state can be reloaded.
     */
    @Override
    public void onWithholdClosed(BaseRespBean info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeRedirect, false, 37163, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil2.show("企业易付宝代扣服务已关闭");
        ((OrderStatusPresenter) presenter).requestOrderStatus();
    }

    @Override
    public void showRespError(BaseRespBean info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeRedirect, false, 37164, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Passes the error response to the shared ErrorHandler.
            ErrorHandler.handle(info);
        }
    }

    /**
     * 获取用户门店
     */
    public void showStoreNames() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Store names are read from the address cache, not from a request. A null or empty cache
        // passes an empty list, whereas showStoreListFailed passes null.
        List<StoreInfo> list = ReceiveAddressCache.getStoreInfoList();
        List<String> storeNames = new ArrayList<>();
        if (GeneralUtils.isNotNullOrZeroSize(list)) {
            for (int i = 0; i < list.size(); i++) {
                StoreInfo storeInfo = list.get(i);
                storeNames.add(storeInfo.getStoreName());
            }
        }
        homeAdapter.updateStoreList(storeNames);
    }

    /**
     * 支付方式获取失败
     */

    public void showPaymentGetFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37166, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        SuningLog.e(tag, "showPaymentGetFailed");
        // Passing null to the payment list marks the payments as failed in the list manager.
        homeAdapter.updatePaymentList(null);
    }

    /**
     * 门店列表获取失败
     */

    public void showStoreListFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37167, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.e(tag, "showStoreListailed");
        // Passing null marks the store list as failed, which differs from the empty list used by
        // showStoreNames.
        homeAdapter.updateStoreList(null);
    }

    /**
     * The header is drawn from dataBean before it is stored. refreshHeader runs only for non-null
     * data, while the withhold text is updated in every case.
     */
    @Override
    public void showMemberInfo(MemberInfoModel.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeRedirect, false, 37168, new Class[]{MemberInfoModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        showUserHeader(dataBean);
        this.memberInfo = dataBean;
        if(null != memberInfo){
            refreshHeader();
        }
        showWithholdStatus(dataBean);
    }

    /**
     * Writes the withhold status message into item 1035. When the data, the withhold info or the
     * message is null or empty, the item keeps its current text.
     */
    private void showWithholdStatus(MemberInfoModel.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 37169, new Class[]{MemberInfoModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == data || null == data.getWithholdBaseInfo() || TextUtils.isEmpty(data.getWithholdBaseInfo().getOpenStatusMsg())) {
        } else {
            homeAdapter.updateSupplyInfo(1035, data.getWithholdBaseInfo().getOpenStatusMsg());
        }
    }

    /**
     * Sets the account text by masking an email with StringUtil and then masking a phone number.
     * The avatar is loaded from the head URL when one is present, and otherwise the default header
     * drawable is used.
     */
    private void showUserHeader(MemberInfoModel.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 37170, new Class[]{MemberInfoModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // The second setText reads back the email-masked text, so both maskings apply to the same
        // string.
        viewHolder.accountText.setText(StringUtil.setEmailSecret(session().getAccount()));
        viewHolder.accountText.setText(maskPhone(viewHolder.accountText.getText().toString()));
        if (null != data) {
            MemberInfoModel.DataBean.UserBean userBean = data.getUserInfoVO();
            if (null != userBean && !TextUtils.isEmpty(userBean.getHeadUrl())) {
                imageLoader.loadImage(userBean.getHeadUrl(), viewHolder.headerImage);
            } else {
                viewHolder.headerImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.user_icon_default_header));
            }
        } else {
            viewHolder.headerImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.user_icon_default_header));
        }
    }

    /**
     * Hands the header bean to the list manager, which displays it.
     */
    private void updateHeader(AccountHeaderBean headerBean) {
        if (PatchProxy.proxy(new Object[]{headerBean}, this, changeRedirect, false, 37171, new Class[]{AccountHeaderBean.class}, Void.TYPE).isSupported) {
            return;
        }
        homeAdapter.setAccountHeader(headerBean);
    }

    /**
     * When raw looks like a phone number and the session account has more than 6 characters, the
     * result is rebuilt from the session account, not from raw, with indices 3 to 6 replaced by
     * '*'. For example, 12345678901 becomes 123****8901. Otherwise raw is returned unchanged.
     */
    private String maskPhone(String raw) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{raw}, this, changeRedirect, false, 37172, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (StringUtil.isPhone(raw) && session().getAccount().length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < session().getAccount().length(); i++) {
                char c = session().getAccount().charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            raw = sb.toString();
        }
        return raw;
    }

    /**
     * Static handler that holds the fragment through a weak reference, so pending retry messages
     * do not keep it alive. Messages are dropped once the fragment is collected or detached from
     * its activity.
     */
    private static class RetryHandler extends Handler {
        public static ChangeQuickRedirect changeRedirect;
        private WeakReference<AccountFragment> activityRef;

        public RetryHandler(AccountFragment activity) {
            activityRef = new WeakReference<AccountFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeRedirect, false, 37189, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            AccountFragment activity = activityRef.get();
            if (activity == null || activity.getActivity() == null) {
                return;
            }
            switch (msg.what) {
                // Message 257 runs checkCustNo again. Other values fall through to the default
                // branch and do nothing.
                case 257:
                    activity.checkCustNo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The level-change flag is not used. The loading view is made visible only if it exists and is
     * not already visible.
     */
    @Override
    public void showLoadingView(boolean isLevelChange) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLevelChange ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 37173, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null == viewHolder.loadingView) {
            return;
        }
        if (viewHolder.loadingView.getVisibility() != View.VISIBLE) {
            this.viewHolder.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the loading view with GONE when it exists and is not already gone.
     */
    @Override
    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37174, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null == viewHolder.loadingView) {
            return;
        }
        if (viewHolder.loadingView.getVisibility() != View.GONE) {
            this.viewHolder.loadingView.setVisibility(View.GONE);
        }
    }


    /**
     * Logs the customer number, then checks the merchant customer number. A non-empty value resets
     * the retry count. An empty value schedules another check one second later, up to three times.
     * For example, counts 0, 1 and 2 each schedule one check, and the call at count 3 resets the
     * order counts instead.
     */
    public void checkCustNo() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.e("cust1", session().getCustNo());
        if (!"".equals(session().getMerchantCustNo())) {
            loginRetryCount = 0;
        } else {
            // 商户编号为空时延时重试，最多3次
            if (loginRetryCount < 3) {
                SuningLog.e("onshow", "showEnteringInfo错误2");
                // Both delayed messages go to the same handler. Only the second one, with what set
                // to 257, has a case in RetryHandler.
                retryHandler.sendEmptyMessageDelayed(0, 1000L);

                Message retryfour = Message.obtain();
                retryfour.what = 257;
                retryHandler.sendMessageDelayed(retryfour, 1000L);
                loginRetryCount++;
            } else {
                resetOrderNums();
            }
        }
    }

    /**
     * Scans only the grid children that are currently attached, so an item scrolled off screen is
     * not found. It returns the parent of the first title whose text ends the attention string, or
     * null when there is no match or the fragment is not added.
     */
    private View findAttentionView() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37181, new Class[0], View.class);
        if (patchResult.isSupported) {
            return (View) patchResult.result;
        }
        if(!isAdded()){
            return null;
        }
        View result = null;
        RecyclerView rv = viewHolder.recyclerView;
        int count = rv.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = rv.getChildAt(i);
            if (itemView.findViewById(R.id.tv_grid_title) != null && itemView.findViewById(R.id.tv_grid_title) instanceof TextView) {
                TextView title = (TextView) itemView.findViewById(R.id.tv_grid_title);
                // isAdded is checked again before getString, because getString needs an attached
                // fragment.
                if(isAdded() && getString(R.string.user_myinfo_attention).endsWith(title.getText().toString())) {
                    result = (View) title.getParent();
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Member data requested here arrives in showMemberInfo, or in onLoadFailed if the request
     * fails.
     */
    private void loadUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((OrderStatusPresenter)presenter).requestUserInfo();
    }
    /**
     * The count requested here arrives in showFeedbackNum.
     */
    private void loadFeedBackNum() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37177, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((OrderStatusPresenter)presenter).requestFeedBackNum();
    }
    /**
     * Asks the presenter for order status. onWithholdClosed sends the same request.
     */
    private void loadOrderStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37178, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((OrderStatusPresenter)presenter).requestOrderStatus();
    }


    /**
     * Runs the delayed guide task. onHide clears all its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Created together with the fragment and used only by checkCustNo to schedule retries.
     */
    private RetryHandler retryHandler = new RetryHandler(this);

    /**
     * Waits 300 ms before looking for the attention item, which gives the list time to lay out
     * rows after a refresh. The guide with id 256 is shown only if the item is found.
     */
    public void showAttentionGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37188, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                View view = findAttentionView();
                if (view != null) {
                    // A new highlight replaces guideView on each run, and onHide dismisses the
                    // latest one.
                    guideView = new PageGuideHighlight(context);
                    PageGuideManager.show(context, 256, guideView, view);
                }
            }
        }, 300L);
    }

    /**
     * Dismisses a visible guide and removes pending guide tasks, so a guide scheduled before
     * hiding does not appear afterwards.
     */
    @Override
    public void onHide() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 37180, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onHide();
        if (null != guideView && guideView.isShowing()) {
            guideView.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
    }
}
