/*
 * Builds the account-security screen: a vertical list of setting rows with divider entries between
 * them, where tapping a row opens an account web page. onCreate first creates the RecyclerView and
 * its adapter. It then loads the rows from AccountSecurityItemFactory, drops the login-mail row
 * depending on the user's email state, writes the masked phone number into the safe-mobile row and
 * hands the list to the adapter. The activity and adapter share one list object. Rows are found by
 * comparing their names with the factory's static label strings, which are only filled once
 * loadSettingItems has run. Each method first lets PatchProxy answer the call and returns at once
 * when it reports the call as supported.
 */
package com.mivaro.mobile.user.accoutsecurity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.UrlOpener;

import java.util.List;

public class AccountSecurityActivity extends SuningLsyBaseActivity implements AccountSecurityAdapter.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AccountSecurityAdapter adapter;
    /**
     * Rows and divider entries in display order; the adapter is given this same list object, so
     * edits made here show once the adapter is notified.
     */
    private List<SettingItem> settingItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36256, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_account_security_layout, true);
        // The views must exist first, because initSettingItems hands the list to the adapter
        // created here and skips that step while the adapter is null.
        initViews();
        initSettingItems();
    }

    private void initSettingItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        settingItems = AccountSecurityItemFactory.loadSettingItems(R.array.user_accout_safe, this);
        SuningLog.d("===readAccountSecurityList mSettingItems:" + settingItems);
        // 状态不为"2"时不显示登录邮箱项
        if (!"2".equals(getPSCUserService().getEmailState())) {
            removeEmailItem();
        }
        // The bound mobile is tried first, and the account mobile only when the bound one is
        // empty; if both are empty the safe-mobile row keeps the error tip set by the factory.
        // Passing false only edits the row object, which is enough here because setItems below
        // redraws the whole list.
        boolean success = setMaskedSupplement(getPSCUserService().getBindMobile(), false);
        if (!success) {
            setMaskedSupplement(getPSCUserService().getAccountMobile(), false);
        }
        if (adapter != null) {
            adapter.setItems(settingItems);
        }
    }

    /**
     * 设置补充文字
     *
     * @param supplement 手机号
     * @param notKeep    是否刷新列表项
     * @return 手机号不为空时返回true
     */
    private boolean setMaskedSupplement(String supplement, boolean notKeep) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{supplement, new Byte(notKeep ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36258, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // A null or empty number leaves the row untouched and returns false so the caller can try
        // another source; otherwise the number is masked, for example "12345678901" becomes
        // "123****8901".
        if (!TextUtils.isEmpty(supplement)) {
            CharSequence maskedMobile = StringMasker.maskMobile(supplement);
            updateMobileSupplement(maskedMobile, notKeep);
            return true;
        }
        return false;
    }

    /**
     * 移除邮箱设置项
     */
    private void removeEmailItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        removeItemByName(AccountSecurityItemFactory.loginMailText);
    }

    /**
     * 根据名称移除实体
     *
     * @param name
     */
    private void removeItemByName(@NonNull String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 36260, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int index = -1;
        // Only the first row with a matching name is removed; divider entries have a null name and
        // never match.
        for (int i = 0; i < settingItems.size(); i++) {
            if (name.equals(settingItems.get(i).getName())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            // After this removal the divider that followed the row has shifted into the same
            // index, which is why the next step removes at that index again.
            settingItems.remove(index);
            // 还要删除分隔符
            if (index != (settingItems.size() - 1)) {
                settingItems.remove(index);
            }
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initHeader();
        RecyclerView safeList = (RecyclerView) findViewById(R.id.account_safe_list);
        safeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AccountSecurityAdapter();
        adapter.setOnItemClickListener(this);
        safeList.setAdapter(adapter);
    }

    private void initHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderBackVisible(true);
        setHeaderTitle(getString(R.string.user_accout_security));
        setSatelliteMenuVisible(false);
    }

    /**
     * 根据列表项名称，更新补充文字
     *
     * @param name
     * @param notKeep 是否刷新列表项
     */
    private void updateSupplement(CharSequence supplement, @NonNull String name, boolean notKeep) {
        if (PatchProxy.proxy(new Object[]{supplement, name, new Byte(notKeep ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36263, new Class[]{CharSequence.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int index = -1;
        for (int i = 0; i < settingItems.size(); i++) {
            SettingItem item = settingItems.get(i);
            // name is a String, so equals matches only rows whose name is also a String; divider
            // entries, with a null name, never match.
            if (name.equals(item.getName())) {
                item.setSupplement(supplement);
                index = i;
                break;
            }
        }
        // With notKeep false, or when no row has the name, at most the row object changes and no
        // redraw is requested.
        if (notKeep && index != -1) {
            adapter.updateItem(settingItems, index);
        }
    }

    private void updateMobileSupplement(CharSequence supplement, boolean notKeep) {
        if (PatchProxy.proxy(new Object[]{supplement, new Byte(notKeep ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36264, new Class[]{CharSequence.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        updateSupplement(supplement, AccountSecurityItemFactory.safeMobileText, notKeep);
    }

    @Override
    public void onClick(SettingItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 36265, new Class[]{SettingItem.class}, Void.TYPE).isSupported) {
            return;
        }

        String baseUrl = "";
        // Each ${id} placeholder in the chosen URL is replaced with this value, so
        // ".../wap/email/show_${id}.do" becomes ".../wap/email/show_1.do".
        String token = "1";
        if (item.getName().equals(AccountSecurityItemFactory.loginMailText)) {
            baseUrl = UrlConfig.ACCOUNT_BASE_URL + "/wap/email/show_${id}.do";
        } else if (item.getName().equals(AccountSecurityItemFactory.safeMobileText)) {
            baseUrl = UrlConfig.ACCOUNT_BASE_URL + "/wap/mobile/manage_${id}.do";
        } else if (item.getName().equals(AccountSecurityItemFactory.changePswText)) {
            baseUrl = UrlConfig.ACCOUNT_BASE_URL + "/wap/password/check_${id}.do";
            // The change-password row also closes this screen while its page is opened.
            finish();
        } else if (item.getName().equals(AccountSecurityItemFactory.safeSettingsText)) {
            baseUrl = UrlConfig.ACCOUNT_BASE_URL + "/wap/securityquestion/check_${id}.do";
        } else if (item.getName().equals(AccountSecurityItemFactory.writeOffText)) {
            baseUrl = UrlConfig.ACCOUNT_BASE_URL + "/wap/cancellation/cancellationreason_1.do";
        }
        baseUrl = baseUrl.replace("${id}", token);
        UrlOpener urlOpener = new UrlOpener(this);
        // The row name is passed along with the URL; the cast to String holds because the factory
        // sets names from resource strings.
        urlOpener.openUrl(baseUrl, true, (String) item.getName());
    }
}
