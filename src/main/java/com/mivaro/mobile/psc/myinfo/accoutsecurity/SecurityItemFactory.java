/*
 * Builds the account security rows from a string-array resource, with an empty separator row
 * between each pair of named rows. Labels are loaded into static fields on the first call and
 * reused afterwards, and other classes compare row names against them.
 */
package com.mivaro.mobile.psc.myinfo.accoutsecurity;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;

import java.util.ArrayList;
import java.util.List;

public class SecurityItemFactory {

    public static String mailLabel = "";
    public static String mobileLabel = "";
    public static String passwordLabel = "";
    public static String settingsLabel = "";
    private static String errorTip = "";

    private static final String logTag = SecurityItemFactory.class.getSimpleName();

    /**
     * eachLine is a typed-array resource id; zero or less returns null.
     */
    public static List<SettingItem> loadItems(int eachLine, Context context) {
        if (TextUtils.isEmpty(mailLabel)) {
            mailLabel = context.getResources().getString(R.string.login_mail);
        }
        if (TextUtils.isEmpty(mobileLabel)) {
            mobileLabel = context.getResources().getString(R.string.safe_mobile);
        }
        if (TextUtils.isEmpty(passwordLabel)) {
            passwordLabel = context.getResources().getString(R.string.change_psw);
        }
        if (TextUtils.isEmpty(settingsLabel)) {
            settingsLabel = context.getResources().getString(R.string.safe_settings);
        }

        if (TextUtils.isEmpty(errorTip)) {
            errorTip = context.getResources().getString(R.string.error_tip);
        }

        if (eachLine <= 0) return null;
        String[] itemNames = new String[0];
        try {
            TypedArray ta = context.getResources().obtainTypedArray(eachLine);
            // Exactly four entries are read, whatever the array's length. If the lookup throws
            // first, itemNames stays empty, count becomes -1 and an empty list is returned.
            itemNames = new String[4];
            for (int i = 0, length = itemNames.length; i < length; i++) {
                itemNames[i] = ta.getString(i);
            }
            ta.recycle();
        } catch (Resources.NotFoundException e) {
            SuningLog.e(logTag, e);
        }

        // 条目之间插入分隔线
        List<SettingItem> items = new ArrayList<>();
        // For 4 names count is 7: indexes 0, 2, 4 and 6 are named rows, and 1, 3 and 5 are
        // separators.
        int count = itemNames.length*2 - 1;
        for (int i = 0; i < count; i++) {
            SettingItem item = buildItem(itemNames, i);
            items.add(item);
        }
        return items;
    }

    private static SettingItem buildItem(String[] names, int index) {
        // index / 2 maps row 4 to names[2]; odd indexes leave the item unnamed, which the adapter
        // draws as a separator.
        String itemName = names[index / 2];
        SettingItem menuItem = new SettingItem();

        if (index % 2 == 0) {
            menuItem.setName(itemName);
            if (mobileLabel.equals(itemName)) {
                // The mobile row starts with the error tip until the activity writes a masked
                // number over it.
                menuItem.setSupplement(errorTip);
            }
        }

        return menuItem;
    }
}
