/*
 * Entrance activity that adds an EntranceFragment on create. When a result for ErrorCode's request
 * code comes back OK, it finishes only if ProgressDialogHelper.dismissProgress returns false.
 */
package com.mivaro.mobile.epa.purchaseloan.entrance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.purchaseloan.base.PurcBaseActivity;
import com.mivaro.mobile.epa.purchaseloan.config.ErrorCode;
import com.mivaro.mobile.epa.rxdcommonsdk.util.ProgressDialogHelper;

public final class PurcEntranceActivity extends PurcBaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new EntranceFragment(), EntranceFragment.class.getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for ErrorCode's request code are handled here; any other request code gets
        // just the base class handling above.
        if(requestCode ==  ErrorCode.INSTANCE.getResultCode()){
            // Result codes other than RESULT_OK, such as RESULT_CANCELED, do nothing; for OK, a
            // true return from dismissProgress keeps the page open.
            switch (resultCode){
                case Activity.RESULT_OK:// 等待框未关闭时结束当前页面
                    if(!ProgressDialogHelper.instance.dismissProgress(this)){
                        finish();
                    }
                    break;
            }
        }
    }
}
