/*
 * Shows a permission prompt before login and moves on to PscLoginActivity once the user skips it
 * or the permission requests are answered. Both buttons store app_has_checked_permission as true
 * before anything else, so the flag is set even if later requests are refused. Continue asks first
 * for storage (request code 32) and then for phone state (request code 33), one dialog at a time.
 * onRequestPermissionsResult chains from 32 to 33 and opens login after 33 whatever the answer.
 * Key presses are swallowed, so no key closes the screen.
 */
package com.mivaro.mobile.psc.base.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.psc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.psc.R;

public class AppPermissionActivity extends SuningLsyBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView skipButton;
    private TextView continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30451, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permission_authority);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These views come from the layout set in onCreate, so initViews must run after
        // setContentView.
        skipButton = (TextView) findViewById(R.id.tv_skip_authority);
        continueButton = (TextView) findViewById(R.id.tv_continue_authority);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30456, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                SuningSP.getInstance().putPreferencesVal("app_has_checked_permission", true);
                gotoLogin2();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30457, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                SuningSP.getInstance().putPreferencesVal("app_has_checked_permission", true);
                // When both permissions are already held, login opens at once; otherwise
                // checkPermissions has started a request, and login waits for
                // onRequestPermissionsResult.
                if (checkPermissions()) {
                    gotoLogin2();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, back included, so the prompt cannot be dismissed with
        // a key.
        return true;
    }

    /**
     * Starts login and finishes this activity, so backing out of login does not return to the
     * prompt.
     */
    private void gotoLogin2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PscLoginActivity.class);
        startActivity(intent);
        AppPermissionActivity.this.finish();
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE are both granted. Storage
     * is tested through the write permission alone, but the request asks for read and write
     * together. At most one request is issued per call, and a false result means the answer will
     * arrive in onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30454, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, 32);
            return false;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 33);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 30455, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // After the storage answer, granted or not, phone state is requested next if it is still
        // missing; otherwise login opens.
        if (32 == requestCode) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 33);
            } else {
                gotoLogin2();
            }
        }

        // The phone-state answer is not inspected: login opens whether it was granted or denied.
        if (33 == requestCode) {
            gotoLogin2();
        }
    }
}
