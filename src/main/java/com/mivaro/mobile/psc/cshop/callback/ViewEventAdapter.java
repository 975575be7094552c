/*
 * Gives an empty body to every ViewCallback method, so a listener overrides only the events it
 * needs.
 */
package com.mivaro.mobile.psc.cshop.callback;

import android.view.View;

public abstract class ViewEventAdapter implements ViewCallback {

    @Override
    public void onViewClick(View v, String event) {

    }

    @Override
    public void onViewSelect(View v, String selectType, String msg) {

    }

    @Override
    public <T> void onViewEvent(View v, int event, T params) {

    }
}
