/*
 * Builds the account-security list from a string-array resource, turning N names into 2N−1 entries
 * that alternate between named rows and nameless dividers. On the first call it also caches in
 * static fields the display labels of the known rows. The activity compares row names against
 * those labels to pick the tapped row or the row to update, so they stay empty until
 * loadSettingItems has run.
 */
package com.mivaro.mobile.user.accoutsecurity;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.user.R;

import java.util.ArrayList;
import java.util.List;

public class AccountSecurityItemFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String TAG = AccountSecurityItemFactory.class.getSimpleName();
    public static String loginMailText = "";
    public static String safeMobileText = "";
    public static String changePswText = "";
    public static String safeSettingsText = "";
    public static String writeOffText = "";
    private static String errorTipText = "";

    public static List<SettingItem> loadSettingItems(int itemNameArrayId, Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(itemNameArrayId), context}, null, changeQuickRedirect, true, 36273, new Class[]{Integer.TYPE, Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        // 初始化名称
        if (TextUtils.isEmpty(loginMailText)) {
            // Each label is loaded only while still empty, so later calls reuse the values read on
            // the first call.
            loginMailText = context.getResources().getString(R.string.user_login_mail);
        }
        if (TextUtils.isEmpty(safeMobileText)) {
            safeMobileText = context.getResources().getString(R.string.user_safe_mobile);
        }
        if (TextUtils.isEmpty(changePswText)) {
            changePswText = context.getResources().getString(R.string.user_change_psw);
        }
        if (TextUtils.isEmpty(safeSettingsText)) {
            safeSettingsText = context.getResources().getString(R.string.user_safe_settings);
        }
        if (TextUtils.isEmpty(writeOffText)) {
            writeOffText = context.getResources().getString(R.string.user_write_off);
        }
        if (TextUtils.isEmpty(errorTipText)) {
            errorTipText = context.getResources().getString(R.string.user_error_tip);
        }

        // The labels are filled even for an invalid id, which then yields null instead of a list.
        if (itemNameArrayId <= 0) {
            return null;
        }
        String[] itemNames = new String[]{};
        try {
            // 1.读取设置项名称
            TypedArray typedArray = context.getResources().obtainTypedArray(itemNameArrayId);
            // Exactly five names are read, whatever the length of the resource array.
            itemNames = new String[5];
            for (int i = 0; i < itemNames.length; i++) {
                itemNames[i] = typedArray.getString(i);

            }
            typedArray.recycle();
        } catch (Resources.NotFoundException e) {
            // If the resource is missing, itemNames stays the zero-length array, so totalNum below
            // is -1 and an empty list is returned.
            SuningLog.e(TAG, e);
        }

        // 2.将项信息添加到集合
        List<SettingItem> itemList = new ArrayList<>();
        // With 5 names this gives 9 entries, with rows at 0, 2, 4, 6, 8 and dividers at 1, 3, 5,
        // 7, so no divider follows the last row.
        int totalNum = itemNames.length * 2 - 1;
        for (int i = 0; i < totalNum; i++) {
            SettingItem item = createItem(itemNames, i);
            itemList.add(item);
        }

        return itemList;
    }

    private static SettingItem createItem(String[] itemNames, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemNames, new Integer(index)}, null, changeQuickRedirect, true, 36274, new Class[]{String[].class, Integer.TYPE}, SettingItem.class);
        if (result.isSupported) {
            return (SettingItem) result.result;
        }

        // 名称数组的索引
        int nameArrayIndex = index / 2;
        // Indexes 6 and 7 both map to name 3; only the even index uses it, and the odd one becomes
        // a divider.
        CharSequence name = itemNames[nameArrayIndex];

        SettingItem item = new SettingItem();
        // 偶数位为设置项，奇数位为分隔符
        if (index % 2 == 0) {
            item.setName(name);
            // The safe-mobile row starts with the error tip as its supplement; the activity
            // replaces it when a mobile number is present.
            if (safeMobileText.equals(name)) {
                item.setSupplement(errorTipText);
            }
        }

        // Divider entries keep a null name and supplement, which the adapter treats as view type
        // 2.
        return item;
    }
}
