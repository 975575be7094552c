/*
 * Shows and edits the signed-in member's profile: header photo, name, phone, account, company
 * details and an invoice entry. onCreate builds the views, decides from the stored account type
 * which rows are visible, and asks the presenter for the invoice switch. Every onStart asks the
 * presenter again for member info, and the presenter answers through the PersonCenterView
 * callbacks such as showMemberInfo and showInvoiceSwitch. Changing the photo runs through three
 * activity results in order: the camera or gallery, then a 200x200 crop written to headpic200.jpg
 * in the cache directory, then an upload of that file through the presenter. Name and phone edits
 * go to a separate screen, and the profile reloads when that screen returns OK.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.components.camera.CropImageActivity;
import com.mivaro.mobile.lsy.order.util.ImageFileUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;
import com.mivaro.mobile.psc.myinfo.invoice.order.ui.PSCOpenInvoiceNewActivity;
import com.mivaro.mobile.psc.myinfo.personcenter.util.EmuiChecker;
import com.mivaro.mobile.psc.myinfo.personcenter.view.PersonCenterView;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.psc.myinfo.personcenter.model.MemberInfoRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.presenter.MemberInfoPresenter;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;
import com.mivaro.mobile.ucwv.view.SelectPictureDialog;
import com.mivaro.service.ebuy.service.user.UserService;

import java.io.File;
import java.util.Locale;

/**
 * Acts as its own click listener for the profile rows and as the view that the member info
 * presenter reports to.
 */
public class PersonCenterActivity extends SuningActivity implements View.OnClickListener, PersonCenterView {


    private RelativeLayout nameLayout, telphoneLayout, companyNameLayout, companyAddressLayout, serviceLifeLayout, companyTicketLayout, companyAreaLayout;
    private CircleImageView headerImage;
    private TextView nameText, telphoneText, companyNameText, companyAddressText, companyTicketText, serviceLifeText, ticketText, userNameText, companyCodeText, companyAreaText, ygAccountText;
    private ImageView telphoneArrow, portraitArrow, nameArrow, companyIdentArrow;
    private TextView companyIdentText;
    private LinearLayout accountViewLayout;
    private View divider1, divider2, divider3, divider4;//分割线

    /**
     * The four request codes must stay distinct, because onActivityResult tells the camera,
     * gallery, crop and edit results apart only by these values.
     */
    private final int cropRequestCode = 241;
    private final int cameraRequestCode = 242;
    private final int galleryRequestCode = 243;
    /**
     * Points at the cropped headpic200.jpg once a crop succeeds; this is the file that gets
     * uploaded as the head image.
     */
    private File headFile;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Holds cameraRequestCode or galleryRequestCode for the last picture source, so a cancelled
     * crop can reopen the same source; while it is still at its initial 0, a cancel reopens the
     * gallery.
     */
    private int pictureSource;
    private final int modifyRequestCode = 244;
    /**
     * Read once in initViews from the user service; it decides which rows are visible.
     */
    private String accountType;
    /**
     * Also read once in initViews; openTaxQualification picks the web page from it.
     */
    private String taxType;
    private SelectPictureDialog pictureDialog;
    /**
     * Holds the cached result of isShouldDealKITKAT, refreshed on every onStart. It switches the
     * gallery intent, the Uri type for the camera file and the read grant given to the crop app.
     */
    private boolean shouldDealKitkat = false;
    private String pendingNameText = "";
    private String pendingPhoneText = "";
    /**
     * Hold the last non-empty name and phone from the server; each is passed as the starting value
     * to the edit screen.
     */
    private String userName = "";
    private String userPhone = "";
    /**
     * Stays false until the presenter's switch answer arrives, so an early tap on the invoice row
     * opens the tax qualification page.
     */
    private boolean invoiceSwitchOn = false; // 默认不开启新发票功能
    /**
     * Every cast of presenter to MemberInfoPresenter in this class depends on this method
     * returning that type.
     */
    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_psc_person_center, true);
        setHeaderTitle(getResources().getString(R.string.person_center));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        context = this;
        imageLoader = new ImageLoader(this);
        initViews();
        bindListeners();
        // The invoice switch is fetched only once per creation, while member info is reloaded on
        // each start.
        loadInvoiceSwitch();
    }

    /**
     * Runs on first show and again whenever the user comes back, for example from the edit screen
     * or a web page, so the profile is refreshed each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadMemberInfo();
    }
    public MemberInfoPresenter newPresenter() {
        return new MemberInfoPresenter(this);
    }
    /**
     * Binds the views and sets row visibility by account type; taxType and accountType are read
     * here once, before any click can use them.
     */
    private void initViews() {
        headerImage = (CircleImageView) findViewById(R.id.iv_my_header);
        nameText = (TextView) findViewById(R.id.tv_name);
        telphoneText = (TextView) findViewById(R.id.tv_telphone);
        companyNameText = (TextView) findViewById(R.id.tv_company_name_real);
        companyAddressText = (TextView) findViewById(R.id.tv_company_address_real);
        companyIdentText = (TextView) findViewById(R.id.tv_company_ident);
        companyTicketText = (TextView) findViewById(R.id.tv_company_ticket);
        serviceLifeText = (TextView) findViewById(R.id.tv_service_life);
        ticketText = (TextView) findViewById(R.id.tv_ticket);
        userNameText = (TextView) findViewById(R.id.tv_name_user);
        companyCodeText = (TextView) findViewById(R.id.tv_company_code_real);
        companyAreaText = (TextView) findViewById(R.id.tv_company_area_real);
        telphoneArrow = (ImageView) findViewById(R.id.iv_telphone_arrow);
        portraitArrow = (ImageView) findViewById(R.id.iv_portrait_arrow);
        nameArrow = (ImageView) findViewById(R.id.iv_name_arrow);
        companyIdentArrow = (ImageView) findViewById(R.id.iv_company_ident_arrow);

        companyNameLayout = (RelativeLayout) findViewById(R.id.rl_company_name);
        companyAreaLayout = (RelativeLayout) findViewById(R.id.rl_company_area);
        companyAddressLayout = (RelativeLayout) findViewById(R.id.rl_company_address);
        companyTicketLayout = (RelativeLayout) findViewById(R.id.rl_company_ticket);
        serviceLifeLayout = (RelativeLayout) findViewById(R.id.rl_service_life);

        divider1 = findViewById(R.id.view1);
        divider2 = findViewById(R.id.view2);
        divider3 = findViewById(R.id.view3);
        divider4 = findViewById(R.id.view5);
        View quitLine =findViewById(R.id.view_line_quit);

        nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
        RelativeLayout quitLayout = (RelativeLayout) findViewById(R.id.rl_quit);
        quitLayout.setOnClickListener(this);

        telphoneLayout = (RelativeLayout) findViewById(R.id.rl_telphone);
        ygAccountText = (TextView) findViewById(R.id.tv_yg_account);
        RelativeLayout ygAccountLayout = (RelativeLayout) findViewById(R.id.rl_yg_account);

        taxType = getPSCUserService().getTaxType();
        accountType = getPSCUserService().getUserType();
        accountViewLayout = (LinearLayout) findViewById(R.id.lin_main_account_view);
        // The ticket label always shows the default text; no later code in this class changes it.
        ticketText.setText(R.string.my_ticket_identy_default);

        // An account type of "0" shows the main account block and the editable phone row and hides
        // the secondary account and quit rows. Any other value, null included, shows the reverse
        // set.
        if ("0".equals(accountType)) {
            accountViewLayout.setVisibility(View.VISIBLE);
            ygAccountLayout.setVisibility(View.GONE);
            quitLine.setVisibility(View.GONE);
            quitLayout.setVisibility(View.GONE);
            telphoneLayout.setVisibility(View.VISIBLE);
            telphoneArrow.setVisibility(View.VISIBLE);
        } else {
            accountViewLayout.setVisibility(View.GONE);
            ygAccountLayout.setVisibility(View.VISIBLE);
            quitLine.setVisibility(View.VISIBLE);
            quitLayout.setVisibility(View.VISIBLE);
            telphoneLayout.setVisibility(View.GONE);
            telphoneArrow.setVisibility(View.GONE);
        }
    }

    /**
     * The quit row gets its listener in initViews; the company name, area, address and service
     * life rows get none here, so taps on them do nothing.
     */
    private void bindListeners() {
        headerImage.setOnClickListener(this);
        companyTicketLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        telphoneLayout.setOnClickListener(this);
    }

    /**
     * The device check is redone here, before the request, so the picture flow reads a value set
     * at the latest start.
     */
    private void loadMemberInfo() {
        SuningLog.e("个人资料----------------------" + Build.MODEL + " Build.device:" + Build.DEVICE);
        shouldDealKitkat = isShouldDealKITKAT();
        // Without a network only a toast is shown, and the text already on screen stays.
        if (isNetworkAvailable()) {//网络监测
            ((MemberInfoPresenter) presenter).loadMemberInfo();
        } else {
            displayToast(R.string.network_withoutnet);
        }
    }

    private void loadInvoiceSwitch() {
        ((MemberInfoPresenter) presenter).loadInvoiceSwitch();
    }
    /**
     * 当前版本是否需要对拍照以及相册选照片做特殊处理
     */
    @Override
    public boolean isShouldDealKITKAT() {
        SuningLog.i("Build.MODEL: " + Build.MODEL + " ;Build.device: " + Build.DEVICE + " ;BRAND= " + Build.BRAND);
        boolean result = false;
        // The result is true in three cases: on KITKAT or later for models containing nexus or
        // huawei, or on EMUI; on any version for models containing oppo r9 or oppo r11, or brands
        // containing meizu or 360; on API 22 or later for any oppo model except oppo a33. For
        // example, "OPPO A57" on API 23 lowercases to "oppo a57", which contains "oppo" but not
        // "oppo a33", so the result is true; the same model on API 21 gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (Build.MODEL.toLowerCase(Locale.getDefault()).contains("nexus")
                || Build.MODEL.toLowerCase(Locale.getDefault()).contains("huawei")
                || EmuiChecker.isEmui()
        ))
            result = true;
        else if (Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo r9")
                || Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo r11")
                || Build.BRAND.toLowerCase(Locale.getDefault()).contains("meizu")
                || Build.BRAND.toLowerCase(Locale.getDefault()).contains("360")) {
            result = true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo")
                && !Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo a33")) {
            result = true;
        }
        // From API 26 the answer is true on every device, whatever the checks above gave.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = true;
        }
        return result;
    }

    @Override
    public void showMemberInfo(MemberInfoModel.DataBean model) {
        // Each field is written only when the server sent a non-empty value, so a missing value
        // leaves the text already on screen; a null model changes nothing.
        if (model != null) {
            if (model.getUserInfoVO() != null) {
                if (!TextUtils.isEmpty(model.getUserInfoVO().getName())) {
                    // Cached so the edit screen opens with the current name; userPhone below
                    // serves the phone edit the same way.
                    userName = model.getUserInfoVO().getName();
                    nameText.setText(userName);
                }

                if (!TextUtils.isEmpty(model.getUserInfoVO().getPhone())) {
                    userPhone = model.getUserInfoVO().getPhone();
                    telphoneText.setText(userPhone);
                }

                if (!TextUtils.isEmpty(model.getUserInfoVO().getSnAccount())) {
                    String snAccount = model.getUserInfoVO().getSnAccount();
                    ygAccountText.setText(snAccount);
                }

                if (!TextUtils.isEmpty(model.getUserInfoVO().getHeadUrl())) {
                    imageLoader.loadImage(model.getUserInfoVO().getHeadUrl(), headerImage);
                }
            }

            if (model.getCompany() != null) {
                if (!TextUtils.isEmpty(model.getCompany().getMerchantCode())) {
                    companyCodeText.setText(model.getCompany().getMerchantCode());
                }
                if (!TextUtils.isEmpty(model.getCompany().getCompanyName())) {
                    String companyName = model.getCompany().getCompanyName();
                    companyNameText.setText(companyName);
                }

                if (model.getCompany().getCompanyAddress() != null) {
                    MemberInfoModel.DataBean.CompanyBean.CompanyAddressBean companyAddress = model.getCompany().getCompanyAddress();
                    if (!TextUtils.isEmpty(companyAddress.getDetailAddress())) {
                        companyAddressText.setText(companyAddress.getDetailAddress());
                    }
                    // The area text joins province, city, district and town with no separator and
                    // skips empty parts. With province "A", city "B", no district and town "D",
                    // the text is "ABD". The else branches append an empty string and so add
                    // nothing.
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(companyAddress.getProvinceName())) {
                        sb.append(companyAddress.getProvinceName());

                    } else {
                        sb.append("");
                    }

                    if (!TextUtils.isEmpty(companyAddress.getCityName())) {
                        sb.append(companyAddress.getCityName());
                    } else {
                        sb.append("");
                    }
                    if (!TextUtils.isEmpty(companyAddress.getDistrictName())) {
                        sb.append(companyAddress.getDistrictName());
                    } else {
                        sb.append("");
                    }
                    if (!TextUtils.isEmpty(companyAddress.getTownName())) {
                        sb.append(companyAddress.getTownName());
                    } else {
                        sb.append("");
                    }

                    // Set only when an address object exists; with no address, the area text keeps
                    // its earlier value.
                    companyAreaText.setText(sb.toString());
                }
            }
            if (!TextUtils.isEmpty(model.getInvoiceStatusMsg())) {
                companyTicketText.setText(model.getInvoiceStatusMsg());
            }
        }
    }

    @Override
    public void showModifyResult(boolean result) {
        // On success the profile is fetched again so the new photo, name or phone shows; on
        // failure the screen is left as it is.
        if (result) {
            displayToast(R.string.modify_success);
            ((MemberInfoPresenter) presenter).loadMemberInfo();
        } else {
            displayToast(R.string.modify_fail);
        }
    }

    @Override
    public void dismissLoading() {
        // Every call here runs the logout sequence in logout4, so ending the loading state signs
        // the user out and closes this screen.
        logout4();
    }

    @Override
    public void showBaseResult(BaseRespBean bean) {
        // A null response shows a fixed apology message; otherwise the response code and message
        // go to the shared error toast helper.
        if (bean == null) {
            ToastUtil.showMessage("服务器开小差了，请稍后再试。");
        } else {
            ErrorMessages.showErrorToast(bean.getCode(), bean.getMsg());
        }
    }


    @Override
    public void showInvoiceSwitch(GetInvoiceSwitchBean bean) {
        // Only the value "1" turns the new invoice page on; missing data or any other value turns
        // it off.
        if (bean.getData() != null && "1".equals(bean.getData().getInvoicePageSwitch())) { // 1 开启 0 关闭
            invoiceSwitchOn = true;
        } else {
            invoiceSwitchOn = false;
        }
    }

    @Override
    public void showNameAndPhone(String name, String phone) {
        // The name and phone passed in are not used. The call only turns the invoice switch off,
        // so the next tap on the invoice row opens the tax qualification page.
        invoiceSwitchOn = false;
    }

    /**
     * Clears the local login state and moves to the guest screen without waiting for the server
     * logout, so the callback below may run after this activity has finished.
     */
    private void logout4() {
        StatisticsReporter.trackClick(StatisticsIds.PERSON_CENTER_LOGOUT);
        LoginSessionManager.resetAccountInfo();
        getUserService().logout(new UserService.LogoutCallback() {
            @Override
            public void onLogoutResult(boolean success) {
                hideLoadingView();
                // Cookies are cleared only when the server logout reports failure; the local state
                // is reset either way.
                if (!success) {
                    SuningCaller.getInstance().removeAllCookies();
                }
            }
        });

        // These steps run right after the logout request is sent, not in its callback.
        LoginSessionManager.setPscUserLogin(false);
        SuningApplication.getInstance().postEvent(new SrcUserEvent(1));

        new AppNavigator(PersonCenterActivity.this).openGuest();
        PersonCenterActivity.this.finish();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0044_pgcate:10009_pgtitle:个人中心-头像_lsyshopid_roleid";
    }

    @Override
    public void onClick(View v) {
        // The name and phone rows open the same edit screen, told apart by the type extra "name"
        // or "tel". Both use modifyRequestCode, so an OK return reloads the profile.
        switch (v.getId()) {
            case R.id.iv_my_header:// 头像
                showPictureDialog();
                break;

            case R.id.rl_name:
                StatisticsReporter.trackClick(StatisticsIds.PERSON_CENTER_NAME);
                Intent intent = new Intent(PersonCenterActivity.this, ModifyNameActivity.class);
                intent.putExtra("value", userName);
                intent.putExtra("type", "name");
                startActivityForResult(intent, modifyRequestCode);
                break;
            case R.id.rl_telphone:
                StatisticsReporter.trackClick(StatisticsIds.PERSON_CENTER_PHONE);
                Intent phoneIntent = new Intent(PersonCenterActivity.this, ModifyNameActivity.class);
                phoneIntent.putExtra("value", userPhone);
                phoneIntent.putExtra("type", "tel");
                startActivityForResult(phoneIntent, modifyRequestCode);
                break;
            // Quitting asks for confirmation first. Only the confirm button has a listener, and it
            // calls the presenter; the cancel button has none.
            case R.id.rl_quit:
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MemberInfoPresenter) presenter).loadBaseInfo();
                    }
                };
                displayDialog(null, getString(R.string.exit_store), this.getText(R.string.pub_cancel), null, this.getText(R.string.confirm), onClickListener);
                break;
            // Chooses between the new invoice page and the web tax qualification page, using the
            // switch the presenter last reported.
            case R.id.rl_company_ticket:
                if (invoiceSwitchOn) {
                    openInvoicePage();
                } else {
                    openTaxQualification();
                }
                break;

        }
    }

    private void openInvoicePage() {
        Intent i = new Intent(this, PSCOpenInvoiceNewActivity.class);
        i.putExtra("from", "personal");
        startActivity(i);
    }

    /**
     * Tax type "2" opens the personal VAT web page, and any other non-empty value opens the VAT
     * qualification page; both URLs are built on the configured wap base URL. An empty or null tax
     * type shows an error toast instead.
     */
    private void openTaxQualification() {
        if (!TextUtils.isEmpty(taxType)) {
            String url = "";
            if ("2".equals(taxType)) {
                StatisticsReporter.trackClick(StatisticsIds.PERSON_CENTER_PERSONAL_VAT);
                url = AppConfig.WAP_URL + "wap/personalVat1.do";
            } else {
                url = AppConfig.WAP_URL + "wap/vatQualification1_app.do";
            }
            new AppNavigator(context).openWebViewWithStatistics(url);
        } else {
            displayToast(getString(R.string.get_tax_invoice_error));
        }
    }


    /**
     * The dialog is built on first use and reused for later taps.
     */
    private void showPictureDialog() {
        if (pictureDialog == null) {
            pictureDialog = new SelectPictureDialog(context, pictureSourceListener);
        }
        pictureDialog.show();
    }

    private View.OnClickListener pictureSourceListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {//照相
                takePhoto();
            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {// 相册
                pickFromGallery();
            }
            // The dialog closes after either choice, and also after a tap on any other view routed
            // to this listener.
            if (pictureDialog.isShowing()) {
                pictureDialog.dismiss();
            }
        }
    };


    /**
     * pictureSource is set before the camera starts, so a cancelled crop returns to the camera.
     * The camera writes headpic.jpg into the cache directory, and onActivityResult rebuilds the
     * same path, so the two file names must match. A directory that cannot be written shows a
     * toast, and any exception while starting shows the camera-unavailable toast.
     */
    private void takePhoto() {
        Intent intent;
        try {
            File headPic = getHeadPicDir();
            if (headPic.canWrite()) {
                pictureSource = cameraRequestCode;
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(headPic, "headpic.jpg")));
                startActivityForResult(intent, cameraRequestCode);
            } else {
                displayToast(context.getString(R.string.act_mystore_sdcard_unabled));
            }
        } catch (Exception e) {
            displayToast(context.getString(R.string.act_myebuy_camera_unabled));
            SuningLog.e(this, e);
        }
    }

    /**
     * Devices flagged by isShouldDealKITKAT get the document picker, whose Uri onActivityResult
     * resolves through DocumentsContract; other devices get the plain content picker, and its Uri
     * is cropped directly.
     */
    private void pickFromGallery() {
        pictureSource = galleryRequestCode;
        Intent intent = new Intent();
        if (shouldDealKitkat) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        startActivityForResult(intent, galleryRequestCode);
    }


    /**
     * Both branches use the same disk cache subdirectory named bitmap, which is created if absent.
     * The photo, the crop output and the uploaded file all live here.
     */
    private File getHeadPicDir() {

        File dir;
        if (Build.VERSION.SDK_INT >= 9) {
            dir = ImageFileUtils.getDiskCacheDir(
                    this, "bitmap");
        } else {
            dir = ImageFileUtils.getDiskCacheDir(
                    this, "bitmap");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {

        // Only OK results are processed, except a cancelled crop, which reopens the picture source
        // it came from.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case cameraRequestCode:
                    try {
                        File photo = new File(getHeadPicDir(), "headpic.jpg");
                        // Flagged devices get a content Uri from the app's FileProvider for the
                        // crop, and others get a plain file Uri. A file outside the paths the
                        // FileProvider is configured for makes it throw, which ends in the
                        // no-picture toast.
                        if (shouldDealKitkat) {
                            cropImage(FileProvider.getUriForFile(this, "com.mivaro.mobile.psc.fileprovider", photo), 200, 200);
                        } else {
                            cropImage(Uri.fromFile(photo), 200, 200);
                        }
                    } catch (Exception e) {
                        displayToast(getString(R.string.act_device_error_no_pic));
                        SuningLog.e(this, e);
                    }
                    break;

                case galleryRequestCode:
                    // On flagged devices the picked Uri is turned into a file path through the
                    // media store; on other devices it goes straight to the crop.
                    if (shouldDealKitkat) {
                        if (result != null) {
                            Uri uri = result.getData();
                            SuningLog.e("个人资料----------------------" + uri.getPath());
                            Cursor cursor = null;
                            try {
                                String photo_path = null;

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    SuningLog.e("个人资料----------------------大于4.4版本");
                                    // Document ids have the form type:id, so "image:42" gives id
                                    // "42", which is then looked up by _ID in external images. An
                                    // id with no colon, or a Uri that is not a document, throws
                                    // and lands in the catch.
                                    String wholeID = DocumentsContract.getDocumentId(uri);
                                    String id = wholeID.split(":")[1];
                                    String[] columns = {MediaStore.Images.Media.DATA};
                                    String sel = MediaStore.Images.Media._ID + "=?";
                                    cursor = getContentResolver().
                                            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                    columns, sel, new String[]{id}, null);
                                    if (cursor != null) {
                                        int columnIndex = cursor.getColumnIndex(columns[0]);
                                        // An empty cursor leaves photo_path null.
                                        if (cursor.moveToFirst()) {
                                            photo_path = cursor.getString(columnIndex);
                                        }
                                    }
                                } else {
                                    SuningLog.e("个人资料----------------------小于4.4版本");
                                    String[] proj = {MediaStore.Images.Media.DATA};
                                    cursor = getContentResolver().query(uri, proj, null, null, null);
                                    if (cursor != null) {
                                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                        // With an empty cursor, getString throws and the catch
                                        // below shows the no-picture toast.
                                        cursor.moveToFirst();
                                        photo_path = cursor.getString(column_index);
                                    }
                                }
                                // When no path was found, nothing is cropped and no message is
                                // shown.
                                if (photo_path != null) {
                                    SuningLog.e("个人资料----------------------拿到图片");
                                    File photo = new File(photo_path);
                                    SuningLog.e("个人资料----------------------路径图片:" + photo_path);
                                    // 外置存储卡上的图片直接使用 file Uri
                                    if (photo_path.contains("/storage/sdcard1/")) {
                                        cropImage(Uri.fromFile(photo), 200, 200);
                                    }else{
                                        cropImage(FileProvider.getUriForFile(this, "com.mivaro.mobile.psc.fileprovider", photo), 200, 200);
                                    }
                                }
                            } catch (Exception e) {
                                displayToast(getString(R.string.act_device_error_no_pic));
                                SuningLog.e(this, e);
                            } finally {
                                // The cursor is closed on every path, including after a failure.
                                if (cursor != null) cursor.close();
                            }
                        }
                    } else {
                        try {
                            // A null result Intent throws here and is reported by the toast.
                            cropImage(result.getData(), 200, 200);
                        } catch (Exception e) {
                            displayToast(getString(R.string.act_device_error_no_pic));
                            SuningLog.e(this, e);
                        }
                    }
                    break;
                case cropRequestCode:
                    // The crop wrote its output to headpic200.jpg in the cache directory, the same
                    // path cropImage passed as output, so that file is uploaded as the head image.
                    headFile = new File(getHeadPicDir(), "headpic200.jpg");
                    MemberInfoRequest modifyMemberInfoReq = new MemberInfoRequest();
                    modifyMemberInfoReq.setType("headImg");
                    modifyMemberInfoReq.setHeadFile(headFile);
                    ((MemberInfoPresenter) presenter).saveMemberInfo(modifyMemberInfoReq);
                    break;
                // The edit screen returned OK, so the profile is fetched again.
                case modifyRequestCode:
                    ((MemberInfoPresenter) presenter).loadMemberInfo();
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == cropRequestCode) {
            // Reopens the source recorded in pictureSource: the camera for cameraRequestCode, the
            // gallery for any other value.
            if (pictureSource == cameraRequestCode) {
                takePhoto();
            } else {
                pickFromGallery();
            }
        }
    }

    /**
     * Crops to a 1:1 square of outputX by outputY pixels (200 by 200 from every caller here) and
     * always writes headpic200.jpg in the cache directory, the file the crop result uploads.
     * HUAWEI P models, hwp devices and the Nexus 4 use the in-app crop screen; all other devices
     * use the system crop action.
     */
    public void cropImage(Uri uri, int outputX, int outputY) {
        if (Build.MODEL.startsWith("HUAWEI P") || Build.DEVICE.startsWith("hwp")
                || Build.MODEL.equals("Nexus 4") || Build.DEVICE.equals("mako")) {
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.setData(uri);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getHeadPicDir(), "headpic200.jpg")));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, cropRequestCode);
        } else {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // On flagged devices the Uri may be a FileProvider content Uri, so the crop app is
            // granted read access to it.
            if (shouldDealKitkat) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("output", Uri.fromFile(new File(getHeadPicDir(), "headpic200.jpg")));
            startActivityForResult(intent, cropRequestCode);
        }

    }

    @Override
    protected void onDestroy() {
        // The image loader is released before the activity is torn down.
        if (imageLoader != null)
            imageLoader.destory();
        super.onDestroy();
    }

}
