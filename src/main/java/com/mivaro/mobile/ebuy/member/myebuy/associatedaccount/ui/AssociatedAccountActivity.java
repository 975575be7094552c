/*
 * Shows which third-party accounts (WeChat, QQ, Alipay and EPA) are linked to the signed-in user,
 * and lets the user link or unlink each one. On start it hides rows for apps that are not
 * installed, sets row dividers, and queries bind status with network task 107. Replies arrive in
 * onNetResult, which posts codes to stateHandler so rows are refreshed or result dialogs are shown
 * on the UI thread. Linking first gets an auth code or token from the chosen SDK through
 * authHandler or QqLoginListener, then sends task 108; unlinking sends task 108 with bind set to
 * false after a confirmation dialog. associatedStatus holds the last queried status and decides
 * whether a click links or unlinks.
 */
package com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.login.common.model.AlipaySignInfo;
import com.mivaro.mobile.ebuy.member.login.common.task.AlipayAuthInfoTask;
import com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.task.BindAccountTask;
import com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.task.QueryBindInfoTask;
import com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.alipay.AlipayAuthBuilder;
import com.mivaro.mobile.ebuy.member.login.common.model.AlipayAuthResult;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.AssociatedAccountBindInfo;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.AssociatedType;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.view.AccountAssociatedDialog;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.view.CommonMenuOptionView;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.share.helper.ShareHelper;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.user.UserService;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 已关联账户
 */
public class AssociatedAccountActivity extends SuningBaseActivity implements IWXAPIEventHandler {

    /**
     * Hidden by updateMenuLayout when none of the WeChat, QQ and Alipay rows is visible, and shown
     * otherwise.
     */
    private TextView tagText;
    private CommonMenuOptionView qqView;
    private CommonMenuOptionView weixinView;
    private CommonMenuOptionView epaView;
    private CommonMenuOptionView alipayView;
    /**
     * Created lazily on the first QQ auth and reused for later attempts; onDestroy clears it.
     */
    private Tencent tencent;
    /**
     * Receives auth results: what 4 carries a WeChat code and what 10 an Alipay result map. Every
     * message it handles hides the loading view first. It is created in onCreate, on the main
     * thread, so its messages run there.
     */
    private AuthHandler authHandler;
    /**
     * Receives UI updates posted from onNetResult. It is built during construction on the main
     * thread, so dialogs and row changes triggered by network replies run on that thread.
     */
    private StateHandler stateHandler = new StateHandler(this);
    /**
     * Starts as a default-constructed status until the task 107 reply replaces it, so a click
     * before that reply is decided on this initial value.
     */
    private AssociatedAccountBindInfo associatedStatus = new AssociatedAccountBindInfo();//当前三方账号绑定状态
    /**
     * Set only when the EPA page is opened, so the status is queried again once when the user
     * returns; onResume clears it after that query.
     */
    private boolean refreshOnResume = false; //返回页面时是否刷新

    @Override
    public String getStatisticsTitle() {
        return getResources().getString(R.string.myebuy_associated_account_statistic);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_associated_account, true);
        setHeaderTitle(R.string.myebuy_associated_account);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(true);
        // Order matters: views must be bound before checkInstalledApps changes their visibility,
        // and updateMenuLayout reads those visibilities to choose dividers. The status query runs
        // last; its reply repeats the same three steps with the bound state added.
        initViews();
        authHandler = new AuthHandler(this);
        checkInstalledApps();
        updateMenuLayout();
        queryAssociatedAccount();
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_associated_account_collect_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries only once per EPA visit: associate sets the flag before opening the page, and
        // it is cleared here after the query is sent.
        if (refreshOnResume) {
            queryAssociatedAccount();
            refreshOnResume = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the SDK instance means any later QQ auth would build a new one through
        // startQqAuth.
        tencent = null;
    }

    /**
     * 判断第三方应用是否安装
     */
    private void checkInstalledApps() {
        // Each result index follows the order of the package-name array: index 0 drives
        // weixinView, 1 qqView and 2 alipayView. Reordering one array without the other would show
        // the wrong rows.
        boolean[] result = checkInstalledPackages(new String[]{"com.tencent.mm", "com.tencent.mobileqq", "com.eg.android.AlipayGphone"});
        weixinView.setVisibility(result[0] ? View.VISIBLE : View.GONE);
        qqView.setVisibility(result[1] ? View.VISIBLE : View.GONE);
        alipayView.setVisibility(result[2] ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新列表展示
     */
    private void updateMenuLayout() {
        // Collects the visible rows in the fixed order weixin, qq, alipay. For example, if only
        // weixin and alipay are visible, weixin becomes the first row, alipay the last, and the
        // middle loop runs zero times.
        boolean[] inflate = new boolean[]{weixinView.getVisibility() == View.VISIBLE, qqView.getVisibility() == View.VISIBLE,
                alipayView.getVisibility() == View.VISIBLE};
        LinkedList<CommonMenuOptionView> linkedList = new LinkedList();
        CommonMenuOptionView[] views = new CommonMenuOptionView[]{this.weixinView, this.qqView, this.alipayView};
        for (int i = 0, j = inflate.length; i < j; i++) {
            if (inflate[i]) {
                linkedList.add(views[i]);
            }
        }
        // With no row visible, the tag is hidden and each of the three rows gets its own top
        // spacing and bottom divider.
        if (linkedList.isEmpty()) {
            this.tagText.setVisibility(View.GONE);
            this.weixinView.setTopSpacing(1);
            this.weixinView.setBottomDivider(1);
            this.qqView.setTopSpacing(1);
            this.qqView.setBottomDivider(1);
            this.alipayView.setTopSpacing(1);
            this.alipayView.setBottomDivider(1);
        } else {
            this.tagText.setVisibility(View.VISIBLE);
            // A single row is both first and last, so it gets top spacing and a closing bottom
            // divider, and no inner divider.
            if (linkedList.size() == 1) {
                CommonMenuOptionView menuView = linkedList.removeFirst();
                menuView.setTopDivider(0);
                menuView.setTopSpacing(1);
                menuView.setInnerDivider(0);
                menuView.setBottomDivider(1);
            } else {
                CommonMenuOptionView menuView;
                // The first row drops its top divider and uses an inner divider in place of a
                // bottom one; the last row gets the bottom divider that closes the group.
                menuView = linkedList.removeFirst();
                menuView.setTopDivider(0);
                menuView.setTopSpacing(1);
                menuView.setInnerDivider(1);
                menuView.setBottomDivider(0);
                menuView = linkedList.removeLast();
                menuView.setTopSpacing(1);
                menuView.setInnerDivider(0);
                menuView.setBottomDivider(1);
                // Only the middle rows remain after removeFirst and removeLast; each gets an inner
                // divider and no bottom divider.
                Iterator iterator = linkedList.iterator();
                while (iterator.hasNext()) {
                    menuView = (CommonMenuOptionView) iterator.next();
                    menuView.setTopSpacing(1);
                    menuView.setInnerDivider(1);
                    menuView.setBottomDivider(0);
                }
            }
        }
    }

    /**
     * 判断手机安装的包名
     *
     * @return 返回每一个包名对应的boolean值
     */
    private boolean[] checkInstalledPackages(String[] packageNames) {
        // Compares every installed package against every requested name. A null list leaves every
        // entry false, and a name that appears twice in the request marks both of its slots.
        List<PackageInfo> installedPackages = this.getPackageManager().getInstalledPackages(0);
        boolean[] result = new boolean[packageNames.length];
        if (installedPackages != null) {
            for (int i = 0, j = installedPackages.size(); i < j; i++) {
                String packageName = installedPackages.get(i).packageName;
                for (int k = 0, l = packageNames.length; k < l; k++) {
                    if (packageName.equals(packageNames[k])) {
                        result[k] = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 查询三方账号关联状态
     */
    private void queryAssociatedAccount() {
        // Sends nothing when there is no user service or user info. The reply comes back to
        // onNetResult under id 107, which posts 1003 to refresh the rows.
        UserService userService = getUserService();
        if (userService != null && userService.getUserInfo() != null) {
            String custNum = userService.getUserInfo().custNum;
            QueryBindInfoTask queryTask = new QueryBindInfoTask(getApplicationContext());
            queryTask.setCustNum(custNum);
            queryTask.setId(107);
            executeNetTask(queryTask);
        }
    }

    /**
     * 发起绑定
     */
    private void bindAccount(AssociatedType type, String authCode) {
        // Sends nothing unless user info carries a non-empty customer number. Id 108 routes the
        // reply to the branch of onNetResult that uses isBind() to tell a link from an unlink.
        UserService us = getUserService();
        if (us != null && us.getUserInfo() != null) {
            String custNum = us.getUserInfo().custNum;
            if (!TextUtils.isEmpty(custNum)) {
                BindAccountTask modifyTask = new BindAccountTask(getApplicationContext());
                modifyTask.setBind(true);
                modifyTask.setAccount(custNum, type);
                modifyTask.setCode(authCode);
                modifyTask.setId(108);
                executeNetTask(modifyTask);
            }
        }
    }

    private void initViews() {
        tagText = (TextView) findViewById(R.id.myebuy_ass_acc_tag);
        qqView = (CommonMenuOptionView) findViewById(R.id.myebuy_ass_acc_qq);
        weixinView = (CommonMenuOptionView) findViewById(R.id.myebuy_ass_acc_weixin);
        epaView = (CommonMenuOptionView) findViewById(R.id.myebuy_ass_acc_epa);
        // The EPA row's spacing and divider are set only here, because updateMenuLayout never
        // touches this row.
        epaView.setTopSpacing(1);
        epaView.setBottomDivider(1);
        alipayView = (CommonMenuOptionView) findViewById(R.id.myebuy_ass_acc_alipay);
    }

    public void onClick(View view) {
        // Rapid repeat clicks are dropped, and with no network only a toast is shown, so no auth
        // flow or network task starts.
        if (ClickGuard.isFastClick())
            return;
        if (!isNetworkAvailable()) {
            displayToast(R.string.myebuy_network_withoutnet);
            return;
        }
        int id = view.getId();
        // Each row logs its click statistics and then hands its account type to associate, which
        // picks the flow.
        if (id == R.id.myebuy_ass_acc_weixin) {
            StatisticsTools.setClickEvent("");
            StatisticsTools.setSPMClick("130", "27", "", null, null);
            associate(AssociatedType.WEIXIN);
        } else if (id == R.id.myebuy_ass_acc_qq) {
            StatisticsTools.setClickEvent("");
            StatisticsTools.setSPMClick("130", "27", "", null, null);
            associate(AssociatedType.QQ);
        } else if (id == R.id.myebuy_ass_acc_epa) {
            StatisticsTools.setClickEvent("");
            StatisticsTools.setSPMClick("130", "27", "", null, null);
            associate(AssociatedType.EPA);
        } else if (id == R.id.myebuy_ass_acc_alipay) {
            StatisticsTools.setClickEvent("");
            StatisticsTools.setSPMClick("130", "27", "", null, null);
            associate(AssociatedType.ALIPAY);
        }
    }

    /**
     * 第三方账号 关联入口
     * 1.epa直接打开账户页进行关联;
     * 2.其他类型已关联则弹出解绑提示
     * 3.未关联则进行第三方鉴权授权
     */
    private void associate(AssociatedType type) {
        // EPA always opens its own page. The other types use the cached status: a bound account
        // gets the unlink dialog and an unbound one starts auth. Between a query and its reply the
        // cached status can be out of date.
        if (type == AssociatedType.EPA) {
            refreshOnResume = true;
            openEpaPage();
        } else {
            refreshOnResume = false;
            if (isAssociated(type)) {
                showUnbindDialog(type);
            } else {
                startAuth(type);
            }
        }
    }

    /**
     * epa跳转至账户页
     */
    private void openEpaPage() {
        // Builds the address from the base account URL and opens it through PageNavigator. The
        // refresh flag set by associate makes onResume re-query the status when the user comes
        // back.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(SuningUrl.MY_SUNING_COM);
        if ("".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            stringBuilder.append("");
        } else {
            stringBuilder.append("");
        }
        String url = stringBuilder.toString();
        new PageNavigator(getApplicationContext()).openAdPage(url);
    }

    /**
     * 判断绑定状态
     */
    private boolean isAssociated(AssociatedType type) {
        // PPTV is also read here although no row offers it. Any type not listed keeps the default
        // of false, which sends it to startAuth.
        boolean isAssociated = false;
        switch (type) {
            case WEIXIN:
                isAssociated = this.associatedStatus.isWeChatBind();
                break;
            case ALIPAY:
                isAssociated = this.associatedStatus.isAliPayBind();
                break;
            case EPA:
                isAssociated = this.associatedStatus.isEppBind();
                break;
            case QQ:
                isAssociated = this.associatedStatus.isQqBind();
                break;
            case PPTV:
                isAssociated = this.associatedStatus.isPptvBind();
                break;
        }
        return isAssociated;
    }

    /**
     * 开始授权
     */
    private void startAuth(AssociatedType type) {
        // Only WEIXIN, ALIPAY and QQ start an auth flow; null and any other type do nothing.
        if (type != null) {
            switch (type) {
                case WEIXIN:
                    startWechatAuth();
                    break;
                case ALIPAY:
                    requestAlipayAuthInfo();
                    break;
                case QQ:
                    startQqAuth();
                    break;
            }
        }
    }

    /**
     * 调起微信获取授权码
     */
    private void startWechatAuth() {
        // authHandler is handed to LoginManager before the request is sent. The loading view shown
        // afterwards stays up until authHandler handles a message.
        LoginManager.getInstance().setHandler(authHandler);
        IWXAPI api = ShareHelper.getWxApi(getApplicationContext());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
        showLoadingView();
    }

    /**
     * 调起qq获取授权码
     */
    private void startQqAuth() {
        // The instance is built once and reused. ShareHelper.qqAppId is passed when it is
        // non-empty; otherwise a different id argument is used.
        if (null == tencent) {
            if (TextUtils.isEmpty(ShareHelper.qqAppId)) {
                tencent = Tencent.createInstance("", this);
            } else {
                tencent = Tencent.createInstance(ShareHelper.qqAppId, this);
            }
        }
        // The outcome reaches a QqLoginListener, either from the SDK directly or through
        // onActivityResult forwarding it.
        tencent.login(this, "get_user_info", new QqLoginListener());
        showLoadingView();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Success posts what 4 with the auth code. Cancel, denial and any other error post what 5,
        // which AuthHandler has no case for, so their only effect is hiding the loading view. A
        // null response posts nothing, and the loading view stays.
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK: {
                    sendAuthMessage(4, ((SendAuth.Resp) baseResp).code);
                }
                break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    sendAuthMessage(5, null);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    sendAuthMessage(5, null);
                    break;
                default:
                    sendAuthMessage(5, null);
            }
        }
    }

    /**
     * 获取支付宝授权信息
     */
    private void requestAlipayAuthInfo() {
        // Fetches the signed Alipay auth info. The reply arrives under id 106, and onNetResult
        // passes it to startAlipayAuth.
        AlipayAuthInfoTask infoTask = new AlipayAuthInfoTask();
        infoTask.setLoadingType(0);
        infoTask.setId(106);
        executeNetTask(infoTask);
    }

    /**
     * 解除绑定询问检测
     */
    private void showUnbindDialog(final AssociatedType type) {

        // mobileNum keeps its initial value unless user info holds a non-empty number.
        String mobileNum = "";
        if (getUserService().getUserInfo() != null
                && !TextUtils.isEmpty(getUserService().getUserInfo().mobileNum)) {
            mobileNum = getUserService().getUserInfo().mobileNum;
        }

        // The hint format takes the mobile number, then the account type name twice.
        String dialogContent = String.format(
                getResources().getString(R.string.myebuy_ass_acc_dialog_un_ass_hint),
                mobileNum,
                AssociatedType.getAssociatedTypeName(getApplicationContext(), type),
                AssociatedType.getAssociatedTypeName(getApplicationContext(), type));

        String hintStr = "";
        // Splits at the first "-": the text before it becomes the main content with the mobile
        // number highlighted, and the text after becomes the hint. For example, "abc-de-f" gives
        // main "abc" and hint "de-f". Without a "-", the whole text is the main content, with no
        // hint and no highlight.
        if (dialogContent.contains("-")) {
            String mainStr = dialogContent.substring(0, dialogContent.indexOf("-"));
            hintStr = dialogContent.substring(dialogContent.indexOf("-") + 1, dialogContent.length());
            dialogContent = highlightMobile(mainStr, mobileNum);
        }

        // The left button only logs the cancel. The right button logs the unlink and sends task
        // 108 with bind false for the current customer number and this type.
        showAccountDialog(null, "0", Html.fromHtml(dialogContent),
                hintStr,
                getResources().getString(R.string.myebuy_ass_acc_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        trackCancelClick(type);
                    }
                },
                getResources().getString(R.string.myebuy_ass_acc_un_ass),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        trackUnbindClick(type);
                        BindAccountTask modifyTask = new BindAccountTask(getApplicationContext());
                        modifyTask.setId(108);
                        modifyTask.setBind(false);
                        modifyTask.setAccount(getUserService().getCustNum(), type);
                        executeNetTask(modifyTask);
                    }
                });
    }

    /**
     * 更新三方账号关联
     */
    private void updateStatus(AssociatedAccountBindInfo associatedStatus) {
        // Replaces the cached status and sets the status text on all four rows. A row stays
        // visible if it was already visible or if it is bound, so a bound account is shown even
        // when its app is not installed. This method never hides a row that is already visible.
        this.associatedStatus = associatedStatus;
        String ass = getResources().getString(R.string.myebuy_ass_acc_ass);
        String notAss = getResources().getString(R.string.myebuy_ass_acc_not_ass);
        this.qqView.setStatusText(associatedStatus.isQqBind() ? ass : notAss);
        this.qqView.setVisibility(associatedStatus.isQqBind() || this.qqView.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        this.weixinView.setStatusText(associatedStatus.isWeChatBind() ? ass : notAss);
        this.weixinView.setVisibility(associatedStatus.isWeChatBind() || this.weixinView.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        this.alipayView.setStatusText(associatedStatus.isAliPayBind() ? ass : notAss);
        this.alipayView.setVisibility(associatedStatus.isAliPayBind() || this.alipayView.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        this.epaView.setStatusText(associatedStatus.isEppBind() ? ass : notAss);
        this.epaView.setVisibility(associatedStatus.isEppBind() || this.epaView.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
    }

    private void showToast(String msg) {
        SuningToaster.showMessage(this, msg);
    }

    private void showBindSuccessDialog(AssociatedType type) {
        // Confirming the success dialog re-queries the bind status, so the rows show the new link.
        String typeName = AssociatedType.getAssociatedTypeName(getApplicationContext(), type);
        String dialogContent = String.format(
                getResources().getString(R.string.myebuy_ass_acc_dialog_success), typeName);
        showAccountDialog(getResources().getString(R.string.myebuy_ass_acc_dialog_title_success),
                "1",
                null,
                dialogContent,
                getResources().getString(R.string.myebuy_ass_acc_ensure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        queryAssociatedAccount();
                    }
                }, null, null);
    }

    /**
     * 弹出账户关联弹窗
     */
    private void showAccountDialog(CharSequence titleText, CharSequence tipImageType,
                                   CharSequence content, CharSequence hintContent,
                                   CharSequence leftBtnText,
                                   View.OnClickListener leftBtnListener,
                                   CharSequence rightBtnText,
                                   View.OnClickListener rightBtnListener) {
        // Every account dialog is built the same way and is not cancelable. tipImageType is passed
        // unchanged to setTitleDrawable.
        AccountAssociatedDialog dialog = new AccountAssociatedDialog.AccountAssociatedDialogBuilder()
                .setTitle(titleText).setMessage(content).setMessage2(hintContent)
                .setLeftButton(leftBtnText, leftBtnListener)
                .setRightButton(rightBtnText, rightBtnListener)
                .setCancelable2(false).setTitleDrawable(tipImageType).build();
        showDialog(dialog);
    }

    /**
     * 点击解绑
     */
    private void trackUnbindClick(AssociatedType type) {
        // Each of the four listed types logs a click event and an SPM click. A null type or PPTV
        // logs nothing. The other tracking methods below follow the same pattern.
        if (type != null) {
            switch (type) {
                case WEIXIN:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case ALIPAY:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case EPA:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case QQ:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
            }
        }
    }

    /**
     * 点击取消解绑
     */
    private void trackCancelClick(AssociatedType type) {
        // Called from the unlink dialog's left button, before the dialog's own handling of the
        // click.
        if (type != null) {
            switch (type) {
                case WEIXIN:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case ALIPAY:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case EPA:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case QQ:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
            }
        }
    }

    /**
     * 绑定成功埋点
     */
    private void trackBindClick(AssociatedType type) {
        // Called from stateHandler after a link reply succeeds (what 1000).
        if (type != null) {
            switch (type) {
                case WEIXIN:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case ALIPAY:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case EPA:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case QQ:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
            }
        }
    }

    /**
     * 解绑成功埋点
     */
    private void trackDialogClick(AssociatedType type) {
        // Called from stateHandler after an unlink reply succeeds (what 1001).
        if (type != null) {
            switch (type) {
                case WEIXIN:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case ALIPAY:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case EPA:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case QQ:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
            }
        }
    }

    /**
     * 绑定失败埋点
     */
    private void trackAuthClick(AssociatedType type) {
        // Called from onNetResult when a link request fails, on the network callback path rather
        // than through a UI message.
        if (type != null) {
            switch (type) {
                case WEIXIN:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case ALIPAY:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case EPA:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case QQ:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
            }
        }
    }

    /**
     * 解绑失败埋点
     */
    private void trackResultClick(AssociatedType type) {
        // Called from stateHandler after an unlink reply fails (what 1004).
        if (type != null) {
            switch (type) {
                case WEIXIN:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case ALIPAY:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case EPA:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
                case QQ:
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("130", "27", "", null, null);
                    break;
            }
        }
    }

    /**
     * 解绑失败弹框
     */
    private void showUnassFailedDialog() {
        // Shows a fixed failure text with a single confirm button and no listener; the status is
        // not re-queried.
        showAccountDialog(getResources().getString(R.string.myebuy_ass_acc_modify_result_unass_failed),
                "2",
                getResources().getString(R.string.myebuy_ass_acc_query_result_code_decription_other),
                null,
                getResources().getString(R.string.myebuy_ass_acc_ensure),
                null, null, null);
    }

    /**
     * 关联失败弹框
     */
    private void showBindFailedDialog(Message message) {
        // A failure message equal to the repeat-bind resource string gets its own dialog. Any
        // other message is split at its first "-" into main text and tip; a message with no "-"
        // becomes the whole main text with an empty tip. Requires message.obj to be set.
        if (message.obj.toString().equals(getString(R.string.myebuy_ass_acc_wx_ass_repeat))) {
            showRepeatBindDialog();
        } else {
            String title = getResources().getString(R.string.myebuy_ass_acc_dialog_title_failed);
            String content = message.obj.toString();
            String tip = "";
            String mainText;
            if (content.contains("-")) {
                mainText = content.substring(0, content.indexOf("-"));
                tip = content.substring(content.indexOf("-") + 1, content.length());
            } else {
                mainText = content;
            }
            showAccountDialog(title, "2",
                    mainText,
                    tip,
                    getResources().getString(R.string.myebuy_ass_acc_ensure), null, null, null);
        }
    }

    private void showRepeatBindDialog() {
        String title = getResources().getString(R.string.myebuy_ass_acc_dialog_title_failed);
        // The content is HTML: line breaks and colored spans are rendered through Html.fromHtml.
        String content = "当前微信已关联其他账号，<br>关注<font color='#222222'>示例商城公众号</font>，输入“<font color='#222222'>解绑</font>”<br>后重新绑定";
        showAccountDialog(title, "2",
                Html.fromHtml(content),
                null,
                getResources().getString(R.string.myebuy_ass_acc_ensure), null, null, null);
    }

    private void showUnbindSuccessDialog(AssociatedType type) {
        String typeName = AssociatedType.getAssociatedTypeName(getApplicationContext(), type);
        // The format gets the type name and then the mobile number. The text before the first "-"
        // becomes the title, and the rest becomes the body with the number highlighted. Without a
        // "-", the title stays empty and the body is not highlighted.
        String dialogContent = String.format(getResources().getString(R.string.myebuy_ass_acc_dialog_un_ass_sccuess),
                typeName, getUserService().getUserInfo().mobileNum);
        String title = "";
        if (dialogContent.contains("-")) {
            title = dialogContent.substring(0, dialogContent.indexOf("-"));
            dialogContent = dialogContent.substring(dialogContent.indexOf("-") + 1, dialogContent.length());
            dialogContent = highlightMobile(dialogContent, getUserService().getUserInfo().mobileNum);
        }
        showAccountDialog(title,
                "1",
                Html.fromHtml(dialogContent),
                null,
                getResources().getString(R.string.myebuy_ass_acc_ensure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        queryAssociatedAccount();
                    }
                }, null, null);
    }

    /**
     * string 高亮显示
     */
    private String highlightMobile(String string, String highlight) {
        // Only the first occurrence is marked. For example, "abcXYZdef" with "XYZ" gives "abc" in
        // gray, "XYZ" in the darker color, then "def" in gray. When the text does not contain
        // highlight, it is returned unchanged.
        if (string.contains(highlight)) {
            StringBuilder builder = new StringBuilder();
            builder.append("<html>")
                    .append("<span><font color=\"#909090\">")
                    .append(string.substring(0, string.indexOf(highlight)))
                    .append("</span>")
                    .append("<span><font color=\"#353d44\">")
                    .append(highlight)
                    .append("</span>")
                    .append("<span><font color=\"#909090\">")
                    .append(string.substring(string.indexOf(highlight) + highlight.length(), string.length()))
                    .append("</span></html>");
            return builder.toString();
        }
        return string;
    }


    @Override
    public void onNetResult(final SuningJsonTask task, final SuningNetResult result) {
        // Replies are routed by task id: 106 is Alipay auth info, 107 the bind-status query, and
        // 108 a link or unlink.
        super.onNetResult(task, result);
        if (task == null || result == null) {
            return;
        }
        switch (task.getId()) {
            case 106: {
                // Depending on the environment setting, Alipay auth starts at once or only after
                // the user confirms an alert.
                if (SuningUrl.ENVIRONMENT.equals("")) {
                    startAlipayAuth(result);
                } else {
                    String hint = getResources().getString(R.string.myebuy_ass_acc_ensure);
                    displayAlertMessag("", hint, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startAlipayAuth(result);
                        }
                    });
                }
                break;
            }
            //第三方已关联标记
            case 107: {
                // A failed query posts nothing, so the rows keep their current status and
                // visibility.
                if (result.isSuccess()) {
                    sendUiMessage(1003, result.getData());
                }
                break;
            }
            //关联或解绑三方账号
            case 108: {
                // Success posts 1000 for a link or 1001 for an unlink, with the account type. A
                // failed link posts 1005 with the result data as the message text; a failed unlink
                // posts 1004 with the type.
                BindAccountTask modifyTask = (BindAccountTask) task;
                if (result.isSuccess()) {
                    sendUiMessage(modifyTask.isBind() ? 1000 : 1001, modifyTask.getAssociatedType());
                } else {
                    //绑定失败
                    if (modifyTask.isBind()) {
                        sendUiMessage(1005, result.getData());
                        trackAuthClick(modifyTask.getAssociatedType());
                    } else {
                        //取消绑定失败
                        sendUiMessage(1004, modifyTask.getAssociatedType());
                    }
                }
                break;
            }
        }
    }

    /**
     * 调起支付宝授权
     */
    private void startAlipayAuth(SuningNetResult result) {
        // Continues only when the reply succeeded and carries non-empty sign and sign-source
        // values; otherwise nothing happens. The final string is the query string built from the
        // auth params, then "&" and the sign.
        if (result.isSuccess()) {
            AlipaySignInfo authData = (AlipaySignInfo) result.getData();
            if (authData != null) {
                final String sign = authData.getSign();
                String authInfo = authData.getSignSource();
                if (!TextUtils.isEmpty(sign) && !TextUtils.isEmpty(authInfo)) {
                    final String fullInfo = AlipayAuthBuilder.buildQueryString(
                            AlipayAuthBuilder.buildAuthParams("", "",
                                    authInfo, false)) + "&" + sign;
                    SuningLog.i(TAG, "" + sign + " sign length " + sign.length());
                    // authV2 runs on a new thread. Its result map is posted to authHandler as what
                    // 10, so binding continues on the main thread.
                    Runnable authRunnable = new Runnable() {
                        public void run() {
                            AuthTask alipay = new AuthTask(AssociatedAccountActivity.this);
                            Map<String, String> alipayResult = alipay.authV2(fullInfo, true);
                            SuningLog.i(TAG, "zfb authinfo " + fullInfo);
                            sendAuthMessage(10, alipayResult);
                        }
                    };
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                }
            }
        }
    }

    /**
     * 发送ui界面Message
     */
    private void sendUiMessage(int what, Object data) {
        // Posts through stateHandler, so the switch in StateHandler.handleMessage decides what
        // each code does.
        if (stateHandler != null) {
            Message message = stateHandler.obtainMessage();
            message.what = what;
            message.obj = data;
            message.sendToTarget();
        }
    }

    /**
     * 发授权信息
     */
    private void sendAuthMessage(int what, Object data) {
        // Posts through authHandler; AuthHandler handles only 4 and 10, and any code hides the
        // loading view.
        if (authHandler != null) {
            Message message = authHandler.obtainMessage();
            message.what = what;
            message.obj = data;
            message.sendToTarget();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_LOGIN) {
            SuningLog.d("tencent login result success");
            // Forwards the QQ login result to the SDK with a new listener, whose onComplete does
            // the binding.
            Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener());
        }
        if (requestCode != RESULT_OK) {
            SuningLog.e("requestCode != RESULT_OK");
        }
    }

    /**
     * UI Handler
     */
    private static class StateHandler extends Handler {

        /**
         * A weak reference, so a pending message does not hold on to the activity after it is
         * gone.
         */
        WeakReference<AssociatedAccountActivity> activityRef;

        StateHandler(AssociatedAccountActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AssociatedAccountActivity activity = activityRef.get();
            // Messages are dropped once the activity has been collected or is finishing, so no
            // dialog is shown on a closing screen.
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 1000:
                        activity.showBindSuccessDialog((AssociatedType) (msg.obj));
                        activity.trackBindClick((AssociatedType) (msg.obj));
                        break;
                    case 1001:
                        activity.showUnbindSuccessDialog((AssociatedType) (msg.obj));
                        activity.trackDialogClick((AssociatedType) (msg.obj));

                        break;
                    case 1003: {
                        // Order matters: checkInstalledApps resets visibility from installed apps,
                        // updateStatus re-shows bound rows, and updateMenuLayout then sets
                        // dividers from the final visibility. Another order would hide bound rows
                        // for missing apps or leave dividers that do not match.
                        activity.checkInstalledApps();
                        activity.updateStatus((AssociatedAccountBindInfo) msg.obj);
                        activity.updateMenuLayout();
                        break;
                    }
                    case 1004: {
                        activity.showUnassFailedDialog();
                        activity.trackResultClick((AssociatedType) msg.obj);
                        break;
                    }
                    case 1005: {
                        activity.showBindFailedDialog(msg);
                        break;
                    }
                    // Shows message.obj as a toast; obj must be non-null.
                    case 10000: {
                        activity.showToast(msg.obj.toString());
                        break;
                    }
                }
            }
        }
    }


    /**
     * 授权Handler
     */
    static class AuthHandler extends Handler {

        WeakReference<AssociatedAccountActivity> activityRef;

        AuthHandler(AssociatedAccountActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AssociatedAccountActivity activity = activityRef.get();
            if (activity != null) {
                // Runs for every message, including what 5 from onResp, which has no case below.
                activity.hideLoadingView();
                switch (msg.what) {
                    case 4: {
                        final String code = (String) msg.obj;
                        // Depending on the environment setting, the WeChat code is bound at once,
                        // or an alert showing the code is displayed first and binding happens on
                        // its button.
                        if (SuningUrl.ENVIRONMENT.equals("")) {
                            activity.bindAccount(AssociatedType.WEIXIN, code);
                        } else {
                            String hint = activity.getResources().getString(R.string.myebuy_ass_acc_ensure);
                            activity.displayAlertMessag(code, hint, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.bindAccount(AssociatedType.WEIXIN, code);
                                }
                            });
                        }
                        break;
                    }
                    case 10: {
                        @SuppressWarnings("unchecked")
                        final AlipayAuthResult authResult = new AlipayAuthResult((Map<String, String>) msg.obj, true);
                        SuningLog.i(activity.TAG, "resultStatus " + authResult.getResultStatus()
                                + " memo " + authResult.getMemo()
                                + " result code " + authResult.getResultCode()
                                + " auth code empty " + TextUtils.isEmpty(authResult.getAuthCode()));
                        if (!TextUtils.isEmpty(authResult.getAuthCode())) {
                            if (SuningUrl.ENVIRONMENT.equals("")) {
                                activity.bindAccount(AssociatedType.ALIPAY, authResult.getAuthCode());
                            } else {
                                String hint = activity.getResources().getString(R.string.myebuy_ass_acc_ensure);
                                activity.displayAlertMessag(authResult.getAuthCode(), hint, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        activity.bindAccount(AssociatedType.ALIPAY, authResult.getAuthCode());
                                    }
                                });
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * QQ授权监听
     */
    private class QqLoginListener implements IUiListener {
        @Override
        public void onComplete(Object object) {

            hideLoadingView();
            if (object != null) {
                // optString gives an empty value when access_token is missing, so in that case
                // nothing is bound. Otherwise the token is used as the bind code, either at once
                // or after an alert, depending on the environment setting.
                JSONObject jsonObject = (JSONObject) object;
                final String accessToken = jsonObject.optString("access_token");
                if (!TextUtils.isEmpty(accessToken)) {
                    if (SuningUrl.ENVIRONMENT.equals("")) {
                        bindAccount(AssociatedType.QQ, accessToken);
                    } else {
                        String hint = getResources().getString(R.string.myebuy_ass_acc_ensure);
                        displayAlertMessag(object.toString(), hint, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindAccount(AssociatedType.QQ, accessToken);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Errors and cancels only hide the loading view; the user sees no message, and the
            // status is not re-queried.
            hideLoadingView();
        }

        @Override
        public void onCancel() {
            hideLoadingView();
        }
    }
}
