/*
 * One entry of the account-security list: a name plus optional supplement text shown with it,
 * where an entry without a name is drawn as a divider.
 */
package com.mivaro.mobile.user.accoutsecurity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SettingItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CharSequence name;
    /**
     * Secondary text for the row, such as the masked mobile number; the activity may change it
     * after the list is built.
     */
    private CharSequence supplement;

    public CharSequence getName() {
        return name;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public CharSequence getSupplement() {
        return supplement;
    }

    public void setSupplement(CharSequence supplement) {
        this.supplement = supplement;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36275, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Used when the activity logs the loaded list.
        return "SettingItem{" +
                "name='" + name + '\'' +
                ", supplement='" + supplement + '\'' +
                '}';
    }
}
