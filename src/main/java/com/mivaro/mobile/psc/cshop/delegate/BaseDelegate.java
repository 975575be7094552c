package com.mivaro.mobile.psc.cshop.delegate;

import android.content.Intent;

/**
 * The screen logic that a cloud-shop activity hands its work to: the activity calls onCreate (the
 * delegate sets the layout), setupViews (it finds and wires the views) and loadData (it reads the
 * intent and asks for the data), then forwards its lifecycle.
 */
public abstract class BaseDelegate {

    public abstract void onCreate();

    public abstract void setupViews();

    public abstract void loadData();

    public abstract void onResume();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onDestroy();

    /** A delegate with nothing to hold or save on pause keeps this. */
    public void onPause() {
    }

    /** A delegate that returns no result keeps this; the activity finishes as usual. */
    public void onBackPressed() {
    }
}
