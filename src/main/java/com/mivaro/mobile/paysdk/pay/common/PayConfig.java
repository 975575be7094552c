package com.mivaro.mobile.paysdk.pay.common;

/**
 * The cashier's pay-mode codes. 1001 stands for no channel chosen: the pay-mode list opens on adding a
 * card (the code that GlobalSettings.value, the chosen pay mode, starts from).
 */
public final class PayConfig {
    /** The pay-mode list opened to add a card, as the page's first page (its title bar closes). */
    public static final int NEW_LOGIN_CODE = 1001;
    /** The pay mode to go back to when the pay can't go on with the one that was chosen. */
    public static final int DEFAULT_PAY_MODE = 1001;
    /** The chosen pay mode when a page is given none. */
    public static final int CHECKED_MODEL_DEFAULT = 1001;

    private PayConfig() {
    }
}
