package com.mivaro.mobile.paysdk.pay.common.utils.widget;

import com.mivaro.mobile.paysdk.kernel.utils.ButtonStateHelper;

/** A button's enabled look under the name the SMS sign-in page uses (the kernel's ButtonStateHelper). */
public class ButtonStateUtil extends ButtonStateHelper {
}
