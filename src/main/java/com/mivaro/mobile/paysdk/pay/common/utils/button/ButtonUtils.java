package com.mivaro.mobile.paysdk.pay.common.utils.button;

import com.mivaro.mobile.paysdk.kernel.utils.ButtonStateHelper;

/** A button's enabled look under the name the sign-in page uses (the kernel's ButtonStateHelper). */
public class ButtonUtils extends ButtonStateHelper {
}
