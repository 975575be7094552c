/*
 * Holds what SuningTabActivity passes to the host's addTab for one tab: the tab spec, the fragment
 * class and its arguments.
 */
package com.mivaro.mobile.widget;

import android.os.Bundle;
import android.widget.TabHost;

public class TabItem {
	private TabHost.TabSpec tabSpec;
	private Class<?> fragmentClass;
	private Bundle arguments;

	public TabItem(TabHost.TabSpec tabSpec, Class<?> fragmentClass, Bundle arguments) {
		this.tabSpec = tabSpec;
		this.fragmentClass = fragmentClass;
		// Values are stored as given, null included.
		this.arguments = arguments;
	}

	public TabHost.TabSpec getTabSpec() {
		return tabSpec;
	}

	public Class<?> getFragmentClass() {
		return fragmentClass;
	}

	public Bundle getArguments() {
		return arguments;
	}
}
