/*
 * Mutable row model holding a display name and supplement text; AccountSecurityAdapter draws a row
 * with a null or empty name as a separator.
 */
package com.mivaro.mobile.psc.myinfo.accoutsecurity;

public class SettingItem {

    private CharSequence name;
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
        return "SettingItem{" +
                "name='" + name + '\'' +
                ", supplement='" + supplement + '\'' +
                '}';
    }
}
