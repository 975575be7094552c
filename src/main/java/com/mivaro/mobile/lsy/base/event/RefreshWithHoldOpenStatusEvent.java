package com.mivaro.mobile.lsy.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the user's withholding (the enterprise pay's automatic debit) was opened or closed,
 * so that the screens showing its status read it again.
 */
public class RefreshWithHoldOpenStatusEvent extends SuningEvent {
}
