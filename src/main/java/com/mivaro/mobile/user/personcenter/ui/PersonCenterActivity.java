/*
 * Drives the member profile screen: each time it starts it asks a PersonCenterPresenter for member
 * data and fills the name, phone, account, company and address rows through showMemberInfo. Clicks
 * go to the name or phone editor, one of two invoice pages, a logout confirmation, or the avatar
 * flow. The avatar flow runs from a permission notice to SelectPictureDialog, then to the camera
 * or gallery, then to a 200x200 crop into headpic200.jpg in the cache directory, and ends with an
 * upload request to the presenter. The fields useDocumentPicker and pendingSource carry state
 * between the launching methods and onActivityResult. Each method first calls PatchProxy.proxy
 * with its own id and returns early, or returns the proxied result, when that call reports
 * isSupported.
 */
package com.mivaro.mobile.user.personcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.MyCenterSwitchBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.ucwv.view.SelectPictureDialog;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.TrackingIds;
import com.mivaro.mobile.user.common.UrlOpener;
import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.components.camera.CropImageActivity;
import com.mivaro.mobile.user.personcenter.view.PersonCenterView;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.psc.myinfo.personcenter.model.MemberInfoRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.ui.ModifyNameActivity;
import com.mivaro.mobile.user.personcenter.presenter.PersonCenterPresenter;
import com.mivaro.mobile.psc.myinfo.personcenter.util.EmuiChecker;
import com.mivaro.mobile.lsy.order.util.ImageFileUtils;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.user.utils.GSCommonUtil;
import com.mivaro.mobile.user.utils.ToastUtil;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.user.UserService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PersonCenterActivity extends SuningLsyBaseActivity implements View.OnClickListener, PersonCenterView {
    /**
     * Static redirect handle that every PatchProxy.proxy call in this class receives, including
     * the calls in the anonymous listeners, so it is shared by all instances.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These request codes serve as case labels in onActivityResult, so they must stay final with
     * constant initializers; if they were not compile-time constants the switch would not compile.
     */
    private final int REQUEST_CROP = 241;
    private final int REQUEST_CAMERA = 242;
    private final int REQUEST_GALLERY = 243;
    private final int REQUEST_MODIFY = 244;
    /**
     * Recomputed from isShouldDealKITKAT on every onStart. When true, the gallery uses
     * ACTION_OPEN_DOCUMENT, the camera result is wrapped through FileProvider, the system crop
     * intent gets a read grant, and the gallery result is resolved to a file path through
     * MediaStore.
     */
    private boolean useDocumentPicker = false;

    private Context context;
    private ImageLoader imageLoader;
    private ImageView telphoneArrow, portraitArrow, nameArrow, companyIdentArrow;
    private CircleImageView headerImage;
    private TextView nameText, telphoneText, companyNameText, companyAddressText, ticketText;
    private TextView companyIdentText, companyTicketText, serviceLifeText;
    private RelativeLayout nameLayout, telphoneLayout;
    private RelativeLayout companyNameLayout, companyAreaLayout, companyAddressLayout, companyTicketLayout;
    private RelativeLayout serviceLifeLayout;
    private SelectPictureDialog pictureDialog;
    private LinearLayout mainAccountView;
    /**
     * userName and userPhone start empty and keep the last non-empty values shown by
     * showMemberInfo. They are passed as the "value" extra when the name or phone editor opens.
     */
    private String cachedCode = "", cachedAddress = "", userName = "", userPhone = "";
    private View divider1, divider2, divider3, divider5;
    /**
     * Set only when a crop returns RESULT_OK, to the headpic200.jpg file that cropImage told the
     * cropper to write, and then attached to the upload request.
     */
    private File headPicFile;
    /**
     * Records which source started the current avatar attempt so a cancelled crop can reopen it.
     * takePhoto sets it only when the directory is writable, and pickPhoto always sets it. The
     * default of 0 falls into the pickPhoto branch on crop cancel.
     */
    private int pendingSource;
    private TextView ygAccountText, userNameText, companyCodeText, companyAreaText;
    /**
     * Read once in initViews. In openTaxInvoice, "2" selects the personal VAT page, any other
     * non-empty value selects the qualification page, and empty or null shows an error toast.
     */
    private String taxType;
    private String userType;
    /**
     * Fixed in onCreate from the user service switch, so a change to the switch only takes effect
     * when the activity is created again.
     */
    private boolean invoicePageEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy reports isSupported, the whole lifecycle body is skipped, including
        // super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 37555, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_act_psc_person_center, true);
        setHeaderTitle(getResources().getString(R.string.user_person_center));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        // Assigned before initViews because toasts, the picture dialog and openTaxInvoice read
        // context rather than this.
        this.context = this;
        imageLoader = new ImageLoader(this);
        // initViews must run before bindClickListeners, since the listeners are attached to view
        // fields that initViews fills; in the other order those fields would still be null.
        initViews();
        bindClickListeners();

        // Only the exact string "1" turns the invoice page on. A null bean or any other value
        // leaves the tax invoice path in place.
        MyCenterSwitchBean bean = getPSCUserService().getMyCenterSwitch();  //发票页跳转开关
        if (bean != null && "1".equals(bean.getInvoicePageSwitch())) {
            invoicePageEnabled = true;
        } else {
            invoicePageEnabled = false;
        }

    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Loads on every start rather than once in onCreate, so the data refreshes each time the
        // user comes back to this screen, for example from an editor or from system settings.
        loadUserInfo();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        headerImage = (CircleImageView) this.findViewById(R.id.iv_my_header);
        nameText = (TextView) this.findViewById(R.id.tv_name);
        telphoneText = (TextView) this.findViewById(R.id.tv_telphone);
        companyNameText = (TextView) this.findViewById(R.id.tv_company_name_real);
        companyAddressText = (TextView) this.findViewById(R.id.tv_company_address_real);
        companyIdentText = (TextView) this.findViewById(R.id.tv_company_ident);
        companyTicketText = (TextView) this.findViewById(R.id.tv_company_ticket);
        serviceLifeText = (TextView) this.findViewById(R.id.tv_service_life);
        ticketText = (TextView) this.findViewById(R.id.tv_ticket);
        userNameText = (TextView) this.findViewById(R.id.tv_name_user);
        companyCodeText = (TextView) this.findViewById(R.id.tv_company_code_real);
        companyAreaText = (TextView) this.findViewById(R.id.tv_company_area_real);
        telphoneArrow = (ImageView) this.findViewById(R.id.iv_telphone_arrow);
        portraitArrow = (ImageView) this.findViewById(R.id.iv_portrait_arrow);
        nameArrow = (ImageView) this.findViewById(R.id.iv_name_arrow);
        companyIdentArrow = (ImageView) this.findViewById(R.id.iv_company_ident_arrow);
        companyNameLayout = (RelativeLayout) this.findViewById(R.id.rl_company_name);
        companyAreaLayout = (RelativeLayout) this.findViewById(R.id.rl_company_area);
        companyAddressLayout = (RelativeLayout) this.findViewById(R.id.rl_company_address);
        companyTicketLayout = (RelativeLayout) this.findViewById(R.id.rl_company_ticket);
        serviceLifeLayout = (RelativeLayout) this.findViewById(R.id.rl_service_life);
        divider1 = findViewById(R.id.view1);
        divider2 = findViewById(R.id.view2);
        divider3 = findViewById(R.id.view3);
        divider5 = findViewById(R.id.view5);
        View quitView = findViewById(R.id.view_line_quit);
        nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
        RelativeLayout quitLayout = (RelativeLayout) findViewById(R.id.rl_quit);
        // The quit row gets its listener here instead of in bindClickListeners, because it is only
        // held in a local variable.
        quitLayout.setOnClickListener(this);
        telphoneLayout = (RelativeLayout) findViewById(R.id.rl_telphone);
        ygAccountText = (TextView) findViewById(R.id.tv_yg_account);
        RelativeLayout ygAccountLayout = (RelativeLayout) findViewById(R.id.rl_yg_account);
        // The tax and user types come from the user service once per creation and are not
        // refreshed by loadUserInfo.
        taxType = getPSCUserService().getTaxType();
        userType = getPSCUserService().getUserType();
        mainAccountView = (LinearLayout) findViewById(R.id.lin_main_account_view);
        ticketText.setText(R.string.user_my_ticket_identy_default);
        //根据账号类型切换显示的账号信息、手机号及退出入口
        if ("0".equals(userType)) {
            mainAccountView.setVisibility(View.VISIBLE);
            ygAccountLayout.setVisibility(View.GONE);
            quitView.setVisibility(View.GONE);
            quitLayout.setVisibility(View.GONE);
            telphoneLayout.setVisibility(View.VISIBLE);
            telphoneArrow.setVisibility(View.VISIBLE);
        } else {
            mainAccountView.setVisibility(View.GONE);
            ygAccountLayout.setVisibility(View.VISIBLE);
            quitView.setVisibility(View.VISIBLE);
            quitLayout.setVisibility(View.VISIBLE);
            telphoneLayout.setVisibility(View.GONE);
            telphoneArrow.setVisibility(View.GONE);
        }
        // The ticket row is shown only when the feature switch grants this key. bindClickListeners
        // still attaches its listener, but a GONE view receives no clicks.
        if (FeatureSwitch.hasPermission("INCREASED_TICKET_CERTIFICATION"))
            companyTicketLayout.setVisibility(View.VISIBLE);
        else
            companyTicketLayout.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        headerImage.setOnClickListener(this);
        companyTicketLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        telphoneLayout.setOnClickListener(this);
    }

    private void loadUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.e("个人资料----------------------" + Build.MODEL + " Build.device:" + Build.DEVICE);
        // Refreshed here so the picker choice and the result handling that follow in this visible
        // period agree on the same mode.
        useDocumentPicker = isShouldDealKITKAT();
        // When offline, only a toast is shown and the rows keep whatever they displayed before.
        if (isNetworkAvailable()) {
            ((PersonCenterPresenter) presenter).loadMemberInfo();
        } else {
            displayToast(R.string.user_network_withoutnet);
        }
    }

    @Override
    public boolean isShouldDealKITKAT() {
        // Returns the proxied Boolean when the redirect applies; otherwise the device rules below
        // decide.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37561, new Class[0],
        		Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Each rule below can only set the flag to true and none resets it, so the result is true
        // as soon as any rule matches. Model and brand are lower-cased with the default locale
        // before the substring checks.
        boolean isShouldDealKITKAT = false;
            SuningLog.i("Build.MODEL: " + Build.MODEL + " ;Build.device: " + Build.DEVICE + " ;BRAND= " + Build.BRAND);
            // On API 19 and above, a model containing "nexus" or "huawei", or an EMUI system, uses
            // the document picker.
            if (Build.VERSION.SDK_INT >= 19) {
                if (Build.MODEL.toLowerCase(Locale.getDefault()).contains("nexus")
                        || Build.MODEL.toLowerCase(Locale.getDefault()).contains("huawei")
                        || EmuiChecker.isEmui())
                    isShouldDealKITKAT = true;

            }
            // These model and brand matches apply at any API level.
            if (Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo r9")
                    || Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo r11")
                    || Build.BRAND.toLowerCase(Locale.getDefault()).contains("meizu")
                    || Build.BRAND.toLowerCase(Locale.getDefault()).contains("360"))
                isShouldDealKITKAT = true;

            // Example: on API 23 with model "OPPO A33", a brand other than meizu or 360 and no
            // EMUI, no rule matches (a33 is excluded here and the API 26 rule does not apply), so
            // the result is false.
            if (Build.VERSION.SDK_INT >= 22) {
                if (Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo") && !Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo a33"))
                    isShouldDealKITKAT = true;
            }
            // From API 26 the flag becomes true for every model except one containing "xiaomi mix
            // 2", whatever the earlier rules gave.
            if (Build.VERSION.SDK_INT >= 26) {
                //8.0及以上除 xiaomi mix 2 外都走DocumentPicker
                if (!Build.MODEL.toLowerCase(Locale.getDefault()).contains("xiaomi mix 2"))
                    isShouldDealKITKAT = true;
            }
        return isShouldDealKITKAT;
    }

    @Override
    public void showMemberInfo(MemberInfoModel.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, patchRedirect, false, 37562, new Class[]{MemberInfoModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null payload leaves the screen unchanged.
        if (dataBean == null) {
            return;
        }
        if (dataBean.getUserInfoVO() != null) {
            // Each field is written only when the server value is non-empty, so an empty value
            // keeps the previous text instead of clearing it.
            if (!TextUtils.isEmpty(dataBean.getUserInfoVO().getName())) {
                userName = dataBean.getUserInfoVO().getName();
                nameText.setText(userName);
            }
            if (!TextUtils.isEmpty(dataBean.getUserInfoVO().getPhone())) {
                userPhone = dataBean.getUserInfoVO().getPhone();
                telphoneText.setText(userPhone);
            }
            if (!TextUtils.isEmpty(dataBean.getUserInfoVO().getSnAccount())) {
                String snAccount = dataBean.getUserInfoVO().getSnAccount();
                ygAccountText.setText(snAccount);
            }
            // The avatar is loaded asynchronously by the ImageLoader that onDestroy releases.
            if (!TextUtils.isEmpty(dataBean.getUserInfoVO().getHeadUrl())) {
                imageLoader.loadImage(dataBean.getUserInfoVO().getHeadUrl(), headerImage);
            }
        }
        if (dataBean.getCompany() != null) {
            if (!TextUtils.isEmpty(dataBean.getCompany().getMerchantCode())) {
                companyCodeText.setText(dataBean.getCompany().getMerchantCode());
            }
            if (!TextUtils.isEmpty(dataBean.getCompany().getCompanyName())) {
                String companyName = dataBean.getCompany().getCompanyName();
                companyNameText.setText(companyName);
            }
            // The detail address and area are skipped entirely when the company has no address
            // object.
            if (dataBean.getCompany().getCompanyAddress() != null) {
                MemberInfoModel.DataBean.CompanyBean.CompanyAddressBean addressVO = dataBean.getCompany().getCompanyAddress();
                if (!TextUtils.isEmpty(addressVO.getDetailAddress())) {
                    companyAddressText.setText(addressVO.getDetailAddress());
                }
                // Province, city, district and town are joined with no separator, and empty parts
                // add nothing. For example, "P", empty, "D", "T" becomes "PDT". The area text is
                // set even when all parts are empty, which clears it to "".
                StringBuilder area = new StringBuilder();
                if (!TextUtils.isEmpty(addressVO.getProvinceName())) {
                    area.append(addressVO.getProvinceName());
                } else {
                    area.append("");
                }
                if (!TextUtils.isEmpty(addressVO.getCityName())) {
                    area.append(addressVO.getCityName());
                } else {
                    area.append("");
                }
                if (!TextUtils.isEmpty(addressVO.getDistrictName())) {
                    area.append(addressVO.getDistrictName());
                } else {
                    area.append("");
                }
                if (!TextUtils.isEmpty(addressVO.getTownName())) {
                    area.append(addressVO.getTownName());
                } else {
                    area.append("");
                }
                companyAreaText.setText(area.toString());
            }
        }
        // The invoice status line is updated only when the message is non-empty.
        if (!TextUtils.isEmpty(dataBean.getInvoiceStatusMsg())) {
            companyTicketText.setText(dataBean.getInvoiceStatusMsg());
        }
    }


    @Override
    public void onModifyResult(boolean succes) {
        if (PatchProxy.proxy(new Object[]{succes ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 37564, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A successful edit triggers a reload so the changed value appears; a failure only shows a
        // toast.
        if (succes) {
            displayToast(R.string.user_modify_success);
            ((PersonCenterPresenter) presenter).loadMemberInfo();
        } else {
            displayToast(R.string.user_modify_fail);
        }
    }

    @Override
    public void logout4() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Delegates to logoutUser, which does the tracking, routing and logout work.
        logoutUser();
    }

    @Override
    public void showRespError(BaseRespBean msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 37566, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response shows a generic server-busy toast; otherwise the code and message go to
        // ErrorHandler.
        if (msg == null) {
            ToastUtil.showMessage(context, "服务器开小差了，请稍后再试。");
        } else {
            ErrorHandler.handle(msg.getCode(), msg.getMsg());
        }
    }

    private void logoutUser() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The order is: tracking event, first page-router dispatch, asynchronous logout, second
        // dispatch, SrcUserEvent(1) broadcast, the login screen, then finish. The steps after the
        // logout call do not wait for its callback.
        StatisticsHelper.clickEventByName(TrackingIds.LOGOUT);
        AppContext.getInstance().getPageRouter().dispatch(this, "1052", null);
        getUserService().logout(new UserService.LogoutCallback() {
            @Override
            public void onLogoutResult(boolean success) {
                // The callback may arrive after this activity has finished. It hides the loading
                // view and, only when logout reports failure, removes all cookies from
                // SuningCaller.
                if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 37583, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoadingView();
                // 退出失败时清空cookie
                if (!success) {
                    SuningCaller.getInstance().removeAllCookies();
                }
            }
        });
        AppContext.getInstance().getPageRouter().dispatch(this, "1053", null);
        EventBusProvider.postEvent(new SrcUserEvent(1));
        new UrlOpener(this).goLogin();
        finish();
    }

    @Override
    public void onSaveSuccess() {
        // do nothing
    }

    @Override
    public void onSaveFailure() {
        // do nothing
    }

    @Override
    public BasePresenter createPresenter() {
        // Goes through newPresenter, which holds the PatchProxy check, so a redirect there also
        // decides the presenter the base activity uses.
        return newPresenter();
    }

    public PersonCenterPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37557, new Class[0],
        		PersonCenterPresenter.class);
        if (result.isSupported) {
            return (PersonCenterPresenter) result.result;
        }
        return new PersonCenterPresenter(this);
    }

    @Override
    public String getStatisticsTitle() {
        // Fixed page identifier string returned to the base activity for statistics.
        return "pageid:lsysh0044_pgcate:10009_pgtitle:个人中心-头像_lsyshopid_roleid";
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 37568, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches on view id. Only the header image, the ticket row, the name row, the phone
        // row and the quit row are registered with this listener.
        if (v.getId() == R.id.iv_my_header) {
            onHeaderClick();
        } else if (v.getId() == R.id.rl_company_ticket) {
            // The switch read in onCreate decides between the in-app invoice page and the tax
            // invoice web page.
            if (invoicePageEnabled) {//根据开关判断进入哪个页面
                openInvoiceDetail();
            } else {
                openTaxInvoice();
            }
        } else if (v.getId() == R.id.rl_name) {
            StatisticsHelper.clickEventByName(TrackingIds.MODIFY_NAME);
            // The editor receives the current name and the type "name". Its REQUEST_MODIFY result
            // reloads member info in onActivityResult.
            Intent intent_name = new Intent(this, ModifyNameActivity.class);
            intent_name.putExtra("value", userName);
            intent_name.putExtra("type", "name");
            startActivityForResult(intent_name, REQUEST_MODIFY);
        } else if (v.getId() == R.id.rl_telphone) {
            StatisticsHelper.clickEventByName(TrackingIds.MODIFY_PHONE);
            // Changing the phone first requires a warning dialog about pending store contracts.
            // Cancel does nothing, and only the confirm button opens the editor with type "tel".
            displayDialog("",
                    "若存在已确认合同但还未完成签约的店铺，现放弃原联系人手机号的正常使用，将会影响店铺签约，请慎重修改！",
                    true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                        }
                    }, "仍然修改", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (PatchProxy.proxy(new Object[]{arg0}, this, patchRedirect, false, 37584, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            Intent intent_tele = new Intent(PersonCenterActivity.this, ModifyNameActivity.class);
                            intent_tele.putExtra("value", userPhone);
                            intent_tele.putExtra("type", "tel");
                            startActivityForResult(intent_tele, REQUEST_MODIFY);
                        }
                    });
        } else if (v.getId() == R.id.rl_quit) {
            // Logout runs only after the user confirms; the cancel button gets a null listener.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 37585, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ((PersonCenterPresenter) presenter).logout();

                }
            };
            displayDialog(null,
                    getString(R.string.user_exit_store),
                    getText(R.string.user_pub_cancel), null,
                    getText(R.string.user_confirm), listener);
        }
    }

    private void openInvoiceDetail() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37569, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the invoice page through UrlOpener with no parameters from this screen.
        new UrlOpener(this).openInvoicePage();
    }

    private void openTaxInvoice() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty or null tax type from initViews means no page can be chosen, so only an error
        // toast is shown.
        if (!TextUtils.isEmpty(taxType)) {
            String url;
            // Only the "2" branch records a tracking event; both URLs are built on
            // UrlConfig.BASE_URL.
            if ("2".equals(taxType)) {
                StatisticsHelper.clickEventByName(TrackingIds.TAX_INVOICE);
                url = UrlConfig.BASE_URL + "wap/personalVat1.do";
            } else {
                url = UrlConfig.BASE_URL + "wap/vatQualification1_app.do";
            }
            new UrlOpener(context).openUrl(url);
        } else {
            displayToast(getString(R.string.user_get_tax_invoice_error));
        }
    }


    //底部展示 使用相机还是从相册中选择
    private void showPictureDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is created lazily on first use and reused afterwards, with
        // pictureClickListener bound once.
        if (pictureDialog == null) {
            pictureDialog = new SelectPictureDialog(this.context, pictureClickListener);
        }
        pictureDialog.show();
    }

    /**
     * Runs as a field initializer before onCreate, but it only reads context and pictureDialog
     * when clicked, by which time both are set.
     */
    private View.OnClickListener pictureClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 37587, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {
                // The camera needs only the CAMERA permission; the gallery uses the list from
                // GSCommonUtil. When a grant is missing, a request is made and the matching result
                // handler continues the flow.
                List<String> list_permission = new ArrayList<String>(
                        Arrays.asList("android.permission.CAMERA"));
                if (hasAllPermissions(list_permission)) {
                    takePhoto();
                } else {
                    requestCameraPermission();
                }

            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
                List<String> list_permission = GSCommonUtil.getPermissionList();
                if (hasAllPermissions(list_permission)) {
                    pickPhoto();
                } else {
                    requestStoragePermission();
                }
            }

            // The chooser is dismissed after either button, even while a permission request is
            // still pending.
            if (pictureDialog.isShowing()) {
                pictureDialog.dismiss();
            }
        }
    };

    private void onHeaderClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These preference flags record that the user accepted the notice dialog below, not that
        // the system granted anything; the real checks happen in pictureClickListener.
        boolean cameraPermission = SuningSP.getInstance().getPreferencesVal("personcenteractivity_camera", false);
        boolean storagePermission = SuningSP.getInstance().getPreferencesVal("personcenteractivity_read_external_storage", false);
        if (cameraPermission || storagePermission) {
            showPictureDialog();
        } else {
            StringBuilder distributionPermissions = new StringBuilder();
            distributionPermissions.append("零售云").append("需要如下权限以使用上传头像功能\n\n");
            distributionPermissions.append("·使用照相设备权限\n");
            distributionPermissions.append("·写外部存储权限\n\n");
            distributionPermissions.append("如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理");
            // Confirming shows the chooser and sets both flags to true, so later taps skip this
            // notice. The exit button has a null listener.
            displayDialog(null, distributionPermissions.toString(), true, "退出", null, "确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 37586, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showPictureDialog();
                    SuningSP.getInstance().putPreferencesVal("personcenteractivity_camera", true);
                    SuningSP.getInstance().putPreferencesVal("personcenteractivity_read_external_storage", true);
                }
            }, 3);
        }
    }

    private void requestStoragePermission() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Request code 32 is matched in onRequestPermissionsResult, which opens the gallery on
        // grant.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 32);
        }
    }

    private void requestCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Request code 33 is matched in onRequestPermissionsResult, which starts the camera on
        // grant.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 33);
        }
    }

    private boolean hasAllPermissions(List<String> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 37575, new Class[]{List.class},
        		Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false at the first permission that is not granted; an empty list returns true.
        for (String s : list) {
            if (ActivityCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    private void takePhoto() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The camera writes the full image to headpic.jpg in the cache directory through a
            // file Uri, and the REQUEST_CAMERA branch of onActivityResult rebuilds the same path.
            File tempDir = this.getHeadPicDir();
            if (tempDir.canWrite()) {
                // pendingSource is set only on this writable path. An unwritable directory shows a
                // toast, and any exception while launching shows the camera-unavailable toast.
                pendingSource = REQUEST_CAMERA;
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File tempFile = new File(tempDir, "headpic.jpg");
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                this.startActivityForResult(intent1, REQUEST_CAMERA);
            } else {
                displayToast(context.getString(R.string.user_act_mystore_sdcard_unabled));
            }
        } catch (Exception e) {
            displayToast(context.getString(R.string.act_myebuy_camera_unabled));
            SuningLog.e(this, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, patchRedirect, false, 37577, new Class[]{int.class, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty grantResults array, as happens when the request is interrupted, is treated as a
        // denial, and a dialog offers to open settings through GSCommonUtil.toNotification.
        if (32 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickPhoto();
            } else {
                displayDialog(null,
                        "请打开存储权限", "退出", null, "去设置",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 37588, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                GSCommonUtil.toNotification(PersonCenterActivity.this);
                                if (pictureDialog != null && pictureDialog.isShowing()) {
                                    pictureDialog.dismiss();
                                }
                            }
                        });
            }
        } else if (33 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                displayDialog(null,
                        "请打开相机权限", "退出", null, "去设置",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 37589, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                GSCommonUtil.toNotification(PersonCenterActivity.this);
                                if (pictureDialog != null && pictureDialog.isShowing()) {
                                    pictureDialog.dismiss();
                                }
                            }
                        });
            }
        }
    }


    private void pickPhoto() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pendingSource = REQUEST_GALLERY;
        Intent intent = new Intent();
        if (useDocumentPicker) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        this.startActivityForResult(intent, REQUEST_GALLERY);
    }

    private File getHeadPicDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37579, new Class[0], File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // The directory is the "bitmap" disk cache folder from ImageFileUtils. It is created when
        // absent, and takePhoto checks canWrite before using it.
        File tempDirectory;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            tempDirectory = ImageFileUtils.getDiskCacheDir(this, "bitmap");
        } else {
            tempDirectory = ImageFileUtils.getDiskCacheDir(this, "bitmap");
        }
        if (!tempDirectory.exists()) {
            tempDirectory.mkdirs();
        }
        return tempDirectory;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, 37580, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only RESULT_OK and RESULT_CANCELED are handled; other result codes are ignored.
        if (resultCode == RESULT_OK) {
            MemberInfoRequest request;
            switch (requestCode) {
                case REQUEST_MODIFY:
                    ((PersonCenterPresenter) presenter).loadMemberInfo();
                    break;
                // The cropper wrote the result to headpic200.jpg, which is uploaded with type
                // "headImg"; the presenter's result comes back through onModifyResult.
                case REQUEST_CROP:
                    headPicFile = new File(getHeadPicDir(), "headpic200.jpg");
                    request = new MemberInfoRequest();
                    request.setType("headImg");
                    request.setHeadFile(headPicFile);
                    ((PersonCenterPresenter) presenter).updateMemberInfo(request);
                    break;
                case REQUEST_CAMERA:
                    try {
                        File tempFile = new File(this.getHeadPicDir(),"headpic.jpg");
                        // With the document picker the file is shared as a content Uri from the
                        // FileProvider authority, and the crop intent then adds a read grant. The
                        // break inside try leaves the switch just as the break after the catch
                        // does.
                        if (useDocumentPicker) {
                            cropImage(FileProvider.getUriForFile(this, "com.mivaro.mobile.psc.fileprovider", tempFile), 200, 200);
                            break;
                        } else {
                            cropImage(Uri.fromFile(tempFile), 200, 200);
                        }
                    } catch (Exception e) {
                        displayToast(getString(R.string.user_act_device_error_no_pic));
                        SuningLog.e(this, e);
                    }
                    break;
                // Without the document picker, the returned Uri goes straight to the cropper. A
                // null data intent throws inside the try and ends in the no-picture toast.
                case REQUEST_GALLERY:
                    if (!useDocumentPicker) {
                        try {
                            Uri uri = data.getData();
                            this.cropImage(uri, 200, 200);
                        } catch (Exception e) {
                            displayToast(getString(R.string.user_act_device_error_no_pic));
                            SuningLog.e(this, e);
                        }

                    } else {
                        // In document mode a null data intent is ignored without a toast.
                        if (data != null) {
                            Uri uri = data.getData();
                            SuningLog.e("个人资料----------------------" + uri.getPath());
                            String imgPath = null;
                            Cursor cursor1 = null;

                            try {
                                if (Build.VERSION.SDK_INT >= 19) {
                                    SuningLog.e("个人资料----------------------大于4.4版本");
                                    // The document id has the form "type:id", and the part after
                                    // the first colon is used as the MediaStore _ID; for example,
                                    // "image:57" gives "57". An id without a colon throws, which
                                    // is caught and shows the toast.
                                    String wholeID = DocumentsContract.getDocumentId(uri);
                                    String id = wholeID.split(":")[1];
                                    String[] column = {MediaStore.Images.Media.DATA};
                                    String sel = MediaStore.Images.Media._ID + "=?";
                                    cursor1 = this.getContentResolver().
                                            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
                                    if (cursor1 != null) {
                                        int columnIndex = cursor1.getColumnIndex(column[0]);
                                        // If the query finds no row, imgPath stays null and
                                        // nothing further happens.
                                        if (cursor1.moveToFirst()) {
                                            imgPath = cursor1.getString(columnIndex);
                                        }
                                    }
                                } else {
                                    SuningLog.e("个人资料----------------------小于4.4版本");
                                    String[] proj = {MediaStore.Images.Media.DATA};
                                    // Below API 19 the returned Uri is queried directly for its
                                    // DATA column.
                                    cursor1 = this.getContentResolver().query(uri, proj, null, null, null);
                                    if (cursor1 != null) {
                                        int column_index =
                                                cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                        cursor1.moveToFirst();
                                        imgPath = cursor1.getString(column_index);
                                    }
                                }
                                // Without a resolved path, no crop is started and no message is
                                // shown.
                                if (imgPath != null) {
                                    SuningLog.e("个人资料----------------------拿到图片");
                                    File file = new File(imgPath);
                                    SuningLog.e("个人资料----------------------路径图片:" + imgPath);
                                    //路径为/storage/sdcard1/ 的图片直接使用文件Uri，其余通过FileProvider获取
                                    if (imgPath.contains("/storage/sdcard1/")) {
                                        Uri newUri = Uri.fromFile(file);
                                        cropImage(newUri, 200, 200);
                                    } else {
                                        // FileProvider.getUriForFile throws
                                        // IllegalArgumentException for a path outside its
                                        // configured roots; the catch below turns that into the
                                        // no-picture toast.
                                        Uri newUri = FileProvider.getUriForFile(this, "com.mivaro.mobile.psc.fileprovider", file);
                                        cropImage(newUri, 200, 200);
                                    }
                                }
                            } catch (Exception e) {
                                displayToast(getString(R.string.user_act_device_error_no_pic));
                                SuningLog.e(this, e);
                            } finally {
                                // The cursor is closed on every path, including after exceptions.
                                if (cursor1 != null) {
                                    cursor1.close();
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling the crop reopens the source recorded in pendingSource, so the user goes
            // back to the camera or gallery. Cancelling the camera or gallery itself does nothing.
            if (requestCode == REQUEST_CROP) {
                if (pendingSource == REQUEST_CAMERA) {
                    takePhoto();
                } else {
                    pickPhoto();
                }
            }
        }
    }

    public void cropImage(Uri uri, int outputX, int outputY) {
        if (PatchProxy.proxy(new Object[]{uri, outputX, outputY}, this, patchRedirect, false, 37581, new Class[]{Uri.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Models starting with "HUAWEI P", devices starting with "hwp", and the exact model "Nexus
        // 4" or device "mako" use the in-app CropImageActivity. All others use the system crop
        // action. Both paths write headpic200.jpg and return REQUEST_CROP.
        if (Build.MODEL.startsWith("HUAWEI P") || Build.DEVICE.startsWith("hwp") || Build.MODEL.equals("Nexus 4")
                || Build.DEVICE.equals("mako")) {
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.setData(uri);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("output", Uri.fromFile(new File(getHeadPicDir(), "headpic200.jpg")));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, REQUEST_CROP);
        } else {
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (useDocumentPicker) {
                // Content Uris from FileProvider need this read grant for the external cropper to
                // open them; file Uris in the other mode do not get it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // 设置裁剪区域的宽高比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 设置裁剪区域的宽度和高度
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            // 将剪切的图片保存到目标Uri中
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(getHeadPicDir(),"headpic200.jpg")));
            startActivityForResult(intent, REQUEST_CROP);

        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The image loader is released before super.onDestroy, and only if onCreate got far enough
        // to create it.
        if (imageLoader != null) {
            imageLoader.destory();
        }
        super.onDestroy();
    }

}
