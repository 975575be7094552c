/*
 * Shows the withholding options for one category, picked by the int "title" extra, and enables
 * Save only when the picked codes differ from the ones the server first marked. onCreate reads the
 * extras, initViews hides the content, and loadData attaches an adapter and asks the presenter for
 * the list. The presenter's showDetails callback fills details, records originalCodes as the
 * comma-joined codes of items flagged "1", shows the content and refreshes the button. Taps and
 * checkbox changes rewrite the isDefault flags in details, and refreshSaveButton rebuilds
 * selectedCodes from them. Save sends selectedCodes to the presenter's commitSelect.
 */
package com.mivaro.mobile.user.withhold.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.TrackingIds;
import com.mivaro.mobile.user.base.widget.CustomsEmptyView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.utils.StsUtils;
import com.mivaro.mobile.user.utils.ToastUtil;
import com.mivaro.mobile.user.withhold.adapter.SelectAdapter;
import com.mivaro.mobile.user.withhold.presenter.WithHoldPresenter;
import com.mivaro.mobile.user.withhold.bean.WithHoldResDetailBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSettingResponseBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSignInfoResponseBean;
import com.mivaro.mobile.user.withhold.view.WithHoldView;
import com.mivaro.service.ebuy.service.system.NetConnectService;

import java.util.ArrayList;
import java.util.List;

public class WithHoldSelectListActivity extends SuningLsyBaseActivity implements View.OnClickListener, SelectAdapter.SelectListener, WithHoldView {
    private RecyclerView recyclerView;
    private CustomsEmptyView emptyView;
    private Button saveButton;

    private SelectAdapter adapter;
    private List<WithHoldResDetailBean> details;
    /**
     * Category from the "title" extra, 0 when absent; used as a 1-based index into the
     * user_withhold_type titles and sent as a string to the presenter.
     */
    private int selectType;
    /**
     * Comma-joined codes of items flagged "1", rebuilt by collectSelectedCodes on every
     * isSelectionUnchanged call with a non-empty list; null until then.
     */
    private String selectedCodes;
    /**
     * Same join taken in showDetails from the list as delivered, the baseline that the Save check
     * compares against.
     */
    private String originalCodes;
    /**
     * Raw "type" extra, sent with the list request and also compared with originalCodes in
     * isSelectionUnchanged.
     */
    private String type;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public WithHoldPresenter buildPresenter() {
        return new WithHoldPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_withhold_select_list, true);
        if (getIntent() != null) {
            selectType = getIntent().getIntExtra("title", 0);
            type = getIntent().getStringExtra("type");
            String[] titleChecks = getResources().getStringArray(R.array.user_withhold_type);
            // The index is selectType minus one, e.g. selectType 2 picks titleChecks[1]; 0, the
            // default for a missing extra, fails the first check and shows the toast instead.
            if ((selectType - 1) >= 0 && (selectType - 1) < titleChecks.length) {
                setHeaderTitle(titleChecks[selectType - 1]);
            } else {
                ToastUtil.showMessage(this, getString(R.string.user_goods_info_webview_error));
            }
        } else {
            ToastUtil.showMessage(this, getString(R.string.login_act_logon_net_error));
        }
        setSatelliteMenuVisible(false);
        setHeaderActionVisible(false);

        // initViews must run before loadData, because setupAdapter uses the recyclerView that
        // initViews looks up.
        initViews();
        loadData();
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        emptyView = (CustomsEmptyView) findViewById(R.id.cev);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);

        emptyView.setEmptyText(getString(R.string.user_lsy_order_mining_sales_search_orderlist_no_data));
        // Content stays hidden behind the empty view until showDetails receives a non-empty list.
        setContentVisible(false);
    }

    private void loadData() {
        // Guarantees the adapter is built around a non-null list even before any data arrives.
        if (details == null) {
            details = new ArrayList<>();
        }
        setupAdapter();
        if (isNetworkAvailable()) {
            // With selectType 0 or below no request is sent, so the empty view stays on screen.
            if (selectType > 0) {
                ((WithHoldPresenter) presenter).requestSelectList("" + selectType, type);
            }
        } else {
            ToastUtil.showMessage(this, R.string.no_network);
        }
    }

    private void setupAdapter() {
        // Builds a new adapter around the current details list; showDetails calls this only when
        // no adapter exists yet.
        adapter = new SelectAdapter(this, details, this, selectType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean isNetworkAvailable() {
        return ((NetConnectService) getService("net_connect")).isNetworkAvailable();
    }

    /**
     * 选择与原始选择相同时返回true（保存按钮不可用）
     */
    public boolean isSelectionUnchanged() {
        // A null or empty list counts as unchanged, so Save stays disabled.
        if (GeneralUtils.isNullOrZeroSize(details)) {
            return true;
        } else {
            // Refreshes selectedCodes from the current flags before comparing.
            collectSelectedCodes();
            // With no original selection, the list counts as changed only once at least one code
            // is selected.
            if (TextUtils.isEmpty(originalCodes)) {
                if (TextUtils.isEmpty(selectedCodes)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // Unchanged needs both type equal to originalCodes and a current selection that is
                // empty or equal to it; e.g. type "A", originalCodes "A", selectedCodes "B" counts
                // as changed, and any type other than "A" counts as changed whatever is selected.
                if (TextUtils.equals(type, originalCodes) &&
                        (TextUtils.isEmpty(selectedCodes) || TextUtils.equals(originalCodes, selectedCodes))) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * 以逗号拼接选中项的code
     */
    private void collectSelectedCodes() {
        StringBuilder sb = new StringBuilder();
        for (WithHoldResDetailBean bean : details) {
            if (bean != null && !TextUtils.isEmpty(bean.getCode())) {
                if (TextUtils.equals("1", bean.getIsDefault())) {
                    // A comma goes only between codes, so flagged items "A" and "B" give "A,B";
                    // null items, empty codes and flags other than "1" are skipped.
                    if (!TextUtils.isEmpty(sb.toString().trim()) && !sb.toString().trim().endsWith(",")) {
                        sb.append(",");
                    }
                    sb.append(bean.getCode());
                }
            }
        }
        selectedCodes = sb.toString().trim();
    }

    /**
     * Called after loading and after every selection change, so the button always follows the
     * latest flags.
     */
    private void refreshSaveButton() {
        if (isSelectionUnchanged()) {
            saveButton.setEnabled(false);
        } else {
            saveButton.setEnabled(true);
        }
    }

    @Override
    public void onLoadError() {
        // Hides the list and the Save button as well as showing the error text.
        setContentVisible(false);
        ToastUtil.showMessage(this, getString(R.string.user_server_side_exception_try_later));
    }

    @Override
    public void onSubmitError() {
        setContentVisible(false);
        ToastUtil.showMessage(this, getString(R.string.user_server_side_exception_try_later));
    }

    @Override
    public void showSetting(WithHoldSettingResponseBean.DataBean bean) {

    }

    @Override
    public void showDetails(List<WithHoldResDetailBean> details) {
        if (this.details == null) {
            this.details = new ArrayList<>();
        }
        // A null or empty response hides the content but leaves the previous list, originalCodes
        // and button state untouched.
        if (GeneralUtils.isNotNullOrZeroSize(details)) {
            this.details.clear();
            this.details.addAll(details);
            if(adapter != null){
                adapter.updateItems(this.details);
            }else{
                setupAdapter();
            }
            // Same join as collectSelectedCodes, but stored as originalCodes, so the baseline
            // reflects the flags exactly as the server sent them.
            StringBuilder sb = new StringBuilder();
            for (WithHoldResDetailBean bean : this.details) {
                if (bean != null && !TextUtils.isEmpty(bean.getCode())) {
                    if (TextUtils.equals("1", bean.getIsDefault())) {
                        if (!TextUtils.isEmpty(sb.toString().trim()) && !sb.toString().trim().endsWith(",")) {
                            sb.append(",");
                        }
                        sb.append(bean.getCode());
                    }
                }
            }
            originalCodes = sb.toString().trim();

            setContentVisible(true);
            // Must follow the originalCodes assignment, because isSelectionUnchanged compares
            // against it.
            refreshSaveButton();
        } else {
            setContentVisible(false);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showMessage(String msg) {
        // A blank message falls back to the generic server-error text.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, msg);
        } else {
            ToastUtil.showMessage(this, getString(R.string.user_server_side_exception_try_later));
        }
    }

    @Override
    public void showSignInfo(WithHoldSignInfoResponseBean.DataBean bean) {

    }

    @Override
    public void onCommitResult(BaseRespBean baseRespBean) {

    }

    @Override
    public void onRescissionResult(BaseRespBean baseRespBean) {

    }

    @Override
    public void onEnterpriseRescissionResult(BaseRespBean baseRespBean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showCommitError(String msg) {

    }

    /**
     * The list and Save button always toggle together, opposite the empty view, so Save is hidden
     * whenever no list is shown.
     */
    public void setContentVisible(boolean isVisible) {
        if (isVisible) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Single-choice tap: the tapped item is flagged "1" and every other non-null item "0"; an
        // out-of-range position changes nothing but still refreshes the button.
        if (GeneralUtils.isNotNullOrZeroSize(details) && position >= 0 && position < details.size()) {
            for (int i = 0; i < details.size(); i++) {
                WithHoldResDetailBean bean = details.get(i);
                if(bean != null){
                    if (i == (position)) {
                        String[] attrs = null;
                        switch (selectType) {
                            case 1:
                                // Tracking attributes carry the 1-based position; categories other
                                // than 1 to 4 send null attrs.
                                attrs = new String[]{"air1WjaaaA", "0kgzyib", (position + 1) + ""};
                                break;
                            case 2:
                                attrs = new String[]{"Air8wlAaaa", "0igo481", (position + 1) + ""};
                                break;
                            case 3:
                                attrs = new String[]{"AiRDxIaAAa", "010th7g", (position + 1) + ""};
                                break;
                            case 4:
                                attrs = new String[]{"AiR2xiaaaA", "0m6vh9x", (position + 1) + ""};
                                break;
                            default:
                                break;
                        }
                        StsUtils.setClickEvent(TrackingIds.WITHHOLD_SELECT_ITEM, attrs);
                        bean.setIsDefault("1");
                    }else {
                        bean.setIsDefault("0");
                    }
                }
            }
            if(adapter != null){
                adapter.updateItems(details);
            }
        }
        refreshSaveButton();
    }

    @Override
    public void onItemCheckedChanged(int position, boolean isChecked) {
        // Only the item at position changes here, so several items can be flagged "1" at once and
        // all of them end up in selectedCodes.
        if (GeneralUtils.isNotNullOrZeroSize(details) && position >= 0 && position < details.size()) {
            for (int i = 0; i < details.size(); i++) {
                WithHoldResDetailBean bean = details.get(i);
                if (bean != null) {
                    if (i == (position)) {
                        bean.getIsDefault();
                        if (isChecked) {
                            bean.setIsDefault("1");
                        } else {
                            bean.setIsDefault("0");
                        }
                    }
                }
            }
        }
        refreshSaveButton();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            // The tracking event fires before any check, so it is also recorded when the list is
            // empty or the device is offline.
            String[] attrs = null;
            switch (selectType) {
                case 1:
                    attrs = new String[]{"air1WjaaaA", "152ws4q"};
                    break;
                case 2:
                    attrs = new String[]{"Air8wlAaaa", "1acyisx"};
                    break;
                case 3:
                    attrs = new String[]{"AiRDxIaAAa", "1x5otn7"};
                    break;
                case 4:
                    attrs = new String[]{"AiR2xiaaaA", "1mu5rx6"};
                    break;
                default:
                    break;
            }
            StsUtils.setClickEvent(TrackingIds.WITHHOLD_SAVE, attrs);
            // An empty list means loading failed, so there is nothing to commit.
            if (GeneralUtils.isNullOrZeroSize(details)) {
                ToastUtil.showMessage(this, getString(R.string.user_attention_load_fail));
            } else {
                if (isNetworkAvailable()) {
                    // selectedCodes comes from the latest isSelectionUnchanged call, which runs
                    // after loading and after every change; it is sent as is and can be empty.
                    if (selectType > 0) {
                        ((WithHoldPresenter) presenter).commitSelect("" + selectType, selectedCodes);
                    }
                } else {
                    ToastUtil.showMessage(this, R.string.no_network);
                }
            }

        }
    }

    @Override
    public String getStatisticsTitle() {
        // StsUtils fills this page key template from attrs; only categories 1 to 3 have titles
        // here, and any other category sends null attrs.
        String pageTrackKey = "pgcate:#1_10009_pgtitle:#2_lsyshopid_roleid";
        String[] attrs = null;
        switch (selectType) {
            case 1:
                attrs = new String[]{"air1WjaaaA", "代扣金额_单笔上限"};
                break;
            case 2:
                attrs = new String[]{"Air8wlAaaa", "代扣金额_单日上限"};
                break;
            case 3:
                attrs = new String[]{"AiRDxIaAAa", "代扣订单类型"};
                break;
            default:
                break;
        }
        return StsUtils.getStatisticsTitle(pageTrackKey, attrs);
    }
}
