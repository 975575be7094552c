package com.mivaro.mobile.ebuy.snsdk.permission;

import android.app.Activity;
import com.mivaro.mobile.ebuy.snsdk.permission.ui.PermissionUi;

/**
 * One permission a page asks for: the page, the request code, the dialog that explains it, and
 * who is told of the result.
 */
public class PermissionRequest {

    private final Activity mActivity;
    private int mRequestCode;
    private String mPermission;
    private PermissionUi mPermissionUi;
    private PermissionResultListener mResultListener;

    public PermissionRequest(Activity activity) {
        mActivity = activity;
    }

    public PermissionRequest setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public PermissionRequest setPermission(String permission) {
        mPermission = permission;
        return this;
    }

    public PermissionRequest setPermissionUi(PermissionUi permissionUi) {
        mPermissionUi = permissionUi;
        return this;
    }

    public PermissionRequest setResultListener(PermissionResultListener listener) {
        mResultListener = listener;
        return this;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public String getPermission() {
        return mPermission;
    }

    /**
     * Tells the listener how the request ended.
     */
    public void deliverResult(int resultCode) {
        if (mResultListener != null) {
            mResultListener.onPermissionResult(new PermissionResult(mPermission, resultCode));
        }
    }
}
