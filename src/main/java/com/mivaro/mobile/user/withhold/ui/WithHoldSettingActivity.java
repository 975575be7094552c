/*
 * Shows and edits the automatic withholding settings. onCreate builds a fixed list of five rows:
 * one title row and four selectable rows, typed 1 to 4. Each onResume binds that list to a new
 * adapter and asks the presenter for the current settings. showSetting fills each row from the
 * response, caches a comma-joined code string per row type, and sets the save button and header
 * action. Row clicks open WithHoldSelectListActivity with those codes. Save fetches sign info and
 * opens a URL built from it, while the header unbind action asks for confirmation before
 * requesting rescission.
 */
package com.mivaro.mobile.user.withhold.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.event.RefreshWithHoldOpenStatusEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.TrackingIds;
import com.mivaro.mobile.user.common.UrlOpener;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.utils.StsUtils;
import com.mivaro.mobile.user.utils.ToastUtil;
import com.mivaro.mobile.user.withhold.adapter.SettingAdapter;
import com.mivaro.mobile.user.withhold.bean.WithHoldResDetailBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSettingBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSettingResponseBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSignInfoResponseBean;
import com.mivaro.mobile.user.withhold.presenter.WithHoldPresenter;
import com.mivaro.mobile.user.withhold.view.WithHoldView;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.system.NetConnectService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 代扣设置
 */
public class WithHoldSettingActivity extends SuningLsyBaseActivity implements View.OnClickListener,
        SettingAdapter.ItemClickListener, WithHoldView {

    private RecyclerView recyclerView;
    private Button saveButton;
    private SettingAdapter adapter;
    private List<WithHoldSettingBean> settingItems;
    /**
     * Keyed by withhold type: 1 to 4 for the selectable rows and -1 for the title row. Each value
     * is a comma-joined code string, or null when that row has no codes. It is replaced with an
     * empty map on every resume and refilled by cacheTypeCodes.
     */
    private SparseArray<String> typeCodes; //存储各个类型选择时对应的code

    @Override
    public BasePresenter createPresenter() {
        // Routing through providePresenter keeps presenter a WithHoldPresenter, which the casts
        // throughout this class rely on.
        return providePresenter();
    }

    public WithHoldPresenter providePresenter() {
        return new WithHoldPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_withhold_setting, true);
        setHeaderTitle(R.string.user_withhold_setting);
        setSatelliteMenuVisible(false);
        setHeaderActionVisible(false);
        // Views and rows are set up once here. loadSettings, called from onResume, needs both
        // recyclerView and settingItems to exist before it binds the adapter.
        initViews();
        initSettingItems();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_list);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
    }

    private void loadSettings() {
        // Clearing the codes on each resume means a row clicked before the new response arrives
        // passes no stale "type" extra.
        typeCodes = new SparseArray<>();
        if (null != settingItems) {
            // The adapter is rebuilt on each resume over the same settingItems list. It is created
            // before requestSetting, so showSetting can call notifyDataSetChanged on it.
            adapter = new SettingAdapter(this, settingItems,
                    this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }

        if (isNetworkAvailable()) {
            ((WithHoldPresenter) presenter).requestSetting();
        } else {
            ToastUtil.showMessage(this, R.string.no_network);
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return ((NetConnectService) getService("net_connect")).isNetworkAvailable();
    }

    private void initSettingItems() {
        if (null == settingItems) {
            settingItems = new ArrayList<>();
        }

        // The title row uses type -1. onItemClick ignores any type below 0, and fillItemValues
        // sends it to the default case, so it gets an empty value list.
        WithHoldSettingBean itemSingleLimit = new WithHoldSettingBean.WithHoldSettingBeanBuilder(
                WithHoldSettingBean.ItemType.TYPE_TITLE,
                getString(R.string.user_withhold_title_one), true, -1).itemTitleDesc(
                getString(R.string.user_withhold_title_one_desc)).build();
        settingItems.add(itemSingleLimit);

        // The last argument is the withhold type. The values 1 to 4 must match the cases in
        // fillItemValues, which pick the per-order quota, per-day quota, order type list and store
        // list.
        WithHoldSettingBean itemOneLimit = new WithHoldSettingBean.WithHoldSettingBeanBuilder(
                WithHoldSettingBean.ItemType.TYPE_SELECT,
                getString(R.string.user_withhold_title_single_amount), true,
                1).build();
        settingItems.add(itemOneLimit);

        //每日限额
        WithHoldSettingBean itemDayLimit = new WithHoldSettingBean.WithHoldSettingBeanBuilder(
                WithHoldSettingBean.ItemType.TYPE_SELECT,
                getString(R.string.user_withhold_title_day_amount), false,
                2).build();
        settingItems.add(itemDayLimit);

        //生效范围
        WithHoldSettingBean itemScope = new WithHoldSettingBean.WithHoldSettingBeanBuilder(
                WithHoldSettingBean.ItemType.TYPE_SELECT,
                getString(R.string.user_withhold_title_order_type), true, 3
        ).build();
        settingItems.add(itemScope);

        //生效门店
        WithHoldSettingBean itemStores = new WithHoldSettingBean.WithHoldSettingBeanBuilder(
                WithHoldSettingBean.ItemType.TYPE_SELECT,
                getString(R.string.user_withhold_title_store), false,
                4).build();
        settingItems.add(itemStores);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSettings();
    }

    @Override
    public void onLoadError() {
        ToastUtil.showMessage(this, getString(R.string.user_server_side_exception_try_later));
    }

    @Override
    public void onSubmitError() {
        ToastUtil.showMessage(this, getString(R.string.user_server_side_exception_try_later));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Saving does not submit the selected values. It requests sign info, and showSignInfo then
        // opens a URL built from that response.
        if (id == R.id.btn_save) {
            StsUtils.setClickEvent(TrackingIds.CLICK_WITHHOLD_SAVE, null);
            if (isNetworkAvailable()) {
                ((WithHoldPresenter) presenter).requestSignInfo();
            } else {
                ToastUtil.showMessage(this, R.string.no_network);
            }
        } else if (id == R.id.tv_filter) {
            displayDialog(null, getString(R.string.user_withhold_no_bind_dialog_title),
                    getString(R.string.user_app_dialog_cancel), null, getString(R.string.user_app_dialog_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StsUtils.setClickEvent(TrackingIds.CLICK_WITHHOLD_UNBIND_CONFIRM, null);
                            if (isNetworkAvailable()) {
                                ((WithHoldPresenter) presenter).requestRescissionInfo();
                            } else {
                                ToastUtil.showMessage(WithHoldSettingActivity.this, R.string.no_network);
                            }

                        }
                    });
        }
    }

    @Override
    public void onItemClick(int type) {
        // Types below 0 (only the title row) open nothing and send no tracking event.
        if (type > -1) {
            StsUtils.setClickEvent(TrackingIds.CLICK_WITHHOLD_SETTING_ITEM, new String[]{type + ""});
            Intent intent = new Intent(this, WithHoldSelectListActivity.class);
            intent.putExtra("title", type);
            if (null != typeCodes) {
                // The extra is null if settings have not loaded or the row had no codes, because
                // SparseArray.get returns null for a missing key.
                intent.putExtra("type", typeCodes.get(type));
            }
            startActivity(intent);
        }
    }

    @Override
    public void showSetting(WithHoldSettingResponseBean.DataBean data) {
        if (null != data) {
            //保存点亮
            saveButton.setEnabled(isSaveEnabled(data));
            // A status of "1" shows the unbind header action and hides save. Any other value,
            // including null, hides the action and shows save.
            if (TextUtils.equals("1", data.getWithholdStatus())) {
                setHeaderActionVisible(true);
                setHeaderActionTitle(R.layout.user_view_header_action_text_black,
                        getString(R.string.user_withhold_no_bind), this);
                saveButton.setVisibility(View.GONE);
            } else {
                setHeaderActionVisible(false);
                saveButton.setVisibility(View.VISIBLE);
            }
            fillSettingItems(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when both quotas are present with a non-empty desc, and both the order
     * type list and the store list hold at least one entry with a non-empty desc. For example, a
     * store list whose only entry has an empty desc gives false.
     */
    private boolean isSaveEnabled(WithHoldSettingResponseBean.DataBean data) {
        if (null == data) {
            return false;
        } else if (null == data.getQuotaPerOrder()
                || null == data.getQuotaPerDay()
                || TextUtils.isEmpty(data.getQuotaPerOrder().getDesc())
                || TextUtils.isEmpty(data.getQuotaPerDay().getDesc())) {
            return false;
        } else if (GeneralUtils.isNullOrZeroSize(data.getOrderTypeList())
                || GeneralUtils.isNullOrZeroSize(data.getStoreList())) {
            return false;
        } else {
            List<WithHoldResDetailBean> orderTypeList = data.getOrderTypeList();
            // Scanning stops at the first entry with a desc; one filled entry is enough for the
            // order types.
            boolean hasSelectOr = false;
            for (int i = 0; i < orderTypeList.size(); i++) {
                WithHoldResDetailBean item = orderTypeList.get(i);
                if (null != item && !TextUtils.isEmpty(item.getDesc())) {
                    hasSelectOr = true;
                    break;
                }
            }
            if (!hasSelectOr) {
                return false;
            }
            List<WithHoldResDetailBean> storeList = data.getStoreList();
            // This loop decides the result on its own. Reaching the final return false means no
            // store entry had a desc.
            for (int i = 0; i < storeList.size(); i++) {
                WithHoldResDetailBean item = storeList.get(i);
                if (null != item && !TextUtils.isEmpty(item.getDesc())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void fillSettingItems(WithHoldSettingResponseBean.DataBean data) {
        WithHoldSettingBean item;
        // This guards against an empty row list by rebuilding the five rows. On a list that still
        // holds rows, the loop below only overwrites each row's values in place.
        if (GeneralUtils.isNullOrZeroSize(settingItems)) {
            //暂无数据
            initSettingItems();
        }
        //更新数据
        for (int i = 0; i < settingItems.size(); i++) {
            item = settingItems.get(i);
            fillItemValues(data, item);
        }
    }

    /**
     * Joins the non-empty codes with commas, skipping null beans. For example, codes "A", "" and
     * "B" give "A,B". If no code survives, or items is null or empty, the type maps to null rather
     * than an empty string.
     */
    private void cacheTypeCodes(int type, List<WithHoldResDetailBean> items) {
        if (null == typeCodes) {
            typeCodes = new SparseArray<>();
        }
        if (GeneralUtils.isNullOrZeroSize(items)) {
            typeCodes.put(type, null);
        } else {
            StringBuilder codeBuilder = new StringBuilder();
            for (WithHoldResDetailBean bean : items) {
                if (null != bean && !TextUtils.isEmpty(bean.getCode())) {
                    // The comma check runs before each append, so no leading or doubled comma is
                    // written.
                    if (!TextUtils.isEmpty(codeBuilder.toString().trim())
                            && !codeBuilder.toString().trim().endsWith(",")) {
                        codeBuilder.append(",");
                    }
                    codeBuilder.append(bean.getCode());
                }
            }
            if (!TextUtils.isEmpty(codeBuilder.toString().trim())) {
                typeCodes.put(type, codeBuilder.toString().trim());
            } else {
                typeCodes.put(type, null);
            }
        }
    }

    /**
     * Each call builds a fresh list, so values from an earlier response never carry over. A
     * missing quota or empty list leaves the row empty, and its code entry becomes null.
     */
    private void fillItemValues(WithHoldSettingResponseBean.DataBean data, WithHoldSettingBean itemBean) {
        if (null == itemBean) {
            return;
        }
        List<WithHoldResDetailBean> values = new ArrayList<>();
        int withHoldType = itemBean.getWithHoldType();
        switch (withHoldType) {
            case 1:
                if (null != data.getQuotaPerOrder()) {
                    values.add(data.getQuotaPerOrder());
                }
                break;
            case 2:
                if (null != data.getQuotaPerDay()) {
                    values.add(data.getQuotaPerDay());
                }
                break;
            case 3:
                List<WithHoldResDetailBean> orderTypeList = data.getOrderTypeList();
                if (GeneralUtils.isNotNullOrZeroSize(orderTypeList)) {
                    values.addAll(orderTypeList);
                }
                break;
            case 4:
                List<WithHoldResDetailBean> orderStoreList = data.getStoreList();
                if (GeneralUtils.isNotNullOrZeroSize(orderStoreList)) {
                    values.addAll(orderStoreList);
                }
                break;
            // Type -1 (the title row) and any unmatched type land here, so the row gets an empty
            // list and the type maps to null in typeCodes.
            default:
                break;
        }
        itemBean.setItemValues(values);
        // Codes are cached from the same list shown in the row, so the selection screen receives
        // exactly what this row displays.
        cacheTypeCodes(withHoldType, values);
    }

    @Override
    public void showDetails(List<WithHoldResDetailBean> items) {
    }

    @Override
    public void close() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showSignInfo(WithHoldSignInfoResponseBean.DataBean data) {
        if (null != data) {
            // The final URL is creditUrl followed by the URL-encoded url field. The whole of url
            // becomes one encoded segment appended to that prefix.
            String url = data.getUrl();
            String loginName = data.getCreditUrl();
            StringBuilder builder = new StringBuilder();
            builder.append(loginName);
            builder.append(URLEncoder.encode(url));
            String realUrl = builder.toString().trim();
            UrlOpener urlOpener = new UrlOpener(this);
            urlOpener.openUrl(realUrl);
        }
    }

    @Override
    public void onCommitResult(BaseRespBean baseResponseEntity) {
        if (null != baseResponseEntity) {
            // This result code shows a dialog offering to rescind the enterprise withholding
            // first. Confirming calls requestEnterpriseRescissionInfo, with no network check on
            // that path.
            if (TextUtils.equals("DAS_MF_WITHHOLD_0001",
                    baseResponseEntity.getCode())) {
                displayDialog("", "先解约企业易付宝代扣功能后，才可开通个人易付宝代扣",
                        "取消", null, "立即解约", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((WithHoldPresenter) presenter).requestEnterpriseRescissionInfo();
                            }
                        });
            } else {
                // Any other code is passed to ErrorHandler. A null response falls to the generic
                // server-error toast below.
                ErrorHandler.handleError(baseResponseEntity);
            }
        } else {
            ToastUtil.showMessage(this, getString(R.string.user_server_side_exception_try_later));
        }
    }

    @Override
    public void showLoading() {
        // This view callback shows the unbind-success message and then reloads settings, which
        // updates the header action and save button through showSetting.
        ToastUtil.showMessage(this, R.string.user_withhold_no_bind_success);
        if (isNetworkAvailable()) {
            ((WithHoldPresenter) presenter).requestSetting();
        } else {
            ToastUtil.showMessage(this, R.string.no_network);
        }
    }

    @Override
    public void showCommitError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showMessage(this, message);
        } else {
            ToastUtil.showMessage(this, getString(R.string.user_server_side_exception_try_later));
        }
    }

    @Override
    public void onRescissionResult(BaseRespBean resultBean) {
        ToastUtil2.showToast("企业易付宝代扣服务已关闭");
        // Besides the toast, an event is posted so that subscribers refresh their withholding open
        // status. resultBean is not inspected.
        EventBusProvider.postEvent(new RefreshWithHoldOpenStatusEvent());
    }

    @Override
    public void onEnterpriseRescissionResult(BaseRespBean resultBean) {
        // The enterprise rescission result goes straight to ErrorHandler, with no null check in
        // this method.
        ErrorHandler.handleError(resultBean);
    }

    @Override
    public String getStatisticsTitle() {
        // The value is returned as a fixed string for statistics.
        return "pgcate:AIROwlaAAa_10009_pgtitle:代扣设置_lsyshopid_roleid";
    }
}
