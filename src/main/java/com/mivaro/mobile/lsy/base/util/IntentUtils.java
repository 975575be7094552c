/*
 * Fills an intent that hands a file to another app and lets it be started from any context: on
 * Android 7.0 and later the address comes from the app's FileProvider with a read grant, and on
 * earlier versions it is a plain file address.
 */
package com.mivaro.mobile.lsy.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 描述：让别的应用打开本应用的文件：Android 7.0 起经本应用的 FileProvider（包名 + ".fileprovider"）给出地址并授予读权限
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static void setDataAndType(Context context, Intent intent, String type, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the provider's configured paths.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type);
        // The NEW_TASK flag lets the intent be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
