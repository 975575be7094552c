/*
 * Event carrying the index of the selected main tab, set only through the constructor.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class MainTabChangedEvent extends SuningEvent {
    public int tabIndex;

    public MainTabChangedEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }


}
