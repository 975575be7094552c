/*
 * Base for guide pages: the constructor inflates the subclass layout and then calls the subclass
 * bindViews and bindListeners, in that order. Because these run inside the base constructor,
 * fields assigned in a subclass constructor are not yet set while they run.
 */
package com.mivaro.mobile.psc.base.guide.page;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

abstract public class GuidePage {
    private View view;
    protected Activity activity;
    protected Uri uri;

    public GuidePage(Activity activity) {
        this.activity = activity;

        // Inflated with a null parent; GuidePagerAdapter attaches it to the pager later.
        this.view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        this.bindViews();
        this.bindListeners();
    }

    public void resume() {
        // only for override.
    }

    public void pause() {
        // only for override.
    }

    protected View findView(int resId) {
        return this.view.findViewById(resId);
    }

    public View getView() {
        return this.view;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    protected abstract int getLayoutId();

    protected abstract void bindListeners();

    protected abstract void bindViews();
}
