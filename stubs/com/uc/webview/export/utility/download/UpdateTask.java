/*
 * Stand-in for the UC web engine's UpdateTask (outside code): where updated kernel packages live.
 */
package com.uc.webview.export.utility.download;

import android.content.Context;

import java.io.File;

public class UpdateTask {
    public static File getUpdateRoot(Context context) {
        return new File(context.getDir("ucmsdk", Context.MODE_PRIVATE), "updates");
    }
}
