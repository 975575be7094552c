package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

/**
 * The pay password's safe keyboard.
 */
public class PayNewSafeKeyboard {
    /** The server's safe-keyboard switch (kbType "1"), or the last one kept when the query fails. */
    public static boolean keyBoardSwitchStatus;
}
