package com.mivaro.mobile.psc.base.webview.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.text.TextUtils;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.webview.ui.WebViewActivity;

/**
 * Puts a page on the launcher: the shortcut opens the web view at the page's address, marked as
 * started from a shortcut. data holds "shortcut_name" and "shortcut_url".
 */
public class ShortcutHelper {

    /**
     * @return false when the launcher takes no shortcuts or there is no address
     */
    public static boolean addShortcut(Activity activity, Intent data) {
        String url = data.getStringExtra("shortcut_url");
        if (TextUtils.isEmpty(url) || !ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            return false;
        }
        String name = data.getStringExtra("shortcut_name");
        Intent launch = new Intent(activity, WebViewActivity.class);
        launch.setAction(Intent.ACTION_VIEW);
        launch.putExtra("background", url);
        launch.putExtra("param_shortcut", true);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(activity, url)
                .setShortLabel(TextUtils.isEmpty(name) ? activity.getString(R.string.app_name) : name)
                .setIcon(IconCompat.createWithResource(activity, android.R.drawable.sym_def_app_icon))
                .setIntent(launch)
                .build();
        return ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null);
    }
}
