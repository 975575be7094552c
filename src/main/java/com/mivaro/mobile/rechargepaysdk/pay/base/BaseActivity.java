package com.mivaro.mobile.rechargepaysdk.pay.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.mivaro.mobile.rechargepaysdk.pay.ActivityStack;

/**
 * The base of the recharge SDK's screens: without a title, and kept on the SDK's ActivityStack so
 * that ending the recharge (RechargeResultHandler) closes them all. Its pages are fragments over the
 * whole content, each tagged with its class name; the back-stack entry takes the name given.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityStack.getInstance().pushActivity(this);
    }

    public void addFragment(Fragment fragment, boolean addToBackStack) {
        addFragment(fragment, fragment.getClass().getSimpleName(), addToBackStack);
    }

    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        commit(getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, tag), tag, addToBackStack);
    }

    /** Added under its class name; the back-stack entry is named stackName. */
    public void addFragmentWithTag(Fragment fragment, String stackName, boolean addToBackStack) {
        commit(getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, fragment.getClass().getSimpleName()), stackName, addToBackStack);
    }

    /** In place of the page shown, under its class name; the back-stack entry is named stackName. */
    public void replaceFragment(Fragment fragment, String stackName, boolean addToBackStack) {
        commit(getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, fragment.getClass().getSimpleName()), stackName, addToBackStack);
    }

    private void commit(FragmentTransaction transaction, String stackName, boolean addToBackStack) {
        if (addToBackStack) {
            transaction.addToBackStack(stackName);
        }
        transaction.commitAllowingStateLoss();
    }
}
