/*
 * Handles the result of a new_url CD request and stores any non-empty URL in the setup task as the
 * ucmUpdUrl option.
 */
package com.uc.webview.export.internal.cd;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.setup.UCSetupTask;
import com.uc.webview.export.internal.utility.CommonUtils;
import com.uc.webview.export.internal.utility.Log;

import java.util.ArrayList;

final class NewUrlCallback implements ValueCallback<Object> {

    final UCSetupTask setupTask;

    NewUrlCallback(UCSetupTask t) {
        this.setupTask = t;
    }

    @Override
    public final void onReceiveValue(Object value) {
        Log.d("SDK_CDUtil", "new_url onReceiveValue value: " + value);
        if (value != null) {
            String new_url = null;
            if (value instanceof String) {
                new_url = (String) value;
            } else {
                new_url = (String) ((ArrayList<?>) value).get(0);
            }
            if (!CommonUtils.isEmpty(new_url)) {
                Log.d("SDK_CDUtil", "new_url mOptions.put new url: " + new_url);
                setupTask.setup("ucmUpdUrl", new_url);
            }
        }
    }

}
