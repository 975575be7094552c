package com.mivaro.mobile.psc;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The start's tab host, as a device runs it: Robolectric's own TabHost shadow keeps each tab's indicator out of the
 * tab row (it adds it to the host itself, over the page) and its TabSpec shadow keeps the indicator from the real
 * TabSpec, so StartApp names these two, which shadow nothing, and the framework's TabHost and TabSpec run.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
