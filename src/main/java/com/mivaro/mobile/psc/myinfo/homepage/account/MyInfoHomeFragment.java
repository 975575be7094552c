/*
 * Builds the account home tab, the "My" page: a header with the account name and avatar, plus a
 * grid of order counters and shortcut entries. When the tab is shown, login is checked first. If
 * the user is logged in, HomePresenter is asked to load member info, the invoice switch, the entry
 * list and payments awaiting payment. The presenter answers through the MyInfoDataView callbacks
 * here, which push counts, store names and the header bean into a MyInfoPresenter helper that
 * backs the adapter. Clicks on header views and grid items open other screens, some only after
 * membership and user-type checks. A weakly held Handler retries the customer-number check after a
 * delay.
 */
package com.mivaro.mobile.psc.myinfo.homepage.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.commonview.pading.RefreshListeners;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.purchaseloan.PurchaseLoanManager;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.psc.commodity.list.ui.PSCAlwaysBuyActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.constants.UrlConstants;
import com.mivaro.mobile.psc.common.utils.FunctionUtil;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.psc.myinfo.accoutsecurity.AccountSecurityActivity;
import com.mivaro.mobile.psc.myinfo.collection.CollectionStoreListActivity;
import com.mivaro.mobile.psc.myinfo.homepage.MyInfoPresenter;
import com.mivaro.mobile.psc.myinfo.homepage.adapter.MyInfoAdapter;
import com.mivaro.mobile.psc.myinfo.homepage.bean.AccountHeaderBean;
import com.mivaro.mobile.psc.myinfo.homepage.callback.MyInfoDataView;
import com.mivaro.mobile.psc.myinfo.homepage.presenter.HomePresenter;
import com.mivaro.mobile.psc.myinfo.invoice.main.ui.PSCInvoiceMainActivity;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;
import com.mivaro.mobile.psc.myinfo.minecraft.ui.MinecraftActivity;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;
import com.mivaro.mobile.psc.myinfo.payment.ui.CouponUsageActivity;
import com.mivaro.mobile.psc.myinfo.payment.ui.PaymentRecordActivity;
import com.mivaro.mobile.psc.myinfo.payment.ui.ToBePaidActivity;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.psc.myinfo.personcenter.ui.PersonCenterActivity;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.myinfo.setting.ui.HelpCenterActivity;
import com.mivaro.mobile.psc.myinfo.setting.ui.SettingActivity;
import com.mivaro.mobile.psc.myinfo.shippingaddress.ui.ShippingAddressListActivity;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderNumInfo;
import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesListActivity;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * MyInfoHomeFragment
 * 我的页面，主页
 *
 */
public class MyInfoHomeFragment extends BaseEntranceFragment implements View.OnClickListener, MyInfoAdapter.OnItemClickListener, MyInfoDataView {
    /**
     * Set from getActivity() in onCreateView and used for every later navigation and image load,
     * so those calls assume the view has been created first.
     */
    private Context context;
    //登录信息重试次数
    private int loginRetryCount = 0;
    /**
     * Recreated by each initViews call, together with a new adapter, so after a login callback the
     * counts and header must be pushed again to reach the new list.
     */
    private MyInfoPresenter helper;

    /**
     * Read from the account info in onShow, and only when the user is logged in.
     */
    private String userType;
    // 店铺信息
    private String storeCodes;
    /**
     * Set true by showProgress and false by hideProgress, and passed to the helper by those two
     * methods and by setLoading.
     */
    private boolean isMember;
    /**
     * Created once per view creation and reused, so the message count and member data written into
     * it persist across header updates.
     */
    private AccountHeaderBean headerBean;
    /**
     * Holds the inflated views; createView in onCreateView must run before initViews binds
     * listeners to the root view.
     */
    private MyInfoViewHolder views;
    /**
     * Set by the pull-to-refresh listener and cleared by finishRefresh, so the refresh-complete
     * call runs only after a pull started.
     */
    private boolean needRefresh = false;
    /**
     * onCreateView sets 161, onShow sets 162 and onPause sets 163; handleLoginResult only repeats
     * the login request while the value is 162.
     */
    private int pageState;//记录是否可见的
    private ImageLoader imageLoader;
    private View rootView;

    /**
     * Last member data from showMemberInfo, or null after setCount clears it; refreshStoreList
     * re-applies it to the header only when it is non-null.
     */
    private MemberInfoModel.DataBean memberData;

    /**
     * Created at construction, so delayed retries queued by checkEnteringInfo can still arrive
     * after the view is gone; the handler drops them once the fragment has no activity.
     */
    private MessageHandler handler = new MessageHandler(this);

    @Override
    public BaseFragmentPresenter createPresenter() {
        // The base class stores this as presenter, and the rest of the class casts it to
        // HomePresenter, so a subclass overriding buildPresenter must still return that type.
        return buildPresenter();
    }

    @Override
    public void onSuningEvent(MessageEvent event) {
        // Updates the message badge right away, and mirrors the type and count into the header
        // bean only once it exists, so a later header rebuild keeps the latest badge.
        if(event!=null){
            int messageType = event.messageType;
            String messageNum = event.numText;
            views.messageView.setMessage(messageType,messageNum);
            if(headerBean!=null){
                headerBean.setMessageType(messageType);
                headerBean.setMessageNum(messageNum);
                updateHeader(headerBean);
            }
        }
    }

    //第一次打开Fragment执行
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marks the page as created, then builds the view holder before initViews, because
        // initViews binds to rootView and needs a non-null context for the adapter.
        pageState = 161;
        headerBean = new AccountHeaderBean();
        context = getActivity();
        imageLoader = new ImageLoader(context);
        views = new MyInfoViewHolder();
        rootView = views.createView(context, container);
        initViews();
        return rootView;

    }

    public HomePresenter buildPresenter() {
        return new HomePresenter(this);
    }

    // 打开Tab执行
    @Override
    public void onShow() {
        // Runs each time the tab is opened, so the loads below repeat on every visit rather than
        // once.
        super.onShow();
        pageState = 162;
        if (!isLogin()) {
            requestLogin();
        } else {

            // Joins all store codes with commas. For stores A1 and B2 the builder holds "A1,B2,"
            // and the trailing comma is removed to give "A1,B2".
            userType = getLsyAccountInfo().getUserType();
            ArrayList<StoreInfo> storeInfoList = AddressStorage.getStoreInfoList();
            if (GeneralUtils.isNotNullOrZeroSize(storeInfoList)) {
                StringBuilder storeCodeString = new StringBuilder();
                for (StoreInfo storeInfo : storeInfoList) {
                    storeCodeString.append(storeInfo.getStoreCode());
                    storeCodeString.append(",");
                }
                // Safe only because the non-empty check above guarantees at least one code and one
                // comma were appended.
                storeCodeString.deleteCharAt(storeCodeString.length() - 1);
                // For user type "0" the store codes become empty instead of the joined list. With
                // no stores, storeCodes keeps whatever value it had before.
                if (userType.equals("0")) {
                    storeCodes = "";
                }else{
                    storeCodes = storeCodeString.toString();
                }
            }
            ((HomePresenter) presenter).loadMemberInfo();
            ((HomePresenter) presenter).loadInvoiceSwitch();
            ((HomePresenter) presenter).loadXiaoBEntry();

            //获取订单待付款数
            requestPaymentStatus();

        }
    }

    /**
     * Run from the showProgress and hideProgress callbacks after the helper refresh: it checks the
     * customer number, refreshes store names, then requests order counts and invoice info.
     */
    private void refreshData(){
        checkEnteringInfo();
        refreshStoreList();
        loadOrderNumbers();
        loadInvoiceInfo();
    }

    /**
     * Asks for the list with paymentStatus "1" for the current customer; the result arrives in
     * showPayments, whose list size becomes the to-pay count.
     */
    private void requestPaymentStatus() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("merchantCustNo",  getLsyAccountInfo().getCustNo()));
        params.add(new BasicNameValuePair("paymentStatus", "1"));

        ((HomePresenter) presenter).loadPaymentList(params);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Moves the state away from 162, so a login callback that arrives while paused does not
        // trigger another login request.
        pageState = 163;
    }

    /**
     * 统计
     */
    @Override
    public String getPagerStatistics() {
        //pgid = lsysh0002;pgti = （我）个人中心 ;pgcate = 10009
        StringBuilder followUp = new StringBuilder();
        // Produces the fixed string
        // "pageid:lsysh0002_pgcate:10009_pgtitle:（我）个人中心_lsyshopid_roleid"; the last two keys are
        // appended without values.
        followUp.append("pageid:").append("lsysh0002")
                .append("_").append("pgcate")
                .append(":").append("10009")
                .append("_").append("pgtitle")
                .append(":").append("（我）个人中心")
                .append("_").append("lsyshopid")
                .append("_").append("roleid");
        return followUp.toString();
    }

    @Override
    public void requestLogin() {
        // On result 1 it rebinds the views and re-runs the customer-number check; on result 3 it
        // leaves the tab; any other result is only logged.
        gotoLogin(new LoginListener() {
            @Override
            public void onLoginResult(int result) {
                SuningLog.d(TAG, "LoginListener( " + result + ")");
                // initViews runs again here, so the adapter and helper are replaced after login
                // before checkEnteringInfo starts using the helper.
                if (result == 1) {
                    initViews();
                    checkEnteringInfo();
                    handleLoginResult(true);
                } else if (result == 3) {
                    handleLoginResult(false);
                }
            }
        });
    }

    private void handleLoginResult(boolean isLogin) {
        if (isLogin) {
            // Asks for login again only if the page is still in the state onShow set and the
            // session is still not logged in, which avoids a login loop after the user has moved
            // away.
            if (pageState == 162) {
                if (!isLogin()) {
                    requestLogin();
                }
            }
        } else
            new AppNavigator(context).openMainTab();
    }

    /**
     * Builds a fresh adapter and helper on each call and wires the grid, item clicks and
     * pull-to-refresh; calling it twice replaces both objects.
     */
    private void initViews() {
        views.initViews(rootView, this);
        MyInfoAdapter adapter = new MyInfoAdapter(context);
        // A vertical grid with 20 spans per row; each item's width in spans comes from the
        // adapter, so items of 5 spans would sit four to a row.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 20, 1, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup captures this call's adapter, so each rebuild installs a matching
                // layout manager.
                return adapter.getSpanSize2(position);
            }
        });
        views.recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(this);
        // The helper wraps the same adapter that is set on the list, and every count and header
        // update below goes through it.
        helper = new MyInfoPresenter(adapter, context);

        views.recyclerView.setAdapter(adapter);

        views.pullRefreshView.setOnRefreshListener(new RefreshListeners.OnRefreshListener() {
            @Override
            public void onRefresh(Object o) {
                refreshList((RecyclerView) o);
            }

            // A pull only flags the refresh and completes it at once; no data request is made
            // here.
            public void refreshList(RecyclerView recyclerView) {
                needRefresh = true;
                finishRefresh();
            }
        });
    }

    /**
     * Completes the refresh animation only once per pull, because the flag is cleared before the
     * completion call.
     */
    private void finishRefresh() {
        if (needRefresh) {
            needRefresh = false;
            views.pullRefreshView.onPullRefreshCompleted();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Handles clicks on header views; the title setting icon and the setting icon both open
        // the settings screen with the same statistics id.
        switch (v.getId()) {

            case R.id.iv_title_setting://跳转到设置页面
                StatisticsReporter.trackClick(StatisticsIds.SETTING);
                intent.setClass(context, SettingActivity.class);
                startActivity(intent);
                break;

            case R.id.ri_myinfo_icon://跳转到个人信息页
                StatisticsReporter.trackClick(StatisticsIds.PERSONAL_CENTER);
                intent.setClass(context, PersonCenterActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_setting://跳转到设置页面
                StatisticsReporter.trackClick(StatisticsIds.SETTING);
                intent.setClass(context, SettingActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_pay_list:
                openPaymentRecord();
                break;

            case R.id.tv_wait_to_pay:
                openToBePaid();
                break;
            default:
                break;
        }
    }

    @Override
    public void setCount(int type) {
        // Chooses what to clear by type: 17 does nothing, 9 clears the wait-pay count, 16 the
        // wait-receive count, 19 or 20 clear member data, 18 clears payments, 21 clears store
        // names, and any other type is ignored.
        if (17 != type) {
            if (9 == type) {
                // The null cast selects the String overload of the helper setter, so the badge is
                // cleared rather than set to a number.
                helper.setWaitPayCount( (String)null);
            } else if (16 == type) {
                helper.setWaitReceiveCount((String)null);
            } else if (19 != type && 20 != type) {
                if (18 == type) {
                    showPaymentGetFailed();
                } else if (21 == type) {
                    showStoreListFailed();
                }
            } else {
                // Clears the cached member data and pushes null into both the avatar binding and
                // the header, so the default avatar and an empty header replace the old values.
                memberData = null;
                bindMemberInfo(memberData);
                if(headerBean!=null){
                    headerBean.setDataBean(memberData);
                    updateHeader(headerBean);
                }
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetworkError() {
    }

    /**
     * item点击事件
     *
     * @param id
     */
    @Override
    public void onClick(int id) {
        Intent intent = new Intent();
        // Item ids come from the adapter click listener; each case records a statistics click
        // before opening a screen, except 1022, 1033 and the permission-denied branches.
        switch (id) {
            case 1001:
                StatisticsReporter.trackClick(StatisticsIds.ALL_ORDER);
                Intent intentAll = new Intent();
                intentAll.setClass(context, MiningSalesListActivity.class);
                intentAll.putExtra("fromFlag", getString(R.string.mining_sales_tab_all_order));
                startActivity(intentAll);
                break;
            case 1002:
                StatisticsReporter.trackClick(StatisticsIds.NOT_PAY_ORDER);
                Intent intentPay = new Intent();
                intentPay.setClass(context, MiningSalesListActivity.class);
                intentPay.putExtra("fromFlag", getString(R.string.mining_sales_tab_not_pay));
                startActivity(intentPay);
                break;
            case 1003:
                StatisticsReporter.trackClick(StatisticsIds.NOT_SEND_ORDER);
                Intent intentNoSend = new Intent();
                intentNoSend.setClass(context, MiningSalesListActivity.class);
                intentNoSend.putExtra("fromFlag", getString(R.string.mining_sales_tab_not_send));
                startActivity(intentNoSend);
                break;
            case 1004:
                StatisticsReporter.trackClick(StatisticsIds.NOT_RECEIVE_ORDER);
                Intent intentNoRecive = new Intent();
                intentNoRecive.setClass(context, MiningSalesListActivity.class);
                intentNoRecive.putExtra("fromFlag", getString(R.string.mining_sales_tab_not_recive));
                startActivity(intentNoRecive);
                break;
            //在线客服
            case 1018:
                StatisticsReporter.trackClick(StatisticsIds.CUSTOMER_SERVICE);
                String title = AppConfig.CUSTOMER_SERVICE_CHANNEL_ID;
                YunXinUtils.launchChatActivityByChannelId(context, title);
                break;

            case 1019:
                StatisticsReporter.trackClick(StatisticsIds.CUSTOMER_SERVICE);
                FunctionUtil.telDialog(context, "4000-000-000",
                        "4000-000-000", context.getString(R.string.app_dialog_cancel),
                        context.getString(R.string.app_dialog_confirm), "askShop");
                break;

            //系统设置
            case 1011:
                StatisticsReporter.trackClick(StatisticsIds.SETTING);
                intent.setClass(context, SettingActivity.class);
                startActivity(intent);
                break;

            //物流配送--收货地址列表
            case 1020:
                StatisticsReporter.trackClick(StatisticsIds.SHIPPING_ADDRESS);
                // The shipping address list needs a member business account; otherwise the member
                // authentication flow opens with the "my_info" source tag.
                if (getLsyAccountInfo().isMemberBusiness() ) {
                    intent.setClass(context, ShippingAddressListActivity.class);
                    startActivity(intent);
                } else {
                    new AppNavigator(context).openMemberBusinessAuth("my_info");
                }
                break;
            //发票：
            case 1015:
                // Only user type "0" may open invoices; the statistics click is recorded only when
                // access is granted.
                if (getLsyAccountInfo().getUserType().equals("0")) {
                    StatisticsReporter.trackClick(StatisticsIds.INVOICE);
                        intent = new Intent();
                        intent.setClass(context, PSCInvoiceMainActivity.class);
                        startActivity(intent);
                }else {
                    ToastUtil.showMessage(getString(R.string.myinfo_home_no_auth));
                }
                break;
            case 1016:
                // Checks membership first and then user type, so a non-member sees the membership
                // message even when the user type is "0".
                if (getLsyAccountInfo().isMemberBusiness()) {
                    if (getLsyAccountInfo().getUserType().equals("0")) {
                        StatisticsReporter.trackClick(StatisticsIds.OFFICE_SUPPLIES);
                        new AppNavigator(getActivity()).openOfficeSupplies();
                    }else {
                        ToastUtil.showMessage(getString(R.string.myinfo_home_no_auth));
                    }
                } else {
                    ToastUtil.showMessage(getString(R.string.myinfo_home_member_business_no_auth));
                }
                break;
            case 1017:
                StatisticsReporter.trackClick(StatisticsIds.BOSS_TICKET);
                new AppNavigator(context).openBossTicket();
                break;
            case 1022:
                StringBuffer entryUrl = new StringBuffer(AppConfig.H5_HOST + UrlConstants.serviceEntryPage);
                new AppNavigator(getActivity()).openWebView(entryUrl.toString());
                break;
            //意见反馈
            case 1023:
                StatisticsReporter.trackClick(StatisticsIds.FEEDBACK);
                // The feedback page opens only for an account without a sub-account; a sub-account
                // gets the logout dialog instead.
                if (TextUtils.isEmpty(getLsyAccountInfo().getSubAccount())) {
                    StringBuffer url = new StringBuffer(AppConfig.H5_HOST + UrlConstants.feedListPage);
                    new AppNavigator(getActivity()).openWebView(url.toString());
                } else {
                    showLogoutDialog();
                }
                break;
            //帮助中心
            case 1009:
                StatisticsReporter.trackClick(StatisticsIds.HELP_CENTER);
                intent = new Intent(context, HelpCenterActivity.class);
                startActivity(intent);
                break;
            //查询卡券
            case 1024:

                if (getLsyAccountInfo().isMemberBusiness() ) {
                    if (getLsyAccountInfo().getUserType().equals("0")) {
                        StatisticsReporter.trackClick(StatisticsIds.COUPON_USAGE);
                        intent = new Intent();
                        intent.setClass(getActivity(), CouponUsageActivity.class);
                        startActivity(intent);
                    }else {
                        ToastUtil.showMessage(getString(R.string.myinfo_home_no_auth));
                    }
                } else {
                    ToastUtil.showMessage(getString(R.string.myinfo_home_member_business_no_auth));
                }

                break;

            case 1021:
                StatisticsReporter.trackClick(StatisticsIds.INTRODUCE);
                new AppNavigator(getActivity()).openWebView(AppConfig.INTRODUCE_URL);
                break;
            //安全设置
            case 1010:
                StatisticsReporter.trackClick(StatisticsIds.ACCOUNT_SECURITY);
                intent = new Intent(context, AccountSecurityActivity.class);
                startActivity(intent);
                break;

            //新手养成
            case 1025:
                StatisticsReporter.trackClick(StatisticsIds.NEW_HAND);
                intent.putExtra("new_hand_form", "首页_我的");
                intent.setClass(context,MinecraftActivity.class);
                startActivity(intent);
                break;
            //分期购：
            case 1026:
                StatisticsReporter.trackClick(StatisticsIds.PURCHASE_LOAN);
                PurchaseLoanManager.getInstance().openEntrance(getActivity());
                break;
            case 1027:
                if (getLsyAccountInfo().getUserType().equals("0")) {
                    StatisticsReporter.trackClick(StatisticsIds.EXPAND_LOAN);
                    if (getLsyAccountInfo().isLoanOpened()) {
                        new AppNavigator(getActivity()).openLoanHome();
                    } else {
                        new AppNavigator(getActivity()).openLoanApply();
                    }
                }else {
                    ToastUtil.showMessage("对不起，您无权限访问，只有老板才能访问哟");
                }
                break;
            //已付款订单
            case 1014:
                openPaymentRecord();
                break;
            //待支付订单
            case 1013:
                openToBePaid();
                break;
            //最爱购买
            case 1105:
                StatisticsReporter.trackClick(StatisticsIds.ALWAYS_BUY);
                intent = new Intent();
                intent.setClass(context, PSCAlwaysBuyActivity.class);
                startActivity(intent);
                break;
            //收藏店铺
            case 1028:
                StatisticsReporter.trackClick(StatisticsIds.COLLECTION_STORE);
                intent = new Intent();
                intent.setClass(context, CollectionStoreListActivity.class);
                startActivity(intent);
                break;
            //个人信息
            case 1029:
                StatisticsReporter.trackClick(StatisticsIds.PERSONAL_CENTER);
                intent.setClass(context, PersonCenterActivity.class);
                startActivity(intent);
                break;
            case 1032:
                StatisticsReporter.trackClick(StatisticsIds.SETTING);
                intent.setClass(context, SettingActivity.class);
                startActivity(intent);
                break;
            case 1033:
                YunXinUtils.launchNewsListActivity(context);
                break;
            case 1012:
                StatisticsReporter.trackClick(StatisticsIds.DOWNLOAD);
                new AppNavigator(getActivity()).openDownloadPage(context.getString(R.string.myinfo_click_download_url), "yes");
                break;
            // A view id handled in the item switch, so an adapter that reports this id also opens
            // settings.
            case R.id.iv_setting:
                StatisticsReporter.trackClick(StatisticsIds.SETTING);
                intent.setClass(context, SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the header payment-list view and item 1014. It needs a member business account and
     * user type "0", and shows a different message for each failed check.
     */
    private void openPaymentRecord(){
        if (getLsyAccountInfo().isMemberBusiness()) {
            if (getLsyAccountInfo().getUserType().equals("0")) {
                StatisticsReporter.trackClick(StatisticsIds.PAYMENT_RECORD);
                Intent intent = new Intent();
                intent.setClass(getActivity(), PaymentRecordActivity.class);
                startActivity(intent);
            }else {
                ToastUtil.showMessage(getString(R.string.myinfo_home_no_auth));
            }
        } else {
            ToastUtil.showMessage(getString(R.string.myinfo_home_member_business_no_auth));
        }
    }

    private void openToBePaid(){
        if (getLsyAccountInfo().isMemberBusiness()) {
            if (getLsyAccountInfo().getUserType().equals("0")) {
                StatisticsReporter.trackClick(StatisticsIds.TO_BE_PAID);
                Intent intent = new Intent();
                intent.setClass(getActivity(), ToBePaidActivity.class);
                startActivity(intent);
            }else {
                ToastUtil.showMessage(getString(R.string.myinfo_home_no_auth));
            }
        } else {
            ToastUtil.showMessage(getString(R.string.myinfo_home_member_business_no_auth));
        }
    }

    /**
     * 退登警告提示框
     */
    private void showLogoutDialog() {
        // The confirm button starts logout. The callback hides the loading view and, on success,
        // clears the session, posts a user event, opens login and finishes the activity.
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserService().logout(new UserService.LogoutCallback() {
                    @Override
                    public void onLogoutResult(boolean isSuccess) {
                        hideLoadingView();
                        if (isSuccess) {
                            StatisticsReporter.trackClick(StatisticsIds.LOGOUT);
                            // The account info and the login flag are reset before the login
                            // screen opens, so the next screen sees a logged-out session.
                            LoginSessionManager.resetAccountInfo();
                            LoginSessionManager.setPscUserLogin(false);
                            SuningApplication.getInstance().postEvent(new SrcUserEvent(1));
                            new AppNavigator(context).openPscLogin();
                            // Checked because the callback can arrive after the fragment has
                            // detached from its activity.
                            if (null != getActivity()) {
                                getActivity().finish();
                            }
                        } else {
                            displayToast(context.getString(R.string.cancel_error));
                        }
                    }
                });
            }
        };
        // Only the confirm button gets a listener; cancel passes null and just closes the dialog.
        displayDialog(null, getString(R.string.feedback_text), getString(R.string.app_dialog_cancel), null, getString(R.string.switch_account), confirmListener);

    }



    /**
     * Used once the customer-number retries are used up: it clears both order badges and the
     * payment list.
     */
    private void resetLists() {
        helper.setWaitPayCount((String)null);
        helper.setWaitReceiveCount((String)null);
        showPaymentGetFailed();
    }

    @Override
    public void showWaitPayCount(String waitPayCount) {

        helper.setWaitPayCount(waitPayCount);
    }

    @Override
    public void showWaitReceiveCount(String waitReceivedCount) {
        helper.setWaitReceiveCount(waitReceivedCount);

    }


    @Override
    public void showInvoiceSwitch(GetInvoiceSwitchBean invoiceSwitchBean) {
        // Stores "1" only when the data is present and its page switch equals "1"; a missing data
        // object or any other value stores "0".
        if (invoiceSwitchBean.getData() == null
                || !"1".equals(invoiceSwitchBean.getData().getInvoicePageSwitch())) {
            SuningLog.e("PSCMyinfoHomeFragment: 旧发票");
            getLsyAccountInfo().setInvoiceSwitch("0");
        } else {
            SuningLog.e("PSCMyinfoHomeFragment: 新发票");
            getLsyAccountInfo().setInvoiceSwitch("1");
        }    }

    @Override
    public void showInfo(String memberQualifications, String authDesc) {
        SuningLog.e("PSCMyinfoHomeFragment: 旧发票");
        // Forces the switch back to "0" whatever arguments arrive.
        getLsyAccountInfo().setInvoiceSwitch("0");
    }

    @Override
    public void showProgress() {
        // Switches the helper to the member layout and then reloads the dependent data through
        // refreshData.
        isMember = true;
        helper.refresh(isMember);
        refreshData();

    }

    @Override
    public void hideProgress() {
        // Same flow as showProgress but with the non-member layout.
        isMember = false;
        helper.refresh(isMember);
        refreshData();
    }

    @Override
    public void showOrderNum(OrderNumInfo orderNumInfo) {
        // Sets all three counts from one response; a null response or null data leaves the
        // previous counts in place.
        if (orderNumInfo != null) {
            OrderNumInfo.OrderNumVo showData = orderNumInfo.getData();
            if (showData != null) {
                helper.setWaitPayCount(showData.getWaitPayOrderNum());
                helper.setWaitReceiveCount(showData.getWaitReceiptOrderNum());
                helper.setReturnCount(showData.getWaitReturnOrderNum());
            }
        }
    }

    @Override
    public void showDetail(String warningMessage, String memberToSell) {
    }

    @Override
    public void setLoading(boolean loading) {
        // Only a true value reaches the helper; false is ignored, so clearing the loading state is
        // left to later refresh calls.
        if (loading) {
            helper.refreshItems(isMember, loading);
        }
    }

    @Override
    public void showPayments(List<PaymentBean> paymentList) {
        // The list size becomes the to-pay count as a string; for three payments the helper
        // receives "3".
        int count = paymentList.size();
        if(helper!=null){
            helper.setToPayParagraphCount(""+count);
        }

    }

    public void refreshStoreList() {
        List<StoreInfo> storeInfoList = AddressStorage.getStoreInfoList();
        List<String> storeNameList = new ArrayList<>();
        // Builds store names in list order. With no stores an empty list is passed, unlike
        // showStoreListFailed, which passes null.
        if (GeneralUtils.isNotNullOrZeroSize(storeInfoList)) {
            for (int i = 0; i < storeInfoList.size(); i++) {
                storeNameList.add(storeInfoList.get(i).getStoreName());
            }
        }
        // The header is refreshed afterwards from the cached member data, so it stays in step with
        // the store list.
        helper.setStoreList(storeNameList);
        // Skipped when no member data has arrived or it was cleared, which leaves the header as it
        // was.
        if(memberData!=null){
            headerBean.setDataBean(memberData);
            updateHeader(headerBean);
        }
    }

    public void showPaymentGetFailed(){
        SuningLog.e(TAG,"showPaymentGetFailed");
        // The null cast picks the payment-list overload of the helper setter.
        helper.setPaymentList((List<PaymentBean>) null);
    }

    public void showStoreListFailed() {
        SuningLog.e(TAG,"showStoreListailed");
        // The null cast picks the string-list overload, as opposed to the empty list
        // refreshStoreList sends when there are no stores.
        helper.setStoreList((List<String>) null);
    }

    @Override
    public void showMemberInfo(MemberInfoModel.DataBean dataBean) {
        // The avatar is bound before the field is stored. A null dataBean still resets the avatar
        // and clears the field, but leaves the header untouched.
        bindMemberInfo(dataBean);
        memberData = dataBean;

        // Only non-null data is written into the header bean; setCount handles clearing the
        // header.
        if(memberData!=null){
            headerBean.setDataBean(memberData);
            updateHeader(headerBean);
        }
    }

    private void bindMemberInfo(MemberInfoModel.DataBean dataBean){
        // The account text is set twice: first the StringUtil form of the raw account, then
        // maskPhone applied to that shown text.
        views.accountText.setText(StringUtil.setEmailSecret(getLsyAccountInfo().getAccount()));
        // maskPhone reads the displayed text only to test whether it is a phone number; the masked
        // digits come from the raw account.
        views.accountText.setText(maskPhone(views.accountText.getText().toString()));

        // Loads the avatar URL when the member has a non-empty one; a missing member, user info or
        // URL falls back to the default header drawable.
        if (dataBean != null ) {
            MemberInfoModel.DataBean.UserBean userInfoVO = dataBean.getUserInfoVO();
            if (userInfoVO!=null && !TextUtils.isEmpty(userInfoVO.getHeadUrl())) {
                imageLoader.loadImage(userInfoVO.getHeadUrl(), views.titleImage);
            } else {
                views.titleImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_default_header));
            }
        } else {
            views.titleImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_default_header));

        }
    }

    private void updateHeader(AccountHeaderBean headerBean) {
        helper.setAccountHeader(headerBean);
    }

    @Override
    public void showLoadingView(boolean isClosable) {
            // Changes the loading layout only if it exists and is not already visible; isClosable
            // is not used here.
            if (views.loadingLayout != null && View.VISIBLE != views.loadingLayout.getVisibility()) {
                views.loadingLayout.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void hideLoadingView() {
        if (views.loadingLayout != null && View.GONE != views.loadingLayout.getVisibility()) {
            views.loadingLayout.setVisibility(View.GONE);
        }
    }

    // 客户编号为空时延时重试，最多三次，之后清空列表
    public void checkEnteringInfo() {
        SuningLog.e("cust1",getLsyAccountInfo().getCustCode());
        // A non-empty customer number resets the retry counter. A null number also counts as
        // present here, because equals on the empty literal returns false for null.
        if (!"".equals(getLsyAccountInfo().getCustNo())) {
            loginRetryCount =0;
        } else {
            // With an empty number, each of three calls schedules one retry. Counter values 0, 1
            // and 2 reschedule; the call that sees 3 clears the lists instead.
            if (loginRetryCount < 3) {
                SuningLog.e("onshow","showEnteringInfo错误2");
                // This delayed message uses what 0, and MessageHandler only acts on 257, so the
                // retry comes from the message below.
                handler.sendEmptyMessageDelayed(0, 1000);
                Message msg = Message.obtain();
                // 257 is the only code MessageHandler handles, and it calls checkEnteringInfo
                // again one second later.
                msg.what = 257;
                handler.sendMessageDelayed(msg, 1000);
                loginRetryCount++;

            } else {
              // The counter is not reset on this path, so any later empty check clears the lists
              // again without retrying until a non-empty number resets it.
              resetLists();
            }

        }
    }

    /**
     * Static so the queued message does not hold the fragment; the fragment is reached through a
     * weak reference that can be cleared.
     */
    private static class MessageHandler extends Handler {
        /**
         * Cleared once the fragment is collected, and handleMessage then drops the message.
         */
        private WeakReference<MyInfoHomeFragment> activityRef;

        public MessageHandler(MyInfoHomeFragment oldIntelligentMyinfoHomeFragment) {
            this.activityRef = new WeakReference<>(oldIntelligentMyinfoHomeFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MyInfoHomeFragment activity = activityRef.get();
            // Also skips when the fragment is still referenced but detached, because
            // checkEnteringInfo reads account info and may touch views.
            if (activity == null || activity.getActivity() == null) {
                return;
            }

            switch (msg.what) {
                // The delayed retry sent by checkEnteringInfo, which may queue another retry or
                // clear the lists.
                case 257:
                    activity.checkEnteringInfo();
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Requests order counts; the presenter's result arrives through showOrderNum.
     */
    private void loadOrderNumbers() {
        ((HomePresenter)presenter).loadOrderNum();
    }

    private void loadInvoiceInfo(){
        ((HomePresenter)presenter).loadIsContinue();
    }

    /*
     * 脱敏处理手机号
     */
    private String maskPhone(String phoneNumber) {
        // Masks only when the shown text passes the phone check and the raw account is longer than
        // six characters; otherwise the text comes back unchanged.
        if (StringUtil.isPhone(phoneNumber) && getLsyAccountInfo().getAccount().length() >6) {
            StringBuilder maskPhone = new StringBuilder();
            // Reads the account again on every loop pass, so the result always has the raw
            // account's length.
            for (int i = 0; i < getLsyAccountInfo().getAccount().length(); i++) {
                char element = getLsyAccountInfo().getAccount().charAt(i);
                // Positions three to six become stars; for the account 12345678901 the result is
                // 123****8901.
                if(i >=3 && i<=6){
                    maskPhone.append('*');
                }else{
                    maskPhone.append(element);
                }
            }
            return maskPhone.toString();
        }
        return phoneNumber;
    }


}
