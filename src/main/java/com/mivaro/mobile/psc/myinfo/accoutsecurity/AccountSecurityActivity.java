/*
 * Shows the account security menu as a list of SettingItem rows with separator rows between them.
 * onCreate sets up the adapter first, then loadItems gets rows from SecurityItemFactory and drops
 * the mail row unless the user type is "2". It then fills the mobile row with a masked number and
 * hands the list to the adapter. Tapping a row opens a web page under AppConfig.accountBaseUrl,
 * titled with the row name.
 */
package com.mivaro.mobile.psc.myinfo.accoutsecurity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;

import java.util.List;

public class AccountSecurityActivity extends SuningActivity implements AccountSecurityAdapter.ItemClickListener {

    /**
     * The same list object is shared with the adapter; edits made here appear after setItems or
     * updateItemAt.
     */
    private List<SettingItem> items;
    private AccountSecurityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_security_layout, true);
        initList();
        loadItems();
    }

    private void loadItems() {
        items = SecurityItemFactory.loadItems(R.array.accout_safe, this);
        if (!"2".equals(getPSCUserService().getUserType())) {
            removeMailItem();
        }
        // Falls back to getBindMobileNum only when getMobileNum is empty; if both are empty, the
        // row keeps the factory's error tip. No per-row refresh is needed because setItems below
        // redraws everything.
        if (!showMaskedValue(getPSCUserService().getMobileNum(), false)) {
            showMaskedValue(getPSCUserService().getBindMobileNum(), false);
        }

        // Non-null here because onCreate calls initList before loadItems.
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    /**
     * Returns whether value was non-empty and written, masked, into the mobile row, so the caller
     * can try another source.
     */
    private boolean showMaskedValue(String value, boolean updateAdapter) {
        if (!TextUtils.isEmpty(value)) {
            updateMobileSupplement(MaskUtils.maskPhone(value), updateAdapter);
            return true;
        }

        return false;
    }

    private void removeMailItem() {
        removeItem(SecurityItemFactory.mailLabel);
    }

    private void removeItem(String item) {
        int targetIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            SettingItem inItem = items.get(i);
            if (item.equals(inItem.getName())) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex >= 0) {
            // After the named row goes, the separator that followed it slides into targetIndex and
            // is removed as well, keeping one separator between named rows.
            items.remove(targetIndex);
            if (targetIndex != items.size() - 1) {
                items.remove(targetIndex);
            }
        }
    }

    private void initList() {
        initHeader();

        RecyclerView list = (RecyclerView) findViewById(R.id.account_safe_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);

        adapter = new AccountSecurityAdapter();
        adapter.setItemClickListener(this);
        list.setAdapter(adapter);
    }

    private void initHeader() {
        setHeaderBackVisible(true);
        setHeaderTitle(getString(R.string.accout_security));
        setSatelliteMenuVisible(false);
    }

    /**
     * Sets the supplement on the first row whose name matches and, when asked, refreshes only that
     * position; with no match nothing changes.
     */
    private void updateSupplementByName(CharSequence supplement, String name, boolean updateAdapter) {
        int targetIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            SettingItem inItem = items.get(i);
            if (name.equals(inItem.getName())) {
                targetIndex = i;
                inItem.setSupplement(supplement);
                break;
            }
        }
        if (updateAdapter && targetIndex != -1) {
            adapter.updateItemAt(items, targetIndex);
        }
    }

    private void updateMobileSupplement(CharSequence supplement, boolean updateAdapter) {
        updateSupplementByName(supplement, SecurityItemFactory.mobileLabel, updateAdapter);
    }

    @Override
    public void onClick(SettingItem item) {
        String url = "";
        if (item.getName().equals(SecurityItemFactory.mailLabel)) {
            url = AppConfig.accountBaseUrl + "/wap/email/show_${id}.do";
        } else if (item.getName().equals(SecurityItemFactory.mobileLabel)) {
            url = AppConfig.accountBaseUrl + "/wap/mobile/manage_${id}.do";
        } else if (item.getName().equals(SecurityItemFactory.passwordLabel)) {
            url = AppConfig.accountBaseUrl + "/wap/password/check_${id}.do";
            // Choosing the password row also closes this screen before the page opens.
            this.finish();
        } else if (item.getName().equals(SecurityItemFactory.settingsLabel)) {
            url = AppConfig.accountBaseUrl + "/wap/securityquestion/check_${id}.do";
        }

        // The ${id} placeholder becomes "1"; a row matching no label leaves url empty, and the
        // navigator still receives it.
        String targetUrl = url.replace("${id}", "1");
        AppNavigator ain = new AppNavigator(this);
        ain.openWebViewBaseNamed(targetUrl, "yes", (String) item.getName());
    }
}
